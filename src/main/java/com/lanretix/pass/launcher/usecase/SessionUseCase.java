/*
 * Declares the session contract: start, start only when no session is running, end and clear, plus
 * getters for the session id and start time and a Flow of session state. Both start methods take a
 * long timestamp, which DefaultImpls fills with the current wall-clock time when the caller omits
 * it.
 */
package com.lanretix.pass.launcher.usecase;

public interface SessionUseCase {
    void clearSession();

    void endSession();

    void startSession(long longValue);

    void startSessionIfNotInSession(long longValue);

    String getSessionId();

    long getSessionStartTime();

    kotlinx.coroutines.flow.Flow observeSession();

    abstract class DefaultImpls {
        public static void startSession$default(SessionUseCase sessionUseCase, long timestamp, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startSession");
            }
            // Bit 1 marks an omitted timestamp, which is then read from System.currentTimeMillis
            // at call time. For example, mask 1 starts the session at the moment of the call,
            // while mask 0 keeps the timestamp that was passed.
            if ((mask & 1) != 0) {
                timestamp = System.currentTimeMillis();
            }
            sessionUseCase.startSession(timestamp);
        }

        public static void startSessionIfNotInSession$default(SessionUseCase sessionUseCase, long timestamp, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startSessionIfNotInSession");
            }
            // Uses the same default as startSession: mask 1 takes the current time, otherwise the
            // given timestamp is kept.
            if ((mask & 1) != 0) {
                timestamp = System.currentTimeMillis();
            }
            sessionUseCase.startSessionIfNotInSession(timestamp);
        }
    }
}
