package unnamed

/**
 * A VPN configuration that could not be turned into a profile.
 */
class ConfigParseException(message: String?) : Exception(message)
