/*
 * Drives the bottom panel of the ride-hailing screen. It binds the panel's widgets from mainView,
 * handles their clicks, and switches the panel between picking start and end points, showing a
 * fare, and waiting on a call. Most clicks post a numbered message to messageHandler: 1 relocate,
 * 3 request, 4 cancel, 8 passenger. Start and end picks instead launch SearchPoiWithNoMapActivity
 * for a result on the NetCarMainActivity. callCarType, callCarTime and startPlanTime are kept here
 * between the tab clicks, the time dialog and the request click. initView runs from the
 * constructor, so every other method can rely on the bound views.
 */
package com.beltezo.android.zjcx.netcar.view;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.netcar.NetCarMainActivity;
import com.beltezo.android.zjcx.netcar.dialog.MonthDayDateTimeDialog;
import com.beltezo.android.zjcx.netcar.dialog.PayHelpCallCarWarnDialog;
import com.beltezo.android.zjcx.ui.activity.SearchPoiWithNoMapActivity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 网约车点击立即叫车view
 */
public class NetCallCarBottomView implements View.OnClickListener {

    private LinearLayout ll_choose_tab;  //立即用车和预约用车
    private ImageView locate;
    private TextView tv_reserve;     // 选择预定
    private TextView tv_now;         // 选择立即用车
    private TextView main_button;
    private LinearLayout rl_choose_server_time; //预约用车
    private TextView tv_choose_time; //选择预约时间
    private TextView give_a_hand_call_car;   //代人叫车
    private TextView cost_pay_rult;  //费用说明
    private LinearLayout ll_search_car; // 显示选择起点和终点的Linear
    private TextView text_detail_start; // 输入起点的字符串
    private TextView text_detail_end;   // 输入终点的字符串

    private LinearLayout ll_call_car; //查询费用成功控件
    private TextView tv_coast_num;

    /**
     * Held weakly in a static field so that cancelWarnDialog can reach it without an instance.
     * Each instance's initView reassigns it, so the static method acts on the view built most
     * recently.
     */
    private static WeakReference<RelativeLayout> cancelFindCarRef;
    private RelativeLayout cancle_findCar; //正在叫车控件
    private RelativeLayout findCar; // 呼叫出租车的按钮
    private RelativeLayout give_a_hand_call_car_layout;
    /**
     * Read by the tab clicks, showCarCoast and the request message; only the two tab clicks change
     * it.
     */
    private int callCarType = 1;   //1=实时，2=预约
    /**
     * Stays null until a time is picked in the dialog, so a request sent before that carries a
     * null callCarTime in its bundle.
     */
    private String callCarTime; //叫车时间
    /**
     * Holds the same day then hour:minute form shown in tv_choose_time, without the year.
     */
    private String startPlanTime = "";  //当前预约用车时间


    private NetCarMainActivity context;
    private Handler messageHandler;

    private View mainView;

    public NetCallCarBottomView(View mainView, Handler messageHandler, NetCarMainActivity context) {
        this.mainView = mainView;
        this.context = context;
        this.messageHandler = messageHandler;

        initView();
    }

