/*
 * A passenger screen that lets the user pick a party size from a wheel picker and a start time
 * from a date-time dialog, and writes each choice into a TextView. onCreateView inflates the
 * layout, binds the views with ButterKnife and then configures the picker, so the picker is ready
 * before any click arrives. onDestroyView releases those bindings. A tap on the people-count field
 * reopens the picker at the last chosen index. A tap on the start-time field opens the dialog,
 * seeded with the current time.
 */
package com.beltezo.android.zjcx.netcar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.netcar.dialog.MonthDayDateTimeDialog;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.fregment.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PassengerFragment extends BaseFragment {
    Unbinder unbinder;

    @BindView(R.id.picker_ui_view)
    PickerUI pickerUiView;
    @BindView(R.id.order_people_numb)
    TextView orderPeopleNumb;
    @BindView(R.id.order_start_time)
    TextView orderStartTime;

    private List<String> options;

    /**
     * This is the last index chosen in the picker, starting at 0. onClick slides the picker back
     * to it, so the picker reopens on the previous choice.
     */
    private int currentPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, container, R.layout.fragment_net_car_passenger);
        // Binding must happen before initPeopleNumbView, because that method uses pickerUiView and
        // sets up the listener that writes to orderPeopleNumb.
        unbinder = ButterKnife.bind(this, view);
        initPeopleNumbView();
        return view;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views must not be touched after this call. unbinder is assigned in onCreateView,
        // which runs before the view can be destroyed.
        unbinder.unbind();
    }


    @OnClick({R.id.order_people_numb, R.id.order_start_time})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.order_people_numb:
                pickerUiView.slide(currentPosition);
                break;
            case R.id.order_start_time:
                chooseServeTime();
                break;
            default:break;
        }
    }

    private void initPeopleNumbView(){
        // The picker items come from the people_numb string array resource, and currentPosition
        // indexes into this list.
        options = Arrays.asList(getResources().getStringArray(R.array.people_numb));
        pickerUiView.setItems(getContext(),options,3,0);
        pickerUiView.setColorTextCenter(R.color.font_black);
        pickerUiView.setColorTextNoCenter(R.color.font_gray);
        pickerUiView.setBackgroundColorPanel(R.color.white);
        pickerUiView.setLinesColor(R.color.gray);
        pickerUiView.setItemsClickables(true);
        pickerUiView.setAutoDismiss(false);
        pickerUiView.setUseBlur(false);

        pickerUiView.setOnChooseListener(new PickerUI.PickerUIChooseListener() {
            @Override
            public void onChoose(String text, int position) {
                currentPosition = position;
                // Positions 0 to 3 write 1人 to 4人 into the field. Any other index only updates
                // currentPosition and leaves the text as it was.
                switch (position){
                    case 0:
                        orderPeopleNumb.setText("1人");
                        break;
                    case 1:
                        orderPeopleNumb.setText("2人");
                        break;
                    case 2:
                        orderPeopleNumb.setText("3人");
                        break;
                    case 3:
                        orderPeopleNumb.setText("4人");
                        break;
                }
            }
        });
    }

    public void chooseServeTime() {
        MonthDayDateTimeDialog dateTimeDialog = new MonthDayDateTimeDialog(getContext(), new MonthDayDateTimeDialog.DateTimeDialogListener() {
            @Override
            public void onClickListener(String year, String month, String date, String hour, String minute) {
                // Only the day, hour and minute from the callback are shown; year and month are
                // left out of the text.
                orderStartTime.setText(date+" "+hour+":"+minute);
            }
        });
        String reservationTime = "";
        // reservationTime is empty at this point, so the current time formatted as yyyy-MM-dd
        // HH:mm seeds the dialog every time.
        if(TextUtils.isEmpty(reservationTime)){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            reservationTime = format.format(Calendar.getInstance().getTime());
        }
        // Splitting on the space gives the date and time halves. Splitting the date on '-' yields
        // year, month and day, and splitting the time on ':' yields hour and minute, in the order
        // setDate takes them.
        String[] time = reservationTime.split(" ");
        String[] ymd = time[0].split("-");
        String[] hm = time[1].split(":");
        dateTimeDialog.setDate(ymd[0],ymd[1],ymd[2],hm[0], hm[1],getWeek());
        // Together with the next line, this stops the back key and taps outside the window from
        // closing the dialog.
        dateTimeDialog.setCancelable(false);
        dateTimeDialog.setCanceledOnTouchOutside(false);
        dateTimeDialog.getWindow().setWindowAnimations(R.style.time_dialog_animation);
        dateTimeDialog.show();
    }

    /**
     * 获取当前日期是星期几<br>
     *
     * @return 当前日期是星期几
     */
    private String getWeek() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // The EEEE pattern gives the full weekday name in the default locale. It is read from the
        // clock separately from the time string used in chooseServeTime.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        String week = sdf.format(date);
        return week;
    }
}
