/*
 * Runs the main screen: five bottom tabs in a FragmentTabHost, with the service and user tab icons
 * swapped to show selection and unread badges. onCreate builds the tabs and starts the launch
 * work: upgrade check, new-message count, station download, alarm manager setup, local alarm
 * receivers, and the feedback reply count when a user id is stored. onResume checks location and
 * network settings and shows a non-cancelable dialog that leads to system settings. Once both are
 * available it binds AGpsService and opens a ProtocolHandler socket, once per bound period, and
 * the service then pushes fixes into onLocationChanged. onDestroy undoes the binding, receivers
 * and socket and clears in-memory user data.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.app.AlertDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.dalretia.beltezo.handler.ProtocolHandler;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.alarm.BusAlarmManager;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.biz.FeedbackBiz;
import com.beltezo.android.zjcx.biz.MyMessageBiz;
import com.beltezo.android.zjcx.biz.impl.FeedbackBizImpl;
import com.beltezo.android.zjcx.biz.impl.MyMessageBizImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.listener.OnPBLocationChangedListener;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostNewMessageModel;
import com.beltezo.android.zjcx.model.post.PostPassengerFeedbackReplyCountModel;
import com.beltezo.android.zjcx.model.receive.JsonMessageCountModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerFeedbackReplyCountModel;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.receiver.ArriveAlarmReceiver;
import com.beltezo.android.zjcx.receiver.RealTimeArriveAlarmReceiver;
import com.beltezo.android.zjcx.service.AGpsService;
import com.beltezo.android.zjcx.service.DownloadStationService;
import com.beltezo.android.zjcx.ui.fregment.BusFragment;
import com.beltezo.android.zjcx.ui.fregment.EmpityFragment;
import com.beltezo.android.zjcx.ui.fregment.IndexFragment;
import com.beltezo.android.zjcx.ui.fregment.ServiceFragment;
import com.beltezo.android.zjcx.ui.fregment.UserFragment;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.beltezo.android.zjcx.util.ExitAppHandler;
import com.beltezo.android.zjcx.util.JpushUtil;
import com.beltezo.android.zjcx.util.NetworkCheckor;
import com.beltezo.android.zjcx.util.PLOG;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity implements OnPBLocationChangedListener {

    /**
     * Public so fragments can reach it; setCurrentTab, setTag and getTag all delegate to it.
     */
    public FragmentTabHost mTabHost;
    private LayoutInflater layoutInflater;
    /**
     * These labels double as tab ids, and onTabChanged compares against them by index, so their
     * order must match fragmentArray and the getTabItemView switch; index 2 is blank because the
     * centre tab opens QR payment instead.
     */
    private String mTextviewArray[] = {"首页", "实时公交", "", "服务大厅", "个人中心"};
    /**
     * Fragment shown for each tab position, in the same order as mTextviewArray.
     */
    private Class fragmentArray[] = {IndexFragment.class, BusFragment.class, EmpityFragment.class,
        ServiceFragment.class, UserFragment.class};

    /**
     * Stays null until the first fix arrives, which lets onLocationChanged hide the loading
     * indicator exactly once.
     */
    private AMapLocation currentLocation;
    /**
     * One dialog is reused for both the location prompt and the network prompt; each onResume
     * resets its message and button before showing it.
     */
    private AlertDialog alertDialog;

    private boolean hasNewReply = false;

    private FeedbackBiz feedbackBiz;

    private ArriveAlarmReceiver arriveAlarmReceiver;
    private RealTimeArriveAlarmReceiver realTimeArriveAlarmReceiver;

    /**
     * Static so other classes can check it; true between onResume and onPause.
     */
    public static boolean isForeground = false;

    private ProtocolHandler protocolHandler;

    /**
     * Set true in onResume before binding so later resumes skip binding and reconnecting; cleared
     * by unBind and by onServiceDisconnected.
     */
    private boolean isBindService = false;

    /**
     * Captured by getTabItemView for tabs 3 and 4; the icon-updating methods dereference them, so
     * they must run only after initTab.
     */
    View serviceView;
    View meView;

    /**
     * Bridges the bound AGpsService to this activity's onLocationChanged.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            PLOG.w("mainactivity---->> onServiceDisconnected");
            // Clearing the flag makes the next onResume bind again and open a new socket.
            isBindService = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PLOG.w("AGpsService---->> onServiceConnected");
            // The cast works because the service runs in this process and returns its MyBinder.
            AGpsService.MyBinder binder = (AGpsService.MyBinder) service;
            AGpsService bindService = binder.getService();
            // From here on, location fixes from the service arrive in onLocationChanged.
            bindService.setLocationChangedListener(MainActivity.this);
            isBindService = true;
        }
    };


    /**
     * BIND_AUTO_CREATE starts the service if it is not running; the caller, not this method, sets
     * isBindService.
     */
    private void bindService() {
        PLOG.w("mainactivity bindService gps  " + isBindService);
        Intent intent = new Intent(this, AGpsService.class);
        bindService(intent, conn, Service.BIND_AUTO_CREATE);
    }


    /**
     *  解除服务绑定
     */
    private void unBind() {
        // Guarded by the flag because unbindService on a connection that is not bound throws
        // IllegalArgumentException.
        PLOG.w("mainactivity unBind gps service " + isBindService);
        if (isBindService) {
            unbindService(conn);
            isBindService = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        layoutInflater = LayoutInflater.from(this);
        // initTab must come before getNewMessage and getNewFeedbackReplyCount, whose callbacks
        // repaint meView and serviceView.
        initTab();
        // Tags the push registration with the stored mobile number.
        JpushUtil.setJpushTag(this, BusSharePre.getUserMobile());

        // 检查更新
        Beta.checkUpgrade();

        // 检查新消息
        getNewMessage();

        // 更新售票站点
        DownloadStationService.startActionFoo(this);

        // 初始化到站提醒
        BusAlarmManager.getManager().injectContext(this);
        // The manager gets this activity as its context before reWork is called.
        BusAlarmManager.getManager().reWork();

        // Registered here and unregistered in onDestroy via unRegisterAlarmReciver.
        registerAlarmBroadCastReciver();

        // The feedback count is only requested for a stored user id, which it sends as
        // passengerId.
        if (!TextUtils.isEmpty(BusSharePre.getUserId())) {
            getNewFeedbackReplyCount();
        }
    }


    /**
     * 注册本地广播接收器
     */
    private void registerAlarmBroadCastReciver() {
        // Only broadcasts sent through LocalBroadcastManager inside this app reach these;
        // "ALARM_UP" goes to the real-time receiver, "ALARM_DOWN" to the arrival receiver.
        arriveAlarmReceiver = new ArriveAlarmReceiver();
        realTimeArriveAlarmReceiver = new RealTimeArriveAlarmReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(realTimeArriveAlarmReceiver, new IntentFilter("ALARM_UP"));
        LocalBroadcastManager.getInstance(this).registerReceiver(arriveAlarmReceiver, new IntentFilter("ALARM_DOWN"));
    }

    // 解绑本地广播
    private void unRegisterAlarmReciver() {
        // Null checks cover a destroy that happens before registration ran.
        if (arriveAlarmReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(arriveAlarmReceiver);
        }

        if (realTimeArriveAlarmReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(realTimeArriveAlarmReceiver);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }


    private void connectSocket() {
        // A new handler is made on each call; onDestroy disconnects only the last one stored here.
        protocolHandler = new ProtocolHandler(Session.mContext);
        protocolHandler.connect();
    }

    /**
     * 初始化Tab
     */
    void initTab() {
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // FragmentTabHost needs setup with its content container before any addTab call.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        int count = fragmentArray.length;

        for (int i = 0; i < count; i++) {
            // Each tab's id is its label and its indicator is the custom view inflated for that
            // index.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
        }

        // 二维码乘车，未登录时先登录
        mTabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BusSharePre.isLogon()) {
                    Intent chargeIntent = new Intent(MainActivity.this, QRPayActivity.class);
                    startActivity(chargeIntent);
                } else {
                    login();
                }

            }
        });


        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {

                // Every branch repaints both the service tab (index 3) and the user tab (index 4).
                // The service icon uses the notice variant whenever BusSharePre.getBusUIStateMsg()
                // is true; for example, selecting the user tab with the flag set shows the pressed
                // user icon and the notice service icon.
                if (tabId.equals(mTextviewArray[4])) {
                    TextView me = ((TextView) meView.findViewById(R.id.textview));
                    Drawable drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_user_pressed);

                    // setCompoundDrawables draws using the drawable's bounds, so they must be set
                    // first or the icon has no size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    me.setCompoundDrawables(null, drawable, null, null);

                    TextView service = ((TextView) serviceView.findViewById(R.id.textview));
                    Drawable serviceDrawble;
                    if (BusSharePre.getBusUIStateMsg()) {
                        serviceDrawble = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_service_notice);
                    } else {
                        serviceDrawble = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_service);
                    }

                    serviceDrawble.setBounds(0, 0, serviceDrawble.getIntrinsicWidth(), serviceDrawble.getIntrinsicHeight());
                    service.setCompoundDrawables(null, serviceDrawble, null, null);

                } else if (tabId.equals(mTextviewArray[3])) {

                    // Without the flag the plain pressed icon is used, and the user tab falls back
                    // to its normal icon.
                    if (BusSharePre.getBusUIStateMsg()) {

                        TextView service = ((TextView) serviceView.findViewById(R.id.textview));
                        Drawable serviceDrawble = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_service__notice_selected);
                        serviceDrawble.setBounds(0, 0, serviceDrawble.getIntrinsicWidth(), serviceDrawble.getIntrinsicHeight());
                        service.setCompoundDrawables(null, serviceDrawble, null, null);

                        TextView me = ((TextView) meView.findViewById(R.id.textview));
                        Drawable drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_user);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        me.setCompoundDrawables(null, drawable, null, null);

                    } else {

                        TextView service = ((TextView) serviceView.findViewById(R.id.textview));
                        Drawable serviceDrawble = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_service_pressed);
                        serviceDrawble.setBounds(0, 0, serviceDrawble.getIntrinsicWidth(), serviceDrawble.getIntrinsicHeight());
                        service.setCompoundDrawables(null, serviceDrawble, null, null);

                        TextView me = ((TextView) meView.findViewById(R.id.textview));
                        Drawable drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_user);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        me.setCompoundDrawables(null, drawable, null, null);

                    }


                } else if (tabId.equals(mTextviewArray[2])) {
                    // 二维码乘车
                    TextView service = ((TextView) serviceView.findViewById(R.id.textview));
                    Drawable serviceDrawble;
                    if (BusSharePre.getBusUIStateMsg()) {
                        serviceDrawble = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_service_notice);
                    } else {
                        serviceDrawble = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_service);
                    }

                    serviceDrawble.setBounds(0, 0, serviceDrawble.getIntrinsicWidth(), serviceDrawble.getIntrinsicHeight());
                    service.setCompoundDrawables(null, serviceDrawble, null, null);


                    TextView me = ((TextView) meView.findViewById(R.id.textview));
                    Drawable drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_user);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    me.setCompoundDrawables(null, drawable, null, null);

                } else if (tabId.equals(mTextviewArray[1])) {

                    TextView service = ((TextView) serviceView.findViewById(R.id.textview));
                    Drawable serviceDrawble;
                    if (BusSharePre.getBusUIStateMsg()) {
                        serviceDrawble = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_service_notice);
                    } else {
                        serviceDrawble = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_service);
                    }

                    serviceDrawble.setBounds(0, 0, serviceDrawble.getIntrinsicWidth(), serviceDrawble.getIntrinsicHeight());
                    service.setCompoundDrawables(null, serviceDrawble, null, null);

                    TextView me = ((TextView) meView.findViewById(R.id.textview));
                    Drawable drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_user);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    me.setCompoundDrawables(null, drawable, null, null);


                } else if (tabId.equals(mTextviewArray[0])) {
                    TextView service = ((TextView) serviceView.findViewById(R.id.textview));
                    Drawable serviceDrawble;
                    if (BusSharePre.getBusUIStateMsg()) {
                        serviceDrawble = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_service_notice);
                    } else {
                        serviceDrawble = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_service);
                    }

                    serviceDrawble.setBounds(0, 0, serviceDrawble.getIntrinsicWidth(), serviceDrawble.getIntrinsicHeight());

                    service.setCompoundDrawables(null, serviceDrawble, null, null);

                    TextView me = ((TextView) meView.findViewById(R.id.textview));
                    Drawable drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_tab_user);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    me.setCompoundDrawables(null, drawable, null, null);

                }
            }
        });
    }

    /**
     * 检查新的反馈回复数
     */
    private void getNewFeedbackReplyCount() {
        // A new biz object is stored on each call.
        feedbackBiz = new FeedbackBizImpl();
        PostPassengerFeedbackReplyCountModel postPassengerFeedbackReplyModel = new PostPassengerFeedbackReplyCountModel();
        // The request carries the stored last reply date and user id; sign() is called only after
        // both fields are filled.
        postPassengerFeedbackReplyModel.datas.lastReplyDate = BusSharePre.getLastReplyDate();
        postPassengerFeedbackReplyModel.datas.passengerId = BusSharePre.getUserId();
        postPassengerFeedbackReplyModel.sign();
        // The reply arrives in the listener; a failure is only logged and leaves the icons
        // unchanged.
        feedbackBiz.feedbackReply(postPassengerFeedbackReplyModel, new OnPostListener<JsonPassengerFeedbackReplyCountModel>() {
            @Override
            public void onSuccess(JsonPassengerFeedbackReplyCountModel jsonPassengerFeedbackReplyCountModel) {
                setServiceTabIcon(jsonPassengerFeedbackReplyCountModel);
            }

            @Override
            public void onFailue(String error) {
                Log.e("main -> feedback error", error);
            }
        });
    }

    private void setServiceTabIcon(JsonPassengerFeedbackReplyCountModel jsonPassengerFeedbackReplyCountModel) {
        // Unsuccessful responses are ignored.
        if (!jsonPassengerFeedbackReplyCountModel.success)
            return;
        // A positive count persists the flag so later tab switches keep the service badge; a zero
        // count leaves any earlier flag in place.
        if (jsonPassengerFeedbackReplyCountModel.results.newReplyCount > 0) {
            BusSharePre.setBusUIStateMsg(true);
            showSeriveNotice(true);
        }
    }

    /**
     * Repaints the service tab icon directly, with or without the notice, whichever tab is
     * selected.
     */
    void showSeriveNotice(boolean show) {
        TextView me = ((TextView) serviceView.findViewById(R.id.textview));
        Drawable drawable;
        if (show) {
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_tab_service_notice);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_tab_service);
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        me.setCompoundDrawables(null, drawable, null, null);
    }

    private void login() {
        Intent signInIntent = new Intent(this, LoginActivity.class);
        startActivity(signInIntent);

    }

    /**
     * Maps tab index to its indicator layout; index 3 records serviceView, and the default case
     * (index 4 and above) records meView.
     */
    private View getTabItemView(int index) {
        View view;
        switch (index) {
            case 0:
                view = layoutInflater.inflate(R.layout.tab_item_index_layout, null);
                break;
            case 1:
                view = layoutInflater.inflate(R.layout.tab_item_bus_layout, null);
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.tab_item_ticket_layout, null);
                break;
            case 3:
                view = layoutInflater.inflate(R.layout.tab_item_service_layout, null);
                serviceView = view;
                break;
            default:
                view = layoutInflater.inflate(R.layout.tab_item_me_layout, null);
                meView = view;
                break;
        }
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
        // The location prompt takes priority: it appears only when neither GPS nor network
        // location is enabled, and the network check runs only once location passes.
        if (!AndroidUtil.isGpsOpen(this) && !AndroidUtil.isNetGpsOpen(this)) {

            // Created lazily and kept for later resumes.
            if (alertDialog == null) {
                alertDialog = new AlertDialog.Builder(this).create();
            }
            // Non-cancelable, so the only way out is the settings button; coming back from
            // settings triggers onResume and the checks run again.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setMessage(getString(R.string.please_open_gps));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.open_now),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);
                        }
                    });
            alertDialog.show();
        } else if (!NetworkCheckor.isNetworkConnected(this)) {

            if (alertDialog == null) {
                alertDialog = new AlertDialog.Builder(this).create();
            }
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getString(R.string.please_open_phone_net));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.open_now),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivityForResult(intent, 0);
                        }
                    });
            alertDialog.show();

        } else {

            // Both checks passed, so any prompt still on screen is dismissed.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

            // The flag is set before binding so this block runs once per bound period; the loading
            // shown here is hidden by the first location fix.
            if (!isBindService) {
                isBindService = true;
                showLoading(getString(R.string.location_ing), true);
                bindService();
                connectSocket();
            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the loading indicator inherited from BaseActivity.
        if (loading != null) {
            loading.release();
        }
        loading = null;
        layoutInflater = null;

        // Closes the socket opened in connectSocket, if onResume ever reached it.
        if (protocolHandler != null) {
            protocolHandler.disconnect();
        }

        protocolHandler = null;

        // 解除与service的绑定
        unBind();
        unRegisterAlarmReciver();
        // 清理userData
        DataMemeryInstance.getInstance().cleanUserData();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to ExitAppHandler instead of finishing the activity directly.
        ExitAppHandler.getInstance(this).exitApp();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null fixes are ignored; the first non-null one hides the loading indicator because
        // currentLocation is null only before it.
        if (location != null) {
            Log.i("lixiaoyu", "location changed::" + location.getLatitude() + "," + location.getLongitude());
            if (currentLocation == null) {
                hideLoading();
            }
            // Coordinates go into Session.currentCity only when the fix's address text contains
            // the city name; a fix from elsewhere still updates currentLocation but leaves the
            // city's coordinates unchanged.
            if (location.getAddress().contains(Session.currentCity.getCityName())) {
                Session.currentCity.setLatitude(location.getLatitude());
                Session.currentCity.setLongitude(location.getLongitude());
            }
            currentLocation = location;
        }
    }

    public void setCurrentTab(int index) {
        mTabHost.setCurrentTab(index);
    }

    /**
     * Stores an arbitrary tag on the tab host for fragments to share.
     */
    public void setTag(String tag) {
        mTabHost.setTag(tag);
    }

    public String getTag() {
        // Returns "" when no tag has been set.
        return mTabHost.getTag() == null ? "" : mTabHost.getTag().toString();
    }

    void getNewMessage() {
        // No request is made when getUserId_2 returns an empty or null id.
        String userId = getUserId_2();
        if (!TextUtils.isEmpty(userId)) {

            MyMessageBiz myMessageBiz = new MyMessageBizImpl();
            PostNewMessageModel model = new PostNewMessageModel();
            model.datas.passengerId = userId;
            // Sends the last stored message id so the server can count newer messages.
            model.datas.lastNewestId = BusSharePre.getLastMessageId();
            model.sign();
            myMessageBiz.getNewMessageCount(model, new OnPostListener<JsonMessageCountModel>() {
                @Override
                public void onSuccess(JsonMessageCountModel jsonMessageCountModel) {

                    // A positive count badges the user tab; the count is stored either way,
                    // including 0.
                    if (jsonMessageCountModel.results.count > 0) {
                        showNotice(true);
                    }
                    BusSharePre.setNewMessageCount(jsonMessageCountModel.results.count);
                }

                @Override
                public void onFailue(String error) {

                }
            });
        }
    }

    /**
     * Repaints the user tab icon with or without the message badge.
     */
    void showNotice(boolean show) {
        TextView me = ((TextView) meView.findViewById(R.id.textview));
        Drawable drawable;
        if (show) {
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_tab_user_notice);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_tab_user);
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        me.setCompoundDrawables(null, drawable, null, null);
    }
}
