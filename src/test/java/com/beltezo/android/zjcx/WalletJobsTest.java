package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.beltezo.android.zjcx.ui.activity.MyWalletActivity;
import com.beltezo.android.zjcx.ui.activity.WalletDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/**
 * The wallet jobs (issue 9): balance and ledger, recharge, withdraw, pay password, coupons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WalletJobsTest {

    /**
     * Phone numbers of this run: the SMS log outlives runs, and Host.login would read an old code
     * for a number used before.
     */
    private static final String RUN = String.format("1399%05d", System.currentTimeMillis() / 1000 % 100000);

    @After
    public void unpaidAgain() {
        WXAPIFactory.payErrCode = -2;
        PayTask.resultStatus = "6001";
    }

    @Test
    public void walletShowsBalanceRecentLedgerAndPagedDetails() {
        Host.prepare();
        Store.User user = login("01");
        // What a paid recharge and twelve ticket payments leave on the server.
        user.wallet = 5000 - 12 * 100;
        Store.get().ledger(user, "微信充值", 5000, 0);
        for (int i = 1; i <= 12; i++) {
            Store.get().ledger(user, "车票" + i, -100, 1);
        }

        MyWalletActivity wallet = openWallet();
        assertEquals("38.00", text(wallet, R.id.myMoney));
        LinearLayout recent = wallet.findViewById(R.id.showDealLayout);
        assertEquals(5, recent.getChildCount());
        String newest = Host.texts(recent.getChildAt(0));
        assertTrue(newest, newest.startsWith("车票12\n") && newest.endsWith("\n-1.00\n"));

        wallet.findViewById(R.id.right_button).performClick();
        WalletDetailActivity detail = Host.next(wallet, WalletDetailActivity.class);
        PullToRefreshListView spent = detail.findViewById(R.id.consumerDtailListView);
        PullToRefreshListView charged = detail.findViewById(R.id.chargeWithdrawListView);
        Host.waitFor("first page of spending", () -> rows(spent) == 10);
        Host.waitFor("recharges", () -> rows(charged) == 1);
        assertTrue(Host.texts(charged), Host.texts(charged).contains("微信充值"));

        pullUp(spent);
        Host.waitFor("second page of spending", () -> rows(spent) == 12);
        pullUp(spent);
        assertEquals(detail.getString(R.string.no_more), ShadowToast.getTextOfLatestToast());
    }

    static Store.User login(String n) {
        Host.login(RUN + n);
        return Store.get().userByMobile(RUN + n);
    }

    static MyWalletActivity openWallet() {
        // UserFragment starts the wallet with a plain intent.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class)).setup().get();
        Host.waitFor("wallet", () -> text(wallet, R.id.withdrawing_text).length() > 0);
        return wallet;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int rows(PullToRefreshListView list) {
        ListAdapter a = list.getRefreshableView().getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a == null ? 0 : a.getCount();
    }

    /** The user drags the list up past its end and lets go. */
    static void pullUp(PullToRefreshListView list) {
        list.getRefreshableView().setSelection(rows(list));
        Host.waitFor("list laid out", () -> true);
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        float[] moves = {y, y - 40, y - 80, y - 600, y - 800};
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (float m : moves) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, MotionEvent.ACTION_MOVE, x, m, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - 800, 0));
    }
}
