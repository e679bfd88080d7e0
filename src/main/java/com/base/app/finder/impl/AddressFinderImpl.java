/*
 * Sends address and search-history requests. Each method blocks while it signs, posts, parses and
 * reports through doUi or doUiEX, using findTypes 38 to 41 and 101. The thread comes from
 * AddressFinderImpl_, which runs addAddress, getAddress, deleteAddress and getSearchHistory as
 * BackgroundExecutor tasks. updateAddress is not overridden there, so it runs on its caller's
 * thread.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.AddressFinder;
import com.base.app.finder.PBBaseFinder;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.base.app.model.json.JsonGetAddressModel;
import com.base.app.model.json.JsonSearchHistoryModel;
import com.base.app.model.post.PostAddressAddModel;
import com.base.app.model.post.PostAddressDeleteModel;
import com.base.app.model.post.PostAddressGetModel;
import com.base.app.model.post.PostAddressUpdateModel;
import com.base.app.model.post.PostSearchHistoryModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class AddressFinderImpl extends PBBaseFinder implements AddressFinder {

    /**
     * The id matches findType 38, and BackgroundExecutor can cancel queued tasks by this id.
     */
    @Background(id = "38")
    @Override
    public void addAddress(PostAddressAddModel model, FinderCallBack callBack) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            // A reply with success false goes to onFailedCallBack with the parsed model; a
            // transport error takes the catch branch.
            doUi(jm.success, 38, jm, callBack);
        } catch (HttpPostException e) {
            e.printStackTrace();
            // Through AddressFinderImpl_, this reaches the callback on the main thread as a model
            // with success false and the exception's code and message.
            doUiEX(38, e, callBack);
        }

    }

    @Override
    public void updateAddress(PostAddressUpdateModel model, FinderCallBack callBack) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            doUi(jm.success, 40, jm, callBack);
        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(40, e, callBack);
        }

    }

    /**
     * Id and findType are both 39; the reply is parsed into JsonGetAddressModel.
     */
    @Background(id = "39")
    @Override
    public void getAddress(PostAddressGetModel model, FinderCallBack callBack) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonGetAddressModel jm = getHttpConnectRest().fromJson(json, JsonGetAddressModel.class);
            doUi(jm.success, 39, jm, callBack);
        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(39, e, callBack);
        }

    }

    /**
     * Id and findType are both 41; the reply is read only as a JsonBaseModel.
     */
    @Background(id = "41")
    @Override
    public void deleteAddress(PostAddressDeleteModel model, FinderCallBack callBack) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            doUi(jm.success, 41, jm, callBack);
        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(41, e, callBack);
        }
    }

    /**
     * Not annotated, but AddressFinderImpl_ overrides it by hand to run as BackgroundExecutor task
     * "101", matching findType 101.
     */
    @Override
    public void getSearchHistory(PostSearchHistoryModel model,FinderCallBack callBack) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonSearchHistoryModel jm = getHttpConnectRest().fromJson(json, JsonSearchHistoryModel.class);
            doUi(jm.success, 101, jm, callBack);
        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(101, e, callBack);
        }
    }
}
