package com.lanretix.android.lola.secure.exception;

/**
 * 想定外のエラー (e.g. a native library that does not load)
 */
public class UnexpectedException extends LOLaException {

    public UnexpectedException(int code, Throwable cause) {
        super(code, cause);
    }
}
