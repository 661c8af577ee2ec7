/*
 * Presenter base built on an AndroidX ViewModel. attachView stores the view and creates a fresh
 * disposable container, and subscriptions registered through addDisposable live in that container.
 * detachView disposes them, calls onDestroy and drops the view. The remaining lifecycle and state
 * hooks are empty for subclasses to override.
 */
package com.samsung.android.voc.club.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.common.utils.ModelManager;
import com.samsung.android.voc.common.util.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends IBaseView> extends ViewModel implements IRxDisposable {

    /**
     * Null before attachView and after detachView, so asynchronous callbacks need to check it.
     */
    protected V mView;
    /**
     * Exists only between attachView and detachView; outside that window addDisposable returns
     * false.
     */
    private CompositeDisposable mDisposables;

    public <T extends IBaseView> void attachView(T view) {
        // Unchecked cast: the view type is not verified here.
        mView = (V) view;
        mDisposables = new CompositeDisposable();
    }


    /**
     * onNetDisposed runs only when live subscriptions remain at detach, and clear then disposes
     * them. onDestroy runs in every case, even when the presenter was never attached.
     */
    public void detachView() {
        Log.error("detachView------------>");
        if (null != mDisposables) {
            if (mDisposables.size() > 0) {
                Log.error("mDisposables size------------->clear" + mDisposables.size());
                if (!mDisposables.isDisposed()) {
                    Log.error("mDisposables------------->clear");
                    onNetDisposed();
                }
            }
            mDisposables.clear();
            mDisposables = null;
        }
        onDestroy();
        mView = null;
    }

    public void onNetDisposed() {

    }

    public void onDestroy() {

    }

    public void onCreate(Context context){

    }

    public void onInit(Intent intent){

    }

    public void onInit(Bundle bundle){

    }

    /**
     * Rejects null or already disposed subscriptions and any added after detach; otherwise it
     * returns the container's add result.
     */
    @Override
    public boolean addDisposable(Disposable disposable) {
        if (mDisposables == null) {
            return false;
        }
        if (isNullOrDisposed(disposable)) {
            return false;
        }
        return mDisposables.add(disposable);
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        Log.error("removeDisposable------------>");
        if (mDisposables == null) {
            return;
        }
        if (isNotDisposed(disposable)) {
            return;
        }
        mDisposables.remove(disposable);
    }

    protected boolean isNullOrDisposed(Disposable d) {
        return d == null || d.isDisposed();
    }

    protected boolean isNotDisposed(Disposable d) {
        return d != null && !d.isDisposed();
    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onRestoreInstance(Bundle savedInstanceState) {

    }

    protected <M extends IBaseModel> M getModel(Class<M> clazz) {
        return ModelManager.getInstance().create(clazz);
    }
}
