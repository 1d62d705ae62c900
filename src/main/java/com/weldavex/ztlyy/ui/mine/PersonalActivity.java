/*
 * Lets the user edit their profile and save it in one request. The form starts from values cached
 * in shared preferences. Taps and the date dialog change only in-memory fields and labels.
 * Changing the avatar takes three steps: a camera-permission check opens a photo picker (request
 * 1001), the picked path goes to a crop screen (request 1002), and the cropped file is uploaded to
 * OSS, whose URL replaces headerImg. The cache is rewritten, from the server's reply, only after a
 * save succeeds.
 */
package com.weldavex.ztlyy.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.UserBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.OSSUtil;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.MyBirthdayDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 个人资料
 * <p>
 * Profile screen: fills the form from cached user values, lets the user edit them, and posts
 * every field to Api.updateUser when the title bar's save button is pressed.
 */
public class PersonalActivity extends MyBaseActivity {

    @BindView(R.id.iv_header_personal)
    SimpleDraweeView ivHeaderPersonal;
    @BindView(R.id.tv_name_personal)
    TextView tvNamePersonal;
    @BindView(R.id.edt_nickname_personal)
    EditText edtNicknamePersonal;
    @BindView(R.id.iv_man_personal)
    ImageView ivManPersonal;
    @BindView(R.id.rl_man_personal)
    RelativeLayout rlManPersonal;
    @BindView(R.id.iv_woman_personal)
    ImageView ivWomanPersonal;
    @BindView(R.id.rl_woman_personal)
    RelativeLayout rlWomanPersonal;
    @BindView(R.id.tv_birthday_personal)
    TextView tvBirthdayPersonal;
    @BindView(R.id.rl_birthday_personal)
    RelativeLayout rlBirthdayPersonal;
    @BindView(R.id.iv_yes_personal)
    ImageView ivYesPersonal;
    @BindView(R.id.rl_yes_personal)
    RelativeLayout rlYesPersonal;
    @BindView(R.id.iv_no_personal)
    ImageView ivNoPersonal;
    @BindView(R.id.rl_no_personal)
    RelativeLayout rlNoPersonal;

