/*
 * Two-level bitmap cache: an in-memory LruCache sized to an eighth of the heap, backed by a 10 MB
 * DiskLruCache in the app cache directory. put stores a bitmap in memory at once and writes it to
 * disk on a new thread. get checks memory first, then disk, and copies a disk hit into memory.
 * Disk entries are stored under StringUtils.hashKeyForDisk of the key on both write and read, so
 * callers pass the same plain key to put and get. One instance is shared through getInstance.
 */
package com.sysanex.decoration.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.sysanex.decoration.MyApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCache {
	private static ImageCache imageCache=null;
	private LruCache<String, Bitmap> mLruCache=null;
	private DiskLruCache mDiskLruCache=null;
	
	private ImageCache(){
		//初始化内存缓存
		long maxMemory =Runtime.getRuntime().maxMemory();
		// Capacity is in bytes because sizeOf returns bytes, so a 256 MB max heap gives a 32 MB
		// memory cache.
		mLruCache=new LruCache<String, Bitmap>((int) (maxMemory/8)){
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Each bitmap is weighed as row bytes times height; a 100×100 ARGB_8888 bitmap
				// counts 400 × 100 = 40,000 bytes.
				return value.getRowBytes()*value.getHeight();
			}
		};
		
		
		//初始化磁盘缓存
		try {
			File dir = new File(MyApplication.getContext().getCacheDir(),"ImageDetailCache");
			if(!dir.exists()){
				dir.mkdirs();
			}
			// Each entry holds one value, which is why index 0 is used on both write and read;
			// total disk size is 10 MB.
			mDiskLruCache = DiskLruCache.open(dir,StringUtils.getAppVersion(MyApplication.getContext()),1, 10*1024*1024);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public synchronized static ImageCache getInstance()
	{
		if (imageCache==null) {
			imageCache=new ImageCache();
		}
		return imageCache;
	}
	
	/**添加图片的内存缓存
	 * @param keyStr
	 * @param value
	 */
	private void putLruCache(String keyStr, Bitmap value) { 
		try {
			mLruCache.put(keyStr, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
    }
	
	/**添加图片的磁盘缓存
	 * @param keyStr
	 * @param value
	 */
	private void putDiskLruCache(final String keyStr, final Bitmap value) { 
        new Thread(new Runnable() {
			@Override
			public void run() {
				UtilsLog.i("str", "缓存走了没");
				try {
					String key = StringUtils.hashKeyForDisk(keyStr);
					DiskLruCache.Editor edit = mDiskLruCache.edit(key);
					// In DiskLruCache, edit returns null while another edit of the same entry is
					// open, and then this write is skipped.
					if (edit!=null) {
						OutputStream newOutputStream = edit.newOutputStream(0);
						boolean cacheTodisk = FileUtils.cacheTodisk(FileUtils.BitmapToInputStream(value), newOutputStream);
						// Only a complete write is committed; abort discards a partial one so
						// readers never see it.
						if (cacheTodisk) {
							edit.commit();
						}else {
							edit.abort();
						}
					}
					mDiskLruCache.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}).start();
    }	
	
	/**获取内存缓存
	 * @param key
	 * @return 内存缓存的Bitmap图片
	 */
	private Bitmap getLruCache(String key) {
		Bitmap bitmap = null;
		try {
			bitmap = mLruCache.get(key); 
		} catch (Exception e) {
			e.printStackTrace();
		}
        return bitmap;
    }
	
	/**获取磁盘缓存
	 * @param key
	 * @return 磁盘缓存的Bitmap图片，缓存没有就返回 null
	 */
	private Bitmap getDiskLruCache(String key) {
		Bitmap bitmap = null;
		try {
			key = StringUtils.hashKeyForDisk(key);
			DiskLruCache.Snapshot snapShot = mDiskLruCache.get(key);
			if (snapShot!=null) {
				InputStream is = snapShot.getInputStream(0);
				bitmap = BitmapFactory.decodeStream(is);
				snapShot.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
        return bitmap;
    }
	
	public void put(String key,Bitmap value){
		//加入内存缓存
		putLruCache(key, value);
		//加入磁盘缓存
		putDiskLruCache(key, value);
	}
	
	public Bitmap get(String key){
		Bitmap bitmap = null;
		
		//获取内存缓存，如果没有就获取磁盘中的缓存
		bitmap = getLruCache(key);
		if (bitmap==null) {
			bitmap = getDiskLruCache(key);
			// On a disk miss bitmap is null; LruCache throws on null values and putLruCache
			// catches that, so nothing is stored.
			putLruCache(key, bitmap);
		}
		
		return bitmap;
	}
}
