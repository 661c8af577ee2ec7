/*
 * Lets the user pick products from a list, in single-selection or multi-selection mode, chosen by
 * the "multiSelection" argument that newInstance sets. onCreateView reads the mode, builds or
 * reuses a SelectProductsListAdapter and sets up the toolbar. In multi mode the toolbar gets a
 * select-all checkbox, which the adapter keeps in sync through a listener and a data observer. The
 * menu item for the mode, or back in multi mode, packs product ids into an Intent. That Intent
 * goes to the target fragment, which is then popped, or to the host activity, which is then
 * finished.
 */
package com.samsung.android.loyalty.ui.myproduct.select;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;

import java.util.ArrayList;

public class SelectProductsFragment extends LoyaltyBaseFragment {
    private RecyclerView mSelectProductsRecyclerView;
    /**
     * Built once in onCreateView and kept across later view recreations of the same instance, so
     * its selection state lives as long as the fragment object.
     */
    private SelectProductsListAdapter mAdapter = null;
    /**
     * Read from the arguments in onCreateView; the toolbar, the menu, the screen id and
     * onBackPressed all branch on it.
     */
    private boolean mIsMultiSelectionMode;
    /**
     * Cached by onPrepareOptionsMenu; setSingleMenuEnabled and setMultiMenuEnabled act on these
     * two references.
     */
    private MenuItem mSingleSelectionMenuItem;
    private MenuItem mMultiSelectionMenuItem;
    /**
     * Kept so that a later updateActionbar call can unregister the previous observer before it
     * registers a new one.
     */
    private RecyclerView.AdapterDataObserver mDataObserver;

    public SelectProductsFragment() {
        super();
        // An empty Bundle is attached here so that newInstance can call getArguments().putBoolean
        // without a null check.
        Bundle args = new Bundle();
        setArguments(args);
    }

    public static SelectProductsFragment newInstance(boolean isMultiSelectionMode) {
        SelectProductsFragment fragment = new SelectProductsFragment();
        fragment.getArguments().putBoolean("multiSelection", isMultiSelectionMode);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.select_products_fragment, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to single-selection mode when the key is absent.
            mIsMultiSelectionMode = args.getBoolean("multiSelection", false);
        }
        mSelectProductsRecyclerView = (RecyclerView) v.findViewById(R.id.select_products_list_recycler_view);
        mSelectProductsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mSelectProductsRecyclerView.setLayoutManager(layoutManager);
        mSelectProductsRecyclerView.setNestedScrollingEnabled(false);
        TextView noItemTextView = (TextView) v.findViewById(R.id.select_products_no_items);
        TextView descriptionView = (TextView) v.findViewById(R.id.select_products_guide);
        if (mIsMultiSelectionMode) {
            descriptionView.setText(R.string.select_products_description);
        } else {
            descriptionView.setText(R.string.select_single_products_description);
        }
        // The adapter is built only when missing. When the view is recreated for the same
        // instance, the existing adapter and its checks are reused and savedInstanceState is not
        // read.
        if (mAdapter == null) {
            ArrayList<Integer> selectedItemIndexList = null;
            if (savedInstanceState != null) {
                // Holds the index list written by onSaveInstanceState. It is null on first
                // creation and is passed to the adapter as it is.
                selectedItemIndexList = (ArrayList<Integer>) savedInstanceState.getSerializable("checkedItem");
                if (selectedItemIndexList != null) {
                    Log.debug("restore checkedItem - " + selectedItemIndexList.toString());
                }
            }
            Log.debug("generate adapter");
            mAdapter = new SelectProductsListAdapter(this, noItemTextView, descriptionView, mIsMultiSelectionMode, selectedItemIndexList);
        }
        mSelectProductsRecyclerView.setAdapter(mAdapter);

