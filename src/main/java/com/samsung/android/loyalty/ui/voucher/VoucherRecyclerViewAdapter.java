/*
 * Shows a user's vouchers in a RecyclerView as one list: a header row, the available vouchers,
 * then, when any exist, a second divider and the used or expired vouchers. refresh() sends two
 * voucher queries through VoucherHttpClient, one per status. Each cache or network callback
 * replaces its own list and count, calls notifyDataSetChanged, then checkToStartDetailVoucher,
 * which opens a detail screen once when the host activity's intent names a loaded voucher.
 * getItemViewType, getItemCount and onBindViewHolder all derive row positions from mAvailableCount
 * and mUnavailableCount, so those counts must match their lists' sizes.
 */
package com.samsung.android.loyalty.ui.voucher;

import android.app.Activity;
import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.voucher.VoucherHttpClient;
import com.samsung.android.loyalty.network.model.voucher.UserVoucherContainerVO;
import com.samsung.android.loyalty.network.model.voucher.UserVoucherVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * View types are layout resource ids, so onCreateViewHolder can inflate the viewType it receives
 * directly, with no mapping table.
 */
public class VoucherRecyclerViewAdapter extends RecyclerView.Adapter<VoucherViewHolder> {

    /**
     * Both queries in refresh ask for page 1 with a page size of 200, so each status section holds
     * at most one page of vouchers from a single fetch.
     */
    private static final int VOUCHER_PAGE_SIZE = 200;
    private static final int VOUCHER_PAGE_NUM = 1;

    /**
     * One header row sits at position 0 before any voucher, which is why available vouchers start
     * at position 1.
     */
    public static final int A_NUMBER_OF_HEADER_COUNT = 1;
    /**
     * The second divider sits between the two sections and is counted only when there is at least
     * one unavailable voucher.
     */
    private static final int A_NUMBER_OF_DIVIDER_COUNT = 1;

    /**
     * Shared by every adapter instance; each of the 9 slots is built on first use, interned and
     * reused afterwards. Slots 0 and 1 are the query statuses, 2 to 5 the type, code-type and
     * status values checked for available rows, 6 and 7 the statuses for unavailable rows, and 8
     * the intent extra key.
     */
    public static final String[] cachedStrings = new String[9];
    private LoyaltyBaseFragment mBaseFragment;
    private BaseActivityManager mBaseActivityManager;
    private Context mContext;

    /**
     * Stays null until the available query delivers data or adduserVoucherItem runs; until then
     * getItemCount reports only the header and onBindViewHolder binds nothing past it.
     */
    private UserVoucherContainerVO mUserVoucherAvailableContainer;

    private ArrayList<UserVoucherVO> mUserVoucherAvailableList;
    private ArrayList<UserVoucherVO> mUserVoucherUnavailableList;

    /**
     * Position arithmetic reads these counts instead of the lists' sizes, so every write to a list
     * below also sets its count.
     */
    private int mAvailableCount;
    private int mUnavailableCount;

    public VoucherRecyclerViewAdapter(BaseFragment baseFragment) {
        mBaseActivityManager = baseFragment.getBaseActivityManager();
        mContext = baseFragment.getContext();
        mBaseFragment = (LoyaltyBaseFragment) baseFragment;
    }

