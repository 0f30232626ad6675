/*
 * Turns incoming Firebase messages into alerts for the user. A notification payload that has both
 * a title and a body goes straight to showNotification. A data-only message has its "message" JSON
 * parsed into a PushMessage. That PushMessage becomes either a toast, for trade messages while the
 * app is in the foreground, or a notification. showNotification places the type and the raw JSON
 * in an Intent for MainActivity and posts the notification under one fixed id.
 */
package com.milarex.neobroker.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.milarex.neobroker.MainActivity
import com.milarex.neobroker.R
import com.milarex.neobroker.app.NeoBrokerApp
import com.milarex.neobroker.data.PushMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MilarexFirebaseService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        if (remoteMessage.getNotification() != null) {
            // A notification payload that lacks its title or its body is dropped, and the data
            // branch below is not tried instead.
            if (remoteMessage.getNotification()!!.getTitle() != null &&
                remoteMessage.getNotification()!!.getBody() != null
            ) {
                showNotification(
                    remoteMessage.getNotification()!!.getTitle()!!,
                    remoteMessage.getNotification()!!.getBody()!!,
                    remoteMessage.getData(),
                    null
                )
            }
        } else if (remoteMessage.getData().containsKey("message") &&
            remoteMessage.getData().get("message") != null
        ) {
            val message = remoteMessage.getData().get("message")
            // Gson fills PushMessage from the raw JSON string, and a string that is not valid JSON
            // makes fromJson throw.
            val pushMessage: PushMessage<*> =
                Gson().fromJson(message, PushMessage::class.java)
            // Example: type "trade" with the app in the foreground gives a toast. The same message
            // in the background, or any other type, becomes a notification.
            if (pushMessage.type.equals("trade") && NeoBrokerApp.instance.isForeground) {
                if (pushMessage.description != null) {
                    // Toasts must be shown on the main thread, so this one is posted there through
                    // a coroutine on Dispatchers.Main.
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(
                            NeoBrokerApp.instance.getApplicationContext(),
                            pushMessage.description, Toast.LENGTH_LONG
                        ).show()
                    }
                }
            } else {
                showNotification(
                    pushMessage.title,
                    pushMessage.description ?: "",
                    remoteMessage.getData(),
                    pushMessage.type
                )
            }
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
    }

    fun showNotification(
        title: String?,
        body: String?,
        data: MutableMap<String?, String?>?,
        notificationType: String?
    ) {
        val intent = Intent(this, MainActivity::class.java)
        // SINGLE_TOP hands the intent to an existing MainActivity at the top of the stack instead
        // of starting a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (notificationType != null) {
            intent.putExtra("notificationType", notificationType)
        }

        if (data != null) {
            // Holds the raw "message" JSON for MainActivity to read, or null when that key is
            // absent.
            intent.putExtra("data", data.get("message"))
        }

        val pendingIntent: PendingIntent? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras with this notification's. API 31 and later require an explicit
                // mutability flag.
                PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, "channel_id_app_milarex_neobroker")
                .setSmallIcon(R.drawable.ic_milarex_new_logo)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationAndPathUtils.refreshChannels()
            notificationManager.createNotificationChannel(
                NotificationAndPathUtils.createAppNotificationChannel()
            )
        }
        // Fixed id 0 means each new notification replaces the one shown before it.
        notificationManager.notify(0, notificationBuilder.build())
    }

}
