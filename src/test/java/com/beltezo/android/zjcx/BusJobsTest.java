/*
 * Robolectric tests that drive the bus screens of the app and compare what they show with
 * expectations worked out from a shared BusNetwork model. Each test launches MainActivity through
 * Host, waits for a location, opens screens by clicking, and uses Host.waitFor or Host.settle to
 * let asynchronous replies land before asserting. setUp and tearDown set and clear system
 * properties and process-wide caches, so each test starts with no location and no cached routes.
 * The helper methods at the end turn network state into the exact text a row should hold, so the
 * assertions follow where the buses are when the test runs.
 */
package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.AlarmStationDao;
import com.beltezo.android.zjcx.dao.RouteFavoriteDao;
import com.beltezo.android.zjcx.dao.StopSearchHistoryDao;
import com.beltezo.android.zjcx.dao.entity.AlarmStop;
import com.beltezo.android.zjcx.dao.entity.RouteFavoriteEntity;
import com.beltezo.android.zjcx.dao.entity.StopSearchHistoryEntity;
import com.beltezo.android.zjcx.ui.activity.BusTimeTableActivity;
import com.beltezo.android.zjcx.ui.activity.HorBusRouteChooseActivity;
import com.beltezo.android.zjcx.ui.activity.HorizontalRouteDetailActivity;
import com.beltezo.android.zjcx.ui.activity.MainActivity;
import com.beltezo.android.zjcx.ui.activity.MyCollectActivity;
import com.beltezo.android.zjcx.ui.activity.RouteChooseActivity;
import com.beltezo.android.zjcx.ui.activity.RouteDetailActivity;
import com.beltezo.android.zjcx.ui.activity.RouteMapActivity;
import com.beltezo.android.zjcx.ui.activity.SearchActivity;
import com.beltezo.android.zjcx.ui.fregment.CollectLinesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.BusNetwork;

