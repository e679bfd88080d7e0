/*
 * Shows a list of passengers and lets the user tick several of them, recording each row's checked
 * state in the adapter. Tapping a row toggles the checkbox in that row's view holder and stores
 * the new state under the row position.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.adapter.ChoosePassengerAdapter;

public class ChoosePassengerActivity extends BaseActivity {

    private ChoosePassengerAdapter choosePassengerAdapter;
    private ListView choosePassengerListView;

    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_passenger);
        initToolbar(getString(R.string.choose_passenger), true);
        initView();
    }

    private void initView() {
        choosePassengerListView = (ListView) findViewById(R.id.add_passenger_listview);
        choosePassengerAdapter = new ChoosePassengerAdapter(this);
        choosePassengerListView.setAdapter(choosePassengerAdapter);
        // Keeping child views from taking focus lets a tap on a row reach the item click listener
        // instead of stopping at the checkbox.
        choosePassengerListView.setItemsCanFocus(false);
        choosePassengerListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        choosePassengerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the adapter having stored its ViewHolder as the row's tag; the toggled
                // state is then saved by position in the adapter's isSelected map.
                ChoosePassengerAdapter.ViewHolder vHollder = (ChoosePassengerAdapter.ViewHolder) view.getTag();
                vHollder.cBox.toggle();
                choosePassengerAdapter.isSelected.put(position, vHollder.cBox.isChecked());
            }
        });
    }

    private void initData() {
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
