/*
 * This screen builds a bus ticket order. It reads a BusQuery from the launching intent and
 * preloads the passengers the presenter returns for the user. The user can then add passengers
 * through a dialog and remove them through the list adapter, and each change recomputes the fare
 * text, the total and the pick-up person. Paying saves the passengers through the presenter,
 * validates the order, builds a PostPassengerBusOrderGenerateModel and hands it to the presenter.
 * The success callback reads that model back from a field to build a PayOrderInfo and open the
 * payment screen.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.dao.PassengerInfoDao;
import com.beltezo.android.zjcx.dao.entity.PassengerInfoEntity;
import com.beltezo.android.zjcx.model.BusQuery;
import com.beltezo.android.zjcx.model.CommonPassenger;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderGenerateModel;
import com.beltezo.android.zjcx.model.receive.JsonOrderGenerateModel;
import com.beltezo.android.zjcx.presenter.BusOrderGeneratePresenter;
import com.beltezo.android.zjcx.ui.adapter.PassengerListAdapter;
import com.beltezo.android.zjcx.ui.dialog.AddPassengerDialog;
import com.beltezo.android.zjcx.ui.dialog.ChooseTakeTicketPeopleDialog;
import com.beltezo.android.zjcx.ui.iview.IBusOrderGenerateView;
import com.beltezo.android.zjcx.ui.view.MyListView;
import com.beltezo.android.zjcx.util.ActivityFinish;
import com.beltezo.android.zjcx.util.CommonUtils;
import com.beltezo.android.zjcx.util.IntentBuilder;
import com.beltezo.android.zjcx.util.UIUtil;
import com.beltezo.android.zjcx.vo.PayOrderInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AddTicketOrderActivity
        extends BaseActivity<BusOrderGeneratePresenter>
        implements View.OnClickListener, IBusOrderGenerateView {

    @BindView(R.id.price_detail_btn)
    TextView priceDetailBtn;

    @BindView(R.id.order_to_pay_btn)
    TextView orderToPayBtn;

    @BindView(R.id.back_to_that)
    TextView backToThat;
    @BindView(R.id.order_price_detail)
    RelativeLayout orderPriceDetail;

    @BindView(R.id.pay_layout)
    RelativeLayout pay_layout;

    @BindView(R.id.add_passenger_btn)
    TextView addPassengerBtn;

    @BindView(R.id.contactPhone)
    TextView contactPhone;

    @BindView(R.id.contact_passenger)
    RelativeLayout contact_passenger;

    @BindView(R.id.order_end_city)
    TextView order_end_city;

    @BindView(R.id.order_start_city)
    TextView order_start_city;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.pick_up_ticket_passenger_id)
    TextView pick_up_ticket_passenger_id;

    @BindView(R.id.pick_up_ticket_passenger_name)
    TextView pick_up_ticket_passenger_name;

    @BindView(R.id.add_passenger_list_view)
    MyListView listView;

    @BindView(R.id.ticket_sheet)
    TextView ticket_sheet;


    AddPassengerDialog dialog;

    PassengerListAdapter mAdapter;
    /**
     * Ordered passengers on the order: index 0 becomes the default pick-up person, and the list
     * size multiplies the fare in setContactPassengerInfo. It is also handed to the add dialog and
     * sent as the order's passenger list.
     */
    public List<CommonPassenger> passengers = new ArrayList<>();
    /**
     * Appended to every time showPickTicketPeople runs and never removed from here; it feeds the
     * choose-pick-up-person dialog.
     */
    public List<CommonPassenger> takeTicketPeople = new ArrayList<>();
    BusQuery busQuery;
    /**
     * Set by orderPay just before the request so onBusOrderGenerate can copy ride details into the
     * payment info.
     */
    PostPassengerBusOrderGenerateModel busOrderGenerateModel;


    /**
     * Created lazily on the first savePassengerInfo call.
     */
    PassengerInfoDao passengerInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket_order);
        // Registers this screen with ActivityFinish under the key "AddTicketOrderActivity".
        ActivityFinish.getInstance().add("AddTicketOrderActivity", this);
        Intent intent = getIntent();
        if (intent != null) {
            // The intent must carry a BusQuery under "BusQuery", because busQuery is read below
            // and in every price update without a null check.
            busQuery = (BusQuery) intent.getSerializableExtra("BusQuery");
            order_start_city.setText(busQuery.stationName);
            order_end_city.setText(busQuery.stopName);
        }
        contactPhone.setText(BusSharePre.getUserMobile());
        // Parts 1 and 2 of the split drive date go into the toolbar title with the departure time,
        // so the split must yield at least three parts.
        String[] dates = CommonUtils.splitString(busQuery.driverDate);
        String title = getString(R.string.order_title, dates[1], dates[2], busQuery.driverTime);
        //价格
        ticket_sheet.setText(getString(R.string.price_count, UIUtil.getFriendlyMoney(busQuery.fullPrice), 0));

        initToolbar(title, true);
        // This runs after busQuery and the views are ready, because the preload calls
        // setContactPassengerInfo, which reads busQuery.fullPrice and writes the price views.
        initLastBuyPassengerInfo();
    }

    @Override
    public BusOrderGeneratePresenter initPresenter() {
        return new BusOrderGeneratePresenter();
    }

    @OnClick({R.id.back_to_that, R.id.add_passenger_btn, R.id.change_pick_up_ticket_people,
            R.id.price_detail_btn, R.id.order_to_pay_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_to_that:
                WebViewActivity.build(this,
                        "https://wx.transit.example/service/revisedInstructions.do",
                        getString(R.string.return_ticket_need_know));
                break;
            case R.id.add_passenger_btn:
                showAddPassenger();
                break;
            case R.id.change_pick_up_ticket_people://点击修改取票人
                showChooseTakeTicketPeople();
                break;

            case R.id.price_detail_btn://点击查看票价详情
                presenter.toggleDetailView(orderPriceDetail, pay_layout);
                break;
            case R.id.order_to_pay_btn://点击去支付
                // Saving runs before orderPay's checks, so passengers are saved even when the
                // order is then rejected for being empty or for a bad phone.
                presenter.savePassenger(this, passengers, getUserId_2());
                orderPay();
                break;
        }
    }

    private void showAddPassenger() {

        // A new dialog is built only when none is showing, so repeated taps don't stack dialogs. A
        // dismissed dialog is replaced by a fresh one built over the current passengers.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new AddPassengerDialog(this, passengers);
            dialog.setChooseLisenter(new AddPassengerDialog.OnChoosePassengerListener() {
                @Override
                public void onChoosePassenger(List<CommonPassenger> selectPassengers) {
                    showToast(getString(R.string.take_bus_remind));
                    // On the first choice the list returned by the dialog becomes the adapter's
                    // data. Later choices only refresh, so the adapter's existing list must
                    // already hold the change.
                    if (mAdapter == null) {
                        setAdapter(selectPassengers);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    setContactPassengerInfo();
                }
            });
            dialog.show();
        }
    }

    /**
     * Converts each stored PassengerInfoEntity into a CommonPassenger by copying its id code, name
     * and id type, then shows them and prices the order. For example, two stored entries give two
     * passengers and a total of twice the full fare. A null or empty result leaves the list hidden
     * and the initial zero count unchanged.
     */
    private void initLastBuyPassengerInfo() {
        Log.e("read", "savePassengerInfo");
        List<PassengerInfoEntity> passengerInfoEntity = presenter.getLastPassenger(this, getUserId_2());

        if (passengerInfoEntity != null && passengerInfoEntity.size() > 0) {
            for (int i = 0; i < passengerInfoEntity.size(); i++) {
                CommonPassenger lastBuyPassengerInfo = new CommonPassenger();
                lastBuyPassengerInfo.setIdCode(passengerInfoEntity.get(i).passengerId);
                lastBuyPassengerInfo.setName(passengerInfoEntity.get(i).passengerName);
                lastBuyPassengerInfo.setIdType(passengerInfoEntity.get(i).idType);
                passengers.add(lastBuyPassengerInfo);
            }
            setAdapter(passengers);
            setContactPassengerInfo();
        }
    }

    void showSearchActivity() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }

    /**
     * A new adapter is created on every call and the list is made visible. The delete callback
     * removes by position from passengers, so that position must index passengers, and the totals
     * are recomputed afterwards.
     */
    private void setAdapter(List list) {
        listView.setVisibility(View.VISIBLE);
        mAdapter = new PassengerListAdapter(this, 0, list);
        listView.setAdapter(mAdapter);
        mAdapter.setDelegateClickListener(new PassengerListAdapter.OnDelegateClickListener() {
            @Override
            public void onDelegateClick(int position) {
                passengers.remove(position);
                mAdapter.notifyDataSetChanged();
                setContactPassengerInfo();
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    //切换取票人弹框
    void showChooseTakeTicketPeople() {
        // A new dialog is built on every tap and fed all entries gathered in takeTicketPeople.
        ChooseTakeTicketPeopleDialog dialog = new ChooseTakeTicketPeopleDialog(this, takeTicketPeople);

        dialog.setChooseLisenter(new ChooseTakeTicketPeopleDialog.OnChoosePassengerListener() {
            @Override
            public void onChoosePassenger(List<CommonPassenger> selectPassengers) {
                // An empty or null selection keeps the current pick-up person. Otherwise only the
                // first selected entry is shown.
                if (selectPassengers == null || selectPassengers.size() <= 0) {

                } else {
                    CommonPassenger commonPassenger = selectPassengers.get(0);
                    showPickTicketPeople(commonPassenger);
                }
            }
        });
        dialog.show();

    }

    /**
     * With no passengers the total shows "0.00", the fare line shows a count of 0 and the pick-up
     * block is hidden. Otherwise the total is fullPrice times the count: for example, a fare of 25
     * with 3 passengers passes 75 to getFriendlyMoney, and the fare line shows 25 with count 3.
     */
    public void setContactPassengerInfo() {
        if (passengers.size() == 0) {
            price.setText(CommonUtils.showTotalPrice(this, "0.00"));
            ticket_sheet.setText(getString(R.string.price_count, UIUtil.getFriendlyMoney(busQuery.fullPrice), 0));
            contact_passenger.setVisibility(View.GONE);
        } else {
            CommonPassenger commonPassenger = passengers.get(0);
            // Any list change resets the pick-up person to the first passenger, replacing one
            // picked through the choose dialog.
            showPickTicketPeople(commonPassenger);

            price.setText(CommonUtils.showTotalPrice(this, UIUtil.getFriendlyMoney(busQuery.fullPrice * passengers.size())));
            ticket_sheet.setText(getString(R.string.price_count, UIUtil.getFriendlyMoney(busQuery.fullPrice), passengers.size()));
        }
    }

    //设置取票人
    void showPickTicketPeople(CommonPassenger commonPassenger) {
        // The id and name written here are what orderPay later sends as contactId and contactName.
        contact_passenger.setVisibility(View.VISIBLE);
        pick_up_ticket_passenger_id.setText(commonPassenger.idCode);
        pick_up_ticket_passenger_name.setText(commonPassenger.name);
        takeTicketPeople.add(commonPassenger);
    }


    /**
     * Nothing happens when busQuery is null. An empty passenger list or a phone text that is not
     * exactly 11 characters long (a 10-character number, for example) stops with a toast before
     * the loading indicator appears.
     */
    public void orderPay() {
        if (busQuery == null) {

        } else {
            if (passengers == null || passengers.size() == 0) {
                showToast(getString(R.string.please_add_passenger_info));
                return;
            }
            if (contactPhone.getText().length() != 11) {
                showToast(R.string.verify_mobile);
                return;
            }
            showLoading(getString(R.string.in_the_order), true);
            PostPassengerBusOrderGenerateModel busOrderGenerateModel = new PostPassengerBusOrderGenerateModel();
            busOrderGenerateModel.datas.carrayTypeName = busQuery.carrayTypeName;
            busOrderGenerateModel.datas.checkWindowNo = busQuery.checkWindowNo;
            busOrderGenerateModel.datas.contactName = pick_up_ticket_passenger_name.getText().toString();
            busOrderGenerateModel.datas.contactPhone = contactPhone.getText().toString();
            busOrderGenerateModel.datas.contactId = pick_up_ticket_passenger_id.getText().toString();
            busOrderGenerateModel.datas.passengerId = getUserId_2();
            // The same passengers list object is assigned, not a copy.
            busOrderGenerateModel.datas.passengers = passengers;
            busOrderGenerateModel.datas.price = busQuery.fullPrice;
            // The seconds are appended to the time, so a driverTime of "08:30" becomes "08:30:00"
            // after the date and a space.
            busOrderGenerateModel.datas.rideDate = busQuery.driverDate + " " + busQuery.driverTime + ":00";
            busOrderGenerateModel.datas.schemNo = busQuery.schemNo;
            busOrderGenerateModel.datas.stationName = busQuery.stationName;
            busOrderGenerateModel.datas.stationNo = busQuery.stationNo;
            busOrderGenerateModel.datas.stopName = busQuery.stopName;
            busOrderGenerateModel.datas.stopNo = busQuery.stopNo;
            // Kept in the field because the presenter's success callback has no other way to reach
            // the posted data.
            this.busOrderGenerateModel = busOrderGenerateModel;
            presenter.onBusOrderGenerate(busOrderGenerateModel);
        }
    }

    /**
     * Builds one entity per passenger, each tagged with the current user id, and inserts them in
     * one batch. A failing insert propagates as SQLException.
     */
    private void savePassengerInfo() throws SQLException {
        if (passengerInfoDao == null) {
            passengerInfoDao = new PassengerInfoDao(this);
        }
        List<PassengerInfoEntity> lastBuyPassengerData = new ArrayList<>();
        for (int i = 0; i < passengers.size(); i++) {
            PassengerInfoEntity passengerInfoEntity = new PassengerInfoEntity();
            passengerInfoEntity.passengerName = passengers.get(i).name;
            passengerInfoEntity.passengerId = passengers.get(i).idCode;
            passengerInfoEntity.userId = getUserId_2();
            passengerInfoEntity.idType = passengers.get(i).idType;
            lastBuyPassengerData.add(passengerInfoEntity);
        }
        passengerInfoDao.insertBatch(lastBuyPassengerData);
    }

    /**
     * The server's order number is combined with the ride details posted earlier, and the local
     * passenger list is not consulted again. The total uses the server's rideCount: a price of 25
     * and a rideCount of 2 give 50.
     */
    @Override
    public void onBusOrderGenerate(JsonOrderGenerateModel jsonOrderGenerateModel) {
        hideLoading();
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setOrderNumber(jsonOrderGenerateModel.results.orderNumber);
        payOrderInfo.setDate(busOrderGenerateModel.datas.rideDate);
        payOrderInfo.setEndStation(busOrderGenerateModel.datas.stopName);
        payOrderInfo.setStartStation(busOrderGenerateModel.datas.stationName);
        payOrderInfo.setPassengers(busOrderGenerateModel.datas.passengers);
        payOrderInfo.setTakeTicketMobile(busOrderGenerateModel.datas.contactPhone);
        payOrderInfo.setTotalPrice(busOrderGenerateModel.datas.price * jsonOrderGenerateModel.results.rideCount);
        payOrderInfo.setTakeTicketPeopleName(busOrderGenerateModel.datas.contactName);
        payOrderInfo.setTakeTicketPeopleIdentity(busOrderGenerateModel.datas.contactId);

        IntentBuilder.newBuilder(this, MethodOfPaymentActivity.class)
                .extra("PAY_INFO", payOrderInfo)
                .start();

    }


    /**
     * Clears the loading indicator and shows the presenter's message text as is.
     */
    @Override
    public void onBusOrderGenerateFailue(String result) {
        hideLoading();
        showToast(result);
    }

    /**
     * Accepts only request code 1030 with RESULT_OK. The passenger built from the "name", "idCode"
     * and "idType" extras (idType defaults to 0) is added only while the add dialog is still
     * showing; otherwise the result is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1030) {
            if (data != null) {
                String name = data.getStringExtra("name");
                String idcode = data.getStringExtra("idCode");
                int idType = data.getIntExtra("idType", 0);
                if (dialog != null && dialog.isShowing()) {
                    CommonPassenger commonPassenger = new CommonPassenger();
                    commonPassenger.idCode = idcode;
                    commonPassenger.name = name;
                    commonPassenger.idType = idType;
                    dialog.addPassenger(commonPassenger);
                    contact_passenger.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    /**
     * Returns the activity itself as the Context for the view interface.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
