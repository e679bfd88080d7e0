/*
 * Drives screens and parts that the app's own navigation never opens. Each one is built directly
 * with Robolectric and fed the extras or state its code reads, and each test then checks one job.
 * Every test starts with Host.prepare. The anonymous-comment test first gets a location fix
 * through locate, which binds AGpsService and waits for Session.currentLocation. Assertions read
 * views by id, the latest toast or dialog, or the next started intent from the activity shadow, so
 * each check follows the click that produces it.
 */
package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.listener.OnPBLocationChangedListener;
import com.beltezo.android.zjcx.netcar.AnonymousCommentsActivity;
import com.beltezo.android.zjcx.netcar.dialog.MonthDayDateTimeDialog;
import com.beltezo.android.zjcx.netcar.fragment.CarOwnerFragment;
import com.beltezo.android.zjcx.netcar.fragment.PassengerFragment;
import com.beltezo.android.zjcx.service.AGpsService;
import com.beltezo.android.zjcx.ui.activity.NavigationDetailNewActivity;
import com.beltezo.android.zjcx.ui.activity.RegisterActivity;
import com.beltezo.android.zjcx.ui.activity.ServiceActivity;
import com.beltezo.android.zjcx.ui.activity.SettingPayPasswordSuccessActivity;
import com.beltezo.android.zjcx.ui.activity.WebViewActivity;
import com.brinevik.android.speech.tts.PBTts;
import com.iflytek.cloud.SpeechError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens nothing in the app starts: each opens with the extras its own code reads and does
 * its part.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensJobsTest {

    @Test
    public void serviceScreenShowsTheWeatherAndOpensItsPages() {
        Host.prepare();
        // Session.currentCity() is called before ServiceActivity is built, and the assertion below
        // expects the field Session.currentCity.cityName inside the weather line.
        Session.currentCity();
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        TextView weather = service.findViewById(R.id.weather);
        // The weather line is filled in later, so the test waits for a degree sign before it
        // checks for the city name in that text.
        Host.waitFor("weather line", () -> weather.getText().toString().contains("°"));
        assertTrue(weather.getText().toString(), weather.getText().toString().contains(Session.currentCity.cityName));

        // The train entry opens a WebViewActivity. getNextStartedActivity returns the intent that
        // the click started, not a running screen.
        Host.click(service, R.id.train);
        Intent web = shadowOf(service).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void anonymousCommentNeedsAGrade() {
        Host.prepare();
        // The comments screen is built only after a location fix exists.
        locate();
        // The screen reads both extras. The name extra must appear in R.id.driver_name, which is
        // checked just below.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AnonymousCommentsActivity.class)
                .putExtra("matchingId", "M1").putExtra("name", "王师傅");
        AnonymousCommentsActivity comments = Robolectric.buildActivity(AnonymousCommentsActivity.class, intent).setup().get();
        assertEquals("王师傅", Host.text(comments, R.id.driver_name));
        ((RatingBar) comments.findViewById(R.id.writeCommentRatingBar)).setRating(0);
        // With a zero rating the commit is refused: the screen shows the fill-in toast and stays
        // open, so isFinishing is false.
        Host.click(comments, R.id.commit);
        assertEquals("请填写评价", ShadowToast.getTextOfLatestToast());
        assertFalse(comments.isFinishing());
    }

    @Test
    public void carpoolPassengerPicksRidersAndAStartTime() {
        Host.prepare();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PassengerFragment passenger = new PassengerFragment();
        // The fragment is hosted in a plain AppCompatActivity and committed with commitNow, so
        // getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, passenger).commitNow();
        View view = passenger.getView();
        Host.click(view, R.id.order_people_numb);
        // Choosing picker position 2 makes the rider field read 3人.
        Host.choose(view.findViewById(R.id.picker_ui_view), 2);
        assertEquals("3人", Host.text(view, R.id.order_people_numb));

        Host.click(view, R.id.order_start_time);
        // The start-time field opens a MonthDayDateTimeDialog, which is read back as the latest
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MonthDayDateTimeDialog);

        CarOwnerFragment owner = new CarOwnerFragment();
        // replace swaps the car-owner fragment in for the passenger one in the same container. The
        // check only asks that its view was created.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, owner).commitNow();
        assertNotNull(owner.getView());
    }

    @Test
    public void registerSendsTheCodeToAnElevenDigitNumberAndCountsDown() {
        Host.prepare();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("注册", Host.text(register, R.id.toolbar_title));
        EditText phone = register.findViewById(R.id.phoneNumber);
        // Ten digits: the code request is refused with the verify_mobile toast.
        phone.setText("1391600001");
        Host.click(register, R.id.getCode);
        assertEquals(register.getString(R.string.verify_mobile), ShadowToast.getTextOfLatestToast());

        phone.setText("13916000001");
        // Eleven digits are accepted, and Host.sms wraps the click that asks for a code to this
        // number.
        Host.sms("13916000001", () -> Host.click(register, R.id.getCode));
        // Right after sending, the button reads 59 seconds and is disabled.
        assertEquals("59秒后重发", Host.text(register, R.id.getCode));
        assertFalse(register.findViewById(R.id.getCode).isEnabled());
        // After 30000 ms the voice-code button must be shown.
        Host.settle(30000);
        assertTrue(register.findViewById(R.id.getSpeechCode).isShown());
        // After another 30000 ms, 60 s in all, the countdown has ended: the button shows its idle
        // text and is enabled again.
        Host.settle(30000);
        assertEquals("获取验证码", Host.text(register, R.id.getCode));
        assertTrue(register.findViewById(R.id.getCode).isEnabled());
    }

    @Test
    public void plainScreensOpen() {
        Host.prepare();
        // These screens need no extras, and each is checked by its toolbar title.
        NavigationDetailNewActivity detail = Robolectric.buildActivity(NavigationDetailNewActivity.class).setup().get();
        assertEquals("换乘详情", Host.text(detail, R.id.toolbar_title));

        SettingPayPasswordSuccessActivity success = Robolectric.buildActivity(SettingPayPasswordSuccessActivity.class).setup().get();
        assertEquals("设置成功", Host.text(success, R.id.toolbar_title));
        // The submit button on the success screen closes it.
        Host.click(success, R.id.submit_btn);
        assertTrue(success.isFinishing());
    }

    @Test
    public void speechWithoutTheComponentStaysSilentAndOffersTheInstall() {
        Host.prepare();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // PBTts is obtained for a bare activity. When the component is absent, no speech may
        // begin.
        PBTts tts = PBTts.getInstance(activity);
        boolean[] begun = {false};
        tts.speak("下一站 枝江客运站", new PBTts.OnSpeakListener() {
            @Override
            public void onSpeakBegin() {
                begun[0] = true;
            }

            @Override
            public void onSpeakComplete(SpeechError speechError) {
            }
        });
        // Idling the main looper lets any posted callback run before begun and isSpeaking are
        // checked, and no toast may appear either.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(begun[0] || tts.isSpeaking());
        assertEquals(null, ShadowToast.getLatestToast());

        // Asking to install shows an AlertDialog whose message names the missing component.
        tts.installByInternet(activity);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(shadowOf(offer).getMessage().toString().contains("未安装语记"));
    }

    /** A location fix as the app gets one: bound to AGpsService, a listener set, a fix arrives. */
    private static void locate() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // BIND_AUTO_CREATE creates the service on bind. The listener set in onServiceConnected
        // does nothing, so the fix is seen only through Session.currentLocation.
        app.bindService(new Intent(app, AGpsService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((AGpsService.MyBinder) service).getService().setLocationChangedListener(new OnPBLocationChangedListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        Host.waitFor("location fix", () -> Session.currentLocation != null);
    }
}
