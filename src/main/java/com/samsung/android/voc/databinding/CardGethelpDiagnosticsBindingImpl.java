/*
 * Binds a diagnostics card layout to a GetHelpDiagnosticViewModel. The constructor maps the
 * inflated view tree into typed view fields. setViewmodel and changes to the observed LiveData set
 * bits in mDirtyFlags, and executeBindings then reads only the affected LiveData and pushes text,
 * image and visibility to the views. The included result binding shares this binding's lifecycle
 * owner, its pending-state check and its view model, and it is rebound at the end of every pass.
 * Clicks on the card and on the fake button come back through _internalCallbackOnClick, which
 * forwards them to the view model.
 */
package com.samsung.android.voc.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.generated.callback.OnClickListener;
import com.samsung.android.voc.home.gethelp.diagnostics.GetHelpDiagnosticViewModel;

import kotlin.Pair;

public class CardGethelpDiagnosticsBindingImpl extends CardGethelpDiagnosticsBinding implements OnClickListener.Listener {
   /**
    * Seventeen slots, matching the count passed to mapBindings; each bound view, include or
    * id-only view takes one index in the bindings array.
    */
   private static final IncludedLayouts sIncludes = new IncludedLayouts(17);
   private static final SparseIntArray sViewsWithIds;
   /**
    * Bits 0 to 6 track the seven LiveData slots, bit 7 the included result binding, bit 8 (256) a
    * new view model and bit 9 (512) a full invalidation. The starting value of -1 marks everything
    * dirty until the constructor's invalidateAll replaces it with 512.
    */
   private long mDirtyFlags = -1L;
   /**
    * Source id 1 belongs to the whole card and source id 2 to the fake button; both route to
    * _internalCallbackOnClick.
    */
   private final View.OnClickListener mCallback51;
   private final View.OnClickListener mCallback52;

   static {
      // The layout at index 1 (the rounded ConstraintLayout) includes the result layout, whose
      // binding is stored at index 9 and handed to the superclass as resultContainer.
      sIncludes.setIncludes(1, new String[]{"card_gethelp_diagnostics_result"}, new int[]{9}, new int[]{R.layout.card_gethelp_diagnostics_result});
      // Views that have ids but no bound expressions take indices 10 to 16, which is where the
      // guidelines, header, barriers and button layouts are read from in the private constructor.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.guideline_start, 10);
      sViewsWithIds.put(R.id.guideline_end, 11);
      sViewsWithIds.put(R.id.header, 12);
      sViewsWithIds.put(R.id.barrier_end, 13);
      sViewsWithIds.put(R.id.button_layout, 14);
      sViewsWithIds.put(R.id.button_result_layout, 15);
      sViewsWithIds.put(R.id.barrier_button_bottom, 16);
   }

   public CardGethelpDiagnosticsBindingImpl(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the root view and fills an array of 17 entries in the index order
      // declared by the two static tables.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
   }

