/*
 * Keeps string values under string keys in two layers, an in-memory LRU map sized in bytes and a
 * DiskLruCache directory, behind one lazily created shared instance. Each key is first turned into
 * a derived key with CacheUtil.hashKeyForDisk, and that same derived key is used in both layers.
 * Writes go to memory and then to disk with a flush, while reads try memory first and copy a disk
 * hit back into memory. After deleteDiskCache the disk layer stays unset until
 * toggleAccountDiskCache opens it again, and in the meantime disk reads find nothing.
 */
package com.dratelor.mix.util;

import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.dratelor.base.utils.CommonUtil;
import com.dratelor.base.utils.MyLog;
import com.dratelor.mix.modularization.MainApplicationLogic;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * @see CacheManager
 * 管理app数据缓存的类。
 * <p>
 * {@link #setCacheData(String, String)} 元素向缓存中添加
 * 被缓存的元素总是有一个在内存占用量以字节为单位。这个方法用于确定当前内存缓存大小是否超过了设置的最大值，一旦超过，cache里较少使用的元素将被移除。
 * <p>
 * 这个类同时把数据缓存到磁盘中。
 */

public class CacheManager {

    /**
     * 为本项目而设定的默认磁盘缓存大小
     */
    private static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 10;
    /**
     * 为本项目而设定的默认的内存缓存大小
     */
    private static final int DEFAULT_MEMORY_CACHE_SIZE = 1024 * 2;

    private static final String TAG = "CacheManager";

    /**
     * 数据内存缓存
     */
    private LruCache<String, String> mMemoryCache;
    /**
     * 数据磁盘缓存
     */
    private DiskLruCache mDiskLruCache;

    /**
     * 单例内部类
     */
    private static class SingletonLoader {
        /**
         * Created on the first call to getInstance, because the holder class is only loaded then;
         * JVM class initialisation makes this happen once even across threads.
         */
        private static final CacheManager INSTANCE = new CacheManager();
    }

    /**
     * 获取管理器实例--单例模式
     * @see CacheManager
     */
    public static CacheManager getInstance() {
        return SingletonLoader.INSTANCE;
    }

    /**
     * 构造器私有化
     * @see CacheManager
     */
    private CacheManager() {
        // 获取程序最大可用内存的1/16，以字节为单位，最少2M
        int maxMemory = ((int) Runtime.getRuntime().maxMemory() / 16);
        // Floor of 2 MiB (2,097,152 bytes): with a 16 MiB heap, 1/16 is 1 MiB, so the limit is
        // raised to 2 MiB; with a 64 MiB heap it stays at 4 MiB.
        if (maxMemory < 1024 * 1024 * 2) {
            maxMemory = 1024 * 1024 * 2;
        }
        mMemoryCache = new LruCache<String, String>(maxMemory) {
            @Override
            protected int sizeOf(String key, String value) {
                // Entry size is the key's byte length plus the value's in the platform default
                // charset, so the limit counts bytes, not entries; key "k1" with value "hello"
                // costs 2 + 5 = 7.
                return (key.getBytes().length + value.getBytes().length);
            }
        };

        // 初始化DiskLruCache磁盘缓存实例
        try {
            File diskCache = CommonUtil.getDiskCacheDir(MainApplicationLogic.getInstance
                    ().getApplication());
            // The directory is created if absent before opening; an IOException from open is only
            // printed, which leaves mDiskLruCache null so later disk reads return nothing.
            if (!diskCache.exists()) {
                diskCache.mkdirs();
            }
            // 磁盘缓存最大字节数
            long maxStorage = DEFAULT_DISK_CACHE_SIZE * 1024;
            // Limit is 10 * 1024 * 1024 = 10,485,760 bytes with one value per entry, which is why
            // reads use index 0; DiskLruCache discards entries written under a different app
            // version.
            mDiskLruCache = DiskLruCache.open(diskCache, CommonUtil.getAppVersion(), 1,
                    maxStorage);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /********************************** 设置Cache数据 **********************************/

    /**
     * 设置缓存数据
     *
     * @param key
     * @param data
     */
    public void setCacheData(String key, final String data) {
        // A null or empty key or data is ignored, so an empty string is never stored; reads
        // likewise treat an empty value as a miss.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(data)) {
            return;
        }

        // Both layers use the derived key, so callers pass the original key to every public method
        // here.
        String md5Key = CacheUtil.hashKeyForDisk(key);
        /** 存储到内存缓存中*/
        putDataToMemoryCache(md5Key, data);

        /** 存储到磁盘缓存中*/
        putDataToDiskCache(md5Key, data);
    }

    /********************************** 获取Cache数据 **********************************/

    /**
     * 获取缓存数据，先查内存，再查磁盘
     *
     * @param key
     * @return
     */
    public String getCacheData(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String md5Key = CacheUtil.hashKeyForDisk(key);

        /** 从内存中取出数据*/
        String data = mMemoryCache.get(md5Key);
        if (TextUtils.isEmpty(data)) { //若内存中无数据，则从磁盘中获取
            try {
                /* 从磁盘中取出数据*/
                String diskData = null;
                // With no open disk cache, after a failed open or after deleteDiskCache, this
                // counts as a miss and the method returns null.
                DiskLruCache.Snapshot snapShot = mDiskLruCache == null ? null : mDiskLruCache.get(md5Key);

                if (snapShot != null) {
                    diskData = snapShot.getString(0);
                }

                // A disk hit is copied into memory so the next read for this key is served from
                // memory.
                if (!TextUtils.isEmpty(diskData)) {
                    MyLog.v(TAG, "Read data from DiskCache");
                    data = diskData;
                    //从磁盘中获取数据后，将其放入到内存中
                    putDataToMemoryCache(md5Key, data);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            MyLog.v(TAG, "Read data from MemoryCache");
        }
        return data;
    }

    /********************************** 工具函数 **********************************/

    /**
     * 存储数据到内存缓存中，存在则先移除后存入
     *
     * @param key  键key
     * @param data 值data
     */
    private void putDataToMemoryCache(String key, String data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // An existing entry is removed before the new value goes in; either way the key ends up
        // holding the latest value, with its size counted anew.
        if (mMemoryCache.get(key) == null) {
            mMemoryCache.put(key, data);
        } else {
            mMemoryCache.remove(key);
            mMemoryCache.put(key, data);
        }
    }

    /**
     * 存储数据到磁盘缓存中
     *
     * @param key  键
     * @param data 值
     */
    private void putDataToDiskCache(String key, String data) {
        DiskLruCache.Editor editor = null;
        try {
            // Any exception from edit, set, commit or the flush, including when no disk cache is
            // open, is printed and swallowed, so the value may then live only in memory.
            editor = mDiskLruCache.edit(key);
            editor.set(0, data);
            editor.commit();
            flushCache();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 将磁盘缓存写入文件
     */
    public void flushCache() {
        // Does nothing while no disk cache is open.
        if (mDiskLruCache != null) {
            try {
                mDiskLruCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 删除内存和磁盘中的缓存
     */
    public void removeCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        key = CacheUtil.hashKeyForDisk(key);

        // 删除内存中的缓存
        String memData = mMemoryCache.get(key);
        // Only a non-empty value is removed; since empty values are never stored, this covers
        // every stored entry.
        if (!TextUtils.isEmpty(memData)) {
            mMemoryCache.remove(key);
            MyLog.v(TAG, "Remove cache from MemoryCache");
        }
        // 删除磁盘中的缓存
        try {

            String diskData = null;
            // The entry is read first and removed only when it holds a non-empty value; when the
            // disk cache is unset, nothing on disk is touched.
            DiskLruCache.Snapshot snapShot = mDiskLruCache == null ? null : mDiskLruCache.get(key);
            if (snapShot != null) {
                diskData = snapShot.getString(0);
            }

            if (!TextUtils.isEmpty(diskData)) {
                mDiskLruCache.remove(key);
                MyLog.v(TAG, "Remove cache from DiskCache");
            }
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e(TAG, "Remove cache from DiskCache, Failed");
        }

    }

    /**
     * 删除内存中的缓存
     */
    public void removeMemoryCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        key = CacheUtil.hashKeyForDisk(key);
        // 删除内存中的缓存
        String memData = mMemoryCache.get(key);
        if (!TextUtils.isEmpty(memData)) {
            mMemoryCache.remove(key);
            MyLog.v(TAG, "Remove cache from MemoryCache");
        }
    }

    /**
     * 删除磁盘中的缓存
     */
    public void removeDiskCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        key = CacheUtil.hashKeyForDisk(key);
        try {
            String diskData = null;
            DiskLruCache.Snapshot snapShot = mDiskLruCache == null ? null : mDiskLruCache.get(key);
            if (snapShot != null) {
                diskData = snapShot.getString(0);
            }

            if (!TextUtils.isEmpty(diskData)) {
                mDiskLruCache.remove(key);
                MyLog.v(TAG, "Remove cache from DiskCache");
            }
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e(TAG, "Remove cache from DiskCache, Failed");
        }
    }


    /**
     * 清空内存和磁盘中所有的缓存
     */
    public void deleteCache() {
        deleteMemoryCache();
        deleteDiskCache();
    }

    /**
     * 清除本地内存
     * <p>
     * 1.删除内存中缓存的列表数据
     */
    public void deleteMemoryCache() {
        // evictAll is skipped when the map is null or already empty, and the success line is
        // logged either way.
        if (mMemoryCache != null && mMemoryCache.size() > 0) {
            mMemoryCache.evictAll();
        }
        MyLog.v(TAG, "deleteMemoryCache success.");
    }

    /**
     * 清除本地磁盘
     * <p>
     * 1.删除磁盘中缓存的数据
     */
    public void deleteDiskCache() {
        // 删除磁盘中的缓存
        try {
            //删除该本地磁盘缓存
            if (mDiskLruCache != null) {
                // delete closes the cache and removes its files, so this instance can't be used
                // again.
                mDiskLruCache.delete();
            }
            MyLog.v(TAG, "deleteDiskCache success.");
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e(TAG, "deleteDiskCache failed.");
        }
        // The deleted cache is closed; it stays unset until toggleAccountDiskCache reopens it.
        mDiskLruCache = null;
    }

    /**
     * 切换账号，重新加载缓存的磁盘
     * <p>
     * 重新打开本地磁盘缓存
     */
    public void toggleAccountDiskCache() {
        // Opens the disk cache again with the same directory, app version and 10,485,760-byte
        // limit as the constructor, and must run after deleteDiskCache before disk reads and
        // writes work again; on IOException the field keeps its previous value.
        try {
            // 初始化DiskLruCache实例器
            File diskCache = CommonUtil.getDiskCacheDir(MainApplicationLogic.getInstance
                    ().getApplication());
            if (!diskCache.exists()) {
                diskCache.mkdirs();
            }
            long maxStorage = DEFAULT_DISK_CACHE_SIZE * 1024;
            mDiskLruCache = DiskLruCache.open(diskCache, CommonUtil.getAppVersion(), 1,
                    maxStorage);
            MyLog.v(TAG, "toggleAccountDiskCache success.");
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e(TAG, "toggleAccountDiskCache failed.");
        }
    }

}
