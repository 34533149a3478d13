package com.lanretix.android.lola.secure.exception;

/**
 * LOLaの処理で発生する例外の基底クラスです
 * Unchecked, because LOLaCore throws its subclasses from methods that declare nothing.
 */
public class LOLaException extends RuntimeException {

    /**
     * エラーコード (0 when the thrower gives none)
     */
    private final int code;

    public LOLaException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public LOLaException(int code, Throwable cause) {
        this(code, cause == null ? null : cause.toString(), cause);
    }

    public LOLaException(int code) {
        this(code, null, null);
    }

    public LOLaException(String message) {
        this(0, message, null);
    }

    /**
     * エラーコードを取得します
     *
     * @return エラーコード
     */
    public int getCode() {
        return code;
    }
}
