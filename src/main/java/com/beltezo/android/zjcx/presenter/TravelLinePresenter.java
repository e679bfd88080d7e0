/*
 * Requests paged travel lines, filtered tourism listings and banners from the server for
 * ITravelLineView. The two list requests fill a request model with a fixed page size of 10, sign
 * it, and pass the response or error to the view only while mView is non-null. The banner request
 * instead hands its response to a listener supplied by the caller.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.BannerBiz;
import com.beltezo.android.zjcx.biz.TravelBiz;
import com.beltezo.android.zjcx.biz.impl.BannerBizImpl;
import com.beltezo.android.zjcx.biz.impl.TravelBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostBannerModel;
import com.beltezo.android.zjcx.model.post.PostPassengerTourismModel;
import com.beltezo.android.zjcx.model.post.PostTravelLineModel;
import com.beltezo.android.zjcx.model.receive.JsonBannerModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerTourismModel;
import com.beltezo.android.zjcx.model.receive.JsonTravelLineModel;
import com.beltezo.android.zjcx.ui.iview.ITravelLineView;

/**
 * @Title: TravelLinePresenter
 * @Package com.beltezo.android.zjcx.presenter
 */

public class TravelLinePresenter extends BasePresenter<ITravelLineView> {

    TravelBiz biz = new TravelBizImpl();
    BannerBiz bannerBiz = new BannerBizImpl();

    /**
     * 分页获取旅游线路，每页10条
     */
    public void getTravelLine(int page) {
        // page is the caller's page number sent as an int, while the tourism request below takes
        // its page as a String.
        PostTravelLineModel postTravelLineModel=new PostTravelLineModel();
        postTravelLineModel.datas.page=page;
        // The row count is fixed at 10, so callers cannot change the page size.
        postTravelLineModel.datas.row=10;
        postTravelLineModel.sign();
        biz.getTravel(postTravelLineModel, new OnPostListener<JsonTravelLineModel>() {
            @Override
            public void onSuccess(JsonTravelLineModel model) {
                if (mView != null)
                      mView.onTravelLine(model);
            }

            @Override
            public void onFailue(String error) {
                if (mView!=null)
                    mView.onTraveError(error);

            }
        });
    }



    @Override
    public void cancel() {

    }

    /**
     * 按条件分页获取旅游信息，每页10条
     */
    public void getTourismInfo(String keyword, int sequence, int typeId,
                               int lPrice, int mPrice, int days, String page) {

        // Every filter argument is copied without validation, so a zero price or days value, or a
        // null keyword, reaches the server exactly as given.
        PostPassengerTourismModel postPassengerTourismModel=new PostPassengerTourismModel();
        postPassengerTourismModel.datas.page=page;
        postPassengerTourismModel.datas.row=10;
        postPassengerTourismModel.datas.keyword=keyword;
        postPassengerTourismModel.datas.sequence=sequence;
        postPassengerTourismModel.datas.typeId=typeId;
        postPassengerTourismModel.datas.lPrice=lPrice;
        postPassengerTourismModel.datas.mPrice=mPrice;
        postPassengerTourismModel.datas.days=days;
        postPassengerTourismModel.sign();
        biz.getTravelInfo(postPassengerTourismModel, new OnPostListener<JsonPassengerTourismModel>() {
            @Override
            public void onSuccess(JsonPassengerTourismModel jsonPassengerTourismModel) {
                if (mView!=null)
                    mView.onTourismInfo(jsonPassengerTourismModel);
            }

            @Override
            public void onFailue(String error) {
                if (mView!=null)
                    mView.onTourismError(error);

            }
        });

    }

    /**
     * 获取banner
     */
    public void getBanner(OnPostListener<JsonBannerModel> jsonBannerModelOnPostListener){
        PostBannerModel postBannerModel=new PostBannerModel();
        postBannerModel.datas.type=6;
        // Signing here uses setSign with the model itself as its argument, where the other
        // requests in these presenters call sign().
        postBannerModel.setSign(postBannerModel);
        // The caller's listener receives both outcomes directly, and no mView check happens here.
        bannerBiz.getBanner(postBannerModel,jsonBannerModelOnPostListener);
    }
}
