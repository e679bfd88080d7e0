/*
 * Moves each ticket purchase request of BuyTicketFinderImpl off the caller's thread and brings its
 * outcome back to the UI thread. A public request method only wraps its model and callback in a
 * BackgroundExecutor task and returns at once. The task then calls the parent's version of the
 * method. If that code reports through doUi or doUiEX, virtual dispatch reaches the overrides
 * here, which hop to the main looper before the parent's handling runs. The Context given to
 * getInstance_ or rebind is the only state set from outside, and handler_ is fixed at
 * construction. Callers get no return value and learn the result only through the callback.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.post.PostAlipayUnifiedOrderModel;
import com.base.app.model.post.PostBuyTicketResultModel;
import com.base.app.model.post.PostBuyTicketTypeModel;
import com.beltezo.android.zjcx.model.post.PostTicketStatusModel;
import com.base.app.model.post.PostGetReturnLineModel;
import com.base.app.model.post.PostOrderCheckModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderGenerateModel;
import com.base.app.model.post.PostPassengerRouteWantRideModel;
import com.beltezo.android.zjcx.model.post.PostPassengerVoucherGainModel;
import com.base.app.model.post.PostTicketTypeModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletPayModel;
import com.beltezo.android.zjcx.model.post.PostWxpayUnifiedOrderModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Subclass of BuyTicketFinderImpl that adds the threading its annotations ask for. Each @Background
 * method is queued on BackgroundExecutor under its id and runs the parent's request code there;
 * doUi and doUiEX are posted to the main looper.
 */
public final class BuyTicketFinderImpl_ extends BuyTicketFinderImpl {
    /**
     * Built from the main looper rather than the current thread's, so a finder created on a worker
     * thread with no looper still posts to the UI thread. Field initializers run before the
     * constructor body, so the handler exists before init_ is called.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Written only by the constructor and by rebind; the request methods hand their tasks nothing
     * but their own arguments.
     */
    private Context context_;

