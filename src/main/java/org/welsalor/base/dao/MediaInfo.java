package org.welsalor.base.dao;

/** An attachment: a picture or file given by its uri. */
public class MediaInfo {
	public long id;
	public String uri;
}
