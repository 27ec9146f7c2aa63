/*
 * On each start, asks InstanceID for a GCM token for the sender id held in resources and logs it.
 * It then stores true or false under SENT_TOKEN_TO_SERVER, depending on whether that call
 * succeeded. It broadcasts REGISTRATION_COMPLETE after either outcome, so listeners learn that the
 * attempt ended.
 */
package ir.solreza.mci.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;

import ir.solreza.mci.R;

/**
 * Registers the device for GCM pushes, records the outcome under
 * GCMPreferences.SENT_TOKEN_TO_SERVER and broadcasts GCMPreferences.REGISTRATION_COMPLETE.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        // IntentService uses this name for its worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // getToken can throw and may do network work; it runs on the IntentService worker
            // thread, not the main thread.
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId), "GCM");
            Log.i(TAG, "GCM Registration Token: " + token);
            sharedPreferences.edit().putBoolean(GCMPreferences.SENT_TOKEN_TO_SERVER, true).apply();
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            // A failed attempt overwrites any earlier true with false, so the flag always reflects
            // the latest attempt.
            sharedPreferences.edit().putBoolean(GCMPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }
        sendBroadcast(new Intent(GCMPreferences.REGISTRATION_COMPLETE));
    }
}
