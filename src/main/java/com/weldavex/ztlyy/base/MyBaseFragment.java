/*
 * Reads the stored user id and city code as soon as the fragment is attached, so they are ready
 * before any view work. updateUserToken can reload them later. setResume runs on every resume, and
 * the three visibility callbacks of the base class are overridden to do nothing.
 */
package com.weldavex.ztlyy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sinata.xldutils.fragment.BaseFragment;

import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

/**
 * Every tab's base: the view comes from createView, and initView and setOnclick run once
 * onCreateView has returned, so subclasses that bind there see their views.
 */
public abstract class MyBaseFragment extends BaseFragment {
    public String userToken;
    public String cityCode;
    /**
     * Paging counter starting at 1 for list fragments.
     */
    public int page = 1;

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView();

    public abstract void setOnclick();

    public abstract void setResume();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs while a Context is attached, so the preferences can be read.
        updateUserToken();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setOnclick();
    }

    @Override
    public void onResume() {
        super.onResume();
        setResume();
    }

    public void updateUserToken() {
        // Falls back to the application when detached, so a reload from a late callback still
        // reads the preferences.
        Context context = getContext() != null ? getContext() : MyApplication.getInstance();
        userToken = (String) SharedPreferenceUtils.get(context, "id", "");
        cityCode = (String) SharedPreferenceUtils.get(context, "cityCode", "");
    }

    @Override
    protected void onFirstVisibleToUser() {
    }

    @Override
    protected void onVisibleToUser() {
    }

    @Override
    protected void onInvisibleToUser() {
    }
}
