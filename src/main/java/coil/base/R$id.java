/*
 * Holds the generated view id constant for the coil request manager.
 */
package coil.base;

public final class R$id {
    private R$id() {}

    public static final int coil_request_manager = 2131296427;
}
