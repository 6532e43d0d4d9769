/*
 * Turns each incoming Firebase Cloud Messaging notification into a system notification that opens
 * InitActivity, followed by a short vibration. onMessageReceived reads the title and body from the
 * message's notification payload and passes them to showNotification. showNotification takes the
 * channel-based path on Android O and later and the compat path before it, and vibrate splits on
 * the same version. Both steps run inside one runCatching, so any exception quietly ends the
 * handling.
 */
package com.privonix.guitarchord.cloudMessaging.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.app.NotificationManagerCompat
import com.privonix.guitarchord.feature.init.InitActivity
import com.privonix.guitarchord.notification.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.random.Random
import timber.log.Timber

class FirebaseMessagingServiceImpl : FirebaseMessagingService() {

    private fun showNotification(title: String, msg: String) {
        val intent = InitActivity.createIntent(applicationContext)
        intent.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
        // PendingIntent, and each new call refreshes its intent.
        val pIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // A random id keeps a new notification from replacing an earlier one, unless two draws
        // happen to match.
        val notificationId = Random.nextInt()

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val channel = NotificationHelper.createChannel()
                val builder = NotificationHelper.buildNotification(applicationContext, pIntent, title, msg)
                val notificationManager = getSystemService(NotificationManager::class.java)
                // On API 26 and later a channel must be registered before anything is posted to
                // it, and registering the same channel again is allowed, so doing it for every
                // message works.
                notificationManager.createNotificationChannel(channel)
                notificationManager.notify(notificationId, builder.build())
            }
            else -> {
                val builder = NotificationHelper.buildLegacyNotification(applicationContext, pIntent, title, msg)
                val notificationManager = NotificationManagerCompat.from(applicationContext)
                notificationManager.notify(notificationId, builder.build())
            }
        }
    }

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        val duration = 500L
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
            }
            else -> {
                vibrator.vibrate(duration)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body
        Timber.d("SENT")

        runCatching {
            // If the message has no notification payload, or lacks a title or body, !! throws and
            // runCatching swallows it, so neither the notification nor the vibration happens.
            showNotification(title!!, body!!)
            vibrate()
        }
    }
}
