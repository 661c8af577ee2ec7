/*
 * Dialog that lets the user choose a sort order and a filter for the post list. It gets the
 * activity-scoped PostListViewModel and preselects the entries that match the current sort and
 * filter by their enum ordinal. It shows each enum's values in its own list. Only the positive
 * button writes the chosen pair back to the view model and logs two usability events. Cancelling
 * or dismissing leaves the view model as it was.
 */
package com.samsung.android.community.ui.board;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.community.R;
import com.samsung.android.community.constant.FilterType;
import com.samsung.android.community.constant.SortType;
import com.samsung.android.community.constant.TypeInterface;
import com.samsung.android.community.ui.board.constant.BoardPageType;
import com.samsung.android.community.ui.board.vm.PostListViewModel;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.textview.TextUtility;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Pair;

public class SortFilterDialogFragment extends DialogFragment {
    private PostListViewModel viewModel;
    private BoardPageType pageType;

    private ListView mSortListView;
    private ListView mFilterListView;
    /**
     * These start as the current selection. Item clicks update them, but the positive button reads
     * each list's checked position instead.
     */
    private int mSortCheckedIdx = 0;
    private int mFilterCheckedIdx = 0;

    /**
     * Shows each type's localized name in a board_sort_item row.
     */
    static class SortFilterArrayAdapter extends ArrayAdapter<TypeInterface> {
        SortFilterArrayAdapter(Context context, ArrayList<TypeInterface> list) {
            super(context, R.layout.board_sort_item, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.board_sort_item, parent, false);
                // Large font scaling is applied only when a row is first inflated; reused rows
                // keep it.
                TextUtility.setFontScaleLarge((TextView) convertView.findViewById(R.id.nameTV));
            }

            ((TextView) convertView.findViewById(R.id.nameTV)).setText(getItem(position).getNameRes());

            return convertView;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MLog.debug("onCreateDialog");

        if (getActivity() == null) {
            // Without an activity there is no view model to read, so a plain default dialog is
            // returned.
            return super.onCreateDialog(savedInstanceState);
        }

        // Scoped to the activity, so this is the same instance the list screen uses, and
        // setSortFilter changes the list's state.
        viewModel = ViewModelProviders.of(getActivity()).get(PostListViewModel.class);
        pageType = viewModel.getPageType();

        Pair<SortType, FilterType> sortFilter = viewModel.getSortFilter();

        SortType sortType = sortFilter.component1();
        // A null type falls back to index 0, the first enum value. Using ordinals works because
        // each list is filled from values() in the same order.
        mSortCheckedIdx = (sortType != null ? sortType.ordinal() : 0);

        FilterType filterType = sortFilter.component2();
        mFilterCheckedIdx = (filterType != null ? filterType.ordinal() : 0);

        // A null root is passed because the AlertDialog supplies the parent when it shows the
        // view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.board_sort_dialog, null);

        mSortListView = (ListView) view.findViewById(R.id.sortListView);
        mFilterListView = (ListView) view.findViewById(R.id.filterListView);

        setListView(SortType.values(), mSortListView, mSortCheckedIdx,
                (parent, clickedView, position, id) -> mSortCheckedIdx = position);
        setListView(FilterType.values(), mFilterListView, mFilterCheckedIdx,
                (parent, clickedView, position, id) -> mFilterCheckedIdx = position);

        TextUtility.setFontScaleLarge((TextView) view.findViewById(R.id.sortListTitle));
        TextUtility.setFontScaleLarge((TextView) view.findViewById(R.id.filterListTitle));

        return new AlertDialog.Builder(getActivity()).setView(view).setCancelable(true)
                .setPositiveButton(R.string.community_board_poll_button, (dialog, which) -> {
                    // The checked position maps straight back to an enum constant, because each
                    // list holds values() in order.
                    SortType mSortType = SortType.values()[mSortListView.getCheckedItemPosition()];
                    FilterType mFilterType = FilterType.values()[mFilterListView.getCheckedItemPosition()];

                    viewModel.setSortFilter(new Pair<>(mSortType, mFilterType));

                    // Logs two events, sort-by and date range, each with the chosen type's value.
                    UserEventLog.getInstance().addUserEventLog(pageType.getScreenId(),
                            pageType.getSortBy(), mSortType.getType());
                    UserEventLog.getInstance().addUserEventLog(pageType.getScreenId(),
                            pageType.getDateRange(), mFilterType.getType());

                    dialog.dismiss();
                })
                .setNegativeButton(R.string.dialog_cancel_button, (dialog, which) -> dialog.dismiss()).create();
    }

    private void setListView(TypeInterface[] list, ListView listView, int checkedItemIdx,
                             AdapterView.OnItemClickListener onItemClickListener) {
        ArrayList<TypeInterface> adapterList = new ArrayList<>(Arrays.asList(list));
        listView.setAdapter(new SortFilterArrayAdapter(getContext(), adapterList));
        listView.setOnItemClickListener(onItemClickListener);
        // Marks the current choice as checked and scrolls the list so that item is visible.
        listView.setItemChecked(checkedItemIdx, true);
        listView.setSelection(checkedItemIdx);
    }
}
