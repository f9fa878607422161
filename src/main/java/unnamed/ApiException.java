/*
 * Carries a numeric code alongside the message, so callers can branch on the kind of failure
 * without parsing text.
 */
package unnamed;

/**
 * A request that failed: code is the server's answer code, the HTTP status, or -1 when no answer
 * came at all.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Chains the underlying throwable as the cause, so its stack trace stays available.
     */
    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
