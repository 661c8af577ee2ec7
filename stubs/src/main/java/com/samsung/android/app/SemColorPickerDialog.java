// Stand-in for the device maker's colour picker dialog (com.samsung.android.app). A plain device
// has none: this one offers the current colour and the recently used ones as swatches, and its
// positive button hands the one picked to the listener.
package com.samsung.android.app;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class SemColorPickerDialog extends AlertDialog {
    public interface OnColorSetListener {
        void onColorSet(int color);
    }

    private int mColor;

    public SemColorPickerDialog(Context context, OnColorSetListener listener, int currentColor, int[] recentlyUsedColors) {
        super(context);
        mColor = currentColor;
        LinearLayout swatches = new LinearLayout(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addSwatch(swatches, currentColor, size);
        for (int color : recentlyUsedColors) {
            addSwatch(swatches, color, size);
        }
        setView(swatches);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> listener.onColorSet(mColor));
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> { });
    }

    private void addSwatch(LinearLayout swatches, int color, int size) {
        View swatch = new View(getContext());
        swatch.setBackgroundColor(color);
        swatch.setOnClickListener(v -> mColor = color);
        swatches.addView(swatch, new LinearLayout.LayoutParams(size, size));
    }
}
