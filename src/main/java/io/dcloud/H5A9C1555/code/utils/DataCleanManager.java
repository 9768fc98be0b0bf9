/*
 * Deletes a file, or a folder with everything under it, by walking the tree depth-first from
 * cleanCustomCache.
 */
package io.dcloud.H5A9C1555.code.utils;

import java.io.File;

/**
 * 清理缓存：删除指定的缓存文件或文件夹（连同里面的内容）
 */
public class DataCleanManager {

    // 删除自定义路径下的缓存：是文件就删文件，是文件夹就删整个文件夹；为空或不存在时什么也不做
    public static void cleanCustomCache(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        deleteFile(file);
    }

    // 递归删除
    private static void deleteFile(File file) {
        // Children are removed first because File.delete only removes an empty directory;
        // listFiles gives null for an unreadable folder, and that folder's contents are then
        // skipped.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
