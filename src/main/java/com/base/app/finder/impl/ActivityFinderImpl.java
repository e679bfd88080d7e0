/*
 * Sends four activity requests. Each one runs on the inherited executorService: it signs the
 * model, posts it as JSON to Dictionarys.rootUrl(), parses the reply into its own model type, and
 * delivers the result through doInUi. The findTypes 77 to 80 let a shared callback tell the
 * replies apart. An HttpPostException goes to doEXInUi instead. Both methods post to the main
 * thread themselves, so this class needs no generated subclass.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.ActivityFinder;
import com.base.app.finder.PBBaseFinder;
import com.base.app.model.json.JsonActivityOrderGenerateModel;
import com.beltezo.android.zjcx.model.receive.JsonActivityRouteModel;
import com.base.app.model.json.JsonActivityStopGainModel;
import com.base.app.model.post.PostActivityOrderGenerateModel;
import com.beltezo.android.zjcx.model.post.PostActivityRouteModel;
import com.base.app.model.post.PostActivityStopGainModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

public class ActivityFinderImpl extends PBBaseFinder implements ActivityFinder {
    @Override
    public void findAllActivityRoute(final PostActivityRouteModel model, final FinderCallBack callBack) {
        // execute returns immediately, so the caller may be the main thread; the network call and
        // parsing happen on a pool thread.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Signing happens before the post, so anything sign() sets on the model is
                    // included in the serialised JSON.
                    model.sign();
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    JsonActivityRouteModel jm = getHttpConnectRest().fromJson(json, JsonActivityRouteModel.class);
                    // jm.success picks onFindDataCallBack or onFailedCallBack; findType 77 tags
                    // which request this reply answers.
                    doInUi(jm.success, 77, jm, callBack);
                } catch (HttpPostException e) {
                    // Only HttpPostException is caught, so any other exception thrown in this
                    // block leaves the runnable without any callback being made.
                    doEXInUi(77, e, callBack);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void findAllActivityRouteNext(final PostActivityRouteModel model, final FinderCallBack callBack) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    model.sign();
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    JsonActivityRouteModel jm = getHttpConnectRest().fromJson(json, JsonActivityRouteModel.class);
                    doInUi(jm.success, 78, jm, callBack);
                } catch (HttpPostException e) {
                    doEXInUi(78, e, callBack);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void findActivityStop(final PostActivityStopGainModel model, final FinderCallBack callBack) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    model.sign();
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    JsonActivityStopGainModel jm = getHttpConnectRest().fromJson(json, JsonActivityStopGainModel.class);
                    doInUi(jm.success, 79, jm, callBack);
                } catch (HttpPostException e) {
                    doEXInUi(79, e, callBack);
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void activityOrderGenerate(final PostActivityOrderGenerateModel model, final FinderCallBack callBack) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    model.sign();
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    JsonActivityOrderGenerateModel jm = getHttpConnectRest().fromJson(json, JsonActivityOrderGenerateModel.class);
                    doInUi(jm.success, 80, jm, callBack);
                } catch (HttpPostException e) {
                    doEXInUi(80, e, callBack);
                    e.printStackTrace();
                }
            }
        });
    }
}
