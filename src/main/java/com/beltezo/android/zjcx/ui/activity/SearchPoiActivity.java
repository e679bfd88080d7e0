/*
 * Lets the user pick a place and hands it back to the activity that started this one. It first
 * lists the signed-in user's saved place history, and replaces that list with search results that
 * arrive through onSearchResult. The list and its adapter share the single backing list mDatas, so
 * every load clears it, refills it and notifies the adapter. Tapping a row saves it to history
 * through the DAO, then returns it with RESULT_OK and finishes. The clear button or list footer
 * asks for confirmation before deleting all history.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.beltezo.android.widgets.dialog.CommonDialog;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.dao.SearchHistoryDao;
import com.beltezo.android.zjcx.dao.entity.SearchHistoryEntity;
import com.beltezo.android.zjcx.presenter.SearchPoiPresenter;
import com.beltezo.android.zjcx.ui.adapter.SearchPoiHistoryAdapter;
import com.beltezo.android.zjcx.ui.iview.ISearchPoiView;
import com.beltezo.android.zjcx.ui.view.RecycleViewDivider;
import com.beltezo.android.zjcx.util.AndroidUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchPoiActivity extends BaseActivity<SearchPoiPresenter> implements TextView
        .OnEditorActionListener,ISearchPoiView, View.OnClickListener {

    @BindView(R.id.search_bar)
    AppCompatEditText searchBar;
    @BindView(R.id.search_history)
    TextView searchHistoryTx;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.clean_his_btn)
    TextView cleanHisBtn;

    /**
     * Optional Intent extras from the launching activity; each is read only when present, so a
     * missing key leaves its field null.
     */
    public static final String TITLE_TEXT_EXTRA = "titleText";
    public static final String TEXT_HINT_EXTRA = "textHint";
    public static final String LOCATION_EXTRA = "location";
    public static final String LOCATION_ADDRESS_EXTRA = "locationAddress";

    /**
     * Keys of the result Intent built in returnResult, carrying the place name, address,
     * LatLonPoint and city name.
     */
    static final String POI = "POI";
    static final String POI_DETAIL = "POI_DETAIL";
    static final String POI_LATLNG = "POI_POSITION";
    static final String CITY = "CITY";

    String textHint;
    LatLng location;
    String titleText;
    String locationAddress;

    SearchHistoryDao searchHisDao;

    private SearchPoiHistoryAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it holds either history entries or search results,
     * because every load clears it first.
     */
    private List<PoiItem> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_poi);
        // Order matters: injectExtras must run before findViews so setHint sees textHint, init
        // creates the DAO, and findViews creates mAdapter before getSearchHistoryFromDB notifies
        // it.
        injectExtras();
        init();
        findViews();
        getSearchHistoryFromDB();
    }

    @Override
    public SearchPoiPresenter initPresenter() {
        return new SearchPoiPresenter();
    }

    private void injectExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(LOCATION_EXTRA)) {
                // location stays null unless this extra is given, which also disables the latitude
                // fallback in onResume.
                location = bundle.getParcelable(LOCATION_EXTRA);
            }
            if (bundle.containsKey(TEXT_HINT_EXTRA)) {
                textHint = bundle.getString(TEXT_HINT_EXTRA);
            }
            if (bundle.containsKey(TITLE_TEXT_EXTRA)) {
                titleText = bundle.getString(TITLE_TEXT_EXTRA);
            }
            if (bundle.containsKey(LOCATION_ADDRESS_EXTRA)) {
                locationAddress = bundle.getString(LOCATION_ADDRESS_EXTRA);
            }
        }

    }

    void init() {
        searchHisDao = new SearchHistoryDao(this);

    }

    void findViews() {

        // This colour lasts only until onResume, which sets a fixed colour.
        searchBar.setBackgroundColor(Color.argb(100, 0, 100, 0));
        cleanHisBtn.setOnClickListener(this);
        searchBar.setHint(textHint);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchPoiHistoryAdapter(this, mDatas, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row views carry their index in mDatas as tag text, and the footer carries
                // "footer"; any other tag is parsed as an index.
                if (v.getTag().toString().equals("footer")) {
                    showClearHisDialog();
                } else {
                    int pos = Integer.valueOf(v.getTag().toString());
                    Log.e("pos", String.valueOf(pos));
                    PoiItem item = mDatas.get(pos);
                    Log.e("Item", String.valueOf(item));
                    // History is saved before returnResult checks the item, so a rejected item
                    // with no name or a zero latitude is still stored.
                    saveSearchHistory(item);
                    returnResult(item.getCityName(), item.getTitle(), item.getSnippet(), item
                            .getLatLonPoint());
                }
            }
        });

        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));

        // The presenter is given the search bar, and its results come back through the
        // ISearchPoiView methods below.
        presenter.registSearchBar(searchBar);
        // Any fling schedules hiding the keyboard; returning false lets RecyclerView still run its
        // normal fling.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                backWithSoft();
                return false;
            }
        });

    }

    void showClearHisDialog() {
        CommonDialog dialog = new CommonDialog(getContext(), getString(R.string
                .are_you_sure_clear_history));
        dialog.setOnButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object o) {
                clearHistory();
            }

            @Override
            public void onNagativeButtonClick() {
            }
        });
        dialog.show();

    }

    private void setFooterView(RecyclerView view) {
        View footer = LayoutInflater.from(this).inflate(R.layout.view_clear_record, view, false);
        mAdapter.setFooterView(footer);

    }

    private void clearHistory() {
        // The headers are hidden before the delete, so they stay hidden even if deleteAll throws,
        // while the list is cleared only on success.
        searchHistoryTx.setVisibility(View.GONE);
        cleanHisBtn.setVisibility(View.GONE);
        try {
            searchHisDao.deleteAll(getUserId_2());
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    void backWithSoft() {
        // 延迟关住键盘
        Session.mHandler.removeCallbacks(runnable);
        Session.mHandler.postDelayed(runnable, 300);

    }

    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            AndroidUtil.softInputStateHidden(SearchPoiActivity.this, searchBar);
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Both the IME search action and a hardware search key close the keyboard and report the
        // event as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() ==
                KeyEvent.KEYCODE_SEARCH)) {
            handled = true;
            AndroidUtil.softInputStateHidden(this);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A passed-in location with latitude exactly 0 counts as unset and is replaced by
        // Session.currentLocation when that exists; a null location stays null.
        if (location != null && Session.currentLocation != null && location.latitude == 0) {
            location = new LatLng(Session.currentLocation.getLatitude(), Session
                    .currentLocation.getLongitude());
        }

        // The search bar is recoloured on every resume, overriding the colour set in findViews.
        if (searchBar != null)
            searchBar.setBackgroundColor(Color.parseColor("#474a62"));

    }


    /**
     * cityCode receives the item's city name. A missing name or a latitude of exactly 0 shows a
     * toast and keeps the activity open.
     */
    private void returnResult(String cityCode, String poiName, String address, LatLonPoint latLng) {

        if (TextUtils.isEmpty(poiName) || latLng.getLatitude() == 0) {
            showToast(getString(R.string.adress_not_avail));
        } else {
            Intent intent = new Intent();
            intent.putExtra(POI, poiName);
            intent.putExtra(POI_DETAIL, address);
            intent.putExtra(POI_LATLNG, latLng);
            intent.putExtra(CITY, cityCode);
            setResult(Activity.RESULT_OK, intent);
            finish();
            AndroidUtil.softInputStateHidden(this);
        }

    }

    void saveSearchHistory(PoiItem item) {
        SearchHistoryEntity hs = new SearchHistoryEntity();
        hs.address = item.getSnippet();
        hs.name = item.getTitle();
        hs.lat = item.getLatLonPoint().getLatitude();
        hs.lng = item.getLatLonPoint().getLongitude();
        // Every saved entry gets the fixed addrId "loc_his", which becomes the PoiItem id when
        // history is reloaded.
        hs.addrId = "loc_his";
        hs.userId = getUserId_2();

        try {
            searchHisDao.insert(hs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always empties the list first; with no user id it shows an empty list without querying the
     * DAO.
     */
    void getSearchHistoryFromDB() {
        mDatas.clear();
        if (TextUtils.isEmpty(getUserId_2())) {
            mAdapter.notifyDataSetChanged();
            return;
        }

        try {
            List<SearchHistoryEntity> list = searchHisDao.findAllAddress(getUserId_2());
            for (SearchHistoryEntity entity :
                    list) {
                // Rebuilds each PoiItem from the fields saveSearchHistory wrote: addrId as id,
                // lat/lng as point, name as title and address as snippet.
                PoiItem item = new PoiItem(entity.addrId, new LatLonPoint(entity.lat, entity
                        .lng), entity.name, entity.address);
                mDatas.add(item);
            }
            if (mDatas.size() > 0) {
                cleanHisBtn.setVisibility(View.VISIBLE);
                searchHistoryTx.setVisibility(View.VISIBLE);
            } else {
                // With empty history only the clear button is hidden; searchHistoryTx keeps
                // whatever visibility it already had.
                cleanHisBtn.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // The keyboard hide runs 300 ms later on Session.mHandler, after finish has already been
        // called.
        backWithSoft();
        finish();
    }

    @Override
    public void onSearchResult(PoiResult result) {
        hideLoading();
        mDatas.clear();
        List<PoiItem> poiItems = result.getPois();
        if (poiItems == null || poiItems.size() <= 0) {
            mAdapter.notifyDataSetChanged();
            showToast(getString(R.string.none_search_tips));
        } else {
            searchHistoryTx.setVisibility(View.GONE);
            mDatas.addAll(poiItems);
            mAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Reset returns the list to the saved history by reloading it from the DAO.
     */
    @Override
    public void reset() {
        getSearchHistoryFromDB();
    }

    @Override
    public void showLoading(String message) {
        showLoading(message, true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * In this activity only cleanHisBtn registers this listener, so a click here always asks to
     * clear history.
     */
    @Override
    public void onClick(View v) {
        showClearHisDialog();
    }
}
