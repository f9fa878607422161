/*
 * Single-method callback, so a Kotlin or Java lambda can implement it.
 */
package unnamed

/**
 * Receives the traffic of the last second, in bytes, down and up.
 */
fun interface TrafficListener {
    fun onTraffic(download: Long, upload: Long)
}
