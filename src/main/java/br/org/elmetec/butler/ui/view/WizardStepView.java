/*
 * Draws a row of step markers joined by separator views and shows progress through each child's
 * enabled and selected state, so that state drawables can style past, current and future steps.
 * The attribute-taking constructors read XML settings and then build the children once, in init.
 * The setters other than setCurrentStep only change fields, without rebuilding. When no separator
 * width is configured, onLayout shares the leftover width among the separators. Tapping a numbered
 * marker reports its step number to the listener and refreshes the state.
 */
package br.org.elmetec.butler.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.util.Util;

import java.util.ArrayList;
import java.util.List;

public class WizardStepView extends LinearLayout {

    private boolean mFillStepsNumber = true;
    private int mStepsCount = 0;
    /**
     * -1 marks the resource and size fields as unset, and the code checks for it before applying
     * them.
     */
    private int mSeparatorResId = -1;
    private int mStepMarkerResId = -1;
    private int mSeparatorWidth = -1;
    private int mSeparatorHeight = -1;
    /**
     * Steps are 1-based, and 0 means no step is current yet.
     */
    private int mCurrentStep = 0;

    private List<View> mStepsList;
    private List<View> mSeparatorList;
    private OnStepSelected mStepSelectListener;


    public WizardStepView(Context context) {
        super(context);
    }

    public WizardStepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    public WizardStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes must be read before drawViews, because the count, drawables and sizes decide
        // what gets built.
        getXmlParameters(context, attrs);
        drawViews();
        if (mCurrentStep != 0) {
            updateStepInfo();
        } else {
            disableSteps();
        }

