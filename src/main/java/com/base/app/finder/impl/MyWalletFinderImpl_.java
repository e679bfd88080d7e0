package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.post.PostChargeHistoryModel;
import com.base.app.model.post.PostChargeModel;
import com.base.app.model.post.PostDrawCashSumModel;
import com.base.app.model.post.PostMallUrlModel;
import com.base.app.model.post.PostMyWalletModel;
import com.base.app.model.post.PostPassengerMyQrcodeModel;
import com.base.app.model.post.PostPassengerTransferOrderListModel;
import com.base.app.model.post.PostScoreHistoryModel;
import com.base.app.model.post.PostWithDrawalsModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Subclass of MyWalletFinderImpl that adds the threading its annotations ask for. Each @Background
 * method is queued on BackgroundExecutor under its id and runs the parent's request code there;
 * doUi and doUiEX are posted to the main looper.
 */
public final class MyWalletFinderImpl_ extends MyWalletFinderImpl {
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    private MyWalletFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new finder, with its own thread pool and handler.
     */
    public static MyWalletFinderImpl_ getInstance_(Context context) {
        return new MyWalletFinderImpl_(context);
    }

    private void init_() {

    }

    /**
     * Only swaps the stored context; tasks already queued keep the arguments they captured.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * @see PBBaseFinder#doUi(boolean, int, JsonBaseModel, FinderCallBack)
     */
    public void doUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
        // Posted to the main looper, so the callback runs on the UI thread whichever thread
        // finished the request.
        handler_.post(new Runnable() {
            public void run() {
                MyWalletFinderImpl_.super.doUi(success, findType, model, callBack);
            }
        });
    }

    /**
     * @see PBBaseFinder#doUiEX(int, HttpPostException, FinderCallBack)
     */
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            public void run() {
                MyWalletFinderImpl_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getMyMoney(PostMyWalletModel, FinderCallBack)
     */
    public void getMyMoney(final PostMyWalletModel postModel, final FinderCallBack callBack) {
        // The task id is the @Background id, so a queued task can be cancelled by it through
        // BackgroundExecutor. A delay of 0 queues the task at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("60", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getMyMoney(postModel, callBack);
                } catch (Throwable e) {
                    // Anything thrown goes to the default uncaught handler instead of being lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#chargeAli(PostChargeModel, FinderCallBack)
     */
    public void chargeAli(final PostChargeModel postModel, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("61", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.chargeAli(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#chargeWX(PostChargeModel, FinderCallBack)
     */
    public void chargeWX(final PostChargeModel postModel, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("62", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.chargeWX(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getChargeHistory(PostChargeHistoryModel, FinderCallBack)
     */
    public void getChargeHistory(final PostChargeHistoryModel postModel, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("63", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getChargeHistory(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getDrawCashSum(PostDrawCashSumModel, FinderCallBack)
     */
    public void getDrawCashSum(final PostDrawCashSumModel postModel, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("106", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getDrawCashSum(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#withDrawals(PostWithDrawalsModel, FinderCallBack)
     */
    public void withDrawals(final PostWithDrawalsModel postModel, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("65", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.withDrawals(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getScoreHistory(PostScoreHistoryModel, FinderCallBack)
     */
    public void getScoreHistory(final PostScoreHistoryModel postModel, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("68", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getScoreHistory(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getLinkUrlOfMall(PostMallUrlModel, FinderCallBack)
     */
    public void getLinkUrlOfMall(final PostMallUrlModel postModel, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("83", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getLinkUrlOfMall(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getPassengerMyQrcode(PostPassengerMyQrcodeModel, FinderCallBack)
     */
    public void getPassengerMyQrcode(final PostPassengerMyQrcodeModel postModel, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("104", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getPassengerMyQrcode(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getWithdrawOrderList(PostPassengerTransferOrderListModel, FinderCallBack)
     */
    public void getWithdrawOrderList(final PostPassengerTransferOrderListModel postModel, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("107", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getWithdrawOrderList(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
