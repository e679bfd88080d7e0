/*
 * Drives the ride-hailing screens end to end under Robolectric: each test signs in, opens the
 * carpool screen from the index page, picks places through faked picker results and follows the
 * trip through the ride socket server to the fare, payment, cancellation or rating. The step
 * helpers build on each other: open calls reopen, call uses pick, and tripToTheFare uses call and
 * driver. Progress is checked only through waitFor, which advances the main looper with the wall
 * clock, so any wait fails after 20 s. The shared main field ties reopen to the index screen of
 * the current test, and system properties and static payment state carry across tests, so setUp
 * and tearDown reset them.
 */
package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.netcar.AnonymousCommentsActivity;
import com.beltezo.android.zjcx.netcar.CanceledCallCarActivity;
import com.beltezo.android.zjcx.netcar.HelpCallCarActivity;
import com.beltezo.android.zjcx.netcar.MyRouteDetailActivity;
import com.beltezo.android.zjcx.netcar.MyRouteOrderActivity;
import com.beltezo.android.zjcx.netcar.NetCarMainActivity;
import com.beltezo.android.zjcx.netcar.NetCarWalletPayActivity;
import com.beltezo.android.zjcx.ui.activity.MainActivity;
import com.beltezo.android.zjcx.ui.activity.SearchPoiWithNoMapActivity;
import com.beltezo.android.zjcx.vo.TargetVehicle;
import com.beltezo.android.zjcx.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brinevik.panda.socket.netty.client.SocketUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The ride-hailing jobs, from the index page's carpool tile, against the ride socket stand-in
 * (standin.RideServer). Trips run 100 times faster than on the road (standin.ride.speedup).
 * Places: 枝江北站 is nearest to vehicle V1007 (赵国庆, 鄂E·T1007), whatever the clock; the trip
 * from there to 枝江市人民广场 is 4094 m, 8.2 yuan.
 */
@RunWith(RobolectricTestRunner.class)
public class NetCarJobsTest {

    /**
     * Each place is {latitude, longitude}; pick passes element 0 and element 1 to LatLonPoint in
     * that order.
     */
    private static final double[] NORTH_STATION = {30.498500, 111.781500};
    private static final double[] SQUARE = {30.476000, 111.772000};
    private static final double[] HOSPITAL = {30.469500, 111.759000};
    private static final double[] BUS_STATION = {30.475200, 111.790500};
    private static final double[] RIVER_PARK = {30.455500, 111.770000};
    private static final double[] LIBRARY = {30.480000, 111.774000};

    /**
     * Index screen of the current test; open sets it and reopen clicks its carpool tile, so reopen
     * is only valid after open.
     */
    private MainActivity main;
    /** Every screen a test opened, to close them at its end (their timers poll the server). */

    @Before
    public void setUp() {
        // Runs before the speedup is set, so each test starts from a prepared host with the fast
        // trip clock in place.
        Host.prepare();
        // System properties outlive a test, so the speedup is set here again after tests that
        // lowered it to 1 or 10.
        System.setProperty("standin.ride.speedup", "100");
    }

    /**
     * Runs after every test, including failed ones, so the resets below happen even after a
     * failure.
     */
    @After
    public void tearDown() {
        // payErrCode is a static field, and one test sets it to 0 so WeChat reports success;
        // resetting it here keeps that from carrying into later tests.
        WXAPIFactory.payErrCode = -2;
        // The compass test relies on this call removing both sensor listeners.
        Host.closeScreens();
    }

