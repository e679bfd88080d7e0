/*
 * Lets the user pick a start and an end place, asks the presenter for transit routes between them,
 * and shows either saved search history or the route results in one ListView. wrapView seeds the
 * search parameters with the current location, loads the history and inflates the header and taxi
 * views. The place pickers, the history rows and the swap button fill param and then call
 * searchNavigation. onSuccessRequest swaps the routes into the shared naviHis list, saves the
 * search and asks for a taxi cost, and doTaxiSuccess rebuilds the list with the transit-type
 * header and a taxi footer. The parent's live-bus button is disabled while a route or taxi request
 * is pending.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.beltezo.android.widgets.dialog.CommonDialog;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.NavigationSearchHistoryDao;
import com.beltezo.android.zjcx.dao.entity.NavigationSearchHistoryEntity;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.receive.JsonBannerModel;
import com.beltezo.android.zjcx.model.receive.JsonTaxiModel;
import com.beltezo.android.zjcx.model.receive.JsonTransferModel;
import com.beltezo.android.zjcx.model.receive.JsonTransferResult;
import com.beltezo.android.zjcx.presenter.TransitPresenter;
import com.beltezo.android.zjcx.ui.activity.NavigationDetailActivity;
import com.beltezo.android.zjcx.ui.activity.SearchPoiActivity;
import com.beltezo.android.zjcx.ui.adapter.NavigationSearchAdapter;
import com.beltezo.android.zjcx.ui.iview.ITransitView;
import com.beltezo.android.zjcx.ui.view.BannerView;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.beltezo.android.zjcx.vo.NavigationSearchParam;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransitFragment extends BaseFragment<TransitPresenter> implements ITransitView, AdapterView.OnItemClickListener {

    /**
     * Which code is sent depends on the tapped view's tag, not its id. After a swap, the field
     * with id searchNaviFrom carries the tag "to", so tapping it sends REQUEST_CODE_TO and edits
     * the end point.
     */
    private static final int REQUEST_CODE_FROM = 1000;
    private static final int REQUEST_CODE_TO = 1001;
    /**
     * When a result comes back with this code, busModel is re-read from the preferences.
     */
    private static final int SETTING = 1002;
    @BindView(R.id.transit_banner_view)
    BannerView transitBannerView;
    @BindView(R.id.searchNaviFrom)
    TextView searchNaviFrom;
    @BindView(R.id.searchNaviTo)
    TextView searchNaviTo;
    @BindView(R.id.naviSearchListView)
    ListView naviSearchListView;
    @BindView(R.id.empty_view)
    ImageView emptyView;
    /**
     * These views live inside the inflated header and taxi rows, not the fragment layout. wrapView
     * looks up transitType and taxiCost, and doTaxiSuccess looks up taxiDuration.
     */
    TextView transitType, taxiDuration, taxiCost;
    /**
     * Set in onAttach from the parent BusFragment's view. The search and taxi callbacks turn it
     * off and on.
     */
    private RadioButton parentLiveBus;
    /**
     * Default banner set by wrapView; getBanner can replace it with a downloaded list.
     */
    private int[] banners = {R.drawable.banner_bus_time};
    private NavigationSearchAdapter naviHisAdapter;
    /**
     * Start and end names and coordinates for the search. searchNaviSwither swaps the two ends
     * together with the field tags.
     */
    NavigationSearchParam param;
    private NavigationSearchHistoryDao dao;
    private JsonTransferModel jsonTransferModel;
    /**
     * Routing mode passed to transferDetail and setTransitType. It starts at 0, and onResume keeps
     * it in step with BusSharePre.getNaviSetingModel().
     */
    private int busModel = 0;
    /**
     * The "clear record" row. It is added only when there is history, and onItemClick matches it
     * by identity.
     */
    private View footer;
    private View taxiView, transitTypeView;

    /**
     * Raw list that holds either NavigationSearchHistoryEntity rows or route results from
     * model.result. Every adapter receives this same instance, so clearing it empties whichever
     * adapter is showing.
     */
    private List naviHis = new ArrayList<>();
    /**
     * True while the two fields are shown in swapped positions; searchNaviSwither flips it.
     */
    boolean fromToChanged = false;


    public static TransitFragment newInstance() {
        TransitFragment fragment = new TransitFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a BusFragment parent supplies the live-bus button. instanceof is also false for a
        // null parent, so the cast cannot see null.
        if (getParentFragment() instanceof BusFragment) {
            BusFragment parentFragment = (BusFragment) getParentFragment();
            if (parentFragment != null) {
                this.parentLiveBus = (RadioButton) parentFragment.getView().findViewById(R.id.live_bus);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // wrapView reads the view fields, so it runs after the base class inflates
        // fragment_transit.
        View view = super.onCreateView(inflater, container, R.layout.fragment_transit);
        wrapView();
        // Must follow wrapView, because transitType is only looked up there.
        initBusModel();
        return view;
    }

    private void initBusModel() {
        presenter.setTransitType(busModel, transitType);
    }


    void wrapView() {
        // A new param on every view creation; its fields stay empty until the location, a place
        // pick or a history row fills them.
        param = new NavigationSearchParam();
        searchNaviFrom.setTag("from");
        searchNaviTo.setTag("to");
        naviSearchListView.setFocusable(false);
        initNaviHistory();
        // With a known location, the start defaults to the "now location" label plus its
        // coordinates. saveNavigationHistory later stores a real address in place of that label.
        if(Session.currentLocation != null){
            param.startKey = getString(R.string.now_location);
            param.startLat = Session.currentLocation.getLatitude();
            param.startLng = Session.currentLocation.getLongitude();
            searchNaviFrom.setText(getString(R.string.now_location));
        }
        // Inflated against the list for layout params but not attached. These rows are added later
        // as header or footer.
        taxiView = LayoutInflater.from(getContext()).inflate(R.layout.item_taxi, naviSearchListView, false);
        taxiCost = (TextView) taxiView.findViewById(R.id.price);
        transitTypeView = LayoutInflater.from(getContext()).inflate(R.layout.item_transit_type, naviSearchListView, false);
        transitType = (TextView) transitTypeView.findViewById(R.id.suggest_type);
        transitBannerView.setBanners(banners);
    }

    void getBanner(){
        // Banners are cached under key 2. A cache hit needs no request. A fetch is cached only
        // when success is set and the banner view still exists, so a failed fetch is retried on
        // the next call.
        if (DataMemeryInstance.getInstance().banners.containsKey(2)) {
            transitBannerView
                    .setBanners(DataMemeryInstance.getInstance().banners.get(2));
        } else {
            presenter.getBanner(new OnPostListener<JsonBannerModel>() {
                @Override
                public void onSuccess(JsonBannerModel data) {
                    if (data.success && transitBannerView != null) {
                        transitBannerView.setBanners(data.results.bannerList);
                        DataMemeryInstance.getInstance().banners.put(2, data.results.bannerList);
                    }
                }

                @Override
                public void onFailue(String msg) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a routing mode changed elsewhere. Example: busModel 0 and stored mode 1 give
        // busModel 1, then a new search with mode 1. busModel is set first because
        // searchNavigation reads it, and searchNavigation returns early if either field is empty.
        if (busModel != BusSharePre.getNaviSetingModel()) {
            busModel = BusSharePre.getNaviSetingModel();
            searchNavigation();
            presenter.setTransitType(busModel, transitType);
        }
    }

    @Override
    public TransitPresenter initPresenter() {
        return new TransitPresenter();
    }

    @Override
    public void onDestroyView() {
        // The list is cleared and the adapter dropped, so a recreated view rebuilds both through
        // initNaviHistory.
        super.onDestroyView();
        if (transitBannerView != null) {
            transitBannerView.release();
        }
        naviHis.clear();
        naviHisAdapter = null;
    }

    private void initNaviHistory() {
        // The DAO is created once and reused across view recreations.
        if (dao == null) {
            dao = new NavigationSearchHistoryDao(getContext());
        }
        // Adapter in history mode (setShowResult false). It shows naviHis, which the block below
        // fills.
        naviHisAdapter = new NavigationSearchAdapter(getContext(), 0, naviHis, -1);
        naviHisAdapter.setShowResult(false);
        try {
            // The list is cleared before loading. If findAll throws, the list stays empty and the
            // exception is ignored.
            naviHis.clear();
            List<NavigationSearchHistoryEntity> hist = dao.findAll(getUserId());
            // History is shown in the reverse of the order findAll returns.
            Collections.reverse(hist);
            naviHis.addAll(hist);
        } catch (Exception ex) {
            //DO NOTHING
        }
        // The clear footer appears only when there is at least one history entry.
        if (naviHis != null && naviHis.size() > 0) {
            footer = LayoutInflater.from(getContext()).inflate(R.layout.view_clear_record, naviSearchListView, false);
            naviSearchListView.addFooterView(footer);
        }
        naviSearchListView.setAdapter(naviHisAdapter);
    }


    @OnClick({R.id.searchNaviSwither, R.id.searchNaviFrom, R.id.searchNaviTo})
    public void onViewClicked(View view) {

        // The hint text follows the view id, while the request code follows the tag, so a swapped
        // field asks for the other end.
        switch (view.getId()) {
            case R.id.searchNaviSwither:
                searchNaviSwither();
                break;
            case R.id.searchNaviFrom:
                Intent intent = new Intent(getContext(), SearchPoiActivity.class);
                intent.putExtra("textHint", getString(R.string.navi_input_from));
                startActivityForResult(intent, "from".equals(view.getTag()) ? REQUEST_CODE_FROM : REQUEST_CODE_TO);
                break;
            case R.id.searchNaviTo:
                Intent intentTo = new Intent(getContext(), SearchPoiActivity.class);
                intentTo.putExtra("textHint", getString(R.string.navi_input_to));
                startActivityForResult(intentTo, "to".equals(view.getTag()) ? REQUEST_CODE_TO : REQUEST_CODE_FROM);
                break;
        }
    }


    void searchNaviSwither() {
        // Both fields must be filled before a swap; otherwise only a toast is shown.
        if (TextUtils.isEmpty(searchNaviFrom.getText()) || TextUtils.isEmpty(searchNaviTo.getText())) {
            showToast(getString(R.string.please_edit_start_before));
            return;
        }
        // From the initial layout, From slides down by its own height and To slides up by its own,
        // so they trade places on screen. The tags flip to match. From the swapped layout, both
        // animate back to 0.
        if (fromToChanged) {
            searchNaviFrom.setTag("from");
            searchNaviTo.setTag("to");
            ObjectAnimator.ofFloat(searchNaviTo, "translationY", new float[]{(float) (-searchNaviTo.getHeight()), 0.0f}).start();
            ObjectAnimator.ofFloat(searchNaviFrom, "translationY", new float[]{(float) (searchNaviFrom.getHeight()), 0.0f}).start();
        } else {
            searchNaviFrom.setTag("to");
            searchNaviTo.setTag("from");
            ObjectAnimator.ofFloat(searchNaviFrom, "translationY", new float[]{0.0f, (float) (searchNaviFrom.getHeight())}).start();
            ObjectAnimator.ofFloat(searchNaviTo, "translationY", new float[]{0.0f, (float) (-searchNaviTo.getHeight())}).start();
        }
        // Swaps every start value with its end value, coordinates included, so the new search runs
        // in the opposite direction.
        String startKey = param.startKey;
        Double startLat = param.startLat;
        Double startLng = param.startLng;
        param.startKey = param.endKey;
        param.startLat = param.endLat;
        param.startLng = param.endLng;
        param.endKey = startKey;
        param.endLat = startLat;
        param.endLng = startLng;
        fromToChanged = !fromToChanged;
        searchNavigation();
    }


    @Override
    public void onSearchResult(BusRouteResult result) {

        hideLoading();
        // The list is built from naviHis, which onSuccessRequest fills, not from the
        // result argument. So onSuccessRequest must have run first.
        naviHisAdapter = null;
        // Result mode (setShowResult true) with favorite callbacks. Same rebuild as in
        // doTaxiSuccess.
        naviHisAdapter = new NavigationSearchAdapter(getContext(), 0, naviHis, 0);
        naviHisAdapter.setOnFavoriteClickLisener(new NavigationSearchAdapter.OnFavoriteClickLisener() {

            @Override
            public void onClick(JsonTransferResult bus, int postion) {
                // The route is serialized to JSON and sent as the favorite's segment, together
                // with its position. onFavorite refreshes the list again when the presenter
                // answers.
                String segment = JSON.toJSONString(bus);
                presenter.favorite(getContext(), bus, param, segment, postion);
                naviHisAdapter.notifyDataSetChanged();
            }

            @Override
            public void onUnFavClick(JsonTransferResult bus, int postion) {
                presenter.unFavorite(getContext(), bus);
                naviHisAdapter.notifyDataSetChanged();
            }
        });
        naviHisAdapter.setShowResult(true);
        // The header is removed before it is added, so repeated results never stack two headers.
        // The history footer is removed because the list now shows routes.
        naviSearchListView.removeHeaderView(transitTypeView);
        naviSearchListView.removeFooterView(footer);
        naviSearchListView.addHeaderView(transitTypeView);
        naviSearchListView.setAdapter(naviHisAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK changes param. REQUEST_CODE_FROM sets the start and writes the name into
        // whichever field is tagged "from"; REQUEST_CODE_TO does the same for the end.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FROM) {
                if (param == null) {
                    param = new NavigationSearchParam();
                }
                param.startKey = data.getStringExtra("POI");
                LatLonPoint fromLatlng = data.getParcelableExtra("POI_POSITION");
                param.startLat = fromLatlng.getLatitude();
                param.startLng = fromLatlng.getLongitude();
                ("from".equals(searchNaviFrom.getTag()) ? searchNaviFrom : searchNaviTo).setText(data.getStringExtra("POI"));
            } else if (requestCode == REQUEST_CODE_TO) {
                if (param == null) {
                    param = new NavigationSearchParam();
                }
                param.endKey = data.getStringExtra("POI");
                LatLonPoint toLatlng = data.getParcelableExtra("POI_POSITION");
                param.endLat = toLatlng.getLatitude();
                param.endLng = toLatlng.getLongitude();
                ("to".equals(searchNaviTo.getTag()) ? searchNaviTo : searchNaviFrom).setText(data.getStringExtra("POI"));
            } else if (requestCode == SETTING) {
                busModel = BusSharePre.getNaviSetingModel();
            }
        }
        // Runs for any result code, cancelled ones included. With both fields filled, returning
        // from any started activity searches again.
        if (!TextUtils.isEmpty(searchNaviTo.getText()) && !TextUtils.isEmpty(searchNaviFrom.getText())) {
            searchNavigation();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccessRequest(JsonTransferModel model) {
        // The emptyView check skips all list work once the view fields are gone.
        hideLoading();
        // The parent's live-bus button is re-enabled only briefly. It is disabled again below
        // until the taxi cost request finishes, so it stays off until that request succeeds or fails.
        parentLiveBus.setEnabled(true);
        if (emptyView != null) {
            // naviHis now holds route results instead of history. A null or empty result shows the
            // empty image and hides the list.
            naviHis.clear();
            if (model.result != null) {
                naviHis.addAll(model.result);
            }
            if (model.result == null || model.result.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                naviSearchListView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                naviSearchListView.setVisibility(View.VISIBLE);
            }
            // Kept so onItemClick can pass the whole model to the detail screen.
            jsonTransferModel = model;
            naviHisAdapter = new NavigationSearchAdapter(getContext(), 0, naviHis, 0);
            naviSearchListView.setAdapter(naviHisAdapter);
            // Coordinates are sent as "lng,lat"; for example startLng 120.1 and startLat 30.2 give
            // "120.1,30.2".
            String origin = param.startLng+","+param.startLat;
            String destination = param.endLng+","+param.endLat;
            // Every successful search is saved, even one with no routes, before the taxi cost is
            // requested.
            saveNavigationHistory();
            presenter.doTaxiCost(origin,destination);
            parentLiveBus.setEnabled(false);
        }
    }

    @Override
    public void onFailed(String msg) {
        hideLoading();
        // Re-enables the button that searchNavigation disabled, then shows the presenter's
        // message.
        parentLiveBus.setEnabled(true);
        showToast(msg);
    }

    @Override
    public void searchNavigation() {
        // Fails quietly while either field is empty.
        if (TextUtils.isEmpty(searchNaviFrom.getText()) || TextUtils.isEmpty(searchNaviTo.getText())) {
            return;
        }
        // Compares the shown names, not coordinates, so two places with the same label count as
        // the same place and are refused with a toast.
        if (!searchNaviFrom.getText().equals(searchNaviTo.getText())) {
            presenter.transferDetail(param.startLat, param.startLng,
                    param.endLat, param.endLng, busModel);
            // The loading dialog is closed by onSuccessRequest, onFailed or onSearchResult.
            showLoading("正在查询...", true);
            parentLiveBus.setEnabled(false);
        } else {
            showToast("起点和终点相同，请重新输入");
        }
    }

    @Override
    public void clear() {
        // Returns to the empty state. It removes the transit header and both footers but keeps the
        // current adapter, which now shows an empty list.
        hideLoading();
        emptyView.setVisibility(View.VISIBLE);
        naviHis.clear();
        naviHisAdapter.notifyDataSetChanged();
        naviSearchListView.removeHeaderView(transitTypeView);
        naviSearchListView.removeFooterView(footer);
        naviSearchListView.removeFooterView(taxiView);
    }

    @Override
    @OnItemClick(R.id.naviSearchListView)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Footer rows are matched by identity before any index is worked out.
        if (view == footer) {
            showClearHisDialog();
            return;
        }
        if(view == taxiView){
            return;
        }
        // Only transitTypeView is ever added as a header, so a header shifts rows by one. For
        // example, position 3 with the header gives pos 2. Position 0 (the header itself) gives -1
        // and, like any footer beyond the data, fails the bounds check.
        int headerView = naviSearchListView.getHeaderViewsCount();
        int pos = headerView == 0 ? position : position - 1;
        if (pos < 0 || pos >= naviHis.size()) {
            return;
        }
        Object o = naviHis.get(pos);
        // The element type decides the action: a history entry reruns that search, while a route
        // opens the detail screen with param, its index and the full model.
        if (o instanceof NavigationSearchHistoryEntity) {
            NavigationSearchHistoryEntity historyEntity = (NavigationSearchHistoryEntity) o;
            searchNavigationFromHistory(historyEntity);
        } else {
            Intent intent = new Intent(getContext(), NavigationDetailActivity.class);
            intent.putExtra("searchParam", param);
            intent.putExtra("position", pos);
            intent.putExtra("navigation", jsonTransferModel);
            startActivity(intent);
        }

    }

    void showClearHisDialog() {
        // Only the positive button acts; the negative button does nothing.
        CommonDialog dialog = new CommonDialog(getContext(), getString(R.string.are_you_sure_clear_history));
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

    private void clearHistory() {
        try {
            // If deleteAll throws, the list and footer stay as they were and the error is only
            // printed.
            dao.deleteAll(getUserId());
            naviSearchListView.removeFooterView(footer);
            naviHis.clear();
            naviHisAdapter.notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void searchNavigationFromHistory(NavigationSearchHistoryEntity navigationSearchHistoryEntity) {
        if (param == null) {
            param = new NavigationSearchParam();
        }
        // Both ends come from the entry. The names go to fields by tag, so a swapped layout stays
        // consistent before the search runs.
        param.setStartKey(navigationSearchHistoryEntity.startPlace);
        param.setStartLat(navigationSearchHistoryEntity.startLat);
        param.setStartLng(navigationSearchHistoryEntity.startLng);
        param.setEndKey(navigationSearchHistoryEntity.endPlace);
        param.setEndLat(navigationSearchHistoryEntity.endLat);
        param.setEndLng(navigationSearchHistoryEntity.endLng);
        ("from".equals(searchNaviFrom.getTag()) ? searchNaviFrom : searchNaviTo).setText(navigationSearchHistoryEntity.startPlace);
        ("to".equals(searchNaviTo.getTag()) ? searchNaviTo : searchNaviFrom).setText(navigationSearchHistoryEntity.endPlace);
        searchNavigation();
    }


    private void saveNavigationHistory() {
        NavigationSearchHistoryEntity historyEntity = new NavigationSearchHistoryEntity();
        historyEntity.userId = getUserId();
        String from = param.startKey;
        // The "now location" label is replaced by Session.getSimpleAddress(), so the stored entry
        // names a place. The coordinates are stored unchanged.
        if (TextUtils.equals(from, getString(R.string.now_location))){
            from = Session.getSimpleAddress();
        }
        String to = param.endKey;
        if (TextUtils.equals(to, getString(R.string.now_location))){
            to = Session.getSimpleAddress();
        }
        historyEntity.startPlace = from;
        historyEntity.startLat = param.startLat;
        historyEntity.startLng = param.startLng;
        historyEntity.endPlace = to;
        historyEntity.endLat = param.endLat;
        historyEntity.endLng = param.endLng;
        // A failed insert is only printed; the search result is still shown.
        try {
            dao.insert(historyEntity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFavorite(String result) {
        // An empty result string means success. Any other text is an error message and is shown as
        // a toast instead.
        if (TextUtils.isEmpty(result)) {
            showToast(getString(R.string.like_success));
            naviHisAdapter.notifyDataSetChanged();
        } else {
            showToast(result);
        }
    }

    @Override
    public void onUnFavorite(String result) {
        // Same rule as onFavorite: an empty string means the removal succeeded.
        if (TextUtils.isEmpty(result)) {
            showToast(getString(R.string.cancle_like));
            naviHisAdapter.notifyDataSetChanged();
        } else {
            showToast(result);
        }
    }

    @Override
    public void doTaxiSuccess(JsonTaxiModel model) {
        // Returns early when the list view is already gone.
        if(naviSearchListView == null)
            return;
        parentLiveBus.setEnabled(true);
        // The taxi footer is removed first and added back at the end, so repeated responses leave
        // a single taxi row.
        naviSearchListView.removeFooterView(taxiView);
        taxiDuration = (TextView) taxiView.findViewById(R.id.duration);
        // The cost is rounded up to a whole amount; for example 23.2 becomes 24.
        taxiCost.setText(getResources().getString(R.string.about_money, (int) Math.ceil(model.route.taxi_cost)));
        float dis = 0;
        // Each pass overwrites dis, so it ends as the last path's distance, or 0 when there are no
        // paths.
        for(int i = 0 ; i < model.route.paths.size() ; i++){
            dis = model.route.paths.get(i).distance;
        }
        naviHisAdapter = null;
        naviHisAdapter = new NavigationSearchAdapter(getContext(), 0, naviHis, 0);
        naviHisAdapter.setOnFavoriteClickLisener(new NavigationSearchAdapter.OnFavoriteClickLisener() {

            @Override
            public void onClick(JsonTransferResult bus, int position) {
                String segment = JSON.toJSONString(bus);
                presenter.favorite(getContext(), bus, param, segment, position);
                naviHisAdapter.notifyDataSetChanged();
            }

            @Override
            public void onUnFavClick(JsonTransferResult bus, int position) {
                presenter.unFavorite(getContext(), bus);
                naviHisAdapter.notifyDataSetChanged();
            }
        });
        naviHisAdapter.setShowResult(true);
        naviSearchListView.removeHeaderView(transitTypeView);
        naviSearchListView.removeFooterView(footer);
        naviSearchListView.addHeaderView(transitTypeView);
        naviSearchListView.setAdapter(naviHisAdapter);
        taxiDuration.setText(AndroidUtil.getFriendDistance(dis));
        // Added after the adapter, so the taxi row sits below the routes.
        naviSearchListView.addFooterView(taxiView);
    }

    @Override
    public void doTaxiError(String error) {
        // Re-enables the button and shows the error. The list keeps its routes and gets no new
        // taxi row.
        parentLiveBus.setEnabled(true);
        showToast(error);
    }
}
