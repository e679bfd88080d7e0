/*
 * Shows all charter buses of one type. intent() starts the screen with the type name and id as
 * extras; onCreate sets up the adapter and then reads the extras to set the title and request page
 * 1 from the presenter. showData either loads the list or shows a placeholder image when it is
 * empty. Tapping a row opens BusDetailsActivity for that bus.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.CharterBus;
import com.beltezo.android.zjcx.model.receive.JsonCharterBusListModel;
import com.beltezo.android.zjcx.presenter.CharterBusListPresenter;
import com.beltezo.android.zjcx.ui.adapter.CarRentalListViewAdapter;
import com.beltezo.android.zjcx.ui.iview.ICharterBusListView;
import com.beltezo.android.zjcx.util.IntentBuilder;

import java.util.List;

public class CarRentalMoreActivity extends BaseActivity<CharterBusListPresenter> implements ICharterBusListView, AdapterView.OnItemClickListener {
    /**
     * Extra keys written by intent() and read back in initData.
     */
    private static final String TYPE_NAME = "type_name";
    private static final String TYPE = "type";
    @BindView(R.id.list_view)
    ListView listView;
    private CarRentalListViewAdapter carRentalListViewAdapter;
    /**
     * Page number sent with the list request; initData sends page 1.
     */
    protected int page = 1;
    protected int count;
    @BindView(R.id.default_img)
    ImageView defaultImg;
    private List<CharterBus> charterBuseData;
    private int typeId;
    private String typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rental_more);
        ButterKnife.bind(this);
        // The adapter must exist before initData starts the request that showData fills.
        initView();
        initData();
    }

    private void initView() {
        carRentalListViewAdapter = new CarRentalListViewAdapter(this);
        listView.setAdapter(carRentalListViewAdapter);
        listView.setOnItemClickListener(this);
    }

    public static void intent(Context context, String typeName, int type) {
        IntentBuilder.newBuilder(context, CarRentalMoreActivity.class).extra(TYPE_NAME, typeName).extra(TYPE, type).start();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type extra gives -1, and the request is still sent with that value.
            typeId = intent.getIntExtra(TYPE, -1);
            typeName = intent.getStringExtra(TYPE_NAME);
            initToolbar(typeName, true);
        }
        presenter.getBusList(typeId, page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView position is used directly as the adapter index.
        CharterBus charterBus = (CharterBus) carRentalListViewAdapter.getItem(position);
        BusDetailsActivity.intent(this, charterBus.busId, charterBus.getName());
    }

    @Override
    public CharterBusListPresenter initPresenter() {
        return new CharterBusListPresenter();
    }


    @Override
    public void showData(JsonCharterBusListModel jsonCharterBusListModel) {
        // An empty result hides the list and shows default_img; otherwise the adapter is loaded
        // with the received buses.
        if (jsonCharterBusListModel.results.busList.size() > 0) {
            defaultImg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            charterBuseData = jsonCharterBusListModel.results.busList;
            carRentalListViewAdapter.loadData(charterBuseData);
        } else {
            defaultImg.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }
}
