/*
 * Holds the restart-history layout's two views, a text view and a list; the constructor passes the
 * root and local field count to ViewDataBinding and stores both views for subclasses and callers.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRestartHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView noContents;

  @NonNull
  public final RecyclerView restartList;

  protected FragmentRestartHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noContents, RecyclerView restartList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noContents = noContents;
    this.restartList = restartList;
  }
}
