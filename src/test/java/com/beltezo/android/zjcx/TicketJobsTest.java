/*
 * Drives the bus-ticket features end to end through real activities under Robolectric, against the
 * server that Host serves, and checks both what the screens show and what the server reports
 * through Host.api. Each test signs in a new user, or only prepares the host, and then walks the
 * screens with Host.click, Host.next and Host.result. The helpers at the bottom build on one
 * another: signIn sets idCard and passport, and booked chains signIn, searchTomorrow and order
 * into an unpaid two-rider order. After that, status, busOf and assertWallet read the outcome
 * back. Tests also share static state: DataMemeryInstance's user data and the recorded toasts are
 * cleared before each test, and one test changes PayTask.resultStatus and restores it.
 */
package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.beltezo.android.zjcx.biz.impl.TicketBizImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.entity.Stations;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.BusQuery;
import com.beltezo.android.zjcx.model.TicketList;
import com.beltezo.android.zjcx.model.post.PostPassengerBusMyTicketModel;
import com.beltezo.android.zjcx.model.receive.JsonMyTicketModel;
import com.beltezo.android.zjcx.service.DownloadStationService;
import com.beltezo.android.zjcx.ui.activity.AddNewPassengerActivity;
import com.beltezo.android.zjcx.ui.activity.AddTicketOrderActivity;
import com.beltezo.android.zjcx.ui.activity.ChooseStationActivity;
import com.beltezo.android.zjcx.ui.activity.CommomRiderActivity;
import com.beltezo.android.zjcx.ui.activity.DatetimeChooseActivity;
import com.beltezo.android.zjcx.ui.activity.MainActivity;
import com.beltezo.android.zjcx.ui.activity.MethodOfPaymentActivity;
import com.beltezo.android.zjcx.ui.activity.MyTicketHistoryOrderActivity;
import com.beltezo.android.zjcx.ui.activity.QRPayActivity;
import com.beltezo.android.zjcx.ui.activity.RefundSuccessActivity;
import com.beltezo.android.zjcx.ui.activity.SearchTicketResultActivity;
import com.beltezo.android.zjcx.ui.activity.TicketActivity;
import com.beltezo.android.zjcx.ui.activity.TicketOrderInfoAcitivity;
import com.beltezo.android.zjcx.ui.activity.TicketPaySuccessActivity;
import com.beltezo.android.zjcx.ui.fregment.ServiceFragment;
import com.beltezo.android.zjcx.ui.fregment.UserFragment;
import com.beltezo.android.zjcx.vo.PayOrderInfo;
import com.beltezo.android.zjcx.wxapi.WXPayEntryActivity;
import com.daimajia.swipe.SwipeLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wt.calendarcard.CheckableLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;


