package com.beltezo.android.http.finder;

/**
 * 查询结果回调. findType tells which request answered; data is the parsed reply model, or a
 * failure model built from an HttpPostException.
 */
public interface FinderCallBack {

    void onFindDataCallBack(int findType, Object data);

    void onFailedCallBack(int findType, Object data);
}
