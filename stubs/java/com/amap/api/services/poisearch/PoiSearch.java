/*
 * Stand-in for the AMap search SDK class com.amap.api.services.poisearch.PoiSearch: keyword and
 * nearby (bounded) POI search, answered asynchronously on the main looper from the stand-in's
 * city data (stubs/data/amap-zhijiang.tsv) instead of AMap's servers.
 *
 * Keyword search matches the keyword against names, addresses and category names; category
 * filters ("大类|大类|...") match any level of a place's category. A bound keeps places within its
 * radius and sorts them by distance. A query with neither keyword nor category (blank) answers
 * 1901 (invalid parameter), as the real SDK; a search limited to another city finds nothing.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandinCityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;
        private boolean cityLimit = false;

        public Query(String query, String ctgr, String city) {
            this.queryString = query;
            this.category = ctgr;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int size) {
            this.pageSize = size;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setCityLimit(boolean limit) {
            this.cityLimit = limit;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        /** Equal when every field is equal, page settings included. */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return TextUtils.equals(queryString, q.queryString) && TextUtils.equals(category, q.category)
                    && TextUtils.equals(city, q.city) && pageSize == q.pageSize && pageNum == q.pageNum
                    && cityLimit == q.cityLimit;
        }

        @Override
        public int hashCode() {
            int h = queryString == null ? 0 : queryString.hashCode();
            h = h * 31 + (category == null ? 0 : category.hashCode());
            h = h * 31 + (city == null ? 0 : city.hashCode());
            return ((h * 31 + pageSize) * 31 + pageNum) * 2 + (cityLimit ? 1 : 0);
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        /** A circle of range metres around center. */
        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored in this stub, whereas the SDK's PoiSearch uses it to reach AMap's
     * service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        final OnPoiSearchListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (q == null || isBlank(q.getQueryString()) && isBlank(q.getCategory())) {
                    l.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                l.onPoiSearched(search(q, b), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static PoiResult search(Query q, final SearchBound b) {
        StandinCityData data = StandinCityData.get();
        List<StandinCityData.Place> found = new ArrayList<>();
        // a search limited to another city finds nothing here
        boolean cityOk = !q.getCityLimit() || TextUtils.isEmpty(q.getCity()) || data.isCity(q.getCity());
        if (cityOk) {
            String keyword = q.getQueryString() == null ? "" : q.getQueryString().trim().toLowerCase();
            String[] categories = isBlank(q.getCategory()) ? new String[0] : q.getCategory().split("\\|");
            for (StandinCityData.Place p : data.all()) {
                if (!keyword.isEmpty() && !p.name.toLowerCase().contains(keyword)
                        && !p.address.toLowerCase().contains(keyword) && !p.type.contains(keyword)) {
                    continue;
                }
                if (categories.length > 0 && !inCategory(p, categories)) {
                    continue;
                }
                if (b != null && b.getCenter() != null
                        && p.distanceFrom(b.getCenter().getLatitude(), b.getCenter().getLongitude()) > b.getRange()) {
                    continue;
                }
                found.add(p);
            }
        }
        if (b != null && b.getCenter() != null) {
            final double cLat = b.getCenter().getLatitude();
            final double cLng = b.getCenter().getLongitude();
            Collections.sort(found, new Comparator<StandinCityData.Place>() {
                @Override
                public int compare(StandinCityData.Place a, StandinCityData.Place c) {
                    return Double.compare(a.distanceFrom(cLat, cLng), c.distanceFrom(cLat, cLng));
                }
            });
        } else if (!isBlank(q.getQueryString())) {
            // names that start with the keyword first, then names that contain it, then the rest
            final String keyword = q.getQueryString().trim().toLowerCase();
            Collections.sort(found, new Comparator<StandinCityData.Place>() {
                @Override
                public int compare(StandinCityData.Place a, StandinCityData.Place c) {
                    return rank(a, keyword) - rank(c, keyword);
                }
            });
        }
        int size = q.getPageSize() > 0 ? q.getPageSize() : 20;
        int from = Math.max(0, q.getPageNum()) * size;
        ArrayList<PoiItem> items = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + size; i++) {
            StandinCityData.Place p = found.get(i);
            // The id is "zj" plus the place's 1-based position in the city data, so it stays the
            // same across searches. The SDK's items carry AMap's own place ids instead.
            PoiItem item = new PoiItem("zj" + (data.all().indexOf(p) + 1),
                    new LatLonPoint(p.centerLat(), p.centerLng()), p.name,
                    p.street ? data.township : p.address);
            item.setCityName(data.amapCity);
            item.setTypeDes(p.type);
            if (b != null && b.getCenter() != null) {
                item.setDistance((int) Math.round(p.distanceFrom(b.getCenter().getLatitude(), b.getCenter().getLongitude())));
            }
            items.add(item);
        }
        return new PoiResult(q, items);
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static boolean inCategory(StandinCityData.Place p, String[] categories) {
        String[] levels = p.type.split(";");
        for (String c : categories) {
            for (String level : levels) {
                if (level.equals(c.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int rank(StandinCityData.Place p, String keyword) {
        String name = p.name.toLowerCase();
        if (name.startsWith(keyword)) {
            return 0;
        }
        return name.contains(keyword) ? 1 : 2;
    }
}
