package com.base.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.EView;

/**
 * ImageView that shows a picture from a URL. Picasso keeps loaded pictures in its memory cache,
 * so showing the same URL again does not download it again.
 */
@EView
public class CacheImageView extends ImageView {

    public CacheImageView(Context context) {
        super(context);
    }

    public CacheImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the picture in the background and sets it when it arrives. A later call replaces a
     * load still pending for this view.
     */
    public void setImageUrl(String url) {
        Picasso.with(getContext()).load(url).into(this);
    }
}
