/*
 * Declares the views and the one bindable list for the more-services screen, and inflates its
 * layout. A caller inflates with the static methods, then passes the list to setMoreServiceList.
 * The concrete subclass hands the list to the recycler view during binding.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.widget.RoundedLinearLayout;
import com.samsung.android.voc.moreservices.MoreServicesItem;

import java.util.ArrayList;

public abstract class FragmentMoreServicesBinding extends ViewDataBinding {
   @NonNull
   public final RoundedLinearLayout appPickerLayout;
   @NonNull
   public final TextView emptyTextView;
   @NonNull
   public final RecyclerView recyclerView;
   /**
    * Stored here by the subclass setter and read back in its executeBindings.
    */
   @Bindable
   protected ArrayList<MoreServicesItem> mMoreServiceList;

   protected FragmentMoreServicesBinding(final Object bindingComponent, final View root, final int localFieldCount, final RoundedLinearLayout appPickerLayout, final TextView emptyTextView, final RecyclerView recyclerView) {
      super(bindingComponent, root, localFieldCount);
      this.appPickerLayout = appPickerLayout;
      this.emptyTextView = emptyTextView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public static FragmentMoreServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Falls back to the default component from DataBindingUtil.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FragmentMoreServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates the layout resource and casts the binding the library creates for it.
      return (FragmentMoreServicesBinding)inflateInternal(inflater, 2131558662, root, attachToRoot, component);
   }

   public abstract void setMoreServiceList(@Nullable ArrayList<MoreServicesItem> moreServiceList);
}
