/*
 * Lists the user's account records page by page. The filter value comes from the fragment
 * arguments, is sent to Api.getFinanca, and the parsed rows go to MyListFragment through setData.
 */
package com.weldavex.ztlyy.ui.mine.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyListFragment;
import com.weldavex.ztlyy.bean.FinanBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.ui.mine.adapter.AccountRecyclerAdapter;

import java.util.HashMap;

//账户明细：state 0 全部，1 收入，2 支出
public class AccountFragment extends MyListFragment<FinanBean.DataBean> {

    int state;

    @Override
    protected BaseQuickAdapter<FinanBean.DataBean, BaseViewHolder> createAdapter() {
        // Arguments are read here, and getCall relies on this having run first. The fragment must
        // be created with an arguments Bundle, and a missing "state" key reads as 0, which is the
        // full list.
        state = getArguments().getInt("state");
        return new AccountRecyclerAdapter(getContext(), R.layout.item_account);
    }

    @Override
    protected void getCall() {
        HashMap<String, String> map = pageMap();
        // The server parameter is named type but carries state unchanged.
        map.put("type", String.valueOf(state));
        HttpManager.getInstance().post(Api.getFinanca, map, new PageObserver() {
            @Override
            public void success(String s) {
                FinanBean bean = new Gson().fromJson(s, FinanBean.class);
                setData(bean.getCode(), bean.getMsg(), bean.getData());
            }
        });
    }
}
