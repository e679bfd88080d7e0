package com.beltezo.android.zjcx;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.service.AGpsService;
import com.beltezo.android.zjcx.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import standin.StandIn;

/**
 * What the device and the servers give the app when it runs here: the stand-in servers, location
 * on, and AGpsService bound for real. Plus the waits and steps the tests share.
 */
public final class Host {

    private Host() {
    }

    /** Call first in every test: starts the stand-ins and sets up the device. */
    public static void prepare() {
        StandIn.start();
        resetClickDebounce();
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Intent gps = new Intent(app, AGpsService.class);
        AGpsService service = Robolectric.setupService(AGpsService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(gps,
                new ComponentName(app, AGpsService.class), service.onBind(gps));
    }

    /**
     * ButterKnife ignores clicks until the main looper runs its re-enable task; a test that ended
     * right after a click took that task away with its looper.
     */
    private static void resetClickDebounce() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (background work and servers go on meanwhile). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the activity that `from` asked for, with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The code the SMS gateway stand-in last sent to tel. */
    public static String smsCode(String tel) {
        try {
            List<String> lines = Files.readAllLines(Paths.get(System.getProperty("standin.log", "target/standin.log")),
                    StandardCharsets.UTF_8);
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (lines.get(i).startsWith("SMS to " + tel + ": ")) {
                    return lines.get(i).substring(("SMS to " + tel + ": ").length());
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no SMS to " + tel);
    }

    private static String lastCode(String tel) {
        try {
            return smsCode(tel);
        } catch (AssertionError e) {
            return null;
        }
    }

    /** Signs in through the login screen with the code sent to mobile. */
    public static void login(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneNumber)).setText(mobile);
        String before = lastCode(mobile);
        login.findViewById(R.id.send_smsCode).performClick();
        waitFor("SMS code", () -> {
            String code = lastCode(mobile);
            return code != null && !code.equals(before);
        });
        ((EditText) login.findViewById(R.id.smsCode)).setText(smsCode(mobile));
        login.findViewById(R.id.sign_in_button).performClick();
        waitFor("login", () -> mobile.equals(BusSharePre.getUserMobile()) && login.isFinishing());
    }

    /** The texts of the visible views under v, in order. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
