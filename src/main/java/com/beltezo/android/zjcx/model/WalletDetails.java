package com.beltezo.android.zjcx.model;

import java.io.Serializable;

/**
 * 钱包 明细记录
 */
public class WalletDetails implements Serializable {
    /**
     * amount and addAmount are floats, so cent values may not be held exactly.
     */
    public float amount; //金额
    public float addAmount;//比之前增加的金额/负数是  之前减去的金额
    public int tag; //金额标记  1 充值 2 转车返现3 消费4 补款内容
    public String name; //金额名称
    public String createDate;
}
