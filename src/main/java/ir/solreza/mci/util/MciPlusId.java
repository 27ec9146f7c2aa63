/*
 * Builds a numeric device id string from the first source that works: the Wi-Fi MAC, then the
 * telephony device id, then the secure Android id, and otherwise "0". Each helper parses its raw
 * value as a number. It returns null when parsing fails or the result is empty or "0", and null
 * tells the caller to try the next source.
 */
package ir.solreza.mci.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class MciPlusId {

  public static String getUniqueId(Context c) {
    String id = getWifiMacId(c);
    if (id == null) {
      id = getDeviceId(c);
      if (id == null) {
        id = getAndroidId(c);
        if (id == null) {
          id = "0";
        }
      }
    }

    return id;
  }

  private static String getAndroidId(Context mContext) {
    String id = null;
    try {
      // Drops the first four characters of ANDROID_ID and parses the rest as hexadecimal, so
      // "abcd00ff" becomes "00ff" and then "255". Any exception leaves id null.
      id = String.valueOf(Long.parseLong(
          Settings.Secure.getString(mContext.getContentResolver(),
              Settings.Secure.ANDROID_ID).substring(4), 16));
    } catch (Exception e) {
    }
    if (id == null || id.equals("") || id.equals("0")) {
      id = null;
    }
    return id;
  }

  private static String getDeviceId(Context mContext) {
    String tmp = null;
    try {

      TelephonyManager tm = (TelephonyManager) mContext
          .getSystemService(Context.TELEPHONY_SERVICE);
      String deviceId = tm.getDeviceId();

      // Parsing as decimal rejects ids with non-digit characters and strips leading zeros, so
      // "0042" becomes "42".
      tmp = String.valueOf(Long.parseLong(deviceId));
    } catch (Exception e) {
    }
    if (tmp == null || tmp.equals("") || tmp.equals("0")) {
      tmp = null;
    }
    return tmp;
  }

  private static String getWifiMacId(Context mContext) {
    String wifiMac = null;
    try {

      WifiManager m_wm = (WifiManager) mContext
          .getSystemService(Context.WIFI_SERVICE);
      String mac = m_wm.getConnectionInfo().getMacAddress();

      mac = mac.replace(":", "");
      // With the colons removed, the twelve hex digits parse as one base-16 long, so
      // 00:00:00:00:00:0a gives "10".
      wifiMac = String.valueOf(Long.parseLong(mac, 16));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // 2199023255552 is the MAC 02:00:00:00:00:00
    if (wifiMac == null || wifiMac.equals("") || wifiMac.equals("0")
        || wifiMac.equals("2199023255552")) {
      wifiMac = null;
    }

    return wifiMac;
  }

}