    /**
     * Private, so outside code can only create an instance through getInstance_.
     */
    private BuyTicketFinderImpl_(Context context) {
        // The context is stored before init_ runs, so init_ would see the new value; rebind keeps
        // the same order.
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new finder, with its own thread pool and handler.
     */
    public static BuyTicketFinderImpl_ getInstance_(Context context) {
        // The factory keeps no reference to what it returns, so a caller that wants to rebind
        // later must hold on to this object.
        return new BuyTicketFinderImpl_(context);
    }

    /**
     * Empty body; it runs once at construction and again on every rebind.
     */
    private void init_() {

    }

    /**
     * Only swaps the stored context; tasks already queued keep the arguments they captured.
     */
    public void rebind(Context context) {
        context_ = context;
        // init_ runs again after the swap, the same as in the constructor.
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
                // The outer-class super form reaches the parent's doUi. A plain doUi call here
                // would hit this override again and repost without end.
                BuyTicketFinderImpl_.super.doUi(success, findType, model, callBack);
            }
        });
    }

    /**
     * @see PBBaseFinder#doUiEX(int, HttpPostException, FinderCallBack)
     */
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        // This is the same hop as in doUi: findType and the exception are captured as finals and
        // delivered unchanged on the main thread, after any messages already queued there.
        handler_.post(new Runnable() {
            public void run() {
                BuyTicketFinderImpl_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#findMonthlyTicketList(Object, FinderCallBack)
     */
    public void findMonthlyTicketList(final Object model, final FinderCallBack callBack) {
        // The task id is the @Background id, so a queued task can be cancelled by it through
        // BackgroundExecutor. A delay of 0 queues the task at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("11", 0, "") {
            public void execute() {
                try {
                    // Called through the outer-class super, so the parent's request code runs here
                    // on the executor thread. A plain findMonthlyTicketList call would reach this
                    // override and queue another task instead.
                    BuyTicketFinderImpl_.super.findMonthlyTicketList(model, callBack);
                } catch (Throwable e) {
                    // Anything thrown goes to the default uncaught handler instead of being lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#findTemporaryTicket(Object, FinderCallBack)
     */
    public void findTemporaryTicket(final Object model, final FinderCallBack callBack) {
        // As in findMonthlyTicketList, the model is typed Object, so any value compiles here; what
        // it must hold is left to the parent's findTemporaryTicket.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("12", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findTemporaryTicket(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#findTicket(PostBuyTicketTypeModel, FinderCallBack)
     */
    public void findTicket(final PostBuyTicketTypeModel model, final FinderCallBack callBack) {
        // No other method in this class uses id "13", so cancelling by it leaves other request
        // types queued.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("13", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findTicket(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#findTicketType(PostTicketTypeModel, FinderCallBack)
     */
    public void findTicketType(final PostTicketTypeModel model, final FinderCallBack callBack) {
        // The ids follow no numeric order across methods; "46" sits between "13" and "14". Each id
        // is only a label matched as a string.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("46", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findTicketType(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#findTicketPrice(Object, FinderCallBack)
     */
    public void findTicketPrice(final Object model, final FinderCallBack callBack) {
        // The same model reference reaches the parent, so changing the object after this call, but
        // before the task runs, changes what the parent reads.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("14", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findTicketPrice(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#findTicketOrder(PostPassengerBusOrderGenerateModel, FinderCallBack)
     */
    public void findTicketOrder(final PostPassengerBusOrderGenerateModel model, final FinderCallBack callBack) {
        // Calling this twice queues two tasks; nothing here drops a repeat or waits for an earlier
        // one to finish.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("15", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findTicketOrder(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#findTicketPay(Object, FinderCallBack)
     */
    public void findTicketPay(final Object model, final FinderCallBack callBack) {
        // This returns before any request is made. A payment that depends on the result of
        // findTicketOrder has to be started from that call's callback, because nothing here makes
        // this task wait for the other.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("16", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findTicketPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#findVoucher(PostPassengerVoucherGainModel, FinderCallBack)
     */
    public void findVoucher(final PostPassengerVoucherGainModel model, final FinderCallBack callBack) {
        // callBack is passed to the parent as given, null included; this wrapper checks neither
        // argument.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("37", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findVoucher(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#findReturnLine(PostGetReturnLineModel, FinderCallBack)
     */
    public void findReturnLine(final PostGetReturnLineModel model, final FinderCallBack callBack) {
        // The model and callBack are final so the anonymous Task can capture them; the task uses
        // the references held at call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("47", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findReturnLine(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#checkOrder(PostOrderCheckModel, FinderCallBack)
     */
    public void checkOrder(final PostOrderCheckModel model, final FinderCallBack callBack) {
        // The catch names Throwable, so Errors raised in the parent's checkOrder go to the
        // uncaught handler as well as exceptions.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("48", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.checkOrder(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#notifyBuyTicketResult(PostBuyTicketResultModel, FinderCallBack)
     */
    public void notifyBuyTicketResult(final PostBuyTicketResultModel model, final FinderCallBack callBack) {
        // The caller's thread only builds and queues this Task; the parent's notifyBuyTicketResult
        // runs later on an executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("49", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.notifyBuyTicketResult(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#wxPay(PostWxpayUnifiedOrderModel, FinderCallBack)
     */
    public void wxPay(final PostWxpayUnifiedOrderModel model, final FinderCallBack callBack) {
        // wxPay, aliPay and walletPay each have their own id ("55", "58", "64"), so cancelling one
        // of them does not cancel the other two.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("55", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.wxPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#aliPay(PostAlipayUnifiedOrderModel, FinderCallBack)
     */
    public void aliPay(final PostAlipayUnifiedOrderModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("58", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.aliPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#walletPay(PostPassengerMyWalletPayModel, FinderCallBack)
     */
    public void walletPay(final PostPassengerMyWalletPayModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("64", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.walletPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#checkOrderPaid(PostTicketStatusModel, FinderCallBack)
     */
    public void checkOrderPaid(final PostTicketStatusModel model, final FinderCallBack callBack) {
        // Every call builds a fresh Task with the same id "69", so all pending calls of this
        // method share one id for cancelling.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("69", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.checkOrderPaid(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see BuyTicketFinderImpl#routeWantRide(PostPassengerRouteWantRideModel, FinderCallBack)
     */
    public void routeWantRide(final PostPassengerRouteWantRideModel model, final FinderCallBack callBack) {
        // This follows the same pattern as the methods above. A new request method added here
        // needs an id not used above, and the same outer-class super call, or it will re-queue
        // itself.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("73", 0, "") {
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.routeWantRide(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
