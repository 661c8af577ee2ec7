package br.org.elmetec.butler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner for the state and city choices; its callers detach it themselves when their screen
 * goes away, so onDetachedFromWindow is open to them.
 */
public class ChooseSpinner extends Spinner {

    public ChooseSpinner(Context context) {
        super(context);
    }

    public ChooseSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