    /**
     * Starts at the cached value, or 0 when nothing is cached. 0 matches neither branch of setSex,
     * so no option shows selected until a tap sets 1 or 2.
     */
    int sex;//性别  1=男2=女
    /**
     * Uses the same scheme as sex: an uncached 0 leaves both options unselected.
     */
    int type;//1=否 2=是
    /**
     * Holds the cached avatar URL until an upload succeeds, then the uploaded URL; getCall sends
     * whichever one is current.
     */
    String headerImg;//头像
    String name;//姓名
    /**
     * Only the cached value read in initView. It seeds the date dialog, while a save reads the
     * date shown in tvBirthdayPersonal.
     */
    String birthday;//生日
    Calendar calendar;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_personal);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_personal);
        setRightText(R.string.tv_save);
        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCall();
            }
        });
        // The casts assume each key was stored with the type of its default: int for sex and type,
        // String for the rest.
        sex = (int) SharedPreferenceUtils.get(this, Const.User.SEX, 0);
        type = (int) SharedPreferenceUtils.get(this, Const.User.ISTYPE, 0);
        headerImg = (String) SharedPreferenceUtils.get(this, Const.User.IMG, "");
        name = (String) SharedPreferenceUtils.get(this, Const.User.NAME, "");
        birthday = (String) SharedPreferenceUtils.get(this, Const.User.DATEOFBIRTH, "");
        edtNicknamePersonal.setText(name);
        // Puts the cursor after the existing nickname.
        edtNicknamePersonal.setSelection(name.length());
        tvBirthdayPersonal.setText(birthday);
        if (!StringUtils.isEmpty(headerImg)) {
            ImageUtils.loadUri(ivHeaderPersonal, headerImg);
        }
        setSex(sex);
        setType(type);
    }

    @Override
    public void initData() {

    }


    /**
     * Sends every field, changed or not. The length check counts Java chars: a 9-char nickname is
     * refused with a toast and no request is made, while 8 chars go through.
     */
    private void getCall() {
        String nickname = edtNicknamePersonal.getText().toString();
        if (nickname.length() > 8) {
            showToast("昵称最大长度为8，请修改后重新提交");
            return;
        }
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", userToken);
        map.put("name", nickname);
        map.put("img", headerImg);
        // Reads the label rather than the birthday field, so a date picked in this session is
        // included.
        map.put("dateOfBirth", tvBirthdayPersonal.getText().toString());
        map.put("sex", String.valueOf(sex));
        map.put("isType", String.valueOf(type));
        HttpManager.getInstance().post(Api.updateUser, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                UserBean userBean = new Gson().fromJson(json, UserBean.class);
                // Any code other than Api.SUCCESS shows the server's message and keeps the screen
                // open for another try.
                if (userBean.getCode() == Api.SUCCESS) {
                    showToast("资料修改成功");
                    // Caches the values the server returned, not the ones sent.
                    updateUser(userBean.getData());
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(userBean.getMsg());
                }
            }
        });
    }

    /**
     * Writes the same five keys initView reads, so reopening the screen shows the saved profile.
     */
    private void updateUser(UserBean.DataBean bean) {
        SharedPreferenceUtils.put(this, Const.User.NAME, bean.getName());
        SharedPreferenceUtils.put(this, Const.User.IMG, bean.getImg());
        SharedPreferenceUtils.put(this, Const.User.ISTYPE, bean.getIsType());
        SharedPreferenceUtils.put(this, Const.User.DATEOFBIRTH, bean.getDateOfBirth());
        SharedPreferenceUtils.put(this, Const.User.SEX, bean.getSex());
    }

    /**
     * 1 selects no and 2 selects yes; any other value leaves both views untouched.
     */
    private void setType(int i) {
        if (i == 1) {
            ivYesPersonal.setSelected(false);
            ivNoPersonal.setSelected(true);
        } else if (i == 2) {
            ivYesPersonal.setSelected(true);
            ivNoPersonal.setSelected(false);
        }
    }

    private void setSex(int i) {
        if (i == 1) {
            ivManPersonal.setSelected(true);
            ivWomanPersonal.setSelected(false);
        } else if (i == 2) {
            ivManPersonal.setSelected(false);
            ivWomanPersonal.setSelected(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop returns another code, and nothing changes.
        if (resultCode == RESULT_OK) {
            // 1001 is the picker started by openSelectPhoto and goes on to cropping. 1002 is the
            // crop screen started by cropImage, and its output is uploaded.
            if (data != null && requestCode == 1001) {
                cropImage(data.getStringExtra("path"));
            } else if (data != null && requestCode == 1002) {
                updateImgCall(data.getStringExtra("path"));
            }
        }
    }

    /**
     * Both callbacks close the progress dialog opened first. On success the new avatar is only
     * shown and held in headerImg; it reaches the server only on save. On failure headerImg keeps
     * its earlier value.
     */
    private void updateImgCall(String path) {
        showDialog();
        OSSUtil ossUtil = new OSSUtil(this);
        ossUtil.uploadSingle(path, new OSSUtil.OSSUploadCallBack() {
            @Override
            public void onFinish(String url) {
                super.onFinish(url);
                LogUtil.e(TAG, "onFinish: " + url);
                dismissDialog();
                headerImg = url;
                ImageUtils.loadUri(ivHeaderPersonal, headerImg);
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
     * Request code 1002 routes the crop result back to updateImgCall.
     */
    private void cropImage(String path) {
        Intent intent = new Intent(this, MyCropImageActivity.class);
        intent.putExtra("uri", path);
        intent.putExtra("mode", 1);
        startActivityForResult(intent, 1002);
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

    /**
     * The avatar and the name label both start the avatar picker. The sex and yes/no rows update
     * their field and selection only when the choice differs.
     */
    @OnClick({R.id.iv_header_personal, R.id.tv_name_personal, R.id.rl_man_personal, R.id.rl_woman_personal, R.id.rl_birthday_personal, R.id.rl_yes_personal, R.id.rl_no_personal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_personal:
                openSelectPhoto();
                break;
            case R.id.tv_name_personal:
                openSelectPhoto();
                break;
            case R.id.rl_man_personal:
                if (sex != 1) {
                    sex = 1;
                    setSex(sex);
                }
                break;
            case R.id.rl_woman_personal:
                if (sex != 2) {
                    sex = 2;
                    setSex(sex);
                }
                break;
            case R.id.rl_birthday_personal:
                showBirthdayDialog();
                break;
            case R.id.rl_yes_personal:
                if (type != 2) {
                    type = 2;
                    setType(type);
                }
                break;
            case R.id.rl_no_personal:
                if (type != 1) {
                    type = 1;
                    setType(type);
                }
                break;
        }
    }

    private void openSelectPhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The picker opens only after camera permission is granted; on refusal a toast points the
        // user to the app permission settings.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ActivityCollector.getActivityCollector().toOtherActivity(SelectPhotoActivity.class, 1001);
                        } else {
                            showToast("请在应用权限页面开启相机权限");
                        }
                    }
                });
    }

    /**
     * Opens at the cached birthday, parsed as yyyy-MM-dd, or at the current time when none is
     * cached.
     */
    private void showBirthdayDialog() {
        long birthdayTime = StringUtils.isEmpty(birthday) ? System.currentTimeMillis() : MyUtils.getInstans().getLongTime(birthday, "yyyy-MM-dd");
        MyBirthdayDialog myBirthdayDialog = new MyBirthdayDialog(this, birthdayTime);
        myBirthdayDialog.show();
        // Confirming keeps the chosen date in calendar, writes it to the label and closes the
        // dialog.
        myBirthdayDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = myBirthdayDialog.getDate();
                showBirthday(calendar);
                myBirthdayDialog.dismiss();
            }
        });
    }

    private void showBirthday(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so a March date gives 2 and is written as 3. The parts are
        // joined year-month-day, the order that showBirthdayDialog parses.
        String time = year + "-" + MyUtils.getInstans().formatTime(month + 1) + "-" + MyUtils.getInstans().formatTime(day);
        tvBirthdayPersonal.setText(time);
    }
}
