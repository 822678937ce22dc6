/*
 * Holds a ticket suit's name and content as plain properties, the same two values that a Ticket
 * carries in superName and superContent.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * A package (suit) of tickets.
 */
public class Suits implements Serializable {

	private String name;

	private String content;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
