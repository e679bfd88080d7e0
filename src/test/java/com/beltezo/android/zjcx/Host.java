package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.service.AGpsService;
import com.beltezo.android.zjcx.ui.activity.HorizontalRouteDetailActivity;
import com.beltezo.android.zjcx.ui.activity.LoginActivity;
import com.beltezo.android.zjcx.ui.activity.MainActivity;
import com.beltezo.android.zjcx.ui.activity.SearchActivity;
import com.beltezo.netty.NettyClient;
import com.dalretia.beltezo.socket.SocketClient3;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.internal.DebouncingOnClickListener;
import standin.BusNetwork;
import standin.StandIn;

/**
 * What the device and the servers give the app when it runs here: the stand-in servers, location
 * on, and AGpsService bound for real. Plus the waits and steps the tests share.
 */
public final class Host {

    private static final String API = "https://api.example:8802/";

    private Host() {
    }

    /** The screens opened through launch, nextController and opened, until closeScreens. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Call first in every test: starts the stand-ins and sets up the device. */
    public static void prepare() {
        StandIn.start();
        resetClickDebounce();
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Intent gps = new Intent(app, AGpsService.class);
        AGpsService service = Robolectric.setupService(AGpsService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(gps,
                new ComponentName(app, AGpsService.class), service.onBind(gps));
    }

    /**
     * Call after every test that opened screens through launch, nextController or opened: left
     * open, they would go on polling the servers, and their receivers would take the replies the
     * next tests ask for.
     */
    public static void closeScreens() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).close();
            } catch (RuntimeException e) {
                // finished by the app or the test
            }
        }
        OPENED.clear();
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

    // ---- waits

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

    /** Lets the main looper's clock run ms on (debounces, delayed posts, layout passes). */
    public static void settle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // ---- screens

    /**
     * Opens the app from the launcher and waits for its bus socket (the last test's launcher closed
     * it).
     */
    public static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> main = opened(Robolectric.buildActivity(MainActivity.class).setup());
        waitFor("bus socket", Host::busConnected);
        return main;
    }

    /** Whether the app's bus socket is up. */
    public static boolean busConnected() throws Exception {
        NettyClient client = busClient();
        return client != null && client.isConnected();
    }

    /** The bus socket's Netty client, once the app has made it. */
    public static NettyClient busClient() throws Exception {
        Object socket = staticField(SocketClient3.class, "socketClient3");
        return socket == null ? null : (NettyClient) field(socket, "client");
    }

    /** Keeps a screen the test opened itself, for closeScreens. */
    public static <T extends Activity> ActivityController<T> opened(ActivityController<T> screen) {
        OPENED.add(screen);
        return screen;
    }

    /** Starts the activity that `from` asked for, with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return nextController(from, expected).get();
    }

    /** Like next, but keeps the controller, to pause, resume or close the screen later. */
    public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return opened(Robolectric.buildActivity(expected, intent).setup());
    }

    /** Hands the result `done` finished with back to `from`, which started it for a result. */
    public static void result(Activity from, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Taps tab index of the main screen and waits for its fragment of the given type on screen. */
    public static <F extends Fragment> F tab(MainActivity main, int index, Class<F> type) {
        click(main.mTabHost.getTabWidget().getChildTabViewAt(index));
        AtomicReference<F> found = new AtomicReference<>();
        waitFor("tab " + index, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed() && f.getView() != null && f.getView().isShown()) {
                    found.set(type.cast(f));
                }
            }
            return found.get() != null;
        });
        assertEquals(index, main.mTabHost.getCurrentTab());
        return found.get();
    }

    // ---- taps

    /**
     * A tap on a view the screen shows and that takes taps, then the main looper runs (ButterKnife
     * lets the next tap through only after that).
     */
    public static void click(View view) {
        assertNotNull("no view to tap", view);
        assertTrue("a tap on a view the screen does not show", !view.isAttachedToWindow() || view.isShown());
        // a check box or radio button turns with the tap, listened to or not
        assertTrue("nothing takes a tap on " + view, view.performClick() || view instanceof CompoundButton);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View parent, int id) {
        click(parent.findViewById(id));
    }

    /** Taps the row of a list whose text is text, or starts with text and a new line. */
    public static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child).trim().equals(text) || texts(child).trim().startsWith(text + "\n")) {
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** Taps the item at index in a PickerUI's list. */
    public static void choose(View picker, int index) {
        ListView items = findAll(picker, ListView.class).get(0);
        items.performItemClick(null, items.getHeaderViewsCount() + index, index);
    }

    /** A pull up from the end of the list, as a finger does it. */
    public static void pullUp(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        // the last data row; the loading footer after it takes no selection
        rows.setSelection(rows.getCount() - 1 - rows.getFooterViewsCount());
        waitFor("scrolled to the end", () -> rows.getLastVisiblePosition() >= rows.getCount() - 1 - rows.getFooterViewsCount());
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    // ---- what the screens show

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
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

    /** The texts of each visible data row of a list (or pull-to-refresh list), rows without text left out. */
    public static List<String> rows(View list) {
        ListView lv = listView(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            int position = lv.getFirstVisiblePosition() + i;
            if (position < lv.getHeaderViewsCount() || position >= lv.getCount() - lv.getFooterViewsCount()) {
                continue;
            }
            String t = texts(lv.getChildAt(i)).trim();
            if (!t.isEmpty()) {
                rows.add(t);
            }
        }
        return rows;
    }

    /** The adapter of a list (or pull-to-refresh list) without its header and footer wrapper, or null. */
    public static ListAdapter adapter(View list) {
        ListAdapter adapter = listView(list).getAdapter();
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    /** The number of data rows of a list (or pull-to-refresh list). */
    public static int count(View list) {
        ListAdapter adapter = adapter(list);
        return adapter == null ? 0 : adapter.getCount();
    }

    private static ListView listView(View list) {
        return list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
    }

    /** The latest dialog's window, or null while there is none. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    /** The first text view under root (which may be null) that shows exactly text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views of a type under root, root first, in depth-first order. */
    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The markers on a map tagged kind (their object). */
    public static List<Marker> markers(AMap map, String kind) {
        List<Marker> found = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            if (kind.equals(m.getObject())) {
                found.add(m);
            }
        }
        return found;
    }

    /** A field of an object the app keeps to itself. */
    public static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    public static Object staticField(Class<?> type, String name) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    // ---- the bus screens

    public static SearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.search_bar).performClick();
        return next(main, SearchActivity.class);
    }

    /** Types into the bus search bar; the search waits 500 ms for more typing. */
    public static void type(EditText bar, String text) {
        bar.setText(text);
        settle(600);
    }

    /** Search, type the route's name, pick the row of its direction. */
    public static HorizontalRouteDetailActivity openHorizontal(MainActivity main, BusNetwork.Route route) {
        SearchActivity search = openSearch(main);
        ListView list = search.findViewById(R.id.search_list);
        type(search.findViewById(R.id.search_bar), route.name);
        String row = route.name + "\n开往 " + route.destination().name;
        waitFor("route " + route.name, () -> rows(list).contains(row));
        clickRow(list, row);
        return next(search, HorizontalRouteDetailActivity.class);
    }

    // ---- the SMS gateway, the login and the server log

    /** The server log (target/standin.log): SMS messages, orders, payments. */
    public static String log() {
        Path log = Paths.get(System.getProperty("standin.log", "target/standin.log"));
        try {
            return Files.exists(log) ? new String(Files.readAllBytes(log), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** What group 1 of regex matched in the server log, oldest first. */
    public static List<String> logged(String regex) {
        List<String> found = new ArrayList<>();
        Matcher m = Pattern.compile(regex, Pattern.MULTILINE).matcher(log());
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }

    /** What group 1 of regex matched last in the server log. */
    public static String lastLogged(String regex) {
        List<String> found = logged(regex);
        assertTrue("nothing logged like " + regex, !found.isEmpty());
        return found.get(found.size() - 1);
    }

    private static List<String> codes(String tel) {
        return logged("^SMS to " + Pattern.quote(tel) + ": (\\d+)$");
    }

    /** The code the SMS gateway stand-in last sent to tel. */
    public static String smsCode(String tel) {
        return lastLogged("^SMS to " + Pattern.quote(tel) + ": (\\d+)$");
    }

    /** Runs send and returns the new code the SMS gateway stand-in sent to tel after it. */
    public static String sms(String tel, Runnable send) {
        int before = codes(tel).size();
        send.run();
        waitFor("SMS to " + tel, () -> codes(tel).size() > before);
        return smsCode(tel);
    }

    /** Signs in through the login screen with the code sent to mobile. */
    public static void login(String mobile) {
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), mobile);
    }

    /** Signs in on a login screen the app opened, with the code sent after its own tap. */
    public static void login(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.phoneNumber)).setText(mobile);
        ((EditText) login.findViewById(R.id.smsCode)).setText(sms(mobile, () -> click(login, R.id.send_smsCode)));
        click(login, R.id.sign_in_button);
        waitFor("login", () -> mobile.equals(BusSharePre.getUserMobile()) && login.isFinishing());
    }

    // ---- the app server's own interfaces

    /**
     * An app API request of the signed-in user, as the app's models send it, with datas of
     * alternating keys and values; returns the whole reply.
     */
    public static JSONObject call(String reqType, Object... datas) {
        JSONObject d = new JSONObject();
        for (int i = 0; i < datas.length; i += 2) {
            d.put((String) datas[i], datas[i + 1]);
        }
        JSONObject body = new JSONObject();
        body.put("reqType", reqType);
        body.put("userId", BusSharePre.getUserId());
        body.put("datas", d);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(API).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An app API request that must succeed; returns its results. */
    public static JSONObject api(String reqType, Object... datas) {
        JSONObject reply = call(reqType, datas);
        assertTrue(reqType + ": " + reply.getString("msg"), reply.getBooleanValue("success"));
        JSONObject results = reply.getJSONObject("results");
        return results == null ? new JSONObject() : results;
    }

    /** The payment gateway's notification that orderNumber was paid through paidType (2 Alipay, 4 WeChat); the answer. */
    public static String gateway(String orderNumber, int paidType) {
        try (InputStream in = new URL(API + "notify?orderNumber=" + orderNumber + "&paidType=" + paidType).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A recharge of the signed-in user's wallet, paid through WeChat. */
    public static void fundWallet(String yuan) {
        assertEquals("SUCCESS", gateway(api("PassengerMyWalletRecharge", "amount", yuan).getString("orderNumber"), 4));
    }

    /** Sets the signed-in user's pay password: the SMS code checked, then the password. */
    public static void setPayPassword(String pwd) {
        String mobile = BusSharePre.getUserMobile();
        String code = sms(mobile, () -> api("CommonSmsCodeGain", "registTel", mobile));
        api("CommonSmsCodeCheck", "userTel", mobile, "smsCode", code);
        api("PassengerPayPwdReset", "walletPwd", pwd);
    }
}
