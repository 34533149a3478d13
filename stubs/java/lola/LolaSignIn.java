// Stand-in for the remote au ID sign-in page of the LOLa server (not rebuilt here): the user signs in at once and the page answers with its authorization URI.
package lola;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the LOLa server's sign-in page. The real page takes the Request Object on the host
 * and returns the authorization result; this one signs the user in without asking and, on the main
 * thread after the call returns (as the page's result comes back), answers with the authorization
 * URI that carries a fresh code.
 */
public final class LolaSignIn {

    private LolaSignIn() {
    }

    public static void authenticate(Activity activity, String hostName, String requestObject,
                                    LolaClient.AuthenticationCallback callback) {
        Uri uri = Uri.parse("https://" + hostName + "/authorize/callback?code=" + UUID.randomUUID());
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(uri));
    }
}
