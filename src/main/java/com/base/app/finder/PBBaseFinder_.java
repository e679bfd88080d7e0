/*
 * Runs the @UiThread methods of PBBaseFinder on the main thread by posting the super call through
 * handler_, whichever thread invokes them. Instances come only from getInstance_, because the
 * constructor is private. rebind replaces the stored context and reruns init_, whose body is
 * empty.
 */
package com.base.app.finder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

public final class PBBaseFinder_ extends PBBaseFinder {
    /**
     * A second main-looper handler alongside the inherited uiHandler; only the two overrides below
     * use it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    private PBBaseFinder_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Builds a new instance on every call; nothing is cached.
     */
    public static PBBaseFinder_ getInstance_(Context context) {
        return new PBBaseFinder_(context);
    }

    private void init_() {

    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * @see com.base.app.finder.PBBaseFinder#doUiEX(int, HttpPostException, FinderCallBack)
     */
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            public void run() {
                // The qualified super call is required inside the anonymous class, since an
                // unqualified doUiEX would re-enter this override and repost forever.
                PBBaseFinder_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    /**
     * @see PBBaseFinder#doUi(boolean, int, JsonBaseModel, FinderCallBack)
     */
    public void doUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            public void run() {
                // Same as above: the call runs on the main thread after posting, and the super
                // qualifier avoids reposting.
                PBBaseFinder_.super.doUi(success, findType, model, callBack);
            }
        });
    }

}
