/*
 * Application subclass that, in onCreate at process start, stores the application Context and the
 * default display's pixel size and density in static fields, so any class can read them without a
 * Context. It also holds shared static state: current city code, location, user id, an operation
 * source marker, and a Handler that dispatches messages to callbacks carried inside them.
 */
package com.base.app.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.base.app.listener.HandlerCallBack;

public class Session extends Application{

	public static Context mContext;
	public static int screenWidth;
	public static int screenHeight;
	public static float density;
	public static int densityDpi;
	//当前城市编码
	public static String currentCityCode;
	public static AMapLocation currentLocation;

    /**
     * Each message must carry a HandlerCallBack in obj; its what code is passed on to
     * onHanleMessage.
     */
    public static Handler appHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            HandlerCallBack call = (HandlerCallBack) msg.obj;
            call.onHanleMessage(msg.what);
            super.handleMessage(msg);
        }
    };
    
    public static String userId;
    //用于记录操作来源
    public static int from = 0;
	
	@Override
	public void onCreate() {
		super.onCreate();
		mContext = getApplicationContext();
		initHW();
	}

	private void initHW(){
		Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        density = displaymetrics.density;
        densityDpi =displaymetrics.densityDpi;
	}
	
}
