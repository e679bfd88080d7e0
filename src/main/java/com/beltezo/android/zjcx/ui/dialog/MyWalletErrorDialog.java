/*
 * Shows a modal error card with an image, title, subtitle and one action button, plus a close
 * button. The content is stored by the constructor and applied to the views in onCreate. The
 * window is set up earlier, in the constructor, with no title bar, a transparent background and no
 * cancel on outside touch. Submit calls the optional listener and then closes, while close only
 * closes.
 */
package com.beltezo.android.zjcx.ui.dialog;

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

public class MyWalletErrorDialog extends Dialog implements View.OnClickListener {
    private ImageView titleImageView;
    private TextView titleTextView;
    private TextView subTitleTextView;
    private Button submitBtn;
    private ImageButton closeButton;
    /**
     * Drawable resource id, set as the image's background rather than its source.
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

    public MyWalletErrorDialog(Context context, int imageSource, String title, String subTitle, String btnText) {
        super(context);

        this.imageSource = imageSource;
        this.title = title;
        this.subTitle = subTitle;
        this.btnText = btnText;

        // Window features must be requested before content is added; setContentView only runs
        // later in onCreate, so doing this in the constructor keeps that order.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_error_dialog);

        titleImageView = (ImageView) findViewById(R.id.error_imageView);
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
        Window dialogWindow = getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.PBDialogAnimation_Window);

        // Only the two buttons or the back key close the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                // The listener is optional; without one, submit acts like close.
                if (listener != null) {
                    listener.onSubmit();
                }
                dismiss();

                break;
            case R.id.closeButton:
                // Closes without calling the listener, so the caller cannot tell this apart from
                // back-key dismissal.
                dismiss();
                break;
        }
    }
}
