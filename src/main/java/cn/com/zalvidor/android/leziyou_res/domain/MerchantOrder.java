/*
 * Holds one order as received from the server: id, status code, customer name and amount, order
 * and check numbers, the hotspot name, several date strings, the customer as a Member, and the
 * ordered goods, privilege packages and relax items as lists. Getters and setters store and return
 * values unchanged, and the amount and all dates stay text.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A customer's order received by the merchant.
 */
public class MerchantOrder implements Serializable {

	private Long id;

	/**
	 * Integer code that OrderListAdapter turns into display text through AppMethod.getStateStr.
	 */
	private Integer status;

	/**
	 * Separate from member.userName; the order list shows this one.
	 */
	private String userName;

	/**
	 * Kept as text; OrderListAdapter appends 元 without parsing it.
	 */
	private String amount;

	private String orderNo;

	private String checkNo;

	private String hotspotName;

	/**
	 * Read as createdate by the list and as createDate by the detail: one value.
	 */
	private String createDate;

	private String finalDate;

	private String fundedDate;

	private String refundingDate;

	private Member member;

	/**
	 * Each Goods here is an order line whose num is the quantity.
	 */
	private List<Goods> goodsList;

	private List<SalesInfo> privilegePackageList;

	private List<Relax> relaxList;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getCheckNo() {
		return checkNo;
	}

	public void setCheckNo(String checkNo) {
		this.checkNo = checkNo;
	}

	public String getHotspotName() {
		return hotspotName;
	}

	public void setHotspotName(String hotspotName) {
		this.hotspotName = hotspotName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * This pair and getCreateDate/setCreateDate read and write the same field, so a value set
	 * under either name is seen under both.
	 */
	public String getCreatedate() {
		return createDate;
	}

	public void setCreatedate(String createDate) {
		this.createDate = createDate;
	}

	public String getFinalDate() {
		return finalDate;
	}

	public void setFinalDate(String finalDate) {
		this.finalDate = finalDate;
	}

	public String getFundedDate() {
		return fundedDate;
	}

	public void setFundedDate(String fundedDate) {
		this.fundedDate = fundedDate;
	}

	public String getRefundingDate() {
		return refundingDate;
	}

	public void setRefundingDate(String refundingDate) {
		this.refundingDate = refundingDate;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
	}

	public void setPrivilegePackageList(List<SalesInfo> privilegePackageList) {
		this.privilegePackageList = privilegePackageList;
	}

	public void setRelaxList(List<Relax> relaxList) {
		this.relaxList = relaxList;
	}
}
