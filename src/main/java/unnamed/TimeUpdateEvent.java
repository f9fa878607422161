/*
 * Carries one timer text to subscribers; time stays null until setTime is called.
 */
package unnamed;

/**
 * The connected time as "HH:mm:ss", posted every second by the timer service.
 */
public final class TimeUpdateEvent {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
