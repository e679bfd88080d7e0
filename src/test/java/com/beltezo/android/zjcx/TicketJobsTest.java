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
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.beltezo.android.zjcx.ui.activity.TicketOrderInfoAcitivity;
import com.beltezo.android.zjcx.ui.activity.TicketPaySuccessActivity;
import com.beltezo.android.zjcx.ui.fregment.TicketFragment;
import com.beltezo.android.zjcx.vo.PayOrderInfo;
import com.beltezo.android.zjcx.wxapi.WXPayEntryActivity;
import com.daimajia.swipe.SwipeLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wt.calendarcard.CheckableLayout;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import standin.Store;

/**
 * Bus tickets against the stand-in server: stations and dates, search and booking, riders,
 * payment, my tickets with cancel and refund, and the ride QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {

    /** The signed-in user's two riders: an ID card and a passport number of their own. */
    private String idCard;
    private String passport;

    /** Hosts TicketFragment, which no screen of the app hosts yet. */
    public static class TicketHost extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout box = new FrameLayout(this);
            box.setId(View.generateViewId());
            setContentView(box);
            getSupportFragmentManager().beginTransaction().add(box.getId(), TicketFragment.newInstance()).commitNow();
        }
    }

    @Before
    public void freshProcess() {
        // Each test is a new start of the app: no riders of another user kept in memory.
        DataMemeryInstance.getInstance().cleanUserData();
        try {
            // and ButterKnife's one-click-per-frame gate open (a test may end before it reopens).
            Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowToast.reset();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void stationsAreDownloadedAndChosenByHotListSearchAndHistory() {
        Host.prepare();
        TicketHost host = Robolectric.buildActivity(TicketHost.class).setup().get();
        tap(host.findViewById(R.id.to_layout));
        ChooseStationActivity bundled = Host.next(host, ChooseStationActivity.class);
        frame(bundled.getWindow().getDecorView());
        assertFalse("no hot stations before the download", Host.texts(bundled.getWindow().getDecorView()).contains("热门站点"));
        ((EditText) bundled.findViewById(R.id.search_bar)).setText("jingz");
        assertEquals("the bundled database's stations", "荆州汽车客运站",
                ((Stations) ((ListView) bundled.findViewById(R.id.search_result_list)).getAdapter().getItem(0)).getStopName());
        bundled.finish();

        DownloadStationService.startActionFoo(RuntimeEnvironment.getApplication());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(DownloadStationService.class, download).handleIntent();
        Host.waitFor("station tables refreshed", () -> BusSharePre.getStationVersion() != null
                && !BusSharePre.getStationVersion().isEmpty());

        tap(host.findViewById(R.id.to_layout));
        Intent request = shadowOf(host).peekNextStartedActivity();
        ChooseStationActivity choose = Host.next(host, ChooseStationActivity.class);
        frame(choose.getWindow().getDecorView());
        String shown = Host.texts(choose.getWindow().getDecorView());
        assertTrue(shown, shown.contains("热门站点") && shown.contains("宜昌汽车客运中心站"));

        ((EditText) choose.findViewById(R.id.search_bar)).setText("jingz");
        ListView results = choose.findViewById(R.id.search_result_list);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("荆州汽车客运站", ((Stations) results.getAdapter().getItem(0)).getStopName());
        results.performItemClick(null, 0, 0);
        result(host, request, choose);
        assertEquals("荆州汽车客运站", ((TextView) host.findViewById(R.id.ending)).getText().toString());

        tap(host.findViewById(R.id.to_layout));
        ChooseStationActivity again = Host.next(host, ChooseStationActivity.class);
        frame(again.getWindow().getDecorView());
        String history = Host.texts(again.getWindow().getDecorView());
        assertTrue(history, history.contains("历史记录") && history.contains("荆州汽车客运站"));
    }

    @Test
    public void ticketFormSearchesOnADateTheServerSells() {
        Host.prepare();
        TicketHost host = Robolectric.buildActivity(TicketHost.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        Host.waitFor("sale dates", () -> !loading.isShowing());

        tap(host.findViewById(R.id.to_layout));
        Intent stationRequest = shadowOf(host).peekNextStartedActivity();
        ChooseStationActivity choose = Host.next(host, ChooseStationActivity.class);
        ((EditText) choose.findViewById(R.id.search_bar)).setText("当阳");
        ((ListView) choose.findViewById(R.id.search_result_list)).performItemClick(null, 0, 0);
        result(host, stationRequest, choose);

        tap(host.findViewById(R.id.choose_date));
        Intent dateRequest = shadowOf(host).peekNextStartedActivity();
        List<String> dates = (List<String>) dateRequest.getSerializableExtra("date");
        assertEquals(day(1), dates.get(dates.size() - 9));
        assertEquals(day(9), dates.get(dates.size() - 1));
        DatetimeChooseActivity calendar = Host.next(host, DatetimeChooseActivity.class);
        frame(calendar.getWindow().getDecorView());
        List<CheckableLayout> enabled = new ArrayList<>();
        collectCells(calendar.getWindow().getDecorView(), enabled);
        assertEquals("every sale date and no other day can be picked", dates.size(), enabled.size());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String label = tomorrow.get(Calendar.DAY_OF_MONTH) == 1 ? "1" : "明天";
        for (CheckableLayout cell : enabled) {
            if (label.equals(((TextView) cell.getChildAt(0)).getText().toString())) {
                tap(cell);
                break;
            }
        }
        result(host, dateRequest, calendar);
        assertTrue(((TextView) host.findViewById(R.id.choose_date)).getText().toString().contains("明天"));

        tap(host.findViewById(R.id.select_ticket));
        SearchTicketResultActivity search = Host.next(host, SearchTicketResultActivity.class);
        List<BusQuery> buses = waitForBuses(search, day(1));
        assertEquals(4, buses.size());
        assertEquals("当阳汽车客运站", buses.get(0).stopName);
        assertEquals("枝江-当阳汽车客运站", ((TextView) search.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void searchSortAndBookForTwoNewRiders() {
        signIn("13908000002");
        SearchTicketResultActivity search = searchTomorrow();
        List<BusQuery> buses = buses(search);
        int seats = buses.get(0).leastSeatNum;

        tap(search.findViewById(R.id.sort_btn));
        choose(search.findViewById(R.id.picker_ui_view), 0);
        assertEquals("发车时间从晚到早", "17:30", buses(search).get(0).driverTime);
        choose(search.findViewById(R.id.picker_ui_view), 1);
        BusQuery first = buses(search).get(0);
        assertEquals(buses.get(0).schemNo, first.schemNo);

        MethodOfPaymentActivity pay = order(search, 0, new String[]{"张三", "0", idCard}, new String[]{"李四", "1", passport});
        PayOrderInfo info = (PayOrderInfo) pay.getIntent().getSerializableExtra("PAY_INFO");
        assertEquals(2, info.getPassengers().size());
        assertEquals(2 * first.fullPrice, info.getTotalPrice(), 0.001);
        Store.Payable order = Store.get().payables.get(info.getOrderNumber());
        assertEquals(Math.round(2 * first.fullPrice * 100), order.amount());
        assertFalse(order.isPaid());

        SearchTicketResultActivity after = searchTomorrow();
        assertEquals("two seats held by the unpaid order", seats - 2, buses(after).get(0).leastSeatNum);
    }

    @Test
    public void ridersAreAddedListedAndDeletedFromThePersonalCentre() {
        signIn("13908000001");
        MainActivity main = userCentre();
        tap(main.findViewById(R.id.user_center_common_rider));
        CommomRiderActivity riders = Host.next(main, CommomRiderActivity.class);
        tap(riders.findViewById(R.id.add_passenger));
        addRider(riders, "张三", 0, idCard);
        tap(riders.findViewById(R.id.add_passenger));
        addRider(riders, "李四", 1, passport);
        RecyclerView list = riders.findViewById(R.id.passenger_list);
        Host.waitFor("two riders", () -> list.getAdapter().getItemCount() == 2);
        frame(riders.getWindow().getDecorView());
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("张三") && shown.contains("身份证 " + idCard));
        assertTrue(shown, shown.contains("李四") && shown.contains("护照 " + passport));

        ((SwipeLayout) list.getChildAt(0)).open(false);
        tap(list.getChildAt(0).findViewById(R.id.del_button));
        Host.waitFor("one rider", () -> list.getAdapter().getItemCount() == 1);
        tap(main.findViewById(R.id.user_center_common_rider));
        CommomRiderActivity again = Host.next(main, CommomRiderActivity.class);
        RecyclerView kept = again.findViewById(R.id.passenger_list);
        Host.waitFor("riders reloaded", () -> kept.getAdapter().getItemCount() == 1);
        frame(again.getWindow().getDecorView());
        assertTrue(Host.texts(kept).contains("李四"));
    }

    @Test
    public void walletWechatAndAlipayPaymentsLeaveTheOrderUnpaid() {
        MethodOfPaymentActivity pay = booked("13908000003");
        String number = orderNumber(pay);
        CheckBox wallet = pay.findViewById(R.id.checkbox_wallet_pay);
        CheckBox wechat = pay.findViewById(R.id.checkbox_wechat_pay);
        CheckBox alipay = pay.findViewById(R.id.checkbox_ali_pay);

        // The screen greys wallet pay out once the balance read answers (an empty wallet, or no
        // answer); the pay button's wallet request is refused by the server all the same.
        Host.waitFor("wallet pay greyed out", () -> !wallet.isEnabled());
        pay.presenter.useWalletPay(number);
        Host.waitFor("wallet pay refused", () -> ShadowToast.showedToast("余额不足"));
        assertFalse(Store.get().payables.get(number).isPaid());

        tap(pay.findViewById(R.id.wx_pay_layout));
        assertTrue(wechat.isChecked());
        assertFalse(wallet.isChecked() || alipay.isChecked());
        tap(pay.findViewById(R.id.pay_button));
        Host.waitFor("WeChat's answer", () -> shadowOf(pay).peekNextStartedActivity() != null);
        WXPayEntryActivity answer = Host.next(pay, WXPayEntryActivity.class);
        assertTrue(answer.isFinishing());
        assertTrue(ShadowToast.showedToast("订单已取消"));
        assertFalse(Store.get().payables.get(number).isPaid());

        ShadowToast.reset();
        tap(pay.findViewById(R.id.ali_pay_layout));
        assertTrue(alipay.isChecked() && !wechat.isChecked());
        tap(pay.findViewById(R.id.pay_button));
        Host.waitFor("Alipay's answer", () -> ShadowToast.showedToast("订单已取消"));
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertFalse(Store.get().payables.get(number).isPaid());
    }

    @Test
    public void alipayPaidThroughTheGatewayThenRefunded() throws Exception {
        MethodOfPaymentActivity pay = booked("13908000004");
        String number = orderNumber(pay);
        BusQuery bus = busOf(pay);
        PayTask.resultStatus = "9000";
        try {
            tap(pay.findViewById(R.id.ali_pay_layout));
            tap(pay.findViewById(R.id.pay_button));
            Host.waitFor("pay success page", () -> shadowOf(pay).peekNextStartedActivity() != null);
        } finally {
            PayTask.resultStatus = "6001";
        }
        TicketPaySuccessActivity done = Host.next(pay, TicketPaySuccessActivity.class);
        assertEquals("SUCCESS", gateway(number, 2));
        assertTrue(Store.get().payables.get(number).isPaid());
        assertEquals("FAIL", gateway(number, 2));

        tap(done.findViewById(R.id.my_ticket));
        TicketOrderInfoAcitivity info = Host.next(done, TicketOrderInfoAcitivity.class);
        Host.waitFor("ticket detail", () -> info.findViewById(R.id.ticket_code) != null);
        assertEquals(number.substring(number.length() - 8), ((TextView) info.findViewById(R.id.ticket_code)).getText().toString());

        tap(info.findViewById(R.id.refund));
        Host.waitFor("refund check", () -> text(ShadowDialog.getLatestDialog(), "确定") != null);
        double paid = 2 * bus.fullPrice;
        double poundage = Math.round(paid * percentBefore(bus)) / 100.0;
        assertNotNull(text(ShadowDialog.getLatestDialog(), "退票将收取" + (float) poundage + "元手续费，确定退票吗？"));
        tap(text(ShadowDialog.getLatestDialog(), "确定"));
        Host.waitFor("refunded", () -> shadowOf(info).peekNextStartedActivity() != null);
        RefundSuccessActivity refunded = Host.next(info, RefundSuccessActivity.class);
        assertEquals("¥" + (float) paid, ((TextView) refunded.findViewById(R.id.sum_money)).getText().toString());
        assertEquals("¥" + (float) (paid - poundage), ((TextView) refunded.findViewById(R.id.refund_price)).getText().toString());
        assertEquals(number, ((TextView) refunded.findViewById(R.id.refund_order_id)).getText().toString());
    }

    @Test
    public void myTicketsListPagesCancelsAndBuysAgain() {
        MethodOfPaymentActivity older = booked("13908000005");
        MethodOfPaymentActivity pay = order(searchTomorrow(), 1, new String[]{"张三", "0", idCard});
        String number = orderNumber(pay);
        MainActivity main = userCentre();
        tap(main.findViewById(R.id.user_center_my_ticket));
        MyTicketHistoryOrderActivity mine = Host.next(main, MyTicketHistoryOrderActivity.class);
        ListView list = ((PullToRefreshListView)
                mine.findViewById(R.id.my_ticket_history_listview)).getRefreshableView();
        Host.waitFor("my tickets", () -> list.getAdapter().getCount() > 2);
        TicketList newest = (TicketList) list.getAdapter().getItem(1);
        assertEquals(number, newest.orderNumber);
        assertEquals(0, newest.status);
        assertEquals(orderNumber(older), ((TicketList) list.getAdapter().getItem(2)).orderNumber);

        JsonMyTicketModel[] page2 = new JsonMyTicketModel[1];
        PostPassengerBusMyTicketModel query =
                new PostPassengerBusMyTicketModel();
        query.datas.passengerId = BusSharePre.getUserId();
        query.datas.type = 1;
        query.datas.page = 2;
        query.datas.row = 1;
        query.sign();
        new TicketBizImpl().queryMyTicket(query,
                new OnPostListener<JsonMyTicketModel>() {
                    @Override
                    public void onSuccess(JsonMyTicketModel model) {
                        page2[0] = model;
                    }

                    @Override
                    public void onFailue(String error) {
                        throw new AssertionError(error);
                    }
                });
        Host.waitFor("page 2", () -> page2[0] != null);
        assertEquals(2, page2[0].results.count);
        assertEquals(2, page2[0].results.page);
        assertEquals(orderNumber(older), page2[0].results.ticketList.get(0).orderNumber);

        list.performItemClick(null, 1, 0);
        TicketOrderInfoAcitivity info = Host.next(mine, TicketOrderInfoAcitivity.class);
        Host.waitFor("ticket detail", () -> Host.texts(info.getWindow().getDecorView()).contains(number));
        tap(info.findViewById(R.id.cancel));
        tap(text(ShadowDialog.getLatestDialog(), "确定"));
        Host.waitFor("cancelled", info::isFinishing);
        assertNull("a cancelled order can no longer be paid", Store.get().payables.get(number));

        mine.finish();
        tap(main.findViewById(R.id.user_center_my_ticket));
        MyTicketHistoryOrderActivity reopened = Host.next(main, MyTicketHistoryOrderActivity.class);
        ListView list2 = ((PullToRefreshListView)
                reopened.findViewById(R.id.my_ticket_history_listview)).getRefreshableView();
        Host.waitFor("my tickets again", () -> list2.getAdapter().getCount() > 2);
        TicketList cancelled = (TicketList) list2.getAdapter().getItem(1);
        assertEquals(-1, cancelled.status);

        list2.performItemClick(null, 1, 0);
        TicketOrderInfoAcitivity detail = Host.next(reopened, TicketOrderInfoAcitivity.class);
        Host.waitFor("ticket detail", () -> Host.texts(detail.getWindow().getDecorView()).contains(number));
        tap(detail.findViewById(R.id.re_buy));
        Host.waitFor("buy again", () -> shadowOf(detail).peekNextStartedActivity() != null);
        SearchTicketResultActivity buyAgain = Host.next(detail, SearchTicketResultActivity.class);
        assertEquals("YC0001", buyAgain.getIntent().getStringExtra("stopNo"));
        assertEquals(day(1), ((List<String>) buyAgain.getIntent().getSerializableExtra("date")).get(
                ((List<String>) buyAgain.getIntent().getSerializableExtra("date")).size() - 9));
    }

    @Test
    public void qrCodeFromTheMiddleTabCarriesTheServersToken() throws Exception {
        signIn("13908000006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.mTabHost.getTabWidget().getChildTabViewAt(2));
        QRPayActivity qr = Host.next(main, QRPayActivity.class);
        ImageView image = qr.findViewById(R.id.qr_image);
        Host.waitFor("QR code", () -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertTrue(code, code.matches("zjcx:" + BusSharePre.getUserId() + ":\\d+:[0-9a-f]{16}"));
        assertEquals("钱包余额：0.00元", ((TextView) qr.findViewById(R.id.wallet_amount)).getText().toString());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void riderWithAWrongOrRepeatedIdIsRefused() {
        signIn("13908000007");
        MainActivity main = userCentre();
        tap(main.findViewById(R.id.user_center_common_rider));
        CommomRiderActivity riders = Host.next(main, CommomRiderActivity.class);
        tap(riders.findViewById(R.id.add_passenger));
        AddNewPassengerActivity add = Host.next(riders, AddNewPassengerActivity.class);
        String wrong = idCard.substring(0, 17) + (idCard.endsWith("0") ? "1" : "0");
        fill(add, "王五", 0, wrong);
        Host.waitFor("refused", () -> ShadowToast.showedToast("身份证号码不正确"));
        assertFalse(add.isFinishing());

        tap(riders.findViewById(R.id.add_passenger));
        addRider(riders, "王五", 0, idCard);
        tap(riders.findViewById(R.id.add_passenger));
        AddNewPassengerActivity twice = Host.next(riders, AddNewPassengerActivity.class);
        fill(twice, "王五", 0, idCard);
        Host.waitFor("refused", () -> ShadowToast.showedToast("该乘车人已添加"));
        assertFalse(twice.isFinishing());
    }

    @Test
    public void walletPayDebitsTheWalletAndItsRefundCreditsIt() {
        MethodOfPaymentActivity pay = booked("13908000008");
        Store.User user = Store.get().userByMobile("13908000008");
        user.wallet = 10000; // a recharge of 100 yuan, as the wallet's own jobs would make it
        String number = orderNumber(pay);
        BusQuery bus = busOf(pay);
        long total = Math.round(2 * bus.fullPrice * 100);

        // What the pay button sends for wallet pay (the screen reads the balance through the
        // wallet's own operation, which decides whether the wallet row can be ticked).
        pay.presenter.useWalletPay(number);
        Host.waitFor("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        TicketPaySuccessActivity done = Host.next(pay, TicketPaySuccessActivity.class);
        assertEquals(10000 - total, user.wallet);
        assertEquals(1, user.ledger.get(user.ledger.size() - 1).get("tag"));
        assertEquals(total, user.ledger.get(user.ledger.size() - 1).get("amount"));

        tap(done.findViewById(R.id.my_ticket));
        TicketOrderInfoAcitivity info = Host.next(done, TicketOrderInfoAcitivity.class);
        Host.waitFor("ticket detail", () -> info.findViewById(R.id.ticket_code) != null);
        tap(info.findViewById(R.id.refund));
        Host.waitFor("refund check", () -> text(ShadowDialog.getLatestDialog(), "确定") != null);
        tap(text(ShadowDialog.getLatestDialog(), "确定"));
        Host.waitFor("refunded", () -> shadowOf(info).peekNextStartedActivity() != null);
        long refund = total - Math.round(total * percentBefore(bus) / 100.0);
        assertEquals(10000 - total + refund, user.wallet);
        assertEquals(2, user.ledger.get(user.ledger.size() - 1).get("tag"));
        assertEquals(refund, user.ledger.get(user.ledger.size() - 1).get("amount"));
    }

    // ------------------------------------------------------------------ steps

    /** Prepares the host and signs in as a new user with riders of their own. */
    private void signIn(String mobile) {
        Host.prepare();
        Host.login(mobile);
        String base = "42058319900307" + mobile.substring(8);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (base.charAt(i) - '0') * weights[i];
        }
        idCard = base + "10X98765432".charAt(sum % 11);
        passport = "E" + mobile.substring(3);
    }

    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The refund poundage in percent for a bus, by the time left to its departure. */
    private static int percentBefore(BusQuery bus) {
        try {
            long left = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(bus.driverDate + " " + bus.driverTime).getTime()
                    - System.currentTimeMillis();
            return left >= 24 * 3600000L ? 5 : left >= 2 * 3600000L ? 10 : 20;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A tap, then the main looper runs: ButterKnife's click listeners take one click per frame,
     * so the next tap must come after it.
     */
    private static void tap(View view) {
        assertTrue("a tap on a view the screen does not show", view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a window's views out at a phone's size, as a frame would. */
    private static void frame(View root) {
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 1600);
        }
    }

    /** Hands the result `done` set back to `from`, which started it with `request`. */
    private static void result(Activity from, Intent request, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static TextView text(Dialog dialog, String text) {
        return dialog == null ? null : text(dialog.getWindow().getDecorView(), text);
    }

    private static TextView text(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectCells(View v, List<CheckableLayout> enabled) {
        if (v instanceof CheckableLayout) {
            if (v.isEnabled()) {
                enabled.add((CheckableLayout) v);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectCells(((ViewGroup) v).getChildAt(i), enabled);
            }
        }
    }

    /** Taps the item at index in a PickerUI's list. */
    private static void choose(View picker, int index) {
        ListView items = (ListView) ((ViewGroup) picker.findViewById(R.id.hidden_panel)).getChildAt(0);
        items.performItemClick(null, items.getHeaderViewsCount() + index, index);
    }

    private static MainActivity userCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(4);
        Host.waitFor("personal centre", () -> main.findViewById(R.id.user_center_my_ticket) != null);
        return main;
    }

    /** Fills the new-rider form (the type chosen in the picker by index) and saves it. */
    private static void fill(AddNewPassengerActivity add, String name, int type, String code) {
        ((EditText) add.findViewById(R.id.passenger_name_et)).setText(name);
        if (type != 0) {
            tap(add.findViewById(R.id.identity_type));
            assertFalse(add.findViewById(R.id.save_setting_info).isEnabled());
            choose(add.findViewById(R.id.picker_ui_view), type);
            assertTrue(add.findViewById(R.id.save_setting_info).isEnabled());
        }
        ((EditText) add.findViewById(R.id.certificate_number)).setText(code);
        tap(add.findViewById(R.id.save_setting_info));
    }

    /** Adds a rider through the new-rider screen that `from` has just asked for. */
    private static void addRider(Activity from, String name, int type, String code) {
        Intent request = shadowOf(from).peekNextStartedActivity();
        AddNewPassengerActivity add = Host.next(from, AddNewPassengerActivity.class);
        fill(add, name, type, code);
        Host.waitFor("rider saved", add::isFinishing);
        result(from, request, add);
    }

    /** SearchTicketResultActivity as "buy again" opens it for 宜昌 (today), moved on to tomorrow. */
    private static SearchTicketResultActivity searchTomorrow() {
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            dates.add(day(i));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchTicketResultActivity.class);
        intent.putExtra("title", "枝江汽车客运站-宜昌汽车客运中心站");
        intent.putExtra("stopNo", "YC0001");
        intent.putExtra("calendar", Calendar.getInstance());
        intent.putExtra("date", (Serializable) dates);
        SearchTicketResultActivity search = Robolectric.buildActivity(SearchTicketResultActivity.class, intent).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        Host.waitFor("today's buses", () -> !loading.isShowing());
        tap(search.findViewById(R.id.nextBtn));
        waitForBuses(search, day(1));
        return search;
    }

    private static List<BusQuery> waitForBuses(SearchTicketResultActivity search, String date) {
        Host.waitFor("buses of " + date, () -> !buses(search).isEmpty() && date.equals(buses(search).get(0).driverDate));
        return buses(search);
    }

    private static List<BusQuery> buses(SearchTicketResultActivity search) {
        ListView list = ((PullToRefreshListView)
                search.findViewById(R.id.listView)).getRefreshableView();
        Adapter adapter = list.getAdapter();
        List<BusQuery> buses = new ArrayList<>();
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
        list.performItemClick(null, 1 + index, 0);
        AddTicketOrderActivity form = Host.next(search, AddTicketOrderActivity.class);
        tap(form.findViewById(R.id.add_passenger_btn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.recycler_view);
        Host.waitFor("saved riders", () -> !sheet.findViewById(R.id.prograssBar).isShown()
                || rows.getAdapter().getItemCount() > 0);
        for (String[] rider : riders) {
            frame(sheet.getWindow().getDecorView());
            if (!Host.texts(rows).contains(rider[0])) {
                tap(sheet.findViewById(R.id.add_passenger_btn));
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
            boolean wanted = names.contains(((TextView) row.findViewById(R.id.passenger_name)).getText().toString());
            if (box.isChecked() != wanted) {
                tap(box);
            }
            ticked += box.isChecked() ? 1 : 0;
        }
        assertEquals(riders.length, ticked);
        tap(sheet.findViewById(R.id.ok_action));
        tap(form.findViewById(R.id.order_to_pay_btn));
        Host.waitFor("order placed", () -> shadowOf(form).peekNextStartedActivity() != null);
        return Host.next(form, MethodOfPaymentActivity.class);
    }

    /** A signed-in new user's order of tomorrow's first bus to 宜昌 for two riders, on the pay screen. */
    private MethodOfPaymentActivity booked(String mobile) {
        signIn(mobile);
        return order(searchTomorrow(), 0, new String[]{"张三", "0", idCard}, new String[]{"李四", "1", passport});
    }

    private static String orderNumber(MethodOfPaymentActivity pay) {
        return ((PayOrderInfo) pay.getIntent().getSerializableExtra("PAY_INFO")).getOrderNumber();
    }

    /** The bus of the pay screen's order, as the search listed it. */
    private static BusQuery busOf(MethodOfPaymentActivity pay) {
        PayOrderInfo info = (PayOrderInfo) pay.getIntent().getSerializableExtra("PAY_INFO");
        BusQuery bus = new BusQuery();
        String[] when = info.getDate().split(" ");
        bus.driverDate = when[0];
        bus.driverTime = when[1].substring(0, 5);
        bus.fullPrice = info.getTotalPrice() / info.getPassengers().size();
        return bus;
    }

    /** The payment gateway's notification that orderNumber was paid through channel paidType. */
    private static String gateway(String orderNumber, int paidType) throws Exception {
        URL url = new URL("https://api.example:8802/notify?orderNumber=" + orderNumber + "&paidType=" + paidType);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
