package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * A customer's comment on the merchant's hotspot, or the merchant's reply to one (pid = the
 * parent comment's id).
 */
public class Mcomment implements Serializable {

	private Long id;

	private Long pid;

	private Long hotspotId;

	private String title;

	private String content;

	/**
	 * Text of the reply, filled in by the client from the reply comment.
	 */
	private String reply;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	public Long getHotspotId() {
		return hotspotId;
	}

	public void setHotspotId(Long hotspotId) {
		this.hotspotId = hotspotId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}
}
