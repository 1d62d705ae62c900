/*
 * Form for adding a new address or editing an existing one, with a map point, a default flag and
 * deletion. initData reads the "update" extra: 1 means edit mode, which prefills the form from the
 * passed AddressBean.DataBean. Any other value means add mode, which starts a one-shot AMap
 * location to fill in the point. Saving first requires a point, then runs Saripaar validation on
 * the three annotated fields, then posts the form to Api.updateAddress. A map picker opened with
 * request code 1007 can replace the point. In edit mode a delete button posts the id to
 * Api.delAddress after a confirmation dialog.
 */
package com.weldavex.ztlyy.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.AddressBean;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.spripaar.IsPhoneNumber;
import com.weldavex.ztlyy.view.MyTopDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Description 新增地址界面
 */

public class AddAddressActivity extends MyBaseActivity {
    @BindView(R.id.edt_name_addaddress)
    @NotEmpty(messageResId = R.string.hint_name_addaddress)
    @Order(1)
    EditText edtNameAddaddress;
    /**
     * sequence makes NotEmpty run before the custom IsPhoneNumber rule on this field.
     */
    @BindView(R.id.edt_phone_addaddress)
    @NotEmpty(messageResId = R.string.hint_phone_addaddress, sequence = 1)
    @IsPhoneNumber(sequence = 2)
    @Order(2)
    EditText edtPhoneAddaddress;
    @BindView(R.id.edt_address_addaddress)
    @NotEmpty(messageResId = R.string.hint_address_addaddress)
    @Order(3)
    EditText edtAddressAddaddress;
    @BindView(R.id.iv_default_addaddress)
    ImageView ivDefaultAddaddress;
    @BindView(R.id.iv_position_addaddress)
    ImageView ivPositionAddaddress;
    @BindView(R.id.btn_del_addaddress)
    Button btnDelAddaddress;
    @BindView(R.id.tv_point_addaddress)
    TextView tvPointAddaddress;
    @BindView(R.id.rl_point_addaddress)
    RelativeLayout rlPointAddaddress;
    Validator validator;
    /**
     * Name of the chosen point. An empty value blocks saving and makes the point row trigger a new
     * location fix instead of opening the map.
     */
    String pointAddress;
    String cityName;
    /**
     * Sent as the defaultAddress value: 1 means not the default address and 2 means default, and
     * isDefault mirrors it as a boolean.
     */
    int defaultAddress = 1;
    boolean isDefault;
    /**
     * 1 selects edit mode; the default of 0 from getBundleInt means add mode.
     */
    int update;
    /**
     * Latitude is sent as "wd" and Longitude as "jd". Both stay 0.0 until a fix, a parsed saved
     * address or a map pick sets them.
     */
    double Latitude, Longitude;
    String cityCode;
    String code;
    AddressBean.DataBean dataBean;
    /**
     * Id used by the delete request; it is set only in initShow, so it stays 0 in add mode.
     */
    int id;


    @Override
    public void initData() {
        update = getBundleInt("update", 0);
        if (update == 1) {
            dataBean = (AddressBean.DataBean) getBundleSerializable("data");
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_addaddress);
    }

