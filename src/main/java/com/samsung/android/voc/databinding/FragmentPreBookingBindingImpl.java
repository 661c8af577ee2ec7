/*
 * Binds the pre-booking screen's views to four variables: an observed reservation record, a
 * loading flag, a view model and an expand flag. Each setter that affects views ORs a bit into
 * mDirtyFlags (1 reservation, 4 loading, 8 view model) and requests a rebind, while invalidateAll
 * sets bit 16, meaning everything. executeBindings then reads and clears the flags, derives texts,
 * visibilities and button state only from the inputs that are dirty, and writes only the affected
 * views. Changes inside the observed ReservationData field arrive through onFieldChange and set
 * the same reservation bit. Book clicks and phone-number edits flow back to the view model.
 */
package com.samsung.android.voc.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.ImeKeyboardEditText;
import com.samsung.android.voc.data.product.Symptom;
import com.samsung.android.voc.generated.callback.OnClickListener;
import com.samsung.android.voc.myproduct.repairservice.booking.book.PreBookingViewModel;
import com.samsung.android.voc.myproduct.repairservice.booking.book.ReservationData;

import java.util.List;

public class FragmentPreBookingBindingImpl extends FragmentPreBookingBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expression, at indices 17 to 21 of the mapped array; they
     * are only handed to the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The one generated click listener, with source id 1; it calls back into
     * _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mBookButtonClickListener;
    /**
     * Pending-work bits: 1 reservation data, 4 loading flag, 8 view model, 16 full rebind. Higher
     * bits are only set on a local copy inside executeBindings. Read and written under
     * synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Created on the first view-model bind and then reused, so the phone field keeps one watcher
     * object whose target model is swapped.
     */
    private FragmentPreBookingBindingImpl.AfterTextChangedImpl mPhoneNumberWatcher;
    /**
     * Each mboundViewN holds the bound view found at index N of the mapped array that has no id
     * field in the superclass.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final TextView mboundView8;

    static {
        sIncludes = null;
        SparseIntArray sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds = sViewsWithIds2;
        sViewsWithIds2.put(R.id.select_data_layout, 17);
        sViewsWithIds.put(R.id.contact_info_layout, 18);
        sViewsWithIds.put(R.id.phone_number_title, 19);
        sViewsWithIds.put(R.id.private_policy, 20);
        sViewsWithIds.put(R.id.progress_bar, 21);
    }

    public FragmentPreBookingBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 22 is the total number of views the layout maps into the array.
        this(component, view, mapBindings(component, view, 22, sIncludes, sViewsWithIds));
    }

    private FragmentPreBookingBindingImpl(DataBindingComponent component, View view, Object[] objs) {
        // localFieldCount 1: only the reservation field is observed, as local field 0.
        super(component, view, 1, (Button) objs[16], (ConstraintLayout) objs[18], (ImeKeyboardEditText) objs[14], (TextView) objs[3], (ImeKeyboardEditText) objs[15], (TextView) objs[19], (TextView) objs[20], (MembersProgressBar) objs[21], (ScrollView) objs[1], (LinearLayout) objs[17], (LinearLayout) objs[5], (TextView) objs[6], (CardView) objs[11], (LinearLayout) objs[9]);
        // -1 marks everything dirty until invalidateAll at the end of the constructor narrows it
        // to bit 16.
        this.mDirtyFlags = -1L;
        // Once the views are captured, the binding tags the layout left on them are cleared.
        this.bookButton.setTag(null);
        this.countryNumber.setTag(null);
        this.dataTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) objs[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) objs[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) objs[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) objs[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (TextView) objs[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) objs[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (View) objs[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) objs[8];
        this.mboundView8.setTag(null);
        this.phoneNumberEditText.setTag(null);
        this.scrollView.setTag(null);
        this.selectFindCentor.setTag(null);
        this.serviceCenterTv.setTag(null);
        this.symptomLayout.setTag(null);
        this.timeSlotLayout.setTag(null);
        // setRootTag lets the data-binding runtime find this binding from the root view.
        setRootTag(view);
        this.mBookButtonClickListener = new OnClickListener(this, 1);
        // Schedules the first executeBindings pass with the full-rebind bit.
        invalidateAll();
    }

    private boolean onChangeReservationData(ObservableField<ReservationData> observableField, int fieldId) {
        // fieldId 0 is the whole-object notification; any other id is reported unchanged and
        // schedules no rebind.
        boolean changed = fieldId == 0;
        if (changed) {
            synchronized (this) {
                this.mDirtyFlags = 1L | this.mDirtyFlags;
            }
        }
        return changed;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is not checked because only listener 1 exists; with no view model bound, the
        // click is dropped.
        PreBookingViewModel preBookingViewModel = this.mViewModel;
        boolean hasViewModel = preBookingViewModel != null;
        if (!hasViewModel) return;
        preBookingViewModel.clickBook();
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean isProductDataLoading = this.mIsProductDataLoading;
        ObservableField<ReservationData> observableField = this.mReservationData;
        PreBookingViewModel preBookingViewModel = this.mViewModel;

        // 0x14: loading state or full rebind
        long loadingDirty = dirtyFlags & 20L;
        int loadingVisibility;
        if (loadingDirty != 0L) {
            // safeUnbox turns null into false, so a null loading flag leaves the content visible.
            boolean loading = ViewDataBinding.safeUnbox(isProductDataLoading);
            if (loadingDirty != 0L) {
                dirtyFlags |= loading ? 64L : 32L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE: while loading, the book button and scroll view
            // are hidden.
            loadingVisibility = loading ? 8 : 0;
        } else {
            loadingVisibility = 0;
        }

        // 0x11: reservation data or full rebind
        long reservationDirty = dirtyFlags & 17L;
        boolean bookAvailable;
        String bookingDate;
        Symptom symptom;
        String phoneNumber;
        float bookAlpha;
        boolean centerNameEmpty;
        boolean bookingDateEmpty;
        boolean hasSymptom;
        String countryNumberText;
        int fullBookedVisibility;
        int centerCodeVisibility;
        String modelName;
        int countryNumberVisibility;
        String centerName;
        int bookingDateVisibility;
        if (reservationDirty != 0L) {
            // A null field or null value falls through to nulls and false, so the button is
            // disabled and the guide strings appear.
            ReservationData data = observableField != null ? observableField.get() : null;
            boolean fullBooked;
            String centerCode;
            if (data != null) {
                bookAvailable = data.isBookAvailable();
                countryNumberText = data.getCountryNumber();
                centerName = data.getCenterName();
                fullBooked = data.isFullBooked();
                bookingDate = data.getBookingDate();
                centerCode = data.getCenterCode();
                modelName = data.getModelName();
                symptom = data.getSymptom();
                phoneNumber = data.getPhoneNumber();
            } else {
                phoneNumber = null;
                countryNumberText = null;
                centerName = null;
                bookingDate = null;
                centerCode = null;
                modelName = null;
                symptom = null;
                bookAvailable = false;
                fullBooked = false;
            }
            if (reservationDirty != 0L) {
                dirtyFlags |= bookAvailable ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 17L) != 0L) {
                dirtyFlags |= fullBooked ? 0x1000L : 0x800L;
            }
            // An unavailable booking dims the button to 40% opacity; it is also disabled below.
            bookAlpha = bookAvailable ? 1.0f : 0.4f;
            boolean countryNumberEmpty = TextUtils.isEmpty(countryNumberText);
            centerNameEmpty = TextUtils.isEmpty(centerName);
            // The full-booked notice (mboundView10) is shown only when fullBooked is true.
            fullBookedVisibility = fullBooked ? 0 : 8;
            bookingDateEmpty = TextUtils.isEmpty(bookingDate);
            boolean centerCodeEmpty = TextUtils.isEmpty(centerCode);
            // hasSymptom selects bit 0x100000 below, and that bit later gates reading the symptom
            // name.
            hasSymptom = symptom != null;
            if ((dirtyFlags & 17L) != 0L) {
                dirtyFlags |= countryNumberEmpty ? 262144L : 131072L;
            }
            if ((dirtyFlags & 17L) != 0L) {
                dirtyFlags |= centerNameEmpty ? 256L : 128L;
            }
            if ((dirtyFlags & 17L) != 0L) {
                if (bookingDateEmpty) {
                    dirtyFlags |= 0x4000L | 16777216L;
                } else {
                    dirtyFlags |= 0x2000L | 8388608L;
                }
            }
            if ((dirtyFlags & 17L) != 0L) {
                dirtyFlags |= centerCodeEmpty ? 65536L : 32768L;
            }
            if ((dirtyFlags & 17L) != 0L) {
                dirtyFlags |= hasSymptom ? 0x100000L : 0x80000L;
            }
            // Example: centerCode "" gives 8, hiding timeSlotLayout and mboundView8; bookingDate
            // null gives 8, hiding mboundView4, mboundView7 and selectFindCentor while dataTv
            // shows the select-date guide.
            centerCodeVisibility = centerCodeEmpty ? 8 : 0;
            countryNumberVisibility = countryNumberEmpty ? 8 : 0;
            bookingDateVisibility = bookingDateEmpty ? 8 : 0;
        } else {
            // These defaults never reach the views, because the view writes below use the same
            // mask 17.
            bookAlpha = 0.0f;
            phoneNumber = null;
            modelName = null;
            countryNumberText = null;
            centerName = null;
            bookingDate = null;
            symptom = null;
            bookAvailable = false;
            centerCodeVisibility = 0;
            fullBookedVisibility = 0;
            centerNameEmpty = false;
            bookingDateEmpty = false;
            hasSymptom = false;
            countryNumberVisibility = 0;
            bookingDateVisibility = 0;
        }

        // 0x18: view model or full rebind
        long viewModelDirty = dirtyFlags & 24L;
        int symptomVisibility;
        String contactInfoDescription;
        FragmentPreBookingBindingImpl.AfterTextChangedImpl phoneNumberWatcher;
        if (viewModelDirty != 0L) {
            List<Symptom> list;
            if (preBookingViewModel != null) {
                // The watcher is reused; setValue retargets it to the current model.
                FragmentPreBookingBindingImpl.AfterTextChangedImpl watcher = this.mPhoneNumberWatcher;
                if (watcher == null) {
                    watcher = new FragmentPreBookingBindingImpl.AfterTextChangedImpl();
                    this.mPhoneNumberWatcher = watcher;
                }
                phoneNumberWatcher = watcher.setValue(preBookingViewModel);
                list = preBookingViewModel.getSymptoms();
                contactInfoDescription = preBookingViewModel.getContactInfoDescription();
            } else {
                phoneNumberWatcher = null;
                list = null;
                contactInfoDescription = null;
            }
            // A null list counts as non-empty, so the symptom layout stays visible until the model
            // supplies an empty list.
            boolean symptomsEmpty = list != null ? list.isEmpty() : false;
            if (viewModelDirty != 0L) {
                dirtyFlags |= symptomsEmpty ? 0x400000L : 0x200000L;
            }
            symptomVisibility = symptomsEmpty ? 8 : 0;
        } else {
            phoneNumberWatcher = null;
            contactInfoDescription = null;
            symptomVisibility = 0;
        }

        long textDirty = dirtyFlags & 17L;
        String dateText;
        if (textDirty != 0L) {
            if (centerNameEmpty) {
                // An empty center name is replaced by the find-center guide string in the same
                // variable that is bound to serviceCenterTv.
                centerName = this.serviceCenterTv.getResources().getString(R.string.booking_find_center_guide);
            }
            dateText = bookingDateEmpty ? this.dataTv.getResources().getString(R.string.booking_select_date_guide) : bookingDate;
        } else {
            centerName = null;
            dateText = null;
        }
        // Example: with a symptom, bit 0x100000 is set and its name is read; with none, the
        // issue-description string is used instead.
        String symptomText = (dirtyFlags & 0x100000L) != 0L && symptom != null ? symptom.getSymptomName() : null;
        if (textDirty != 0L) {
            if (!hasSymptom) {
                symptomText = this.mboundView12.getResources().getString(R.string.issue_description);
            }
        } else {
            symptomText = null;
        }
        if (textDirty != 0L) {
            // View.setAlpha exists from API 11; older builds skip the dimming but still disable
            // the button.
            if (getBuildSdkInt() >= 11) {
                this.bookButton.setAlpha(bookAlpha);
            }
            this.bookButton.setEnabled(bookAvailable);
            TextViewBindingAdapter.setText(this.countryNumber, countryNumberText);
            this.countryNumber.setVisibility(countryNumberVisibility);
            TextViewBindingAdapter.setText(this.dataTv, dateText);
            this.mboundView10.setVisibility(fullBookedVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, symptomText);
            TextViewBindingAdapter.setText(this.mboundView2, modelName);
            this.mboundView4.setVisibility(bookingDateVisibility);
            this.mboundView7.setVisibility(bookingDateVisibility);
            this.mboundView8.setVisibility(centerCodeVisibility);
            TextViewBindingAdapter.setText(this.phoneNumberEditText, phoneNumber);
            this.selectFindCentor.setVisibility(bookingDateVisibility);
            TextViewBindingAdapter.setText(this.serviceCenterTv, centerName);
            this.timeSlotLayout.setVisibility(centerCodeVisibility);
        }
        // Only bit 16 attaches the click listener, so it is set on the first pass after
        // construction and after any invalidateAll.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.bookButton.setOnClickListener(this.mBookButtonClickListener);
        }
        if ((dirtyFlags & 20L) != 0L) {
            this.bookButton.setVisibility(loadingVisibility);
            this.scrollView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 24L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView13, contactInfoDescription);
            // Replaces the phone field's after-text watcher; with no view model the watcher is
            // null and edits are not forwarded.
            TextViewBindingAdapter.setTextWatcher(this.phoneNumberEditText, null, null, phoneNumberWatcher, null);
            this.symptomLayout.setVisibility(symptomVisibility);
        }
    }

    /**
     * True while any bit remains, including the -1 set in the constructor.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 16 alone; every mask in executeBindings includes 16,
            // so the other bits are covered.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the reservation data, is registered.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeReservationData((ObservableField<ReservationData>)object, fieldId);
    }

    public void setIsExpand(@Nullable Boolean isExpand) {
        // Stores the value only; unlike the other setters it sets no dirty bit and requests no
        // rebind.
        this.mIsExpand = isExpand;
    }

    public void setIsProductDataLoading(@Nullable Boolean isProductDataLoading) {
        // Sets bit 4, notifies observers of this variable id, then schedules a pass.
        super.mIsProductDataLoading = isProductDataLoading;
        synchronized (this) {
            this.mDirtyFlags = 4L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setReservationData(@Nullable ObservableField<ReservationData> observableField) {
        // updateRegistration moves the property listener from any previous field to this one, so
        // its later set calls reach onFieldChange.
        this.updateRegistration(0, observableField);
        this.mReservationData = observableField;
        synchronized (this) {
            this.mDirtyFlags = 1L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * Routes each generated variable id to its setter; false for any other id tells the caller the
     * variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object object) {
        if (66 == variableId) {
            this.setIsExpand((Boolean)object);
            return true;
        }
        if (85 == variableId) {
            this.setIsProductDataLoading((Boolean)object);
            return true;
        }
        if (134 == variableId) {
            this.setReservationData((ObservableField<ReservationData>)object);
            return true;
        }
        if (171 != variableId) return false;
        this.setViewModel((PreBookingViewModel)object);
        return true;
    }

    public void setViewModel(@Nullable PreBookingViewModel preBookingViewModel) {
        this.mViewModel = preBookingViewModel;
        synchronized (this) {
            this.mDirtyFlags = 8L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(171);
        super.requestRebind();
    }

    /**
     * Bridges the edit text's after-text callback to the view model.
     */
    public static class AfterTextChangedImpl
    implements TextViewBindingAdapter.AfterTextChanged {
        private PreBookingViewModel value;

        public AfterTextChangedImpl setValue(PreBookingViewModel preBookingViewModel) {
            this.value = preBookingViewModel;
            // Returning null for a null model makes the adapter install no watcher.
            if (preBookingViewModel == null) return null;
            return this;
        }

        public void afterTextChanged(Editable editable) {
            // Passes the edited text to the view model after every change.
            this.value.phoneNumberChanged(editable);
        }
    }

}
