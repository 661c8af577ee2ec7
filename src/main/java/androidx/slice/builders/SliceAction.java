package androidx.slice.builders;

import android.app.PendingIntent;

import androidx.core.graphics.drawable.IconCompat;
import androidx.slice.Slice;
import androidx.slice.core.SliceActionImpl;

/**
 * A SliceAction is an intent tied to an action icon, an image mode and a title.
 */
public class SliceAction {

    /**
     * Every getter and builder delegates to this implementation, which the constructor sets once
     * and nothing here replaces.
     */
    private SliceActionImpl mSliceAction;

    /**
     * Construct a SliceAction.
     * @param actionIntent the intent to fire for this action.
     * @param actionIcon the icon to display for this action.
     * @param imageMode the image display mode for the action when it appears in a slice.
     * @param title the title of the action.
     */
    public SliceAction(PendingIntent actionIntent, IconCompat actionIcon,
            int imageMode, CharSequence title) {
        mSliceAction = new SliceActionImpl(actionIntent, actionIcon, imageMode, title);
    }

    /**
     * Construct a SliceAction.
     * @param actionIntent the intent to fire for this action.
     * @param actionIcon the icon to display for this action.
     * @param imageMode the image display mode for the action when it appears in a slice.
     * @param title the title of the action.
     */
    public static SliceAction create(PendingIntent actionIntent, IconCompat actionIcon,
            int imageMode, CharSequence title) {
        return new SliceAction(actionIntent, actionIcon, imageMode, title);
    }

    /**
     * @return the icon associated with this action.
     */
    public IconCompat getIcon() {
        return mSliceAction.getIcon();
    }

    /**
     * @return the title associated with this action.
     */
    public CharSequence getTitle() {
        return mSliceAction.getTitle();
    }

    /**
     * @return a slice representation for this action.
     */
    public Slice buildSlice(Slice.Builder builder) {
        return mSliceAction.buildSlice(builder);
    }

    /**
     * Returns the wrapped implementation itself, so it shares state with this action rather than
     * giving an independent copy.
     */
    public SliceActionImpl getImpl() {
        return mSliceAction;
    }

    /**
     * Sets this action to be used as the primary action for the slice.
     */
    public void setPrimaryAction(Slice.Builder builder) {
        // Registers this action on the given builder as the slice's primary action. It uses the
        // wrapped intent and subtype, and takes its content from buildPrimaryActionSlice rather
        // than buildSlice.
        builder.addAction(mSliceAction.getAction(),
                mSliceAction.buildPrimaryActionSlice(builder), mSliceAction.getSubtype());
    }
}