    /**
     * Binds each widget by id from mainView and registers this object as click listener on ten of
     * them; ll_choose_tab, rl_choose_server_time, give_a_hand_call_car, ll_search_car,
     * ll_call_car, tv_coast_num and main_button get no listener.
     */
    private void initView() {
        ll_choose_tab = (LinearLayout) mainView.findViewById(R.id.ll_choose_tab);
        locate = (ImageView) mainView.findViewById(R.id.locate);
        tv_reserve = (TextView) mainView.findViewById(R.id.tv_reserve);
        tv_now = (TextView) mainView.findViewById(R.id.tv_now);
        rl_choose_server_time = (LinearLayout) mainView.findViewById(R.id.rl_choose_server_time);
        tv_choose_time = (TextView) mainView.findViewById(R.id.tv_choose_time);
        give_a_hand_call_car = (TextView) mainView.findViewById(R.id.give_a_hand_call_car);
        cost_pay_rult = (TextView) mainView.findViewById(R.id.cost_pay_rult);
        ll_search_car = (LinearLayout) mainView.findViewById(R.id.ll_search_car);
        text_detail_start = (TextView) mainView.findViewById(R.id.text_detail_start);
        text_detail_end = (TextView) mainView.findViewById(R.id.text_detail_end);
        ll_call_car = (LinearLayout) mainView.findViewById(R.id.ll_call_car);
        tv_coast_num = (TextView) mainView.findViewById(R.id.tv_coast_num);
        findCar = (RelativeLayout) mainView.findViewById(R.id.findCar);
        cancle_findCar = (RelativeLayout) mainView.findViewById(R.id.cancle_findCar);
        cancelFindCarRef = new WeakReference<RelativeLayout>(cancle_findCar);
        give_a_hand_call_car_layout = (RelativeLayout) mainView.findViewById(R.id.give_a_hand_call_car_layout);
        main_button = (TextView) mainView.findViewById(R.id.main_button);

        locate.setOnClickListener(this);
        tv_reserve.setOnClickListener(this);
        tv_now.setOnClickListener(this);
        tv_choose_time.setOnClickListener(this);
        text_detail_start.setOnClickListener(this);
        text_detail_end.setOnClickListener(this);
        findCar.setOnClickListener(this);
        cancle_findCar.setOnClickListener(this);
        give_a_hand_call_car_layout.setOnClickListener(this);
        cost_pay_rult.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the ids registered in initView reach here; any other id falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.locate://重新定位到当前位置
                messageHandler.sendEmptyMessage(1);
                break;
            case R.id.text_detail_start: //输入起点
                goChooseStart();
                break;
            case R.id.text_detail_end:  // 选择终点
                goChooseEnd();
                break;
            case R.id.tv_now:  // 立即用车
                // The type is set before the check below, so on this tab the first branch runs:
                // the button reads call_car_now, the fee note hides and the time row shrinks from
                // 100 to 0 px.
                callCarType = 1;
                tv_reserve.setBackgroundResource(0);
                tv_now.setBackgroundResource(R.drawable.net_car_bottom_tab_bg);
                if (callCarType == 1) {
                    main_button.setText(R.string.call_car_now);
                    cost_pay_rult.setVisibility(View.GONE);

                    hideOrShowPassengerViewAnimator(rl_choose_server_time, 100, 0);
                } else {
                    main_button.setText(R.string.call_car_rever);
                    cost_pay_rult.setVisibility(View.VISIBLE);

                    hideOrShowPassengerViewAnimator(rl_choose_server_time, 0, 100);
                }

                break;
            case R.id.tv_reserve:  // 预约用车

                // With the type set to 2, the second branch runs: the fee note shows, the button
                // reads call_car_rever and the time row grows from 0 to 100 px, becoming visible
                // as the animation starts.
                callCarType = 2;
                // 选中未选中介绍
                tv_reserve.setBackgroundResource(R.drawable.net_car_bottom_tab_bg);
                tv_now.setBackgroundResource(0);
                if (callCarType == 1) {

                    main_button.setText(R.string.call_car_now);
                    cost_pay_rult.setVisibility(View.GONE);
                    hideOrShowPassengerViewAnimator(rl_choose_server_time, 100, 0);
                } else {

                    cost_pay_rult.setVisibility(View.VISIBLE);

                    main_button.setText(R.string.call_car_rever);
                    hideOrShowPassengerViewAnimator(rl_choose_server_time, 0, 100);
                }

                break;

            case R.id.tv_choose_time:
                //选择时间
                chooseServeTime();
                break;

            case R.id.give_a_hand_call_car_layout:
                //设置乘车人
                messageHandler.sendEmptyMessage(8);
                break;
            case R.id.cost_pay_rult:
                //显示费用说明
                PayHelpCallCarWarnDialog warnDialog = new PayHelpCallCarWarnDialog(context, R.style.Dialog_Fullscreen);
                warnDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                warnDialog.show();
                break;

            case R.id.findCar: //查询预估费用或立即叫车
                // Message 3 carries the current type and both time strings; in the now mode the
                // time strings still hold whatever was last picked, or null and empty if nothing
                // was.
                Message messageCarType = new Message();
                messageCarType.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("callCarTime", callCarTime);
                bundle.putString("startPlanTime", startPlanTime);
                bundle.putInt("callCarType", callCarType);
                messageCarType.setData(bundle);
                messageHandler.sendMessage(messageCarType);
                break;
            case R.id.cancle_findCar://取消叫车
                messageHandler.sendEmptyMessage(4);
                break;
            default:
                break;
        }

    }

    /**
     * 预约时间的显示隐藏
     */
    public void showSettingPlanInfoBtn(boolean showOrHide) {
        // Only toggles visibility; the height left by an earlier hideOrShowPassengerViewAnimator
        // run stays, so a row collapsed to 0 px stays zero-height when made visible here.
        rl_choose_server_time.setVisibility(showOrHide ? View.VISIBLE : View.GONE);


    }

    /**
     * 显示设置叫车人
     */
    public void showSettingPassengerBtn() {
        give_a_hand_call_car_layout.setVisibility(View.VISIBLE);
    }

    public String getStartTime() {
        // Returns whatever tv_choose_time shows, as set by the time dialog or by setTime, with no
        // parsing or checking.
        return tv_choose_time.getText().toString();
    }

    /**
     * 显示选择的乘车人信息
     */
    public void showChoosePassenger(String choosePassengerInfo) {
        // Null or empty input falls back to the default label.
        if (TextUtils.isEmpty(choosePassengerInfo)) {
            give_a_hand_call_car.setText("代人叫车");
        } else {
            give_a_hand_call_car.setText(choosePassengerInfo);
        }
    }

    /**
     * 显示费用说明
     */
    public void showCostPayRultBtn(boolean showOrHide) {
        cost_pay_rult.setVisibility(showOrHide ? View.VISIBLE : View.GONE);
    }

    /**
     * 选择服务时间
     */
    public void chooseServeTime() {
        // The dialog callback builds two forms from the picked parts Y, M, D, H, MI:
        // tv_choose_time and startPlanTime get "D H:MI", and callCarTime gets "Y-D H:MI:00". Month
        // is used in neither form. Picking a time also reveals the passenger button.
        final MonthDayDateTimeDialog dateTimeDialog = new MonthDayDateTimeDialog(context, new MonthDayDateTimeDialog.DateTimeDialogListener() {
            @Override
            public void onClickListener(String year, String month, String day, String hour, String minute) {
                tv_choose_time.setText(day + " " + hour + ":" + minute);
                callCarTime = (year + "-" + day + " " + hour + ":" + minute + ":00");
                startPlanTime = (day + " " + hour + ":" + minute);
                showSettingPassengerBtn();

            }
        });

        // curr_date_str starts empty, so the block below always formats the current time as
        // yyyy-MM-dd HH:mm.
        String curr_date_str = "";
        if (TextUtils.isEmpty(curr_date_str)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            curr_date_str = dateFormat.format(Calendar.getInstance().getTime());
        }

        // Splitting on the space, then on - and :, yields two-digit month, day, hour and minute
        // strings plus the year, which seed the dialog together with the weekday name.
        String[] datetime = curr_date_str.split(" ");
        String[] date = datetime[0].split("-");
        String[] time = datetime[1].split(":");
        dateTimeDialog.setDate(date[0], date[1], date[2], time[0], time[1], getWeek());
        // The back key and touches outside the dialog cannot dismiss it.
        dateTimeDialog.setCancelable(false);
        dateTimeDialog.setCanceledOnTouchOutside(false);

        dateTimeDialog.getWindow().setWindowAnimations(R.style.time_dialog_animation);
        dateTimeDialog.show();

    }

    /**
     * 得到当前星期
     */
    private String getWeek() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // EEEE gives the full weekday name, and since no locale is passed, the default locale
        // decides the language.
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        return format.format(date);
    }

    public int getCallCarType() {
        return callCarType;
    }

    public void setTime(String time) {
        tv_choose_time.setText(time);
    }

    /**
     * Enables or disables both address fields together, so neither can open the search screen
     * alone.
     */
    public void setInputOrgDesEditText(boolean canInput) {
        if (canInput) {
            text_detail_start.setEnabled(true);
            text_detail_end.setEnabled(true);
        } else {
            text_detail_start.setEnabled(false);
            text_detail_end.setEnabled(false);
        }
    }

    /**
     * The search screen is centred on the activity's current start coordinates and titled for a
     * start point; isFromNet and showHomeCompany are passed for that screen to read.
     */
    private void goChooseStart() {
        Intent intent = new Intent(context, SearchPoiWithNoMapActivity.class);
        intent.putExtra("textHint", "请输入起点"); //文本框提示信息
        intent.putExtra("showHomeCompany", true); //显示家和公司
        // REQUESTCODE_START marks a start-point result and REQUESTCODE_END an end point; the
        // activity tells the results apart by these codes.
        intent.putExtra("location", new LatLng(context.getStartLat(), context.getStartLang())); //当前位置
        intent.putExtra("locationAddress", "当前位置"); //当前位置标题
        intent.putExtra("titleText", "请输入起点"); //activity标题

        intent.putExtra("isFromNet", true);
        context.startActivityForResult(intent, NetCarMainActivity.REQUESTCODE_START);
    }

    private void goChooseEnd() {
        Intent intent = new Intent(context, SearchPoiWithNoMapActivity.class);
        intent.putExtra("textHint", "请输入终点"); //文本框提示信息
        intent.putExtra("showHomeCompany", true); //显示家和公司
        // Uses the end coordinates, so the search opens around the current destination rather than
        // the start.
        intent.putExtra("location", new LatLng(context.getEndLat(), context.getEndLng())); //当前位置
        intent.putExtra("locationAddress", "当前位置"); //当前位置标题
        intent.putExtra("titleText", "请输入终点"); //activity标题
        intent.putExtra("isFromNet", true);
        context.startActivityForResult(intent, NetCarMainActivity.REQUESTCODE_END);
    }

    /**
     * 设置费用、显示下一步
     */
    public void showCarCoast(String price) {
        // Switches to the fare state, where the call panel is the only one of the four panels left
        // visible and the price string is shown as given. In reserve mode the fee note is left as
        // the tab click set it.
        ll_call_car.setVisibility(View.VISIBLE);
        ll_search_car.setVisibility(View.GONE);
        cancle_findCar.setVisibility(View.GONE);
        ll_choose_tab.setVisibility(View.GONE);
        tv_coast_num.setText(price);

        if (callCarType == 1) {
            main_button.setText(R.string.call_car_now);
            cost_pay_rult.setVisibility(View.GONE);
        } else {
            main_button.setText(R.string.call_car_rever);
        }
    }

    /**
     * Returns to the point-picking state and clears both address texts so their hints show. It
     * also has the activity drop its stored points through clearPoint.
     */
    public void showChooseLocation() {
        ll_search_car.setVisibility(View.VISIBLE);
        ll_choose_tab.setVisibility(View.VISIBLE);
        ll_call_car.setVisibility(View.GONE);
        cancle_findCar.setVisibility(View.GONE);


        text_detail_start.setText("");
        text_detail_end.setText("");
        text_detail_start.setHint("请输入起始地");
        text_detail_end.setHint("请输入目的地");

        context.clearPoint();
    }

    /**
     * context and timer are not read. The call only disables the cancel view of the most recently
     * built panel, and does nothing if no panel was built or that view has been collected.
     */
    public static void cancelWarnDialog(Context context, long timer) {
        RelativeLayout cancelView = cancelFindCarRef != null ? cancelFindCarRef.get() : null;
        if (cancelView != null) {
            cancelView.setEnabled(false);
        }
    }

    /**
     * In the calling state every panel but the cancel view is hidden, including the time row,
     * which is hidden directly rather than animated.
     */
    public void showCallingCar() {
        ll_search_car.setVisibility(View.GONE);
        ll_call_car.setVisibility(View.GONE);
        ll_choose_tab.setVisibility(View.GONE);
        rl_choose_server_time.setVisibility(View.GONE);
        cancle_findCar.setVisibility(View.VISIBLE);
    }

    public void setStartText(String startAddress) {
        text_detail_start.setText(startAddress);
    }

    public void setEndText(String endAddress) {
        text_detail_end.setText(endAddress);
    }

    /**
     * Animates the view's layout height in pixels from startValue to endValue over 100 ms, leaving
     * the height fixed at endValue afterwards.
     */
    public void hideOrShowPassengerViewAnimator(final LinearLayout view, final int startValue, final int endValue) {

        //属性动画
        ValueAnimator mAnimator = ValueAnimator.ofInt(0, 100);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorValue = (int) animation.getAnimatedValue();
                //通过估值器来实现某个值得匀速变化
                float fraction = animatorValue / 100f;
                IntEvaluator mEvaluator = new IntEvaluator();
                view.getLayoutParams().height = mEvaluator.evaluate(fraction, startValue, endValue);
                view.requestLayout();
            }
        });
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Expanding from zero makes the row visible first so its growth is seen;
                // collapsing to zero hides it only at the end so the shrink stays visible.
                if (startValue == 0) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (endValue == 0) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.setDuration(100);
        mAnimator.setTarget(view);
        mAnimator.start();

    }

}
