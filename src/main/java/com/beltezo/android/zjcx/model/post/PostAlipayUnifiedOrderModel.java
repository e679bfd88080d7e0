/*
 * Request model AlipayUnifiedOrder wrapping a PostAlipayUnifiedOrderData payload in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostAlipayUnifiedOrderModel extends PostBaseModel {
    public final String reqType = "AlipayUnifiedOrder";
    public PostAlipayUnifiedOrderData datas = new PostAlipayUnifiedOrderData();
}
