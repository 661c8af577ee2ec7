/*
 * Shows a popup palette of ten color tiles just above a given view, tracks which tile is selected,
 * and reports choices to an OnColorPickerListener. show() calls initPicker(), which builds the
 * popup once per screen density, then places it. Tile clicks go through onClick(), which moves the
 * selection marker with moveSelectImageForIndex() and sets mSelectedColor from one of two palettes
 * chosen by enableColorPicker(). The listener gets onColorChanged() with a color after each click
 * and finish() with the tile index each time the popup is dismissed.
 */
package com.samsung.android.voc.community.ui.posting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.app.SemColorPickerDialog;
import com.samsung.android.rewards.R;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID;
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID;
import com.samsung.android.voc.community.util.UsabilityLogUtil;

import java.util.ArrayList;
import java.util.Locale;

public class ColorPickerPopup implements View.OnClickListener {

    private Context mContext = null;
    private PopupWindow mPopupWindow = null;

    private View mDecorView = null;

    private int mPreOrientation;

    private SemColorPickerDialog mColorPickerDialog;

    /**
     * Tile views, in the same order as TILELAYOUTARRAY; index 9 (COLOR_PICKER_TILE_INDEX) is the
     * custom tile.
     */
    private final LinearLayout[] mTileLayoutArray = new LinearLayout[10];

    /**
     * Each tile's content description as inflated, kept so the selected or not-selected suffix can
     * be swapped instead of piling up.
     */
    private final CharSequence[] mTileDescriptionArray = new CharSequence[10];

    /**
     * Tile background images; when enableColorPicker() is false, initPicker gives indices 1 to 9
     * other drawables and leaves index 0 alone.
     */
    private ImageView[] mTileBgArray = new ImageView[10];

    private ImageView mSelectImageView = null;

    /**
     * Index of the tile carrying the marker; it is logged on each tile click and passed to
     * finish() on dismiss.
     */
    private int mSelectedColorIndex = 0;

    private final int[] TILELAYOUTARRAY = {R.id.posting_colorpicker_black_tile_layout,
            R.id.posting_colorpicker_red_tile_layout, R.id.posting_colorpicker_orange_tile_layout,
            R.id.posting_colorpicker_yellow_tile_layout, R.id.posting_colorpicker_green_tile_layout,
            R.id.posting_colorpicker_blue_tile_layout, R.id.posting_colorpicker_violet_tile_layout,
            R.id.posting_colorpicker_grey_tile_layout, R.id.posting_colorpicker_brown_tile_layout,
            R.id.posting_colorpicker_custom_tile_layout};

    private final int[] TILEBGLAYOUTARRAY = {R.id.posting_colorpicker_black_tile_bg,
            R.id.posting_colorpicker_red_tile_bg, R.id.posting_colorpicker_orange_tile_bg,
            R.id.posting_colorpicker_yellow_tile_bg, R.id.posting_colorpicker_green_tile_bg,
            R.id.posting_colorpicker_blue_tile_bg, R.id.posting_colorpicker_violet_tile_bg,
            R.id.posting_colorpicker_grey_tile_bg, R.id.posting_colorpicker_brown_tile_bg,
            R.id.posting_colorpicker_custom_tile_bg};

    /**
     * Palette used when enableColorPicker() is true; entry i belongs to tile i.
     */
    private final int[] COLORS_10 = { Color.rgb(0xF4, 0x43, 0x36),
            Color.rgb(0xFF, 0xEB, 0x3B), Color.rgb(0x8B, 0xC3, 0x4A),
            Color.rgb(0x03, 0xA9, 0xF4), Color.rgb(0x03, 0x38, 0xD0),
            Color.rgb(0xA7, 0x03, 0xD0), Color.rgb(0xFC, 0xFC, 0xFC),
            Color.rgb(0xA5, 0xA5, 0xA5), Color.rgb(0x25, 0x25, 0x25),
            Color.rgb(0xFF, 0xFF, 0xFF) };

