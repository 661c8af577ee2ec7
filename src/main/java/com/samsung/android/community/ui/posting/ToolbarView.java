/*
 * ToolbarView is a formatting bar for a RichWebTextEditor that works in two directions. Taps on
 * its buttons and spinners become editor commands, each with a usage log entry, and most of them
 * then re-show the soft keyboard. In the other direction, the editor reports the formatting at the
 * cursor through notifyElementChanged, and updateIconState turns those tokens into selected icons,
 * spinner positions, the colour swatch and enabled states. The adapters read mSelectedFontIndex
 * and mSelectedAlignIndex to mark the checked row, and the colour picker and swatch share
 * mPrevFontColor. The handlers use mRichEditor without null checks and cast mContext to Activity,
 * so the context must be an Activity and setRichTextEditor must run before any selection callback
 * or tap.
 */
package com.samsung.android.community.ui.posting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.editor.RichWebTextEditor;
import com.samsung.android.community.util.UsabilityLogUtil;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.SemUtil;
import com.samsung.android.voc.common.util.Utility;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the editor's listener so the editor can push cursor state through
 * notifyElementChanged and input-mode changes through notifyToolbarEnabled.
 */
public class ToolbarView extends RelativeLayout implements RichWebTextEditor.OnElementChangeListener {
    private ImageButton mStrikethroughBtn;
    private ImageButton mBulletsBtn;
    private ImageButton mTextAreaBtn;
    private ImageButton mAttachBtn;
    private ImageButton mBlockquoteBtn;
    private ImageButton mFontColorBtn;
    private Spinner mTextSizeSpinner;
    private Spinner mTextAlignSpinner;
    private ImageButton mUnderLineBtn;
    private ImageButton mItalicBtn;
    private ImageButton mBoldBtn;
    private View mFontColor;
    /**
     * Starts at 2 to match the initial setSelection(2), which is 12 pt in the size list. The
     * editor receives position + 1, so index 2 means editor size 3.
     */
    private int mSelectedFontIndex = 2;
    /**
     * Align positions are 0 left, 1 center and 2 right, the same order as the image array, the
     * switch and the justify tokens.
     */
    private int mSelectedAlignIndex = 0;
    private RichWebTextEditor mRichEditor;
    /**
     * Set by notifyToolbarEnabled and ANDed into every enable decision in setIconEnable. While
     * false, formatting controls stay disabled whatever the cursor state is.
     */
    private boolean mIsTextInputing = true;
    private Context mContext;

    /**
     * Accepts any prefix, then rgb(r, g, b) or rgba(r, g, b, a), case-insensitive and tolerant of
     * spaces. Groups 1 to 3 are integer channels and group 4 is the optional alpha, null when
     * absent. Because it is used with matches(), nothing may follow the closing parenthesis, e.g.
     * "rgb(255, 0, 0)" gives "255", "0", "0", null.
     */
    private final Pattern COLOR_PATTERN = Pattern.compile(
            ".*rgb(?:a)?\\s*\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*(?:,\\s*([0-9.]+)\\s*)?\\)",
            Pattern.CASE_INSENSITIVE);

    /**
     * Same value as the "#252525" default used by clearIconState and updateIconState. It holds the
     * last applied or reported colour and is handed to the picker as its starting colour.
     */
    private int mPrevFontColor = Color.rgb(37, 37, 37);

    /**
     * Only stores the context; the child views are created in onFinishInflate, so every button
     * field is null until inflation finishes.
     */
    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setRichTextEditor(RichWebTextEditor richTextEditor) {
        mRichEditor = richTextEditor;
    }

