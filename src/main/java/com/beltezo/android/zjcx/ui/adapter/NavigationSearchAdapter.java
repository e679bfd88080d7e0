/*
 * Shows either route search results or past searches, depending on the isResult flag. In result
 * mode each row is a JsonTransferResult summarised by NavigationHelper.parsePandaNavi. It also has
 * a favorite toggle whose state depends on whether the route ids are keys in the favorites map
 * held by DataMemeryInstance. In history mode each row is a NavigationSearchHistoryEntity showing
 * its start and end places. All favorite taps go through one shared listener, which reads the
 * position and current state from the button's tags and reports to OnFavoriteClickLisener. The
 * favorites map itself is never changed here.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.adapter.PBBaseAdapter;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.entity.NavigationSearchHistoryEntity;
import com.beltezo.android.zjcx.model.receive.JsonTransferResult;
import com.beltezo.android.zjcx.util.NavigationHelper;
import com.beltezo.android.zjcx.util.UIUtil;

import java.util.List;

public class NavigationSearchAdapter extends PBBaseAdapter {

    /**
     * Defaults to result mode. The flag is read both at inflation, to pick the layout and the
     * views to look up, and at binding, so a row must be bound in the mode it was inflated in.
     */
    private boolean isResult = true;
    private int naviType;
    private OnFavoriteClickLisener lisener;

    public void setShowResult(boolean _isResult) {
        isResult = _isResult;
    }

    public NavigationSearchAdapter(Context context, int resource, List objects, int naviType) {
        super(context, resource, objects);
    }

    public void setOnFavoriteClickLisener(OnFavoriteClickLisener onFavoriteClickLisener){
        this.lisener = onFavoriteClickLisener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The history layout is the default, and result mode swaps in the result layout.
            int layout = R.layout.adapter_navigation_search;
            if (isResult) {
                layout = R.layout.adapter_navigation_search_result;
            }
            convertView = inflater.inflate(layout, parent, false);
            // Only the chosen layout's views are looked up; the other mode's holder fields stay
            // null.
            if (isResult) {
                holder.navigationResultRoute = (TextView) convertView.findViewById(R.id.navigationResultRoute);
                holder.navigationResultDesc = (TextView) convertView.findViewById(R.id.navigationResultDesc);
                holder.navigationResultFlag = (ImageView) convertView.findViewById(R.id.navigationResultFlag);
                holder.favorite = (TextView) convertView.findViewById(R.id.favorite);
            } else {
                holder.from = (TextView) convertView.findViewById(R.id.navigationFrom);
                holder.to = (TextView) convertView.findViewById(R.id.navigationTo);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object obj = getItem(position);
        // A result row is bound only when the item is a JsonTransferResult. Otherwise the item is
        // handled as a search history entry.
        if (isResult && obj instanceof JsonTransferResult) {
            JsonTransferResult path = (JsonTransferResult) obj;
            // result[0] holds the route text as HTML, and result[1] holds the plain description.
            String[] result = NavigationHelper.parsePandaNavi(getContext(), path);
            holder.navigationResultRoute.setText(UIUtil.fromHtml(result[0]));
            holder.navigationResultDesc.setText(result[1]);

            // The position tag tells the shared click listener which item was tapped. It is set on
            // every bind because the view may be recycled.
            holder.favorite.setTag(position);
            holder.favorite.setOnClickListener(clickListener);
            // Favorite state is looked up by routeIds in the in-memory favorites map. It is also
            // stored as the string "true" or "false" under the navi_favorite_id tag, which the
            // click listener reads.
            if(DataMemeryInstance.getInstance().navigtionFavoriteList.containsKey(path.routeIds)){
                holder.favorite.setSelected(true);
                holder.favorite.setTag(R.id.navi_favorite_id,"true");
                holder.favorite.setText(R.string.favorited);
            }else {
                holder.favorite.setSelected(false);
                holder.favorite.setTag(R.id.navi_favorite_id, "false");
                holder.favorite.setText(R.string.favorite);
            }
        } else {
            NavigationSearchHistoryEntity navigationSearchHistoryEntity = (NavigationSearchHistoryEntity) obj;
            holder.from.setText(navigationSearchHistoryEntity.startPlace);
            holder.to.setText(navigationSearchHistoryEntity.endPlace);
        }
        return convertView;
    }

    View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // Both tags were set in getView. The state tag decides whether to request an
            // unfavorite or a favorite.
            String isFav = v.getTag(R.id.navi_favorite_id).toString();
            int pos = Integer.valueOf(v.getTag().toString());
            if(TextUtils.equals("true", isFav)){
                unFavoriteNavigation(pos);
            }else {
                favoriteNavigation(pos);
            }
        }
    };

    void favoriteNavigation(int position){
        JsonTransferResult path = (JsonTransferResult) getItem(position);
        // Nothing is reported when no listener is set or the item is null.
        if(lisener != null && path != null){
            lisener.onClick(path, position);
        }
    }

    void unFavoriteNavigation(int position){
        JsonTransferResult path = (JsonTransferResult) getItem(position);
        if(lisener != null && path != null ){
            lisener.onUnFavClick(path , position);
        }
    }

    class ViewHolder {
        private TextView navigationResultRoute;
        private TextView navigationResultDesc;
        private ImageView navigationResultFlag;
        private TextView from;
        private TextView to;
        private TextView favorite;
    }

    /**
     * onClick asks to add the route to favorites and onUnFavClick asks to remove it. Both receive
     * the item and its list position.
     */
    public interface OnFavoriteClickLisener{
        void onClick(JsonTransferResult path, int position);
        void onUnFavClick(JsonTransferResult path, int position);
    }


}
