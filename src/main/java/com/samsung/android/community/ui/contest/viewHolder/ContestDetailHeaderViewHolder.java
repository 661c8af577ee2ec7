/*
 * Binds the header row of a contest detail list, showing the contest's posting date range and a
 * spinner for choosing how contest posts are sorted. The date text follows the view model's
 * contest LiveData, and the spinner both starts from and writes back to the view model's sort-type
 * LiveData. Spinner positions match ContestSortType ordinals, because the adapter is filled from
 * values() in declaration order.
 */
package com.samsung.android.community.ui.contest.viewHolder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;
import com.samsung.android.community.constant.ContestSortType;
import com.samsung.android.community.databinding.LayoutContestDetailHeaderBinding;
import com.samsung.android.community.ui.contest.viewModel.ContestDetailViewModel;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ContestDetailHeaderViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = ContestDetailHeaderViewHolder.class.getCanonicalName();

    /**
     * The binding and view model are handed in by the constructor and kept for the holder's
     * lifetime; bind uses both.
     */
    private LayoutContestDetailHeaderBinding binding;
    private ContestDetailViewModel viewModel;

    public ContestDetailHeaderViewHolder(LayoutContestDetailHeaderBinding binding, ContestDetailViewModel viewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
    }

    /**
     * Builds the spinner first, then starts observing the contest, then attaches the caller's
     * touch listener to the spinner view.
     */
    public void bind(View.OnTouchListener headerOnTouchListener) {
        initSpinner();
        initDetailInfo();
        binding.postOrder.setOnTouchListener(headerOnTouchListener);
    }

    private void initDetailInfo() {
        // With no lifecycle owner on the binding, no observer is registered, so the contest and
        // date fields are never filled.
        if (binding.getLifecycleOwner() != null) {
            viewModel.getContest().observe(binding.getLifecycleOwner(), contest -> {
                binding.setContest(contest);

                // Formats both epoch-millisecond posting bounds as year.month.day in the device's
                // default time zone and joins them with " ~ ".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                String date = simpleDateFormat.format(new Date(contest.postingDateStart)) + " ~ " +
                        simpleDateFormat.format(new Date(contest.postingDateEnd));

                binding.date.setText(date);
                // The same string is used as the content description, so accessibility services
                // read the range as displayed.
                binding.date.setContentDescription(date);
            });
        }
    }

    private void initSpinner() {
        // Arrays.asList over values() keeps declaration order, which is why later code can convert
        // between position and ordinal directly.
        final List<ContestSortType> item = Arrays.asList(ContestSortType.values());
        final ArrayAdapter<ContestSortType> adapter = new ArrayAdapter<ContestSortType>(binding.getRoot().getContext(), R.layout.feed_sort_item, item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The collapsed spinner view reuses convertView when given one and otherwise
                // inflates the app-bar layout rather than the row layout passed to the super
                // constructor.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    convertView = inflater.inflate(R.layout.community_sort_spinner_appbar, parent, false);
                }

                TextView textView = convertView.findViewById(R.id.nameTV);
                // Text comes from the parent's selected position, not the position argument, so
                // the collapsed view always shows the current choice.
                textView.setText(getItem(((AdapterView<?>) parent).getSelectedItemPosition()).nameRes);
                return convertView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Each drop-down row is inflated anew, with no view reuse, and then filled for its
                // own position.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.feed_sort_item, parent, false);

                TextView textView = convertView.findViewById(R.id.nameTV);
                textView.setText(getItem(position).nameRes);

                ImageView imageView = convertView.findViewById(R.id.checkIV);
                // The check icon is shown only on the row whose position equals the spinner's
                // current selection and is hidden on every other row.
                imageView.setVisibility(position == binding.postOrder.getSelectedItemPosition() ? View.VISIBLE : View.GONE);

                return convertView;
            }
        };

        // The negative start padding of the header shifts the drop-down toward the start edge so
        // it lines up with the header rather than the spinner's inset.
        binding.postOrder.setDropDownHorizontalOffset(-binding.header.getPaddingStart());
        binding.postOrder.setAdapter(adapter);

        // Restores the stored sort type by ordinal; if the LiveData holds no value yet, the
        // spinner keeps its default position.
        if (viewModel.getSortType().getValue() != null) {
            binding.postOrder.setSelection(viewModel.getSortType().getValue().ordinal());
        }

        binding.postOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "Spinner value is changed. Selected : " + ContestSortType.values()[position].sortType);
                // postValue hands the new sort type to the main thread asynchronously, so
                // observers of the sort type see the change on a later main-loop pass, not during
                // this callback.
                viewModel.getSortType().postValue(ContestSortType.values()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
