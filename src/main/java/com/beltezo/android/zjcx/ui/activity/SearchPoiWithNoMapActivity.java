/*
 * Lets the user pick an address without a map and returns it to the caller as an activity result.
 * Choices can come from the home and company entries, local search history, carpool hot spots,
 * live keyword search or a nearby search around a fresh location fix. onCreate reads the launch
 * extras, builds the views, then fills the shared list mDatas from history and, when the
 * "CarpoolFragment" extra is set, from the hot-spot socket reply. AMap search callbacks replace
 * mDatas with results, while the finder and socket callbacks append to it. Each pick ends in
 * returnResult, which puts POI, POI_DETAIL, POI_POSITION and CITY into the result Intent and
 * finishes.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.base.app.controller.FinderController;
import com.base.app.controller.FinderController_;
import com.base.app.listener.PBLocationListener;
import com.base.app.model.json.JsonGetAddressModel;
import com.base.app.model.json.JsonSearchHistoryModel;
import com.base.app.model.post.PostAddressGetModel;
import com.base.app.model.post.PostSearchHistoryModel;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.base.app.util.Prefs_;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.widgets.PBSearchBarWithMicrophone;
import com.beltezo.android.widgets.dialog.CommonDialog;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.dao.AddressDao;
import com.beltezo.android.zjcx.dao.SearchNetCarHistoryDao;
import com.beltezo.android.zjcx.dao.entity.SearchNetCarHistoryEntity;
import com.beltezo.android.zjcx.model.AddressEntity;
import com.beltezo.android.zjcx.model.receive.JsonPincheHotSpotsResult;
import com.beltezo.android.zjcx.netcar.model.post.PostPincheHotSpotsData;
import com.beltezo.android.zjcx.ui.adapter.SearchPoiHistoryAdapter;
import com.beltezo.android.zjcx.ui.view.LinearLayoutManagerBug;
import com.beltezo.android.zjcx.ui.view.RecycleViewDivider;
import com.beltezo.android.zjcx.util.LocationUtils;
import com.brinevik.panda.socket.netty.client.OnMessageCallback;
import com.brinevik.panda.socket.netty.client.SocketUtils;
import com.brinevik.panda.socket.netty.ex.PBSocketException;
import com.brinevik.panda.socket.netty.vo.JsonResult;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * 无地图的地点搜索页面，选择地址后将结果返回给调用方
 */
