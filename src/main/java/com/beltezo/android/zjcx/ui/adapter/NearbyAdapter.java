/*
 * Binds nearby bus-stop rows to a list in which each item is a map with two keys: a "stopInfo" map
 * of NearbyStopInfo entries, and a "showStatus" key that selects which entry to show. getView
 * reuses a cached ViewHolder per row, resolves the selected NearbyStopInfo and hands it to
 * initView. initView fills in live-arrival text and a radar when the current city in Session is
 * marked hot, and first and last departure times otherwise. The direction icon carries its holder
 * and position as tags, so onClick can switch showStatus between 0 and 1, write it back into the
 * item map and redraw only that row.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.beltezo.protocol.vo.NearbyStopInfo;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.util.UIUtil;

import java.util.List;

public class NearbyAdapter extends ArrayAdapter<ArrayMap<String, Object>> implements View.OnClickListener {

    /**
     * Created once from the constructor's context and reused for every row inflation in getView.
     */
    LayoutInflater inflater;

    public NearbyAdapter(Context context, int resource, List<ArrayMap<String, Object>> list) {
        super(context, resource, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Row views are recycled: a new holder caches the child lookups once and is stored as the
        // view's tag, so later calls reuse it instead of searching the view tree again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_bus_nearby, parent, false);
            holder.routeName = (TextView)convertView.findViewById(R.id.routeName);
            holder.routeDestination = (TextView)convertView.findViewById(R.id.routeDestination);
            holder.stopDistance = (TextView)convertView.findViewById(R.id.stopDistance);
            holder.liveInfo = (TextView)convertView.findViewById(R.id.liveInfo);
            holder.liveInfoString = (TextView)convertView.findViewById(R.id.liveInfoString);
            holder.changeDirect = (ImageView)convertView.findViewById(R.id.changeDirect);
            holder.liveRadar = (ImageView)convertView.findViewById(R.id.liveRadar);
            holder.noliveRadar = (ImageView)convertView.findViewById(R.id.noliveRadar);
            holder.routeTag = (ImageView)convertView.findViewById(R.id.routeTag);
            holder.startTime = (TextView) convertView.findViewById(R.id.startTime);
            holder.endTime = (TextView) convertView.findViewById(R.id.endTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        ArrayMap<String, Object> infoMap = getItem(position);
        // The item's "showStatus" value is the key into its "stopInfo" map; for example,
        // showStatus 1 selects the NearbyStopInfo stored under 1. initView dereferences the result
        // directly, so that entry must exist.
        NearbyStopInfo info = (NearbyStopInfo)((ArrayMap)infoMap.get("stopInfo")).get(infoMap.get("showStatus"));
        initView(holder, info, position);
        return convertView;
    }

    /**
     * Fills a row's views from info; it is also called from onClick to redraw a row in place after
     * its entry is switched.
     */
    private void initView(ViewHolder holder, NearbyStopInfo info, int position) {

        // Only cities whose hot flag is 1 get live-arrival text and radar; any other value shows
        // the route's first and last departure times instead.
        if (Session.currentCity.getIsHotCity() == 1){
            String arrTime = info.getArrivalTime();
            // An arrival time that starts with "l" carries live data, and the rest of the string
            // is the value: "l0" and "l1" pick fixed messages, while for example "l3" formats "3"
            // into live_stop.
            if (arrTime.startsWith("l")){
                holder.noliveRadar.setVisibility(View.GONE);
                holder.liveRadar.setVisibility(View.VISIBLE);

                String str = arrTime.substring(1);
                if ("0".equals(str)){
                    SpannableString sstring = new SpannableString(getContext().getString(R.string.car_in_station));
                    // Only the first 4 characters of the message get the live text style; the span
                    // ends are fixed offsets into the string resource, so changing that text means
                    // checking these lengths.
                    sstring.setSpan(new TextAppearanceSpan(getContext(), R.style.nearby_live_text_string), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.liveInfo.setVisibility(View.GONE);
                    holder.liveInfoString.setVisibility(View.VISIBLE);
                    holder.liveInfoString.setText(sstring);

                } else if ("1".equals(str)){
                    SpannableString sstring = new SpannableString(getContext().getString(R.string.soon_go_station));
                    sstring.setSpan(new TextAppearanceSpan(getContext(), R.style.nearby_live_text_string), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.liveInfo.setVisibility(View.GONE);
                    holder.liveInfoString.setVisibility(View.VISIBLE);
                    holder.liveInfoString.setText(sstring);

                } else {
                    // size is the length of the value, e.g. 2 for "12": characters 0–1 receive the
                    // number style and character 2 the stop style, which lines up with the text
                    // only when live_stop places its argument first.
                    int size = str.length();
                    SpannableString sstring = new SpannableString(getContext().getString(R.string.live_stop, str)
                    );
                    sstring.setSpan(new TextAppearanceSpan(getContext(), R.style.nearby_live_text_number), 0, size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sstring.setSpan(new TextAppearanceSpan(getContext(), R.style.nearby_live_text_stop), size, size + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.liveInfo.setVisibility(View.VISIBLE);
                    holder.liveInfoString.setVisibility(View.GONE);
                    holder.liveInfo.setText(sstring);
                }

                // A radar AnimationDrawable is loaded and started on every bind of a live row;
                // setBackground exists only from API 16, so older releases use
                // setBackgroundDrawable.
                AnimationDrawable ad = (AnimationDrawable)getContext().getResources().getDrawable(R.drawable.radar);
                if (Build.VERSION.SDK_INT > 15) {
                    holder.liveRadar.setBackground(ad);
                } else {
                    holder.liveRadar.setBackgroundDrawable(ad);
                }
                ad.start();

            } else if (info.getHasLiveBus() == 1){

                // With no live arrival but hasLiveBus equal to 1, the radar stays visible and a
                // fixed message is shown with its first 5 characters styled.
                SpannableString sstring = new SpannableString(getContext().getString(R.string.first_sation_not_depart));
                sstring.setSpan(new TextAppearanceSpan(getContext(), R.style.nearby_live_text_string), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.noliveRadar.setVisibility(View.GONE);
                holder.liveRadar.setVisibility(View.VISIBLE);

                holder.liveInfo.setVisibility(View.GONE);
                holder.liveInfoString.setVisibility(View.VISIBLE);
                holder.liveInfoString.setText(sstring);

            } else {
                // With neither live data nor hasLiveBus, the radar is swapped for its no-live
                // image and the message's first 6 characters get the no-live style.
                SpannableString sstring = new SpannableString(getContext().getString(R.string.dont_open_servier));
                sstring.setSpan(new TextAppearanceSpan(getContext(), R.style.nearby_nolive_text_string), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.liveRadar.setVisibility(View.GONE);
                holder.liveInfo.setVisibility(View.GONE);
                holder.noliveRadar.setVisibility(View.VISIBLE);

                holder.liveInfoString.setVisibility(View.VISIBLE);
                holder.liveInfoString.setText(sstring);
            }
        } else {
            // Outside hot cities all live-arrival views are hidden and the two departure time
            // views are shown instead.
            holder.liveRadar.setVisibility(View.GONE);
            holder.liveInfo.setVisibility(View.GONE);
            holder.noliveRadar.setVisibility(View.GONE);
            holder.liveInfoString.setVisibility(View.GONE);
            holder.startTime.setVisibility(View.VISIBLE);
            holder.endTime.setVisibility(View.VISIBLE);

            // Times are read as four digits, hours then minutes, so "0630" becomes 06:30 via
            // substrings 0–2 and 2–4; an empty value or "0000" shows a dash placeholder, and any
            // other value must have at least four characters.
            if (TextUtils.isEmpty(info.getRouteStartTime()) || "0000".equals(info.getRouteStartTime())) {
                holder.startTime.setText("首:-- --");
            } else {
                holder.startTime.setText("首:" + info.getRouteStartTime().substring(0, 2) + ":" + info.getRouteStartTime().substring(2, 4));
            }
            if (TextUtils.isEmpty(info.getRouteEndTime()) || "0000".equals(info.getRouteEndTime())) {
                holder.endTime.setText("末:-- --");
            } else {
                holder.endTime.setText("末:" + info.getRouteEndTime().substring(0, 2) + ":" + info.getRouteEndTime().substring(2, 4));
            }

        }

        if (info.isFavStop()) {
            holder.routeTag.setVisibility(View.VISIBLE);
        } else {
            holder.routeTag.setVisibility(View.GONE);
        }

        holder.routeName.setText(info.getRouteName());
        holder.routeDestination.setText(getContext().getString(R.string.route_direct, info.getDestination()));
        // The distance line uses the about suffix when the short name already ends with the
        // dont_open_servier text, and about_station otherwise; getFriendlyDistance formats the
        // numeric distance.
        if (info.getStopShortName().endsWith(getContext().getString(R.string.dont_open_servier))) {
            holder.stopDistance.setText(info.getStopShortName() + getContext().getString(R.string.about) + UIUtil.getFriendlyDistance(getContext(), info.getDistance()));
        } else {
            holder.stopDistance.setText(info.getStopShortName() + getContext().getString(R.string.about_station) + UIUtil.getFriendlyDistance(getContext(), info.getDistance()));
        }

        // The icon reflects which stopInfo entry is showing: the default icon for key 0, the other
        // icon for any other value.
        Integer nowShowStatus = (Integer) getItem(position).get("showStatus");
        if (nowShowStatus == 0){
            holder.changeDirect.setImageResource(R.drawable.live_bus_default_dir);
        } else {
            holder.changeDirect.setImageResource(R.drawable.live_bus_dir);
        }
        // Holder and position travel on the icon as tags so the single shared listener in onClick
        // can find the row and its item; the position uses the R.id.POSITION key so it does not
        // overwrite the holder tag.
        holder.changeDirect.setTag(holder);
        holder.changeDirect.setTag(R.id.POSITION, position);
        holder.changeDirect.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Switches showStatus between 0 and 1 and looks up the other entry; if the item has none
        // (null), the click does nothing. Otherwise the new status is stored back in the item map
        // so later getView calls keep it, and the row is redrawn at once through initView.
        ViewHolder holder = (ViewHolder)view.getTag();
        int position = (int)view.getTag(R.id.POSITION);
        ArrayMap<String, Object> infoMap = getItem(position);
        Integer nowShowStatus = (Integer) infoMap.get("showStatus");
        Integer showStatus = nowShowStatus == 0 ? 1 : 0;
        NearbyStopInfo info = (NearbyStopInfo)((ArrayMap)infoMap.get("stopInfo")).get(showStatus);
        if (info != null) {
            infoMap.put("showStatus", showStatus);
            initView(holder, info, position);
        }
    }

    /**
     * Runs the icon rotation and the destination slide together on one row's views.
     */
    private void animationView(ViewHolder holder) {
        animateDirectImage(holder.changeDirect);
        animateDestination(holder.routeDestination);
    }

    private void animateDirectImage(ImageView imgView) {
        // Rotates the icon from 0 to 180 degrees over 300 ms.
        ObjectAnimator.ofFloat(imgView,"rotation",0,180).setDuration(300).start();
    }

    private void animateDestination(TextView textView) {
        // Over 500 ms the text moves 100 px right and back while its alpha falls from 0.6 to 0 and
        // returns to 1, so it is fully faded at the far point.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(textView, "translationX", 0, 100, 0),
                ObjectAnimator.ofFloat(textView, "alpha", 0.6f, 0, 1f));
        set.setDuration(500).start();
    }

    /**
     * Caches a row's child views so getView looks them up once per inflated row.
     */
    class ViewHolder {
        private TextView routeName;
        private TextView routeDestination;
        private TextView stopDistance;
        private TextView liveInfo;
        private TextView liveInfoString;
        private ImageView changeDirect;
        private ImageView liveRadar;
        private ImageView noliveRadar;
        private ImageView routeTag;
        private TextView startTime;
        private TextView endTime;
    }
}
