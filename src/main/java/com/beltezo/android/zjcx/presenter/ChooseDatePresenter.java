/*
 * Presenter for the date-picking screen, with no state and no requests.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.ui.iview.IChooseDateView;

public class ChooseDatePresenter extends BasePresenter<IChooseDateView> {

    public ChooseDatePresenter() {

    }

    @Override
    public void cancel() {

    }
}
