package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The account jobs, from the launcher against the stand-in app server: SMS login, changing the
 * bound mobile, messages, feedback, the service tab's content, about us and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void loginBySmsCodeFromTheQrTab() {
        ActivityController<MainActivity> main = launch();
        click(((TabWidget) main.get().findViewById(android.R.id.tabs)).getChildTabViewAt(2));
        LoginActivity login = next(main.get(), LoginActivity.class).get();

        click(login, R.id.user_rig_agreement);
        assertPage(next(login, WebViewActivity.class).get(), "file:///android_asset/login.html",
                login.getString(R.string.user_register_agreement));

        signIn(login, "13970000001");
        Host.waitFor("login", login::isFinishing);
        assertEquals("13970000001", BusSharePre.getUserMobile());
        assertEquals("139****0001", BusSharePre.getUserName());
        assertFalse(BusSharePre.getUserId().isEmpty());
    }

    @Test
    public void loginCatchesAnEmptyCodeAndRefusesAWrongOne() {
        Host.prepare();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        setText(login, R.id.phoneNumber, "13970000002");
        String code = sms("13970000002", () -> click(login, R.id.send_smsCode));

        click(login, R.id.sign_in_button);
        assertEquals(login.getString(R.string.smsCode), ShadowToast.getTextOfLatestToast());

        setText(login, R.id.smsCode, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.sign_in_button);
        Host.waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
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
            click(login, R.id.send_smsCode);
            String tip = login.getString(R.string.get_sms_code_erro_tips);
            Host.waitFor("failure tip", () -> tip.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(login.getString(R.string.get_code), ((TextView) login.findViewById(R.id.send_smsCode)).getText().toString());
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void changeTheBoundMobileInTwoStepsFromThePersonalCentre() {
        ActivityController<MainActivity> main = launch();
        UserFragment user = tab(main.get(), 4, UserFragment.class);
        click(user.getView(), R.id.user_center_header);
        LoginActivity login = next(main.get(), LoginActivity.class).get();
        signIn(login, "13970000004");
        Host.waitFor("login", login::isFinishing);
        String id = BusSharePre.getUserId();

        click(user.getView(), R.id.user_center_change_mobile);
        ChangeBindMobileActivity step1 = next(main.get(), ChangeBindMobileActivity.class).get();
        assertEquals("13970000004", ((TextView) step1.findViewById(R.id.bindNewMobile)).getText().toString());
        setText(step1, R.id.oldLoginPw, sms("13970000004", () -> click(step1, R.id.send_smsCode)));
        click(step1, R.id.verifyAccount);
        Host.waitFor("step one", step1::isFinishing);

        ChangeBindMobileAcitivty2 step2 = next(step1, ChangeBindMobileAcitivty2.class).get();
        setText(step2, R.id.oldLoginMobile, "13970000014");
        setText(step2, R.id.bindMobileCode, sms("13970000014", () -> click(step2, R.id.send_smsCode)));
        click(step2, R.id.bindMobile);
        Host.waitFor("step two", step2::isFinishing);
        assertEquals("13970000014", BusSharePre.getUserMobile());

        login("13970000014");
        assertEquals(id, BusSharePre.getUserId());
    }

    @Test
    public void changingTheMobileRefusesAWrongCodeAndANumberInUse() {
        Host.prepare();
        login("13970000015");
        login("13970000005");
        ChangeBindMobileActivity step1 = Robolectric.buildActivity(ChangeBindMobileActivity.class).setup().get();
        String code = sms("13970000005", () -> click(step1, R.id.send_smsCode));
        setText(step1, R.id.oldLoginPw, code.equals("0000") ? "1111" : "0000");
        click(step1, R.id.verifyAccount);
        Host.waitFor("wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step1.isFinishing());
        setText(step1, R.id.oldLoginPw, code);
        click(step1, R.id.verifyAccount);
        Host.waitFor("step one", step1::isFinishing);

        ChangeBindMobileAcitivty2 step2 = next(step1, ChangeBindMobileAcitivty2.class).get();
        setText(step2, R.id.oldLoginMobile, "13970000015");
        click(step2, R.id.bindMobile);
        assertEquals(step2.getString(R.string.phone_editText), ShadowToast.getTextOfLatestToast());
        setText(step2, R.id.bindMobileCode, sms("13970000015", () -> click(step2, R.id.send_smsCode)));
        click(step2, R.id.bindMobile);
        Host.waitFor("number in use", () -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step2.isFinishing());
        assertEquals("13970000005", BusSharePre.getUserMobile());
    }

    @Test
    public void myMessagesPageNewestFirstAndClearTheUnreadCount() {
        Host.prepare();
        login("13970000006");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView meTab = (TextView) ((TabWidget) main.get().findViewById(android.R.id.tabs)).getChildTabViewAt(4)
                .findViewById(R.id.textview);
        Host.waitFor("unread badge", () -> resId(meTab.getCompoundDrawables()[1]) == R.drawable.ic_tab_user_notice);
        int unread = BusSharePre.getNewMessageCount();
        assertTrue("more than a page: " + unread, unread > 10);

        UserFragment user = tab(main.get(), 4, UserFragment.class);
        TextView entry = (TextView) user.getView().findViewById(R.id.user_center_my_message);
        assertEquals(R.drawable.ic_message_notice, resId(entry.getCompoundDrawables()[0]));
        click(entry);
        MyMessageActivity messages = next(main.get(), MyMessageActivity.class).get();
        PullToRefreshListView list = (PullToRefreshListView) messages.findViewById(R.id.listView);
        ListView rows = list.getRefreshableView();
        Host.waitFor("first page", () -> shown(rows) == 10);
        assertTrue(Host.texts(rows.getChildAt(rows.getHeaderViewsCount())).startsWith("欢迎使用出行\n"));

        pullUp(list);
        Host.waitFor("second page", () -> shown(rows) == unread);
        assertEquals(0, BusSharePre.getNewMessageCount());
        messages.finish();
        main.pause().resume();
        assertEquals(R.drawable.ic_message, resId(entry.getCompoundDrawables()[0]));
    }

    @Test
    public void feedbackWithItsRecordAndReplyCountFromTheServiceTab() {
        Host.prepare();
        login("13970000007");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ServiceFragment service = tab(main.get(), 3, ServiceFragment.class);
        TextView entry = (TextView) service.getView().findViewById(R.id.feedback);
        click(entry);
        FeedBackActivity form = next(main.get(), FeedBackActivity.class).get();
        click(form, R.id.feedback_submit);
        assertEquals(form.getString(R.string.feedback_hint), ShadowToast.getTextOfLatestToast());
        setText(form, R.id.feedback_info, "3路车早上发车太晚，希望提前半小时");
        click(form, R.id.feedback_submit);
        Host.waitFor("saved", form::isFinishing);

        main.pause().resume();
        Host.waitFor("reply on the service tab", () -> resId(entry.getCompoundDrawables()[1]) == R.drawable.ic_feedback10);
        click(entry);
        ActivityController<FeedBackActivity> again = next(main.get(), FeedBackActivity.class);
        TextView record = (TextView) again.get().findViewById(R.id.right_btn);
        Host.waitFor("reply on the form", () -> resId(record.getCompoundDrawables()[1]) == R.drawable.ic_feedback_msg_has);
        click(record);
        FeedBackDetailActivity detail = next(again.get(), FeedBackDetailActivity.class).get();
        ListView list = (ListView) detail.findViewById(R.id.feedback_list);
        Host.waitFor("record", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("3路车早上发车太晚，希望提前半小时") && shown.contains("客服"));

        again.pause().resume();
        Host.waitFor("reply seen", () -> resId(record.getCompoundDrawables()[1]) == R.drawable.ic_feedback_msg0);
    }

    @Test
    public void serviceTabShowsTheServersNoticesTravelInfoLostItemsAndBanners() {
        ActivityController<MainActivity> main = launch();
        ServiceFragment service = tab(main.get(), 3, ServiceFragment.class);
        View page = service.getView();
        ViewPager banners = (ViewPager) page.findViewById(R.id.bus_pager);
        Host.waitFor("content", () -> ((android.view.ViewGroup) page.findViewById(R.id.lost_view)).getChildCount() == 2
                && banners.getAdapter().getCount() == 2);
        assertTrue(Host.texts(page.findViewById(R.id.notice_view)).contains("城区公汽IC卡正式发行，刷卡乘车享九折优惠"));
        assertTrue(Host.texts(page.findViewById(R.id.travel_info_layout)).contains("宜昌东站至枝江班车加开两班"));
        assertTrue(Host.texts(page.findViewById(R.id.lost_view)).contains("1路公交拾到身份证一张，请失主到公交总站认领"));

        View first = null;
        for (int i = 0; i < banners.getChildCount(); i++) {
            if ("https://service.example/yiXing/banner/5-1.html".equals(banners.getChildAt(i).getTag(R.id.banner_click_url))) {
                first = banners.getChildAt(i);
            }
        }
        click(first);
        assertPage(next(main.get(), WebViewActivity.class).get(), "https://service.example/yiXing/banner/5-1.html", "陶都出行");
    }

    @Test
    public void webPagesOpenFromTheServiceTabWithTheirUrlAndTitle() {
        ActivityController<MainActivity> main = launch();
        ServiceFragment service = tab(main.get(), 3, ServiceFragment.class);
        click(service.getView(), R.id.train);
        assertPage(next(main.get(), WebViewActivity.class).get(), "http://mobile.12306.cn/weixin/wxcore/init", "火车票");
        click(service.getView(), R.id.see_all_travel);
        assertPage(next(main.get(), WebViewActivity.class).get(), "http://service.example:8080/yiXing/allInfoPage.html", "出行信息");
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensTheIntroduction() {
        ActivityController<MainActivity> main = launch();
        UserFragment user = tab(main.get(), 4, UserFragment.class);
        click(user.getView(), R.id.user_center_about_us);
        AboutUsActivity about = next(main.get(), AboutUsActivity.class).get();
        assertEquals("出行 V1.0", ((TextView) about.findViewById(R.id.app_name)).getText().toString());
        click(about, R.id.function);
        assertPage(next(about, WebViewActivity.class).get(), "http://app.example:8080/yiXing/appDisc.html",
                about.getString(R.string.introduction));
    }

    // ---- steps the jobs share

    private static ActivityController<MainActivity> launch() {
        Host.prepare();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Like Host.next, but keeps the controller so a test can pause and resume the screen. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Taps tab index of the main screen and waits for its fragment. */
    private static <F extends Fragment> F tab(MainActivity main, int index, Class<F> type) {
        click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index));
        AtomicReference<F> found = new AtomicReference<>();
        Host.waitFor("tab " + index, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed() && f.getView() != null) {
                    found.set(type.cast(f));
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** Signs in through the login screen (Host.login may read a code an earlier run sent). */
    private static void login(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, mobile);
        Host.waitFor("login", login::isFinishing);
    }

    private static void signIn(LoginActivity login, String mobile) {
        setText(login, R.id.phoneNumber, mobile);
        setText(login, R.id.smsCode, sms(mobile, () -> click(login, R.id.send_smsCode)));
        click(login, R.id.sign_in_button);
    }

    /** A tap, then the main looper runs (ButterKnife lets the next tap through only after that). */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View parent, int id) {
        click(parent.findViewById(id));
    }

    /** The data rows of a pull-to-refresh list, without its loading header and footer. */
    private static int shown(ListView rows) {
        return rows.getAdapter() == null ? 0
                : rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Runs send and returns the new code the SMS gateway stand-in sent to tel. */
    private static String sms(String tel, Runnable send) {
        int before = smsCount(tel);
        send.run();
        Host.waitFor("SMS to " + tel, () -> smsCount(tel) > before);
        return Host.smsCode(tel);
    }

    private static int smsCount(String tel) {
        try {
            return (int) Files.readAllLines(Paths.get(System.getProperty("standin.log", "target/standin.log")),
                    StandardCharsets.UTF_8).stream().filter(l -> l.startsWith("SMS to " + tel + ": ")).count();
        } catch (IOException e) {
            return 0;
        }
    }

    private static int resId(Drawable drawable) {
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /** A pull up from the end of the list, as a finger does it. */
    private static void pullUp(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        // the last data row; the loading footer after it takes no selection
        rows.setSelection(rows.getCount() - 1 - rows.getFooterViewsCount());
        Host.waitFor("scrolled to the end", () -> rows.getLastVisiblePosition() >= rows.getCount() - 1 - rows.getFooterViewsCount());
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    private static void assertPage(WebViewActivity page, String url, String title) {
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(title, ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
