/*
 * Shows a modal success card with an image, title, subtitle and one action button. The content is
 * stored by the constructor and applied in onCreate, after the window is configured in the
 * constructor with no title bar, a transparent background and no cancel on outside touch. The
 * submit button is the only click handler; it calls the optional listener and then closes.
 */
package com.beltezo.android.zjcx.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;

public class MyWalletSuccessDialog extends Dialog implements View.OnClickListener {
    private ImageView titleImageView;
    private TextView titleTextView;
    private TextView subTitleTextView;
    private Button submitBtn;
    /**
     * Drawable resource id, applied as the image view's background.
     */
    private int imageSource;
    private String title;
    private String subTitle;
    private String btnText;

    public interface OnSubmitBtnListener {
        void onSubmit();
    }

    private OnSubmitBtnListener listener;

    public void setListener(OnSubmitBtnListener listener) {
        this.listener = listener;
    }

    public MyWalletSuccessDialog(Context context, int imageSource, String title, String subTitle, String btnText) {
        super(context);

        this.imageSource = imageSource;
        this.title = title;
        this.subTitle = subTitle;
        this.btnText = btnText;

        // Runs window setup before onCreate adds content, which requestFeature requires.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_success_dialog);

        // This layout is expected to use the same view ids as the error dialog's layout,
        // error_imageView included.
        titleImageView = (ImageView) findViewById(R.id.error_imageView);
        titleImageView.setBackgroundResource(imageSource);
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(title);
        subTitleTextView = (TextView) findViewById(R.id.subTitle);
        subTitleTextView.setText(subTitle);
        submitBtn = (Button) findViewById(R.id.submitBtn);
        submitBtn.setText(btnText);
        submitBtn.setOnClickListener(this);
    }

    private void init() {
        Window dialogWindow = getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.PBDialogAnimation_Window);

        // Outside touches are ignored, so only submit or the back key closes the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                // The listener is optional; with none set, submit just closes the dialog.
                if (listener != null) {
                    listener.onSubmit();
                }
                dismiss();

                break;
        }
    }
}
