/*
 * Backs the bus order confirmation screen. onBusOrderGenerate signs the caller's request and
 * reports the created order, or the failure, to the view. toggleDetailView slides the price detail
 * panel in or out. The remaining methods keep the passengers of the user's last purchase in a
 * local database through a PassengerInfoDao. That DAO is created on first use and kept for the
 * presenter's lifetime. savePassenger deletes the user's earlier rows first, so only the latest
 * set is kept. Database errors are printed and swallowed, so getLastPassenger returning null is
 * the only sign of a failure.
 */
package com.beltezo.android.zjcx.presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.beltezo.android.zjcx.biz.BusOrderGenerateBiz;
import com.beltezo.android.zjcx.biz.impl.BusOrderGenerateBizlmpl;
import com.beltezo.android.zjcx.dao.PassengerInfoDao;
import com.beltezo.android.zjcx.dao.entity.PassengerInfoEntity;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.CommonPassenger;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderGenerateModel;
import com.beltezo.android.zjcx.model.receive.JsonOrderGenerateModel;
import com.beltezo.android.zjcx.ui.iview.IBusOrderGenerateView;
import com.beltezo.android.zjcx.util.AndroidUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BusOrderGeneratePresenter extends BasePresenter<IBusOrderGenerateView> {



    BusOrderGenerateBiz biz = new BusOrderGenerateBizlmpl();

    /**
     * getDao creates this on first use with the context passed at that time; contexts passed later
     * are ignored.
     */
    PassengerInfoDao dao;

    @Override
    
    public void cancel() {

    }

    public void onBusOrderGenerate(PostPassengerBusOrderGenerateModel m){
        PostPassengerBusOrderGenerateModel model = new PostPassengerBusOrderGenerateModel();
        // The caller's own object is signed and sent, so the signature is written into the model
        // the caller passed.
        model = m;
        model.sign();
        biz.getBusOrderGenerate(model, new OnPostListener<JsonOrderGenerateModel>() {
            @Override
            public void onSuccess(JsonOrderGenerateModel model) {
                if (mView!=null){
                    mView.onBusOrderGenerate(model);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView!=null){
                    mView.onBusOrderGenerateFailue(msg);
                    // The failure is logged only while a view is attached.
                    Log.e("JsonPassengerBusOrder", msg);
                }
            }
        });

    }

    /**
     * The panel's visibility decides the direction. A visible panel slides away and is hidden at
     * the end, and a hidden one is shown and slid up.
     */
    public void toggleDetailView(final RelativeLayout orderPriceDetail,RelativeLayout root){

        if (mView!=null){
            if (orderPriceDetail.getVisibility() == View.VISIBLE){
                // Moves the panel's Y from one panel height above root's top down to root's top.
                // For example, with root at Y=800 and a 300px panel it moves from 500 to 800.
                ObjectAnimator translationUp = ObjectAnimator.ofFloat(orderPriceDetail, "Y",
                        -orderPriceDetail.getHeight()+root.getY()
                        ,root.getY());
                translationUp.setInterpolator(new DecelerateInterpolator());
                translationUp.setDuration(500);
                translationUp.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The panel is hidden only when the slide ends or is cancelled, so it
                        // stays visible during the animation.
                        orderPriceDetail.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                        orderPriceDetail.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                translationUp.start();
            }else{
                // The panel is made visible before the animation starts, so the slide can be seen.
                orderPriceDetail.setVisibility(View.VISIBLE);
                // Raises the panel 50dp above root's top. At density 3 with root at Y=800 that is
                // 800 to 650.
                ObjectAnimator translationUp = ObjectAnimator.ofFloat(orderPriceDetail, "Y",
                        root.getY(),root.getY()- AndroidUtil.dip2px(mView.getContext(),50f));
                translationUp.setInterpolator(new DecelerateInterpolator());
                translationUp.setDuration(500);
                translationUp.start();
                orderPriceDetail.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the rows stored under loginId, or null if the query throws. The list is raw-typed,
     * so callers must cast its elements to PassengerInfoEntity.
     */
    public List getLastPassenger(Context context, String loginId){
        List<PassengerInfoEntity> lastBuyPassengerData = null;
        try {
            Log.e("read", "savePassengerInfo");
            lastBuyPassengerData = getDao(context).findAll(loginId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lastBuyPassengerData;
    }


    /**
     * Replaces the stored passengers for userId with the given list. If the insert fails after the
     * delete, no rows are left for that user.
     */
    public void savePassenger(Context context,List<CommonPassenger> listPassenger,String userId){

        deleteLastPassenger(context,userId);

        List<PassengerInfoEntity> lastBuyPassengerData = new ArrayList<>();
        for (int i =0;i<listPassenger.size();i++){
            PassengerInfoEntity passengerInfo = new PassengerInfoEntity();
            CommonPassenger data = listPassenger.get(i);
            passengerInfo.passengerName = data.name;
            // The passenger's ID number goes into passengerId, and userId marks the owner of the
            // row.
            passengerInfo.passengerId = data.idCode;
            passengerInfo.userId = userId;
            passengerInfo.idType = data.idType;

            lastBuyPassengerData.add(passengerInfo);
        }
        try {
            getDao(context).insertBatch(lastBuyPassengerData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteLastPassenger(Context context, String userId){

        try {
            getDao(context).deleteAll(userId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    PassengerInfoDao getDao(Context context){
        if (dao == null){
            dao = new PassengerInfoDao(context);
        }
        return dao;
    }


}
