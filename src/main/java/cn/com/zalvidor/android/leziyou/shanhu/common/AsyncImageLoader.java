/*
 * Loads bitmaps by URL for an Activity, using a disk copy under PathManager's local path and an
 * in-memory LruCache sized to one eighth of the app's memory class. loadDrawable returns a cached
 * bitmap at once, or returns null and decodes on a five-thread pool. The result reaches the
 * callback through a Handler on the calling thread and is then cached. The isRect option rounds
 * corners, and clearBitmap recycles the cached entries whose keys were recorded.
 */
package cn.com.zalvidor.android.leziyou.shanhu.common;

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

/**
 * 異步加载图片工具类
 */
public class AsyncImageLoader {

	private Activity context;
	private LruCache<String, Bitmap> mMemoryCache;
	private boolean addPhotoFrame;
	private Boolean isRect=false;
	/**
	 * Keys added through addBitmapToMemoryCache, kept so clearBitmap can recycle them; bitmaps put
	 * directly by loadWeiboDrawable are not listed here.
	 */
	private List<String> keys;
	private int cacheSize;
	private int memClass;

	ExecutorService pool = Executors.newFixedThreadPool(5);

	public interface ImageCallback {
		public void imageLoaded(Bitmap bitmap, String imageUrl);
	}

	int reflectionGap = 7;

	public AsyncImageLoader(Activity context) {
		this.context = context;

		ActivityManager am = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE));
		memClass = am.getMemoryClass();
		// Cache budget in bytes: e.g. a memory class of 64 MB gives 1024*1024*64/8 = 8,388,608
		// bytes.
		cacheSize = 1024 * 1024 * memClass / 8;

		keys = new ArrayList<String>();
		try {
			mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Counts each bitmap by its pixel bytes, so the limit is a byte budget; e.g.
					// 100x100 at 4 bytes per pixel costs 400*100 = 40,000.
					return (bitmap.getRowBytes() * bitmap.getHeight());
				}
			};
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public AsyncImageLoader(Activity context,Boolean isRect) {
		this.context = context;
		// When true, loadImageFromUrl returns rounded-corner copies.
		this.isRect=isRect;

		ActivityManager am = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE));
		memClass = am.getMemoryClass();
		cacheSize = 1024 * 1024 * memClass / 8;

		keys = new ArrayList<String>();
		try {
			mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return (bitmap.getRowBytes() * bitmap.getHeight());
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
		// An existing entry is neither replaced nor listed again while it stays cached.
		if (getBitmapFromMemCache(key) == null) {
			keys.add(key);
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	/**
	 * Recycles and drops every bitmap still cached under a recorded key, so callers must not draw
	 * those bitmaps afterwards; a later load fetches them again.
	 */
	public synchronized void clearBitmap() {
		try {
			if (keys != null) {
				for (String key : keys) {
					Bitmap bm = getBitmapFromMemCache(key);
					Log.w("cleanBitmap", key);
					if (bm != null && !bm.isRecycled()) {
						bm.recycle();
					}
					// Removing each entry after recycling it keeps the cache from handing out
					// recycled bitmaps.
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

	public Bitmap loadDrawable(final String imageUrl,
			final ImageCallback imageCallback) {

		if (getBitmapFromMemCache(imageUrl) != null) {
			Bitmap bitmap = getBitmapFromMemCache(imageUrl);
			if (bitmap != null) {
				Log.w("缓存的bitmap", imageUrl);
				return bitmap;
			}
		}
		// The Handler binds to the calling thread's Looper, so this must be called on a thread
		// that has one, where the callback then runs.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				imageCallback.imageLoaded((Bitmap) msg.obj, imageUrl);
			}
		};
		pool.submit(new Runnable() {
			@Override
			public void run() {
				Bitmap image = loadImageFromUrl(imageUrl);
				// When loading fails nothing is sent, so the callback never fires for that
				// request.
				if (image != null) {
					Log.w("网络的bitmap", imageUrl);
					Message message = handler.obtainMessage(0, image);
					handler.sendMessage(message);
					addBitmapToMemoryCache(imageUrl, image);
				}
			}
		});

		// Null tells the caller that the bitmap will arrive through the callback.
		return null;
	}

	public Bitmap loadWeiboDrawable(final String imageUrl,
			final ImageCallback imageCallback) {
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				imageCallback.imageLoaded((Bitmap) msg.obj, imageUrl);
			}
		};
		// Each call starts its own thread and does not consult the cache first.
		Thread t = new Thread() {
			public void run() {
				Bitmap image = loadWeiboImageFromUrl(imageUrl);
				if (image != null) {
					mMemoryCache.put(imageUrl, image);
					Message message = handler.obtainMessage(0, image);
					handler.sendMessage(message);
				}
			}
		};
		t.start();
		return null;
	}

	private Bitmap loadWeiboImageFromUrl(String url) {
		Bitmap bm = null;
		try {
			File file = new File(PathManager.getImgLocalPath(url));
			bm = BaseFileUtil.getWebBitmap(url, file.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}

	private Bitmap loadImageFromUrl(String url) {
		Bitmap bm = null;
		try {
			
			File file = new File(PathManager.getImgLocalPath(url));

			// A non-empty local file is decoded directly; otherwise the URL is downloaded to that
			// path and decoded if a file now exists.
			if (file.exists() && file.isFile() && file.length() > 0) {
				Log.w("exit", "true");
				bm = BitmapUtil.getBitmap(file.getPath());
			} else {
				BaseFileUtil.downloadForCache(url, PathManager.getImgLocalPath(url));
				if (file.exists() && file.isFile()) {
					bm = BitmapUtil.getBitmap(file.getPath());
					Log.w("exit", "download true");
				} else {
					Log.w("exit", "download false");
				}
			}
			// Without isRect the decoded bitmap, possibly null, is returned as it is.
			if(!isRect){
			return bm;
			}else{
			if (bm==null) {
				return null;
			}else{
			// 圆角处理
			Bitmap output = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint();
			Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
			RectF rectF = new RectF(rect);
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xff424242);
			// Draws an opaque rounded rectangle with a 25 px radius; SRC_IN then keeps the image
			// only where that shape was drawn, so the corners stay transparent.
			canvas.drawRoundRect(rectF, 25f, 25f, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bm, rect, rect, paint);
			// The source is recycled once it is copied, so only the rounded output survives.
			if (!bm.isRecycled()) {
				bm.recycle();
			}
			return output;
			}
		 }
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception; bm then holds whatever was decoded before it was
		// thrown, or null.
		return bm;
	}

	private Bitmap processBitmap(Bitmap bitmap) {
		// Returns the same bitmap unless addPhotoFrame is set.
		if (isAddPhotoFrame()) {
			return addPhotoFrame(bitmap);
		}
		return bitmap;
	}

	private Bitmap addPhotoFrame(Bitmap originalImage) {
		int width = originalImage.getWidth();
		int height = originalImage.getHeight();

		// Adds a white border of reflectionGap (7 px) on each side; e.g. 100x80 becomes 114x94
		// with the image drawn at (7, 7).
		final Bitmap photoImage = Bitmap.createBitmap(reflectionGap * 2 + width,
				reflectionGap * 2 + height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(photoImage);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(originalImage, reflectionGap, reflectionGap, null);

		return photoImage;
	}
}
