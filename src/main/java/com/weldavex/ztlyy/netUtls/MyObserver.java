/*
 * Base observer for the API calls: it decodes a raw ResponseBody as a String or a Bitmap and
 * passes it to success, or maps a failure to a message handed to onError(int, String), which shows
 * a toast unless shouldShowErrorToast is overridden. Before either outcome it dismisses the
 * loading dialog of the activity or fragment it was built with, which it holds only weakly.
 */
package com.weldavex.ztlyy.netUtls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.sinata.xldutils.activitys.BaseActivity;
import cn.sinata.xldutils.fragment.BaseFragment;
import cn.sinata.xldutils.net.utils.ResultException;
import cn.sinata.xldutils.utils.StringUtils;
import cn.sinata.xldutils.utils.Toast;
import cn.sinata.xldutils.utils.Utils;
import cn.sinata.xldutils.xldUtils;

import com.google.gson.JsonSyntaxException;
import com.weldavex.ztlyy.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public abstract class MyObserver implements Observer<ResponseBody>, Disposable {

    /**
     * Chosen only by the int constructor; the activity and fragment constructors leave it 0, so
     * those callers get the String path.
     */
    private int resultStatus = 0;//0String;1Bitmap
    WeakReference<BaseActivity> activityRef;
    WeakReference<BaseFragment> fragmentRef;
    Context context;

    public MyObserver(int resultStatus) {
        this.resultStatus = resultStatus;

    }

    /**
     * Registers itself in the activity's compositeSubscription; a null activity still gets a
     * WeakReference but no context or registration.
     */
    public MyObserver(BaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        if (activity != null) {
            this.context = activity;
            activity.compositeSubscription.add(this);
        }

    }

    /**
     * A detached fragment is not registered and leaves context null.
     */
    public MyObserver(BaseFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
        if (fragment != null && !fragment.isDetached()) {
            this.context = fragment.getContext();
            fragment.addDisposable(this);
        }
    }

    @Override

    public void onError(@NonNull Throwable e) {
        dismissDialog();
        if (xldUtils.DEBUG) e.printStackTrace();
        Utils.systemErr(e);
        Log.e("responseString", "responseString get  " + e.toString());
        // These defaults apply to any throwable not matched below; only a ResultException supplies
        // its own code and message.
        int code = -1;
        String msg = "请求出错！";
        if (e instanceof JsonSyntaxException
                || e instanceof NumberFormatException
                || e instanceof IllegalStateException) {
            msg = "数据解析出错！";
        } else if (e instanceof HttpException) {
            msg = "服务器异常，请稍后重试！";
        } else if (e instanceof ConnectException) {
            msg = "网络异常，请检查您的网络状态！";
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络异常，请检查您的网络状态！";
        } else if (e instanceof ResultException) {
            code = ((ResultException) e).getCode();
            msg = e.getMessage();
        }
        // Exceptions thrown by a subclass's onError(int, String) are caught and printed so they do
        // not escape into the RxJava pipeline.
        try {
            onError(code, msg);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    protected void onError(int code, String msg) {
        if (shouldShowErrorToast()) {
            showToast(msg);
        }
    }

    protected boolean shouldShowErrorToast() {
        return true;
    }

    @Override
    public void onNext(@NonNull ResponseBody responseBody) {
        dismissDialog();
        try {
            switch (resultStatus) {
                case 0:
                    // string() reads the whole body at once, so it can be called only once per
                    // response.
                    String value = responseBody.string();
                    LogUtil.e("responseString", "**" + value);
                    // An empty body goes to onError(-1, ...) with the parse-error text instead of
                    // reaching success.
                    if (StringUtils.isEmpty(value)) {
                        onError(-1, "数据解析出错！");
                    } else {
                        success(value);
                    }
                    break;
                case 1:
                    // decodeStream returns null for undecodable data, and that null is passed to
                    // success(Bitmap) unchanged.
                    Bitmap bmp = BitmapFactory.decodeStream(responseBody.byteStream());
                    success(bmp);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    public abstract void success(String value);

    public void success(Bitmap bmp) {

    }


    protected void showToast(String msg) {
        Toast.create(context).show(msg);
    }

    /**
     * Both references are checked because only the one matching the constructor used is set; a
     * collected owner is skipped.
     */
    private void dismissDialog() {
        if (activityRef != null) {
            BaseActivity baseActivity = activityRef.get();
            if (baseActivity != null)
                baseActivity.dismissDialog();
        }
        if (fragmentRef != null) {
            BaseFragment baseFragment = fragmentRef.get();
            if (baseFragment != null)
                baseFragment.dismissDialog();
        }
    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isDisposed() {
        return false;
    }
}
