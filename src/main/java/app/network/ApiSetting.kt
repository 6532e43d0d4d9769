package app.network

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The base-URL setting: the system property guitarchord.baseUrl (e.g. http://127.0.0.1:8080/api/,
 * ending in a slash), read when the Retrofit is first built; unset, the code's own URLs stay.
 */
object ApiSetting {
    const val PROPERTY = "guitarchord.baseUrl"

    fun baseUrl(default: String): String = System.getProperty(PROPERTY) ?: default

    /** The ad-blocker probe goes to /testads on the setting's host. */
    fun probeUrl(default: String): String =
        System.getProperty(PROPERTY)?.toHttpUrl()?.resolve("/testads")?.toString() ?: default

    /** A plain-http setting needs ConnectionSpec.CLEARTEXT beside the TLS spec. */
    fun isCleartext(): Boolean = System.getProperty(PROPERTY)?.startsWith("http://") == true
}
