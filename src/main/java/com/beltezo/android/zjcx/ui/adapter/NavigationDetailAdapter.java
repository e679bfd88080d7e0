/*
 * Renders each route segment of a transfer plan as one row that can show a bus leg, a walking leg,
 * or both. getView fills the bus part with times, stops and an expandable list of intermediate
 * stops, and the walk part with distance and duration. Either part is hidden when the segment
 * lacks it. Tapping a bus leg or the walk's follow-me button reports a page index to the
 * registered OnItemClickListener: position*2+1 for walks and position*2+2 for buses. Tapping the
 * stop header animates the intermediate-stop list open or closed through animateStopLayout and
 * swaps the arrow drawable on the pass-station text.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.adapter.PBBaseAdapter;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.Transfer.Bus;
import com.beltezo.android.zjcx.model.Transfer.Segments;
import com.beltezo.android.zjcx.model.Transfer.ViaStops;
import com.beltezo.android.zjcx.model.Transfer.Walking;
import com.beltezo.android.zjcx.util.AndroidUtil;

import java.util.List;

public class NavigationDetailAdapter extends PBBaseAdapter<Segments> implements View.OnClickListener {

    /**
     * Height in pixels of each intermediate-stop row, from 30dp. The expand animation multiplies
     * it by the row count, so it must match the height given to each stop TextView in getView.
     */
    private int itemHeight = AndroidUtil.dip2px(getContext(), 30);
    /**
     * Gap in pixels between the pass-station text and its open or close arrow, from 10dp.
     */
    private int drawPadding = AndroidUtil.dip2px(getContext(), 10);
    private Drawable openDraw;
    private Drawable closeDraw;
    /**
     * Bullet drawn to the left of each intermediate stop. As a field initializer it is loaded
     * right after super(), before the constructor body that sets its bounds.
     */
    private Drawable naviArrow =ContextCompat.getDrawable(getContext(), R.drawable.ic_nav_detail_point);
    /**
     * Receives bus and walk taps. It stays null until setOnClickListener is called, and onClick
     * ignores taps while it is null.
     */
    private OnItemClickListener listener;

    public NavigationDetailAdapter(Context context, int resource, List<Segments> objects) {
        super(context, resource, objects);
        // setCompoundDrawables only draws drawables whose bounds are set, so each shared drawable
        // is given its intrinsic size here, once.
        naviArrow.setBounds(0,0,naviArrow.getIntrinsicWidth(),naviArrow.getIntrinsicHeight());
        openDraw = ContextCompat.getDrawable(getContext(), R.drawable.ic_open_gray);
        openDraw.setBounds(0, 0, openDraw.getIntrinsicWidth(), openDraw.getIntrinsicHeight());
        closeDraw = ContextCompat.getDrawable(getContext(), R.drawable.ic_close_gray);
        closeDraw.setBounds(0,0,closeDraw.getIntrinsicWidth(),closeDraw.getIntrinsicHeight());
    }

    /**
     * Registers the receiver of bus and walk taps. Passing null turns those callbacks off.
     */
    public void setOnClickListener(OnItemClickListener onItemClickListener){
        listener = onItemClickListener;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the row only for a fresh view. A recycled view returns its
        // ViewHolder through its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_navigation_detail_center, parent, false);
            holder.routeName = (TextView) convertView.findViewById(R.id.route_name);
            holder.startStop = (TextView) convertView.findViewById(R.id.navi_start_stop);

            holder.runtime = (TextView) convertView.findViewById(R.id.navi_detail_time);

            holder.type = (ImageView) convertView.findViewById(R.id.navi_detail_icon);
            holder.busLayout= (RelativeLayout) convertView.findViewById(R.id.bus_layout);

            holder.stopLayout = (RelativeLayout) convertView.findViewById(R.id.layout_navigation_bus);
            holder.walkLayout = (RelativeLayout) convertView.findViewById(R.id.walk_layout);

            holder.showStopsDetailsLayout = (LinearLayout) convertView.findViewById(R.id.layout_show_stops_details);
            holder.getOff = (TextView) convertView.findViewById(R.id.navi_detail_get_off);

            holder.walk = (TextView) convertView.findViewById(R.id.navi_detail_walk);
            holder.endtype = (ImageView) convertView.findViewById(R.id.navi_detail_end_icon);
            holder.passStation = (TextView) convertView.findViewById(R.id.navi_detail_pass_station);
            holder.walkIcon = (ImageView) convertView.findViewById(R.id.navi_detail_walk_icon);
            holder.line = convertView.findViewById(R.id.navi_detail_line);

            holder.followMe = (TextView) convertView.findViewById(R.id.navi_detail_follow_me_btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The bus and walking parts of the segment are each checked for null on their own, so a
        // row may fill one part, both, or neither.
        Segments step = getItem(position);
        final Bus bus = step.bus;
        if(bus != null){
            // These reads expect a non-null bus to carry departStop, arriveStop and viaStops.
            holder.runtime.setText(getString(R.string.bus_time, bus.startTime ,bus.endTime));

            holder.routeName.setText(bus.routeName);

            holder.startStop.setText(bus.departStop.name);
            holder.getOff.setText(bus.arriveStop.name);

            // The pass-station text shows how many intermediate stops the leg has, for example 3
            // for a leg with three viaStops.
            holder.passStation.setText(getString(R.string.with_station, bus.viaStops.size()));

            holder.type.setImageResource(R.drawable.navi_detail_icon_up);
            holder.endtype.setImageResource(R.drawable.navi_detail_icon_down);

            holder.line.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));

            // Visibility is set on every bind because a recycled row may have had its bus part
            // hidden for a walk-only segment.
            holder.busLayout.setVisibility(View.VISIBLE);
            // The map page of this bus leg: it follows the walk of the same segment.
            holder.busLayout.setTag(position * 2 + 2);
            // The adapter itself handles this click and tells bus from walk by view id in onClick.
            holder.busLayout.setOnClickListener(this);

            // A final copy lets the anonymous listener reach this row's views. The listener is
            // replaced on every bind, so a recycled row toggles its current holder.
            final ViewHolder holder1 = holder;
            holder.stopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list's visibility serves as the expanded state: a visible list collapses
                    // from full height to 0, otherwise it grows from 0. Full height is the child
                    // count times itemHeight plus 20 pixels; with itemHeight 90 and 4 stops that
                    // is 4*90+20 = 380.
                    if (holder1.showStopsDetailsLayout.getVisibility() == View.VISIBLE) {
                        animateStopLayout(holder1.showStopsDetailsLayout, holder1.showStopsDetailsLayout.getChildCount() * itemHeight+20, 0);
                        // After a collapse the arrow goes back to the open icon; after an expand
                        // it shows the close icon.
                        holder1.passStation.setCompoundDrawables(null,null,openDraw,null);
                        holder1.passStation.setCompoundDrawablePadding(drawPadding);
                    } else {
                        animateStopLayout(holder1.showStopsDetailsLayout, 0, holder1.showStopsDetailsLayout.getChildCount() * itemHeight+20);
                        holder1.passStation.setCompoundDrawables(null,null,closeDraw,null);
                        holder1.passStation.setCompoundDrawablePadding(drawPadding);
                    }
                }
            });

            // Every bind resets the list to empty, hidden and zero height, with the open arrow.
            // This way a recycled row never shows another leg's stops or stays expanded.
            holder.showStopsDetailsLayout.removeAllViews();
            holder.showStopsDetailsLayout.setVisibility(View.GONE);
            holder.showStopsDetailsLayout.getLayoutParams().height = 0;
            holder.passStation.setCompoundDrawables(null,null,openDraw,null);
            holder.passStation.setCompoundDrawablePadding(drawPadding);
            // One TextView per intermediate stop, each fixed at itemHeight so that the expand
            // height computed from the child count fits them all.
            for(int i=0;i < bus.viaStops.size();i++ ) {
                ViaStops stop = bus.viaStops.get(i);
                TextView tv = new TextView(getContext());
                tv.setHeight(itemHeight);
                tv.setText(stop.name);
                tv.setCompoundDrawables(naviArrow, null, null, null);
                tv.setCompoundDrawablePadding(60);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.font_black));
                tv.setTextSize(14);
                holder.showStopsDetailsLayout.addView(tv);
            }

            // With no intermediate stops the pass-station text, which also acts as the expand
            // arrow, is hidden.
            if (bus.viaStops.size() > 0) {
                holder.passStation.setVisibility(View.VISIBLE);
            }else {
                holder.passStation.setVisibility(View.GONE);
            }
        }else{
            // A segment without a bus hides the whole bus part, including any stop list left from
            // an earlier bind.
            holder.busLayout.setVisibility(View.GONE);
        }

        Walking walking = step.walking;
        if(walking != null){
            holder.walkIcon.setImageResource(R.drawable.ic_navi_walk_xuxian);
            // Distance and duration are formatted by AndroidUtil before they fill the walk
            // description string.
            holder.walk.setText(getString(R.string.navigation_detail_desc , AndroidUtil.getFriendDistance(walking.distance) , AndroidUtil.getFriendTime(walking.duration)));
            // Odd page index for the walk: position 0 gives 1 and position 2 gives 5.
            holder.followMe.setTag(position*2+1);
            holder.walkLayout.setVisibility(View.VISIBLE);
            holder.followMe.setOnClickListener(this);
        }else{
            // Hides the walk part so a recycled row does not show a previous segment's walk.
            holder.walkLayout.setVisibility(View.GONE);
        }


        return convertView;
    }

    // Animates the stop list height from startValue to endValue, showing or hiding it at the ends
    void animateStopLayout(final LinearLayout layout, final int startValue, final int endValue) {
        // The animator runs from 0 to 100, and each frame maps that value to a fraction between
        // startValue and endValue. For example, at 50 between 0 and 380 the height is 190.
        ValueAnimator mAnimator = ValueAnimator.ofInt(0, 100);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorValue = (int) animation.getAnimatedValue();
                float fraction = animatorValue / 100f;
                IntEvaluator mEvaluator = new IntEvaluator();
                // The height is written directly into the layout params, and requestLayout makes
                // the new height take effect.
                layout.getLayoutParams().height = mEvaluator.evaluate(fraction, startValue, endValue);
                layout.requestLayout();
            }
        });
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When expanding from 0 the list is shown at the start so its growth is visible.
                // This is the visibility the stop-header click reads to choose a direction.
                if (startValue == 0) {
                    layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When collapsing to 0 the list is hidden only at the end, so the shrink is
                // visible and the next tap expands it.
                if (endValue == 0) {
                    layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Each toggle runs for 500 ms at a constant rate.
        mAnimator.setDuration(500);
        mAnimator.setTarget(layout);
        mAnimator.start();
    }

    @Override
    public void onClick(View v) {
        // Both tags hold the page index set in getView, read back by parsing the tag's string
        // form.
        switch (v.getId()){
            case R.id.bus_layout:
                Object busTag = v.getTag();
                // A tap is dropped when no listener is registered or the tag is missing.
                if(busTag != null && listener != null) {
                    int pos = Integer.valueOf(busTag.toString());
                    listener.onBusClick(pos);
                }
                break;
            case R.id.navi_detail_follow_me_btn:
                Object walkTag = v.getTag();
                if(walkTag != null && listener != null) {
                    int pos = Integer.valueOf(walkTag.toString());
                    listener.onWalkClick(pos);
                }
                break;
        }
    }

    /**
     * Views of one row, found once at inflation and kept as the row's tag.
     */
    class ViewHolder {
        private RelativeLayout busLayout;
        private TextView routeName;
        private TextView startStop;
        private TextView runtime;
        private ImageView type;
        private TextView getOff;
        private ImageView endtype;
        private TextView passStation;
        private ImageView walkIcon;
        private TextView walk;
        private View line;
        private TextView followMe;
        private RelativeLayout stopLayout;
        private LinearLayout showStopsDetailsLayout;
        private RelativeLayout walkLayout;

    }

    /**
     * Callbacks for bus and walk taps. pos is the page index computed in getView, not the list
     * position.
     */
    public interface OnItemClickListener{
        void onBusClick(int pos);
        void onWalkClick(int pos);
    }
}
