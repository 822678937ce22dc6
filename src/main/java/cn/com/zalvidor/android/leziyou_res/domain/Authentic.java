/*
 * Holds a merchant's certification request as a bean: id, name, contact and mobile text, plus the
 * licence and ID-card pictures as local File objects; each setter stores its value unchanged, with
 * no checks.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.File;
import java.io.Serializable;

/**
 * Certification request of a merchant. The licence and ID-card pictures are local files that
 * are uploaded with the request.
 */
public class Authentic implements Serializable {

	private Long id;

	private String name;

	private String contact;

	private String mobile;

	/**
	 * A local file, unlike the server path in MerchantInfo.license; File is Serializable, so the
	 * request can still be serialized whole.
	 */
	private File licensePic;

	private File idcardPic;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public File getLicensePic() {
		return licensePic;
	}

	public void setLicensePic(File licensePic) {
		this.licensePic = licensePic;
	}

	public File getIdcardPic() {
		return idcardPic;
	}

	public void setIdcardPic(File idcardPic) {
		this.idcardPic = idcardPic;
	}
}
