/*
 * Bottom sheet of six status check boxes that edits a caller-supplied list of order status codes.
 * setCondition must be called before the dialog is shown, because onCreate reads the list to set
 * each box. Confirming rewrites that same list in place and passes it to the OnSelectQueryMode
 * listener. The codes are "0" unpaid, "1" paid, "2" refunded, "-1" canceled, "-2" payment failed
 * and "-3" refunding.
 */
package com.beltezo.android.zjcx.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;

import java.util.List;

public class ShowQueryConditionDialog extends BottomSheetDialog {


    private Context mContext;
    @BindView(R.id.check_box_paid)
    CheckBox checkBoxPaid;
    @BindView(R.id.check_box_unpaid)
    CheckBox checkBoxUnpaid;
    @BindView(R.id.check_box_refunded)
    CheckBox checkBoxRefunded;
    @BindView(R.id.check_box_refunding)
    CheckBox checkBoxRefunding;
    @BindView(R.id.check_box_canceled)
    CheckBox checkBoxCanceled;
    @BindView(R.id.check_box_pay_failed)
    CheckBox checkBoxPayFailed;

    /**
     * Receives the edited list on confirm; when it is null, confirming just closes the sheet and
     * leaves the list untouched.
     */
    private OnSelectQueryMode listener;
    /**
     * Shared with the caller rather than copied, so additions and removals here are visible to
     * whoever passed it in.
     */
    private List<String> condition;

    public void setCondition(List<String> condition) {
        this.condition = condition;
    }

    public ShowQueryConditionDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public ShowQueryConditionDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ShowQueryConditionDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_query_condition);
        ButterKnife.bind(this);

        // design_bottom_sheet is the container that BottomSheetDialog wraps the content in; its
        // behavior controls how tall the sheet opens.
        View parent = getWindow().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // The integer division runs first, e.g. a screenHeight of 1920 gives 384 * 3 = 1152 pixels
        // of initial height.
        behavior.setPeekHeight((Session.screenHeight / 5) * 3);


        setMaxHeight();


        // A list of exactly six codes is treated as "all statuses" and shown with every box
        // cleared, not with every box checked.
        if (condition.size() == 6) {
            checkBoxUnpaid.setChecked(false);
            checkBoxPaid.setChecked(false);
            checkBoxRefunded.setChecked(false);
            checkBoxCanceled.setChecked(false);
            checkBoxPayFailed.setChecked(false);
            checkBoxRefunding.setChecked(false);
        } else {
            checkBoxUnpaid.setChecked(condition.contains("0"));
            checkBoxPaid.setChecked(condition.contains("1"));
            checkBoxRefunded.setChecked(condition.contains("2"));
            checkBoxCanceled.setChecked(condition.contains("-1"));
            checkBoxPayFailed.setChecked(condition.contains("-2"));
            checkBoxRefunding.setChecked(condition.contains("-3"));
        }


    }

    public void setSelectQueryModeLisenter(OnSelectQueryMode listener) {
        this.listener = listener;
    }

    /**
     * The window height is the screen height minus 280 pixels, e.g. 1920 gives 1640, anchored to
     * the bottom.
     */
    private void setMaxHeight() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Session.screenHeight - 280);
        getWindow().setGravity(Gravity.BOTTOM);
    }


    @OnClick({R.id.query_cancel_action, R.id.query_ok_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.query_cancel_action:
                dismiss();
                break;
            case R.id.query_ok_action:
                onChoose();
                break;
            default:
                break;
        }
    }

    void onChoose() {
        if (listener != null) {

            // Each checked box adds its code only when it is missing, so repeated confirms never
            // duplicate entries, and each cleared box removes its code; entries other than the six
            // codes are kept.
            if (checkBoxUnpaid.isChecked() && !condition.contains("0")) {
                condition.add("0");
            } else if (!checkBoxUnpaid.isChecked()) {
                condition.remove("0");
            }

            if (checkBoxPaid.isChecked() && !condition.contains("1")) {
                condition.add("1");
            } else if (!checkBoxPaid.isChecked()) {
                condition.remove("1");
            }

            if (checkBoxRefunded.isChecked() && !condition.contains("2")) {
                condition.add("2");
            } else if (!checkBoxRefunded.isChecked()) {
                condition.remove("2");
            }

            if (checkBoxCanceled.isChecked() && !condition.contains("-1")) {
                condition.add("-1");
            } else if (!checkBoxCanceled.isChecked()) {
                condition.remove("-1");
            }

            if (checkBoxPayFailed.isChecked() && !condition.contains("-2")) {
                condition.add("-2");
            } else if (!checkBoxPayFailed.isChecked()) {
                condition.remove("-2");
            }

            if (checkBoxRefunding.isChecked() && !condition.contains("-3")) {
                condition.add("-3");
            } else if (!checkBoxRefunding.isChecked()) {
                condition.remove("-3");
            }

            // Logs the final list at error level before handing it over.
            for (int i = 0; i < condition.size(); i++) {
                Log.e("condition", condition.get(i));
            }
            listener.onSelectQueryMode(condition);
        }
        dismiss();
    }

    public interface OnSelectQueryMode {

        void onSelectQueryMode(List<String> condition);
    }


}
