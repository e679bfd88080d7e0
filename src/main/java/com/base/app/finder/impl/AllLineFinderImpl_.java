/*
 * Wraps the line requests of AllLineFinderImpl so that callers never wait on them. Each request
 * method returns at once after queuing a task, and the inherited request code then runs on an
 * executor thread. Any call to doUi or doUiEX on this object, including one from inherited code,
 * is posted to handler_, so the FinderCallBack runs on the main thread. Instances come only from
 * getInstance_, and rebind can replace the stored context later.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beltezo.android.zjcx.custombus.JsonLineModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.base.app.model.post.PostApplyNewLineModel;
import com.base.app.model.post.PostApplyRecruitModel;
import com.base.app.model.post.PostCancelMyPrepareRouteEnrollModel;
import com.base.app.model.post.PostLineDetailModel;
import com.beltezo.android.zjcx.custombus.PostLineModel;
import com.beltezo.android.zjcx.custombus.PostNearbyRouteModel;
import com.base.app.model.post.PostPassengerMyPrepareRouteEnrollModel;
import com.base.app.model.post.PostPassengerMyPrepareRouteRequestModel;
import com.base.app.model.post.PostRecruitDetailModel;
import com.base.app.model.post.PostRecruitLineModel;
import com.base.app.model.post.PostRouteCommentAddModel;
import com.base.app.model.post.PostRouteCommentListModel;
import com.base.app.model.post.PostRouteHotModel;
import com.base.app.model.post.PostSearchRecruitNumberModel;
import com.base.app.model.post.PostSearchRouteNumberModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Subclass of AllLineFinderImpl that adds the threading its annotations ask for. Each @Background
 * method is queued on BackgroundExecutor under its id and runs the parent's request code there;
 * doUi and doUiEX and the @UiThread methods are posted to the main looper.
 */
public final class AllLineFinderImpl_ extends AllLineFinderImpl {
    /**
     * Built from Looper.getMainLooper() when the object is created, so it works whichever thread
     * calls getInstance_. The three posting methods share it, so their runnables run on the main
     * thread in the order they were posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Set by the constructor and replaced by rebind.
     */
    private Context context_;

    /**
     * Private, so getInstance_ is the only way to build one.
     */
    private AllLineFinderImpl_(Context context) {
        context_ = context;
        // Runs after context_ is set, and rebind repeats the same two steps.
        init_();
    }

    /**
     * Each call builds a new finder, with its own thread pool and handler.
     */
    public static AllLineFinderImpl_ getInstance_(Context context) {
        return new AllLineFinderImpl_(context);
    }

