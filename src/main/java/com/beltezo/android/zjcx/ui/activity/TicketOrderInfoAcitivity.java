/*
 * Shows one bus ticket order and drives its follow-up actions. onCreate reads the order number and
 * a status code from the Intent and asks the presenter for the order detail; onOrderDetailResult
 * then fills the status, price, route and passenger views. The status code picks which
 * TicketActionView buttons appear, and each button starts a presenter call whose answer comes back
 * through the ITicketOrderInfoView callbacks. Cancelling and refunding both ask for confirmation
 * in a CommonDialog first. Paying again, rebuying and a successful refund open another screen and
 * finish this one, reusing the detail kept in jsonTicketDetailResult.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.beltezo.android.widgets.dialog.CommonDialog;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.CommonPassenger;
import com.beltezo.android.zjcx.model.Passengers;
import com.beltezo.android.zjcx.model.receive.JsonGetDateResult;
import com.beltezo.android.zjcx.model.receive.JsonRefundCheckResult;
import com.beltezo.android.zjcx.model.receive.JsonRefundResult;
import com.beltezo.android.zjcx.model.receive.JsonTicketDetailModel;
import com.beltezo.android.zjcx.model.receive.JsonTicketDetailResult;
import com.beltezo.android.zjcx.presenter.TicketOrderInfoPresenter;
import com.beltezo.android.zjcx.ui.iview.ITicketOrderInfoView;
import com.beltezo.android.zjcx.ui.view.BookingView;
import com.beltezo.android.zjcx.ui.view.TakeTicketView;
import com.beltezo.android.zjcx.ui.view.TicketActionView;
import com.beltezo.android.zjcx.ui.view.TicketInfoView;
import com.beltezo.android.zjcx.util.ActivityFinish;
import com.beltezo.android.zjcx.util.DateUtil;
import com.beltezo.android.zjcx.util.IntentBuilder;
import com.beltezo.android.zjcx.util.UIUtil;
import com.beltezo.android.zjcx.vo.PayOrderInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 车票订单信息
 */

public class TicketOrderInfoAcitivity extends BaseActivity<TicketOrderInfoPresenter> implements ITicketOrderInfoView {

