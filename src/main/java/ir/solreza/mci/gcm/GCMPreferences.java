package ir.solreza.mci.gcm;

/**
 * Constants used in the GCM related preferences, as it will flag if the registration
 * has been completed and if it has been sent to the server
 */
public class GCMPreferences {
    /**
     * Changing these strings orphans flags already saved under the old keys.
     */
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

}
