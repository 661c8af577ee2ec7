/*
 * Shows a popup panel of ten color tiles above a given view, tracks the selected tile and color,
 * and reports choices to an OnColorPickerListener. show builds the panel through initPicker, which
 * rebuilds the views only when the screen density changes, and then positions it. Tile clicks go
 * to onClick, which moves the selection marker with moveSelectImageForIndex and sets
 * mSelectedColor from the color table for the active mode. Every onClick ends by passing the
 * current color to onColorChanged, and each dismissal reports the selected tile index through
 * finish. Because enableColorPicker returns false, the COLORS_10_UNDER_N_OS table and the fixed
 * last tile are the paths that run.
 */
package com.samsung.android.community.ui.posting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.app.SemColorPickerDialog;
import com.samsung.android.community.R;
import com.samsung.android.community.util.UsabilityLogUtil;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.util.ArrayList;
import java.util.Locale;

public class ColorPickerPopup implements View.OnClickListener {

    /**
     * Callbacks to the posting screen: onColorChanged receives a packed ARGB color int, and finish
     * receives the selected tile index, 0 to 9, when the popup is dismissed.
     */
    interface OnColorPickerListener {
        void onColorChanged(int selectedColor);
        void finish(int selectedColorIdx);
    }

    private Context mContext = null;

    private PopupWindow mPopupWindow = null;
    /**
     * The anchor view given to show on the latest rebuild; the popup is shown over it and
     * updatePosition measures against it.
     */
    private View mDecorView = null;

    private final LinearLayout[] mTileLayoutArray = new LinearLayout[10];
    /**
     * Base accessibility descriptions read from the layout once per rebuild, kept so the selected
     * or not-selected suffix is always added to the original text instead of piling up.
     */
    private final CharSequence[] mTileDescriptionArray = new CharSequence[10];

    private ImageView[] mTileBgArray = new ImageView[10];
    /**
     * A single marker view that is moved over the selected tile by changing its frame margins.
     */
    private ImageView mSelectImageView = null;

    private SemColorPickerDialog mColorPickerDialog;

    /**
     * Index into the tile arrays of the highlighted tile, from 0 to 9.
     */
    private int mSelectedColorIndex = 0;

    private final int TILELAYOUTARRAY[] = {R.id.tile_index1_layout, R.id.tile_index2_layout, R.id.tile_index3_layout, R.id.tile_index4_layout, R.id.tile_index5_layout, R.id.tile_index6_layout, R.id.tile_index7_layout, R.id.tile_index8_layout, R.id.tile_index9_layout, R.id.tile_index10_layout};
    private final int TILEBGLAYOUTARRAY[] = {R.id.tile_index1, R.id.tile_index2, R.id.tile_index3, R.id.tile_index4, R.id.tile_index5, R.id.tile_index6, R.id.tile_index7, R.id.tile_index8, R.id.tile_index9, R.id.tile_index10};

    /**
     * Tile colors for when the system color picker is enabled; entry 9 stands for the picker tile
     * itself.
     */
    private final int[] COLORS_10 = {
            Color.rgb(0xF4, 0x43, 0x36),
            Color.rgb(0xFF, 0xEB, 0x3B),
            Color.rgb(0x8B, 0xC3, 0x4A),
            Color.rgb(0x03, 0xA9, 0xF4),
            Color.rgb(0x03, 0x38, 0xd0),
            Color.rgb(0xa7, 0x03, 0xd0),
            Color.rgb(0xfc, 0xfc, 0xfc),
            Color.rgb(0xa5, 0xa5, 0xa5),
            Color.rgb(0x25, 0x25, 0x25),
            Color.rgb(0xff, 0xff, 0xff)
    };

    /**
     * Tile colors for when the system picker is disabled; entry 9 is a fixed color for the last
     * tile, and initPicker swaps the tile images to match this order.
     */
    private final int[] COLORS_10_UNDER_N_OS = {
            Color.rgb(0xF4, 0x43, 0x36),
            Color.rgb(0xFF, 0x98, 0x00),
            Color.rgb(0xFF, 0xEB, 0x3B),
            Color.rgb(0x8B, 0xC3, 0x4A),
            Color.rgb(0x03, 0xA9, 0xF4),
            Color.rgb(0x03, 0x38, 0xd0),
            Color.rgb(0xa7, 0x03, 0xd0),
            Color.rgb(0xfc, 0xfc, 0xfc),
            Color.rgb(0xa5, 0xa5, 0xa5),
            Color.rgb(0x25, 0x25, 0x25),
    };

