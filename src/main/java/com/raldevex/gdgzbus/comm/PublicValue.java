/*
 * Holds static values shared across the app: the database name and path, the current city name and
 * number, the search base address, and the last line, station and station pair entered.
 * RunConfigSet loads and saves the last four.
 */
package com.raldevex.gdgzbus.comm;

import java.io.File;

public class PublicValue {

	public static final String DATABASE_NAME = "gd_gz_bus.db";
	public static String mLocal = "深圳";
	public static String mLocalNum = "16";
	public static String lastLine;
	public static String lastStation;
	public static String lastBothS1;
	public static String lastBothS2;
	public static RunConfigSet mRunConfig = null;
	public static String mStartUrl = "http://shenzhen.8684.cn/so.php?k=pp&q=";
	public static String mDataPath = "/sdcard/raldevex/szbus/our";
	/**
	 * Database directory on the SD card.
	 */
	public static final String MY_DATABASE_PATH = File.separator + "sdcard" + File.separator + "raldevex" + File.separator + "gdgzbus" + File.separator;

}
