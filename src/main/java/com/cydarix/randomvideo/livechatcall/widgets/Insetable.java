/*
 * Contract for views that accept extra padding on each edge.
 */
package com.cydarix.randomvideo.livechatcall.widgets;

public interface Insetable {
	boolean isInsetable();
	void setInsets(int left, int top, int right, int bottom);
}
