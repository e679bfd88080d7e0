/*
 * Declares a single method, showData, which receives a JsonCharterBusListModel to display.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonCharterBusListModel;

public interface ICharterBusListView {
    void showData(JsonCharterBusListModel listModel);
}
