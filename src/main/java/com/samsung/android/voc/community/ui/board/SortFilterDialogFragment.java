/*
 * Builds the dialog where the user picks a sort order and a filter for the post list. It reads the
 * current pair from the activity-scoped PostListViewModel and turns each value into its enum
 * ordinal, using 0 when the value is null. Those ordinals set the checked row in two single-choice
 * ListViews, which list every SortType and every FilterType value in declaration order. On
 * confirm, the checked positions are turned back into enum values. The new pair is written to the
 * view model, and each choice is logged under the page type's screen id. Cancel only dismisses.
 */
package com.samsung.android.voc.community.ui.board;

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

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.community.constant.FilterType;
import com.samsung.android.voc.community.constant.SortType;
import com.samsung.android.voc.community.constant.TypeInterface;
import com.samsung.android.voc.community.ui.board.constant.BoardPageType;
import com.samsung.android.voc.community.ui.board.vm.PostListViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Pair;

public class SortFilterDialogFragment extends DialogFragment {
    private ListView mSortListView;
    private ListView mFilterListView;

    /**
     * Both start at the ordinal of the current choice and follow row clicks.
     */
    private int mSortCheckedIdx = 0;
    private int mFilterCheckedIdx = 0;

    private PostListViewModel viewModel;
    private BoardPageType pageType;

    public SortFilterDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MLog.debug("onCreateDialog");
        // Without an activity the view model can't be reached, so a plain default dialog is
        // returned.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // Scoped to the activity, so this is the same instance the list screen observes, and
        // setSortFilter reaches it.
        viewModel = ViewModelProviders.of(getActivity()).get(PostListViewModel.class);
        pageType = viewModel.getPageType();

        Pair<SortType, FilterType> sortFilter = viewModel.getSortFilter();
        SortType sortType = sortFilter.component1();
        // The ordinal matches the row index because the rows are built from values() in the same
        // order.
        mSortCheckedIdx = sortType != null ? sortType.ordinal() : 0;
        FilterType filterType = sortFilter.component2();
        mFilterCheckedIdx = filterType != null ? filterType.ordinal() : 0;


        // No parent is given because the AlertDialog supplies the container for the view.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.board_sort_dialog, null);

        mSortListView = dialogView.findViewById(R.id.sortListView);
        mFilterListView = dialogView.findViewById(R.id.filterListView);

        setListView(SortType.values(), mSortListView, mSortCheckedIdx, (parent, view, position, id) -> mSortCheckedIdx = position);
        setListView(FilterType.values(), mFilterListView, mFilterCheckedIdx, (parent, view, position, id) -> mFilterCheckedIdx = position);

        TextUtility.setFontScaleLarge((TextView) dialogView.findViewById(R.id.sortListTitle));
        TextUtility.setFontScaleLarge((TextView) dialogView.findViewById(R.id.filterListTitle));

        return new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setCancelable(true)
                .setPositiveButton(R.string.community_board_poll_button, (dialog, whichButton) -> {
                    // The checked position indexes back into values(), which relies on the row
                    // order matching the enum order.
                    SortType selectedSort = SortType.values()[mSortListView.getCheckedItemPosition()];
                    FilterType selectedFilter = FilterType.values()[mFilterListView.getCheckedItemPosition()];

                    viewModel.setSortFilter(new Pair<>(selectedSort, selectedFilter));

                    // Two separate events are logged, one under the sort key and one under the
                    // date-range key, each with the chosen type's value.
                    UserEventLog.getInstance().addUserEventLog(pageType.getScreenId(), pageType.getSortBy(), selectedSort.getType());
                    UserEventLog.getInstance().addUserEventLog(pageType.getScreenId(), pageType.getDateRange(), selectedFilter.getType());

                    dialog.dismiss();
                })
                .setNegativeButton(R.string.dialog_cancel_button, (dialog, whichButton) -> dialog.dismiss())
                .create();
    }

    /**
     * Copies the enum array into a list for the adapter, then marks the initial row as checked and
     * scrolls it into view.
     */
    private void setListView(TypeInterface[] list, ListView targetListView, int initCheckedIdx, AdapterView.OnItemClickListener itemClickListener) {
        ArrayList<TypeInterface> sortTypes = new ArrayList<>(Arrays.asList(list));

        targetListView.setAdapter(new SortFilterArrayAdapter(getContext(), sortTypes));
        targetListView.setOnItemClickListener(itemClickListener);
        targetListView.setItemChecked(initCheckedIdx, true);
        targetListView.setSelection(initCheckedIdx);
    }

    static class SortFilterArrayAdapter extends ArrayAdapter<TypeInterface> {

        SortFilterArrayAdapter(Context context, ArrayList<TypeInterface> sortTypes) {
            super(context, R.layout.board_sort_item, sortTypes);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The font scale is set only when a row is inflated, since recycled rows already carry
            // it.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.board_sort_item, parent, false);
                TextUtility.setFontScaleLarge((TextView) convertView.findViewById(R.id.nameTV));
            }

            TextView nameTV = convertView.findViewById(R.id.nameTV);
            // The text is set on every bind because a recycled row may have shown a different
            // item.
            nameTV.setText(getItem(position).getNameRes());

            return convertView;
        }
    }
}
