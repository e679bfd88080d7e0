/*
 * Lets the user pick a station from an indexed list, with optional hot and history header
 * sections, a location header and a live search overlay, and returns the pick to the caller. The
 * caller starts it through intent with the currently chosen station and a title, and the adapters
 * receive that station when the list is built. Every pick, from the main list or from a header's
 * listener, goes through returnResult, which sets the result, saves the station through the
 * presenter and closes the screen. The search fragment stays hidden until the search box holds
 * non-blank text, and back closes an open search before leaving.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.dao.entity.Stations;
import com.beltezo.android.zjcx.presenter.ChooseStationPresenter;
import com.beltezo.android.zjcx.ui.adapter.CityAdapter;
import com.beltezo.android.zjcx.ui.adapter.HistoryStationIndexAdapter;
import com.beltezo.android.zjcx.ui.adapter.HotStationIndexAdapter;
import com.beltezo.android.zjcx.ui.fregment.SearchFragment;
import com.beltezo.android.zjcx.ui.iview.IChooseStationView;
import com.beltezo.android.zjcx.util.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

/**
 * <p>Using:选择站点</p>
 */

public class ChooseStationActivity extends BaseActivity<ChooseStationPresenter> implements IChooseStationView {
    /**
     * Extra key used both for the incoming current station and for the station sent back in the
     * result.
     */
    private static final String PATAM_STATION = "station";
    private static final String PATAM_TITLE = "title";
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    private List<Stations> mDatas;
    @BindView(R.id.search_bar)
    AppCompatEditText searchBar;
    SearchFragment mSearchFragment;

