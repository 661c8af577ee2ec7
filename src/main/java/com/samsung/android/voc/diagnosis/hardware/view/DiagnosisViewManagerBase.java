package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.diagnosis.R;

/**
 * Holds the root layout and the home detail view, and subclasses build the buttons. initView must
 * run before updateDetailView is called with null, or mHomeDetailView is still null and nothing is
 * added.
 */
public abstract class DiagnosisViewManagerBase {
    /* Buttons */
    /**
     * MAX ROWS and COLUMNS data
     */
    private final int _BUTTON_COLUMNS = 4;
    /**
     * getColumns and getRows report a grid of 4 columns by 1 row of buttons.
     */
    private final int _BUTTON_ROWS = 1;
    public int getColumns() {
        return _BUTTON_COLUMNS;
    }
    public int getRows() {
        return _BUTTON_ROWS;
    }
    /**
     * The parent layout of this view.
     */
    private ViewGroup mRootView;

    private Context mContext;

    DiagnosisViewManagerBase(Context context, ViewGroup rootView) {
        mContext = context;
        mRootView = rootView;
    }

    /**
     * The function inflates the detail home view.
     */
    public void initView() {
        final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the view is not added to mRootView here. updateDetailView adds
        // it to detailLayout later.
        mHomeDetailView = inflater.inflate(R.layout.diagnosis_view_diagnosis_detail_home, mRootView, false);
    }

    /**
     * The function creates a button for the test.
     * @param diagnosis an instance of DiagnosisBase class.
     * @param listenerClick click listener.
     */
    public abstract void addButton(DiagnosisBase diagnosis, View.OnClickListener listenerClick);

    /**
     * The function creates a button for the test.
     * @param diagnosis an instance of DiagnosisBase class.
     * @param listenerClick click listener.
     * @param listenerKey H/W key listener.
     */
    public abstract void addButton(DiagnosisBase diagnosis, View.OnClickListener listenerClick, View.OnKeyListener listenerKey);

    /**
     * The function sets a temporary icon.
     * @param id icon resource id.
     */
    public abstract void setTempIcon(int id);

    /**
     * The function moves to the button layout.
     * @param id id of the button with focus.
     */
    public abstract void moveToButtonLayout(int id);

    /**
     * The function sets the button layout into full screen mode.
     * @param full true : full screen, otherwise : bottom button layout
     */
    public abstract void setFullScreen(boolean full);

    /**
     * The function clears the view.
     */
    public abstract void clearView();

    /**
     * The function updates detail view
     * @param diagnosis - The instance of the test on focus
     */
    public void updateDetailView(DiagnosisBase diagnosis) {
        // mRootView must contain a view with id detailLayout, or layout is null and the next line
        // throws.
        ViewGroup layout = mRootView.findViewById(R.id.detailLayout);
        if (layout.getChildCount() > 0)
            layout.removeAllViews();
        // A null diagnosis shows the home detail view. A diagnosis whose onCreateDetailView
        // returns null leaves the layout empty.
        View targetView = diagnosis == null ? mHomeDetailView : diagnosis.onCreateDetailView(layout);

        if (targetView != null) {
            // The detail view fills detailLayout in both directions.
            layout.addView(targetView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            layout.invalidate();
        }
    }

    // Detail Home View
    private View mHomeDetailView;

    Context getContext() {
        return mContext;
    }

    ViewGroup getRootView() {
        return mRootView;
    }
}