    private final int[] COLORS_10_UNDER_N_OS = { Color.rgb(0xF4, 0x43, 0x36),  //red
            Color.rgb(0xFF, 0x98, 0x00), Color.rgb(0xFF, 0xEB, 0x3B),          //orange, yellow
            Color.rgb(0x8B, 0xC3, 0x4A),  //green
            Color.rgb(0x03, 0xA9, 0xF4), Color.rgb(0x03, 0x38, 0xD0),          //blue, indigo
            Color.rgb(0xA7, 0x03, 0xD0), Color.rgb(0xFC, 0xFC, 0xFC),          //violet, white
            Color.rgb(0xA5, 0xA5, 0xA5), Color.rgb(0x25, 0x25, 0x25) };        //grey, black

    /**
     * Equals 9, the last tile. It must be declared after COLORS_10, since instance field
     * initializers run in text order.
     */
    private final int COLOR_PICKER_TILE_INDEX = COLORS_10.length - 1;

    /**
     * Starts as COLORS_10[0], which needs mSelectedColorIndex (0) and COLORS_10 already
     * initialized above; this is the color sent to the listener.
     */
    private int mSelectedColor = COLORS_10[mSelectedColorIndex];

    /**
     * Custom colors from the dialog, oldest first and newest last, at most 6 entries.
     */
    private final ArrayList<Integer> mRecentlyUsedColorArray = new ArrayList<>();

    interface OnColorPickerListener {

        void onColorChanged(int selColor);

        void finish(int selIndex);
    }

    private OnColorPickerListener mColorPickerListener = null;

    /**
     * -1 means the popup was never built; otherwise the density it was built for.
     */
    private int mPreDensityDpi = -1;

    /**
     * Builds the popup content, tiles and listeners from the given view's context, which must be
     * an Activity or the cast below throws.
     */
    private void initPicker(View colorPickerView) {

        mContext = colorPickerView.getContext();
        // Recorded on every call, even when the rebuild below is skipped.
        mPreOrientation = mContext.getResources().getConfiguration().orientation;

        int currDensityDpi = mContext.getResources().getConfiguration().densityDpi;
        // Same density means the existing popup is reused, and mDecorView keeps the view from the
        // call that built it. Example: built at 420 dpi, a second call at 420 returns here; at 480
        // a new PopupWindow and new tile views replace the old ones.
        if(mPreDensityDpi >= 0 && mPreDensityDpi == currDensityDpi) {
            return;
        }

        mPreDensityDpi = currDensityDpi;
        mDecorView = colorPickerView;

        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.posting_dialog_colorpicker_popup, null);

