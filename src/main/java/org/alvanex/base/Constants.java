/*
 * Shared static tables: the tag for modify actions, four label colours, column-name lists for each
 * stored table, ad network identifiers and server base URLs. Everything is public, static and
 * final, but the array contents can still be changed in place by any caller.
 */
package org.alvanex.base;

public class Constants {
	public static final String[] modifyTags = new String[]{"modify"};
	/**
	 * Colours are packed ARGB ints, each with full alpha in the top byte.
	 */
	public static final int[] labelColors = {0xffF57F68, 0xffF8B552, 0xff59DBE0, 0xff87D288};
	
	/**
	 * The names are kept exactly as written, spelling included, in the order a projection built
	 * from the array would return them.
	 */
	public static final String[] eventColumns = new String[] {"_id", "startDateTime",
			"endDate", "endDateType", "repeatType", "repeatCount",
			"endCount", "endCountRemain", "summary", "weeks",
			"monthType"};
	public static final String[] messageColumns = new String[]{"serverId", "mesage",
		"dateTime", "isReply", "hasRead", "deviceId",
		"appId", "appName", "model", "version"};
	public static final String[] shortcutColumns = new String[] {"_id", "name",
			"uri", "position"};
	


	public static final String[] logColumns = new String[] {"_id",
			"logContent", "logClass", "logTime", "logLevel",};

	public static final String[] ringtoneColumns = new String[] {
			"_id", "ringtoneType", "streamType", "title", "uri",};
	
	public static final String[] pluginColumns = new String[] {
		"_id", "type", "name", "path", "module", "pid",};

	public static final String[] menuColumns = new String[] {"_id",
		"name", "position",	"pid", "type"};
	
	public static final String[] backupColumns = new String[] {"_id", 
		"backupDate", "comment", "backupPath", "backupDir" };
	
	public static final String[] timerColumns = new String[] {"_id", "dtName", 
		"dtDay", "dtHour", "dtMinute"};
	
	public static final String[] paramColumns = new String[] {
		"type", "param", "module", "pid",};

	public static final String[] positionColumns = new String[] {"_id", "name", "position"};
	
	/**
	 * Index 0 is "all", and the remaining entries each name a single network.
	 */
	public static final String[] adNetworks = new String[] { "all", "domob",
			"waps", "mobile7", "feiwo", "youmi", "sll", "gdt", "admob", "baidu", "baitong", "appx" };
	
	/**
	 * Each entry is a base URL with a scheme and a port and no trailing slash.
	 */
	public static final String[] serverUrls = new String[] {
		"http://192.168.191.1:8080",
		"http://203.0.113.10:8080/server"
	};
}
