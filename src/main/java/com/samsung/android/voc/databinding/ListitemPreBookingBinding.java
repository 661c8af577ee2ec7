/*
 * Binds one pre-booking history entry to a clickable card. setData and setViewHolder, or
 * setVariable with their ids, store a HistoryItemData and a HistoryItemViewHolder, set a dirty bit
 * under the binding's lock and request a rebind. executeBindings copies the data's booking date,
 * model, category, status and ticket id into the views. On a full refresh it also attaches a click
 * listener to the inner ConstraintLayout. Clicks reach _internalCallbackOnClick through
 * mCallback1, which hands the current data to the current view holder. Instances come from inflate
 * or bind, and both end in the constructor, which maps the views and schedules a first full
 * binding.
 */
package com.samsung.android.voc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.R;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.myproduct.booking.PreBookingStatus;
import com.samsung.android.voc.myproduct.booking.history.HistoryItemData;
import com.samsung.android.voc.myproduct.booking.history.HistoryItemViewHolder;

public class ListitemPreBookingBinding extends ViewDataBinding implements OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Id-only views take slots 7 to 10, after the seven tagged views. The divider's id comes from
    // the support design library's R class, and the others are given as numbers.
    sViewsWithIds.put(R.id.divider, 7);
    sViewsWithIds.put(2131888052, 8);
    sViewsWithIds.put(2131888051, 9);
    sViewsWithIds.put(2131888054, 10);
  }
  // views
  @NonNull
  public final TextView bookingDateTv;
  @NonNull
  public final CardView contentsCard;
  @NonNull
  public final View divider;
  @NonNull
  private final android.support.constraint.ConstraintLayout constraintLayout;
  @NonNull
  public final TextView modelNumberTv;
  @NonNull
  public final ImageView productCategoryDotIv;
  @NonNull
  public final TextView productCategoryTv;
  @NonNull
  public final ImageView serviceStatusDotIv;
  @NonNull
  public final TextView serviceStatusTitleTv;
  @NonNull
  public final TextView serviceStatusTv;
  @NonNull
  public final TextView ticketIdTv;
  // variables
  @Nullable
  private com.samsung.android.voc.myproduct.booking.history.HistoryItemData mData;
  @Nullable
  private com.samsung.android.voc.myproduct.booking.history.HistoryItemViewHolder mViewHolder;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public ListitemPreBookingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Slots 0-6 hold tagged views, whose tags are cleared below. The divider and the two dot and
    // title pairs in slots 7-10 keep theirs.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.bookingDateTv = (TextView) bindings[3];
    this.bookingDateTv.setTag(null);
    this.contentsCard = (CardView) bindings[0];
    this.contentsCard.setTag(null);
    this.divider = (View) bindings[7];
    this.constraintLayout = (android.support.constraint.ConstraintLayout) bindings[1];
    this.constraintLayout.setTag(null);
    this.modelNumberTv = (TextView) bindings[5];
    this.modelNumberTv.setTag(null);
    this.productCategoryDotIv = (ImageView) bindings[8];
    this.productCategoryTv = (TextView) bindings[4];
    this.productCategoryTv.setTag(null);
    this.serviceStatusDotIv = (ImageView) bindings[10];
    this.serviceStatusTitleTv = (TextView) bindings[9];
    this.serviceStatusTv = (TextView) bindings[6];
    this.serviceStatusTv.setTag(null);
    this.ticketIdTv = (TextView) bindings[2];
    this.ticketIdTv.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // Must come after mCallback1 is created, because the full refresh scheduled here is what
    // installs that listener. The listener's source id 1 is not read by _internalCallbackOnClick.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 marks a full refresh. It satisfies the 0x5 mask that rebinds the text, and it is
        // the only bit that installs the click listener.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Two variable ids are handled here. Any other id returns false.
      if (8 == variableId) {
          setData((com.samsung.android.voc.myproduct.booking.history.HistoryItemData) variable);
      }
      else if (54 == variableId) {
          setViewHolder((com.samsung.android.voc.myproduct.booking.history.HistoryItemViewHolder) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
}

  /**
   * Bit 0x1 rebinds every data-driven view on the next pass. Null data is accepted: it binds null
   * strings and zero resource ids, shows the placeholder ticket text, and keeps the ticket line
   * visible.
   */
  public void setData(@Nullable HistoryItemData Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  /**
   * Bit 0x2 is set, but no test in executeBindings checks it, so a new view holder changes no
   * view. It takes effect because the click handler reads mViewHolder at click time.
   */
  public void setViewHolder(@Nullable HistoryItemViewHolder ViewHolder) {
    this.mViewHolder = ViewHolder;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the bits under the lock, so a setter arriving during the pass schedules
    // another one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean BooleanIsStatusREQUESTED = false;
    java.lang.String DataTicketId = null;
    com.samsung.android.voc.myproduct.data.ProductCategory DataProductCategory = null;
    com.samsung.android.voc.myproduct.booking.PreBookingStatus DataStatus = null;
    int DataStatusStatusNameResource = 0;
    int DataProductCategoryCategoryNameResource = 0;
    java.lang.String ticketIdText = null;
    java.lang.String formattedTicketId = null;
    java.lang.String DataDisplayBookingDateWithTime = null;
    int BooleanIsStatusREQUESTEDInt8IntGONEIntVISIBLE = 0;
    java.lang.String DataModelName = null;
    boolean DataTicketIdIsEmpty = false;
    com.samsung.android.voc.myproduct.booking.history.HistoryItemData data = mData;
    com.samsung.android.voc.myproduct.booking.history.HistoryItemViewHolder viewHolder = mViewHolder;

    // Mask 0x5 covers changed data (0x1) and a full refresh (0x4). A change to the view holder
    // alone skips all of this.
    if ((dirtyFlags & 0x5L) != 0) {


        if (data != null) {
            // read Data.ProductCategory
            DataProductCategory = data.getProductCategory();
            // read Data.ModelName
            DataModelName = data.getModelName();
            // read Data.DisplayBookingDateWithTime
            DataDisplayBookingDateWithTime = data.getDisplayBookingDateWithTime();
            // read Data.TicketId
            DataTicketId = data.getTicketId();
            // read Data.Status
            DataStatus = data.getStatus();
        }


        // A null category, or a null status below, leaves its resource id at 0.
        if (DataProductCategory != null) {
            // read Data.ProductCategory.mCategoryNameRes
            DataProductCategoryCategoryNameResource = DataProductCategory.mCategoryNameRes;
        }
        // read TextUtils.isEmpty(Data.TicketId)
        DataTicketIdIsEmpty = TextUtils.isEmpty(DataTicketId);
        // read Data.Status == PreBookingStatus.REQUESTED
        BooleanIsStatusREQUESTED = DataStatus == PreBookingStatus.REQUESTED;
    // 0x10: no ticket id, show the placeholder text; 0x8: format the ticket number
    if((dirtyFlags & 0x5L) != 0) {
        if(DataTicketIdIsEmpty) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
    }
    if((dirtyFlags & 0x5L) != 0) {
        // Bits 0x40 and 0x20 record whether the status is REQUESTED. The visibility further down
        // is taken from the boolean directly.
        if(BooleanIsStatusREQUESTED) {
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x20L;
        }
    }
        if (DataStatus != null) {
            // read Data.Status.StatusNameResource
            DataStatusStatusNameResource = DataStatus.statusNameRes;
        }

        // read Data.Status == PreBookingStatus.REQUESTED ? View.GONE : View.VISIBLE
        BooleanIsStatusREQUESTEDInt8IntGONEIntVISIBLE = BooleanIsStatusREQUESTED ? View.GONE : View.VISIBLE;
    }
    // Reached only for a non-empty ticket id. For example, "507" is parsed to the Long 507 and
    // formatted into the ticket string resource.
    if ((dirtyFlags & 0x8L) != 0) {

            formattedTicketId = ticketIdTv.getResources().getString(2131362072, java.lang.Long.valueOf(DataTicketId));
    }
    if ((dirtyFlags & 0x5L) != 0) {

            // An empty or null ticket id shows a fixed resource string. Otherwise the text
            // formatted above is used, which exists exactly when 0x8 was set.
            ticketIdText = DataTicketIdIsEmpty ? ticketIdTv.getResources().getString(2131364524) : formattedTicketId;
    }
    if ((dirtyFlags & 0x5L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.bookingDateTv, DataDisplayBookingDateWithTime);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.modelNumberTv, DataModelName);


        com.samsung.android.voc.binding.DataBindingUtil.convertTextViewSetText(this.productCategoryTv, DataProductCategoryCategoryNameResource);


        com.samsung.android.voc.binding.DataBindingUtil.convertTextViewSetText(this.serviceStatusTv, DataStatusStatusNameResource);

      android.databinding.adapters.TextViewBindingAdapter.setText(this.ticketIdTv, ticketIdText);
        // A REQUESTED status hides the ticket line with GONE, so it takes no space. Any other
        // status, including null data, shows it.
        this.ticketIdTv.setVisibility(BooleanIsStatusREQUESTEDInt8IntGONEIntVISIBLE);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Installed only on a full refresh. The listener object never changes, so later data updates
      // need not reattach it.
      this.constraintLayout.setOnClickListener(mCallback1);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewHolder
    com.samsung.android.voc.myproduct.booking.history.HistoryItemViewHolder viewHolder = mViewHolder;
    // data
    com.samsung.android.voc.myproduct.booking.history.HistoryItemData data = mData;
    // viewHolder != null
    boolean viewHolderJavaLangObjectNull = false;



    // The fields were copied to locals first, so a setter running at the same time cannot null the
    // holder between this check and the call.
    viewHolderJavaLangObjectNull = (viewHolder) != (null);
    if (viewHolderJavaLangObjectNull) {




        // The data may still be null here, and it is passed unchanged.
        viewHolder.click(data);
    }
  }
  @NonNull
  public static ListitemPreBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ListitemPreBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates the pre-booking list item layout and casts the binding that data binding returns
    // for it.
    return (ListitemPreBookingBinding)android.databinding.DataBindingUtil.inflate(inflater, 2130969005, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ListitemPreBookingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root tagged for this layout is accepted. Any other view throws.
    if (!"layout/listitem_pre_booking_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ListitemPreBookingBinding(bindingComponent, view);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