    @Override
    public void initView() {

        if (update == 1) {
            setTitleText(R.string.tv_update_addaddress);
            initShow();
        } else {
            setTitleText(R.string.title_addaddress);
        }

        setRightText(R.string.tv_save);
        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The point is checked before validation, so with no point the field rules are not
                // run at all.
                if (StringUtils.isEmpty(pointAddress)) {
                    showToast(getString(R.string.hint_point_addaddress));
                } else {
                    validator.validate();
                }
            }
        });

        validator = new Validator(this);
        // The custom annotation must be registered before validate() is first called, or that rule
        // would not be recognised.
        Validator.registerAnnotation(IsPhoneNumber.class);
        validator.setValidationListener(validationListener);

        initLocation();
    }

    /**
     * Called only in edit mode, after initData has loaded dataBean. It fills the form from the
     * saved address and shows the delete button.
     */
    private void initShow() {
        id = dataBean.getId();
        btnDelAddaddress.setVisibility(View.VISIBLE);
        edtNameAddaddress.setText(dataBean.getName());
        edtPhoneAddaddress.setText(dataBean.getPhone());
        edtAddressAddaddress.setText(dataBean.getDetailedAddress());
        // Saved coordinates arrive as strings. If parsing fails the message is logged, and
        // whichever value was not parsed stays at 0.0.
        try {
            Latitude = Double.parseDouble(dataBean.getWd());
            Longitude = Double.parseDouble(dataBean.getJd());
        } catch (Exception e) {
            LogUtil.e("mg", "经纬度转换失败");
        }
        pointAddress = dataBean.getArea();
        cityName = dataBean.getCity();
        tvPointAddaddress.setText(pointAddress);

        // Only a saved value of 2 marks the address as default; otherwise the initial 1 /
        // not-selected state remains.
        if (dataBean.getDefaultAddress() == 2) {
            isDefault = true;
            defaultAddress = 2;
            ivDefaultAddaddress.setSelected(true);
        }
    }

    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once-location mode asks for a single fix; setOnceLocationLatest asks for the most recent
        // fix rather than the first one obtained.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(option);

        // Edit mode keeps the saved point and does not locate on open; the location buttons can
        // still start a fix later.
        if (update == 0) {
            mLocationClient.startLocation();
        }
    }

    /**
     * Field initializers run when the object is built, so mLocationListener already exists when
     * initLocation passes it to the client.
     */
    AMapLocationClient mLocationClient = null;
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {// 如果不为空
                // An error code of 0 is AMap's success code; on any other code the reply is
                // ignored and the earlier point stays.
                if (aMapLocation.getErrorCode() == 0) {
                    LogUtil.e("定位", aMapLocation.getPoiName() + "  " + aMapLocation.getAddress());
                    // pointAddress takes the POI name even when it is empty. The coordinates and
                    // city are kept only for a non-empty name, so an empty name leaves the point
                    // unset and saving then asks for one again.
                    pointAddress = aMapLocation.getPoiName();
                    if (!StringUtils.isEmpty(pointAddress)) {
                        tvPointAddaddress.setText(pointAddress);

                        Latitude = aMapLocation.getLatitude();
                        Longitude = aMapLocation.getLongitude();
                        cityCode = aMapLocation.getCityCode();
                        cityName = aMapLocation.getCity();
                        mLocationClient.stopLocation();
                    }
                }
            }
        }
    };


    Validator.ValidationListener validationListener = new Validator.ValidationListener() {
        @Override
        public void onValidationSucceeded() {
            getCall();
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            for (ValidationError error : errors) {
                // Each failed field contributes only the message of its first failed rule, so a
                // field shows one toast even if several rules fail.
                String message = error.getFailedRules().get(0).getMessage(AddAddressActivity.this);
                showToast(message);
            }
        }
    };

    /**
     * Shows the loading dialog, then posts every form value as a string. The same endpoint serves
     * both modes: the id is added only in edit mode.
     */
    private void getCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("name", edtNameAddaddress.getText().toString());
        map.put("phone", edtPhoneAddaddress.getText().toString());
        map.put("city", cityName);
        map.put("area", pointAddress);
        map.put("detailedAddress", edtAddressAddaddress.getText().toString());
        map.put("defaultAddress", String.valueOf(defaultAddress));
        // String.valueOf gives the plain decimal form, e.g. 30.5 becomes "30.5", and with no fix
        // it becomes "0.0".
        map.put("wd", String.valueOf(Latitude));
        map.put("jd", String.valueOf(Longitude));

        if (update == 1) {
            map.put("id", String.valueOf(dataBean.getId()));
        }

        HttpManager.getInstance().post(Api.updateAddress, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    // RESULT_OK is set before finishing, so the caller knows the list changed; on
                    // failure the server's message is shown and the form stays open.
                    setResult(RESULT_OK);
                    if (update == 1) {
                        showToast("修改地址成功");
                    } else {
                        showToast("新增地址成功");
                    }
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1007 matches the request code used when opening PointMapActivity from the point row. A
        // missing Latitude or Longitude extra becomes 0.0.
        if (resultCode == RESULT_OK && requestCode == 1007) {
            pointAddress = data.getStringExtra("area");
            cityName = data.getStringExtra("city");
            Latitude = data.getDoubleExtra("Latitude", 0.0);
            Longitude = data.getDoubleExtra("Longitude", 0.0);
            tvPointAddaddress.setText(pointAddress);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationClient is created in initLocation during initView, and is stopped and released
        // here.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @Override
    public void setResume() {

    }

    @Override
    public void setOnclick() {

    }

    @OnClick({R.id.iv_default_addaddress, R.id.iv_position_addaddress, R.id.rl_point_addaddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_default_addaddress: //设为默认地址
                if (isDefault) {
                    isDefault = false;
                    defaultAddress = 1;
                    ivDefaultAddaddress.setSelected(false);
                } else {
                    isDefault = true;
                    defaultAddress = 2;
                    ivDefaultAddaddress.setSelected(true);
                }
                break;
            case R.id.iv_position_addaddress: //重新定位
                mLocationClient.startLocation();
                // The hint replaces the shown point right away, but pointAddress keeps its old
                // value until a new fix with a non-empty POI name arrives.
                tvPointAddaddress.setText(getText(R.string.hint_point_addaddress));
                break;
            case R.id.rl_point_addaddress: //点击文本 跳转到地图定位
                // Without a point there are no coordinates for the map, so a location fix is
                // requested instead of opening PointMapActivity.
                if (StringUtils.isEmpty(pointAddress)) {
                    showToast(getString(R.string.hint_point_addaddress));
                    mLocationClient.startLocation();
                } else {
                    Bundle bundle = new Bundle();
                    // The map opens centred on the current coordinates and returns its choice
                    // through onActivityResult with code 1007.
                    bundle.putDouble("lat", Latitude);
                    bundle.putDouble("long", Longitude);
                    ActivityCollector.getActivityCollector()
                            .toOtherActivity(PointMapActivity.class, bundle, 1007);
                }
                break;
        }
    }

    @OnClick(R.id.btn_del_addaddress)
    public void onViewClicked() {
        showMyDialog();
    }

    /**
     * Deletion happens only from the dialog's right button, so closing the dialog any other way
     * deletes nothing.
     */
    private void showMyDialog() {
        MyTopDialog topDialog = new MyTopDialog(this);
        topDialog.show();
        topDialog.setHintText("确定要删除该地址吗？");
        topDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDelCall();
            }
        });
    }

    private void getDelCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // Sends the id that initShow copied from the saved address. On success RESULT_OK is set
        // and the screen closes, the same as after a save.
        map.put("id", String.valueOf(id));
        HttpManager.getInstance().post(Api.delAddress, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                if (baseBean.getCode() == Api.SUCCESS) {
                    showToast("删除成功");
                    setResult(RESULT_OK);
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

}