    @Test
    public void callNowGetsTheNearestDriverAndFollowsTheTripToTheFare() {
        NetCarMainActivity car = open("13913000001");
        pick(car, R.id.text_detail_start, NORTH_STATION, "枝江北站");
        pick(car, R.id.text_detail_end, SQUARE, "枝江市人民广场");
        // The call-car panel becomes visible only once the price estimate for both places has
        // arrived, so the fare text is read only after this wait.
        waitFor("price", () -> car.findViewById(R.id.ll_call_car).getVisibility() == View.VISIBLE);
        assertEquals("8.2", Host.text(car, R.id.tv_coast_num));

        car.findViewById(R.id.findCar).performClick();
        // driver consumes the started trip screen, so the assertions below read the screen the
        // driver's push opened.
        MyRouteDetailActivity trip = driver(car);
        assertEquals(View.VISIBLE, trip.findViewById(R.id.please_hold_phone_line).getVisibility());
        assertEquals("赵国庆", Host.text(trip, R.id.driver_name_ing));
        assertEquals("鄂E·T1007", Host.text(trip, R.id.driver_car_id_ing));
        AMap map = ((TextureMapView) trip.findViewById(R.id.map)).getMap();
        // The vehicle's marker is the only one tagged with a TargetVehicle, which keeps it apart
        // from the untagged car markers and the own-position marker.
        waitFor("the car's first report", () -> map.getMarkers().stream().anyMatch(m -> m.getObject() instanceof TargetVehicle));
        View window = map.getInfoWindowView();
        assertNotNull("the car's window at its first report", window);
        waitFor("the window's text", () -> Host.text(window, R.id.map_carpool_name).length() > 0);
        // The window text must give a distance in kilometres, decimals allowed, and a whole number
        // of minutes; the value is passed as the message so a mismatch shows the actual text.
        assertTrue(Host.text(window, R.id.map_carpool_name), Host.text(window, R.id.map_carpool_name).matches("距您[0-9.]+公里，约\\d+分钟"));
        waitFor("driver arrived", () -> Host.text(trip, R.id.toolbar_title).equals("司机已到达"));
        waitFor("fare", () -> trip.findViewById(R.id.ll_driver_ask_price).getVisibility() == View.VISIBLE);
        assertEquals("8.2", Host.text(trip, R.id.tv_driver_ask_price));
        // Once the fare is shown, the cancel button must be gone.
        assertEquals(View.GONE, trip.findViewById(R.id.tv_cancle).getVisibility());
    }

    @Test
    public void carsAroundThePickUpPointAreOnTheMap() {
        NetCarMainActivity car = open("13913000002");
        pick(car, R.id.text_detail_start, HOSPITAL, "枝江市人民医院");
        AMap map = ((TextureMapView) car.findViewById(R.id.map)).getMap();
        waitFor("cars on the map", () -> cars(map) > 0);
        assertEquals("在这里上车", Host.text(car, R.id.tv_bubble));
        // a tap on a car shows no window
        map.performMarkerClick(map.getMarkers().stream().filter(m -> m.getObject() == null).findFirst().get());
        assertNull(map.getInfoWindowView());
    }

    @Test
    public void openingTheCarpoolScreenResumesTheUnfinishedOrder() {
        // At normal speed no driver answers before the screen is reopened, so the order is still
        // waiting when it is resumed.
        System.setProperty("standin.ride.speedup", "1");
        NetCarMainActivity first = open("13913000003");
        call(first, BUS_STATION, SQUARE);

        // Reopening must find the open order and show the waiting state again without a new call.
        NetCarMainActivity again = reopen();
        waitFor("the wait resumed", () -> Host.text(again, R.id.net_car_title).equals("等待司机应答"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.cancle_findCar).getVisibility());
        // Raised again before driver waits for the answer.
        System.setProperty("standin.ride.speedup", "100");
        MyRouteDetailActivity trip = driver(again);
        assertTrue(trip.getIntent().getStringExtra("matchingId").startsWith("M"));
        assertEquals(BusSharePre.getUserId(), trip.getIntent().getStringExtra("passengerId"));

        NetCarMainActivity third = reopen();
        // With a driver assigned, the carpool screen moves straight on to the trip screen and
        // finishes itself, as the next lines check.
        waitFor("the trip reopened", () -> shadowOf(third).peekNextStartedActivity() != null);
        MyRouteDetailActivity reopened = Host.next(third, MyRouteDetailActivity.class);
        assertTrue(third.isFinishing());
        // The resumed trip must be the same matching, not a new order.
        assertEquals(trip.getIntent().getStringExtra("matchingId"), reopened.getIntent().getStringExtra("matchingId"));
        assertEquals(Host.text(trip, R.id.driver_name_ing), Host.text(reopened, R.id.driver_name_ing));
    }

