/*
 * Lets the user overwrite the static Api.BASE_URL at runtime from an edit text prefilled with its
 * current value. The new value is held only in that static field and is not persisted here.
 */
package com.weldavex.ztlyy.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.netUtls.Api;

public class SettingProxyActivity extends MyBaseActivity{
   @BindView(R.id.et_proxy)
   EditText et_proxy;
   @Override
   public void setContentView() {
      setContentView(R.layout.activity_setting_proxy);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ButterKnife.bind(this);
   }

   @SuppressLint("SetTextI18n")
   @Override
   public void initView() {
      setTitleText("设置代理");
      et_proxy.setText(Api.BASE_URL);
   }


   @OnClick({R.id.bt_submit})
   public void onViewClicked(View view) {
      switch (view.getId()){
         case R.id.bt_submit:
            String url = et_proxy.getText().toString();
            // Empty input keeps the current URL, and non-empty text is stored exactly as typed;
            // the screen closes either way.
            if(!url.isEmpty()){
               Api.BASE_URL = url;
            }
            finish();
            break;
      }
   }

   @Override
   public void initData() {

   }

   @Override
   public void setResume() {

   }

   @Override
   public void setOnclick() {

   }
}