    /**
     * Created lazily on the first tap of the colour button and then reused; onLayout keeps it
     * positioned while it exists.
     */
    private ColorPickerPopup mTextColorPickerPopup;
    /**
     * Each picked colour is applied to the editor, remembered for the next time the picker opens,
     * and painted on the swatch. Closing the picker only re-shows the keyboard.
     */
    private ColorPickerPopup.OnColorPickerListener mFontColorPickerListener = new ColorPickerPopup.OnColorPickerListener() {
        @Override
        public void onColorChanged(int color) {
            mRichEditor.setTextColor(color);
            mPrevFontColor = color;
            mFontColor.setBackgroundColor(color);
        }

        @Override
        public void finish(int resultCode) {
            showKeyboard(mRichEditor);
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initButtons();
    }

    private void initButtons() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the container's children become children of this
        // RelativeLayout, which the findViewById calls below rely on.
        inflater.inflate(R.layout.composer_icon_container, this, true);

        mTextSizeSpinner = (Spinner) findViewById(R.id.action_font_size);

        mTextSizeSpinner.setAdapter(new FontSizeSpinnerAdapter());
        // The ripple background replaces the spinner's default background, so no default dropdown
        // arrow drawable is shown.
        mTextSizeSpinner.setBackground(getResources().getDrawable(R.drawable.toolbar_spinner_ripple));

        mTextSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_POSTING, UserEventLog.InteractionObjectID.COMMUNITY_POSTING_FONTSIZE_PICK, "" + position);
                // The editor size is 1-based: position 2 sends size 3. updateIconState reverses
                // this by subtracting 1.
                mRichEditor.setFontSize(position + 1);
                // Stored so getDropDownView can highlight and check this row the next time the
                // list opens.
                mSelectedFontIndex = position;
                showKeyboard(mRichEditor);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        try {
            // Reflection reaches Spinner's private popup to cap the dropdown height. If the field
            // is absent or is not a ListPopupWindow, the exception is caught and the default
            // height stays.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            ListPopupWindow mListPopupWindow = (ListPopupWindow) popup.get(mTextSizeSpinner);
            mListPopupWindow.setHeight(getResources().getDimensionPixelOffset(R.dimen.spinner_popup_menu_height));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Selects the 12 pt entry. The resulting selection callback sends size 3 to the editor,
        // which is one reason the editor must already be set.
        mTextSizeSpinner.setSelection(2);

        mTextAlignSpinner = (Spinner) findViewById(R.id.action_align);

        // The order left, center, right must stay in step with the switch below, the alignText
        // array in initView and the justify mapping in updateIconState.
        int[] alignImages = new int[]{R.drawable.editor_toolbar_align_left, R.drawable.editor_toolbar_align_center, R.drawable.editor_toolbar_align_right
        };
        mTextAlignSpinner.setAdapter(new ImageSpinnerAdapter(alignImages));
        mTextAlignSpinner.setBackground(getResources().getDrawable(R.drawable.toolbar_spinner_ripple));

        mTextAlignSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_POSTING, UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ALIGN_PICK, "" + position);
                mSelectedAlignIndex = position;
                // A position outside 0 to 2 only records the index and sends no alignment command.
                switch (position) {
                    case 0:
                        mRichEditor.setAlignLeft();
                        break;
                    case 1:
                        mRichEditor.setAlignCenter();
                        break;
                    case 2:
                        mRichEditor.setAlignRight();
                        break;
                }
                showKeyboard(mRichEditor);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mTextAlignSpinner.setSelection(0);

