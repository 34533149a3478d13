// Stand-in for the remote au ID sign-in page of the LOLa server (not rebuilt here): it signs no one in and always reports failure.
package lola;

import android.app.Activity;

/**
 * Stand-in for the LOLa server's sign-in page. The real page takes the Request Object on the host
 * and returns the authorization result; this one answers at once with a failure (no login, no token).
 */
public final class LolaSignIn {

    private LolaSignIn() {
    }

    public static void authenticate(Activity activity, String hostName, String requestObject,
                                    LolaClient.AuthenticationCallback callback) {
        callback.onFailure(null);
    }
}