    /**
     * Equals 9, the last tile, which either opens the picker dialog or holds the fixed last color.
     */
    private final int COLOR_PICKER_TILE_INDEX = COLORS_10.length - 1;
    /**
     * Starts as the first tile's color; show highlights whatever value this holds.
     */
    private int mSelectedColor = COLORS_10[mSelectedColorIndex];
    /**
     * Colors picked in the dialog, oldest first, held at six at most by addRecentlyUsedColor.
     */
    private final ArrayList<Integer> mRecentlyUsedColorArray = new ArrayList<>();

    private int mPreOrientation;
    private int mPreDensityDpi;

    private OnColorPickerListener mColorPickerListener = null;

    public ColorPickerPopup() {
        // -1 means no panel has been built, so the first initPicker call always inflates it.
        mPreDensityDpi = -1;
    }

    /**
     * Builds the popup and its tiles for the anchor view, or keeps the existing ones when the
     * density is unchanged. The view's context must be an Activity, because the layout inflater
     * and the window come from that cast.
     */
    private void initPicker(View view){
        mContext = view.getContext();
        Configuration config = mContext.getResources().getConfiguration();
        mPreOrientation = config.orientation;

        int densityDpi = mContext.getResources().getConfiguration().densityDpi;
        // On this early return the views and popup are reused; mContext is still refreshed above,
        // but mDecorView keeps the earlier anchor.
        if(mPreDensityDpi >= 0 && mPreDensityDpi == densityDpi){ //don't recreate same density dpi
            return;
        }
        mPreDensityDpi = densityDpi;
        mDecorView = view;

        LayoutInflater layoutInflater = ((Activity)mContext).getLayoutInflater();
        View popupWindowLayout = layoutInflater.inflate(R.layout.color_picker_pannel, null);

        TextView pickerPannelTitle = (TextView) popupWindowLayout.findViewById(R.id.picker_pannel_title);
        pickerPannelTitle.setText(mContext.getString(R.string.community_posting_font_color));
        float pickerPannelTitleSize = mContext.getResources().getDimensionPixelSize(R.dimen.drawing_panel_title_text_size);
        pickerPannelTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, pickerPannelTitleSize);

        // A focusable popup sized to its content; outside touches dismiss it and no keyboard is
        // requested.
        mPopupWindow = new PopupWindow(popupWindowLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);

