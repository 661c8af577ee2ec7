/*
 * Turns an inflated view into the matching generated ViewDataBinding for eight rewards layouts. A
 * static table translates each layout resource id into a local id from 1 to 8, which picks a
 * switch case. Each case first requires the root view's tag to equal that layout's tag string,
 * then builds the binding either by mapping the view tree into a fixed-size array or by handing
 * the view to the binding's own constructor. The other overrides give string lookups and name two
 * further mappers to consult.
 */
package com.samsung.android.rewards;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrIdMap;
import unnamed.ConfigReader;
import unnamed.LayoutIdMap2;
import unnamed.RewardsHistoryHeaderLayoutBinding;
import unnamed.RewardsHistoryTransactionItemBinding;
import unnamed.RewardsHomeGreetingLayoutBinding;
import unnamed.RewardsHomeTransactionDatePickerLayoutBinding;
import unnamed.RewardsMainLayoutBinding;
import unnamed.RewardsMainTierLayoutBinding;
import unnamed.RewardsTransactionFilterDialogLayoutBinding;
import unnamed.RewardsTransactionRecyclerviewNoItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids, one per layout; they must match both the values stored in layoutIds and the
     * switch cases in getDataBinder.
     */
    private static final int LAYOUT_REWARDSHISTORYHEADERLAYOUT = 1;
    private static final int LAYOUT_REWARDSHISTORYTRANSACTIONITEM = 2;
    private static final int LAYOUT_REWARDSHOMEGREETINGLAYOUT = 3;
    private static final int LAYOUT_REWARDSHOMETRANSACTIONDATEPICKERLAYOUT = 4;
    private static final int LAYOUT_REWARDSMAINLAYOUT = 5;
    private static final int LAYOUT_REWARDSMAINTIERLAYOUT = 6;
    private static final int LAYOUT_REWARDSTRANSACTIONFILTERDIALOGLAYOUT = 7;
    private static final int LAYOUT_REWARDSTRANSACTIONRECYCLERVIEWNOITEM = 8;
    /**
     * Keys are layout resource ids and values the local ids above; the capacity of 8 matches the
     * eight entries, and a lookup of any other key yields 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        layoutIds.put(R.layout.rewards_history_header_layout, 1);
        layoutIds.put(R.layout.rewards_history_transaction_item, 2);
        layoutIds.put(R.layout.rewards_home_greeting_layout, 3);
        layoutIds.put(R.layout.rewards_home_transaction_date_picker_layout, 4);
        layoutIds.put(R.layout.rewards_main_layout, 5);
        layoutIds.put(R.layout.rewards_main_tier_layout, 6);
        layoutIds.put(R.layout.rewards_transaction_filter_dialog_layout, 7);
        layoutIds.put(R.layout.rewards_transaction_recyclerview_no_item, 8);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so a layout this module does not own
        // gives id 0 and the method returns null without touching the view.
        int id = layoutIds.get(layoutId);
        if (id <= 0) return null;
        // A view with no tag cannot be matched to any layout, so it is rejected with an unchecked
        // exception instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (id) {
            case LAYOUT_REWARDSHISTORYHEADERLAYOUT: {
                // The tag must match exactly, including the _0 suffix; a view from another layout
                // passed with this layout id fails here before any cast below could throw
                // ClassCastException.
                if (!"layout/rewards_history_header_layout_0".equals(tag)) {
                    String s = ConfigReader.joinMessage(tag, "The tag for rewards_history_header_layout is invalid. Received: ");
                    throw new IllegalArgumentException(s);
                }
                // mapBindings fills 6 slots from the tree under view; slot 0 is the root
                // ConstraintLayout and slots 1 to 4 are the other views the constructor takes, so
                // the casts depend on that slot order matching sViewsWithIds.
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, RewardsHistoryHeaderLayoutBinding.sViewsWithIds);
                RewardsHistoryHeaderLayoutBinding binding = new RewardsHistoryHeaderLayoutBinding(component, view, (android.view.View) bindings[4], (android.widget.TextView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
                // -1L sets all 64 dirty bits, so the first rebind evaluates every binding
                // expression.
                binding.mDirtyFlags = -1L;
                // Tags are cleared only after mapping, because mapBindings reads those tags to
                // locate the views.
                binding.headerLayout.setTag((Object) null);
                binding.headerTitleText.setTag((Object) null);
                binding.headerSubtitleText.setTag((Object) null);
                binding.headerValueText.setTag((Object) null);
                // Ties the root view to this binding; invalidateAll then schedules the first
                // rebind.
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_REWARDSHISTORYTRANSACTIONITEM: {
                if (!"layout/rewards_history_transaction_item_0".equals(tag)) {
                    String s = ConfigReader.joinMessage(tag, "The tag for rewards_history_transaction_item is invalid. Received: ");
                    throw new IllegalArgumentException(s);
                }
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, RewardsHistoryTransactionItemBinding.sViewsWithIds);
                // Here slot 0 is not a constructor argument, so the root ConstraintLayout's tag is
                // cleared through the array on the next line; slots 1 to 5 go to the five
                // TextViews.
                RewardsHistoryTransactionItemBinding binding = new RewardsHistoryTransactionItemBinding(component, view, (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
                binding.mDirtyFlags = -1L;
                ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag((Object) null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_REWARDSHOMEGREETINGLAYOUT: {
                if (!"layout/rewards_home_greeting_layout_0".equals(tag)) {
                    String s = ConfigReader.joinMessage(tag, "The tag for rewards_home_greeting_layout is invalid. Received: ");
                    throw new IllegalArgumentException(s);
                }
                // Five slots: 0 is the root ConstraintLayout, 3 the ImageView, and 1, 2 and 4
                // TextViews.
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, RewardsHomeGreetingLayoutBinding.sViewsWithIds);
                RewardsHomeGreetingLayoutBinding binding = new RewardsHomeGreetingLayoutBinding(component, view, (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
                binding.mDirtyFlags = -1L;
                binding.greetingLayout.setTag((Object) null);
                binding.greetingNameText.setTag((Object) null);
                binding.greetingMessageText.setTag((Object) null);
                binding.greetingPointsText.setTag((Object) null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_REWARDSHOMETRANSACTIONDATEPICKERLAYOUT: {
                if (!"layout/rewards_home_transaction_date_picker_layout_0".equals(tag)) {
                    String s = ConfigReader.joinMessage(tag, "The tag for rewards_home_transaction_date_picker_layout is invalid. Received: ");
                    throw new IllegalArgumentException(s);
                }
                // Eight slots with the date picker in slot 7; the root LinearLayoutCompat in slot
                // 0 is not passed to the constructor and has its tag cleared directly.
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, RewardsHomeTransactionDatePickerLayoutBinding.sViewsWithIds);
                RewardsHomeTransactionDatePickerLayoutBinding binding = new RewardsHomeTransactionDatePickerLayoutBinding(component, view, (androidx.picker.widget.SeslDatePicker) bindings[7], (android.widget.TextView) bindings[6], (androidx.appcompat.widget.LinearLayoutCompat) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (androidx.appcompat.widget.LinearLayoutCompat) bindings[1], (android.widget.TextView) bindings[2]);
                binding.mDirtyFlags = -1L;
                ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag((Object) null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_REWARDSMAINLAYOUT:
                if (!"layout/rewards_main_layout_0".equals(tag)) {
                    String s = ConfigReader.joinMessage(tag, "The tag for rewards_main_layout is invalid. Received: ");
                    throw new IllegalArgumentException(s);
                }
                // Only the tag check happens here; the rest is left to the binding's constructor,
                // which takes the view before the component, the reverse of the other
                // constructors.
                return new RewardsMainLayoutBinding((View) view, component);
            case LAYOUT_REWARDSMAINTIERLAYOUT:
                if (!"layout/rewards_main_tier_layout_0".equals(tag)) {
                    String s = ConfigReader.joinMessage(tag, "The tag for rewards_main_tier_layout is invalid. Received: ");
                    throw new IllegalArgumentException(s);
                }
                return new RewardsMainTierLayoutBinding((View) view, component);
            case LAYOUT_REWARDSTRANSACTIONFILTERDIALOGLAYOUT:
                if (!"layout/rewards_transaction_filter_dialog_layout_0".equals(tag)) {
                    String s = ConfigReader.joinMessage(tag, "The tag for rewards_transaction_filter_dialog_layout is invalid. Received: ");
                    throw new IllegalArgumentException(s);
                }
                return new RewardsTransactionFilterDialogLayoutBinding((View) view, component);
            case LAYOUT_REWARDSTRANSACTIONRECYCLERVIEWNOITEM: {
                if (!"layout/rewards_transaction_recyclerview_no_item_0".equals(tag)) {
                    String s = ConfigReader.joinMessage(tag, "The tag for rewards_transaction_recyclerview_no_item is invalid. Received: ");
                    throw new IllegalArgumentException(s);
                }
                // Three slots: the root ConstraintLayout in 0, whose tag is cleared below, the
                // message TextView in 1 and a LinearLayout in 2.
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, RewardsTransactionRecyclerviewNoItemBinding.sViewsWithIds);
                RewardsTransactionRecyclerviewNoItemBinding binding = new RewardsTransactionRecyclerviewNoItemBinding(component, view, (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[2]);
                binding.mDirtyFlags = -1L;
                ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag((Object) null);
                binding.emptyMessageText.setTag((Object) null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
        }
        // layoutIds holds only the values 1 to 8, each with a case above, so this is reached only
        // if a table entry were added without a matching case.
        return null;
    }

    /**
     * Null or empty arrays and unknown layouts give null; for a known layout the first view must
     * still carry a tag, yet null is returned even then, so none of these layouts is built from
     * several root views here.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int layoutId) {
        if (viewArr == null) return null;
        if (viewArr.length == 0) {
            return null;
        }
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            Object tag = viewArr[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override
    public final List collectDependencies() {
        // The framework also asks these two mappers, the base adapters one and the common
        // module's, for layouts and ids this one does not cover.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.samsung.android.voc.common.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int brId) {
        // Delegates wholly to BrIdMap; this mapper keeps no binding-id table of its own.
        return (String) BrIdMap.map.get(brId);
    }

    @Override
    public final int getLayoutId(String str) {
        // Null names and names absent from LayoutIdMap2 both give 0, the same value getDataBinder
        // treats as an unknown layout, so callers need test only for 0.
        if (str == null) return 0;
        Integer num = (Integer) LayoutIdMap2.map.get(str);
        if (num == null) return 0;
        return num.intValue();
    }
}
