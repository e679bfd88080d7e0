/*
 * Runs each user-account request of UserFinderImpl (register, login, password change and reset,
 * passenger details, messages, feedback, SMS code, user check, login verification, mobile
 * rebinding, new-message count) on a BackgroundExecutor worker instead of the caller's thread.
 * Each public wrapper returns at once after queuing a task, and the task calls the parent's
 * method. If that parent code reports through doUi or doUiEX, dynamic dispatch reaches the
 * overrides here, which post the work to the main looper through the shared handler_. Instances
 * come only from getInstance_, and rebind later replaces the stored context.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.post.PostUpdateBindMobileModel;
import com.beltezo.android.zjcx.model.post.PostChangePwdModel;
import com.beltezo.android.zjcx.model.post.PostVerifyMobileModel;
import com.beltezo.android.zjcx.model.post.PostFeedbackModel;
import com.beltezo.android.zjcx.model.post.PostFindPasswordModel;
import com.beltezo.android.zjcx.model.post.PostLoginModel;
import com.beltezo.android.zjcx.model.post.PostLoginVerifyModel;
import com.beltezo.android.zjcx.model.post.PostNewMessageModel;
import com.beltezo.android.zjcx.model.post.PostUserInfoModel;
import com.beltezo.android.zjcx.model.post.PostUpdateUserInfoModel;
import com.beltezo.android.zjcx.model.post.PostPassengerRegisterDetailModel;
import com.beltezo.android.zjcx.model.post.PostRegisterModel;
import com.beltezo.android.zjcx.model.post.PostSmsCodeModel;
import com.beltezo.android.zjcx.model.post.PostMyMessageModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Subclass of UserFinderImpl that adds the threading its annotations ask for. Each @Background
 * method is queued on BackgroundExecutor under its id and runs the parent's request code there;
 * doUi and doUiEX are posted to the main looper.
 */
