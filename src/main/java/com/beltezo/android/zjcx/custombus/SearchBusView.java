/*
 * A LinearLayout panel for choosing a trip's start and end and how many people ride. The host sets
 * places with setStart, setEnd, setOrigin and setDestination and reads them back through the
 * getters. click passes start and end taps to OnFromToClickListener and records the last one in
 * status (0 for start, 1 for end). The one-person, more-people and wave options and the plus and
 * minus buttons change peopleNumber, and setPeopleNumber clamps it, updates the counter views and
 * reports it to OnMainPeopleListener. The child view fields must be assigned before bind, click,
 * setOrigin or setDestination run, since those methods use the views directly.
 */
package com.beltezo.android.zjcx.custombus;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.beltezo.android.zjcx.R;

/**
 * The four-argument LinearLayout constructor used below exists only from API level 21, which this
 * annotation keeps lint from flagging.
 */
@SuppressLint("NewApi")
public class SearchBusView extends LinearLayout {
    public static final int REQUESTCODE_START = 2000;
    public static final int REQUESTCODE_END = 2001;
    TextView text_detail_end, text_detail_start;
    TextView one_people, more_people, wave_bus;
    RelativeLayout peopleCountLayout;
    LinearLayout people_layout;
    ImageView locView, peopleDecrease, peopleIncrease;
    TextView peopleValue;
    /**
     * Upper bound that setPeopleNumber clamps the counter to.
     */
    private static final int maxNum = 9;
    /**
     * Lower bound for the counter; the one-person option sets 1 directly, without going through
     * setPeopleNumber.
     */
    private static final int minNum = 2;
    private OnFromToClickListener fromToClickListener;
    /**
     * Starts at 1, matching the one-person option.
     */
    private int peopleNumber = 1;
    /**
     * Coordinates stay 0.0 until a setter runs, so getStartLatLng called before setStart gives
     * LatLng(0, 0).
     */
    private double startLat, startLng, endLat, endLng, destinationLng, destinationLat, originLat, originLng;
    /**
     * Empty-string defaults let getStart and getEnd call equals on the key before any setter has
     * run.
     */
    private String startKey = "", endKey = "", startDetail = "", endDetail = "", destination = "", destinationDetail = "";
    private String origin = "", originDetail = "";
    /**
     * The option view chosen last; a repeated tap on the same option skips its reset and
     * animation, and the null start lets the first tap always run.
     */
    private View lastChooseView;
    private OnMainPeopleListener listener;
    private int status = 0;

    public void setListener(OnMainPeopleListener listener) {
        this.listener = listener;
    }

    public void setFromToClickListener(OnFromToClickListener fromToClickListener) {
        this.fromToClickListener = fromToClickListener;
    }

    public SearchBusView(Context context) {
        super(context);
    }

    public SearchBusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public SearchBusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartKey() {
        return startKey;
    }

    /**
     * Either branch returns text equal to startDetail: key "A" with detail "A" gives "A", and key
     * "A" with detail "B" gives "B".
     */
    public String getStart() {
        return startKey.equals(startDetail) ? startKey : startDetail;
    }

    public String getEndKey() {
        return endKey;
    }

    /**
     * As with getStart, the result always has endDetail's content.
     */
    public String getEnd() {
        return endKey.equals(endDetail) ? endKey : endDetail;
    }

    public String getOriginKey() {
        return origin;
    }


    public String getDestKey() {
        return destination;
    }

