/*
 * Searches places by keyword and returns the chosen one to the calling screen. Each edit that
 * leaves text in the search box starts an asynchronous search for the first page of up to 20
 * places. The results fill the list only if their text is still the box's current text, and the
 * no-data label shows when the list is empty. Tapping an item ends the screen with RESULT_OK, the
 * place's city, title and coordinates; the back label ends it with no result.
 */
package com.weldavex.ztlyy.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.ui.mine.adapter.PointRecyclerAdapter;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.LogUtil;

import java.util.ArrayList;

/**
 * 主动选地点
 */
public class PointActivity extends MyBaseActivity {

    @BindView(R.id.tv_back_point)
    TextView tvBackPoint;
    @BindView(R.id.edt_search_point)
    EditText edtSearchPoint;
    @BindView(R.id.mRecyclerView_point)
    RecyclerView mRecyclerViewPoint;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Latest text of the search box, set before each search starts; callbacks compare their own
     * text against it.
     */
    String searchName;

    /**
     * Replaced on every search. Results are delivered to whichever listener issued them, which
     * shows them only while its text is still the latest.
     */
    PoiSearch.Query query;
    /**
     * A new instance is made for each search. Earlier ones are not cancelled and still call their
     * own listeners.
     */
    PoiSearch poiSearch;
    PointRecyclerAdapter pointRecyclerAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_point);
    }

    @Override
    public void initView() {
        showTitle(false);
        setRecycler();
        edtSearchPoint.addTextChangedListener(textWatcher);
    }

    private void setRecycler() {
        pointRecyclerAdapter = new PointRecyclerAdapter(R.layout.item_point);
        mRecyclerViewPoint.setLayoutManager(new LinearLayoutManager(PointActivity.this));
        mRecyclerViewPoint.setAdapter(pointRecyclerAdapter);
        // The extras are keyed city, area (the place title), Latitude and Longitude; the
        // coordinates are doubles, so the caller must read them as doubles.
        pointRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PoiItem poiItem = (PoiItem) adapter.getItem(position);
                String city = poiItem.getCityName();
                String area = poiItem.getTitle();
                double Latitude = poiItem.getLatLonPoint().getLatitude();
                double Longitude = poiItem.getLatLonPoint().getLongitude();
                Intent intent = new Intent();
                intent.putExtra("city", city);
                intent.putExtra("area", area);
                intent.putExtra("Latitude", Latitude);
                intent.putExtra("Longitude", Longitude);
                setResult(RESULT_OK, intent);
                ActivityCollector.getActivityCollector().finishActivity();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Only page 1 is requested, so at most 20 places are listed and no later page is loaded.
     */
    private void initSearch(String seach) {
        query = new PoiSearch.Query(seach, "", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(1);//设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // A failed search (no network, an invalid key) brings no result, and the answer to
                // an older text comes too late: the list stays.
                if (result == null || !seach.equals(searchName)) {
                    return;
                }
                //解析result获取POI信息
                ArrayList<PoiItem> poiItems = result.getPois();
                LogUtil.e("pois", poiItems.toString());
                setData(poiItems);

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    private void setData(ArrayList<PoiItem> poiItems) {
        // A null list counts as empty. INVISIBLE hides the label but keeps its space, so the
        // layout does not shift.
        int size = poiItems == null ? 0: poiItems.size();
        if(size == 0){
            tvNodata.setVisibility(View.VISIBLE);
        }else {
            tvNodata.setVisibility(View.INVISIBLE);
        }
        pointRecyclerAdapter.setNewData(poiItems);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_back_point)
    public void onViewClicked() {
        ActivityCollector.getActivityCollector().finishActivity();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Clearing the box starts no search, so the last results stay listed.
        @Override
        public void afterTextChanged(Editable s) {
            searchName = edtSearchPoint.getText().toString();
            if (searchName.length() >= 1) {
                initSearch(searchName);
            }
        }
    };
}
