/*
 * Drives the passenger wallet screens under Robolectric, with Host serving the app's server calls
 * and holding the server's state. Each test covers one job: balance and ledger, WeChat and Alipay
 * recharge, withdrawal, pay password setup and lockout, coupon redemption and the card safety
 * screen. Every test calls Host.prepare first, and all but the card safety test log in with their
 * own phone number, so no test sees another's money. Money comes in through Host.fundWallet or a
 * recharge that Host.gateway confirms, and goes out through ticketPaidFromWallet, which books and
 * pays a ticket by API calls alone. The static helpers at the end open screens and read rows for
 * several tests.
 */
package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltezo.android.zjcx.biz.impl.MyWalletImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerPayPwdStatusCheckModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerPayPwdStatusCheckModel;
import com.beltezo.android.zjcx.netcar.NetCarWalletPayActivity;
import com.beltezo.android.zjcx.ui.activity.ChargeHistoryActivity;
import com.beltezo.android.zjcx.ui.activity.ChargePayActivity;
import com.beltezo.android.zjcx.ui.activity.ChargeWebviewActivity;
import com.beltezo.android.zjcx.ui.activity.CouponActivity;
import com.beltezo.android.zjcx.ui.activity.DCardSafetyStateActivity;
import com.beltezo.android.zjcx.ui.activity.MyWalletActivity;
import com.beltezo.android.zjcx.ui.activity.SettingPayPasswordActivity;
import com.beltezo.android.zjcx.ui.activity.SettingPayPasswordStep1Activity;
import com.beltezo.android.zjcx.ui.activity.SettingPayPasswordStep2Activity;
import com.beltezo.android.zjcx.ui.activity.WalletDetailActivity;
import com.beltezo.android.zjcx.ui.activity.WithDrawCashActivity;
import com.beltezo.android.zjcx.ui.view.MyListView;
import com.beltezo.android.zjcx.wxapi.WXPayEntryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The wallet jobs: balance and ledger, recharge, withdraw, pay password, coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /** Bus stations of the ticket server: 城东-董市 costs 5 yuan, 城东-松滋 15. */
    private static final String DONGSHI = "ZJ0003";
    private static final String SONGZI = "SZ0001";

    /**
     * Runs after every test: closes what it opened and puts the WeChat and Alipay answers back to
     * unpaid. Tests that want a paid recharge set the answer themselves, and
     * rechargeThroughWeChatEndsUnpaidAndLeavesTheBalance relies on the unpaid default.
     */
    @After
    public void unpaidAgain() {
        Host.closeScreens();
        WXAPIFactory.payErrCode = -2;
        PayTask.resultStatus = "6001";
    }

    @Test
    public void walletShowsBalanceRecentLedgerAndPagedDetails() {
        Host.prepare();
        Host.login("13909000001");
        // A paid recharge of 100 yuan, then eleven tickets of 5 yuan and the newest of 15.
        Host.fundWallet("100");
        // Spends 11 × 5 + 15 = 70 of the 100, which leaves the 30.00 checked below and makes 12
        // spending rows, enough to need a second page.
        for (int i = 1; i <= 11; i++) {
            ticketPaidFromWallet(DONGSHI);
        }
        ticketPaidFromWallet(SONGZI);

        MyWalletActivity wallet = openWallet();
        assertEquals("30.00", Host.text(wallet, R.id.myMoney));
        LinearLayout recent = wallet.findViewById(R.id.showDealLayout);
        // The recent ledger shows only five rows, although 13 exist (12 tickets and 1 recharge).
        assertEquals(5, recent.getChildCount());
        String newest = Host.texts(recent.getChildAt(0));
        // Host.texts joins a row's texts with newlines, so the name comes first and the signed
        // amount last, which is the order firstRow relies on.
        assertTrue(newest, newest.startsWith("购票 城东-松滋\n") && newest.endsWith("\n-15.00\n"));

        wallet.findViewById(R.id.right_button).performClick();
        WalletDetailActivity detail = Host.next(wallet, WalletDetailActivity.class);
        PullToRefreshListView spent = detail.findViewById(R.id.consumerDtailListView);
        PullToRefreshListView charged = detail.findViewById(R.id.chargeWithdrawListView);
        // The spending list shows 10 of its 12 rows at first. The recharge list holds only the
        // fundWallet top-up, which is shown as a WeChat recharge.
        Host.waitFor("first page of spending", () -> Host.count(spent) == 10);
        Host.waitFor("recharges", () -> Host.count(charged) == 1);
        assertTrue(Host.texts(charged), Host.texts(charged).contains("微信充值"));

        // Pulling up loads the last 2 rows (10 + 2 = 12). A further pull finds nothing and gives
        // the no_more toast.
        Host.pullUp(spent);
        Host.waitFor("second page of spending", () -> Host.count(spent) == 12);
        Host.pullUp(spent);
        assertEquals(detail.getString(R.string.no_more), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeThroughWeChatEndsUnpaidAndLeavesTheBalance() {
        Host.prepare();
        Host.login("13909000002");
        // Position 3 on the amount grid is the 50 yuan choice, as the total_amount check below
        // shows.
        ChargePayActivity pay = recharge(3);
        // WeChat's default answer is unpaid, so the pay result screen shows the cancel tip and
        // finishes at once.
        WXPayEntryActivity answer = Host.next(pay, WXPayEntryActivity.class);
        assertEquals(answer.getString(R.string.cancle_order_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());

        // The server still takes a payment of 50 yuan for the order: it is unpaid.
        String info = Host.api("AlipayUnifiedOrder", "orderNumber", rechargeOrder()).getString("alipayUnifiedorderResponseData");
        assertTrue(info, info.contains("&total_amount=50.0&"));
        MyWalletActivity wallet = openWallet();
        // An unpaid order credits nothing, so the balance stays 0.00 and the recent ledger stays
        // empty.
        assertEquals("0.00", Host.text(wallet, R.id.myMoney));
        assertEquals(0, ((LinearLayout) wallet.findViewById(R.id.showDealLayout)).getChildCount());
    }

    @Test
    public void paidRechargeShowsInTheWalletAndATicketPaymentTakesFromIt() throws Exception {
        Host.prepare();
        Host.login("13909000003");
        // 9000 is Alipay's success status. The @After method resets it to the unpaid value.
        PayTask.resultStatus = "9000";
        // The charge page (charge.html on the charge host) calls the page's bridge HFXingJS.pay.
        ChargeWebviewActivity web = Robolectric.buildActivity(ChargeWebviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargeWebviewActivity.class)).setup().get();
        assertEquals("https://charge-host.example/charge/charge.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The bridge is the object the activity registered under the name HFXingJS, so the charge
        // page's script call can be made directly here.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("HFXingJS");
        Method pay = bridge.getClass().getMethod("pay", String.class, String.class);
        // getMethod finds the public pay method, but reflection still needs setAccessible when the
        // bridge's class is not public.
        pay.setAccessible(true);
        // Asks the bridge for 50 yuan through Alipay, as the page would. The activity finishes
        // once Alipay answers.
        pay.invoke(bridge, "50", "ali");
        Host.waitFor("Alipay's answer", web::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("no money before the gateway says so", 0, Host.api("PassengerMyWallet").getDoubleValue("walletAmount"), 0);
        // The credit comes only from this gateway call for the logged order; the client's success
        // toast alone left the balance at 0.
        assertEquals("SUCCESS", Host.gateway(rechargeOrder(), 2));
        // The paid order can't be paid again: the paying spinner goes and the failure shows.
        ChargePayActivity again = Host.opened(Robolectric.buildActivity(ChargePayActivity.class)).setup().get();
        // Calls the presenter directly with the order that was already paid, so no UI step is
        // involved.
        again.presenter.aliPay(rechargeOrder());
        Host.waitFor("refusal", () -> again.getString(R.string.network_failed).equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the paying spinner, and it must be dismissed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        MyWalletActivity wallet = openWallet();
        assertEquals("50.00", Host.text(wallet, R.id.myMoney));
        // A row splits into name, date and amount, so index 0 is the name and index 2 the amount.
        assertEquals("支付宝充值", firstRow(wallet)[0]);
        assertEquals("+50.00", firstRow(wallet)[2]);

        ticketPaidFromWallet(SONGZI);
        wallet = openWallet();
        // 50 − 15 = 35, and the recent ledger now holds the recharge and the ticket.
        assertEquals("35.00", Host.text(wallet, R.id.myMoney));
        assertEquals("购票 城东-松滋", firstRow(wallet)[0]);
        assertEquals("-15.00", firstRow(wallet)[2]);
        assertEquals(2, ((LinearLayout) wallet.findViewById(R.id.showDealLayout)).getChildCount());
    }

    @Test
    public void withdrawSendsBackWhatIsLeftOfAPaidRecharge() throws Exception {
        Host.prepare();
        Host.login("13909000004");
        MyWalletActivity wallet = openWallet();
        // Refund is clicked only after the wallet's orderNumber field has been filled by its
        // transfer check.
        Host.waitFor("transfer check", () -> Host.field(wallet, "orderNumber") != null);
        wallet.findViewById(R.id.refund).performClick();
        // With no recharge to refund, refund opens a dialog with draw_no_cash_tips and not the
        // withdrawal screen.
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(wallet.getString(R.string.draw_no_cash_tips)));

        // 0 is WeChat's success code, so the recharge below counts as paid on the client side.
        WXAPIFactory.payErrCode = 0;
        Host.next(recharge(3), WXPayEntryActivity.class);
        // The gateway call credits the 50 yuan recharge. Then a 15 yuan ticket is paid from it.
        assertEquals("SUCCESS", Host.gateway(rechargeOrder(), 4));
        ticketPaidFromWallet(SONGZI);

        MyWalletActivity again = openWallet();
        Host.waitFor("transfer check", () -> Host.field(again, "orderNumber") != null);
        again.findViewById(R.id.refund).performClick();
        WithDrawCashActivity draw = Host.next(again, WithDrawCashActivity.class);
        MyListView orders = draw.findViewById(R.id.layout_draw_detail_lv);
        Host.waitFor("refundable recharges", () -> orders.getAdapter() != null);
        // The single paid recharge is the only refundable order.
        assertEquals(1, orders.getAdapter().getCount());
        View row = orders.getAdapter().getView(0, null, orders);
        // 50 paid, 15 spent since: 35 can go back to WeChat.
        assertEquals("35.0", Host.text(row, R.id.withdraw_money));
        // Selects the recharge row before btn_cash_now. The success layout shows once the server
        // accepts.
        orders.performItemClick(row, 0, 0);
        draw.findViewById(R.id.btn_cash_now).performClick();
        Host.waitFor("withdrawal", () -> draw.findViewById(R.id.ll_success_bg).getVisibility() == View.VISIBLE);

        MyWalletActivity after = openWallet();
        // All 35 left the balance and now show as pending withdrawal.
        assertEquals("0.00", Host.text(after, R.id.myMoney));
        assertEquals("提现中：35.00元", Host.text(after, R.id.withdrawing_text));
        // 充值记录 (nothing in the app starts it) lists recharges and withdrawals.
        ChargeHistoryActivity history = Robolectric.buildActivity(ChargeHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargeHistoryActivity.class)).setup().get();
        PullToRefreshListView list = history.findViewById(R.id.chargeHisListView);
        Host.waitFor("history", () -> Host.count(list) == 2);
        // (?s) lets . cross lines. The newest entry, the withdrawal of −35.00, comes before the
        // WeChat recharge of +50.00.
        assertTrue(Host.texts(list), Host.texts(list).matches("(?s)提现\n.*-35\\.00\n微信充值\n.*\\+50\\.00\n"));
    }

    @Test
    public void payPasswordIsSetThroughTheSmsCodeAndTwoMatchingEntries() {
        Host.prepare();
        String mobile = "13909000005";
        Host.login(mobile);
        // MyRouteDetailActivity opens it with a plain intent when PassengerPayPwdStatusCheck says 0.
        SettingPayPasswordActivity check = Robolectric.buildActivity(SettingPayPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingPayPasswordActivity.class)).setup().get();
        EditText phone = check.findViewById(R.id.phone_number_et);
        EditText code = check.findViewById(R.id.phone_verify_et);
        phone.setText(mobile);
        check.findViewById(R.id.send_verify_code_btn).performClick();
        Host.waitFor("SMS code", () -> check.getString(R.string.iden_code_aleardy_sen).equals(ShadowToast.getTextOfLatestToast()));
        // Host.smsCode returns the code the server sent to this number, so the test can type it
        // in.
        String sent = Host.smsCode(mobile);

        // Adds 1 and wraps at 10000 so the code is always wrong but still four digits: "0417"
        // gives "0418" and "9999" gives "0000".
        code.setText(String.format("%04d", (Integer.parseInt(sent) + 1) % 10000));
        check.findViewById(R.id.verifyAccountBtn).performClick();
        Host.waitFor("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Uses the correct code with a number that is not the account's, which must be refused as
        // well.
        phone.setText("13800000000");
        code.setText(sent);
        check.findViewById(R.id.verifyAccountBtn).performClick();
        Host.waitFor("other number refused", () -> "请输入本账号绑定的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText(mobile);
        check.findViewById(R.id.verifyAccountBtn).performClick();
        // The check screen finishes only when the code and the number both match.
        Host.waitFor("code checked", check::isFinishing);

        SettingPayPasswordStep1Activity step1 = Host.next(check, SettingPayPasswordStep1Activity.class);
        ((EditText) step1.findViewById(R.id.pwd_et)).setText("123456");
        // Six digits enable the next step.
        assertTrue(step1.findViewById(R.id.next_step_btn).isEnabled());
        step1.findViewById(R.id.next_step_btn).performClick();
        SettingPayPasswordStep2Activity step2 = Host.next(step1, SettingPayPasswordStep2Activity.class);
        EditText again = step2.findViewById(R.id.pwd_et);
        again.setText("654321");
        // A second entry that differs gives a toast, clears the field and leaves submit disabled.
        assertEquals("两次密码内容不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", again.getText().toString());
        assertFalse(step2.findViewById(R.id.submit_btn).isEnabled());
        again.setText("123456");
        step2.findViewById(R.id.submit_btn).performClick();
        Host.waitFor("password set", step2::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        Host.api("PassengerPayPwd", "walletPwd", "123456");

        // An array lets the anonymous listener write the answer back. It starts at −1 so the wait
        // can only pass on a real answer of 1.
        int[] status = {-1};
        PostPassengerPayPwdStatusCheckModel model = new PostPassengerPayPwdStatusCheckModel();
        // The model is signed before it is posted, as the app's own requests are.
        model.sign();
        new MyWalletImpl().checkPayPassword(model, new OnPostListener<JsonPassengerPayPwdStatusCheckModel>() {
            @Override
            public void onSuccess(JsonPassengerPayPwdStatusCheckModel m) {
                status[0] = m.results.payPwdStatus;
            }

            @Override
            public void onFailue(String error) {
            }
        });
        Host.waitFor("pay password status", () -> status[0] == 1);
    }

    @Test
    public void walletPayChecksThePayPasswordAndLocksAfterFiveWrongOnes() {
        Host.prepare();
        Host.login("13909000006");
        Host.setPayPassword("135790");
        // MyRouteDetailActivity.checkWallet opens it so.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetCarWalletPayActivity.class);
        intent.putExtra("price", 12.5);
        intent.putExtra("matchingId", "M1");
        intent.putExtra("driverName", "张师傅");
        NetCarWalletPayActivity pay = Robolectric.buildActivity(NetCarWalletPayActivity.class, intent).setup().get();
        // Wallet pay opens the dialog with the password field used below.
        pay.findViewById(R.id.wallet_pay_btn).performClick();
        EditText pwd = ShadowDialog.getLatestDialog().findViewById(R.id.input_password_et);
        // Five wrong entries count the remaining tries down from 4 to 0, and the fifth locks the
        // password.
        for (int left = 4; left >= 0; left--) {
            String expected = left > 0 ? "支付密码错误，还可以输入" + left + "次" : "支付密码错误次数过多，请重新设置支付密码";
            // The field is cleared first so each entry goes from empty to six digits, as typing
            // would.
            pwd.setText("");
            pwd.setText("111111");
            Host.waitFor(expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
        // The toast is reset so the wait below can pass only on a toast caused by the correct
        // password.
        ShadowToast.reset();
        pwd.setText("");
        pwd.setText("135790");
        // After the lock, even the right password gets the lock message.
        Host.waitFor("locked", () -> "支付密码错误次数过多，请重新设置支付密码".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void couponCodeIsExchangedOnceAndAWrongCodeRefused() {
        Host.prepare();
        Host.login("13909000007");
        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        EditText code = coupon.findViewById(R.id.vouche_code);
        // Each pair is an input and its expected toast, tried in order. The lower-case repeat must
        // count as the code already redeemed.
        String[][] tries = {{"", coupon.getString(R.string.coupon_code_empty)}, {"NOSUCH01", "兑换码无效"},
                {"ZJCX2018", "兑换成功"}, {"zjcx2018", "该优惠券已领取"}};
        for (String[] t : tries) {
            code.setText(t[0]);
            coupon.findViewById(R.id.commit_btn).performClick();
            Host.waitFor(t[1], () -> t[1].equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void cardSafetyScreenOpens() {
        Host.prepare();
        DCardSafetyStateActivity safety = Robolectric.buildActivity(DCardSafetyStateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DCardSafetyStateActivity.class)).setup().get();
        // The screen needs no login; it only has to show dcard_safe_info.
        assertTrue(Host.texts(safety.getWindow().getDecorView()).contains(safety.getString(R.string.dcard_safe_info)));
    }

    /** Picks the amount at position on the recharge screen, WeChat as chosen, and pays. */
    static ChargePayActivity recharge(int position) {
        ChargePayActivity pay = Robolectric.buildActivity(ChargePayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargePayActivity.class)).setup().get();
        GridView amounts = pay.findViewById(R.id.charge_amount_gridview);
        // Clicks the grid cell at position, passing the position as the id too.
        amounts.performItemClick(amounts.getAdapter().getView(position, null, amounts), position, position);
        pay.findViewById(R.id.payBtn).performClick();
        // Returns once the pay screen has started another activity; callers expect
        // WXPayEntryActivity next.
        Host.waitFor("WeChat's answer", () -> shadowOf(pay).peekNextStartedActivity() != null);
        return pay;
    }

    /** Tomorrow's first bus from 城东 to stopNo, booked for one rider and paid from the wallet. */
    static void ticketPaidFromWallet(String stopNo) {
        // 86400000 ms is 24 hours, so this gives tomorrow's date. Locale.US keeps the digits
        // ASCII.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 86400000L));
        // ZJ0002 is the origin station, and the first bus in the answer is booked.
        String bus = Host.api("PassengerBusQuery", "rideDate", tomorrow, "stationNo", "ZJ0002", "stopNo", stopNo)
                .getJSONArray("busList").getJSONObject(0).getString("schemNo");
        JSONObject rider = new JSONObject();
        rider.put("name", "张三");
        rider.put("idType", 2);
        // Derived from the mobile, so each account has its own rider: 13909000001 gives
        // "E09000001".
        rider.put("idCode", "E" + BusSharePre.getUserMobile().substring(3));
        String order = Host.api("PassengerBusOrderGenerate", "schemNo", bus, "contactPhone", BusSharePre.getUserMobile(),
                "passengers", new JSONArray(Collections.singletonList(rider))).getString("orderNumber");
        // Pays the generated order from the wallet balance.
        Host.api("PassengerMyWalletPay", "orderNumber", order);
    }

    /** The signed-in user's newest recharge order, as the server logged it. */
    static String rechargeOrder() {
        // Captures the order number from the newest server log line that names this user's id.
        return Host.lastLogged("recharge (\\S+) of " + BusSharePre.getUserId() + ":");
    }

    /** The newest row of the wallet's recent ledger: name, date, amount. */
    static String[] firstRow(MyWalletActivity wallet) {
        // Splits the newest row's joined texts into name, date and amount.
        return Host.texts(((LinearLayout) wallet.findViewById(R.id.showDealLayout)).getChildAt(0)).split("\n");
    }

    static MyWalletActivity openWallet() {
        // UserFragment starts the wallet with a plain intent.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class)).setup().get();
        // The withdrawing text is filled only once the wallet data has arrived, so an empty text
        // means the screen is not loaded yet.
        Host.waitFor("wallet", () -> Host.text(wallet, R.id.withdrawing_text).length() > 0);
        return wallet;
    }
}
