/*
 * Loads one page of charter buses of a given type through the vehicle business object and hands
 * the whole response to the view.
 */
package com.beltezo.android.zjcx.presenter;

import android.util.Log;

import com.beltezo.android.zjcx.biz.VehicleBiz;
import com.beltezo.android.zjcx.biz.impl.VehicleBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostCharterBusListModel;
import com.beltezo.android.zjcx.model.receive.JsonCharterBusListModel;
import com.beltezo.android.zjcx.ui.iview.ICharterBusListView;

public class CharterBusListPresenter extends BasePresenter<ICharterBusListView> {
    VehicleBiz biz;
    public CharterBusListPresenter() {
        biz = new VehicleBizImpl();
    }

    @Override
    public void cancel() {
    }

    public void getBusList(int type, int page) {
        PostCharterBusListModel model = new PostCharterBusListModel();
        model.datas.typeId = type;
        model.datas.page = page;
        // Page size is fixed here, so callers only choose the page number and type. For example,
        // getBusList(1, 3) asks for the third page of ten rows of type 1.
        model.datas.row = 10;
        model.sign();
        biz.vehicleList(model, new OnPostListener<JsonCharterBusListModel>() {
            @Override
            public void onSuccess(JsonCharterBusListModel jsonCharterBusListModel) {
                if (mView != null) {
                    mView.showData(jsonCharterBusListModel);
                }
            }

            @Override
            public void onFailue(String error) {
                // Failures are only logged, and the view is not told, so it keeps whatever it
                // already shows.
                Log.e("back",error);
            }
        });
    }
}
