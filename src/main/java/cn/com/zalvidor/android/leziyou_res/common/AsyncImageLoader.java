/*
 * Loads bitmaps from URLs off the main thread, keeping them in a byte-bounded in-memory LRU cache
 * backed by one disk file per URL. loadDrawable returns a cached bitmap at once, or returns null
 * and later delivers the result through ImageCallback on the calling thread's Handler; its work
 * runs on a five-thread pool, while loadWeiboDrawable starts a new thread per call. keys records
 * what addBitmapToMemoryCache inserted so clearBitmap can recycle those bitmaps. With isRect set,
 * images loaded by loadDrawable get rounded corners.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.Log;

import cn.net.inch.android.api.common.BaseFileUtil;
import cn.net.inch.android.api.common.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {
	private Activity context;
	/**
	 * Up to five loads run at once; further submissions wait in the pool's queue.
	 */
	ExecutorService pool = Executors.newFixedThreadPool(5);
	private LruCache<String, Bitmap> mMemoryCache;
	/**
	 * Keys added through addBitmapToMemoryCache, in insertion order; an entry the LRU later evicts
	 * stays listed here.
	 */
	private List<String> keys;
	private int memClass;
	private int cacheSize;
	/**
	 * 添加图片外框
	 */
	private boolean addPhotoFrame;
	/**是否切的凸圆角*/
	private Boolean isRect = false;
	public AsyncImageLoader(Activity context) {
		this.context = context;
		isRect = false;
		memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		// getMemoryClass is in megabytes, so a 64 MB class gives 1024 * 1024 * 64 / 8 = 8388608
		// bytes, one eighth of that limit.
		cacheSize = 1024 * 1024 * memClass / 8;
		keys = new ArrayList<String>();
		try {
			mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Weighs each entry by its pixel bytes, so the cache limit is a byte budget
					// rather than an entry count.
					return bitmap.getRowBytes() * bitmap.getHeight();
				}
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public AsyncImageLoader(Activity context, Boolean isRect) {
		this.context = context;
		this.isRect = isRect;
		memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		cacheSize = 1024 * 1024 * memClass / 8;
		keys = new ArrayList<String>();
		try {
			mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return bitmap.getRowBytes() * bitmap.getHeight();
				}
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		addPhotoFrame = false;
	}
	public boolean isAddPhotoFrame() {
		return addPhotoFrame;
	}
	public synchronized void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// Adds only when the key is absent from the cache, so an entry already present is neither
		// replaced nor listed twice.
		if (getBitmapFromMemCache(key) == null) {
			keys.add(key);
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}
	
	/**
	 * Only bitmaps listed in keys and still cached are recycled; they leave the cache, so a later
	 * load fetches them again.
	 */
	public synchronized void clearBitmap(){
		try {
			if(keys != null){
				for (String key : keys) {
					Bitmap bitmap = getBitmapFromMemCache(key);
					Log.w("cleanBitmap", key);
					if(bitmap != null && !bitmap.isRecycled())
						bitmap.recycle();
					mMemoryCache.remove(key);
				}
				keys.clear();
				System.gc();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setAddPhotoFrame(boolean addPhotoFrame) {
		this.addPhotoFrame = addPhotoFrame;
	}

	public Bitmap loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
		if (getBitmapFromMemCache(imageUrl) != null) {
			Bitmap bitmap = getBitmapFromMemCache(imageUrl);
			if (bitmap != null) {
				Log.w("缓存的bitmap", imageUrl);
				return bitmap;
			}
		}
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the UI thread; the callback then runs on that thread.
		final Handler handler = new Handler() {
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Bitmap) message.obj, imageUrl);
			}
		};
		pool.submit(new Runnable() {
			public void run() {
				Bitmap bitmap = loadImageFromUrl(imageUrl);
				if (bitmap != null) {
					Log.w("网络的bitmap", imageUrl);
					Message message = handler.obtainMessage(0, bitmap);
					// The callback is queued before the bitmap enters the cache; a load that
					// yields null produces no callback at all.
					handler.sendMessage(message);
					addBitmapToMemoryCache(imageUrl, bitmap);
				}
			}
		});
		return null;
	}

	public interface ImageCallback {
		public void imageLoaded(Bitmap bitmap, String imageUrl);
	}

	public Bitmap loadWeiboDrawable(final String imageUrl, final ImageCallback imageCallback) {
		final Handler handler = new Handler() {
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Bitmap) message.obj, imageUrl);
			}
		};
		new Thread() {
			public void run() {
				Bitmap bitmap = loadWeiboImageFromUrl(imageUrl);
				if (bitmap != null) {
					// Put straight into the cache without recording the key, so clearBitmap does
					// not recycle this bitmap unless the same URL was also added through
					// addBitmapToMemoryCache.
					mMemoryCache.put(imageUrl, bitmap);
					Message message = handler.obtainMessage(0, bitmap);
					handler.sendMessage(message);
				}
			}
		}.start();
		return null;
	}

	private Bitmap loadWeiboImageFromUrl(String url) {
		Bitmap bitmap = null;
		try {
			// Always calls BaseFileUtil.getWebBitmap with the URL and its disk path, with no
			// existing-file check here.
			File cacheFile = new File(PathManager.getImgLocalPath(url));
			String path = cacheFile.getPath();
			bitmap = BaseFileUtil.getWebBitmap(url, path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private Bitmap loadImageFromUrl(String url) {
		Bitmap bitmap = null;
		try {
			File cacheFile = new File(PathManager.getImgLocalPath(url));
			// A zero-length file is treated as missing and downloaded again.
			if (cacheFile.exists() && cacheFile.isFile() && cacheFile.length() > 0) {
				// 文件存在,直接加载
				Log.w("exit","true");
				bitmap = BitmapUtil.getBitmap(cacheFile.getPath());
			} else {
				// 下载图片
				BaseFileUtil.downloadForCache(url, PathManager.getImgLocalPath(url));
				// After the download only existence is checked, not length.
				if (cacheFile.exists() && cacheFile.isFile()) {
					bitmap = BitmapUtil.getBitmap(cacheFile.getPath());
					Log.w("exit","download true");
				}else{
					Log.w("exit","download false");
				}
			}
			if(!isRect){
				return bitmap;
			} else {
				if(bitmap == null){
					return null;
				}
				// The ARGB_8888 copy allows transparency: SRC_IN below keeps image pixels only
				// where the rounded rectangle was painted, so the 25px corners become transparent;
				// the source bitmap is then recycled and only roundBitmap is returned.
				Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888); // 创建个和输入等比的新图象
				Canvas canvas = new Canvas(roundBitmap);
				Paint paint = new Paint(); // 这里定义个画笔
				Rect rec = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); // 要画图的规则
				RectF rect = new RectF(rec);
				float cornerRadius = 25; // 要吧圆角的曲线的半径
				paint.setAntiAlias(true); // 启用防锯齿
				canvas.drawARGB(0, 0, 0, 0); // 画透明图
				paint.setColor(0xff424242); // 画块色块,为了下面更出效果用
				canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
				// 把这个色块置为凸出图样
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				// 最后画出来
				canvas.drawBitmap(bitmap, rec, rec, paint);
				if (!bitmap.isRecycled())
					bitmap.recycle();
				return roundBitmap;
			} 
		} catch (Exception e) {
			// Errors are printed and whatever bitmap was loaded so far, possibly null, is
			// returned.
			e.printStackTrace();
		}
		return bitmap;

	}
	/**
	 * 设置图片加载后的处理方式
	 * 
	 * @param originalImage
	 * @return
	 */
	private Bitmap ProcessBitmap(Bitmap originalImage) {
		if (isAddPhotoFrame())
			return AddPhotoFrame(originalImage);
		else
			return originalImage;
	}

	/**
	 * 图片边框的宽度
	 */
	int reflectionGap = 7;

	/**
	 * 为图片添加相框
	 * 
	 * @param originalImage
	 * @return
	 */
	private Bitmap AddPhotoFrame(Bitmap originalImage) {
		int frameWidth = originalImage.getWidth();
		int frameHeight = originalImage.getHeight();
		// Adds reflectionGap pixels on each side: a 100x80 image becomes 114x94, white around the
		// image drawn at (7, 7).
		Bitmap photoImage = Bitmap.createBitmap(frameWidth + (reflectionGap * 2), frameHeight + (reflectionGap * 2),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(photoImage);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(originalImage, reflectionGap, reflectionGap, null);
		return photoImage;
	}
}
