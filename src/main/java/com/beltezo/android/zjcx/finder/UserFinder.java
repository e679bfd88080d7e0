/*
 * Declares the user account requests: register, login, fetching an SMS code, changing the password
 * and verifying a login. Each takes a request model and reports its outcome through a
 * FinderCallBack, not a return value.
 */
package com.beltezo.android.zjcx.finder;

import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.zjcx.model.post.PostChangePwdModel;
import com.beltezo.android.zjcx.model.post.PostLoginModel;
import com.beltezo.android.zjcx.model.post.PostLoginVerifyModel;
import com.beltezo.android.zjcx.model.post.PostRegisterModel;
import com.beltezo.android.zjcx.model.post.PostSmsCodeModel;

/**
 * 用户信息 接口类
 */
public interface UserFinder {

    /**
     * 注册
     */
    void register(PostRegisterModel param, FinderCallBack callBack);

    void login(PostLoginModel param, FinderCallBack callBack);

    void getSmsCode(PostSmsCodeModel param, FinderCallBack callBack);

    void changePwd(PostChangePwdModel param, FinderCallBack callBack);

    /**
     * The final modifiers here have no effect on implementers, since a final parameter only
     * matters inside a method body.
     */
    void verifyLogin(final PostLoginVerifyModel param, final FinderCallBack callBack);
}
