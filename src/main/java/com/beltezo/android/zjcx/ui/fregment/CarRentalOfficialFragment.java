/*
 * Lists charter buses of type code 2 from CharterBusListPresenter. onCreateView inflates the
 * layout, attaches the adapter and click handler, then requests the current page through
 * getBusList, since getAll and getNext are left empty. showData swaps the response's busList into
 * the adapter, and tapping a row opens BusDetailsActivity with that bus's id and name.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.CharterBus;
import com.beltezo.android.zjcx.model.receive.JsonCharterBusListModel;
import com.beltezo.android.zjcx.presenter.CharterBusListPresenter;
import com.beltezo.android.zjcx.ui.activity.BusDetailsActivity;
import com.beltezo.android.zjcx.ui.adapter.CarRentalListViewAdapter;
import com.beltezo.android.zjcx.ui.iview.ICharterBusListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方租车，租车列表
 */
public class CarRentalOfficialFragment extends BaseListViewFragment<CharterBusListPresenter> implements ICharterBusListView {

    @BindView(R.id.official_listview)
    ListView officialListview;
    private CarRentalListViewAdapter carRentalListViewAdapter;
    private List<CharterBus> charterBuseData;

    public CarRentalOfficialFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call comes first because initView relies on officialListview being bound.
        View view = super.onCreateView(inflater, container, R.layout.fragment_official_bus);
        initView();
        initControls();
        getBusList();
        return view;
    }

    private void initView() {
        carRentalListViewAdapter = new CarRentalListViewAdapter(getContext());
        officialListview.setAdapter(carRentalListViewAdapter);


    }

    void getBusList() {
        // Sends type code 2 with the page from the base class; the answer arrives later in
        // showData.
        presenter.getBusList(2, page);
    }

    @Override
    protected void getAll() {

    }

    @Override
    protected void getNext() {

    }

    @Override
    public CharterBusListPresenter initPresenter() {
        return new CharterBusListPresenter();
    }

    private void initControls() {
        //官方租车
        charterBuseData = new ArrayList<>();
        listViewItemListener();
    }

    private void listViewItemListener() {
        officialListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from the adapter, so the position matches the data on screen.
                CharterBus bus = (CharterBus) carRentalListViewAdapter.getItem(position);
                BusDetailsActivity.intent(getContext(), bus.busId, bus.getName());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showData(JsonCharterBusListModel jsonCharterBusListModel) {
        //官方租车数据
        charterBuseData = jsonCharterBusListModel.results.busList;
        carRentalListViewAdapter.loadData(charterBuseData);//传递数据，刷新适配器
        //加载完数据后重新加载监听器
        listViewItemListener();
    }
}