public class SearchPoiWithNoMapActivity extends com.base.app.activity.BaseActivity implements TextView.OnEditorActionListener, PoiSearch.OnPoiSearchListener, View.OnClickListener, FinderCallBack,
        OnMessageCallback {

    /**
     * Values of AddressEntity.type that mark the home and company entries; checkRequestAddress
     * tests the same literals 0 and 2.
     */
    private static final int HOME = 0;
    private static final int COMPANY = 2;

    /**
     * Extra keys shared by IntentBuilder_ and injectExtras_; the builder has no setter for
     * IS_FROM_NET, so callers must put that key themselves.
     */
    public static final String FRAGMENT_EXTRA = "fragment";
    public static final String IS_FROM_NET = "isFromNet";
    public static final String LOCATION_ADDRESS_EXTRA = "locationAddress";
    public static final String LOCATION_EXTRA = "location";
    public static final String SHOW_COMMON_ADDRESS_EXTRA = "showCommonAddress";
    public static final String SHOW_HOME_COMPANY_EXTRA = "showHomeCompany";
    public static final String TEXT_HINT_EXTRA = "textHint";
    public static final String TITLE_TEXT_EXTRA = "titleText";

    LatLng location;//传入的位置

    /**
     * Stays false when the launch extras lack SHOW_HOME_COMPANY_EXTRA, and in that case findViews
     * hides the home and company row.
     */
    boolean showHomeCompany;

    String textHint;

    String titleText;

    String locationAddress;

    String fragment;

    boolean isFromNet = false;

    PBSearchBarWithMicrophone searchBar;
    RelativeLayout homeLayout;
    RelativeLayout companyLayout;
    RelativeLayout homeCompanyLayout;
    TextView homeAddr;
    TextView companyAddr;
    RecyclerView recyclerView;
    @BindView(R.id.clean_his_btn)
    TextView cleanHisBtn;
    @BindView(R.id.search_history)
    TextView searchHistoryTx;
    ImageView search_error;

    Prefs_ pref;

    FinderController fc;

    private LocationUtils locationUtils;

    AddressDao addressDao;

    SearchNetCarHistoryDao searchHisDao;

    /**
     * Keys of the returned Intent; POI_LATLNG holds "POI_POSITION", so callers should read it
     * through the constant.
     */
    static final String POI = "POI";
    static final String CITY = "CITY";
    static final String POI_DETAIL = "POI_DETAIL";
    static final String POI_LATLNG = "POI_POSITION";

    /**
     * Set from the query of the last successful POI result and passed as the city when a home or
     * company entry is picked; it is still null if no search has completed.
     */
    private String city;//当前搜索结果所在城市
    String keyWord;

    /**
     * Backs the adapter and is shared by history, hot spots and search results; adapter tags index
     * into it, so every change is followed by notifyDataSetChanged.
     */
    private List<PoiItem> mDatas = new ArrayList<>();//用于显示的数据
    private SearchPoiHistoryAdapter mAdapter;
    private int datasType = 0;
    /**
     * The latest query; onPoiSearched compares results against it so that replies to older queries
     * are dropped.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    /**
     * Filled by initAddressView and read on a home or company click; null until an entry of that
     * type has been loaded.
     */
    private AddressEntity homeEntity;
    private AddressEntity companyEntity;

    private String userId;

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so titleText and the other fields are set before
        // anything uses them.
        injectExtras_();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_poi_with_no_map);
        setTitleText(titleText);
        setRightImage(R.drawable.ic_search_locate);
        // init must run before getSuggestionAddress and getAddressFromDB, which use the DAOs, and
        // findViews must create mAdapter and the views those methods update.
        init();
        findViews();
        getSuggestionAddress();
        getAddressFromDB(); // 家和公司地址, 本地没有时再请求
        // Set last; until then getUserId_2 falls back to BusSharePre.
        userId = BusSharePre.getUserId();
    }

    @Override
    public void onRight() {
        // The right image set in onCreate is the locate button; a fix leads to a nearby search
        // that replaces the list.
        locate();
    }

    void getSuggestionAddress(){
        // History is always loaded first; for the carpool caller, hot spots are appended after it
        // once the socket replies.
        if (!TextUtils.isEmpty(fragment) && fragment.equals("CarpoolFragment")){
            getSearchHistoryFromDB(); // 获取本地搜索记录
            getCarpooltHotSearchHistory();
        }else {
            getSearchHistoryFromDB(); // 获取搜索记录
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_layout) {
            if (TextUtils.isEmpty(BusSharePre.getUserId())) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                // The label still showing its placeholder text means no home address is loaded, so
                // the click does nothing.
                if (!TextUtils.equals("点击设置家庭地址", homeAddr.getText())) {
                    if (homeEntity != null)
                        returnResult(city, homeEntity.name, homeEntity.detail, new LatLonPoint(Double.valueOf(homeEntity.lat), Double.valueOf(homeEntity.lng)));
                }
            }
        } else if (v.getId() == R.id.company_layout) {
            if (TextUtils.isEmpty(BusSharePre.getUserId())) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                if (!TextUtils.equals("点击设置公司地址", companyAddr.getText())){
                    if (companyEntity != null)
                        returnResult(city, companyEntity.name, companyEntity.detail, new LatLonPoint(Double.valueOf(companyEntity.lat), Double.valueOf(companyEntity.lng)));
                }
            }
        }
    }

    void locate() {
        // One-shot location request; a null fix is ignored and leaves the list unchanged.
        locationUtils.requestSingleLocation("SearchPoiWithNoMapActivity", new PBLocationListener() {
            @Override
            public void onLocationChange(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // The new fix overwrites the location passed in by the caller, and
                    // searchNearby uses it right away.
                    location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    searchNearby();

                }
            }
        });
    }

    /**
     * 从启动 Intent 中读取传入的参数
     */
    private void injectExtras_() {
        // Only keys present in the extras override the field defaults, so an absent key leaves,
        // for example, isFromNet false and location null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(LOCATION_EXTRA)) {
                location = (LatLng) extras_.getParcelable(LOCATION_EXTRA);
            }
            if (extras_.containsKey(SHOW_HOME_COMPANY_EXTRA)) {
                showHomeCompany = extras_.getBoolean(SHOW_HOME_COMPANY_EXTRA, true);
            }
            if (extras_.containsKey(TEXT_HINT_EXTRA)) {
                textHint = extras_.getString(TEXT_HINT_EXTRA);
            }
            if (extras_.containsKey(TITLE_TEXT_EXTRA)) {
                titleText = extras_.getString(TITLE_TEXT_EXTRA);
            }
            if (extras_.containsKey(LOCATION_ADDRESS_EXTRA)) {
                locationAddress = extras_.getString(LOCATION_ADDRESS_EXTRA);
            }
            if (extras_.containsKey(FRAGMENT_EXTRA)) {
                fragment = extras_.getString(FRAGMENT_EXTRA);
            }
            if (extras_.containsKey(IS_FROM_NET)) {
                isFromNet = extras_.getBoolean(IS_FROM_NET);
            }
        }
    }


    @Override
    protected void onActivityFinish() {

    }


    void init() {
        pref = new Prefs_(this);
        // All helpers are built on Session.mContext, not on this activity.
        fc = FinderController_.getInstance_(Session.mContext);
        addressDao = new AddressDao(Session.mContext);
        searchHisDao = new SearchNetCarHistoryDao(Session.mContext);
        locationUtils = LocationUtils.getInstance(Session.mContext);
    }

    private void getAddressFromDB() {
        try {
            if (!TextUtils.isEmpty(BusSharePre.getUserId())) {
                // Home and company rows are stored per user and per current city code, matching
                // what saveAddressIntoDB writes.
                List<AddressEntity> addrs = addressDao.findAllAddress(BusSharePre.getUserId(), Session.currentCity().cityCode);
                initAddressView(addrs);
                //如果数据库中没有的话，也请求一下
                checkRequestAddress(addrs);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server when the local list is empty or has no entry of type 0 or 2, for example a
     * list holding only type 1 entries.
     */
    void checkRequestAddress(List<AddressEntity> addrs) {
        if (addrs == null || addrs.size() == 0) {
            getAddress();
        } else {
            boolean hasAddr = false;
            for (AddressEntity addr : addrs) {
                if (addr.type == 0 || addr.type == 2) {
                    hasAddr = true;
                }
            }
            if (!hasAddr) {
                getAddress();
            }
        }
    }


    void findViews() {
        cleanHisBtn = (TextView) findViewById(R.id.clean_his_btn);
        searchHistoryTx = (TextView) findViewById(R.id.search_history);
        searchBar = (PBSearchBarWithMicrophone) findViewById(R.id.searchBar);
        homeLayout = (RelativeLayout) findViewById(R.id.home_layout);
        companyLayout = (RelativeLayout) findViewById(R.id.company_layout);
        homeCompanyLayout = (RelativeLayout) findViewById(R.id.home_company_layout);
        homeAddr = (TextView) findViewById(R.id.home_address);
        companyAddr = (TextView) findViewById(R.id.company_address);
        homeLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        search_error = (ImageView) findViewById(R.id.search_error);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter's click listener gets either the clear-history footer or a row whose tag is
        // its index in mDatas.
        recyclerView.setLayoutManager(new LinearLayoutManagerBug(this));
        mAdapter = new SearchPoiHistoryAdapter(this, mDatas, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tag 为 "footer" 时是清空按钮，否则为列表位置
                if (v.getTag().toString().equals("footer")) {
                    showClearHisDialog();
                } else {
                    // The tag text is parsed as the row index, so a tag of "3" selects
                    // mDatas.get(3).
                    int pos = Integer.valueOf(v.getTag().toString());
                    if (mDatas.size() > 0) {
                        PoiItem item = mDatas.get(pos);
                        searchHistoryTx.setVisibility(View.GONE);
                        // History is saved only when a row is picked, before the result is
                        // returned and the activity finishes.
                        saveSearchHistory(item);
                        returnResult(item.getCityName(), item.getTitle(), item.getSnippet(), item.getLatLonPoint());
                    }
                }

            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        searchBar.setHint(textHint);
        searchBar.setOnTextChangeListener(new PBSearchBarWithMicrophone.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                // Clearing the text starts no search and leaves the current list and keyWord as
                // they are.
                if (!TextUtils.isEmpty(text)) {
                    doSearch(text);
                }
            }
        });

        if (!showHomeCompany) {
            homeCompanyLayout.setVisibility(View.GONE);
        }

        cleanHisBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearHisDialog();
            }
        });
    }

    /**
     * 清空搜索记录
     */
    void showClearHisDialog() {
        CommonDialog dialog = new CommonDialog(this, getString(R.string.are_you_sure_clear_history));
        dialog.setOnButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object tag) {
                // Only the positive button clears; the negative button just closes the dialog.
                clearHistory();

            }

            @Override
            public void onNagativeButtonClick() {

            }
        });
        dialog.show();
    }

    private void clearHistory() {
        // The header and clear button are hidden even if the delete fails, but the list is cleared
        // only after the delete succeeds.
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

    public String getUserId_2() {
        // Prefers the id cached in onCreate and falls back to the stored user id while that cache
        // is empty.
        return TextUtils.isEmpty(userId) ? BusSharePre.getUserId() : userId;
    }


    /**
     * 实时搜索
     *
     * @param text
     */
    private void doSearch(String text) {
        // Repeated identical text does not start a new query; onPoiSearched also stores the nearby
        // result title in keyWord before setting the search bar text, so that text does not
        // trigger a second query.
        if (!text.equals(keyWord)) {
            searchBar.showLoading(true);
            keyWord = text;
            doSearchQuery(keyWord);
        }

    }


    // 按下返回按钮时，软键盘需要隐藏
    @Override
    public void onBack() {
        AndroidUtil.softInputStateHidden(this);
        backWithSoft();
    }

    void backWithSoft() {
        // The 200 ms delay lets the soft keyboard close before the base class handles back.
        Session.appHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchPoiWithNoMapActivity.super.onBack();
            }
        }, 200);
    }

    // 按下搜索键时，软键盘需要隐藏
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only hides the keyboard and consumes the action, because searching is driven by text
        // changes rather than the search key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            AndroidUtil.softInputStateHidden(this);
            return true;
        }
        return false;
    }

    /**
     * 开始进行poi搜索
     */
    public void doSearchQuery(String keyWord) {
        // Searches the keyword across all types, centred on the session city; with
        // setCityLimit(false), results may lie outside that city.
        query = new PoiSearch.Query(keyWord, "", Session.currentCity().cityName);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        query.setCityLimit(false);
        // A new PoiSearch is built for each query; the result arrives in onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * 搜索周边地址
     */
    void searchNearby() {
        // An empty keyword with a fixed list of POI categories, limited to the current city, lists
        // what is near the location.
        query = new PoiSearch.Query("", "交通设施服务|商务住宅|生活服务|餐饮服务|地名地址信息|道路附属设施|公共设施|政府机构及社会团体", Session.currentCity().cityName);

        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        query.setCityLimit(true);
        poiSearch = new PoiSearch(this, query);

        // The search area is a 500 m circle around the location just obtained.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.latitude, location.longitude), 500));//设置搜索区域,以定位到的坐标为中心500米内
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        //将poi进行展示
        searchBar.showLoading(false);
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                // A reply for an earlier query leaves mDatas untouched, so typing quickly shows
                // only the latest search.
                if (result.getQuery().equals(query)) {
                    mDatas.clear();
                    city = result.getQuery().getCity();
                    // Only page 0 is requested, so at most 20 items are shown.
                    List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始,poi会有可能返回为null，对poi进行判空
                    if (poiItems != null && poiItems.size() > 0) {
                        mDatas.addAll(poiItems);
                        mAdapter.notifyDataSetChanged();
                        search_error.setVisibility(View.GONE);
                        // An empty query string marks the nearby search; its first POI title
                        // becomes the search text, for example "A Road Station" when that POI is
                        // listed first.
                        if (TextUtils.isEmpty(result.getQuery().getQueryString())) {
                            keyWord = poiItems.get(0).getTitle();
                            searchBar.setText(keyWord);
                        }
                    }else {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                        search_error.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                search_error.setVisibility(View.VISIBLE);
            }
        } else if (rCode == 27) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            search_error.setVisibility(View.VISIBLE);
        } else {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            search_error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the passed location with the session fix only when the passed one exists and
        // has a latitude of exactly 0.
        if (location != null && Session.currentLocation != null && location.latitude == 0) {
            location = new LatLng(Session.currentLocation.getLatitude(), Session.currentLocation.getLongitude());
        }
    }

    private void returnResult(String city, String poi, String snippet, LatLonPoint loc) {
        // A latitude of exactly 0 or an empty title counts as invalid: the activity shows a toast
        // and stays open.
        if (!TextUtils.isEmpty(poi) && loc.getLatitude() != 0) {
            AndroidUtil.softInputStateHidden(this,searchBar);
            Intent intent = new Intent();
            intent.putExtra(POI, poi);
            intent.putExtra(POI_DETAIL, snippet);
            intent.putExtra(POI_LATLNG, loc);
            intent.putExtra(CITY, city);
            setResult(RESULT_OK, intent);
            Log.e("result_ok", "result_ok");
            finish();
        } else {
            showToast("地址无效,请重新选择地址");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the helper references once the activity is destroyed.
        locationUtils = null;
        pref = null;
        fc = null;
        addressDao = null;
        searchHisDao = null;
        locationUtils = null;
    }


    @Override
    public void onFindDataCallBack(int type, Object result) {
        switch (type) {
            // 39 is the id passed to getAddressFinder in getAddress, and 101 is the id used in
            // getHotSearchHistory.
            case 39:
                JsonGetAddressModel json = (JsonGetAddressModel) result;
                if (json.success) {
                    if (json.results.addrs != null && json.results.addrs.size() > 0) {
                        // Fresh copies go to the views, while the server objects themselves go to
                        // saveAddressIntoDB.
                        List<AddressEntity> addressEntities = new ArrayList<>();
                        for (AddressEntity address :
                                json.results.addrs) {
                            AddressEntity entity = new AddressEntity();
                            entity.createDate = address.createDate;
                            entity.type = address.type;
                            entity.name = address.name;
                            entity.address = address.address;
                            entity.lat = address.lat;
                            entity.lng = address.lng;
                            entity.addrId = address.addrId;
                            entity.detail = address.detail;
                            addressEntities.add(entity);
                        }
                        initAddressView(addressEntities);

                        saveAddressIntoDB(json.results.addrs);
                    }

                } else {
                    showToast("获取家庭和公司地址失败");
                }
                break;
            case 101:
                JsonSearchHistoryModel model = (JsonSearchHistoryModel) result;
                if (model.success) {
                    for (AddressEntity addr : model.results.spots) {
                        // The id is the current time in milliseconds, so spots built in the same
                        // millisecond share an id.
                        PoiItem item = new PoiItem("" + System.currentTimeMillis(),
                                new LatLonPoint(Double.valueOf(addr.lat), Double.valueOf(addr.lng)), addr.name, addr.address);
                        mDatas.add(item);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public void onFailedCallBack(int type, Object result) {

    }

    @Override
    public void onMessage(JsonResult jsonResult) {
        // Matches the request type sent by getCarpooltHotSearchHistory; spots are appended after
        // the history already in mDatas.
        if ("PincheHotSpots".equals(jsonResult.getReqType())) {
            // The results payload is turned back into a string and parsed into the hot-spot model
            // with fastjson.
            JsonPincheHotSpotsResult result = JSON.parseObject(jsonResult.getResults().toString(), JsonPincheHotSpotsResult.class);
            for (AddressEntity addr : result.spots) {
                PoiItem item = new PoiItem("" + System.currentTimeMillis(),
                        new LatLonPoint(Double.valueOf(addr.lat), Double.valueOf(addr.lng)), addr.name, addr.address);
                mDatas.add(item);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessageError(PBSocketException e) {

    }

    void initAddressView(List<AddressEntity> addresss) {
        if (addresss != null && addresss.size() != 0) {
            // A later entry of the same type overwrites an earlier one, and types other than HOME
            // and COMPANY are ignored.
            for (AddressEntity entity : addresss) {
                if (entity.type == HOME) {
                    homeEntity = entity;
                    homeAddr.setText(entity.name);
                } else if (entity.type == COMPANY) {
                    companyEntity = entity;
                    companyAddr.setText(entity.name);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request code 0 or 1 returns RESULT_OK, home and company are fetched again from the
        // server.
        if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            getAddress();
        }
    }

    public void getAddress() {
        // Does nothing when no user is logged in; the reply comes back to onFindDataCallBack as
        // type 39.
        if (!TextUtils.isEmpty(BusSharePre.getUserId())) {
            PostAddressGetModel model = new PostAddressGetModel();
            model.datas.passengerId = BusSharePre.getUserId();
            fc.getAddressFinder(39).getAddress(model, this);
        }
    }

    /**
     * 获取请求碰车热点,也是一种搜索结果
     */
    void getCarpooltHotSearchHistory() {
        // Without a known current location no hot spot request is sent.
        if (Session.currentLocation == null) {
            return;
        }
        PostPincheHotSpotsData data = new PostPincheHotSpotsData();
        // The default request object is turned into a JSON map, and the coordinates, user id and
        // city code are added before sending.
        JSONObject jo = (JSONObject) JSON.toJSON(data);
        jo.put("latitude", Session.currentLocation.getLatitude());
        jo.put("longitude", Session.currentLocation.getLongitude());
        jo.put("cuserId", BusSharePre.getUserId());
        jo.put("cityCode", Session.currentCity().cityCode);
        // The reply is delivered to onMessage under the request type "PincheHotSpots".
        SocketUtils.getInstance(this).sendMessage(jo, "PincheHotSpots", this);
    }

    /**
     * 获取普通搜索历史记录
     */
    void getHotSearchHistory() {
        PostSearchHistoryModel model = new PostSearchHistoryModel();
        model.datas.cityCode = Session.currentCity().cityCode;
        // The reply comes back to onFindDataCallBack as type 101 and is appended to mDatas.
        fc.getAddressFinder(101).getSearchHistory(model, this);
    }

    /**
     * 保存地址搜索记录， 在用户选择地址后再保存，不是文字输入后保存
     *
     * @param item
     */
    void saveSearchHistory(PoiItem item) {
        SearchNetCarHistoryEntity entity = new SearchNetCarHistoryEntity();
        entity.name = item.getTitle();
        entity.address = item.getSnippet();
        entity.lat = item.getLatLonPoint().getLatitude();
        entity.lng = item.getLatLonPoint().getLongitude();
        // Every saved row gets the same addrId, which getSearchHistoryFromDB later uses as the
        // PoiItem id.
        entity.addrId = "loc_his";
        entity.userId = BusSharePre.getUserId();
        try {
            // Any insert failure is only logged, and the pick still goes through.
            searchHisDao.insert(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从本地数据库获取搜索记录,没有请求,省流量
     */
    void getSearchHistoryFromDB() {
        if (!TextUtils.isEmpty(BusSharePre.getUserId())) {
            try {
                List<SearchNetCarHistoryEntity> list = searchHisDao.findAllAddress(BusSharePre.getUserId());
                for (SearchNetCarHistoryEntity entity : list) {
                    // History rows become PoiItems so they share the list and click path used by
                    // search results.
                    PoiItem item = new PoiItem(entity.addrId,
                            new LatLonPoint(entity.lat, entity.lng), entity.name, entity.address);
                    mDatas.add(item);
                    datasType = 2;
                }
                // 最新的记录显示在最前面
                Collections.reverse(mDatas);
                // The history header and clear button are shown only when at least one row was
                // loaded.
                if (mDatas.size()>0){
                    cleanHisBtn.setVisibility(View.VISIBLE);
                    searchHistoryTx.setVisibility(View.VISIBLE);
                }else {
                    cleanHisBtn.setVisibility(View.GONE);
                    searchHistoryTx.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存家和公司地址
     *
     * @param addresss
     */
    private void saveAddressIntoDB(List<AddressEntity> addresss) {
        try {
            // Replaces this user's rows for the current city: all are deleted first, so a failure
            // partway through leaves only the rows inserted so far.
            addressDao.deleteAll(BusSharePre.getUserId(), Session.currentCity().cityCode);
            for (AddressEntity address : addresss) {
                // Copies each server entry and adds the user id and city code that
                // getAddressFromDB filters on.
                AddressEntity entity = new AddressEntity();
                entity.userId = BusSharePre.getUserId();
                entity.cityCode = Session.currentCity().cityCode;
                entity.address = address.address;
                entity.addrId = address.addrId;
                entity.detail = address.detail;
                entity.lat = address.lat;
                entity.lng = address.lng;
                entity.name = address.name;
                entity.type = address.type;
                entity.createDate = address.createDate;
                addressDao.insertAddress(entity);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the launch Intent; each setter writes the extra key that injectExtras_ reads.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchPoiWithNoMapActivity.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SearchPoiWithNoMapActivity.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment launch delivers the result to that fragment, and an activity context
            // delivers it to that activity with any options set on the builder.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
                Log.e("send1", "send");
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                Log.e("send2", "send");
            } else {
                // With a non-activity context, the activity starts without any result being
                // delivered back.
                context.startActivity(intent);
            }
        }

        public IntentBuilder_ location(LatLng location) {
            return super.extra(LOCATION_EXTRA, location);
        }

        public IntentBuilder_ showHomeCompany(boolean showHomeCompany) {
            return super.extra(SHOW_HOME_COMPANY_EXTRA, showHomeCompany);
        }

        public IntentBuilder_ textHint(String textHint) {
            return super.extra(TEXT_HINT_EXTRA, textHint);
        }

        public IntentBuilder_ titleText(String titleText) {
            return super.extra(TITLE_TEXT_EXTRA, titleText);
        }

        public IntentBuilder_ locationAddress(String locationAddress) {
            return super.extra(LOCATION_ADDRESS_EXTRA, locationAddress);
        }

        public IntentBuilder_ fragment(String fragment) {
            return super.extra(FRAGMENT_EXTRA, fragment);
        }
    }
}
