// Stand-in for the xldutils library's BaseActivity: request disposables, a loading dialog and toasts.
package cn.sinata.xldutils.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.sinata.xldutils.utils.Toast;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends AppCompatActivity {
    public CompositeDisposable compositeSubscription;
    public boolean isDestroy;
    protected Context mContext;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        compositeSubscription = new CompositeDisposable();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        isDestroy = true;
        dismissDialog();
        compositeSubscription.dispose();
        super.onDestroy();
    }

    public void showDialog() {
        showDialog("加载中...");
    }

    public void showDialog(CharSequence msg) {
        if (isFinishing() || isDestroy) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void showToast(String msg) {
        Toast.create(this).show(msg);
    }
}
