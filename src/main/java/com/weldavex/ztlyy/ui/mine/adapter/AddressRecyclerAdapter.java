/*
 * Shows saved addresses, one AddressBean.DataBean per row, and shows a check icon on the row whose
 * id equals did. convert compares did on every bind, so a value passed to setDid shows only in
 * rows bound after the change. Clicks on each row's edit icon reach the adapter's child-click
 * listener through addOnClickListener.
 */
package com.weldavex.ztlyy.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.AddressBean;

public class AddressRecyclerAdapter extends BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder> {
    Context context;
    /**
     * 选中的地址id
     */
    int did;

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public AddressRecyclerAdapter(Context context, int layoutRes) {
        super(layoutRes);
        this.context = context;
    }

    /**
     * The check mark and the cansend badge are set in both branches, so a reused row never keeps
     * the previous address's state for them.
     */
    @Override
    protected void convert(BaseViewHolder helper, final AddressBean.DataBean item) {


        //对勾
        ImageView ivChoice = helper.getView(R.id.iv_choice_address);
        // did starts at 0, so no row is checked until setDid is called, unless an address has id
        // 0.
        if (did == item.getId()) {
            ivChoice.setVisibility(View.VISIBLE);

        } else {
            ivChoice.setVisibility(View.GONE);
        }
        TextView tvCansend = helper.getView(R.id.tv_cansend_address);
        // State 0 hides the cansend badge; any other value shows it.
        if (item.getState() == 0) {
            tvCansend.setVisibility(View.GONE);
        } else {
            tvCansend.setVisibility(View.VISIBLE);
        }
        //姓名
        helper.setText(R.id.tv_name_address, item.getName());
        //手机号
        helper.setText(R.id.tv_phone_address, item.getPhone());
        //是否是默认地址
        TextView tvDefault = helper.getView(R.id.tv_default_address);
        // The default flag uses 1 and 2; any other value leaves the badge's visibility unchanged
        // in this call.
        if (item.getDefaultAddress() == 1) {//不是
            tvDefault.setVisibility(View.GONE);
        } else if (item.getDefaultAddress() == 2) {//是

            tvDefault.setVisibility(View.VISIBLE);

        }
        //地址
        helper.setText(R.id.tv_addressshow_address, context.getString(R.string.tv_addressshow_address) +
                item.getArea() + "  " + item.getDetailedAddress());

        //编辑
        helper.addOnClickListener(R.id.iv_change_address);
    }
}
