/*
 * Shows a dialog with two single-choice lists, one of sort orders and one of filters, and applies
 * the chosen pair to the presenter when the positive button is pressed. The constructor seeds the
 * checked rows from the presenter's current sort and filter and tries to build the dialog. If the
 * fragment has no context yet, the dialog stays null and each click retries building it. Every
 * click re-checks the rows from the presenter before showing, so a cancelled choice is dropped.
 * Row positions equal enum ordinals because each list is filled from values() in order. Opening
 * and confirming are both written to the user event log.
 */
package com.samsung.android.community.ui.board;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.community.constant.FilterType;
import com.samsung.android.community.constant.SortType;
import com.samsung.android.community.constant.TypeInterface;
import com.samsung.android.voc.common.util.UserEventLog;
import com.samsung.android.voc.common.util.textView.TextUtility;

import java.util.ArrayList;
import java.util.Arrays;

public class SortFilterDialogClickListener implements View.OnClickListener {
    private BoardFragment mFragment;
    private BoardPresenter mPresenter;
    private int mSortCheckedIdx;
    private int mFilterCheckedIdx;
    private ListView mSortListView;
    private ListView mFilterListView;
    private AlertDialog mDialog;

    SortFilterDialogClickListener(BoardFragment fragment, BoardPresenter presenter) {
        this.mFragment = fragment;
        this.mPresenter = presenter;
        // Indices are enum ordinals, which match list rows because the adapters hold values() in
        // declared order.
        mSortCheckedIdx = mPresenter.getSort().ordinal();
        mFilterCheckedIdx = mPresenter.getFilter().ordinal();
        createDialog();
    }

    private void createDialog() {
        // With a detached fragment nothing is built and mDialog stays null, which is what makes
        // onClick retry.
        if (mFragment != null && mFragment.getContext() != null) {
            View view = mFragment.getLayoutInflater().inflate(R.layout.board_sort_dialog, null);
            mSortListView = view.findViewById(R.id.sortListView);
            mFilterListView = view.findViewById(R.id.filterListView);
            setListView(SortType.values(), mSortListView, mSortCheckedIdx);
            setListView(FilterType.values(), mFilterListView, mFilterCheckedIdx);

            TextUtility.setFontScaleLarge(view.findViewById(R.id.sortListTitle));
            TextUtility.setFontScaleLarge(view.findViewById(R.id.filterListTitle));
            AlertDialog.Builder builder = new AlertDialog.Builder(mFragment.getContext())
                    .setView(view).setCancelable(true)
                    .setPositiveButton(R.string.community_board_poll_button, (dialogInterface, i) -> {
                        // The checked row indexes straight into values(), so the second row gives
                        // SortType.values()[1]; the same holds for the filter list.
                        SortType sort = SortType.values()[mSortListView.getCheckedItemPosition()];
                        FilterType filter = FilterType.values()[mFilterListView.getCheckedItemPosition()];
                        mPresenter.setSortFilter(sort, filter);
                        // The presenter already holds the new pair here, so the fragment's button
                        // can reflect it.
                        mFragment.updateSortFilterButton();
                        // Sort and date range are logged as two separate events under the same
                        // screen id.
                        UserEventLog.getInstance().addUserEventLog(
                                mPresenter.getPageType().screenId, mPresenter.getPageType().sortBy, sort.getType());
                        UserEventLog.getInstance().addUserEventLog(
                                mPresenter.getPageType().screenId, mPresenter.getPageType().dateRange, filter.getType());
                        dialogInterface.dismiss();
                    })
                    .setNegativeButton(R.string.dialog_cancel_button, (dialogInterface, i) -> dialogInterface.dismiss());

            mDialog = builder.create();
        }
    }

    /**
     * Copies the enum values into a list for the adapter and checks the row at checkedIdx, the
     * ordinal of the current choice.
     */
    private void setListView(final TypeInterface[] typeValues, final ListView listView, int checkedIdx) {
        ArrayList<TypeInterface> valueArray = new ArrayList<>(Arrays.asList(typeValues));
        listView.setAdapter(new SortFilterArrayAdapter(mFragment.getContext(), valueArray));
        listView.setItemChecked(checkedIdx, true);
    }

    @Override
    public void onClick(View view) {
        // Covers the case where the constructor ran before the fragment had a context.
        if (mDialog == null) {
            createDialog();
        }
        if (mDialog != null) {
            // Re-syncing here discards any rows the user changed and then cancelled.
            mSortListView.setItemChecked(mPresenter.getSort().ordinal(), true);
            mFilterListView.setItemChecked(mPresenter.getFilter().ordinal(), true);
            mDialog.show();
        }
        // The click is logged even when the dialog could not be built.
        UserEventLog.getInstance().addUserEventLog(mPresenter.getPageType().screenId, mPresenter.getPageType().ordering);
    }

    /**
     * Renders each type as one row showing its name resource.
     */
    class SortFilterArrayAdapter extends ArrayAdapter<TypeInterface> {

        SortFilterArrayAdapter(Context context, ArrayList<TypeInterface> sortTypes) {
            super(context, R.layout.board_sort_item, sortTypes);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Font scaling is set only when a row is first inflated; recycled rows keep it, so
            // only the text is rebound below.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.board_sort_item, parent, false);
                TextView textView = convertView.findViewById(R.id.nameTV);
                TextUtility.setFontScaleLarge(textView);
            }
            TextView textView = convertView.findViewById(R.id.nameTV);
            // getNameRes gives a string resource id, which setText resolves.
            textView.setText(getItem(position).getNameRes());
            return convertView;
        }
    }
}
