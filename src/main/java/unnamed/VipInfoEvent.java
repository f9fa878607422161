/*
 * Carries the result of a token check to subscribers; until the setters run, both dates are null
 * and level is 0.
 */
package unnamed;

/**
 * The VIP state after a token check: VIP and SVIP end dates ("yyyy-MM-dd") and the level.
 * It is a {@link RefreshEvent}, so posting it also reloads the accelerate page.
 */
public final class VipInfoEvent extends RefreshEvent {
    /**
     * Kept as text; nothing here parses or checks the date format.
     */
    private String endTime;
    private String svipEndTime;
    /**
     * A plain int with no range checked here.
     */
    private int level;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSvipEndTime() {
        return svipEndTime;
    }

    public void setSvipEndTime(String svipEndTime) {
        this.svipEndTime = svipEndTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
