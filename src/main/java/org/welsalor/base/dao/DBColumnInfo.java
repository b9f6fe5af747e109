package org.welsalor.base.dao;

/** One column of an exported row: its name and its value as text. */
public class DBColumnInfo {
	public String name;
	public String value;

	public DBColumnInfo(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