/**
 * The city-bus jobs against the stand-in bus server: nearby stops and arrivals, route and stop
 * search, route detail in both directions, the route map, the boarding alarm and favourites.
 * Buses move one stop a day here (standin.bus.stopSeconds), so what a screen shows can be
 * compared with the network the server answers from. A tall screen, so that lists show all
 * their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BusJobsTest {

    /**
     * The model that every expected text and count is computed from; tests compare screen rows
     * with its routes, stops and bus positions at System.currentTimeMillis().
     */
    private final BusNetwork network = BusNetwork.get();

    @Before
    public void setUp() {
        // Set before Host.prepare so the bus timing is in place when the host starts; 86400
        // seconds per stop keeps every bus on the same stop for the whole test, so counts taken
        // early still hold at the end.
        System.setProperty(BusNetwork.STOP_SECONDS_PROPERTY, "86400");
        Host.prepare();
        // A fresh process: no fix yet, no routes cached from an earlier screen.
        Session.currentLocation = null;
        // Both route caches are process-wide singletons; without clearing them, a test could pass
        // on routes loaded by an earlier test.
        DataMemeryInstance.getInstance().nearByRoutes.clear();
        DataMemeryInstance.getInstance().busRoutes.clear();
    }

    @After
    public void tearDown() {
        // Closing screens first, then clearing properties, leaves the next test with the default
        // location and timing.
        Host.closeScreens();
        System.clearProperty(BusNetwork.STOP_SECONDS_PROPERTY);
        System.clearProperty("standin.location");
    }

    @Test
    public void nearbyStopsAndArrivalsFollowThePosition() {
        // The property takes "lat,lng" and must be set before launch so the first location
        // reported is this one.
        System.setProperty("standin.location", "30.4881,111.7721");
        MainActivity main = launch();
        main.findViewById(R.id.live_bus).performClick();
        // Waits for exactly three rows, matching the three routes the assertions below name.
        Host.waitFor("nearby routes", () -> Host.rows(main.findViewById(R.id.nearbyListView)).size() == 3);

        List<String> rows = Host.rows(main.findViewById(R.id.nearbyListView));
        // Within 800 m of the fix: 1路 and 9路 at 学府雅居, 6路 at 政务服务中心; each shown in its first
        // direction with the arrival the buses give.
        assertRow(rows, "1路", "开往 滨江公园", "学府雅居站", nearbyArrival(11, 1002));
        assertRow(rows, "6路", "开往 人民广场", "政务服务中心站", nearbyArrival(61, 1004));
        // 9路 has no live buses in the model, so no arrival can be computed and the fixed text is
        // expected.
        assertRow(rows, "9路", "开往 职教中心", "学府雅居站", "暂未开通实时公交");
    }

    @Test
    public void searchFindsRoutesAndStopsByTextAndNothingForOtherText() {
        SearchActivity search = Host.openSearch(launch());
        EditText bar = search.findViewById(R.id.search_bar);
        ListView list = search.findViewById(R.id.search_list);

        // The list starts with a "车站" header when stops match and a "线路" header when routes match,
        // and both directions of a route appear as separate rows.
        Host.type(bar, "人民");
        Host.waitFor("stops", () -> Host.rows(list).contains("人民广场"));
        assertEquals(Arrays.asList("车站", "人民广场", "人民医院"), Host.rows(list));

        Host.type(bar, "3路");
        Host.waitFor("routes", () -> Host.rows(list).contains("3路\n开往 公交总站"));
        assertEquals(Arrays.asList("线路", "3路\n开往 公交总站", "3路\n开往 妇幼保健院"), Host.rows(list));

        Host.type(bar, "K9");
        // A text matching no route or stop must clear the list entirely, headers included.
        Host.waitFor("empty list", () -> Host.rows(list).isEmpty());
    }

    @Test
    public void searchShowsFourStopsAndAllOfThemOnRequest() {
        SearchActivity search = Host.openSearch(launch());
        ListView list = search.findViewById(R.id.search_list);
        Host.type(search.findViewById(R.id.search_bar), "路口");
        Host.waitFor("stops", () -> Host.rows(list).contains("查看全部车站"));
        // Six rows: the "车站" header, four stops and the "查看全部车站" link, so the list is capped at
        // four stops while more exist.
        assertEquals(6, Host.rows(list).size());

        Host.clickRow(list, "查看全部车站");
        Host.settle(100);
        // Expected full list: the header followed by every stop the model names with "路口", in the
        // model's order.
        List<String> all = new ArrayList<>();
        all.add("车站");
        for (BusNetwork.Stop s : network.stopsNamed("路口")) {
            all.add(s.name);
        }
        assertEquals(all, Host.rows(list));
    }

    @Test
    public void stopFromSearchListsTheRoutesThroughIt() {
        SearchActivity search = Host.openSearch(launch());
        ListView list = search.findViewById(R.id.search_list);
        Host.type(search.findViewById(R.id.search_bar), "人民广场");
        Host.waitFor("stop", () -> Host.rows(list).contains("人民广场"));
        Host.clickRow(list, "人民广场");

        RouteChooseActivity choose = Host.next(search, RouteChooseActivity.class);
        ListView routes = choose.findViewById(R.id.routeChooseListView);
        // Three routes pass the stop, and each appears once per direction, giving six rows.
        Host.waitFor("routes through the stop", () -> Host.rows(routes).size() == 6);
        assertEquals(Arrays.asList("1路\n开往 滨江公园", "1路\n开往 枝江北站", "2路\n开往 民主大道东", "2路\n开往 加油站",
                "6路\n开往 人民广场", "6路\n开往 建设小区"), Host.rows(routes));

        Host.clickRow(routes, "6路\n开往 建设小区");
        HorizontalRouteDetailActivity detail = Host.next(choose, HorizontalRouteDetailActivity.class);
        // The clicked row must open the detail for the matching direction's route id; -1 is the
        // default if the extra is missing.
        assertEquals(62, detail.getIntent().getLongExtra("routeId", -1));
    }

    @Test
    public void stopFromHistoryThatNoRouteServesShowsNoRoutes() throws Exception {
        // Search history is kept per signed-in user.
        Host.login("13911000001");
        StopSearchHistoryDao history = new StopSearchHistoryDao(RuntimeEnvironment.getApplication());
        StopSearchHistoryEntity old = new StopSearchHistoryEntity();
        // Stop id "1" is a stop that no route serves, so the route list for it comes back empty.
        old.stopId = "1";
        old.stopName = "老车站";
        old.userId = BusSharePre.getUserId();
        history.insertStop(old);
        try {
            SearchActivity search = Host.openSearch(launch());
            Host.clickRow(search.findViewById(R.id.search_list), "老车站");
            RouteChooseActivity choose = Host.next(search, RouteChooseActivity.class);
            Host.waitFor("no routes", () -> choose.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
            assertTrue(Host.rows(choose.findViewById(R.id.routeChooseListView)).isEmpty());
        } finally {
            // Removes the history of this user only, so other tests see the history they started
            // with.
            history.deleteAllHistory(old.userId);
        }
    }

    @Test
    public void horizontalRouteDetailShowsBothDirectionsAndTheNextBus() {
        // A bus one stop before a stop; opening the app at that stop makes the strip mark the bus
        // as "即将进站".
        BusNetwork.Bus bus = busBeforeAStop();
        BusNetwork.Route route = bus.route;
        BusNetwork.Stop myStop = route.stops.get(bus.lastSeq);
        HorizontalRouteDetailActivity detail = Host.openHorizontal(launchAt(myStop), route);

        Host.waitFor("route", () -> Host.text(detail, R.id.tv_last_station).equals(route.destination().name));
        assertEquals(route.origin().name, Host.text(detail, R.id.tv_first_station));
        // Route first and last times are four-digit strings that hhmm formats, e.g. "0630" shows
        // as "06:30".
        assertEquals("首 " + hhmm(route.first) + " 末 " + hhmm(route.last) + " · 票价 " + route.price + "元",
                Host.text(detail, R.id.tv_time_and_price));
        // The strip picks the stop nearest to the user; the bus before it is one stop away.
        Host.waitFor("next bus", () -> Host.texts(detail.findViewById(R.id.hv_route)).contains("即将进站"));

        detail.findViewById(R.id.ll_change).performClick();
        // ll_change switches to the opposite direction; the model's reverse route gives the
        // expected ends and title.
        BusNetwork.Route back = network.reverse(route);
        Host.waitFor("other direction", () -> Host.text(detail, R.id.tv_last_station).equals(back.destination().name));
        assertEquals(back.origin().name, Host.text(detail, R.id.tv_first_station));
        assertEquals(back.name + "（开往" + back.destination().name + "）", Host.text(detail, R.id.toolbar_title));
    }

    @Test
    public void timetableAndSameStopRoutesFromTheRouteStrip() {
        BusNetwork.Bus bus = busBeforeAStop();
        BusNetwork.Stop myStop = bus.route.stops.get(bus.lastSeq);
        HorizontalRouteDetailActivity detail = Host.openHorizontal(launchAt(myStop), bus.route);
        Host.waitFor("next bus", () -> Host.texts(detail.findViewById(R.id.hv_route)).contains("即将进站"));

        detail.findViewById(R.id.ll_check_time_chart).performClick();
        BusTimeTableActivity table = Host.next(detail, BusTimeTableActivity.class);
        String rows = Host.texts(table.findViewById(R.id.table_list_layout));
        // The timetable row must carry the bus plate and say it is one stop away, matching
        // busBeforeAStop.
        assertTrue(rows, rows.contains("车辆编号 :" + bus.plate));
        assertTrue(rows, rows.contains("还有1站"));
        assertEquals(myStop.name, Host.text(table, R.id.stop_name));

        detail.findViewById(R.id.ll_check_same_station).performClick();
        HorBusRouteChooseActivity same = Host.next(detail, HorBusRouteChooseActivity.class);
        List<BusNetwork.Route> through = network.routesThrough(myStop);
        // Waits until every route the model runs through the stop has a row, then checks each
        // row's arrival text.
        Host.waitFor("routes with arrivals", () -> Host.rows(same.findViewById(R.id.chooseListView)).size() == through.size());
        List<String> shown = Host.rows(same.findViewById(R.id.chooseListView));
        for (BusNetwork.Route r : through) {
            // sameStopArrival differs from the nearby list only in showing a route whose buses
            // have not left the first stop as not live.
            assertRow(shown, r.name, "开往 " + r.destination().name, sameStopArrival(r.id, myStop.id));
        }
    }

    @Test
    public void verticalRouteDetailListsTheStopsOfBothDirections() {
        MainActivity main = launch();
        // The vertical layout is a stored choice; no screen of the app sets it today.
        BusSharePre.setBusUIState(1);
        // The stored layout choice is set after launch and before the search, so clicking a route
        // opens RouteDetailActivity instead of the horizontal detail.
        SearchActivity search = Host.openSearch(main);
        ListView list = search.findViewById(R.id.search_list);
        Host.type(search.findViewById(R.id.search_bar), "2路");
        Host.waitFor("route", () -> Host.rows(list).contains("2路\n开往 民主大道东"));
        Host.clickRow(list, "2路\n开往 民主大道东");
        RouteDetailActivity detail = Host.next(search, RouteDetailActivity.class);
        ViewGroup stops = detail.findViewById(R.id.routeDetailLayout);

        // Route 21 is the direction clicked (2路 toward 民主大道东); route 22 is the other one checked
        // after ll_change.
        BusNetwork.Route route = network.route(21);
        // One child view per stop, so the child count equals the route's stop count once the stops
        // are in.
        Host.waitFor("stops", () -> stops.getChildCount() == route.stops.size());
        assertEquals(route.stops.get(0).name, stopRow(stops, 0));
        assertEquals(route.destination().name, stopRow(stops, route.stops.size() - 1));
        // The user's stop (人民广场, 3rd) says how far it is and, once the buses are in, how many
        // stops the nearest bus still has to go.
        Host.waitFor("user's stop", () -> stopRow(stops, 2).equals(userStopText(route, 3)));

        detail.findViewById(R.id.ll_change).performClick();
        BusNetwork.Route back = network.route(22);
        Host.waitFor("other direction", () -> stopRow(stops, 0).equals(back.origin().name));
        assertEquals(back.destination().name, stopRow(stops, back.stops.size() - 1));
    }

    @Test
    public void routeMapShowsStopsPathAndLiveBuses() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Without a rotation-vector sensor the map screen has nothing to register a compass
        // listener on, and the listener checks below could not pass.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        BusNetwork.Route route = network.route(11);
        HorizontalRouteDetailActivity detail = Host.openHorizontal(launch(), route);
        Host.waitFor("route", () -> Host.text(detail, R.id.tv_last_station).equals(route.destination().name));
        detail.findViewById(R.id.show_map_btn).performClick();
        ActivityController<RouteMapActivity> screen = Host.nextController(detail, RouteMapActivity.class);
        RouteMapActivity map = screen.get();
        AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();

        // Taken once; with a day per stop the bus count and positions stay the same for the rest
        // of the test.
        List<BusNetwork.Bus> buses = network.buses(route, System.currentTimeMillis());
        Host.waitFor("stops, path and buses", () -> {
            Host.settle(400);
            // Markers are told apart by the object attached to them, "busStop" or "busBus"; the
            // path is present once any polyline is drawn.
            return Host.markers(aMap, "busStop").size() == route.stops.size() && Host.markers(aMap, "busBus").size() == buses.size()
                    && !aMap.getPolylines().isEmpty();
        });
        List<Marker> stops = Host.markers(aMap, "busStop");
        for (int i = 0; i < route.stops.size(); i++) {
            BusNetwork.Stop s = route.stops.get(i);
            // Stop markers come in route order; a title only has to start with the stop name, so
            // it may carry more text.
            assertTrue(stops.get(i).getTitle(), stops.get(i).getTitle().startsWith(s.name));
            assertEquals(s.lat, stops.get(i).getPosition().latitude, 1e-6);
        }
        List<LatLng> line = aMap.getPolylines().get(0).getPoints();
        assertEquals(route.origin().lat, line.get(0).latitude, 1e-6);
        // The path runs from the origin stop to the destination stop; one coordinate of each end
        // is checked.
        assertEquals(route.destination().lng, line.get(line.size() - 1).longitude, 1e-6);
        for (BusNetwork.Bus b : buses) {
            Marker m = marker(aMap, b.id);
            assertNotNull("bus " + b.id, m);
            // Bus markers are found by title equal to the bus id; the snippet is the name of the
            // last stop the bus passed.
            assertEquals(b.lat, m.getPosition().latitude, 1e-5);
            assertEquals(b.lastStop().name, m.getSnippet());
        }
        // The compass turns the own-position marker (drawn at the next fix) only while the map shows.
        Host.settle(5000);
        // The listener is read by reflection from the activity field so the test can check
        // registration with the sensor shadow.
        SensorEventListener compass = (SensorEventListener) Host.field(map, "mSensorHelper");
        assertTrue(shadowOf(sensors).hasListener(compass));
        // Pausing the screen must unregister the listener and resuming must register it again.
        screen.pause();
        assertFalse(shadowOf(sensors).hasListener(compass));
        screen.resume();
        assertTrue(shadowOf(sensors).hasListener(compass));

        // Opened again before a fix: the refresh button brings the buses all the same.
        Session.currentLocation = null;
        detail.findViewById(R.id.show_map_btn).performClick();
        RouteMapActivity again = Host.next(detail, RouteMapActivity.class);
        AMap againMap = ((MapView) again.findViewById(R.id.map)).getMap();
        again.findViewById(R.id.refresh_button).performClick();
        Host.waitFor("buses", () -> Host.markers(againMap, "busBus").size() == buses.size());
    }

    @Test
    public void boardingAlarmGoesOffWhenTheBusIsOneStopAway() throws Exception {
        BusNetwork.Bus bus = busBeforeAStop();
        BusNetwork.Stop stop = bus.route.stops.get(bus.lastSeq);
        // Setting an alarm is gated in the detail screens ("开发中..."); it is stored as they would.
        AlarmStationDao alarms = new AlarmStationDao(RuntimeEnvironment.getApplication());
        // Sequence lastSeq + 1 is the stop the bus reaches next, and alarm sets the index to
        // lastSeq, matching stops.get(lastSeq) above.
        alarms.insert(alarm(bus.route, stop, bus.lastSeq + 1));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class))
                .setMode(24, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
        try {
            launch();
            Host.waitFor("alarm", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog text is built from the route name and stop name; waitFor above returns as
            // soon as any alert dialog exists.
            assertEquals(bus.route.name + "即将到达" + stop.name + "，请做好上车准备", shadowOf(dialog).getMessage().toString());
            // It goes off once: the alarm is taken off.
            assertTrue(alarms.findAll("").isEmpty());
        } finally {
            // Clears all alarms even when an assertion fails, so later launches raise no dialog.
            alarms.deleteAll("");
        }
    }

    @Test
    public void favouriteFromRouteDetailShowsOnTheHomeTabAndInMyCollect() {
        MainActivity main = launch();
        HorizontalRouteDetailActivity detail = Host.openHorizontal(main, network.route(31));
        Host.waitFor("route", () -> Host.text(detail, R.id.tv_last_station).equals("公交总站"));
        // Saving toggles the button text to "取消收藏", which shows the favourite was stored.
        detail.findViewById(R.id.ll_save).performClick();
        assertEquals("取消收藏", Host.text(detail, R.id.tv_save));
        try {
            // Back on the home tab (shown again after another tab).
            main.setCurrentTab(1);
            main.setCurrentTab(0);
            Host.settle(100);
            String home = Host.texts(main.findViewById(R.id.indexCollectLayoutShowBus));
            assertTrue(home, home.contains("3路\n开往 公交总站\n"));

            main.setCurrentTab(4);
            Host.settle(100);
            main.findViewById(R.id.user_center_my_collect).performClick();
            MyCollectActivity collect = Host.next(main, MyCollectActivity.class);
            Host.settle(100);
            assertTrue(Host.texts(collect.findViewById(R.id.bus_line_list)).contains("3路"));
            // No saved trips: the trips page shows its empty picture.
            collect.findViewById(R.id.radio_btn_collect_lines).performClick();
            Host.settle(100);
            View lines = null;
            // Picks the CollectLinesFragment among the manager's fragments; lines stays null if
            // none is attached, and the assertion below then throws.
            for (android.support.v4.app.Fragment f : collect.getSupportFragmentManager().getFragments()) {
                if (f instanceof CollectLinesFragment) {
                    lines = f.getView();
                }
            }
            assertEquals(View.VISIBLE, lines.findViewById(R.id.default_collect).getVisibility());
        } finally {
            // Deletes by user id and route name so the favourite does not leak into later tests.
            new RouteFavoriteDao(main).delete(BusSharePre.getUserId(), "3路");
        }
    }

    @Test
    public void favouriteOfARouteTheServerDoesNotKnowSaysSo() throws Exception {
        RouteFavoriteDao favourites = new RouteFavoriteDao(RuntimeEnvironment.getApplication());
        RouteFavoriteEntity gone = new RouteFavoriteEntity();
        gone.userId = BusSharePre.getUserId();
        // Route id 41 is one the model does not hold, so the server has no data for it.
        gone.routeId = 41;
        gone.routeName = "4路";
        gone.desination = "老城";
        favourites.insert(gone);
        try {
            MainActivity main = launch();
            ViewGroup home = main.findViewById(R.id.indexCollectLayoutShowBus);
            // The first child of the home favourites is the only favourite stored, the one
            // inserted above.
            home.getChildAt(0).performClick();
            HorizontalRouteDetailActivity detail = Host.next(main, HorizontalRouteDetailActivity.class);
            Host.waitFor("refusal", () -> "暂无该线路信息".equals(ShadowToast.getTextOfLatestToast()));
            // With no route data the first-station field stays empty while the toast reports it.
            assertEquals("", Host.text(detail, R.id.tv_first_station));
        } finally {
            favourites.delete(gone.userId, "4路");
        }
    }

    @Test
    public void busRepliesStillArriveWhenTheRideHailingSocketHasStarted() throws Exception {
        MainActivity main = launch();
        // What the ride-hailing screen's socket does first; then the bus line drops and comes back.
        com.brinevik.panda.socket.netty.SocketClient.getInstance(main);
        // Closing the bus channel forces the client to reconnect after the ride-hailing socket
        // client has been created; the wait blocks until Host sees it connected.
        Host.busClient().channel.close().syncUninterruptibly();
        Host.waitFor("bus socket again", Host::busConnected);

        SearchActivity search = Host.openSearch(main);
        Host.type(search.findViewById(R.id.search_bar), "8路");
        // A search answered after the reconnect shows that bus replies still reach the screen.
        Host.waitFor("routes", () -> Host.rows(search.findViewById(R.id.search_list)).contains("8路\n开往 建材市场"));
    }

    // ---- steps

    /** Opens the app from the launcher and waits for the first fix. */
    private static MainActivity launch() {
        // Every test goes through here, so every screen is opened only after the session has a
        // location.
        MainActivity main = Host.launch().get();
        Host.waitFor("location", () -> Session.currentLocation != null);
        return main;
    }

    /** Opens the app with the device at stop. */
    private static MainActivity launchAt(BusNetwork.Stop stop) {
        // 20 m north of it (the screens take a distance of 0 for "none yet")
        System.setProperty("standin.location", (stop.lat + 0.0002) + "," + stop.lng);
        return launch();
    }

    // ---- what the screens show

    /** The row of route name parts[0] going to parts[1] holds every other part. */
    private static void assertRow(List<String> rows, String... parts) {
        // Only the first row whose route name and direction match is checked; later rows with the
        // same prefix are never looked at, and parts needs at least two entries.
        for (String row : rows) {
            if (row.startsWith(parts[0] + "\n") && row.contains(parts[1])) {
                for (String p : parts) {
                    assertTrue(row + " lacks " + p, row.contains(p));
                }
                return;
            }
        }
        throw new AssertionError("no row " + parts[0] + " " + parts[1] + " in " + rows);
    }

    private static String stopRow(ViewGroup stops, int i) {
        // Reads the stop-name text of child i of the route detail layout.
        return Host.text(stops.getChildAt(i), R.id.routeDetailStopName);
    }

    private static String hhmm(String t) {
        // Expects at least two characters, e.g. "2230" becomes "22:30"; a value shorter than two
        // characters throws.
        return t.substring(0, 2) + ":" + t.substring(2);
    }

    private static Marker marker(AMap map, String title) {
        // Returns the first bus marker whose title equals the given id, or null when none matches,
        // which the caller asserts against.
        for (Marker m : map.getMarkers()) {
            if ("busBus".equals(m.getObject()) && title.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    // ---- what the network says

    /** The arrival the same-stop list shows: as the nearby list, but any "no bus" as not live. */
    String sameStopArrival(int routeId, long stopId) {
        String text = nearbyArrival(routeId, stopId);
        // Any route with buses not yet left its first stop is expected to show as not live on the
        // same-stop list.
        return text.equals("首站未发车") ? "暂未开通实时公交" : text;
    }

    /** The arrival text the nearby list shows for a route at a stop, from where its buses are now. */
    String nearbyArrival(int routeId, long stopId) {
        BusNetwork.Route r = network.route(routeId);
        // k is how many stops the nearest bus still has to go to the stop's sequence; below zero
        // there is no bus on the way.
        int k = network.stopsAway(r, r.sequenceOf(stopId), System.currentTimeMillis());
        if (k == 0) {
            return "车辆已到站";
        }
        if (k == 1) {
            return "即将到站";
        }
        if (k > 1) {
            return k + "站";
        }
        // With no bus coming, a route that has buses shows "首站未发车" and one without buses shows
        // "暂未开通实时公交"; e.g. k = 3 gives "3站".
        return r.buses > 0 ? "首站未发车" : "暂未开通实时公交";
    }

    /** The vertical detail's row for the user's stop seq, once the buses are in. */
    String userStopText(BusNetwork.Route r, int seq) {
        BusNetwork.Stop s = r.stops.get(seq - 1);
        // With no location the distance is 0, which the screens treat as no distance yet.
        double metres = Session.currentLocation == null ? 0 : s.distanceTo(Session.currentLocation.getLatitude(),
                Session.currentLocation.getLongitude());
        String distance = com.beltezo.android.zjcx.util.UIUtil.getFriendlyDistance(RuntimeEnvironment.getApplication(), (float) metres);
        // 100 means no bus at or before the stop; e.g. for seq 3 and buses at lastSeq 1 and 5, the
        // bus at 5 is skipped and min is 2.
        int min = 100;
        for (BusNetwork.Bus b : network.buses(r, System.currentTimeMillis())) {
            if (seq - b.lastSeq >= 0) {
                min = Math.min(min, seq - b.lastSeq);
            }
        }
        // Only 1 to 99 stops give the "还有N站" form; a bus at the stop (0) or none (100) gives the
        // bracketed distance-only form.
        return min > 0 && min < 100 ? s.name + "　距您" + distance + "，还有" + min + "站" : s.name + "（距您" + distance + "）";
    }

    /**
     * A bus that is on its way to a next stop (not waiting at its first stop, which the strip
     * leaves out): its route's stop lastSeq + 1 has it one stop away.
     */
    BusNetwork.Bus busBeforeAStop() {
        // Routes and buses are scanned in the model's order and the first match is returned, so
        // the same time always picks the same bus.
        for (BusNetwork.Route r : network.routes()) {
            for (BusNetwork.Bus b : network.buses(r, System.currentTimeMillis())) {
                // lastSeq < stop count makes lastSeq + 1 a real stop, and a bus waiting at stop 1
                // is skipped because the strip leaves it out.
                if (b.lastSeq < r.stops.size() && !(b.lastSeq == 1 && b.atStop) && network.stopsAway(r, b.lastSeq + 1,
                        System.currentTimeMillis()) == 1) {
                    return b;
                }
            }
        }
        throw new AssertionError("no bus on the road");
    }

    private static AlarmStop alarm(BusNetwork.Route route, BusNetwork.Stop stop, int seq) {
        // City code, stop, route and position are filled as the detail screens would store them;
        // isAlarmed 0 marks the alarm as not yet raised.
        AlarmStop as = new AlarmStop();
        as.setCityCode("zj");
        as.setStopId(stop.id);
        as.setStopName(stop.name);
        as.setSequence(seq);
        as.setLatitude(stop.lat);
        as.setLongitude(stop.lng);
        as.setRouteId(route.id);
        as.setRouteName(route.name);
        as.setDestination(route.destination().name);
        as.setIsAlarmed(0);
        // The index is 0-based while the sequence is 1-based, so sequence 5 is stored with index
        // 4.
        as.setIndex(seq - 1);
        as.setUserId(BusSharePre.getUserId());
        as.setType(0);
        return as;
    }
}
