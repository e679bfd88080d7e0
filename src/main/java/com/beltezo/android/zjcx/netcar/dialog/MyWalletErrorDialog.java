/*
 * An error prompt for wallet operations with an image, a title, a subtitle, a submit button and a
 * close button. The constructor stores the contents and configures the window immediately.
 * onCreate inflates the layout and copies the stored values onto the views. Submit notifies the
 * optional listener and then dismisses; close only dismisses.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;

/**
 * 钱包操作错误的提示框
 */

public class MyWalletErrorDialog extends Dialog implements View.OnClickListener {

    private ImageView titleImageView;
    private ImageButton closeButton;
    private TextView titleTextView;
    private TextView subTitleTextView;
    private Button submitBtn;

    /**
     * A drawable resource id used as the image's background.
     */
    private int imageSource;
    private String title;
    private String subTitle;
    private String btnText;
    private OnSubmitBtnListener listener;

    public void setListener(OnSubmitBtnListener listener) {
        this.listener = listener;
    }

    public MyWalletErrorDialog(Context context, int imageSource, String title, String subTitle, String btnText) {
        super(context);
        this.imageSource = imageSource;
        this.title = title;
        this.subTitle = subTitle;
        this.btnText = btnText;
        // init runs in the constructor so that requestFeature happens before setContentView in
        // onCreate.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_wallet_error_dialog);

        titleImageView = (ImageView) findViewById(R.id.error_imageView);
        // Passing 0 as imageSource removes the background, leaving the image view empty.
        titleImageView.setBackgroundResource(imageSource);

        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(title);

        subTitleTextView = (TextView) findViewById(R.id.subTitle);
        subTitleTextView.setText(subTitle);

        submitBtn = (Button) findViewById(R.id.submitBtn);
        submitBtn.setText(btnText);
        submitBtn.setOnClickListener(this);

        closeButton = (ImageButton) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);
    }

    private void init() {
        Window dialogWindow = this.getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.PBDialogAnimation_Window);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                // The listener is optional; without one, submit simply closes the dialog.
                if (listener != null)
                    listener.onSubmit();
                this.dismiss();
                break;
            // Close skips the listener entirely.
            case R.id.closeButton:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnSubmitBtnListener {
        void onSubmit();
    }
}
