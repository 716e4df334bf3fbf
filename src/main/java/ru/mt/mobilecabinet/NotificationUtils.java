/*
 * A context wrapper that, when constructed, creates one notification channel on API 26 and above.
 * It builds notifications for that channel that open MainActivity with a "payload" extra. The
 * NotificationManager is fetched on first use and cached.
 */
package ru.mt.mobilecabinet;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationUtils extends ContextWrapper {
  public static final String ANDROID_CHANNEL_ID = "LOCAL NOTIFICATION";
  public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";
  private static final int NOTIFY_ID = 1;

  private NotificationManager mManager;

  public NotificationUtils(Context base) {
    super(base);
    // Creating a channel whose id already exists does not reset the user's settings for it, so
    // each new instance can call this again.
    createChannels();
  }

  public void createChannels() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
        ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

      androidChannel.enableLights(true);
      androidChannel.enableVibration(true);
      androidChannel.setLightColor(Color.GREEN);
      // Private visibility hides the notification content on a secure lock screen.
      androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

      getManager().createNotificationChannel(androidChannel);
    }
  }

  public NotificationManager getManager() {
    // Fetched on first call, including the call from createChannels during construction, and then
    // reused.
    if (mManager == null) {
      mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }
    return mManager;
  }

  public NotificationCompat.Builder getAndroidChannelNotification(String title, String body, String paylod) {
    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    intent.putExtra("payload", paylod);
    // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and clears any activities
    // already in it.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

    // Request code 0 and the same intent make every notification share one PendingIntent;
    // FLAG_UPDATE_CURRENT replaces its extras, so the latest payload applies to all of them.
    PendingIntent pendingIntent = PendingIntent.getActivity(
      getApplicationContext(),
      0,
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
    );

    // setPriority only affects devices below API 26; from API 26 the channel's importance decides.
    return new NotificationCompat.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
        .setWhen(System.currentTimeMillis())
        .setContentIntent(pendingIntent)
        .setContentTitle(title)
        .setContentText(body)
        .setSmallIcon(R.drawable.ic_notification)
        .setAutoCancel(true)
        .setPriority(Notification.PRIORITY_HIGH);
  }

}
