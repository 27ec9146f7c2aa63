/*
 * Receives GCM messages and drops any whose "sooren_version" is not newer than the installed app.
 * Otherwise it applies the config fields through ConfigManager.pushReceived when "config" is
 * "true", and posts a notification when "body" is nonempty. sendNotification builds a
 * high-priority notification that opens the pushed URL, or DirectActivity when there is none.
 */
package ir.solreza.mci.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import ir.solreza.mci.DirectActivity;
import ir.solreza.mci.R;

import java.util.Date;

/**
 * A {@link GcmListenerService} for handling the push messages sent
 */
public class GcmListenerService extends com.google.android.gms.gcm.GcmListenerService {

    private static final String TAG = "GcmListenerService";

    /**
     *
     * GCM push. Applies pushed config and, if the message has a body, posts a notification
     *
     * @param from the message sender
     * @param data the incoming message
     *
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        try {
            Context context = getApplicationContext();
            if (data != null) {
                try {
                    String version = data.getString("sooren_version");
                    // Example with installed versionCode 10: a version of 8 or 10 drops the whole
                    // message, while 11 goes on. A non-numeric value throws inside the try, and
                    // the message is then handled as if no version were given. Versions of 0 or
                    // below also pass.
                    if (version != null && !version.equals("")) {
                        int ver = Integer.parseInt(version);
                        int sooren_version = ConfigManager.getSystemVersion(context);
                        if (ver > 0 && ver <= sooren_version) {
                            return;
                        }
                    }
                }catch (Exception ex){}

                // Boolean.valueOf gives true only for "true" in any case; a missing key gives
                // false.
                boolean is_config = Boolean.valueOf(data.getString("config"));
                boolean is_notification = false;
                if(data.getString("body") != null && !data.getString("body").equals("")){
                    is_notification = true;
                }

                if(is_config) {
                    ConfigManager.pushReceived(context, data);
                }

                if (is_notification) {
                    sendNotification(data);
                }
            }
        }catch(Exception ex){}
    }

    /**
     * Create a notification and alert the user that a new message has been received
     *
     * @param data the data/extras received for the notification
     */
    public void sendNotification(Bundle data) {
        String id = data.getString("notification_id");
        String text = data.getString("body");
        String title = data.getString("title");
        String link = data.getString("url");

        // Tapping a notification that opens a link leaves it in the shade, while one that opens
        // the app removes it.
        boolean autocancel_link = true;

        boolean use_title = true;
        // A blank title is replaced by the app name for display, and use_title is set to false so
        // no ticker is set.
        if(title == null || title.trim().equals("")){
            title = getResources().getString(R.string.app_name);
            use_title = false;
        }

        Intent intent = null;

        if(link != null && !link.trim().equals("")){
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            autocancel_link = false;
        }


        if(intent == null) {
            intent = new Intent(this, DirectActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means intents that differ only in extras share
        // one PendingIntent. All link-less notifications therefore point to the same
        // DirectActivity PendingIntent, while different URLs get separate ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The vibrate pattern {0, 150} starts at once and vibrates for 150 ms.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setAutoCancel(autocancel_link)
                        .setSound(defaultSoundUri)
                        .setVibrate(new long[] { 0, 150})
                        .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setContentIntent(pendingIntent);

        if(use_title) {
            notificationBuilder.setTicker(title);
        }

        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notification_id = 0;

        try{
            // A missing or non-numeric id throws here and leaves the id at 0.
            notification_id = Integer.valueOf(id);
        } catch (Exception e){}

        // Without a usable id, the current epoch second is used. Two id-less pushes in the same
        // second share an id, so the second replaces the first. A pushed id that repeats later
        // also replaces its earlier notification.
        if(notification_id == 0){
            notification_id = (int)((new Date().getTime()/1000L)%Integer.MAX_VALUE);
        }

        notificationManager.notify(notification_id, notification);
    }

}
