/*
 * Declares the line requests: regular and recruit line lists with their detail, map and comments,
 * prepared-route enrolments and requests, nearby and hot routes, and searches by number. Every
 * method returns void and hands its outcome to the FinderCallBack it is given. Several methods
 * come in pairs, X and XNext, that take the same model type.
 */
package com.base.app.finder;

import com.base.app.model.post.PostApplyNewLineModel;
import com.base.app.model.post.PostApplyRecruitModel;
import com.base.app.model.post.PostCancelMyPrepareRouteEnrollModel;
import com.base.app.model.post.PostCancelNewLineModel;
import com.base.app.model.post.PostLineDetailModel;
import com.base.app.model.post.PostPassengerMyPrepareRouteEnrollModel;
import com.base.app.model.post.PostPassengerMyPrepareRouteRequestModel;
import com.base.app.model.post.PostRecruitDetailModel;
import com.base.app.model.post.PostRecruitLineModel;
import com.base.app.model.post.PostRouteCommentAddModel;
import com.base.app.model.post.PostRouteCommentListModel;
import com.base.app.model.post.PostRouteHotModel;
import com.base.app.model.post.PostSearchRecruitNumberModel;
import com.base.app.model.post.PostSearchRouteNumberModel;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.zjcx.custombus.JsonLineModel;
import com.beltezo.android.zjcx.custombus.PostLineModel;
import com.beltezo.android.zjcx.custombus.PostNearbyRouteModel;

/**
 * 线路 接口类
 */
public interface AllLineFinder {
    /**
     * Takes a JsonLineModel instead of a request model, and in AllLineFinderImpl_ it is the one
     * method of this interface posted to the main thread rather than queued on the background
     * executor.
     */
    void findAllLineListUI(JsonLineModel model, FinderCallBack callBack);

    void findAllLineList(PostLineModel model, FinderCallBack callBack);

    /**
     * Shares PostLineModel with findAllLineList, and AllLineFinderImpl_ queues the two under
     * different task ids.
     */
    void findAllLineNextList(PostLineModel model, FinderCallBack callBack);

    void findLineDetail(PostLineDetailModel model, FinderCallBack callBack);

    /**
     * The model is typed Object, so the compiler accepts any argument here.
     */
    void findLineMap(Object model, FinderCallBack callBack);

    void findAllRecruitLineList(PostRecruitLineModel model, FinderCallBack callBack);

    void findAllRecruitLineNextList(PostRecruitLineModel model, FinderCallBack callBack);

    void findApplyNewLine(PostApplyNewLineModel model, FinderCallBack callBack);

    void findRecruitLineDetail(PostRecruitDetailModel model, FinderCallBack callBack);

    void findApplyRecruit(PostApplyRecruitModel model, FinderCallBack callBack);

    void findMyPrepareRouteEnroll(PostPassengerMyPrepareRouteEnrollModel model, FinderCallBack callBack);

    void findMyPrepareRouteRequest(PostPassengerMyPrepareRouteRequestModel model, FinderCallBack callBack);

    /**
     * findMyPrepareRouteEnrollNext and findMyPrepareRouteRequestNext reuse the model types of
     * their counterparts without Next.
     */
    void findMyPrepareRouteEnrollNext(PostPassengerMyPrepareRouteEnrollModel model, FinderCallBack callBack);

    void findMyPrepareRouteRequestNext(PostPassengerMyPrepareRouteRequestModel model, FinderCallBack callBack);

    void findCancelMyPrepareRouteEnroll(PostCancelMyPrepareRouteEnrollModel model, FinderCallBack callBack);

    void findNearbyRoute(PostNearbyRouteModel model, FinderCallBack callBack);

    void findNearbyRouteNext(PostNearbyRouteModel model, FinderCallBack callBack);

    void findRouteCommentList(PostRouteCommentListModel model, FinderCallBack callBack);

    void commitRouteComment(PostRouteCommentAddModel model, FinderCallBack callBack);

    void searchRouteByNumber(PostSearchRouteNumberModel model, FinderCallBack callBack);

    void searchRecruitRouteByNumber(PostSearchRecruitNumberModel model, FinderCallBack callBack);

    void calcelNewLineRequest(PostCancelNewLineModel model, FinderCallBack callBack);

    /**
     * Takes the same model type as searchRouteByNumber.
     */
    void searchRouteByNumberNext(PostSearchRouteNumberModel model, FinderCallBack callBack);

    void findRouteHotList(PostRouteHotModel model, FinderCallBack callBack);
}