    /**
     * Has an empty body, so the constructor and rebind do nothing beyond storing the context.
     */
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
            // A new Runnable is built on each call and holds the four final arguments. The model
            // is captured by reference, so changes made to that JsonBaseModel before the main
            // thread runs this are seen by the callback.
            public void run() {
                // The qualified super is needed here: inside the anonymous Runnable a plain super
                // would mean Object, and calling doUi on this would post again and loop without
                // end.
                AllLineFinderImpl_.super.doUi(success, findType, model, callBack);
            }
        });
    }

    /**
     * @see PBBaseFinder#doUiEX(int, HttpPostException, FinderCallBack)
     */
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        // Failures take the same route as doUi, so both kinds of result reach the main thread
        // through one handler and in the order they were posted.
        handler_.post(new Runnable() {
            public void run() {
                // Qualified super for the same reason as in doUi: calling doUiEX on this would
                // post again.
                AllLineFinderImpl_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findAllLineListUI(JsonLineModel, FinderCallBack)
     */
    public void findAllLineListUI(final JsonLineModel jsonData, final FinderCallBack callBack) {
        // Posted even when the caller is already on the main thread, so the parent's code runs
        // only after the current message returns, never inside this call.
        handler_.post(new Runnable() {
            public void run() {
                // The parent method runs on the main thread with the captured jsonData and
                // callBack.
                AllLineFinderImpl_.super.findAllLineListUI(jsonData, callBack);
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findAllLineList(PostLineModel, FinderCallBack)
     */
    public void findAllLineList(final PostLineModel model, final FinderCallBack callBack) {
        // The task id is the @Background id, so a queued task can be cancelled by it through
        // BackgroundExecutor. A delay of 0 queues the task at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("6", 0, "") {
            // execute runs later on a BackgroundExecutor thread, after findAllLineList has already
            // returned to its caller. The captured model and callBack are its only inputs.
            public void execute() {
                try {
                    // The qualified super reaches AllLineFinderImpl's version; calling
                    // findAllLineList on this would queue another task instead of doing the work.
                    AllLineFinderImpl_.super.findAllLineList(model, callBack);
                } catch (Throwable e) {
                    // Anything thrown goes to the default uncaught handler instead of being lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findAllLineNextList(PostLineModel, FinderCallBack)
     */
    public void findAllLineNextList(final PostLineModel model, final FinderCallBack callBack) {
        // Id "19" differs from findAllLineList's "6", so a queued task of either method can be
        // cancelled by id without touching the other.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("19", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findAllLineNextList(model, callBack);
                } catch (Throwable e) {
                    // Because Throwable is caught, Errors such as OutOfMemoryError take this path
                    // as well as exceptions from the parent's request.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findLineDetail(PostLineDetailModel, FinderCallBack)
     */
    public void findLineDetail(final PostLineDetailModel model, final FinderCallBack callBack) {
        // Each method in this class uses its own id, from "6" up to "102", so cancelling by one id
        // affects only that request type.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("7", 0, "") {
            public void execute() {
                try {
                    // This runs AllLineFinderImpl's findLineDetail on the executor thread. Any
                    // FinderCallBack call it makes through doUi is moved to the main thread by the
                    // override above.
                    AllLineFinderImpl_.super.findLineDetail(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findLineMap(Object, FinderCallBack)
     */
    public void findLineMap(final Object model, final FinderCallBack callBack) {
        // The Object model goes to the parent unchanged, since this wrapper does no cast or check.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("8", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findLineMap(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findAllRecruitLineList(PostRecruitLineModel, FinderCallBack)
     */
    public void findAllRecruitLineList(final PostRecruitLineModel model, final FinderCallBack callBack) {
        // findAllRecruitLineList ("27") and findAllRecruitLineNextList ("28") have adjacent ids
        // but are still cancelled separately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("27", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findAllRecruitLineList(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findAllRecruitLineNextList(PostRecruitLineModel, FinderCallBack)
     */
    public void findAllRecruitLineNextList(final PostRecruitLineModel model, final FinderCallBack callBack) {
        // The model reference, not a copy, is captured. Changes the caller makes to that object
        // before the task runs reach the request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("28", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findAllRecruitLineNextList(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findApplyNewLine(PostApplyNewLineModel, FinderCallBack)
     */
    public void findApplyNewLine(final PostApplyNewLineModel model, final FinderCallBack callBack) {
        // The wrapper keeps no record of earlier calls, so each call reaches BackgroundExecutor as
        // a new task under id "29".
        BackgroundExecutor.execute(new BackgroundExecutor.Task("29", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findApplyNewLine(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findRecruitLineDetail(PostRecruitDetailModel, FinderCallBack)
     */
    public void findRecruitLineDetail(final PostRecruitDetailModel model, final FinderCallBack callBack) {
        // Id "30". The parent's findRecruitLineDetail gets the same callBack object the caller
        // passed, not a wrapped one.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("30", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findRecruitLineDetail(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findApplyRecruit(PostApplyRecruitModel, FinderCallBack)
     */
    public void findApplyRecruit(final PostApplyRecruitModel model, final FinderCallBack callBack) {
        // Id "31". The task holds references to model and callBack until it runs, so whatever the
        // callBack refers to stays reachable in the meantime.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("31", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findApplyRecruit(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findMyPrepareRouteEnroll(PostPassengerMyPrepareRouteEnrollModel, FinderCallBack)
     */
    public void findMyPrepareRouteEnroll(final PostPassengerMyPrepareRouteEnrollModel model, final FinderCallBack callBack) {
        // The enrol and request lists use "33" and "34", and their Next calls use "35" and "36".
        // Each pair shares a model type but never shares an id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("33", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findMyPrepareRouteEnroll(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findMyPrepareRouteRequest(PostPassengerMyPrepareRouteRequestModel, FinderCallBack)
     */
    public void findMyPrepareRouteRequest(final PostPassengerMyPrepareRouteRequestModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("34", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findMyPrepareRouteRequest(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findMyPrepareRouteEnrollNext(PostPassengerMyPrepareRouteEnrollModel, FinderCallBack)
     */
    public void findMyPrepareRouteEnrollNext(final PostPassengerMyPrepareRouteEnrollModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("35", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findMyPrepareRouteEnrollNext(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findMyPrepareRouteRequestNext(PostPassengerMyPrepareRouteRequestModel, FinderCallBack)
     */
    public void findMyPrepareRouteRequestNext(final PostPassengerMyPrepareRouteRequestModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("36", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findMyPrepareRouteRequestNext(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findCancelMyPrepareRouteEnroll(PostCancelMyPrepareRouteEnrollModel, FinderCallBack)
     */
    public void findCancelMyPrepareRouteEnroll(final PostCancelMyPrepareRouteEnrollModel model, final FinderCallBack callBack) {
        // Id "45". The cancel request takes the same background path as the lookups, so its
        // outcome also arrives only through callBack.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("45", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findCancelMyPrepareRouteEnroll(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findNearbyRoute(PostNearbyRouteModel, FinderCallBack)
     */
    public void findNearbyRoute(final PostNearbyRouteModel model, final FinderCallBack callBack) {
        // findNearbyRoute ("50") and findNearbyRouteNext ("51") both take PostNearbyRouteModel, so
        // passing one model object to both calls shares it between two queued tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("50", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findNearbyRoute(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findNearbyRouteNext(PostNearbyRouteModel, FinderCallBack)
     */
    public void findNearbyRouteNext(final PostNearbyRouteModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("51", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findNearbyRouteNext(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findRouteCommentList(PostRouteCommentListModel, FinderCallBack)
     */
    public void findRouteCommentList(final PostRouteCommentListModel model, final FinderCallBack callBack) {
        // Comment listing ("52") and committing ("53") get separate ids, and this class does not
        // chain them. A list that must follow a commit has to be started from the commit's
        // callback.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("52", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findRouteCommentList(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#commitRouteComment(PostRouteCommentAddModel, FinderCallBack)
     */
    public void commitRouteComment(final PostRouteCommentAddModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("53", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.commitRouteComment(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#searchRouteByNumber(PostSearchRouteNumberModel, FinderCallBack)
     */
    public void searchRouteByNumber(final PostSearchRouteNumberModel model, final FinderCallBack callBack) {
        // searchRouteByNumber ("71") and searchRecruitRouteByNumber ("72") take different model
        // types, and each runs the parent's search on the executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("71", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.searchRouteByNumber(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#searchRecruitRouteByNumber(PostSearchRecruitNumberModel, FinderCallBack)
     */
    public void searchRecruitRouteByNumber(final PostSearchRecruitNumberModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("72", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.searchRecruitRouteByNumber(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see AllLineFinderImpl#findRouteHotList(PostRouteHotModel, FinderCallBack)
     */
    public void findRouteHotList(final PostRouteHotModel model, final FinderCallBack callBack) {
        // findRouteHotList works like the rest: the call returns at once, the parent's request
        // runs under id "102" on the executor, and a Throwable from it goes to the default
        // uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("102", 0, "") {
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findRouteHotList(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
