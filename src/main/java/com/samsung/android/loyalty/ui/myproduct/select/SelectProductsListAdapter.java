/*
 * Backs a product-selection list that fetches the user's recommended products from the server and
 * lets the user pick one product with radio buttons or several with checkboxes. The constructor
 * restores earlier choices and starts the request, and the success callback fills mData, replays
 * pending checkbox positions and switches between the empty-state and description views.
 * Multi-selection positions live in a SelectedPositionList whose size listener enables the
 * fragment's menu and reports whether every row is checked. Single selection is one index in
 * mSelectedRadioPosition. The getter methods turn those positions back into product IDs for the
 * fragment.
 */
package com.samsung.android.loyalty.ui.myproduct.select;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.myproduct.MyProductHttpClient;
import com.samsung.android.loyalty.network.model.myproduct.ProductVO;
import com.samsung.android.loyalty.network.model.myproduct.ProductsListVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.ui.myproduct.common.ProductInfoMap;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.data.util.DateUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.Pref;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;

import java.util.ArrayList;

public class SelectProductsListAdapter extends RecyclerView.Adapter<SelectProductsListViewHolder> {

    /**
     * Doubles as the view type: getItemViewType returns it and onCreateViewHolder inflates
     * whatever view type it is given.
     */
    private static final int Item_LAYOUT = R.layout.select_products_list_item;

    private ArrayList<ProductVO> mData;
    /**
     * Row index of the checked radio button in single-selection mode; -1 means none, which
     * getSelectedProductId and getSelectedItemIndexList test for.
     */
    private int mSelectedRadioPosition = -1;
    private SelectedPositionList mSelectedPositionList;
    /**
     * Positions to restore, applied once. Single mode takes its first entry in the constructor,
     * and multi mode replays all of them after the product list arrives; the field is set to null
     * after use.
     */
    private ArrayList<Integer> mSelectedIndexList;

    private SelectProductsFragment mFragment;
    private TextView mNoItemTextView;
    private TextView mDescriptionView;
    private boolean mIsMultiSelectionMode;
    private OnCheckboxCheckedListener mCheckboxListener;


