/*
 * Loads a charter bus's details and lays out its photos for the bus detail view. getBusDetail
 * sends a signed request with the bus id and passes the results to onBusDetail, or the error text
 * to onBusDetailError. showBusImage builds one ImageView per URL at a width fitted to the screen.
 * It loads each image through Picasso into the given container.
 */
package com.beltezo.android.zjcx.presenter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.biz.VehicleBiz;
import com.beltezo.android.zjcx.biz.impl.VehicleBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostCharterBusDetailModel;
import com.beltezo.android.zjcx.model.receive.JsonCharterBusDetailModel;
import com.beltezo.android.zjcx.ui.iview.IBusDetailView;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BusDetailPresenter extends BasePresenter<IBusDetailView> {


    VehicleBiz biz  = new VehicleBizImpl();

    public void getBusDetail(int busId){
        PostCharterBusDetailModel model = new PostCharterBusDetailModel();
        model.datas.busId = busId;
        model.sign();

        biz.vehicleDetail(model, new OnPostListener<JsonCharterBusDetailModel>() {
            @Override
            public void onSuccess(JsonCharterBusDetailModel jsonCharterBusDetailModel) {
                if (mView!=null){
                    mView.onBusDetail(jsonCharterBusDetailModel.results);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView!=null){
                    mView.onBusDetailError(msg);
                }
            }
        });
    }

    /**
     * Does nothing while no view is attached. Otherwise it appends to content without clearing it,
     * so calling it twice shows the images twice.
     */
    public void showBusImage(List<String> imgUrl,LinearLayout content){
        if (mView!=null){
            // Screen width minus 16dp on each side. On a 1080px screen at density 3 that is 1080 -
            // 48*2 = 984px.
            int width =  Session.screenWidth - AndroidUtil.dip2px(mView.getContext(),16f)*2;
            // keep the images at a 341:200 aspect ratio
            int height = (int) (1f * width/341f *200f);
            // For a 984px width the height is 984 / 341 * 200 = 577.1, which is truncated to
            // 577px. This one params object is shared by every ImageView.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
            // The bottom margin is in raw pixels, not dp.
            params.bottomMargin = 10;
            for (String url:imgUrl){
                ImageView imageView = new ImageView(mView.getContext());
                imageView.setLayoutParams(params);
                // Each image is resized to exactly the view's box, and banner_loading shows until
                // the download finishes.
                Picasso.with(mView.getContext()).load(url).resize(width,height)
                        .placeholder(R.drawable.banner_loading)
                        .into(imageView);
                content.addView(imageView,params);
            }
        }

    }

    @Override
    
    public void cancel() {

    }
}
