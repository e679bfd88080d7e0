/*
 * Fragment with no presenter that only inflates fragment_empity without attaching it to the
 * container, and ignores the layout argument.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.BasePresenter;

public class EmpityFragment extends BaseFragment {
    @Override
    public BasePresenter initPresenter() {
        // No presenter is created, so nothing in this fragment may use presenter.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable int layout) {
        return inflater.inflate(R.layout.fragment_empity, container, false);
    }
}
