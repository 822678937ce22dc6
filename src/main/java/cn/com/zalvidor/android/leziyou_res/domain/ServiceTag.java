package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * A service or facility that a merchant can offer.
 */
public class ServiceTag implements Serializable {

	private Long code;

	private String codeName;

	public Long getCode() {
		return code;
	}

	public void setCode(Long code) {
		this.code = code;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}
}
