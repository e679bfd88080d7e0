/*
 * TextView that colors given substrings by wrapping each match in an HTML font tag and rendering
 * the result with Html.fromHtml.
 */
package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class HighLightTextView extends TextView {

    public HighLightTextView(Context context) {
        super(context);
    }

    public HighLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setText(String text, String... highLight) {
        // Default highlight color, given as a hex value without the leading #.
        setTextWithColor(text, "3e97f0", highLight);
    }

    public void setTextWithColor(String text, String textColor, String... highLight) {

        // Null or empty text leaves the current text unchanged.
        if (!TextUtils.isEmpty(text)) {

            try {
                // Each highlight is a regular expression. An invalid one throws, is reported
                // through MobclickAgent, and the text keeps only the earlier replacements.
                // Example: text A-B with highlight B becomes A- followed by B wrapped in a font
                // tag.
                for (String h : highLight) {
                    text = text.replaceAll(h, "<font color=\"#" + textColor + "\">" + h + "</font>");
                }
            } catch (Exception e) {
                MobclickAgent.onEvent(this.getContext(), "ERROR_HighLightTextView", text);
            }
            this.setText(Html.fromHtml(text));
        }
    }

}
