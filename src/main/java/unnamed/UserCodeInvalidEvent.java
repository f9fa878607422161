package unnamed;

/**
 * Posted when the server answers with user code -1: the login is gone. The home screen clears the stored data and shows the login-expired dialog.
 */
public final class UserCodeInvalidEvent {
}
