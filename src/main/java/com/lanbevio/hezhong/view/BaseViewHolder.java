/*
 * Base for screen sections hosted inside MainActivity. createView inflates a layout into a
 * container, loads two shared typefaces, records the subclass name, and then calls the findViews
 * and initViews hooks in that order. findViewById searches the inflated view, so subclasses can
 * bind fields in findViews and use them in initViews. The class also owns at most one loading
 * dialog, which is replaced on each show.
 */
package com.lanbevio.hezhong.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanbevio.hezhong.R;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.utili.FontUtils;
import com.lanbevio.hezhong.utili.LoadingDialog;

/**
 * 设置Activity中ID的父类
 *
 */
public abstract class BaseViewHolder implements View.OnClickListener {

    protected LayoutInflater mInflater;

    protected View mRoot;

    public MainActivity mAct;

    public String className;

    public Typeface tf;

    public Typeface heiti;

    public BaseViewHolder(Activity context) {
        // The cast throws ClassCastException unless the host activity is a MainActivity.
        mAct = (MainActivity) context;
    }

    public void createView(int layoutId, ViewGroup viewContainer) {
        // The inflater is created once and reused if createView is called again.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mAct);
        }
        tf = FontUtils.GetFounderLantingXihei(mAct);//设置全局字体
        heiti = FontUtils.GetFounderHeiTi(mAct);

        // Because attachToRoot is true, inflate returns viewContainer itself, not the layout's own
        // root.
        mRoot = mInflater.inflate(layoutId, viewContainer, true);
        className = getClass().getName();
        // findViews must run before initViews, because initViews relies on fields that findViews
        // assigns.
        findViews();
        initViews();
    }

    public View findViewById(int id) {
        // Works only after createView; before that mRoot is null.
        return mRoot.findViewById(id);
    }

    @Override
    public void onClick(View v) {

    }

    public View getRootView() {
        return mRoot;
    }

    protected abstract void findViews();

    protected abstract void initViews();


    private LoadingDialog loadingDialog;


    public void showLoadingDialog() {
        // A dialog that is still showing is dismissed before a new one replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(mAct, R.drawable.animation_loading);
        // show throws BadTokenException when the activity is already finishing; the exception is
        // only printed and the new reference is kept.
        try {
            loadingDialog.show();
        } catch (WindowManager.BadTokenException e) { // Activity finished.

            e.printStackTrace();
        }

    }

    /**
     * 取消dialog
     */
    public void dismissLoadingDialog() {
        // A dialog that exists but is not showing is left as is, and its reference stays.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
