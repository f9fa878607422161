/*
 * Single-method callback, so a Kotlin or Java lambda can implement it.
 */
package unnamed

/**
 * Receives each connection state text with its level.
 */
fun interface StateListener {
    fun onStateChanged(state: String?, level: ConnectionLevel?)
}
