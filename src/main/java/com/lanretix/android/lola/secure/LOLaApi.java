package com.lanretix.android.lola.secure;

import com.lanretix.android.lola.secure.exception.LOLaException;

/**
 * Entry points for a single client. The NativeApi instance returned by LOLaCore.buildApi passes
 * its clientID and userAgent into each native call.
 */
public interface LOLaApi {

    /**
     * In NativeApi this method does nothing. Clearing has to go through clearCachedMdn or
     * LOLaCore.clearAllCache.
     */
    @Deprecated
    void clearCache();

    /**
     * キャッシュされたMDNをクリアします。
     */
    void clearCachedMdn();

    /**
     * OpenIDConnect標準の認可リクエストを送信するために必要な、JWT形式のRequest Objectを生成します。
     *
     * @param authzRequestParam OpenIDConnectへの認可リクエストのJWTに設定するパラメータ。
     * @param timeoutMilliSec createRequestObject処理のタイムアウト時間
     * @return JWT形式のRequest Object
     * @throws LOLaException Request Objectの生成に失敗した場合
     */
    String createRequestObject(RequestObjectParam authzRequestParam, int timeoutMilliSec) throws LOLaException;

    /**
     * AccessTokenを取得します。
     *
     * @param param 詳細は TokenRequestParam を参照してください。
     * @return 詳細は TokenResponse を参照してください。
     * @throws LOLaException トークンの取得に失敗した場合
     */
    TokenResponse getAuthToken(TokenRequestParam param) throws LOLaException;

    /**
     * API生成時に指定されたclientIDを取得します。
     *
     * @return NullでないString
     */
    String getClientID();

    /**
     * 端末のグローバルIPからMDNの取得を試みます。
     *
     * @param requester ActivityまたはContextのインスタンス
     */
    void getMdnByIP(Object requester) throws LOLaException;

    /**
     * 保存されている秘密情報を取得します
     *
     * @return 秘密情報
     * @throws LOLaException 秘密情報の取得に失敗した場合
     */
    String getSecureString() throws LOLaException;

    /**
     * clientIDのアプリで保持するリフレッシュトークンの有無を返却します。
     *
     * @return リフレッシュトークンを保持する場合はtrue
     * @throws LOLaException リフレッシュトークンの確認に失敗した場合
     */
    boolean hasRefreshToken() throws LOLaException;

    /**
     * 移行元のデータからトークンを取り込みます
     *
     * @param importParam 移行元のデータ
     * @return 新しいAccessTokenなどの情報
     * @throws LOLaException トークンの取り込みに失敗した場合
     */
    TokenResponse importTokenFromAST(ImportParam importParam) throws LOLaException;

    /**
     * リフレッシュトークンを使ってアクセストークンのリフレッシュを行ないます
     *
     * @return 新しいAccessTokenなどの情報
     * @throws LOLaException リフレッシュに失敗した場合
     */
    TokenResponse refreshAuthToken() throws LOLaException;

    /**
     * 秘密情報を保存します
     *
     * @param secretInfo 秘密情報
     * @throws LOLaException 秘密情報の保存に失敗した場合
     */
    void storeSecureString(String secretInfo) throws LOLaException;

    /**
     * LOLaを実行するアプリが正しく登録されているアプリかどうかを検証します
     *
     * @throws LOLaException 検証に失敗した場合
     */
    void verifyApplication() throws LOLaException;
}
