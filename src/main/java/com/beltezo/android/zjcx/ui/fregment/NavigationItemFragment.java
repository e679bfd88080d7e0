/*
 * Shows one transit plan as a page. newInstance puts the plan into the arguments, onCreate reads
 * it back, and onCreateView turns it into a route line and a description through NavigationHelper.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.receive.JsonTransferResult;
import com.beltezo.android.zjcx.util.NavigationHelper;
import com.beltezo.android.zjcx.util.UIUtil;

/**
 * 换乘详情顶部的一页：一个换乘方案的摘要（乘坐的线路，步行距离和用时）。
 */
public class NavigationItemFragment extends Fragment {

    private static final String ARG_PATH = "path";

    /**
     * Stays null when the fragment has no arguments, and is then passed to parsePandaNavi as is.
     */
    private JsonTransferResult path;

    /**
     * Android recreates fragments through this empty public constructor, so state must come from
     * the arguments.
     */
    public NavigationItemFragment() {
    }

    /**
     * The plan travels in the arguments, so the page can be rebuilt from saved state.
     */
    public static NavigationItemFragment newInstance(JsonTransferResult path) {
        NavigationItemFragment fragment = new NavigationItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            path = (JsonTransferResult) getArguments().getSerializable(ARG_PATH);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_item, container, false);
        TextView route = (TextView) view.findViewById(R.id.navi_item_route);
        TextView desc = (TextView) view.findViewById(R.id.navi_item_desc);
        // Same summary as the plan's row in the transit result list.
        String[] result = NavigationHelper.parsePandaNavi(getContext(), path);
        // result[0] is the route markup and may be null, in which case the layout's own text
        // stays; result[1] is set without a check.
        if (result[0] != null) {
            // fromHtml renders the markup, so tags in the route text show as styling.
            route.setText(UIUtil.fromHtml(result[0]));
        }
        desc.setText(result[1]);
        return view;
    }
}
