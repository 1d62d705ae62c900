/*
 * Shows a two-question feedback form, with up to three photos per question, and submits it to
 * Api.opinion. answer1 holds the choice among tvAns1–3 (values 1–3) and answer2 the choice among
 * tvAns4–6 (values 4–6); setNoChoose and setChoose move the visual selection when either changes.
 * A photo tap records its slot in imgPosition, requests camera permission, opens
 * SelectPhotoActivity, and uploads the returned path through OSSUtil. The resulting URL is stored
 * in one of imgUrl1–6. When the title-bar right button is tapped, getCall gathers the answers,
 * both text fields and the stored URLs and posts them together.
 */
package com.weldavex.ztlyy.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.BaseBean;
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
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class OpinionTwoActivity extends MyBaseActivity {

    @BindView(R.id.tv_ans1_opinion)
    TextView tvAns1Opinion;
    @BindView(R.id.tv_ans2_opinion)
    TextView tvAns2Opinion;
    @BindView(R.id.tv_ans3_opinion)
    TextView tvAns3Opinion;
    @BindView(R.id.tv_reason1_opinion)
    TextView tvReason1Opinion;
    @BindView(R.id.iv_show1_opinion)
    SimpleDraweeView ivShow1Opinion;
    @BindView(R.id.iv_show2_opinion)
    SimpleDraweeView ivShow2Opinion;
    @BindView(R.id.iv_show3_opinion)
    SimpleDraweeView ivShow3Opinion;
    @BindView(R.id.edt_ans3_opinion)
    EditText edtAns3Opinion;
    @BindView(R.id.tv_ans4_opinion)
    TextView tvAns4Opinion;
    @BindView(R.id.tv_ans5_opinion)
    TextView tvAns5Opinion;
    @BindView(R.id.tv_ans6_opinion)
    TextView tvAns6Opinion;
    @BindView(R.id.tv_reason2_opinion)
    TextView tvReason2Opinion;
    @BindView(R.id.iv_show4_opinion)
    SimpleDraweeView ivShow4Opinion;
    @BindView(R.id.iv_show5_opinion)
    SimpleDraweeView ivShow5Opinion;
    @BindView(R.id.iv_show6_opinion)
    SimpleDraweeView ivShow6Opinion;
    @BindView(R.id.edt_ans4_opinion)
    EditText edtAns4Opinion;
    @BindView(R.id.tv_over_opinion)
    TextView tvOverOpinion;

    /**
     * After initData, answer1 is always 1, 2 or 3 and answer2 always 4, 5 or 6, since
     * onViewClicked only assigns values in those ranges. They are sent as state and isState.
     */
    int answer1;
    int answer2;
    @BindView(R.id.tv_reason3_opinion)
    TextView tvReason3Opinion;
    @BindView(R.id.tv_reason4_opinion)
    TextView tvReason4Opinion;

    @Override
    public void initData() {

        // initView calls setChoose with these values, so they must be set before the view setup
        // runs.
        answer1=1;
        answer2=4;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_opiniontwo);
    }

    @Override
    public void initView() {
        setTitleText(R.string.tv_opinion_system);
        setRightText(R.string.tv_submit);
        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCall();
            }
        });


        setChoose(answer1);
        setChoose(answer2);
    }

    private void getCall() {
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userToken);
        // TYPE is read with default 0 and cast to int, so it must be stored as an Integer; a
        // missing entry sends "0".
        map.put("role",String.valueOf((int) SharedPreferenceUtils.get(this, Const.User.TYPE,0)));
        map.put("state", String.valueOf(answer1));
        map.put("isState", String.valueOf(answer2));
        String ans3 = edtAns3Opinion.getText().toString();
        // The two text answers are added only when non-empty, so a blank field leaves its key out
        // instead of sending "".
        if (!StringUtils.isEmpty(ans3)) {
            map.put("content1",  ans3);
        }
        String ans4 = edtAns4Opinion.getText().toString();
        if (!StringUtils.isEmpty(ans4)) {
            map.put("content",  ans4);
        }
        // Joins slots 1–3 in slot order with commas, skipping empty ones, and replaceAll strips
        // the single trailing comma left when slot 3 is empty. Example: only imgUrl1="a" gives
        // "a," and then "a"; imgUrl1="a" with imgUrl3="c" gives "a,c". With no photos, "img" is
        // sent as "".
        StringBuffer stringBuffer = new StringBuffer();
        if (!StringUtils.isEmpty(imgUrl1)) {
            stringBuffer.append(imgUrl1);
            stringBuffer.append(",");
        }
        if (!StringUtils.isEmpty(imgUrl2)) {
            stringBuffer.append(imgUrl2);
            stringBuffer.append(",");
        }
        if (!StringUtils.isEmpty(imgUrl3)) {
            stringBuffer.append(imgUrl3);
        }
        map.put("img",  stringBuffer.toString().replaceAll(",$", ""));

        // Same joining rule for slots 4–6, sent under "img1".
        StringBuffer stringBuffer1 = new StringBuffer();
        if (!StringUtils.isEmpty(imgUrl4)) {
            stringBuffer1.append(imgUrl4);
            stringBuffer1.append(",");
        }
        if (!StringUtils.isEmpty(imgUrl5)) {
            stringBuffer1.append(imgUrl5);
            stringBuffer1.append(",");
        }
        if (!StringUtils.isEmpty(imgUrl6)) {
            stringBuffer1.append(imgUrl6);
        }
        map.put("img1",  stringBuffer1.toString().replaceAll(",$", ""));

        HttpManager.getInstance().post(Api.opinion, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);

                // On success, the completion view is shown, the right button text is replaced and
                // the keyboard is hidden; any other code only shows the server message.
                if (baseBean.getCode() == Api.SUCCESS) {
                    showToast("反馈成功");
                    tvOverOpinion.setVisibility(View.VISIBLE);
                    setRightText(R.string.tv_nothing);
                    MyUtils.getInstans().hideKeyboard(edtAns4Opinion);
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data is handled. Request code 1001 matches the one
        // openSelectPhoto passes, and the "path" extra is the file handed to the upload.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {

                switch (requestCode) {
                    case 1001:

                        updateImgCall(data.getStringExtra("path"));

                        break;
                }
            }
        }
    }


    /**
     * The dialog opened here is dismissed in both the finish and the failure callbacks.
     */
    private void updateImgCall(String file) {
        showDialog();
        OSSUtil ossUtil = new OSSUtil(this);
        ossUtil.uploadSingle(file, new OSSUtil.OSSUploadCallBack() {
            @Override
            public void onFinish(String url) {
                super.onFinish(url);
                LogUtil.e(TAG, "onFinish: " + url);
                dismissDialog();
                // setImgShow reads imgPosition when the upload finishes, not when it started, so
                // the URL goes to whichever slot was tapped most recently.
                setImgShow(url);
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
     * imgPosition is 0 until the first photo tap, and values 1–6 select a slot. Each imgUrl stays
     * null until an upload for its slot finishes, and a later upload to the same slot replaces it.
     */
    int imgPosition;
    String imgUrl1;
    String imgUrl2;
    String imgUrl3;
    String imgUrl4;
    String imgUrl5;
    String imgUrl6;

    /**
     * Stores the URL and shows the image for the slot in imgPosition; any value outside 1–6
     * changes nothing.
     */
    private void setImgShow(String url) {
        switch (imgPosition) {
            case 1:
                imgUrl1 = url;
                ImageUtils.loadUri(ivShow1Opinion, url);
                break;
            case 2:
                imgUrl2 = url;
                ImageUtils.loadUri(ivShow2Opinion, url);
                break;
            case 3:
                imgUrl3 = url;
                ImageUtils.loadUri(ivShow3Opinion, url);
                break;
            case 4:
                imgUrl4 = url;
                ImageUtils.loadUri(ivShow4Opinion, url);
                break;
            case 5:
                imgUrl5 = url;
                ImageUtils.loadUri(ivShow5Opinion, url);
                break;
            case 6:
                imgUrl6 = url;
                ImageUtils.loadUri(ivShow6Opinion, url);
                break;
        }
    }


    @OnClick({R.id.tv_ans1_opinion, R.id.tv_ans2_opinion, R.id.tv_ans3_opinion,R.id.edt_ans4_opinion,
            R.id.tv_ans4_opinion, R.id.tv_ans5_opinion,
            R.id.tv_ans6_opinion, R.id.iv_show1_opinion, R.id.iv_show2_opinion, R.id.iv_show3_opinion,
            R.id.iv_show4_opinion, R.id.iv_show5_opinion, R.id.iv_show6_opinion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ans1_opinion:
                // Each answer tap clears the old choice in the same group before storing and
                // selecting the new one. Example: with answer1=1, tapping tv_ans3 unselects
                // tvAns1, sets answer1=3 and selects tvAns3. Tapping the current choice clears it
                // and then selects it again, so it stays selected.
                setNoChoose(answer1);
                answer1 = 1;
                setChoose(answer1);
                break;
            case R.id.tv_ans2_opinion:
                setNoChoose(answer1);
                answer1 = 2;
                setChoose(answer1);
                break;
            case R.id.tv_ans3_opinion:
                setNoChoose(answer1);
                answer1 = 3;
                setChoose(answer1);
                break;
            case R.id.tv_ans4_opinion:
                setNoChoose(answer2);
                answer2 = 4;
                setChoose(answer2);
                break;
            case R.id.tv_ans5_opinion:
                setNoChoose(answer2);
                answer2 = 5;
                setChoose(answer2);
                break;
            case R.id.tv_ans6_opinion:
                setNoChoose(answer2);
                answer2 = 6;
                setChoose(answer2);
                break;
            case R.id.iv_show1_opinion:
                // The slot is recorded before the permission request, because the upload result is
                // routed by this value.
                imgPosition = 1;
                openSelectPhoto();
                break;
            case R.id.iv_show2_opinion:
                imgPosition = 2;
                openSelectPhoto();
                break;
            case R.id.iv_show3_opinion:
                imgPosition = 3;
                openSelectPhoto();
                break;
            case R.id.iv_show4_opinion:
                imgPosition = 4;
                openSelectPhoto();
                break;
            case R.id.iv_show5_opinion:
                imgPosition = 5;
                openSelectPhoto();
                break;
            case R.id.iv_show6_opinion:
                imgPosition = 6;
                openSelectPhoto();
                break;
        }
    }

    private void openSelectPhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // If permission is granted, SelectPhotoActivity opens with request code 1001, which
        // onActivityResult expects. If denied, only a toast is shown and imgPosition keeps the
        // tapped slot.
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
     * Maps answer values 1–6 to tvAns1–6 and unselects the matching view; any other value does
     * nothing.
     */
    private void setNoChoose(int answer) {
        switch (answer) {
            case 1:
                tvAns1Opinion.setSelected(false);
                break;
            case 2:
                tvAns2Opinion.setSelected(false);
                break;
            case 3:
                tvAns3Opinion.setSelected(false);
                break;
            case 4:
                tvAns4Opinion.setSelected(false);
                break;
            case 5:
                tvAns5Opinion.setSelected(false);
                break;
            case 6:
                tvAns6Opinion.setSelected(false);
                break;
        }
    }

    /**
     * Mirror of setNoChoose: selects the view matching the value, and ignores values outside 1–6.
     */
    private void setChoose(int answer) {
        switch (answer) {
            case 1:
                tvAns1Opinion.setSelected(true);
                break;
            case 2:
                tvAns2Opinion.setSelected(true);
                break;
            case 3:
                tvAns3Opinion.setSelected(true);
                break;
            case 4:
                tvAns4Opinion.setSelected(true);
                break;
            case 5:
                tvAns5Opinion.setSelected(true);
                break;
            case 6:
                tvAns6Opinion.setSelected(true);
                break;
        }
    }
}
