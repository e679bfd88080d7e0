/*
 * Keeps one shared HttpConnectRest_ for the whole process, built from the first Context it is
 * given. The no-argument getInstance_ throws IllegalAccessError until getInstance_(Context) has
 * run, and rebind swaps the context it holds.
 */
package com.beltezo.android.http;

import android.content.Context;

public final class HttpConnectRest_
    extends HttpConnectRest
{


    private Context context_;

    private HttpConnectRest_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    static HttpConnectRest_ rest_;

    public static HttpConnectRest_ getInstance_(Context context) {
        if (rest_ == null) {
            rest_ = new HttpConnectRest_(context);
        }
        return rest_;
    }

    public static HttpConnectRest_ getInstance_()
    {
        if(rest_ == null)
            throw new IllegalAccessError("pls init HttpConnectRest_ first");
        else
            return rest_;
    }

    /**
     * Copies context_ into the inherited mContext, so the base class uses the context from the
     * constructor or from rebind.
     */
    private void init_() {
        mContext = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