        mBoldBtn = (ImageButton) findViewById(R.id.action_bold);
        mBoldBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logged value is the state after the toggle; it is computed before
                // setSelected flips the view.
                UsabilityLogUtil.usabilityLog(UserEventLog.ScreenID.COMMUNITY_POSTING, UserEventLog.InteractionObjectID.COMMUNITY_POSTING_TOOLBAR_BOLD,
                    new String[] { "onOff" },
                    new String[] { Boolean.toString(!v.isSelected()) });
                // Toggled locally for instant feedback. The next updateIconState call overwrites
                // it with what the editor reports.
                v.setSelected(!v.isSelected());
                mRichEditor.setBold();
                showKeyboard(mRichEditor);
            }
        });
        mFontColor = findViewById(R.id.text_color);
        // Paints the swatch with the default colour until the editor reports one.
        mFontColor.setBackgroundColor(mPrevFontColor);
        mItalicBtn = (ImageButton) findViewById(R.id.action_italic);
        mItalicBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogUtil.usabilityLog(UserEventLog.ScreenID.COMMUNITY_POSTING, UserEventLog.InteractionObjectID.COMMUNITY_POSTING_TOOLBAR_ITALIC,
                        new String[] { "onOff" },
                        new String[] { Boolean.toString(!v.isSelected()) });
                v.setSelected(!v.isSelected());
                mRichEditor.setItalic();
                showKeyboard(mRichEditor);
            }
        });
        mUnderLineBtn = (ImageButton) findViewById(R.id.action_underline);
        mUnderLineBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogUtil.usabilityLog(UserEventLog.ScreenID.COMMUNITY_POSTING, UserEventLog.InteractionObjectID.COMMUNITY_POSTING_TOOLBAR_UNDERLINE,
                        new String[] { "onOff" },
                        new String[] { Boolean.toString(!v.isSelected()) });
                v.setSelected(!v.isSelected());
                mRichEditor.setUnderline();
                showKeyboard(mRichEditor);
            }
        });
        mFontColorBtn = findViewById(R.id.action_txt_color);
        mFontColorBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogUtil.usabilityLog(UserEventLog.ScreenID.COMMUNITY_POSTING, UserEventLog.InteractionObjectID.COMMUNITY_POSTING_TOOLBAR_FONTCOLOR);
                // Lazy creation means onLayout skips repositioning until the picker has been
                // opened once.
                if (mTextColorPickerPopup == null) {
                    mTextColorPickerPopup = new ColorPickerPopup();
                }
                // Set before showing so the picker opens on the last applied or reported colour;
                // the listener is re-attached on every tap.
                mTextColorPickerPopup.setCurrentColor(mPrevFontColor);
                mTextColorPickerPopup.setOnColorPickerListener(mFontColorPickerListener);
                showFontColorPopup();
            }
        });
        mBlockquoteBtn = findViewById(R.id.action_blockquote);
        mBlockquoteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogUtil.usabilityLog(UserEventLog.ScreenID.COMMUNITY_POSTING, UserEventLog.InteractionObjectID.COMMUNITY_POSTING_TOOLBAR_QUOTATION);
                // Unlike the inline style buttons, blockquote and text area do not re-show the
                // keyboard after the command.
                v.setSelected(!v.isSelected());
                mRichEditor.setBlockquote();
            }
        });
        mStrikethroughBtn = (ImageButton) findViewById(R.id.action_strikethrough);
        mStrikethroughBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogUtil.usabilityLog(UserEventLog.ScreenID.COMMUNITY_POSTING, UserEventLog.InteractionObjectID.COMMUNITY_POSTING_TOOLBAR_STRIKE,
                        new String[] { "onOff" },
                        new String[] { Boolean.toString(!v.isSelected()) });
                v.setSelected(!v.isSelected());
                mRichEditor.setStrikeThrough();
                showKeyboard(mRichEditor);
            }
        });
        mBulletsBtn = findViewById(R.id.action_insert_bullets);
        mBulletsBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogUtil.usabilityLog(UserEventLog.ScreenID.COMMUNITY_POSTING, UserEventLog.InteractionObjectID.COMMUNITY_POSTING_TOOLBAR_BULLET);
                v.setSelected(!v.isSelected());
                mRichEditor.setBullets();
                showKeyboard(mRichEditor);
            }
        });
        mTextAreaBtn = findViewById(R.id.action_text_area);
        mTextAreaBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogUtil.usabilityLog(UserEventLog.ScreenID.COMMUNITY_POSTING, UserEventLog.InteractionObjectID.COMMUNITY_POSTING_TOOLBAR_TEXTBOX);
                v.setSelected(!v.isSelected());
                mRichEditor.setTextArea();
            }
        });
        mAttachBtn = findViewById(R.id.action_attach);
        mAttachBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogUtil.usabilityLog(UserEventLog.ScreenID.COMMUNITY_POSTING, UserEventLog.InteractionObjectID.COMMUNITY_POSTING_TOOLBAR_ATTACH);
                // Delegates to the PostingFragment hosted in R.id.container. If the context is not
                // a FragmentActivity, or the container holds another fragment, the tap does
                // nothing beyond logging.
                Fragment f;
                if(mContext instanceof FragmentActivity) {
                    FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                    f = fm.findFragmentById(R.id.container);
                    if(f instanceof PostingFragment)
                        ((PostingFragment) f).onAttachButtonClick();
                }
            }
        });
        // Tooltips are registered for all eleven controls, including both spinners.
        SemUtil.setToolTip(mTextAreaBtn);
        SemUtil.setToolTip(mBulletsBtn);
        SemUtil.setToolTip(mAttachBtn);
        SemUtil.setToolTip(mStrikethroughBtn);
        SemUtil.setToolTip(mBlockquoteBtn);
        SemUtil.setToolTip(mFontColorBtn);
        SemUtil.setToolTip(mUnderLineBtn);
        SemUtil.setToolTip(mItalicBtn);
        SemUtil.setToolTip(mBoldBtn);
        SemUtil.setToolTip(mTextAlignSpinner);
        SemUtil.setToolTip(mTextSizeSpinner);
    }

    private void showFontColorPopup() {
        // The picker is anchored to this toolbar view.
        mTextColorPickerPopup.show(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repositions the open picker after every layout pass so it follows the toolbar when its
        // position changes.
        super.onLayout(changed, l, t, r, b);
        if (mTextColorPickerPopup != null) {
            mTextColorPickerPopup.updatePosition();
        }
    }

    /**
     * This function converts rgb or rgba components to a hexacode color string.
     * For rgba, the alpha is prepended to the rgb part.
     *
     * @param color  String rgb or rgba components.
     * @param defVal String hexacode default color value.
     * @return String hexacode color string.
     */
    private String getColor(String[] color, String defVal) {
        // Returned as is when fewer than three components arrive, e.g. the empty array produced
        // when COLOR_PATTERN does not match.
        String code = defVal;
        /*
         * if no rgb or rgba components included.
         */
        if (color.length < 3) return code;
        else {
            /*
             * convert each component to two hex digits.
             */
            for (int i = 0; i < 3; i++) {
                // Values 0 to 15 give a single hex digit, so they get a leading zero: "9" becomes
                // "09", and "200" becomes "c8". The array is overwritten in place.
                if (Utility.parseInt(color[i]) > 15) {
                    color[i] = Integer.toString(Utility.parseInt(color[i]), 16);
                } else {
                    color[i] = "0" + Integer.toString(Utility.parseInt(color[i]), 16);
                }
            }
            // COLOR_PATTERN always yields four groups, so plain rgb arrives as length 4 with a
            // null alpha and falls to the rgb branch.
            if (color.length == 4 && color[3] != null) {
                /*
                 * rgba case.
                 * Alpha is written as two hex digits, 255(FF) for full opacity.
                 */
                code = "#" + String.format(Locale.US, "%02x", (int) (Utility.parseDouble(color[3], 1.0) * 255)) + color[0] + color[1] + color[2];
            } else {
                /*
                 * rgb case.
                 */
                code = "#" + color[0] + color[1] + color[2];
            }
        }
        return code;
    }

    /**
     * Posts to the UI thread through the Activity. Changing the position fires the size listener
     * again, which resends the size to the editor, logs a pick and updates mSelectedFontIndex.
     */
    private void updateFontSize(final int textsizepos) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTextSizeSpinner.setSelection(textsizepos);
            }
        });
    }

    /**
     * Same pattern as updateFontSize; a changed position re-runs the align listener, which sends
     * the alignment command back to the editor.
     */
    private void updateAlignSpinnerPosition(final int alignpos) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTextAlignSpinner.setSelection(alignpos);
            }
        });
    }

    /**
     * Dims both spinners to 0.4 alpha when disabled, because disabling alone leaves them looking
     * unchanged. A spinner without a selected view yet is skipped.
     */
    private void updateSpinnerEnable(final boolean enable) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mTextSizeSpinner.getSelectedView() != null) {
                    mTextSizeSpinner.setAlpha(enable && mIsTextInputing ? 1.0f : 0.4f);
                }
                if(mTextAlignSpinner.getSelectedView() != null) {
                    mTextAlignSpinner.setAlpha(enable && mIsTextInputing ? 1.0f : 0.4f);
                }

            }
        });
    }

    /**
     * Used when the editor reports no elements. It resets only text area, blockquote and the
     * colour to #252525, and re-enables controls, still subject to mIsTextInputing.
     */
    public void clearIconState() {
        mTextAreaBtn.setSelected(false);
        mBlockquoteBtn.setSelected(false);
        mFontColor.setBackgroundColor(Color.parseColor("#252525"));
        mPrevFontColor = Color.parseColor("#252525");
        setIconEnable(true);
    }

    /**
     * Covers inline formatting controls only. The text area, blockquote and attach buttons get
     * their own rules in updateIconState.
     */
    public void setIconEnable(boolean enable) {
        mBoldBtn.setEnabled(enable && mIsTextInputing);
        mItalicBtn.setEnabled(enable && mIsTextInputing);
        mUnderLineBtn.setEnabled(enable && mIsTextInputing);
        mStrikethroughBtn.setEnabled(enable && mIsTextInputing);
        mBulletsBtn.setEnabled(enable && mIsTextInputing);
        mTextAlignSpinner.setEnabled(enable && mIsTextInputing);
        mTextSizeSpinner.setEnabled(enable && mIsTextInputing);
        mFontColorBtn.setEnabled(enable && mIsTextInputing);
        updateSpinnerEnable(enable && mIsTextInputing);
    }

    @Override
    public void notifyElementChanged(final String[] ele) {
        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ele != null && ele.length > 0) {
                        updateIconState(ele);
                    } else {
                        clearIconState();
                    }
                    invalidate();
                }
            });
        }
    }

    @Override
    public void notifyToolbarEnabled(boolean isInputMode) {
        mIsTextInputing = isInputMode;
    }

    /**
     * Hold the last reported block and style state; getEnableAttachMenu reads these four block
     * flags between updates.
     */
    private boolean isBlockqout = false;
    private boolean isTextArea = false;
    private boolean isCaption = false;
    private boolean isBullets = false;
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isStrike = false;
    private boolean isUnderLine = false;
    /**
     * Tokens are flag names, and two keys take the following element as their value. For example
     * ["bold", "fontsize", "5", "justifyCenter"] selects bold, sets the size spinner to index 4
     * and the align spinner to 1.
     */
    public void updateIconState(String[] ele) {
        List<String> list = Arrays.asList(ele);
        isBlockqout = list.contains("blockquot");
        isTextArea = list.contains("textarea");
        isCaption = list.contains("figcaption");
        isBullets = list.contains("unorderedList");
        isBold = list.contains("bold");
        isItalic = list.contains("italic");
        isStrike = list.contains("strikeThrough");
        isUnderLine = list.contains("underline");
        mBoldBtn.setSelected(isBold);
        mItalicBtn.setSelected(isItalic);
        mStrikethroughBtn.setSelected(isStrike);
        mUnderLineBtn.setSelected(isUnderLine);
        mBulletsBtn.setSelected(isBullets);

        mBlockquoteBtn.setSelected(isBlockqout);
        mTextAreaBtn.setSelected(isTextArea);

        if (list.contains("fontsize")) {
            // The value must directly follow "fontsize". An unparsable value falls back to 3,
            // which is spinner index 2.
            updateFontSize(Utility.parseInt(list.get(list.indexOf("fontsize") + 1), 3) - 1);
        } else {
            // With no size token, the spinner returns to the default 12 pt entry.
            updateFontSize(2);
        }

        String colorStr = "#252525";
        if (list.contains("fontcolor")) {
            ArrayList<String> color = new ArrayList<String>();
            // The colour string is the element right after "fontcolor", e.g. "rgb(37, 37, 37)".
            String clrStr = list.get(list.indexOf("fontcolor") + 1);
            Matcher colorMatcher = COLOR_PATTERN.matcher(clrStr);
            // When the string does not match, the list stays empty and getColor returns the
            // #252525 default.
            if (colorMatcher.matches()) {
                for (int i = 1; i <= colorMatcher.groupCount(); i++) {
                    color.add(colorMatcher.group(i));
                }
            }
            colorStr = getColor(color.toArray(new String[0]), "#252525");
            MLog.debug(clrStr + " => " + colorStr);
        }
        // Color.parseColor throws on a string it cannot read. The error is logged, and the swatch
        // and mPrevFontColor keep their earlier values.
        try {
            mFontColor.setBackgroundColor(Color.parseColor(colorStr));
            mPrevFontColor = Color.parseColor(colorStr);
        } catch (Exception e) {
            MLog.error(e.getMessage());
        }
        mFontColor.invalidate();
        // justifyLeft and the absence of any justify token both map to position 0.
        int spinnerpos = 0;
        if (list.contains("justifyCenter")) {
            spinnerpos = 1;
        } else if (list.contains("justifyRight")) {
            spinnerpos = 2;
        }
        updateAlignSpinnerPosition(spinnerpos);
        // Inside a text area, blockquote or caption, all inline formatting controls are disabled.
        setIconEnable(!isTextArea && !isBlockqout && !isCaption);
        // Text area and blockquote exclude each other, and both are unavailable inside a caption
        // or a bullet list.
        mTextAreaBtn.setEnabled(!(isBlockqout || isCaption || isBullets));
        mBlockquoteBtn.setEnabled(!(isTextArea || isCaption || isBullets));
        mAttachBtn.setEnabled(getEnableAttachMenu());
    }

    public boolean getEnableAttachMenu() {
        // Attachments are allowed only outside all four block contexts, using the flags from the
        // last updateIconState call.
        return !(isTextArea || isBlockqout || isCaption || isBullets);
    }


    private void showKeyboard(android.view.View editView) {
        // The keyboard is shown only when the editor already has focus, so these calls never move
        // focus.
        if (editView.hasFocus()) {
            InputMethodManager mgr = (InputMethodManager) editView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mgr != null) {
                mgr.showSoftInput(editView, 0);
            }
        }
    }

    /**
     * Lists seven point sizes for display. Row i maps to editor size i + 1, so the displayed
     * points are labels, not values sent to the editor.
     */
    private class FontSizeSpinnerAdapter extends BaseAdapter {
        final int[] mFontValuePt = {8, 10, 12, 14, 18, 24, 36};
        private ArrayList<FontSizeItem> mItems;

        FontSizeSpinnerAdapter() {
            mItems = new ArrayList<>();
            for (int size : mFontValuePt) {
                // Formatted with the default locale so the digits follow the user's language.
                mItems.add(new FontSizeItem(String.format(Locale.getDefault(), "%d", size)));
            }
        }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.editor_spinner_dropdown_item, parent, false);
            }

            TextView text = convertView.findViewById(R.id.text);
            ImageView checkIcon = convertView.findViewById(R.id.check_icon);

            FontSizeItem item = mItems.get(position);
            text.setText(item.getFontSizeString());
            String TTS = mContext.getResources().getString(R.string.toolbar_text_font_size);
            if (mSelectedFontIndex == position) {
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.app_primary));
                String TTSselected = mContext.getResources().getString(R.string.tts_selected);
                convertView.setContentDescription(TTS + ", " + item.getFontSizeString() + ", " + TTSselected);
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.toolbar_spinner_dropdown_item_text));
                String TTSnotselected = mContext.getResources().getString(R.string.tts_not_selected);
                convertView.setContentDescription(TTS + ", " + item.getFontSizeString() + ", " + TTSnotselected);
                checkIcon.setVisibility(GONE);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.editor_spinner_item_textview, null);
                TextView text = convertView.findViewById(R.id.text);
                text.setText(mItems.get(position).getFontSizeString());
            }
            return convertView;
        }
    }

    /**
     * Holds the display string for one size row.
     */
    private static class FontSizeItem {

        private String mText;
        private FontSizeItem(String text) {
            mText = text;
        }

        private String getFontSizeString() {
            return mText;
        }
    }

    /**
     * Serves the align icons for both the collapsed spinner and its dropdown through initView.
     */
    private class ImageSpinnerAdapter extends BaseAdapter {
        private int[] images;

        public ImageSpinnerAdapter(int[] images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object getItem(int position) {
            return images[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return initView(position, convertView, parent, false);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return initView(position, convertView, parent, true);
        }

        /**
         * Different layouts are used for the collapsed face and the dropdown rows. Only dropdown
         * rows get the checked state and spoken description.
         */
        private View initView(int position, View convertView, ViewGroup parent, boolean isDropDown) {
            if (convertView == null) {
                if (isDropDown) {
                    convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.editor_align_spinner_dropdown_item, parent, false);
                } else {
                    convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.editor_align_spinner_item, parent, false);
                }
            }

            ImageView alignImg = (ImageView) convertView.findViewById(R.id.align_image);
            alignImg.setImageDrawable(getResources().getDrawable(images[position]));
            // Forced LTR so the left and right icons are not mirrored in right-to-left locales.
            alignImg.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            alignImg.setColorFilter(ContextCompat.getColor(getContext(), R.color.compose_toolbar_rich_text_button_color));

            if (isDropDown) {
                ImageView checkIcon = convertView.findViewById(R.id.check_icon);

                String TTSalignment = mContext.getResources().getString(R.string.toolbar_text_alignment);
                // Indexed by position, so its order must match the image array: left, center,
                // right.
                int[] alignText = {R.string.align_left, R.string.align_center, R.string.align_right};
                // The row at mSelectedAlignIndex overrides the default tint with the primary
                // colour and shows the check icon.
                if (mSelectedAlignIndex == position) {
                    alignImg.setColorFilter(ContextCompat.getColor(getContext(), R.color.app_primary));
                    String TTSselected = mContext.getResources().getString(R.string.tts_selected);
                    convertView.setContentDescription(TTSalignment + ", " + getContext().getString(alignText[position]) + ", " + TTSselected);
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    String TTSnotselected = mContext.getResources().getString(R.string.tts_not_selected);
                    convertView.setContentDescription(TTSalignment + ", " + getContext().getString(alignText[position]) + ", " + TTSnotselected);
                    checkIcon.setVisibility(GONE);
                }
            }
            return convertView;
        }
    }
}
