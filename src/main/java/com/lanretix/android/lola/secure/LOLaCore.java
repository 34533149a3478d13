/*
 * Loads the native libraries and sets up a per-environment storage folder once per process, then
 * hands out LOLaApi instances bound to a client ID and user agent. getInstance returns the single
 * shared LOLaCore, and one of the initialize overloads must run before buildApi, clearAllCache,
 * getEnv, getHostName or getVersion, each of which throws NotInitializedException otherwise. The
 * chosen Env is kept in a field, and its ordinal both names the storage subfolder and is passed to
 * native code, so the environment and the folder agree.
 */
package com.lanretix.android.lola.secure;

import android.content.Context;

import com.lanretix.android.lola.secure.exception.NotInitializedException;
import com.lanretix.android.lola.secure.exception.SecureStorageException;
import com.lanretix.android.lola.secure.exception.UnexpectedException;

import java.io.File;

/**
 * LOLaApiのインスタンスを生成するクラスです
 */
public class LOLaCore {

    private static final String DEFAULT_PATH = "com_lanretix_android_lola_n";
    private static final String HOSTNAME_RELEASE = "login.example";
    private static final String HOSTNAME_TEST = "test.login.example";
    private static LOLaCore sInstance;
    private Env env;
    /**
     * Set only at the end of a successful initialize, so a failed library load or folder setup
     * leaves it false and initialize can be retried.
     */
    private boolean isInitialized;
    private File storeDir;

    /**
     * アプリケーションから先に一度呼び出す必要がある初期化処理です
     *
     * @param context コンテキスト
     */
    public void initialize(Context context) {
        initialize(context, Env.Release);
    }

    /**
     * アプリケーションから先に一度呼び出す必要がある初期化処理です
     *
     * @param context コンテキスト
     * @param env     利用するサーバの環境
     */
    public void initialize(Context context, Env env) {
        initialize(context, env, DEFAULT_PATH);
    }

    /**
     * 初期化処理です
     * 個別のストレージフォルダを指定する場合に使用してください。
     *
     * @param context        コンテキスト
     * @param env            利用するサーバの環境
     * @param internalDirStr 本Libで利用するストレージフォルダ名
     */
    public void initialize(Context context, Env env, String internalDirStr) {
        // Later calls are ignored even with a different env or folder, so the first environment
        // stays in effect for the process.
        if (isInitialized) {
            return;
        }
        this.env = env;
        try {
            // The libraries must be loaded before initializeNative or any other native method is
            // called, and a missing library surfaces as UnexpectedException(1) instead of an
            // Error.
            System.loadLibrary("LOLaKSL1");
            System.loadLibrary("LOLaKSL2");
            System.loadLibrary("lola");
        } catch (UnsatisfiedLinkError e) {
            throw new UnexpectedException(1, e);
        }
        // For example, Env.K1 with the default folder gives <filesDir>/com_lanretix_android_lola_n/1.
        storeDir = new File(context.getFilesDir(), internalDirStr);
        File envStoreDir = buildEnvDir();
        setupDir(envStoreDir);
        // The context, env ordinal and folder path go to native code, with the path passed as its
        // outputPath.
        initializeNative(context, env.ordinal(), envStoreDir.getPath());
        isInitialized = true;
    }

    private LOLaCore() {
    }

    private native void clearAllCacheNative();

    /**
     * インスタンスを取得してください
     *
     * @return インスタンス
     */
    public synchronized static LOLaCore getInstance() {
        if (sInstance == null) {
            sInstance = new LOLaCore();
        }
        return sInstance;
    }

    private native String getVersionNative();

    private native void initializeNative(Object obj, int env, String outputPath);

    /**
     * Accepts an existing directory or creates it with any missing parents, and raises
     * SecureStorageException(1) for an existing plain file or a failed mkdirs.
     */
    private void setupDir(File targetDir) {
        if (targetDir.exists()) {
            if (!targetDir.isDirectory()) {
                throw new SecureStorageException(1);
            }
        } else {
            if (!targetDir.mkdirs()) {
                throw new SecureStorageException(1);
            }
        }
    }

    /**
     * LOLa APIを生成します
     *
     * @param clientID  RPのクライアントID(RPを識別する値)
     * @param userAgent ua情報
     * @return LOLa API
     */
    public LOLaApi buildApi(String clientID, String userAgent) {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }
        return new NativeApi(clientID, userAgent);
    }

    /**
     * Reads env and storeDir, so it is valid only after initialize has set them, and reordering
     * the Env constants would move each environment to a different folder.
     */
    File buildEnvDir() {
        return new File(storeDir, Integer.toString(this.env.ordinal()));
    }

    /**
     * キャッシュデータを全て消去します
     */
    public void clearAllCache() {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }
        clearAllCacheNative();

        // Deletes every entry under storeDir, including the folders of other environments, after
        // the native caches are cleared.
        File[] fileIterator = storeDir.listFiles();
        if (fileIterator == null) {
            return;
        }
        for (File file : fileIterator) {
            FileUtil.delete(file);
        }
        // Recreates the current environment's folder so native code still finds it after the wipe.
        setupDir(buildEnvDir());
    }

    /**
     * 現在設定中のサーバ環境を取得します
     *
     * @return サーバ環境
     */
    public Env getEnv() {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }
        return this.env;
    }

    /**
     * 現在のサーバ環境に対応するホスト名を取得します
     *
     * @return ホスト名
     */
    public String getHostName() {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }
        // K1 and K3 map to the test host, and Release or any other value falls through to the
        // release host.
        switch (this.env) {
            case K1:
            case K3:
                return HOSTNAME_TEST;
            default:
                return HOSTNAME_RELEASE;
        }
    }

    /**
     * LOLaのモジュールバージョン情報を取得します
     *
     * @return バージョン
     */
    public String getVersion() {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }
        return getVersionNative();
    }

    /**
     * The ordinal of each constant is both its folder name and its native environment code:
     * Release 0, K1 1, K3 2.
     */
    public enum Env {
        Release,
        K1,
        K3
    }

}
