/*
 * A broadcast receiver, fired by the update alarm, that fetches the latest version code as text
 * and compares it with the installed versionCode. onReceive returns early when there is no network
 * or no package info. Otherwise it calls goAsync and starts an AsyncTask. The background step
 * downloads the response body. The UI-thread step parses it, writes and saves the result through
 * UpdateManager, and then finishes the pending broadcast.
 */
package ir.solreza.mci.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionCheckerService extends BroadcastReceiver {
  /**
   * This field is static, so all receiver instances share it; onReceive sets it before the task
   * starts.
   */
  private static int versionCode = 0;
  private Context myContext;
  /**
   * Keeps the broadcast alive after onReceive returns, until onPostExecute calls finish.
   */
  private PendingResult pendingResult;

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!isNetworkAvailable(context)) {
      return;
    }
    try {
      myContext = context;
      versionCode = context.getPackageManager().getPackageInfo(
          context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      return;
    }
    // goAsync has to be called inside onReceive for the later finish to hold the broadcast open.
    pendingResult = goAsync();
    new CheckNewVersionTask().execute(context);

  }

  public static boolean isNetworkAvailable(Context context) {
    try {
      ConnectivityManager connectivityManager = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connectivityManager
          .getActiveNetworkInfo();
      if ((networkInfo != null) && (networkInfo.isConnected())) {
        return true;

      }

      return false;
    } catch (Exception e) {
      return false;
    }

  }

  class CheckNewVersionTask extends AsyncTask<Object, String, String> {

    @Override
    protected String doInBackground(Object... params) {
      Context context = (Context) params[0];

      StringBuilder sb = new StringBuilder();
      BufferedInputStream bis = null;
      HttpURLConnection con = null;

      try {

        URL url = new URL(UpdateManager.APP_VERSION_CHECK_ADDRESS);
        // Connectivity is checked again on the background thread, and when it fails the empty
        // builder gives an empty string.
        if (isNetworkAvailable(context)) {
          con = (HttpURLConnection) url.openConnection();
          con.setConnectTimeout(10000);
          con.setReadTimeout(10000);

          int statusCode = con.getResponseCode();
          // Any status other than 200 leaves the body empty.
          if (statusCode == HttpURLConnection.HTTP_OK) {
            bis = new BufferedInputStream(con.getInputStream());
            BufferedReader r = new BufferedReader(new InputStreamReader(bis,
                "UTF-8"));
            String line;
            while ((line = r.readLine()) != null) {
              // Lines are joined with no separator, so a body of "12\n" gives "12".
              sb.append(line);
            }
          }
        }

      } catch (IOException e) {

      } finally {
        if (bis != null) {
          try {
            bis.close();
          } catch (Exception e) {
          }
        }
        if (con != null) {
          con.disconnect();
        }

      }
      // After an IOException, whatever was read up to that point is returned.
      return sb.toString();
    }

    @Override
    protected void onPostExecute(String newVersion) {
      try {
        // An empty or non-numeric body throws here and the exception is swallowed, so the state is
        // neither changed nor saved.
        int receivedVersion = Integer.parseInt(newVersion);
        if (receivedVersion > 0 && versionCode > 0) {
          // For example, a server value of 15 against an installed 12 stores 15 and forces an
          // update. A server value of 12 or lower stores the installed code and clears the flag.
          if (receivedVersion > versionCode) {
            UpdateManager.newVersion = receivedVersion;
            UpdateManager.forceUpdate = true;
          } else {
            UpdateManager.newVersion = versionCode;
            UpdateManager.forceUpdate = false;
          }
          if (myContext != null) {
            UpdateManager.saveValues(myContext);
          }
        }
      } catch (Exception e) {

      }
      // This line runs on every path, including a failed parse, so the broadcast is always
      // released.
      pendingResult.finish();

    }

  }
}
