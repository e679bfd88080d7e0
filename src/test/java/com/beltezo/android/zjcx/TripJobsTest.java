package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.StandinCityData;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.NavigationFavoriteDao;
import com.beltezo.android.zjcx.ui.activity.HorizontalRouteDetailActivity;
import com.beltezo.android.zjcx.ui.activity.MainActivity;
import com.beltezo.android.zjcx.ui.activity.MyCollectActivity;
import com.beltezo.android.zjcx.ui.activity.NavigationDetailActivity;
import com.beltezo.android.zjcx.ui.activity.NavigationMapActivity;
import com.beltezo.android.zjcx.ui.activity.NavigationSettingActivity;
import com.beltezo.android.zjcx.ui.activity.RouteMapActivity;
import com.beltezo.android.zjcx.ui.activity.SearchPoiActivity;
import com.beltezo.android.zjcx.ui.activity.WalkNaviActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.BusNetwork;

/**
 * Trip planning against the stand-in transit planner, the driving-route web API and the AMap
 * stand-in: places picked by POI search or the current position, plans from the bus network with
 * the taxi estimate, their order by the sort setting, detail and map, favourites, walking
 * navigation to a stop, and the weather line of the service tab. A tall screen, so that lists
 * show all their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TripJobsTest {

    private final BusNetwork network = BusNetwork.get();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        Host.prepare();
        Session.currentLocation = null;
    }

    @After
    public void tearDown() {
        Host.closeScreens();
        System.clearProperty("standin.location");
    }

    @Test
    public void planBetweenTwoPlacesListsTheLineThatServesBothWithTheTaxiEstimate() {
        // Trip history is kept per signed-in user.
        Host.login("13912000001");
        MainActivity main = openTransit();
        // The picker lists the places of the city whose name holds the keyword.
        SearchPoiActivity picker = openPicker(main, R.id.searchNaviFrom);
        type(picker, "北站");
        assertEquals(placesNamed("北站"), pickerRows(picker));
        pick(main, picker, "枝江北站");
        pick(main, R.id.searchNaviTo, "滨江公园", "滨江公园");

        ListView list = main.findViewById(R.id.naviSearchListView);
        Host.waitFor("plans and taxi", () -> !Host.rows(list).isEmpty() && taxi(main).startsWith("打车约"));
        // The one line from the stop by the station to the stop by the park, as the network has it.
        BusNetwork.Route line = lineBetween(place("枝江北站"), place("滨江公园"));
        List<String> rows = Host.rows(list);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith(line.name + "\n步行"));
        assertTrue(taxi(main), taxi(main).matches("打车约\\d+元"));

        // The picked places are kept for the user: the picker lists them before any typing.
        SearchPoiActivity history = openPicker(main, R.id.searchNaviFrom);
        assertTrue(pickerRows(history).toString(), pickerRows(history).containsAll(Arrays.asList("枝江北站", "滨江公园")));
        history.findViewById(R.id.btn_back).performClick();

        // The search is kept for the user: back on the tab, its history row plans it again.
        main.setCurrentTab(0);
        Host.settle(100);
        main.findViewById(R.id.trip_planning).performClick();
        Host.settle(100);
        ListView again = main.findViewById(R.id.naviSearchListView);
        assertEquals("枝江北站\n → \n滨江公园", Host.rows(again).get(0));
        Host.clickRow(again, "枝江北站\n → \n滨江公园");
        Host.waitFor("plans again", () -> Host.rows(again).size() == 1
                && Host.rows(again).get(0).startsWith(line.name + "\n"));
    }

    @Test
    public void planFromWhereNoBusGoesShowsTheEmptyState() {
        // Out in the fields north-west of the town, far from every stop.
        System.setProperty("standin.location", "30.5200,111.7400");
        MainActivity main = openTransit();
        assertEquals(main.getString(R.string.now_location), Host.text(main, R.id.searchNaviFrom));
        pick(main, R.id.searchNaviTo, "客运站", "枝江汽车客运站");

        Host.waitFor("no plan", () -> main.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.naviSearchListView).getVisibility());

        // Swapped, the upper field is the start (the bus station) and the lower one the end:
        // a place picked there is where the trip ends, and the town has buses for that trip.
        Host.click(main, R.id.searchNaviSwither);
        Host.waitFor("the swapped trip's search", () -> !ShadowDialog.getLatestDialog().isShowing());
        pick(main, R.id.searchNaviFrom, "滨江公园", "滨江公园");
        Host.waitFor("plans", () -> !Host.rows(main.findViewById(R.id.naviSearchListView)).isEmpty());
        assertEquals("滨江公园", Host.text(main, R.id.searchNaviFrom));
    }

    @Test
    public void refusedSearchIsReportedAndReleasesTheScreen() {
        MainActivity main = openTransit();
        pick(main, R.id.searchNaviFrom, "北站", "枝江北站");
        // A city the planner does not serve (the one the request used to name).
        Session.currentCity().setCityCode("yw");
        try {
            pick(main, R.id.searchNaviTo, "滨江公园", "滨江公园");
            Host.waitFor("refusal", () -> "服务器异常(400)".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(main.findViewById(R.id.live_bus).isEnabled());
            assertTrue(Host.rows(main.findViewById(R.id.naviSearchListView)).isEmpty());
        } finally {
            Session.currentCity().setCityCode("zj");
        }
    }

    @Test
    public void sortSettingChangesTheOrderOfThePlans() {
        MainActivity main = openTransit();
        pick(main, R.id.searchNaviFrom, "北站", "枝江北站");
        pick(main, R.id.searchNaviTo, "客运站", "枝江汽车客运站");
        ListView list = main.findViewById(R.id.naviSearchListView);
        Host.waitFor("plans", () -> Host.rows(list).size() == 2);
        // Recommended: change to 2路 at 马家店路口 and get off by the station, before riding 7路 on
        // and walking the rest.
        assertTrue(Host.rows(list).toString(), Host.rows(list).get(0).startsWith("7路 ➝ 2路\n"));
        assertTrue(Host.rows(list).get(1).startsWith("7路\n"));

        main.findViewById(R.id.sort_button).performClick();
        NavigationSettingActivity setting = Host.next(main, NavigationSettingActivity.class);
        setting.findViewById(R.id.navi_setting_times).performClick();
        assertTrue(setting.isFinishing());
        try {
            controller.pause().resume();
            Host.waitFor("fewest changes first", () -> Host.rows(list).size() == 2
                    && Host.rows(list).get(0).startsWith("7路\n"));
            assertTrue(Host.rows(list).get(1).startsWith("7路 ➝ 2路\n"));
        } finally {
            BusSharePre.setNaviSetingModel(0);
        }
    }

    @Test
    public void planDetailMapHoldsTheLineItsStopsAndTheWalks() {
        MainActivity main = openTransit();
        pick(main, R.id.searchNaviFrom, "北站", "枝江北站");
        pick(main, R.id.searchNaviTo, "滨江公园", "滨江公园");
        ListView list = main.findViewById(R.id.naviSearchListView);
        Host.waitFor("plans", () -> !Host.rows(list).isEmpty());
        BusNetwork.Route line = lineBetween(place("枝江北站"), place("滨江公园"));
        Host.clickRow(list, Host.rows(list).get(0).split("\n")[0]);

        NavigationDetailActivity detail = Host.next(main, NavigationDetailActivity.class);
        BusNetwork.Stop board = nearestStop(place("枝江北站"));
        BusNetwork.Stop alight = nearestStop(place("滨江公园"));
        String steps = Host.texts(detail.findViewById(R.id.navigationDetailListView));
        assertTrue(steps, steps.contains(board.name + "\n" + line.name));
        assertTrue(steps, steps.contains(alight.name));

        // The bus leg opens the map at its own card.
        ListView legs = detail.findViewById(R.id.navigationDetailListView);
        legs.getChildAt(legs.getHeaderViewsCount()).findViewById(R.id.bus_layout).performClick();
        NavigationMapActivity map = Host.next(detail, NavigationMapActivity.class);
        AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
        ViewPager cards = map.findViewById(R.id.naviMapPlanPager);
        assertEquals(2, cards.getCurrentItem());
        // stops, start and end; the line, the two walks and the leg's line picked out
        int from = line.sequenceOf(board.id) - 1;
        int to = line.sequenceOf(alight.id) - 1;
        Host.waitFor("lines and stops", () -> {
            Host.settle(400);
            return aMap.getPolylines().size() == 4 && Host.markers(aMap, "Beltezo").size() == to - from + 1 + 2;
        });
        List<String> titles = new ArrayList<>();
        for (Marker m : Host.markers(aMap, "Beltezo")) {
            titles.add(m.getTitle());
        }
        for (int i = from; i <= to; i++) {
            assertTrue(titles + " lacks " + line.stops.get(i).name, titles.contains(line.stops.get(i).name));
        }
        assertTrue(titles.contains("枝江北站") && titles.contains("滨江公园"));

        // the line of the plan and the same leg picked out: the path of the route between the stops
        List<LatLng> path = new ArrayList<>();
        for (double[] p : line.path) {
            path.add(new LatLng(p[0], p[1]));
        }
        List<LatLng> bus = path.subList(path.indexOf(new LatLng(board.lat, board.lng)),
                path.indexOf(new LatLng(alight.lat, alight.lng)) + 1);
        int shown = 0;
        for (Polyline p : aMap.getPolylines()) {
            shown += p.getPoints().equals(bus) ? 1 : 0;
        }
        assertEquals(2, shown);
        // The walks the AMap stand-in planned: from the start to the first stop, and from the last
        // stop on to the end.
        Polyline toStop = walkFrom(aMap, place("枝江北站").lat);
        assertNotNull("walk to the stop", toStop);
        LatLng stopEnd = toStop.getPoints().get(toStop.getPoints().size() - 1);
        assertEquals(board.lat, stopEnd.latitude, 1e-6);
        assertEquals(board.lng, stopEnd.longitude, 1e-6);
        assertNotNull("walk from the stop", walkFrom(aMap, alight.lat));
    }

    @Test
    public void favouritePlanReappearsOnTheHomeTabAndInMyCollect() throws Exception {
        MainActivity main = openTransit();
        pick(main, R.id.searchNaviFrom, "北站", "枝江北站");
        pick(main, R.id.searchNaviTo, "客运站", "枝江汽车客运站");
        ListView list = main.findViewById(R.id.naviSearchListView);
        Host.waitFor("plans and taxi", () -> !Host.rows(list).isEmpty() && taxi(main).startsWith("打车约"));
        // the first plan changes buses: both lines are kept
        String lines = Host.rows(list).get(0).split("\n")[0];
        assertEquals("7路 ➝ 2路", lines);
        try {
            favourite(list).performClick();
            assertEquals(main.getString(R.string.like_success), ShadowToast.getTextOfLatestToast());

            main.setCurrentTab(0);
            Host.settle(100);
            ViewGroup home = main.findViewById(R.id.indexCollectLayoutShowLine);
            assertEquals(1, home.getChildCount());
            assertEquals("枝江北站 → 枝江汽车客运站\n" + lines + "\n", Host.texts(home.getChildAt(0)));
            home.getChildAt(0).performClick();
            NavigationDetailActivity detail = Host.next(main, NavigationDetailActivity.class);
            String steps = Host.texts(detail.findViewById(R.id.navigationDetailListView));
            assertTrue(steps, steps.contains("7路") && steps.contains("2路"));

            main.setCurrentTab(4);
            Host.settle(100);
            main.findViewById(R.id.user_center_my_collect).performClick();
            MyCollectActivity collect = Host.next(main, MyCollectActivity.class);
            collect.findViewById(R.id.radio_btn_collect_lines).performClick();
            Host.settle(100);
            assertTrue(Host.texts(collect.findViewById(R.id.line_listview)).contains("枝江北站至枝江汽车客运站"));
        } finally {
            new NavigationFavoriteDao(main).deleteAll(BusSharePre.getUserId());
            DataMemeryInstance.getInstance().navigtionFavoriteList.clear();
        }
    }

    @Test
    public void walkingNavigationToAStopOfTheRouteMap() {
        BusNetwork.Route route = network.route(21);
        BusNetwork.Stop stop = route.stops.get(3);
        // 300 m south and 200 m west of 步行街
        double lat = stop.lat - 0.0027;
        double lng = stop.lng - 0.0021;
        System.setProperty("standin.location", lat + "," + lng);
        MainActivity main = launch();
        HorizontalRouteDetailActivity detail = Host.openHorizontal(main, route);
        Host.waitFor("route", () -> Host.text(detail, R.id.tv_last_station).equals(route.destination().name));
        detail.findViewById(R.id.show_map_btn).performClick();
        RouteMapActivity routeMap = Host.next(detail, RouteMapActivity.class);
        AMap aMap = ((MapView) routeMap.findViewById(R.id.map)).getMap();
        // the stops, and a fix for the screen (it hears them every 5 s)
        Host.waitFor("stops and a fix", () -> {
            Host.settle(1000);
            return Host.markers(aMap, "busStop").size() == route.stops.size()
                    && !Host.markers(aMap, "location").isEmpty();
        });

        aMap.performMarkerClick(Host.markers(aMap, "busStop").get(3));
        View window = aMap.getInfoWindowView();
        assertTrue(Host.texts(window), Host.texts(window).startsWith(stop.name));
        Host.find(window, "步行导航").performClick();

        WalkNaviActivity walk = Host.next(routeMap, WalkNaviActivity.class);
        AMap walkMap = ((MapView) walk.findViewById(R.id.map)).getMap();
        Host.waitFor("walking route", () -> Host.text(walk, R.id.walk_navi_summary).startsWith("全程"));
        List<LatLng> path = walkMap.getPolylines().get(0).getPoints();
        assertEquals(lat, path.get(0).latitude, 1e-6);
        assertEquals(stop.lat, path.get(path.size() - 1).latitude, 1e-6);
        assertEquals(stop.lng, path.get(path.size() - 1).longitude, 1e-6);
        // north to the stop's street, then east along it: 300 m and 200 m
        String steps = Host.texts(walk.findViewById(R.id.walk_navi_steps));
        assertTrue(steps, steps.contains("向北步行300米") && steps.contains("向东步行2"));
        assertTrue(Host.text(walk, R.id.walk_navi_summary), Host.text(walk, R.id.walk_navi_summary).startsWith("全程500m"));
    }

    @Test
    public void serviceTabShowsTheLiveWeatherOfTheCity() {
        MainActivity main = launch();
        main.setCurrentTab(3);
        Host.settle(100);
        TextView weather = main.findViewById(R.id.weather);
        Host.waitFor("weather", () -> weather.getText().toString().contains("°"));
        StandinCityData city = StandinCityData.get();
        String shown = weather.getText().toString();
        assertTrue(shown, shown.endsWith(" " + city.cityName + " " + city.temperature + "° " + city.weather + " "));
    }

    // ---- steps

    MainActivity launch() {
        controller = Host.launch();
        Host.waitFor("location", () -> Session.currentLocation != null);
        return controller.get();
    }

    /** The launcher's trip planning tile: the transit page of the bus tab. */
    MainActivity openTransit() {
        MainActivity main = launch();
        main.findViewById(R.id.trip_planning).performClick();
        Host.settle(100);
        assertNotNull(main.findViewById(R.id.naviSearchListView));
        return main;
    }

    static SearchPoiActivity openPicker(MainActivity main, int field) {
        main.findViewById(field).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("no picker", request);
        return Robolectric.buildActivity(SearchPoiActivity.class, request.intent).setup().get();
    }

    static void type(SearchPoiActivity picker, String text) {
        Host.type(picker.findViewById(R.id.search_bar), text);
        Host.waitFor("places", () -> !pickerRows(picker).isEmpty());
    }

    /** Taps the row titled title and hands the picker's answer back to the transit page. */
    static void pick(MainActivity main, SearchPoiActivity picker, String title) {
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        int at = pickerRows(picker).indexOf(title);
        assertTrue(title + " not in " + pickerRows(picker), at >= 0);
        list.getChildAt(at).performClick();
        Host.result(main, picker);
        Host.settle(100);
    }

    static void pick(MainActivity main, int field, String keyword, String title) {
        SearchPoiActivity picker = openPicker(main, field);
        type(picker, keyword);
        pick(main, picker, title);
    }

    static List<String> pickerRows(SearchPoiActivity picker) {
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(Host.text(list.getChildAt(i), R.id.title));
        }
        return rows;
    }

    /** The taxi estimate under the plans, or "" while there is none. */
    static String taxi(MainActivity main) {
        TextView price = main.findViewById(R.id.price);
        return price == null || !price.isShown() ? "" : price.getText().toString();
    }

    static View favourite(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View f = list.getChildAt(i).findViewById(R.id.favorite);
            if (f != null) {
                return f;
            }
        }
        throw new AssertionError("no plan row");
    }

    /** The walk on the map that starts at latitude lat. */
    static Polyline walkFrom(AMap map, double lat) {
        for (Polyline p : map.getPolylines()) {
            if (!p.getPoints().isEmpty() && Math.abs(p.getPoints().get(0).latitude - lat) < 1e-6) {
                return p;
            }
        }
        return null;
    }

    // ---- what the city data and the network say

    static List<String> placesNamed(String text) {
        List<String> names = new ArrayList<>();
        for (StandinCityData.Place p : StandinCityData.get().all()) {
            if (p.name.contains(text)) {
                names.add(p.name);
            }
        }
        return names;
    }

    static StandinCityData.Place place(String name) {
        for (StandinCityData.Place p : StandinCityData.get().pois) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        throw new AssertionError("no place " + name);
    }

    BusNetwork.Stop nearestStop(StandinCityData.Place place) {
        BusNetwork.Stop best = null;
        for (BusNetwork.Stop s : network.stops()) {
            if (best == null || s.distanceTo(place.lat, place.lng) < best.distanceTo(place.lat, place.lng)) {
                best = s;
            }
        }
        return best;
    }

    /** The route that runs from the stop nearest a to the stop nearest b. */
    BusNetwork.Route lineBetween(StandinCityData.Place a, StandinCityData.Place b) {
        BusNetwork.Stop from = nearestStop(a);
        BusNetwork.Stop to = nearestStop(b);
        for (BusNetwork.Route r : network.routesThrough(from)) {
            if (r.sequenceOf(to.id) > r.sequenceOf(from.id)) {
                return r;
            }
        }
        throw new AssertionError("no line from " + from + " to " + to);
    }
}
