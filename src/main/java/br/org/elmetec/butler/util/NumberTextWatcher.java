/*
 * Reformats phone-number input in an EditText to the "## #####-####" mask once the digits reach
 * eleven, and shows an optional label only while the field is non-empty. Both views come from the
 * setters and either may be null. beforeTextChanged flags deletions so onTextChanged leaves them
 * unformatted, and isTyping makes the nested callback caused by the watcher's own setText only
 * record the digits in oldString, stopping a reformat loop.
 */
package br.org.elmetec.butler.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class NumberTextWatcher implements TextWatcher {

	String mask = "## #####-####";
	private boolean backspacingFlag = false;
	private EditText mPhoneInput;
	protected TextView mPhoneLabel;
	String  oldString    = "";
	boolean isTyping = false;

	public void setPhoneInput(EditText phoneInput) {
		this.mPhoneInput = phoneInput;
	}

	public void setPhoneLabel(TextView phoneLabel) {
		this.mPhoneLabel = phoneLabel;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// A deletion (more characters removed than added) skips reformatting in onTextChanged. The
		// watcher's own setText is never taken for one, so its nested call still clears isTyping.
		backspacingFlag = !isTyping && count > after;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (mPhoneLabel != null && s.length() > 0){
            mPhoneLabel.setVisibility(View.VISIBLE);
		}else if (this.mPhoneLabel != null){
            mPhoneLabel.setVisibility(View.INVISIBLE);
		}

		if (!backspacingFlag) {
			if (s.toString().length() == 11 )
				mask = "## #####-####";

			final String str = StringUtils.removePhoneNumberMask(s.toString());
			final StringBuilder newValue = new StringBuilder();
			// This is the callback triggered by setText below: it records the current digits as
			// oldString and returns without formatting again.
			if (isTyping ) {
				oldString = str;
				isTyping = false;
				return;
			}
			if ( str.length() >= 11 ) {
				int kst = 0;
				// Walks the mask, copying a literal only when the digit count changed and a digit
				// for each '#': "11987654321" becomes "11 98765-4321"; digits past the eleventh
				// '#' are dropped.
				for (final char m : mask.toCharArray()) {
					if (m != '#' && str.length() != oldString.length()) {
						newValue.append(m);
						continue;
					}
					if (kst < str.length()) {
						newValue.append(str.charAt(kst));
					}
					kst++;
				}
				isTyping = true;
				if (mPhoneInput!=null) {
					// When the digit count equals the last recorded one, applyPhoneNumberMask
					// formats instead of the mask walk; either way the cursor goes to the end.
					if (str.length() != oldString.length()){

						mPhoneInput.setText(newValue.toString());
						mPhoneInput.setSelection(mPhoneInput.getText().length());

					}else{

						mPhoneInput.setText(StringUtils.applyPhoneNumberMask(str));
						mPhoneInput.setSelection(mPhoneInput.getText().length());

					}
				}
			}

		}

	}


}
