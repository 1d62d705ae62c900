/*
 * Fills one row of the invitation history from InvateHistoryBean.DataBean: the avatar, the name,
 * the phone masked through StringUtils.hidePhoneNumber, and the creation time.
 */
package com.weldavex.ztlyy.ui.mine.adapter;

import cn.sinata.xldutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.InvateHistoryBean;
import com.weldavex.ztlyy.utils.ImageUtils;

public class InvateRecyclerAdapter extends BaseQuickAdapter<InvateHistoryBean.DataBean, BaseViewHolder> {
    public InvateRecyclerAdapter(int layoutRes) {
        super(layoutRes);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvateHistoryBean.DataBean item) {
        //头像
        SimpleDraweeView ivHeader = helper.getView(R.id.iv_header_invatehistory);
        // The name line joins the name and the masked phone; for example, a name A and a masked
        // value M become "A (M)".
        ImageUtils.loadUri(ivHeader, item.getImg());
        //名字
        helper.setText(R.id.tv_name_invatehistory, item.getName() + " (" + StringUtils.hidePhoneNumber(item.getPhone()) + ")");

        //时间
        helper.setText(R.id.tv_time_invatehistory, item.getCreateTime());
    }
}
