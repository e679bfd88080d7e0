/*
 * Shows the detail screen of one carpool order. It is opened either with an order from a list
 * (type 0, a MatchingPaids in the "orderData" extra) or for a live match (type 1, a
 * JsonPincheVehicleModel plus coordinate extras). It picks a layout and toolbar title from the
 * order's status and draws start, end, passenger and car markers on an AMap. While the activity is
 * resumed, a timer polls the socket every 5 seconds for the driver's position. Those replies, and
 * the pushed status, price and cancel events, all return through onMessage, which moves the car
 * marker and switches panels. Payment runs from a dialog to Alipay, WeChat Pay (whose result comes
 * back as a local broadcast) or the wallet screen, while isOver, isUserEditPay and isOnCar gate
 * what the map updates and the back button do.
 */
package com.beltezo.android.zjcx.netcar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.base.app.listener.PBLocationListener;
import com.pridatra.android.pay.ali.AlipayUtil;
import com.pridatra.android.pay.wx.WXpay;
import com.pridatra.android.pay.wx.WxPayParams;
import com.beltezo.android.widgets.dialog.CommonDialog;
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.biz.MyWalletBiz;
import com.beltezo.android.zjcx.biz.impl.MyWalletImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.zjcx.model.post.PostPassengerPayPwdStatusCheckModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletResult;
import com.beltezo.android.zjcx.model.receive.JsonPassengerPayPwdStatusCheckModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerPayPwdStatusCheckResult;
import com.beltezo.android.zjcx.netcar.dialog.CancelOrderDialog;
import com.beltezo.android.zjcx.netcar.dialog.CommentRouteDialog;
import com.beltezo.android.zjcx.netcar.dialog.CommentRouteInfoDialog;
import com.beltezo.android.zjcx.netcar.dialog.DriverOrderTakingDialog;
import com.beltezo.android.zjcx.netcar.dialog.PaymentDialog;
import com.beltezo.android.zjcx.netcar.model.MatchingPaids;
import com.beltezo.android.zjcx.netcar.model.json.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.zjcx.netcar.model.json.JsonPincheDriverSetPriceResult;
import com.beltezo.android.zjcx.netcar.model.json.JsonPincheMatchingStatusPushResult;
import com.beltezo.android.zjcx.netcar.model.json.JsonPincheMyWalletPayResult;
import com.beltezo.android.zjcx.netcar.model.json.JsonPincheRealtimeGainResult;
import com.beltezo.android.zjcx.netcar.model.json.JsonPincheVehicleModel;
import com.beltezo.android.zjcx.netcar.model.json.JsonWxPapData;
import com.beltezo.android.zjcx.netcar.model.post.PostAliPayData;
import com.beltezo.android.zjcx.netcar.model.post.PostPincheMatchingCancelData;
import com.beltezo.android.zjcx.netcar.model.post.PostPincheRealtimeGainData;
import com.beltezo.android.zjcx.netcar.model.post.PostWxPayData;
import com.beltezo.android.zjcx.netcar.view.MoveMarker;
import com.beltezo.android.zjcx.netcar.view.NetCarRoutingInfoWindow;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.activity.BaseActivity;
import com.beltezo.android.zjcx.ui.activity.ChargeWebviewActivity;
import com.beltezo.android.zjcx.ui.activity.SettingPayPasswordActivity;
import com.beltezo.android.zjcx.ui.dialog.MyWalletErrorDialog;
import com.beltezo.android.zjcx.util.LocationUtils;
import com.beltezo.android.zjcx.vo.TargetVehicle;
import com.brinevik.android.amap.route.DriverQuery;
import com.brinevik.android.amap.util.AMapUtil;
import com.brinevik.android.amap.util.SensorEventHelper;
import com.brinevik.panda.socket.netty.client.OnMessageCallback;
import com.brinevik.panda.socket.netty.client.SocketUtils;
import com.brinevik.panda.socket.netty.ex.PBSocketException;
import com.brinevik.panda.socket.netty.vo.JsonResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 行程详情
 */
public class MyRouteDetailActivity extends BaseActivity implements OnMessageCallback, AMap.InfoWindowAdapter {
    /**
     * Map view. onCreate, onResume, onPause and onDestroy forward its lifecycle, and initView
     * takes aMap from it.
     */
    private TextureMapView mapView;
    @BindView(R.id.driver_img)
    ImageView driverImg;
    @BindView(R.id.driver_name)
    TextView driverName;
    @BindView(R.id.driver_car_id)
    TextView driverCarId;
    @BindView(R.id.driver_order_sum)
    TextView driverOrderSum;