   private CardGethelpDiagnosticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 8 passed here is the number of observable local fields: the seven LiveData slots plus
      // the included binding, matching cases 0 to 7 in onFieldChange.
      super(bindingComponent, root, 8, (Barrier)bindings[16], (Barrier)bindings[13], (Button)bindings[6], (Button)bindings[8], (LinearLayout)bindings[14], (Button)bindings[7], (LinearLayout)bindings[15], (CardView)bindings[0], (AppCompatTextView)bindings[2], (ImageView)bindings[5], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[4], (Guideline)bindings[11], (Guideline)bindings[10], (AppCompatTextView)bindings[12], (CardGethelpDiagnosticsResultBinding)bindings[9], (ConstraintLayout)bindings[1]);
      // Clears the tags that mapBindings used to locate these views.
      this.button.setTag((Object)null);
      this.buttonFake.setTag((Object)null);
      this.buttonResult.setTag((Object)null);
      this.contentsCard.setTag((Object)null);
      this.description.setTag((Object)null);
      this.descriptionImage.setTag((Object)null);
      this.descriptionLastChecked.setTag((Object)null);
      this.descriptionResult.setTag((Object)null);
      // Registers the included binding as a child of this one.
      this.setContainedBinding(this.resultContainer);
      this.roundedConstraintLayout.setTag((Object)null);
      this.setRootTag(root);
      this.mCallback51 = new OnClickListener(this, 1);
      this.mCallback52 = new OnClickListener(this, 2);
      // Schedules the first full bind, and sets bit 512 so that it runs.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs the flag. Every mask tested in executeBindings includes 0x200,
         // so a full invalidation refreshes every view and is also the only case that attaches the
         // click listeners.
         this.mDirtyFlags = 512L;
      }

      // The child is invalidated as well, so it refreshes on the executeBindingsOn call at the end
      // of the parent's pass.
      this.resultContainer.invalidateAll();
      this.requestRebind();
   }

   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Still reports pending work when only the included result binding has unapplied changes.
      return this.resultContainer.hasPendingBindings();
   }

   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // 174 is the variable id that setViewmodel also reports; any other id returns false so the
      // caller knows it was not handled.
      if (174 == variableId) {
         this.setViewmodel((GetHelpDiagnosticViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   public void setViewmodel(GetHelpDiagnosticViewModel viewmodel) {
      this.mViewmodel = viewmodel;
      synchronized(this) {
         // Bit 256 is part of every 0x3xx mask, so a new view model makes the next pass re-read
         // all seven LiveData, move each observer onto the new instances and pass the model to the
         // child.
         this.mDirtyFlags |= 256L;
      }

      this.notifyPropertyChanged(174);
      super.requestRebind();
   }

   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // The child needs the same owner to observe its own LiveData.
      this.resultContainer.setLifecycleOwner(lifecycleOwner);
   }

   /**
    * localFieldId is the slot number given to updateLiveDataRegistration (or 7 for the child
    * binding); returning true tells the base class a rebind is needed.
    */
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onChangeViewmodelDisplayResult((LiveData)object, fieldId);
      case 1:
         return this.onChangeViewmodelDescriptionImg((LiveData)object, fieldId);
      case 2:
         return this.onChangeViewmodelDescription((LiveData)object, fieldId);
      case 3:
         return this.onChangeViewmodelDescriptionLastChecked((LiveData)object, fieldId);
      case 4:
         return this.onChangeViewmodelButtonState((LiveData)object, fieldId);
      case 5:
         return this.onChangeViewmodelDescriptionResultDescription((LiveData)object, fieldId);
      case 6:
         return this.onChangeViewmodelEnableFakeRepository((LiveData)object, fieldId);
      case 7:
         return this.onChangeResultContainer((CardGethelpDiagnosticsResultBinding)object, fieldId);
      default:
         return false;
      }
   }

   /**
    * Each handler sets the bit 1 shifted left by its slot (slot 0 sets 1, slot 4 sets 16), and
    * only fieldId 0 counts as a change; any other fieldId returns false and leaves the flags
    * untouched.
    */
   private boolean onChangeViewmodelDisplayResult(LiveData<Boolean> viewmodelDisplayResult, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeViewmodelDescriptionImg(LiveData<Integer> viewmodelDescriptionImg, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeViewmodelDescription(LiveData<String> viewmodelDescription, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeViewmodelDescriptionLastChecked(LiveData<String> viewmodelDescriptionLastChecked, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeViewmodelButtonState(LiveData<Pair<Integer, Boolean>> viewmodelButtonState, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeViewmodelDescriptionResultDescription(LiveData<SpannableStringBuilder> viewmodelDescriptionResultDescription, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 32L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeViewmodelEnableFakeRepository(LiveData<Boolean> viewmodelEnableFakeRepository, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 64L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 128 appears in none of the masks in executeBindings. A change in the child therefore only
    * marks this binding pending, and the child's own views are updated by executeBindingsOn.
    */
   private boolean onChangeResultContainer(CardGethelpDiagnosticsResultBinding resultContainer, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 128L;
            return true;
         }
      } else {
         return false;
      }
   }

   protected void executeBindings() {
      long dirtyFlags;
      // The flags are copied and cleared under the lock, so a change that arrives during the pass
      // sets fresh bits for the next pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      GetHelpDiagnosticViewModel viewmodel = this.mViewmodel;
      int resultVisibility;
      int descriptionImgRes;
      int descriptionImageVisibility;
      String descriptionText;
      String lastCheckedText;
      int lastCheckedVisibility;
      int buttonResultVisibility;
      int buttonVisibility;
      int buttonFakeVisibility;
      SpannableStringBuilder resultDescriptionText;
      int buttonTextRes;
      // 0x37f covers bits 0 to 6 plus bits 8 and 9. If none of them is set, every local value
      // takes the default in the else branch and no view setter below runs.
      if ((dirtyFlags & 0x37fL) != 0L) {
         // For example, a displayResult change sets bit 1 and gives 0x301 & 1 = 1, so only this
         // block re-reads its value; a new view model sets 256, which matches every block.
         long displayResultFlags = dirtyFlags & 0x301L;
         if (displayResultFlags != 0L) {
            LiveData<Boolean> displayResult;
            if (viewmodel != null) {
               displayResult = viewmodel.getDisplayResult();
            } else {
               displayResult = null;
            }

            // Moves observer slot 0 onto the current LiveData, or drops it when the value is null,
            // so later emissions call onFieldChange with id 0.
            this.updateLiveDataRegistration(0, displayResult);
            // safeUnbox turns a null value or a missing view model into false, so the result area
            // is hidden (8 is GONE, 0 is VISIBLE) until true is posted.
            boolean isDisplayResult = ViewDataBinding.safeUnbox(displayResult != null ? displayResult.getValue() : null);
            if (displayResultFlags != 0L) {
               dirtyFlags |= isDisplayResult ? 524288L : 262144L;
            }

            if (!isDisplayResult) {
               resultVisibility = 8;
            } else {
               resultVisibility = 0;
            }
         } else {
            resultVisibility = 0;
         }

         long descriptionImgFlags = dirtyFlags & 0x302L;
         if (descriptionImgFlags != 0L) {
            LiveData<Integer> descriptionImg;
            if (viewmodel != null) {
               descriptionImg = viewmodel.getDescriptionImg();
            } else {
               descriptionImg = null;
            }

            this.updateLiveDataRegistration(1, descriptionImg);
            Integer descriptionImgValue;
            if (descriptionImg != null) {
               descriptionImgValue = descriptionImg.getValue();
            } else {
               descriptionImgValue = null;
            }

            // The image shows only when a resource id is present; a null value is unboxed to 0 and
            // the view is hidden.
            boolean hasDescriptionImg = descriptionImgValue != null;
            descriptionImgRes = ViewDataBinding.safeUnbox(descriptionImgValue);
            if (descriptionImgFlags != 0L) {
               dirtyFlags |= hasDescriptionImg ? 131072L : 65536L;
            }

            descriptionImageVisibility = hasDescriptionImg ? 0 : 8;
         } else {
            descriptionImageVisibility = 0;
            descriptionImgRes = 0;
         }

         if ((dirtyFlags & 0x304L) != 0L) {
            LiveData<String> description;
            if (viewmodel != null) {
               description = viewmodel.getDescription();
            } else {
               description = null;
            }

            this.updateLiveDataRegistration(2, description);
            if (description != null) {
               descriptionText = description.getValue();
            } else {
               descriptionText = null;
            }
         } else {
            descriptionText = null;
         }

         long lastCheckedFlags = dirtyFlags & 0x308L;
         if (lastCheckedFlags != 0L) {
            LiveData<String> descriptionLastChecked;
            if (viewmodel != null) {
               descriptionLastChecked = viewmodel.getDescriptionLastChecked();
            } else {
               descriptionLastChecked = null;
            }

            this.updateLiveDataRegistration(3, descriptionLastChecked);
            if (descriptionLastChecked != null) {
               lastCheckedText = descriptionLastChecked.getValue();
            } else {
               lastCheckedText = null;
            }

            // Visibility depends only on null, so an empty string still leaves the last-checked
            // line visible.
            boolean hasLastChecked = lastCheckedText != null;
            if (lastCheckedFlags != 0L) {
               dirtyFlags |= hasLastChecked ? 8192L : 4096L;
            }

            if (!hasLastChecked) {
               lastCheckedVisibility = 8;
            } else {
               lastCheckedVisibility = 0;
            }
         } else {
            lastCheckedText = null;
            lastCheckedVisibility = 0;
         }

         long buttonStateFlags = dirtyFlags & 0x310L;
         if (buttonStateFlags != 0L) {
            LiveData<Pair<Integer, Boolean>> buttonState;
            if (viewmodel != null) {
               buttonState = viewmodel.getButtonState();
            } else {
               buttonState = null;
            }

            this.updateLiveDataRegistration(4, buttonState);
            Pair<Integer, Boolean> buttonStateValue;
            if (buttonState != null) {
               buttonStateValue = buttonState.getValue();
            } else {
               buttonStateValue = null;
            }

            // The pair holds the button text resource first and whether the main button is shown
            // second. For example, (id, true) makes the button VISIBLE and the result button GONE,
            // while a null pair unboxes to 0 and false, which hides the button and shows the
            // result button with resource 0.
            Integer buttonText;
            Boolean showButton;
            if (buttonStateValue != null) {
               buttonText = buttonStateValue.getFirst();
               showButton = buttonStateValue.getSecond();
            } else {
               showButton = null;
               buttonText = null;
            }

            // The same text resource feeds both buttons; only one of them is visible at a time
            // because their visibilities are opposites.
            buttonTextRes = ViewDataBinding.safeUnbox(buttonText);
            boolean isButtonShown = ViewDataBinding.safeUnbox(showButton);
            boolean isResultButtonShown = !isButtonShown;
            if (buttonStateFlags != 0L) {
               dirtyFlags |= isResultButtonShown ? 2097152L : 1048576L;
            }

            if ((dirtyFlags & 0x310L) != 0L) {
               dirtyFlags |= isButtonShown ? 2048L : 1024L;
            }

            buttonResultVisibility = isResultButtonShown ? 0 : 8;
            if (!isButtonShown) {
               buttonVisibility = 8;
            } else {
               buttonVisibility = 0;
            }
         } else {
            buttonResultVisibility = 0;
            buttonTextRes = 0;
            buttonVisibility = 0;
         }

         if ((dirtyFlags & 0x320L) != 0L) {
            LiveData<SpannableStringBuilder> descriptionResultDescription;
            if (viewmodel != null) {
               descriptionResultDescription = viewmodel.getDescriptionResultDescription();
            } else {
               descriptionResultDescription = null;
            }

            this.updateLiveDataRegistration(5, descriptionResultDescription);
            if (descriptionResultDescription != null) {
               resultDescriptionText = descriptionResultDescription.getValue();
            } else {
               resultDescriptionText = null;
            }
         } else {
            resultDescriptionText = null;
         }

         long fakeRepositoryFlags = dirtyFlags & 0x340L;
         if (fakeRepositoryFlags != 0L) {
            LiveData<Boolean> enableFakeRepository;
            if (viewmodel != null) {
               enableFakeRepository = viewmodel.getEnableFakeRepository();
            } else {
               enableFakeRepository = null;
            }

            this.updateLiveDataRegistration(6, enableFakeRepository);
            // The fake button is shown only when the LiveData holds true; null or a missing view
            // model hides it.
            boolean isFakeRepositoryEnabled = ViewDataBinding.safeUnbox(enableFakeRepository != null ? enableFakeRepository.getValue() : null);
            if (fakeRepositoryFlags != 0L) {
               dirtyFlags |= isFakeRepositoryEnabled ? 32768L : 16384L;
            }

            buttonFakeVisibility = isFakeRepositoryEnabled ? 0 : 8;
         } else {
            buttonFakeVisibility = 0;
         }
      } else {
         // These defaults are never applied to views, because every later mask also fails when
         // this branch is taken.
         resultDescriptionText = null;
         lastCheckedText = null;
         descriptionText = null;
         buttonFakeVisibility = 0;
         resultVisibility = 0;
         buttonResultVisibility = 0;
         lastCheckedVisibility = 0;
         buttonVisibility = 0;
         buttonTextRes = 0;
         descriptionImageVisibility = 0;
         descriptionImgRes = 0;
      }

      if ((dirtyFlags & 0x310L) != 0L) {
         // The button text and visibility are written together whenever the pair or the view model
         // changes.
         DataBindingUtil.convertTextViewSetText(this.button, buttonTextRes);
         this.button.setVisibility(buttonVisibility);
         DataBindingUtil.convertTextViewSetText(this.buttonResult, buttonTextRes);
         this.buttonResult.setVisibility(buttonResultVisibility);
      }

      // Only bit 0x200 attaches the listeners, so they are set by the constructor's invalidateAll
      // and again on any later full invalidation, but not on a view model change.
      if ((dirtyFlags & 0x200L) != 0L) {
         this.buttonFake.setOnClickListener(this.mCallback52);
         this.contentsCard.setOnClickListener(this.mCallback51);
      }

      if ((dirtyFlags & 0x340L) != 0L) {
         this.buttonFake.setVisibility(buttonFakeVisibility);
      }

      if ((dirtyFlags & 0x304L) != 0L) {
         TextViewBindingAdapter.setText(this.description, descriptionText);
      }

      if ((dirtyFlags & 0x302L) != 0L) {
         DataBindingUtil.convertImageViewId(this.descriptionImage, descriptionImgRes);
         this.descriptionImage.setVisibility(descriptionImageVisibility);
      }

      if ((dirtyFlags & 0x308L) != 0L) {
         TextViewBindingAdapter.setText(this.descriptionLastChecked, lastCheckedText);
         this.descriptionLastChecked.setVisibility(lastCheckedVisibility);
      }

      if ((dirtyFlags & 0x320L) != 0L) {
         TextViewBindingAdapter.setText(this.descriptionResult, resultDescriptionText);
      }

      // One flag controls both the result description and the root of the included result layout,
      // so the two always appear and hide together.
      if ((dirtyFlags & 0x301L) != 0L) {
         this.descriptionResult.setVisibility(resultVisibility);
         this.resultContainer.getRoot().setVisibility(resultVisibility);
      }

      // Runs on a new view model or a full invalidation; 0x300 is exactly those two bits.
      if ((dirtyFlags & 0x300L) != 0L) {
         this.resultContainer.setViewmodel(viewmodel);
      }

      // Runs after the parent's own updates so that the child sees the view model that was just
      // passed to it.
      executeBindingsOn(this.resultContainer);
   }

   /**
    * Source 1, the card, calls buttonClick with the clicked view, and source 2, the fake button,
    * calls changeStatus. Other ids, or a null view model, do nothing.
    */
   public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
      if (sourceId != 1) {
         if (sourceId != 2) {
            return;
         }

         GetHelpDiagnosticViewModel viewmodel = this.mViewmodel;
         boolean hasViewmodel;
         if (viewmodel != null) {
            hasViewmodel = true;
         } else {
            hasViewmodel = false;
         }

         if (hasViewmodel) {
            viewmodel.changeStatus();
         }
      } else {
         GetHelpDiagnosticViewModel viewmodel = this.mViewmodel;
         boolean hasViewmodel;
         if (viewmodel != null) {
            hasViewmodel = true;
         } else {
            hasViewmodel = false;
         }

         if (hasViewmodel) {
            viewmodel.buttonClick(callbackArg);
         }
      }

   }
}