    /**
     * Bound views are package-private because TicketOrderInfoAcitivity_ViewBinding assigns them
     * directly from the layout; making them private would break that class.
     */
    @BindView(R.id.ticket_status) TextView ticketStatus;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.take_ticket_remind) TextView takeTicketRemind;
    @BindView(R.id.ticket_info_view) TicketInfoView ticketInfoView;
    @BindView(R.id.ticket_action_view) TicketActionView ticketActionView;
    @BindView(R.id.booking_ticket_view) BookingView bookingTicketView;
    /**
     * Not bound at creation: it lives inside the layout behind stubTakeTicket and is looked up
     * only after the stub is inflated for a paid order.
     */
    TakeTicketView takeTicketView;
    @BindView(R.id.viewstub_take_ticket) ViewStub stubTakeTicket;

    /**
     * Intent extra keys shared by startActivity, initParam and showView; the sending and reading
     * sides must use the same strings.
     */
    private static final String STATUS = "STATUS", ORDER_NO = "ORDER_NO";

    /**
     * Action types handed to TicketActionView.setType; they are a separate scale from the order
     * status codes that showStatus switches on.
     */
    public static final short CANCEL_ALREADY = 1; //订单已取消
    public static final short NOT_PAY = 0;    //订单未支付
    public static final short ORDER_DEAL = 2;  //交易已完成
    public static final short  ORDER_REFUNDING = 3; //申请退款中
    public static final short  ORDER_REFUND = 4; //已退款
    /**
     * Order status from the Intent extra, 0 (unpaid) when the extra is absent; showStatus switches
     * on it.
     */
    private int status;

    private String orderNo;

    /**
     * Dates returned by the presenter's get-date call and forwarded to the search screen on rebuy.
     */
    private List<String> dateList;

    /**
     * Latest order detail, set when the detail arrives and again on rebuy; reBuy and the refund
     * success screen read it.
     */
    private JsonTicketDetailResult jsonTicketDetailResult;

    Calendar currentCalendar;

    /**
     * Each successful refund result is appended here in onRefund.
     */
    List<JsonRefundResult> datas =new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before the toolbar and bound views are used, and
        // initParam must fill orderNo before getTicketDetail sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_ticket_info);
        initToolbar(R.string.ticket_message, true);
        initParam();
        initCalendarDate();
        getTicketDetail();
    }
    private void initCalendarDate() {
    }

    private void initParam() {
        Intent intent = getIntent();
        // Without an Intent there is no order number, so the screen fails at once. A missing
        // ORDER_NO extra still leaves orderNo null, and a missing STATUS gives 0.
        if (null == intent) {
            throw new IllegalArgumentException(getString(R.string.order_form_num_null_tip));
        }
        orderNo = intent.getStringExtra(ORDER_NO);
        status = intent.getIntExtra(STATUS, 0);
    }

    void getTicketDetail() {
        // The second argument is true; onOrderDetailResult or onTicketInfoError hide this
        // indicator again.
        showLoading(getString(R.string.get_ticket_info), true);
        presenter.showOrderDetail(orderNo);
    }

    @Override
    public TicketOrderInfoPresenter initPresenter() {
        return new TicketOrderInfoPresenter();
    }

    /**
     * Entry point for other screens that packs the order number and status code as extras; for
     * example, TicketPaySuccessActivity passes status 1 to show a paid order.
     */
    public static void startActivity(Activity act, String orderNumer, int status) {
        IntentBuilder.newBuilder(act, TicketOrderInfoAcitivity.class).extra(ORDER_NO, orderNumer).extra(STATUS, status).start();
    }

    @Override
    public void onOrderDetailResult(final JsonTicketDetailModel result) {
        hideLoading();
        // The server's order number replaces the one from the Intent, so later cancel and refund
        // calls send it.
        jsonTicketDetailResult = result.results;
        orderNo = result.results.orderNumber;
        showView(result.results);

    }

    @Override
    public void orderCancelSuccess() {
        hideLoading();
        showToast(getString(R.string.order_form_is_cancled));
        // Drops the entry keyed by SearchTicketResultActivity's simple name from ActivityFinish
        // before clean() runs, then closes this screen.
        ActivityFinish.getInstance().remove(SearchTicketResultActivity.class.getSimpleName());
        ActivityFinish.getInstance().clean();
        finish();
    }

    @Override
    public void orderCancelError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void onTicketInfoError(String  error) {
        hideLoading();
        showToast(error);
    }


    public void showView(final JsonTicketDetailResult result) {
        Intent intent = getIntent();
        if (null != intent) {
            // Status is read from the Intent rather than from the fetched detail, so the state
            // shown follows what the caller passed.
            status = intent.getIntExtra(STATUS, 0);
            showStatus(result);
            // The total is unit price times ride count. For example, 25 per ride with rideCount 2
            // gives 50 before getFriendlyMoney formats it.
            price.setText(getString(R.string.price, String.valueOf(UIUtil.getFriendlyMoney(result.price * result.rideCount))));
            wrapTicketInfoView(result);
        }
        // The listener is attached even when there is no Intent; each callback captures this
        // detail object.
        if (null != ticketActionView) {
            ticketActionView.setActionClickListener(new TicketActionView.OnActionClickListener() {
                @Override
                public void onGoonPayClick() {
                    goonPay(result);
                }

                @Override
                public void onRefundClick() {
                    refundOrder();
                }

                @Override
                public void onCancelOrderClick() {
                    cancelOrder();
                }

                @Override
                public void onRebuyClick() {
                    // Only requests the date list. The rebuy itself happens in onGetDate, which
                    // calls reBuy with the jsonTicketDetailResult stored here.
                    presenter.passengerBusGetDate();
                    jsonTicketDetailResult = result;

                }
            });
        }
    }
    /**
     * Copies the order into a PayOrderInfo for the payment screen, turning each Passengers entry
     * into a CommonPassenger with id code, name and id type; a null passengerList makes the loop
     * throw. The total uses the same price times rideCount as the displayed price.
     */
    void goonPay(JsonTicketDetailResult result) {
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setOrderNumber(result.orderNumber);
        payOrderInfo.setDate(result.rideDate);
        payOrderInfo.setEndStation(result.stopName);
        payOrderInfo.setStartStation(result.stationName);
        List<CommonPassenger> passengers = new ArrayList<>();
        for (Passengers p : result.passengerList) {
            CommonPassenger passenger = new CommonPassenger();
            passenger.idCode = p.idCode;
            passenger.name = p.name;
            passenger.idType = p.idType;
            passengers.add(passenger);
        }
        payOrderInfo.setPassengers(passengers);
        payOrderInfo.setTakeTicketMobile(result.contactPhone);
        payOrderInfo.setTotalPrice(result.price * result.rideCount);
        Log.e("rideCount", String.valueOf(result.rideCount));
        payOrderInfo.setTakeTicketPeopleName(result.contactName);
        IntentBuilder.newBuilder(TicketOrderInfoAcitivity.this, MethodOfPaymentActivity.class)
                .extra("PAY_INFO", payOrderInfo).start();
        // This screen closes so the payment screen takes its place.
        finish();
    }

    void reBuy(JsonTicketDetailResult result) {
        // Formats the current time to minute precision before DateUtil turns it into a Calendar,
        // so the string for 14:05:37 holds only 14:05.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        Intent intent = new Intent(getBaseContext(), SearchTicketResultActivity.class);
        currentCalendar = DateUtil.timeToCalendar(str);
        intent.putExtra("title", result.stationName + "-" + result.stopName);
        intent.putExtra("stopNo", result.stopNo);
        intent.putExtra("calendar", currentCalendar);
        // The cast lets the list go through putExtra as a Serializable; it throws
        // ClassCastException at runtime if dateList's actual List type is not Serializable.
        intent.putExtra("date", (Serializable) dateList);
        startActivity(intent);
        finish();
    }

    /**
     * Maps the Intent status to a title, a reminder text and an action type. Any status outside -2
     * to 2 leaves these views as laid out.
     */
    void showStatus(JsonTicketDetailResult result) {
        /*
         * -2：支付失败
         * -1：已废弃
         * 0：未支付
         * 1：已支付
         * 2：退票
         */
        switch (status) {
            case -2:
                ticketStatus.setText(R.string.ticket_pay_error);
                // A failed payment reuses the unpaid action type, so the same buttons appear as
                // for an unpaid order.
                ticketActionView.setType(NOT_PAY);
                takeTicketRemind.setText(R.string.ticket_pay_error_remind);
                wrapBookingView(result);
                break;
            case -1:
                ticketStatus.setText(R.string.ticket_cancel);
                bookingTicketView.setVisibility(View.GONE);
                ticketActionView.setType(CANCEL_ALREADY);
                takeTicketRemind.setText(R.string.ticket_cancel_remind);
                wrapBookingView(result);
                break;
            case 0:
                ticketStatus.setText(R.string.ticket_not_pay);
                takeTicketRemind.setText(R.string.ticket_not_pay_remind);
                ticketActionView.setType(3);
                wrapBookingView(result);
                break;
            case 1:
                // The stub must be inflated before wrapTakeTicketView looks up take_ticket_view.
                // ViewStub.inflate works only once, because it replaces the stub in the view
                // hierarchy.
                stubTakeTicket.inflate();
                ticketStatus.setText(R.string.ticket_payed);
                ticketActionView.setType(ORDER_DEAL);
                takeTicketRemind.setText(getString(R.string.take_ticket_remind, result.stationName));
                wrapBookingView(result);
                wrapTakeTicketView(result);
                break;
            case 2:
                ticketStatus.setText(R.string.ticket_refund);
                // Refunded orders get the same action type as cancelled ones.
                ticketActionView.setType(CANCEL_ALREADY);
                takeTicketRemind.setText(R.string.ticket_refund_remind);
                wrapBookingView(result);
                break;
            default:
                break;
        }
    }

    void wrapBookingView(JsonTicketDetailResult result) {
        bookingTicketView.setVisibility(View.VISIBLE);
        bookingTicketView.setPickUpPeople(result.contactName);
        bookingTicketView.setPhone(result.contactPhone);
        bookingTicketView.setOrderNumber(result.orderNumber);
        bookingTicketView.setPassengerInfo(result.passengerList);
    }

    void wrapTakeTicketView(JsonTicketDetailResult result) {
        // findViewById returns null until the stub has been inflated, so this must run only after
        // the inflate in showStatus.
        takeTicketView = (TakeTicketView) findViewById(R.id.take_ticket_view);
        takeTicketView.setVisibility(View.VISIBLE);
        takeTicketView.setCheckGate(result.checkWindowNo);
        takeTicketView.setTicketPassword(result.takePassword);
        takeTicketView.setTicketCode(result.takeNo);
        takeTicketView.setSeatNum(result.passengerList);
    }

    void wrapTicketInfoView(JsonTicketDetailResult result) {
        ticketInfoView.setVisibility(View.VISIBLE);
        ticketInfoView.setFromToCity(result.stationName, result.stopName);
        ticketInfoView.setToStation(result.stopName);
        ticketInfoView.setFromStation(result.stationName);
        ticketInfoView.setTicketNumber(result.schemNo);
        ticketInfoView.setTicketDate(result.rideDate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to cancel its pending work once the screen is destroyed.
        presenter.cancel();
    }

    public void cancelOrder() {
        final CommonDialog dialog = new CommonDialog(this, getString(R.string.sure_to_cancle_order_form), getString(R.string.sure), getString(R.string.cancel));
        dialog.setOnButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object data) {
                // The loading indicator is not cancelable (false) while the cancel request runs;
                // orderCancelSuccess or orderCancelError hides it.
                showLoading(getString(R.string.canceting_order_form), false);
                presenter.orderCancel(orderNo, getUserId_2());
            }


            @Override
            public void onNagativeButtonClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Refunding takes two steps: refundCheck runs first, then onRefundCheck shows the fee, and
     * only the confirm button calls presenter.refund.
     */
    public void refundOrder() {
        showLoading(getString(R.string.check_order_statues), false);
        presenter.refundCheck(orderNo);
    }

    @Override
    public void onRefundCheck(JsonRefundCheckResult result) {
        hideLoading();
        showConfirmRefundDialog(result);
    }

    void showConfirmRefundDialog(JsonRefundCheckResult result) {
        // The fee (poundage) is turned into a string and placed into the reminder text.
        final CommonDialog dialog = new CommonDialog(this, getString(R.string.refund_ticket_remind, result.poundage + ""), getString(R.string.sure), getString(R.string.cancel));
        dialog.setOnButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object data) {
                showLoading(getString(R.string.applying_ticket_return), false);
                presenter.refund(orderNo);
            }

            @Override
            public void onNagativeButtonClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onRefundCheckError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void onRefund(JsonRefundResult result) {

        datas.add(result);
        hideLoading();
        showRefundSuccess(result);
    }

    /**
     * Hands both the refund result and the stored order detail to RefundSuccessActivity, then
     * closes this screen.
     */
    void showRefundSuccess(JsonRefundResult result) {
        IntentBuilder.newBuilder(this, RefundSuccessActivity.class)
                .extra("data", result)
                .extra("ticket", jsonTicketDetailResult)
                .start();
        finish();
    }

    @Override
    public void onRefundError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void onGetDate(JsonGetDateResult result) {
        hideLoading();
        // dateList must be set before reBuy runs, because reBuy forwards it to the search screen.
        dateList = result.dateList;
        reBuy(jsonTicketDetailResult);
    }

    @Override
    public void onGetDateError(String error) {
        showToast(error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home and back both call ActivityFinish.clean() before finishing. onBackPressed skips
            // the default handling and finishes directly.
            ActivityFinish.getInstance().clean();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        ActivityFinish.getInstance().clean();
        finish();
    }
}
