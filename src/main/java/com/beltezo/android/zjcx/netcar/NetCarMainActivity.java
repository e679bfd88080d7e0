/*
 * Runs the carpool ride-request screen. The passenger picks start and end points on a map or
 * through picker screens, gets a price, and sends either an immediate request (type 1) or a
 * scheduled one (type 2) over a shared socket client. Each outgoing request names a request type
 * and passes this activity as the callback, so every reply arrives in onMessage. onMessage
 * switches on that type to update the views, resume an unfinished order, or open the order-detail
 * screen and finish. The helper views get messageHandler, whose message codes become map picks,
 * calls and cancellations. Recent call times are stored per user in a local table and used to warn
 * instead of calling when more than three are stored and the third is under a minute old.
 */
package com.beltezo.android.zjcx.netcar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.dao.CallTimeDao;
import com.beltezo.android.zjcx.dao.entity.CallTimeEntity;
import com.beltezo.android.zjcx.netcar.dao.entity.CarpoolPassengerInfoDao;
import com.beltezo.android.zjcx.netcar.dialog.DialogByCancel;
import com.beltezo.android.zjcx.netcar.dialog.DriverOrderTakingDialog;
import com.beltezo.android.zjcx.netcar.dialog.MonthDayDateTimeDialog;
import com.beltezo.android.zjcx.netcar.dialog.MoreCancelWarnDialog;
import com.beltezo.android.zjcx.netcar.dialog.VerifyPassengerInfoDialog;
import com.beltezo.android.zjcx.netcar.model.json.JsonPincheAroundVehiclesResult;
import com.beltezo.android.zjcx.netcar.model.json.JsonPincheGetDistanceAndPriceResult;
import com.beltezo.android.zjcx.netcar.model.json.JsonPincheMatchingRouteResult;
import com.beltezo.android.zjcx.netcar.model.json.JsonPincheMatchingUnclosedResult;
import com.beltezo.android.zjcx.netcar.model.json.JsonPincheVehicleModel;
import com.beltezo.android.zjcx.netcar.model.post.PostPincheAroundVehiclesModel;
import com.beltezo.android.zjcx.netcar.model.post.PostPincheGetDistanceAndPriceData;
import com.beltezo.android.zjcx.netcar.model.post.PostPincheMatchingCancelData;
import com.beltezo.android.zjcx.netcar.model.post.PostPincheMatchingRouteData;
import com.beltezo.android.zjcx.netcar.model.post.PostPincheMatchingUnclosedData;
import com.beltezo.android.zjcx.netcar.view.NetCallCarBottomView;
import com.beltezo.android.zjcx.netcar.view.NetCarCallingView;
import com.beltezo.android.zjcx.netcar.view.NetCarMapView;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.activity.BaseActivity;
import com.beltezo.android.zjcx.ui.activity.LoginActivity;
import com.beltezo.android.zjcx.util.DateUtil;
import com.beltezo.android.zjcx.util.Utils;
import com.brinevik.android.amap.route.DriverQuery;
import com.brinevik.panda.socket.netty.client.OnMessageCallback;
import com.brinevik.panda.socket.netty.client.SocketUtils;
import com.brinevik.panda.socket.netty.ex.PBSocketException;
import com.brinevik.panda.socket.netty.listener.ConnectionListener;
import com.brinevik.panda.socket.netty.vo.JsonResult;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class NetCarMainActivity extends BaseActivity implements OnMessageCallback {
    /**
     * Request codes for the start-point picker, the end-point picker and the helper-call screen;
     * onActivityResult matches results against them.
     */
    public static final int REQUESTCODE_START = 2000;
    public static final int REQUESTCODE_END = 2001;
    public static final int REQUESTCODE_HELP_CALL_CAR = 2002;
    /**
     * Codes for messageHandler's switch; the map, bottom and calling helper views are given that
     * handler in initView, so they can post these codes back to this activity.
     */
    public static final int CHOOSE_START_LOCATION_IN_MAP = 0x00;
    public static final int GET_LOCATION = 0x01;
    public static final int CURRENT_LOCATION_CHANGE = 0x02;
    public static final int CALL_CAR = 0x03;
    public static final int CANCLE_CALL_CAR = 0x04;
    public static final int CLOCK_DOWN_OVER = 0x05;
    public static final int SHOW_LOADING = 0x06;
    public static final int HIDE_LOADING = 0x07;
    public static final int HELP_CALL_CAR = 0x08;
    private ImageView netCarMyOrderBtn;
    private ImageView netCarBackBtn;
    private TextView netCarTitle;
    private View topLayout;
    private View netCallBottomLayout;
    private TextureMapView mMapView = null;
    private NetCarMapView netCarMapView;
    private NetCallCarBottomView netCallCarBottomView;
    private NetCarCallingView netCarCallingView;
    private VerifyPassengerInfoDialog verifyPassengerInfoDialog;

    private RelativeLayout rl_map_bg;
    private LatLng mLatLng;
    /**
     * Start and end place names and coordinates. A coordinate of 0.0 means the point is not chosen
     * yet, and sendRtBus and gecode test for that. gecode fills these fields from reverse
     * geocoding.
     */
    private String startKey = "";
    private String startDetail = "";
    private double startLat = 0.0;
    private double startLng = 0.0;
    private String endKey = "";
    private String endDetail = "";
    private double endLat = 0.0;
    private double endLng = 0.0;
    /**
     * Time text shown in the plan bar and passed to the detail screen; CALL_CAR and findCar trim
     * it to the part starting at the marker character or at the first space.
     */
    private String startPlanTime = "";
    private DialogByCancel dialogByCancel;
    /**
     * Ride type of the current request: 1 is sent at once, and 2 needs a chosen time first. It is
     * set from the CALL_CAR message or from a resumed unclosed order.
     */
    private int callCarType;
    /**
     * Last price text from the price reply; a plain cancellation shows it again on the bottom
     * view.
     */
    String price = "0.0";
    private boolean isTakingOrder = false;
    /**
     * True when the waiting view was restored from an unclosed order; the cancel reply then
     * returns to point choosing instead of showing the price again.
     */
    private boolean isUnCloseOrder = false;
    private LinearLayout  ll_down_clock,ll_plan,layout_plan_passenger_name;
    private TextView plan_time_tv,plan_date,plan_passenger_name;
    /**
     * Set when a price reply arrives and after an unclosed order is cancelled; while set, the back
     * button returns to point choosing instead of finishing, and it clears the flag when it does.
     */
    private boolean updataBackBtn;
    /**
     * Chosen appointment time as text, set by the time dialog or by the CALL_CAR message; findCar
     * reformats it into appointTime for type 2 requests.
     */
    private String callCarTime;
    private String passengerName;
    private String passengerPhone;
    /**
     * Timer that polls nearby vehicles. It is replaced on every onResume and cancelled when a
     * price arrives and in onDestroy.
     */
    private Timer rtTimer;
    /**
     * Ids from the last matching reply or unclosed order; cancelReserve sends them and the push
     * handler forwards them to the detail screen.
     */
    private String matchingId;
    private String passengerId;
    private boolean isReCall = false;
    /**
     * Result of the last PincheMatchingRoute reply; its matchingType decides how the push handler
     * resets the views and what type the detail screen receives.
     */
    JsonPincheMatchingRouteResult matchingResult;
    String lastCallTime;
    private DriverOrderTakingDialog  driverOrderTakingDialog;
    private CarpoolPassengerInfoDao dao;


    /**
     * Created on first use and reused; each gecode call installs a new listener that carries that
     * call's type and point.
     */
    private GeocodeSearch geocoder;
    /**
     * Last place name from reverse geocoding, or the unknown-city label when the trimmed address
     * is empty.
     */
    String name;
    private CallTimeDao callTimeDao;


    /**
     * Created as a field, so it is bound to the main thread's looper; the switch runs after the
     * default dispatch.
     */
    Handler messageHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case CHOOSE_START_LOCATION_IN_MAP:
                    // A point picked on the map becomes the polling point and is reverse-geocoded
                    // as the start (type 1) without moving the map.
                    LatLng latLng = (LatLng) msg.obj;
                    NetCarMainActivity.this.mLatLng=latLng;
                    sendRtBus(latLng);
                    gecode(1, latLng, false);
                    break;
                case CALL_CAR:
                    // Calling needs a signed-in user; otherwise only the login screen opens.
                    if (TextUtils.isEmpty(BusSharePre.getUserId())) {
                        Intent intent = new Intent(NetCarMainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // clearCallTime first deletes the stored times if the third one is more
                        // than a minute old; getCallTimeSize then reloads the list, and its count
                        // decides whether the call may go ahead.
                        clearCallTime();
                        if(getCallTimeSize()<=3) {
                        // Both addresses must be set and must differ; otherwise a toast asks for a
                        // correct address.
                        if (!startKey.isEmpty() && !endKey.isEmpty() && !startKey.equals(endKey)) {
                            if(!TextUtils.isEmpty(msg.getData().getString("callCarTime"))){
                                callCarTime = msg.getData().getString("callCarTime");
                            }
                            if(!TextUtils.isEmpty(msg.getData().getString("startPlanTime"))){
                                // The plan time keeps the text from the marker character onward,
                                // or else from the first space onward, so a value such as 05 10:30
                                // becomes " 10:30" with its leading space.
                                if(msg.getData().getString("startPlanTime").indexOf("星")!=-1){
                                    startPlanTime = msg.getData().getString("startPlanTime").substring(msg.getData().getString("startPlanTime").indexOf("星"));
                                }else{
                                    startPlanTime = msg.getData().getString("startPlanTime").substring(msg.getData().getString("startPlanTime").indexOf(" "));
                                }

                            }
                            callCarType = msg.getData().getInt("callCarType");
                            // Immediate requests go straight to findCar. Scheduled ones need a
                            // time: the picker opens while the bottom view still shows its
                            // placeholder text or no callCarTime is stored, and the passenger
                            // check dialog opens otherwise.
                            if (netCallCarBottomView.getCallCarType() == 1) {
                                findCar();
                            } else {

                                if(TextUtils.equals(netCallCarBottomView.getStartTime(),"请选择用车时间")||TextUtils.isEmpty(netCallCarBottomView.getStartTime())) {
                                    chooseServeTime();
                                }else{
                                    if (TextUtils.isEmpty(callCarTime))
                                        chooseServeTime();
                                    else
                                        showVerifyPassengerInfoDialog(callCarTime);
                                }
                            }

                        } else {
                                Toast.makeText(NetCarMainActivity.this,"请输入正确地址",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                            // More than three times are stored, so the third entry's timeDiff is
                            // compared with 60. A value of 45 shows the warning with 15 left and
                            // does not call. A value above 60, or not above 0, deletes this user's
                            // stored times and calls again.
                            lastCallTime = callTimeList.get(2).callTime;
                            long time=DateUtil.timeDiff(lastCallTime);
                            Log.e("数据库时间",lastCallTime);
                            Log.e("读秒",String.valueOf(time));
                            if (time > 0 && time <= 60) {
                                showCancelWarn(60 - time);
                                callTimeList.clear();
                            } else {
                                try {
                                    callTimeList.clear();
                                    callTimeDao.deleteAll(BusSharePre.getUserId());
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                findCar();
                            }
                    }
                    }
                    break;
                case CANCLE_CALL_CAR:

                    cancleCallCar();
                    break;
                case GET_LOCATION:
                    netCarMapView.getCurrentLocation();
                    break;
                case CLOCK_DOWN_OVER:
                    netCarCallingView.reClockDown();
                    break;
                case SHOW_LOADING:
                    String tip = (String) msg.obj;
                    showLoading(tip, false);
                    break;
                case HIDE_LOADING:
                    hideLoading();
                    break;
                case HELP_CALL_CAR:
                    // Opens the passenger entry screen; its result comes back under
                    // REQUESTCODE_HELP_CALL_CAR.
                    Intent intent =new Intent(NetCarMainActivity.this,HelpCallCarActivity.class);
                    startActivityForResult(intent, REQUESTCODE_HELP_CALL_CAR);
                    break;
            }
        }
    };
    /**
     * On message 1 it resets onClickCount to 1 and clears the stored third-call time.
     */
    private Handler mHanlder = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    onClickCount = 1;
                    BusSharePre.setThirdCallCarTime("");
                // task.run queues message 1 before it reposts itself, so removing callbacks here
                // cancels the pending run a minute later.
                mHanlder.removeCallbacks(task);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private Runnable task =new Runnable(){
        public void run() {

            mHanlder.sendEmptyMessage(1);
            mHanlder.postDelayed(this, 1000*60); // 每间隔60秒运行

        }
    };
    /**
     * Set while a cancel-then-call-again is in progress; the cancel reply then calls findCar, and
     * the next matching reply clears it.
     */
    private boolean reCall =false;
    private int onClickCount = 1;
    /**
     * Cache of this user's stored call times, refilled by getCallTimeSize; index 2 is the third
     * entry used by the one-minute check.
     */
    private List<CallTimeEntity> callTimeList = new ArrayList<>();
    int callTimeCount =0;
    /**
     * Total length of all driving paths from the last route search; it is sent as runDistance with
     * both the price request and the ride request.
     */
    private double distance=0;
    /**
     * Receives location broadcasts; it is registered in onCreate and unregistered in onDestroy.
     */
    Reciever reciever = new Reciever();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool);
        // Views are built before the socket and receiver are set up, because reply handling and
        // the receiver both use them.
        initView(savedInstanceState);

        // Raised here and lowered in onDestroy, so it is true only while this activity exists.
        Session.isUserInRouteDetailActivit =true;
        connectServer();
        // Server pushes of a driver match are delivered to onMessage under this type until
        // onDestroy unregisters it.
        SocketUtils.getInstance(this).registerMessage("PincheMatchingRouteResultPush", this);
        registerRecier();

        // Asks the server for an unfinished order of this user; the reply may resume the waiting
        // view or jump to the detail screen.
        checkOrder();
        callTimeDao =new CallTimeDao(this);
    }


    void login(){
        Intent signInIntent = new Intent(this, LoginActivity.class);
        startActivity(signInIntent);
    }

    /**
     * Connects to the configured host and port only when not already connected; the connection
     * callbacks take no action.
     */
    private void connectServer() {
        if (!SocketUtils.getInstance(this).isConnected())
            SocketUtils.getInstance(this).connect(Dictionarys.SOCKET_HOST(), Dictionarys.SOCKET_PORT(), new ConnectionListener() {
                @Override
                public void onConnected() {

                }

                @Override
                public void onConnectError() {

                }

                @Override
                public void onConnectActive() {

                }
            });
        else {
            Session.appHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 5000);
        }

    }

    /**
     * Sends the unclosed-order check, with the user id and current city code, only for a signed-in
     * user. The loading indicator is shown in both cases, and onMessage hides it when the next
     * reply arrives.
     */
    private void checkOrder() {
        if (!TextUtils.isEmpty(BusSharePre.getUserId())) {
            PostPincheMatchingUnclosedData data = new PostPincheMatchingUnclosedData();
            JSONObject jo = (JSONObject) JSON.toJSON(data);
            jo.put("userId", BusSharePre.getUserId());
            jo.put("cityCode", Session.currentCity.cityCode);
            SocketUtils.getInstance(this).sendMessage(jo, "PincheMatchingUnclosed", this);
        }
        showLoading(  "订单检测中...", false);

    }

    private void initView(Bundle savedInstanceState) {

        netCarTitle = (TextView) findViewById(R.id.net_car_title);
        netCarBackBtn = (ImageView) findViewById(R.id.net_car_back_btn);
        netCarMyOrderBtn = (ImageView) findViewById(R.id.net_car_right_btn);
        ll_down_clock = (LinearLayout) findViewById(R.id.ll_down_clock);
        ll_plan = (LinearLayout) findViewById(R.id.ll_plan);
        layout_plan_passenger_name = (LinearLayout) findViewById(R.id.layout_plan_passenger_name);
        plan_time_tv = (TextView) findViewById(R.id.plan_time);
        plan_date = (TextView) findViewById(R.id.plan_date);
        plan_passenger_name = (TextView) findViewById(R.id.plan_passenger_name);
        rl_map_bg = (RelativeLayout) findViewById(R.id.rl_map_bg);
        netCallBottomLayout = findViewById(R.id.ll_bottom_layout);
        netCallCarBottomView = new NetCallCarBottomView(netCallBottomLayout, messageHandler, this);

        mMapView = (TextureMapView) findViewById(R.id.map);
        // The map view must receive onCreate with the saved state before use; onResume, onPause
        // and onDestroy are forwarded to it the same way below.
        mMapView.onCreate(savedInstanceState);
        netCarMapView = new NetCarMapView(mMapView, rl_map_bg, messageHandler, this);

        topLayout = findViewById(R.id.ll_top_clock);
        netCarCallingView = new NetCarCallingView(topLayout,this,messageHandler);

        netCarTitle.setText(getString(R.string.net_call_car_title));

        netCarBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // After a price has been shown, back undoes the selection instead of closing:
                // point choosing is enabled again, the plan bar is hidden, and the plan button is
                // shown only for type 2.
                if (updataBackBtn) {
                    netCarMapView.setCanChoosePoint(true);
                    netCallCarBottomView.showChooseLocation();
                    ll_plan.setVisibility(View.GONE);
                    netCallCarBottomView.showSettingPlanInfoBtn(false);
                    netCarTitle.setText(getString(R.string.net_car_title));
                    if (netCallCarBottomView.getCallCarType() == 2) {
                        netCallCarBottomView.showSettingPlanInfoBtn(true);
                    }
                    updataBackBtn = false;
                } else {
                    finish();
                }
            }
        });

        netCarMyOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order list needs a signed-in user; otherwise the login screen opens.
                if (BusSharePre.isLogon()) {
                    Intent intentRoute = new Intent(NetCarMainActivity.this, MyRouteOrderActivity.class);
                    startActivity(intentRoute);
                } else {
                    login();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Any earlier timer is cancelled and purged, so resuming twice never leaves two pollers
        // running.
        if (this.rtTimer != null) {
            this.rtTimer.cancel();
            this.rtTimer.purge();
            this.rtTimer = null;
        }

        this.rtTimer = new Timer(true);
        // Polls at once and then every 5000 ms on the timer's daemon thread, always using the last
        // map-picked point in mLatLng.
        this.rtTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendRtBus(mLatLng);
            }
        }, 0L, 5000L);
    }

    private void sendRtBus(LatLng latLng) {

        // Nothing is sent until a start point exists, so polling stays idle before the first pick
        // or after clearPoint.
        if (startLat == 0.0 || startLng == 0.0)
            return;

        PostPincheAroundVehiclesModel data = new PostPincheAroundVehiclesModel();
        // The model's city and user fields are blanked here and then set on the JSON below; the
        // position is sent under both the short and the long key names.
        data.cityCode = "";
        data.userId ="";
        JSONObject jo = (JSONObject) JSON.toJSON(data);
        jo.put("lat", latLng.latitude);
        jo.put("lng", latLng.longitude);
        jo.put("latitude", latLng.latitude);
        jo.put("longitude", latLng.longitude);
        jo.put("userId",BusSharePre.getUserId());
        jo.put("cityCode", Session.currentCity.cityCode);
        SocketUtils.getInstance(this).sendMessage(jo, "PincheAroundVehicles", this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Stops vehicle polling and releases the map helper; the push registration, session flag
        // and receiver are then removed in turn.
        rtTimer.cancel();
        netCarMapView.onDestroy();
        netCarMapView=null;

        SocketUtils.getInstance(this).unRegisterMessage("PincheMatchingRouteResultPush");
        Session.isUserInRouteDetailActivit =false;
        unRegisterRecier();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Opens a non-cancellable date-time picker preset to the current local date, time and weekday.
     * A pick updates the bottom view's time text, callCarTime (with :00 seconds appended) and
     * startPlanTime, then shows the passenger button.
     */
    public void chooseServeTime() {
        MonthDayDateTimeDialog dateTimeDialog = new MonthDayDateTimeDialog(this, new MonthDayDateTimeDialog.DateTimeDialogListener() {
            @Override
            public void onClickListener(String year, String month, String day, String hour, String minute) {
                netCallCarBottomView.setTime(day + " " + hour + ":" + minute);
                callCarTime = year + "-" + day+ " " + hour + ":" + minute+":00";
                startPlanTime =  day + " " + hour + ":" + minute;
                netCallCarBottomView.showSettingPassengerBtn();


            }
        });

        String time = "";
        if (TextUtils.isEmpty(time)) {
            // The current time, formatted as yyyy-MM-dd HH:mm, is split on the space, the dashes
            // and the colon into year, month, day, hour and minute for the picker.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            time = dateFormat.format(Calendar.getInstance().getTime());
        }
        String[] datetime = time.split(" ");
        String[] date = datetime[0].split("-");
        String[] times = datetime[1].split(":");
        dateTimeDialog.setDate(date[0], date[1], date[2], times[0], times[1],getWeek());
        dateTimeDialog.setCancelable(false);
        dateTimeDialog.setCanceledOnTouchOutside(false);
        dateTimeDialog.getWindow().setWindowAnimations(R.style.time_dialog_animation);
        dateTimeDialog.show();

    }

    /**
     * Full weekday name of the current day in the default locale, passed to the picker.
     */
    private String getWeek() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("EEEE" );
        return format.format(date);
    }

    /**
     * With neither a name nor a phone given, the passenger is the caller and the fixed self-ride
     * label is used; findCar checks that label to hide the passenger row. The right button sends
     * the request through findCar.
     */
    private void showVerifyPassengerInfoDialog( String callCarTime) {

        if (TextUtils.isEmpty(passengerName)&&TextUtils.isEmpty(passengerPhone)) {
            passengerName = "自己乘车";
            passengerPhone="";
        }
        verifyPassengerInfoDialog = new VerifyPassengerInfoDialog(NetCarMainActivity.this, passengerName, passengerPhone, callCarTime, startKey, endKey);
        verifyPassengerInfoDialog.setOnButtonClickListener(new VerifyPassengerInfoDialog.OnDialogButtonClickListener() {
            @Override
            public void onLeftButton() {
                verifyPassengerInfoDialog.dismiss();
            }

            @Override
            public void onRightButton() {
               findCar();
            }
        });
        verifyPassengerInfoDialog.show();
    }

    /**
     * Builds the ride request from the stored points, distance, city and ride type and sends it as
     * PincheMatchingRoute; the reply arrives in onMessage. The screen then shows the countdown for
     * type 1, or the plan bar for type 2.
     */
    private void findCar() {
        // Every call records a call time first, which the CALL_CAR and cancel-dialog checks count;
        // this includes calls that return early below because no departure time is set.
        inputCallTimeToDB();
        PostPincheMatchingRouteData data = new PostPincheMatchingRouteData();
        data.runDistance =distance;
        data.startKey = startKey;
        data.startLat = startLat;
        data.startLng = startLng;
        data.endKey = endKey;
        data.endLat = endLat;
        data.endLng = endLng;
        data.cityCode = Session.currentCity.cityCode;
        data.matchingType = netCallCarBottomView.getCallCarType();

        if (netCallCarBottomView.getCallCarType() == 2) {
            if (!TextUtils.isEmpty(passengerPhone)) {
                // Spaces are removed from the contact phone before it is sent as rideTel.
                String phoneNumber=passengerPhone.replace(" ","");
                data.rideTel = phoneNumber;
            }
            if (TextUtils.isEmpty(callCarTime)){
                showToast("请选择出发时间");
                return;
            }
            // The appointment text drops the three characters at indexes 11 to 13; then the month
            // character becomes a dash and the day character is removed, giving the appointTime
            // string.
            String   appointTime=String.valueOf(new StringBuffer(callCarTime).replace(11,14,""));
            appointTime = appointTime.replace("月","-").replace("日","");
            data.appointTime = appointTime;
        } else {
            // Immediate requests are stamped with the current time from DateUtil.
            data.appointTime = DateUtil.getTime();
        }

        JSONObject jo = (JSONObject) JSON.toJSON(data);
        jo.put("userId", BusSharePre.getUserId());
        jo.put("needCityCode", Session.currentCity.cityCode);
        SocketUtils.getInstance(NetCarMainActivity.this).sendMessage(jo, "PincheMatchingRoute", NetCarMainActivity.this);
        // Type 1 shows the top countdown layout. Type 2 hides it and shows the plan bar with the
        // trimmed time and, unless the self-ride label is set, the passenger name.
        if (netCallCarBottomView.getCallCarType() == 1) {
            topLayout.setVisibility(View.VISIBLE);
            ll_plan.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(startPlanTime)) {
                if(startPlanTime.indexOf("星")!=-1){
                    startPlanTime = startPlanTime.substring(startPlanTime.indexOf("星"));
                plan_time_tv.setText(startPlanTime);
                }else{
                    startPlanTime = startPlanTime.substring(startPlanTime.indexOf(" "));
                    plan_time_tv.setText(startPlanTime);
                }
            }
            ll_plan.setVisibility(View.VISIBLE);
            if (TextUtils.equals(passengerName,"自己乘车")){
                layout_plan_passenger_name.setVisibility(View.GONE);
            }else{
                layout_plan_passenger_name.setVisibility(View.VISIBLE);
                plan_passenger_name.setText(passengerName);
            }

        }
    }

    /**
     * The left button cancels for good: a call time is recorded, the cancel is sent and old times
     * are cleared. The right button cancels and calls again through reCall, unless more than three
     * times are stored and the third is under a minute old, which shows the wait warning instead.
     */
    private void cancleCallCar() {
        dialogByCancel = new DialogByCancel(NetCarMainActivity.this);
        dialogByCancel.setOnButtonClickListener(new DialogByCancel.OnDialogButtonClickListener() {

            @Override
            public void onLeftButton() {
                inputCallTimeToDB();
                cancelReserve();
                clearCallTime();
                reCall = false;

            }

            @Override
            public void onRightButton() {
                if (getCallTimeSize() <= 3) {
                    isReCall = true;
                    reCall();

                } else {
                    lastCallTime = callTimeList.get(2).callTime;
                    long time=DateUtil.timeDiff(lastCallTime);
                    Log.e("数据库时间",lastCallTime);
                    Log.e("读秒",String.valueOf(time));
                    if (time > 0 && time <= 60) {
                        showCancelWarn(60 - time);
                        callTimeList.clear();
                    } else {
                        isReCall = true;
                        reCall();
                        clearTimeData();
                    }
                }

            }
        });
        dialogByCancel.show();
    }

    /**
     * Deletes this user's stored call times and empties the cache; a database error is only
     * printed.
     */
    private void clearTimeData() {
        try {
            callTimeDao.deleteAll(BusSharePre.getUserId());
            callTimeList.clear();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the countdown and sends the cancel; with reCall set, the cancel reply calls findCar
     * to send the request again.
     */
    private void reCall() {
        reCall = true;
        netCarCallingView.reClockDown();
        cancelReserve();
    }
    /**
     * When at least three times are stored and the third is more than 60 old by timeDiff, all of
     * them are deleted, which resets the limit.
     */
    private void clearCallTime() {
        if (getCallTimeSize()>=3){
            lastCallTime =callTimeList.get(2).callTime;
            if (DateUtil.timeDiff(lastCallTime)>60){
                clearTimeData();
            }
        }

    }

    /**
     * Stores the current time for this user; a database error is printed and otherwise ignored.
     */
    private void inputCallTimeToDB(){
        String locTime = DateUtil.getTime();
        final CallTimeEntity callTimeEntity = new CallTimeEntity();
        callTimeEntity.userId = BusSharePre.getUserId();
        callTimeEntity.callTime =locTime;
        try {
            callTimeDao.insertAddress(callTimeEntity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reloads the cache from the database for this user and returns its size; if findAll throws,
     * the cache stays empty and 0 is returned.
     */
    private int getCallTimeSize() {
        callTimeList.clear();
        try {
            callTimeList.addAll(callTimeDao.findAll(BusSharePre.getUserId()));
            Log.e("callTimeCount",String.valueOf(callTimeList.size()));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return callTimeList.size();
    }
    /**
     * Shows the too-many-calls warning with the given remaining time.
     */
    public void showCancelWarn(long time) {
        MoreCancelWarnDialog moreCancelWarnDialog =new MoreCancelWarnDialog(NetCarMainActivity.this,time);
        moreCancelWarnDialog.show();
    }
    /**
     * Reverse-geocodes a point within a 200-metre radius in AMap coordinates. Type 1 sets the
     * start, and also the end while no end is set; type 2 sets the end and asks for a price.
     * moveMap recentres the map at zoom 16, and only for start points.
     */
    private void gecode(final int type, final LatLng latLng, final boolean moveMap) {
        if (geocoder == null) {
            geocoder = new GeocodeSearch(this);
        }

        geocoder.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                // 1000 is the AMap search success code; any other code shows the no-location
                // toast, and a success with no formatted address changes nothing.
                if (i == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                        String fullAdd = regeocodeAddress.getFormatAddress(); // 全名,包括省
                        // The lengths of the province and then the city are cut from the front of
                        // the formatted address. So an address made of province, city, district
                        // and street keeps only the district and street; an empty rest becomes the
                        // unknown-city label.
                        if (fullAdd.indexOf(regeocodeAddress.getProvince()) != -1) {
                            fullAdd = fullAdd.substring(regeocodeAddress.getProvince().length());
                        }
                        if (fullAdd.indexOf(regeocodeAddress.getCity()) != -1) {
                            fullAdd = fullAdd.substring(regeocodeAddress.getCity().length());
                        }
                        if (TextUtils.isEmpty(fullAdd)) {
                            name = "未知城市";
                        } else {
                            name = fullAdd;
                        }
                        if (type == 1) {
                            startLat = latLng.latitude;
                            startLng = latLng.longitude;
                            startKey = name;

                            // While no end is set, the start is copied into the end, so both
                            // fields hold a real point.
                            if (endLng == 0 || endLat == 0) {
                                endLat =latLng.latitude;
                                endLng = latLng.longitude;
                                endKey = name;
                            }

                            if (moveMap) {
                                netCarMapView.moveMap(latLng, 16f);
                            }
                            netCallCarBottomView.setStartText(startKey);
                        } else if (type == 2) {
                            endLat = latLng.latitude;
                            endLng = latLng.longitude;
                            endKey = name;
                            netCallCarBottomView.setEndText(endKey);
                            // A new end point triggers the route and price lookup.
                            getPrice();
                        }
                    }

                } else {
                    Toast.makeText(NetCarMainActivity.this, R.string.net_car_none_loction, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoder.getFromLocationAsyn(query);

    }

    /**
     * Shows loading and runs a driving route search from start to end. In its callback, the length
     * of every returned path is summed into distance before PincheGetDistanceAndPrice is sent; a
     * null route result sends a distance of 0.
     */
    private void getPrice() {
        showLoading("", false);
        DriverQuery query = new DriverQuery(this);
        query.setSearchListener(new DriverQuery.OnSearchRouteListener() {
            @Override
            public void onSearchResult(DriveRouteResult result, int rCode) {
                distance=0;
                if (result!=null) {
                    for(DrivePath path : result.getPaths()) {
                        distance += path.getDistance();
                    }
                }
                PostPincheGetDistanceAndPriceData data = new PostPincheGetDistanceAndPriceData();
                data.startKey = startKey;
                // Coordinates go through Utils.getSixDouble; the user's own position is added only
                // when Session.currentLocation is known.
                data.startLat = Utils.getSixDouble(startLat);
                data.startLng = Utils.getSixDouble(startLng);
                data.endKey = endKey;
                data.endLat = Utils.getSixDouble(endLat);
                data.endLng = Utils.getSixDouble(endLng);
                data.runDistance =distance;
                data.rideCount = 1;
                JSONObject jo = (JSONObject) JSON.toJSON(data);
                if (Session.currentLocation != null) {
                    jo.put("lat", Session.currentLocation.getLatitude());
                    jo.put("lng", Session.currentLocation.getLongitude());
                }
                jo.put("userId", BusSharePre.getUserId());
                jo.put("cityCode", Session.currentCity().cityCode);
                SocketUtils.getInstance(NetCarMainActivity.this).sendMessage(jo, "PincheGetDistanceAndPrice", NetCarMainActivity.this);
            }
        });
        query.searchDriver(new LatLonPoint(startLat, startLng), new LatLonPoint(endLat, endLng),2);
    }


    /**
     * Sends PincheMatchingRouteCancel for the current matchingId, with passengerId as the user id
     * and the current location when known; the reply handler decides what the screen does next.
     */
    private void cancelReserve() {
        showLoading(getString(R.string.net_car_cancle_calling), false);
        PostPincheMatchingCancelData data = new PostPincheMatchingCancelData();
        data.matchingId = matchingId;
        JSONObject jo = (JSONObject) JSON.toJSON(data);
        if (Session.currentLocation != null) {
            jo.put("lng", Session.currentLocation.getLongitude());
            jo.put("lat", Session.currentLocation.getLatitude());
        }
        jo.put("userId", passengerId);
        SocketUtils.getInstance(this).sendMessage(jo, "PincheMatchingRouteCancel", this);
    }

    /**
     * Sends the same cancel request, with the same fields, as cancelReserve.
     */
    private void sendCancelCarSocket() {
        showLoading(getString(R.string.net_car_cancle_calling), false);
        PostPincheMatchingCancelData data = new PostPincheMatchingCancelData();
        data.matchingId = matchingId;
        JSONObject jo = (JSONObject) JSON.toJSON(data);
        if (Session.currentLocation != null) {
            jo.put("lng", Session.currentLocation.getLongitude());
            jo.put("lat", Session.currentLocation.getLatitude());
        }
        jo.put("userId", passengerId);
        SocketUtils.getInstance(this).sendMessage(jo, "PincheMatchingRouteCancel", this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a signed-out user picking a start or end point is
        // sent to log in instead.
        if (resultCode==RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_START:
                    if (isLogin()){
                        LatLonPoint latlng = data.getParcelableExtra("POI_POSITION");
                        // The picked name is stored at once and replaced by the geocoded name when
                        // gecode's reply succeeds.
                        startKey = data.getStringExtra("POI");
                        data.getStringExtra("POI_DETAIL");
                        LatLng latLng = new LatLng(latlng.getLatitude(), latlng.getLongitude());
                        gecode(1, latLng, true);

                    }else{
                        goLogin();
                    }

                    break;
                case REQUESTCODE_END:
                    if (isLogin()){
                        LatLonPoint latlng = data.getParcelableExtra("POI_POSITION");
                        endKey = data.getStringExtra("POI");
                        data.getStringExtra("POI_DETAIL");
                        LatLng latLng = new LatLng(latlng.getLatitude(), latlng.getLongitude());
                        gecode(2, latLng, true);

                    }else{
                        goLogin();
                    }
                    break;
                case REQUESTCODE_HELP_CALL_CAR:
                    // Helper-call result: the entered passenger name and phone are kept for the
                    // request and shown on the bottom view.
                    passengerName = data.getStringExtra("carpoolPassengerName");
                    passengerPhone = data.getStringExtra("carpoolPassengerPhone");
                    netCallCarBottomView.showChoosePassenger(passengerName);
                    netCallCarBottomView.showCostPayRultBtn(true);
                    break;
                default:
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * Zeroes both points, which stops sendRtBus polling and makes the next start pick also fill
     * the end.
     */
    public void clearPoint(){
        startLat =0;
        startLng =0;
        endLat =0;
        endLng =0;
    }

    public double getStartLat() {
        return startLat;
    }


    public double getStartLang() {
        return startLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    @Override
    public void onBackPressed() {
        if (!resetUI()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when back was consumed. While point choosing is off, back either opens the
     * cancel dialog during a call or restores point choosing. While it is on, false lets the
     * activity close.
     */
    private boolean resetUI() {
        boolean isReset = true;
        netCarBackBtn.setVisibility(View.VISIBLE);
        if (!netCarMapView.isCanChoosePoint()) {
            if (netCarCallingView.isCallingCar()) {
                messageHandler.sendEmptyMessage(CANCLE_CALL_CAR);
                netCarTitle.setText(getString(R.string.net_car_sure_find_car));
            } else {
                netCarMapView.setCanChoosePoint(true);
                netCallCarBottomView.showChooseLocation();
                ll_plan.setVisibility(View.GONE);
                netCallCarBottomView.showSettingPlanInfoBtn(false);
                netCarTitle.setText(getString(R.string.net_car_title));
                if (netCallCarBottomView.getCallCarType() == 2) {
                    netCallCarBottomView.showSettingPlanInfoBtn(true);
                }
            }
        } else {
            isReset = false;
        }
        return isReset;
    }

    @Override
    public void onMessage(final JsonResult result) {
        // Every reply, whatever its type, first hides the loading indicator.
        hideLoading();
        if ("PincheAroundVehicles".equals(result.getReqType())) {
            // Nearby vehicles are drawn only while the map helper exists and the reply has a
            // vehicle list.
            JsonPincheAroundVehiclesResult realtimeResult = JSON.parseObject(result.getResults().toJSONString(), JsonPincheAroundVehiclesResult.class);
            if (netCarMapView != null && realtimeResult.vehicles != null)
                netCarMapView.makeNearByCarsMarker(realtimeResult.vehicles);
        } else if ("PincheMatchingRoute".equals(result.getReqType())) {
            // The waiting view starts only on success, but matchingId and passengerId are taken
            // from every reply for later cancel and push handling, and reCall is cleared.
            JsonPincheMatchingRouteResult matchingResult = JSON.parseObject(result.getResults().toString(), JsonPincheMatchingRouteResult.class);

            if (result.isSuccess()) {
                this.netCarTitle.setText(getString(R.string.net_car_waiting_response));
                this.netCarBackBtn.setVisibility(View.GONE);
                this.netCarCallingView.startTimeDown(true);
                this.netCallCarBottomView.showCallingCar();
                this.netCarMapView.showSearchingCarView();
            }
            reCall =false;
            this.matchingResult = matchingResult;
            matchingId = matchingResult.matchingId;
            passengerId = matchingResult.passengerId;
        } else if ("PincheMatchingUnclosed".equals(result.getReqType())) {
            hideLoading();
            JsonPincheMatchingUnclosedResult matchingResult = JSON.parseObject(result.getResults().toString(), JsonPincheMatchingUnclosedResult.class);

            // An unclosed order with a driver opens the detail screen and finishes this one; one
            // still waiting for a driver (and not the one cancelled last) resumes the waiting view.
            if (matchingResult.matchingUnclosed) {
                if (matchingResult.matchingType == 1 && !TextUtils.equals(matchingResult.driverId, "")) {
                    Intent intent = new Intent(this, MyRouteDetailActivity.class);
                    // resultUnCloseData copies the order's driver, vehicle and route fields into
                    // the model the detail screen receives.
                    JsonPincheVehicleModel vehicleModel = resultUnCloseData(matchingResult);
                    intent.putExtra("type", 1);
                    intent.putExtra("matchingType", matchingResult.matchingType);
                    intent.putExtra("vehicleModel", vehicleModel);
                    intent.putExtra("matchingId", matchingResult.matchingId);
                    intent.putExtra("passengerId", BusSharePre.getUserId());
                    intent.putExtra("driverId", matchingResult.driverId);
                    intent.putExtra("status", matchingResult.status);
                    intent.putExtra("activity",-1);
                    intent.putExtra("isUnclosed", matchingResult.matchingUnclosed);
                    startActivity(intent);
                    isUnCloseOrder = false;
                    finish();
                } else if (matchingResult.matchingType == 1 && TextUtils.equals(matchingResult.driverId, "") && !TextUtils.equals(BusSharePre.getCancelMatchingId(), matchingResult.matchingId)) {
                    matchingId = matchingResult.matchingId;
                    passengerId = BusSharePre.getUserId();
                    callCarType = matchingResult.matchingType;
                    this.netCarTitle.setText(getString(R.string.net_car_waiting_response));
                    this.netCarBackBtn.setVisibility(View.GONE);
                    this.netCarCallingView.startTimeDown(false);
                    this.netCallCarBottomView.showCallingCar();
                    this.netCarMapView.showSearchingCarView();
                    this.netCarMapView.showBubble(false);
                    isUnCloseOrder = true;

            } else if (matchingResult.matchingType == 2 && TextUtils.equals(matchingResult.driverId, "")) {
                if (!TextUtils.equals(BusSharePre.getCancelMatchingId(), matchingResult.matchingId)) {
                    matchingId = matchingResult.matchingId;
                    passengerId = BusSharePre.getUserId();
                    callCarType = matchingResult.matchingType;
                    this.netCarTitle.setText(getString(R.string.net_car_waiting_response));
                    this.netCarBackBtn.setVisibility(View.GONE);
                    this.netCarCallingView.startTimeDown(false);
                    this.netCallCarBottomView.showCallingCar();
                    this.netCarMapView.showSearchingCarView();
                    this.netCarMapView.showBubble(false);
                    isUnCloseOrder = true;
                }
            } else if (matchingResult.matchingType == 2 && !TextUtils.equals(matchingResult.driverId, "")) {
                Intent intent = new Intent(this, MyRouteDetailActivity.class);
                JsonPincheVehicleModel vehicleModel = resultUnCloseData(matchingResult);
                intent.putExtra("type", 1);
                intent.putExtra("matchingType", matchingResult.matchingType);
                intent.putExtra("vehicleModel", vehicleModel);
                intent.putExtra("driverId", matchingResult.driverId);
                intent.putExtra("matchingId", matchingResult.matchingId);
                intent.putExtra("passengerId", BusSharePre.getUserId());
                intent.putExtra("status", matchingResult.status);
                intent.putExtra("activity",-1);
                intent.putExtra("isUnclosed", matchingResult.matchingUnclosed);
                startActivity(intent);
                isUnCloseOrder = false;
                finish();
            }
            }
        } else if ("PincheGetDistanceAndPrice".equals(result.getReqType())) {
            // Set before the price check, so back returns to point choosing even when a negative
            // price stops the update below.
            this.updataBackBtn = true;
             hideLoading();
            JsonPincheGetDistanceAndPriceResult priceResult = JSON.parseObject(result.getResults().toJSONString(), JsonPincheGetDistanceAndPriceResult.class);
            price = priceResult.price + "";
            // A negative price leaves the views and the polling timer unchanged.
            if (priceResult.price<0) {
                return;
            }
            if (this.netCallCarBottomView!=null) {
                this.netCallCarBottomView.showCarCoast(price);
            }
            if (this.netCarMapView!=null) {
                this.netCarMapView.changeViewToSelected();
                this.netCarMapView.clearMakerAndData();
                // Vehicle polling stops once a price is shown; only the next onResume starts it
                // again.
                rtTimer.cancel();
            }
            this.netCarTitle.setText(getString(R.string.net_car_sure_find_car));


        }
        // This check starts a new chain, so push and cancel replies are tested apart from the
        // types above.
        if ("PincheMatchingRouteResultPush".equals(result.getReqType())) {
            // A cancel dialog still open is closed, because a driver has matched.
            if (dialogByCancel!=null) {
                dialogByCancel.dismiss();
                dialogByCancel =null;
            }
            JsonPincheVehicleModel vehicleModel = JSON.parseObject(result.getResults().toString(), JsonPincheVehicleModel.class);
            Log.e("BusSharePre", BusSharePre.getCancelMatchingId());
            Log.e("modelMathcing", vehicleModel.matchingId);
            // A push for the last cancelled matchingId does not open the detail screen. Any other
            // push clears the call-time history, hands over all request data and finishes this
            // screen.
            if (!TextUtils.equals(BusSharePre.getCancelMatchingId(), vehicleModel.matchingId)) {
                Intent intent = new Intent(this, MyRouteDetailActivity.class);
                try {
                    callTimeDao.deleteAll(BusSharePre.getUserId());
                    callTimeList.clear();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                intent.putExtra("matchingId", matchingId);
                intent.putExtra("passengerId", passengerId);
                // matchingType comes from the last matching reply, or from callCarType when the
                // order was resumed by the unclosed check.
                intent.putExtra("matchingType", matchingResult != null ? matchingResult.matchingType : callCarType);
                intent.putExtra("callCarType", callCarType);
                intent.putExtra("vehicleModel", vehicleModel);
                intent.putExtra("driverId", vehicleModel.driverId);
                intent.putExtra("startKey", startKey);
                intent.putExtra("startLat", startLat);
                intent.putExtra("startLng", startLng);
                intent.putExtra("endKey", endKey);
                intent.putExtra("endLat", endLat);
                intent.putExtra("endLng", endLng);
                intent.putExtra("type", 1);
                intent.putExtra("time", startPlanTime);
                intent.putExtra("realTime", callCarTime);
                intent.putExtra("passengerMobile", passengerPhone);
                netCarMapView.clearMarker();
                startActivity(intent);
                finish();


            }

            // The views are reset to point choosing in both branches, even after the detail screen
            // was started. The type 1 branch leaves the back button as it is; the other shows it
            // and shows the plan button only for type 2.
            if (matchingResult != null && matchingResult.matchingType == 1) {
                netCarMapView.setCanChoosePoint(true);
                netCallCarBottomView.showChooseLocation();
                ll_plan.setVisibility(View.GONE);
                netCarTitle.setText(getString(R.string.net_car_title));

                netCallCarBottomView.showSettingPlanInfoBtn(false);
                netCarCallingView.hideTimeDown();
            } else {
                netCarMapView.setCanChoosePoint(true);
                netCallCarBottomView.showChooseLocation();
                ll_plan.setVisibility(View.GONE);
                netCarTitle.setText(getString(R.string.net_car_title));
                netCarBackBtn.setVisibility(View.VISIBLE);
                netCarCallingView.hideTimeDown();
                if (netCallCarBottomView.getCallCarType() == 2) {
                    netCallCarBottomView.showSettingPlanInfoBtn(true);
                } else {
                    netCallCarBottomView.showSettingPlanInfoBtn(false);
                }
            }


        } else if ("PincheMatchingRouteCancel".equals(result.getReqType())) {
            // The cancelled id is saved, so later pushes and unclosed checks for it are ignored.
            BusSharePre.setCancelMatchingId(matchingId);
            Log.e("取消的matchingId", matchingId);
            // A resumed unclosed order has no price on screen, so cancelling returns to point
            // choosing. A plain cancel shows the toast and the price again. A recall in progress
            // sends findCar.
            if (isUnCloseOrder) {
                netCarMapView.setCanChoosePoint(true);
                netCallCarBottomView.showChooseLocation();
                ll_plan.setVisibility(View.GONE);
                netCarCallingView.stopTimeDown();

                netCallCarBottomView.showSettingPlanInfoBtn(false);
                netCarTitle.setText(getString(R.string.net_car_title));
                if (netCallCarBottomView.getCallCarType() == 2) {
                    netCallCarBottomView.showSettingPlanInfoBtn(true);
                }
                updataBackBtn = true;
                netCarBackBtn.setVisibility(View.VISIBLE);

            } else if (!reCall){
                netCarBackBtn.setVisibility(View.VISIBLE);
                Toast.makeText(NetCarMainActivity.this, R.string.net_car_cancle_sucess, Toast.LENGTH_SHORT).show();
                netCarCallingView.stopTimeDown();
                netCallCarBottomView.showCarCoast(price);
                if (callCarType == 2) {
                    netCallCarBottomView.showSettingPlanInfoBtn(true);
                }
                netCarMapView.changeViewToSelected();
                ll_plan.setVisibility(View.GONE);
                netCarTitle.setText("确认呼叫");
            } else {
                findCar();
            }

        }
    }

    /**
     * driverTel takes driverLoginId. vehicleNo ends up as matchingResult.vehicleNo, since that is
     * its last assignment. driverVirtualTel is the number the phone button dials.
     */
    public JsonPincheVehicleModel resultUnCloseData(JsonPincheMatchingUnclosedResult matchingResult) {JsonPincheVehicleModel vehicleModel = new JsonPincheVehicleModel();
        vehicleModel.driverTel = matchingResult.driverLoginId;
        vehicleModel.driverVirtualTel = matchingResult.driverVirtualTel;
        vehicleModel.driverId = matchingResult.driverId;
        vehicleModel.driverLoginId = matchingResult.driverLoginId;
        vehicleModel.driverImgUrl = matchingResult.driverImgUrl;
        vehicleModel.vehicleNo = matchingResult.vehicleId;
        vehicleModel.driverName = matchingResult.driverName;
        vehicleModel.vehicleNo = matchingResult.vehicleNo;
        vehicleModel.vehicleId = matchingResult.vehicleId;
        vehicleModel.averageScore = matchingResult.averageScore;
        vehicleModel.orderCount = matchingResult.orderCount;
        vehicleModel.price = matchingResult.price;
        // The order's end becomes the drop-off point and its start the pick-up point; the company
        // goes into vehicleRemark.
        vehicleModel.downLat = matchingResult.endLat;
        vehicleModel.downLng = matchingResult.endLng;
        vehicleModel.upLat = matchingResult.startLat;
        vehicleModel.upLng = matchingResult.startLng;
        vehicleModel.vehicleRemark = matchingResult.company;
        return vehicleModel;
    }
    @Override
    public void onMessageError(PBSocketException error) {
        // A socket error only hides the loading indicator.
        hideLoading();
    }
    /*
     * 注册广播
     */
    private void registerRecier() {
        // Listens on the local broadcast action HFX_GPS.
        LocalBroadcastManager.getInstance(this).registerReceiver(reciever, new IntentFilter("HFX_GPS"));
    }

    private void unRegisterRecier() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reciever);
    }
    class Reciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("Reciever", "recieveLocation");

            // Each broadcast carries a location under GPS_LOCATION, which is drawn as the user's
            // marker.
            AMapLocation location = intent.getParcelableExtra("GPS_LOCATION");
            NetCarMainActivity.this.netCarMapView.showMyLocationMarker(location);
        }
    }
}
