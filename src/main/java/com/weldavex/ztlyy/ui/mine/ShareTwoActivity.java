/*
 * Shows the invite-reward screen and offers three actions. The title bar's right button fetches
 * the rules page from Api.getHtml with type 4 and opens it in WebActivity. tv_history_share opens
 * InvateHistoryActivity. tv_share_history opens a CustomShareDialog, and each of its icon ids
 * picks a SHARE_MEDIA target. setShare then builds an invite link from Api.FX and the inherited
 * userToken and hands it to the share SDK, whose callbacks go to shareListener. onActivityResult
 * passes results on to UMShareAPI so that SDK can finish shares that run through another app.
 */
package com.weldavex.ztlyy.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.HtmlBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.view.CustomShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

/**
 * 邀请有奖
 */

public class ShareTwoActivity extends MyBaseActivity {


    /**
     * Bound in onCreate through ButterKnife; a click on it reaches onViewClicked and opens the
     * invite history list.
     */
    @BindView(R.id.tv_history_share)
    TextView tvHistoryShare;
    /**
     * Declared as a plain View, so the binding assigns it without a cast; its click opens the
     * share dialog.
     */
    @BindView(R.id.tv_share_history)
    View tvShareHistory;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sharetwo);
    }

    @Override
    public void initView() {
        setTitleText(R.string.tv_invite_mine);
        setRightText(R.string.tv_explain_invite);
        // Type 4 matches the invite rules entry in SystemActivity's list of getHtml page types.
        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHtmlCall(4);
            }
        });
    }

    /**
     * Posts the page type to Api.getHtml in the map taken from HttpManager. On a response whose
     * code equals Api.SUCCESS, it passes data.content as the url extra to WebActivity. The extra
     * type 2 is WebActivity's own code and is separate from the request type: a call with 4 sends
     * type=4 to the server but opens WebActivity with type 2. Any other code only shows the
     * server's msg.
     */
    private void getHtmlCall(final int type) {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("type", String.valueOf(type));
        HttpManager.getInstance().post(Api.getHtml, map, new MyObserver(ShareTwoActivity.this) {
            @Override
            public void success(String json) {
                HtmlBean htmlBean = new Gson().fromJson(json, HtmlBean.class);
                if (htmlBean.getCode() == Api.SUCCESS) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    intent.putExtra("url", htmlBean.getData().getContent());
                    ActivityCollector.getActivityCollector().toOtherActivity(WebActivity.class, intent);
                } else {
                    showToast(htmlBean.getMsg());
                }
            }
        });
    }

    @Override
    public void setResume() {
    }

    @Override
    public void setOnclick() {
    }

    @Override
    public void initData() {
    }

    /**
     * Every result is also passed to UMShareAPI, which uses it to report shares made through
     * another app back to shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up the ids in the window's decor view, so it runs after super.onCreate; a
        // missing id makes the binding throw.
        ButterKnife.bind(this);
    }



    /**
     * Replaced by a new dialog on each share tap; the previous instance is not reused.
     */
    CustomShareDialog shareDialog;

    @OnClick({R.id.tv_history_share, R.id.tv_share_history})
    public void onViewClicked(View view) {
        // The binding routes both ids here; any other id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_history_share:
                ActivityCollector.getActivityCollector().toOtherActivity(InvateHistoryActivity.class);
                break;
            case R.id.tv_share_history:
                setShareDialog();
                break;
        }
    }


    private void setShareDialog() {
        // Each icon id maps to one SHARE_MEDIA value; a tap reported with any other id starts no
        // share.
        shareDialog = new CustomShareDialog(this, new CustomShareDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                switch (which) {
                    case R.id.iv_wx_share:
                        setShare(SHARE_MEDIA.WEIXIN);
                        break;
                    case R.id.iv_fri_share:
                        setShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case R.id.iv_qq_share:
                        setShare(SHARE_MEDIA.QQ);
                        break;
                    case R.id.iv_weibo_share:
                        setShare(SHARE_MEDIA.SINA);
                        break;
                }
            }
        });
        shareDialog.show();
    }

    private void setShare(SHARE_MEDIA share_media) {
        // The link carries type=6, the user's token as id and pid=0. For a token abc, the query
        // after the Api.FX path is ?type=6&id=abc&pid=0.
        String shareUrl = "http://app.example/api/" + Api.FX + "?type=6&id=" + userToken + "&pid=0";

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(getString(R.string.app_name));
        web.setThumb(new UMImage(this, R.mipmap.login_logo));
        web.setDescription("邀请好友得奖励");

        // Runs the share for the chosen platform; the outcome arrives later on shareListener.
        new ShareAction(this).setPlatform(share_media).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * Only logs each share event under the inherited TAG; success, failure and cancel change no
     * state and no UI.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.e(TAG, "onStart: 开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.e(TAG, "onResult: 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.e(TAG, "onError: 分享失败");
            LogUtil.e(TAG, t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.e(TAG, "onCancel: 取消分享");
        }

    };



}
