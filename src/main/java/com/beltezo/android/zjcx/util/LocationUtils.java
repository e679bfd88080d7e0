/*
 * Shares one location client among callers that each ask for a single fix under a key.
 * requestSingleLocation answers at once from a fix under 20 seconds old. Otherwise it stores the
 * listener and, when no request is running, starts updates every 2 seconds plus a 10-second
 * message on Session.appHandler carrying callBack. onLocationChanged gives the first valid fix to
 * every stored listener, stops the client, removes that message and clears the map. isLocating
 * stops a second caller from starting another request.
 */
package com.beltezo.android.zjcx.util;

import android.content.Context;
import android.os.Message;
import android.support.v4.util.ArrayMap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.beltezo.android.zjcx.app.Session;
import com.base.app.listener.HandlerCallBack;
import com.base.app.listener.PBLocationListener;

/**
 * 多个类可以同时通过不同的key请求定位, 但定位连接只有一个, 相同的key会覆盖之前设置的监听
 */
public class LocationUtils implements AMapLocationListener {
    private Context mContext;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    private PBLocationListener locationListener;
    ArrayMap<String, PBLocationListener> locationListenerArrayMap; // 回调的集合
    private boolean isLocating = false;
    private static LocationUtils locationUtils;

    public LocationUtils(Context context) {
        this.mContext = context;
        locationListenerArrayMap = new ArrayMap<String, PBLocationListener>();
        mlocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Updates repeat every 2000 ms until stopLocation, so the first fix with a positive
        // latitude ends the request.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setInterval(2000);
        mLocationOption.setNeedAddress(true);
        mlocationClient.setLocationOption(mLocationOption);
    }

    public static LocationUtils getInstance(Context context) {
        if (locationUtils == null)
            locationUtils = new LocationUtils(context);
        return locationUtils;
    }

    public void destroy() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Clearing the static field makes the next getInstance build a fresh client. This instance
        // must not be used for requests after destroy.
        mlocationClient = null;
        isLocating = false;

        locationUtils = null;
    }

    /**
     * @param key      :监听的名字
     * @param listener ：获取监听对象之后的回调
     */
    public void requestSingleLocation(String key, PBLocationListener listener) {
        AMapLocation lastLoc = mlocationClient.getLastKnownLocation();
        // For example, a fix taken 15 seconds ago goes straight to the listener without touching
        // the map or starting the client.
        if (lastLoc != null && (System.currentTimeMillis() - lastLoc.getTime() < 20000)) { //  20s 内直接使用
            listener.onLocationChange(lastLoc);
        } else {
            locationListenerArrayMap.put(key, listener);
            if (isLocating == false) {
                locationListener = listener;
                // 定位超时消息, 10s 后回调 callBack
                Message msg = Session.appHandler.obtainMessage(3000);
                // callBack travels as the message object so that removeMessages(3000, callBack)
                // matches exactly this message.
                msg.obj = callBack;
                Session.appHandler.sendMessageDelayed(msg, 10 * 1000);
                mlocationClient.startLocation();
                isLocating = true;
            }
        }
    }

    public void removeListener(String key) {
        synchronized (locationListenerArrayMap) {
            locationListenerArrayMap.remove(key);
        }
    }

    private HandlerCallBack callBack = new HandlerCallBack() {

        @Override
        public void onHanleMessage(int what) {
            // The map is not cleared here and the client keeps running, so a later valid fix still
            // reaches these listeners.
            if (locationListenerArrayMap.size() > 0) {
                for (PBLocationListener listener : locationListenerArrayMap.values()) {
                    listener.onLocationChange(null);
                }
            }
            isLocating = false;
        }

    };

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        System.out.println("onLocationChanged --- >>>"
                + (amapLocation != null ? amapLocation.getLatitude() : null));
        if (null != amapLocation && amapLocation.getErrorCode() == 0) {
            // Fixes with a non-zero error code, or a latitude of zero or below, are ignored and
            // updates continue.
            if (amapLocation.getLatitude() > 0) {
                mlocationClient.stopLocation();

                Session.appHandler.removeMessages(3000, callBack);

                if (locationListenerArrayMap.size() > 0) {
                    for (PBLocationListener listener : locationListenerArrayMap
                            .values()) {
                        listener.onLocationChange(amapLocation);
                    }
                    locationListenerArrayMap.clear();
                }
                isLocating = false;
            }
        }
    }

}
