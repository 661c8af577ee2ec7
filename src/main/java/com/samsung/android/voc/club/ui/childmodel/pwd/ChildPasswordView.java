/*
 * This view is a four-box PIN entry built from ChildPasswordEdittext boxes laid out from a layout
 * file. Text watchers move focus forward as each box gets its one digit. Backspace listeners clear
 * a box and move focus back. The container takes every touch and sends focus to the first empty
 * box. When the last box fills and all four are filled, the concatenated digits go to the
 * registered OnInputCompleteListener. Focus on a box is saved with the view state and restored
 * after a short delay.
 */
package com.samsung.android.voc.club.ui.childmodel.pwd;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.utils.ScreenUtil;

public class ChildPasswordView extends LinearLayout {
    private static final String TAG = "ChildPasswordView";

    private ChildPasswordEdittext passwordDigit1;
    private ChildPasswordEdittext passwordDigit2;
    private ChildPasswordEdittext passwordDigit3;
    private ChildPasswordEdittext passwordDigit4;


    public ChildPasswordView(Context context) {
        this(context, null);
    }

    public ChildPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * This focuses the first empty box in order and raises the keyboard on it. When all four boxes
     * are filled, the touch is consumed and nothing happens.
     */
    OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(TextUtils.isEmpty(passwordDigit1.getText().toString())){
                passwordDigit1.requestFocus();
                ScreenUtil.showKeyboard(passwordDigit1,getContext());
                return true;
            }else if(TextUtils.isEmpty(passwordDigit2.getText().toString())){
                passwordDigit2.requestFocus();
                ScreenUtil.showKeyboard(passwordDigit2,getContext());
                return true;
            }else if(TextUtils.isEmpty(passwordDigit3.getText().toString())){
                passwordDigit3.requestFocus();
                ScreenUtil.showKeyboard(passwordDigit3,getContext());
                return true;
            }else if(TextUtils.isEmpty(passwordDigit4.getText().toString())){
                passwordDigit4.requestFocus();
                ScreenUtil.showKeyboard(passwordDigit4,getContext());
                return true;
            }else{
                return true;
            }
        }
    };

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        this.onInputCompleteListener = listener;
    }

    private void initInputListener() {
        setOnTouchListener(touchListener);
        passwordDigit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reaching one character moves focus to the next box. A setText("") from a reset
                // or backspace gives length 0 and leaves focus alone.
                if (editable.toString().length() == 1) {
                    passwordDigit1.clearFocus();
                    passwordDigit2.requestFocus();
                }
            }
        });
        passwordDigit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1) {
                    passwordDigit2.clearFocus();
                    passwordDigit3.requestFocus();
                }
            }
        });
        passwordDigit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1) {
                    passwordDigit3.clearFocus();
                    passwordDigit4.requestFocus();
                }
            }
        });
        passwordDigit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Completion needs a digit here and all four boxes filled, so getPassword has
                // length 4. For example, if box 2 was cleared while box 4 is retyped, the length
                // is 3 and no callback fires.
                if (editable.toString().length() == 1 && isInputComplete()) {
                    passwordDigit4.clearFocus();
                    if (onInputCompleteListener != null) {
                        onInputCompleteListener.onInputComplete(getPassword());
                    }
                }
            }
        });
    }

    private void initBackSpaceListener() {
        // The first box has no earlier box, so backspace there only clears it.
        passwordDigit1.setBackSpaceListener(() -> passwordDigit1.setText(""));
        passwordDigit2.setBackSpaceListener(() -> deleteAndFocus(passwordDigit2, passwordDigit1));
        passwordDigit3.setBackSpaceListener(() -> deleteAndFocus(passwordDigit3, passwordDigit2));
        passwordDigit4.setBackSpaceListener(() -> deleteAndFocus(passwordDigit4, passwordDigit3));
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_child_password, this);
        passwordDigit1 = findViewById(R.id.password_digit1_et);
        passwordDigit2 = findViewById(R.id.password_digit2_et);
        passwordDigit3 = findViewById(R.id.password_digit3_et);
        passwordDigit4 = findViewById(R.id.password_digit4_et);

        initInputListener();
        initBackSpaceListener();
        requestEtFocus();
    }

    private boolean isInputComplete() {
        return getPassword().length() == 4;
    }

    /**
     * If the current box is already empty, the previous box is cleared instead. Either way, focus
     * moves back one box. For example, with "1", "2", "" and focus on box 3, backspace clears box
     * 2 and focuses it.
     */
    private void deleteAndFocus(EditText currentEt, EditText prevEt) {
        if (TextUtils.isEmpty(currentEt.getText().toString())) {
            prevEt.setText("");
            currentEt.clearFocus();
            prevEt.requestFocus();
        } else {
            currentEt.setText("");
            currentEt.clearFocus();
            prevEt.requestFocus();
        }
    }

    /**
     * The digits are joined in box order; empty boxes add nothing, so the result has 0 to 4
     * characters.
     */
    public String getPassword() {
        return passwordDigit1.getText().toString()
                + passwordDigit2.getText().toString()
                + passwordDigit3.getText().toString()
                + passwordDigit4.getText().toString();
    }

    /**
     * Clearing fires the watchers with length 0, so focus is not advanced. Focus and the keyboard
     * are then placed on the first box explicitly.
     */
    public void resetInputText() {
        passwordDigit1.setText("");
        passwordDigit2.setText("");
        passwordDigit3.setText("");
        passwordDigit4.setText("");
        passwordDigit1.requestFocus();
        ScreenUtil.showKeyboard(passwordDigit1, getContext());

    }

    /**
     * Returning true sends every touch in the container to this view's touchListener, so the boxes
     * never receive touches directly.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle produced by onSaveInstanceState is unpacked here; any other state goes to
        // the superclass as is.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            int focusedId = bundle.getInt("focusedEdittextId");
            if (-1 != focusedId) {
                View view = findViewById(focusedId);
                if (view != null && view instanceof EditText) {
                    // The focus request is posted 200 ms later rather than made at once, so it
                    // happens after the restore pass.
                    view.postDelayed(() -> view.requestFocus(), 200);
                }
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is nested under "instanceState" so the parent's restore still gets
        // its own state back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        View view = findFocus();
        if (view != null && view instanceof EditText) {
            bundle.putInt("focusedEdittextId", view.getId());
        }
        return bundle;
    }

    /**
     * This holds the single completion callback. With none set, filling the boxes only clears
     * focus from the last box.
     */
    private OnInputCompleteListener onInputCompleteListener;

    public interface OnInputCompleteListener {
        void onInputComplete(String password);
    }

    public void requestEtFocus() {
        // On API 30 and 31 the focus request is delayed
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R || Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            passwordDigit1.postDelayed(() -> {
                passwordDigit1.requestFocus();
                ScreenUtil.showSoftInput(passwordDigit1);
            }, 200);
        } else {
            // On other API levels, focus and the soft input are requested right away.
            passwordDigit1.requestFocus();
            ScreenUtil.showSoftInput(passwordDigit1);
        }
    }

}
