package com.samsung.android.loyalty.ui.myproduct.input;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;

/**
 * Editable field whose focus search skips past a disabled neighbour.
 */
public class ProductEditText extends AppCompatEditText {
	public ProductEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ProductEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProductEditText(Context context) {
		super(context);
	}

	/**
	 * Finds the next focus from the given direction which is not disabled, i.e, not editable.
	 * If it is disabled, then searches once more from that disabled view in the same direction.
	 *
	 * @param direction from which direction we're finding the focus
	 * @return the next focus view. Maybe null.
	 */
	@Override
	public View focusSearch(int direction) {
		View v = super.focusSearch(direction);
		if (v != null) {
			// Only one extra hop: if the second candidate is also disabled it is still returned,
			// and a null from either search is passed through.
			if (!v.isEnabled()) {
				// try once more
				v = v.focusSearch(direction);
			}
		}
		return v;
	}
}
