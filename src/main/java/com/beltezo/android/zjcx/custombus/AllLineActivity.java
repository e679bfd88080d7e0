/*
 * Shows routes near a fixed point in a pull-to-refresh list. onCreate sets the layout and toolbar.
 * findViews then builds a LineAdapter over the datas list, and getAll posts a signed nearby-route
 * request on a background thread and parses the JSON reply. Back on the main thread, getAll
 * replaces the contents of datas and refreshes the adapter. findViews must run before getAll,
 * because the result handler uses both listView and adapter.
 */
package com.beltezo.android.zjcx.custombus;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.activity.BaseListViewActivity;

import java.util.ArrayList;
import java.util.List;

public class AllLineActivity extends BaseListViewActivity {
    LineAdapter adapter;
    /**
     * The adapter keeps this list instance, so results are cleared and added in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private List<JsonLineRoute> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_line);
        initToolbar(getString(R.string.customization_bus), true);
        init();
        findViews();
        getAll();
    }

    void init() {

    }

    public void findViews() {
        adapter = new LineAdapter(this, 0, datas);
        initPullToRefreshListView(R.id.route_listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void getAll() {
        // doInBackground runs the network call off the main thread, and onPostExecute then runs on
        // the main thread, where the list views may be touched.
        new AsyncTask<String, Integer, JsonLineResult>() {
            @Override
            protected JsonLineResult doInBackground(String... params) {
                JsonLineResult jsonLineModel = null;
                try {
                    PostNearbyRouteModel postLineModel = new PostNearbyRouteModel();
                    postLineModel.datas.lat = 38.847441;
                    postLineModel.datas.lng = 121.514509;

                    // An empty user id is sent as null rather than as an empty string.
                    String userId = getUserId_2();
                    postLineModel.datas.passengerId = TextUtils.isEmpty(userId) ? null : userId;
                    postLineModel.datas.page = page;
                    postLineModel.datas.row = 20;
                    postLineModel.datas.cityCode = "dl";
                    // Signing comes after every field is set, because sign() hands the object as
                    // it stands at that moment to HFSignUtils.getSign.
                    postLineModel.sign();

                    String result = HttpConnectRest_.getInstance_().httpPostWithJSON("https://shuttle.transit.example:8802", postLineModel);
                    JsonLineModel lineModel = HttpConnectRest_.getInstance_().fromJson(result, JsonLineModel.class);
                    jsonLineModel = lineModel.results;
                } catch (HttpPostException e) {
                    // On HttpPostException, jsonLineModel stays null and onPostExecute takes that
                    // as a failed request.
                    e.printStackTrace();
                }
                return jsonLineModel;
            }

            @Override
            protected void onPostExecute(JsonLineResult jsonLineModel) {
                // Stopping the refresh indicator before the null check ends the spinner even when
                // the request failed.
                listView.onRefreshComplete();
                // request failed
                if (jsonLineModel == null) {
                    return;
                }
                count = jsonLineModel.count;
                datas.clear();
                try {
                    // If routes is null, addAll throws, the catch swallows it, and datas stays
                    // empty after the clear above, so the list shows no rows.
                    datas.addAll(jsonLineModel.routes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        }.execute("");
    }

    @Override
    protected void getNext() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list reports positions one higher than the index into datas, so position 1 maps to
        // datas.get(0).
        JsonLineRoute route = datas.get(position - 1);
    }
}
