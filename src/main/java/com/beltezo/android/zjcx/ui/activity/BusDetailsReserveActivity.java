/*
 * Collects a charter-bus booking form (route type, departure and return times, passenger count,
 * phone, places, toll, meal and invoice options, message), checks it and hands a signed
 * PostCharterBusModel to the presenter. The bus id comes in as an intent extra written by
 * intent(). The route type is picked from a sliding PickerUI, and times come from a DateTimePicker
 * that writes into whichever date view was tapped last. The presenter reports back through
 * bookingSuccess or bookingError, which end the loading state; success opens a dialog that can
 * reset the form or close the screen.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.post.PostCharterBusModel;
import com.beltezo.android.zjcx.presenter.CharterBusBookingPresenter;
import com.beltezo.android.zjcx.ui.dialog.CharterSuccessDialog;
import com.beltezo.android.zjcx.ui.iview.ICharterBusBookingView;
import com.beltezo.android.zjcx.util.DateTimeUtil;
import com.beltezo.android.zjcx.util.IntentBuilder;
import com.beltezo.android.zjcx.vo.NavigationSearchParam;

import java.util.Arrays;
import java.util.List;

/**
 * 包车预订
 */
public class BusDetailsReserveActivity extends BaseActivity<CharterBusBookingPresenter> implements ICharterBusBookingView, View.OnFocusChangeListener {
    private static final int REQ_FROM = 1010;
    private static final int REQ_TO = 1020;

