/*
 * Common parent for request interfaces that can be stopped through cancel().
 */
package com.beltezo.android.zjcx.biz;

public interface BaseBiz {
	public void cancel();
}
