// Stand-in for the xldutils library's BaseFragment: request disposables, loading dialog, toasts and visibility hooks.
package cn.sinata.xldutils.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sinata.xldutils.utils.Toast;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ProgressDialog progressDialog;
    private boolean firstVisibleDone;
    private boolean visibleNow;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (compositeDisposable.isDisposed()) compositeDisposable = new CompositeDisposable();
    }

    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getContentViewLayoutID();
        return layout != 0 ? inflater.inflate(layout, container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    public void addDisposable(Disposable d) {
        compositeDisposable.add(d);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    private void updateVisibility() {
        boolean visible = isResumed() && getView() != null && getUserVisibleHint() && !isHidden();
        if (visible == visibleNow) return;
        visibleNow = visible;
        if (!visible) {
            onInvisibleToUser();
        } else if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFirstVisibleToUser();
        } else {
            onVisibleToUser();
        }
    }

    protected void onFirstVisibleToUser() {
    }

    protected void onVisibleToUser() {
    }

    protected void onInvisibleToUser() {
    }

    public void showDialog() {
        showDialog("加载中...");
    }

    public void showDialog(CharSequence msg) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void showToast(String msg) {
        Toast.create(getContext()).show(msg);
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        progressDialog = null;
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
