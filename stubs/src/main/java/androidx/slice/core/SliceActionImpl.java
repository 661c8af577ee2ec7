// Stand-in for androidx.slice.core.SliceActionImpl (slice-core, not served): an action's intent,
// icon, image mode and title, and the slices that show it.
package androidx.slice.core;

import android.app.PendingIntent;

import androidx.core.graphics.drawable.IconCompat;
import androidx.slice.Slice;

import java.util.Collections;

public class SliceActionImpl {
    private final PendingIntent mAction;
    private final IconCompat mIcon;
    private final int mImageMode;
    private final CharSequence mTitle;

    public SliceActionImpl(PendingIntent action, IconCompat icon, int imageMode, CharSequence title) {
        mAction = action;
        mIcon = icon;
        mImageMode = imageMode;
        mTitle = title;
    }

    public IconCompat getIcon() {
        return mIcon;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public PendingIntent getAction() {
        return mAction;
    }

    public String getSubtype() {
        return null;
    }

    /** The action as an item of the builder's slice: its title and icon, tapped through its intent. */
    public Slice buildSlice(Slice.Builder builder) {
        return builder.addAction(mAction, buildPrimaryActionSlice(new Slice.Builder(builder)), getSubtype()).build();
    }

    /** The slice that shows the action: its title and its icon (with the image mode as a hint). */
    public Slice buildPrimaryActionSlice(Slice.Builder builder) {
        Slice.Builder shown = new Slice.Builder(builder).addHints("shortcut", "title");
        if (mIcon != null) {
            shown.addIcon(mIcon, null, Collections.singletonList(mImageMode == 0 ? "no_tint" : "raw"));
        }
        return shown.addText(mTitle, null, Collections.singletonList("title")).build();
    }
}
