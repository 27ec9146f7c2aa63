/*
 * Tests push handling and the periodic version check. push builds a GCM RECEIVE intent from
 * key/value pairs and runs GcmListenerService with it. The tests then read back ConfigManager
 * values, screen banners and posted notifications. A config push with sooren_version 11 applies
 * against the installed 10, while pushes with version 10, without a version or with config false
 * are dropped. The version check serves a number from a local HTTP server, points UpdateManager at
 * it and fires the scheduled alarm, then waits on UpdateManager's static fields.
 */
package ir.solreza.mci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import ir.solreza.mci.activity.GiftActivity;
import ir.solreza.mci.activity.InternetActivity;
import ir.solreza.mci.activity.MokalemeActivity;
import ir.solreza.mci.activity.SmsActivity;
import ir.solreza.mci.gcm.ConfigManager;
import ir.solreza.mci.gcm.GcmListenerService;
import ir.solreza.mci.util.UpdateManager;
import ir.solreza.mci.util.VersionCheckerService;

/** Pushes (the installed versionCode is 10) and the version check. */
public class PushAndUpdateTest extends AppTest {

    private void push(String... keyValues) {
        Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender");
        // Arguments are read in pairs, so push needs an even count; an odd count reads past the
        // end of the array and throws.
        for (int i = 0; i < keyValues.length; i += 2) {
            receive.putExtra(keyValues[i], keyValues[i + 1]);
        }
        // The listener service is started directly with the intent; no GCM receiver is involved.
        Robolectric.buildService(GcmListenerService.class, receive).create().startCommand(0, 1);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void configPushChangesSupportDisablesScreensAndShowsBanner() {
        // Version 11 is above the installed 10, so these values apply: a new support text, the
        // text "off" for four screens, and an update message with its link.
        push("config", "true", "sooren_version", "11", "config_poshtibani", "021-99", "config_disable_internet", "off",
                "config_disable_mokaleme", "off", "config_disable_sms_mms", "off", "config_disable_gift", "off",
                "config_update_message", "new version", "url", "http://127.0.0.1/new");
        // Each of the four screens shows its disable banner carrying the pushed text.
        for (Class<? extends Activity> screen : new Class[]{InternetActivity.class, MokalemeActivity.class, SmsActivity.class, GiftActivity.class}) {
            Activity a = open(screen);
            assertEquals(View.VISIBLE, a.findViewById(R.id.page_update_disable).getVisibility());
            assertEquals("off", text(a, R.id.page_update_disable_txt));
        }
        Activity a = open(DirectActivity.class);
        assertEquals("021-99", text(a, com.markupartist.android.widget.actionbar.R.id.actionbar_support));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fragment_update_message).getVisibility());
        assertEquals("new version", text(a, R.id.update_message_tag));
        click(a, "clickUpdateMessageLink");
        Intent link = next(a);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/new", link.getDataString());

        // "undo" clears a flag; a message without its link is dropped
        push("config", "TRUE", "sooren_version", "11", "config_disable_internet", " Undo ", "config_update_message", "other");
        assertEquals(View.GONE, open(InternetActivity.class).findViewById(R.id.page_update_disable).getVisibility());
        // Only the named flag is cleared; the gift flag keeps its earlier value, and the earlier
        // message stays.
        assertEquals("off", ConfigManager.getDisableGift(app()));
        assertEquals("new version", ConfigManager.getUpdateMessage(app()));