    @BindView(R.id.car_rental_type)
    TextView carRentalType;
    @BindView(R.id.go_date)
    TextView goDate;
    @BindView(R.id.return_date)
    TextView returnDate;
    @BindView(R.id.people_count)
    EditText peopleCount;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.from_place)
    EditText fromPlace;
    @BindView(R.id.to_place)
    EditText toPlace;
    @BindView(R.id.bridge)
    CheckBox bridgeCb;
    @BindView(R.id.meal)
    CheckBox mealCb;
    @BindView(R.id.invoice)
    CheckBox invoiceCb;
    @BindView(R.id.picker_ui_view)
    PickerUI pickerUiView;
    @BindView(R.id.time_line)
    View timeLine;
    @BindView(R.id.message)
    EditText message;

    /**
     * Route type labels from R.array.route_type; the index picked here becomes the takeType sent
     * with the booking.
     */
    private List<String> options;

    NavigationSearchParam param;
    /**
     * Bus id read from the "bus_id" extra; it stays null if the activity was started without an
     * intent.
     */
    private String busId;
    /**
     * Index of the last route type picked, so the picker reopens on it; it starts at 0, the first
     * option.
     */
    private int currentPosition = 0;

    /**
     * Date view that the next picked date-time is written into; onViewClicked sets it right before
     * showDateDialog.
     */
    private TextView clickView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_details_reserve);

        // initParam runs before initViews, so busId is set before any booking can be sent.
        initParam();
        initToolbar(R.string.rental_bus_order_title, true);
        initViews();
    }

    /**
     * Reads the same "bus_id" key that intent() puts in.
     */
    void initParam() {
        Intent intent = getIntent();
        if (intent != null) {
            busId = intent.getStringExtra("bus_id");
        }

    }

    void initViews() {
        // These five fields route focus to onFocusChange, which hides the route picker when a text
        // field gets focus.
        fromPlace.setOnFocusChangeListener(this);
        toPlace.setOnFocusChangeListener(this);
        peopleCount.setOnFocusChangeListener(this);
        mobile.setOnFocusChangeListener(this);
        message.setOnFocusChangeListener(this);
        options = Arrays.asList(this.getResources().getStringArray(R.array.route_type));
        pickerUiView.setColorTextCenter(R.color.font_black);
        pickerUiView.setColorTextNoCenter(R.color.font_gray);
        pickerUiView.setBackgroundColorPanel(R.color.white);
        pickerUiView.setLinesColor(R.color.gray);
        pickerUiView.setItemsClickables(false);
        pickerUiView.setAutoDismiss(true);
        pickerUiView.setUseBlur(false);
        // Any touch on the picker hides it; returning false lets the touch still reach the picker
        // itself.
        pickerUiView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (pickerUiView.isShown()) {
                    pickerUiView.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // A view keeps only one focus listener, so this one replaces the activity listener set on
        // this field above.
        peopleCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The "人" unit suffix is added when the field loses focus and stripped when it
                // gains focus, e.g. "5" becomes "5人" and back to "5"; an empty field is left
                // alone.
                if (!TextUtils.isEmpty(peopleCount.getText().toString())) {
                    if (hasFocus) {
                        peopleCount.setText(peopleCount.getText().toString().replace("人", ""));
                    } else {
                        peopleCount.setText(peopleCount.getText().toString() + "人");
                    }
                }
            }
        });
    }

    /**
     * Takes a View visibility constant such as View.GONE or View.VISIBLE.
     */
    void showBackDate(int visiable) {
        returnDate.setVisibility(visiable);
    }

    @Override
    public CharterBusBookingPresenter initPresenter() {
        return new CharterBusBookingPresenter();
    }

    @Override
    public void bookingSuccess() {
        hideLoading();
        showSuccessDialog();
    }

    @Override
    public void bookingError(String error) {
        hideLoading();
        showToast(error);
    }

    void showSuccessDialog() {
        // The reset listener clears only the text fields and date texts; the checkboxes and the
        // chosen route type keep their values.
        CharterSuccessDialog dialog = new CharterSuccessDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置form
                fromPlace.setText("");
                toPlace.setText("");
                goDate.setText("");
                returnDate.setText("");
                mobile.setText("");
                peopleCount.setText("");
                message.setText("");
            }
        });
        dialog.show();
        // The OK button closes this activity instead of resetting it.
        dialog.setOkBtnListener(new CharterSuccessDialog.OnOkBtnListener() {
            @Override
            public void onClickOKBtnListener() {
                // finish current activity
                finish();
            }
        });
    }

    @OnClick({R.id.car_rental_type, R.id.go_date, R.id.return_date, R.id.bus_submit, R.id.go_date_layout, R.id.return_date_layout
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_rental_type:
                showTypeDialog();
                break;
            case R.id.go_date:
                // clickView must be set before the picker opens, because the pick listener writes
                // into whatever view it holds at that moment.
                clickView = goDate;
                showDateDialog();
                break;
            case R.id.return_date:
                clickView = returnDate;
                showDateDialog();
                break;
            case R.id.bus_submit:
                booking();
                break;
        }
    }

    /**
     * The picker is made visible before its items are set, and slide() runs last so the previous
     * choice is centred.
     */
    void showTypeDialog() {
        pickerUiView.setVisibility(View.VISIBLE);
        pickerUiView.setItems(this, options);
        pickerUiView.setOnChooseListener(new PickerUI.PickerUIChooseListener() {
            @Override
            public void onChoose(String chooseOption, int i) {
                currentPosition = i;
                carRentalType.setText(chooseOption);
                // The tag stores the chosen index; booking() reads it back as takeType.
                carRentalType.setTag(i);
                // Index 0 hides the return date and its divider line; every other index shows
                // them.
                switch (i) {
                    case 0:
                        // 隐藏返回时间
                        showBackDate(View.GONE);
                        timeLine.setVisibility(View.GONE);
                        break;
                    default:
                        showBackDate(View.VISIBLE);
                        timeLine.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        pickerUiView.slide(currentPosition);
    }

    /**
     * The allowed range runs from today, as returned by DateTimeUtil.getDate() (year, month, day),
     * to 31 December of the following year, over the whole day from 00:00 to 23:59.
     */
    void showDateDialog() {
        //时间选择器
        DateTimePicker picker = new DateTimePicker(this, 3);
        int[] date = DateTimeUtil.getDate();
        picker.setDateRangeStart(date[0], date[1], date[2]);
        picker.setDateRangeEnd(date[0] + 1, 12, 31);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Seconds are always written as "00", so the text has the form year-month-day
                // hour:minute:00.
                clickView.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + "00");
            }
        });
        picker.show();
    }


    /**
     * Both place texts are trimmed before sending, but validData checks the untrimmed fields.
     */
    void booking() {
        String startKey = fromPlace.getText().toString().trim();
        String endKey = toPlace.getText().toString().trim();

        if (validData()) {
            showLoading(getString(R.string.booking), true);
            PostCharterBusModel charterBusModel = new PostCharterBusModel();

            charterBusModel.datas.busId = busId;
            // Each checkbox is sent as "1" when checked and "0" when not.
            charterBusModel.datas.bridgeToll = bridgeCb.isChecked() ? "1" : "0";
            charterBusModel.datas.driverToll = mealCb.isChecked() ? "1" : "0";
            charterBusModel.datas.invoice = invoiceCb.isChecked() ? "1" : "0";

            charterBusModel.datas.startDate = goDate.getText().toString();
            charterBusModel.datas.startKey = startKey;
            // Empty when no return date was picked, for example when route type 0 hid that row.
            charterBusModel.datas.endDate = returnDate.getText().toString();
            charterBusModel.datas.endKey = endKey;
            charterBusModel.datas.passengerId = getUserId_2();

            charterBusModel.datas.leaveMessage = message.getText().toString();
            // The "人" suffix added on blur is stripped, so only the number is sent.
            charterBusModel.datas.rideCount = peopleCount.getText().toString().replace("人", "");
            charterBusModel.datas.tel = mobile.getText().toString();
            charterBusModel.datas.takeType = carRentalType.getTag().toString();
            // sign() is called only after every datas field has been set.
            charterBusModel.sign();

            presenter.booking(charterBusModel);
        }
    }

    /**
     * Checks the fields in order and shows a toast only for the first empty one; return date and
     * message are not required.
     */
    boolean validData() {
        boolean result = false;
        if (TextUtils.isEmpty(fromPlace.getText())) {
            showToast(R.string.edit_start_end_place);
        } else if (TextUtils.isEmpty(toPlace.getText())) {
            showToast(R.string.edit_stop_place);
        } else if (TextUtils.isEmpty(goDate.getText().toString())) {
            showToast(getString(R.string.edit_to_date));
        } else if (TextUtils.isEmpty(peopleCount.getText().toString())) {
            showToast(getString(R.string.edit_passenger_number));
        } else if (TextUtils.isEmpty(mobile.getText().toString())) {
            showToast(getString(R.string.edit_passenger_phone_number));
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Starts this screen with the "bus_id" extra that initParam reads.
     */
    public static void intent(Activity activity, String busId) {
        IntentBuilder.newBuilder(activity, BusDetailsReserveActivity.class)

                .extra("bus_id", busId)
                .start();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus matters: any listed field that receives focus hides the picker, and
        // losing focus does nothing.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.from_place:
                    pickerUiView.setVisibility(View.GONE);
                    break;
                case R.id.to_place:
                    pickerUiView.setVisibility(View.GONE);
                    break;
                case R.id.people_count:
                    pickerUiView.setVisibility(View.GONE);
                    break;
                case R.id.mobile:
                    pickerUiView.setVisibility(View.GONE);
                    break;
                case R.id.message:
                    pickerUiView.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