    private String chooseStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_station);

        // Both extras are optional: a missing or empty title falls back to the default string, and
        // a missing station stays null.
        String title = null;
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(PATAM_TITLE);
            chooseStation = intent.getStringExtra(PATAM_STATION);
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.title_activity_choose_station);
        }
        initToolbar(title, true);
        mSearchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);

        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        CityAdapter adapter = new CityAdapter(this);
        indexableLayout.setAdapter(adapter);
        mDatas = getCity();

        indexableLayout.setCompareMode(0);
        // Once the adapter has finished wrapping mDatas, the same list is bound to the search
        // fragment, so search covers every station shown in the index.
        adapter.setDatas(mDatas, new IndexableAdapter.IndexCallback<Stations>() {
            @Override
            public void onFinished(List<EntityWrapper<Stations>> datas) {
                // 数据设置完成后，绑定到搜索Fragment
                mSearchFragment.bindDatas(mDatas);
            }
        });
        indexableLayout.setOverlayStyle_Center();

        adapter.setChooseStation(chooseStation);
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<Stations>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, Stations entity) {
                // Only a non-negative original position leads to a result; other clicks are
                // ignored.
                if (originalPosition >= 0) {
                    returnResult(entity);
                }
            }
        });

        List<Stations> hotStation = initHotCityDatas();
        // The hot and history headers are added only when the presenter returns a non-empty list.
        if (hotStation != null && hotStation.size() > 0) {
            HotStationIndexAdapter hotStationAdapter
                    = new HotStationIndexAdapter(this,
                    getString(R.string.hot), getString(R.string.hot_city), hotStation);
            hotStationAdapter.setChooseStationListener(new HotStationIndexAdapter.OnChooseStationListener() {
                @Override
                public void onChooseStation(Stations stations) {
                    returnResult(stations);
                }
            });
            hotStationAdapter.setChooseStation(chooseStation);
            indexableLayout.addHeaderAdapter(hotStationAdapter);
        }

        List<Stations> historyCity = iniyHistoryCityDatas();
        if (historyCity != null && historyCity.size() > 0) {
            HistoryStationIndexAdapter historyStationAdapter
                    = new HistoryStationIndexAdapter(this,
                    getString(R.string.history), getString(R.string.history_record), historyCity);
            historyStationAdapter.setChooseStationListener(new HistoryStationIndexAdapter.OnChooseStationListener() {
                @Override
                public void onChooseStation(Stations stations) {
                    returnResult(stations);
                }
            });
            historyStationAdapter.setChooseStation(chooseStation);
            indexableLayout.addHeaderAdapter(historyStationAdapter);
        }

        // The location header is always added, starting with one placeholder entry named with the
        // locating text.
        List<Stations> gpsCity = iniyGPSCityDatas();
        SimpleHeaderAdapter gpsHeaderAdapter = new SimpleHeaderAdapter<>(adapter, getString(R.string.location), getString(R.string.location_city), gpsCity);
        indexableLayout.addHeaderAdapter(gpsHeaderAdapter);

        indexableLayout.showAllLetter(false);
        // With a known city in Session the placeholder's name is replaced by it and the header
        // refreshed; otherwise the locating text stays. get(0) relies on iniyGPSCityDatas always
        // returning exactly one entry.
        if (Session.currentLocation != null && !TextUtils.isEmpty(Session.currentLocation.getCity())) {
            gpsCity.get(0).setStopName(Session.currentLocation.getCity());
            gpsHeaderAdapter.notifyDataSetChanged();
        }
        initSearch();

    }

    private List<Stations> initHotCityDatas() {
        return presenter.getHotStation(this);
    }

    private List<Stations> iniyGPSCityDatas() {
        List<Stations> list = new ArrayList<>();
        Stations s = new Stations();
        s.setStopName(getString(R.string.locating));
        list.add(s);
        return list;
    }

    private List<Stations> iniyHistoryCityDatas() {
        return presenter.getHistoryStation(this);
    }

    @Override
    public ChooseStationPresenter initPresenter() {
        return new ChooseStationPresenter();
    }

    List<Stations> getCity() {
        return presenter.getAllStations(this);
    }

    private void initSearch() {

        // 隐藏Fragment
        getSupportFragmentManager().beginTransaction()
                .hide(mSearchFragment)
                .commit();

        // 设置搜索框文字变化监听
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only or empty text hides the fragment and other text shows it; the
                // transaction runs only when the visibility actually changes, while the raw text,
                // spaces included, is passed to the fragment on every edit.
                String queryText = s.toString();

                // 如果搜索框为空, 则隐藏Fragment
                if (queryText.trim().length() > 0) {
                    if (mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction()
                                .show(mSearchFragment)
                                .commit();
                    }
                } else {
                    if (!mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction()
                                .hide(mSearchFragment)
                                .commit();
                    }
                }

                mSearchFragment.bindQueryText(queryText);
            }
        });
    }

    @OnClick(R.id.cancel_action)
    public void onViewClicked() {
        // Clearing the box fires the text watcher, which hides the search fragment.
        searchBar.setText("");
    }

    @Override
    public void onBackPressed() {
        // 点击后退关闭搜索, 再次点击后退关闭页面
        if (!mSearchFragment.isHidden()) {
            // Clearing the query also makes the watcher pass empty text to the fragment before it
            // is hidden.
            searchBar.setText("");
            getSupportFragmentManager().beginTransaction()
                    .hide(mSearchFragment)
                    .commit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts the screen through IntentBuilder from the given fragment with request code 1000,
     * passing the current station and title as extras; the caller has to match that code when
     * reading the result.
     */
    public static void intent(Activity activity, Fragment fragment, String chooseStation, String title) {
        IntentBuilder.newBuilder(activity, ChooseStationActivity.class)
                .extra(PATAM_STATION, chooseStation)
                .extra(PATAM_TITLE, title)
                .startForResultFromFragment(fragment, 1000);
    }

    public void returnResult(Stations stations) {
        // setResult comes before finish so the caller receives RESULT_OK with the station; each
        // pick is also stored through the presenter's saveStation.
        Intent intent = new Intent();
        intent.putExtra(PATAM_STATION, stations);
        setResult(Activity.RESULT_OK, intent);
        saveHistory(stations);
        finish();
    }

    void saveHistory(Stations stations) {
        presenter.saveStation(this, stations);
    }
}
