/*
 * Shows unread counts for two message kinds, passed in as sort_one and sort_two. A tap on either
 * entry marks that kind read on the server, clears its badge, sets a result code for the caller
 * and opens the matching list.
 */
package com.weldavex.ztlyy.ui.home;

import android.view.View;
import android.widget.TextView;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.utils.ActivityCollector;

import java.util.HashMap;

//消息中心：通知消息和系统消息两个入口
public class MessageActivity extends MyBaseActivity implements View.OnClickListener {

    TextView tvNoticeNum;
    TextView tvSystemNum;
    int noticeNum, systemNum;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_message);
    }

    @Override
    public void initData() {
        // Missing extras default to 0, which hides the badges.
        noticeNum = getBundleInt("sort_one", 0);
        systemNum = getBundleInt("sort_two", 0);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_message);
        tvNoticeNum = findViewById(R.id.tv_notice_num_message);
        tvSystemNum = findViewById(R.id.tv_system_num_message);
        showNum(tvNoticeNum, noticeNum);
        showNum(tvSystemNum, systemNum);
    }

    /**
     * Counts above 99 show as 99+, so 150 displays as 99+ and 5 as 5. Zero or a negative count
     * hides the badge with INVISIBLE, which keeps its layout space.
     */
    private void showNum(TextView tv, int num) {
        if (num > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(num > 99 ? "99+" : String.valueOf(num));
        } else {
            tv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setOnclick() {
        findViewById(R.id.rl_notice_message).setOnClickListener(this);
        findViewById(R.id.rl_system_message).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_notice_message:
                // MainActivity clears the notice count on result code 1.
                readCall(1);
                // The badge is cleared at once, without waiting for the server call to finish.
                noticeNum = 0;
                showNum(tvNoticeNum, 0);
                // setResult keeps only the latest code, so if both entries are opened before
                // returning, the caller sees only the one tapped last.
                setResult(1);
                ActivityCollector.getActivityCollector().toOtherActivity(NoticeActivity.class);
                break;
            case R.id.rl_system_message:
                // and the system count on RESULT_OK.
                readCall(2);
                systemNum = 0;
                showNum(tvSystemNum, 0);
                setResult(RESULT_OK);
                ActivityCollector.getActivityCollector().toOtherActivity(SystemMessActivity.class);
                break;
        }
    }

    //标记该类消息已查看（type 1 通知，2 系统），失败不提示
    private void readCall(int type) {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("type", String.valueOf(type));
        // Nothing waits on this call, so a failed request leaves the server count unchanged even
        // though this screen already shows zero.
        HttpManager.getInstance().post(Api.CKInformedNum, map, new MyObserver(this) {
            @Override
            public void success(String value) {
            }

            @Override
            protected boolean shouldShowErrorToast() {
                return false;
            }
        });
    }

    @Override
    public void setResume() {

    }
}
