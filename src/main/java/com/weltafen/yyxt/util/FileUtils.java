/*
 * Gives the cache directory for the avatar photo and crop, creates files together with their
 * parent folders, and declares a FileProvider subclass for the photo's content Uri.
 */
package com.weltafen.yyxt.util;

import android.content.Context;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * File helpers for the avatar photo and crop.
 */
public class FileUtils {

    /**
     * 缓存目录: 有外部存储时用应用的外部缓存目录(与裁剪图同处)，否则用内部缓存目录
     */
    public static String createRootPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even with storage mounted, so the internal cache is
        // the fallback in both cases.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 建好上级目录和空文件；文件已存在或建成时返回 true
     */
    public static boolean createFile(File file) {
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        // getParentFile is null for a bare name with no folder part; then no folder is created
        // beforehand.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            // Returns false if the file appeared after the exists check above.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 头像照片的 FileProvider（com.weltafen.yyxt.provider）；一个 provider 只能有一个 authority，
     * 安装包用的 com.ibj.mjyj.mob.xyz 由 androidx 的 FileProvider 声明。
     */
    public static class Provider extends FileProvider {
    }
}
