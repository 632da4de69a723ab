/*
 * Logs only whether a refreshed FCM token was obtained, never its value. The token is neither
 * stored nor sent from here.
 */
package galberio.hamobile.notifications;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import galberio.hamobile.logging.AppLog;

/* Receives FCM token refresh callbacks
 */
public class IDListenerService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        AppLog.logValues("HAMobile","Refreshed token: " + (refreshedToken == null ? "none" : "received"));
    }

}
