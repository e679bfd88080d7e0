/*
 * Drives the service tab, which shows banners, notices, travel and lost-item lists, the current
 * weather line and a feedback entry whose icon marks new replies. onCreateView binds the views and
 * fills the travel list with fixed headlines. onActivityCreated asks the presenter for banners,
 * service info and weather, which come back through onBanner, onGetInfo and onWeather. Each
 * onResume sends a reply-count request whose callback swaps the feedback icon. Entry taps in
 * onViewClicked open web pages or activities, and the feedback and travel entries need a logged-in
 * user.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.weather.LocalWeatherLive;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.biz.FeedbackBiz;
import com.beltezo.android.zjcx.biz.impl.FeedbackBizImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.Banner;
import com.beltezo.android.zjcx.model.post.PostPassengerFeedbackReplyCountModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerFeedbackReplyCountModel;
import com.beltezo.android.zjcx.model.receive.JsonServiceInfoResult;
import com.beltezo.android.zjcx.presenter.ServicePresenter;
import com.beltezo.android.zjcx.ui.activity.FeedBackActivity;
import com.beltezo.android.zjcx.ui.activity.LoginActivity;
import com.beltezo.android.zjcx.ui.activity.TicketActivity;
import com.beltezo.android.zjcx.ui.activity.WebViewActivity;
import com.beltezo.android.zjcx.ui.iview.IServiceView;
import com.beltezo.android.zjcx.ui.view.BannerView;
import com.beltezo.android.zjcx.ui.view.LostInfoView;
import com.beltezo.android.zjcx.ui.view.NoticeView;
import com.beltezo.android.zjcx.ui.view.TravelInfoView;
import com.beltezo.android.zjcx.util.DateTimeUtil;
import com.beltezo.android.zjcx.util.DateUtil;

import java.util.List;

public class ServiceFragment extends BaseFragment<ServicePresenter> implements IServiceView, View.OnClickListener {
    @BindView(R.id.back_home_btn)
    ImageView backHomeBtn;
    @BindView(R.id.service_banner_view)
    BannerView bannerView;
    @BindView(R.id.travel_info_layout)
    TravelInfoView travelLayout;
    @BindView(R.id.lost_view)
    LostInfoView lostView;
    @BindView(R.id.notice_view)
    NoticeView noticeView;
    @BindView(R.id.weather)
    AppCompatTextView weatherTx;
    @BindView(R.id.feedback)
    TextView feedback;
    /**
     * Set to a new FeedbackBizImpl on every reply-count request, not once per fragment.
     */
    private FeedbackBiz feedbackBiz;

    /**
     * Local drawables shown at once, before the presenter's banner request returns.
     */
    private int[] banners = new int[]{
            R.drawable.banner_service
    };
    /**
     * Fixed headlines put into travelLayout in onCreateView; they stay until onGetInfo gets a
     * non-empty infoList.
     */
    private String text[] = new String[]{
            "枝江智能公交出行应用启动测试",
            "枝江公交线路调整",
            "枝江公交正式发行城区公汽IC卡"
    };
    /**
     * Holds the ButterKnife binding from onCreateView; once onDestroyView unbinds it, the bound
     * view fields are null, which the callbacks check for.
     */
    Unbinder unbinder;

    public ServiceFragment() {
        // Required empty public constructor
    }

    public static ServiceFragment newInstance() {
        ServiceFragment fragment = new ServiceFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment comes back to the foreground, so returning from the
        // feedback screen re-checks the reply count.
        getNewFeedbackReplyCount();
    }

    /**
     * Builds a request from the stored last reply date and user id, signs it and hands it to the
     * feedback service; the count in the reply goes to showSeriveNotice.
     */
    private void getNewFeedbackReplyCount() {
        feedbackBiz = new FeedbackBizImpl();
        PostPassengerFeedbackReplyCountModel model = new PostPassengerFeedbackReplyCountModel();
        model.datas.lastReplyDate = BusSharePre.getLastReplyDate();
        model.datas.passengerId = BusSharePre.getUserId();
        // Signed only after both data fields are filled in.
        model.sign();
        feedbackBiz.feedbackReply(model, new OnPostListener<JsonPassengerFeedbackReplyCountModel>() {
            @Override
            public void onSuccess(JsonPassengerFeedbackReplyCountModel jsonPassengerFeedbackReplyCountModel) {
                // A negative count, or a reply after the view is gone, leaves the icon as it is.
                // Zero switches it back to the plain icon.
                if (feedback != null && jsonPassengerFeedbackReplyCountModel.results.newReplyCount >= 0){
                    showSeriveNotice(jsonPassengerFeedbackReplyCountModel.results.newReplyCount);
                }
            }

            @Override
            public void onFailue(String error) {
                // A failed request is only logged, so the icon keeps whatever state it had.
                Log.e("main -> feedback error", error);
            }
        });

    }

    /**
     * Picks the feedback icon from the reply count: any count above 0, such as 3, shows
     * ic_feedback10, and 0 shows the plain feedback icon. getActivity() must not be null here.
     */
    void showSeriveNotice( int count ){
        if (count > 0){
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_feedback10);
            // setCompoundDrawables draws with the bounds it is given, so the intrinsic size is set
            // first or the icon would not show at its natural size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            feedback.setCompoundDrawables(null, drawable, null, null);
        }else {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.feedback);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            feedback.setCompoundDrawables(null, drawable, null, null);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Local banners go in first, and onBanner replaces them when the remote list is non-empty.
        bannerView.setBanners(banners);
        presenter.getBanner();
        // Both onGetInfo and onWeather call hideLoading, so the dialog closes on whichever reply
        // arrives first.
        showLoading("获取信息中", true);
        presenter.getInfo();
        // Session.currentCity must already be set when the activity is created.
        presenter.getWeather(Session.currentCity.cityName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates fragment_service; binding must follow so the @BindView fields
        // refer to this layout.
        View view = super.onCreateView(inflater, container, R.layout.fragment_service);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        travelLayout.setDataText(text);
        return view;
    }

    private void initView(View view) {
        backHomeBtn = view.findViewById(R.id.back_home_btn);
        backHomeBtn.setOnClickListener(this);
    }

    @Override
    public ServicePresenter initPresenter() {
        return new ServicePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here leaves the bound fields null once the view is gone.
        unbinder.unbind();
    }

    // Resource ids of the clickable service entries
    @OnClick({R.id.train, R.id.airplane, R.id.travel, R.id.lose, R.id.feedback, R.id.see_all_travel, R.id.see_all_lost, R.id.bus_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                // Feedback needs a logged-in user; without one the login screen opens instead.
                if (isLogin()) {
                    Intent feddbackIntent = new Intent(getActivity(), FeedBackActivity.class);
                    feddbackIntent.putExtra("titleName", "意见建议");
                    startActivity(feddbackIntent);
                } else {
                    LoginActivity.intent(getContext());
                }
                break;
            case R.id.back_home_btn:
                getActivity().finish();
                break;
            case R.id.train:
                WebViewActivity.build(getActivity(), "http://mobile.12306.cn/weixin/wxcore/init", "火车票");
                break;
            case R.id.bus_ticket:
                startActivity(new Intent(getActivity(), TicketActivity.class));
                break;
            case R.id.airplane:
                // The page title is the plane-info string followed by a date from DateUtil in
                // parentheses.
                WebViewActivity.build(getActivity(), "http://m.ctrip.com/html5/flight/swift/index?allianceid=ALLIANCE_ID&sid=SID&ouid=000401app-jpyd&utm_medium=&utm_campaign=&utm_source=&isctrip=", getString(R.string.everyday_plane_info) + "(" + DateUtil.myAirplaneTitleDate() + ")");
                break;
            case R.id.travel:
                if (isLogin()) {
                    // The logged-in user's id is added to the page's query string.
                    WebViewActivity.build(getActivity(), "https://tour.example/wx/service/tour.do?passengerId=" + getUserId(), "旅游");
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lose:
                WebViewActivity.build(getActivity(), "http://service.example:8080/yiXing/allLostPage.html", "失物招领");
                break;
            case R.id.see_all_travel:
                WebViewActivity.build(getActivity(), "http://service.example:8080/yiXing/allInfoPage.html", "出行信息", true);
                break;
            case R.id.see_all_lost:
                WebViewActivity.build(getActivity(), "http://service.example:8080/yiXing/allLostPage.html", "失物招领");
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onWeather(LocalWeatherLive weatherlive) {
        // Builds one line of date, weekday, city, temperature and conditions, each followed by a
        // space; for example 9 March at 18 degrees gives "3月9日 <weekday> <city> 18° <conditions>
        // ".
        hideLoading();
        StringBuilder sb = new StringBuilder();
        sb.append(DateTimeUtil.formatDatetime(System.currentTimeMillis(), "M月d日")).append(" ");
        sb.append(DateTimeUtil.getWeek()).append(" ");
        sb.append(weatherlive.getCity()).append(" ");
        sb.append(weatherlive.getTemperature()).append("° ");
        sb.append(weatherlive.getWeather()).append(" ");

        weatherTx.setText(sb.toString());
    }

    @Override
    public void onBanner(List<Banner> banners) {
        // An empty or null list, or a view that is already unbound, leaves the current banners in
        // place.
        if (banners != null && banners.size() > 0 && bannerView != null) {
            bannerView.setBanners(banners);
            // Cached under key 5 in the shared in-memory banner map.
            DataMemeryInstance.getInstance().banners.put(5, banners);
        }
    }

    @Override
    public void onGetInfo(JsonServiceInfoResult result) {
        hideLoading();
        // Each list is replaced only when it has entries, so an empty list keeps what is already
        // shown; all three lists are dereferenced without a null check.
        if(result.announcementList.size() > 0) {
            noticeView.setData(result.announcementList);
        }
        if (result.infoList.size() > 0){
            travelLayout.setData(result.infoList);
        }
        if (result.lostList.size() > 0){
            lostView.setDatas(result.lostList);
        }
    }
}
