/*
 * Carries only an error code; its message and cause are null.
 */
package com.lanretix.android.lola.secure.exception;

/**
 * ストレージフォルダの準備に失敗した場合の例外です
 */
public class SecureStorageException extends LOLaException {

    public SecureStorageException(int code) {
        super(code);
    }
}
