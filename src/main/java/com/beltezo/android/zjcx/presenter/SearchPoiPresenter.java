/*
 * Turns search-bar typing into debounced POI keyword searches with the AMap search SDK, and also
 * runs category searches around a point. Each edit drops the pending message and posts a new one
 * 300 ms later, so only a pause in typing reaches doSearch, which skips a keyword equal to the
 * last one searched. Both kinds of search replace the shared query field, and a result reaches the
 * view only if its query equals that field, so replies to older searches are dropped.
 */
package com.beltezo.android.zjcx.presenter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.ui.iview.ISearchPoiView;

/**
 * SearchPoi向导
 */
public class SearchPoiPresenter extends BasePresenter<ISearchPoiView> implements PoiSearch.OnPoiSearchListener {


    public void registSearchBar(AppCompatEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // Clears any search still waiting from an earlier keystroke; this is what makes
                // the 300 ms delay a debounce.
                handler.removeMessages(0);
                if (TextUtils.isEmpty(text)) {
                    // Clearing the keyword lets the same word be searched again after the box has
                    // been emptied.
                    keyWord = null;
                    mView.reset();
                } else {
                    // msg.obj is the Editable itself, so the text is read only when the message is
                    // delivered.
                    Message msg = handler.obtainMessage(0, text);
                    handler.sendMessageDelayed(msg, 300);
                }
            }
        });
    }

    /**
     * Created without a Looper argument, so messages are handled on the thread that built the
     * presenter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String text = msg.obj.toString();
            if (!TextUtils.isEmpty(text)) {
                doSearch(text);
            }
        }
    };

    String keyWord;

    private void doSearch(String keyWord) {
        // Repeating the current keyword sends no new query.
        if (!keyWord.equals(this.keyWord)) {
            this.keyWord = keyWord;
            doSearchQuery(this.keyWord);
        }
    }

    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    /**
     * 开始进行poi搜索
     */
    public void doSearchQuery(String keyWord) {
        // The empty type means any category. setCityLimit keeps results inside the current city's
        // name, and only the first page of 20 is asked for.
        query = new PoiSearch.Query(keyWord, "", Session.currentCity().cityName);
        // 设置每页最多返回多少条poiitem
        query.setPageSize(20);
        // 设置查第一页
        query.setPageNum(0);
        query.setCityLimit(true);
        poiSearch = new PoiSearch(mView.getContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 搜索附近地点
     */
    public void searchNearby(LatLng latLng) {
        if (latLng != null) {
            // Empty keyword with a '|'-joined list of categories, later bounded to a 500 m circle
            // around latLng. A null point does nothing.
            query = new PoiSearch.Query("", "交通设施服务|" +
                    "商务住宅|" +
                    "生活服务|" +
                    "餐饮服务|" +
                    "地名地址信息|" +
                    "道路附属设施|" +
                    "公共设施|" +
                    "政府机构及社会团体", Session.currentCity().cityName);
            // 设置每页最多返回多少条poiitem
            query.setPageSize(20);
            // 设置查第一页
            query.setPageNum(0);
            query.setCityLimit(true);
            poiSearch = new PoiSearch(mView.getContext(), query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 500));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is the SDK's success code; other codes and null results are ignored without notice
        // to the view.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    mView.onSearchResult(result);
                }
            }

        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void cancel() {

    }
}
