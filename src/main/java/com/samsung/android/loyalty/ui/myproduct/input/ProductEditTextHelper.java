package com.samsung.android.loyalty.ui.myproduct.input;

import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class ProductEditTextHelper {
	private View mBottomSpace;
	private String mHintTextAbove;
	private Filter[] mFilters;
	public View itemView;
	public TextView hintText;
	public TextInputLayout layout;
	public ProductEditText editText;

	/**
	 * The same text is used both as the floating label and as the inner hint.
	 */
	public ProductEditTextHelper(View itemView, String hintText, Filter[] filters, int ime) {
		this(itemView, hintText, new SpannedString(hintText), filters, ime);
	}

	/**
	 * The constructor of product input edittext helper.
	 * @param itemView target view of edittext
	 * @param hintTextAbove which is floating above edittext when edittext has focus
	 * @param hintTextBelow which is hint which shows to user and located at inside of edittext
	 * @param filters filters for user's input
	 * @param ime IME options
	 */
	public ProductEditTextHelper(View itemView, String hintTextAbove, Spanned hintTextBelow, Filter[] filters, int ime) {
		super();

		this.itemView = itemView;
		hintText = (TextView) itemView.findViewById(R.id.text_product_input_edit_text_hint);
		layout = (TextInputLayout) itemView.findViewById(R.id.product_input_edit_text_layout);

		editText = (ProductEditText) itemView.findViewById(R.id.product_input_edit_text);
		editText.setImeOptions(ime);

		mBottomSpace = itemView.findViewById(R.id.product_input_edit_text_bottom_space);

		editText.setHint(hintTextBelow);
		// After the first focus the label stays floated; losing focus never restores the inner
		// hint.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					floatHintText();

					// just do when edittext first receives focus
					editText.setOnFocusChangeListener(null);
				}
			}
		});

		mHintTextAbove = hintTextAbove;

		mFilters = filters;

		// set input filters
		editText.setFilters(new InputFilter[] {
				new InputFilter() {
					@Override
					public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
						// Filters run in array order and the first non-null result wins, showing
						// its message and skipping later filters. The error clears only when every
						// filter accepts; an empty array accepts all input. The array must not be
						// null.
						for (Filter item : mFilters) {

							CharSequence result = item.filter.filter(source, start, end, dest, dstart, dend);
							if (result != null) {
								setError(item.errorMessage);

								// do not apply filter
								return result;
							}
						}

						setError(null);
						return null;
					}
				}
		});
	}

	public Editable getText() {
		return this.editText.getText();
	}

	/**
	 * Floats the label before setting the text so the inner hint is never shown next to it; the
	 * caret then moves to the end.
	 */
	public void setText(CharSequence text) {
		floatHintText();

		editText.setText(text);
		editText.setSelection(editText.getText().length());
	}

	public boolean hasFocus() {
		return editText.hasFocus();
	}

	/**
	 * Shows error message for user's wrong input
	 * @param error if error is null, hide error message and make space between to next edittext.
	 */
	public void setError(CharSequence error) {

		// Bottom space and error message are exclusive, so the gap to the next field stays about
		// the same either way.
		if (error == null) {
			layout.setErrorEnabled(false);
			mBottomSpace.setVisibility(View.VISIBLE);
		} else {
			layout.setErrorEnabled(true);
			layout.setError(error);
			mBottomSpace.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows floating above text while hiding hint text inside of edittext
	 */
	private void floatHintText() {
		hintText.setText(mHintTextAbove);
		hintText.setVisibility(View.VISIBLE);
		editText.setHint(null);
	}

	public static class Filter {
		public InputFilter filter;
		public String errorMessage;

		public Filter(InputFilter filter, String errorMessage) {
			this.filter = filter;
			this.errorMessage = errorMessage;
		}
	}
}
