/*
 * Holds the four views of a counter layout (count and total texts, a stop text and a navigate-up
 * container) as final fields set once by the constructor. It declares no variables, so there is
 * nothing to bind beyond these references.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutDiagnosisCountNumberBinding extends ViewDataBinding {

   @NonNull
   public final TextView countNumber;
   @NonNull
   public final RelativeLayout navigateUp;
   @NonNull
   public final TextView stop;
   @NonNull
   public final TextView totalNumber;

  protected LayoutDiagnosisCountNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView countNumber, RelativeLayout navigateUp, TextView stop, TextView totalNumber) {
      super(_bindingComponent, _root, _localFieldCount);
      this.countNumber = countNumber;
      this.navigateUp = navigateUp;
      this.stop = stop;
      this.totalNumber = totalNumber;
  }
}
