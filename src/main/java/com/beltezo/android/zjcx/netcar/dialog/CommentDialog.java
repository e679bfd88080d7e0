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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.zjcx.R;

/**
 * 底部弹出的评分展示框, 评分条显示给定的分数 (默认0)。
 * 与 CommentRouteDialog 相同, 评分条由 ButterKnife (CommentDialog_ViewBinding) 绑定。
 */
public class CommentDialog extends Dialog {

    @BindView(R.id.writeCommentRatingBar)
    RatingBar writeCommentRatingBar;

    private int grade = 0;

    public CommentDialog(Context context) {
        super(context);
    }

    public CommentDialog(Context context, int grade) {
        super(context);
        this.grade = grade;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_net_car_comment_layout);
        ButterKnife.bind(this);
        writeCommentRatingBar.setRating(grade);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Window attributes are applied after super.show(), which creates the content on first
        // show: full width, content height, flush with the bottom edge.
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
}
