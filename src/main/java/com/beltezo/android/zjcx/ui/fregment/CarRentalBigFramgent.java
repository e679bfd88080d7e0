/*
 * Lists charter buses of type code 3 from CharterBusListPresenter. onCreateView inflates the
 * layout, attaches the adapter and click handler, and requests the current page. The presenter
 * answers through showData, which loads the buses into the adapter, and tapping a row opens
 * BusDetailsActivity for that bus.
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

public class CarRentalBigFramgent extends BaseListViewFragment<CharterBusListPresenter> implements ICharterBusListView {

    @BindView(R.id.large_listview)
    ListView largeListview;
    private CarRentalListViewAdapter carRentalListViewAdapter;
    private List<CharterBus> charterBuseData;

    public CarRentalBigFramgent() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call must come first because initView uses largeListview, which has to be bound
        // by then.
        View view = super.onCreateView(inflater, container, R.layout.fragment_car_rental_large);
        initView();
        initControls();
        getAll();
        return view;
    }


    private void initView() {
        carRentalListViewAdapter = new CarRentalListViewAdapter(getContext());
        largeListview.setAdapter(carRentalListViewAdapter);
    }

    private void initControls() {
        charterBuseData = new ArrayList<>();
        listViewItemListener();
    }

    private void listViewItemListener() {
        largeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the adapter, so it matches what the list shows.
                CharterBus bus = (CharterBus) carRentalListViewAdapter.getItem(position);
                BusDetailsActivity.intent(getContext(), bus.busId, bus.getName());
            }
        });

    }


    @Override
    protected void getAll() {
        presenter.getBusList(3, page);
    }

    /**
     * Asks for nothing, so no page after the one from getAll is requested here.
     */
    @Override
    protected void getNext() {

    }

    @Override
    public CharterBusListPresenter initPresenter() {
        return new CharterBusListPresenter();
    }

    @Override
    public void showData(JsonCharterBusListModel jsonCharterBusListModel) {
        //特大巴士数据
        charterBuseData = jsonCharterBusListModel.results.busList;
        carRentalListViewAdapter.loadData(charterBuseData);
        listViewItemListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
