/*
 * Lets the user pick one of four route preferences, each stored as an integer through BusSharePre:
 * suggest 0, metro 1, walk 2, times 3. Only the chosen option's text carries the check icon, drawn
 * at its right end. findViews first marks the stored choice, then onCreate marks the value from
 * the "busModel" extra, defaulting to 0, whenever the intent is non-null. Any tap saves the choice
 * and closes the screen with RESULT_OK.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.presenter.BasePresenter;

/**
 * @desc 路线偏好设置
 */
public class NavigationSettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView suggest, walk, times, metro;
    /**
     * Mirrors the currently checked option, using the same numbers as BusSharePre.
     */
    private int busModel = 0;
    @BindDrawable(R.drawable.ic_navi_setting_checked)
    public Drawable checkedDraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_setting);
        initToolbar(getString(R.string.persional_setting), true);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size here; without this the check icon would have empty bounds. This relies on
        // checkedDraw already being assigned.
        checkedDraw.setBounds(0, 0, checkedDraw.getIntrinsicWidth(), checkedDraw.getIntrinsicHeight());
        findViews();
        Intent intent = getIntent();
        if (intent != null) {
            // This value replaces the one shown from BusSharePre in findViews; a missing extra
            // gives 0, the suggest option.
            busModel = intent.getIntExtra("busModel", 0);
            initModel(busModel);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // All checks are cleared first, so only the clicked option carries the icon afterwards;
        // the same Drawable instance moves between views.
        resetCheck();
        switch (v.getId()) {
            case R.id.navi_setting_suggest:
                suggest.setCompoundDrawables(null, null, checkedDraw, null);
                BusSharePre.setNaviSetingModel(0);
                busModel = 0;
                break;
            case R.id.navi_setting_times:
                times.setCompoundDrawables(null, null, checkedDraw, null);
                BusSharePre.setNaviSetingModel(3);
                busModel = 3;
                break;
            case R.id.navi_setting_walk:
                walk.setCompoundDrawables(null, null, checkedDraw, null);
                BusSharePre.setNaviSetingModel(2);
                busModel = 2;
                break;
            case R.id.navi_setting_metro:
                metro.setCompoundDrawables(null, null, checkedDraw, null);
                BusSharePre.setNaviSetingModel(1);
                busModel = 1;
                break;
            // A click from any other view saves nothing but still finishes the screen.
            default:
                break;
        }
        returnResult();
    }

    public void returnResult() {
        // The result carries no data; the choice lives only in BusSharePre, so the caller reads it
        // from there.
        setResult(RESULT_OK);
        finish();
    }

    private void resetCheck() {
        suggest.setCompoundDrawables(null, null, null, null);
        walk.setCompoundDrawables(null, null, null, null);
        times.setCompoundDrawables(null, null, null, null);
        metro.setCompoundDrawables(null, null, null, null);
    }

    /**
     * An unknown model leaves every option unchecked but is still stored in busModel.
     */
    private void initModel(int model) {
        resetCheck();
        busModel = model;
        switch (model) {
            case 0:
                suggest.setCompoundDrawables(null, null, checkedDraw, null);
                break;
            case 2:
                walk.setCompoundDrawables(null, null, checkedDraw, null);
                break;
            case 1:
                metro.setCompoundDrawables(null, null, checkedDraw, null);
                break;
            case 3:
                times.setCompoundDrawables(null, null, checkedDraw, null);
                break;
            default:
                break;
        }
    }

    /**
     * Must run before initModel in onCreate, since it assigns the four TextViews that initModel
     * and resetCheck use.
     */
    protected void findViews() {
        suggest = (TextView) findViewById(R.id.navi_setting_suggest);
        walk = (TextView) findViewById(R.id.navi_setting_walk);
        times = (TextView) findViewById(R.id.navi_setting_times);
        metro = (TextView) findViewById(R.id.navi_setting_metro);

        suggest.setOnClickListener(this);
        walk.setOnClickListener(this);
        times.setOnClickListener(this);
        metro.setOnClickListener(this);

        // 初始化默认
        initModel(BusSharePre.getNaviSetingModel());
    }
}