    public SelectProductsListAdapter(SelectProductsFragment fragment,
                                     final TextView noItemTextView,
                                     final TextView descriptionView,
                                     boolean isMultiSelectionMode,
                                     final ArrayList<Integer> selectedIndexList) {

        Log.debug("create instance");

        mData = new ArrayList<>();
        mFragment = fragment;
        mNoItemTextView = noItemTextView;
        mDescriptionView = descriptionView;
        mIsMultiSelectionMode = isMultiSelectionMode;
        mSelectedIndexList = selectedIndexList;

        // The list fires its listener once while it is being constructed, so the multi-selection
        // menu starts disabled with size 0 before any row exists.
        mSelectedPositionList = new SelectedPositionList(
                // 아이템 선택에 따른 확인 버튼 활성화
                new SelectedPositionList.OnChangedListener() {
                    @Override
                    public void onListSizeChanged(int listSize) {

                        Log.debug("mSelectedPositionList size changed - " + listSize);

                        mFragment.setMultiMenuEnabled(listSize > 0);
                        if(mData != null) {
                            // Example with 3 products: sizes 0 to 2 report not-all-checked and
                            // size 3 reports all-checked, while an empty product list always
                            // reports not-all-checked.
                            if(mData.size()== 0 || listSize < mData.size()) {
                                // 선택된 상품이 없거나, 자신의 현재 단말을 제외한 나머지 단말이 선택되지 않았을때
                                if (mCheckboxListener != null)
                                    mCheckboxListener.onAllCheckedChanged(false);
                            } else {
                                if(listSize == mData.size()){
                                    // 모든 상품이 선택되었을 때
                                    if (mCheckboxListener != null)
                                        mCheckboxListener.onAllCheckedChanged(true);
                                } else {
                                    // 혹시나 모르는 에러 발생 시 확인용 로그 남김
                                    Log.error("mSelectedPositionList exceed mData size." +
                                            " list size - " + listSize + ", mData size - " + mData.size());
                                }
                            }
                        } else {
                            Log.error("onListSizeChanged executed with null of mData!");
                        }
                    }
                }
        );
        mSelectedRadioPosition = -1;
        // Single mode takes the first saved index as the radio choice and drops the list, so the
        // checkbox replay in onSuccess is skipped; multi mode keeps the list until the data has
        // loaded.
        if(mSelectedIndexList != null && !mIsMultiSelectionMode){
            Log.debug("restore radiobutton - " + mSelectedIndexList.toString());

            if(mSelectedIndexList.size() > 0){
                mSelectedRadioPosition = mSelectedIndexList.get(0);
            }
            mSelectedIndexList = null;
        }

        String saUserId = UserData.getInstance().getSaUserId();
        // Until onSuccess replaces it, mData is the empty list created above, so getItemCount
        // reports 0.
        MyProductHttpClient.getInstance().getRecommendedProductList(saUserId, new BaseListener<ProductsListVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, ProductsListVO productsListVO) {
                if(productsListVO != null){
                    if(productsListVO.products != null){
                        // mData is replaced before positions are replayed so each restored index
                        // points into the new list; each add fires the size listener, so the menu
                        // and the all-checked state follow the restored selection.
                        mData = productsListVO.getArrangedProducts();
                        if (mSelectedIndexList != null) {
                            Log.debug("restore checkbox- " + mSelectedIndexList.toString() + ", " + mSelectedPositionList.toString());
                            for (int selectedIndex : mSelectedIndexList) {
                                mSelectedPositionList.add(selectedIndex);
                            }
                            mSelectedIndexList = null;
                        } else {
                            Log.debug("there is no data to restore");
                        }
                        notifyDataSetChanged();
                    }
                } else {
                    Log.debug("getRecommendedProductList onSuccess - productsListVO is null");
                }

                // A null response leaves mData as it was, which before any load is the empty list,
                // so the empty-state text is shown.
                boolean noItem = mData == null || mData.size() == 0;
                mNoItemTextView.setVisibility(noItem ? View.VISIBLE : View.GONE);
                mDescriptionView.setVisibility(noItem ? View.GONE : View.VISIBLE);

                // In multi-selection mode an empty list leaves nothing to choose, so the per-user
                // flag is cleared and the fragment is closed; single mode stays open and shows the
                // empty-state text.
                if(mIsMultiSelectionMode && noItem){
                    // 리프레쉬할 데이터가 없으므로 플래그 off
                    String saUserId = UserData.getInstance().getSaUserId();
                    Pref.getInstance(CommonData.getInstance().getAppContext()).putBoolean("isInitProductsNeed-" + saUserId, false);
                    // 해당 BO는 종료
                    if(mFragment != null)
                        mFragment.onBackPressed();
                }
            }

            @Override
            public void onFail(ErrorCode errorCode, String errorDetail) {
                Log.debug("getRecommendedProductList onFail - " + errorDetail);

                // Any failure in multi-selection mode clears the same per-user flag and closes the
                // fragment, as the empty-result case does.
                if(mIsMultiSelectionMode) {
                    // 리프레쉬할 데이터가 없으므로 플래그 off
                    String saUserId = UserData.getInstance().getSaUserId();
                    Pref.getInstance(CommonData.getInstance().getAppContext()).putBoolean("isInitProductsNeed-" + saUserId, false);
                    // 해당 BO는 종료
                    if(mFragment != null)
                        mFragment.onBackPressed();
                }

                if(mFragment != null) {
                    // UNKNOWN_ERROR shows the network-error message through ToastUtil.show; every
                    // other code goes through ToastUtil.debug with the server-error message.
                    if(errorCode == ErrorCode.UNKNOWN_ERROR) {
                        ToastUtil.show(mFragment.getActivity(), R.string.loyalty_network_error_detail, 1);
                    } else {
                        ToastUtil.debug(mFragment.getActivity(), R.string.loyalty_server_error_occurred, 1);
                    }
                    mNoItemTextView.setVisibility(View.VISIBLE);
                    mDescriptionView.setVisibility(View.GONE);
                }
            }
        });
    }

    // 리스트 아이템 뷰 Holder의 객체 생성 후 세팅
    @Override
    public SelectProductsListViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType is the layout resource ID returned by getItemViewType, so it can be inflated
        // directly.
        final View inflatedView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        SelectProductsListViewHolder holder = new SelectProductsListViewHolder(inflatedView);
        // Only one selector per row is visible, chosen by the mode fixed in the constructor.
        holder.mCheckBox.setVisibility(mIsMultiSelectionMode ? View.VISIBLE: View.GONE );
        holder.mRadioButton.setVisibility(mIsMultiSelectionMode ? View.GONE : View.VISIBLE);
        return holder;
    }

    // 뷰와 내부 데이터 맵핑
    @Override
    public void onBindViewHolder(final SelectProductsListViewHolder holder, final int position) {
        // 리스트에서 뷰에 바인딩할 데이터를 얻어옴
        ProductVO item = mData.get(position);
        final boolean isCurrentDevice = mData.get(position).isCurrentDevice();

        // 선택된 이미지와 색상이 선택되도록
        holder.mDeviceImageView.setSelected(isCurrentDevice);

        if(mIsMultiSelectionMode) {
            // The listener is replaced before the setChecked call below, so a recycled holder
            // reports changes for this position rather than the one it was last bound to. That
            // setChecked call runs this listener itself whenever it changes the state.
            holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mFragment.usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_SHOW_SELECT);
                    Log.debug(position + " onCheckedChanged - " + isChecked);

                    if(isChecked) {
                        mSelectedPositionList.add(position);
                        holder.mItemView.setBackgroundColor(ContextCompat.getColor(mFragment.getActivity(), R.color.select_product_item_selected_bg));
                    } else {
                        // The current device cannot be unchecked: the box is set back to checked,
                        // which re-enters this listener with isChecked true and re-colors the row,
                        // and add ignores the duplicate position.
                        if(isCurrentDevice){
                            holder.mCheckBox.setChecked(!isChecked);
                            return;
                        }

                        // remove takes an index into the selection list, not a row position, so
                        // the position is looked up first; for example, with selections [2, 5],
                        // unchecking row 5 removes index 1.
                        int index = mSelectedPositionList.indexOf(position);
                        if(index != -1){
                            mSelectedPositionList.remove(index);
                        }
                        holder.mItemView.setBackground(null);
                    }
                }
            });

            holder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
                }
            });

            // The current device is added on every bind, which also re-selects it after
            // checkAll(false) has cleared the list.
            if(isCurrentDevice) mSelectedPositionList.add(position);
            holder.mCheckBox.setChecked(mSelectedPositionList.contains(position));

        } else {
            // The checked state comes from mSelectedRadioPosition on each bind and is not kept in
            // the view, so recycled rows show the right choice.
            holder.mRadioButton.setChecked(mSelectedRadioPosition == position);
            if(holder.mRadioButton.isChecked()) {
                mFragment.setSingleMenuEnabled(true);
            }

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFragment.setSingleMenuEnabled(true);
                    // Both the old and the new row are rebound so the old radio clears and the new
                    // one checks; for example, moving from row 1 to row 4 notifies rows 1 and 4.
                    int orginPosition = mSelectedRadioPosition;
                    mSelectedRadioPosition = position;
                    notifyItemChanged(orginPosition);
                    notifyItemChanged(position);
                }
            };

            holder.mRadioButton.setOnClickListener(clickListener);
            holder.mItemView.setOnClickListener(clickListener);

            if(holder.mRadioButton.isChecked()) {
                holder.mItemView.setBackgroundColor(ContextCompat.getColor(mFragment.getActivity(), R.color.select_product_item_selected_bg));
            } else {
                holder.mItemView.setBackground(null);
            }
        }


        ProductInfoMap.ProductType type = ProductInfoMap.getInstance().getProductTypeFromServerKey(item.deviceCategoryName);
        holder.mDeviceImageView.setImageResource(ProductInfoMap.getInstance().getProductDisplayIconResId(type));

        holder.mDeviceName.setText(getProductName(item));
        // registrationDate is multiplied by 1000, which treats it as seconds and passes
        // milliseconds to DateUtil.getDisplayDate.
        holder.mDeviceDate.setText(DateUtil.getDisplayDate(item.registrationDate.longValue() * 1000L));
    }

    // device name return according to below rule
    // 1st priority: deviceUserName
    // 2nd priority: deviceModelName
    // 3rd priority: ""
    private String getProductName(ProductVO product) {
        // Empty strings count as missing, so an empty user name falls through to the model name.
        if (product != null) {
            if (!TextUtils.isEmpty(product.deviceUserName)) {
                return product.deviceUserName;
            } else {
                if (!TextUtils.isEmpty(product.deviceModelName)) {
                    return product.deviceModelName;
                }
            }
        }
        return "";
    }

    public String getSelectedProductId() {
        // Returns null when no radio is checked, which includes every call in multi-selection
        // mode, where the position is never set.
        return mSelectedRadioPosition >= 0 ? mData.get(mSelectedRadioPosition).productId : null;
    }

    /**
     * Builds a new list in the same shape as the constructor's selectedIndexList: the radio index
     * in single mode, otherwise the checkbox positions in the order they were selected.
     */
    public ArrayList<Integer> getSelectedItemIndexList(){
        ArrayList<Integer> result = new ArrayList<>();
        if(mSelectedRadioPosition != -1){
            result.add(mSelectedRadioPosition);
        } else {
            result.addAll(mSelectedPositionList.getList());
        }
        return result;
    }

    public String getCurrentProductId() {

        String id = null;

        // Returns the ID of the first row flagged as the current device, or null if no row is.
        for (ProductVO dto : mData) {
            if (dto.isCurrentDevice())
            {
                id = dto.productId;
                break;
            }
        }

        return id;
    }


    public String[] getSelectedProductIds() {
        String[] selectedIds = null;

        // Returns null rather than an empty array when nothing is selected; IDs follow selection
        // order, not row order.
        if(mSelectedPositionList != null && mSelectedPositionList.size() > 0 && mData != null) {
            selectedIds = new String[mSelectedPositionList.size()];

            int index = 0;
            for (int position : mSelectedPositionList.getList()) {
                ProductVO product = mData.get(position);
                selectedIds[index++] = product.productId;
            }
        } else {
            selectedIds = null;
        }

        return selectedIds;
    }

    public String[] getNotSelectedProductIds(){
        ArrayList<String> notSelectedList = new ArrayList<>();

        // Returns an empty array, not null, when mData is null; otherwise IDs follow row order.
        if(mSelectedPositionList == null || mSelectedPositionList.size() == 0){
            // 아무것도 선택되지 않았으니 결과는 모두
            if(mData != null){
                for(ProductVO product : mData) {
                    notSelectedList.add(product.productId);
                }
            }
        } else {
            if(mData != null){
                for (int pos=0; pos < mData.size(); pos++){
                    if(!mSelectedPositionList.contains(pos)){
                        notSelectedList.add(mData.get(pos).productId);
                    }
                }
            }
        }
        String[] notSelectedArray = notSelectedList.toArray(new String[notSelectedList.size()]);
        return notSelectedArray;
    }

    /**
     * Ignores the selection and returns every loaded product except rows flagged as the current
     * device.
     */
    public String[] getAllProductIdsWithoutCurrentProduct() {
        ArrayList<String> notSelectedList = new ArrayList<>();

        if (mData != null) {
            for(ProductVO product : mData) {
                if (!product.isCurrentDevice())
                    notSelectedList.add(product.productId);
            }
        }

        return notSelectedList.toArray(new String[notSelectedList.size()]);
    }

    public boolean checkAll(boolean isChecked){
        boolean result = false;
        // Returns false and changes nothing outside multi-selection mode or when there are no
        // rows. Each add fires the size listener, so with 3 rows the third add reports size 3 and
        // turns the all-checked state on, while clear reports 0.
        if(mIsMultiSelectionMode && mData != null && mData.size() > 0){
            if(isChecked){
                for (int pos=0; pos < mData.size(); pos++) {
                    mSelectedPositionList.add(pos);
                }
            } else {
                mSelectedPositionList.clear();
            }
            result = true;
            // Rebinding calls setChecked on each row, which brings the checkboxes in line with the
            // new selection.
            notifyDataSetChanged();
        }
        return result;
    }

    // 리스트의 전체 아이템 갯수 리턴
    @Override
    public int getItemCount() {
        // mData starts as an empty list, so this is 0 until products load.
        return mData.size();
    }

    // 해당 포지션에서 보여져야 하는 아이템 뷰의 타입을 리턴, 같은 아이템(타입)이므로 구분 하지는 않음
    @Override
    public int getItemViewType(int position) {
        return Item_LAYOUT;
    }

    public void setCheckboxListener(OnCheckboxCheckedListener listener) {
        mCheckboxListener = listener;
    }

    /**
     * Receives whether every loaded row is checked, each time the selection size changes.
     */
    public interface OnCheckboxCheckedListener {
        void onAllCheckedChanged(boolean isChecked);
    }
}
