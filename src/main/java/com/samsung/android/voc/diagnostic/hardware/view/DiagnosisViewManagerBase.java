/*
 * Abstract base for the views of the hardware diagnosis screen. It keeps the context and root view
 * given at construction, inflates a home detail view in initView, and swaps the content of the
 * root's detailLayout container in updateDetailView. Subclasses supply the buttons, full-screen
 * handling and button navigation. initView must run before updateDetailView(null), or the home
 * view is still null and the container is left empty.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.diagnostic.R;

public abstract class DiagnosisViewManagerBase {
    private Context mContext;
    private ViewGroup mRootView;

    private View mHomeDetailView;

    /**
     * Fixed button grid of 4 columns by 1 row, reported through getColumns and getRows.
     */
    private final int _BUTTON_COLUMNS = 4;
    private final int _BUTTON_ROWS = 1;

    DiagnosisViewManagerBase(Context context, ViewGroup rootView) {
        mContext = context;
        mRootView = rootView;
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the view is only created here; updateDetailView adds it to the
        // container later.
        mHomeDetailView = inflater.inflate(R.layout.diagnostic_view_diagnosis_detail_home, mRootView, false);
    }

    public abstract void clearView();

    public abstract void addButton(DiagnosisBase diagnosis, View.OnClickListener onClickListener);
    public abstract void addButton(DiagnosisBase diagnosis, View.OnClickListener onClickListener,
            View.OnKeyListener onKeyListener);
    public abstract void setFullScreen(boolean fullScreen);

    public abstract void moveToButtonLayout(int fromDirection);
    public abstract void setTempIcon(int resId);

    public void updateDetailView(DiagnosisBase diagnosis) {
        ViewGroup detailLayout = mRootView.findViewById(R.id.detailLayout);
        // Old content is removed first so the container never holds more than one detail view.
        if (detailLayout.getChildCount() > 0) {
            detailLayout.removeAllViews();
        }
        // A null diagnosis shows the home view; otherwise the diagnosis builds its own view for
        // this container. A null result leaves the container cleared.
        View detailView = (diagnosis == null) ? mHomeDetailView : diagnosis.onCreateDetailView(detailLayout);
        if (detailView != null) {
            detailLayout.addView(detailView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            detailLayout.invalidate();
        }
    }

    Context getContext() {
        return mContext;
    }

    public int getColumns() {
        return _BUTTON_COLUMNS;
    }
    public int getRows() {
        return _BUTTON_ROWS;
    }

    ViewGroup getRootView() {
        return mRootView;
    }
}
