/*
 * Companion functions that return the two backend codes as fixed Int values.
 */
package unnamed

/**
 * Result codes the backend answers with: success, and the token no longer valid.
 */
class ResponseCode {
    companion object {
        fun successCode(): Int = 200

        fun tokenInvalidCode(): Int = 401
    }
}
