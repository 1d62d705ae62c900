// Stand-in for AMap search's PoiSearch: keyword place search through Android's Geocoder (1000 = found, 1800 = nothing).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final String name = (query.keyword + " " + query.city).trim();
        // Paging happens here, not on a server as in AMap: for page 3 of 20, from is 40, Geocoder
        // is asked for 60 names and only the 41st onward are kept.
        final int from = Math.max(0, query.pageNum - 1) * query.pageSize;
        Places.async(context, new Places.Lookup() {
            @Override
            public List<Address> run(Geocoder geocoder) throws Exception {
                return Places.byName(geocoder, name, from + query.pageSize);
            }
        }, new Places.Answer() {
            @Override
            public void deliver(List<Address> addresses) {
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (int i = from; i < addresses.size(); i++) pois.add(Places.toPoi(addresses.get(i), null));
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(pois), pois.isEmpty() ? Places.CODE_NO_DATA : AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        /**
         * The type argument is dropped, so results are not limited to a place category as they are
         * in AMap's PoiSearch.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
