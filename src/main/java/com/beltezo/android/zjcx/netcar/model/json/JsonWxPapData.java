/*
 * Holds payment parameters whose snake_case field names follow the WeChat Pay reply keys, such as
 * return_code, result_code, prepay_id and err_code. They sit beside the app's own orderNumber and
 * matchingId.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 *
 * @use 微信支付实体
 *
 */
public class JsonWxPapData extends JsonBaseModel{
    public String mch_id;
    public String package_val;
    public String prepay_id;
    public String result_code;
    public String return_code;
    public String return_msg;
    public String appid;
    public String pay_sign;
    public String pay_timestamp;
    public String pay_nonce_str;
    public String orderNumber;
    public String matchingId;
    public String code_url;
    public String err_code_des;
    public String err_code;
}
