/*
 * Declares the views of a card with three TextViews, a SeekBar with start and end texts, two
 * buttons and a CardView, plus one bindable ScPlusModel. The constructor takes each view already
 * looked up and keeps it in a final field. A subclass implements setScPlusModel to store the model
 * and refresh the views.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.ScPlusModel;

public abstract class CardGethelpScplusBinding extends ViewDataBinding {

  @NonNull
  public final TextView cardText1;

  @NonNull
  public final TextView cardText2;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView periodEndText;

  @NonNull
  public final SeekBar periodProgress;

  @NonNull
  public final TextView periodStartText;

  @NonNull
  public final Button scplusButton1;

  @NonNull
  public final Button scplusButton2;

  @NonNull
  public final CardView scplusDefaultCard;

  /**
   * Protected so that a subclass can read the model in its binding logic.
   */
  @Bindable
  protected ScPlusModel mScPlusModel;

  protected CardGethelpScplusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardText1, TextView cardText2, TextView cardTitle, TextView periodEndText,
      SeekBar periodProgress, TextView periodStartText, Button scplusButton1, Button scplusButton2,
      CardView scplusDefaultCard) {
    // _localFieldCount is passed to the base class as the number of observable fields a subclass
    // may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardText1 = cardText1;
    this.cardText2 = cardText2;
    this.cardTitle = cardTitle;
    this.periodEndText = periodEndText;
    this.periodProgress = periodProgress;
    this.periodStartText = periodStartText;
    this.scplusButton1 = scplusButton1;
    this.scplusButton2 = scplusButton2;
    this.scplusDefaultCard = scplusDefaultCard;
  }

  public abstract void setScPlusModel(@Nullable ScPlusModel scPlusModel);
}
