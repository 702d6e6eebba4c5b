package com.calvanor.chinaminshengbanklife.model;

import java.io.Serializable;

/**
 * A service entry of the community services list.
 */
public class NewsItem implements Serializable {

	private String title;
	private String content;
	private String author;
	private String date;
	private String category;
	private String tag;
	private String url;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
