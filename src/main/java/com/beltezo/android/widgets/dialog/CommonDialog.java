/*
 * Confirmation dialog built in code: a message above a row with cancel on the left and confirm on
 * the right. The constructor stores the texts and drops the title bar, and onCreate builds the
 * views when the dialog is first shown. Both buttons share one click handler, which dismisses the
 * dialog first and then calls the optional listener.
 */
package com.beltezo.android.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用确认框: 一段提示文字, 确定和取消两个按钮.
 * Either button closes the dialog first, then calls the listener.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    public interface OnDialogButtonClickListener {
        /**
         * @param tag data of the dialog; this dialog carries none, so it is null
         */
        void onPositiveButtonClick(Object tag);

        void onNagativeButtonClick();
    }

    private String message;
    private String positiveText;
    private String negativeText;

    private TextView positiveButton;
    private TextView negativeButton;
    private OnDialogButtonClickListener listener;

    /**
     * Falls back to the platform's localized OK and Cancel labels.
     */
    public CommonDialog(Context context, String message) {
        this(context, message, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel));
    }

    public CommonDialog(Context context, String message, String positiveText, String negativeText) {
        super(context);
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        // requestWindowFeature must run before any content is set, which is why it is called here
        // instead of in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setOnButtonClickListener(OnDialogButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Rounded white card. The window background is made transparent further down so that the
        // rounded corners show.
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setMinHeight(dp(80));
        messageView.setPadding(dp(20), dp(20), dp(20), dp(20));
        root.addView(messageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // A 1 px rule between the message and the buttons; its height is in raw pixels, not dp.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = createButton(negativeText, Color.parseColor("#666666"));
        positiveButton = createButton(positiveText, Color.parseColor("#1E90FF"));
        // Equal weights split the row evenly between the two buttons on either side of a 1 px
        // divider; each button is 48 dp tall.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog width is four fifths of the screen width in pixels; for example, 1080 px
        // gives 864 px. Multiplying before dividing keeps integer truncation to the final step.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        window.setAttributes(lp);
    }

    private TextView createButton(String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback means the dialog is already closed when the listener
        // runs, even if the listener opens another dialog.
        dismiss();
        // With no listener set, a click only closes the dialog.
        if (listener == null) {
            return;
        }
        if (v == positiveButton) {
            listener.onPositiveButtonClick(null);
        } else if (v == negativeButton) {
            listener.onNagativeButtonClick();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
