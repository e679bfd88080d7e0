/*
 * A card that shows a ticket's pickup code, password, seat numbers and check gate. init inflates
 * the layout and then binds the four TextViews. Each setter writes straight into one of those
 * views. The inflate must come first, because binding looks up the inflated children.
 */
package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.Passengers;

import java.util.List;

public class TakeTicketView extends LinearLayout {


    @BindView(R.id.ticket_code)
    TextView ticketCode;
    @BindView(R.id.ticket_password)
    TextView ticketPassword;
    @BindView(R.id.seat_num)
    TextView seatNum;
    @BindView(R.id.check_gate)
    TextView checkGate;

    public TakeTicketView(Context context) {
        super(context);
        init(null, 0);
    }

    public TakeTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TakeTicketView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        // The layout's children are added to this view, which makes them findable by
        // ButterKnife.bind on the next line.
        inflate(getContext(), R.layout.view_take_ticket_layout, this);
        ButterKnife.bind(this);
    }

    public void setTicketCode(String ticketCodeText) {
        ticketCode.setText(ticketCodeText);
    }

    /**
     * Joins every passenger's seat number with commas. Null or empty input clears the field.
     */
    public void setSeatNum(List<Passengers> passengers) {
        if (passengers != null && passengers.size() != 0) {
            StringBuilder str = new StringBuilder();
            for (Passengers p : passengers) {
                str.append(p.getSeatNo()).append(",");
            }
            // This drops the trailing comma. For seats 3 and 4 the builder holds "3,4," and the
            // result is "3,4".
            String seatNo = str.toString().substring(0, str.length() - 1);
            seatNum.setText(seatNo);
        } else {
            seatNum.setText("");
        }
    }

    public void setTicketPassword(String pw) {
        ticketPassword.setText(pw);
    }

    public void setCheckGate(String checkGateText) {
        checkGate.setText(checkGateText);
    }

}