    @Test
    public void reserveACarForALaterTime() {
        NetCarMainActivity car = open("13913000004");
        // Picking the time before the places makes the call a reservation.
        String time = chooseTime(car);
        pick(car, R.id.text_detail_start, LIBRARY, "枝江市图书馆");
        pick(car, R.id.text_detail_end, SQUARE, "枝江市人民广场");
        waitFor("price", () -> car.findViewById(R.id.ll_call_car).getVisibility() == View.VISIBLE);
        Host.click(car, R.id.findCar);
        Dialog verify = ShadowDialog.getLatestDialog();
        // The confirmation dialog names the passenger; without help for someone else it shows the
        // self-ride text.
        assertTrue(Host.texts(verify.getWindow().getDecorView()).contains("自己乘车"));
        verify.findViewById(R.id.rightButton).performClick();
        assertEquals(View.VISIBLE, car.findViewById(R.id.ll_plan).getVisibility());
        assertTrue(Host.text(car, R.id.plan_time).startsWith("星期"));
        // chooseTime returns minutes only, and the server logs seconds as well, hence the appended
        // ":00".
        waitFor("reservation", () -> Host.log().contains("type 2 at " + time + ":00"));
        MyRouteDetailActivity trip = driver(car);
        // Type 2 marks a reservation in the trip's intent; 0 is only the default used if the extra
        // is absent.
        assertEquals(2, trip.getIntent().getIntExtra("matchingType", 0));
        // A reservation hides the hold-the-line notice that an immediate call shows.
        assertEquals(View.GONE, trip.findViewById(R.id.please_hold_phone_line).getVisibility());

        NetCarMainActivity again = reopen();
        waitFor("the reservation reopened", () -> shadowOf(again).peekNextStartedActivity() != null);
        // A reopened reservation must keep its type as well.
        assertEquals(2, Host.next(again, MyRouteDetailActivity.class).getIntent().getIntExtra("matchingType", 0));
    }

