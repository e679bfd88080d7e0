/*
 * Shows the details of one charter bus, identified by an int id passed in the starting intent,
 * together with a short description string. onCreate reads the id; a missing or non-positive id
 * shows an error toast and closes the screen. Otherwise it shows a loading indicator and asks
 * BusDetailPresenter for the details, which arrive through onBusDetail or onBusDetailError. A
 * successful result fills the company fields, banner and images and enables the booking button; an
 * error disables it. The booking button opens BusDetailsReserveActivity with the id, and the
 * customer button offers to call the displayed company phone number.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.widgets.dialog.CommonDialog;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.Banner;
import com.beltezo.android.zjcx.model.receive.JsonCharterBusDetailResult;
import com.beltezo.android.zjcx.presenter.BusDetailPresenter;
import com.beltezo.android.zjcx.ui.iview.IBusDetailView;
import com.beltezo.android.zjcx.ui.view.BannerView;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.beltezo.android.zjcx.util.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class BusDetailsActivity extends BaseActivity<BusDetailPresenter> implements IBusDetailView {


    /**
     * Intent extra keys written by intent() and read by getDetail.
     */
    private static final String PARAM = "bus_id";
    private static final String DESC = "desc";
    /**
     * The id that getDetail reads from the intent; the booking click passes it on as a string.
     */
    int busId;
    @BindView(R.id.banner_view)
    BannerView bannerView;
    @BindView(R.id.bus_desc)
    AppCompatTextView busDesc;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_address)
    TextView companyAddress;
    @BindView(R.id.company_tel)
    TextView companyTel;
    @BindView(R.id.bus_introduce)
    TextView busIntroduce;
    @BindView(R.id.bus_img_layout)
    LinearLayout busImgLayout;
    @BindView(R.id.bus_description)
    TextView busDescription;
    @BindView(R.id.booking_submit)
    Button submit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_detail);

        initToolbar(getString(R.string.bus_details), true);
        getDetail();
    }

    void getDetail() {
        Intent intent = getIntent();
        if (intent != null) {
            busId = intent.getIntExtra(PARAM, 0);
            // getIntExtra returns the default 0 when the extra is absent, so a missing id fails
            // this check too.
            if (busId > 0) {
                showLoading(getString(R.string.get_bus_details), true);
                presenter.getBusDetail(busId);
                // The short description comes from the intent and is shown at once, before the
                // presenter replies.
                busDesc.setText(intent.getStringExtra(DESC));
            } else {
                showToast(getString(R.string.toast_data_error));
                finish();
            }
        } else {
            showToast(getString(R.string.toast_data_error));
            finish();
        }
    }

    @Override
    public BusDetailPresenter initPresenter() {
        return new BusDetailPresenter();
    }

    @Override
    public void onBusDetail(JsonCharterBusDetailResult result) {
        hideLoading();
        wrapViews(result);
        // Booking is enabled only once the details have loaded.
        submit.setEnabled(true);
    }

    void wrapViews(JsonCharterBusDetailResult result) {
        companyName.setText(result.companyName);
        companyAddress.setText(result.companyAddress);
        companyTel.setText(result.companyTel);
        busDescription.setText(result.detailDesc);
        showBanner(result.bannerImg);
        showImage(result.detailImgs);
    }

    /**
     * A null or empty list returns early and leaves the banner view unchanged, without clearing
     * it.
     */
    void showBanner(List<String> banners) {
        if (banners == null || banners.size() == 0) {
            return;
        }
        List<Banner> list = new ArrayList<>();
        for (String url : banners) {
            Banner banner = new Banner();
            banner.setImgUrl(url);
            list.add(banner);
        }
        bannerView.setBanners(list);
    }

    void showImage(List<String> image) {
        // Filling busImgLayout with the detail images is left to the presenter.
        presenter.showBusImage(image, busImgLayout);
    }

    @Override
    public void onBusDetailError(String error) {
        hideLoading();
        showToast(error);
        submit.setEnabled(false);
    }

    /**
     * Starts this screen with the extras that getDetail expects; a busId of 0 or less makes the
     * new screen close itself.
     */
    public static void intent(Context context, int busId, String desc) {
        IntentBuilder.newBuilder(context, BusDetailsActivity.class).extra(PARAM, busId).extra(DESC, desc).start();
    }

    @OnClick(R.id.booking_submit)
    public void onViewClicked() {
        BusDetailsReserveActivity.intent(this, busId + "");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.customer)
    public void onCustomerClicked() {
        // The number is read back from the on-screen text that wrapViews set, so nothing happens
        // while that text is empty.
        final String tel = companyTel.getText().toString();
        if (!TextUtils.isEmpty(tel)) {
            CommonDialog commonDialog = new CommonDialog(this, getString(R.string.make_sure_call_customer_service));
            commonDialog.setOnButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick(Object item) {
                    AndroidUtil.call(BusDetailsActivity.this, tel);
                }

                @Override
                public void onNagativeButtonClick() {

                }
            });
            commonDialog.show();
        }
    }
}
