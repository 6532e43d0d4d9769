package app.text2

import com.privonix.guitarchord.data.cache.security.SecureModel

internal object ReleaseConfig : SecureModel() {
    /**
     * Evaluated once, when the object is first accessed.
     */
    val releaseKey: String = secretKey("release")
}
