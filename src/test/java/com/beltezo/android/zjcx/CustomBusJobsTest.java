/*
 * Tests three parts of the custom bus feature: the list of nearby lines, the route search sent
 * through the line finder, and the rider counter of the search form. Each test calls Host.prepare
 * first. The route search answers on a FinderCallBack, so that test collects each answer in a list
 * and waits for the list to grow.
 */
package com.beltezo.android.zjcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;

import com.base.app.finder.impl.AllLineFinderImpl_;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.zjcx.custombus.AllLineActivity;
import com.beltezo.android.zjcx.custombus.JsonLineModel;
import com.beltezo.android.zjcx.custombus.JsonLineRoute;
import com.beltezo.android.zjcx.custombus.PostLineModel;
import com.beltezo.android.zjcx.custombus.SearchBusView;
import com.beltezo.android.zjcx.custombus.SearchBusView_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom bus: the nearby lines (PassengerRouteNearly on the shuttle host), the route search
 * (PassengerRouteSearch, sent by the line finder) and the search form view.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomBusJobsTest {

    @Test
    public void allLinesScreenListsTheNearbyLinesNearestFirst() {
        Host.prepare();
        AllLineActivity lines = Robolectric.buildActivity(AllLineActivity.class).setup().get();
        // Host.count unwraps header and footer adapters, so it counts data rows only and gives 0
        // while the list has no adapter yet.
        Host.waitFor("nearby lines", () -> Host.count(lines.findViewById(R.id.route_listView)) > 0);
        ListAdapter rows = Host.adapter(lines.findViewById(R.id.route_listView));
        assertEquals(3, rows.getCount());
        assertEquals("定制2号线 西安路-高新园区", ((JsonLineRoute) rows.getItem(0)).routeName);
        assertEquals("定制1号线 星海广场-软件园", ((JsonLineRoute) rows.getItem(2)).routeName);
        String shown = Host.texts(lines.findViewById(R.id.route_listView));
        assertTrue(shown, shown.contains("西安路") && shown.contains("07:20"));
    }

    @Test
    public void routeSearchFindsLinesPassingTheStartThenTheEnd() {
        Host.prepare();
        // A bare activity is enough context for the finder's generated singleton.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> answers = new ArrayList<>();
        // Success and failure both add to the same list, so a failed search also ends the wait,
        // and the cast below then fails.
        FinderCallBack callBack = new FinderCallBack() {
            @Override
            public void onFindDataCallBack(int findType, Object data) {
                answers.add(data);
            }

            @Override
            public void onFailedCallBack(int findType, Object data) {
                answers.add(data);
            }
        };
        PostLineModel model = new PostLineModel();
        model.datas.cityCode = "dl";
        model.datas.startLat = 38.8935;
        model.datas.startLng = 121.5732;
        model.datas.endLat = 38.8485;
        model.datas.endLng = 121.5160;
        AllLineFinderImpl_.getInstance_(activity).findAllLineList(model, callBack);
        // Waits for exactly one answer before reading it.
        Host.waitFor("route search", () -> answers.size() == 1);
        JsonLineModel found = (JsonLineModel) answers.get(0);
        assertTrue(found.success);
        assertEquals(1, found.results.routes.size());
        assertEquals("DL002", found.results.routes.get(0).routeId);
        assertEquals(2, found.results.routes.get(0).upStopSequence);
        // Boarding at stop 2 and alighting at stop 4 is the start-before-end order the search
        // requires.
        assertEquals(4, found.results.routes.get(0).downStopSequence);

        // the other way round no line runs
        PostLineModel back = new PostLineModel();
        back.datas.cityCode = "dl";
        back.datas.startLat = 38.8485;
        back.datas.startLng = 121.5160;
        back.datas.endLat = 38.8935;
        back.datas.endLng = 121.5732;
        AllLineFinderImpl_.getInstance_(activity).findAllLineList(back, callBack);
        // The same list keeps growing, so the second answer is at index 1.
        Host.waitFor("route search", () -> answers.size() == 2);
        // With start and end swapped, the line would pass the end before the start, so no route is
        // returned.
        assertEquals(0, ((JsonLineModel) answers.get(1)).results.routes.size());
    }

    @Test
    public void searchFormCountsRidersBetweenTwoAndNine() {
        Host.prepare();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchBusView view = SearchBusView_.build(activity);
        List<Integer> counts = new ArrayList<>();
        // The listener records every count the view reports, so the last entry can be checked
        // against the view's own number.
        view.setListener(new SearchBusView.OnMainPeopleListener() {
            @Override
            public void onLocate() {
            }

            @Override
            public void onWave() {
            }

            @Override
            public void onPeopleChange(int people) {
                counts.add(people);
            }
        });
        // Switching to more riders starts the count at 2.
        Host.click(view, R.id.more_people);
        assertEquals(2, view.getPeopleNumber());
        // Nine taps from 2 would reach 11 without a limit; the count stops at 9 and the increase
        // button is disabled there.
        for (int i = 0; i < 9; i++) {
            Host.click(view, R.id.peopleIncrease);
        }
        assertEquals(9, view.getPeopleNumber());
        assertEquals("9人", Host.text(view, R.id.peopleValue));
        assertFalse(view.findViewById(R.id.peopleIncrease).isEnabled());
        assertEquals(Integer.valueOf(9), counts.get(counts.size() - 1));

        // Choosing one rider sets the count back to 1, whatever the counter showed before.
        Host.click(view, R.id.one_people);
        assertEquals(1, view.getPeopleNumber());
    }
}
