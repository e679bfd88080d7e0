/*
 * Drives MainActivity's tab shell and the personal-centre tab, both logged out and logged in,
 * through Host.launch, Host.tab and Host.next. Tab 0 is IndexFragment, 1 BusFragment, 3
 * ServiceFragment and 4 UserFragment. Tab 2 is the QR tab: instead of switching, it starts
 * LoginActivity or QRPayActivity. In the personal centre, entries that need a user start
 * LoginActivity when no one is logged in, and start their own screen once someone is. Further
 * tests follow the avatar sheet's album and camera paths into the crop intent, and check that
 * bound view fields are filled and their clicks wired.
 */
package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.ui.activity.AboutUsActivity;
import com.beltezo.android.zjcx.ui.activity.ChangeBindMobileActivity;
import com.beltezo.android.zjcx.ui.activity.CommomRiderActivity;
import com.beltezo.android.zjcx.ui.activity.CouponActivity;
import com.beltezo.android.zjcx.ui.activity.FeedBackActivity;
import com.beltezo.android.zjcx.ui.activity.FeedBackDetailActivity;
import com.beltezo.android.zjcx.ui.activity.LoginActivity;
import com.beltezo.android.zjcx.ui.activity.MainActivity;
import com.beltezo.android.zjcx.ui.activity.MyCollectActivity;
import com.beltezo.android.zjcx.ui.activity.MyMessageActivity;
import com.beltezo.android.zjcx.ui.activity.MyTicketHistoryOrderActivity;
import com.beltezo.android.zjcx.ui.activity.MyWalletActivity;
import com.beltezo.android.zjcx.ui.activity.QRPayActivity;
import com.beltezo.android.zjcx.ui.activity.WebViewActivity;
import com.beltezo.android.zjcx.ui.dialog.PortraitActionSheetDialog;
import com.beltezo.android.zjcx.ui.fregment.BusFragment;
import com.beltezo.android.zjcx.ui.fregment.IndexFragment;
import com.beltezo.android.zjcx.ui.fregment.ServiceFragment;
import com.beltezo.android.zjcx.ui.fregment.UserFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The main shell: the five tabs, the QR tab, the personal centre and its screens. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @After
    public void closeScreens() {
        // Closes the screens this test opened, so they do not carry into the next test.
        Host.closeScreens();
    }

    @Test
    public void eachTabShowsItsScreenAndTheQrTabAsksForLogin() {
        Host.prepare();
        MainActivity main = Host.launch().get();
        TabWidget tabs = main.mTabHost.getTabWidget();
        // Tabs are visited out of order and then back to 0, so each switch is checked.
        Host.tab(main, 1, BusFragment.class);
        Host.tab(main, 3, ServiceFragment.class);
        Host.tab(main, 4, UserFragment.class);
        Host.tab(main, 0, IndexFragment.class);

        // The QR tab is clicked through its indicator view. When logged out, the current tab stays
        // 0 and LoginActivity starts.
        tabs.getChildTabViewAt(2).performClick();
        assertEquals(0, main.mTabHost.getCurrentTab());
        Host.next(main, LoginActivity.class);
    }

    @Test
    public void qrTabOpensQrPayWhenLoggedIn() {
        Host.prepare();
        Host.login("13905000001");
        MainActivity main = Host.launch().get();
        // When logged in, the same indicator starts QRPayActivity.
        main.mTabHost.getTabWidget().getChildTabViewAt(2).performClick();
        Host.next(main, QRPayActivity.class);
    }

    @Test
    public void personalCentreAsksForLoginWhereAUserIsNeeded() {
        Host.prepare();
        MainActivity main = Host.launch().get();
        View user = Host.tab(main, 4, UserFragment.class).getView();
        assertTrue(Host.texts(user).contains("登录/注册"));
        // When logged out, the message entry shows the plain message icon.
        assertIcon(user, R.drawable.ic_message);

        // Each of these entries needs a user and, when logged out, starts LoginActivity. Host.next
        // takes each started screen in turn, so every click is checked on its own.
        int[] needUser = {R.id.user_center_header, R.id.user_center_my_ticket, R.id.user_center_my_wallet,
                R.id.user_center_common_rider, R.id.user_center_my_message, R.id.user_center_change_mobile};
        for (int id : needUser) {
            user.findViewById(id).performClick();
            Host.next(main, LoginActivity.class);
        }
        // Collections, coupons and about-us open their own screens even without a login.
        user.findViewById(R.id.user_center_my_collect).performClick();
        Host.next(main, MyCollectActivity.class);
        user.findViewById(R.id.user_center_coupon).performClick();
        Host.next(main, CouponActivity.class);
        user.findViewById(R.id.user_center_about_us).performClick();
        Host.next(main, AboutUsActivity.class);
    }

    @Test
    public void personalCentreLeadsToEachScreenOfTheUser() {
        Host.prepare();
        Host.login("13905000002");
        // Two unread messages make the message entry show the notice icon instead of the plain
        // one.
        BusSharePre.setNewMessageCount(2);
        MainActivity main = Host.launch().get();
        View user = Host.tab(main, 4, UserFragment.class).getView();
        // The logged-in number is shown masked: 13905000002 keeps its first three and last four
        // digits, giving 139****0002.
        assertTrue(Host.texts(user).contains("139****0002"));
        assertIcon(user, R.drawable.ic_message_notice);

        // Each row pairs an entry id with the screen it must start. Both are held as Objects and
        // cast back in the loop.
        Object[][] entries = {
                {R.id.user_center_my_ticket, MyTicketHistoryOrderActivity.class},
                {R.id.user_center_my_wallet, MyWalletActivity.class},
                {R.id.user_center_common_rider, CommomRiderActivity.class},
                {R.id.user_center_my_message, MyMessageActivity.class},
                {R.id.user_center_my_collect, MyCollectActivity.class},
                {R.id.user_center_coupon, CouponActivity.class},
                {R.id.user_center_change_mobile, ChangeBindMobileActivity.class},
                {R.id.user_center_about_us, AboutUsActivity.class}};
        for (Object[] e : entries) {
            Host.click(user, (Integer) e[0]);
            // The cast is unchecked because the array holds Objects; each second element is an
            // Activity class.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) e[1];
            Host.next(main, screen);
        }
    }

    @Test
    public void avatarSheetPicksOrTakesAPhotoAndCropsItToTheStoredPath() {
        Host.prepare();
        Host.login("13905000003");
        MainActivity main = Host.launch().get();
        View header = Host.tab(main, 4, UserFragment.class).getView().findViewById(R.id.user_center_header);

        header.performClick();
        chooseInSheet(1); // 从相册选择
        // The album path starts ACTION_PICK for a result. Feeding back a content uri makes main
        // start the crop on that same uri.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        // The crop writes to the stored image path, passed as a file uri.
        assertEquals(Uri.fromFile(new File(BusSharePre.getImagePath())), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // As on a device, the public Download folder lies in external storage (the FileProvider root).
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Camera permission is granted before the second tap, so the camera choice can start the
        // capture.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        header.performClick();
        chooseInSheet(0); // 拍照
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture result carries no data, so the crop opens the uri the capture was told to
        // write to, its EXTRA_OUTPUT.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        assertEquals(Uri.fromFile(new File(BusSharePre.getImagePath())), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    private static void chooseInSheet(int choice) {
        // The sheet is taken as the latest dialog and must be a showing PortraitActionSheetDialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof PortraitActionSheetDialog && sheet.isShowing());
        // Choices are the children of the first view in the sheet's content, indexed from 0 in
        // order: the callers use 0 for taking a photo and 1 for the album.
        ViewGroup content = (ViewGroup) sheet.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(choice).performClick();
    }

    /** Screens bound by the written _ViewBinding classes: fields filled, ButterKnife clicks wired. */
    @Test
    public void bindingsFillTheViewsAndWireTheClicks() throws Exception {
        Host.prepare();
        MainActivity main = Host.launch().get();
        ServiceFragment service = Host.tab(main, 3, ServiceFragment.class);
        // Each listed field must be non-null when read through Host.field.
        assertBound(service, "backHomeBtn", "bannerView", "travelLayout", "lostView", "noticeView", "weatherTx",
                "feedback");
        // Feedback needs a login, and train opens a web page; both are clicks bound on the
        // fragment's views.
        service.getView().findViewById(R.id.feedback).performClick();
        Host.next(main, LoginActivity.class);
        service.getView().findViewById(R.id.train).performClick();
        Host.next(main, WebViewActivity.class);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertBound(login, "userRigAgreement");
        login.findViewById(R.id.user_rig_agreement).performClick();
        Host.next(login, WebViewActivity.class);

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertBound(about, "appName");
        // The app-name line starts with the name followed by a V before the version.
        assertTrue(Host.text(about, R.id.app_name).startsWith("出行 V"));
        about.findViewById(R.id.feedback).performClick();
        Host.next(about, LoginActivity.class);

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertBound(feedback, "backBtn", "rightBtn", "feedbackInfo", "feedbackSubmit");
        // The feedback screen's right button opens FeedBackDetailActivity.
        feedback.findViewById(R.id.right_btn).performClick();
        Host.next(feedback, FeedBackDetailActivity.class);

        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertBound(coupon, "voucheCode", "voucherListView");
    }

    private static void assertBound(Object target, String... fields) throws Exception {
        // An empty field list checks nothing, and each field's name is used as its failure
        // message.
        for (String name : fields) {
            assertNotNull(name, Host.field(target, name));
        }
    }

    private static void assertIcon(View user, int drawable) {
        TextView message = (TextView) user.findViewById(R.id.user_center_my_message);
        // Drawables are compared by constant state because getDrawable returns a new instance on
        // each call. Index 0 is the left compound drawable.
        assertSame(ContextCompat.getDrawable(user.getContext(), drawable).getConstantState(),
                message.getCompoundDrawables()[0].getConstantState());
    }
}