    @BindView(R.id.driver_grade)
    TextView driverGrade;
    @BindView(R.id.line_ing)
    View lineIng;
    @BindView(R.id.ll_coast)
    LinearLayout llCoast;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_driver_ask_price)
    LinearLayout llDriverAskPrice;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.go_pay)
    RelativeLayout goPay;
    @BindView(R.id.tv_coast_num)
    TextView tvCoastNum;
    @BindView(R.id.rl_go_pay_driver_ask)
    RelativeLayout rlGoPayDriverAsk;
    @BindView(R.id.tv_driver_ask_price)
    TextView tvDriverAskPrice;
    @BindView(R.id.driver_compay_name)
    TextView driverCompayName;
    @BindView(R.id.ll_edit_price)
    LinearLayout llEditPrice;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_rat_star)
    LinearLayout llRatStar;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.iv_tips)
    TextView tvTips;
    @BindView(R.id.driver_img_ing)
    ImageView driverImgIng;
    @BindView(R.id.driver_name_ing)
    TextView driverNameIng;
    @BindView(R.id.driver_car_id_ing)
    TextView driverCarIdIng;
    @BindView(R.id.iv_phone_ing)
    TextView ivPhoneIng;
    @BindView(R.id.driver_grade_ing)
    TextView driverGradeIng;
    @BindView(R.id.driver_order_sum_ing)
    TextView driverOrderSumIng;
    @BindView(R.id.driver_compay_name_ing)
    TextView driverCompayNameIng;
    @BindView(R.id.layout_price_ing)
    LinearLayout layoutPriceIng;
    @BindView(R.id.layout_driver_info_ing)
    RelativeLayout layoutDriverInfoIng;
    @BindView(R.id.layout_driver_info)
    RelativeLayout layoutDriverInfo;
    @BindView(R.id.iv_phone)
    TextView ivPhone;
    @BindView(R.id.comment_this_order)
    TextView commentThisOrder;
    @BindView(R.id.please_hold_phone_line)
    TextView pleaseHoldPhoneLine;
    private Marker myLocationMarker;// 我的位置标志
    private Marker myEndLocationMarker;// 终点位置标志
    private Marker carMarker;//车标志
    private Marker myStartLocationMarker;//起点
    private Marker carEndLocationMarker;//车终点
    private Marker carStartLocationMarker;//车起点
    /**
     * Accuracy circle drawn around myLocationMarker. showLocationMarker creates it together with
     * that marker, and the code removes the two together.
     */
    private Circle mCircle;
    /**
     * Created lazily by getmSensorHelper. onResume and onPause register and unregister its
     * listener only once it exists.
     */
    private SensorEventHelper mSensorHelper;
    /**
     * Semi-transparent stroke and fill colours for the location accuracy circle built in
     * addCircle.
     */
    private final static int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private final static int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * Request body reused by every poll in sendRtBus. Only driverId is written to it here, and
     * userId is added to its JSON copy.
     */
    private PostPincheRealtimeGainData data;
    /**
     * Last vehicle position from a realtime reply. onMessage frames it together with the start or
     * the end point.
     */
    private double driverLat;
    private double driverLng;
    /**
     * Request code for the wallet pay screen. onActivityResult treats result code 0x2 with this
     * code as a finished payment.
     */
    public static final int WALLET_PAY_RESULT = 1000;
    /**
     * Action names that BroadCastRecive listens for. Only WX_PAY_SUCCESS gets its own branch
     * there.
     */
    public static final String WX_PAY_SUCCESS = "WX_PAY_SUCCESS";
    public static final String WX_PAY_CANCLE = "WX_PAY_CANCLE";
    public static final String WX_PAY_FAIL = "WX_PAY_FAIL";
    /**
     * 0 means opened with an order from a list, 1 means opened for a live match. It decides which
     * of orderDetailDatas and vehicleModel is filled, and whether socket pushes are registered.
     */
    private int type = 0;
    /**
     * Read from the intent for type 1 only. Value 3 also occurs and marks the trip ended. A
     * missing extra gives 999, which setUi titles as waiting for pickup.
     */
    private int status;//司机位置状态 0没接驾， 1司机已到达 2 行程
    /**
     * Trip start and end coordinates. A value of 0 is treated as unknown: drawCarStartLocation and
     * drawCarEndLocation skip a point whose latitude or longitude is 0.
     */
    private double startLat = 0;
    private double startLng = 0;
    private String startPlanTime;
    private double endLat = 0;
    private double endLng = 0;
    /**
     * Snapshot of Session.currentLocation taken when the activity is constructed.
     * getCurrentLocation and showLocationMarker replace it later.
     */
    private AMapLocation currentLocation = Session.currentLocation;
    private String driverNameString;
    /**
     * Order identifier sent with the pay, cancel and comment requests and passed on to the wallet
     * and canceled screens.
     */
    private String matchingId = "";
    /**
     * Set only for type 1. cancelReserve sends it as the userId of the cancel request.
     */
    private String passengerId = "";
    private String passengerPhone;
    PaymentDialog paymentDialog;
    public MyWalletBiz myWalletBiz;
    MyWalletErrorDialog msgAlertDialog;
    /**
     * Amount to pay. It is set from the driver's price push, the order or vehicle model, or the
     * edit field. The pay requests and checkWallet read it.
     */
    private double price;
    private List<String> carList = new ArrayList<>();
    /**
     * Becomes true once the trip is ended, priced or paid. It stops realtime car updates and GPS
     * marker refreshes, and lets the back button leave a type 1 screen.
     */
    private boolean isOver = false;
    private DriverOrderTakingDialog driverOrderTakingDialog;
    /**
     * True while the passenger types a price after tapping tv_pay. It pauses realtime car updates,
     * and it makes the back button close the edit form instead of leaving.
     */
    private boolean isUserEditPay;
    /**
     * Animation wrapper around carMarker, created on the first realtime point. While it is null,
     * two-point updates are not animated.
     */
    MoveMarker moveMarker;
    /**
     * 0 before pickup, 1 when the driver has arrived, 2 when the passenger is on board. The map
     * framing and the info window use it to measure to the start point or to the end point.
     */
    private int isOnCar = 0;
    private RelativeLayout ll_detail;
    private RelativeLayout ll_routing;
    CancelOrderDialog cancelOrderDialog;
    LocationUtils locationUtils;
    /**
     * Polling timer. onResume recreates it and onPause cancels it, so polling runs only while the
     * screen is in front.
     */
    private Timer rtTimer;
    private CommentRouteDialog routeDialog;
    private CommentRouteInfoDialog commentRouteDialog;
    private WXpay pay;
    private static final int ALI_TYPE = 0;
    private static final int WX_TYPE = 1;
    private static final int WALLET_TYPE = 2;
    /**
     * Payment method chosen in the dialog. -1 means none; onSelectPayment sets it and onSubmitBtn
     * reads it.
     */
    private int pay_type = -1;
    private String driverId = "";
    /**
     * True between onResume and onPause.
     */
    private Boolean isFront = false;
    private AMap aMap;
    private TextView tv_net_car_marker_info;
    /**
     * Latest realtime reply. resultCarIdData passes it to drawMarker.
     */
    private JsonPincheRealtimeGainResult jsonPincheRealtimeGainResult;
    private MatchingPaids orderDetailDatas;
    private JsonPincheVehicleModel vehicleModel;
    private List<TargetVehicle> vehiclesList = new ArrayList<>();
    /**
     * Vehicle id to MoveMarker. clearMakerAndData destroys every entry.
     */
    private Map<String, MoveMarker> markerMap = new ConcurrentHashMap<>(16);
    /**
     * Vehicle id to its last positions, oldest first, holding at most two. setMoveAnimal creates a
     * marker when there is one and animates when there are two.
     */
    private HashMap<String, LinkedList<LatLng>> markerPointListMap = new HashMap<>();
    /**
     * Holds only the vehicle id of the most recent update.
     */
    private List<String> carids = new ArrayList<>();
    /**
     * Read only for type 1. Value 1 gives status-based titles with start and end markers. Value 2
     * can open the order-taken share dialog.
     */
    private int matchingType;
    /**
     * One info window view reused for every car marker. getNewInfoWindow creates it on first use.
     */
    NetCarRoutingInfoWindow netCarRoutingInfoWindow;
    /**
     * Totals written by the route search callback in getMinuteAndTime. Each search resets them to
     * 0.
     */
    private double distance = 0;
    private double time = 0;
    /**
     * When true, the order-taken share dialog is not shown.
     */
    private boolean isUncloseOrder;
    /**
     * Start and end place names put into the share link.
     */
    private String startKey;
    private String endKey;
    private String realTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_car_my_route_detail);
        ButterKnife.bind(this);
        // Created before onResume starts the first poll, which sends this object.
        data = new PostPincheRealtimeGainData();
        mapView = (TextureMapView) findViewById(R.id.map);
        // Must run before initView calls getMap on this view.
        mapView.onCreate(savedInstanceState);
        // initView runs before initData because setUi draws markers on aMap and toggles ll_routing
        // and ll_detail, which initView looks up.
        initView();
        initData();
        // BroadCastRecive is registered here and the WeChat result receiver two lines below.
        // unRegisterBroadRecive removes both in onDestroy.
        registerBroadRecive();
        myWalletBiz = new MyWalletImpl();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.pridatra.hengfengxing.wx.pay"));
    }

    /**
     * Copies the intent extras into fields for the chosen type, then calls setUi once. For type 0
     * the coordinates come from the order inside setUi. For type 1 they come from extras, and
     * setUi may replace them with the vehicle model's pickup and drop-off points.
     */
    private void initData() {
        Intent intent = getIntent();
        type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            orderDetailDatas = (MatchingPaids) intent.getSerializableExtra("orderData");
            matchingId = orderDetailDatas.matchingId;
            driverNameString = orderDetailDatas.driverName;
            // With no virtual number for the driver, the detail panel's phone button is hidden.
            if (TextUtils.isEmpty(orderDetailDatas.driverVirtualTel)) {
                ivPhone.setVisibility(View.GONE);
            }
        } else if (type == 1) {
            vehicleModel = (JsonPincheVehicleModel) intent.getSerializableExtra("vehicleModel");
            matchingId = intent.getStringExtra("matchingId");
            passengerId = intent.getStringExtra("passengerId");
            passengerPhone = intent.getStringExtra("passengerMobile");
            matchingType = intent.getIntExtra("matchingType", 0);
            //获取司机的id
            driverId = intent.getStringExtra("driverId");
            // 999 when the extra is missing, which reaches setUi's default branch.
            status = intent.getIntExtra("status", 999);
            startKey = intent.getStringExtra("startKey");
            startLat = intent.getDoubleExtra("startLat", 0);
            startLng = intent.getDoubleExtra("startLng", 0);
            endKey = intent.getStringExtra("endKey");
            endLat = intent.getDoubleExtra("endLat", 0);
            endLng = intent.getDoubleExtra("endLng", 0);
            driverNameString = vehicleModel.driverName;
            isUncloseOrder = intent.getBooleanExtra("isUnclosed", false);
        }
        int activity = getIntent().getIntExtra("activity", 0);
        int callCarType = getIntent().getIntExtra("callCarType", -1);
        startPlanTime = getIntent().getStringExtra("time");
        realTime = getIntent().getStringExtra("realTime");
        // With no extras, activity is 0 and callCarType is -1, so the hint is shown. On type 0,
        // setUi hides it again on every path through setOuterLayout(0).
        if (activity != -1 && callCarType != 2) {
            pleaseHoldPhoneLine.setVisibility(View.VISIBLE);
        } else {
            pleaseHoldPhoneLine.setVisibility(View.GONE);
        }
        setUi();
        // The share dialog opens only for matchingType 2 when the passenger phone is non-empty and
        // differs from the logged-in user's mobile, and the order is not marked unclosed.
        if (matchingType == 2 && !TextUtils.equals(passengerPhone, BusSharePre.getUserMobile()) && !TextUtils.isEmpty(passengerPhone) && !isUncloseOrder) {
            showSuccessDialog(vehicleModel);
        }
    }

    /**
     * Shows the driver's photo, name, plate and the planned time. Its share button passes the
     * typed message to inviteFriend.
     */
    private void showSuccessDialog(JsonPincheVehicleModel vehicleModel) {
        driverOrderTakingDialog = new DriverOrderTakingDialog(this, vehicleModel.driverImgUrl, vehicleModel.driverName, vehicleModel.vehicleNo, startPlanTime);
        driverOrderTakingDialog.setOnShareClickListener(new DriverOrderTakingDialog.OnShareClickListener() {
            @Override
            public void onShareBtn(String comment) {
                inviteFriend(comment);
            }
        });
        driverOrderTakingDialog.show();
    }


    void inviteFriend(String msg) {
        // Each query value goes through Uri.encode so that spaces, '&' and Chinese text stay
        // inside their own parameter.
        String url = "http://share.example/WeiNinJiaoChe/index.html?whenTime=" + Uri.encode(realTime) + "&whereStart=" + Uri.encode(startKey) + "&whereEnd=" + Uri.encode(endKey) + "&leaveWord=" + Uri.encode(msg) + "&driverTel=" + Uri.encode(vehicleModel.driverTel);
        OnekeyShare oks = new OnekeyShare();
        // QQ, SMS and WeChat Favorites are hidden from the share sheet.
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Sina Weibo gets the link appended to the text. Every other platform receives it
                // through setUrl, with a short text.
                if (platform.getName().equals(SinaWeibo.NAME)) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("我为你叫了一辆出租车,车牌号为:" + vehicleModel.vehicleNo);
                    paramsToShare.setText("点击查看行程" + url);
                    // The launcher icon is decoded again each time a platform is chosen and sent
                    // as the share image.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher, null);
                    paramsToShare.setImageData(bitmap);
                } else {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("我为你叫了一辆出租车,车牌号为:" + vehicleModel.vehicleNo);
                    paramsToShare.setUrl(url);
                    paramsToShare.setText("点击查看行程");
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher, null);
                    paramsToShare.setImageData(bitmap);
                }
            }
        });
        // Each outcome only shows a toast and writes a log line. Nothing on the screen changes.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(MyRouteDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                Log.e("ShareSDK -> ", "shareSuccess");
            }

            @Override
            public void onError(Platform platform, int i, Throwable t) {
                Toast.makeText(MyRouteDetailActivity.this, "分享失败", Toast.LENGTH_LONG).show();
                Log.e("ShareSDK -> ", t.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(MyRouteDetailActivity.this, "分享取消", Toast.LENGTH_LONG).show();
                Log.e("ShareSDK -> ", "shareCancel");
            }
        });
        oks.show(this);
    }

    /**
     * Sets up panels, title and map markers once, from whichever model initData filled. Type 0
     * goes through setBottomUI. Type 1 branches on a known price, then on matchingType and status.
     * Both paths end by framing start and end, except the priced type 1 case, which returns early.
     */
    private void setUi() {
        if (type == 0) {
            setOuterLayout(0);
            // Empty driver, plate and company values show the null_data_tips text instead of a
            // blank.
            driverName.setText(TextUtils.isEmpty(orderDetailDatas.driverName) ?
                    getString(R.string.null_data_tips) : orderDetailDatas.driverName);
            driverCarId.setText(TextUtils.isEmpty(orderDetailDatas.vehicleNo) ? getString(R.string.null_data_tips) : orderDetailDatas.vehicleNo);
            driverCompayName.setText(TextUtils.isEmpty(orderDetailDatas.company) ? getString(R.string.null_data_tips) : orderDetailDatas.company);
            // The price is shown as the raw double, for example 23.0.
            tvCoastNum.setText("" + orderDetailDatas.price);
            setBottomUI();

            // The order's coordinates are copied into the fields that the start and end markers,
            // and fitMapWithMarkers below, read.
            startLat = orderDetailDatas.startLat;
            startLng = orderDetailDatas.startLng;
            endLat = orderDetailDatas.endlat;
            endLng = orderDetailDatas.endLng;
            LatLng startLatlng = new LatLng(startLat, startLng);
            LatLng endLatlng = new LatLng(endLat, endLng);
            drawStartPointMarker(startLatlng);
            drawEndPointMarker(endLatlng);
        } else {
            driverNameIng.setText(vehicleModel.driverName);
            driverCarIdIng.setText(vehicleModel.vehicleNo);
            driverCompayNameIng.setText(TextUtils.isEmpty(vehicleModel.company) ? getString(R.string.null_data_tips) : vehicleModel.company);
            driverGradeIng.setText("" + vehicleModel.averageScore);
            driverOrderSumIng.setText((int) vehicleModel.orderCount + getString(R.string.net_car_indenture));
            // A non-zero drop-off longitude means the model carries its own pickup and drop-off
            // points. They replace the extras, and the car is drawn at its reported position.
            if (vehicleModel.downLng != 0.0) {
                startLat = vehicleModel.upLat;
                startLng = vehicleModel.upLng;
                endLat = vehicleModel.downLat;
                endLng = vehicleModel.downLng;
                drawDriverLocation(vehicleModel.vehicleLat, vehicleModel.vehicleLng);
            }
            // A non-zero price means the driver has already set the fare. The screen shows the
            // ended title and the pay panel and draws start and end. The return skips the status
            // handling and the final fit, because setDriverAskPayUI fits the map itself.
            if (vehicleModel.price != 0.0) {
                isOver = true;
                initToolbar(getString(R.string.net_car_route_over), false);
                price = vehicleModel.price;
                setDriverAskPayUI();
                drawCarEndLocation();
                drawCarStartLocation();
                return;
            }
            // Only matchingType 1 maps status to a title. Status 2 sets isOnCar to 2, which skips
            // the start marker because the passenger is already aboard.
            if (matchingType == 1) {
                switch (status) {
                    case 0:
                        initToolbar("等待接驾", false);
                        break;
                    case 1:
                        initToolbar("司机已到达", false);
                        break;
                    case 2:
                        initToolbar("行程中", false);
                        isOnCar = 2;
                        break;
                    case 3:
                        initToolbar("行程结束", false);
                        break;
                    default:
                        initToolbar("等待接驾", false);
                        break;
                }
                if (isOnCar != 2) {
                    drawStartPointMarker(new LatLng(startLat, startLng));
                }
                drawEndPointMarker(new LatLng(endLat, endLng));

            } else {
                // Every other matching type just gets the in-route title, with the back arrow
                // shown.
                initToolbar(getString(R.string.net_car_in_route), true);
            }
            setOuterLayout(1);
            llDriverAskPrice.setVisibility(View.GONE);
            lineIng.setVisibility(View.VISIBLE);
            // The user's location, start and end are drawn here only while isFront is true.
            if (isFront) {
                drawMyLocationAndStartMarker();
            }
            // Status 3 overrides the title set above, hides cancel, sets isOver and draws both end
            // points.
            if (status == 3) {
                initToolbar(getString(R.string.my_end_of_the_route_title), false);
                isOver = true;
                tvCancle.setVisibility(View.GONE);
                drawStartPointMarker(new LatLng(startLat, startLng));
                drawEndPointMarker(new LatLng(endLat, endLng));
            }
        }
        fitMapWithMarkers();
    }

    /**
     * Picks the bottom panel for a type 0 order from overStatus and paidStatus. 1 means cancelled
     * by the driver and 3 by the passenger. 2 means finished: paid shows the completed panel, and
     * unpaid shows the pay panel if a price is known, otherwise the waiting panel. Any other
     * overStatus shows the completed panel if paid, or else the routing panel, titled "to depart"
     * when orderType is 1.
     */
    private void setBottomUI() {
        // Both cancel cases hide the price, fare and comment rows and show a tip text instead.
        if (orderDetailDatas.overStatus == 1) {
            initToolbar("司机已取消", true);
            setOuterLayout(0);
            layoutPrice.setVisibility(View.GONE);
            llCoast.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
            pleaseHoldPhoneLine.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            tvTips.setText(R.string.net_car_order_cancle_by_driver);
        } else if (orderDetailDatas.overStatus == 3) {
            initToolbar("乘客取消", true);
            setOuterLayout(0);
            layoutPrice.setVisibility(View.GONE);
            pleaseHoldPhoneLine.setVisibility(View.GONE);
            llCoast.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.GONE);
            tvTips.setText(R.string.net_car_order_cancle_by_you);
        } else if (orderDetailDatas.overStatus == 2) {
            if (orderDetailDatas.paidStatus == 1) {
                initToolbar(getString(R.string.net_car_route_over), true);
                pleaseHoldPhoneLine.setVisibility(View.GONE);
                setOrderCompleteUI();
            } else {
                // Fills the routing panel's driver fields first, because either unpaid branch
                // below may show that panel.
                setUnClosePaidUiFromList();
                pleaseHoldPhoneLine.setVisibility(View.GONE);
                if (orderDetailDatas.price != 0.0) {
                    initToolbar(getString(R.string.net_car_route_over), true);
                    isOver = true;
                    price = orderDetailDatas.price;
                    setDriverAskPayUI();
                    drawCarEndLocation();
                    drawCarStartLocation();
                } else {
                    initToolbar("待出发", true);
                    setOuterLayout(1);
                    pleaseHoldPhoneLine.setVisibility(View.GONE);
                    lineIng.setVisibility(View.VISIBLE);
                    layoutPriceIng.setVisibility(View.VISIBLE);
                    llEditPrice.setVisibility(View.GONE);
                    llDriverAskPrice.setVisibility(View.GONE);
                    tvCancle.setVisibility(View.GONE);
                }
            }
        } else {
            if (orderDetailDatas.paidStatus == 1) {
                initToolbar(getString(R.string.net_car_route_over), true);
                setOrderCompleteUI();
                pleaseHoldPhoneLine.setVisibility(View.GONE);
            } else {
                if (orderDetailDatas.orderType == 1) {
                    initToolbar("待出发", true);
                } else {
                    initToolbar(getString(R.string.net_car_in_route), true);
                }
                pleaseHoldPhoneLine.setVisibility(View.GONE);
                setUnClosePaidUiFromList();
                if (price != 0.0) {
                    isOver = true;
                    price = orderDetailDatas.price;
                    setDriverAskPayUI();
                } else {
                    setOuterLayout(1);
                    pleaseHoldPhoneLine.setVisibility(View.GONE);
                    lineIng.setVisibility(View.VISIBLE);
                    layoutPriceIng.setVisibility(View.VISIBLE);
                    llEditPrice.setVisibility(View.GONE);
                    llDriverAskPrice.setVisibility(View.GONE);
                    // overStatus 4 keeps the routing panel but removes the cancel button.
                    if (orderDetailDatas.overStatus == 4) {
                        tvCancle.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * Copies the order's driver data into the routing panel. orderCount is cast to int so that
     * 12.0 shows as "12" before the unit suffix.
     */
    public void setUnClosePaidUiFromList() {
        driverNameIng.setText(orderDetailDatas.driverName);
        driverCarIdIng.setText(orderDetailDatas.vehicleNo);
        driverCompayNameIng.setText(TextUtils.isEmpty(orderDetailDatas.company) ? getString(R.string.null_data_tips) : orderDetailDatas.company);
        driverGradeIng.setText("" + orderDetailDatas.averageScore);
        driverOrderSumIng.setText((int) orderDetailDatas.orderCount + getString(R.string.net_car_indenture));
    }

    /**
     * 1 shows the routing panel. Any other value shows the detail panel and also hides the
     * hold-phone hint.
     */
    private void setOuterLayout(int type) {
        if (type == 1) {
            ll_routing.setVisibility(View.VISIBLE);
            ll_detail.setVisibility(View.GONE);
        } else {
            ll_routing.setVisibility(View.GONE);
            ll_detail.setVisibility(View.VISIBLE);
            pleaseHoldPhoneLine.setVisibility(View.GONE);
        }
    }

    /**
     * A non-zero grade means the order is already rated: the button opens a read-only dialog,
     * built once with that grade. Otherwise each click builds a new rating dialog for this
     * matchingId.
     */
    private void setOrderCompleteUI() {
        setOuterLayout(0);
        layoutPrice.setVisibility(View.VISIBLE);
        llCoast.setVisibility(View.VISIBLE);
        tvTips.setVisibility(View.GONE);
        tvCoastNum.setText("" + orderDetailDatas.price);
        llComment.setVisibility(View.VISIBLE);
        if (orderDetailDatas.grade != 0) {
            commentThisOrder.setText(R.string.net_car_check_this_order_commont);
            commentThisOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (routeDialog == null) {
                        routeDialog = new CommentRouteDialog(MyRouteDetailActivity.this, orderDetailDatas.grade);
                    }
                    routeDialog.show();
                }
            });
        } else {
            commentThisOrder.setText(R.string.net_car_common_this_order);
            commentThisOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentRouteDialog = new CommentRouteInfoDialog(MyRouteDetailActivity.this, matchingId);
                    commentRouteDialog.show();
                }
            });
        }
    }

    /**
     * Only type 1 listens for driver cancel, status and price pushes, whose replies reach
     * onMessage under the same names. It is called on every onResume and undone only in onDestroy.
     */
    private void registerSocketPush() {
        if (type == 1) {
            SocketUtils.getInstance(this).registerMessage("PincheDrivergrabedCancel", this); //司机取消订单
            SocketUtils.getInstance(this).registerMessage("PincheMatchingStatusPush", this); //司机状态推送
            SocketUtils.getInstance(this).registerMessage("PincheMatchingPricePush", this); //司机定价推送
        }
    }

    private void unRegisterSocketPush() {
        if (type == 1) {
            SocketUtils.getInstance(this).unRegisterMessage("PincheDrivergrabedCancel");
            SocketUtils.getInstance(this).unRegisterMessage("PincheMatchingStatusPush");
            SocketUtils.getInstance(this).unRegisterMessage("PincheMatchingPricePush");
        }
    }

    /**
     * One handler for five views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.iv_phone_ing, R.id.tv_pay, R.id.tv_cancle, R.id.go_pay, R.id.iv_phone})
    public void sayHi(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_ing:
                // Prefers the vehicle model's virtual number and falls back to the order's. When
                // the order's number is empty, the detail panel's phone button is hidden.
                if (vehicleModel != null && vehicleModel.driverVirtualTel != null) {
                    showCallDriverPhoneDialog(vehicleModel.driverVirtualTel);
                } else {
                    if (!TextUtils.isEmpty(orderDetailDatas.driverVirtualTel)) {
                        showCallDriverPhoneDialog(orderDetailDatas.driverVirtualTel);
                    } else {
                        ivPhone.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_pay:
                // Enters manual price entry. isUserEditPay pauses car updates and changes the back
                // button, and setRouteOverUi clears the live markers.
                isUserEditPay = true;
                llEditPrice.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                lineIng.setVisibility(View.GONE);
                setRouteOverUi();
                break;
            case R.id.tv_cancle:
                // Type 0 passes driverLoginId. cancleCallCar only checks it for emptiness to
                // choose the dialog buttons, and dials it when "contact driver" is picked.
                if (type == 0) {
                    cancleCallCar(orderDetailDatas.driverLoginId);
                } else {
                    cancleCallCar(vehicleModel.driverVirtualTel);
                }
                break;
            case R.id.go_pay:
                // An empty field only shows a toast. Text that Double.parseDouble cannot read,
                // such as ".", throws NumberFormatException.
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    Toast.makeText(MyRouteDetailActivity.this, R.string.net_car_edit_coast_tips, Toast.LENGTH_SHORT).show();
                } else {
                    price = Double.parseDouble(etPrice.getText().toString());
                    showPayDialog(price);
                }
                break;
            case R.id.iv_phone:
                if (!TextUtils.isEmpty(orderDetailDatas.driverVirtualTel)) {
                    showCallDriverPhoneDialog(orderDetailDatas.driverVirtualTel);
                } else {
                    ivPhone.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Clears the live view before price entry. It removes the location marker, the car marker with
     * all its move data, and the accuracy circle, then draws the trip start if it is not yet
     * drawn.
     */
    private void setRouteOverUi() {
        if (myLocationMarker != null) {
            myLocationMarker.remove();
            myLocationMarker = null;
        }
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
            clearMakerAndData();
            moveMarker = null;
        }
        if (mCircle != null) {
            mCircle.remove();
            mCircle = null;
        }
        if (carStartLocationMarker == null) {
            drawCarStartLocation();
        }
    }


    public void showCallDriverPhoneDialog(final String phone) {
        // Without a number only a toast is shown, and no dialog opens.
        if (TextUtils.isEmpty(phone)) {
            showToast("获取司机手机号码失败");
            return;
        }
        final CommonDialog dialog =
                new CommonDialog(this, getString(R.string.net_car_call_driver)
                        , getString(R.string.net_car_call)
                        , getString(R.string.cancel));
        dialog.setOnButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object params) {
                // ACTION_DIAL opens the dialer with the number filled in. It does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void onNagativeButtonClick() {
            }
        });
        dialog.show();
    }

    void showPayDialog(double price) {
        // The driver name comes from the vehicle model when one exists, otherwise from the order.
        String s = vehicleModel == null ? orderDetailDatas.driverName : vehicleModel.driverName;
        paymentDialog = new PaymentDialog(this, s, price);
        paymentDialog.setOnButtonClickListener(new PaymentDialog.OnPaymentSelectClickListener() {
            @Override
            public void onSelectPayment(Context context, int paymentType) {
                Log.e("paymentType", String.valueOf(paymentType));
                // Reset on every selection. Picking WeChat Pay without the app installed leaves it
                // at -1, so a later submit does nothing.
                pay_type = -1;
                switch (paymentType) {
                    case 0:
                        pay_type = ALI_TYPE;
                        break;
                    case 1:
                        // Created on first use and reused for the install check. wxPay builds its
                        // own instance.
                        if (pay == null) {
                            pay = new WXpay(context);
                        }
                        if (!pay.wxInstalled()) {
                            showToast(getString(R.string.net_car_without_wx_tips));
                            break;
                        }
                        pay_type = WX_TYPE;
                        break;
                    case 2:
                        pay_type = WALLET_TYPE;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSubmitBtn() {
                switch (pay_type) {
                    case ALI_TYPE:
                        AliPay();
                        break;
                    case WX_TYPE:
                        WXPay();
                        break;
                    case WALLET_TYPE:
                        WalletPay();
                        break;
                    default:
                        break;
                }
            }
        });
        paymentDialog.show();
    }

    /**
     * Sends the AliPayUnifiedOrder request. onMessage handles the reply by dismissing the pay
     * dialog and handing the order string to the Alipay SDK.
     */
    private void AliPay() {
        PostAliPayData model = new PostAliPayData();
        // A non-cancelable loading view. onMessageError, afterPay or a pay broadcast hides it.
        showLoading(getString(R.string.pay_ing), false);
        if (Session.currentLocation != null) {
            model.lat = Session.currentLocation.getLatitude();
            model.lng = Session.currentLocation.getLongitude();
        }
        model.matchingId = matchingId;
        // The string round trip gives back the same double, for example 23.5 stays 23.5.
        model.totalAmount = Double.parseDouble("" + price);
        JSONObject jo = (JSONObject) JSON.toJSON(model);
        jo.put("userId", BusSharePre.getUserId()); //设置用户id
        // Location is written onto the model and again onto its JSON with the same values.
        if (Session.currentLocation != null) {
            jo.put("lat", Session.currentLocation.getLatitude());//获取当前用户位置
            jo.put("lng", Session.currentLocation.getLongitude());
        }
        SocketUtils.getInstance(this).sendMessage(jo, "AliPayUnifiedOrder", this);
    }


    /**
     * Sends the WxPayUnifiedorder request. onMessage passes the prepay data to wxPay, and the
     * payment result later arrives as a broadcast.
     */
    private void WXPay() {
        PostWxPayData model = new PostWxPayData();
        showLoading(getString(R.string.pay_ing), false);
        model.attach = "androidwxpay";
        model.matchingId = matchingId;
        if (Session.currentLocation != null) {
            model.lat = Session.currentLocation.getLatitude();
            model.lng = Session.currentLocation.getLongitude();
        }
        model.totalAmount = Double.parseDouble("" + price);
        JSONObject jo = (JSONObject) JSON.toJSON(model);
        jo.put("userId", BusSharePre.getUserId()); //设置用户id
        if (Session.currentLocation != null) {
            jo.put("lat", Session.currentLocation.getLatitude());//获取当前用户位置
            jo.put("lng", Session.currentLocation.getLongitude());
        }
        SocketUtils.getInstance(this).sendMessage(jo, "WxPayUnifiedorder", this);
    }


    /**
     * First step of wallet payment: the pay-password status is checked before the balance is
     * queried.
     */
    private void WalletPay() {
        PostPassengerPayPwdStatusCheckModel model = new PostPassengerPayPwdStatusCheckModel();
        model.sign();
        myWalletBiz.checkPayPassword(model, new OnPostListener<JsonPassengerPayPwdStatusCheckModel>() {
            @Override
            public void onSuccess(JsonPassengerPayPwdStatusCheckModel jsonPassengerPayPwdStatusCheckModel) {
                onCheckPayPasswordSuccess(jsonPassengerPayPwdStatusCheckModel.results);
            }

            @Override
            public void onFailue(String error) {
                onCheckPayPasswordError(error);
            }
        });
    }


    public void onCheckPayPasswordSuccess(JsonPassengerPayPwdStatusCheckResult result) {
        // Status 0 opens the password setup screen and stops there. 1 goes on to the balance
        // query. A null result or any other status does nothing.
        if (result != null) {
            switch (result.payPwdStatus) {
                // 未设置支付密码
                case 0:
                    Intent settingPayPasswordIntent = new Intent(this, SettingPayPasswordActivity.class);
                    startActivity(settingPayPasswordIntent);
                    break;
                case 1:
                    // 查询钱包余额
                    PostPassengerMyWalletModel model = new PostPassengerMyWalletModel();
                    model.sign();

                    myWalletBiz.passengerMyWallet(model, new OnPostListener<JsonPassengerMyWalletModel>() {
                        @Override
                        public void onSuccess(JsonPassengerMyWalletModel jsonPassengerMyWalletModel) {
                            checkWallet(jsonPassengerMyWalletModel.results);
                        }

                        @Override
                        public void onFailue(String error) {
                            showToast(error);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * The balance must be strictly greater than the price. A balance of 20.0 against a price of
     * 20.0 opens the recharge dialog. Otherwise the wallet screen gets price, matchingId and
     * driver name and reports back through onActivityResult.
     */
    private void checkWallet(JsonPassengerMyWalletResult results) {
        if (results.walletAmount > price) {
            Intent payForWalletIntent = new Intent(this, NetCarWalletPayActivity.class);
            payForWalletIntent.putExtra("price", Double.parseDouble("" + price));
            payForWalletIntent.putExtra("matchingId", matchingId);
            payForWalletIntent.putExtra("driverName", driverNameString);
            startActivityForResult(payForWalletIntent, WALLET_PAY_RESULT);
        } else {
            dialogMonryNotEnough();
        }
    }

    private void dialogMonryNotEnough() {
        String monryNotEnough = getString(R.string.dialog_recharge);
        msgAlertDialog = new MyWalletErrorDialog(this, R.drawable.ic_dialog_recharge,
                getString(R.string.money_less), monryNotEnough, getString(R.string.go_recharge));
        // The submit button only shows a toast from this code.
        msgAlertDialog.setListener(new MyWalletErrorDialog.OnSubmitBtnListener() {
            @Override
            public void onSubmit() {
                Intent chargeIntent = new Intent(MyRouteDetailActivity.this, ChargeWebviewActivity.class);
                PBToast.showShortToast(Session.mContext, "该功能暂未开开放");
            }
        });
        msgAlertDialog.show();
    }

    public void onCheckPayPasswordError(String error) {
        showToast(error);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0x2 from the wallet screen counts as paid, which shows a toast and
        // closes the page. Any other result keeps the screen as it is.
        if (resultCode == 0x2 && requestCode == WALLET_PAY_RESULT) {
            showToast("支付成功");
            finish();
        }
    }


    /**
     * With no phone, the left button just dismisses the dialog. With a phone, it becomes "contact
     * driver" and opens the dial prompt. The right button cancels the order in both cases.
     */
    private void cancleCallCar(final String driverPhone) {
        if (TextUtils.isEmpty(driverPhone)) {
            cancelOrderDialog = new CancelOrderDialog(this, "您确认要取消?", "暂不取消", "取消行程");
            cancelOrderDialog.setOnButtonClickListener(new CancelOrderDialog.OnDialogButtonClickListener() {
                @Override
                public void onLeftButton() {
                    cancelOrderDialog.dismiss();
                }

                @Override
                public void onRightButton() {
                    cancelReserve();
                }
            });
            cancelOrderDialog.show();
        } else {
            cancelOrderDialog = new CancelOrderDialog(this, "您确认要取消?", "联系师傅", "取消行程");
            cancelOrderDialog.setOnButtonClickListener(new CancelOrderDialog.OnDialogButtonClickListener() {
                @Override
                public void onLeftButton() {
                    showCallDriverPhoneDialog(driverPhone);
                }

                @Override
                public void onRightButton() {
                    cancelReserve();
                }
            });
            cancelOrderDialog.show();
        }
    }

    /**
     * Looks up the two outer panels. It sets aMap once, with this activity as the info window
     * adapter and rotate gestures turned off.
     */
    private void initView() {
        ll_routing = (RelativeLayout) findViewById(R.id.ll_routing);
        ll_detail = (RelativeLayout) findViewById(R.id.ll_detail);
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setInfoWindowAdapter(this);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
        }
    }


    /**
     * Creates the start marker on the first call and zooms the camera to it at level 16. Later
     * calls move the existing marker and turn it to the device bearing from
     * Session.currentLocation, if that is known.
     */
    private void drawStartPointMarker(final LatLng latLng) {
        if (myStartLocationMarker == null) {
            MarkerOptions option = new MarkerOptions();
            option.anchor(0.5f, 0.5f);
            option.zIndex(999);
            option.position(latLng);
            Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.net_car_start_location_point);
            BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
            option.icon(des);
            myStartLocationMarker = aMap.addMarker(option);
            myStartLocationMarker.setClickable(false);
            myStartLocationMarker.setToTop();
            myStartLocationMarker.setObject("startlocation");
            moveMap(latLng, 16);
        } else {
            myStartLocationMarker.setObject("startlocation");
            myStartLocationMarker.setToTop();
            myStartLocationMarker.setClickable(false);
            myStartLocationMarker.setPosition(latLng);
            if (Session.currentLocation != null) {
                myStartLocationMarker.setRotateAngle(Session.currentLocation.getBearing()); // 设置旋转角度
            }
        }

    }

    /**
     * Same as the start marker, but the first call does not move the camera.
     */
    private void drawEndPointMarker(final LatLng latLng) {
        if (myEndLocationMarker == null) {
            MarkerOptions option = new MarkerOptions();
            option.anchor(0.5f, 0.5f);
            option.zIndex(999);
            option.position(latLng);
            Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.net_car_end_location_point);
            BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
            option.icon(des);
            myEndLocationMarker = aMap.addMarker(option);
            myEndLocationMarker.setClickable(false);
            myEndLocationMarker.setToTop();
            myEndLocationMarker.setObject("endlocation");
        } else {
            myEndLocationMarker.setObject("endlocation");
            myEndLocationMarker.setToTop();
            myEndLocationMarker.setClickable(false);
            myEndLocationMarker.setPosition(latLng);
            if (Session.currentLocation != null) {
                myEndLocationMarker.setRotateAngle(Session.currentLocation.getBearing()); // 设置旋转角度
            }
        }
    }


    public void moveMap(LatLng ll, float zoom) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll, zoom));
    }

    /**
     * 缩放地图到合适位置
     *
     * @param startLatLng 起点
     * @param endLatLng   终点
     */
    public void showNowMap(LatLng startLatLng, LatLng endLatLng) {
        // This constructor takes the south-west corner first and the north-east corner second. The
        // bounds are animated into view with 16 pixels of padding.
        LatLngBounds latLngBound = new LatLngBounds(startLatLng, endLatLng);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBound, 16));
    }

    /**
     * 缩放地图到合适位置
     *
     * @param latLngs   一组坐标点
     * @param animation 是否动画
     * @param padding   外边框
     */
    protected void fitMap(List<LatLng> latLngs, boolean animation, int padding) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // A null or empty list leaves the camera unchanged.
        if (latLngs == null || latLngs.size() <= 0) {
            return;
        }

        for (int i = 0; i < latLngs.size(); i++) {
            builder.include(latLngs.get(i));
        }

        LatLngBounds bounds = builder.build();
        // animation chooses between a smooth camera change and an instant jump.
        if (animation) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        mapView.onResume();
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        registerSocketPush();
        // Cancels a timer left from before so that only one poller runs.
        if (rtTimer != null) {
            rtTimer.cancel();
            rtTimer.purge();
            rtTimer = null;
        }
        // Daemon timer that fires at once and then every 5000 ms. Its task runs on the timer
        // thread, not the main thread.
        rtTimer = new Timer(true);
        rtTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendRtBus();
            }
        }, 0, 5000);
    }

    /**
     * Polls only when Session already has a location. resultCarIdData(false) draws nothing. The
     * request carries driverId and userId, and its reply reaches the PincheRealtimeGain branch of
     * onMessage.
     */
    private void sendRtBus() {
        if (Session.currentLocation != null) {
            resultCarIdData(false);
            data.driverId = driverId;
            JSONObject jo = (JSONObject) JSON.toJSON(data);
            jo.put("userId", BusSharePre.getUserId());
            SocketUtils.getInstance(this).sendMessage(jo, "PincheRealtimeGain", this);
        }
    }

    /**
     * Cancels the match, sending the passenger's id as userId. A cancelable loading view stays up
     * until onMessage opens the canceled screen or onMessageError hides it.
     */
    private void cancelReserve() {
        PostPincheMatchingCancelData data = new PostPincheMatchingCancelData();
        data.matchingId = matchingId;
        JSONObject jo = (JSONObject) JSON.toJSON(data);
        if (Session.currentLocation != null) {
            jo.put("lng", Session.currentLocation.getLongitude());
            jo.put("lat", Session.currentLocation.getLatitude());
        }
        jo.put("userId", passengerId);
        showLoading(getString(R.string.net_car_cancle_calling), true);
        SocketUtils.getInstance(this).sendMessage(jo, "PincheMatchingRouteCancel", this);
    }


    /**
     * 根据返回的车id 处理
     *
     * @param drawCarmarker 是否在地图上画车
     */
    private void resultCarIdData(boolean drawCarmarker) {
        // Draws the car only when asked to and when both of the vehicle model's coordinates are
        // non-zero.
        if (vehicleModel != null) {
            if (drawCarmarker) {
                if (vehicleModel.vehicleLat != 0 && vehicleModel.vehicleLng != 0) {
                    carMarker = drawMarker(new LatLng(vehicleModel.vehicleLat, vehicleModel.vehicleLng), vehicleModel.vehicleBearing, jsonPincheRealtimeGainResult);
                }
            }
        }
    }

    /**
     * 往地图上画车的标识
     *
     * @param position      车的位置
     * @param bearing       车的方向
     * @param driverModel   司机资料
     * @return Marker
     */
    protected Marker drawMarker(LatLng position, float bearing, JsonPincheRealtimeGainResult driverModel) {
        MarkerOptions markerOption = new MarkerOptions();
        // Anchored at the bottom centre so that the icon's tip sits on the position. The bearing
        // and driverModel arguments are not applied.
        markerOption.anchor(0.5f, 1.0f);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.net_car_taxi)));
        markerOption.position(position);
        Marker marker = aMap.addMarker(markerOption);
        return marker;
    }


    /**
     * Draws end, start and then the user's own location.
     */
    private void drawMyLocationAndStartMarker() {
        drawCarEndLocation();
        drawCarStartLocation();
        drawMyLocation();
    }


    /**
     * With no cached location, a one-shot request runs first. Otherwise the marker is drawn
     * straight away.
     */
    private void drawMyLocation() {
        if (currentLocation == null) {
            getCurrentLocation();
        } else {
            showLocationMarker(currentLocation);
        }
    }

    void getCurrentLocation() {
        // The loading view is hidden only when a non-null location arrives.
        showLoading("定位中", true);
        if (locationUtils == null) {
            locationUtils = LocationUtils.getInstance(Session.mContext);
        }
        locationUtils.requestSingleLocation("Carpool", new PBLocationListener() {
            @Override
            public void onLocationChange(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    hideLoading();
                    currentLocation = aMapLocation;
                    moveMap(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 16);
                    showLocationMarker(currentLocation);
                }
            }
        });
    }

    /**
     * A null argument keeps the current location. The first call creates the marker, an accuracy
     * circle whose radius is the accuracy in metres, and the sensor link that turns the marker.
     * Later calls move the marker and the circle.
     */
    public void showLocationMarker(AMapLocation currentLoc) {
        if (currentLoc != null) {
            currentLocation = currentLoc;
        }
        LatLng latlng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        if (myLocationMarker == null) {
            MarkerOptions option = new MarkerOptions();
            option.anchor(0.5f, 0.5f);
            option.zIndex(999);
            option.position(latlng);
            Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.navi_map_gps_locked);
            BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
            option.icon(des);
            myLocationMarker = aMap.addMarker(option);
            myLocationMarker.setClickable(false);
            myLocationMarker.setToTop();
            myLocationMarker.setObject("location");
            getmSensorHelper().setCurrentMarker(myLocationMarker);
            addCircle(latlng, currentLocation.getAccuracy());
            moveMap(latlng, 16);
        } else {
            myLocationMarker.setObject("location");
            myLocationMarker.setToTop();
            myLocationMarker.setClickable(false);
            myLocationMarker.setPosition(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
            myLocationMarker.setRotateAngle(currentLocation.getBearing()); // 设置旋转角度
            mCircle.setCenter(latlng);
            mCircle.setRadius(currentLocation.getAccuracy());
        }
    }

    /**
     * Thin outlined circle at latlng. Its radius is in metres.
     */
    private void addCircle(LatLng latlng, double radius) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latlng);
        options.radius(radius);
        mCircle = aMap.addCircle(options);
    }

    /**
     * Creates the helper on first use and registers its listener on every call.
     */
    SensorEventHelper getmSensorHelper() {
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(this);
        }
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        return mSensorHelper;
    }

    /**
     * Skipped when either coordinate is 0. Each call adds a new marker and stores it in carMarker.
     */
    private void drawDriverLocation(double driverLat, double driverLng) {
        if (driverLat != 0 && driverLng != 0) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.anchor(0.5f, 0.5f);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.net_car_taxi)));
            markerOption.position(new LatLng(driverLat, driverLng));
            carMarker = aMap.addMarker(markerOption);
        }
    }

    /**
     * Skipped when the end is unknown (0). Each call adds another marker and keeps a reference
     * only to the newest.
     */
    private void drawCarEndLocation() {
        if (endLat != 0 && endLng != 0) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.anchor(0.5f, 0.5f);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.net_car_end_location_point)));
            markerOption.position(new LatLng(endLat, endLng));
            carEndLocationMarker = aMap.addMarker(markerOption);
        }
    }

    /**
     * Skipped when the start is unknown (0). Each call adds another marker, and setRouteOverUi and
     * the price push check this reference before drawing again.
     */
    private void drawCarStartLocation() {
        if (startLat != 0 && startLng != 0) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.anchor(0.5f, 0.5f);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.net_car_start_location_point)));
            markerOption.position(new LatLng(startLat, startLng));
            carStartLocationMarker = aMap.addMarker(markerOption);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling and the sensor stop here, so nothing is sent while the screen is in the
        // background.
        isFront = false;
        mapView.onPause();
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
        }
        if (rtTimer != null) {
            rtTimer.cancel();
            rtTimer.purge();
            rtTimer = null;
        }
        cancelOrderDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        unRegisterSocketPush();
        // The field initializer creates this receiver, so the check passes and both receivers are
        // unregistered.
        if (broadCastRecive != null) {
            unRegisterBroadRecive();
        }
    }


    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onMessage(JsonResult results) {
        // Realtime replies come back every 5 seconds. They are ignored while a price is being
        // typed or after the trip is over.
        if ("PincheRealtimeGain".equals(results.getReqType())) {
            final JsonPincheRealtimeGainResult realtimeResult = JSON.parseObject(results.getResults().toJSONString(), JsonPincheRealtimeGainResult.class);
            jsonPincheRealtimeGainResult = realtimeResult;
            if (!isUserEditPay && !isOver) {
                TargetVehicle vehicles = new TargetVehicle();
                vehicles.vehicleId = realtimeResult.vehicleId;
                vehicles.vehicleLat = realtimeResult.vehicleLat;
                vehicles.vehicleLng = realtimeResult.vehicleLng;
                updateRealtime(vehicles, realtimeResult);
                driverLat = realtimeResult.vehicleLat;
                driverLng = realtimeResult.vehicleLng;
                // Once the passenger is aboard, the car is framed with the end point. Before that
                // it is framed with the start point, using 300 pixels of padding.
                if (isOnCar == 2) {
                    List<LatLng> latLngs = new ArrayList<LatLng>();
                    latLngs.add(new LatLng(driverLat, driverLng));
                    latLngs.add(new LatLng(endLat, endLng));
                    fitMap(latLngs, true, 300);
                } else {
                    List<LatLng> latLngs = new ArrayList<LatLng>();
                    latLngs.add(new LatLng(driverLat, driverLng));
                    latLngs.add(new LatLng(startLat, startLng));
                    fitMap(latLngs, true, 300);
                }
            }
        } else if ("PincheMatchingRouteCancel".equals(results.getReqType())) {
            hideLoading();
            pleaseHoldPhoneLine.setVisibility(View.GONE);
            Toast.makeText(this, R.string.net_car_cancle_order_sucess, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, CanceledCallCarActivity.class);
            intent.putExtra("matchingId", matchingId);
            intent.putExtra("matchingType", matchingType);
            startActivity(intent);
            finish();
        } else if ("PincheDrivergrabedCancel".equals(results.getReqType())) {
            pleaseHoldPhoneLine.setVisibility(View.GONE);
            Toast.makeText(this, "订单已被司机取消，请重新叫车", Toast.LENGTH_SHORT).show();
            finish();
        } else if ("WxPayUnifiedorder".equals(results.getReqType())) {
            Log.e("success", "WXPAY");
            JsonWxPapData wxPayModel = JSON.parseObject(results.getResults().toJSONString(), JsonWxPapData.class);
            wxPay(wxPayModel);
        } else if ("AliPayUnifiedOrder".equals(results.getReqType())) {
            Log.e("success", "alipay");
            // The pay dialog is dismissed before the Alipay SDK takes over the screen.
            paymentDialog.dismiss();
            JsonAlipayUnifiedOrderResult alipayModel = JSON.parseObject(results.getResults().toJSONString(), JsonAlipayUnifiedOrderResult.class);
            aliPay(alipayModel.alipayUnifiedorderResponseData);
        } else if ("PincheMatchingStatusPush".equals(results.getReqType())) {
            // Every status push first sets the in-route title and hides the hint. Statuses other
            // than 1, 2 and 3 change nothing else.
            initToolbar(getString(R.string.net_car_in_route), false);
            pleaseHoldPhoneLine.setVisibility(View.GONE);
            JsonPincheMatchingStatusPushResult matchingStatusPushResult
                    = JSON.parseObject(results.getResults().toJSONString(), JsonPincheMatchingStatusPushResult.class);
            // 上车 删除乘客标志
            if (matchingStatusPushResult.status == 2) {
                // Status 2 means the passenger is aboard. isOnCar switches framing and the info
                // window to the end point, and the user and start markers are removed.
                isOnCar = 2;
                reMoveMyAndStartMarker();
            } else if (matchingStatusPushResult.status == 1) {
                pleaseHoldPhoneLine.setVisibility(View.GONE);
                initToolbar(getString(R.string.net_car_driver_alread_come), false);
                isOnCar = 1;
            } else if (matchingStatusPushResult.status == 3) {
                // Status 3 ends the trip. It draws start and end, frames them with 100 pixels of
                // padding, removes the animated car and sets isOver, which stops later updates.
                tvCancle.setVisibility(View.GONE);
                initToolbar("行程结束", true);
                drawCarEndLocation();
                drawCarStartLocation();
                List<LatLng> latLngs = new ArrayList<>();
                latLngs.add(new LatLng(startLat, startLng));
                latLngs.add(new LatLng(endLat, endLng));
                fitMap(latLngs, true, 100);
                clearMakerAndData();
                isOver = true;
            }
        } else if ("PincheMatchingPricePush".equals(results.getReqType())) {
            pleaseHoldPhoneLine.setVisibility(View.GONE);
            initToolbar(getString(R.string.net_car_in_route), false);
            JsonPincheDriverSetPriceResult pincheDriverSetPriceResult
                    = JSON.parseObject(results.getResults().toJSONString(), JsonPincheDriverSetPriceResult.class);
            // Status 0 carries the driver's fare and switches to the pay panel. Any other status
            // shows a cash-payment toast and closes the page.
            if (pincheDriverSetPriceResult.status == 0) {
                Toast.makeText(this, R.string.net_car_driver_ask_pay, Toast.LENGTH_SHORT).show();
                price = pincheDriverSetPriceResult.price;
                isOver = true;
                clearMakerAndData();
                setDriverAskPayUI();
                if (carStartLocationMarker == null) {
                    drawCarStartLocation();
                }
            } else {
                Toast.makeText(this, R.string.net_car_driver_ask_cash_pay, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onMessageError(PBSocketException error) {
        // The loading view is always hidden. The server's message is shown only for codes 3017,
        // 3020 and 3029, and other codes show nothing.
        hideLoading();
        switch (error.getExceptionCode()) {
            case 3017:
                Toast.makeText(this, error.getExceptionMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 3020:
                Toast.makeText(this, error.getExceptionMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 3029:
                Toast.makeText(this, error.getExceptionMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Clears the user marker, the start marker and the accuracy circle, as used when the passenger
     * boards.
     */
    private void reMoveMyAndStartMarker() {
        if (myLocationMarker != null) {
            myLocationMarker.remove();
            myLocationMarker = null;
        }
        if (myStartLocationMarker != null) {
            myStartLocationMarker.remove();
            myStartLocationMarker = null;
        }
        if (mCircle != null) {
            mCircle.remove();
            mCircle = null;
        }
    }


    /**
     * 司机操作的价格，付款ui
     */

    private void setDriverAskPayUI() {
        // Shows the routing panel with the driver's price row in place of the price input.
        setOuterLayout(1);
        if (myLocationMarker != null) {
            myLocationMarker.remove();
            myLocationMarker = null;
            // The circle is removed inside the marker check because showLocationMarker creates the
            // two together.
            mCircle.remove();
            mCircle = null;
        }
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }

        lineIng.setVisibility(View.GONE);
        layoutPriceIng.setVisibility(View.GONE);
        llEditPrice.setVisibility(View.GONE);
        llDriverAskPrice.setVisibility(View.VISIBLE);
        tvDriverAskPrice.setText("" + price);
        rlGoPayDriverAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The round trip leaves price unchanged. The click opens the pay dialog with the
                // fare currently shown.
                price = Double.parseDouble("" + price);
                showPayDialog(price);
            }
        });
        fitMapWithMarkers();

    }

    /**
     * Copies the server's prepay fields into the SDK parameters and sends the request through a
     * new WXpay. It then stores "netCar" as the WeChat pay type in shared preferences.
     */
    private void wxPay(JsonWxPapData results) {
        WXpay pay = new WXpay(this);
        WxPayParams params = new WxPayParams();
        params.setAppid(results.appid);
        params.setMch_id(results.mch_id);
        params.setPackage_val(results.package_val);
        params.setPay_nonce_str(results.pay_nonce_str);
        params.setPay_sign(results.pay_sign);
        params.setPay_timestamp(results.pay_timestamp);
        params.setPrepay_id(results.prepay_id);
        pay.sendPayReq(params);
        BusSharePre.setWxPayType("netCar"); //设置微信支付类型为netCar
    }

    private void aliPay(String result) {
        payOrder(result);
    }


    /**
     * Runs AlipayUtil.payOrder on a background thread and passes its map to afterPay on the main
     * thread. An exception is printed and leaves the result null.
     */
    void payOrder(String orderInfo) {
        new AsyncTask<String, Integer, Map<String, String>>() {

            @Override
            protected Map<String, String> doInBackground(String... params) {
                Map<String, String> result = null;
                try {
                    result = AlipayUtil.payOrder(MyRouteDetailActivity.this, params[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }

            @Override
            protected void onPostExecute(Map<String, String> result) {
                afterPay(result);
                super.onPostExecute(result);
            }
        }.execute(orderInfo);
    }

    /**
     * "9000" is the status this branch treats as paid: it clears the edit flag, sets isOver and
     * closes the page. "6001" and "8000" get their own toasts, and anything else, including a null
     * result, counts as failed.
     */
    void afterPay(Map<String, String> result) {
        hideLoading();
        String alires = AlipayUtil.payResult(1, result);
        if ("9000".equals(alires)) {
            isUserEditPay = false;
            isOver = true;
            finish();
            showToast("支付成功");
        } else if ("6001".equals(alires)) {
            showToast("支付已取消,\n请尽快支付订单");
        } else if ("8000".equals(alires)) {
            showToast("等待支付结果确认,\n请在我的行程中查看支付结果。");
        } else {
            showToast("支付失败，请稍后再试");
        }
    }


    /**
     * Marks the order paid and closes the page. The argument is not read.
     */
    private void walletPay(JsonPincheMyWalletPayResult jsonModel) {
        isUserEditPay = false;
        isOver = true;
        showToast("支付成功");
        finish();
    }

    /**
     * 设置付款完成后的ui
     */
    void setPayAccessUI() {
        setOuterLayout(0);
        if (myLocationMarker != null) {
            myLocationMarker.remove();
            myLocationMarker = null;
        }
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }
        layoutPrice.setVisibility(View.VISIBLE);
        llCoast.setVisibility(View.VISIBLE);
        tvTips.setVisibility(View.GONE);
        tvCoastNum.setText("" + price);
        driverOrderSum.setVisibility(View.GONE);
        llRatStar.setVisibility(View.GONE);
        llComment.setVisibility(View.VISIBLE);
        String name = vehicleModel == null ? orderDetailDatas.driverName : vehicleModel.driverName;
        driverName.setText(TextUtils.isEmpty(name) ? getString(R.string.null_data_tips) : name);
        String cardId = vehicleModel == null ? orderDetailDatas.vehicleNo : vehicleModel.vehicleNo;
        driverCarId.setText(TextUtils.isEmpty(cardId) ? getString(R.string.null_data_tips) : cardId);
        double scor = vehicleModel == null ? orderDetailDatas.averageScore : vehicleModel.averageScore;
        driverGrade.setText("" + scor);
        double sum = vehicleModel == null ? orderDetailDatas.orderCount : vehicleModel.orderCount;
        driverOrderSum.setText((int) sum + getString(R.string.net_car_indenture));
        String remark = vehicleModel == null ? orderDetailDatas.company : vehicleModel.vehicleRemark;
        driverCompayName.setText(TextUtils.isEmpty(remark) ? getString(R.string.null_data_tips) : remark);
        String imgUrl = vehicleModel == null ? orderDetailDatas.driverImgUrl : vehicleModel.driverImgUrl;
        // The rating dialog is built once for this matchingId and reused on later clicks.
        commentThisOrder.setText(R.string.net_car_common_this_order);
        commentThisOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentRouteDialog == null) {
                    commentRouteDialog = new CommentRouteInfoDialog(MyRouteDetailActivity.this, matchingId);
                }
                commentRouteDialog.show();
            }
        });
    }

    /**
     * Keeps at most two points per vehicle. With [A, B] stored, a new C removes A and gives [B,
     * C]. A first point creates the marker, and a second one animates it.
     */
    private void updateRealtime(TargetVehicle vehicles, JsonPincheRealtimeGainResult jsonPincheVehicleModel) {
        LinkedList<LatLng> pointsDatas = markerPointListMap.get(vehicles.vehicleId);
        if (pointsDatas != null) {
            if (pointsDatas.size() >= 2) {
                pointsDatas.removeFirst();
            }
            pointsDatas.addLast(new LatLng(vehicles.vehicleLat, vehicles.vehicleLng));
            markerPointListMap.put(vehicles.vehicleId, pointsDatas);
        } else {
            LinkedList<LatLng> pointList = new LinkedList<>();
            pointList.add(new LatLng(vehicles.vehicleLat, vehicles.vehicleLng));
            markerPointListMap.put(vehicles.vehicleId, pointList);
        }
        if (vehicles == null) {
            clearMakerAndData();
        } else {
            if (markerMap.get(vehicles.vehicleId) != null) {
                setMoveAnimal(vehicles, markerPointListMap.get(vehicles.vehicleId));
            } else {
                setMoveAnimal(vehicles, markerPointListMap.get(vehicles.vehicleId));
            }
        }
        // Only the latest vehicle id is kept.
        carids.clear();
        carids.add(vehicles.vehicleId);


    }

    /**
     * Destroys every animated marker and clears the point history, so the next realtime update
     * starts again with a single point and a new marker.
     */
    public void clearMakerAndData() {
        if (markerMap.values() != null) {
            for (MoveMarker marker : markerMap.values()) {
                marker.destroy();
            }
        }
        markerPointListMap.clear();
        markerMap.clear();
        carids.clear();
    }


    /**
     * 控制刷新后 车动画
     *
     * @param v       vehicles
     * @param markers 车的位置点列表
     */
    private void setMoveAnimal(TargetVehicle v, List<LatLng> markers) {
        // One point adds a taxi marker anchored at its bottom-right corner, wraps it in a
        // MoveMarker, shows its info window and stores it under the vehicle id. Two points animate
        // only when a MoveMarker exists and the car moved more than 10 metres.
        if (markers.size() == 1) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.anchor(1.0f, 1.0f);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.net_car_taxi)));
            markerOption.position(markers.get(0));
            carMarker = aMap.addMarker(markerOption);
            carMarker.setObject(v);
            moveMarker = new MoveMarker(aMap, carMarker);
            if (moveMarker != null) {
                moveMarker.getMarker().showInfoWindow();
                markerMap.put(v.vehicleId, moveMarker);
            }
        } else if (markers.size() == 2) {
            if (moveMarker != null && removeTenMi(markers)) {
                moveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.net_car_taxi));
                moveMarker.getMarker().showInfoWindow();
                LatLng drivePoint = markers.get(0);
                // Finds the index on the two-point path nearest to the older point. That index is
                // set to the older point, and the path from there on is animated.
                Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(markers, drivePoint);
                markers.set(pair.first, drivePoint);
                List<LatLng> subList = markers.subList(pair.first, markers.size());
                moveMarker.setPoints(subList);
                // The 5-second move matches the 5-second poll, so each move ends about when the
                // next position arrives.
                moveMarker.setTotalDuration(5);
                moveMarker.startSmoothMove();
            }

        }
        // The vehicle is attached to the marker so that getNewInfoWindow can read its position.
        carMarker.setObject(v);
        Log.d("MyRouteDetailActivity", "目标车移动");
    }


    private boolean removeTenMi(List<LatLng> markers) {
        LatLng latLngOne = markers.get(0);
        LatLng latLngTwo = markers.get(1);
        // The distance is truncated to whole metres. 10.9 m becomes 10, which is not over 10, so
        // no animation happens.
        int distanceByLatLng = (int) AMapUtil.getDistanceByLatLng(latLngOne.latitude, latLngOne.longitude, latLngTwo.latitude, latLngTwo.longitude);
        if (distanceByLatLng > 10) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // Both adapter methods return the same view. A marker with no attached object gets null.
        return getNewInfoWindow(marker);
    }

    public View getNewInfoWindow(Marker marker) {
        NetCarRoutingInfoWindow netCarRoutingInfoWindow = null;
        if (marker.getObject() != null) {
            TargetVehicle targetVehicle = (TargetVehicle) marker.getObject();
            if (this.netCarRoutingInfoWindow == null) {
                this.netCarRoutingInfoWindow = new NetCarRoutingInfoWindow(this);
            }
            // On board, the distance and time run from the car to the end. Otherwise they run from
            // the start to the car.
            if (isOnCar == 2) {
                getMinuteAndTime(this.netCarRoutingInfoWindow, targetVehicle.vehicleLat, targetVehicle.vehicleLng, endLat, endLng);
            } else {
                getMinuteAndTime(this.netCarRoutingInfoWindow, startLat, startLng, targetVehicle.vehicleLat, targetVehicle.vehicleLng);
            }
            // The route search is asynchronous, so the window returned here shows its old data
            // until the search calls setData.
            netCarRoutingInfoWindow = this.netCarRoutingInfoWindow;
        }
        return netCarRoutingInfoWindow;
    }


    /**
     * Sums duration in seconds and distance in metres over every returned path. Minutes are
     * round(time / 60), or "1" at 60 seconds or less. Kilometres are round(distance / 100) / 10.
     * For example, 2345 m and 200 s give "2.3" and "3".
     */
    private void getMinuteAndTime(final NetCarRoutingInfoWindow infoWindow, double startLat, double startLng, double endLat, double endLng) {
        DriverQuery query = new DriverQuery(this);
        query.setSearchListener(new DriverQuery.OnSearchRouteListener() {
            @Override
            public void onSearchResult(DriveRouteResult route1, int errorCode) {
                distance = 0;
                time = 0;
                if (route1 != null) {
                    for (DrivePath path : route1.getPaths()) {
                        time += path.getDuration();
                        distance += path.getDistance();
                    }
                    String s = "";
                    if (time > 60) {
                        s = "" + Math.round(time / 60);
                    } else {
                        s = "1";
                    }
                    infoWindow.setData(isOnCar, "" + Math.round(distance / 100) / 10d, s);
                }
            }
        });
        query.searchDriver(new LatLonPoint(startLat, startLng), new LatLonPoint(endLat, endLng), 2);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return getNewInfoWindow(marker);
    }


    /**
     * 缩放地图到合适界别 最佳位置
     */
    private void fitMapWithMarkers() {
        // Frames start and end with the empty callback. Unknown coordinates of 0 are included as
        // they are.
        List<LatLng> startend = new ArrayList<>();
        startend.add(new LatLng(startLat, startLng));
        startend.add(new LatLng(endLat, endLng));
        fitMap(startend, 50, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * With two or more points, the padding is 200 pixels left, right and top and y + 200 at the
     * bottom, so y = 50 gives 250. A single point is zoomed to level 16.
     */
    void fitMap(List<LatLng> pointlists, int y, AMap.CancelableCallback callback) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (pointlists != null && pointlists.size() > 1) {
            for (int i = 0; i < pointlists.size(); i++) {
                builder.include(pointlists.get(i));
            }
            LatLngBounds bounds = builder.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 200, 200, 200, y + 200), callback);
        } else if (pointlists.size() == 1) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pointlists.get(0), 16));
        }
    }

    @Override
    public void onBackPressed() {
        // Screens that are not type 1 always go back. Type 1 goes back only when the trip is over
        // and no price is being typed; otherwise the press is swallowed. During price entry it
        // restores the routing panel instead.
        if (!isUserEditPay || type != 1) {
            if (type != 1 || isOver) {
                super.onBackPressed();
            }
        } else {
            if (isOnCar == 0) {
                // The title depends on whether the driver has arrived yet.
                initToolbar(getString(R.string.net_car_waiting_driver_come), false);
            } else {
                initToolbar(getString(R.string.net_car_in_route), true);
            }
            isUserEditPay = false;
            llEditPrice.setVisibility(View.GONE);
            layoutPriceIng.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            tvCancle.setVisibility(View.VISIBLE);
            lineIng.setVisibility(View.VISIBLE);
            // Redraws the user's marker, which setRouteOverUi removed when price entry began.
            drawMyLocation();

        }
    }

    /**
     * Created when the activity is constructed and registered in onCreate.
     */
    BroadCastRecive broadCastRecive = new BroadCastRecive();

    public void registerBroadRecive() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WX_PAY_SUCCESS);
        intentFilter.addAction(WX_PAY_CANCLE);
        intentFilter.addAction(WX_PAY_FAIL);
        // "HFX_GPS" carries location updates. WX_PAY_CANCLE and WX_PAY_FAIL only hide the loading
        // view in onReceive.
        intentFilter.addAction("HFX_GPS");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadCastRecive, intentFilter);
    }

    /**
     * Removes both this receiver and the WeChat result receiver.
     */
    public void unRegisterBroadRecive() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastRecive);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * 微信支付与定位广播接收器
     */
    class BroadCastRecive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The loading view is hidden for every action, including cancel and fail.
            hideLoading();
            if (intent.getAction().equals(WX_PAY_SUCCESS)) {
                // A WeChat success switches to the paid panel and sets isOver, which stops car
                // updates.
                setPayAccessUI();
                isUserEditPay = false;
                isOver = true;
            } else if (intent.getAction().equals("HFX_GPS")) {
                // 行程未结束、处于接驾阶段且不在编辑价格时才刷新我的位置
                if (!isOver && (isOnCar == 0 || isOnCar == 1) && !isUserEditPay) {
                    Log.d("BroadCastRecive", "recieveLocation");
                    // A missing extra gives null, and showLocationMarker then keeps the previous
                    // location.
                    AMapLocation location = intent.getParcelableExtra("GPS_LOCATION");
                    showLocationMarker(location);
                }
            }
        }
    }


    /**
     * WeChat's pay result, as WXPayEntryActivity broadcasts it. Closes the page when the broadcast
     * carries status 0. A missing extra defaults to -1 and keeps it open. It is registered in
     * onCreate and unregistered in unRegisterBroadRecive.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoading();
            if (intent != null) {
                int resultCode = intent.getIntExtra("status", -1);
                if (resultCode == 0) {
                    // 关闭当前页面
                    finish();
                }
            }
        }
    };
}
