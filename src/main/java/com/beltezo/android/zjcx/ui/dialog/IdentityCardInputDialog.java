/*
 * Shows a custom keypad for typing an identity number; the dialog holds no text itself. Each digit
 * key and the X key passes its own label to the listener, delete asks the listener to drop a
 * character, and complete only closes the dialog.
 */
package com.beltezo.android.zjcx.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;

public class IdentityCardInputDialog extends Dialog {

    /**
     * Must be set before any key is pressed, because key and delete clicks call it without a null
     * check.
     */
    private OnInputListener listener;

    public IdentityCardInputDialog(@NonNull Context context) {
        super(context, R.style.Identity_Dialog_Style);
    }

    public void setInputListener(OnInputListener l){
        this.listener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_identity_card_input_layout);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.input_1, R.id.input_2, R.id.input_3, R.id.input_4, R.id.input_5, R.id.input_6, R.id.input_7, R.id.input_8,
            R.id.input_9, R.id.input_x, R.id.input_0, R.id.delete, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_1:
            case R.id.input_2:
            case R.id.input_3:
            case R.id.input_4:
            case R.id.input_5:
            case R.id.input_6:
            case R.id.input_7:
            case R.id.input_8:
            case R.id.input_9:
            case R.id.input_x:
            case R.id.input_0:
                // The value sent is the button's label text, so the layout decides which character
                // each key produces.
                TextView t = (TextView) view;
                listener.onInput(t.getText().toString());
                break;
            case R.id.delete:
                listener.onDelete();
                break;
            case R.id.complete:
                // Closes the dialog without notifying the listener; the typed value lives only in
                // whatever the listener built.
                dismiss();
                break;
        }
    }

    public interface OnInputListener{
        void onInput(String value);
        void onDelete();
    }
}