        TextView titleView = view.findViewById(R.id.posting_colorpicker_titleview);
        titleView.setText(mContext.getString(R.string.colorpicker));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.popup_done_title_text_size));

        // Focusable and outside-touchable, so a tap outside closes it and fires the dismiss
        // listener below.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissCallback();
            }
        });
        TextView popupClosebtn = view.findViewById(R.id.posting_colorpicker_popup_close_btn);
        popupClosebtn.setOnClickListener(this);

        for (int i = 0; i < mTileLayoutArray.length; i++) {
            mTileLayoutArray[i] = view.findViewById(TILELAYOUTARRAY[i]);
            mTileBgArray[i] = view.findViewById(TILEBGLAYOUTARRAY[i]);

            // Freshly inflated views carry their plain description, so each rebuild appends the
            // not-selected suffix exactly once.
            mTileDescriptionArray[i] = mTileLayoutArray[i].getContentDescription();
            mTileLayoutArray[i].setContentDescription(mTileDescriptionArray[i] + " " + mContext.getString(R.string.tts_not_selected));

            mTileLayoutArray[i].setOnClickListener(this);
        }

        // With the alternate palette, the tile backgrounds for indices 1 to 9 are swapped to match
        // COLORS_10_UNDER_N_OS.
        if(!enableColorPicker()) {
            mTileBgArray[1].setImageResource(R.drawable.rounded_rect_ff980000);
            mTileBgArray[2].setImageResource(R.drawable.rounded_rect_ffeb3b00);
            mTileBgArray[3].setImageResource(R.drawable.rounded_rect_8bc34a00);
            mTileBgArray[4].setImageResource(R.drawable.rounded_rect_03a9f400);
            mTileBgArray[5].setImageResource(R.drawable.rounded_rect_0338d000);
            mTileBgArray[6].setImageResource(R.drawable.rounded_rect_a703d000);
            mTileBgArray[7].setImageResource(R.drawable.rounded_rect_fcfcfc00);
            mTileBgArray[8].setImageResource(R.drawable.rounded_rect_a5a5a500);
            mTileBgArray[9].setImageResource(R.drawable.rounded_rect_25252500);
        }

        mSelectImageView = view.findViewById(R.id.posting_colorpicker_select_layout);

        // Tile getLeft()/getTop() read 0 until layout has run, so the marker is placed once after
        // the first layout pass and the listener then removes itself.
        mTileLayoutArray[COLOR_PICKER_TILE_INDEX].getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        moveSelectImageForColor(mSelectedColor);
                        mTileLayoutArray[COLOR_PICKER_TILE_INDEX].getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });

        initRecentlyUsedColor();
    }

    /**
     * Builds the popup if needed and shows it with its bottom edge a margin above the top of the
     * view.
     */
    public void show(View view) {

        initPicker(view);

        int popupPosY;

        popupPosY = mContext.getResources().getDimensionPixelSize(R.dimen.posting_colorpicker_popup_margin);

        View rootView = ((Activity) mContext).getWindow().getDecorView();
        int[] rootPos = new int[2];
        rootView.getLocationOnScreen(rootPos);
        rootPos[1] += rootView.getHeight();

        int[] viewPos = new int[2];
        view.getLocationOnScreen(viewPos);

        // Gravity.BOTTOM measures the y offset up from the bottom edge. Example: root at y 0 with
        // height 2000, view top at 1500, margin 20 gives 2000 - 1500 + 20 = 520.
        popupPosY = rootPos[1] - viewPos[1] + popupPosY;

        mPopupWindow.showAtLocation(mDecorView, Gravity.BOTTOM, 0, popupPosY);

        // Places the marker now; on a first build the tiles may not be laid out yet, and the
        // global layout listener places it again.
        moveSelectImageForColor(mSelectedColor);
    }

    /**
     * Recomputes the same offset as show() against mDecorView and reopens the popup there; does
     * nothing while it is hidden.
     */
    public void updatePosition() {

        if(mPopupWindow != null && mPopupWindow.isShowing()) {
            int popupPosY;

            popupPosY = mContext.getResources().getDimensionPixelSize(R.dimen.posting_colorpicker_popup_margin);

            View rootView = ((Activity) mContext).getWindow().getDecorView();
            int[] rootPos = new int[2];
            rootView.getLocationOnScreen(rootPos);
            rootPos[1] += rootView.getHeight();

            int[] viewPos = new int[2];
            mDecorView.getLocationOnScreen(viewPos);

            popupPosY = rootPos[1] - viewPos[1] + popupPosY;

            // dismiss() fires the dismiss listener, so repositioning also calls finish() on the
            // listener.
            mPopupWindow.dismiss();
            mPopupWindow.showAtLocation(mDecorView, Gravity.BOTTOM, 0, popupPosY);
        }
    }

    /**
     * Reports the selected tile index, not the color.
     */
    private void onDismissCallback() {
        if (mColorPickerListener != null) {
            mColorPickerListener.finish(mSelectedColorIndex);
        }
    }

    /**
     * Only stores the color; the marker follows it on the next show() or layout pass.
     */
    public void setCurrentColor(int color) {
        mSelectedColor = color;
    }

    private void moveSelectImageForColor(int color) {

        int index;

        // Checks tiles 0 to 8 against the active palette; if none match, the loop ends with index
        // 9 and the custom tile is marked.
        for (index = 0; index < COLORS_10.length - 1; index++) {

            if(enableColorPicker()) {
                if (COLORS_10[index] == color) {
                    moveSelectImageForIndex(index);
                    break;
                }
            }
            else if (COLORS_10_UNDER_N_OS[index] == color) {
                moveSelectImageForIndex(index);
                break;
            }
        }
        // no preset tile matches, so the last tile is selected
        if (index == COLORS_10.length - 1) {
            moveSelectImageForIndex(index);
        }
    }

    /**
     * Moves the marker over tile index and updates the spoken descriptions so only that tile reads
     * as selected.
     */
    private void moveSelectImageForIndex(int index) {

        LinearLayout tileLayout = ((LinearLayout) mTileLayoutArray[index]);

        LinearLayout tileBGLayout = (LinearLayout) tileLayout.getParent();

        float[] hsv = new float[3];

        Drawable bg = null;
        // The marker's start margin comes from the tile's left inside its parent, and its top
        // margin from the parent's top, so both tile rows are handled.
        int[] pos = { tileLayout.getLeft(), tileBGLayout.getTop() };
        if(enableColorPicker()) {
            Color.colorToHSV(COLORS_10[index], hsv);
        }
        else {
            Color.colorToHSV(COLORS_10_UNDER_N_OS[index], hsv);
        }
        bg = mContext.getResources().getDrawable(R.drawable.color_picker_select, mContext.getTheme());

        mSelectImageView.setBackground(bg);
        // Assumes the marker sits in a FrameLayout; another parent would make this cast throw.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSelectImageView.getLayoutParams();
        layoutParams.setMarginStart(pos[0]);
        layoutParams.setMarginEnd(0);
        layoutParams.topMargin = pos[1];
        mSelectImageView.setLayoutParams(layoutParams);

        // The old tile's description is reset before mSelectedColorIndex changes; after the change
        // the old index could no longer be found.
        mTileLayoutArray[mSelectedColorIndex].setContentDescription(mTileDescriptionArray[mSelectedColorIndex] + " " + mContext.getString(R.string.tts_not_selected));
        mSelectedColorIndex = index;
        mTileLayoutArray[mSelectedColorIndex].setContentDescription(mTileDescriptionArray[mSelectedColorIndex] + " " + mContext.getString(R.string.tts_selected));
    }

    /**
     * Applies an English locale to the resources configuration, then applies the user's locale
     * again; the recent-color list is not changed here.
     */
    private void initRecentlyUsedColor()
    {
        Locale userLocale = mContext.getResources().getConfiguration().locale;
        Locale tempLocale = new Locale("en");
        Configuration conf = mContext.getResources().getConfiguration();
        conf.locale = tempLocale;
        mContext.getResources().updateConfiguration(conf, null);
        conf.locale = userLocale;
        mContext.getResources().updateConfiguration(conf, null);
    }

    /**
     * Keeps the list as a recently-used queue. Example: [A,B,C] plus B gives [A,C,B]; a new color
     * added to six entries drops the first (oldest) one.
     */
    private void addRecentlyUsedColor(int color)
    {
        boolean isAlreadyExist = false;

        int size = mRecentlyUsedColorArray.size();

        for(int i=0; i<size; i++) {
            if(mRecentlyUsedColorArray.get(i).intValue() == color) {
                isAlreadyExist = true;
                int temp_color = mRecentlyUsedColorArray.remove(i).intValue();
                mRecentlyUsedColorArray.add(temp_color);

                break;
            }
        }

        if(!isAlreadyExist) {
            if(size >= 6) {

                mRecentlyUsedColorArray.remove(0);
            }
            mRecentlyUsedColorArray.add(color);
        }
    }

    /**
     * Copies the list into an array, oldest first, for the dialog; empty gives a zero-length
     * array, and more than 6 would keep only the newest 6.
     */
    private int[] getRecentlyUsedColor() {
        int[] returnColor = null;

        if(mRecentlyUsedColorArray.isEmpty()) {

            returnColor = new int[0];
        } else if(mRecentlyUsedColorArray.size() <= 6) {

            returnColor = new int[mRecentlyUsedColorArray.size()];
            for(int i=0; i<mRecentlyUsedColorArray.size(); i++) {
                returnColor[i] = mRecentlyUsedColorArray.get(i).intValue();
            }
        } else {

            returnColor = new int[6];
            for(int i=mRecentlyUsedColorArray.size() - 6, j=0 ; i<mRecentlyUsedColorArray.size(); i++, j++) {
                returnColor[j] = mRecentlyUsedColorArray.get(i).intValue();
            }
        }

        return returnColor;
    }

    /**
     * Returns false, so each branch on it takes COLORS_10_UNDER_N_OS and the custom tile selects
     * index 9 directly instead of opening the dialog.
     */
    private boolean enableColorPicker() {
        boolean ret = false;

        return ret;
    }

    /**
     * Sets mSelectedColor from the active palette; index must be 0 to 9.
     */
    private void setSelectedColor(int index) {

        if(enableColorPicker()) {
            mSelectedColor = COLORS_10[index];
        }
        else {
            mSelectedColor = COLORS_10_UNDER_N_OS[index];
        }
    }

    /**
     * Registered for the close button and all ten tiles; every path ends by sending mSelectedColor
     * to onColorChanged().
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.posting_colorpicker_popup_close_btn) {

            UsabilityLogUtil.usabilityLog(ScreenID.COMMUNITY_POSTING, InteractionObjectID.COMMUNITY_POSTING_TOOLBAR_CLOSE);
            // Dismissing fires finish() through the popup's dismiss listener; onColorChanged()
            // below still runs with the unchanged color.
            mPopupWindow.dismiss();
        }
        else {
            if (view.getId() == R.id.posting_colorpicker_black_tile_layout) {
                moveSelectImageForIndex(0);
                // COLORS_10[0] and COLORS_10_UNDER_N_OS[0] hold the same value, so skipping
                // setSelectedColor makes no difference here.
                mSelectedColor = COLORS_10[0];
            } else if (view.getId() == R.id.posting_colorpicker_red_tile_layout) {
                moveSelectImageForIndex(1);
                setSelectedColor(1);
            } else if (view.getId() == R.id.posting_colorpicker_orange_tile_layout) {
                moveSelectImageForIndex(2);
                setSelectedColor(2);
            } else if (view.getId() == R.id.posting_colorpicker_yellow_tile_layout) {
                moveSelectImageForIndex(3);
                setSelectedColor(3);
            } else if (view.getId() == R.id.posting_colorpicker_green_tile_layout) {
                moveSelectImageForIndex(4);
                setSelectedColor(4);
            } else if (view.getId() == R.id.posting_colorpicker_blue_tile_layout) {
                moveSelectImageForIndex(5);
                setSelectedColor(5);
            } else if (view.getId() == R.id.posting_colorpicker_violet_tile_layout) {
                moveSelectImageForIndex(6);
                setSelectedColor(6);
            } else if (view.getId() == R.id.posting_colorpicker_grey_tile_layout) {
                moveSelectImageForIndex(7);
                setSelectedColor(7);
            } else if (view.getId() == R.id.posting_colorpicker_brown_tile_layout) {
                moveSelectImageForIndex(8);
                setSelectedColor(8);
            } else if (view.getId() == R.id.posting_colorpicker_custom_tile_layout) {
                if (enableColorPicker()) {
                    // In this path the marker and color change only in onColorSet(), after the
                    // user confirms in the dialog.
                    mColorPickerDialog = new SemColorPickerDialog(mContext, new SemColorPickerDialog.OnColorSetListener() {
                        @Override
                        public void onColorSet(int color) {
                            moveSelectImageForIndex(COLOR_PICKER_TILE_INDEX);
                            mSelectedColor = color;
                            // Adds the color to the recent list, so the next dialog shows it.
                            addRecentlyUsedColor(color);
                            if (mColorPickerListener != null) {
                                mColorPickerListener.onColorChanged(mSelectedColor);
                            }
                        }
                    }, mSelectedColor, getRecentlyUsedColor());
                    mColorPickerDialog.setCanceledOnTouchOutside(true);
                    mColorPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            // Drops the reference so a closed dialog is not held.
                            mColorPickerDialog = null;
                        }
                    });
                    mColorPickerDialog.show();
                    mColorPickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"));
                    mColorPickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"));
                }
                else {
                    moveSelectImageForIndex(9);
                    mSelectedColor = COLORS_10_UNDER_N_OS[9];
                }
            }
            // Logs the tile index; in the dialog path the index has not changed yet, so the prior
            // tile is logged.
            UserEventLog.getInstance().addUserEventLog(ScreenID.COMMUNITY_POSTING, InteractionObjectID.COMMUNITY_POSTING_COLORPICKER_PICK, mSelectedColorIndex + "");
        }

        // Runs after the dialog opens, before any color is set, so the listener first gets the
        // unchanged color.
        if (mColorPickerListener != null) {
            mColorPickerListener.onColorChanged(mSelectedColor);
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops all callbacks.
     */
    public void setOnColorPickerListener(OnColorPickerListener listener) {
        mColorPickerListener = listener;
    }
}
