/*
 * Shows the search screen: a text field plus a flow of earlier search terms. The terms are stored
 * in shared preferences under "searchList" as one string joined by ",,,m,,,". initData reads the
 * three category ids from the launching bundle. Typed Enter and chip taps both lead to setSearch,
 * which updates the stored history and opens SearchOverActivity with request code 1010. The fields
 * strings and searchHistory are reloaded from preferences, and the chips redrawn, in onResume,
 * after the clear-history dialog and when the result screen returns RESULT_OK.
 */
package com.weldavex.ztlyy.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.FlowLayout;
import com.weldavex.ztlyy.view.MyTopDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends MyBaseActivity {

    @BindView(R.id.iv_del_search)
    ImageView ivDelSearch;
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.edt_search_search)
    EditText edtSearchSearch;
    @BindView(R.id.flow_search)
    FlowLayout flowSearch;
    List<String> mList;
    String[] strings;
    /**
     * Category ids passed on unchanged to the result screen; each is 0 when the launching bundle
     * has none.
     */
    int sortId, sortTwoId, sortThreeId;
    /**
     * Raw joined history as last read or written; strings holds its split parts in stored order,
     * oldest first.
     */
    String searchHistory;

    @Override
    public void initData() {
        sortId = getBundleInt("sort_one", 0);
        sortTwoId = getBundleInt("sort_two", 0);
        sortThreeId = getBundleInt("sort_three", 0);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initView() {
        showTitle(false);
        edtSearchSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs one search per Enter press, instead of one for the
                // down event and one for the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    setSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHistroy();
    }

    /**
     * Re-reads the history from preferences and redraws the chips newest first; an empty value
     * clears the flow so stale chips do not remain after the history is deleted.
     */
    private void setHistroy() {
        searchHistory = (String) SharedPreferenceUtils.get(this, "searchList", "");
        if (!StringUtils.isEmpty(searchHistory)) {
            // Splitting "a,,,m,,,b" gives ["a", "b"]; the stored order is oldest first because
            // setSearch appends new terms at the end.
            strings = searchHistory.split(",,,m,,,");
            // reverse a copy so that strings keeps the stored (oldest first) order
            mList = Arrays.asList(strings.clone());
            Collections.reverse(mList);
            setFlow(mList);
        } else {
            flowSearch.removeAllViews();
        }
    }

    /**
     * Inflates one chip per non-empty term in list order; tapping a chip puts its text in the
     * field and searches at once, going through the same history update as typed input.
     */
    private void setFlow(List<String> mList) {
        flowSearch.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            if (!StringUtils.isEmpty(mList.get(i))) {
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.search_tv, flowSearch, false);
                tv.setText(mList.get(i));
                final String s = tv.getText().toString();
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        edtSearchSearch.setText(s);
                        setSearch();
                    }
                });
                flowSearch.addView(tv);
            }
        }
    }

    private void setSearch() {
        String s = edtSearchSearch.getText().toString();
        if (StringUtils.isEmpty(s)) {
            showToast("请输入商品名称");
            return;
        }
        if (StringUtils.isEmpty(searchHistory)) {
            // First search: the history becomes the single term with no separator.
            searchHistory = s;
        } else {
            // A term already stored is left where it is, so repeating a search neither duplicates
            // it nor moves it.
            boolean isHaving = false;
            for (int i = 0; i < strings.length; i++) {
                if (strings[i].equals(s)) {
                    isHaving = true;
                }
            }
            if (!isHaving) {
                // At ten or more entries the oldest is dropped before appending: with strings[0] =
                // "tea", pos = 3 + 7 = 10, which cuts "tea,,,m,,," off the front, so a full list
                // stays at ten.
                if (strings.length >= 10) {
                    int pos = strings[0].length() + ",,,m,,,".length();
                    searchHistory = searchHistory.substring(pos);
                }
                searchHistory = searchHistory + ",,,m,,," + s;
            }
        }
        SharedPreferenceUtils.put(SearchActivity.this, "searchList", searchHistory);
        Bundle bundle = new Bundle();
        bundle.putString("search", s);
        bundle.putInt("sort_one", sortId);
        bundle.putInt("sort_two", sortTwoId);
        bundle.putInt("sort_three", sortThreeId);
        // Request code 1010 is matched in onActivityResult to reload the history.
        ActivityCollector.getActivityCollector().toOtherActivity(SearchOverActivity.class, bundle, 1010);
    }


    @Override
    public void setResume() {

    }

    @Override
    public void setOnclick() {
        ivDelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMydialog();
            }
        });
    }

    /**
     * Asks for confirmation; only the right button clears the stored history, and setHistroy then
     * empties the chip flow.
     */
    private void showMydialog() {
        final MyTopDialog myTopDialog = new MyTopDialog(this);
        myTopDialog.show();
        myTopDialog.setHintText("确定要删除搜索历史吗？");
        myTopDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myTopDialog.dismiss();
                SharedPreferenceUtils.put(SearchActivity.this, "searchList", "");
                setHistroy();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1010) {
            setHistroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_cancel_search)
    public void onViewClicked() {
        // Cancel first clears a non-empty query; it closes the screen only when the field is
        // already empty.
        if (StringUtils.isEmpty(edtSearchSearch.getText().toString())) {
            ActivityCollector.getActivityCollector().finishActivity();
        } else {
            edtSearchSearch.setText("");
        }
    }
}
