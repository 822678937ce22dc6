/*
 * Holds a merchant's privilege package as two lists, its privileges and its pictures; each setter
 * stores the caller's list itself rather than a copy.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A merchant's privilege package (discount bundle).
 */
public class PrivilegeVillage implements Serializable {

	private List<Privilege> priliegeList;

	private List<PrivilegePic> pics;

	public void setPriliegeList(List<Privilege> priliegeList) {
		this.priliegeList = priliegeList;
	}

	public void setPics(List<PrivilegePic> pics) {
		this.pics = pics;
	}
}
