/*
 * Base for the request models. Its constructor takes device and app details from AndroidUtil,
 * location and city from Session, and userId from BusSharePre, and stamps the creation time.
 * sign() or the deprecated setSign() then store a value from HFSignUtils in sign. Subclass field
 * initializers such as reqType and datas run only after this constructor returns, so nothing here
 * can read them.
 */
package com.beltezo.android.zjcx.model.post;

import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.beltezo.android.zjcx.util.HFSignUtils;

public class PostBaseModel {
    public final String deviceId;
    public String sign;
    public long timestamp;
    public final String appVersion;
    public final String deviceModel;
    public final String deviceBrand;
    public double lat;
    public double lng;
    public int from;// 客户端中为1
    public String cityCode;
    public String userId;

    /**
     * Values are captured once per instance: timestamp is the construction time, and lat and lng
     * are 0 when Session.currentLocation is null.
     */
    public PostBaseModel() {
        deviceId = AndroidUtil.getDeviceId(Session.mContext);
        appVersion = AndroidUtil.getVersionName(Session.mContext);
        deviceBrand = AndroidUtil.getDeviceBrand(Session.mContext);
        deviceModel = AndroidUtil.getDeviceModel();
        timestamp = System.currentTimeMillis();
        lat = Session.currentLocation == null ? 0 : Session.currentLocation.getLatitude();
        lng = Session.currentLocation == null ? 0 : Session.currentLocation.getLongitude();
        from = 1;
        cityCode = getCityCode();
        userId = BusSharePre.getUserId();
    }

    /**
     * Returns null when Session.currentCity is null. It is called from the constructor, so a
     * subclass override would run before that subclass's fields are initialized.
     */
    public String getCityCode() {
        return Session.currentCity == null ? null : Session.currentCity().cityCode;
    }

    /**
     * Signs whatever object is passed in, not this model; sign() passes the model itself.
     */
    @Deprecated
    public void setSign(Object reqParam) {
        sign = HFSignUtils.getSign(reqParam);
    }

    /**
     * Passes this model, as its runtime subclass, to HFSignUtils.getSign and keeps the result in
     * sign.
     */
    public void sign() {
        sign = HFSignUtils.getSign(this);
    }

}
