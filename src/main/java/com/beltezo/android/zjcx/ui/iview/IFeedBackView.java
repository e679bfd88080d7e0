/*
 * Declares a content callback that takes a JsonBaseModel and a detail callback that takes a
 * JsonPassengerFeedBackRecordModel, each with its own error callback that takes a message, plus
 * showHint for a plain message.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerFeedBackRecordModel;

public interface IFeedBackView {
    void onFeedbackError(String message);

    void onSuccessContent(JsonBaseModel model);

    void showHint(String message);

    void onFeedBackDetailSuccess(JsonPassengerFeedBackRecordModel model);

    void onFeedBackDetailError(String message);
}
