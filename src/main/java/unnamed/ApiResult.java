/*
 * An immutable pair of a code and a message, both fixed at construction; the getters only read
 * them.
 */
package unnamed;

/**
 * A failed answer from the server: its code and its text.
 */
public class ApiResult {
    private final int code;
    private final String message;

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
