/*
 * Binds a landscape overlay screen of four slots (icon, title, description text, dot and line) to
 * an OverlayDialogActivity and a list of OverlayHelper.OverlayData. Each setter stores its value,
 * sets a dirty bit (1 activity, 2 list, 4 everything) and requests a rebind. executeBindings then
 * takes and clears those bits under the object's lock and updates only the views each bit covers.
 * The activity supplies the icon count and top margin, which decide fourth-slot visibility and
 * text widths. The list supplies each slot's icon and text resource ids plus an upper flag that
 * picks the text margin, and a tap on the OK button goes through a numbered callback that finishes
 * the activity.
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

import com.samsung.android.voc.binding.DataBindingUtil;
import com.samsung.android.voc.overlay.OverlayDialogActivity;
import com.samsung.android.voc.overlay.OverlayHelper;

import java.util.ArrayList;

/**
 * Holds one final reference per view of the layout plus the two bound variables, and is itself the
 * target of the button's numbered click listener.
 */
public class ActivityOverlayLandscapeBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 16 to 24, the views with no bound expression, which are found
     * by id instead of by layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnOverlayOk;
    @NonNull
    public final View fabDot;
    @NonNull
    public final View fabLine;
    /**
     * Supplies the icon count and top margin and is finished by the OK button; while null, those
     * values stay zero and a tap does nothing.
     */
    @Nullable
    private OverlayDialogActivity mActivity;
    /**
     * Bit 1 marks the activity, bit 2 the list and bit 4 a full rebind; the starting value of -1
     * is replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * When this is non-null and bound, entries 0 to 3 are read, so the list needs at least four
     * elements or get throws IndexOutOfBoundsException.
     */
    @Nullable
    private ArrayList<OverlayHelper.OverlayData> mDatalist;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView overlayDotUpper1;
    @NonNull
    public final ImageView overlayDotUpper2;
    @NonNull
    public final ImageView overlayDotUpper3;
    @NonNull
    public final ImageView overlayDotUpper4;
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
    public final ImageView overlayLineUpper1;
    @NonNull
    public final ImageView overlayLineUpper2;
    @NonNull
    public final ImageView overlayLineUpper3;
    @NonNull
    public final ImageView overlayLineUpper4;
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
    /**
     * Created once with id 1, which comes back as sourceId when the OK button is tapped.
     */
    @Nullable
    private final View.OnClickListener mCallback16;

    static {
        // view ids of views without bound expressions, mapped to their binding index
        sViewsWithIds.put(2131886347, 16);
        sViewsWithIds.put(2131886348, 17);
        sViewsWithIds.put(2131886349, 18);
        sViewsWithIds.put(2131886351, 19);
        sViewsWithIds.put(2131886352, 20);
        sViewsWithIds.put(2131886353, 21);
        sViewsWithIds.put(2131886354, 22);
        sViewsWithIds.put(2131886355, 23);
        sViewsWithIds.put(2131886356, 24);
    }

    public ActivityOverlayLandscapeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 25 slots, one per view that has a bound expression or an id in sViewsWithIds; each
        // cast below must match the view type at that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.btnOverlayOk = (Button) bindings[1];
        // Views located through their layout tag get it cleared here, while the views found by id
        // through sViewsWithIds keep theirs.
        this.btnOverlayOk.setTag(null);
        this.fabDot = (View) bindings[18];
        this.fabLine = (View) bindings[17];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overlayDotUpper1 = (ImageView) bindings[19];
        this.overlayDotUpper2 = (ImageView) bindings[21];
        this.overlayDotUpper3 = (ImageView) bindings[23];
        this.overlayDotUpper4 = (ImageView) bindings[14];
        this.overlayDotUpper4.setTag(null);
        this.overlayFab = (ImageView) bindings[16];
        this.overlayIcon1 = (ImageView) bindings[6];
        this.overlayIcon1.setTag(null);
        this.overlayIcon2 = (ImageView) bindings[7];
        this.overlayIcon2.setTag(null);
        this.overlayIcon3 = (ImageView) bindings[8];
        this.overlayIcon3.setTag(null);
        this.overlayIcon4 = (ImageView) bindings[9];
        this.overlayIcon4.setTag(null);
        this.overlayLineUpper1 = (ImageView) bindings[20];
        this.overlayLineUpper2 = (ImageView) bindings[22];
        this.overlayLineUpper3 = (ImageView) bindings[24];
        this.overlayLineUpper4 = (ImageView) bindings[15];
        this.overlayLineUpper4.setTag(null);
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
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The listener must exist before invalidateAll, because the first executeBindings pass
        // attaches it to the OK button.
        this.mCallback16 = new OnClickListener(this, 1);
        // Marks everything dirty so the first pass binds every view, even before any variable is
        // set.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags, since bit 4 alone already matches every mask tested in
     * executeBindings (4, 5 and 6).
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Stays true from any setter or invalidateAll call until executeBindings clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Id 1 goes to setActivity and id 9 to setDatalist; any other id returns false so the caller
     * knows this layout has no such variable, and a value of the wrong type fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((OverlayDialogActivity) variable);
        } else if (9 == variableId) {
            setDatalist((ArrayList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable OverlayDialogActivity Activity) {
        // Only the flag update is synchronized; the field is written before it, so a pass that
        // reads bit 1 under the same lock also sees the new value.
        this.mActivity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses the same id 1 as setVariable, so property observers are told of the change before
        // the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setDatalist(@Nullable ArrayList<OverlayHelper.OverlayData> Datalist) {
        // Bit 2 reruns only the per-slot icon, text and margin bindings, not the visibility or
        // width ones.
        this.mDatalist = Datalist;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each group of views below is updated only when its mask matches the flags captured at the
     * start of the pass.
     */
    protected void executeBindings() {
        long dirtyFlags;
        int visibleOrGone;
        int invisibleOrGone;
        int descText1;
        float maxWidth2;
        boolean upper0;
        int marginTop;
        int icon0;
        float maxWidth1;
        int iconText0;
        int icon1;
        float textMarginTop1;
        boolean upper1;
        float textMarginTop0;
        boolean upper3;
        int icon3;
        float maxWidth3;
        boolean upper2;
        int descText0;
        int descText2;
        int descText3;
        float maxWidth4;
        // Stays 0 when activity is null, which counts as fewer than three icons.
        int realIconSize = 0;
        boolean isRealIconSizeAtLeastFour = false;
        // Taking and clearing the flags in one locked step means a setter called during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OverlayDialogActivity activity = this.mActivity;
        ArrayList<OverlayHelper.OverlayData> datalist = this.mDatalist;
        // Mask 5 matches bit 1 or the full-rebind bit 4. For example, flags are 4 after
        // construction and setDatalist makes them 6; 6 & 5 = 4, so this block still runs, and a
        // null activity gives realIconSize 0, marginTop 0 and both visibility values 8.
        if ((dirtyFlags & 5) != 0) {
            if (activity != null) {
                realIconSize = activity.getRealIconSize();
                marginTop = activity.getMarginTop();
            } else {
                marginTop = 0;
            }
            if (realIconSize >= 4) {
                isRealIconSizeAtLeastFour = true;
            }
            boolean isRealIconSize3 = realIconSize == 3;
            if ((dirtyFlags & 5) != 0) {
                if (isRealIconSizeAtLeastFour) {
                    dirtyFlags |= 1114112;
                } else {
                    dirtyFlags |= 557056;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (isRealIconSize3) {
                    dirtyFlags |= 4473856;
                } else {
                    dirtyFlags |= 2236928;
                }
            }
            if (isRealIconSizeAtLeastFour) {
                // 0 and 8 are View.VISIBLE and View.GONE: with four or more icons, the fourth
                // slot's dot, icon, line and text are shown; otherwise they drop out of layout.
                visibleOrGone = 0;
            } else {
                visibleOrGone = 8;
            }
            if (isRealIconSizeAtLeastFour) {
                // The fourth title instead gets View.INVISIBLE (4) with four icons, so it keeps
                // its space, and View.GONE otherwise.
                invisibleOrGone = 4;
            } else {
                invisibleOrGone = 8;
            }
            // description text max width for three icons, otherwise for four icons
            if (isRealIconSize3) {
                // Only a count of exactly 3 picks the first dimension; 0, 1, 2, 4 or more all take
                // the second, and all four texts always share the same choice.
                maxWidth2 = this.overlayText1.getResources().getDimension(2131623985);
            } else {
                maxWidth2 = this.overlayText1.getResources().getDimension(2131623986);
            }
            if (isRealIconSize3) {
                maxWidth1 = this.overlayText3.getResources().getDimension(2131623985);
            } else {
                maxWidth1 = this.overlayText3.getResources().getDimension(2131623986);
            }
            if (isRealIconSize3) {
                maxWidth3 = this.overlayText2.getResources().getDimension(2131623985);
            } else {
                maxWidth3 = this.overlayText2.getResources().getDimension(2131623986);
            }
            if (isRealIconSize3) {
                maxWidth4 = this.overlayText4.getResources().getDimension(2131623985);
            } else {
                maxWidth4 = this.overlayText4.getResources().getDimension(2131623986);
            }
        } else {
            // These are placeholders, because the block that applies them is gated on the same
            // mask and is skipped.
            visibleOrGone = 0;
            invisibleOrGone = 0;
            maxWidth2 = 0.0f;
            maxWidth1 = 0.0f;
            maxWidth3 = 0.0f;
            maxWidth4 = 0.0f;
            marginTop = 0;
        }
        float textMarginTop2 = 0.0f;
        float textMarginTop3 = 0.0f;
        OverlayHelper.OverlayData data0 = null;
        OverlayHelper.OverlayData data1 = null;
        OverlayHelper.OverlayData data2 = null;
        OverlayHelper.OverlayData data3 = null;
        int iconText1 = 0;
        int iconText2 = 0;
        int iconText3 = 0;
        int icon2 = 0;
        // Mask 6 matches a list change or a full rebind; a null list leaves all four entries null,
        // so every slot gets resource id 0 and upper false.
        if ((dirtyFlags & 6) != 0) {
            if (datalist != null) {
                // Entry i feeds slot i+1: entry 0 fills overlayIcon1, overlayTitle1 and
                // overlayText1, and entry 3 fills the fourth slot.
                data0 = datalist.get(0);
                data1 = datalist.get(1);
                data3 = datalist.get(3);
                data2 = datalist.get(2);
            }
            // A null element inside the list is treated like a missing list, giving that slot zero
            // ids and upper false.
            if (data0 != null) {
                upper0 = data0.upper;
                icon0 = data0.icon;
                iconText0 = data0.iconText;
                descText0 = data0.descText;
            } else {
                upper0 = false;
                iconText0 = 0;
                descText0 = 0;
                icon0 = 0;
            }
            if ((dirtyFlags & 6) != 0) {
                if (upper0) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (data1 != null) {
                int descText22 = data1.descText;
                icon1 = data1.icon;
                descText1 = descText22;
                iconText1 = data1.iconText;
                upper1 = data1.upper;
            } else {
                upper1 = false;
                descText1 = 0;
                icon1 = 0;
                iconText1 = 0;
            }
            if ((dirtyFlags & 6) != 0) {
                if (upper1) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if (data3 != null) {
                icon3 = data3.icon;
                iconText3 = data3.iconText;
                upper3 = data3.upper;
                descText3 = data3.descText;
            } else {
                upper3 = false;
                icon3 = 0;
                descText3 = 0;
            }
            if ((dirtyFlags & 6) != 0) {
                if (upper3) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            if (data2 != null) {
                iconText2 = data2.iconText;
                icon2 = data2.icon;
                descText2 = data2.descText;
                upper2 = data2.upper;
            } else {
                upper2 = false;
                iconText2 = 0;
                icon2 = 0;
                descText2 = 0;
            }
            if ((dirtyFlags & 6) != 0) {
                if (upper2) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // text margin for items drawn above the bar, otherwise the default margin
            if (upper0) {
                // Each slot's upper flag picks its margin independently; for example, upper0 true
                // and upper1 false give overlayText1 the first dimension and overlayText2 the
                // second.
                textMarginTop2 = this.overlayText1.getResources().getDimension(2131623990);
            } else {
                textMarginTop2 = this.overlayText1.getResources().getDimension(2131623989);
            }
            if (upper1) {
                textMarginTop3 = this.overlayText2.getResources().getDimension(2131623990);
            } else {
                textMarginTop3 = this.overlayText2.getResources().getDimension(2131623989);
            }
            if (upper3) {
                textMarginTop0 = this.overlayText4.getResources().getDimension(2131623990);
            } else {
                textMarginTop0 = this.overlayText4.getResources().getDimension(2131623989);
            }
            if (upper2) {
                textMarginTop1 = this.overlayText3.getResources().getDimension(2131623990);
            } else {
                textMarginTop1 = this.overlayText3.getResources().getDimension(2131623989);
            }
        } else {
            // These are zero defaults for when the list is unchanged; the slot block at the end is
            // gated on mask 6 too, so it does not apply them.
            icon1 = 0;
            upper1 = false;
            textMarginTop1 = 0.0f;
            icon3 = 0;
            upper3 = false;
            textMarginTop0 = 0.0f;
            icon2 = 0;
            upper2 = false;
            iconText0 = 0;
            descText0 = 0;
            descText1 = 0;
            descText2 = 0;
            descText3 = 0;
            icon0 = 0;
            upper0 = false;
        }
        // Only a full rebind attaches the button listener, so it is set once after construction or
        // invalidateAll rather than on every variable change.
        if ((dirtyFlags & 4) != 0) {
            this.btnOverlayOk.setOnClickListener(this.mCallback16);
        }
        if ((dirtyFlags & 5) != 0) {
            this.overlayDotUpper4.setVisibility(visibleOrGone);
            // The activity's top margin is applied to the first icon only.
            DataBindingUtil.setMarginTop(this.overlayIcon1, marginTop);
            this.overlayIcon4.setVisibility(visibleOrGone);
            this.overlayLineUpper4.setVisibility(visibleOrGone);
            // Each width was read from the same text view it is applied to, so the differing
            // numbers in the local names do not cross values between slots.
            DataBindingUtil.setMaxWidth(this.overlayText1, maxWidth2);
            DataBindingUtil.setMaxWidth(this.overlayText2, maxWidth3);
            DataBindingUtil.setMaxWidth(this.overlayText3, maxWidth1);
            DataBindingUtil.setMaxWidth(this.overlayText4, maxWidth4);
            this.overlayText4.setVisibility(visibleOrGone);
            this.overlayTitle4.setVisibility(invisibleOrGone);
        }
        if ((dirtyFlags & 6) != 0) {
            // Icons and texts are handed to the DataBindingUtil helpers as resource ids, and 0 is
            // passed for slots with no data.
            DataBindingUtil.convertImageViewId(this.overlayIcon1, icon0);
            DataBindingUtil.convertImageViewId(this.overlayIcon2, icon1);
            DataBindingUtil.convertImageViewId(this.overlayIcon3, icon2);
            DataBindingUtil.convertImageViewId(this.overlayIcon4, icon3);
            // The upper-dependent value computed above is applied here as the text's bottom
            // margin.
            DataBindingUtil.setMarginBottom(this.overlayText1, textMarginTop2);
            DataBindingUtil.convertTextViewSetText(this.overlayText1, descText0);
            DataBindingUtil.setMarginBottom(this.overlayText2, textMarginTop3);
            DataBindingUtil.convertTextViewSetText(this.overlayText2, descText1);
            DataBindingUtil.setMarginBottom(this.overlayText3, textMarginTop1);
            DataBindingUtil.convertTextViewSetText(this.overlayText3, descText2);
            DataBindingUtil.setMarginBottom(this.overlayText4, textMarginTop0);
            DataBindingUtil.convertTextViewSetText(this.overlayText4, descText3);
            DataBindingUtil.convertTextViewSetText(this.overlayTitle1, iconText0);
            DataBindingUtil.convertTextViewSetText(this.overlayTitle2, iconText1);
            DataBindingUtil.convertTextViewSetText(this.overlayTitle3, iconText2);
            DataBindingUtil.convertTextViewSetText(this.overlayTitle4, iconText3);
        }
    }

    /**
     * sourceId is not read, because the OK button is the only callback; a tap finishes the
     * activity when one is set and does nothing otherwise.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean activityJavaLangObjectNull = false;
        OverlayDialogActivity activity = this.mActivity;
        if (activity != null) {
            activityJavaLangObjectNull = true;
        }
        if (activityJavaLangObjectNull) {
            activity.finish();
        }
    }

    /**
     * Accepts only a view whose tag equals the layout's marker string and builds a new binding
     * over it; any other tag, including null, throws RuntimeException showing the tag found.
     */
    @NonNull
    public static ActivityOverlayLandscapeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_overlay_landscape_0".equals(view.getTag())) {
            return new ActivityOverlayLandscapeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
