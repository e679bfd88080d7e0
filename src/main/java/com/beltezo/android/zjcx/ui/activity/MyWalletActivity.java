/*
 * Shows the wallet balance, the amount being withdrawn and a timeline of recent transactions, and
 * routes to withdrawal, QR pay and detail screens. Each onResume sends two presenter requests. The
 * wallet data lands in onSuccess, which fills the texts, the detail rows and the low-balance
 * prompts. The withdrawable amount, order number and payment type land in getMoneySum, and
 * goDrawCash relies on them. A shared-preference flag from BusSharePre makes the low-balance toast
 * appear once, and onDestroy resets it.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.model.receive.JsonMyDrawCashResult;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletResult;
import com.beltezo.android.zjcx.presenter.MyWalletPresenter;
import com.beltezo.android.zjcx.ui.dialog.MyWalletErrorDialog;
import com.beltezo.android.zjcx.ui.iview.IMyWalletView;
import com.beltezo.android.zjcx.util.CommonUtils;
import com.beltezo.android.zjcx.util.IntentBuilder;

/**
 * description：我的余额
 */
public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements IMyWalletView{
    @BindView(R.id.myMoney) TextView myMoney;
    @BindView(R.id.withdrawing_text) TextView withdrawingText;
    @BindView(R.id.showDealLayout) LinearLayout showDealLayout;

    /**
     * paidType, orderNumber and amount are set only by getMoneySum and stay 0, null and 0 until
     * that response arrives.
     */
    private long paidType;
    private String orderNumber;
    private float amount,walletAmount;

    MyWalletErrorDialog msgAlertDialog,drawCashErroDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initToolbar(getString(R.string.my_wallet),true);
        showRightButton(getString(R.string.detail_btn), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myMoneyHisIntent = new Intent(MyWalletActivity.this,WalletDetailActivity.class);
                startActivity(myMoneyHisIntent);
            }
        });
        initData();
    }
    private void getAll() {
        presenter.getMyWalletData();
        presenter.getMoneySum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAll();
        // showDetal appends rows with addView, so the old rows are cleared on each resume to stop
        // the reload from duplicating them.
        if(showDealLayout != null) showDealLayout.removeAllViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.cancel();
        // Clearing the flag lets the low-balance toast appear again the next time this screen is
        // opened.
        BusSharePre.setShownCharge(false);
        super.onDestroy();
    }


    private void initData(){
    }
    @Override
    public MyWalletPresenter initPresenter() {
        return new MyWalletPresenter();
    }
    @OnClick({R.id.myMoneyCharge,R.id.refund,R.id.qr_pay})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.qr_pay:
                IntentBuilder.newBuilder(this, QRPayActivity.class).start();
                break;
            case R.id.myMoneyCharge:
                Intent rechargeIntent = new Intent(this, ChargeWebviewActivity.class);
                PBToast.showShortToast(Session.mContext, "该功能暂未开开放");
                break;
            case R.id.refund:
                goDrawCash();
                break;
        }
    }
    private void goDrawCash(){
        // Any missing withdrawal datum, which is a zero amount, a zero payment type, or a null or
        // empty order number, shows the error dialog instead of opening the withdrawal screen.
        // This includes the case where getMoneySum has not returned yet.
        if(amount == 0 || paidType == 0 || TextUtils.isEmpty(orderNumber)){
            showDrawCashErroDialog();
        }else{
            Intent drawCashIntent = new Intent(this, WithDrawCashActivity.class);
            // These extra keys are what WithDrawCashActivity must read, so renaming one here
            // breaks the hand-off.
            drawCashIntent.putExtra("amount",amount);
            drawCashIntent.putExtra("ordernumber",orderNumber);
            drawCashIntent.putExtra("paidtype",paidType);
            drawCashIntent.putExtra("walletAmount",walletAmount);
            startActivity(drawCashIntent);
        }
    }

    private void showDrawCashErroDialog(){
        // The dialog is built once and reused on later taps; its button only dismisses it.
        if(drawCashErroDialog == null){
            String monryNotEnough = getString(R.string.draw_no_cash_tips);
            drawCashErroDialog = new MyWalletErrorDialog(this,R.drawable.ic_dialog_recharge,getString(R.string.draw_cute_tips),monryNotEnough,getString(R.string.i_know));

            drawCashErroDialog.setListener(new MyWalletErrorDialog.OnSubmitBtnListener() {
                @Override
                public void onSubmit() {
                    drawCashErroDialog.dismiss();
                }
            });
            drawCashErroDialog.show();
        }else {
            drawCashErroDialog.show();
        }

    }
    @Override
    public void onSuccess(JsonPassengerMyWalletResult result) {
        hideLoading();
        myMoney.setText(CommonUtils.moneyFormat(result.walletAmount));
        withdrawingText.setText(getString(R.string.withdrawaling) + CommonUtils.moneyFormat(result.transferingAmount) + getString(R.string.yuan));
        walletAmount = result.walletAmount;
        // The toast branch and the dialog branch exclude each other. For example, with the flag
        // unset and a balance of 0.5, only the toast shows and the flag is set. On a later resume
        // with a limit of 1.0, the dialog path runs instead.
        if(!BusSharePre.getShownCharge() && result.walletAmount < 0.9f) {
            showToast(getString(R.string.money_less_tips));
            PBToast.showShortToast(Session.mContext, "该功能暂未开开放");
            BusSharePre.setShownCharge(true);
        }else {
            if(result.walletAmount <= result.limitAmount) {
                dialogMonryNotEnough();
            }
        }

        // With an empty detail list the method is never called, so the layout keeps whatever
        // visibility it had.
        if(result.walletDetails.size() > 0){
            showDetal(result);
        }
    }
    private void showDetal(JsonPassengerMyWalletResult result){
        if(result.walletDetails.size() == 0){
            showDealLayout.setVisibility(View.GONE);
        }else{
            showDealLayout.setVisibility(View.VISIBLE);
            for(int i = 0; i < result.walletDetails.size(); i++){
                View view = View.inflate(this, R.layout.item_my_wallet_dails, null);
                ImageView imgPoint = (ImageView) view.findViewById(R.id.point_img);
                View line = view.findViewById(R.id.line);
                TextView dealTime = (TextView) view.findViewById(R.id.deal_time);
                TextView dealType = (TextView) view.findViewById(R.id.deal_type);
                TextView dealSum = (TextView) view.findViewById(R.id.deal_sum);
                // Rows form a timeline: the last row, or the only one, gets the end dot and hides
                // its connector line, and every earlier row gets the other dot and shows the line.
                if(result.walletDetails.size() == 1){
                    imgPoint.setImageResource(R.drawable.ic_points);
                    line.setVisibility(View.GONE);
                    dealTime.setText(result.walletDetails.get(i).createDate);
                    dealType.setText(result.walletDetails.get(i).name);
                    dealSum.setText(getMoney(result.walletDetails.get(i).addAmount,result.walletDetails.get(i).tag));
                    setMoneyColor(dealSum,result.walletDetails.get(i).tag);
                }else{
                    if(i == (result.walletDetails.size() -1)){
                        imgPoint.setImageResource(R.drawable.ic_points);
                        line.setVisibility(View.GONE);
                        dealTime.setText(result.walletDetails.get(i).createDate);
                        dealType.setText(result.walletDetails.get(i).name);
                        dealSum.setText(getMoney(result.walletDetails.get(i).addAmount,result.walletDetails.get(i).tag));
                        setMoneyColor(dealSum,result.walletDetails.get(i).tag);
                    }else{
                        imgPoint.setImageResource(R.drawable.p1);
                        line.setVisibility(View.VISIBLE);
                        dealTime.setText(result.walletDetails.get(i).createDate);
                        dealType.setText(result.walletDetails.get(i).name);
                        dealSum.setText(getMoney(result.walletDetails.get(i).addAmount,result.walletDetails.get(i).tag));
                        setMoneyColor(dealSum,result.walletDetails.get(i).tag);
                    }
                }
                showDealLayout.addView(view);
            }
        }
    }

    /**
     * Maps tag 0, 1 and 2 to their own labels; any other tag falls through to the refund label.
     */
    private String getType(int tag){
        return tag == 0?
                getString(R.string.recharge_btn):
                (tag == 1?
                        getString(R.string.use):
                        (tag == 2?
                                getString(R.string.return_ticket_go_back):
                                getString(R.string.refund)
                        )
                );
    }
    private String getMoney(float money,int tag){
        String p = CommonUtils.moneyFormat(money);
        // Tags 0 and 2 count as money coming in and get a plus sign; every other tag gets the
        // formatted amount with no prefix. For example, getMoney(12.5f, 0) returns "+" followed by
        // the formatted 12.5.
        return (tag == 0 || tag == 2)?  "+" + p : "" +p;
    }
    private void setMoneyColor(TextView v,int tag){
        // Uses the same tag split as getMoney, so the sign and the colour always agree.
        if(tag == 0 || tag == 2){
            v.setTextColor(getResources().getColor(R.color.used_text_color));
        }else{
            v.setTextColor(getResources().getColor(R.color.recharge_text_color));
        }
    }


    private void dialogMonryNotEnough(){
        // The dialog is created and shown only on the first call; while this activity lives, later
        // low-balance results do not show it again.
        if(msgAlertDialog == null){
            String monryNotEnough = getString(R.string.dialog_recharge);
            msgAlertDialog = new MyWalletErrorDialog(this,R.drawable.ic_dialog_recharge,getString(R.string.money_less),monryNotEnough,getString(R.string.go_recharge));
            msgAlertDialog.setListener(new MyWalletErrorDialog.OnSubmitBtnListener() {
                @Override
                public void onSubmit() {
                    Intent intent = new Intent(MyWalletActivity.this,ChargeWebviewActivity.class);
                    PBToast.showShortToast(Session.mContext, "该功能暂未开开放");
                }
            });
            msgAlertDialog.show();
        }
    }

    @Override
    public void getMoneySum(JsonMyDrawCashResult result) {
        // Stores the withdrawal data that goDrawCash checks and forwards.
        this.amount = result.amount;
        this.orderNumber = result.orderNumber;
        this.paidType = result.paidType;
        hideLoading();
    }

    @Override
    public void getMoneySumErro(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void onError(String error) {
        // Unlike the other callbacks, this one does not call hideLoading.
        showToast(error);
    }
}
