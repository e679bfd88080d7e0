package com.beltezo.android.zjcx.model.post;

public class PostPassengerMyWalletDetailData {
    /**
     * row and page are Strings here, unlike the int paging fields elsewhere.
     */
    public String row;
    public String page;
    public int type;//类型 1 交易记录 2 充值记录 3 提现记录
}
