/*
 * Carries one integer status to subscribers; status is 0 until setStatus is called.
 */
package unnamed;

/**
 * A VIP status change; the expired-VIP dialog posts status 1 when confirmed.
 */
public final class VipStatusEvent {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
