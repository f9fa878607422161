/*
 * Exposes one constant under several accessor names, so every call form reaches the same value.
 */
package unnamed

/**
 * The code the backend knows this app by, sent as "appCode" with login, register, update and
 * password requests. Callers reach it as AppConfig.getAppCode(), AppConfig.instance.getAppCode(),
 * AppConfig.instance.appCode or AppConfig.appCode(); Java as AppConfig.INSTANCE.getAppCode().
 */
object AppConfig {
    private const val APP_CODE = "qianfanjs"

    /**
     * Returns the object itself, so AppConfig.instance.getAppCode() and AppConfig.getAppCode()
     * give the same result.
     */
    @JvmStatic
    val instance: AppConfig
        get() = this

    @JvmStatic
    fun getAppCode(): String = APP_CODE

    @JvmStatic
    fun appCode(): String = APP_CODE

    /**
     * The JVM getter is renamed appCodeValue so it does not clash with the getAppCode() function
     * above.
     */
    @get:JvmName("appCodeValue")
    val appCode: String
        get() = APP_CODE
}
