/*
 * Shown after a failed payment, with two ways on: view the order or try to pay again. Both read
 * the order id from the shared static Const.orderId, so that value must be set before this screen
 * opens. Viewing opens OrderDetailActivity and then calls finishActivity. Retrying posts the id
 * and city code to the order info endpoint, rebuilds the data the payment screen reads from the
 * reply and starts PayforActivity with it under "data".
 */
package com.weldavex.ztlyy.ui.cart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.AddOrderBean;
import com.weldavex.ztlyy.bean.OrderInfoBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.OrderDetailActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.MyUtils;

import java.util.HashMap;

public class PayFailActivity extends MyBaseActivity {


    @BindView(R.id.tv_look_paysucc)
    TextView tvLookPaysucc;
    @BindView(R.id.tv_next_paysucc)
    TextView tvNextPaysucc;

    @Override
    public void initData() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_payfail);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_payfail);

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

    @OnClick({R.id.tv_look_paysucc, R.id.tv_next_paysucc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_paysucc:

                Bundle bundle = new Bundle();
                // OrderDetailActivity gets the order under the key "id", taken from the shared
                // Const.orderId.
                bundle.putInt("id", Const.orderId);
                ActivityCollector.getActivityCollector().toOtherActivity(OrderDetailActivity.class,bundle);
                ActivityCollector.getActivityCollector().finishActivity();
                break;
            case R.id.tv_next_paysucc:
                getCall();
                break;
        }
    }

    // Reloads the order and opens the payment screen again
    private void getCall() {
        showDialog();
        HttpManager manager = HttpManager.getInstance();
        HashMap<String, String> map = manager.getMap();
        map.put("id",String.valueOf(Const.orderId));
        // cityCode is read only after updateUserToken() has run, so the map gets the value current
        // at that point.
        updateUserToken();
        map.put("code",cityCode);

        manager.post(Api.getOrderInfo, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                // The whole reply is parsed first, and only a code equal to Api.SUCCESS counts as
                // a usable order.
                OrderInfoBean orderInfoBean = new Gson().fromJson(result, OrderInfoBean.class);
                if(orderInfoBean.getCode() == Api.SUCCESS){
                    OrderInfoBean.DataBean data = orderInfoBean.getData();
                    // The payment screen reads an AddOrderBean.DataBean, so the order number,
                    // payment, id and creation time are copied over from the order info.
                    AddOrderBean.DataBean bean=new AddOrderBean.DataBean();
                    bean.setOrder(data.getOrderNum());
                    bean.setPay(data.getPayment());
                    bean.setId(data.getId());
                    // getLongTime turns createTime into the long value that setTime takes.
                    bean.setTime(MyUtils.getInstans().getLongTime(data.getCreateTime()));
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("data",bean);
                    ActivityCollector.getActivityCollector().toOtherActivity(PayforActivity.class,bundle);

                }else {
                    // On any other code the server's msg is shown and no new screen opens.
                    showToast(orderInfoBean.getMsg());
                }

            }
        });
    }
}
