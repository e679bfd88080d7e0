/*
 * Runs the charter bus booking, list and detail requests in the background, each posting its model
 * as JSON to Dictionarys.rootUrl() and parsing the reply into its matching response type. Replies
 * reach an OnPostListener through runInUI, where the reply's success flag picks onSuccess or
 * onFailue. All three methods overwrite the shared future field with the Future of the request
 * they start, and the result callbacks report nothing once that Future is cancelled. An
 * HttpPostException is passed to the base class's onError with a message specific to the
 * operation.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.VehicleBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostCharterBusDetailModel;
import com.beltezo.android.zjcx.model.post.PostCharterBusListModel;
import com.beltezo.android.zjcx.model.post.PostCharterBusModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonCharterBusDetailModel;
import com.beltezo.android.zjcx.model.receive.JsonCharterBusListModel;

import java.util.concurrent.Future;

/**
 * 包车相关接口实现类
 */
public class VehicleBizImpl extends BaseImpl implements VehicleBiz {

    /**
     * Overwritten by each method, so the isCancelled() checks in the callbacks consult the latest
     * request's Future.
     */
    Future future;

    @Override
    public void booking(final PostCharterBusModel model, final OnPostListener<JsonBaseModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // The HTTP call blocks this background thread; the URL is shared, so the
                    // posted booking model alone tells the server what to do.
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // A cancelled request reports nothing; otherwise success true gives
                            // onSuccess with the whole reply and success false gives onFailue with
                            // the server's msg.
                            if (!future.isCancelled()) {
                                if (jsonModel.success)
                                    listener.onSuccess(jsonModel);
                                else
                                    listener.onFailue(jsonModel.msg);

                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // A transport failure never reaches the listener as server text, only as the
                    // booking error string passed to onError.
                    onError(listener, getString(R.string.schedule_bus_erro_tips));
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void vehicleList(final PostCharterBusListModel model, final OnPostListener<JsonCharterBusListModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // The list reply is parsed into its own response type, so the listener
                    // receives the vehicle list already typed.
                    final JsonCharterBusListModel jsonModel = getHttpConnectRest().fromJson(result, JsonCharterBusListModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (!future.isCancelled()) {
                                if (jsonModel.success)
                                    listener.onSuccess(jsonModel);
                                else
                                    listener.onFailue(jsonModel.msg);

                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // Its own error string lets the caller tell a failed list load apart from a
                    // failed booking.
                    onError(listener, getString(R.string.get_car_list_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void vehicleDetail(final PostCharterBusDetailModel model, final OnPostListener<JsonCharterBusDetailModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // Detail follows the same sequence as the list request, with its own response
                    // type and error string.
                    final JsonCharterBusDetailModel jsonModel = getHttpConnectRest().fromJson(result, JsonCharterBusDetailModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (!future.isCancelled()) {
                                if (jsonModel.success)
                                    listener.onSuccess(jsonModel);
                                else
                                    listener.onFailue(jsonModel.msg);

                            }
                        }
                    });
                } catch (HttpPostException e) {
                    onError(listener, getString(R.string.get_car_detail_errro_tips));
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void cancel() {

    }
}
