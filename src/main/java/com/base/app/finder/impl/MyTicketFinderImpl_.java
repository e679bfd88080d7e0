/*
 * Keeps ticket and order requests off the calling thread. Each request method hands a task to
 * BackgroundExecutor, and the task's body calls the parent's version of the same method. The
 * result hooks doUi and doUiEX are moved back onto the main thread through one handler, which is
 * created with the object. The context is kept in a field and replaced by rebind, and init_ runs
 * after each set. Instances come only from getInstance_, since the constructor is private.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.base.app.model.post.PostAllMonthTicketModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderCancleModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusMyTicketModel;
import com.base.app.model.post.PostOrderListNoPayModel;
import com.base.app.model.post.PostOrderListPayModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusRefundModel;
import com.base.app.model.post.PostPassengerFerryOrderPayingModel;
import com.base.app.model.post.PostUnTakeSeatModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Subclass of MyTicketFinderImpl that adds the threading its annotations ask for. Each @Background
 * method is queued on BackgroundExecutor under its id and runs the parent's request code there;
 * doUi and doUiEX are posted to the main looper.
 */
public final class MyTicketFinderImpl_ extends MyTicketFinderImpl {
    /**
     * Built on the main looper instead of the current thread's looper, so the finder can be
     * created on a thread that has no looper.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Holds the context from getInstance_ or from the last rebind; nothing in this class reads it
     * after it is set.
     */
    private Context context_;

    private MyTicketFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new finder, with its own thread pool and handler.
     */
    public static MyTicketFinderImpl_ getInstance_(Context context) {
        return new MyTicketFinderImpl_(context);
    }

    /**
     * Empty, so constructing or rebinding does nothing beyond storing the context.
     */
    private void init_() {

    }

    /**
     * Swaps only the stored context and reruns init_; the handler and any tasks already queued
     * stay as they were.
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
                // Calls super so the parent's handling runs; calling doUi here would post another
                // runnable each time and never reach the callback.
                MyTicketFinderImpl_.super.doUi(success, findType, model, callBack);
            }
        });
    }

    /**
     * @see PBBaseFinder#doUiEX(int, HttpPostException, FinderCallBack)
     */
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        // Error path matching doUi, so a failed request reaches its callback on the UI thread too;
        // only the find type, exception and callback are passed on.
        handler_.post(new Runnable() {
            public void run() {
                MyTicketFinderImpl_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    /**
     * @see MyTicketFinderImpl#findMyTicket(PostPassengerBusMyTicketModel, FinderCallBack)
     */
    public void findMyTicket(final PostPassengerBusMyTicketModel model, final FinderCallBack callBack) {
        // The task id is the @Background id, so a queued task can be cancelled by it through
        // BackgroundExecutor. A delay of 0 queues the task at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("17", 0, "") {
            public void execute() {
                try {
                    // Calling super skips this class's override, so the parent's request body runs
                    // on the worker thread instead of queuing another task.
                    MyTicketFinderImpl_.super.findMyTicket(model, callBack);
                } catch (Throwable e) {
                    // Anything thrown goes to the default uncaught handler instead of being lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyTicketFinderImpl#findMyTicketMap(Object, FinderCallBack)
     */
    public void findMyTicketMap(final Object model, final FinderCallBack callBack) {
        // The model is typed Object here and is passed to the parent unchanged, so any checking of
        // its type happens there.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("18", 0, "") {
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findMyTicketMap(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyTicketFinderImpl#findOrderNoPay(PostOrderListNoPayModel, FinderCallBack)
     */
    public void findOrderNoPay(final PostOrderListNoPayModel model, final FinderCallBack callBack) {
        // Every wrapper in this class uses a different id (17, 18, 21, 22, 23, 54, 56, 59, 103),
        // so cancelling one kind of request leaves the others queued.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("21", 0, "") {
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findOrderNoPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyTicketFinderImpl#findOrderPay(PostOrderListPayModel, FinderCallBack)
     */
    public void findOrderPay(final PostOrderListPayModel model, final FinderCallBack callBack) {
        // The model and callback are final so the anonymous task can capture them; the task reads
        // them only when it runs on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("22", 0, "") {
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findOrderPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyTicketFinderImpl#cancleOrderPay(PostPassengerBusOrderCancleModel, FinderCallBack)
     */
    public void cancleOrderPay(final PostPassengerBusOrderCancleModel model, final FinderCallBack callBack) {
        // If the parent's cancel code throws, callBack never hears of it; only what the parent
        // reports through doUi or doUiEX reaches the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("23", 0, "") {
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.cancleOrderPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyTicketFinderImpl#findAllMonthTicket(PostAllMonthTicketModel, FinderCallBack)
     */
    public void findAllMonthTicket(final PostAllMonthTicketModel model, final FinderCallBack callBack) {
        // The month-ticket request follows the same wrapping, queued at once under its own id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("54", 0, "") {
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findAllMonthTicket(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyTicketFinderImpl#refundTicket(PostPassengerBusRefundModel, FinderCallBack)
     */
    public void refundTicket(final PostPassengerBusRefundModel model, final FinderCallBack callBack) {
        // refundTicket returns as soon as the task is queued; the refund's outcome arrives only
        // through callBack.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("56", 0, "") {
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.refundTicket(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyTicketFinderImpl#untakeSeat(PostUnTakeSeatModel, FinderCallBack)
     */
    public void untakeSeat(final PostUnTakeSeatModel model, final FinderCallBack callBack) {
        // Same wrapping for untakeSeat; a caller that needs the result must wait for callBack,
        // never for the method's return.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("59", 0, "") {
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.untakeSeat(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyTicketFinderImpl#findBdOrderNoPay(PostPassengerFerryOrderPayingModel, FinderCallBack)
     */
    public void findBdOrderNoPay(final PostPassengerFerryOrderPayingModel model, final FinderCallBack callBack) {
        // Wraps the ferry paying-order request the way findOrderNoPay is wrapped, under a
        // different id and model type.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("103", 0, "") {
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findBdOrderNoPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
