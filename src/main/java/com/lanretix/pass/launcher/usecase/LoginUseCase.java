/*
 * Declares login handling. Synchronous methods get and set the LOLaLoginState, check login, expiry
 * and auto-login, and clear the session. Suspend calls log in with credentials, log out, refresh
 * the token, save an expiry Date and update auto-login.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.LOLaLoginState;
import kotlin.coroutines.Continuation;

import java.util.Date;

public interface LoginUseCase {
    void clearLoginSession();

    Object refreshToken(String token, Continuation continuation);

    LOLaLoginState getLoginState();

    boolean isAutoLoginEnabled();

    boolean isLoggedIn();

    boolean isLoginExpired();

    Object loginWithCredentials(String id, String password, Continuation continuation);

    Object logout(Continuation continuation);

    Object saveLoginExpiry(Date date, Continuation continuation);

    void setLoginState(LOLaLoginState loginState);

    Object updateAutoLogin(boolean enabled, Continuation continuation);
}
