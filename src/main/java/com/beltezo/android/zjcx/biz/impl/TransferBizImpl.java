/*
 * Fetches route data with HTTP GETs instead of the JSON posts used by the other services: transit
 * transfer options between two coordinates, and a driving route for taxi requests. Each method
 * builds its full URL on the calling thread, runs the GET and the parsing inside runInBackground,
 * and reports to an OnPostListener through runInUI. The Future of the latest call is stored, but
 * cancel() here leaves it untouched.
 */
package com.beltezo.android.zjcx.biz.impl;

import android.util.Log;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.biz.TransferBiz;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostTaxiModel;
import com.beltezo.android.zjcx.model.post.PostTransferModel;
import com.beltezo.android.zjcx.model.receive.JsonTaxiModel;
import com.beltezo.android.zjcx.model.receive.JsonTransferModel;

import java.util.concurrent.Future;

public class TransferBizImpl extends BaseImpl implements TransferBiz {

    /**
     * Overwritten by each call; read inside the UI callbacks to skip delivery if it has been
     * cancelled.
     */
    Future future;

    @Override
    public void getTransferDetails(final PostTransferModel model,
                                   final OnPostListener<JsonTransferModel> listener) {
        // Model values go into the query string exactly as they are.
        final String url = "http://transit.example:7777/search?cityCode=" + model.cityCode + "&startLat="
                + model.startLat + "&startLng=" + model.startLng + "&endLat="
                + model.endLat + "&endLng=" + model.endLng + "&sortType=" + model.sortType + "&userId=" + model.userId;
        // Prints the complete URL, including userId, to standard output before the request starts.
        System.out.println(url);
        this.future = runInBackground(new Runnable() {
            @Override
            public void run() {

                try {
                    String responseJson = getHttpConnectRest().get(url);
                    final JsonTransferModel jsonModel = getHttpConnectRest().fromJson(
                            responseJson, JsonTransferModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (!future.isCancelled()) {
                                // Any non-null parsed reply counts as success, with no success
                                // flag checked; a null reply gives onFailue a null message.
                                if (jsonModel != null) {
                                    listener.onSuccess(jsonModel);
                                } else {
                                    listener.onFailue(null);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    e.printStackTrace();
                    onError(listener, e.getErrorMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(listener, e.getMessage());
                }
            }
        });
    }


    @Override
    public void getTaxi(final PostTaxiModel model,
                        final OnPostListener<JsonTaxiModel> listener) {
        // Origin and destination come from the model as given; every other query parameter is
        // fixed.
        final String url = "http://restapi.amap.com/v3/direction/driving?key=YOUR_AMAP_KEY&origin="
                + model.origin + "&destination=" + model.destination + "&originid=&destinationid=&extensions=all&strategy=0&avoidpolygons=&avoidroad=";
        Log.e("model.origin", model.origin);
        Log.e("model.destination", model.destination);
        this.future = runInBackground(new Runnable() {
            @Override
            public void run() {

                try {
                    String responseJson = getHttpConnectRest().get(url);
                    Log.e("TAXI", responseJson);
                    final JsonTaxiModel jsonModel = getHttpConnectRest().fromJson(
                            responseJson, JsonTaxiModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (!future.isCancelled()) {
                                // Success means the reply's info field equals "OK"; putting the
                                // constant first makes a null info take the failure branch instead
                                // of throwing.
                                if ("OK".equals(jsonModel.info)) {
                                    Log.e("jsonModel.info", jsonModel.info);
                                    listener.onSuccess(jsonModel);
                                } else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    e.printStackTrace();
                    onError(listener, e.getErrorMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(listener, e.getMessage());
                }
            }
        });
    }


    /**
     * Empty: unlike TicketBizImpl, calling it neither cancels the stored Future nor stops a
     * running request.
     */
    @Override
    public void cancel() {

    }
}
