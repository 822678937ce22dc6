// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.protocol.http;

import java.io.File;

/**
 * One file part of a multipart request.
 */
public class UploadFile {

	final String fieldName;

	final File file;

	public UploadFile(String fieldName, File file) {
		this.fieldName = fieldName;
		this.file = file;
	}
}
