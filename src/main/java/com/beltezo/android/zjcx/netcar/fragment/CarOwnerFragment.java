/*
 * A screen fragment that builds its view from the fragment_net_car_owner layout through the
 * BaseFragment inflation helper and adds no behaviour of its own.
 */
package com.beltezo.android.zjcx.netcar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.fregment.BaseFragment;

public class CarOwnerFragment extends BaseFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, container, R.layout.fragment_net_car_owner);
        return view;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created for this screen, so null is handed back to BaseFragment.
        return null;
    }
}
