/*
 * Column names of the lineinfo table, which MyDataBaseAdapter uses in its projections and where
 * clauses.
 */
package com.raldevex.gdgzbus.data.pub;

public class LineInfo {
	public static String _id = "_id";
	public static String lineid = "lineid";
	public static String info = "info";
	public static String title = "title";
	public static String t = "t";
	public static String go = "go";
	public static String back = "back";
}
