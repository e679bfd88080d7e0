/*
 * Lists the current user's saved bus-stop alarms from AlarmStationDao and lets a long press delete
 * one after confirmation. The list is loaded once in onCreate; when it is missing or empty, a
 * placeholder tip is shown instead of the rows. Each deletion removes the row from the database
 * and from the in-memory list, then asks BusAlarmManager to rework its alarms so the deleted stop
 * no longer fires. The activity has no presenter, and plain item clicks do nothing.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beltezo.android.widgets.dialog.CommonDialog;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.alarm.BusAlarmManager;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.dao.AlarmStationDao;
import com.beltezo.android.zjcx.dao.entity.AlarmStop;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.adapter.BusAlarmAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BusAlarmActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Starts empty so that later size checks work when the query fails.
     */
    private List<AlarmStop> asList = new ArrayList<>();
    private AlarmStationDao alarmDB;
    private ListView lv_alarm;
    private LinearLayout ll_null_tip;
    private BusAlarmAdapter busAlarmAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        // The toolbar title is a literal string, not a resource.
        initToolbar("闹铃管理", true);
        initView();
        getData();
    }

    private void initView() {
        lv_alarm = (ListView) findViewById(R.id.lv_alarm);
        ll_null_tip = (LinearLayout) findViewById(R.id.ll_null_tip);
        lv_alarm.setOnItemLongClickListener(this);
        busAlarmAdapter = new BusAlarmAdapter(this);
        lv_alarm.setAdapter(busAlarmAdapter);
    }

    /**
     * On SQLException the error is only printed, asList keeps its earlier value, and the tip is
     * shown if that value is empty.
     */
    private void getData() {
        alarmDB = new AlarmStationDao(this);
        try {
            asList = alarmDB.findAll(BusSharePre.getUserId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (asList == null || asList.size() == 0) {
            ll_null_tip.setVisibility(View.VISIBLE);
        } else {
            ll_null_tip.setVisibility(View.GONE);
            busAlarmAdapter.setData(asList);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is used as the index into asList, so this relies on the adapter reporting
        // each row's position as its id.
        final AlarmStop stop = asList.get((int) id);
        CommonDialog commonDialog = new CommonDialog(this, "您确定要删除此闹铃？");
        commonDialog.setOnButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object item) {
                try {
                    // The stop is deleted by stop id and city code, so any other stored alarm with
                    // the same pair is removed along with it.
                    alarmDB.delete(stop.getStopId(), stop.getCityCode());
                    asList.remove(stop);
                    // Alarms are rescheduled only after the database delete succeeds; a failed
                    // delete skips this step and the list update.
                    BusAlarmManager.getManager().reWork();
                    if (asList.size() == 0) {
                        ll_null_tip.setVisibility(View.VISIBLE);
                    }
                    busAlarmAdapter.notifyDataSetChanged();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNagativeButtonClick() {

            }
        });
        commonDialog.show();
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
