/*
 * Declares the requests for saved addresses (add, update, get and delete) and for search history,
 * each with its own model type. Nothing is returned, so any result reaches the caller only through
 * the FinderCallBack.
 */
package com.base.app.finder;

import com.base.app.model.post.PostAddressAddModel;
import com.base.app.model.post.PostAddressDeleteModel;
import com.base.app.model.post.PostAddressGetModel;
import com.base.app.model.post.PostAddressUpdateModel;
import com.base.app.model.post.PostSearchHistoryModel;
import com.beltezo.android.http.finder.FinderCallBack;

/**
 * 常用地址 接口类
 */
public interface AddressFinder {
    void addAddress(PostAddressAddModel model, FinderCallBack callBack);

    void updateAddress(PostAddressUpdateModel model, FinderCallBack callBack);

    void getAddress(PostAddressGetModel model, FinderCallBack callBack);

    void deleteAddress(PostAddressDeleteModel model, FinderCallBack callBack);

    void getSearchHistory(PostSearchHistoryModel model, FinderCallBack callBack);
}
