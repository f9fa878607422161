/*
 * A single-method callback with no arguments or result, usable as a lambda.
 */
package unnamed;

/**
 * An action a dialog runs again when the user asks to retry (DialogHelper, NewLoginActivity).
 */
public interface RetryAction {
    void invoke();
}
