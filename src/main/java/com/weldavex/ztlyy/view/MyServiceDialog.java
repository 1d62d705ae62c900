/*
 * Dialog that offers customer-service phone numbers and dials the one the user taps. With type 0
 * it fills a vertical list from the data bean's kfphone entries. With type 1 it hides the list and
 * shows the single zyphone number as tappable text. In both cases a tap first dismisses the dialog
 * and then dials only when the number is non-empty. The data bean and type are read in onCreate,
 * so they must be supplied through the three-argument constructor before the dialog is shown.
 */
package com.weldavex.ztlyy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sinata.xldutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.adapter.ServiceRecyclerAdater;
import com.weldavex.ztlyy.bean.PhoneBean;
import com.weldavex.ztlyy.utils.MyUtils;

public class MyServiceDialog extends Dialog {
    Context mContext;
    PhoneBean.DataBean dataBean;
    int type;

    public MyServiceDialog(Context context) {
        // This constructor leaves type at 0 and the data bean at null, so it shows an empty list.
        super(context, R.style.CustomDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The later setCanceledOnTouchOutside(true) turns cancelling back on, so back presses and
        // outside touches still close the dialog.
        setCancelable(false);
        setContentView(R.layout.dialog_service);
        // Binding must follow setContentView so the ids exist; the bound fields stay null until
        // then.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // Full screen width, with the height of the content, centred vertically.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        if(type == 0){
            serviceRecyclerAdater = new ServiceRecyclerAdater(R.layout.item_service);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            mRecyclerViewService.setLayoutManager(manager);
            mRecyclerViewService.setAdapter(serviceRecyclerAdater);
            // A null data bean gives the adapter null, which it shows as an empty list.
            serviceRecyclerAdater.setNewData(dataBean == null ? null : dataBean.getKfphone());
            serviceRecyclerAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    dismiss();
                    // The item is fetched after dismiss; the dialog closes even when the phone is
                    // empty and nothing is dialled.
                    PhoneBean.DataBean.KfphoneBean kfphoneBean = (PhoneBean.DataBean.KfphoneBean) adapter.getItem(position);
                    if (!StringUtils.isEmpty(kfphoneBean.getPhone())) {
                        MyUtils.getInstans().CallPhone(mContext, kfphoneBean.getPhone());
                    }
                }
            });
        }else if(type == 1){
            mRecyclerViewService.setVisibility(View.GONE);
            // Unlike the list branch, this one dereferences the data bean directly, so type 1
            // needs a non-null bean.
            tvPhoneService.setText(dataBean.getZyphone());
            tvPhoneService.setVisibility(View.VISIBLE);
            tvPhoneService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (!StringUtils.isEmpty(dataBean.getZyphone())) {
                        MyUtils.getInstans().CallPhone(mContext, dataBean.getZyphone());
                    }
                }
            });
        }

    }

    @BindView(R.id.mRecyclerView_service)
    RecyclerView mRecyclerViewService;
    @BindView(R.id.tv_phone_service)
    TextView tvPhoneService;
    ServiceRecyclerAdater serviceRecyclerAdater;

    public MyServiceDialog(@NonNull Context context, PhoneBean.DataBean dataBean, int type) {
        // Uses the default dialog theme rather than the custom style of the one-argument
        // constructor.
        super(context);
        mContext = context;
        this.dataBean = dataBean;
        this.type = type;
    }
}
