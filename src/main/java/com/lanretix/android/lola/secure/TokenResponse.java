/*
 * Holds the tokens, URL and lifetime returned by a token request, with value-based equality and a
 * readable string form. The constructor is package-private, so callers outside this package cannot
 * build one themselves. All fields are set once there and are exposed only through getters.
 */
package com.lanretix.android.lola.secure;

/**
 * AccessToken、IDToken等のトークン情報
 */
public class TokenResponse {

    private String accessToken;
    private String auoneToken;
    private String auoneUrl;
    private long expiresIn;
    private String idToken;

    /**
     * Argument order differs from field order: idToken comes second and expiresIn third, and
     * auoneApiUrl is stored in auoneUrl.
     */
    TokenResponse(String accessToken, String idToken, long expiresIn, String auoneToken, String auoneApiUrl) {
        this.accessToken = accessToken;
        this.idToken = idToken;
        this.expiresIn = expiresIn;
        this.auoneToken = auoneToken;
        this.auoneUrl = auoneApiUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenResponse)) {
            return false;
        }

        TokenResponse that = (TokenResponse) other;
        // Compares expiresIn by value and the optional strings with null-aware checks, so two
        // responses with a null idToken and otherwise equal fields are equal.
        return expiresIn == that.expiresIn
                && accessToken.equals(that.accessToken)
                && (idToken == null ? that.idToken == null : idToken.equals(that.idToken))
                && (auoneToken == null ? that.auoneToken == null
                : auoneToken.equals(that.auoneToken))
                && (auoneUrl == null ? that.auoneUrl == null : auoneUrl.equals(that.auoneUrl));
    }

    /**
     * リクエスト先サーバから取得したAccessToken
     *
     * @return リクエスト先サーバから取得したAccessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * リクエスト先サーバから取得したトークン
     *
     * @return リクエスト先サーバから取得したトークン
     */
    public String getAuoneToken() {
        return auoneToken;
    }

    /**
     * リクエスト先サーバから取得したURL
     *
     * @return リクエスト先サーバから取得したURL
     */
    public String getAuoneUrl() {
        return auoneUrl;
    }

    /**
     * リクエスト先サーバから取得したAccessTokenの有効期間(秒)
     *
     * @return リクエスト先サーバから取得したAccessTokenの有効期間(秒)
     */
    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     * リクエスト先サーバから取得したIDToken
     *
     * @return リクエスト先サーバから取得したIDToken
     */
    public String getIdToken() {
        return idToken;
    }

    @Override
    public String toString() {
        // expiresIn is printed with a seconds suffix, so 3600 renders as expiresIn='3600(sec)'.
        return "TokenResponse{" +
                "accessToken='" + this.accessToken + '\'' +
                ", idToken='" + this.idToken + "\'" +
                ", expiresIn='" + this.expiresIn + "(sec)\'" +
                ", auoneToken='" + this.auoneToken + "\'" +
                ", auoneUrl='" + this.auoneUrl + "\'" +
                '}';
    }

}
