/*
 * Holds the update state that is shared across the app: the newest known version code and whether
 * an update is forced. initUpdate registers VersionCheckerService as a repeating broadcast alarm.
 * That receiver sets these static fields and calls saveValues to write them to the default
 * SharedPreferences. initValues reads them back into the statics, and all three methods catch
 * their exceptions.
 */
package ir.solreza.mci.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

public class UpdateManager {

  public static String APP_BASE_ADDRESS = "http://updates.example/app";
  public static String APP_VERSION_CHECK_ADDRESS = "http://updates.example/app.txt";

  public static int newVersion = 0;
  public static boolean forceUpdate = false;

  private static String FORCE_UPDATE_SAVE_STRING = "FORCE_UPDATE_SAVE";
  private static String NEW_VERSION_STRING = "NEW_VERSION_SAVE";

  public static void initUpdate(Context context) {
    try {
      AlarmManager am = (AlarmManager) context
          .getSystemService(Context.ALARM_SERVICE);

      Intent intent = new Intent(context, VersionCheckerService.class);
      PendingIntent pintent = PendingIntent.getBroadcast(context, 0, intent, 0);

      // Cancelling first replaces any alarm registered with an equal PendingIntent, so calling
      // this on every boot still leaves a single schedule.
      am.cancel(pintent);
      // The first check runs 15 minutes (900000 ms) from now and then every 12 hours (43200000
      // ms). ELAPSED_REALTIME does not wake a sleeping device.
      am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock
          .elapsedRealtime()
          + (1000 * 60 * 15), (1000 * 60 * 60 * 12), pintent);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public static void saveValues(Context context) {
    try {
      SharedPreferences settings = PreferenceManager
          .getDefaultSharedPreferences(context);
      SharedPreferences.Editor editor = settings.edit();
      editor.putBoolean(FORCE_UPDATE_SAVE_STRING, forceUpdate);
      editor.putInt(NEW_VERSION_STRING, newVersion);
      // commit writes the values synchronously before it returns.
      editor.commit();

    } catch (Exception e) {

    }

  }

  public static void initValues(Context context) {
    try {
      SharedPreferences settings = PreferenceManager
          .getDefaultSharedPreferences(context);
      // When nothing has been saved yet, the fields fall back to false and 0.
      forceUpdate = settings.getBoolean(FORCE_UPDATE_SAVE_STRING, false);
      newVersion = settings.getInt(NEW_VERSION_STRING, 0);
    } catch (Exception e) {

    }

  }
}
