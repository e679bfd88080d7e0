/*
 * Declares a voucher fetch that takes no arguments and reports no result.
 */
package com.beltezo.android.zjcx.biz;

/**
 * Function: 优惠券业务接口
 */

public interface VoucherBiz {

	public void getVoucher();
}
