/*
 * Binds an overlay dialog layout to two variables: an OverlayDialogActivity, which supplies a top
 * margin and an icon size, and a list whose first three OverlayData entries fill three rows of
 * icon, title and description, plus an OK button. The constructor locates the views and marks
 * everything dirty. setActivity and setDatalist each store their value, set one bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock
 * and updates only the views each bit affects. Clicking the OK button reaches
 * _internalCallbackOnClick, which finishes the bound activity if there is one.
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

public class ActivityOverlay3Binding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private OverlayDialogActivity mActivity;
    @NonNull
    public final Button btnOverlayOk;
    @Nullable
    private ArrayList<OverlayHelper.OverlayData> mDatalist;
    @NonNull
    public final View fabDot;
    @NonNull
    public final View fabLine;
    // 0x1: activity, 0x2: datalist, 0x4: full rebind
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView overlayDot1;
    @NonNull
    public final ImageView overlayDot2;
    @NonNull
    public final ImageView overlayDot3;
    @NonNull
    public final ImageView overlayFab;
    @NonNull
    public final ImageView overlayIcon1;
    @NonNull
    public final ImageView overlayIcon2;
    @NonNull
    public final ImageView overlayIcon3;
    @NonNull
    public final ImageView overlayLine1;
    @NonNull
    public final ImageView overlayLine2;
    @NonNull
    public final ImageView overlayLine3;
    @NonNull
    public final TextView overlayText1;
    @NonNull
    public final TextView overlayText2;
    @NonNull
    public final TextView overlayText3;
    @NonNull
    public final TextView overlayTitle1;
    @NonNull
    public final TextView overlayTitle2;
    @NonNull
    public final TextView overlayTitle3;

    /**
     * Single listener with source id 1 that routes OK-button clicks to _internalCallbackOnClick.
     * It is created once and attached only during a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.overlay_fab, 11);
        sViewsWithIds.put(R.id.fab_line, 12);
        sViewsWithIds.put(R.id.fab_dot, 13);
        sViewsWithIds.put(R.id.overlay_line1, 14);
        sViewsWithIds.put(R.id.overlay_dot1, 15);
        sViewsWithIds.put(R.id.overlay_dot2, 16);
        sViewsWithIds.put(R.id.overlay_line2, 17);
        sViewsWithIds.put(R.id.overlay_dot3, 18);
        sViewsWithIds.put(R.id.overlay_line3, 19);
    }

    public ActivityOverlay3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 20-element array indexed by slot, so each cast below depends on the slot numbers
        // in sViewsWithIds and on the layout's tags agreeing.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        btnOverlayOk = (Button) bindings[1];
        // Views that were found through a binding tag get that tag cleared once they are bound.
        // Views looked up by id keep theirs.
        btnOverlayOk.setTag(null);
        fabDot = (View) bindings[13];
        fabLine = (View) bindings[12];
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        overlayDot1 = (ImageView) bindings[15];
        overlayDot2 = (ImageView) bindings[16];
        overlayDot3 = (ImageView) bindings[18];
        overlayFab = (ImageView) bindings[11];
        overlayIcon1 = (ImageView) bindings[5];
        overlayIcon1.setTag(null);
        overlayIcon2 = (ImageView) bindings[6];
        overlayIcon2.setTag(null);
        overlayIcon3 = (ImageView) bindings[7];
        overlayIcon3.setTag(null);
        overlayLine1 = (ImageView) bindings[14];
        overlayLine2 = (ImageView) bindings[17];
        overlayLine3 = (ImageView) bindings[19];
        overlayText1 = (TextView) bindings[8];
        overlayText1.setTag(null);
        overlayText2 = (TextView) bindings[9];
        overlayText2.setTag(null);
        overlayText3 = (TextView) bindings[10];
        overlayText3.setTag(null);
        overlayTitle1 = (TextView) bindings[2];
        overlayTitle1.setTag(null);
        overlayTitle2 = (TextView) bindings[3];
        overlayTitle2.setTag(null);
        overlayTitle3 = (TextView) bindings[4];
        overlayTitle3.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Runs last, after every field is assigned, so the first executeBindings pass sees all
        // views and applies every value.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags. Bit 0x4 alone already satisfies both the
                // 0x5 and the 0x6 tests in executeBindings, so every view group is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because mDirtyFlags starts
            // at -1 and invalidateAll then sets 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 maps to the activity and id 9 to the list; any other id returns false and changes
        // nothing. A value of the wrong type fails at the cast with ClassCastException.
        if (1 == variableId) {
            setActivity((OverlayDialogActivity) variable);
        }
        else if (9 == variableId) {
            setDatalist((ArrayList<OverlayHelper.OverlayData>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable OverlayDialogActivity Activity) {
        // The field is stored before the flag is raised, so a rebind triggered by the flag reads
        // the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setDatalist(@Nullable ArrayList<OverlayHelper.OverlayData> Datalist) {
        this.mDatalist = Datalist;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (the super constructor is given 0), so there is never a
     * field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: a setter that runs while this pass binds sets fresh
        // bits, which leave the binding pending for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxActivityRealIconSize = 0;
        int androidxDatabindingViewDataBindingSafeUnboxActivityMarginTop = 0;
        boolean iconSize = false;
        float textViewMaxWidth1 = 0;
        float textViewMaxWidth2 = 0;
        float textViewMaxWidth3 = 0;
        int datalistListGet2IconText = 0;
        int datalistListGet1IconText = 0;
        int datalistListGet0IconText = 0;
        // Each variable is read into a local once, so one pass uses a single consistent value even
        // if a setter replaces the field meanwhile.
        com.samsung.android.voc.overlay.OverlayDialogActivity activity = mActivity;
        java.util.ArrayList<com.samsung.android.voc.overlay.OverlayHelper.OverlayData> datalist = mDatalist;
        OverlayHelper.OverlayData datalistListGet1 = null;
        int datalistListGet2DescText = 0;
        int datalistListGet1DescText = 0;
        int datalistListGet0DescText = 0;
        int datalistListGet2Icon = 0;
        int datalistListGet1Icon = 0;
        int datalistListGet0Icon = 0;
        OverlayHelper.OverlayData datalistListGet2 = null;
        OverlayHelper.OverlayData datalistListGet0 = null;

        // 0x5 is the activity bit or the full-rebind bit. Setting only the list (0x2) skips the
        // margin and width work entirely.
        if ((dirtyFlags & 0x5L) != 0) {
            if (activity != null) {
                androidxDatabindingViewDataBindingSafeUnboxActivityRealIconSize = activity.getRealIconSize();
                androidxDatabindingViewDataBindingSafeUnboxActivityMarginTop = activity.getMarginTop();
            }
            // With a null activity both size and margin stay 0, so iconSize is false. Example:
            // getRealIconSize() returning 3 gives true, while 2 gives false.
            iconSize = androidxDatabindingViewDataBindingSafeUnboxActivityRealIconSize == 3;

            if ((dirtyFlags & 0x5L) != 0) {
                if (iconSize) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }

            // The same boolean picks, for all three description texts, between the same two
            // dimension resources, so the three rows always share one maximum width.
            if (iconSize) {
                textViewMaxWidth1 = overlayText1.getResources().getDimension(2131623985);
            } else {
                textViewMaxWidth1 = overlayText1.getResources().getDimension(2131623986);
            }

            if (iconSize) {
                textViewMaxWidth3 = overlayText3.getResources().getDimension(2131623985);
            } else {
                textViewMaxWidth3 = overlayText3.getResources().getDimension(2131623986);
            }

            if (iconSize) {
                textViewMaxWidth2 = overlayText2.getResources().getDimension(2131623985);
            } else {
                textViewMaxWidth2 = overlayText2.getResources().getDimension(2131623986);
            }
        }

        // 0x6 is the list bit or the full-rebind bit.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null list leaves all three entries null, so every icon and text id below stays 0
            // and is still passed to the views.
            if (datalist != null) {
                datalistListGet0 = datalist.get(0x0);
                datalistListGet1 = datalist.get(0x1);
                datalistListGet2 = datalist.get(0x2);
            }

            // A null entry keeps that row's icon, title and description ids at 0, while the other
            // rows still get their values.
            if (datalistListGet0 != null) {
                datalistListGet0Icon = datalistListGet0.icon;
                datalistListGet0IconText = datalistListGet0.iconText;
                datalistListGet0DescText = datalistListGet0.descText;
            }

            if (datalistListGet1 != null) {
                datalistListGet1DescText = datalistListGet1.descText;
                datalistListGet1Icon = datalistListGet1.icon;
                datalistListGet1IconText = datalistListGet1.iconText;
            }

            if (datalistListGet2 != null) {
                datalistListGet2IconText = datalistListGet2.iconText;
                datalistListGet2Icon = datalistListGet2.icon;
                datalistListGet2DescText = datalistListGet2.descText;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // mCallback1 never changes, so the listener is attached only on a full rebind and not
            // after later setter calls.
            this.btnOverlayOk.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only the first icon receives the top margin, and it is 0 when no activity is set.
            DataBindingUtil.setMarginTop(this.overlayIcon1, androidxDatabindingViewDataBindingSafeUnboxActivityMarginTop);
            DataBindingUtil.setMaxWidth(this.overlayText1, textViewMaxWidth1);
            DataBindingUtil.setMaxWidth(this.overlayText2, textViewMaxWidth2);
            DataBindingUtil.setMaxWidth(this.overlayText3, textViewMaxWidth3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after setDatalist alone the pass sees 0x2. The 0x5 block is skipped, and
            // the three icons, three descriptions and three titles are refreshed from entries 0, 1
            // and 2 respectively.
            DataBindingUtil.convertImageViewId(this.overlayIcon1, datalistListGet0Icon);
            DataBindingUtil.convertImageViewId(this.overlayIcon2, datalistListGet1Icon);
            DataBindingUtil.convertImageViewId(this.overlayIcon3, datalistListGet2Icon);
            DataBindingUtil.convertTextViewSetText(this.overlayText1, datalistListGet0DescText);
            DataBindingUtil.convertTextViewSetText(this.overlayText2, datalistListGet1DescText);
            DataBindingUtil.convertTextViewSetText(this.overlayText3, datalistListGet2DescText);
            DataBindingUtil.convertTextViewSetText(this.overlayTitle1, datalistListGet0IconText);
            DataBindingUtil.convertTextViewSetText(this.overlayTitle2, datalistListGet1IconText);
            DataBindingUtil.convertTextViewSetText(this.overlayTitle3, datalistListGet2IconText);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.samsung.android.voc.overlay.OverlayDialogActivity activity = mActivity;



        // Works on the local copy read above, so a concurrent setActivity(null) cannot clear the
        // reference between the null test and the finish call.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            // The OK button's only effect is closing the bound activity. With no activity set, a
            // click does nothing.
            activity.finish();
        }
    }
    @NonNull
    public static ActivityOverlay3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view whose tag equals this layout's binding tag.
        if ("layout/activity_overlay_3_0".equals(view.getTag())) {
            return new ActivityOverlay3Binding(bindingComponent, view);
        }
        // Any other tag, including null, throws instead of binding views that may not match the
        // expected slots.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
