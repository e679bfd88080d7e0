/*
 * Shows the bus trips found for one ride date and destination stop, and lets the user step to
 * another day, pick a day, sort the list and go on to order a ticket. onCreate reads the intent
 * extras in initParam, then init builds the adapter over the shared datas list, sets rideDate and
 * asks the presenter for trips through getAll and findBus. Results come back in onBusQuery or
 * onBusQueryFailue. currentCalendar and rideDate hold the chosen day and must be brought in step
 * before every query. The previous and next buttons are switched by comparing that day with the
 * first and last entries of canBuyDate, and the picker panel sorts datas in place.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.beltezo.android.widgets.dialog.CommonDialog;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.BusQuery;
import com.beltezo.android.zjcx.model.receive.JsonBusQueryModel;
import com.beltezo.android.zjcx.presenter.BusQueryPresenter;
import com.beltezo.android.zjcx.ui.adapter.SearchTicketResultAdapter;
import com.beltezo.android.zjcx.ui.iview.IBusQueryView;
import com.beltezo.android.zjcx.ui.view.ChooseTicketDateView;
import com.beltezo.android.zjcx.util.ActivityFinish;
import com.beltezo.android.zjcx.util.DateTimeUtil;
import com.beltezo.android.zjcx.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SearchTicketResultActivity extends BaseListViewActivity<BusQueryPresenter> implements IBusQueryView {

    /**
     * Backing list shared with mAdapter; every sort and reload changes this same instance and then
     * notifies the adapter, so it must not be replaced with a new list.
     */
    private List<BusQuery> datas = new ArrayList<>() ;
    private SearchTicketResultAdapter mAdapter ;
    /**
     * Bookable days read from the "date" extra; each entry is split on "-" into year, month and
     * day, and only the first and last entries are used, as the bounds for the date buttons.
     */
    private List<String> canBuyDate;
    String title;
    /**
     * 选择时期
     */
    ChooseTicketDateView chooseTicketDateView;
    /**
     * 用于显示查询结果个数
     */
    View singleTextView;
    /**
     * 乘车的日期
     */
    String rideDate;
    /**
     * 目的地三字码
     */
    String stopNo;

    /**
     * 当前选择时期
     */
    Calendar currentCalendar;

    /**
     * Sort labels from R.array.sort; their order must match the positions handled in onChoose.
     */
    private List<String> options;
    @BindView(R.id.sort_btn)
    TextView sortBtn;
    @BindView(R.id.picker_ui_view) PickerUI pickerUiView;
    /**
     * Last position chosen in the picker, kept so onClick can reopen the panel at it; starts at 0.
     */
    private int currentPosition = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ticket_result);
        // Registers this instance with ActivityFinish under the key "SearchTicketResultActivity".
        ActivityFinish.getInstance().add("SearchTicketResultActivity",this);
        // Must run before init, which sets the adapter on listView.
        initPullToRefreshListView(R.id.listView);
        // initParam must come before init, because init reads currentCalendar and canBuyDate;
        // without a "calendar" extra currentCalendar stays null.
        initParam();
        init();

        options = Arrays.asList(getResources().getStringArray(R.array.sort));
        pickerUiView.setItems(this, options);
        pickerUiView.setColorTextCenter(R.color.font_black);
        pickerUiView.setColorTextNoCenter(R.color.font_gray);
        pickerUiView.setBackgroundColorPanel(R.color.white);
        pickerUiView.setLinesColor(R.color.gray);

        pickerUiView.setItemsClickables(true);
        pickerUiView.setAutoDismiss(false);
        pickerUiView.setUseBlur(false);

        pickerUiView.setOnChooseListener(new PickerUI.PickerUIChooseListener() {
            @Override public void onChoose(String item, int pos) {
                // Stored before sorting so the next tap on the sort button reopens at this choice.
                // Positions 0 and 1 sort by departure time, latest and earliest first; 2 and 3
                // sort by fullPrice, lowest and highest first; any other position only stores the
                // value.
                currentPosition = pos;
                switch (pos) {
                    case 0:
                        sortDateNightToMorning();
                        break;
                    case 1:
                        sortDateMorningToNight();
                        break;
                    case 2:
                        sortPriceLowToHight();
                        break;
                    case 3:
                        sortPriceHightToLow();
                        break;
                }
            }
        });
    }

    // 日期少到多
    private void sortDateMorningToNight(){
        // Parses driverTime through DateUtil.stringToDate on every comparison. Equal times
        // compare as 0.
        Collections.sort(datas, new Comparator<BusQuery>() {
            public int compare(BusQuery a, BusQuery b) {
                Date date1 = DateUtil.stringToDate(String.valueOf(a.driverTime));
                Date date2 = DateUtil.stringToDate(String.valueOf(b.driverTime));
                return date1.compareTo(date2);
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    // 日期多到少
    private void sortDateNightToMorning(){
        Collections.sort(datas, new Comparator<BusQuery>() {
            public int compare(BusQuery a, BusQuery b) {
                Date date1 = DateUtil.stringToDate(String.valueOf(a.driverTime));
                Date date2 = DateUtil.stringToDate(String.valueOf(b.driverTime));
                // Arguments are swapped against sortDateMorningToNight, so later departures come
                // first.
                return date2.compareTo(date1);
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    // 价格低到高
    private void sortPriceLowToHight(){
        Collections.sort(datas, new Comparator<BusQuery>() {
            public int compare(BusQuery a, BusQuery b) {
                // Ranks by fullPrice, so a 25.5 fare comes before a 30.0 one; equal fares keep
                // their order because Collections.sort is stable.
                return Double.compare(a.fullPrice, b.fullPrice);
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    // 价格高到低
    private void sortPriceHightToLow(){
        Collections.sort(datas, new Comparator<BusQuery>() {
            public int compare(BusQuery a, BusQuery b) {
                return Double.compare(b.fullPrice, a.fullPrice);
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the "title", "calendar", "stopNo" and "date" extras and sets up the toolbar with the
     * title; with no intent every field keeps its current value.
     */
    void initParam(){
        Intent intent = getIntent();
        if (intent != null){
            title = intent.getStringExtra("title");
            currentCalendar = (Calendar) intent.getSerializableExtra("calendar");
            stopNo = intent.getStringExtra("stopNo");
            initToolbar(title,true);
            // Unchecked cast; canBuyDate is null when the extra is absent.
            canBuyDate = (List<String>) intent.getSerializableExtra("date");
        }
    }

    private void init(){
        mAdapter = new SearchTicketResultAdapter(SearchTicketResultActivity.this,0,datas);
        listView.setAdapter(mAdapter);
        ListView mListView = listView.getRefreshableView();
        // Footer inflated once; onBusQuery writes the trip count into it and onItemClick ignores
        // clicks on it.
        singleTextView = LayoutInflater.from(this).inflate(R.layout.item_single_text,null,false);
        mListView.addFooterView(singleTextView);
        chooseTicketDateView = (ChooseTicketDateView) findViewById(R.id.chooseTicketDateView);
        chooseTicketDateView.setChooseTicketDateClickListener(new ChooseTicketDateView.OnChooseTicketDateClickListener() {
                    @Override
                    public void onPreviousClick() {
                        // previousDay changes currentCalendar in place; showDate must then rebuild
                        // rideDate before getAll sends it, so these three calls must stay in this
                        // order.
                        DateTimeUtil.previousDay(currentCalendar);
                        showDate();
                        getAll();
                        // Only the start bound is checked after going back: it disables previous
                        // on the first bookable day and enables next.
                        checkStartChooseDate();
                    }

                    @Override
                    public void onNextClick() {
                        DateTimeUtil.nextDay(currentCalendar);
                        showDate();
                        getAll();
                        // Only the end bound is checked after going forward: it disables next on
                        // the last bookable day and enables previous.
                        checkEndChooseDate();
                    }

                    @Override
                    public void onChooseDateClick() {
                        //选择时间
                        int month = currentCalendar.get(Calendar.MONTH);
                        int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
                        // Calendar.MONTH is zero-based and is passed as is; the picked day returns
                        // through onActivityResult.
                        DatetimeChooseActivity.startChooseDatetime(SearchTicketResultActivity.this, month, day, canBuyDate);
                    }
                });
        // rideDate has to be set here, before getAll below, because findBus sends it to the
        // presenter.
        rideDate = getString(R.string.year_month_day,currentCalendar.get(Calendar.YEAR), DateTimeUtil.formatMonth(currentCalendar.get(Calendar.MONTH)+1), DateTimeUtil.formatDay(currentCalendar.get(Calendar.DAY_OF_MONTH)));
        chooseTicketDateView.setTitleText(getString(R.string.month_day_s,DateTimeUtil.formatMonth(currentCalendar.get(Calendar.MONTH)+1), DateTimeUtil.formatDay(currentCalendar.get(Calendar.DAY_OF_MONTH))));
        getAll();
        if(canBuyDate != null){
            // Takes the last two characters of the first and last entries as day strings, so only
            // the day of month is compared here; an entry ending in "05" matches whenever
            // formatDay returns "05", whatever the month. The check methods then compare the full
            // date.
            String canBuyDayFirst = canBuyDate.get(0).substring(canBuyDate.get(0).length() - 2);
            String canBuyDayLast = canBuyDate.get(canBuyDate.size() - 1).substring(canBuyDate.get(canBuyDate.size() - 1).length() - 2);
            if (DateTimeUtil.formatDay(currentCalendar.get(Calendar.DAY_OF_MONTH)).equals(canBuyDayFirst)){
                checkStartChooseDate();
            }else if (DateTimeUtil.formatDay(currentCalendar.get(Calendar.DAY_OF_MONTH)).equals(canBuyDayLast)){
                checkEndChooseDate();
            }else{
                // A day strictly inside the range enables both buttons.
                chooseTicketDateView.setPreviousBtnEnable(true);
                chooseTicketDateView.setNextBtnEnable(true);
            }
        }else {
            // Reads the intent a second time when canBuyDate is null, which also calls initToolbar
            // again; if it is still null, both buttons stay as the layout leaves them.
            initParam();
            if(canBuyDate != null){
                String canBuyDayFirst = canBuyDate.get(0).substring(canBuyDate.get(0).length() - 2);
                String canBuyDayLast = canBuyDate.get(canBuyDate.size() - 1).substring(canBuyDate.get(canBuyDate.size() - 1).length() - 2);
                if (DateTimeUtil.formatDay(currentCalendar.get(Calendar.DAY_OF_MONTH)).equals(canBuyDayFirst)){
                    checkStartChooseDate();
                }else if (DateTimeUtil.formatDay(currentCalendar.get(Calendar.DAY_OF_MONTH)).equals(canBuyDayLast)){
                    checkEndChooseDate();
                }else {
                    chooseTicketDateView.setPreviousBtnEnable(true);
                    chooseTicketDateView.setNextBtnEnable(true);
                }
            }

        }
    }

    /**
     * 判断当前日期是否是最开始日期,
     */

    void checkStartChooseDate(){
        // Without a bookable list only next is enabled and previous is left as it is.
        if (canBuyDate == null || canBuyDate.size() == 0){
            chooseTicketDateView.setNextBtnEnable(true);
        }else {
            // Integer.valueOf throws on a non-numeric part, and an entry with fewer than three
            // "-"-separated parts throws an index exception.
            String [] start = canBuyDate.get(0).split("-");
            int y = Integer.valueOf(start[0]);
            int m = Integer.valueOf(start[1]);
            int d = Integer.valueOf(start[2]);

            int yy = currentCalendar.get(Calendar.YEAR);
            int mm = currentCalendar.get(Calendar.MONTH)+1;
            int dd = currentCalendar.get(Calendar.DAY_OF_MONTH);
            // Compares year, month (MONTH plus 1) and day; previous is disabled only on an exact
            // match and is never re-enabled here.
            if (yy == y && mm == m && dd == d){
                chooseTicketDateView.setPreviousBtnEnable(false);

            }
            chooseTicketDateView.setNextBtnEnable(true);
        }
    }

    /**
     * 判断当前日期是否是最后日期,
     */

    void checkEndChooseDate(){
        if (canBuyDate == null || canBuyDate.size() == 0){
            chooseTicketDateView.setPreviousBtnEnable(true);
        }else {
            // Same parsing as checkStartChooseDate, applied to the last entry.
            String [] end = canBuyDate.get(canBuyDate.size() - 1).split("-");
            int y = Integer.valueOf(end[0]);
            int m = Integer.valueOf(end[1]);
            int d = Integer.valueOf(end[2]);

            int yy = currentCalendar.get(Calendar.YEAR);
            int mm = currentCalendar.get(Calendar.MONTH)+1;
            int dd = currentCalendar.get(Calendar.DAY_OF_MONTH);
            if (yy == y && mm == m && dd == d){
                chooseTicketDateView.setNextBtnEnable(false);

            }
            chooseTicketDateView.setPreviousBtnEnable(true);
        }
    }



    /**
     * Rebuilds rideDate and the title text from currentCalendar; call it after any change to the
     * calendar and before getAll.
     */
    void showDate(){
        int year = currentCalendar.get(Calendar.YEAR);
        String month = DateTimeUtil.formatMonth(currentCalendar.get(Calendar.MONTH)+1);
        String day = DateTimeUtil.formatDay(currentCalendar.get(Calendar.DAY_OF_MONTH));
        rideDate = getString(R.string.year_month_day,year, month,day);
        chooseTicketDateView.setTitleText(getString(R.string.month_day_s,month, day));
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 0 with RESULT_OK; data must then carry a Calendar under
        // "date".
        if(requestCode == 0 && resultCode == RESULT_OK){
            Calendar calendar = (Calendar) data.getSerializableExtra("date");
            rideDate = getString(R.string.year_month_day,calendar.get(Calendar.YEAR), DateTimeUtil.formatMonth(calendar.get(Calendar.MONTH)+1), DateTimeUtil.formatDay(calendar.get(Calendar.DAY_OF_MONTH)));
            // Replaces currentCalendar with the returned object, so later previous and next steps
            // start from the picked day.
            currentCalendar = calendar;
            chooseTicketDateView.setTitleText(getString(R.string.month_day_s,DateTimeUtil.formatMonth(currentCalendar.get(Calendar.MONTH)+1), DateTimeUtil.formatDay(currentCalendar.get(Calendar.DAY_OF_MONTH))));
            showDate();
            getAll();
            // Unlike init, this also skips an empty list, so get(0) cannot fail here.
            if (canBuyDate != null && canBuyDate.size() > 0){
                String canBuyDayFirst = canBuyDate.get(0).substring(canBuyDate.get(0).length() - 2);
                String canBuyDayLast = canBuyDate.get(canBuyDate.size() - 1).substring(canBuyDate.get(canBuyDate.size() - 1).length() - 2);
                if (DateTimeUtil.formatDay(currentCalendar.get(Calendar.DAY_OF_MONTH)).equals(canBuyDayFirst)){
                    checkStartChooseDate();
                }else if (DateTimeUtil.formatDay(currentCalendar.get(Calendar.DAY_OF_MONTH)).equals(canBuyDayLast)){
                    checkEndChooseDate();
                }else {
                    chooseTicketDateView.setPreviousBtnEnable(true);
                    chooseTicketDateView.setNextBtnEnable(true);
                }
            }
        }
    }

    /**
     * Reload entry point used by refresh and every date change; getNext below is empty, so no
     * further pages are loaded.
     */
    @Override protected void getAll() {
        findBus();
    }

    @Override protected void getNext() {

    }

    private void findBus(){
        showLoading(getString(R.string.check_ticket_info),true);
        // The second argument is always an empty string; the reply arrives in onBusQuery or
        // onBusQueryFailue.
        presenter.onBusQuery(rideDate,"",stopNo);
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips taps on the footer and on an empty list; subtracts one from the list position to
        // index datas.
        if (view != singleTextView && datas.size() > 0){
            if (isLogin()){
                BusQuery model = datas.get(position - 1);
                // checkDriveTime returning false means a confirmation dialog is shown before
                // ordering.
                if (checkDriveTime(model)){
                    goOrderActivity(model);
                }else {
                    showConfirmDialog(model);
                }
            }else {
                LoginActivity.intent(this);
            }
        }
    }

    void goOrderActivity(BusQuery model){
        Intent intent = new Intent(SearchTicketResultActivity.this, AddTicketOrderActivity.class);
        intent.putExtra("BusQuery", model);
        startActivity(intent);
    }
    /**
     * 根据开车时间，判断是否可以直接购票
     * 距当天发车不足半小时时需要确认
     */

    boolean checkDriveTime(BusQuery model){
        // Returns false only for a trip that leaves today within 30 minutes or has already left;
        // any other trip can be ordered directly.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // driverDate is split on "-" and only the month and day parts are compared with today, so
        // the year is ignored.
        String [] dateArray = model.driverDate.split("-");
        int driveMonth = Integer.valueOf(dateArray[1]);
        int driveDay = Integer.valueOf(dateArray[2]);
        if (month == driveMonth && driveDay == day){
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            String [] timeArray = model.driverTime.split(":");
            int driveHour = Integer.valueOf(timeArray[0]);
            int driveMin = Integer.valueOf(timeArray[1]);

            // At 14:50, a 15:10 trip gives (15-14)*60 + 10 - 50 = 20, which is at most 30, so the
            // result is false; a 15:30 trip gives 40 and returns true. Times already past give a
            // negative value and also return false.
            if ((driveHour - hour) * 60 + driveMin - minute <= 30){
                return false;
            }
        }
        return true;
    }

    /**
     * 弹框，确认是否购买
     */
    void showConfirmDialog(BusQuery model){
        // The positive button goes on to the order screen; the negative one only dismisses the
        // dialog.
        CommonDialog dialog = new CommonDialog(this,getString(R.string.start_drive_remind),getString(R.string.sure_buy_ticket),getString(R.string.think_again));
        dialog.setOnButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object tag) {
                goOrderActivity(model);
            }

            @Override
            public void onNagativeButtonClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBusQuery(JsonBusQueryModel model) {
        hideLoading();
        // An empty result shows the empty view and clears the list; the footer count text keeps
        // its last value.
        if (model.results.busList.size() == 0){
            emptyView.showEmpty("", R.drawable.defaul_select_ticket);
            datas.clear();
            mAdapter.notifyDataSetChanged();
            listView.onRefreshComplete();
        }else {
            // Replaces the list in the order received; the sort chosen in the picker is not
            // applied again, although currentPosition keeps it.
            datas.clear();
            datas.addAll(model.results.busList);
            TextView total_ticket_count = (TextView) singleTextView.findViewById(R.id.total_ticket_count);
            total_ticket_count.setText(getString(R.string.find_bus_count,datas.size()));
            mAdapter.notifyDataSetChanged();
            listView.onRefreshComplete();

        }
    }

    /**
     * A failure keeps the current datas and only stops the loading and refresh indicators.
     */
    @Override public void onBusQueryFailue(String msg) {
        hideLoading();
        listView.onRefreshComplete();
        showToast(msg);
    }

    @Override public BusQueryPresenter initPresenter() {
        return new BusQueryPresenter();
    }


    @OnClick(R.id.sort_btn) public void onClick() {
        // Position 0 opens the panel with SLIDE.UP; any other stored position is passed to slide
        // instead.
        if (currentPosition == 0) {
            pickerUiView.slide(PickerUI.SLIDE.UP);
        } else {
            pickerUiView.slide(currentPosition);
        }
    }
}
