/*
 * Bound location service built on the AMap location client. A bind or rebind posts a foreground
 * notification and starts high-accuracy, GPS-first updates every 5 s; an unbind stops both. Each
 * accepted fix is kept as lastLocation and Session.currentLocation, sent as a local "HFX_GPS"
 * broadcast and passed to the listener. Clients reach the instance through MyBinder.getService and
 * register through setLocationChangedListener.
 */
package com.beltezo.android.zjcx.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.listener.OnPBLocationChangedListener;
import com.beltezo.android.zjcx.ui.activity.MainActivity;
import com.beltezo.android.zjcx.util.PLOG;

public class AGpsService extends Service implements AMapLocationListener {
    private boolean actionStart = false;
    private MyBinder myBinder = new MyBinder();
    private OnPBLocationChangedListener locationListener;
    private static final int LOCATION_FREQUENCE = 5000;
    private AMapLocationClientOption.AMapLocationMode GPS_SOURCE = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;

    private AMapLocation lastLocation;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public IBinder onBind(Intent intent) {
        PLOG.w("IBinder gps service");
        startNotification();
        startLocation();
        return myBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        PLOG.w("onUnbind gps service");

        deactivate();
        // Returning true makes Android call onRebind, not onBind, for the next client, and
        // onRebind restarts the notification and location updates.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        PLOG.w("IBinder gps onRebind");
        startNotification();
        startLocation();
    }

    public class MyBinder extends Binder {
        public AGpsService getService() {
            return AGpsService.this;
        }
    }

    /**
     * When a client is active, a fix less than 60 s old is delivered right away. For example, a 30
     * s old fix is passed on, while a 90 s old one restarts location. After deactivate the client
     * is null, so the listener is only stored.
     */
    public void setLocationChangedListener(OnPBLocationChangedListener listener) {
        locationListener = listener;

        if (mlocationClient != null) {
            if (lastLocation != null && System.currentTimeMillis() - lastLocation.getTime() < 60 * 1000)
                locationListener.onLocationChanged(lastLocation);
            else
                startLocation();
        }
    }

    @Override
    public void onCreate() {
        PLOG.w("GpsService ----->onCreate");

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PLOG.w("GpsService ----->onStartCommand");

        // If the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT;
    }

    /**
     * Destroys any existing client before creating a new one, so only one client ever feeds this
     * listener.
     */
    void startLocation() {
        PLOG.w("GpsService ----->requestLocationData");
        //释放之前的定位客户端
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(GPS_SOURCE);
        //设置定位参数
        //设置定位间隔
        mLocationOption.setInterval(LOCATION_FREQUENCE);
        // Sets a 10 s network timeout. Caching is disabled so each fix is fresh, and address data
        // is requested with every fix.
        mLocationOption.setHttpTimeOut(10000);
        mLocationOption.setGpsFirst(true);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setNeedAddress(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.stopLocation();
        mlocationClient.startLocation();//启动定位
    }
    /**
     * The foreground notification keeps the service alive while it is locating. Tapping it
     * launches MainActivity the way the launcher does, and NEW_TASK is required because the start
     * comes from a service.
     */
    void startNotification() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(this, MainActivity.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setAutoCancel(true).setContentTitle(getString(R.string.app_name)).setContentText("正在运行")
                .setContentIntent(pendingIntent).setWhen(System.currentTimeMillis())
                .setTicker(getString(R.string.app_name))
                .setOngoing(true)
        ;
        // Only API 21 and above support the accent color; the same icon is set in both branches.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setColor(ContextCompat.getColor(this,R.color.colorPrimary));
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        Notification n = builder.build();
        startForeground(0x111, n);
    }

    private  void stopNoticfication() {
        stopForeground(true);
    }

    @Override
    public void onDestroy() {
        PLOG.w("GpsService ----->onDestroy");
        stopNoticfication();
        super.onDestroy();
    }
    /**
     * Nulling the client makes setLocationChangedListener store the listener without restarting
     * location.
     */
    public void deactivate() {
        stopNoticfication();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
    /**
     * Drops fixes that are null, carry a non-zero error code, have a latitude that is not
     * positive, or lack accuracy. In those cases lastLocation keeps its previous value and nothing
     * is broadcast.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            PLOG.d("location has changed "+location.getLatitude()+"---"+location.getLongitude()+"----"+location.getAccuracy());
        }

        //定位是否失败
        boolean failure = location == null
                || location.getErrorCode() != 0
                || location.getLatitude() <= 0;
        //是否有精度信息
        boolean accuracy = location != null && location.hasAccuracy();

        if (failure || !accuracy) {

        } else {
            //定位成功

            lastLocation = location;
            Session.currentLocation = location;
            sendLocation(location);
            if (locationListener != null)
                locationListener.onLocationChanged(location);
        }
    }

    /**
     * Local broadcast, so only receivers in this process get the fix.
     */
    private void sendLocation(AMapLocation location) {
        Intent i = new Intent("HFX_GPS");
        i.putExtra("GPS_LOCATION", location);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

}