    @Test
    public void callACarForSomeoneElse() {
        NetCarMainActivity car = open("13913000005");
        chooseTime(car);
        Host.click(car, R.id.give_a_hand_call_car_layout);
        // The helper screen is started for a result, so it is taken from the for-result list and
        // built by hand.
        ShadowActivity.IntentForResult asked = asked(car, HelpCallCarActivity.class);
        HelpCallCarActivity help = start(asked, HelpCallCarActivity.class);
        ((EditText) help.findViewById(R.id.enter_passenger_name)).setText("李四");
        ((EditText) help.findViewById(R.id.enter_passenger_phonenumb)).setText("138 0000 1234");
        help.findViewById(R.id.right_button).performClick();
        // Hands the helper's result back to the carpool screen, which then shows the passenger's
        // name.
        Host.result(car, help);
        assertEquals("李四", Host.text(car, R.id.give_a_hand_call_car));
        pick(car, R.id.text_detail_start, RIVER_PARK, "滨江公园");
        pick(car, R.id.text_detail_end, SQUARE, "枝江市人民广场");
        waitFor("price", () -> car.findViewById(R.id.ll_call_car).getVisibility() == View.VISIBLE);

        Host.click(car, R.id.findCar);
        Dialog verify = ShadowDialog.getLatestDialog();
        // The dialog shows the phone as entered, spaces included.
        assertTrue(Host.texts(verify.getWindow().getDecorView()).contains("李四(138 0000 1234)"));
        verify.findViewById(R.id.rightButton).performClick();
        assertEquals("李四", Host.text(car, R.id.plan_passenger_name));
        // The call sent to the server carries the number with its spaces removed.
        waitFor("the call for 李四", () -> Host.log().contains("for 13800001234"));
        driver(car);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After the driver answers, a dialog must still be showing and must list this vehicle
        // plate.
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("鄂E·T1006"));
    }

    @Test
    public void cancelWhileWaitingIsListedAsCancelledByThePassenger() {
        // At normal speed no driver answers before the cancel is pressed.
        System.setProperty("standin.ride.speedup", "1");
        NetCarMainActivity car = open("13913000006");
        call(car, HOSPITAL, SQUARE);
        assertEquals("等待司机应答", Host.text(car, R.id.net_car_title));
        Host.click(car, R.id.cancle_findCar);
        // In this confirmation the left button confirms the cancel; the test expects the cancelled
        // toast to follow.
        ShadowDialog.getLatestDialog().findViewById(R.id.leftButton).performClick();
        waitFor("cancelled", () -> "已取消叫车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, car.findViewById(R.id.ll_call_car).getVisibility());
        // After a cancel the screen is back to the estimate: call panel shown, cancel-wait button
        // hidden.
        assertEquals(View.GONE, car.findViewById(R.id.cancle_findCar).getVisibility());

        MyRouteDetailActivity order = fromHistory(car, "乘客取消");
        assertEquals("乘客取消", Host.text(order, R.id.toolbar_title));
        assertEquals(View.VISIBLE, order.findViewById(R.id.iv_tips).getVisibility());
    }

    @Test
    public void backFromPriceEditingBeforeAFixLocatesTheUserAndTheCompassesStopWithTheScreens() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The rotation sensor must exist before the screens open, or no compass listener would
        // register to be checked below.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        NetCarMainActivity car = open("13913000014");
        call(car, BUS_STATION, LIBRARY);
        // The trip screen opens before the app has a fix.
        Session.currentLocation = null;
        MyRouteDetailActivity trip = driver(car);
        trip.findViewById(R.id.tv_pay).performClick();
        // Back from the price editing opened by the pay button is the path that must still locate
        // the user.
        trip.onBackPressed();
        AMap map = ((TextureMapView) trip.findViewById(R.id.map)).getMap();
        // The own-position marker is the one tagged with the string "location".
        waitFor("own position", () -> map.getMarkers().stream().anyMatch(m -> "location".equals(m.getObject())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The compass helpers are private fields, one held by the carpool screen's map view, and
        // are read by reflection.
        SensorEventListener carCompass = (SensorEventListener) Host.field(Host.field(car, "netCarMapView"), "mSensorHelper");
        SensorEventListener tripCompass = (SensorEventListener) Host.field(trip, "mSensorHelper");
        assertTrue(shadowOf(sensors).hasListener(carCompass) && shadowOf(sensors).hasListener(tripCompass));
        Host.closeScreens();
        // Both listeners must be gone once the screens are closed, so neither compass keeps
        // running.
        assertFalse(shadowOf(sensors).hasListener(carCompass) || shadowOf(sensors).hasListener(tripCompass));
    }

    @Test
    public void cancelAfterTheDriverWasAssignedGivesAReason() {
        // Ten times speed gives time to cancel after the assignment and before the trip ends.
        System.setProperty("standin.ride.speedup", "10");
        NetCarMainActivity car = open("13913000007");
        call(car, BUS_STATION, LIBRARY);
        MyRouteDetailActivity trip = driver(car);
        trip.findViewById(R.id.tv_cancle).performClick();
        // Here the right button confirms the cancel; the trip screen then finishes and opens the
        // reason list.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightButton).performClick();
        waitFor("cancelled", () -> trip.isFinishing());
        CanceledCallCarActivity reasons = Host.next(trip, CanceledCallCarActivity.class);
        ListView list = (ListView) reasons.findViewById(R.id.feedbact_list);
        // The list is filled from the server, so its count is awaited before a row is clicked.
        waitFor("reasons", () -> list.getAdapter().getCount() == 5);
        // Row 1 is the second reason; its text has to appear in the cancel log line below.
        list.performItemClick(list.getChildAt(1), 1, 1);
        reasons.findViewById(R.id.commit).performClick();
        waitFor("reason sent", () -> reasons.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.log().contains("cancelled for: 司机迟到或无法联系"));
    }

    @Test
    public void phoneTheDriverOfTheReopenedTrip() {
        System.setProperty("standin.ride.speedup", "10");
        NetCarMainActivity car = open("13913000008");
        call(car, LIBRARY, RIVER_PARK);
        driver(car);
        NetCarMainActivity again = reopen();
        // The reopened screen starts the trip screen, which is taken from there rather than from
        // the first carpool screen.
        waitFor("the trip reopened", () -> shadowOf(again).peekNextStartedActivity() != null);
        MyRouteDetailActivity trip = Host.next(again, MyRouteDetailActivity.class);
        String plate = Host.text(trip, R.id.driver_car_id_ing);
        trip.findViewById(R.id.iv_phone_ing).performClick();
        Host.click(Host.find(Host.dialog(), "拨打"));
        Intent dial = shadowOf(trip).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected number is a fixed prefix plus the plate's last four characters: with plate
        // 鄂E·T1007 it is tel:17607171007.
        assertEquals("tel:1760717" + plate.substring(plate.length() - 4), dial.getDataString());
    }

    @Test
    public void payFromTheWalletWithThePayPassword() {
        NetCarMainActivity car = open("13913000009");
        // The wallet's own operations: 50 yuan recharged and paid, a pay password set.
        Host.fundWallet("50");
        Host.setPayPassword("135790");
        MyRouteDetailActivity trip = tripToTheFare(car, HOSPITAL, LIBRARY);
        String fare = Host.text(trip, R.id.tv_driver_ask_price);
        Dialog pay = payDialog(trip);
        // Selecting the wallet row before submitting sends the payment to the wallet screen.
        pay.findViewById(R.id.walletLayout).performClick();
        pay.findViewById(R.id.submit_btn).performClick();
        waitFor("wallet pay screen", () -> shadowOf(trip).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult asked = asked(trip, NetCarWalletPayActivity.class);
        NetCarWalletPayActivity wallet = start(asked, NetCarWalletPayActivity.class);
        wallet.findViewById(R.id.wallet_pay_btn).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_password_et)).setText("135790");
        waitFor("paid", () -> wallet.isFinishing());
        // The wallet's result goes back to the trip screen, which then shows the success toast and
        // finishes.
        Host.result(trip, wallet);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(trip.isFinishing());
        // The balance must have dropped by exactly the fare: a fare of 8.2 leaves 41.8, within
        // 0.001 for double rounding.
        assertEquals(50 - Double.parseDouble(fare), Host.api("PassengerMyWallet").getDoubleValue("walletAmount"), 0.001);
    }

    @Test
    public void weChatAndAlipayLeaveTheTripUnpaid() {
        NetCarMainActivity car = open("13913000010");
        MyRouteDetailActivity trip = tripToTheFare(car, LIBRARY, HOSPITAL);
        // Submitting without choosing a method goes to Alipay here, and the wait expects Alipay's
        // cancelled answer.
        payDialog(trip).findViewById(R.id.submit_btn).performClick();
        waitFor("Alipay's answer", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("支付已取消"));

        Dialog pay = payDialog(trip);
        pay.findViewById(R.id.wechatLayout).performClick();
        pay.findViewById(R.id.submit_btn).performClick();
        waitFor("WeChat", () -> shadowOf(trip).peekNextStartedActivity() != null);
        WXPayEntryActivity weChat = Host.next(trip, WXPayEntryActivity.class);
        assertTrue(weChat.isFinishing());
        // Lets the WeChat answer reach the trip screen before its state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(trip.isFinishing());
        assertEquals(View.VISIBLE, trip.findViewById(R.id.ll_driver_ask_price).getVisibility());
        String matching = trip.getIntent().getStringExtra("matchingId");
        assertTrue(Host.log().contains("ride " + matching + " pay order NC"));
        // The order was created but never paid, so the fare panel stays and the trip screen stays
        // open.
        assertFalse(Host.log().contains("ride " + matching + " paid"));
    }

    @Test
    public void rateTheDriverOfATripPaidByWeChatFromTheHistory() {
        NetCarMainActivity car = open("13913000011");
        MyRouteDetailActivity trip = tripToTheFare(car, BUS_STATION, RIVER_PARK);
        // With 0, the WeChat step reports success and the trip screen finishes as paid.
        WXAPIFactory.payErrCode = 0;
        Dialog pay = payDialog(trip);
        pay.findViewById(R.id.wechatLayout).performClick();
        pay.findViewById(R.id.submit_btn).performClick();
        waitFor("WeChat", () -> shadowOf(trip).peekNextStartedActivity() != null);
        Host.next(trip, WXPayEntryActivity.class);
        waitFor("paid", () -> trip.isFinishing());
        // The regex takes the order number from the last pay-order log line, up to the colon or a
        // space; the gateway must report it as SUCCESS.
        assertEquals("SUCCESS", Host.gateway(Host.lastLogged(" pay order ([^:\\s]+):"), 4));

        MyRouteDetailActivity order = fromHistory(reopen(), "已完成");
        assertEquals("评价本次行程", Host.text(order, R.id.comment_this_order));
        order.findViewById(R.id.comment_this_order).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        // The tag list loads asynchronously; a tag is clicked only once one is shown.
        waitFor("tags", () -> ((ViewGroup) comment.findViewById(R.id.recyclerview)).getChildCount() > 0);
        ((RatingBar) comment.findViewById(R.id.writeCommentRatingBar)).setRating(4);
        ((ViewGroup) comment.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.commtent_tag_textView).performClick();
        ((EditText) comment.findViewById(R.id.write_comment_ed)).setText("师傅很准时");
        comment.findViewById(R.id.commit).performClick();
        waitFor("rated", () -> comment.findViewById(R.id.tv_comment_success).getVisibility() == View.VISIBLE);
        // The first tag's text, the rating and the comment all reach the server in one log line.
        assertTrue(Host.log().contains("rated 4 [车内整洁] 师傅很准时"));

        MyRouteDetailActivity rated = fromHistory(reopen(), "已完成");
        // Once rated, the same order offers viewing the rating instead of writing one.
        assertEquals("查看评价", Host.text(rated, R.id.comment_this_order));
    }

    @Test
    public void rateAFinishedTripAnonymouslyWithATag() {
        NetCarMainActivity car = open("13913000013");
        MyRouteDetailActivity trip = tripToTheFare(car, LIBRARY, SQUARE);
        String matching = trip.getIntent().getStringExtra("matchingId");
        // The comment screen is built directly from an intent holding the matching and the
        // driver's name.
        Intent intent = new Intent(trip, AnonymousCommentsActivity.class).putExtra("matchingId", matching).putExtra("name", "赵国庆");
        AnonymousCommentsActivity comments = Host.opened(Robolectric.buildActivity(AnonymousCommentsActivity.class, intent).setup()).get();
        ViewGroup tags = comments.findViewById(R.id.recyclerview);
        // Tag index 4 is clicked below, so at least five tags must be shown.
        waitFor("tags", () -> tags.getChildCount() > 4);
        TextView tag = tags.getChildAt(4).findViewById(R.id.commtent_tag_textView);
        Host.click(tag);
        ((RatingBar) comments.findViewById(R.id.writeCommentRatingBar)).setRating(5);
        ((EditText) comments.findViewById(R.id.write_comment_ed)).setText("很熟路");
        Host.click(comments, R.id.commit);
        waitFor("rated", comments::isFinishing);
        // The expected line uses the clicked tag's own text, not a fixed label.
        assertTrue(Host.log().contains("ride " + matching + " rated 5 [" + tag.getText() + "] 很熟路"));
    }

    @Test
    public void aCallFromAPlaceToItselfOrOutsideTheAreaIsRefused() {
        NetCarMainActivity car = open("13913000012");
        // With no destination, the call is refused on the device before any request.
        Host.click(car, R.id.findCar);
        assertEquals("请输入正确地址", ShadowToast.getTextOfLatestToast());

        pick(car, R.id.text_detail_end, new double[]{30.660000, 111.771700}, "问安镇");
        // The estimate runs behind a dialog; the call is made only once that dialog has closed.
        waitFor("the estimate", () -> !ShadowDialog.getLatestDialog().isShowing());
        car.findViewById(R.id.findCar).performClick();
        waitFor("refused", () -> Host.log().contains("PincheMatchingRoute refused: 该地区暂未开通叫车服务"));
        // Lets the screen handle the refusal before its state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, car.findViewById(R.id.ll_call_car).getVisibility());
        assertEquals(View.GONE, car.findViewById(R.id.cancle_findCar).getVisibility());
        // A refused call must not leave the screen in the waiting state.
        assertFalse(Host.text(car, R.id.net_car_title).equals("等待司机应答"));
    }

    // ------------------------------------------------------------------ steps

    /** Signs in, opens the carpool tile of the index page and waits for the first pick-up point. */
    private NetCarMainActivity open(String mobile) {
        // Sign-in comes before launch so the index page opens signed in.
        Host.login(mobile);
        main = Host.launch().get();
        // Waits for the first location fix the carpool screen uses as its pick-up point.
        waitFor("location", () -> Session.currentLocation != null);
        return reopen();
    }

    /** Taps the carpool tile again; waits until the unfinished-order check has been answered. */
    private NetCarMainActivity reopen() {
        main.findViewById(R.id.carpool).performClick();
        // Host.next yields the screen the index page started for the tile.
        NetCarMainActivity car = Host.next(main, NetCarMainActivity.class);
        // A connected socket alone is not enough: a request sent before the connection came up
        // waits in the resend cache, so an empty cache means the order check has gone out.
        waitFor("pick-up point and order check", () -> Host.text(car, R.id.text_detail_start).length() > 0
                && SocketUtils.getInstance(car).isConnected() && nothingUnsent(car));
        return car;
    }

    /** Taps a place field and returns the place the way the place picker does. */
    private static void pick(NetCarMainActivity car, int field, double[] place, String name) {
        car.findViewById(field).performClick();
        ShadowActivity.IntentForResult asked = asked(car, SearchPoiWithNoMapActivity.class);
        Intent data = new Intent().putExtra("POI", name).putExtra("POI_DETAIL", name)
                .putExtra("POI_POSITION", new LatLonPoint(place[0], place[1]));
        // The field may already hold text, such as the located start, so the wait below needs a
        // change, not just any text.
        String before = Host.text(car, field);
        // Stands in for the place picker returning RESULT_OK with the name, detail and position
        // extras.
        shadowOf(car).receiveResult(asked.intent, Activity.RESULT_OK, data);
        waitFor(name, () -> Host.text(car, field).length() > 0 && !Host.text(car, field).equals(before));
    }

    /** Picks both places, waits for the estimate and calls a car now. */
    private static void call(NetCarMainActivity car, double[] from, double[] to) {
        pick(car, R.id.text_detail_start, from, "起点");
        pick(car, R.id.text_detail_end, to, "终点");
        waitFor("price", () -> car.findViewById(R.id.ll_call_car).getVisibility() == View.VISIBLE);
        car.findViewById(R.id.findCar).performClick();
        // At high speed a driver can answer at once and the trip screen start before the waiting
        // title appears, so either outcome ends the wait.
        waitFor("the call taken", () -> Host.text(car, R.id.net_car_title).equals("等待司机应答")
                || shadowOf(car).peekNextStartedActivity() != null);
    }

    /** Waits for the driver's push and follows the app to the trip screen. */
    private static MyRouteDetailActivity driver(NetCarMainActivity car) {
        // The trip screen is the next one the carpool screen starts after the driver's push.
        waitFor("a driver", () -> shadowOf(car).peekNextStartedActivity() != null);
        return Host.next(car, MyRouteDetailActivity.class);
    }

    private static MyRouteDetailActivity tripToTheFare(NetCarMainActivity car, double[] from, double[] to) {
        call(car, from, to);
        MyRouteDetailActivity trip = driver(car);
        // The trip counts as at the fare once the driver's price panel is shown.
        waitFor("fare", () -> trip.findViewById(R.id.ll_driver_ask_price).getVisibility() == View.VISIBLE);
        return trip;
    }

    private static Dialog payDialog(MyRouteDetailActivity trip) {
        trip.findViewById(R.id.rl_go_pay_driver_ask).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Tests that pay need the dialog showing, so a closed dialog fails here.
        assertTrue(pay.isShowing());
        return pay;
    }

    /** Chooses the reservation tab and the time the picker offers first; returns it as yyyy-MM-dd HH:mm. */
    private static String chooseTime(NetCarMainActivity car) {
        car.findViewById(R.id.tv_reserve).performClick();
        waitFor("time row", () -> car.findViewById(R.id.tv_choose_time).isShown());
        car.findViewById(R.id.tv_choose_time).performClick();
        // Confirms the picker's first offered time without changing it.
        ShadowDialog.getLatestDialog().findViewById(R.id.month_day_date_time_confirm).performClick();
        String chosen = Host.text(car, R.id.tv_choose_time);
        // Characters 0-1 are the month, 3-4 the day, and the last five the time.
        assertTrue(chosen, chosen.matches("\\d\\d月\\d\\d日星期[一二三四五六日] \\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, car.findViewById(R.id.give_a_hand_call_car_layout).getVisibility());
        // The year comes from the device clock, since the field shows only month and day.
        return new java.text.SimpleDateFormat("yyyy").format(new java.util.Date()) + "-" + chosen.substring(0, 2) + "-"
                + chosen.substring(3, 5) + " " + chosen.substring(chosen.length() - 5);
    }

    /** Opens the order list from the carpool screen and the newest order with the given state. */
    private static MyRouteDetailActivity fromHistory(NetCarMainActivity car, String state) {
        car.findViewById(R.id.net_car_right_btn).performClick();
        MyRouteOrderActivity orders = Host.next(car, MyRouteOrderActivity.class);
        // The list is filled from the server; the wait needs the wanted state text somewhere on
        // screen first.
        waitFor("orders", () -> Host.texts(orders.getWindow().getDecorView()).contains(state));
        ListView rows = Host.findAll(orders.getWindow().getDecorView(), ListView.class).get(0);
        // getChildAt covers only the rows on screen, so a matching order that is scrolled out of
        // view is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (Host.texts(row).contains(state)) {
                // Child indexes count from the first visible row, so the adapter position adds
                // getFirstVisiblePosition.
                int position = rows.getFirstVisiblePosition() + i;
                rows.performItemClick(row, position, rows.getAdapter().getItemId(position));
                return Host.next(orders, MyRouteDetailActivity.class);
            }
        }
        // Reached only if the state text was on screen but in no row of the first list.
        throw new AssertionError("no order " + state);
    }

    // ------------------------------------------------------------------ helpers


    /**
     * The screen of class cls that a startActivityForResult asked for, taken off both of
     * Robolectric's lists of started screens (the for-result one also holds the plain starts).
     */
    private static ShadowActivity.IntentForResult asked(Activity from, Class<?> cls) {
        ShadowActivity.IntentForResult asked;
        // Earlier for-result starts of other classes are consumed and dropped on the way.
        while ((asked = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (asked.intent.getComponent().getClassName().equals(cls.getName())) {
                Intent plain = shadowOf(from).peekNextStartedActivity();
                // The same start may also sit on the plain list; dropping it keeps later peeks,
                // such as the driver wait, from mistaking it for a new screen.
                if (plain != null && plain.getComponent().getClassName().equals(cls.getName())) {
                    shadowOf(from).getNextStartedActivity();
                }
                return asked;
            }
        }
        // Also thrown when the for-result list runs empty, not only on a wrong class.
        throw new AssertionError("no " + cls.getSimpleName() + " asked for");
    }

    /** Opens the screen a startActivityForResult asked for. */
    private static <T extends Activity> T start(ShadowActivity.IntentForResult asked, Class<T> expected) {
        // Fails fast if the intent names a different screen than the caller will use.
        assertEquals(expected.getName(), asked.intent.getComponent().getClassName());
        // setup runs the whole lifecycle up to resume, so the screen is shown before the test
        // drives it.
        return Host.opened(Robolectric.buildActivity(expected, asked.intent).setup()).get();
    }

    /**
     * Host.waitFor, but the main looper's clock goes on with the real one, so the screens' delayed
     * messages (map moves, countdowns, geocoder answers) come due as on a device.
     */
    static void waitFor(String what, Callable<Boolean> condition) {
        // Each wait has 20 s of wall time; each round idles 50 ms of looper time and then sleeps
        // 50 ms.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                // Idling before the check lets the posted and delayed messages due so far run
                // first.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // Only true ends the wait; false and null both keep waiting.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        // The timeout is reported outside the try, so the catch never wraps it.
        fail("timed out waiting for " + what);
    }

    /** Whether the ride socket's resend cache is empty (a request sent before the connection came up goes out later). */
    private static boolean nothingUnsent(Activity a) throws Exception {
        // The cache is a private field of the socket singleton and is read by reflection.
        return ((LongSparseArray<?>) Host.field(SocketUtils.getInstance(a), "sendMessageCache")).size() == 0;
    }

    /** Car markers: the map's markers that carry no tag of the app's own places. */
    private static int cars(AMap map) {
        int n = 0;
        for (Marker m : map.getMarkers()) {
            // The own-position marker is tagged "location" and the assigned vehicle a
            // TargetVehicle, so counting untagged markers counts only the car markers.
            if (m.getObject() == null) {
                n++;
            }
        }
        return n;
    }
}
