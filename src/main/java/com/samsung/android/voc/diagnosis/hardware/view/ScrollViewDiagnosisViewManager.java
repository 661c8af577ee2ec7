/*
 * Lays out diagnosis buttons in a vertical scroll view as stacked rows, each row a layout inflated
 * from buttons_layout. addButton appends a button to the last row, or opens a new row once that
 * row holds getColumns() children. When there is more than one column, invisible weighted spacers
 * go between buttons, so a row holds only about half that many buttons; setTempIcon uses the same
 * count to pad the last row with blank icons. initView must run before any other method, because
 * it looks up the scroll view and the row container that the others use.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.samsung.android.voc.R;

public class ScrollViewDiagnosisViewManager extends DiagnosisViewManagerBase {
    private static final String TAG = ScrollViewDiagnosisViewManager.class.getSimpleName();

    /**
     * Container whose direct children are the rows, not the buttons themselves.
     */
    private ViewGroup mButtonsLayout;
    private ScrollView mButtonsLayoutScrollView;

    public ScrollViewDiagnosisViewManager(@NonNull Context context,
                                          @NonNull ViewGroup parentLayout) {
        super(context, parentLayout);
    }

    @Override
    public void initView() {
        super.initView();
        // Both fields stay null until this runs, so addButton, moveToButtonLayout, setFullScreen
        // and clearView depend on initView being called first.
        mButtonsLayoutScrollView = (ScrollView) getRootView().findViewById(R.id.button_selector_scroll);
        mButtonsLayout = (ViewGroup) getRootView().findViewById(R.id.button_selector);
    }

    @Override
    public void addButton(DiagnosisBase diagnosis, View.OnClickListener buttonClickListener) {
        LayoutInflater infalter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup buttonsLayout = null;
        // Buttons go into the most recent row; earlier rows are never revisited.
        if (mButtonsLayout.getChildCount() > 0) {
            buttonsLayout = (ViewGroup) mButtonsLayout.getChildAt(mButtonsLayout.getChildCount() - 1);
        }

        // getColumns() counts spacers as well as buttons, so a row is full when buttons plus
        // spacers reach it.
        if (buttonsLayout == null || buttonsLayout.getChildCount() >= getColumns()) {
            buttonsLayout = (ViewGroup) infalter.inflate(R.layout.buttons_layout, mButtonsLayout, false);
            mButtonsLayout.addView(buttonsLayout);
        }

        View button = null;
        // A null diagnosis means a blank placeholder icon, which is how setTempIcon pads the last
        // row.
        if (diagnosis != null) {
            button = diagnosis.onCreateButtonView(buttonsLayout);
            if (button != null) {
                button.setOnClickListener(buttonClickListener);
                // The tag holds the diagnosis, so one listener shared by all buttons can read it
                // back from the clicked view with getTag().
                button.setTag(diagnosis);
            }
        } else {
            button = infalter.inflate(R.layout.view_tempicon, buttonsLayout, false);
            button.setBackground(null);
        }

        if (buttonsLayout != null) {
            buttonsLayout.addView(button);

            if (getColumns() > 1) {
                // With 3 columns, the first button makes the count 1, so a spacer follows (count
                // 2). The next button brings the count to 3, so no spacer is added and the row is
                // full: button, spacer, button.
                if (buttonsLayout.getChildCount() != getColumns()) {
                    buttonsLayout.addView(createTempMarginView(buttonsLayout),
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
            }
        }
    }

    @Override
    public void moveToButtonLayout(int i) {
        // The index counts rows, not buttons.
        final View view = mButtonsLayout.getChildAt(i);
        if (view != null) {
            // The scroll is posted so that it runs after layout, when getTop() gives the row's
            // real offset.
            view.post(new Runnable() {
                @Override
                public void run() {
                    mButtonsLayoutScrollView.scrollTo(0, view.getTop());
                }
            });
        }
    }

    @Override
    public void setFullScreen(boolean isFull) {
        // GONE also gives up the space that the button area took up.
        mButtonsLayoutScrollView.setVisibility(isFull ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTempIcon(int size) {
        // tempIcon is the number of buttons per row. For example, 5 columns give 5 - 2 = 3, laid
        // out as button, spacer, button, spacer, button.
        int tempIcon = 1;
        if (getColumns() > 1) {
            tempIcon = getColumns() - (getColumns() / 2);
        }

        if (tempIcon > 1) {
            // With 3 buttons per row and size 7, 7 % 3 = 1, so 2 placeholders fill the last row.
            // When there is one button per row, nothing is padded.
            if (size % tempIcon > 0) {
                for (int i = 0; i < tempIcon - (size % tempIcon); i++) {
                    addButton(null, null);
                }
            }
        }
    }

    @Override
    public void clearView() {
        mButtonsLayout.removeAllViews();
    }

    private View createTempMarginView(ViewGroup parentGroup) {
        if (parentGroup == null)
            return null;

        // Inflating against the row without attaching it resolves the layout's parameters. The
        // caller then adds the view with its own weight-1 parameters.
        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.diagnosis_margin, parentGroup, false);
        // INVISIBLE, unlike GONE, keeps the spacer's share of the row width.
        v.setVisibility(View.INVISIBLE);
        return v;
    }
}