public final class UserFinderImpl_ extends UserFinderImpl {
    /**
     * Bound to the main looper when the object is built, so posts land on the UI thread even if
     * the finder was created on a worker thread; posted callbacks run in the order they were
     * posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    /**
     * Private, so the only ways to get an instance are getInstance_ and this constructor path,
     * which sets the context before init_ runs.
     */
    private UserFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new finder, with its own thread pool and handler.
     */
    public static UserFinderImpl_ getInstance_(Context context) {
        return new UserFinderImpl_(context);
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
                // The qualified super call runs the parent's doUi rather than this override; a
                // plain doUi call here would post again and never reach the parent.
                UserFinderImpl_.super.doUi(success, findType, model, callBack);
            }
        });
    }

    /**
     * @see PBBaseFinder#doUiEX(int, HttpPostException, FinderCallBack)
     */
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        // doUiEX returns before the callback runs, so code after a call to it cannot assume the
        // error has already been delivered.
        handler_.post(new Runnable() {
            public void run() {
                // Same qualified super call as in doUi, using the arguments captured as finals
                // when the Runnable was created.
                UserFinderImpl_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    /**
     * @see UserFinderImpl#register(PostRegisterModel, FinderCallBack)
     */
    public void register(final PostRegisterModel registerModel, final FinderCallBack callBack) {
        // The task id is the @Background id, so a queued task can be cancelled by it through
        // BackgroundExecutor. A delay of 0 queues the task at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("3", 0, "") {
            public void execute() {
                try {
                    // super.register runs the parent's request body directly; calling register
                    // without super would hit this override and queue yet another task instead of
                    // doing the work.
                    UserFinderImpl_.super.register(registerModel, callBack);
                } catch (Throwable e) {
                    // Anything thrown goes to the default uncaught handler instead of being lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see UserFinderImpl#login(PostLoginModel, FinderCallBack)
     */
    public void login(final PostLoginModel loginModel, final FinderCallBack callBack) {
        // Each wrapper uses its own id, here "2", so cancelling by that id only touches queued
        // login tasks. The empty third argument gives no serial key, so two login calls are not
        // forced to run one after the other.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("2", 0, "") {
            public void execute() {
                try {
                    UserFinderImpl_.super.login(loginModel, callBack);
                } catch (Throwable e) {
                    // Catching Throwable also takes Errors. Rethrowing through the default handler
                    // makes a failed request show up as an uncaught failure, not a silent task
                    // death.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see UserFinderImpl#changePwd(PostChangePwdModel, FinderCallBack)
     */
    public void changePwd(final PostChangePwdModel changePwdModel, final FinderCallBack callBack) {
        // Same pattern as register under id "4": the model and callBack are captured as finals and
        // read later on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("4", 0, "") {
            public void execute() {
                try {
                    UserFinderImpl_.super.changePwd(changePwdModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see UserFinderImpl#forgetPwd(PostFindPasswordModel, FinderCallBack)
     */
    public void forgetPwd(final PostFindPasswordModel forgetPwdModel, final FinderCallBack callBack) {
        // The task reads forgetPwdModel only when it runs, so the caller should not change the
        // model after this returns or the request may send the changed values.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("5", 0, "") {
            public void execute() {
                try {
                    UserFinderImpl_.super.forgetPwd(forgetPwdModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see UserFinderImpl#passengerRegDetail(PostPassengerRegisterDetailModel, FinderCallBack)
     */
    public void passengerRegDetail(final PostPassengerRegisterDetailModel detailModel, final FinderCallBack callBack) {
        // The ids are not contiguous; BackgroundExecutor matches them only as strings, so "24"
        // just has to stay tied to this method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("24", 0, "") {
            public void execute() {
                try {
                    UserFinderImpl_.super.passengerRegDetail(detailModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see UserFinderImpl#PassengerDetailGet(PostUserInfoModel, FinderCallBack)
     */
    public void PassengerDetailGet(final PostUserInfoModel detailGetModel, final FinderCallBack callBack) {
        // The capitalised name matches the parent's method, which is what makes this an override
        // and lets super.PassengerDetailGet resolve.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("25", 0, "") {
            public void execute() {
                try {
                    UserFinderImpl_.super.PassengerDetailGet(detailGetModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see UserFinderImpl#PassengerDetailUpdate(PostUpdateUserInfoModel, FinderCallBack)
     */
    public void PassengerDetailUpdate(final PostUpdateUserInfoModel detailUpdateModel, final FinderCallBack callBack) {
        // Queued under id "26"; like every wrapper here it has no return value, so the update's
        // outcome reaches the app only through callBack.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("26", 0, "") {
            public void execute() {
                try {
                    UserFinderImpl_.super.PassengerDetailUpdate(detailUpdateModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see UserFinderImpl#userMessage(PostMyMessageModel, FinderCallBack)
     */
    public void userMessage(final PostMyMessageModel userMsgModel, final FinderCallBack callBack) {
        // Queued under id "32" with no delay; the message request starts as soon as a worker is
        // free.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("32", 0, "") {
            public void execute() {
                try {
                    UserFinderImpl_.super.userMessage(userMsgModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see UserFinderImpl#sendFeedback(PostFeedbackModel, FinderCallBack)
     */
    public void sendFeedback(final PostFeedbackModel feedbackModel, final FinderCallBack callBack) {
        // Queued under id "44"; any failure inside the parent's sendFeedback goes to the default
        // uncaught handler, as in the other wrappers.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("44", 0, "") {
            public void execute() {
                try {
                    UserFinderImpl_.super.sendFeedback(feedbackModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see UserFinderImpl#getSmsCode(PostSmsCodeModel, FinderCallBack)
     */
    public void getSmsCode(final PostSmsCodeModel smsCodeModel, final FinderCallBack callBack) {
        // Each call queues its own task even while another with id "42" is still pending, so
        // repeated calls send repeated SMS-code requests.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("42", 0, "") {
            public void execute() {
                try {
                    UserFinderImpl_.super.getSmsCode(smsCodeModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see UserFinderImpl#checkUser(PostVerifyMobileModel, FinderCallBack)
     */
    public void checkUser(final PostVerifyMobileModel postModel, final FinderCallBack callBack) {
        // Queued under id "57"; postModel is the argument forwarded unchanged to the parent's
        // checkUser.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("57", 0, "") {
            public void execute() {
                try {
                    UserFinderImpl_.super.checkUser(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see UserFinderImpl#verifyLogin(PostLoginVerifyModel, FinderCallBack)
     */
    public void verifyLogin(final PostLoginVerifyModel verifyModel, final FinderCallBack callBack) {
        // Queued under id "66"; the call returns before the verification request has been sent.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("66", 0, "") {
            public void execute() {
                try {
                    UserFinderImpl_.super.verifyLogin(verifyModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see UserFinderImpl#changeBindMobile(PostUpdateBindMobileModel, FinderCallBack)
     */
    public void changeBindMobile(final PostUpdateBindMobileModel changeModel, final FinderCallBack callBack) {
        // Queued under id "67"; changeModel is captured as final and read on the worker thread
        // when the task runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("67", 0, "") {
            public void execute() {
                try {
                    UserFinderImpl_.super.changeBindMobile(changeModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see UserFinderImpl#getNewMessageCount(PostNewMessageModel, FinderCallBack)
     */
    public void getNewMessageCount(final PostNewMessageModel countModel, final FinderCallBack callBack) {
        // Queued under id "70"; the count comes back only through callBack, so the caller must not
        // expect it when this method returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("70", 0, "") {
            public void execute() {
                try {
                    UserFinderImpl_.super.getNewMessageCount(countModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
