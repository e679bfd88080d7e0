/*
 * Binds a list of bus routes, each with its direction, a favorite star and live arrival info, and
 * keeps favorites in step between a local database and a shared in-memory list of nearby routes.
 * getView fills each row: checkFavoriteInitView queries RouteFavoriteDao to set the star, and
 * showLiveInfo decodes the route's arrival string. Tapping the star calls faviteRoute or
 * unFaviteRoute. Each of those writes to the database and then calls updateFav, which flags
 * matching entries in DataMemeryInstance.nearByRoutes and re-sorts that list. Finally a local
 * "ACTION_FAVORITE_CHANGE" broadcast goes out and the list is redrawn.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.adapter.PBBaseAdapter;
import com.dalretia.beltezo.protocol.vo.GrslInfo;
import com.dalretia.beltezo.protocol.vo.NearbyStopInfo;
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.RouteFavoriteDao;
import com.beltezo.android.zjcx.dao.entity.RouteFavoriteEntity;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HorBusRouteChooseAdapter extends PBBaseAdapter<GrslInfo> {
    private Context mContext;
    /**
     * DAO used by checkFavoriteInitView on every bind; the favorite and unfavorite methods build
     * their own DAO instead.
     */
    private RouteFavoriteDao dao;

    public HorBusRouteChooseAdapter(Context context, int resource, List<GrslInfo> objects) {
        super(context, resource, objects);
        mContext = context;
        dao = new RouteFavoriteDao(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated only when there is no recycled row; otherwise the holder stored in
        // the view's tag is reused, so every field below must be set on every bind.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_hor_bus_route_search, parent, false);
            holder.routeName = (TextView) convertView.findViewById(R.id.routeName);
            holder.routeDestination = (TextView) convertView.findViewById(R.id.routeDestination);
            holder.routeCollectBtn = (ImageView) convertView.findViewById(R.id.route_collect_btn);
            holder.liveInfoString = (TextView) convertView.findViewById(R.id.liveInfoString);
            holder.liveInfo = (TextView) convertView.findViewById(R.id.liveInfo);
            holder.liveRadar = (ImageView) convertView.findViewById(R.id.liveRadar);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GrslInfo data = getItem(position);
        data.setRouteId(data.getRouteId());
        data.setDiection(data.getDiection());
        data.setRouteName(data.getRouteName());
        data.setStopId(data.getStopId());
        // The star's state is read from the database at bind time and captured for the click
        // handler below.
        final boolean isFavorite = checkFavoriteInitView(data, holder);
        holder.routeName.setText(data.getRouteName());
        holder.routeDestination.setText(getString(R.string.route_direct, data.getDiection()));
        final ViewHolder finalHolder = holder;
        // The handler acts on the isFavorite captured at bind time, so a second tap is correct
        // only after notifyDataSetChanged has rebound the row and read the database again.
        holder.routeCollectBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //收藏按钮点击处理
                if (!isFavorite) {
                    faviteRoute(mContext, data, BusSharePre.getUserId());
                    finalHolder.routeCollectBtn.setImageResource(R.drawable.ic_hor_collect_star);
                } else {
                    unFaviteRoute(mContext, data);
                    finalHolder.routeCollectBtn.setImageResource(R.drawable.ic_hor_uncollect_star);
                }
                // Tells other local receivers that the favorite set changed; it is sent after the
                // database write and after updateFav has re-sorted the shared list.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("ACTION_FAVORITE_CHANGE"));
                notifyDataSetChanged();
            }
        });

        showLiveInfo(holder, position, data);

        return convertView;
    }

    //实时显示
    private void showLiveInfo(ViewHolder holder, int pos, GrslInfo info) {
        // Live info is written only when the current city's hot-city flag is 1; for other cities
        // these views keep whatever state the row last had.
        if (Session.currentCity.getIsHotCity() == 1) {
            // info.getArriveInfo() l 表示可以实时显示
            String arrTime = info.getArriveInfo();
            // A leading "l" marks a route with live data, and the rest is the value; for example
            // "l3" gives str "3".
            if (arrTime.startsWith("l")) {
                String str = arrTime.substring(1);
                holder.liveRadar.setVisibility(View.VISIBLE);
                if (("0").equals(str)) {
                    SpannableString sstring = new SpannableString(getContext().getString(R.string.car_in_station));
                    // Styles the first four characters of the "in station" text.
                    sstring.setSpan(new TextAppearanceSpan(getContext(), R.style.nearby_live_text_string), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.liveInfo.setVisibility(View.GONE);
                    holder.liveInfoString.setVisibility(View.VISIBLE);
                    holder.liveInfoString.setText(sstring);
                } else if (("1").equals(str)) {
                    SpannableString sstring = new SpannableString(getContext().getString(R.string.soon_go_station));
                    // In the "1" case the radar is hidden again right after being shown above, so
                    // only the other live cases keep it visible.
                    holder.liveRadar.setVisibility(View.GONE);
                    sstring.setSpan(new TextAppearanceSpan(getContext(), R.style.nearby_live_text_string), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.liveInfo.setVisibility(View.GONE);
                    holder.liveInfoString.setVisibility(View.VISIBLE);
                    holder.liveInfoString.setText(sstring);
                } else {
                    // Any other value is taken as a stop count. For "l12", str is "12" and size is
                    // 2, so characters 0 to 2 get the number style and character 2 gets the stop
                    // style.
                    int size = str.length();
                    SpannableString sstring = new SpannableString(getContext().getString(R.string.live_stop, str));
                    sstring.setSpan(new TextAppearanceSpan(getContext(), R.style.nearby_live_text_number), 0, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sstring.setSpan(new TextAppearanceSpan(getContext(), R.style.nearby_live_text_stop), size, size + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.liveInfo.setVisibility(View.VISIBLE);
                    holder.liveInfoString.setVisibility(View.GONE);
                    holder.liveInfo.setText(sstring);
                }

                // Radar animation applied as the background; setBackground exists only from API
                // 16, hence the SDK check and the older setBackgroundDrawable below it.
                AnimationDrawable ad = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.radar);
                if (Build.VERSION.SDK_INT > 15) {
                    holder.liveRadar.setBackground(ad);
                } else {
                    holder.liveRadar.setBackgroundDrawable(ad);
                }
                ad.start();
            } else {
                // No "l" prefix: live service is not available, so the single text view shows that
                // message and the radar is hidden.
                holder.liveInfo.setVisibility(View.GONE);
                holder.liveInfoString.setVisibility(View.VISIBLE);
                holder.liveRadar.setVisibility(View.GONE);
                SpannableString sstring = new SpannableString(getContext().getString(R.string.dont_open_servier));
                holder.liveInfoString.setText(sstring);
            }
        }
    }

    /**
     * Looks up a favorite by user id and route name, not route id, so two routes that share a name
     * share one favorite. Returns false and leaves the star untouched when data is null.
     */
    boolean checkFavoriteInitView(GrslInfo data, ViewHolder holder) {
        boolean isFavorite = false;
        if (data != null) {
            RouteFavoriteEntity routeFav = dao.selectOne(BusSharePre.getUserId(), data.getRouteName());
            isFavorite = routeFav != null;
            if (isFavorite) {
                holder.routeCollectBtn.setImageResource(R.drawable.ic_hor_collect_star);
            } else {
                holder.routeCollectBtn.setImageResource(R.drawable.ic_hor_uncollect_star);
            }
        }

        return isFavorite;
    }

    public void faviteRoute(final Context context, GrslInfo route, String userId) {
        //线路收藏
        if (route == null) {
            PBToast.showShortToast(context, context.getString(R.string.route_data_erro_tips));
            return;
        }
        // A fresh DAO is built from the passed context, separate from the adapter's field.
        RouteFavoriteDao dao = new RouteFavoriteDao(context);
        try {
            RouteFavoriteEntity entity = new RouteFavoriteEntity();
            entity.userId = userId;
            entity.routeId = route.getRouteId();
            entity.routeName = route.getRouteName();
            entity.desination = route.getDiection();
            dao.insert(entity);
            // The in-memory nearby list is updated only after a successful insert; a SQLException
            // skips this and the toast.
            updateFav(route, true);
            PBToast.showShortToast(context, "已收藏");
        } catch (SQLException e) {

        }
    }

    public void unFaviteRoute(final Context context, GrslInfo route) {
        if (route == null) {
            PBToast.showShortToast(context, context.getString(R.string.route_data_erro_tips));
            return;
        }
        try {
            RouteFavoriteDao dao = new RouteFavoriteDao(context);
            // Deletes by user id and route name, matching the key used by checkFavoriteInitView.
            dao.delete(BusSharePre.getUserId(), route.getRouteName());
            updateFav(route, false);
            PBToast.showShortToast(context, "已取消收藏");
        } catch (Exception e) {
            // Any failure in the delete or in updateFav shows the cancel-error toast instead of
            // the success one.
            PBToast.showShortToast(context, context.getString(R.string.cancle_like_erro));
        }
    }

    /**
     * Each entry of the shared nearByRoutes list holds a "stopInfo" map. The entries under keys 0
     * and 1 are checked against the route name, and only the second may be null.
     */
    void updateFav(GrslInfo route, boolean isFav) {
        for (ArrayMap<String, Object> infoMap : DataMemeryInstance.getInstance().nearByRoutes) {
            NearbyStopInfo info = (NearbyStopInfo) ((ArrayMap<String, Object>) infoMap.get("stopInfo")).get(0);
            if (info.getRouteName().equals(route.getRouteName())) {
                info.setFavStop(isFav);
            }

            NearbyStopInfo infoReturn = (NearbyStopInfo) ((ArrayMap<String, Object>) infoMap.get("stopInfo")).get(1);
            if (infoReturn != null && infoReturn.getRouteName().equals(route.getRouteName())) {
                infoReturn.setFavStop(isFav);
            }

        }
        // favorites first, then live routes
        Collections.sort(DataMemeryInstance.getInstance().nearByRoutes, new Comparator<ArrayMap<String, Object>>() {
            @Override
            public int compare(ArrayMap<String, Object> lhs, ArrayMap<String, Object> rhs) {
                NearbyStopInfo info0 = (NearbyStopInfo) ((ArrayMap<String, Object>) lhs.get("stopInfo")).get(0);
                NearbyStopInfo info1 = (NearbyStopInfo) ((ArrayMap<String, Object>) rhs.get("stopInfo")).get(0);
                if (info0.isFavStop() != info1.isFavStop())
                    return info0.isFavStop() ? -1 : 1;
                else if (info0.isLive() == info1.isLive()) {
                    return 0;
                } else {
                    return info0.isLive() ? -1 : 1;
                }
            }

        });
    }

    /**
     * Row view cache stored in the convertView tag by getView.
     */
    class ViewHolder {
        public TextView routeName;
        public ImageView routeCollectBtn;
        public TextView routeDestination;
        public TextView liveInfoString;
        public TextView liveInfo;
        private ImageView liveRadar;
    }
}
