/*
 * Handles incoming push messages: each goes to GcmManager's listener, and a notification that
 * opens HomeActivity is posted only when the message's "id" is above DatabaseHelper's latest
 * remote id.
 */
package com.obrolix.dweepdiary.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.obrolix.dweepdiary.HomeActivity;
import com.obrolix.dweepdiary.R;
import com.obrolix.dweepdiary.util.DatabaseHelper;

public class GCMListenerService extends GcmListenerService {
    @Override
    public void onMessageReceived(String from, Bundle data) {
        int id = new DatabaseHelper(this).getLatestRemoteId();
        // Every message reaches the listener, even ones that the id check below rejects.
        GcmManager.getInstance(getApplicationContext()).dispatchMessage(from, data);
        Log.e("SERVICE", "in Listener Service ");
        // Needs "id" and "title" extras, with "id" parsing as an int. A stored id of 40 with a
        // message id of "41" notifies; a message id of "40" does not.
        if(id < Integer.parseInt(data.get("id").toString())) {
            showNotification(data.get("title").toString());
        }

    }
    private void showNotification(String... data) {

        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT shares one PendingIntent across notifications.
        // SINGLE_TOP avoids restarting a HomeActivity that is already on top.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Build notification
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(
                        this);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("DWEEP DIARY")
                    .setContentText(data[0])
                    .setContentIntent(pIntent)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(data[0]));
        Notification notification = mBuilder.build();
        // The time cast to int is the id, so notifications from different milliseconds stack
        // instead of replacing each other.
        notificationManager.notify(
                (int) (System.currentTimeMillis()),
                notification);
    }
}