        // once the installed version catches up, pushed values no longer apply
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 11;
        // With versionCode 11, the stored flag reads as null and the support text returns to its
        // default.
        assertNull(ConfigManager.getDisableGift(app()));
        assertEquals("۰۲۱-۰۰۰۰۰۰۰۰", ConfigManager.getPoshtibani(app()));
    }

    @Test
    public void pushForAnInstalledVersionIsDropped() {
        // All three must be ignored: one is for the installed version 10, one has config false,
        // and one has no version.
        push("config", "true", "sooren_version", "10", "config_disable_sms_mms", "off", "body", "hello");
        push("config", "false", "config_disable_gift", "off");
        push("config", "true", "config_disable_internet", "off");
        // The stored config version stays 0, no screen is disabled, and the body carried by the
        // first push posts no notification.
        assertEquals(0, ConfigManager.getConfigVersion(app()));
        assertEquals(View.GONE, open(SmsActivity.class).findViewById(R.id.page_update_disable).getVisibility());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    private NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void notificationPushPostsWithTitleLinkAndId() {
        // notification_id 7 lets the test fetch the posted notification by that id.
        push("body", "hello", "title", "news", "url", "http://127.0.0.1/news", "notification_id", "7");
        Notification n = shadowOf(notifications()).getNotification(7);
        assertEquals("news", shadowOf(n).getContentTitle().toString());
        assertEquals("hello", shadowOf(n).getContentText().toString());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("http://127.0.0.1/news", opens.getDataString());

        // no title, link or id: the app name, the Direct screen and a time-based id
        push("body", "plain", "notification_id", "x");
        // A non-numeric id still posts, under a separate id, so two notifications now exist.
        assertEquals(2, shadowOf(notifications()).size());
        for (Notification other : shadowOf(notifications()).getAllNotifications()) {
            // The identity check skips the first notification so only the new one is examined.
            if (other != n) {
                assertEquals(str(R.string.app_name), shadowOf(other).getContentTitle().toString());
                assertEquals(DirectActivity.class.getName(), shadowOf(other.contentIntent).getSavedIntent().getComponent().getClassName());
            }
        }
    }

    private ShadowAlarmManager.ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    @Test
    public void bootSetsTheVersionCheckAlarm() {
        // setPackage limits the boot broadcast to this app, and idling the main looper delivers
        // it.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarm();
        assertNotNull(alarm);
        assertEquals(VersionCheckerService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The repeat interval is twelve hours in milliseconds: 12*60*60*1000 = 43,200,000.
        assertEquals(12 * 60 * 60 * 1000L, alarm.interval);
    }

    private void versionCheck(String served) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the check
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request to /app.txt gets status 200 with the given text in UTF-8, and its byte
        // length is sent as the response length.
        server.createContext("/app.txt", exchange -> {
            byte[] body = served.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // Overriding the static check address sends the service's request to the local server.
            UpdateManager.APP_VERSION_CHECK_ADDRESS = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.txt";
            open(DirectActivity.class);
            // Opening the screen is expected to schedule the check alarm; its PendingIntent is
            // then sent directly instead of waiting for the interval.
            alarm().operation.send();
            // Polls up to 200 times at 25 ms intervals (five seconds) until newVersion leaves 0,
            // idling the main looper each round so results posted there land.
            for (int i = 0; i < 200 && UpdateManager.newVersion == 0; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // stop(0) closes the server at once, even when the wait above ran out.
            server.stop(0);
        }
    }

    @Test
    public void newerVersionForcesTheUpdateScreen() throws Exception {
        // The served 12 is above the installed 10, so the update is forced and screens open
        // without their action bar.
        versionCheck("12");
        assertTrue(UpdateManager.forceUpdate);
        Activity a = open(SmsActivity.class);
        assertNull(a.findViewById(R.id.actionbar));
        UpdateManager.APP_BASE_ADDRESS = "http://127.0.0.1/app";
        click(a, "clickUpdate");
        assertEquals("http://127.0.0.1/app12.apk", next(a).getDataString());
    }

    @Test
    public void sameVersionKeepsTheScreens() throws Exception {
        // An equal version records newVersion 10 without forcing the update, so the action bar
        // stays.
        versionCheck("10");
        assertEquals(10, UpdateManager.newVersion);
        assertNotNull(open(SmsActivity.class).findViewById(R.id.actionbar));
    }
}