        // Queues a layout request on the view's message queue, so another layout pass runs after
        // construction and onLayout gets a chance to size the separators.
        post(new Runnable()
		{
		  @Override
		  public void run()
		  {
		     WizardStepView.this.requestLayout();
		  }
		});
    }

    private void getXmlParameters(Context context, AttributeSet attrs) {
        if(context != null && attrs != null) {

            Resources.Theme theme = context.getTheme();
            // Attributes missing from the XML keep the defaults passed below, and the finally
            // block recycles the TypedArray even if a read throws.
            TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.WizardStepView, 0, 0);

            try {
                mFillStepsNumber = a.getBoolean(R.styleable.WizardStepView_butlerFillStepsNumber,true);
                mStepsCount = a.getInteger(R.styleable.WizardStepView_butlerStepsCount,0);
                mSeparatorResId = a.getResourceId(R.styleable.WizardStepView_butlerSeparatorDrawable,-1);
                mStepMarkerResId = a.getResourceId(R.styleable.WizardStepView_butlerStepMarkerDrawable, -1);
                mSeparatorWidth = a.getDimensionPixelSize(R.styleable.WizardStepView_butlerSeparatorWidth, -1);
                mSeparatorHeight = a.getDimensionPixelSize(R.styleable.WizardStepView_butlerSeparatorHeight, -1);
                mCurrentStep = a.getInteger(R.styleable.WizardStepView_butlerCurrentStepNumber,0);

            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Values of zero or less are ignored, and the children already built are not changed.
     */
    public void setStepsCount(int stepsCount) {
        if(stepsCount > 0) {
            mStepsCount = stepsCount;
        }
    }

    public void setSeparatorDrawable(int drawableId) {
        mSeparatorResId = drawableId;
    }

    public void setStepMarkerDrawable(int stepMarker) {
        mStepMarkerResId = stepMarker;
    }

    /**
     * Any value of 0 or more fixes the separator width, which also turns off the automatic sizing
     * in onLayout.
     */
    public void setSeparatorDistance(int distance) {
        if(distance > -1) {
            mSeparatorWidth = distance;
        }
    }

    public void setCurrentStep(int stepNumber) {
        // Numbers outside 1..mStepsCount are ignored.
        if(stepNumber > 0 && stepNumber <= mStepsCount) {
            mCurrentStep = stepNumber;
            updateStepInfo();
        }
    }


    private void updateStepInfo() {
        // Order matters: disable everything, then enable the earlier steps, then select the
        // current one. With 5 steps and current step 3, steps 1 and 2 and the first two separators
        // end enabled and unselected, step 3 ends selected but disabled, and steps 4 and 5 stay
        // disabled.
        disableSteps();
        enablePreviousSteps(mCurrentStep);
        selectStep(mCurrentStep);
    }

    private void enablePreviousSteps(int stepNumber) {
        if(stepNumber > 0 && mStepsList != null && mSeparatorList != null) {
            int index = 0;
            // Separator index i joins step i and step i+1, so the earlier steps and the separators
            // after them share the same loop index.
            while(index < (stepNumber-1)) {
                View stepView = mStepsList.get(index);
                View separatorView = mSeparatorList.get(index);
                if(stepView != null) {
                    stepView.setSelected(false);
                    stepView.setEnabled(true);
                }
                if(separatorView != null) {
                    separatorView.setSelected(false);
                    separatorView.setEnabled(true);
                }
                index++;
            }
        }
    }

    private void disableSteps() {
        if(mStepsList != null && mSeparatorList != null) {
            for (int index = 0; index < mStepsCount; index ++) {

                View stepView = mStepsList.get(index);
                if(stepView != null) {
                    stepView.setEnabled(false);
                    stepView.setSelected(false);
                }

                // There are only mStepsCount - 1 separators, so the last step has no separator to
                // touch.
                if(index < mStepsCount - 1) {
                    View separatorView = mSeparatorList.get(index);
                    if(separatorView != null) {
                        separatorView.setEnabled(false);
                        separatorView.setSelected(false);
                    }
                }
            }
        }
    }

    private void drawViews() {

        // With fewer than 2 steps nothing is built and the lists stay null, and the null checks in
        // the other methods then make them do nothing.
        if(mStepsCount < 2) {
            return;
        }

        LayoutParams finalParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        finalParams.gravity = Gravity.CENTER;
        this.setOrientation(HORIZONTAL);

        if(mStepsList != null && mSeparatorList != null) {
            mStepsList.clear();
            mSeparatorList.clear();
        }
        else {
            mStepsList = new ArrayList<View>();
            mSeparatorList = new ArrayList<View>();
        }

        int index = 0;

        while(index < mStepsCount) {
            // The pre-increment makes labels 1-based: index 0 builds step 1. Children are added as
            // step, separator, step, and so on.
            View stepView = getStepView(++index);
            mStepsList.add(stepView);

            this.addView(stepView);

            if(index < mStepsCount) {
                View separatorView = getSeparatorView();
                mSeparatorList.add(separatorView);
                this.addView(separatorView);
            }
        }
    }

    private View getStepView(int number) {
        LinearLayout stepHolder = new LinearLayout(getContext());
        LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        stepHolder.setLayoutParams(linearParams);
        stepHolder.setGravity(Gravity.CENTER);
        if(mStepMarkerResId != -1) {
            stepHolder.setBackgroundResource(mStepMarkerResId);
        }
        // The tag and the click listener are set only when numbers are shown, so unnumbered
        // markers cannot be tapped.
        if(mFillStepsNumber) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(linearParams);
            textView.setTextColor(Color.WHITE);
            // Converts 12dp to pixels and sets it in pixel units, so the text size follows screen
            // density.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.parserDpToPx(getContext(), 12));

            // Pads single digits to two characters: 7 becomes "07", while 12 stays "12".
            String textToPrint = (number >= 10 ? String.valueOf(number) : "0" + number);
            textView.setText(textToPrint);
            stepHolder.addView(textView);
            stepHolder.setTag(number);
            stepHolder.setOnClickListener(onStepClickListener);
        }
        return stepHolder;
    }

    private View getSeparatorView () {
        View separator = new View(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        if(mSeparatorResId != -1) {
            separator.setBackgroundResource(mSeparatorResId);
        }
        if(mSeparatorWidth > -1) {
            params.width = mSeparatorWidth;
        }
        if(mSeparatorHeight > -1) {
            params.height = mSeparatorHeight;
        }
        separator.setLayoutParams(params);

        return separator;
    }

    /**
     * Marks all steps and separators enabled and selected, and makes the last step current.
     */
    public void finishWizardSteps() {
        if(mStepsList != null && mSeparatorList != null) {
            mCurrentStep = mStepsCount;

            int index = 0;
            while(index < mStepsCount) {
                View stepView = mStepsList.get(index);
                if(stepView != null) {
                    stepView.setEnabled(true);
                    stepView.setSelected(true);
                }

                if(index < mStepsCount - 1) {
                    View separatorView = mSeparatorList.get(index);
                    if(separatorView != null) {
                        separatorView.setEnabled(true);
                        separatorView.setSelected(true);
                    }
                }
                index++;
            }
        }
    }

    private void selectStep(int stepNumber) {
        if(mStepsList != null) {
            // Converts the 1-based step number to a list index.
            View stepView = mStepsList.get(stepNumber - 1);
            if(stepView != null) {
                stepView.setSelected(true);
                stepView.invalidate();
            }
        }
    }


    private void updateSeparatorWidth() {
        // Returns early when there are no steps or when a fixed width is set.
        if(mStepsList == null || mStepsList.isEmpty() || mSeparatorWidth != -1) {
            this.invalidate();
            return;
        }

        int parentWidth = this.getWidth();

        View stepView = mStepsList.get(0);
        if(stepView != null) {
            int stepWidth = stepView.getWidth();

            // Spread the remaining width evenly among the separators
            int separatorWidth = (parentWidth - (stepWidth * mStepsCount)) / (mStepsCount - 1);

            LayoutParams separatorLayout;
            for(View separator : mSeparatorList ) {
                separatorLayout = (LayoutParams)separator.getLayoutParams();
                separatorLayout.width = separatorWidth;
            }
        }

        this.invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only when the size changed, the width is known and no fixed separator width was
        // set.
        if(changed && getWidth() > 0 && mSeparatorWidth == -1) {
            updateSeparatorWidth();
        }
    }

    public void setOnStepSelected(OnStepSelected listener) {
        mStepSelectListener = listener;
    }
    private OnClickListener onStepClickListener = new OnClickListener() {
        @Override
        public void onClick(View elem) {
            // The tag is the step number set in getStepView. The step is passed to the listener,
            // and updateStepInfo then applies the state for mCurrentStep, so a listener that calls
            // setCurrentStep sees its choice shown. Taps are ignored while no listener is set.
            Object viewIndex = elem.getTag();
            if(viewIndex != null && mStepSelectListener != null) {
                int selectStep = (Integer)viewIndex;
                mStepSelectListener.onSelect(selectStep);
                updateStepInfo();
            }
        }
    };


    public interface OnStepSelected {
        /**
         * Receives the 1-based number of the tapped step.
         */
        void onSelect(int stepIndex);
    }
}
