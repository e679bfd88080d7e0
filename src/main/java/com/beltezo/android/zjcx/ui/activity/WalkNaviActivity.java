/*
 * Plans a walking route and shows it. onCreate binds the map, summary and step list, reads the two
 * end points from the Intent, frames them on the map and calls searchWalk. The WalkQuery callback
 * either writes an error into the summary or passes the first path to showWalkPath. showWalkPath
 * replaces any earlier overlay, refits the camera to the whole route and fills the summary and the
 * numbered steps. The MapView gets its lifecycle calls forwarded from this activity's own
 * lifecycle methods.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.util.UIUtil;
import com.brinevik.android.amap.overlay.WalkRouteOverlay;
import com.brinevik.android.amap.route.WalkQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行导航: plans the walk between the "start" and "end" NaviLatLng extras (RouteMapActivity passes
 * the user's position and the tapped stop), draws it on the map with its start, end and step
 * markers, and lists the total and each step as text.
 */
public class WalkNaviActivity extends BaseActivity {

    /**
     * Found by findViewById in onCreate; every other method assumes onCreate has already run.
     */
    MapView map;
    TextView summary;
    ListView stepList;

    private AMap aMap;
    /**
     * Both extras are required, because onCreate passes them straight to toLatLng, so a missing
     * one ends in a NullPointerException.
     */
    private NaviLatLng start;
    private NaviLatLng end;
    /**
     * Null until the first route arrives; it is kept so that a later result can remove the old
     * route before drawing a new one.
     */
    private WalkRouteOverlay walkRouteOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_navi);
        initToolbar("步行导航", true);
        map = (MapView) findViewById(R.id.map);
        summary = (TextView) findViewById(R.id.walk_navi_summary);
        stepList = (ListView) findViewById(R.id.walk_navi_steps);

        start = getIntent().getParcelableExtra("start");
        end = getIntent().getParcelableExtra("end");

        // The MapView must get onCreate with the saved state before getMap is used.
        map.onCreate(savedInstanceState);
        aMap = map.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Until the route arrives the map shows both ends.
        fitMap(toLatLng(start), toLatLng(end));
        // This placeholder stays until the search callback replaces it with a route summary or an
        // error.
        summary.setText("正在规划步行路线...");
        searchWalk();
    }

    void searchWalk() {
        WalkQuery query = new WalkQuery(this);
        query.setSearchListener(new WalkQuery.OnSearchRouteListener() {
            @Override
            public void onSearchResult(WalkRouteResult result, int code) {
                // Like RoutePathQuery, only 1000 with at least one path counts as a route.
                if (code == 1000) {
                    if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                        // When several paths come back, only index 0 is drawn and listed.
                        showWalkPath(result, result.getPaths().get(0));
                    } else {
                        summary.setText("没有搜索到步行线路");
                    }
                } else {
                    // For any code other than 1000, the map keeps the two-point framing it got in
                    // onCreate.
                    summary.setText("获取步行线路出问题了");
                }
            }
        });
        // The search API takes LatLonPoint rather than NaviLatLng, so the coordinates are copied
        // over field by field.
        query.searchWalk(new LatLonPoint(start.getLatitude(), start.getLongitude()),
                new LatLonPoint(end.getLatitude(), end.getLongitude()));
    }

    void showWalkPath(WalkRouteResult result, WalkPath path) {
        // Removing the old overlay first keeps repeated results from stacking routes on the map.
        if (walkRouteOverlay != null) {
            walkRouteOverlay.removeFromMap();
        }
        walkRouteOverlay = new WalkRouteOverlay(this, aMap, path, result.getStartPos(), result.getTargetPos());
        walkRouteOverlay.addToMap();

        // The bounds take both ends plus every polyline vertex of every step, so a route that
        // bends away from the straight line still fits. For example, two steps with 3 and 4
        // vertices give 2 + 7 = 9 points.
        List<LatLng> points = new ArrayList<>();
        points.add(toLatLng(start));
        points.add(toLatLng(end));
        for (WalkStep step : path.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) {
                points.add(new LatLng(p.getLatitude(), p.getLongitude()));
            }
        }
        fitMap(points.toArray(new LatLng[points.size()]));

        summary.setText("全程" + UIUtil.getFriendlyDistance(path.getDistance())
                + "，步行约" + UIUtil.getFriendlyTime((int) path.getDuration()));
        List<String> lines = new ArrayList<>();
        // Numbering starts at 1, and the arrival line takes the next number: three steps give 1.,
        // 2., 3. and then 4. 到达终点.
        for (int i = 0; i < path.getSteps().size(); i++) {
            lines.add((i + 1) + ". " + path.getSteps().get(i).getInstruction());
        }
        lines.add((path.getSteps().size() + 1) + ". 到达终点");
        stepList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }

    /**
     * Both callers pass at least two points. The 100 is the padding given to newLatLngBounds
     * around the bounds.
     */
    private void fitMap(LatLng... points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    private static LatLng toLatLng(NaviLatLng point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Here the map is destroyed before super.onDestroy, the reverse of onResume and onPause,
        // where super runs first.
        map.onDestroy();
        super.onDestroy();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