        setHasOptionsMenu(true);
        // Must run after mAdapter is set, because updateActionbar reads its item count and
        // attaches listeners to it.
        updateActionbar(inflater);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.select_product_menu, menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAdapter != null) {
            // Stores selected indexes rather than ids; onCreateView reads them back only when it
            // builds a new adapter.
            outState.putSerializable("checkedItem", mAdapter.getSelectedItemIndexList());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mSingleSelectionMenuItem = menu.findItem(R.id.select_my_product_single);
        // Exactly one of the two items is visible, matching the mode.
        mSingleSelectionMenuItem.setVisible(!mIsMultiSelectionMode);
        mMultiSelectionMenuItem = menu.findItem(R.id.select_my_product_multiple);
        mMultiSelectionMenuItem.setVisible(mIsMultiSelectionMode);
    }

    /**
     * Passes the enabled state to the item cached by the latest onPrepareOptionsMenu.
     */
    public void setSingleMenuEnabled(boolean enabled) {
        setMenuEnabled(mSingleSelectionMenuItem, enabled);
    }
    public void setMultiMenuEnabled(boolean enabled) {
        setMenuEnabled(mMultiSelectionMenuItem, enabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.select_my_product_single) {
            usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_SELECT_REGISTER);
            Log.debug("single selection menu is clicked");
            // With no selected id, nothing is delivered and the screen stays open.
            String productId = mAdapter.getSelectedProductId();
            if (productId != null) {
                Intent intent = new Intent();
                // Single mode stores one String under this key, while multi mode stores a String[]
                // under the same key, so a receiver must read it according to the mode.
                intent.putExtra("SelectedProductId", productId);
                // With a target fragment set, the result goes straight to its onActivityResult
                // with request code 1234 and result code 5, and this fragment is popped. Otherwise
                // the activity gets result code 5 and finishes.
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(1234, 5, intent);
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                } else if (getActivity() != null) {
                    getActivity().setResult(5, intent);
                    getActivity().finish();
                }
            }
        } else if (id == R.id.select_my_product_multiple) {
            usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_SHOW_DONE);
            Log.debug("multiple selection menu is clicked");
            // Unlike single mode, a result is always delivered; an id array that comes back null
            // simply leaves its extra out.
            Intent intent = new Intent();
            String[] ids = mAdapter.getSelectedProductIds();
            if (ids != null) {
                for (String productId : ids) {
                    Log.debug("selected Product - " + productId);
                }
                intent.putExtra("SelectedProductId", ids);
            }
            String[] notSelectedIds = mAdapter.getNotSelectedProductIds();
            if (notSelectedIds != null) {
                intent.putExtra("NotSelectedProductId", notSelectedIds);
                for (String productId : notSelectedIds) {
                    Log.debug("not selected Product - " + productId);
                }
            }

            if (getTargetFragment() != null) {
                // Same delivery path as single mode, with result code 6.
                getTargetFragment().onActivityResult(1234, 6, intent);

                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            } else if (getActivity() != null) {
                getActivity().setResult(6, intent);
                getActivity().finish();
            }
        }
        // The superclass result is returned even for the two items handled above.
        return super.onOptionsItemSelected(item);
    }

    private void updateActionbar(LayoutInflater inflater) {
        // Single-mode title; multi mode replaces it just below.
        int toolbarTitle = R.string.product_register_menu_show_my_device_list;
        if (mIsMultiSelectionMode) {
            toolbarTitle = R.string.select_products_title;
        }
        if (mIsMultiSelectionMode) {
            View customView = inflater.inflate(R.layout.select_product_toolbar_view, null, false);
            TextView textView = (TextView) customView.findViewById(R.id.toolbar_title_view);
            textView.setText(toolbarTitle);
            CheckBox checkBox = (CheckBox) customView.findViewById(R.id.all_checkbox);
            // The checkbox starts enabled only if the adapter already holds items. The data
            // observer below updates it when the adapter reports a change.
            checkBox.setEnabled(mAdapter.getItemCount() > 0);
            // A tap passes the checkbox's new state to checkAll. If that returns false, the
            // checkbox is flipped back: for example, the user checks it, checkAll(true) returns
            // false, and the box returns to unchecked.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_SHOW_ALL);
                    boolean currentIsChecked = checkBox.isChecked();
                    Log.debug("checkBox onClick. checked state - " + currentIsChecked);
                    boolean isChecked = mAdapter.checkAll(currentIsChecked);
                    if (!isChecked) {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                }
            });
            getBaseActivityManager().setToolbarAsCustom((AppCompatActivity)getActivity(), customView, false);
            // All-checked changes reported by the adapter are mirrored onto the checkbox of the
            // current toolbar view.
            mAdapter.setCheckboxListener(new SelectProductsListAdapter.OnCheckboxCheckedListener() {
                @Override
                public void onAllCheckedChanged(boolean isAllChecked) {
                    Log.debug("onAllCheckedChanged. isAllchecked - " + isAllChecked);
                    checkBox.setChecked(isAllChecked);
                }
            });
            // The adapter outlives the view, so every onCreateView reaches this point again.
            // Unregistering first leaves a single observer, bound to the newest checkbox, instead
            // of stacking one per view.
            if (mDataObserver != null) {
                mAdapter.unregisterAdapterDataObserver(mDataObserver);
            }
            mDataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    int itemCount = mAdapter.getItemCount();
                    Log.debug("products item count changed - " + itemCount);
                    if (checkBox != null) {
                        // An empty list disables the checkbox and any item enables it; for
                        // example, 0 items disables it and 3 items enable it.
                        if (itemCount <= 0) {
                            checkBox.setEnabled(false);
                        } else {
                            checkBox.setEnabled(true);
                        }
                    }
                }
            };
            mAdapter.registerAdapterDataObserver(mDataObserver);
        } else {
            // Single mode uses the standard action bar with a plain title and no checkbox.
            getBaseActivityManager().setTitle(toolbarTitle);
            getBaseActivityManager().setToolbarAsActionBar();
        }
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // The screen id for usage logging follows the mode, so the two modes are logged as
        // different screens.
        return mIsMultiSelectionMode ? UserEventLog.ScreenID.MY_PRODUCT_SHOW : UserEventLog.ScreenID.MY_PRODUCT_SELECT;
    }

    @Override
    public void onBackPressed() {
        Log.debug("onBackPressed. isMultiMode - " + mIsMultiSelectionMode);
        // Back in multi mode still delivers result code 6. Instead of the checked rows, it reports
        // the adapter's current product as the only selected id and the ids from
        // getAllProductIdsWithoutCurrentProduct as not selected.
        if (mIsMultiSelectionMode) {
            Intent intent = new Intent();
            String currentProductId = mAdapter.getCurrentProductId();
            Log.debug("currentProductId - " + currentProductId);
            if (currentProductId != null) {
                // Wrapped in a one-element array so the extra has the same String[] type that the
                // multi-selection menu path sends.
                String[] selectedItems = {currentProductId};
                intent.putExtra("SelectedProductId", selectedItems);
            }
            String[] ids = mAdapter.getAllProductIdsWithoutCurrentProduct();
            if (ids != null) {
                for (String notSelectedProductId : ids) {
                    Log.debug("notSelectedProductIds - " + notSelectedProductId);
                }
                intent.putExtra("NotSelectedProductId", ids);
            }

            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(1234, 6, intent);
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            } else if (getActivity() != null) {
                getActivity().setResult(6, intent);
                getActivity().finish();
            }
        }else {
            // In single mode back only logs the event; no result is set before the superclass
            // handles the press.
            usabilityLog(UserEventLog.InteractionObjectID.MY_PRODUCT_SELECT_BACK);
        }
        // Reached in both modes, after any result has already been delivered above.
        super.onBackPressed();
    }
}
