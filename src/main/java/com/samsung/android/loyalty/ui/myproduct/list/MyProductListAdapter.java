/*
 * Feeds a RecyclerView with the user's products: a fixed banner row on top, a body built from
 * mData, and a fixed load-more row at the bottom. Each row's view type is its layout resource id,
 * so getItemViewType picks a layout from the position and the kind of object in mData, and
 * onCreateViewHolder inflates that id. setMode resets the list. In SIGNED mode, updateProductList
 * fetches pages from MyProductHttpClient and fills mData first from a cache callback and then from
 * the network callback, and each bind of the load-more row can request the next page. Row buttons
 * send status updates to the server, then reload, patch or remove rows locally.
 */
package com.samsung.android.loyalty.ui.myproduct.list;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.samsung.android.loyalty.ProductPerformerFactory;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.myproduct.MyProductHttpClient;
import com.samsung.android.loyalty.network.model.myproduct.ProductSimpleVO;
import com.samsung.android.loyalty.network.model.myproduct.ProductVO;
import com.samsung.android.loyalty.network.model.myproduct.ProductsListVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.ui.myproduct.common.ProductActionLink;
import com.samsung.android.loyalty.ui.myproduct.common.ProductInfoMap;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.Pref;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;

import java.util.ArrayList;
import java.util.List;

public class MyProductListAdapter extends RecyclerView.Adapter {

    /**
     * Layout ids double as view types: the value getItemViewType returns is passed to
     * onCreateViewHolder and inflated there as a layout.
     */
    private static final int BANNER_ITEM_LAYOUT = R.layout.my_product_list_item_banner;
    private static final int REGISTERED_ITEM_LAYOUT = R.layout.my_product_list_item_registered;
    private static final int LOCAL_DEVICE_ITEM_LAYOUT = R.layout.my_product_list_item_local;
    private static final int RECOMMENDED_ITEM_LAYOUT = R.layout.my_product_list_item_recommended;
    private static final int SUBTITLE_ITEM_LAYOUT = R.layout.my_product_list_item_subtitle;
    private static final int LOAD_MORE_LAYOUT = R.layout.my_product_list_item_load_more;

    /**
     * One header row, the banner. Its length is subtracted from adapter positions to get mData
     * indexes, so adapter position 3 maps to mData index 2.
     */
    private static final int HEADER_LAYOUTS[] = {
            BANNER_ITEM_LAYOUT
    };

    /**
     * One footer row, which always follows the last data row.
     */
    private static final int FOOT_LAYOUTS[] = {
            LOAD_MORE_LAYOUT,
    };

    public enum AdapterMode {
        SIGNED,
        NOT_SIGNED
    }

    /**
     * Body rows in display order, holding LocalProductItem, ProductVO and
     * MyProductListSubTitleItem objects. Fetch callbacks assign a new list on reloads; setMode
     * clears the existing one.
     */
    private ArrayList<Object> mData;
    private Context mContext;
    private MyProductListFragment mFragment;
    private AdapterMode mAdapterMode;
    /**
     * Progress bar of the most recently bound load-more row, kept so the fetch callback can hide
     * it when a page arrives.
     */
    private ProgressBar mLoadMoreProgressbar;
    /**
     * Set by the network callback by comparing the server total with the rows held, and read when
     * the footer binds to decide whether to page.
     */
    private boolean mHasMore = false;
    /**
     * Next page to request. It is reset to 1 on a clearing fetch and incremented as soon as each
     * request is issued, so it is 1 only before the first request.
     */
    private int mPageNum = 1;

    /**
     * Starts in NOT_SIGNED mode, which shows the banner, one local device row and the footer until
     * setMode is called again.
     */
    public MyProductListAdapter(MyProductListFragment fragment) {
        mFragment = fragment;
        mContext = CommonData.getInstance().getAppContext();
        mData = new ArrayList<>();
        setMode(AdapterMode.NOT_SIGNED);
    }

