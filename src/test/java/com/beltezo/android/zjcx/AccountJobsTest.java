/*
 * Robolectric tests that drive the app's account and service screens end to end. Each test calls
 * Host.prepare, then opens screens by building an activity or launching MainActivity. It clicks
 * views and waits with Host.waitFor until a toast, a drawable or a list shows the server's reply.
 * Login state is read back from BusSharePre after each flow. Codes come from Host.sms, which
 * performs the send click it is given and returns the code that the tests then type in.
 */
package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.ui.activity.AboutUsActivity;
import com.beltezo.android.zjcx.ui.activity.ChangeBindMobileAcitivty2;
import com.beltezo.android.zjcx.ui.activity.ChangeBindMobileActivity;
import com.beltezo.android.zjcx.ui.activity.FeedBackActivity;
import com.beltezo.android.zjcx.ui.activity.FeedBackDetailActivity;
import com.beltezo.android.zjcx.ui.activity.LoginActivity;
import com.beltezo.android.zjcx.ui.activity.MainActivity;
import com.beltezo.android.zjcx.ui.activity.MyMessageActivity;
import com.beltezo.android.zjcx.ui.activity.WebViewActivity;
import com.beltezo.android.zjcx.ui.fregment.ServiceFragment;
import com.beltezo.android.zjcx.ui.fregment.UserFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The account jobs, from the launcher against the stand-in app server: SMS login, changing the
 * bound mobile, messages, feedback, the service tab's content, about us and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @After
    public void closeScreens() {
        // Runs after every test, whether it passes or fails, so screens left open by a failed
        // assertion are still closed before the next test starts.
        Host.closeScreens();
    }

    @Test
    public void loginBySmsCodeFromTheQrTab() {
        Host.prepare();
        ActivityController<MainActivity> main = Host.launch();
        // Tab indexes count from zero, so this clicks the third tab, which the test expects to
        // start LoginActivity.
        Host.click(main.get().mTabHost.getTabWidget().getChildTabViewAt(2));
        LoginActivity login = Host.next(main.get(), LoginActivity.class);

        Host.click(login, R.id.user_rig_agreement);
        // The agreement link must open the bundled asset page with the agreement string as its
        // title, before any login.
        assertPage(Host.next(login, WebViewActivity.class), "file:///android_asset/login.html",
                login.getString(R.string.user_register_agreement));

        Host.login(login, "13970000001");
        assertEquals("13970000001", BusSharePre.getUserMobile());
        // The stored user name masks the middle four digits, so 13970000001 becomes 139****0001.
        assertEquals("139****0001", BusSharePre.getUserName());
        assertFalse(BusSharePre.getUserId().isEmpty());
    }

    @Test
    public void loginCatchesAnEmptyCodeAndRefusesAWrongOne() {
        Host.prepare();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        setText(login, R.id.phoneNumber, "13970000002");
        // The code is captured from the send click itself, so it is known before the toast
        // confirms the sending.
        String code = Host.sms("13970000002", () -> Host.click(login, R.id.send_smsCode));
        Host.waitFor("the code's sending", () -> login.getString(R.string.iden_code_aleardy_sen).equals(ShadowToast.getTextOfLatestToast()));

        Host.click(login, R.id.sign_in_button);
        // With the code field empty, the refusal toast is read at once without waitFor, so this
        // check happens before any request is made.
        assertEquals(login.getString(R.string.smsCode), ShadowToast.getTextOfLatestToast());

        // Picks a code that always differs from the real one: "0000", or "1111" when the real code
        // is "0000".
        setText(login, R.id.smsCode, code.equals("0000") ? "1111" : "0000");
        Host.click(login, R.id.sign_in_button);
        Host.waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must keep the screen open and leave the user logged out.
        assertFalse(login.isFinishing());
        assertFalse(BusSharePre.isLogon());
    }

    @Test
    public void aTransportFailureReachesTheScreenOnTheMainThread() {
        Host.prepare();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        setText(login, R.id.phoneNumber, "13970000003");
        // No app server reachable: every request goes to a proxy port where nothing listens.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        try {
            Host.click(login, R.id.send_smsCode);
            String tip = login.getString(R.string.get_sms_code_erro_tips);
            Host.waitFor("failure tip", () -> tip.equals(ShadowToast.getTextOfLatestToast()));
            // After the failure, the send button must show the get_code text again.
            assertEquals(login.getString(R.string.get_code), Host.text(login, R.id.send_smsCode));
        } finally {
            // Cleared in finally so that a failed assertion cannot leave every later test in this
            // JVM sending requests to the dead port.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void changeTheBoundMobileInTwoStepsFromThePersonalCentre() {
        Host.prepare();
        ActivityController<MainActivity> main = Host.launch();
        // Switches MainActivity to tab index 4 and uses the fragment shown there, which must be a
        // UserFragment.
        UserFragment user = Host.tab(main.get(), 4, UserFragment.class);
        Host.click(user.getView(), R.id.user_center_header);
        LoginActivity login = Host.next(main.get(), LoginActivity.class);
        Host.login(login, "13970000004");
        // Kept so that, after the change, the test can prove that logging in with the new number
        // reaches this same account.
        String id = BusSharePre.getUserId();

        Host.click(user.getView(), R.id.user_center_change_mobile);
        ChangeBindMobileActivity step1 = Host.next(main.get(), ChangeBindMobileActivity.class);
        assertEquals("13970000004", Host.text(step1, R.id.bindNewMobile));
        // On this screen oldLoginPw takes the code sent to the current number.
        setText(step1, R.id.oldLoginPw, Host.sms("13970000004", () -> Host.click(step1, R.id.send_smsCode)));
        Host.click(step1, R.id.verifyAccount);
        // Step one finishing is the sign that it succeeded, and step two is then looked up as the
        // activity started from step1.
        Host.waitFor("step one", step1::isFinishing);

        ChangeBindMobileAcitivty2 step2 = Host.next(step1, ChangeBindMobileAcitivty2.class);
        setText(step2, R.id.oldLoginMobile, "13970000014");
        setText(step2, R.id.bindMobileCode, Host.sms("13970000014", () -> Host.click(step2, R.id.send_smsCode)));
        Host.click(step2, R.id.bindMobile);
        Host.waitFor("step two", step2::isFinishing);
        assertEquals("13970000014", BusSharePre.getUserMobile());

        // Logging in again with the new number must give back the id saved before. That shows the
        // number moved to the same account rather than creating a new one.
        Host.login("13970000014");
        assertEquals(id, BusSharePre.getUserId());
    }

    @Test
    public void changingTheMobileRefusesAWrongCodeAndANumberInUse() {
        Host.prepare();
        // 13970000015 is registered first, so step two can later try to bind a number that another
        // account already owns.
        Host.login("13970000015");
        Host.login("13970000005");
        ChangeBindMobileActivity step1 = Robolectric.buildActivity(ChangeBindMobileActivity.class).setup().get();
        String code = Host.sms("13970000005", () -> Host.click(step1, R.id.send_smsCode));
        setText(step1, R.id.oldLoginPw, code.equals("0000") ? "1111" : "0000");
        Host.click(step1, R.id.verifyAccount);
        Host.waitFor("wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step1.isFinishing());
        setText(step1, R.id.oldLoginPw, code);
        Host.click(step1, R.id.verifyAccount);
        Host.waitFor("step one", step1::isFinishing);

        ChangeBindMobileAcitivty2 step2 = Host.next(step1, ChangeBindMobileAcitivty2.class);
        setText(step2, R.id.oldLoginMobile, "13970000015");
        Host.click(step2, R.id.bindMobile);
        // With no code typed, the bind is refused before any request, so the toast is read at
        // once.
        assertEquals(step2.getString(R.string.phone_editText), ShadowToast.getTextOfLatestToast());
        setText(step2, R.id.bindMobileCode, Host.sms("13970000015", () -> Host.click(step2, R.id.send_smsCode)));
        Host.click(step2, R.id.bindMobile);
        Host.waitFor("number in use", () -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step2.isFinishing());
        assertEquals("13970000005", BusSharePre.getUserMobile());
    }

    @Test
    public void myMessagesPageNewestFirstAndClearTheUnreadCount() {
        Host.prepare();
        Host.login("13970000006");
        ActivityController<MainActivity> main = Host.launch();
        TextView meTab = (TextView) main.get().mTabHost.getTabWidget().getChildTabViewAt(4).findViewById(R.id.textview);
        // getCompoundDrawables returns left, top, right and bottom, so index 1 is the tab's top
        // icon. It must switch to the notice icon once unread messages are known.
        Host.waitFor("unread badge", () -> resId(meTab.getCompoundDrawables()[1]) == R.drawable.ic_tab_user_notice);
        int unread = BusSharePre.getNewMessageCount();
        // More than ten unread messages are needed so that the list has a second page to pull.
        assertTrue("more than a page: " + unread, unread > 10);

        UserFragment user = Host.tab(main.get(), 4, UserFragment.class);
        TextView entry = (TextView) user.getView().findViewById(R.id.user_center_my_message);
        assertEquals(R.drawable.ic_message_notice, resId(entry.getCompoundDrawables()[0]));
        Host.click(entry);
        MyMessageActivity messages = Host.next(main.get(), MyMessageActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) messages.findViewById(R.id.listView);
        ListView rows = list.getRefreshableView();
        Host.waitFor("first page", () -> Host.count(rows) == 10);
        // getHeaderViewsCount skips the list's header rows, so this reads the first message row,
        // which must be the newest message.
        assertTrue(Host.texts(rows.getChildAt(rows.getHeaderViewsCount())).startsWith("欢迎使用出行\n"));

        Host.pullUp(list);
        // Pulling up loads the rest, after which the row count must equal the unread count read
        // before the list was opened.
        Host.waitFor("second page", () -> Host.count(rows) == unread);
        assertEquals(0, BusSharePre.getNewMessageCount());
        messages.finish();
        main.pause().resume();
        assertEquals(R.drawable.ic_message, resId(entry.getCompoundDrawables()[0]));
    }

    @Test
    public void feedbackWithItsRecordAndReplyCountFromTheServiceTab() {
        Host.prepare();
        Host.login("13970000007");
        ActivityController<MainActivity> main = Host.launch();
        ServiceFragment service = Host.tab(main.get(), 3, ServiceFragment.class);
        TextView entry = (TextView) service.getView().findViewById(R.id.feedback);
        Host.click(entry);
        FeedBackActivity form = Host.next(main.get(), FeedBackActivity.class);
        Host.click(form, R.id.feedback_submit);
        // An empty feedback text is refused before sending, and the hint toast shows the refusal.
        assertEquals(form.getString(R.string.feedback_hint), ShadowToast.getTextOfLatestToast());
        setText(form, R.id.feedback_info, "3路车早上发车太晚，希望提前半小时");
        Host.click(form, R.id.feedback_submit);
        Host.waitFor("saved", form::isFinishing);

        main.pause().resume();
        // Back on the service tab, the feedback entry's top icon must change to ic_feedback10 once
        // the saved feedback has a reply.
        Host.waitFor("reply on the service tab", () -> resId(entry.getCompoundDrawables()[1]) == R.drawable.ic_feedback10);
        Host.click(entry);
        // The controller is kept, rather than the bare activity, because the form is paused and
        // resumed below to see the reply marked as seen.
        ActivityController<FeedBackActivity> again = Host.nextController(main.get(), FeedBackActivity.class);
        TextView record = (TextView) again.get().findViewById(R.id.right_btn);
        Host.waitFor("reply on the form", () -> resId(record.getCompoundDrawables()[1]) == R.drawable.ic_feedback_msg_has);
        Host.click(record);
        FeedBackDetailActivity detail = Host.next(again.get(), FeedBackDetailActivity.class);
        ListView list = (ListView) detail.findViewById(R.id.feedback_list);
        // Exactly one saved record is listed, and its text must hold both the feedback and a reply
        // tagged 客服.
        Host.waitFor("record", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("3路车早上发车太晚，希望提前半小时") && shown.contains("客服"));

        again.pause().resume();
        // After the detail page has been opened, resuming the form must switch the record icon to
        // ic_feedback_msg0.
        Host.waitFor("reply seen", () -> resId(record.getCompoundDrawables()[1]) == R.drawable.ic_feedback_msg0);
    }

    @Test
    public void serviceTabShowsTheServersNoticesTravelInfoLostItemsAndBanners() {
        Host.prepare();
        ActivityController<MainActivity> main = Host.launch();
        ServiceFragment service = Host.tab(main.get(), 3, ServiceFragment.class);
        View page = service.getView();
        ViewPager banners = (ViewPager) page.findViewById(R.id.bus_pager);
        Host.waitFor("content", () -> ((android.view.ViewGroup) page.findViewById(R.id.lost_view)).getChildCount() == 2
                && banners.getAdapter().getCount() == 2);
        assertTrue(Host.texts(page.findViewById(R.id.notice_view)).contains("城区公汽IC卡正式发行，刷卡乘车享九折优惠"));
        assertTrue(Host.texts(page.findViewById(R.id.travel_info_layout)).contains("宜昌东站至枝江班车加开两班"));
        assertTrue(Host.texts(page.findViewById(R.id.lost_view)).contains("1路公交拾到身份证一张，请失主到公交总站认领"));
        // the first lost item shows the one picture the server gives it, and no other
        GridView pictures = Host.findAll(page.findViewById(R.id.lost_view), GridView.class).get(0);
        assertEquals(1, pictures.getAdapter().getCount());
        assertEquals("https://img.example/zjcx/lost/1.jpg", pictures.getAdapter().getItem(0));

        View first = null;
        // The ViewPager's children need not follow page order. The banner is therefore found by
        // the URL stored under the banner_click_url tag, not by its index.
        for (int i = 0; i < banners.getChildCount(); i++) {
            if ("https://service.example/yiXing/banner/5-1.html".equals(banners.getChildAt(i).getTag(R.id.banner_click_url))) {
                first = banners.getChildAt(i);
            }
        }
        Host.click(first);
        assertPage(Host.next(main.get(), WebViewActivity.class), "https://service.example/yiXing/banner/5-1.html", "陶都出行");
    }

    @Test
    public void repliesThatComeAfterTheServiceTabWasLeftAreDroppedAndItLoadsAgainOnReturn() {
        Host.prepare();
        Host.login("13970000008");
        MainActivity main = Host.launch().get();
        // the app's two request threads wait until the tab is left
        CountDownLatch held = new CountDownLatch(1);
        // Each submitted task blocks on the latch. With both threads taken, the service tab's
        // requests queue behind these tasks.
        for (int i = 0; i < 2; i++) {
            Session.executorService.submit(() -> { held.await(); return null; });
        }
        main.mTabHost.getTabWidget().getChildTabViewAt(3).performClick();
        // Runs the pending tab switch right away, so the service fragment is attached and sends
        // its requests before the test leaves it.
        main.getSupportFragmentManager().executePendingTransactions();
        Host.tab(main, 4, UserFragment.class);
        // The latch opens only after the switch to tab index 4, so every held reply arrives while
        // the service tab is no longer shown.
        held.countDown();
        ThreadPoolExecutor requests = (ThreadPoolExecutor) Session.executorService;
        // An idle pool with an empty queue means every held request and its reply have finished.
        Host.waitFor("replies", () -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());

        View page = Host.tab(main, 3, ServiceFragment.class).getView();
        // On return, the tab must request again and show the notices, since the replies that
        // arrived earlier were dropped.
        Host.waitFor("notices", () -> Host.texts(page.findViewById(R.id.notice_view)).contains("城区公汽IC卡正式发行，刷卡乘车享九折优惠"));
    }

    @Test
    public void webPagesOpenFromTheServiceTabWithTheirUrlAndTitle() {
        Host.prepare();
        ActivityController<MainActivity> main = Host.launch();
        ServiceFragment service = Host.tab(main.get(), 3, ServiceFragment.class);
        Host.click(service.getView(), R.id.train);
        assertPage(Host.next(main.get(), WebViewActivity.class), "http://mobile.12306.cn/weixin/wxcore/init", "火车票");
        Host.click(service.getView(), R.id.see_all_travel);
        assertPage(Host.next(main.get(), WebViewActivity.class), "http://service.example:8080/yiXing/allInfoPage.html", "出行信息");
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensTheIntroduction() {
        Host.prepare();
        ActivityController<MainActivity> main = Host.launch();
        UserFragment user = Host.tab(main.get(), 4, UserFragment.class);
        Host.click(user.getView(), R.id.user_center_about_us);
        AboutUsActivity about = Host.next(main.get(), AboutUsActivity.class);
        assertEquals("出行 V1.0", Host.text(about, R.id.app_name));
        Host.click(about, R.id.function);
        assertPage(Host.next(about, WebViewActivity.class), "http://app.example:8080/yiXing/appDisc.html",
                about.getString(R.string.introduction));
    }

    // ---- steps the jobs share

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static int resId(Drawable drawable) {
        // A null drawable maps to 0, which matches no drawable id, so a wait for a missing icon
        // keeps waiting instead of throwing.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private static void assertPage(WebViewActivity page, String url, String title) {
        // The URL is read from the WebView's Robolectric shadow, which records the last URL passed
        // to it.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(title, Host.text(page, R.id.toolbar_title));
    }
}
