/*
 * Binds the get-help screen: it maps the inflated view tree into the fields of
 * FragmentGetHelpBinding, tracks what changed in one long of dirty bits, and on each rebind pushes
 * variable values into views and into the included card bindings. Setters and change callbacks
 * only set bits and request a rebind; executeBindings later takes and clears the bits under the
 * object lock and updates only the parts whose bits are set. The one view driven directly is the
 * diagnostics card's root visibility, computed from the product view model's isDefaultDevice
 * LiveData. The repair-service data and click handler are forwarded to the repair-service card's
 * own binding, and invalidation, pending checks, the lifecycle owner and binding execution are all
 * passed on to the eight included cards.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentGetHelpBindingImpl extends FragmentGetHelpBinding {

  /**
   * Describes the eight card layouts included inside the view at slot 1 (contentLayout). They take
   * binding slots 4 to 11 in the order listed, and the table spans 16 slots, matching the count
   * passed to mapBindings.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(16);
    sIncludes.setIncludes(1, 
            new String[] {"card_gethelp_my_product", "card_gethelp_scplus_special", "card_gethelp_diagnostics", "card_gethelp_faq", "card_gethelp_fast_service", "card_gethelp_contact_us", "card_gethelp_repair_service", "card_gethelp_scplus"},
            new int[] {4, 5, 6, 7, 8, 9, 10, 11},
            new int[] {com.samsung.android.voc.R.layout.card_gethelp_my_product, com.samsung.android.voc.R.layout.card_gethelp_scplus_special, com.samsung.android.voc.R.layout.card_gethelp_diagnostics, com.samsung.android.voc.R.layout.card_gethelp_faq, com.samsung.android.voc.R.layout.card_gethelp_fast_service, com.samsung.android.voc.R.layout.card_gethelp_contact_us, com.samsung.android.voc.R.layout.card_gethelp_repair_service, com.samsung.android.voc.R.layout.card_gethelp_scplus});
    // Views that carry an id but no binding expression, each with the slot it lands in; slots 12
    // to 15 follow the included cards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.samsung.android.voc.R.id.addon_card, 2);
    sViewsWithIds.put(com.samsung.android.voc.R.id.go_to_top, 3);
    sViewsWithIds.put(com.samsung.android.voc.R.id.toolbar, 12);
    sViewsWithIds.put(com.samsung.android.voc.R.id.scroll_view, 13);
    sViewsWithIds.put(com.samsung.android.voc.R.id.solutions_stub, 14);
    sViewsWithIds.put(com.samsung.android.voc.R.id.rounded_frame_layout, 15);
  }
  /**
   * Root FrameLayout at slot 0, kept so its tag can be cleared.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentGetHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree once and fills a 16-entry array by slot, which the private
    // constructor then casts into the typed fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentGetHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 9 is the number of locally observed fields, matching cases 0 to 8 in onFieldChange. The
    // solutions stub is wrapped in a ViewStubProxy here instead of being cast.
    super(bindingComponent, root, 9
        , (android.view.View) bindings[2]
        , (com.samsung.android.voc.databinding.CardGethelpContactUsBinding) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (com.samsung.android.voc.databinding.CardGethelpDiagnosticsBinding) bindings[6]
        , (com.samsung.android.voc.databinding.CardGethelpFaqBinding) bindings[7]
        , (com.samsung.android.voc.databinding.CardGethelpFastServiceBinding) bindings[8]
        , (android.view.View) bindings[3]
        , (com.samsung.android.voc.databinding.CardGethelpMyProductBinding) bindings[4]
        , (com.samsung.android.voc.databinding.CardGethelpRepairServiceBinding) bindings[10]
        , (com.samsung.android.voc.common.widget.RoundedFrameLayout) bindings[15]
        , (com.samsung.android.voc.databinding.CardGethelpScplusBinding) bindings[11]
        , (com.samsung.android.voc.databinding.CardGethelpScplusSpecialBinding) bindings[5]
        , (android.widget.ScrollView) bindings[13]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
        , (androidx.appcompat.widget.Toolbar) bindings[12]
        );
    // Each setContainedBinding registers an included card as a child of this binding, so the
    // card's rebinds are driven from here.
    setContainedBinding(this.contactUsCard);
    // Clears the marker tag that mapBindings used to locate this view.
    this.contentLayout.setTag(null);
    setContainedBinding(this.diagnosticsCard);
    setContainedBinding(this.faqCard);
    setContainedBinding(this.fastServiceCard);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.myProductCard);
    setContainedBinding(this.repairServiceCard);
    setContainedBinding(this.scplusCard);
    setContainedBinding(this.scplusSpecialCard);
    // Lets the stub's binding, once the stub is inflated, find this binding as its parent.
    this.solutionsStub.setContainingBinding(this);
    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags. Bit 0x2000 alone matches all three masks in
        // executeBindings (0x2404, 0x2200 and 0x3000), so this one bit forces every update.
        mDirtyFlags = 0x2000L;
    }
    myProductCard.invalidateAll();
    scplusSpecialCard.invalidateAll();
    diagnosticsCard.invalidateAll();
    faqCard.invalidateAll();
    fastServiceCard.invalidateAll();
    contactUsCard.invalidateAll();
    repairServiceCard.invalidateAll();
    scplusCard.invalidateAll();
    // Each card is invalidated first so its own bits are set before the single rebind request.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own bits are read under the same lock the setters and executeBindings use. The cards are
    // then checked in order, stopping at the first one with work pending.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (myProductCard.hasPendingBindings()) {
        return true;
    }
    if (scplusSpecialCard.hasPendingBindings()) {
        return true;
    }
    if (diagnosticsCard.hasPendingBindings()) {
        return true;
    }
    if (faqCard.hasPendingBindings()) {
        return true;
    }
    if (fastServiceCard.hasPendingBindings()) {
        return true;
    }
    if (contactUsCard.hasPendingBindings()) {
        return true;
    }
    if (repairServiceCard.hasPendingBindings()) {
        return true;
    }
    if (scplusCard.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Routes a numeric variable id to its typed setter. A wrong object type for a known id fails
    // at the cast, and an unknown id returns false.
    if (131 == variableId) {
      setRepairServiceCardData((com.samsung.android.voc.home.gethelp.repairservice.data.RepairServiceCardData) variable);
    }
    else if (127 == variableId) {
      setProductViewModel((com.samsung.android.voc.home.gethelp.GetHelpProductViewModel) variable);
    }
    else if (154 == variableId) {
      setSupportModel((com.samsung.android.voc.home.model.SupportModel) variable);
    }
    else if (132 == variableId) {
      setRepairServiceCardEventHandler((com.samsung.android.voc.home.gethelp.repairservice.view.RepairServiceCardClickEventHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRepairServiceCardData(@Nullable com.samsung.android.voc.home.gethelp.repairservice.data.RepairServiceCardData RepairServiceCardData) {
    // Stores first, then sets bit 0x200 so executeBindings forwards the value to the
    // repair-service card; notifyPropertyChanged tells listeners on this binding that id 131
    // changed.
    this.mRepairServiceCardData = RepairServiceCardData;
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(131);
    super.requestRebind();
  }
  @Override
  public void setProductViewModel(@Nullable com.samsung.android.voc.home.gethelp.GetHelpProductViewModel ProductViewModel) {
    this.mProductViewModel = ProductViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(127);
    super.requestRebind();
  }
  @Override
  public void setSupportModel(@Nullable com.samsung.android.voc.home.model.SupportModel SupportModel) {
    // Only stores the value: no bit is set, no rebind is requested, and executeBindings never
    // reads this field.
    this.mSupportModel = SupportModel;
  }
  @Override
  public void setRepairServiceCardEventHandler(@Nullable com.samsung.android.voc.home.gethelp.repairservice.view.RepairServiceCardClickEventHandler RepairServiceCardEventHandler) {
    this.mRepairServiceCardEventHandler = RepairServiceCardEventHandler;
    synchronized(this) {
        // Bit 0x1000 pairs with 0x2000 in mask 0x3000, so only this setter or a full invalidation
        // re-sends the handler to the card.
        mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(132);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The same owner is passed to every card so LiveData in their expressions is observed with one
    // lifecycle. Without an owner, LiveData values are read but not observed.
    super.setLifecycleOwner(lifecycleOwner);
    myProductCard.setLifecycleOwner(lifecycleOwner);
    scplusSpecialCard.setLifecycleOwner(lifecycleOwner);
    diagnosticsCard.setLifecycleOwner(lifecycleOwner);
    faqCard.setLifecycleOwner(lifecycleOwner);
    fastServiceCard.setLifecycleOwner(lifecycleOwner);
    contactUsCard.setLifecycleOwner(lifecycleOwner);
    repairServiceCard.setLifecycleOwner(lifecycleOwner);
    scplusCard.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches a change from observed local fields 0 to 8. Each handler sets that field's bit
    // and returns true only for fieldId 0, the whole-object change, which leads to a rebind; any
    // other fieldId returns false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeRepairServiceCard((com.samsung.android.voc.databinding.CardGethelpRepairServiceBinding) object, fieldId);
      case 1 :
        return onChangeContactUsCard((com.samsung.android.voc.databinding.CardGethelpContactUsBinding) object, fieldId);
      case 2 :
        // Case 2 is the isDefaultDevice LiveData, which executeBindings registers under the same
        // id.
        return onChangeProductViewModelIsDefaultDevice((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeMyProductCard((com.samsung.android.voc.databinding.CardGethelpMyProductBinding) object, fieldId);
      case 4 :
        return onChangeScplusCard((com.samsung.android.voc.databinding.CardGethelpScplusBinding) object, fieldId);
      case 5 :
        return onChangeFaqCard((com.samsung.android.voc.databinding.CardGethelpFaqBinding) object, fieldId);
      case 6 :
        return onChangeScplusSpecialCard((com.samsung.android.voc.databinding.CardGethelpScplusSpecialBinding) object, fieldId);
      case 7 :
        return onChangeFastServiceCard((com.samsung.android.voc.databinding.CardGethelpFastServiceBinding) object, fieldId);
      case 8 :
        return onChangeDiagnosticsCard((com.samsung.android.voc.databinding.CardGethelpDiagnosticsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRepairServiceCard(com.samsung.android.voc.databinding.CardGethelpRepairServiceBinding RepairServiceCard, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContactUsCard(com.samsung.android.voc.databinding.CardGethelpContactUsBinding ContactUsCard, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProductViewModelIsDefaultDevice(androidx.lifecycle.LiveData<java.lang.Boolean> ProductViewModelIsDefaultDevice, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Of the bits these handlers set, 0x4 is the only one executeBindings tests, inside mask
          // 0x2404. The card bits lead to no update here, because the cards run their own bindings
          // through executeBindingsOn.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMyProductCard(com.samsung.android.voc.databinding.CardGethelpMyProductBinding MyProductCard, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeScplusCard(com.samsung.android.voc.databinding.CardGethelpScplusBinding ScplusCard, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFaqCard(com.samsung.android.voc.databinding.CardGethelpFaqBinding FaqCard, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeScplusSpecialCard(com.samsung.android.voc.databinding.CardGethelpScplusSpecialBinding ScplusSpecialCard, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFastServiceCard(com.samsung.android.voc.databinding.CardGethelpFastServiceBinding FastServiceCard, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDiagnosticsCard(com.samsung.android.voc.databinding.CardGethelpDiagnosticsBinding DiagnosticsCard, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and clears the shared bits under the lock, so a setter that runs during
      // the rest of this pass sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are copied to locals once so every expression in this pass sees the same values.
    com.samsung.android.voc.home.gethelp.repairservice.data.RepairServiceCardData repairServiceCardData = mRepairServiceCardData;
    com.samsung.android.voc.home.gethelp.GetHelpProductViewModel productViewModel = mProductViewModel;
    com.samsung.android.voc.home.gethelp.repairservice.view.RepairServiceCardClickEventHandler repairServiceCardEventHandler = mRepairServiceCardEventHandler;

    int diagnosticsCardRootVisibility = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> productViewModelIsDefaultDevice = null;
    java.lang.Boolean productViewModelIsDefaultDeviceGetValue = null;
    boolean productViewModelIsDefaultDeviceJavaLangBooleanFalse = false;

    // Mask 0x2404 covers full invalidation, a new productViewModel (0x400) and a change in its
    // isDefaultDevice value (0x4). For example, setProductViewModel leaves 0x400, and 0x400 &
    // 0x2404 is nonzero, so the visibility is recomputed.
    if ((dirtyFlags & 0x2404L) != 0) {

            if (productViewModel != null) {
                // read productViewModel.isDefaultDevice()
                productViewModelIsDefaultDevice = productViewModel.isDefaultDevice();
            }
            // Registers local field 2 on the current LiveData, replacing any earlier registration;
            // when productViewModel is null the argument is null and nothing stays registered.
            updateLiveDataRegistration(2, productViewModelIsDefaultDevice);


            if (productViewModelIsDefaultDevice != null) {
                // read productViewModel.isDefaultDevice().getValue()
                productViewModelIsDefaultDeviceGetValue = productViewModelIsDefaultDevice.getValue();
            }


            // read ViewDataBinding.safeUnbox(productViewModel.isDefaultDevice().getValue())
            productViewModelIsDefaultDeviceJavaLangBooleanFalse = ViewDataBinding.safeUnbox(productViewModelIsDefaultDeviceGetValue);
        // By this point safeUnbox has turned a null LiveData or a null value into false. Bit
        // 0x8000 or 0x4000 is added to the local copy only, recording which value held.
        if((dirtyFlags & 0x2404L) != 0) {
            if(productViewModelIsDefaultDeviceJavaLangBooleanFalse) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
            // read !ViewDataBinding.safeUnbox(productViewModel.isDefaultDevice().getValue())
            productViewModelIsDefaultDeviceJavaLangBooleanFalse = !productViewModelIsDefaultDeviceJavaLangBooleanFalse;

        // After the inversion, true means isDefaultDevice is false or missing. For example, a
        // value of true inverts to false and gives VISIBLE, while null unboxes to false, inverts
        // to true and gives GONE.
        diagnosticsCardRootVisibility = ((productViewModelIsDefaultDeviceJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }

    if ((dirtyFlags & 0x2404L) != 0) {
        // Uses the same mask as the computation above, so the value applied here is always the one
        // just computed.
        this.diagnosticsCard.getRoot().setVisibility(diagnosticsCardRootVisibility);
    }
    if ((dirtyFlags & 0x2200L) != 0) {
        // Forwarded before executeBindingsOn runs the cards below, so the card sees it when its
        // bindings run in this pass.
        this.repairServiceCard.setRepairServiceCardData(repairServiceCardData);
    }
    if ((dirtyFlags & 0x3000L) != 0) {
        this.repairServiceCard.setRepairServiceCardEventHandler(repairServiceCardEventHandler);
    }
    // Runs the pending bindings of all eight cards in this pass, in the same order invalidateAll
    // uses.
    executeBindingsOn(myProductCard);
    executeBindingsOn(scplusSpecialCard);
    executeBindingsOn(diagnosticsCard);
    executeBindingsOn(faqCard);
    executeBindingsOn(fastServiceCard);
    executeBindingsOn(contactUsCard);
    executeBindingsOn(repairServiceCard);
    executeBindingsOn(scplusCard);
    // The stub's binding exists only after the stub is inflated, so it is skipped until then.
    if (this.solutionsStub.getBinding() != null) {
      executeBindingsOn(this.solutionsStub.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): repairServiceCard
      flag 1 (0x2L): contactUsCard
      flag 2 (0x4L): productViewModel.isDefaultDevice
      flag 3 (0x8L): myProductCard
      flag 4 (0x10L): scplusCard
      flag 5 (0x20L): faqCard
      flag 6 (0x40L): scplusSpecialCard
      flag 7 (0x80L): fastServiceCard
      flag 8 (0x100L): diagnosticsCard
      flag 9 (0x200L): repairServiceCardData
      flag 10 (0x400L): productViewModel
      flag 12 (0x1000L): repairServiceCardEventHandler
      flag 13 (0x2000L): invalidate all
      flag 14 (0x4000L): productViewModel.isDefaultDevice().getValue() is false
      flag 15 (0x8000L): productViewModel.isDefaultDevice().getValue() is true
    flag mapping end*/
}
