/*
 * Searches tourism lines by the text typed into the search bar, combined with filters picked on a
 * separate filter screen. Each text change starts a thread that sleeps two seconds, then posts to
 * a main-thread Handler. That posted code either asks the presenter for results using the current
 * text and filter fields, or empties the list. Results come back in onTourismInfo, which refills
 * the datas list the adapter shows and switches between the list and the empty-text view. Filters
 * return through onActivityResult with result code 2001, are kept in fields and in BusSharePre,
 * and onDestroy writes 0 back to all five.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.model.RourismList;
import com.beltezo.android.zjcx.model.receive.JsonPassengerTourismModel;
import com.beltezo.android.zjcx.model.receive.JsonTravelLineModel;
import com.beltezo.android.zjcx.presenter.TravelLinePresenter;
import com.beltezo.android.zjcx.ui.adapter.TravelLineSearchAdapter;
import com.beltezo.android.zjcx.ui.iview.ITravelLineView;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路搜索
 */
public class TravelSearchActivity extends BaseListViewActivity<TravelLinePresenter> implements
        ITravelLineView {

    /**
     * Request code given to startActivityForResult when the filter screen opens; onActivityResult
     * acts on result code 2001 alone and does not compare this value.
     */
    private static final int HIGH_RANKING_FILTER_SEARCH = 1000;

    @BindView(R.id.travel_search_ListView)
    ListView listView;
    @BindView(R.id.cancel_action)
    AppCompatTextView cancelAction;

    @BindView(R.id.default_tv)
    TextView defaultTv;

    @BindView(R.id.filtrate_img)
    ImageView filtrateBtn;
    @BindView(R.id.search_bar_travel)
    EditText searchBar;

    private TravelLineSearchAdapter mAdapter;

    /**
     * Page sent with every search; it starts at "1" and is replaced by the page number of each
     * response, including empty ones.
     */
    private String page = "1";

    /**
     * Backing list handed to the adapter in init; it is cleared and refilled in place, never
     * replaced, so the adapter keeps showing it after notifyDataSetChanged.
     */
    private List<RourismList> datas = new ArrayList<>();

    /**
     * All five filter fields stay 0 until the filter screen returns result 2001, and all five go
     * out with every search, whether from typing, paging or filtering.
     */
    private int lPrice = 0;//最低价格要求
    private int mPrice = 0;//最高价格要求
    private int type = 0;//票价类型要求
    private int sort = 0;//排列规则要求
    private int day = 0;//天数
    /**
     * Set only when filters come back, from the trimmed search text at that moment.
     */
    private String keyword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_travel_search);
        ButterKnife.bind(this);
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // runnables the text watcher posts from its worker threads run on the UI thread; the
        // field's null initializer has already run at construction.
        handler = new Handler();
        init();
    }

    private void init() {
        searchBar.addTextChangedListener(textWatcher);
        searchBar.setBackgroundColor(Color.argb(100, 0, 100, 0));
        mAdapter = new TravelLineSearchAdapter(this, 0, datas);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void getAll() {

    }

    /**
     * Paging sends the current keyword with the filters chosen on the filter screen.
     */
    @Override
    protected void getNext() {
        String s = searchBar.getText().toString().trim();
        presenter.getTourismInfo(s, sort, type, lPrice, mPrice, day, page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes datas, the same list the adapter shows; the page opened carries the
        // row's tourismId and getUserId_2() as query values.
        WebViewActivity.build(this, "https://travel.example/service/tourDetail.do?tourismId=" + datas.get(position).tourismId
                + "&passengerId=" + getUserId_2(), getResources().getString(R.string.travel_title));
    }

    @Override
    public void onTravelLine(JsonTravelLineModel result) {

    }

    /**
     * Errors from the tourism request are ignored here, so the list and views stay as they were.
     */
    @Override
    public void onTraveError(String e) {

    }

    @Override
    public void onTourismInfo(JsonPassengerTourismModel result) {
        // datas is cleared before the size check, so an empty response also empties it; in that
        // branch the list is hidden and the empty text shown instead of notifying the adapter.
        datas.clear();
        count = result.results.count;
        // This page value is what getNext and the filter path send next.
        page = String.valueOf(result.results.page);
        if (result.results.tourismList.size() == 0) {
            defaultTv.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            // The filter button is made visible only by a non-empty result.
            filtrateBtn.setVisibility(View.VISIBLE);
            defaultTv.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Only non-empty responses replace the copy kept in the DataMemeryInstance singleton.
            DataMemeryInstance.getInstance().jsonPassengerTourismInfo = result;
            datas.addAll(result.results.tourismList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTourismError(String e) {

    }

    @Override
    public TravelLinePresenter initPresenter() {
        return new TravelLinePresenter();
    }


    @OnClick({R.id.cancel_action, R.id.filtrate_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_action:
                finish();
                break;
            case R.id.filtrate_img:
                Intent intent = new Intent(this, HighRankingSearchFilterActivity.class);
                startActivityForResult(intent, HIGH_RANKING_FILTER_SEARCH);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for result code 2001, with each value defaulting to 0 when its extra
        // is absent; the key "days" fills the day field.
        if (resultCode == 2001) {
            sort = data.getIntExtra("sort", 0);
            type = data.getIntExtra("type", 0);
            mPrice = data.getIntExtra("mPrice", 0);
            lPrice = data.getIntExtra("lPrice", 0);
            day = data.getIntExtra("days", 0);

            // Mirror the chosen filters into BusSharePre; onDestroy writes 0 back to all five.
            BusSharePre.setFilterSort(sort);
            BusSharePre.setFilterType(type);
            BusSharePre.setFilterMPrice(mPrice);
            BusSharePre.setFilterLPrice(lPrice);
            BusSharePre.setFilterDays(day);

            keyword = searchBar.getText().toString().trim();
            // Searches at once with the new filters and the current page, without waiting for
            // typing.
            presenter.getTourismInfo(keyword, sort, type, lPrice, mPrice, day,
                    String.valueOf(page));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusSharePre.setFilterSort(0);
        BusSharePre.setFilterType(0);
        BusSharePre.setFilterMPrice(0);
        BusSharePre.setFilterLPrice(0);
        BusSharePre.setFilterDays(0);
    }



    private Handler handler = null;
    // Waits two seconds after each change, then searches with the current text or clears the list
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, final int count) {
            final String istr = searchBar.getText().toString().trim();
            // Each change starts its own thread, so typing "ab" quickly starts two; after two
            // seconds each reads the text as it is then, and both send "ab".
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the runnable is still posted.
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field at post time, not the text that triggered this
                            // change.
                            final String str = searchBar.getText().toString().trim();
                            if (!str.equals("")) {
                                presenter.getTourismInfo(str, sort, type, lPrice, mPrice, day, page);
                            } else {
                                // Clearing the list touches the adapter, so the work runs on the
                                // main thread.
                                runnableUi.run();
                            }
                        }
                    });
                }
            }.start();

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Empties the backing list and refreshes the adapter; the empty-text view and the list's
     * visibility are left unchanged.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            datas.clear();
            mAdapter.notifyDataSetChanged();
        }
    };
}
