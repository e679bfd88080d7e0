/*
 * Adds the threading that the annotations on AddressFinderImpl call for. doUi and doUiEX post the
 * super call to the main thread through handler_. addAddress, getAddress, deleteAddress and
 * getSearchHistory are queued on BackgroundExecutor under an id equal to their findType, and the
 * blocking super method runs there. Any Throwable that escapes a task goes to the default
 * uncaught-exception handler. The constructor is private, so instances come only from
 * getInstance_.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.base.app.model.post.PostAddressAddModel;
import com.base.app.model.post.PostAddressDeleteModel;
import com.base.app.model.post.PostAddressGetModel;
import com.base.app.model.post.PostSearchHistoryModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

public final class AddressFinderImpl_ extends AddressFinderImpl {
    /**
     * Main-looper handler shared by the doUi and doUiEX overrides.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    private AddressFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Creates a new instance on each call; rebind can later replace its context.
     */
    public static AddressFinderImpl_ getInstance_(Context context) {
        return new AddressFinderImpl_(context);
    }

    private void init_() {

    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * @see PBBaseFinder#doUi(boolean, int, JsonBaseModel, FinderCallBack)
     */
    public void doUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            public void run() {
                // The qualified super is required inside the anonymous Runnable; an unqualified
                // doUi would call this override again and repost endlessly.
                AddressFinderImpl_.super.doUi(success, findType, model, callBack);
            }
        });
    }

    /**
     * @see PBBaseFinder#doUiEX(int, HttpPostException, FinderCallBack)
     */
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            public void run() {
                // Posted the same way as doUi, so failure callbacks also arrive on the main
                // thread.
                AddressFinderImpl_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    /**
     * @see AddressFinderImpl#addAddress(PostAddressAddModel, FinderCallBack)
     */
    public void addAddress(final PostAddressAddModel model, final FinderCallBack callBack) {
        // Queued with task id "38" and delay 0, so it starts as soon as the executor allows; the
        // super call blocks that worker thread, not the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("38", 0, "") {
            public void execute() {
                try {
                    AddressFinderImpl_.super.addAddress(model, callBack);
                } catch (Throwable e) {
                    // Anything the super method does not catch, such as a parsing failure, is
                    // handed to the default handler, just like an uncaught throw on a thread, and
                    // no callback is made.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AddressFinderImpl#getAddress(PostAddressGetModel, FinderCallBack)
     */
    public void getAddress(final PostAddressGetModel model, final FinderCallBack callBack) {
        // Same wrapping with id "39" around the blocking getAddress.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("39", 0, "") {
            public void execute() {
                try {
                    AddressFinderImpl_.super.getAddress(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AddressFinderImpl#deleteAddress(PostAddressDeleteModel, FinderCallBack)
     */
    public void deleteAddress(final PostAddressDeleteModel model, final FinderCallBack callBack) {
        // Same wrapping with id "41" around the blocking deleteAddress.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("41", 0, "") {
            public void execute() {
                try {
                    AddressFinderImpl_.super.deleteAddress(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Gives the unannotated getSearchHistory the same background handling under id "101", matching
     * its findType.
     */
    public void getSearchHistory(final PostSearchHistoryModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("101",0,""){
            @Override
            public void execute() {
                try{
                    AddressFinderImpl_.super.getSearchHistory(model,callBack);
                }catch (Throwable e){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
            }
        });
    }
}
