package com.beltezo.android.zjcx.model.post;

/**
 * 支付密码验证-data
 */

public class PostPassengerPayPwdStatusCheckData extends PostBaseData {
}
