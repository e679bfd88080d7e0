/*
 * A header for a ticket that shows the route, departure date, ticket number and the two stations.
 * init inflates the layout and then binds the TextViews. Each setter writes to one view, and
 * setFromToCity and setTicketDate format their text through string resources.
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

public class TicketInfoView extends LinearLayout {
    @BindView(R.id.from_to_city)
    TextView fromToCity;
    @BindView(R.id.ticket_date)
    TextView ticketDate;
    @BindView(R.id.ticket_number)
    TextView ticketNumber;
    @BindView(R.id.from_station)
    TextView fromStation;
    @BindView(R.id.to_station)
    TextView toStation;

    public TicketInfoView(Context context) {
        super(context);
        init();
    }

    public TicketInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TicketInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        inflate(getContext(), R.layout.view_ticket_info_view, this);
        ButterKnife.bind(this);
    }

    public void setFromToCity(String from, String to) {
        // The route_from_to string resource receives from and to as its two format arguments.
        fromToCity.setText(getContext().getString(R.string.route_from_to, from, to));
    }

    /**
     * This expects "yyyy-MM-dd HH:mm" form: date and time separated by a space, and the date split
     * by dashes. Month, day and time go to month_day_time, and the year is dropped. Input with no
     * space or fewer than three dash parts throws ArrayIndexOutOfBoundsException.
     */
    public void setTicketDate(String date) {
        String[] da = date.split(" ");
        String[] datearr = da[0].split("-");
        ticketDate.setText(getContext().getString(R.string.month_day_time, datearr[1], datearr[2], da[1]));
    }

    public void setTicketNumber(String number) {
        ticketNumber.setText(number);
    }

    public void setFromStation(String fromStationText) {
        fromStation.setText(fromStationText);
    }

    public void setToStation(String toStationText) {
        toStation.setText(toStationText);
    }


}
