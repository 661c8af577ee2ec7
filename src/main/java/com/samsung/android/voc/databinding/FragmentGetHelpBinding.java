/*
 * Declares the view handles and bound variables of the get-help screen layout. Each public final
 * field holds either a view taken straight from the layout or the binding of an included card
 * layout, and the four protected fields hold the variables that the binding expressions read.
 * Instances come from FragmentGetHelpBindingImpl, whose constructor passes every view in. Callers
 * change the screen through the abstract setters, which that subclass implements by storing the
 * value and, for three of the four, scheduling a rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.samsung.android.voc.common.widget.RoundedFrameLayout;
import com.samsung.android.voc.home.gethelp.GetHelpProductViewModel;
import com.samsung.android.voc.home.gethelp.repairservice.data.RepairServiceCardData;
import com.samsung.android.voc.home.gethelp.repairservice.view.RepairServiceCardClickEventHandler;
import com.samsung.android.voc.home.model.SupportModel;

public abstract class FragmentGetHelpBinding extends ViewDataBinding {
  @NonNull
  public final View addonCard;

  @NonNull
  public final CardGethelpContactUsBinding contactUsCard;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CardGethelpDiagnosticsBinding diagnosticsCard;

  @NonNull
  public final CardGethelpFaqBinding faqCard;

  @NonNull
  public final CardGethelpFastServiceBinding fastServiceCard;

  @NonNull
  public final View goToTop;

  @NonNull
  public final CardGethelpMyProductBinding myProductCard;

  @NonNull
  public final CardGethelpRepairServiceBinding repairServiceCard;

  @NonNull
  public final RoundedFrameLayout roundedFrameLayout;

  @NonNull
  public final CardGethelpScplusBinding scplusCard;

  @NonNull
  public final CardGethelpScplusSpecialBinding scplusSpecialCard;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ViewStubProxy solutionsStub;

  @NonNull
  public final Toolbar toolbar;

  /**
   * These variables are read during the subclass's executeBindings and are changed only through
   * the abstract setters, so the subclass can mark what changed.
   */
  @Bindable
  protected RepairServiceCardData mRepairServiceCardData;

  @Bindable
  protected GetHelpProductViewModel mProductViewModel;

  @Bindable
  protected SupportModel mSupportModel;

  @Bindable
  protected RepairServiceCardClickEventHandler mRepairServiceCardEventHandler;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields. The subclass passes 9, one
   * for each observable source it tracks.
   */
  protected FragmentGetHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addonCard, CardGethelpContactUsBinding contactUsCard, LinearLayout contentLayout,
      CardGethelpDiagnosticsBinding diagnosticsCard, CardGethelpFaqBinding faqCard,
      CardGethelpFastServiceBinding fastServiceCard, View goToTop,
      CardGethelpMyProductBinding myProductCard, CardGethelpRepairServiceBinding repairServiceCard,
      RoundedFrameLayout roundedFrameLayout, CardGethelpScplusBinding scplusCard,
      CardGethelpScplusSpecialBinding scplusSpecialCard, ScrollView scrollView,
      ViewStubProxy solutionsStub, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addonCard = addonCard;
    this.contactUsCard = contactUsCard;
    this.contentLayout = contentLayout;
    this.diagnosticsCard = diagnosticsCard;
    this.faqCard = faqCard;
    this.fastServiceCard = fastServiceCard;
    this.goToTop = goToTop;
    this.myProductCard = myProductCard;
    this.repairServiceCard = repairServiceCard;
    this.roundedFrameLayout = roundedFrameLayout;
    this.scplusCard = scplusCard;
    this.scplusSpecialCard = scplusSpecialCard;
    this.scrollView = scrollView;
    this.solutionsStub = solutionsStub;
    this.toolbar = toolbar;
  }

  public abstract void setRepairServiceCardData(
      @Nullable RepairServiceCardData repairServiceCardData);

  public abstract void setProductViewModel(@Nullable GetHelpProductViewModel productViewModel);

  public abstract void setSupportModel(@Nullable SupportModel supportModel);

  public abstract void setRepairServiceCardEventHandler(
      @Nullable RepairServiceCardClickEventHandler repairServiceCardEventHandler);
}
