/*
 * Binds a layout of four overlay items and an OK button to an activity and a list of overlay
 * entries. The constructor pulls every view out of the inflated hierarchy in one pass, creates the
 * click callback, and marks everything dirty. Setters only record a value, set a dirty bit and
 * request a rebind, and the base class later runs executeBindings. That method copies and clears
 * the flags under a lock, then recomputes only the groups whose bits are set. The activity drives
 * the first icon's top margin and the fourth item's visibility, the list drives all four icons and
 * texts, and the OK button finishes the activity.
 */
package com.samsung.android.voc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.binding.DataBindingUtil;
import com.samsung.android.voc.overlay.OverlayDialogActivity;
import com.samsung.android.voc.overlay.OverlayHelper;

import java.util.ArrayList;

/**
 * Implementing the generated OnClickListener.Listener lets the button's callback object route
 * clicks back into _internalCallbackOnClick on this binding.
 */
public class ActivityOverlay4Binding extends ViewDataBinding implements OnClickListener.Listener {
    @NonNull
    public final Button btnOverlayOk;
    @NonNull
    public final View fabDot;
    @NonNull
    public final View fabLine;
    @NonNull
    public final ImageView overlayDot1;
    @NonNull
    public final ImageView overlayDot2;
    @NonNull
    public final ImageView overlayDot3;
    @NonNull
    public final ImageView overlayDot4;
    @NonNull
    public final ImageView overlayFab;
    @NonNull
    public final ImageView overlayIcon1;
    @NonNull
    public final ImageView overlayIcon2;
    @NonNull
    public final ImageView overlayIcon3;
    @NonNull
    public final ImageView overlayIcon4;
    @NonNull
    public final ImageView overlayLine1;
    @NonNull
    public final ImageView overlayLine2;
    @NonNull
    public final ImageView overlayLine3;
    @NonNull
    public final ImageView overlayLine4;
    @NonNull
    public final TextView overlayText1;
    @NonNull
    public final TextView overlayText2;
    @NonNull
    public final TextView overlayText3;
    @NonNull
    public final TextView overlayText4;
    @NonNull
    public final TextView overlayTitle1;
    @NonNull
    public final TextView overlayTitle2;
    @NonNull
    public final TextView overlayTitle3;
    @NonNull
    public final TextView overlayTitle4;
    @Nullable
    private OverlayDialogActivity mActivity;
    @Nullable
    private ArrayList<OverlayHelper.OverlayData> mDatalist;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback2;
    // Dirty bits: 1 = activity, 2 = datalist, 4 = full rebind
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.overlay_fab, 14);
        sViewsWithIds.put(R.id.fab_line, 15);
        sViewsWithIds.put(R.id.fab_dot, 16);
        sViewsWithIds.put(R.id.overlay_line_1, 17);
        sViewsWithIds.put(R.id.overlay_dot_1, 18);
        sViewsWithIds.put(R.id.overlay_line_2, 19);
        sViewsWithIds.put(R.id.overlay_dot_2, 20);
        sViewsWithIds.put(R.id.overlay_line_3, 21);
        sViewsWithIds.put(R.id.overlay_dot_3, 22);
        sViewsWithIds.put(R.id.overlay_line_4, 23);
        sViewsWithIds.put(R.id.overlay_dot_4, 24);
    }

    public ActivityOverlay4Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Allocates 25 slots, indices 0 to 24, matching the highest index registered in
        // sViewsWithIds and the tagged views below it.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.btnOverlayOk = (Button) bindings[1];
        // The tag that mapBindings used to find each bound view is cleared once that view has been
        // captured.
        this.btnOverlayOk.setTag(null);
        this.fabDot = (View) bindings[16];
        this.fabLine = (View) bindings[15];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overlayDot1 = (ImageView) bindings[18];
        this.overlayDot2 = (ImageView) bindings[20];
        this.overlayDot3 = (ImageView) bindings[22];
        this.overlayDot4 = (ImageView) bindings[24];
        this.overlayFab = (ImageView) bindings[14];
        this.overlayIcon1 = (ImageView) bindings[6];
        this.overlayIcon1.setTag(null);
        this.overlayIcon2 = (ImageView) bindings[7];
        this.overlayIcon2.setTag(null);
        this.overlayIcon3 = (ImageView) bindings[8];
        this.overlayIcon3.setTag(null);
        this.overlayIcon4 = (ImageView) bindings[9];
        this.overlayIcon4.setTag(null);
        this.overlayLine1 = (ImageView) bindings[17];
        this.overlayLine2 = (ImageView) bindings[19];
        this.overlayLine3 = (ImageView) bindings[21];
        this.overlayLine4 = (ImageView) bindings[23];
        this.overlayText1 = (TextView) bindings[10];
        this.overlayText1.setTag(null);
        this.overlayText2 = (TextView) bindings[11];
        this.overlayText2.setTag(null);
        this.overlayText3 = (TextView) bindings[12];
        this.overlayText3.setTag(null);
        this.overlayText4 = (TextView) bindings[13];
        this.overlayText4.setTag(null);
        this.overlayTitle1 = (TextView) bindings[2];
        this.overlayTitle1.setTag(null);
        this.overlayTitle2 = (TextView) bindings[3];
        this.overlayTitle2.setTag(null);
        this.overlayTitle3 = (TextView) bindings[4];
        this.overlayTitle3.setTag(null);
        this.overlayTitle4 = (TextView) bindings[5];
        this.overlayTitle4.setTag(null);
        setRootTag(root);
        // Source id 1 is stored on the callback, but _internalCallbackOnClick ignores it because
        // this is the layout's only click callback.
        this.mCallback2 = new OnClickListener(this, 1);
        // Starts from the full-rebind state so that the first executeBindings pass fills every
        // view, even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 is in masks 5 (1|4) and 6 (2|4) as well as in
            // the listener check, so all three groups run on the next pass anyway.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // The field starts at -1, with every bit set, so this reports pending work even before
            // the first bind.
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the state unchanged, so callers can tell the
        // variable does not belong to this layout.
        if (1 == variableId) {
            setActivity((OverlayDialogActivity) variable);
        } else if (9 == variableId) {
            // The cast is unchecked, so any object other than an ArrayList fails here with a
            // ClassCastException.
            setDatalist((ArrayList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable OverlayDialogActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The views are not touched here; requestRebind only schedules executeBindings, so several
        // setter calls in a row collapse into one pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setDatalist(@Nullable ArrayList<OverlayHelper.OverlayData> Datalist) {
        this.mDatalist = Datalist;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags inside the lock means a setter that runs while views
            // are being updated sets a fresh bit, which is picked up by the next pass instead of
            // being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OverlayDialogActivity activity = this.mActivity;
        ArrayList<OverlayHelper.OverlayData> datalist = this.mDatalist;
        OverlayHelper.OverlayData item0 = null;
        OverlayHelper.OverlayData item1 = null;
        OverlayHelper.OverlayData item2 = null;
        OverlayHelper.OverlayData item3 = null;
        int iconRes0 = 0;
        int iconRes1 = 0;
        int iconRes2 = 0;
        int iconRes3 = 0;
        int textId0 = 0;
        int textId1 = 0;
        int textId2 = 0;
        int textId3 = 0;
        int descId0 = 0;
        int descId1 = 0;
        int descId2 = 0;
        int descId3 = 0;
        int activityRealIconSize = 0;
        int activityMarginTop = 0;
        int iconVisibility = 0;
        int titleVisibility = 0;
        // Mask 5 is the activity bit or the full-rebind bit.
        if ((dirtyFlags & 5) != 0) {
            if (activity != null) {
                activityRealIconSize = activity.getRealIconSize();
                activityMarginTop = activity.getMarginTop();
            }
            boolean activityRealIconSize4;
            // For example, a size of 4 or more makes the fourth icon VISIBLE and the fourth title
            // INVISIBLE, while 3 (or a null activity, giving 0) sets both to GONE.
            if (activityRealIconSize >= 4) {
                activityRealIconSize4 = true;
            } else {
                activityRealIconSize4 = false;
            }
            if ((dirtyFlags & 5) != 0) {
                if (activityRealIconSize4) {
                    dirtyFlags |= 16 | 64;
                } else {
                    dirtyFlags |= 8 | 32;
                }
            }
            if (activityRealIconSize4) {
                iconVisibility = View.VISIBLE;
            } else {
                iconVisibility = View.GONE;
            }
            if (activityRealIconSize4) {
                titleVisibility = View.INVISIBLE;
            } else {
                titleVisibility = View.GONE;
            }
        }
        // Mask 6 is the datalist bit or the full-rebind bit.
        if ((dirtyFlags & 6) != 0) {
            // A non-null list must hold at least four entries, otherwise get throws
            // IndexOutOfBoundsException; a null list, or a null entry, leaves that slot's values
            // at 0.
            if (datalist != null) {
                item0 = datalist.get(0);
                item1 = datalist.get(1);
                item3 = datalist.get(3);
                item2 = datalist.get(2);
            }
            if (item0 != null) {
                iconRes0 = item0.icon;
                textId0 = item0.iconText;
                descId0 = item0.descText;
            }
            if (item1 != null) {
                descId1 = item1.descText;
                iconRes1 = item1.icon;
                textId1 = item1.iconText;
            }
            if (item3 != null) {
                iconRes3 = item3.icon;
                textId3 = item3.iconText;
                descId3 = item3.descText;
            }
            if (item2 != null) {
                textId2 = item2.iconText;
                iconRes2 = item2.icon;
                descId2 = item2.descText;
            }
        }
        // The listener is attached only on a full rebind, because the callback object is created
        // once in the constructor and never changes.
        if ((dirtyFlags & 4) != 0) {
            this.btnOverlayOk.setOnClickListener(this.mCallback2);
        }
        // Only the fourth slot's visibility depends on the icon size; the views in slots 1 to 3
        // are not touched here.
        if ((5 & dirtyFlags) != 0) {
            DataBindingUtil.setMarginTop(this.overlayIcon1, activityMarginTop);
            this.overlayIcon4.setVisibility(iconVisibility);
            this.overlayTitle4.setVisibility(titleVisibility);
        }
        if ((6 & dirtyFlags) != 0) {
            // Each entry's icon goes to its overlayIcon view, its descText to its overlayText
            // view, and its iconText to its overlayTitle view, matched by index from 0 to 3.
            DataBindingUtil.convertImageViewId(this.overlayIcon1, iconRes0);
            DataBindingUtil.convertImageViewId(this.overlayIcon2, iconRes1);
            DataBindingUtil.convertImageViewId(this.overlayIcon3, iconRes2);
            DataBindingUtil.convertImageViewId(this.overlayIcon4, iconRes3);
            DataBindingUtil.convertTextViewSetText(this.overlayText1, descId0);
            DataBindingUtil.convertTextViewSetText(this.overlayText2, descId1);
            DataBindingUtil.convertTextViewSetText(this.overlayText3, descId2);
            DataBindingUtil.convertTextViewSetText(this.overlayText4, descId3);
            DataBindingUtil.convertTextViewSetText(this.overlayTitle1, textId0);
            DataBindingUtil.convertTextViewSetText(this.overlayTitle2, textId1);
            DataBindingUtil.convertTextViewSetText(this.overlayTitle3, textId2);
            DataBindingUtil.convertTextViewSetText(this.overlayTitle4, textId3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OverlayDialogActivity activity = this.mActivity;
        if (activity != null) {
            activity.finish();
        }
    }

    @NonNull
    public static ActivityOverlay4Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag, so a missing (null) tag or a different tag
        // throws, with the actual tag in the message.
        if ("layout/activity_overlay_4_0".equals(view.getTag())) {
            return new ActivityOverlay4Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
