/*
 * Declares the views and bindable variables for one app entry of the more-services list, and
 * inflates that entry's layout. Callers inflate through the static methods and then set the click
 * listener and item. The concrete subclass the library returns decides which views those values
 * reach.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.moreservices.MoreServicesItem;

public abstract class FragmentMoreServicesAppItemBinding extends ViewDataBinding {
   @NonNull
   public final ImageView appIcon;
   @NonNull
   public final ConstraintLayout appItem;
   @NonNull
   public final TextView appTitle;
   @Bindable
   protected android.view.View.OnClickListener mClickListener;
   @Bindable
   protected MoreServicesItem mItem;

   protected FragmentMoreServicesAppItemBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView appIcon, final ConstraintLayout appItem, final TextView appTitle) {
      super(bindingComponent, root, localFieldCount);
      this.appIcon = appIcon;
      this.appItem = appItem;
      this.appTitle = appTitle;
   }

   @NonNull
   public static FragmentMoreServicesAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the default component set through DataBindingUtil, which is null unless one was
      // registered.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FragmentMoreServicesAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates the layout resource and returns its binding. With attachToRoot false, root only
      // supplies layout parameters.
      return (FragmentMoreServicesAppItemBinding)inflateInternal(inflater, 2131558663, root, attachToRoot, component);
   }

   public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

   public abstract void setItem(@Nullable MoreServicesItem item);
}
