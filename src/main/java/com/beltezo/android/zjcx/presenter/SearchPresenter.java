/*
 * Debounces the search-bar text. After 500 ms without edits it clears the view and sends both a
 * route-list and a stop-list request for the text through the shared route message sender, while
 * empty text resets the view instead. Replies are handled outside this presenter, which only
 * sends.
 */
package com.beltezo.android.zjcx.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dalretia.beltezo.handler.sender.MessageSender;
import com.dalretia.beltezo.protocol.GRL_V1;
import com.dalretia.beltezo.protocol.GSL_V1;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.ui.iview.ISearchView;

/**
 * 搜索向导　
 */
public class SearchPresenter extends BasePresenter<ISearchView> {

    public void registSearchBar(TextView editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // Drops the pending search so only the last edit within 500 ms is sent.
                handler.removeMessages(0);
                if (TextUtils.isEmpty(text)) {
                    if (mView != null) mView.reset();
                } else {
                    Message msg = handler.obtainMessage(0, text);
                    handler.sendMessageDelayed(msg, 500);
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The view is checked when the delayed message arrives, since it may have been
            // detached during the delay.
            if (mView != null && msg.obj != null) {
                String text = msg.obj.toString();
                if (!TextUtils.isEmpty(text)) {
                    mView.clear();
                    searchRoute(text);
                    searchStop(text);
                }
            }
        }
    };

    /**
     * Called only from the handler after the mView null check, which getActivity() here relies on.
     */
    void searchRoute(String text) {
        GRL_V1 grl = new GRL_V1(Session.currentCity().cityCode, "", "", text);
        MessageSender.getInstance().getRouteMessageSender().sendGrl(mView.getActivity(), grl);
    }

    void searchStop(String text) {
        GSL_V1 gsl = new GSL_V1(Session.currentCity().cityCode, "", "", text);
        MessageSender.getInstance().getRouteMessageSender().sendGsl(mView.getActivity(), gsl);
    }

    @Override
    public void cancel() {

    }
}
