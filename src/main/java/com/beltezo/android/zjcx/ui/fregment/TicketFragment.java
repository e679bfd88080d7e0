/*
 * Drives the bus-ticket search form: a destination station, a travel date and a banner strip. On
 * creation it shows today's date, restores the last searched station, shows cached or fetched
 * banners and asks the presenter for the bookable dates. The station and date choosers return
 * through onActivityResult and update the calendar and stations fields. The search button sends
 * those fields and the date list to the result screen.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.entity.Stations;
import com.beltezo.android.zjcx.model.Banner;
import com.beltezo.android.zjcx.model.receive.JsonGetDateResult;
import com.beltezo.android.zjcx.presenter.TicketPresenter;
import com.beltezo.android.zjcx.ui.activity.ChooseStationActivity;
import com.beltezo.android.zjcx.ui.activity.DatetimeChooseActivity;
import com.beltezo.android.zjcx.ui.activity.SearchTicketResultActivity;
import com.beltezo.android.zjcx.ui.iview.ITicketView;
import com.beltezo.android.zjcx.ui.view.BannerView;
import com.beltezo.android.zjcx.util.DateTimeUtil;
import com.beltezo.android.zjcx.util.IntentBuilder;
import com.beltezo.android.zjcx.util.UIUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class TicketFragment extends BaseFragment<TicketPresenter> implements ITicketView{
    @BindView(R.id.banner_view)
    BannerView bannerView;
    @BindView(R.id.starting_ctiy)
    TextView startingCtiy;
    @BindView(R.id.ending)
    TextView ending;
    @BindView(R.id.choose_date)
    TextView chooseDate;
    @BindView(R.id.select_ticket)
    Button selectTicket;
    /**
     * The chosen travel date; it starts as now in wrapView and is replaced by the chooser result.
     */
    Calendar calendar;
    /**
     * The chosen destination; a search is refused while this is null.
     */
    Stations stations;
    /**
     * Bookable dates from onGetDate; they stay null until that reply arrives and are passed on as
     * they are to the date chooser and the search.
     */
    private List<String> dateList;

    public TicketFragment() {
        // Required empty public constructor
    }

    public static TicketFragment newInstance() {
        TicketFragment fragment = new TicketFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, R.layout.fragment_ticket);
        // wrapView writes to chooseDate and ending, so it runs only after super.onCreateView has
        // inflated the layout.
        wrapView();
        getBanner();
        getData();
        return view;
    }

    private void getData() {
        // The loading dialog is closed by onGetDate or onGetDateError.
        showLoading(getString(R.string.get_buy_ticket_date), false);
        presenter.passengerBusGetDate();
    }

    void wrapView() {
        // Shows today with zero-padded month and day, for example "03月09日", inside the today
        // label.
        String date = DateTimeUtil.formatDatetime(System.currentTimeMillis(), "MM月dd日");
        chooseDate.setText(UIUtil.fromHtml(getString(R.string.date_with_today, date)));
        calendar = Calendar.getInstance();
        showLastSearchStation();
    }

    void showLastSearchStation() {
        // Takes the last searched station from the presenter; with none, ending keeps its layout
        // text and stations stays null.
        Stations sta = presenter.getLastStaion();
        if (sta != null) {
            stations = sta;
            ending.setText(stations.getStopName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public  TicketPresenter initPresenter() {
        return new TicketPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Resource ids of the clickable ticket search entries
    @OnClick({R.id.to_layout, R.id.choose_date, R.id.select_ticket})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ending:
                getActivity().startActivityFromFragment(this, new Intent(getContext(), ChooseStationActivity.class), 1);
            case R.id.to_layout:
                // An empty name is passed when no station has been chosen yet.
                String station = "";
                if (stations != null) {
                    station = stations.getStopName();
                }
                ChooseStationActivity.intent(getActivity(), this, station, getString(R.string.reach_city));
                break;
            case R.id.choose_date:
                // Calendar.MONTH is zero-based, so March is passed as 2.
                DatetimeChooseActivity.startChooseDatetimeForFragment(this, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), dateList);
                break;
            case R.id.select_ticket:
                if (stations == null) {
                    showToast(getString(R.string.please_choose_reach_city));
                    return;
                }
                // The title joins the two station labels as "start-end", and the calendar and date
                // list go as serializable extras.
                IntentBuilder.newBuilder(getActivity(), SearchTicketResultActivity.class)
                        .extra("title", startingCtiy.getText() + "-" + ending.getText())
                        .extra("stopNo", stations.getStopNo())
                        .extra("calendar", calendar)
                        .extra("date", (Serializable) dateList)
                        .start();
                break;
        }
    }

    void getBanner() {
        // Key 4 of the shared banner map is read first, so only the first ticket view on an empty
        // cache makes a network request.
        if (DataMemeryInstance.getInstance().banners.containsKey(4)) {
            bannerView.setBanners(DataMemeryInstance.getInstance().banners.get(4));
        } else {
            presenter.getBanner();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Request code 0 carries a date result and any other code is treated as a station result;
        // cancelled results change nothing.
        if (resultCode == activity.RESULT_OK) {
            if (requestCode == 0) {
                calendar = (Calendar) data.getSerializableExtra("date");
                showDate(calendar);
            } else {
                stations = (Stations) data.getSerializableExtra("station");
                ending.setText(stations.getStopName());
            }
        }
    }

    void showDate(Calendar calendar) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Month is shown one-based; for example month index 2 and day 10 give 3 and 10.
        String date = getString(R.string.month_day, calendar.get(Calendar.MONTH) + 1, day);
        // Both year and day-of-year are compared, since day-of-year alone matches the same date in
        // other years; on 31 December tomorrow falls in the next year.
        if (calendar.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
            chooseDate.setText(UIUtil.fromHtml(getString(R.string.date_with_tomorrow, date)));
        } else {
            chooseDate.setText(date);
        }
        this.calendar = calendar;
    }

    @Override
    public void onBanner(List<Banner> banners) {
        if (banners != null  && banners.size() > 0) {
            if (bannerView != null ) {
                bannerView.setBanners(banners);
            }
            // Cached under key 4 even if the view is already gone, so the next getBanner call uses
            // it.
            DataMemeryInstance.getInstance().banners.put(4, banners);
        }
    }

    @Override
    public void onGetDate(JsonGetDateResult result) {
        hideLoading();
        // Replaces any earlier list with the one from the latest reply.
        dateList = result.dateList;
    }

    @Override
    public void onGetDateError(String error) {
        // The error text is dropped, and dateList keeps its earlier value.
        hideLoading();
    }
}
