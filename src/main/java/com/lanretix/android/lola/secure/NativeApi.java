/*
 * Implements LOLaApi by forwarding each call to a native method, supplying the client ID and user
 * agent fixed at construction wherever the native side takes them. The secure-string calls pass
 * neither value, hasRefreshToken passes only the client ID, and verifyApplication passes only the
 * user agent.
 */
package com.lanretix.android.lola.secure;

import com.lanretix.android.lola.secure.exception.InvalidParameterException;
import com.lanretix.android.lola.secure.exception.LOLaException;

/**
 * ネイティブ実装によるLOLaApi
 */
class NativeApi implements LOLaApi {

    private final String clientID;
    private final String userAgent;

    /**
     * @param clientID  クライアントID
     * @param userAgent ユーザーエージェント
     */
    NativeApi(String clientID, String userAgent) {
        // Rejecting null here means every native call that takes these values gets non-null
        // strings, and InvalidParameterException is thrown before either field is set.
        if (clientID == null || userAgent == null) {
            throw new InvalidParameterException("clientID and userAgent must not be null");
        }
        this.clientID = clientID;
        this.userAgent = userAgent;
    }

    private native void clearCachedMdnNative();

    private native String createRequestObjectNative(String clientId, String userAgent, RequestObjectParam param, int timeoutSec);

    @Override
    public void clearCache() {
        // 非推奨のため何もしない
    }

    @Override
    public void clearCachedMdn() {
        clearCachedMdnNative();
    }

    @Override
    public String createRequestObject(RequestObjectParam param, int timeoutSec) throws LOLaException {
        // The timeout is passed to native code unchanged, with no conversion or range check on
        // this side.
        return createRequestObjectNative(clientID, userAgent, param, timeoutSec);
    }

    private native TokenResponse getAuthTokenNative(String clientID, String userAgent, TokenRequestParam param);

    @Override
    public TokenResponse getAuthToken(TokenRequestParam param) throws LOLaException {
        return getAuthTokenNative(clientID, userAgent, param);
    }

    @Override
    public String getClientID() {
        return clientID;
    }

    private native void getMdnByIPNative(String clientId, String userAgent, Object requester);

    @Override
    public void getMdnByIP(Object requester) throws LOLaException {
        // requester is passed through untyped, and the interface expects an Activity or Context
        // instance.
        getMdnByIPNative(this.clientID, userAgent, requester);
    }

    private native String getSecureStringNative();

    @Override
    public String getSecureString() throws LOLaException {
        return getSecureStringNative();
    }

    private native boolean hasRefreshTokenNative(String clientId);

    @Override
    public boolean hasRefreshToken() throws LOLaException {
        // Checks for a refresh token under this instance's client ID only.
        return hasRefreshTokenNative(this.clientID);
    }

    private native TokenResponse migrateFromASTNative(String clientId, String userAgent, ImportParam param);

    @Override
    public TokenResponse importTokenFromAST(ImportParam param) throws LOLaException {
        // The interface method importTokenFromAST forwards to the migrateFromAST native method,
        // together with the client ID and user agent.
        return migrateFromASTNative(this.clientID, userAgent, param);
    }

    private native TokenResponse refreshAuthTokenNative(String clientID, String userAgent);

    @Override
    public TokenResponse refreshAuthToken() throws LOLaException {
        return refreshAuthTokenNative(clientID, userAgent);
    }

    private native void storeSecureStringNative(String secretInfo);

    @Override
    public void storeSecureString(String secretInfo) throws LOLaException {
        storeSecureStringNative(secretInfo);
    }

    private native boolean verifyApplicationNative(String userAgent);

    @Override
    public void verifyApplication() throws LOLaException {
        verifyApplicationNative(userAgent);
    }

}
