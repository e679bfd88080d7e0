/*
 * Loads banners for the live-bus screen and reports the device's location as a GNS_V1 message
 * through the shared route message sender.
 */
package com.beltezo.android.zjcx.presenter;

import com.amap.api.location.AMapLocation;
import com.dalretia.beltezo.handler.sender.MessageSender;
import com.dalretia.beltezo.protocol.GNS_V1;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.biz.BannerBiz;
import com.beltezo.android.zjcx.biz.impl.BannerBizImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostBannerModel;
import com.beltezo.android.zjcx.ui.iview.IBusLiveView;
import com.beltezo.android.zjcx.util.AndroidUtil;

public class LiveBusPresenter extends BasePresenter<IBusLiveView> {

    private BannerBiz bannerBiz;

    public LiveBusPresenter() {
        bannerBiz = new BannerBizImpl();
    }

    public void getBanner(OnPostListener listener) {
        PostBannerModel model = new PostBannerModel();
        // Type 1 here, against type 0 on the index screen.
        model.datas.type = 1;
        model.sign();

        bannerBiz.getBanner(model, listener);
    }

    @Override
    public void cancel() {
    }

    public void sendGns(AMapLocation location) {
        GNS_V1 gpsV1 = new GNS_V1();
        // field0 joins the user id and device id with a comma. field1 joins latitude and longitude
        // the same way, for example "30.5,120.1".
        gpsV1.setField0(BusSharePre.getUserId() + "," + AndroidUtil.getDeviceId(Session.mContext));
        gpsV1.setField1(location.getLatitude() + "," + location.getLongitude());
        // The city code and coordinates come from the session's current city, not from the
        // location fix, so only field1 carries the device position.
        gpsV1.setCityCode(Session.currentCity.cityCode);
        gpsV1.setLatitude(Session.currentCity.latitude);
        gpsV1.setLongitude(Session.currentCity.longitude);
        gpsV1.setLocaltionType((short) 0);
        MessageSender.getInstance().getRouteMessageSender().sendGns(Session.mContext, gpsV1);

    }


}
