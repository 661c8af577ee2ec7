/*
 * Holds typed references to the diagnosis summary dialog's views: three DiagnosisStateSummaryView
 * instances named excellent, good and bad, plus the desc and result text views. Subclasses resolve
 * these views from the inflated layout and pass them to the protected constructor, which assigns
 * each to a final field after the ViewDataBinding base is set up.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnostic.hardware.summary.DiagnosisStateSummaryView;

public abstract class DiagnosticDialogDiagnosisSummaryBinding extends ViewDataBinding {
  @NonNull
  public final DiagnosisStateSummaryView bad;

  @NonNull
  public final TextView desc;

  @NonNull
  public final DiagnosisStateSummaryView excellent;

  @NonNull
  public final DiagnosisStateSummaryView good;

  @NonNull
  public final TextView result;

  protected DiagnosticDialogDiagnosisSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DiagnosisStateSummaryView bad, TextView desc,
      DiagnosisStateSummaryView excellent, DiagnosisStateSummaryView good, TextView result) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bad = bad;
    this.desc = desc;
    this.excellent = excellent;
    this.good = good;
    this.result = result;
  }
}
