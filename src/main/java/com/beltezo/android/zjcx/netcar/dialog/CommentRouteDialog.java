/*
 * Shows a bottom-anchored, full-width sheet holding a rating bar preset to a grade given at
 * construction; its back icon closes it.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;

import com.beltezo.android.zjcx.R;

public class CommentRouteDialog extends Dialog implements View.OnClickListener {
    RatingBar writeCommentRatingBar;
    /**
     * Defaults to 0, so the one-argument constructor shows an empty rating bar.
     */
    private int grade = 0;
    public  CommentRouteDialog(Context context) {
        super(context);
    }

    public  CommentRouteDialog(Context context,int grade) {
        super(context);
        this.grade = grade;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, as the window requires; the
        // transparent background lets the layout's own shape show through.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_net_car_comment_layout);
        writeCommentRatingBar = findViewById(R.id.writeCommentRatingBar);
        writeCommentRatingBar.setRating(grade);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        // Layout attributes are changed only after super.show(), once the window is showing.
        // MATCH_PARENT width with zero decor padding makes the sheet span edge to edge, and BOTTOM
        // gravity pins it to the bottom.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.time_dialog_animation);
    }

    @Override
    public void onClick(View v) {

    }
}
