/*
 * Declares a notice fetch that takes no arguments and reports no result to the caller.
 */
package com.beltezo.android.zjcx.biz;

/**
 * Function: 公告接口
 */

public interface NoticeBiz {

	public void getNotice();
}
