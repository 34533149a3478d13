/*
 * Deletes a tree depth-first, because File.delete fails on a non-empty directory.
 */
package com.lanretix.android.lola.secure;

import java.io.File;

/**
 * ファイル操作のユーティリティです
 */
class FileUtil {

    private FileUtil() {
    }

    /**
     * ファイルまたはフォルダを中身ごと削除します
     *
     * @param file 削除対象
     * @return 削除できた場合はtrue
     */
    static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; a child left behind shows only as the parent's delete
                // returning false.
                delete(child);
            }
        }
        return file.delete();
    }
}
