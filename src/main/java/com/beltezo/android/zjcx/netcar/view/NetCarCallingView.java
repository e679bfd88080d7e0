/*
 * Controls the countdown overlay shown while a car is being requested, and tracks whether a
 * request is running. startTimeDown arms a DownClockView whose finish posts CLOCK_DOWN_OVER to the
 * handler. stopTimeDown and hideTimeDown clear the flag, and reClockDown restarts the count with
 * the overlay shown.
 */
package com.beltezo.android.zjcx.netcar.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.netcar.NetCarMainActivity;

public class NetCarCallingView {

    private Context context;
    private View view;
    private Handler handler;
    private LinearLayout ll_down_clock;
    private DownClockView downClockView;
    private LinearLayout ll_bg_all;

    private boolean isCallingCar;

    public NetCarCallingView(View view, Context context, Handler handler) {
        this.view = view;
        this.context = context;
        this.handler = handler;

        initView();
    }

    private void initView() {
        ll_bg_all = (LinearLayout) view.findViewById(R.id.ll_bg_all);
        ll_down_clock = (LinearLayout) view.findViewById(R.id.ll_down_clock);
        // 拦截点击，避免穿透到下层
        ll_down_clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The overlay starts hidden until startTimeDown shows it.
        ll_down_clock.setVisibility(View.GONE);
        downClockView = (DownClockView)view.findViewById(R.id.down_clock);
    }

    /**
     * The flag is set whether or not the overlay is shown. The countdown runs 30000 ms, which is
     * 30 s. Finishing hides the overlay, leaves isCallingCar true and tells the activity
     * (CLOCK_DOWN_OVER), which starts the next round.
     */
    public void startTimeDown(boolean isVisibility){
        isCallingCar = true;
        if (isVisibility){
            ll_down_clock.setVisibility(View.VISIBLE);
        }else {
            ll_down_clock.setVisibility(View.GONE);
        }
        downClockView.setCountdownTime(30000L);
        downClockView.startCountDownTime(new DownClockView.OnCountdownFinishListener() {
            @Override
            public void countdownFinished() {
                ll_down_clock.setVisibility(View.GONE);
                handler.sendEmptyMessage(NetCarMainActivity.CLOCK_DOWN_OVER);
            }
        });
    }

    public void stopTimeDown(){
        isCallingCar = false;
        ll_down_clock.setVisibility(View.GONE);
        downClockView.stop();
    }

    /**
     * Unlike stopTimeDown, this does not call downClockView.stop(), so a running countdown and its
     * finish listener are left in place.
     */
    public void hideTimeDown(){
        isCallingCar = false;
        ll_down_clock.setVisibility(View.GONE);
    }

    public boolean isCallingCar(){
        return isCallingCar;
    }

    /**
     * Stops the current count first, so the restart begins again from the full 30000 ms with the
     * overlay shown.
     */
    public void reClockDown(){
        downClockView.stop();
        startTimeDown(true);
    }
}
