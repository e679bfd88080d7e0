/*
 * Card for one booked ticket, showing the pickup person, a masked phone number, the order number
 * and one line per passenger. It inflates its layout into itself and binds the four text views
 * with ButterKnife, so the setters work right after construction.
 */
package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.Passengers;
import com.beltezo.android.zjcx.util.UIUtil;

import java.util.List;

/**
 * 已预约车票项
 */

public class BookingView extends LinearLayout {

    @BindView(R.id.pick_up_people)
    TextView pickUpPeople;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.passenger_info)
    TextView passengerInfo;

    public BookingView(Context context) {
        super(context);
        init();
    }

    public BookingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        inflate(getContext(), R.layout.view_booking_view_layout, this);
        ButterKnife.bind(this);
    }

    public void setPickUpPeople(String name) {
        pickUpPeople.setText(name);
    }

    public void setPhone(String phoneNum) {
        // The number goes through UIUtil.getSecurityMobile before display, so this setter does not
        // show the raw value.
        phone.setText(UIUtil.getSecurityMobile(phoneNum));
    }

    public void setOrderNumber(String number) {
        orderNumber.setText(number);
    }

    public void setPassengerInfo(List<Passengers> passengersList) {

        // A null or empty list leaves the previous passenger text in place.
        if (passengersList != null && passengersList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Passengers passengers : passengersList) {
                // Each passenger becomes the name, a full-width comma and the masked id code, then
                // a newline, so the text ends with a line break.
                sb.append(passengers.getName()).append("，").append(UIUtil.getSecurityIdentity(passengers.getIdCode()))
                        .append("\n");
            }

            passengerInfo.setText(sb.toString());
        }

    }
}
