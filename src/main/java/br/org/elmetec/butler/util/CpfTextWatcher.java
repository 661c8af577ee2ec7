/*
 * Formats a CPF number in an EditText as the user types, adding the mask's separators once eleven
 * or more digits are present, and shows a label only while the field has text. beforeTextChanged
 * records whether the edit is a deletion, and afterTextChanged skips formatting in that case.
 * Because formatting calls setText, which fires the watcher again, isTyping marks that
 * self-triggered pass so it only records oldString.
 */
package br.org.elmetec.butler.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Utility class to handle CPF character text watcher.
 */
public class CpfTextWatcher implements TextWatcher {
    /**
     * Each # takes the next digit in order; other characters are separators.
     */
    String mask = "###.###.###-##";
    boolean isTyping;
    String oldString = "";
    protected EditText mCpf;
    protected TextView mCpfLabel;
    private boolean backspacingFlag = false;

    public void setCpfField(EditText cpfField) {
        this.mCpf = cpfField;
    }

    public void setCpfLabel(TextView cpfLabel) {
        this.mCpfLabel = cpfLabel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A deletion replaces more characters than it inserts; the flag is forced false during the
        // watcher's own setText.
        backspacingFlag = !isTyping && count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if ((mCpfLabel != null) && (s.length() > 0)) {
            mCpfLabel.setVisibility(View.VISIBLE);
        } else if (mCpfLabel != null) {
            mCpfLabel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!backspacingFlag) {
            String str = StringUtils.removeCpfMask(s.toString());
            StringBuilder mascara = new StringBuilder();
            // Skip the change triggered by our own setText call
            if (isTyping) {
                oldString = str;
                isTyping = false;
                return;
            }
            // Fewer than 11 digits are left as typed.
            if (str.length() >= 11) {
                int i = 0;
                for (char m : mask.toCharArray()) {
                    // Example: "12345678901" differs in length from oldString, so the loop builds
                    // "123.456.789-01"; when the lengths match, separators are skipped and the
                    // applyCpfMask branch is used instead.
                    if ((m != '#') && (str.length() != oldString.length())) {
                        mascara.append(m);
                        continue;
                    }
                    try {
                        mascara.append(str.charAt(i));
                    } catch (Exception e) {
                        // Running out of digits ends the mask early.
                        break;
                    }
                    i++;
                }
                // Set before setText so the callback it triggers is recognized and returns early.
                isTyping = true;
                if (mCpf != null) {
                    if (str.length() != oldString.length()) {
                        mCpf.setText(mascara.toString());
                        // Moves the cursor to the end of the reformatted text.
                        mCpf.setSelection(mCpf.getText().length());
                    } else {
                        mCpf.setText(StringUtils.applyCpfMask(str));
                        mCpf.setSelection(mCpf.getText().length());
                    }
                }
            }
        }
    }
}
