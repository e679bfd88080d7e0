/*
 * Filters an in-memory station list against the search text and shows the matches, or a no-result
 * label. The station list and the query can arrive in either order and before the view exists.
 * bindQueryText always recomputes mResults and touches the views only once the adapter exists.
 * Matching lowercases both sides with the default locale.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.dao.entity.Stations;
import com.beltezo.android.zjcx.ui.activity.ChooseStationActivity;
import com.base.app.adapter.PBBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 站点搜索结果，盖在选择站点页面的索引列表上。The activity hands over all stations with bindDatas
 * and the search text with bindQueryText; a tapped result is returned through
 * ChooseStationActivity.returnResult.
 */
public class SearchFragment extends Fragment {

    private ListView mListView;
    private TextView mNoResult;
    /**
     * Null until onCreateView, and used as the sign that the views exist.
     */
    private SearchResultAdapter mAdapter;

    /**
     * Null until bindDatas; searched as given on every query.
     */
    private List<Stations> mDatas;
    /**
     * The same list object backs the adapter, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<Stations> mResults = new ArrayList<>();
    /**
     * Kept so that bindDatas can replay the last query.
     */
    private String mQueryText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        mListView = (ListView) view.findViewById(R.id.search_result_list);
        mNoResult = (TextView) view.findViewById(R.id.search_no_result);
        // Built on mResults, which bindQueryText refills before calling notifyDataSetChanged.
        mAdapter = new SearchResultAdapter(getContext(), mResults);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Under any other host activity a tap does nothing.
                if (getActivity() instanceof ChooseStationActivity) {
                    ((ChooseStationActivity) getActivity()).returnResult(mResults.get(position));
                }
            }
        });
        return view;
    }

    /**
     * All stations to search in. A query given before the list arrived is applied now.
     */
    public void bindDatas(List<Stations> datas) {
        mDatas = datas;
        // An empty but non-null query is replayed too, and it leaves the results empty.
        if (mQueryText != null) {
            bindQueryText(mQueryText);
        }
    }

    /**
     * Shows the stations whose name or alias contains the text, or whose spelling (full, alias
     * or index pinyin) starts with it, ignoring case. Blank text clears the results.
     */
    public void bindQueryText(String queryText) {
        mQueryText = queryText;
        mResults.clear();
        // For example, "  RenMin " becomes "renmin", and null becomes "".
        String key = queryText == null ? "" : queryText.trim().toLowerCase(Locale.getDefault());
        // A blank key or a missing list leaves mResults empty.
        if (key.length() > 0 && mDatas != null) {
            for (Stations station : mDatas) {
                if (matches(station, key)) {
                    mResults.add(station);
                }
            }
        }
        // When called before the view exists, the results are still computed and show once
        // onCreateView builds the adapter.
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        // The no-result label appears only for a non-blank key; blank text shows an empty list
        // instead.
        if (key.length() > 0 && mResults.size() == 0) {
            mNoResult.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mNoResult.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    private boolean matches(Stations station, String key) {
        // Names match anywhere, spellings only at the start. For example, key "min" matches a name
        // containing "min" but not the spell "renminlu", while "ren" matches that spell.
        return contains(station.getStopName(), key)
                || contains(station.getAliasName(), key)
                || startsWith(station.getSpell(), key)
                || startsWith(station.getAliasSpell(), key)
                || startsWith(station.getPinyin(), key);
    }

    /**
     * Null or empty text never matches, and the text is lowercased on every call.
     */
    private static boolean contains(String text, String key) {
        return !TextUtils.isEmpty(text) && text.toLowerCase(Locale.getDefault()).contains(key);
    }

    private static boolean startsWith(String text, String key) {
        return !TextUtils.isEmpty(text) && text.toLowerCase(Locale.getDefault()).startsWith(key);
    }

    /**
     * Shows each result's stop name in an item_city row.
     */
    private static class SearchResultAdapter extends PBBaseAdapter<Stations> {

        SearchResultAdapter(Context context, List<Stations> objects) {
            // The resource id is 0 because getView inflates the row itself.
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; only its name text is reset.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_city, parent, false);
            }
            TextView name = (TextView) convertView.findViewById(R.id.city_name);
            name.setText(getItem(position).getStopName());
            return convertView;
        }
    }
}
