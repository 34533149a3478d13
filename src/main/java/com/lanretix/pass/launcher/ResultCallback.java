/*
 * Reports success, or failure with an optional flag; the nested class lets callers leave that flag
 * out.
 */
package com.lanretix.pass.launcher;

public interface ResultCallback {
    void onSuccess();
    void onFailure(Boolean checkPermission);

    // Bridge for calls to onFailure that leave out its default argument
    abstract class ResultCallbackDefaults {
        public static void onFailure(ResultCallback resultCallback, Boolean checkPermission, int $mask, Object $handler) {
        if ($handler != null) {
          throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onFailure");
        }
        // Bit 0 of $mask means the argument was omitted: mask 1 turns checkPermission into null,
        // while mask 0 passes the given value through.
        if (($mask & 0x1) != 0) {
          checkPermission = null;
        }
        resultCallback.onFailure(checkPermission);
      }
    }
}