        // Every dismissal, including the close button and the re-show in updatePosition, reaches
        // onDismissCallback and so finish.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissCallback();
            }
        });

        TextView closePanelBtn = (TextView) popupWindowLayout.findViewById(R.id.tool_view_close_btn);
        closePanelBtn.setOnClickListener(this);

        // Caches each tile layout, its image and its base description, marks the tile not
        // selected, and routes its clicks to onClick.
        for(int i = 0; i < mTileLayoutArray.length; i++){
            mTileLayoutArray[i] = (LinearLayout) popupWindowLayout.findViewById(TILELAYOUTARRAY[i]);
            mTileBgArray[i] = (ImageView) popupWindowLayout.findViewById(TILEBGLAYOUTARRAY[i]);
            mTileDescriptionArray[i] = mTileLayoutArray[i].getContentDescription();

            mTileLayoutArray[i].setContentDescription(mTileDescriptionArray[i] + " " + mContext.getString(R.string.tts_not_selected));
            mTileLayoutArray[i].setOnClickListener(this);
        }
        // In disabled mode tiles 1 to 9 get images matching COLORS_10_UNDER_N_OS, which inserts an
        // extra color at index 1 and shifts the rest one tile right; tile 0 keeps its layout
        // image.
        if(!enableColorPicker()){
            mTileBgArray[1].setImageResource(R.drawable.color_picker_tile_ff9800);
            mTileBgArray[2].setImageResource(R.drawable.color_picker_tile_ffeb3b);
            mTileBgArray[3].setImageResource(R.drawable.color_picker_tile_8bc34a);
            mTileBgArray[4].setImageResource(R.drawable.color_picker_tile_03a9f4);
            mTileBgArray[5].setImageResource(R.drawable.color_picker_tile_0338d0);
            mTileBgArray[6].setImageResource(R.drawable.color_picker_tile_a703d0);
            mTileBgArray[7].setImageResource(R.drawable.color_picker_tile_ffffff);
            mTileBgArray[8].setImageResource(R.drawable.color_picker_tile_a5a5a5);
            mTileBgArray[9].setImageResource(R.drawable.color_picker_tile_252525);
        }

        mSelectImageView = (ImageView) popupWindowLayout.findViewById(R.id.color_picker_select_image);

        // The tile positions read by moveSelectImageForIndex are zero until layout, so the marker
        // is placed after the first global layout, and the listener removes itself so it runs once
        // per build.
        mTileLayoutArray[COLOR_PICKER_TILE_INDEX].getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        moveSelectImageForColor(mSelectedColor);
                        mTileLayoutArray[COLOR_PICKER_TILE_INDEX].getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
        initRecentlyUsedColor();
    }

    /**
     * Shows the panel above the given view and highlights the tile for mSelectedColor.
     */
    public void show(View view){
        initPicker(view);
        int popupWindowContentMargin = mContext.getResources().getDimensionPixelSize(R.dimen.color_popup_window_bottom_margin);
        View widgetStarClipView = ((Activity)mContext).getWindow().getDecorView();

        int[] temp = new int[2];
        widgetStarClipView.getLocationOnScreen(temp);
        // Screen y of the window's bottom edge, which is the decor view's top plus its height.
        int wantedYLocation = temp[1] + widgetStarClipView.getHeight();

        int[] layoutSize = new int[2];
        view.getLocationOnScreen(layoutSize);
        // With Gravity.BOTTOM the y offset counts up from the window bottom, so the popup's bottom
        // sits the margin above the anchor's top. For example, a decor at 0 with height 2000, an
        // anchor at 1800 and a margin of 20 give 2000 - 1800 + 20 = 220.
        mPopupWindow.showAtLocation(mDecorView, Gravity.BOTTOM, 0, (wantedYLocation - layoutSize[1]) + popupWindowContentMargin);
        // Places the marker when the panel was laid out on an earlier show; the global layout
        // listener covers a fresh build.
        moveSelectImageForColor(mSelectedColor);
    }

    /**
     * Recomputes the same offset as show against the stored anchor and shows the popup again; it
     * does nothing when the popup is not showing.
     */
    public void updatePosition(){
       if(mPopupWindow != null && mPopupWindow.isShowing()){
           int popupWindowContentMargin = mContext.getResources().getDimensionPixelSize(R.dimen.color_popup_window_bottom_margin);
           View widgetStarClipView = ((Activity)mContext).getWindow().getDecorView();

           int[] temp = new int[2];
           widgetStarClipView.getLocationOnScreen(temp);
           int wantedYLocation = temp[1] + widgetStarClipView.getHeight();

           int[] layoutSize = new int[2];
           mDecorView.getLocationOnScreen(layoutSize);
           // Dismissing here runs the dismiss listener, so finish is reported before the popup
           // reappears.
           mPopupWindow.dismiss();
           mPopupWindow.showAtLocation(mDecorView, Gravity.BOTTOM, 0, (wantedYLocation - layoutSize[1]) + popupWindowContentMargin);
       }
    }

    private void onDismissCallback(){
        if(mColorPickerListener != null){
            mColorPickerListener.finish(mSelectedColorIndex);
        }
    }

    /**
     * Only stores the color; the highlight follows on the next show or the first layout.
     */
    public void setCurrentColor(int color){
        mSelectedColor = color;
    }

    /**
     * Scans indexes 0 to 8 of the active table for a matching color; when none matches, the loop
     * ends with i at 9 and the last tile is highlighted. For example, 0xA5A5A5 in disabled mode
     * matches index 8, while any other color lands on tile 9.
     */
    private void moveSelectImageForColor(int color){
        int i = 0;
        for (i = 0 ; i < COLORS_10.length - 1 ; i++){
            if(enableColorPicker()) {
                if (COLORS_10[i] == color) {
                    moveSelectImageForIndex(i);
                    break;
                }
            }else{
                if(COLORS_10_UNDER_N_OS[i] == color) {
                    moveSelectImageForIndex(i);
                    break;
                }
            }
        }
        if(i == COLORS_10.length - 1){
            moveSelectImageForIndex(i);
        }
    }

    /**
     * Moves the marker to the tile's left edge and its row's top, then moves the selected suffix
     * from the previous tile's description to this one. Only mSelectedColorIndex changes here, so
     * callers set mSelectedColor separately.
     */
    private void moveSelectImageForIndex(int index){
        //If it is last member of array, it work as default color picker
        LinearLayout targetLayout = mTileLayoutArray[index];
        LinearLayout tileParentLayout = ((LinearLayout) targetLayout.getParent());
        int[] layoutSize = new int[]{
                targetLayout.getLeft(),
                tileParentLayout.getTop()
        };

        int targetColor = COLORS_10[index];
        if(!enableColorPicker()){
            targetColor = COLORS_10_UNDER_N_OS[index];
        }
        float[] hsv = new float[3];
        Color.colorToHSV(targetColor, hsv);

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.color_focus, mContext.getTheme());
        mSelectImageView.setBackground(drawable);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSelectImageView.getLayoutParams();
        params.setMarginStart(layoutSize[0]);
        params.setMarginEnd(0);
        params.topMargin = layoutSize[1];
        mSelectImageView.setLayoutParams(params);

        // Must run before mSelectedColorIndex is overwritten, so the old tile goes back to not
        // selected.
        mTileLayoutArray[mSelectedColorIndex].setContentDescription(mTileDescriptionArray[mSelectedColorIndex] + " " + mContext.getString(R.string.tts_not_selected));
        mSelectedColorIndex = index;
        mTileLayoutArray[index].setContentDescription(mTileDescriptionArray[mSelectedColorIndex] + " " + mContext.getString(R.string.tts_selected));
    }

    /**
     * Switches the resources' locale to English and then back to the saved locale, each time
     * through updateConfiguration on the same Configuration object; the recently used list is not
     * touched.
     */
    private void initRecentlyUsedColor(){
        Locale appLanguageSetting = mContext.getResources().getConfiguration().locale;
        Locale BackupEnglishLocale = new Locale("en");

        Configuration config = mContext.getResources().getConfiguration();
        config.locale = BackupEnglishLocale;
        mContext.getResources().updateConfiguration(config, null);

        config.locale = appLanguageSetting;
        mContext.getResources().updateConfiguration(config, null);
    }

    /**
     * Keeps the most recent color last: a color already present moves to the end, so [A, B, C]
     * plus B gives [A, C, B], and a new color is appended after dropping the oldest when six are
     * held.
     */
    private void addRecentlyUsedColor(int color){
        int recentlyUsedColorArraySize = mRecentlyUsedColorArray.size();
        boolean isExistedAtRecentlyUsedColorArray = false;
        for(int i = 0; i < recentlyUsedColorArraySize; i++) {
            if(mRecentlyUsedColorArray.get(i) == color) {
                int storedColor = mRecentlyUsedColorArray.remove(i);
                mRecentlyUsedColorArray.add(storedColor);
                isExistedAtRecentlyUsedColorArray = true;
                break;
            }
        }
        if(!isExistedAtRecentlyUsedColorArray){
            if(recentlyUsedColorArraySize >= 6){
                mRecentlyUsedColorArray.remove(0);
            }
            mRecentlyUsedColorArray.add(color);
        }
    }

    /**
     * Copies the list into an int array for the picker dialog: empty when there are none,
     * otherwise at most the six newest entries in stored order.
     */
    private int[] getRecentlyUsedColor(){
        int[] recentlyUsedColorArray;
        if(mRecentlyUsedColorArray.isEmpty()){
            recentlyUsedColorArray = new int[0];
        }else if(mRecentlyUsedColorArray.size() <= 6){
            recentlyUsedColorArray = new int[mRecentlyUsedColorArray.size()];
            for (int i = 0; i < mRecentlyUsedColorArray.size(); i++){
                recentlyUsedColorArray[i] = mRecentlyUsedColorArray.get(i);
            }
        }else{
            recentlyUsedColorArray = new int[6];
            for (int i = 0, listIndex = mRecentlyUsedColorArray.size() - 6; listIndex < mRecentlyUsedColorArray.size(); i++, listIndex++){
                recentlyUsedColorArray[i] = mRecentlyUsedColorArray.get(listIndex);
            }
        }
        return recentlyUsedColorArray;
    }

    /**
     * Reads the color at the index from the table for the active mode.
     */
    private void setSelectedColor(int index) {
        if(enableColorPicker()) {
            mSelectedColor = COLORS_10[index];
        }else{
            mSelectedColor = COLORS_10_UNDER_N_OS[index];
        }
    }

    /**
     * Handles the close button and the ten tiles; both paths end by calling onColorChanged with
     * mSelectedColor, so closing also reports the current color.
     */
    @Override
    public void onClick(View view) {
        // Dismissing also triggers finish through the dismiss listener.
        if(view.getId() == R.id.tool_view_close_btn){
            UsabilityLogUtil.usabilityLog(UserEventLog.ScreenID.COMMUNITY_POSTING, UserEventLog.InteractionObjectID.COMMUNITY_POSTING_TOOLBAR_CLOSE);
            mPopupWindow.dismiss();
        }else{
            if(view.getId() == R.id.tile_index1_layout){
                moveSelectImageForIndex(0);
                // Uses COLORS_10 directly; index 0 holds the same color in both tables.
                mSelectedColor = COLORS_10[0];
            }else if(view.getId() == R.id.tile_index2_layout) {
                moveSelectImageForIndex(1);
                setSelectedColor(1);
            }else if(view.getId() == R.id.tile_index3_layout){
                moveSelectImageForIndex(2);
                setSelectedColor(2);
            }else if(view.getId() == R.id.tile_index4_layout){
                moveSelectImageForIndex(3);
                setSelectedColor(3);
            }else if(view.getId() == R.id.tile_index5_layout){
                moveSelectImageForIndex(4);
                setSelectedColor(4);
            }else if(view.getId() == R.id.tile_index6_layout){
                moveSelectImageForIndex(5);
                setSelectedColor(5);
            }else if(view.getId() == R.id.tile_index7_layout){
                moveSelectImageForIndex(6);
                setSelectedColor(6);
            }else if(view.getId() == R.id.tile_index8_layout){
                moveSelectImageForIndex(7);
                setSelectedColor(7);
            }else if(view.getId() == R.id.tile_index9_layout){
                moveSelectImageForIndex(8);
                setSelectedColor(8);
            }else if(view.getId() == R.id.tile_index10_layout){
                //last color picker tile
                if(enableColorPicker()) {
                    // Opens the dialog with the current color and the recent colors; the pick
                    // arrives later in onColorSet, which highlights the last tile, records the
                    // color and notifies the listener itself.
                    mColorPickerDialog = new SemColorPickerDialog(mContext, new SemColorPickerDialog.OnColorSetListener() {
                        @Override
                        public void onColorSet(int color) {
                            moveSelectImageForIndex(COLOR_PICKER_TILE_INDEX);
                            mSelectedColor = color;
                            addRecentlyUsedColor(mSelectedColor);
                            if(mColorPickerListener != null) {
                                mColorPickerListener.onColorChanged(mSelectedColor);
                            }
                        }
                    }, mSelectedColor, getRecentlyUsedColor());
                    mColorPickerDialog.setCanceledOnTouchOutside(true);
                    mColorPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Drops the reference once the dialog closes.
                            mColorPickerDialog = null;
                        }
                    });
                    mColorPickerDialog.show();
                    mColorPickerDialog.getButton(SemColorPickerDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"));
                    mColorPickerDialog.getButton(SemColorPickerDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"));
                }else{ // color picker disabled, fixed last color for community
                    moveSelectImageForIndex(COLOR_PICKER_TILE_INDEX);
                    // Index 9 of the disabled table, which is the fixed last color.
                    mSelectedColor = COLORS_10_UNDER_N_OS[9];
                }
            }
            // Logs the selected tile index as a string; for the dialog tile this is still the
            // index from before any color is set.
            UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMMUNITY_POSTING, UserEventLog.InteractionObjectID.COMMUNITY_POSTING_COLORPICKER_PICK, "" + mSelectedColorIndex);
        }
        // Also runs right after the dialog opens, reporting the color held before any pick.
        if(this.mColorPickerListener != null) {
            this.mColorPickerListener.onColorChanged(mSelectedColor);
        }
    }

    public void setOnColorPickerListener(OnColorPickerListener listener){
        this.mColorPickerListener = listener;
    }

    /**
     * Returns false, so every mode check in the class takes the disabled-picker branch.
     */
    private boolean enableColorPicker(){
        return false;
    }
}
