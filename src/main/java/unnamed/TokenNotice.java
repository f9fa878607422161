package unnamed;

/**
 * Posted after a login has stored the new user and token; the home screen refreshes its login state.
 */
public final class TokenNotice {
}
