/*
 * Lists charter buses of type code 1 from CharterBusListPresenter. onCreateView inflates the
 * layout, attaches the adapter and requests the current page through getAll. initControls does
 * nothing, so the row click handler is set only when showData handles a response. showData loads
 * the response's busList into the adapter, and tapping a row opens BusDetailsActivity for that
 * bus.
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

import java.util.List;

public class CarRentalTouristFragment extends BaseListViewFragment<CharterBusListPresenter> implements ICharterBusListView{

    @BindView(R.id.tourist_listview)
    ListView touristListview;
    private CarRentalListViewAdapter carRentalListViewAdapter;
    private List<CharterBus> charterBuseData;

    public CarRentalTouristFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Calls the inherited three-argument overload, the same one the sibling fragments reach
        // through super.
        View view = onCreateView(inflater, container, R.layout.fragment_tourist_bus);
        initView();
        initControls();
        getAll();
        return view;
    }

    private void initView(){
        carRentalListViewAdapter = new CarRentalListViewAdapter(getContext());
        touristListview.setAdapter(carRentalListViewAdapter);

    }
    private void initControls(){
        //旅游巴士

    }
    /**
     * Rows have no click handler until showData first calls this.
     */
    private void listViewItemListener() {
        touristListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CharterBus bus = (CharterBus) carRentalListViewAdapter.getItem(position);
                BusDetailsActivity.intent(getContext(), bus.busId, bus.getName());
            }
        });
    }

    @Override
    protected void getAll() {
        // Sends type code 1 with the page from the base class; the response comes back through
        // showData.
        presenter.getBusList(1, page);
    }

    @Override
    protected void getNext() {

    }

    @Override
    public CharterBusListPresenter initPresenter() {
        return new CharterBusListPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showData(JsonCharterBusListModel jsonCharterBusListModel) {
        //旅游巴士数据
        charterBuseData = jsonCharterBusListModel.results.busList;
        carRentalListViewAdapter.loadData(charterBuseData);//传递数据，刷新适配器
        listViewItemListener();
    }
}
