/*
 * Starts FirebaseMessagingServiceImpl with a message intent carrying a link and a latest version
 * code, then reads what the NotificationManager shadow recorded. A code of 2030800 yields exactly
 * one notification, on the app channel, whose content intent carries the link. A code of 2030600
 * yields none.
 */
package com.privonix.guitarchord.feature.fcm

import android.app.NotificationManager
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push-message service as the system starts it with a message. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceImplTest {

    /**
     * Shadow of the application's NotificationManager, which keeps the notifications posted during
     * the test.
     */
    private val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    private fun receive(versionCode: String) {
        val message = Intent().putExtra("link", LINK).putExtra("latest_version_code", versionCode)
            .putExtra("gcm.notification.title", "New version")
        // create followed by startCommand runs the service the way the system would when this
        // intent is delivered.
        Robolectric.buildService(FirebaseMessagingServiceImpl::class.java, message).create().startCommand(0, 1)
    }

    @Test
    fun `a message for a newer version notifies on the app's channel and opens its link`() {
        receive("2030800")
        val shown = notifications.allNotifications.single()
        assertEquals("GCHORD_APP_CHANNEL_ID", shown.channelId)
        assertEquals(LINK, shadowOf(shown.contentIntent).savedIntent.dataString)
    }

    @Test
    fun `a message for an older version shows nothing`() {
        receive("2030600")
        assertEquals(0, notifications.allNotifications.size)
    }

    private companion object { const val LINK = "https://app.example/news" }
}
