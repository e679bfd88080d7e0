package com.beltezo.android.zjcx.netcar.dialog;

import android.content.Context;

/**
 * 评分展示框, 与 CommentRouteDialog 相同 (底部弹出, 评分条显示给定的分数, 默认0)。
 * CommentDialog_ViewBinding 绑定的 writeCommentRatingBar 就是继承来的那个评分条。
 */
public class CommentDialog extends CommentRouteDialog {

    public CommentDialog(Context context) {
        super(context);
    }

    public CommentDialog(Context context, int grade) {
        super(context, grade);
    }
}
