/*
 * Supplies the pages of a banner ViewPager as full-size ImageViews built once in a constructor and
 * kept in list, so page position n always maps to list entry n. One constructor builds the pages
 * from Banner objects whose images Glide loads by URL; the other builds them from drawable
 * resource ids. The isDrawable flag records which mode is active, and instantiateItem and onClick
 * branch on it. Pages are added to and removed from the container on demand, but the views
 * themselves are never recreated.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.Banner;
import com.beltezo.android.zjcx.ui.activity.WebViewActivity;
import com.beltezo.android.zjcx.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter implements View.OnClickListener{

    /**
     * Resource ids used only in drawable mode; they stay null when the Banner constructor is used.
     */
    int image[];
    /**
     * Banner data used only in URL mode; it is the caller's list itself, and its order matches
     * list.
     */
    List<Banner>  banners;

    private boolean isDrawable = false;
    private Context mContext;
    List<ImageView> list = new ArrayList<>();

    public BannerAdapter(@NonNull Context context, @NonNull List<Banner> objects){
        mContext = context;
        banners = objects;

        // The keyed tag holds the click URL only when it is non-empty, so banners without a link
        // reach onClick with a null tag and do nothing. Glide owns the plain tag of the view.
        for (Banner banner : banners) {
            ImageView imageView = new ImageView(context);
            if (!TextUtils.isEmpty(banner.getClickUrl())) {//设置图片的url
                imageView.setTag(R.id.banner_click_url, banner.getClickUrl());
            }
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            list.add(imageView);
        }
    }

    /**
     * In drawable mode the plain tag holds the resource id and no keyed click URL is set.
     */
    public BannerAdapter(@NonNull Context context, @NonNull int[] image,boolean isDrawable) {
        mContext = context;
        this.image = image;
        this.isDrawable = isDrawable;

        for(int i : this.image){
            ImageView imageView = new ImageView(context);
            imageView.setTag(i);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            list.add(imageView);
        }
    }

    @Override
    public int getCount(){
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object){
        // This works because instantiateItem returns the ImageView itself as the page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the cached view for this position; the view stays in list and instantiateItem
        // adds it again when the page returns.
        container.removeView(list.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // The default keeps every page at its position, so notifyDataSetChanged does not rebuild
        // pages; the page set is fixed at construction in any case.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView v = list.get(position);
        // Images are set again each time a page is instantiated; in URL mode Glide fills the view
        // from the banner at the same index.
        if (isDrawable) {
            v.setImageResource(image[position]);
        } else {
            Glide.with(mContext).load(banners.get(position).getImgUrl()).into(v);
        }
        v.setOnClickListener(this);
        container.addView(v);
        return list.get(position);
    }

    /**
     *
     * 对图片的点击事件
     *
     */
    @Override
    public void onClick(View v) {
        if (!isDrawable) {    //本地图片资源不响应点击

            if (v.getTag(R.id.banner_click_url) != null){//如果是网页，tag为uri
                String url = v.getTag(R.id.banner_click_url).toString();
                if (!TextUtils.isEmpty(url)) {

                    //调用拨打电话
                    if (url.startsWith("tel")) {
                        AndroidUtil.call(mContext, url);
                    //用内置网页打开https链接
                    } else {
                        boolean isHttps = url.startsWith("https://");
                        if (isHttps) {
                            // The cast requires the adapter to have been built with an Activity
                            // context.
                            WebViewActivity.build((Activity) mContext, url,"陶都出行");
                        }
                    }
                }
            }
        }
    }

}
