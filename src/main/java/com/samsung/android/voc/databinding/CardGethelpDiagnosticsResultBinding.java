/*
 * Abstract binding for the included diagnostics result layout. It holds typed references to the
 * result container, its center guideline and four text views, plus the view model field that a
 * subclass fills through setViewmodel. The parent card binding passes its own view model through
 * that method.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.gethelp.diagnostics.GetHelpDiagnosticViewModel;

public abstract class CardGethelpDiagnosticsResultBinding extends ViewDataBinding {
   public final ConstraintLayout container;
   public final Guideline guidelineButtonCenter;
   protected GetHelpDiagnosticViewModel mViewmodel;
   public final AppCompatTextView normal;
   public final AppCompatTextView required;
   public final AppCompatTextView titleNormal;
   public final AppCompatTextView titleRequired;

   /**
    * localFieldCount is passed on so the base class can size its observer slots.
    */
   protected CardGethelpDiagnosticsResultBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, Guideline guidelineButtonCenter, AppCompatTextView normal, AppCompatTextView required, AppCompatTextView titleNormal, AppCompatTextView titleRequired) {
      super(bindingComponent, root, localFieldCount);
      this.container = container;
      this.guidelineButtonCenter = guidelineButtonCenter;
      this.normal = normal;
      this.required = required;
      this.titleNormal = titleNormal;
      this.titleRequired = titleRequired;
   }

   /**
    * The parent card binding calls this when it receives a new view model or is fully invalidated.
    */
   public abstract void setViewmodel(GetHelpDiagnosticViewModel viewmodel);
}
