/*
 * Wraps a FullScreenDialog that shows the version update popup layout, which is inflated once at
 * construction. The constructor stores the activity, the dismiss listener and the back event
 * before calling initView, because initView needs them to configure the dialog. show, dismiss and
 * isShowing then all delegate to that one dialog instance, shown on the activity passed to the
 * constructor.
 */
package com.samsung.android.voc.club.ui.mine.dialog;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.dialog.FullScreenDialog;

public class UpdateDialog implements View.OnClickListener {

    private View rootView;
    private FragmentActivity activity;
    private LayoutInflater inflater;
    private FullScreenDialog dialog;
    private FullScreenDialog.DoBackEvent backEvent;
    private ViewPager viewPager;
    private DialogInterface.OnDismissListener mOnDismissListener;

    public UpdateDialog(FragmentActivity activity, DialogInterface.OnDismissListener
                                mOnDismissListener, FullScreenDialog.DoBackEvent backEvent) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.mOnDismissListener = mOnDismissListener;
        this.backEvent = backEvent;
        initView();

    }

    /**
     * Updates the field and the live dialog together, so the dialog uses this handler rather than
     * the one given to the constructor.
     */
    public void setBackEvent(FullScreenDialog.DoBackEvent backEvent) {
        this.backEvent = backEvent;
        dialog.setEvent(backEvent);
    }

    /**
     * Callers can look up views inside the popup through this root, before or after showing it.
     */
    public View getRootView() {
        return rootView;
    }

    public FragmentActivity getOwnerBaseActivity() {
        return activity;
    }

    public boolean isShowing() {

        return dialog.isShowing();
    }

    /**
     * The dismiss listener and back event given to the constructor are handed to the dialog here;
     * setBackEvent replaces the back event later. The layout is inflated without a parent, so its
     * root layout params are not applied.
     */
    private void initView() {
        dialog = new FullScreenDialog();
        rootView = inflater.inflate(R.layout.club_home_version_update_pop, null);
        dialog.setOnDismissListener(mOnDismissListener);
        dialog.setEvent(backEvent);
    }


    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Shows the same inflated root each time, attached to the activity given at construction.
     */
    public void show() {
        dialog.show(activity, this.rootView);
    }

    @Override
    public void onClick(View v) {
    }
}
