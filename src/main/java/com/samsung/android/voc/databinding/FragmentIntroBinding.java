/*
 * Binds the intro screen's views to an IntroFragment presenter: the next button is enabled only
 * while the presenter's isAPICalling flag is false, and a click on it calls requestConfiguration.
 * Three included item bindings are created with this one and executed on every pass. setPresenter,
 * the observable callbacks and invalidateAll each set bits in mDirtyFlags. executeBindings then
 * reads and clears those bits in one step and applies only the view updates they select. Instances
 * come from inflate or bind, and bind accepts only a root view carrying the expected layout tag.
 */
package com.samsung.android.voc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;

import com.samsung.android.voc.disclaimer.IntroFragment;

public class FragmentIntroBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Lookup tables handed to mapBindings in the constructor: sIncludes places the three included
     * layouts at slots 2 to 4, and sViewsWithIds maps view ids to slots 5 to 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ViewIntroItemBinding item1;
    public final ViewIntroItemBinding item2;
    public final ViewIntroItemBinding item3;
    public final Space margin;
    public final Space margin1;
    public final Button nextBtn;
    public final ImageView samsungMembersIc;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"view_intro_item", "view_intro_item", "view_intro_item"}, new int[]{2, 3, 4}, new int[]{2130969377, 2130969377, 2130969377});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131887755, 5);
        sViewsWithIds.put(2131887756, 6);
        sViewsWithIds.put(2131887757, 7);
    }

    /**
     * Bits 1, 2 and 4 mark item2, item3 and item1, 8 the isAPICalling observable, 16 the presenter
     * and 32 a full refresh; the constructor's invalidateAll replaces the starting value with 32.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created with source id 1 so clicks reach _internalCallbackOnClick; it is attached to nextBtn
     * only on a full-refresh pass.
     */
    @Nullable
    private final View.OnClickListener callback;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * May be null; then the button stays enabled and clicks do nothing.
     */
    @Nullable
    private IntroFragment mPresenter;

    public FragmentIntroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observed local fields, ids 0 to 3, which onFieldChange dispatches on.
        super(bindingComponent, root, 4);
        // Slots returned here: 0 root, 1 next button, 2 to 4 the items, 5 to 7 the views listed in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.item1 = (ViewIntroItemBinding) bindings[2];
        setContainedBinding(this.item1);
        this.item2 = (ViewIntroItemBinding) bindings[3];
        setContainedBinding(this.item2);
        this.item3 = (ViewIntroItemBinding) bindings[4];
        setContainedBinding(this.item3);
        this.margin = (Space) bindings[7];
        this.margin1 = (Space) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextBtn = (Button) bindings[1];
        this.nextBtn.setTag(null);
        this.samsungMembersIc = (ImageView) bindings[6];
        setRootTag(root);
        this.callback = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings sets both the enabled state and the
        // click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 32 rather than OR-ing is enough, because bit 32 also lies inside mask 56
            // that recomputes the button.
            this.mDirtyFlags = 32L;
        }
        this.item1.invalidateAll();
        this.item2.invalidateAll();
        this.item3.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.item1.hasPendingBindings() || this.item2.hasPendingBindings() ||
                this.item3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 31 is handled, and its value must be an IntroFragment or the cast throws
     * ClassCastException; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setPresenter((IntroFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 16 makes the next pass re-read isAPICalling from this presenter and move the observable
     * registration to it.
     */
    public void setPresenter(@Nullable IntroFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Local id 0 is item2, 1 item3, 2 item1, and 3 the isAPICalling observable that
     * executeBindings registers under id 3; unknown ids return false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem2((ViewIntroItemBinding) object, fieldId);
            case 1:
                return onChangeItem3((ViewIntroItemBinding) object, fieldId);
            case 2:
                return onChangeItem1((ViewIntroItemBinding) object, fieldId);
            case 3:
                return onChangePresenterIsAPICalling((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * In each of these handlers only field id 0 sets a dirty bit; other ids return false.
     */
    private boolean onChangeItem2(ViewIntroItemBinding item2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItem3(ViewIntroItemBinding item3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItem1(ViewIntroItemBinding item1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8 falls inside mask 56, so a flip of isAPICalling recomputes the button's enabled state.
     */
    private boolean onChangePresenterIsAPICalling(ObservableBoolean PresenterIsAPICalling, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean presenterIsAPICalling = false;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving while bindings run set fresh
            // bits for a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IntroFragment presenter = this.mPresenter;
        ObservableBoolean apiCalling;
        boolean apiCallingGet = false;
        // Mask 56 covers bits 8, 16 and 32. For example, setPresenter gives 16, and 16 & 56 = 16
        // so this runs; a change in item1 alone gives 4 & 56 = 0 and skips it.
        if ((dirtyFlags & 56) != 0) {
            if (presenter != null) {
                apiCalling = presenter.isAPICalling;
            } else {
                apiCalling = null;
            }
            // Re-registers id 3 on the current presenter's observable, or on null without a
            // presenter, so later changes reach onChangePresenterIsAPICalling.
            updateRegistration(3, apiCalling);
            if (apiCalling != null) {
                apiCallingGet = apiCalling.get();
            }
            // With no presenter or no observable, apiCallingGet stays false, so the button ends up
            // enabled.
            if (!apiCallingGet) {
                presenterIsAPICalling = true;
            }
        }
        if ((dirtyFlags & 56) != 0) {
            this.nextBtn.setEnabled(presenterIsAPICalling);
        }
        // Needed only on a full refresh, since the listener never changes after construction.
        if ((dirtyFlags & 32) != 0) {
            this.nextBtn.setOnClickListener(this.callback);
        }
        executeBindingsOn(this.item1);
        executeBindingsOn(this.item2);
        executeBindingsOn(this.item3);
    }

    /**
     * sourceId and the view are ignored, because this binding has a single listener.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean hasPresenter = false;
        IntroFragment presenter = this.mPresenter;
        if (presenter != null) {
            hasPresenter = true;
        }
        if (hasPresenter) {
            presenter.requestConfiguration();
        }
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(2130968906, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentIntroBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws RuntimeException naming the tag found.
        if ("layout/fragment_intro_0".equals(view.getTag())) {
            return new FragmentIntroBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