    public LatLng getStartLatLng() {
        return new LatLng(startLat, startLng);
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public LatLng getEndLatLng() {
        return new LatLng(endLat, endLng);
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public LatLng getDestination() {
        return new LatLng(destinationLat, destinationLng);
    }

    public LatLng getOrigin() {
        return new LatLng(originLat, originLng);
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    /**
     * Marks the one-person option as selected, refreshing the counter views through
     * setPeopleNumber before storing the given count.
     */
    public void bind(int peopleNumber) {
        setPeopleNumber();
        this.peopleNumber = peopleNumber;
        one_people.setSelected(true);
        more_people.setSelected(false);
        wave_bus.setSelected(false);
    }

    /**
     * Both buttons are enabled first, then at most one is disabled at a bound: 10 becomes 9 with
     * plus disabled, 1 becomes 2 with minus disabled, and 5 leaves both enabled. The listener is
     * told only after clamping, so it only ever receives 2 to 9.
     */
    private void setPeopleNumber() {
        peopleIncrease.setEnabled(true);
        peopleDecrease.setEnabled(true);
        if (peopleNumber >= maxNum) {
            peopleNumber = maxNum;
            peopleIncrease.setEnabled(false);
            peopleIncrease.setImageResource(R.drawable.people_increase);
        } else if (peopleNumber <= minNum) {
            peopleNumber = minNum;
            peopleDecrease.setEnabled(false);
            peopleDecrease.setImageResource(R.drawable.people_decrease);
        }
        // The label is the count followed by the character 人, for example "3人".
        peopleValue.setText(peopleNumber + "人");
        if (listener != null) {
            listener.onPeopleChange(peopleNumber);
        }
    }

    /**
     * Only stores the values; unlike setOrigin, no view is updated.
     */
    public void setStart(double startLat, double startLng, String startKey, String detail) {
        this.startKey = startKey;
        this.startLat = startLat;
        this.startLng = startLng;
        this.startDetail = detail;
    }

    public void setEnd(double endLat, double endLng, String endKey, String endDetail) {
        this.endKey = endKey;
        this.endLat = endLat;
        this.endLng = endLng;
        this.endDetail = endDetail;
    }

    /**
     * Also writes the destination name into text_detail_end, while setEnd writes to no view.
     */
    public void setDestination(double destinationLat, double destinationLng, String destination, String destinationDetail) {
        this.destination = destination;
        this.destinationLat = destinationLat;
        this.destinationLng = destinationLng;
        this.destinationDetail = destinationDetail;
        text_detail_end.setText(destination);
    }

    public void setOrigin(double originLat, double originLng, String origin, String originDetail) {
        this.origin = origin;
        this.originLat = originLat;
        this.originLng = originLng;
        this.originDetail = originDetail;
        text_detail_start.setText(origin);
    }

     /**
      * Dispatches on the tapped view's id; a tap on any other id does nothing.
      */
     void click(View view) {
         switch (view.getId()) {
            //出发点选择
            case R.id.start:
                if (fromToClickListener != null) {
                    fromToClickListener.onFromClick();
                }
                status = 0;
                break;
            //目的地选择
            case R.id.end:
                // With no end chosen yet, the end takes the start's coordinates, so getEndLat and
                // getEndLng return the start point when the listener reads them.
                if (TextUtils.isEmpty(endKey)) {
                    endLat = startLat;
                    endLng = startLng;
                }
                if (fromToClickListener != null) {
                    fromToClickListener.onToClick();
                }
                // status is set after the listener returns, so during onToClick getStatus still
                // gives the value from before the tap.
                status = 1;
                break;
            case R.id.one_people:
                // Tapping the option that is already chosen does nothing.
                if (view != lastChooseView) {
                    one_people.setSelected(true);
                    more_people.setSelected(false);
                    wave_bus.setSelected(false);
                    peopleNumber = 1;
                    // Moves people_layout down by the counter row's height over 300 ms.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(people_layout, "translationY", 0, peopleCountLayout.getHeight()).setDuration(300);
                    objectAnimator.start();
                    lastChooseView = view;
                }
                break;
            case R.id.more_people:
                // The count starts at minNum, 2, so minus is disabled and plus enabled here
                // without calling setPeopleNumber, and the listener is not told.
                if (view != lastChooseView) {
                    peopleNumber = 2;
                    one_people.setSelected(false);
                    more_people.setSelected(true);
                    wave_bus.setSelected(false);
                    peopleValue.setText(peopleNumber + "人");
                    peopleIncrease.setEnabled(true);
                    peopleDecrease.setEnabled(false);
                    peopleIncrease.setImageResource(R.drawable.ic_arrow_right);
                    peopleDecrease.setImageResource(R.drawable.people_decrease);
                    peopleCountLayout.setVisibility(VISIBLE);
                    // Slides people_layout back up from the counter row's height to 0; getHeight
                    // is 0 before the first layout pass, so the slide then covers no distance.
                    ObjectAnimator.ofFloat(people_layout, "translationY", peopleCountLayout.getHeight(), 0).setDuration(300).start();
                    lastChooseView = view;
                }
                break;
            case R.id.wave_bus:
                // Only notifies the listener, but recording the view means a later tap on
                // one_people or more_people runs its reset again.
                wave();
                lastChooseView = view;
                break;
            // Minus gets its active arrow before the count changes; going from 8 to 9,
            // setPeopleNumber disables plus and gives it the people_increase image.
            case R.id.peopleIncrease:
                peopleDecrease.setImageResource(R.drawable.ic_arrow_left);
                peopleNumber++;
                setPeopleNumber();
                break;
            // Mirror of the increase case: going from 3 to 2 disables minus and gives it the
            // people_decrease image.
            case R.id.peopleDecrease:
                peopleNumber--;
                peopleIncrease.setImageResource(R.drawable.ic_arrow_right);
                setPeopleNumber();
                break;
        }
    }

    /**
     * Forwards to onLocate when a listener is set and does nothing otherwise.
     */
    protected void locate() {
        if (listener != null) {
            listener.onLocate();
        }
    }

    protected void wave() {
        if (listener != null) {
            listener.onWave();
        }
    }

    /**
     * Called from click when the start or end field is tapped, before status is updated.
     */
    public interface OnFromToClickListener {
        void onFromClick();

        void onToClick();
    }

    /**
     * onPeopleChange gets counts from setPeopleNumber only, so the one-person and more-people
     * options do not report their counts through it.
     */
    public interface OnMainPeopleListener {
        void onLocate();

        void onWave();

        void onPeopleChange(int people);
    }
}
