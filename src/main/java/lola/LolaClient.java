/*
 * Wraps the LOLa SDK's core and API object for au ID sign-in. initialize builds the API for a
 * client ID, and until it has, the other calls do nothing, report logged out, or return the
 * not-initialized failure. Token calls pass the SDK's response or exception to an AuthCallback and
 * still return success. requestAuthentication instead returns an SDK failure directly and hands
 * its callback on to the sign-in screen. SDK exceptions become Results through one mapping that
 * keeps code 0 for success alone.
 */
package lola;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.lanretix.android.lola.secure.LOLaApi;
import com.lanretix.android.lola.secure.LOLaCore;
import com.lanretix.android.lola.secure.RequestObjectParam;
import com.lanretix.android.lola.secure.TokenRequestParam;
import com.lanretix.android.lola.secure.TokenResponse;
import com.lanretix.android.lola.secure.exception.LOLaException;

/**
 * au ID sign-in client over the LOLa SDK (LOLaCore / LOLaApi). Each call returns a Result: code 0
 * means the request was taken, and its outcome then arrives through the callback. Any other code
 * is a failure reported only through the return value.
 */
public class LolaClient {

    public static final int CODE_SUCCESS = 0;
    /**
     * A failure whose exception carries no code of its own, or a call before initialize succeeded.
     */
    public static final int CODE_FAILURE = -1;

    /**
     * Handed to createRequestObject as its timeout for each authentication request.
     */
    private static final int REQUEST_OBJECT_TIMEOUT_MILLI_SEC = 30000;

    /**
     * Null until initialize succeeds; a failed initialize keeps whatever API an earlier successful
     * call built.
     */
    private LOLaApi api;

    /**
     * 処理結果
     */
    public static class Result {
        private final int code;
        private final String message;

        public Result(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int code() {
            return code;
        }

        public String message() {
            return message;
        }
    }

    /**
     * トークン取得結果の通知先
     */
    public interface AuthCallback {
        void onSuccess(String accessToken, long expiresAt, String refreshToken, String auoneToken, String auoneUrl);

        void onFailure(Result result);
    }

    /**
     * 認証結果の通知先
     */
    public interface AuthenticationCallback {
        void onSuccess(Uri uri);

        void onFailure(Result result);
    }

    /**
     * LOLaを初期化し、clientIDのAPIを生成します
     */
    public Result initialize(Context context, String clientId) {
        try {
            LOLaCore core = LOLaCore.getInstance();
            core.initialize(context);
            // The user agent is the JVM's http.agent property, or an empty string when that
            // property is unset.
            api = core.buildApi(clientId, System.getProperty("http.agent", ""));
            return new Result(CODE_SUCCESS, null);
        } catch (LOLaException e) {
            return toResult(e);
        }
    }

    /**
     * リフレッシュトークンを保持していればログイン中とみなします
     */
    public boolean isLoggedIn() {
        if (api == null) {
            return false;
        }
        try {
            // An SDK error here counts as logged out instead of propagating to the caller.
            return api.hasRefreshToken();
        } catch (LOLaException e) {
            return false;
        }
    }

    /**
     * 保持しているトークンを全て消去します
     */
    public void logout() {
        if (api == null) {
            return;
        }
        try {
            // Clears the SDK core's whole cache, not only this client's API; api stays set, so a
            // later isLoggedIn asks the SDK again.
            LOLaCore.getInstance().clearAllCache();
        } catch (LOLaException e) {
            // 消去できなかった場合も何もしない
        }
    }

    public Result getAuthToken(TokenRequestParam param, AuthCallback callback) {
        if (api == null) {
            return notInitialized();
        }
        try {
            deliver(api.getAuthToken(param), callback);
        } catch (LOLaException e) {
            // A synchronous SDK error also reaches the callback, so the caller still gets code 0
            // and reads the failure from onFailure.
            callback.onFailure(toResult(e));
        }
        return new Result(CODE_SUCCESS, null);
    }

    public Result refreshAuthToken(AuthCallback callback) {
        if (api == null) {
            return notInitialized();
        }
        try {
            deliver(api.refreshAuthToken(), callback);
        } catch (LOLaException e) {
            callback.onFailure(toResult(e));
        }
        return new Result(CODE_SUCCESS, null);
    }

    /**
     * Request Objectを生成し、サインイン画面で認証を行ないます
     */
    public Result requestAuthentication(Activity activity, RequestObjectParam param, AuthenticationCallback callback) {
        if (api == null) {
            return notInitialized();
        }
        try {
            // The request object is built first; if building it throws, the sign-in screen is
            // never opened and the error comes back as the return value.
            String requestObject = api.createRequestObject(param, REQUEST_OBJECT_TIMEOUT_MILLI_SEC);
            LolaSignIn.authenticate(activity, LOLaCore.getInstance().getHostName(), requestObject, callback);
        } catch (LOLaException e) {
            return toResult(e);
        }
        return new Result(CODE_SUCCESS, null);
    }

    private void deliver(TokenResponse response, AuthCallback callback) {
        if (response == null) {
            callback.onFailure(null);
            return;
        }
        callback.onSuccess(response.getAccessToken(), response.getExpiresIn(), response.getIdToken(),
                response.getAuoneToken(), response.getAuoneUrl());
    }

    private Result notInitialized() {
        return new Result(CODE_FAILURE, "LOLa is not initialized");
    }

    private Result toResult(LOLaException e) {
        // Example: an exception with code 52 gives Result(52, message), while one with code 0
        // gives -1, so 0 is never reported for a failure.
        return new Result(e.getCode() == CODE_SUCCESS ? CODE_FAILURE : e.getCode(), e.getMessage());
    }
}
