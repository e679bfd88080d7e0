/*
 * Application subclass that, at process start, fills static globals shared across the app and
 * starts its libraries. onCreate stores the application context, sets server hosts, fills a
 * default city, records screen metrics and creates the HTTP client. It then starts update checks
 * and crash reporting, JPush and the Youzan SDK. Other code reads static fields such as
 * currentCity and currentLocation directly.
 */
package com.beltezo.android.zjcx.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.base.app.listener.HandlerCallBack;
import com.dalretia.beltezo.util.Constants;
import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.SupportCity;
import com.beltezo.android.zjcx.ui.activity.MainActivity;
import com.beltezo.android.zjcx.util.CommonUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.youzan.sdk.YouzanSDK;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 系统上下文,系统全局变量
 */
public class Session extends Application {
	/**
	 * Set by initHW during onCreate; they read 0 before that.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static float density;
	public static int windowHeight;// 屏幕高度（包含状态栏）
	public static int densityDpi;// 屏幕逻辑密度(dpi)，或者ppi

	public static Context mContext;
	public static Handler mHandler = new Handler();
	/**
	 * Shared pool of two worker threads.
	 */
	public static ExecutorService executorService = Executors.newFixedThreadPool(2);

	public static SupportCity currentCity = new SupportCity();// 当前支持城市
	/**
	 * Null until a location result is assigned; BusAlarmManager.checkIsArriveStop skips its work
	 * while this is null.
	 */
	public static AMapLocation currentLocation; // 当前的位置信息,来源于高德地图
	public static boolean isUserInRouteDetailActivit = false;

	// 接收处理线程回调
	public static Handler appHandler = new Handler() {
		// Each message's obj must be a HandlerCallBack, or the cast throws ClassCastException;
		// msg.what is handed to it as the code.
		public void handleMessage(Message msg) {
			HandlerCallBack call = (HandlerCallBack) msg.obj;
			call.onHanleMessage(msg.what);
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = getApplicationContext();

		System.setProperty("com.beltezo.log", "false");

		initBusSocketIp();

		// Fills the default city before anything later in onCreate reads currentCity.
		currentCity();

		// 初始化屏幕的高度与宽度
		initHW();

		// 程序启动时初始化，然后调用getInstance则直接返回
		HttpConnectRest_.getInstance_(mContext);

		initBeta();

		// 初始化JPush
		JPushInterface.setDebugMode(false);
		// 极光推送初始化
		JPushInterface.init(this);

		//只需要在application中添加此代码即可，在增加其他配置请参考开发者文档。
		YouzanSDK.init(this, "YOUZAN_APP_ID");//替换成你申请的appid
		YouzanSDK.isDebug(false);

	}

	private void initBusSocketIp() {
		// The dev and production hosts are set to the same value.
		Constants.DEV_URL = "production.transit.example";
		Constants.PRO_URL = "production.transit.example";
	}

	private void initHW() {
		// 获取屏幕像素、逻辑密度和系统字体大小伸缩比例
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		screenWidth = dm.widthPixels; // 屏幕宽度（像素）
		screenHeight = dm.heightPixels; // 屏幕高度（像素）
		density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
		densityDpi = dm.densityDpi; // 屏幕密度dpi（120 / 160 / 240）

	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing the secondary dex files here, before onCreate, lets classes outside the main
		// dex load during start-up.
		MultiDex.install(base);
	}

	void initBeta() {

		// 以下为非必须设置项。

		Beta.autoInit = true;

		//升级检查周期设置
		Beta.autoCheckUpgrade = true;
		// Upgrade checks repeat every 30000 ms (30 s); the first one waits initDelay, 1000 ms.
		Beta.upgradeCheckPeriod = 30000;

		Beta.initDelay = 1 * 1000;

		// 设置通知栏大图标，largeIconId为项目中的图片资源;
		Beta.largeIconId = R.mipmap.ic_launcher;
		// 设置状态栏小图标，smallIconId为项目中的图片资源Id;
		Beta.smallIconId = R.mipmap.ic_launcher;
		// 设置更新弹窗默认展示的banner，defaultBannerId为项目中的图片资源Id;
		// 当后台配置的banner拉取失败时显示此banner，默认不设置则展示“loading“;
		Beta.defaultBannerId = R.mipmap.ic_launcher;

		// 设置sd卡的Download为更新资源保存目录;
		// 后续更新资源会保存在此目录，需要在manifest中添加WRITE_EXTERNAL_STORAGE权限
		Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// 点击过确认的弹窗在APP下次启动自动检查更新时会再次显示。
		Beta.showInterruptedStrategy = true;
		// 只允许在MainActivity上显示更新弹窗，其他activity上不显示弹窗;
		Beta.canShowUpgradeActs.add(MainActivity.class);

		// Bugly.init comes last so the Beta settings above are already in place; the app id comes
		// from the manifest meta-data BUGLY_APPID.
		Bugly.init(mContext, CommonUtils.getMetaValue(this, "BUGLY_APPID"), false);

	}

	/**
	 * 获取当前城市信息(切换城市的时候,一定要set一下数据)
	 */
	public static SupportCity currentCity() {
		// Fills the shared currentCity once and returns that same object, not a copy, so a later
		// call keeps the coordinates a location fix has set.
		if (currentCity.getCityCode() != null) {
			return currentCity;
		}
		currentCity.setCityCode("zj");
		currentCity.setAmapCityName("宜昌市");
		currentCity.setAmapProvince("湖北省");
		currentCity.setCityName("枝江市");
		currentCity.setEnCityName("zhijiang");
		currentCity.setIsHotCity(1);
		currentCity.setShortName("zjs");

		// Default centre coordinates of the fallback city.
		currentCity.setLatitude(30.474670);
		currentCity.setLongitude(111.771729);

		return currentCity;
	}

	public static String getSimpleAddress() {
		String traceAddress = "";
		// Returns the POI name, not the address, yet only when the address is non-empty; with no
		// location or an empty address it returns "", and a fix with an address but a null POI
		// name returns null.
		if (currentLocation != null && !TextUtils.isEmpty(currentLocation.getAddress())) {
			traceAddress = currentLocation.getPoiName();
		}
		return traceAddress;

	}
}
