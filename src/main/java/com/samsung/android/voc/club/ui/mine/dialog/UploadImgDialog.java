/*
 * Shows a centered progress popup for image uploads, inflated once in the constructor and reused
 * by every show call. show, dismiss and isShowing all delegate to one CenterDialog, which is
 * marked not cancelable. The caller therefore closes it explicitly with dismiss once the upload
 * ends.
 */
package com.samsung.android.voc.club.ui.mine.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.CenterDialog;

public class UploadImgDialog {

    private View rootView;
    private BaseActivity activity;
    private LayoutInflater inflater;
    private CenterDialog dialog;


    public View getRootView() {
        return rootView;
    }

    public UploadImgDialog(BaseActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        initView();

    }

    public boolean isShowing(){
        return dialog.isShowing();
    }
    private void initView() {
        dialog = new CenterDialog();
        rootView = inflater.inflate(R.layout.club_upload_img_progress_pop, null);
        // Because the dialog is not cancelable, closing it relies on dismiss.
        dialog.setCancelable(false);

    }



    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show(activity, this.rootView);

    }
}
