/*
 * Keeps Java-serialized objects as files in the application's cache directory, one file per type
 * and tag. The file name is a prefix chosen by type followed by the tag, so setData, getData and
 * cleanCache reach the same file only when they are given the same type and tag. For example, type
 * 1 with tag "abc" gives "shop_otherabc". The context arguments are not used; the directory always
 * comes from MyApplication.applicationContext.
 */
package io.dcloud.H5A9C1555.code.shopping.cache;

import android.content.Context;

import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.utils.DataCleanManager;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ShopCacheUtils {
    /**
     * 数据缓存，将数据缓存进app缓存文件夹
     */
    public static <T> void setData(Context context, Object object, int type, String tab) {
        XLog.e("SET == 数据缓存type:" + type);
        XLog.e("SET == 缓存tag:" + tab);

        File cacheDir = MyApplication.applicationContext.getCacheDir();
        File file = null;
        //首页
        if (type == 0) {
            String key = "shop_home" + tab;
            file = new File(cacheDir, key);
        }
        else if (type == 1) {
            String key = "shop_other" + tab;
            file = new File(cacheDir, key);
        }
        else
        {
           // Any type other than 0 or 1, negative ones included, lands in the shop_child file.
           String key = "shop_child" + tab;
            file = new File(cacheDir, key);
        }

        XLog.e("缓存当前数据地址："+file);

        // The old file is removed before writing, so the cache holds only the latest object for
        // this key.
        if (file.exists()) {
            file.delete();
        }
        ObjectOutputStream oos = null;
        try {
            // The object must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException that is only printed here, so the caller
            // gets no sign that the write failed.
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(object);
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 取数据缓存
     */
    public static Object getData(Context context, int type, String tab) throws IllegalAccessException, InstantiationException {
        // Returns null when the file does not exist or when reading or deserializing fails,
        // because each exception is caught and printed and control falls through to the final
        // return null.
        XLog.e("GET == 数据缓存type:" + type);
        XLog.e("GET == 缓存tag:" + tab);

        File cacheDir = MyApplication.applicationContext.getCacheDir();
        File file;
        // The type mapping mirrors setData: 0 is shop_home, 1 is shop_other and anything else is
        // shop_child.
        if (type == 0) {
            String key = "shop_home" + tab;
            file = new File(cacheDir, key);
            XLog.e("获取当前缓存数据地址："+file);
            if (!file.exists()) {
                return null;
            }
            // try-with-resources closes both streams whether readObject returns or throws.
            try (FileInputStream fis = new FileInputStream(file);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                return ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (type == 1) {
            String key = "shop_other" + tab;
            file = new File(cacheDir, key);
            XLog.e("获取当前缓存数据地址："+file);
            if (!file.exists()) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(file);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                return ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            String key = "shop_child" + tab;
            file = new File(cacheDir, key);
            XLog.e("获取当前缓存数据地址："+file);
            if (!file.exists()) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(file);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                return ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
  //清理缓存
    public static void cleanCache(Context context,int type, String tag){
        File cacheDir = MyApplication.applicationContext.getCacheDir();
        File file = null;
        // Unlike setData and getData, only types 0, 1 and 2 pick a file here; any other type
        // leaves file null when it reaches cleanCustomCache.
        if (type == 0) {
            String key = "shop_home" + tag;
             file = new File(cacheDir, key);
        }
        else if(type == 1)
        {
            String key = "shop_other" + tag;
             file = new File(cacheDir, key);
        }
        else if(type == 2)
        {
            String key = "shop_child" + tag;
            file = new File(cacheDir, key);
        }
        DataCleanManager.cleanCustomCache(file);
    }
}
