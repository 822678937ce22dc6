package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * The latest release of the app.
 */
public class SoftManage implements Serializable {

	/**
	 * Dotted digits, e.g. "1.2.3".
	 */
	private String version;

	private String des;

	/**
	 * Path of the download, relative to the server.
	 */
	private String filePath;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