    /**
     * Clears every row and stops paging. SIGNED then starts a clearing fetch, and NOT_SIGNED shows
     * a single local device row. A null mode matches neither comparison and only logs an error.
     */
    public void setMode(AdapterMode adapterMode) {
        Log.debug("setMode. adapterMode - " + adapterMode);
        mHasMore = false;
        mData.clear();
        mAdapterMode = adapterMode;
        if (mAdapterMode == AdapterMode.SIGNED) {
            updateProductList(true);
        } else if (mAdapterMode == AdapterMode.NOT_SIGNED) {
            mData.add(new LocalProductItem());
        } else {
            Log.error("invalid adapter mode - " + mAdapterMode);
        }
        // In SIGNED mode the list holds only the banner and footer at this point, until a fetch
        // callback fills mData.
        notifyDataSetChanged();
    }

    /**
     * Requests page mPageNum. With clear true it restarts from page 1, and the callbacks replace
     * mData. With clear false the network callback appends the page's products. The cache listener
     * acts only on clearing loads, so appended pages come from the network callback alone.
     */
    private void updateProductList(final boolean clear) {
        if (clear) {
            mPageNum = 1;
        }
        String userId = UserData.getInstance().getSaUserId();
        // clearCache and rebuildCache pass the same userId and numeric arguments with page 1.
        MyProductHttpClient.getInstance().getProductList(userId, 3, 1, 100, mPageNum,
                new BaseListener<ProductsListVO>() {
                    @Override
                    public void onSuccess(BaseResponseVO.Result result, ProductsListVO productsListVO) {
                        if (productsListVO != null) {
                            ArrayList<ProductVO> productArray = productsListVO.getArrangedProducts();
                            if (productArray != null) {
                                if (clear) {
                                    // A fresh list replaces whatever the cache callback showed, so
                                    // cached rows are dropped before the network result is added.
                                    mData = new ArrayList<>();
                                    // The local device row leads the list only when the server
                                    // list does not already start with the current device.
                                    if (shouldShowLocalDevice(productArray)) {
                                        mData.add(new LocalProductItem());
                                    }
                                }
                                // When clear is false, this appends after the existing rows,
                                // including any subtitle already inserted.
                                mData.addAll(productArray);
                                // Inserts the subtitle row before the first recommended product
                                // now in mData.
                                insertSubTitleItem();
                                notifyDataSetChanged();
                            }

                            // mData.size() also counts the local device and subtitle rows. For
                            // example, totalCount 5 against three products plus a local row (size
                            // 4) leaves mHasMore true.
                            if (productsListVO.totalCount > mData.size()) {
                                mHasMore = true;
                            } else {
                                mHasMore = false;
                            }

                        } else {
                            // A null response stops paging. On a clearing load it shows only the
                            // local device row; an append keeps the current rows.
                            Log.debug("getProductList onSuccess - productsListVO is null");
                            mHasMore = false;
                            if (clear) {
                                mData = new ArrayList<>();
                                mData.add(new LocalProductItem());
                                notifyDataSetChanged();
                            }
                        }

                        // Hides the footer spinner that onBindViewHolder showed before requesting
                        // this page.
                        if (mLoadMoreProgressbar != null) {
                            mLoadMoreProgressbar.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFail(ErrorCode errorCode, String detail) {
                        Log.debug("getProductList onFail - " + detail);
                        if (mFragment != null) {
                            if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                                ToastUtil.show(mFragment.getActivity(), R.string.loyalty_network_error_detail,
                                        Toast.LENGTH_LONG);
                            } else {
                                // mFragment is checked for null before its activity is used for
                                // the toast.
                                ToastUtil.debug(mFragment.getActivity(), R.string.loyalty_server_error_occurred,
                                        Toast.LENGTH_LONG);
                            }
                        }
                    }
                }, new NetworkCacheListener<ProductsListVO>() {
                    @Override
                    public void onCache(ProductsListVO productsListVO) {
                        if (clear) {
                            mData = new ArrayList<>();
                            if (productsListVO != null) {
                                ArrayList<ProductVO> productArray = productsListVO.getArrangedProducts();
                                if (productArray != null) {
                                    if (shouldShowLocalDevice(productArray)) {
                                        mData.add(new LocalProductItem());
                                    }
                                    mData.addAll(productArray);
                                    insertSubTitleItem();
                                }
                            } else {
                                mData.add(new LocalProductItem());
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
        // Runs right after the request is issued, before either callback can run, so a later
        // footer bind asks for the following page.
        mPageNum++;
    }

    /**
     * Walks mData and inserts a subtitle row at the index of the first ProductVO with
     * productStatus 1 that is not the current device. For example, [local, registered,
     * recommended] becomes [local, registered, subtitle, recommended]. The loop breaks right after
     * the insert, so the for-each iterator is not advanced over the changed list. When no such
     * product exists, nothing is inserted.
     */
    public void insertSubTitleItem() {
        int pos = 0;
        for (Object obj : mData) {
            if (obj instanceof ProductVO) {
                ProductVO productVO = (ProductVO) obj;
                if (productVO.productStatus.intValue() == 1
                        && !productVO.isCurrentDevice()) {
                    mData.add(pos, new MyProductListSubTitleItem(
                            R.string.myproduct_new_device_on_samsung_account));
                    Log.debug("SubTitleItem is inserted. index - " + pos);
                    break;
                }
            }
            pos++;
        }
    }

    /**
     * True when the server list is empty or its first product is not the current device. For
     * example, [] gives true, [current, other] gives false and [other, current] gives true.
     */
    public boolean shouldShowLocalDevice(ArrayList<ProductVO> productArray) {
        return productArray.size() == 0 || (productArray.size() > 0 && productArray.get(0).isCurrentDevice() == false);
    }

    /**
     * Inflates viewType as a layout resource and wraps it in the holder class for that layout. A
     * type outside the six layouts leaves the holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder = null;

        if (viewType == BANNER_ITEM_LAYOUT) {
            holder = new ProductsListBannerHolder(view);
        } else if (viewType == LOCAL_DEVICE_ITEM_LAYOUT) {
            holder = new LocalProductHolder(view);
        } else if (viewType == REGISTERED_ITEM_LAYOUT) {
            holder = new RegisteredProductHolder(view);
        } else if (viewType == RECOMMENDED_ITEM_LAYOUT) {
            holder = new RecommendedProductHolder(view);
        } else if (viewType == SUBTITLE_ITEM_LAYOUT) {
            holder = new ProductListSubTitleHolder(view);
        } else if (viewType == LOAD_MORE_LAYOUT) {
            holder = new LoadMoreProductListHolder(view);
        }

        return holder;
    }

    /**
     * Registered rows drop the context-menu listener attached in updateRegisteredItem before the
     * holder is reused for another row.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        if (viewType == REGISTERED_ITEM_LAYOUT) {
            RegisteredProductHolder registeredHolder = (RegisteredProductHolder) holder;
            registeredHolder.mRootView.unregisterDexListener();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Body rows receive the position minus the header count as their mData index.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        /** inflate and update view */
        if (viewType == BANNER_ITEM_LAYOUT) {
            updateBannerItem((ProductsListBannerHolder) holder);
        } else if (viewType == LOCAL_DEVICE_ITEM_LAYOUT) {
            updateLocalDeviceItem((LocalProductHolder) holder, position - HEADER_LAYOUTS.length);
        } else if (viewType == REGISTERED_ITEM_LAYOUT) {
            updateRegisteredItem((RegisteredProductHolder) holder, position - HEADER_LAYOUTS.length);
        } else if (viewType == RECOMMENDED_ITEM_LAYOUT) {
            updateRecommendedItem((RecommendedProductHolder) holder, position - HEADER_LAYOUTS.length);
        } else if (viewType == SUBTITLE_ITEM_LAYOUT) {
            updateSubTitleItem((ProductListSubTitleHolder) holder, position - HEADER_LAYOUTS.length);
        } else if (viewType == LOAD_MORE_LAYOUT) {
            Log.debug("onBindViewHolder - LOAD_MORE_LAYOUT. hasMore - " + mHasMore + ", mPageNum - " + mPageNum);
            // Remembers the footer's spinner so the fetch callback can hide it.
            mLoadMoreProgressbar = ((LoadMoreProductListHolder) holder).mProgressbar;
            // Binding the footer while more pages exist and a request has already been sent shows
            // the spinner and appends the next page. Otherwise the spinner is hidden.
            if (mHasMore && mPageNum != 1) {
                mLoadMoreProgressbar.setVisibility(View.VISIBLE);
                updateProductList(false);
            } else {
                mLoadMoreProgressbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prefers the user-given device name, then the model name. If both are empty, or productVO is
     * null, it returns an empty string.
     */
    private String getProductName(ProductVO productVO) {
        if (productVO != null) {
            if (!TextUtils.isEmpty(productVO.deviceUserName)) {
                return productVO.deviceUserName;
            } else if (!TextUtils.isEmpty(productVO.deviceModelName)) {
                return productVO.deviceModelName;
            }
        }

        return "";
    }

    /**
     * pos is an mData index that getItemViewType typed as a subtitle row, so the cast matches.
     */
    private void updateSubTitleItem(final ProductListSubTitleHolder holder, int pos) {
        MyProductListSubTitleItem item = (MyProductListSubTitleItem) mData.get(pos);
        holder.mTitle.setText(item.getTitleResId());
    }

    /**
     * The description and button label follow the adapter mode: SIGNED shows the register labels,
     * and NOT_SIGNED shows the sign-in labels.
     */
    private void updateBannerItem(final ProductsListBannerHolder holder) {
        boolean isSaSignedIn = (mAdapterMode == AdapterMode.SIGNED);

        holder.mBannerDescitpion.setText(isSaSignedIn ?
                R.string.myproduct_list_signed_description : R.string.myproduct_list_not_signed_description);

        holder.mBannerButtonText.setText(getBannerButtonText(isSaSignedIn));

        holder.mBannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String buttonText = holder.mBannerButtonText.getText().toString();
                // The action is chosen by comparing the button's current text with the two label
                // strings, so the label set at bind time decides between registering a product and
                // signing in. Any other text only logs an error.
                if (buttonText.equals(getBannerButtonText(true))) {
                    mFragment.usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_MAIN_REGISTER_PRODUCT);
                    String uri = ProductActionLink.makeRegisterUri();
                    ProductPerformerFactory.action(mFragment.getActivity(), uri, null);
                } else if (buttonText.equals(getBannerButtonText(false))) {
                    mFragment.usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_MAIN_SIGN_IN);
                    SamsungAccountManager.startAddSamsungAccountDialog(mFragment.getActivity());
                } else {
                    Log.error("can not perform action. buttonText - " + buttonText);
                }
            }
        });
    }

    /**
     * Returns the localized register label when signed in and the sign-in label otherwise. The
     * click handler compares against both.
     */
    private String getBannerButtonText(boolean isSaSignedIn) {
        int resId = isSaSignedIn ? R.string.myproduct_list_register_product_button
                : R.string.benefits_account_signin;
        return mFragment.getString(resId);
    }

    /**
     * Binds the LocalProductItem at pos. Its detail link is built with a null product id and the
     * current-device flag set, and a null link only logs an error.
     */
    private void updateLocalDeviceItem(LocalProductHolder holder, int pos) {
        LocalProductItem localItem = (LocalProductItem) mData.get(pos);
        ProductInfoMap.ProductType productType = localItem.getProductType();
        holder.mProductImage.setImageResource(localItem.getProductImageResId());
        holder.mProductName.setText(localItem.getProductName());
        holder.mProductType.setText(ProductInfoMap.getInstance().getProductDisplayName(
                mFragment.getResources(), productType));
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_MAIN_CURRENT_DETAIL);

                String uri = ProductActionLink.makeDetailUri(null, true);
                if (uri != null) {
                    ProductPerformerFactory.action(mFragment.getActivity(), uri, null);
                } else {
                    Log.error("can not access detail page because uri is null!");
                }
            }
        });

    }

    /**
     * Binds a registered product: icon, name and type from its category, a context menu with edit
     * (plus hide for devices other than this one), and a tap action. pos, productVO and
     * isCurrentDevice are captured when the row binds, so the menu uses the values from the last
     * bind.
     */
    private void updateRegisteredItem(final RegisteredProductHolder holder, final int pos) {
        final ProductVO productVO = (ProductVO) mData.get(pos);
        final boolean isCurrentDevice = productVO.isCurrentDevice();

        //1.set attributes to view
        holder.mProductImage.setImageResource(ProductInfoMap.getInstance()
                .getProductDisplayIconResId(productVO.deviceCategoryName));

        holder.mProductName.setText(getProductName(productVO));
        // The selected state marks the icon of the current device.
        holder.mProductImage.setSelected(isCurrentDevice);
        holder.mProductType.setText(ProductInfoMap.getInstance().getProductDisplayName(
                mFragment.getResources(), productVO.deviceCategoryName));

        //2.set context menu for item view
        holder.mRootView.registerDexListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The menu header reuses the name already bound into the row.
                menu.setHeaderTitle(holder.mProductName.getText());

                MenuItem menuItem = menu.add(Menu.NONE, 1, Menu.NONE,
                        mFragment.getString(R.string.product_list_dex_context_menu_edit));
                menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Log.debug("edit context menu clicked. pos - " + pos);
                        String uri = ProductActionLink.makeEditUri(productVO.productId, isCurrentDevice);
                        ProductPerformerFactory.action(mFragment.getActivity(), uri, null);
                        return true;
                    }
                });

                // Hide is offered only for products that are not the current device. After the
                // server accepts the status change, the whole list is reloaded from page 1.
                if (!isCurrentDevice) {
                    menuItem = menu.add(Menu.NONE, 2, Menu.NONE,
                            mFragment.getString(R.string.product_list_dex_context_menu_hide));
                    menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            Log.debug("hide context menu clicked. pos - " + pos);
                            List<ProductSimpleVO> productSimples = new ArrayList<ProductSimpleVO>();

                            ProductSimpleVO productSimpleVO = new ProductSimpleVO(productVO.productId
                                    , 2, 2);
                            productSimples.add(productSimpleVO);
                            MyProductHttpClient.getInstance().updateProductStatusList(productSimples, new BaseListener<Void>() {
                                @Override
                                public void onSuccess(BaseResponseVO.Result result, Void o) {
                                    Log.debug("result=" + result);
                                    // The clearing reload replaces mData, so the hidden product
                                    // leaves the list only after the server confirms.
                                    updateProductList(true);
                                }

                                @Override
                                public void onFail(ErrorCode errorCode, String detail) {
                                    Log.error("errorCode=" + errorCode + ", detail=" + detail);
                                    if (mFragment != null) {
                                        if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                                            ToastUtil.show(mFragment.getActivity(),
                                                    R.string.loyalty_network_error_detail, Toast.LENGTH_LONG);
                                        } else {
                                            ToastUtil.debug(mFragment.getActivity(),
                                                    R.string.loyalty_server_error_occurred, Toast.LENGTH_LONG);
                                        }
                                    }
                                }
                            });
                            return true;
                        }
                    });
                }
            }
        });

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again at click time, unlike the bind-time value the context menu uses.
                boolean isCurrentDevice = productVO.isCurrentDevice();
                // The first tap on a product opens its edit page and stores a per-product
                // preference flag keyed by "editVisited-" plus the product id. Later taps open the
                // detail page instead.
                boolean isEditVisited = Pref.getInstance(mFragment.getActivity()).getBoolean(
                        "editVisited-" + productVO.productId, false);
                String uri = null;

                if (isEditVisited) {
                    Log.debug("my product list clicked - go to detail : " + productVO.productId);
                    uri = ProductActionLink.makeDetailUri(productVO.productId, isCurrentDevice);

                } else {
                    Log.debug("my product list clicked - go to edit" + productVO.productId);
                    Pref.getInstance(mFragment.getActivity()).putBoolean(
                            "editVisited-" + productVO.productId, true);
                    uri = ProductActionLink.makeEditUri(productVO.productId, isCurrentDevice);
                }

                if (uri != null) {
                    ProductPerformerFactory.action(mFragment.getActivity(), uri, null);
                } else {
                    Log.error("can not access detail page because uri is null!");
                }

                // The tap is logged as a current-device detail or a registered-device detail,
                // matching the flag read at click time.
                if (isCurrentDevice) {
                    mFragment.usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_MAIN_CURRENT_DETAIL);
                } else {
                    mFragment.usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_MAIN_REG_DETAIL);
                }

            }
        });

    }

    /**
     * Clears the cached first page of the product list for the signed-in user, using the same
     * arguments as a clearing fetch.
     */
    public void clearCache() {
        Log.debug("Clear getProductList cache!");

        String userId = UserData.getInstance().getSaUserId();
        MyProductHttpClient.getInstance().clearProductListCache(userId, 3, 1, 100, 1);
    }

    /**
     * Requests page 1 again with null listeners, so nothing in this adapter applies the result to
     * mData.
     */
    private void rebuildCache() {
        Log.debug("Rebuild getProductList cache!");

        String userId = UserData.getInstance().getSaUserId();
        MyProductHttpClient.getInstance().getProductList(userId, 3, 1, 100, 1, null, null);
    }

    /**
     * Binds a recommended product (status 1) with the same icon, type and name logic as registered
     * rows, plus register and dismiss buttons that each send one status update for this product.
     */
    private void updateRecommendedItem(final RecommendedProductHolder holder, final int pos) {
        final ProductVO productVO = (ProductVO) mData.get(pos);
        boolean isCurrentDevice = productVO.isCurrentDevice();

        // set product image
        holder.mProductImage.setImageResource(ProductInfoMap.getInstance()
                .getProductDisplayIconResId(productVO.deviceCategoryName));

        // set product type
        String productTypeName = ProductInfoMap.getInstance().getProductDisplayName(
                mFragment.getResources(), productVO.deviceCategoryName);
        holder.mProductType.setText(productTypeName);

        // set product name
        holder.mProductName.setText(getProductName(productVO));

        // set image selected
        holder.mProductImage.setSelected(isCurrentDevice ? true : false);

        // set click listener for register button
        holder.mRegisterProductButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_MAIN_REGISTER_NEW);

                List<ProductSimpleVO> productSimples = new ArrayList<ProductSimpleVO>();

                ProductSimpleVO productSimpleVO = new ProductSimpleVO(productVO.productId
                        , 2, 1);
                productSimples.add(productSimpleVO);
                MyProductHttpClient.getInstance().updateProductStatusList(productSimples, new BaseListener<Void>() {
                    @Override
                    public void onSuccess(BaseResponseVO.Result result, Void o) {
                        Log.debug("result=" + result);
                        ToastUtil.show(mFragment.getActivity(), R.string.myproduct_registered_toast,
                                Toast.LENGTH_LONG);
                        // Setting the local object to status 2 makes getItemViewType return the
                        // registered layout for it, and the full notify rebinds it in place. The
                        // cache is then cleared and page 1 requested again so a later cached load
                        // reflects the change.
                        productVO.productStatus = 2;
                        notifyDataSetChanged();

                        clearCache();
                        rebuildCache();
                    }

                    @Override
                    public void onFail(ErrorCode errorCode, String detail) {
                        Log.error("errorCode=" + errorCode + ", detail=" + detail);
                        if (mFragment != null) {
                            if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                                ToastUtil.show(mFragment.getActivity(),
                                        R.string.loyalty_network_error_detail, Toast.LENGTH_LONG);
                            } else {
                                ToastUtil.debug(mFragment.getActivity(),
                                        R.string.loyalty_server_error_occurred, Toast.LENGTH_LONG);
                            }
                        }
                    }
                });
            }
        });

        // set click listener for dismiss button
        holder.mDismissProductButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_MAIN_DISMISS_NEW);

                List<ProductSimpleVO> productSimples = new ArrayList<ProductSimpleVO>();

                ProductSimpleVO productSimpleVO = new ProductSimpleVO(productVO.productId
                        , 1, 2);
                productSimples.add(productSimpleVO);
                MyProductHttpClient.getInstance().updateProductStatusList(productSimples, new BaseListener<Void>() {
                    @Override
                    public void onSuccess(BaseResponseVO.Result result, Void o) {
                        Log.debug("result=" + result);

                        // holder is the one captured at bind time; by the time the server replies
                        // it may hold a different row or none.
                        if (holder != null) {

                            Log.debug("adapter position - " + holder.getAdapterPosition());

                            // The position is read from the holder again because rows may have
                            // shifted since bind. NO_POSITION means the row is no longer in the
                            // adapter, so nothing is removed.
                            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                                try {
                                    // Adapter position minus the header count is the mData index,
                                    // so position 4 removes mData index 3. An out-of-range index
                                    // is logged instead of thrown.
                                    mData.remove(holder.getAdapterPosition() - HEADER_LAYOUTS.length);
                                    notifyItemRemoved(holder.getAdapterPosition());
                                } catch (IndexOutOfBoundsException e) {
                                    Log.error(e);
                                }
                            } else {
                                Log.info("item has been removed from the adapter");
                            }

                            clearCache();
                            rebuildCache();

                            // Scans every adapter position, including the header and footer, for a
                            // recommended row that is still in the list.
                            boolean isRemainRecommendedItem = false;
                            for (int pos = 0; pos < getItemCount(); pos++) {
                                int type = getItemViewType(pos);
                                if (type == RECOMMENDED_ITEM_LAYOUT) {
                                    isRemainRecommendedItem = true;
                                    break;
                                }
                            }

                            // drop the subtitle once no recommended item is left
                            if (!isRemainRecommendedItem) {
                                // Removes only the first subtitle row found, after converting its
                                // adapter position to an mData index.
                                for (int pos = 0; pos < getItemCount(); pos++) {
                                    int type = getItemViewType(pos);
                                    if (type == SUBTITLE_ITEM_LAYOUT) {
                                        try {
                                            mData.remove(pos - HEADER_LAYOUTS.length);
                                            notifyItemRemoved(pos);
                                        } catch (IndexOutOfBoundsException e) {
                                            Log.error(e);
                                        }
                                        break;
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onFail(ErrorCode errorCode, String detail) {
                        Log.error("errorCode=" + errorCode + ", detail=" + detail);
                        if (mFragment != null) {
                            if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                                ToastUtil.show(mFragment.getActivity(),
                                        R.string.loyalty_network_error_detail, Toast.LENGTH_LONG);
                            } else {
                                ToastUtil.debug(mFragment.getActivity(),
                                        R.string.loyalty_server_error_occurred, Toast.LENGTH_LONG);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * The header and footer are always counted, so the count is at least 2, even when mData is
     * empty.
     */
    @Override
    public int getItemCount() {
        int dataCount = 0;
        if (mData != null) {
            dataCount = mData.size();
        }
        return HEADER_LAYOUTS.length + dataCount + FOOT_LAYOUTS.length;
    }

    /**
     * Positions below the header count are the banner, and positions past the data are the footer.
     * Body rows are typed by their object: a ProductVO with status 1 is recommended and any other
     * status is registered. With three data rows, position 0 is the banner, positions 1 to 3 are
     * body rows and position 4 is the footer.
     */
    @Override
    public int getItemViewType(int pos) {
        if (pos < 0) {
            // A negative position has no row, so it returns -1 rather than a layout id.
            return -1;
        } else if (pos < HEADER_LAYOUTS.length) {
            return BANNER_ITEM_LAYOUT;
        } else if (pos >= (HEADER_LAYOUTS.length + mData.size())) {
            return LOAD_MORE_LAYOUT;
        } else {
            Object obj = mData.get(pos - HEADER_LAYOUTS.length);
            if (obj instanceof ProductVO) {
                ProductVO productVO = (ProductVO) obj;
                if (productVO.productStatus.intValue() == 1) {
                    return RECOMMENDED_ITEM_LAYOUT;
                } else {
                    return REGISTERED_ITEM_LAYOUT;
                }
            } else if (obj instanceof LocalProductItem) {
                Log.debug("getItemViewType - LOCAL. pos - " + pos);
                return LOCAL_DEVICE_ITEM_LAYOUT;
            } else if (obj instanceof MyProductListSubTitleItem) {
                return SUBTITLE_ITEM_LAYOUT;
            } else {
                // An object of any other class gets the load-more layout.
                return LOAD_MORE_LAYOUT;
            }
        }
    }
}