/**
 * Bus tickets against the stand-in server: stations and dates, search and booking, riders,
 * payment, my tickets with cancel and refund, and the ride QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {

    @After
    public void closeScreens() {
        Host.closeScreens();
    }

    /** The signed-in user's two riders: an ID card and a passport number of their own. */
    private String idCard;
    /**
     * JUnit makes a new instance for each test, so these fields hold only what signIn set in the
     * current test. They stay null in a test that never calls signIn.
     */
    private String passport;

    @Before
    public void freshProcess() {
        // Each test is a new start of the app: no riders of another user kept in memory.
        DataMemeryInstance.getInstance().cleanUserData();
        // Clears the recorded toasts, so ShadowToast.showedToast checks in this test only see
        // toasts this test caused.
        ShadowToast.reset();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void stationsAreDownloadedAndChosenByHotListSearchAndHistory() {
        // Prepares the host without signing anyone in, because the station screens need no user.
        Host.prepare();
        TicketActivity host = ticketForm(Host.launch().get());
        Host.click(host, R.id.to_layout);
        ChooseStationActivity bundled = Host.next(host, ChooseStationActivity.class);
        frame(bundled.getWindow().getDecorView());
        // Before the download, the chooser shows no hot-station heading, but its search still
        // works on the stations bundled with the app.
        assertFalse("no hot stations before the download", Host.texts(bundled.getWindow().getDecorView()).contains("热门站点"));
        ((EditText) bundled.findViewById(R.id.search_bar)).setText("jingz");
        // The typed text already matches a station in the bundled database, so search does not
        // depend on the download.
        assertEquals("the bundled database's stations", "荆州汽车客运站",
                ((Stations) ((ListView) bundled.findViewById(R.id.search_result_list)).getAdapter().getItem(0)).getStopName());
        bundled.finish();

        // the download the launcher started
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadStationService.class.getName(), download.getComponent().getClassName());
        // Robolectric does not run started services by itself.
        // buildIntentService(...).handleIntent() runs the service's work for that exact intent.
        Robolectric.buildIntentService(DownloadStationService.class, download).handleIntent();
        // A stored, non-empty station version is taken as the sign that the station tables were
        // rewritten.
        Host.waitFor("station tables refreshed", () -> BusSharePre.getStationVersion() != null
                && !BusSharePre.getStationVersion().isEmpty());

        Host.click(host, R.id.to_layout);
        ChooseStationActivity choose = Host.next(host, ChooseStationActivity.class);
        frame(choose.getWindow().getDecorView());
        String shown = Host.texts(choose.getWindow().getDecorView());
        // After the download, the chooser shows the hot-station heading together with a downloaded
        // station.
        assertTrue(shown, shown.contains("热门站点") && shown.contains("宜昌汽车客运中心站"));

        ((EditText) choose.findViewById(R.id.search_bar)).setText("jingz");
        ListView results = choose.findViewById(R.id.search_result_list);
        // Exactly one station matches the search in the refreshed tables.
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("荆州汽车客运站", ((Stations) results.getAdapter().getItem(0)).getStopName());
        // The click passes no view, only position 0, which is all the chooser's item listener
        // needs here.
        results.performItemClick(null, 0, 0);
        // Host.result delivers the chooser's result to the form, after which the destination field
        // shows the picked station.
        Host.result(host, choose);
        assertEquals("荆州汽车客运站", Host.text(host, R.id.ending));

        Host.click(host, R.id.to_layout);
        ChooseStationActivity again = Host.next(host, ChooseStationActivity.class);
        frame(again.getWindow().getDecorView());
        String history = Host.texts(again.getWindow().getDecorView());
        // Opening the chooser again lists the earlier pick under the history heading.
        assertTrue(history, history.contains("历史记录") && history.contains("荆州汽车客运站"));
    }

    @Test
    public void ticketFormFromTheLauncherSearchesADateTheServerSellsAndBooks() {
        signIn("13908000009");
        TicketActivity host = ticketForm(Host.launch().get());
        // The latest dialog right after launch is the loading dialog for the sale dates. It is
        // captured before any other dialog can replace it.
        Dialog loading = ShadowDialog.getLatestDialog();
        Host.waitFor("sale dates", () -> !loading.isShowing());

        Host.click(host, R.id.to_layout);
        ChooseStationActivity choose = Host.next(host, ChooseStationActivity.class);
        ((EditText) choose.findViewById(R.id.search_bar)).setText("当阳");
        ((ListView) choose.findViewById(R.id.search_result_list)).performItemClick(null, 0, 0);
        // The first search result for 当阳 becomes the form's destination.
        Host.result(host, choose);

        Host.click(host, R.id.choose_date);
        DatetimeChooseActivity calendar = Host.next(host, DatetimeChooseActivity.class);
        // If the sale dates are ten days starting today, size-9 is index 1 (tomorrow) and size-1
        // is index 9. So the test pins the list's tail, not its head.
        List<String> dates = (List<String>) calendar.getIntent().getSerializableExtra("date");
        assertEquals(day(1), dates.get(dates.size() - 9));
        assertEquals(day(9), dates.get(dates.size() - 1));
        // The calendar cells exist only after a layout pass, so the window is laid out before they
        // are collected.
        frame(calendar.getWindow().getDecorView());
        List<CheckableLayout> enabled = new ArrayList<>();
        for (CheckableLayout cell : Host.findAll(calendar.getWindow().getDecorView(), CheckableLayout.class)) {
            if (cell.isEnabled()) {
                enabled.add(cell);
            }
        }
        // Each enabled cell must be a sale date, and each sale date a cell.
        assertEquals("every sale date and no other day can be picked", dates.size(), enabled.size());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // On the last day of a month, the test expects tomorrow's cell to read "1" instead of 明天.
        // The form still shows 明天 afterwards, as checked below.
        String label = tomorrow.get(Calendar.DAY_OF_MONTH) == 1 ? "1" : "明天";
        for (CheckableLayout cell : enabled) {
            if (label.equals(((TextView) cell.getChildAt(0)).getText().toString())) {
                Host.click(cell);
                break;
            }
        }
        Host.result(host, calendar);
        assertTrue(Host.text(host, R.id.choose_date).contains("明天"));

        Host.click(host, R.id.select_ticket);
        SearchTicketResultActivity search = Host.next(host, SearchTicketResultActivity.class);
        // Waits until the listed buses are for tomorrow, not for whatever date the search showed
        // first.
        List<BusQuery> buses = waitForBuses(search, day(1));
        assertEquals(4, buses.size());
        assertEquals("当阳汽车客运站", buses.get(0).stopName);
        assertEquals("枝江-当阳汽车客运站", Host.text(search, R.id.toolbar_title));

        // Books the first bus for one rider, using the ID card (type index 0).
        MethodOfPaymentActivity pay = order(search, 0, new String[]{"张三", "0", idCard});
        PayOrderInfo info = (PayOrderInfo) pay.getIntent().getSerializableExtra("PAY_INFO");
        // A new order is unpaid on the server (status 0) until payment.
        assertEquals("unpaid", 0, status(info.getOrderNumber()));
        // The order date has the form "yyyy-MM-dd HH:mm...", so the part before the space is the
        // day.
        assertEquals(day(1), info.getDate().split(" ")[0]);
    }

    @Test
    public void searchSortAndBookForTwoNewRiders() {
        signIn("13908000002");
        SearchTicketResultActivity search = searchTomorrow();
        List<BusQuery> buses = buses(search);
        // The seat count is taken before booking, to compare after the order holds seats.
        int seats = buses.get(0).leastSeatNum;

        // The sort button opens a picker. Choice 0 puts the latest departure first, and choice 1
        // goes back to the earliest first.
        Host.click(search, R.id.sort_btn);
        Host.choose(search.findViewById(R.id.picker_ui_view), 0);
        assertEquals("发车时间从晚到早", "17:30", buses(search).get(0).driverTime);
        Host.choose(search.findViewById(R.id.picker_ui_view), 1);
        BusQuery first = buses(search).get(0);
        // After sorting back, the first bus is the same schedule as in the original order,
        // compared by schemNo.
        assertEquals(buses.get(0).schemNo, first.schemNo);

        // Two riders, one by ID card (type 0) and one by passport (type 1). Any that are not yet
        // saved are added in the rider sheet.
        MethodOfPaymentActivity pay = order(search, 0, new String[]{"张三", "0", idCard}, new String[]{"李四", "1", passport});
        PayOrderInfo info = (PayOrderInfo) pay.getIntent().getSerializableExtra("PAY_INFO");
        assertEquals(2, info.getPassengers().size());
        // For example, a full price of 25.5 gives a total of 51.0 for two riders. The client and
        // the server must agree on this total.
        assertEquals(2 * first.fullPrice, info.getTotalPrice(), 0.001);
        JSONObject order = Host.api("PassengerBusTicketDetail", "orderNumber", info.getOrderNumber());
        assertEquals(2 * first.fullPrice, order.getDoubleValue("totalAmount"), 0.001);
        assertEquals("unpaid", 0, order.getIntValue("status"));

        SearchTicketResultActivity after = searchTomorrow();
        // Searching again shows two fewer seats on that bus, because the unpaid order holds them.
        assertEquals("two seats held by the unpaid order", seats - 2, buses(after).get(0).leastSeatNum);
    }

    @Test
    public void ridersAreAddedListedAndDeletedFromThePersonalCentre() {
        signIn("13908000001");
        // Opens the launcher on the personal-centre tab, where the rider entry lives.
        MainActivity main = userCentre();
        Host.click(main, R.id.user_center_common_rider);
        CommomRiderActivity riders = Host.next(main, CommomRiderActivity.class);
        Host.click(riders, R.id.add_passenger);
        // Each add goes through the new-rider screen, and its result returns to the rider list.
        addRider(riders, "张三", 0, idCard);
        Host.click(riders, R.id.add_passenger);
        addRider(riders, "李四", 1, passport);
        RecyclerView list = riders.findViewById(R.id.passenger_list);
        Host.waitFor("two riders", () -> list.getAdapter().getItemCount() == 2);
        // Laying the window out makes the RecyclerView create its rows, so their texts can be
        // read.
        frame(riders.getWindow().getDecorView());
        String shown = Host.texts(list);
        // Each row shows the name and the type label, then a space and the number.
        assertTrue(shown, shown.contains("张三") && shown.contains("身份证 " + idCard));
        assertTrue(shown, shown.contains("李四") && shown.contains("护照 " + passport));

        ((SwipeLayout) list.getChildAt(0)).open(false);
        Host.click(list.getChildAt(0).findViewById(R.id.del_button));
        Host.waitFor("one rider", () -> list.getAdapter().getItemCount() == 1);
        // Reopening the rider screen reloads from the server. Only 李四 is left, which shows the
        // first row (张三) was deleted there too.
        Host.click(main, R.id.user_center_common_rider);
        CommomRiderActivity again = Host.next(main, CommomRiderActivity.class);
        RecyclerView kept = again.findViewById(R.id.passenger_list);
        Host.waitFor("riders reloaded", () -> kept.getAdapter().getItemCount() == 1);
        frame(again.getWindow().getDecorView());
        assertTrue(Host.texts(kept).contains("李四"));
    }

    @Test
    public void walletWechatAndAlipayPaymentsLeaveTheOrderUnpaid() {
        // Starts on the pay screen of a new two-rider order.
        MethodOfPaymentActivity pay = booked("13908000003");
        String number = orderNumber(pay);
        CheckBox wallet = pay.findViewById(R.id.checkbox_wallet_pay);
        CheckBox wechat = pay.findViewById(R.id.checkbox_wechat_pay);
        CheckBox alipay = pay.findViewById(R.id.checkbox_ali_pay);

        // The screen greys wallet pay out once the balance read answers (an empty wallet, or no
        // answer); the pay button's wallet request is refused by the server all the same.
        Host.waitFor("wallet pay greyed out", () -> !wallet.isEnabled());
        // The wallet row is greyed out, so the presenter is called directly with what the pay
        // button would send. The server refuses with 余额不足.
        pay.presenter.useWalletPay(number);
        Host.waitFor("wallet pay refused", () -> ShadowToast.showedToast("余额不足"));
        assertEquals("unpaid", 0, status(number));

        // Clicking a channel's row ticks only that channel, as the next checks show.
        Host.click(pay, R.id.wx_pay_layout);
        assertTrue(wechat.isChecked());
        assertFalse(wallet.isChecked() || alipay.isChecked());
        Host.click(pay, R.id.pay_button);
        // The WeChat path answers by starting WXPayEntryActivity. That activity finishes at once
        // and shows 订单已取消, and the order stays unpaid.
        Host.waitFor("WeChat's answer", () -> shadowOf(pay).peekNextStartedActivity() != null);
        WXPayEntryActivity answer = Host.next(pay, WXPayEntryActivity.class);
        assertTrue(answer.isFinishing());
        assertTrue(ShadowToast.showedToast("订单已取消"));
        assertEquals("unpaid", 0, status(number));

        // Resets the toasts, so the Alipay wait below needs a new 订单已取消 and cannot pass on the
        // WeChat one.
        ShadowToast.reset();
        Host.click(pay, R.id.ali_pay_layout);
        assertTrue(alipay.isChecked() && !wechat.isChecked());
        Host.click(pay, R.id.pay_button);
        Host.waitFor("Alipay's answer", () -> ShadowToast.showedToast("订单已取消"));
        // Unlike WeChat, the Alipay path starts no activity when it does not succeed.
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertEquals("unpaid", 0, status(number));
    }

    @Test
    public void alipayPaidThroughTheGatewayThenRefunded() throws Exception {
        MethodOfPaymentActivity pay = booked("13908000004");
        String number = orderNumber(pay);
        BusQuery bus = busOf(pay);
        // PayTask.resultStatus is a static field, so it is changed only around this payment. The
        // finally block puts back "6001", the value under which the other test's Alipay path shows
        // 订单已取消.
        PayTask.resultStatus = "9000";
        try {
            Host.click(pay, R.id.ali_pay_layout);
            Host.click(pay, R.id.pay_button);
            Host.waitFor("pay success page", () -> shadowOf(pay).peekNextStartedActivity() != null);
        } finally {
            PayTask.resultStatus = "6001";
        }
        TicketPaySuccessActivity done = Host.next(pay, TicketPaySuccessActivity.class);
        // The first Host.gateway call for the paid order gives SUCCESS, and the call after the
        // paid status is read gives FAIL.
        assertEquals("SUCCESS", Host.gateway(number, 2));
        assertEquals("paid", 1, status(number));
        assertEquals("FAIL", Host.gateway(number, 2));

        Host.click(done, R.id.my_ticket);
        TicketOrderInfoAcitivity info = Host.next(done, TicketOrderInfoAcitivity.class);
        Host.waitFor("ticket detail", () -> info.findViewById(R.id.ticket_code) != null);
        // The ticket code shown on the detail is the last eight characters of the order number.
        assertEquals(number.substring(number.length() - 8), Host.text(info, R.id.ticket_code));

        Host.click(info, R.id.refund);
        // The refund button leads to a dialog with a 确定 button. Its question is checked next.
        Host.waitFor("refund check", () -> Host.find(Host.dialog(), "确定") != null);
        double paid = 2 * bus.fullPrice;
        // The fee is rounded to the cent. For example, a paid amount of 25.5 at 5 percent gives
        // 127.5, which rounds to 128, so the fee is 1.28.
        double poundage = Math.round(paid * percentBefore(bus)) / 100.0;
        // The expected texts are built from float values, so they match the screen's wording of
        // amounts.
        assertNotNull(Host.find(Host.dialog(), "退票将收取" + (float) poundage + "元手续费，确定退票吗？"));
        Host.click(Host.find(Host.dialog(), "确定"));
        Host.waitFor("refunded", () -> shadowOf(info).peekNextStartedActivity() != null);
        RefundSuccessActivity refunded = Host.next(info, RefundSuccessActivity.class);
        assertEquals("¥" + (float) paid, Host.text(refunded, R.id.sum_money));
        // The refunded amount is the paid total less the fee. For example, 25.5 less 1.28 is
        // 24.22.
        assertEquals("¥" + (float) (paid - poundage), Host.text(refunded, R.id.refund_price));
        assertEquals(number, Host.text(refunded, R.id.refund_order_id));
    }

    @Test
    public void myTicketsListPagesCancelsAndBuysAgain() {
        // The earlier order is placed first, so the list below must show it after the newer one.
        MethodOfPaymentActivity older = booked("13908000005");
        // Books the second bus (index 1) for one rider, on the same user and day.
        MethodOfPaymentActivity pay = order(searchTomorrow(), 1, new String[]{"张三", "0", idCard});
        String number = orderNumber(pay);
        MainActivity main = userCentre();
        Host.click(main, R.id.user_center_my_ticket);
        MyTicketHistoryOrderActivity mine = Host.next(main, MyTicketHistoryOrderActivity.class);
        // The refreshable ListView puts a header at position 0, so orders start at position 1: the
        // newest at 1, the older at 2.
        ListView list = ((PullToRefreshListView)
                mine.findViewById(R.id.my_ticket_history_listview)).getRefreshableView();
        Host.waitFor("my tickets", () -> list.getAdapter().getCount() > 2);
        TicketList newest = (TicketList) list.getAdapter().getItem(1);
        assertEquals(number, newest.orderNumber);
        assertEquals(0, newest.status);
        assertEquals(orderNumber(older), ((TicketList) list.getAdapter().getItem(2)).orderNumber);

        // A one-element array lets the anonymous listener store the answer while the local stays
        // effectively final.
        JsonMyTicketModel[] page2 = new JsonMyTicketModel[1];
        PostPassengerBusMyTicketModel query =
                new PostPassengerBusMyTicketModel();
        query.datas.passengerId = BusSharePre.getUserId();
        query.datas.type = 1;
        query.datas.page = 2;
        query.datas.row = 1;
        // sign is called last, after every field of the query is set.
        query.sign();
        // Asks the server directly for page 2 with one row per page. That page must hold the older
        // of the user's two orders.
        new TicketBizImpl().queryMyTicket(query,
                new OnPostListener<JsonMyTicketModel>() {
                    @Override
                    public void onSuccess(JsonMyTicketModel model) {
                        page2[0] = model;
                    }

                    @Override
                    public void onFailue(String error) {
                        // A failing answer becomes an AssertionError, thrown from where the
                        // listener is called.
                        throw new AssertionError(error);
                    }
                });
        Host.waitFor("page 2", () -> page2[0] != null);
        // count is the total number of orders, two, not the number of rows on this page.
        assertEquals(2, page2[0].results.count);
        assertEquals(2, page2[0].results.page);
        assertEquals(orderNumber(older), page2[0].results.ticketList.get(0).orderNumber);

        // Position 1 is the newest order, the one just booked.
        list.performItemClick(null, 1, 0);
        TicketOrderInfoAcitivity info = Host.next(mine, TicketOrderInfoAcitivity.class);
        Host.waitFor("ticket detail", () -> Host.texts(info.getWindow().getDecorView()).contains(number));
        Host.click(info, R.id.cancel);
        Host.click(Host.find(Host.dialog(), "确定"));
        // The detail screen closes itself once the cancel is confirmed and done.
        Host.waitFor("cancelled", info::isFinishing);
        // a cancelled order can no longer be paid: the pay channels do not know it any more
        assertEquals("订单不存在", Host.call("WxpayUnifiedOrder", "orderNumber", number).getString("msg"));

        // The old list is closed so that the reopened screen loads the orders again from the
        // server.
        mine.finish();
        Host.click(main, R.id.user_center_my_ticket);
        MyTicketHistoryOrderActivity reopened = Host.next(main, MyTicketHistoryOrderActivity.class);
        ListView list2 = ((PullToRefreshListView)
                reopened.findViewById(R.id.my_ticket_history_listview)).getRefreshableView();
        Host.waitFor("my tickets again", () -> list2.getAdapter().getCount() > 2);
        TicketList cancelled = (TicketList) list2.getAdapter().getItem(1);
        // The cancelled order keeps its place in the list, with status -1.
        assertEquals(-1, cancelled.status);

        list2.performItemClick(null, 1, 0);
        TicketOrderInfoAcitivity detail = Host.next(reopened, TicketOrderInfoAcitivity.class);
        Host.waitFor("ticket detail", () -> Host.texts(detail.getWindow().getDecorView()).contains(number));
        // "Buy again" opens the search for the same stop, with the same shape of date list that
        // searchTomorrow builds.
        Host.click(detail, R.id.re_buy);
        Host.waitFor("buy again", () -> shadowOf(detail).peekNextStartedActivity() != null);
        SearchTicketResultActivity buyAgain = Host.next(detail, SearchTicketResultActivity.class);
        assertEquals("YC0001", buyAgain.getIntent().getStringExtra("stopNo"));
        // As in searchTomorrow, the entry at size-9 is tomorrow when the list holds ten days from
        // today.
        assertEquals(day(1), ((List<String>) buyAgain.getIntent().getSerializableExtra("date")).get(
                ((List<String>) buyAgain.getIntent().getSerializableExtra("date")).size() - 9));
    }

    @Test
    public void qrCodeFromTheMiddleTabCarriesTheServersToken() throws Exception {
        signIn("13908000006");
        MainActivity main = Host.launch().get();
        // Tab 2 is the middle one of the five. Clicking it starts QRPayActivity as a screen of its
        // own.
        Host.click(main.mTabHost.getTabWidget().getChildTabViewAt(2));
        QRPayActivity qr = Host.next(main, QRPayActivity.class);
        ImageView image = qr.findViewById(R.id.qr_image);
        // The QR image is set only after the server's answer, so the test waits for a bitmap
        // drawable.
        Host.waitFor("QR code", () -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The pixels are copied out as ARGB ints, which RGBLuminanceSource turns into brightness
        // for ZXing's decoder.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The code is zjcx, the user id, a run of digits and 16 lowercase hex characters, joined
        // by colons.
        assertTrue(code, code.matches("zjcx:" + BusSharePre.getUserId() + ":\\d+:[0-9a-f]{16}"));
        // A newly signed-in user's wallet shows a zero balance.
        assertEquals("钱包余额：0.00元", Host.text(qr, R.id.wallet_amount));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void riderWithAWrongOrRepeatedIdIsRefused() {
        signIn("13908000007");
        MainActivity main = userCentre();
        Host.click(main, R.id.user_center_common_rider);
        CommomRiderActivity riders = Host.next(main, CommomRiderActivity.class);
        Host.click(riders, R.id.add_passenger);
        AddNewPassengerActivity add = Host.next(riders, AddNewPassengerActivity.class);
        // Keeps the first 17 digits and swaps the check digit for another ("1" if it was "0", else
        // "0"), so the number fails its check.
        String wrong = idCard.substring(0, 17) + (idCard.endsWith("0") ? "1" : "0");
        // Back out of the id-type picker: the rider can still be saved
        Host.click(add, R.id.identity_type);
        // Backing out of the picker must not leave the save button disabled, as picking would
        // otherwise do.
        add.onBackPressed();
        assertTrue(add.findViewById(R.id.save_setting_info).isEnabled());
        fill(add, "王五", 0, wrong);
        Host.waitFor("refused", () -> ShadowToast.showedToast("身份证号码不正确"));
        // A refused rider leaves the new-rider screen open.
        assertFalse(add.isFinishing());

        Host.click(riders, R.id.add_passenger);
        // The correct number is accepted once. The same number again is refused with 该乘车人已添加.
        addRider(riders, "王五", 0, idCard);
        Host.click(riders, R.id.add_passenger);
        AddNewPassengerActivity twice = Host.next(riders, AddNewPassengerActivity.class);
        fill(twice, "王五", 0, idCard);
        Host.waitFor("refused", () -> ShadowToast.showedToast("该乘车人已添加"));
        assertFalse(twice.isFinishing());
    }

    @Test
    public void walletPayDebitsTheWalletAndItsRefundCreditsIt() {
        MethodOfPaymentActivity pay = booked("13908000008");
        // Funding the wallet with "100" gives the starting 10000 cents used in the checks below.
        Host.fundWallet("100");
        String number = orderNumber(pay);
        BusQuery bus = busOf(pay);
        // The order total in cents. For example, a full price of 25.5 for two riders gives 5100.
        long total = Math.round(2 * bus.fullPrice * 100);

        // What the pay button sends for wallet pay (the screen reads the balance through the
        // wallet's own operation, which decides whether the wallet row can be ticked).
        pay.presenter.useWalletPay(number);
        Host.waitFor("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        TicketPaySuccessActivity done = Host.next(pay, TicketPaySuccessActivity.class);
        // After payment, the balance is down by the total, and the newest ledger row is a spend
        // (tag 1) of that total.
        assertWallet(10000 - total, 1, total);

        Host.click(done, R.id.my_ticket);
        TicketOrderInfoAcitivity info = Host.next(done, TicketOrderInfoAcitivity.class);
        Host.waitFor("ticket detail", () -> info.findViewById(R.id.ticket_code) != null);
        Host.click(info, R.id.refund);
        Host.waitFor("refund check", () -> Host.find(Host.dialog(), "确定") != null);
        Host.click(Host.find(Host.dialog(), "确定"));
        Host.waitFor("refunded", () -> shadowOf(info).peekNextStartedActivity() != null);
        // The fee is rounded to the cent here too. For example, 5100 at 5 percent is 255, so 4845
        // is refunded.
        long refund = total - Math.round(total * percentBefore(bus) / 100.0);
        // The refund goes back into the wallet as a new row with tag 2.
        assertWallet(10000 - total + refund, 2, refund);
    }

    // ------------------------------------------------------------------ steps

    /** Prepares the host and signs in as a new user with riders of their own. */
    private void signIn(String mobile) {
        // The host is prepared before the login, as every other test does before touching the
        // server.
        Host.prepare();
        Host.login(mobile);
        // Fourteen fixed digits plus the mobile's last three give the 17 digits the check is
        // computed over. Different mobiles give different numbers.
        String base = "42058319900307" + mobile.substring(8);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each digit is multiplied by its weight, as the resident ID card's mod-11 check digit
            // rule requires.
            sum += (base.charAt(i) - '0') * weights[i];
        }
        // The remainder picks the check character. For example, a remainder of 0 gives '1', and 2
        // gives 'X'.
        idCard = base + "10X98765432".charAt(sum % 11);
        // The passport number is "E" followed by the mobile's last eight digits, so it is unique
        // per test user.
        passport = "E" + mobile.substring(3);
    }

    /**
     * day(0) is today and day(1) tomorrow. They are formatted like the server's dates.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        // Locale.US keeps the digits ASCII whatever the default locale is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The refund poundage in percent for a bus, by the time left to its departure. */
    private static int percentBefore(BusQuery bus) {
        try {
            long left = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(bus.driverDate + " " + bus.driverTime).getTime()
                    - System.currentTimeMillis();
            // For example, a bus 31 hours away gives 5 percent, 3 hours away gives 10, and under
            // two hours gives 20.
            return left >= 24 * 3600000L ? 5 : left >= 2 * 3600000L ? 10 : 20;
        } catch (Exception e) {
            // A date or time that cannot be parsed fails the test.
            throw new AssertionError(e);
        }
    }

    /** Lays a window's views out at a phone's size, as a frame would. */
    private static void frame(View root) {
        // Measure and layout run twice at 480 by 1600 pixels. Lists create their rows during
        // layout, and the second pass measures and places those rows with the rest.
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 1600);
        }
    }

    /** The ticket form as the launcher reaches it: the service tab's 汽车票 entry. */
    private static TicketActivity ticketForm(MainActivity main) {
        // Tab 3 holds ServiceFragment, whose 汽车票 entry opens the ticket form.
        Host.tab(main, 3, ServiceFragment.class);
        Host.click(main, R.id.bus_ticket);
        return Host.next(main, TicketActivity.class);
    }

    /**
     * Tab 4 holds UserFragment, the personal centre.
     */
    private static MainActivity userCentre() {
        MainActivity main = Host.launch().get();
        Host.tab(main, 4, UserFragment.class);
        return main;
    }

    /** Fills the new-rider form (the type chosen in the picker by index) and saves it. */
    private static void fill(AddNewPassengerActivity add, String name, int type, String code) {
        ((EditText) add.findViewById(R.id.passenger_name_et)).setText(name);
        // Type 0 is the picker's default, so it needs no picking. While the picker is open the
        // save button is disabled, and choosing a type enables it again.
        if (type != 0) {
            Host.click(add, R.id.identity_type);
            assertFalse(add.findViewById(R.id.save_setting_info).isEnabled());
            Host.choose(add.findViewById(R.id.picker_ui_view), type);
            assertTrue(add.findViewById(R.id.save_setting_info).isEnabled());
        }
        ((EditText) add.findViewById(R.id.certificate_number)).setText(code);
        Host.click(add, R.id.save_setting_info);
    }

    /** Adds a rider through the new-rider screen that `from` has just asked for. */
    private static void addRider(Activity from, String name, int type, String code) {
        // The screen is the one `from` just started, so the caller must have clicked its add
        // button first.
        AddNewPassengerActivity add = Host.next(from, AddNewPassengerActivity.class);
        fill(add, name, type, code);
        // The screen finishes itself once the server accepts the rider. Its result then goes back
        // to `from`.
        Host.waitFor("rider saved", add::isFinishing);
        Host.result(from, add);
    }

    /** SearchTicketResultActivity as "buy again" opens it for 宜昌 (today), moved on to tomorrow. */
    private static SearchTicketResultActivity searchTomorrow() {
        // Ten dates from today, so index 1 is tomorrow.
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            dates.add(day(i));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchTicketResultActivity.class);
        intent.putExtra("title", "枝江汽车客运站-宜昌汽车客运中心站");
        intent.putExtra("stopNo", "YC0001");
        // The current time, passed as the search's starting day.
        intent.putExtra("calendar", Calendar.getInstance());
        intent.putExtra("date", (Serializable) dates);
        SearchTicketResultActivity search = Robolectric.buildActivity(SearchTicketResultActivity.class, intent).setup().get();
        // The loading dialog for today's buses is captured before the next-day click can open
        // another one.
        Dialog loading = ShadowDialog.getLatestDialog();
        Host.waitFor("today's buses", () -> !loading.isShowing());
        // The next-day button moves the search from today to tomorrow.
        Host.click(search, R.id.nextBtn);
        waitForBuses(search, day(1));
        return search;
    }

    private static List<BusQuery> waitForBuses(SearchTicketResultActivity search, String date) {
        // The date check keeps the wait going while the list still shows the earlier day's buses.
        Host.waitFor("buses of " + date, () -> !buses(search).isEmpty() && date.equals(buses(search).get(0).driverDate));
        return buses(search);
    }

    private static List<BusQuery> buses(SearchTicketResultActivity search) {
        ListView list = ((PullToRefreshListView)
                search.findViewById(R.id.listView)).getRefreshableView();
        Adapter adapter = list.getAdapter();
        List<BusQuery> buses = new ArrayList<>();
        // Only BusQuery items are kept, so the header and any non-bus rows are skipped.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof BusQuery) {
                buses.add((BusQuery) adapter.getItem(i));
            }
        }
        return buses;
    }

    /**
     * Opens the bus at index and orders it for the riders {name, type index, id}: riders not yet
     * saved are added in the rider sheet, all are ticked, then the order is sent.
     */
    private static MethodOfPaymentActivity order(SearchTicketResultActivity search, int index, String[]... riders) {
        ListView list = ((PullToRefreshListView)
                search.findViewById(R.id.listView)).getRefreshableView();
        // The click is at 1 + index because position 0 is the list's header.
        list.performItemClick(null, 1 + index, 0);
        AddTicketOrderActivity form = Host.next(search, AddTicketOrderActivity.class);
        Host.click(form, R.id.add_passenger_btn);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.recycler_view);
        // Waits until the saved riders have loaded, when the progress bar is hidden or rows exist.
        Host.waitFor("saved riders", () -> !sheet.findViewById(R.id.prograssBar).isShown()
                || rows.getAdapter().getItemCount() > 0);
        for (String[] rider : riders) {
            // Laid out again on each pass so that rows added for earlier riders are there to read.
            frame(sheet.getWindow().getDecorView());
            if (!Host.texts(rows).contains(rider[0])) {
                Host.click(sheet.findViewById(R.id.add_passenger_btn));
                // The new-rider screen is started from the order form, so its result goes back to
                // the form.
                addRider(form, rider[0], Integer.parseInt(rider[1]), rider[2]);
            }
        }
        frame(sheet.getWindow().getDecorView());
        List<String> names = new ArrayList<>();
        for (String[] rider : riders) {
            names.add(rider[0]);
        }
        int ticked = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            CheckBox box = row.findViewById(R.id.check_box);
            boolean wanted = names.contains(Host.text(row, R.id.passenger_name));
            // Each row is clicked only if its tick differs from what is wanted. This unticks saved
            // riders that are not in this order.
            if (box.isChecked() != wanted) {
                Host.click(box);
            }
            ticked += box.isChecked() ? 1 : 0;
        }
        // Exactly the requested riders must end up ticked.
        assertEquals(riders.length, ticked);
        Host.click(sheet.findViewById(R.id.ok_action));
        Host.click(form, R.id.order_to_pay_btn);
        // The pay screen starts only after the server has placed the order.
        Host.waitFor("order placed", () -> shadowOf(form).peekNextStartedActivity() != null);
        return Host.next(form, MethodOfPaymentActivity.class);
    }

    /** A signed-in new user's order of tomorrow's first bus to 宜昌 for two riders, on the pay screen. */
    private MethodOfPaymentActivity booked(String mobile) {
        signIn(mobile);
        // Bus 0 tomorrow, with the ID-card rider and the passport rider.
        return order(searchTomorrow(), 0, new String[]{"张三", "0", idCard}, new String[]{"李四", "1", passport});
    }

    private static String orderNumber(MethodOfPaymentActivity pay) {
        return ((PayOrderInfo) pay.getIntent().getSerializableExtra("PAY_INFO")).getOrderNumber();
    }

    /** The bus of the pay screen's order, as the search listed it. */
    private static BusQuery busOf(MethodOfPaymentActivity pay) {
        PayOrderInfo info = (PayOrderInfo) pay.getIntent().getSerializableExtra("PAY_INFO");
        BusQuery bus = new BusQuery();
        // The pay info's date is the day, a space, then a time starting with HH:mm.
        String[] when = info.getDate().split(" ");
        bus.driverDate = when[0];
        bus.driverTime = when[1].substring(0, 5);
        // The per-rider price. For example, a total of 51.0 for two riders gives 25.5.
        bus.fullPrice = info.getTotalPrice() / info.getPassengers().size();
        return bus;
    }

    /** The order's status as the server gives it: -1 cancelled, 0 unpaid, 1 paid, 2 refunded. */
    private static int status(String orderNumber) {
        // Reads the status from the server's ticket detail, not from the app.
        return Host.api("PassengerBusTicketDetail", "orderNumber", orderNumber).getIntValue("status");
    }

    /** The balance and the newest ledger row (tag 1 spent, 2 refund), in cents, as the server gives them. */
    private static void assertWallet(long balance, int tag, long amount) {
        JSONObject wallet = Host.api("PassengerMyWallet");
        // Cents are turned into yuan for the comparison. For example, 4900 is compared with 49.00,
        // within 0.001.
        assertEquals(balance / 100.0, wallet.getDoubleValue("walletAmount"), 0.001);
        // Index 0 of walletDetails is taken as the newest ledger row.
        JSONObject newest = wallet.getJSONArray("walletDetails").getJSONObject(0);
        assertEquals(tag, newest.getIntValue("tag"));
        assertEquals(amount / 100.0, newest.getDoubleValue("amount"), 0.001);
    }
}
