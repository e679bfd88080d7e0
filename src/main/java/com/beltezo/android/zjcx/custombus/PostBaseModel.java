/*
 * Common request envelope: device id, app version, city code, default coordinates, a timestamp and
 * a signature that sign() fills in.
 */
package com.beltezo.android.zjcx.custombus;

import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.beltezo.android.zjcx.util.HFSignUtils;

public class PostBaseModel {
    public  final String deviceId = AndroidUtil.getDeviceId(Session.mContext);
    public  final String appVersion = "5.2.0";
    /**
     * The timestamp is fixed when the object is built, not when it is sent.
     */
    public long timestamp = System.currentTimeMillis();
    public String cityCode = "dl";
    public double latitude =  38.881927;
    public double longitude = 121.539973;
    public int from = 0;
    public String sign;

    /**
     * Call after all other fields are set; the signature reflects the object's state at call time.
     */
    public void sign(){
        sign = HFSignUtils.getSign(this);
    }
}
