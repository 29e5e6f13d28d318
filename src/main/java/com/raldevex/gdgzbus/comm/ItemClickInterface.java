/*
 * Callback that receives the URL of a link tapped in a list row.
 */
package com.raldevex.gdgzbus.comm;

public interface ItemClickInterface {
	public void ClickHref(String url);
}
