package com.lanretix.android.ast.client;

import android.util.Log;

/**
 * @brief       LogUtilクラス
 * @details     ログ出力
 */
public class LogUtil {

    private static final String TAG = "AST";

    private LogUtil() {
    }

    /**
     * @brief       デバッグログ出力
     * @param       tag タグ
     * @param       msg メッセージ
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * @brief       スタックトレース出力
     * @param       e 例外
     */
    public static void printStackTrace(Throwable e) {
        Log.w(TAG, e);
    }
}
