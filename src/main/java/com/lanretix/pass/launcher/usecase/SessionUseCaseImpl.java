/*
 * Implements SessionUseCase by forwarding every call unchanged to the shared
 * SessionHolder.INSTANCE. All instances of this class therefore read and change the same session
 * state, and none holds state of its own.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.util.SessionHolder;

public final class SessionUseCaseImpl implements SessionUseCase {
    @Override
    public void clearSession() {
        SessionHolder.INSTANCE.clear();
    }

    @Override
    public void endSession() {
        SessionHolder.INSTANCE.end();
    }

    @Override
    public long getSessionStartTime() {
        return SessionHolder.INSTANCE.getStartTime();
    }

    @Override
    public String getSessionId() {
        return SessionHolder.INSTANCE.getSessionId();
    }

    @Override
    public kotlinx.coroutines.flow.Flow observeSession() {
        return SessionHolder.INSTANCE.observe();
    }

    @Override
    public void startSession(long timestamp) {
        SessionHolder.INSTANCE.start(timestamp);
    }

    @Override
    public void startSessionIfNotInSession(long timestamp) {
        // Whether a session is already running is decided inside SessionHolder, not here.
        SessionHolder.INSTANCE.startIfNotInSession(timestamp);
    }
}
