/*
 * Receives Firebase Cloud Messaging pushes and turns them into a system notification plus a
 * vibration. onMessageReceived filters on the data payload, then calls showNotification and then
 * vibrateDevice inside runCatching. A failure in either call is therefore swallowed, and a failure
 * in showNotification also skips the vibration. showNotification picks a browser or splash-screen
 * target, wraps it in a PendingIntent and posts it through the channel-based path on Android O and
 * above. New tokens are only logged.
 */
package com.privonix.guitarchord.feature.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.splash.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notifications.ChannelFactory
import timber.log.Timber
import vibration.VibrationPatterns
import kotlin.random.Random

class FirebaseMessagingServiceImpl : FirebaseMessagingService() {
  override fun onMessageReceived(message: RemoteMessage) {
    // Missing notification fields fall back to fixed placeholder text, so data-only messages still
    // produce a visible notification.
    val title = message.notification?.title ?: "Default Title"
    val body = message.notification?.body ?: "Default Message"
    val link = message.data["link"]
    // Any message whose data carries a "future" key posts nothing; only the receipt is logged.
    if (message.data["future"] == null) {
      if (message.data["latest_version_code"] != null) {
        val latestVersionCode = message.data["latest_version_code"]
        val versionCode = latestVersionCode?.toLong() ?: 2030700L
        Timber.e("latest version $versionCode")
        // The notification is posted only when the received value is strictly greater than
        // 2030700, so "2030800" notifies and "2030700" does not.
        if (2030700L < versionCode) {
          runCatching {
            showNotification(title, body, link)
            vibrateDevice()
          }
        }
      } else {
        runCatching {
          showNotification(title, body, link)
          vibrateDevice()
        }
      }
    }
    Timber.d("RECEIVED FCM")
  }

  override fun onNewToken(s: String) {
    Timber.d("On New FCM token $s")
  }

  fun showNotification(title: String, message: String, link: String?) {
    val notificationIntent = if (link != null) {
      val browserIntent = Intent(Intent.ACTION_VIEW)
      // setData returns the same Intent, so this branch yields the view intent for the link.
      browserIntent.setData(Uri.parse(link))
    } else {
      Intent(applicationContext, SplashActivity::class.java)
    }

// Set the flags for the intent
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    // PendingIntent
    val pendingNotificationIntent =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Android 12 and above reject a PendingIntent that has no explicit mutability flag.
        PendingIntent.getActivity(
            applicationContext,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
      } else {
        PendingIntent
            .getActivity(
                applicationContext, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
      }
    // A random id gives each push its own notification rather than replacing the previous one.
    val id = Random.nextInt()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel = ChannelFactory.create()
      val builder = NotificationCompat.Builder(applicationContext, "GCHORD_APP_CHANNEL_ID").apply {
        setContentIntent(pendingNotificationIntent)
        setContentTitle(title)
        setStyle(NotificationCompat.BigTextStyle().bigText(message))
        setContentText(message)
        setSmallIcon(R.drawable.ic_launcher)
        setAutoCancel(true)
      }
      with(getSystemService(NotificationManager::class.java)) {
        // The channel is registered right before notify, because Android O and above drop
        // notifications posted to a channel that does not exist.
        createNotificationChannel(channel)
        notify(id, builder.build())
      }
    } else {
      val builder = NotificationCompat.Builder(applicationContext).apply {
        setContentIntent(pendingNotificationIntent)
        setContentTitle(title)
        setStyle(NotificationCompat.BigTextStyle().bigText(message))
        setContentText(message)
        setSmallIcon(R.drawable.ic_launcher)
        setAutoCancel(true)
      }
      val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
      val notification = builder.build()
      notificationManagerCompat.notify(id, notification)
    }
  }

  fun vibrateDevice() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      vibrator.vibrate(VibrationPatterns.defaultPattern())
    } else {
      // Before Android O, a single 500 ms pulse is used instead of a pattern.
      vibrator.vibrate(500)
    }
  }
}
