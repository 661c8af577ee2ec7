/*
 * Concrete binding for the search layout: it locates the root and eleven views that have ids and
 * hands them to the parent constructor. The layout binds no variables and observes nothing, so
 * setVariable, onFieldChange and executeBindings do no view work, and a rebind only clears the
 * dirty flag.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.msg.ScrollChangeViewPager;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;

public class ClubActivityNewSearchBindingImpl extends ClubActivityNewSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array. Slot 0 is the root LinearLayout, so the
    // mapped slots run from 1 to 11 and the array needs 12 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_head_root, 1);
    sViewsWithIds.put(R.id.iv_head_back, 2);
    sViewsWithIds.put(R.id.tv_head_title, 3);
    sViewsWithIds.put(R.id.iv_head_right, 4);
    sViewsWithIds.put(R.id.etd_club_search_input, 5);
    sViewsWithIds.put(R.id.llayout_club_activity_search_major, 6);
    sViewsWithIds.put(R.id.tv_club_search_community, 7);
    sViewsWithIds.put(R.id.tv_club_search_notice, 8);
    sViewsWithIds.put(R.id.tv_club_search_major_tips, 9);
    sViewsWithIds.put(R.id.tv_club_search_question, 10);
    sViewsWithIds.put(R.id.club_search_viewpager, 11);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ClubActivityNewSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 slots: the root at 0 plus the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ClubActivityNewSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable slots are watched, which matches onFieldChange always returning
    // false.
    super(bindingComponent, root, 0
        , (ScrollChangeViewPager) bindings[11]
        , (EditTextWithDeleteView) bindings[5]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[6]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves a bind pending, so hasPendingBindings reports true until the first executeBindings
    // clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks a pending bind; 0x1 is the only bit this class sets.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // mDirtyFlags starts with every bit set, and the constructor's invalidateAll narrows it to
    // 0x1; both values are nonzero, so a new binding reports pending work.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so clearing the flags is the whole pass; afterwards hasPendingBindings
      // is false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
