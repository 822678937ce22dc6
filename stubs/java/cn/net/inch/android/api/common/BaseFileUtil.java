// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.common;

import android.graphics.Bitmap;

import cn.net.inch.android.api.protocol.http.HttpProtocol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads files into a local cache. Requests go to the server of the mapi.server setting (see
 * HttpProtocol.toServer).
 */
public class BaseFileUtil {

	/**
	 * Downloads the image into localPath unless it is cached there, and decodes it.
	 */
	public static Bitmap getWebBitmap(String url, String localPath) throws IOException {
		downloadForCache(url, localPath);
		return BitmapUtil.getBitmap(localPath);
	}

	/**
	 * Does nothing when localPath already holds a non-empty file. The bytes go to a temp file of
	 * this download's own in the same folder first, which is renamed once the download is
	 * complete; when another download of the same file got there first, its file is kept.
	 */
	public static void downloadForCache(String url, String localPath) throws IOException {
		File localFile = new File(localPath);
		if (localFile.isFile() && localFile.length() > 0)
			return;
		File dir = localFile.getAbsoluteFile().getParentFile();
		dir.mkdirs();
		File tempFile = File.createTempFile(localFile.getName(), ".temp", dir);
		HttpURLConnection conn = (HttpURLConnection) new URL(HttpProtocol.toServer(url))
				.openConnection();
		conn.setConnectTimeout(HttpProtocol.TIMEOUT);
		conn.setReadTimeout(HttpProtocol.TIMEOUT);
		try {
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300)
				throw new IOException("HTTP " + code + " for " + url);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tempFile);
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
			} finally {
				out.close();
				in.close();
			}
		} catch (IOException e) {
			tempFile.delete();
			throw e;
		} finally {
			conn.disconnect();
		}
		if (!tempFile.renameTo(localFile)) {
			tempFile.delete();
			if (!localFile.isFile() || localFile.length() == 0)
				throw new IOException("cannot write " + localPath);
		}
	}
}
