package unnamed;

/**
 * Posted when the server answers with result code -1: the account is restricted. The home screen clears the stored data and shows the restricted-account dialog.
 */
public final class ResultCodeInvalidEvent {
}
