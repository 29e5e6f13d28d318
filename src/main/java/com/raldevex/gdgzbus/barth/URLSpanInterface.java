/*
 * Interface with no members, usable only as a marker type.
 */
package com.raldevex.gdgzbus.barth;

public interface URLSpanInterface {  
}
