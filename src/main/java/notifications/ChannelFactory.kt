package notifications

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The channel the FCM service posts to (API 26+).
 */
object ChannelFactory {
    fun create() = NotificationChannel("GCHORD_APP_CHANNEL_ID", "GChord", NotificationManager.IMPORTANCE_DEFAULT)
}
