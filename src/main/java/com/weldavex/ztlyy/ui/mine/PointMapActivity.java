/*
 * Lets the user pick a place near a map point and returns it to the caller. initData reads a
 * starting latitude and longitude from the bundle. onCreate binds the views, gets the map and
 * calls initLocation, which centres the camera on that point and asks for one device fix. A good
 * fix, or the end of any camera move, overwrites pointLat/pointLong and runs initSearch, a
 * reverse-geocode query whose nearby POIs fill the list. Tapping a POI, or a result coming back
 * from PointActivity, puts city, area, Latitude and Longitude into the result intent with
 * RESULT_OK and finishes.
 */
package com.weldavex.ztlyy.ui.mine;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.ui.mine.adapter.PointRecyclerAdapter;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PointMapActivity extends MyBaseActivity {
    @BindView(R.id.tv_back_pointmap)
    TextView tvBackPointmap;
    @BindView(R.id.tv_search_pointmap)
    TextView tvSearchPointmap;
    @BindView(R.id.mapview_pointmap)
    MapView mapviewPointmap;
    @BindView(R.id.recycler_pointmap)
    RecyclerView recyclerPointmap;
    @BindView(R.id.iv_point_pointmap)
    ImageView ivPointPointmap;
    /**
     * Current centre of the search. It starts from the bundle, then is replaced by the device fix
     * and by each finished camera move.
     */
    double pointLat;
    double pointLong;
    private UiSettings mUiSettings;
    /**
     * Filled in onCreate from the MapView; initLocation and both callbacks use it, so they depend
     * on onCreate having run first.
     */
    AMap aMap = null;
    /**
     * Replaced by a new GeocodeSearch on every initSearch call, so each query gets its own
     * listener.
     */
    GeocodeSearch geocoderSearch;

    PointRecyclerAdapter pointRecyclerAdapter;
    @Override
    public void initData() {

        pointLat = getBundleDouble("lat");
        pointLong = getBundleDouble("long");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_pointmap);
    }

    @Override
    public void initView() {
        showTitle(false);

        setRecycler();
    }

    private void setRecycler() {
         pointRecyclerAdapter = new PointRecyclerAdapter(R.layout.item_point);
        recyclerPointmap.setLayoutManager(new LinearLayoutManager(this));
        recyclerPointmap.setAdapter(pointRecyclerAdapter);
        pointRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The items are the PoiItem objects handed to setNewData by setData, hence the
                // cast. The extra keys match those in onActivityResult, so the caller gets the
                // same shape of result from either path.
                PoiItem item = (PoiItem) adapter.getItem(position);
                String city = item.getCityName();
                String areaName = item.getTitle();
                double latitude = item.getLatLonPoint().getLatitude();
                double longitude = item.getLatLonPoint().getLongitude();
                Intent intent = new Intent();
                intent.putExtra("city", city);
                intent.putExtra("area",areaName);
                intent.putExtra("Latitude", latitude);
                intent.putExtra("Longitude", longitude);
                setResult(RESULT_OK, intent);
                ActivityCollector.getActivityCollector().finishActivity();
            }
        });
    }

    @Override
    public void setOnclick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Gives the MapView the state that onSaveInstanceState stored through
        // mapviewPointmap.onSaveInstanceState.
        mapviewPointmap.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapviewPointmap.getMap();
            mUiSettings = aMap.getUiSettings();
        }
        // Uses aMap and mUiSettings, which are set just above.
        initLocation();
    }

    private void initLocation() {
        mUiSettings.setZoomControlsEnabled(false);
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次。
        option.setOnceLocation(true);
        //设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        option.setOnceLocationLatest(true);

        mLocationClient.setLocationOption(option);
        // 启动定位
        mLocationClient.startLocation();
        // The camera listener is registered before the first moveCamera below.
        aMap.setOnCameraChangeListener(onCameraChangeListener);//设置地图移动监听
        // Zoom 17 is used here and in the location callback, so both show the same scale. The
        // point is still the bundle value because no fix has arrived yet.
        CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(pointLat, pointLong), 17);
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
    /**
     * 地图移动事件
     */
    AMap.OnCameraChangeListener onCameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
        }
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // The new camera target becomes the search centre. For example, dragging the map so
            // its centre sits at 30.50, 114.30 queries POIs around 30.50, 114.30.
            pointLat = cameraPosition.target.latitude;
            pointLong = cameraPosition.target.longitude;
            setPointAnimation();
            initSearch(pointLat, pointLong);
        }

        private void setPointAnimation() {
            // Keyframes 0, -30, 0 lift the pin image 30 pixels and drop it back within 600 ms,
            // marking the new centre.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(ivPointPointmap, "translationY", 0, -30, 0);
            translationY.setDuration(600);
            translationY.start();
        }
    };
    /**
     * Field initializers such as this one and the two listeners run when the activity is
     * constructed, so initLocation can use the listeners even though they appear after it.
     * mLocationClient stays null until initLocation assigns it.
     */
    AMapLocationClient mLocationClient = null;
    /**
     * 定位成功后回调函数
     */
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result or a non-zero error code is ignored, so the map stays on the bundle
            // point or wherever the user has moved it.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    LogUtil.e("定位", amapLocation.getPoiName() + "  " + amapLocation.getAddress());
                    pointLat = amapLocation.getLatitude();//获取纬度
                    pointLong = amapLocation.getLongitude();//获取经度

                    // Stops the client after the first good fix, in addition to the once-only
                    // option.
                    mLocationClient.stopLocation();
                    CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(pointLat, pointLong), 17);
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    initSearch(pointLat, pointLong);

                }
            }
        }
    };
    /**
     * The query is asynchronous and the listener fires later with the POI list. Since setData
     * replaces the list, the list shows whichever reply is handled last.
     */
    private void initSearch(double latitude, double longitude) {
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // On any code other than success, the list keeps its old items and only a toast
                // appears.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    List<PoiItem> pois = regeocodeAddress.getPois();
                    setData((ArrayList<PoiItem>) pois);
                } else {
                    showToast("定位失败，请稍后再试");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // 位置位置 经纬度 radius 米 类型
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // Searches within 500 m of the point, with the coordinates given in the map's own
        // coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    private void setData(ArrayList<PoiItem> list) {
        // Replaces the whole list rather than appending to it.
        pointRecyclerAdapter.setNewData(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity lifecycle through these forwarded calls.
        mapviewPointmap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapviewPointmap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client, then the map view.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mapviewPointmap.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1007 is the request code that onViewClicked passes when opening PointActivity. Other
        // codes, or a non-OK result, do nothing. Missing coordinates fall back to 0.
        if (resultCode == RESULT_OK && requestCode == 1007) {
            Intent intent = new Intent();
            intent.putExtra("city", data.getStringExtra("city"));
            intent.putExtra("area", data.getStringExtra("area"));
            intent.putExtra("Latitude", data.getDoubleExtra("Latitude", 0));
            intent.putExtra("Longitude", data.getDoubleExtra("Longitude", 0));
            setResult(RESULT_OK, intent);
            ActivityCollector.getActivityCollector().finishActivity();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapviewPointmap.onSaveInstanceState(outState);
    }

    @Override
    public void setResume() {
    }

    @OnClick({R.id.tv_back_pointmap, R.id.tv_search_pointmap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_pointmap:
                // Back finishes through ActivityCollector without setting a result.
                ActivityCollector.getActivityCollector().finishActivity();
                break;
            case R.id.tv_search_pointmap:
                ActivityCollector.getActivityCollector().toOtherActivity(PointActivity.class,1007);
                break;
        }
    }
}
