/*
 * Static helpers for local files and network downloads. The class has no fields, so its methods
 * share no state. Several methods stream a URL into a local file: a plain copy, one that checks
 * the saved length, one that drives a ProgressBar, one that writes through a ".temp" file for
 * caching, and down4continue, which first asks getRemoteFileSize for the length and then resumes
 * with an HTTP Range request. The audio path helpers build on getAppRootPath. The other methods
 * read, append, copy and recursively delete files, decode bitmaps, and build time and ID strings.
 */
package cn.com.zalvidor.android.leziyou.shanhu.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FileUtil {
	/**
	 * 
	 * @param downloadUrl
	 * @param localFilePath
	 * @return
	 * @throws IOException
	 */
	public static boolean download(String downloadUrl,String localFilePath,String fileLength) throws IOException {
		// Downloads like the two-argument overload, then reports whether the saved byte count
		// matches the expected length given as text.
		File localFile = new File(localFilePath);
			URL url;
			try {
				url = new URL(downloadUrl);
				URLConnection conn = url.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream iStream = conn.getInputStream();
				// Reaching the else branch means there is a readable stream, so the target's
				// folders and file are created only once the connection has succeeded.
				if (iStream == null)
					throw new RuntimeException("stream is null");
				else {
					// mkdirs creates every missing ancestor, so a nested path such as
					// root/a/b/file works even when root/a does not exist yet.
					if (!localFile.getParentFile().exists()) {
						localFile.getParentFile().mkdirs();
					}

					if (!localFile.exists()) {
						localFile.createNewFile();
					}

					// Opening without append truncates any earlier content, so an old file is
					// fully replaced.
					FileOutputStream oStream = new FileOutputStream(localFile);
					byte[] buffer = new byte[512];
					int bufferLength = 0;
					// The loop stops when read returns -1 at end of stream; a zero-length read
					// would also end it.
					while ((bufferLength = iStream.read(buffer)) > 0) {
						oStream.write(buffer, 0, bufferLength);
					}
					oStream.close();
					iStream.close();
				}
			} catch (IOException ex) {
				// On an I/O failure the partly written file is removed before the exception is
				// passed on, so no truncated file stays at the target path.
				if (localFile.exists()) {
					localFile.delete();
				}
				throw ex;
			}
			// The sizes are compared as decimal strings. For example, a 2048-byte file with
			// fileLength " 2048 " returns true, while "2048.0" returns false.
			return Long.toString(localFile.length()).equals(fileLength.trim());
		
	}
	/**
	 * 
	 * @param downloadUrl
	 * @param localFilePath
	 * @throws IOException
	 */
	public static void download(String downloadUrl,String localFilePath) throws IOException {
		// Streams the URL into localFilePath, overwriting any existing file. On an IOException it
		// deletes the file and rethrows.
		File localFile = new File(localFilePath);
			URL url;
			try {
				url = new URL(downloadUrl);
				URLConnection conn = url.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream iStream = conn.getInputStream();
				if (iStream == null)
					throw new RuntimeException("stream is null");
				else {
					if (!localFile.getParentFile().exists()) {
						localFile.getParentFile().mkdirs();
					}

					if (!localFile.exists()) {
						localFile.createNewFile();
					}

					FileOutputStream oStream = new FileOutputStream(localFile);
					byte[] buffer = new byte[512];
					int bufferLength = 0;
					while ((bufferLength = iStream.read(buffer)) > 0) {
						oStream.write(buffer, 0, bufferLength);
					}
					oStream.close();
					iStream.close();
				}
			} catch (IOException ex) {
				if (localFile.exists()) {
					localFile.delete();
				}
				throw ex;
			}
		
	}
	
	/**
	 * 
	 * @param downloadUrl
	 * @param localFilePath
	 * @throws IOException
	 */
	public static void downloadForCache(String downloadUrl, String localFilePath)
			throws IOException {
		URL url = new URL(downloadUrl);
		File localFile = new File(localFilePath);
		Log.w("local",localFilePath+"存在否："+localFile.exists());
		// An existing non-empty regular file counts as already cached, so no network request is
		// made. A zero-byte file is downloaded again.
		if ((localFile.exists() && localFile.isFile() && localFile.length() > 0)) {
			return;
		}
		// Bytes go to a sibling ".temp" file first, so the final name only ever appears for a
		// finished download.
		File tempFile = new File(localFilePath + ".temp");
		try {
			URLConnection conn = url.openConnection();
			conn.setDoInput(true);
			conn.connect();	
			InputStream iStream = conn.getInputStream(); 
			if (iStream == null) {
				throw new RuntimeException("stream is null");
			} else {
				if (!tempFile.getParentFile().exists()) {
					tempFile.getParentFile().mkdirs();
				}

				tempFile.createNewFile();
				FileOutputStream oStream = new FileOutputStream(tempFile);
				byte[] buffer = new byte[1024];
				int bufferLength = 0;
				while ((bufferLength = iStream.read(buffer)) > 0) {
					oStream.write(buffer, 0, bufferLength);
					}
				oStream.close();
				iStream.close();
			// The rename publishes the completed file. Its result is only logged.
			if(tempFile.renameTo(localFile))
			{
				Log.w("reName","true");
			}
			}
		} catch (IOException ex) {
			// Only the temp file is removed on failure, so an earlier cached file at the final
			// path is never touched here.
			if (tempFile.exists()) {
				tempFile.delete();
			}
			throw ex;
		}
	}
	

	/**
	 * @param downloadUrl
	 * @param localFilePath
	 * @throws IOException 
	 */
	public static void download(String downloadUrl, String localFilePath,ProgressBar progressBar)
			throws IOException {
		// Like the plain download, but updates the given ProgressBar after each chunk with the
		// running byte count.
		URL url = new URL(downloadUrl);
		File localFile = new File(localFilePath);
		long totalSize;
		long downloadedSize = 0;

		try {
			URLConnection conn = url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream iStream = conn.getInputStream(); 
			// getContentLength returns -1 when the server sends no length, and that value becomes
			// the bar's maximum.
			totalSize=conn.getContentLength();
			if (iStream == null) { 
				throw new RuntimeException("stream is null");
			} else {
				if (!localFile.getParentFile().exists()) {
					localFile.getParentFile().mkdirs();
				}

				if (!localFile.exists()) {
					localFile.createNewFile();
				}

				FileOutputStream oStream = new FileOutputStream(localFile);
				byte[] buffer = new byte[1024];
				int bufferLength = 0;
				// The long length is cast to int for the ProgressBar, which takes int values.
				progressBar.setMax((int) totalSize);
				progressBar.setProgress(0);
				Log.w("totalSize", totalSize+"");	
				while ((bufferLength = iStream.read(buffer)) > 0) {
					oStream.write(buffer, 0, bufferLength);
					downloadedSize+=bufferLength;
					progressBar.setProgress((int) (downloadedSize));
				}
				oStream.close();
				iStream.close();
			}
		} catch (IOException ex) {
			if (localFile.exists()) {
				localFile.delete();
			}
			throw ex;
		}

	}
	
	public static String getAppRootPath() {
		// With external storage mounted the result is "<external dir>/shanhu-android/", otherwise
		// a relative path under "cn.com.zalvidor.android.leziyou.shanhu-android". It always ends
		// with a separator so callers append names directly.
		String sdcardState = Environment.getExternalStorageState();
		String sdcardPathDir = "cn.com.zalvidor.android.leziyou.shanhu-android";
		if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
			sdcardPathDir = Environment.getExternalStorageDirectory().getPath();
		}

		sdcardPathDir += File.separator + "shanhu-android" + File.separator;
		return sdcardPathDir;
	}

	/**
	 * Returns the "audio" folder under getAppRootPath, ending with a separator.
	 */
	public static String getAduioPath() {
		String sdcardPathDir = getAppRootPath()
				+ "audio" + File.separator;
		Log.w("audioPath:", sdcardPathDir);
		return sdcardPathDir;
	}

	public static String getAudioPath(String url) {
		String audioPath=getAduioPath();
		if(url!=null&&url.lastIndexOf("/")>-1)
		{
			audioPath+=url.substring(url.lastIndexOf("/")+1);
		}
		Log.w("audioPath", audioPath);
		return audioPath;
	}

	public static void installApk(String pathName, Activity activity) {
		// FLAG_ACTIVITY_NEW_TASK lets the viewer start in its own task.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		String type = null;
		// 设置intent的data和Type属性。
		String ext = pathName.substring(
				pathName.lastIndexOf(".") + 1, pathName.length()).toLowerCase();
		// The extension is the lower-cased text after the last dot, so "x.APK" matches. A name
		// without a dot is compared whole.
		if (ext.equals("apk")) {
			type = "application/vnd.android.package-archive";
		}
		// Only the apk extension gets a MIME type. Anything else shows a toast instead of starting
		// an activity.
		if (type != null) {
			intent.setDataAndType(Uri.fromFile(new File(pathName)), type);
			activity.startActivity(intent);
		}
		else {
			Toast.makeText(activity, "未找到更新文件", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Appends msg to the named file under the app root, creating the file if needed. Any exception
	 * is swallowed, so callers get no signal of failure.
	 */
	public static void writeMessage(String name,String msg)
	{
		
		try {
			String path=FileUtil.getAppRootPath();
			File newFile=new File(path+name);
			if(!newFile.exists())
			{
				newFile.createNewFile();
			}
			// The true flag opens the writer in append mode, so each call adds to the end of the
			// file.
			FileWriter fileWriter=new FileWriter(newFile,true);
		     fileWriter.write(msg);
		     fileWriter.close();
		} catch (Exception e) {
		}
	
	}
	
	/**
	 * Returns the whole file as one string and throws if the file does not exist.
	 */
	public static String read(String file) throws Exception{
		StringBuffer sb = new StringBuffer();
		File f=new File(file);
		if(!f.exists()){
			throw new Exception("读取文件:文件不存\ufffd?file:"+file);
		}
		FileInputStream fileInput=null;
		InputStreamReader streamReader=null;
		BufferedReader reader =null;
		try {
			
			fileInput=new FileInputStream(f);
			streamReader=new InputStreamReader(fileInput);
			reader=new BufferedReader(streamReader);
			
			String s;
			// readLine strips line breaks and none are added back, so a file holding "a", newline,
			// "b" yields "ab".
			while ((s = reader.readLine()) != null) {
			  sb.append(s);
			}
		} catch (Exception e) {
			// A read error is printed rather than thrown, so the caller gets whatever text was
			// read before it.
			e.printStackTrace();
		}finally{
			if(reader!=null){reader.close();}  
			if(streamReader!=null){streamReader.close();}  
			if(fileInput!=null){fileInput.close();}
		}
  
		return sb.toString();
	}

/**
 * Copies a file or a whole folder tree into objFolderFile, creating that folder if needed. A
 * missing source does nothing.
 */
public static void copy(File resFile,File objFolderFile) throws IOException{
	if(resFile.exists()){
		if(!objFolderFile.exists())
			objFolderFile.mkdirs();
		if(resFile.isFile()){
			// A file keeps its name inside the target folder, and an existing file of that name is
			// overwritten.
			File objFile = new File(objFolderFile.getPath()+File.separator+resFile.getName());
			InputStream ins = new FileInputStream(resFile);
			FileOutputStream outs = new FileOutputStream(objFile);
			byte[] buffer = new byte[1024*512];
			int length=0;
			while((length=ins.read(buffer))!=-1){
				outs.write(buffer, 0, length);
			}
			ins.close();
			outs.flush();
			outs.close();
		}else{
			// A folder is recreated by name under the target, and each child is copied into it by
			// recursion. For example, copying dir d into t gives t/d/... .
			String objFolder = objFolderFile.getPath()+File.separator+resFile.getName();
			File targetFolderFile = new File(objFolder);
			targetFolderFile.mkdirs();
			for(File child:resFile.listFiles()){
				copy(child, new File(objFolder));
			}
		}
	}

}
/**
 * 读取本地图片
 */
 public static Bitmap getLoacalBitmap(String url) {  
     try {  
          // Returns null when the file is missing, and also returns whatever decodeStream gives
          // for data it cannot decode.
          FileInputStream fis = new FileInputStream(url);  
          return BitmapFactory.decodeStream(fis);          
     } catch (FileNotFoundException e) {  
          e.printStackTrace();  
          return null;  
     }  
}  


 
 
 /** 
  * 删除文件，可以是单个文件或文件夹
  * @param file 
  */ 
 public static void deleteFile(File file) 
 { 
     // Deletes a file, or a folder and everything under it. A missing path only prints a message.
     if(file.exists()) 
     { 
         if(file.isFile()) 
         { 
             file.delete(); 
         } 
         else if(file.isDirectory()) 
         { 
             // Children are deleted depth-first, so a folder is empty by the time its own delete
             // runs; a non-empty folder cannot be deleted directly.
             File files[] = file.listFiles(); 
             for(int i=0;i<files.length;i++) 
             { 
                     deleteFile(files[i]); 
             } 
         } 
         // This one call deletes either the plain file or the now-empty folder.
         file.delete(); 
     } 
     else 
     { 
         System.out.println("\ufffd?\ufffd\ufffd除的文件不存在！"+'\n'); 
     } 
 } 

 
 
 /**
  * Returns the server's Content-Length. This is -1 when the length is unknown and 0 when the
  * request throws.
  */
 public static int getRemoteFileSize(String urlString) {  
	 int size=0;
	 try {   
		HttpURLConnection conn =(HttpURLConnection)new URL(urlString).openConnection();   
		 size=conn.getContentLength();
		conn.disconnect();
	} catch (Exception e) {
		e.printStackTrace();
		}   
	return size;  
	}  
 
 /**
  * Resumes or starts a download. The local length gives the resume offset, which is sent as an
  * HTTP Range header, and bytes are written at that offset through a RandomAccessFile.
  */
 public static void down4continue(String downloadUrl, String savePathAndFile,ProgressBar progressBar) throws Exception {  
	 	Log.w("Url", downloadUrl);
       long nPos = 0;        //开始位置  
       File saveFile = new File(savePathAndFile);  
       long download=0;
       
       if(!saveFile.getParentFile().exists())
       {
    	   saveFile.getParentFile().mkdirs();
       }
       
       if(!saveFile.exists()){  
       saveFile.createNewFile();  
       }  
       else 
       {
	       // An existing file's length counts as bytes already downloaded.
	       download=saveFile.length();
       }
       
       int size=getRemoteFileSize(downloadUrl);
       long nFileLength = size; //记录文件大小  
       // The transfer resumes only for a non-empty partial file shorter than the remote size. For
       // example, with 4000 of 10000 bytes saved, the request asks for "bytes=4000-". A remote
       // size of 0 or -1 keeps the offset at 0.
       if(download<size&&download!=0)
       {
	       nPos=download;
	        Log.w("downLoad", "文件續傳");
       }
       
       URL url = new URL(downloadUrl);  
       HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();  
		httpConnection.setRequestProperty("User-Agent", "NetFox");  
		// An offset of 0 requests "bytes=0-", which is the whole file.
		String range = "bytes=" + nPos + "-";  
		httpConnection.setRequestProperty("RANGE", range);   
		InputStream input = httpConnection.getInputStream();   
		// A server that ignores the range sends the whole file, which is then written from the start.
		if (httpConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
			nPos = 0;
			download = 0;
		}
		// Mode "rw" opens the existing file without truncating it, so the seek below can continue
		// after the bytes already saved.
		RandomAccessFile oSavedFile = new RandomAccessFile(savePathAndFile, "rw");  
		Log.w("totalsize", size+"");	
		// Writes start at nPos, which is 4000 in the resume example, or 0 after a full response.
		oSavedFile.seek(nPos);

       byte[] b = new byte[1024];  
       int nRead;
       
       // With a bar, progress starts at the bytes already saved and its maximum is the remote
       // size, so a resumed bar begins part-filled.
       if(progressBar!=null)
       {
    	   progressBar.setMax((int)nFileLength);
    	   progressBar.setProgress((int)download);
	       while ((nRead = input.read(b, 0, 1024)) > 0)  
	       { 
	       oSavedFile.write(b, 0, nRead);  
	       download+=nRead;
	       progressBar.setProgress((int)download);
	       }  
       }
       else
       {
	       while ((nRead = input.read(b, 0, 1024)) > 0)  
	       { 
	       oSavedFile.write(b, 0, nRead);  
	       download+=nRead;
	       }  
       }
       input.close();
       oSavedFile.close();  
       }  
 
 /**
  * Returns the text from the last dot to the end, dot included. For example, "a/b.mp3" gives
  * ".mp3". Null, blank text or text without a dot gives "".
  */
 public static String getExt(String url)
 {
	 String ext="";
 	if(url==null||url.trim().equals("")||url.lastIndexOf(".")==-1)
 	{
 		return ext;
 	}
 	url= url.trim();
 	ext=url.substring(url.lastIndexOf("."),url.length());
 	return ext;
 }
 
 /**
  * Returns null for a malformed URL or an I/O error. The stream is closed in finally either way.
  */
 public static Bitmap getHttpBitmap(String url) {
		URL myFileUrl = null;
		Bitmap bitmap = null;
		InputStream is=null;
		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return bitmap;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
		    is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
		return bitmap;
	}
 /**
  * 获取文件创建时间
  * 
  * @param filePath
  * @return
  */
 public static String getFileCreateTime(String filePath) {
         String strTime = null;
         try {

                 // Runs "cmd /C dir" with "/tc" appended to the path and scans its text output.
                 // Without a matching line, or on an IOException, the result stays null.
                 Process p = Runtime.getRuntime().exec(
                                 "cmd /C dir " + filePath + "/tc");
                 InputStream is = p.getInputStream();
                 BufferedReader br = new BufferedReader(new InputStreamReader(is));
                 String line = null;
                 while ((line = br.readLine()) != null) {
                         // Takes the first 17 characters of the first output line ending in
                         // ".txt".
                         if (line.endsWith(".txt")) {
                                 strTime = line.substring(0, 17);
                                 break;
                         }
                 }
                 System.out.println("创建时间:" + strTime);
         } catch (IOException e) {
                 e.printStackTrace();
         }
         return strTime;
 }

  
 /**
  * 
  * @param filePath
  * @return
  */
 public static String getFileModifiedTime(String filePath) {
         String modifyTime = null;
         try {
                 File f = new File(filePath);
                 Calendar cal = Calendar.getInstance();
                 long time = f.lastModified();
                 // Formats the file's lastModified milliseconds as "yyyy-MM-dd HH:mm:ss" and
                 // prints it to standard output.
                 SimpleDateFormat formatter = new SimpleDateFormat(
                                 "yyyy-MM-dd HH:mm:ss");
                 cal.setTimeInMillis(time);
                 System.out.println("修改时间：" + formatter.format(cal.getTime()));
         } catch (Exception e) {
                 e.printStackTrace();
         }
         return modifyTime;
 }
 /**
  * Builds an ID from a 14-digit yyyyMMddHHmmss timestamp followed by sLen random characters from
  * base, so the result is 14 + sLen characters long.
  */
 public static String confirmId(int sLen){     
     String now = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());    
         String base = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ";     
         StringBuffer id = new StringBuffer();    
         id.append(now);    
         int len = base.length();     
         for (int i = 0; i < sLen; i++) {      
          // Math.random()*37 gives p from 0 to 36.
          int p= (int) (Math.random()*(len + 1));   
          // An index of 36 is clamped to 35, so "Z" covers two of the 37 possible values of p.
          if (p > len - 1) p = len - 1;    
          id.append(base.substring(p,p + 1)); 
      }     
      return id.toString();  
  } 
 
 /**
  * Returns null for a null, missing or directory path. Otherwise it decodes the image with a
  * sample size chosen from the file size.
  */
 public static Bitmap getBitmap(File picFile){  
     Bitmap bitmap = null;  
     if(picFile!=null &&picFile.exists()&& !picFile.isDirectory()){  
         /** 
          * 设置解析图片的配置信息 
          */  
         BitmapFactory.Options options = new BitmapFactory.Options();  
         // Larger files get a larger inSampleSize. Decoding skips pixels by that factor: for
         // example, a 5 MB file uses 10 and returns about one tenth of the width and height, while
         // files up to 512 KB use 2.
         if(picFile.length()>4*1024*1024)
         {
        	 options.inSampleSize = 10;  
         }
         else if(picFile.length()>2*1024*1024)
         {
        	 options.inSampleSize = 8;  
        	 Log.w("倍率", "8");
         }
         else if(picFile.length()>1*1024*1024&&picFile.length()<2*1024*1024)
         {
        	 options.inSampleSize = 6;  
        	 Log.w("倍率", "5");
         }
         else if(picFile.length()>512*1024)
         {
        	 options.inSampleSize = 4;  
        	 Log.w("倍率", "2");
         }
         else
         {
        	 options.inSampleSize = 2;  
        	 Log.w("倍率", "1");
         }
         // Decoding with these options returns the downsampled bitmap, or null if the file cannot
         // be decoded.
         bitmap = BitmapFactory.decodeFile(picFile.getAbsolutePath(), options);  
     }  
     return bitmap;  
 }  

}