    // XORs the characters with the repeating key, in place
    static char[] xorChars(char[] chars, char[] key) {
        // The key index wraps to zero after the last key char, so chars a, b, c with key x, y are
        // combined with x, y, x. A non-empty chars array needs a non-empty key, because key[0] is
        // read on the first pass.
        int keyIndex = 0;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (key[keyIndex] ^ chars[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return chars;
    }

    @Override
    public int getItemViewType(int position) {

        /**
         * According to the position of viewHolder,
         * the three types of item to be displayed on the Recycler View
         * Each type is represented by an integer value.
         *
         * - VOUCHER_DIVIDER_VIEW_TYPE
         * The divider items of the voucher list view.
         *
         * - VOUCHER_AVAILABLE_VIEW_TYPE
         * Items in the voucher list view that can be used.
         *
         * - VOUCHER_UNAVAILABLE_VIEW_TYPE
         * Items that can not be used in the voucher list view.
         */
        int VOUCHER_DIVIDER_VIEW_TYPE = R.layout.voucher_main_divider;
        // Available and unavailable rows share one layout id and so one view type, so RecyclerView
        // may reuse a holder across the two sections; this is why onBindViewHolder resets every
        // visibility, color and listener it touches.
        int VOUCHER_AVAILABLE_VIEW_TYPE = R.layout.voucher_main_item;
        int VOUCHER_UNAVAILABLE_VIEW_TYPE = R.layout.voucher_main_item;
        int type;

        /**
         * Getting position of view holder and return layout type as an integer value for each type of View.
         * A divider is placed between the available and unavailable vouchers.
         */

        if (position == 0) {                                // A NUMBER OF VOUCHER DIVIDER
            // With mAvailableCount = 3, position 0 is the header, 1 to 3 are available vouchers, 4
            // is the second divider and 5 onward are unavailable vouchers.
            return VOUCHER_DIVIDER_VIEW_TYPE;
        } else if (0 < position && position < mAvailableCount + 1) { // AVAILABLE VOUCHERS
            return VOUCHER_AVAILABLE_VIEW_TYPE;
        } else if (position == mAvailableCount + 1) {
            // Position mAvailableCount + 1 is typed as a divider even with no unavailable
            // vouchers; in that case getItemCount ends the list before this position, so it is
            // never requested.
            type = VOUCHER_DIVIDER_VIEW_TYPE;
        } else {
            type = VOUCHER_UNAVAILABLE_VIEW_TYPE;
        }

        return type;
    }

    /**
     * Creates an empty container when none exists, so getItemCount stops reporting only the
     * header. The voucher is appended after any loaded available vouchers, and the count is bumped
     * to keep position arithmetic in step with the list.
     */
    public void  adduserVoucherItem(UserVoucherVO userVoucherVO){
        if(mUserVoucherAvailableContainer ==null)
            mUserVoucherAvailableContainer = new UserVoucherContainerVO();
        if(mUserVoucherAvailableList == null)
            mUserVoucherAvailableList = new ArrayList<>();
        mUserVoucherAvailableList.add(userVoucherVO);
        mAvailableCount++;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Example: 3 available and 2 unavailable give 1 + 1 + 3 + 2 = 7 rows; 3 available and none
        // unavailable give 4, with no second divider. A null container gives 1, the header alone.
        int size = A_NUMBER_OF_HEADER_COUNT;
        if (mUserVoucherAvailableContainer == null) {
            return size;
        }

        if (mUnavailableCount > 0) { // the second divider is shown only if there are unavailable vouchers
            size += A_NUMBER_OF_DIVIDER_COUNT;
        }

        size += mAvailableCount + mUnavailableCount;

        return size;
    }

    @Override
    public void onBindViewHolder(final VoucherViewHolder holder, final int position) {

        // A NUMBER OF DIVIDER is on the first Item
        if (position == 0) {
            String header = mContext.getString(R.string.voucher_n_vouchers_available);
            holder.getDividerTextView().setText(header);

            // Disable click
            holder.itemView.setOnClickListener(null);
        }



        // Position 0 continues past the header setup, but no branch below matches it, so only the
        // header text and the cleared listener apply to it.
        UserVoucherContainerVO userVoucher = mUserVoucherAvailableContainer;

        if (userVoucher == null) {
            return;
        }

        if (0 < position && position < mAvailableCount + 1) {
            // Hidden first because the holder may have been recycled; only the two type and status
            // checks below can make it visible again.
            holder.getUseButton().setVisibility(View.GONE);
            // The header takes position 0, so position 1 reads list index 0.
            final UserVoucherVO userVoucherVO = mUserVoucherAvailableList.get(position - A_NUMBER_OF_DIVIDER_COUNT);
            String typeKey = cachedStrings[2];
            if (typeKey == null) {
                typeKey = cachedStrings[2] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            // Shows the use button only when type equals slot 2, confirmCodeType is present and
            // differs from slot 3 ignoring case, and status equals slot 4. type and status are
            // called without null checks, so both must be non-null.
            if (userVoucherVO.type.equals(typeKey)) {
                String codeTypeKey = cachedStrings[3];
                if (codeTypeKey == null) {
                    codeTypeKey = cachedStrings[3] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                }
                if (userVoucherVO.confirmCodeType != null && !userVoucherVO.confirmCodeType.equalsIgnoreCase(codeTypeKey)) {
                    String statusKey = cachedStrings[4];
                    if (statusKey == null) {
                        statusKey = cachedStrings[4] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                    }
                    if (userVoucherVO.status.equals(statusKey)) {
                        holder.getUseButton().setVisibility(View.VISIBLE);
                        holder.getUseButton().setOnClickListener(new View.OnClickListener() {
                            // Static in this anonymous class, so the string is built on the first
                            // click and then shared by every listener created from this class.
                            public static final String[] useInputStrings = new String[1];

                            @Override
                            public void onClick(View v) {
                                String useInputStr = useInputStrings[0];
                                if (useInputStr == null) {
                                    char[] s = "".toCharArray();
                                    char[] k = new char[]{};
                                    char c;
                                    int i = 0, ks = 0;
                                    while (i < s.length) {
                                        c = s[i];
                                        s[i] = (char) (c ^ k[ks++]);
                                        if (ks >= k.length) ks = 0;
                                        i++;
                                    }
                                    useInputStr = useInputStrings[0] = new String(s).intern();
                                }
                                // Opens the input screen with argument 6 and the cached string for
                                // this voucher, replacing the current fragment, then records the
                                // use interaction.
                                VoucherInputFragment f = VoucherInputFragment.newInstance(6, useInputStr, userVoucherVO);

                                startFragment(f);
                                mBaseFragment.usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_VOUCHER_MAIN_FRAGMENT_USE);
                            }
                        });
                    }
                }
            }

            String secondTypeKey = cachedStrings[5];
            if (secondTypeKey == null) {
                secondTypeKey = cachedStrings[5] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            // Same test as above with the type in slot 5 and the same code-type and status slots;
            // a match installs a listener that opens the input screen with argument 4 and logs no
            // usability event.
            if (userVoucherVO.type.equals(secondTypeKey)) {
                if (userVoucherVO.confirmCodeType != null) {
                    String codeTypeKey = cachedStrings[3];
                    if (codeTypeKey == null) {
                        codeTypeKey = cachedStrings[3] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                    }
                    if (!userVoucherVO.confirmCodeType.equalsIgnoreCase(codeTypeKey)) {
                        String statusKey = cachedStrings[4];
                        if (statusKey == null) {
                            statusKey = cachedStrings[4] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                        }
                        if (userVoucherVO.status.equals(statusKey)) {
                            holder.getUseButton().setVisibility(View.VISIBLE);
                            holder.getUseButton().setOnClickListener(new View.OnClickListener() {
                                public static final String[] useDetailStrings = new String[1];

                                @Override
                                public void onClick(View v) {

                                    String useStr = useDetailStrings[0];
                                    if (useStr == null) {
                                        char[] s = "".toCharArray();
                                        char[] k = new char[]{};
                                        char c;
                                        int i = 0, ks = 0;
                                        while (i < s.length) {
                                            c = s[i];
                                            s[i] = (char) (c ^ k[ks++]);
                                            if (ks >= k.length) ks = 0;
                                            i++;
                                        }
                                        useStr = useDetailStrings[0] = new String(s).intern();
                                    }
                                    VoucherInputFragment f = VoucherInputFragment.newInstance(4, useStr, userVoucherVO);

                                    startFragment(f);
                                }
                            });
                        }
                    }
                }
            }

            holder.getTitleTextView().setText(userVoucherVO.title);
            holder.getModelTextView2().setText(userVoucherVO.applicableDeviceDescription);
            // Keeps the first 10 characters of the end date, so userValidityTermEnd must be at
            // least 10 characters long or substring throws.
            holder.getExpiredDateTextView2().setText(userVoucherVO.userValidityTermEnd.substring(0, 10));
            // The memory policies make Picasso neither read nor write its memory cache for this
            // image, and fit() scales the image to the ImageView's measured size.
            Picasso.with(mContext).load(userVoucherVO.imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().into(holder.getMainImageView());
            holder.getVoucherExpiredOverlay().setVisibility(View.INVISIBLE);

            // available vouchers hide the expired and used overlays
            holder.getExpiredImageView().setVisibility(View.INVISIBLE);
            holder.getExpiredTextView().setVisibility(View.INVISIBLE);
            holder.getUsedTextView().setVisibility(View.INVISIBLE);


            // Available rows use the first background and the normal text colors; the unavailable
            // branch sets the dim ones, so both branches must set every one of these views.
            holder.getVoucherItemContainer().setBackgroundResource(R.drawable.coupon_list_01_bg);
            holder.getTitleTextView().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherTitleText));
            holder.getModelTextView1().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleText));
            holder.getModelTextView2().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleText));
            holder.getExpiredDateTextView1().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleText));
            holder.getExpiredDateTextView2().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleText));

            // When clicked an item, move to the VoucherDetailFragment
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row opens the voucher's detail screen and records an
                    // item-select event.
                    VoucherDetailFragment fragment = VoucherDetailFragment.newInstance(userVoucherVO);

                    startFragment(fragment);
                    mBaseFragment.usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_VOUCHER_MAIN_FRAGMENT_ITEM_SELECT);
                }
            });

        }

        // The second Divider is on the AvailableCount + 1 Item
        else if (position == mAvailableCount + 1) {

            // The second divider also clears the listener, since a recycled holder may still carry
            // one.
            holder.getDividerTextView().setText(mContext.getString(R.string.voucher_used_and_expired_vouchers));

            // Disable click
            holder.itemView.setOnClickListener(null);

        }

        // Start our vouchers from the AvailableCount + 1 + 1 Item
        else if (position >= mAvailableCount + 1 + A_NUMBER_OF_DIVIDER_COUNT) {

            // Handle that the unavailable vouchers come last
            int index = position - mAvailableCount - A_NUMBER_OF_HEADER_COUNT - A_NUMBER_OF_DIVIDER_COUNT;
            // Example: with mAvailableCount = 3, position 5 gives 5 - 3 - 1 - 1 = 0, the first
            // unavailable voucher.
            final UserVoucherVO userVoucherVO = mUserVoucherUnavailableList.get(index);

            // hide the "use" button
            holder.getUseButton().setVisibility(View.GONE);

            holder.getTitleTextView().setText(userVoucherVO.title);
            holder.getModelTextView2().setText(userVoucherVO.applicableDeviceDescription);
            holder.getExpiredDateTextView2().setText(userVoucherVO.userValidityTermEnd.substring(0, 10));
            // No fit() here, so Picasso does not resize the image to the view's measured size;
            // caching is skipped as for available rows.
            Picasso.with(mContext).load(userVoucherVO.imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(holder.getMainImageView());

            // unavailable
            holder.getVoucherExpiredOverlay().setVisibility(View.VISIBLE);

            // if voucher is expired or used, visibility of the overlay image should be changed to visible
            holder.getExpiredImageView().setVisibility(View.VISIBLE);
            // Both labels are hidden first so that at most one of them is shown, chosen by the
            // status checks below.
            holder.getExpiredTextView().setVisibility(View.INVISIBLE);
            holder.getUsedTextView().setVisibility(View.INVISIBLE);

            String firstStatusKey = cachedStrings[6];
            if (firstStatusKey == null) {
                firstStatusKey = cachedStrings[6] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            // Status equal to slot 6 shows the expired label, status equal to slot 7 shows the
            // used label, and any other status leaves both hidden with only the overlay image.
            // status must be non-null.
            if (userVoucherVO.status.equals(firstStatusKey)) {
                holder.getExpiredTextView().setVisibility(View.VISIBLE);
            } else {
                String secondStatusKey = cachedStrings[7];
                if (secondStatusKey == null) {
                    secondStatusKey = cachedStrings[7] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                }
                if (userVoucherVO.status.equals(secondStatusKey)) {
                    holder.getUsedTextView().setVisibility(View.VISIBLE);
                }
            }

            holder.getVoucherItemContainer().setBackgroundResource(R.drawable.coupon_list_02_bg);
            holder.getTitleTextView().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherTitleDimText));
            holder.getModelTextView1().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleDimText));
            holder.getModelTextView2().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleDimText));
            holder.getExpiredDateTextView1().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleDimText));
            holder.getExpiredDateTextView2().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleDimText));


            // Unavailable vouchers still open their detail screen on tap, with the same logged
            // event as available rows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VoucherDetailFragment fragment = VoucherDetailFragment.newInstance(userVoucherVO);

                    startFragment(fragment);
                    mBaseFragment.usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_VOUCHER_MAIN_FRAGMENT_ITEM_SELECT);
                }
            });

        }
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, inflated with the parent's layout params
        // but not attached, as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new VoucherViewHolder(view);
    }

    public void refresh() {

        // Four listeners are built here, a network and a cache listener per status; each writes
        // only its own section's fields, so neither section overwrites the other.
        BaseListener<UserVoucherContainerVO> httpListenerOfAvailable = new BaseListener<UserVoucherContainerVO>() {
            @Override
            public void onFail(ErrorCode code, String message) {
                // Logs the error code and message between two cached prefixes, then shows a debug
                // toast with the server-error string.
                String first = failLogStrings[0];
                if (first == null) {
                    first = failLogStrings[0] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                }
                String second = failLogStrings[1];
                if (second == null) {
                    second = failLogStrings[1] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                }
                Log.debug(first + code + second + message);
                ToastUtil.debug(mContext, R.string.loyalty_server_error_occurred, 0);
            }

            @Override
            public void onSuccess(BaseResponseVO.Result result, UserVoucherContainerVO data) {

                if (data == null) {
                    return;
                }

                // Setting the container is what lets getItemCount count past the header, so
                // unavailable rows also stay hidden until this or adduserVoucherItem has run.
                mUserVoucherAvailableContainer = data;
                mUserVoucherAvailableList = mUserVoucherAvailableContainer.userVoucher;

                // data.userVoucher is used without a null check, so a non-null container must
                // carry a non-null list.
                mAvailableCount = data.userVoucher.size();


                notifyDataSetChanged();
                // Called after every delivery, so a voucher named by the launching intent can be
                // found whichever response holds it.
                checkToStartDetailVoucher();

            }

            // Static in this anonymous class, so both log prefixes are built once per class and
            // shared by its instances.
            public static final String[] failLogStrings = new String[2];
        };
        NetworkCacheListener<UserVoucherContainerVO> cacheListenerOfAvailable = new NetworkCacheListener<UserVoucherContainerVO>() {
            @Override
            public void onCache(UserVoucherContainerVO data) {

                if (data == null) {
                    return;
                }

                // Applies cached data the same way as a network success, so the list can be shown
                // before the network response.
                mUserVoucherAvailableContainer = data;
                mUserVoucherAvailableList = data.userVoucher;

                mAvailableCount = data.userVoucher.size();


                String countPrefix = cacheLogStrings[0];
                if (countPrefix == null) {
                    countPrefix = cacheLogStrings[0] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                }
                Log.debug(countPrefix + mAvailableCount);
                String listPrefix = cacheLogStrings[1];
                if (listPrefix == null) {
                    listPrefix = cacheLogStrings[1] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                }
                // Logs the whole available list through its toString, after the count.
                Log.debug(listPrefix + mUserVoucherAvailableList.toString());

                notifyDataSetChanged();
                checkToStartDetailVoucher();
            }

            public static final String[] cacheLogStrings = new String[2];
        };

        BaseListener<UserVoucherContainerVO> httpListenerOfUnavailable = new BaseListener<UserVoucherContainerVO>() {
            @Override
            public void onFail(ErrorCode code, String message) {
                String first = failLogStrings[0];
                if (first == null) {
                    first = failLogStrings[0] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                }
                String second = failLogStrings[1];
                if (second == null) {
                    second = failLogStrings[1] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                }
                Log.debug(first + code + second + message);
                ToastUtil.debug(mContext, R.string.loyalty_server_error_occurred, 0);
            }

            @Override
            public void onSuccess(BaseResponseVO.Result result, UserVoucherContainerVO data) {

                if (data == null) {
                    return;
                }

                // Only the unavailable list and count change; the container is left as it is, so
                // these rows appear only once available data exists.
                mUserVoucherUnavailableList = data.userVoucher;
                mUnavailableCount = data.userVoucher.size();

                notifyDataSetChanged();
                checkToStartDetailVoucher();

            }

            public static final String[] failLogStrings = new String[2];
        };
        NetworkCacheListener<UserVoucherContainerVO> cacheListenerOfUnavailable = new NetworkCacheListener<UserVoucherContainerVO>() {
            @Override
            public void onCache(UserVoucherContainerVO data) {

                if (data == null) {
                    return;
                }

                mUserVoucherUnavailableList = data.userVoucher;

                // As with the available cache path, the count is taken from the list's size so
                // positions match it.
                mUnavailableCount = data.userVoucher.size();

                String countPrefix = cacheLogStrings[0];
                if (countPrefix == null) {
                    countPrefix = cacheLogStrings[0] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                }
                Log.debug(countPrefix + mUnavailableCount);

                notifyDataSetChanged();
                checkToStartDetailVoucher();
            }

            // This cache listener logs only a count, so its array holds a single prefix.
            public static final String[] cacheLogStrings = new String[1];
        };

        String availableStatus = cachedStrings[0];
        if (availableStatus == null) {
            availableStatus = cachedStrings[0] = new String(xorChars("".toCharArray(), new char[]{})).intern();
        }
        // The available query uses the status in slot 0 and the unavailable one the status in slot
        // 1, each with one page of up to 200.
        VoucherHttpClient.getInstance().getVouchersByUser(availableStatus, VOUCHER_PAGE_SIZE, VOUCHER_PAGE_NUM, httpListenerOfAvailable, cacheListenerOfAvailable);
        String unavailableStatus = cachedStrings[1];
        if (unavailableStatus == null) {
            unavailableStatus = cachedStrings[1] = new String(xorChars("".toCharArray(), new char[]{})).intern();
        }
        VoucherHttpClient.getInstance().getVouchersByUser(unavailableStatus, VOUCHER_PAGE_SIZE, VOUCHER_PAGE_NUM, httpListenerOfUnavailable, cacheListenerOfUnavailable);
    }

    /**
     * Searches the available list first, then the unavailable one, and returns the first voucher
     * whose voucherId equals uniqueGuid; null means no match. A null uniqueGuid finds nothing,
     * since equals(null) is false, but each voucherId must be non-null.
     */
    public UserVoucherVO getUserVoucherVO(String uniqueGuid) {
        if (mUserVoucherAvailableList != null) {
            for (UserVoucherVO userVoucherVO : mUserVoucherAvailableList) {
                if (userVoucherVO.voucherId.equals(uniqueGuid)) {
                    return userVoucherVO;
                }
            }
        }

        if (mUserVoucherUnavailableList != null) {
            for (UserVoucherVO userVoucherVO : mUserVoucherUnavailableList) {
                if (userVoucherVO.voucherId.equals(uniqueGuid)) {
                    return userVoucherVO;
                }
            }
        }

        return null;
    }

    private void checkToStartDetailVoucher() {

        // Calling getClass on a null activity throws NullPointerException, which is caught to
        // return early when the fragment has no activity.
        final Activity activity = mBaseFragment.getActivity();
        try {
            activity.getClass();
        } catch (NullPointerException e) {
            return;
        }
        // A finishing activity must not get a new fragment, so nothing is opened then.
        if (activity.isFinishing()) return;

        String extraKey = cachedStrings[8];
        if (extraKey == null) {
            extraKey = cachedStrings[8] = new String(xorChars("".toCharArray(), new char[]{})).intern();
        }
        // Reads the voucher id from the launching intent under the key in slot 8; a missing extra
        // gives null and so no match below.
        final String uniqueGuid = mBaseFragment.getActivity().getIntent().getStringExtra(extraKey);
        final UserVoucherVO userVoucherVO = getUserVoucherVO(uniqueGuid);

        try {
            // Same null test as above: returns when no loaded voucher has that id, which is
            // expected until the response holding it arrives.
            userVoucherVO.getClass();
        } catch (NullPointerException e) {
            return;
        }

        // Clears the extra before navigating, so later callbacks from the other query or the
        // network after the cache do not open the detail screen again.
        mBaseFragment.getActivity().getIntent().putExtra(cachedStrings[8], (String) null);


        VoucherDetailFragment f = VoucherDetailFragment.newInstance(userVoucherVO);
        startFragment(f);

    }

    private void startFragment(BaseFragment fragment) {

        // Every navigation in this adapter goes through here, replacing whatever fragment sits in
        // R.id.container.
        mBaseActivityManager.replaceFragment(R.id.container, fragment);
    }
}
