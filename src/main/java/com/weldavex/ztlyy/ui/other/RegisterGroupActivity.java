/*
 * Runs the enterprise registration screen, which also has a binding mode chosen by the boolean
 * "type" bundle extra. On start it fetches the area list from the server and flattens it into
 * three parallel lists for a province–city–district picker. Picking an entry stores that
 * district's code as the tag of tv_qushijigou. A licence image is chosen through
 * SelectPhotoActivity and uploaded with OSSUtil, and the returned URL is kept in img. The register
 * button needs the agreement ticked and a district picked, then runs Saripaar validation, and on
 * success posts either the bind or the register request and moves to the next screen.
 */
package com.weldavex.ztlyy.ui.other;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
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

import cn.sinata.xldutils.utils.Md5;
import cn.sinata.xldutils.utils.StringUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.JsonBean;
import com.weldavex.ztlyy.bean.UserBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.BandPhoneActivity;
import com.weldavex.ztlyy.ui.mine.MyCropImageActivity;
import com.weldavex.ztlyy.ui.mine.SelectPhotoActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.OSSUtil;
import com.weldavex.ztlyy.utils.spripaar.IsPhoneNumber;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 企业
 */
public class RegisterGroupActivity extends MyBaseActivity {
    @BindView(R.id.edt_persolphone_register)
    @NotEmpty(messageResId = R.string.hint_phone_login, sequence = 1)
    @IsPhoneNumber(sequence = 2)
    @Order(3)
    EditText edtPersolphoneRegister;//*手机号
    @BindView(R.id.edt_loginpsd_register)
    @Password(scheme = Password.Scheme.ALPHA, messageResId = R.string.hint_psdall_register)
    @NotEmpty(message = "请输入密码")
    @Order(4)
    EditText edtLoginpsdRegister;//*登录密码
    @BindView(R.id.rl_phone_register)
    RelativeLayout rlPhoneRegister;
    @BindView(R.id.rl_password_register)
    RelativeLayout rlPasswordRegister;
    @BindView(R.id.edt_persolname_register)
    @NotEmpty(message = "请输入企业联系人名称", sequence = 1)
    @Order(2)
    EditText edtPersolnameRegister;//*企业联系人
    @BindView(R.id.edt_name_register)
    @NotEmpty(message = "请输入企业名称", sequence = 1)
    @Order(1)
    EditText edtNameRegister;//*企业名称(个人姓名)
    @BindView(R.id.edt_rec_phone_register)
    EditText edtRecPhoneRegister;//推荐人手机号(个人)
    @BindView(R.id.iv_show_register)
    SimpleDraweeView ivShowRegister;
    @BindView(R.id.iv_choice_register)
    ImageView ivChoiceRegister;
    @BindView(R.id.tv_showone_register)
    TextView tvShowoneRegister;
    @BindView(R.id.tv_agreement_register)
    TextView tvAgreementRegister;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_qushijigou)
    TextView tv_qushijigou;
    Validator validator;
    /**
     * Set in binding mode. It hides the phone and password rows and makes validation success call
     * getBandCall instead of getCall.
     */
    boolean isBand;
    /**
     * Agreement checkbox state, toggled in onViewClicked. It must be true before validation is
     * even attempted.
     */
    boolean isChoose;
    /**
     * Holds the uploaded image URL returned by OSSUtil. It stays null until an upload finishes and
     * is sent only when it is not empty.
     */
    String img;//营业执照
    String phoneShow;

    /**
     * The three picker levels, kept index-aligned: options2Items.get(p) holds province p's cities
     * and options3Items.get(p).get(c) holds city c's districts. All three stay empty until the
     * area request succeeds.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    public void initData() {
        isBand = getBundleBoolean("type", false);
        phoneShow = getBundleString("phone");
        // Starts the area download at once, so the picker usually has data before the user opens
        // it.
        getJsonBean();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_registergroup);
    }

    @Override
    public void initView() {
        if (isBand) {
            setTitleText(R.string.tv_choose_register);
            rlPasswordRegister.setVisibility(View.GONE);
            rlPhoneRegister.setVisibility(View.GONE);
            edtPersolphoneRegister.setText(phoneShow);
            // The hidden phone and password fields are filled so that their required-field checks
            // do not block validation in binding mode.
            edtLoginpsdRegister.setText("000000");
            btnRegister.setText(getString(R.string.hint_now_changephone));
            tvShowoneRegister.setText(getString(R.string.hint_band_register));
        } else {
            setTitleText(R.string.title_register);
        }
        // The listener is set here, but validate() is called only from the register button, so a
        // result always arrives after this setup.
        validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                if (isBand) {//绑定手机
                    getBandCall();
                } else {//注册用户
                    getCall();
                }
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Each failed field gets one toast showing only its first failed rule. For
                // example, an empty phone shows the NotEmpty message and not the phone-format one.
                for (ValidationError error : errors) {
                    showToast(error.getFailedRules().get(0).getMessage(RegisterGroupActivity.this));
                }
            }
        });
        // Registers the custom phone rule with Saripaar. This happens before the first validate()
        // call, which can only come from a later button click.
        Validator.registerAnnotation(IsPhoneNumber.class);
    }

    /**
     * Bind request: sends the current user's token as uid and, unlike registration, no phone,
     * password or district code. On success it opens BandPhoneActivity with the phone and
     * type=true and finishes this screen.
     */
    private void getBandCall() {
        showDialog();
        String name = edtNameRegister.getText().toString();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("enterpriseName", name);
        map.put("uid", userToken);
        // Type "2" is sent by both the bind and register requests.
        map.put("type", String.valueOf(2));
        String recPhone = edtRecPhoneRegister.getText().toString();
        // Optional fields are left out of the map when empty, not sent as blank values.
        if (!StringUtils.isEmpty(recPhone)) {
            map.put("TJphone", recPhone);
        }
        if (!StringUtils.isEmpty(img)) {
            map.put("yYeImg", img);
        }
        map.put("name", edtPersolnameRegister.getText().toString());
        HttpManager.getInstance().post(Api.bindZL, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                UserBean bean = new Gson().fromJson(data, UserBean.class);
                // Any code other than Api.SUCCESS shows the server's message and leaves the user
                // on this screen to retry.
                if (bean.getCode() == Api.SUCCESS) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", edtPersolphoneRegister.getText().toString());
                    bundle.putBoolean("type", true);
                    ActivityCollector.getActivityCollector().toOtherActivity(BandPhoneActivity.class, bundle);
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * Register request built from the validated fields. On success it passes the phone to
     * RegisterOverActivity and finishes this screen.
     */
    private void getCall() {
        showDialog();
        String persolPhone = edtPersolphoneRegister.getText().toString();
        String password = edtLoginpsdRegister.getText().toString();
        String name = edtNameRegister.getText().toString();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("phone", persolPhone);
        map.put("enterpriseName", name);
        // Only the MD5 of the password leaves the device.
        map.put("password", Md5.getMd5Value(password));
        map.put("type", String.valueOf(2));
        String recPhone = edtRecPhoneRegister.getText().toString();
        if (!StringUtils.isEmpty(recPhone)) {
            map.put("TJphone", recPhone);
        }
        if (!StringUtils.isEmpty(img)) {
            map.put("yYeImg", img);
        }
        map.put("name", edtPersolnameRegister.getText().toString());
        // Assumes a district tag is set. The register button checks the tag for null or empty
        // before validation, so this call has a value to read.
        map.put("code", tv_qushijigou.getTag().toString());
        HttpManager.getInstance().post(Api.registerUser, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                UserBean bean = new Gson().fromJson(data, UserBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", persolPhone);
                    ActivityCollector.getActivityCollector().toOtherActivity(RegisterOverActivity.class, bundle);
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    /**
     * Fetches the area tree. The string form of the response's data field must be a JSON array for
     * parseData to yield entries.
     */
    private void getJsonBean() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        HttpManager.getInstance().post(Api.getAreaList, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean bean = new Gson().fromJson(data, BaseBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    String json = bean.getData().toString();
                    initJsonData(json);//解析行政区域所有数据
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes carry a "path" extra and go to the same upload. 1001 is the photo
        // picker started in openSelectPhoto and 1002 is the cropper started in cropImage.
        if (resultCode == RESULT_OK) {
            //选择图片
            if (data != null && requestCode == 1001) {
                String path = data.getStringExtra("path");
                updateImgCall(path);
            }
            //裁剪图片
            else if (data != null && requestCode == 1002) {
                String path = data.getStringExtra("path");
                updateImgCall(path);
            }
        }
    }

    /**
     * Uploads the file at path. On success it stores the URL in img and shows it in
     * ivShowRegister. On failure img keeps its previous value and a toast is shown.
     */
    private void updateImgCall(String path) {
        showDialog();
        new OSSUtil(this).uploadSingle(path, new OSSUtil.OSSUploadCallBack() {
            @Override
            public void onFinish(String url) {
                super.onFinish(url);
                LogUtil.e(TAG, "onFinish: " + url);
                dismissDialog();
                img = url;
                ImageUtils.loadUri(ivShowRegister, img);
            }

            @Override
            public void onFial(String error) {
                super.onFial(error);
                LogUtil.e(TAG, "onFial: " + error);
                dismissDialog();
                showToast("上传失败");
            }
        });
    }


    /**
     * 图片裁剪
     *
     * @param path 图片地址
     */
    private void cropImage(String path) {
        // Starts MyCropImageActivity with the image path and mode 1. Its result comes back under
        // request code 1002.
        Intent intent = new Intent(this, MyCropImageActivity.class);
        intent.putExtra("uri", path);
        intent.putExtra("mode", 1);
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the base onCreate has run.
        ButterKnife.bind(this);

    }

    /**
     * Flattens the area tree into the three picker lists. For example, a province with cities X
     * (districts A, B) and Y (no districts) adds [X, Y] to options2Items and [[A, B], [""]] to
     * options3Items.
     */
    public void initJsonData(String json) {//解析数据

        // Parsed twice: this copy drives the loop, and the second parse below fills options1Items.
        ArrayList<JsonBean> jsonBean = parseData(json);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = parseData(json);

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (JsonBean.Area area : jsonBean.get(i).getCityList().get(c).getArea()) {//该城市对应地区所有数据
                        String AreaName = area.getName();
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Turns a JSON array string into JsonBean entries one object at a time. Any exception, such as
     * malformed JSON or a non-object element, is printed and stops the loop, and the entries
     * parsed so far are returned, so the result may be empty.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }


    @OnClick({R.id.iv_show_register, R.id.tv_qushijigou, R.id.tv_agreement_register, R.id.iv_choice_register, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show_register:
                openSelectPhoto();
                break;
            case R.id.tv_qushijigou:
                showPickerView();
                break;
            case R.id.tv_agreement_register:
                Intent intent = new Intent();
                intent.putExtra("type", 4);
                intent.putExtra("url", "https://www.baidu.com");
                // Opens WebActivity with type 4 and a fixed page address to show the agreement.
                ActivityCollector.getActivityCollector().toOtherActivity(WebActivity.class, intent);
                break;
            case R.id.iv_choice_register:
                if (isChoose) {
                    isChoose = false;
                    ivChoiceRegister.setSelected(false);
                } else {
                    isChoose = true;
                    ivChoiceRegister.setSelected(true);
                }
                break;
            case R.id.btn_register:
                if (isChoose) {
                    // The tag is set only by the picker, so an empty tag means no district was
                    // chosen or the chosen city has no district codes.
                    if (tv_qushijigou.getTag() == null || tv_qushijigou.getTag().toString().isEmpty()) {
                        showToast("请选择区县机构");
                        return;
                    }
                    validator.validate();
                } else {
                    showToast("请先同意" + getResources().getString(R.string.hint_two_register));
                }
                break;
        }
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker can be opened before the area request finishes. With no data, a
                // selection does nothing and no tag is set.
                if (options1Items.isEmpty()) {//区域数据未加载
                    return;
                }
                //返回的分别是三个级别的选中位置
                String tx1 = options1Items.get(options1).getPickerViewText();
                // The indexes line up because the lists were built in parallel. For example,
                // picking (2, 0, 1) shows options1Items[2], options2Items[2][0] and
                // options3Items[2][0][1] joined with "-".
                String tx2 = options2Items.get(options1).get(options2);
                String tx3 = options3Items.get(options1).get(options2).get(options3);

                String str = tx1 + "-" + tx2 + "-" + tx3;

                tv_qushijigou.setText(str);
                List<JsonBean.Area> area = options1Items.get(options1).getCityList().get(options2).getArea();
                // The tag is the district code at the picked index. For a city with no districts
                // the picker shows the "" placeholder and the tag becomes "", which the register
                // button rejects.
                tv_qushijigou.setTag(area == null || area.isEmpty() ? "" : area.get(options3).getCode());
            }
        })
                .setTitleText("区县机构选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Passes all three levels at once so the picker can link its columns by index.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Opens the photo picker only after camera permission is granted. Its result returns through
     * onActivityResult with request code 1001. A denial only shows a toast.
     */
    private void openSelectPhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            //获取成功
                            ActivityCollector.getActivityCollector().toOtherActivity(SelectPhotoActivity.class, 1001);
                        } else {
                            showToast("请在应用权限页面开启相机权限");
                        }
                    }
                });
    }
}
