/*
 * Shows a paged list of FAQ titles for one app, read from a fragment-scoped ContactUsFaqViewModel.
 * onCreate hands the app name and contents tag from the arguments to the view model and may start
 * a load. onCreateView builds the headers, the adapter and a scroll listener that asks for more
 * items, and onViewCreated observes the list and API error LiveData. The view model must be set up
 * in onCreate before onCreateView reads its app name, and the binding and adapter must exist
 * before the observers fire. Tapping a row or the more button opens the FAQ action link and
 * records a usability event.
 */
package com.samsung.android.voc.contactus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.contactus.ui.dialog.ApiExceptionDialogFragment;
import com.samsung.android.voc.contactus.ui.dialog.AppBetaTerminatedDialogFragment;
import com.samsung.android.voc.contactus.ui.dialog.DstFailedDialogFragment;
import com.samsung.android.voc.contactus.ui.dialog.NotSupportedAppDialogFragment;
import com.samsung.android.voc.contactus.vm.ContactUsFaqViewModel;
import com.samsung.android.voc.contactus.vo.ContactUsFaqItem;
import com.samsung.android.voc.databinding.FragmentContactUsFaqBinding;

import java.util.ArrayList;

public class ContactUsFaqFragment extends BaseFragment {

    /**
     * Created in onCreate and used by every later callback; being scoped to this fragment through
     * ViewModelProviders, it outlives a rotation together with its loaded list.
     */
    private ContactUsFaqViewModel viewModel;
    /**
     * Set in onCreateView; the scroll listener and both observers read it, so they rely on the
     * view having been created.
     */
    private FragmentContactUsFaqBinding binding;
    private FaqListAdapter mAdapter;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(ContactUsFaqViewModel.class);
        Bundle bundle = getArguments();
        // Without arguments the view model gets no data and no load is started here.
        if (bundle != null) {
            // Missing keys reach setData as empty strings rather than null.
            String packageName = bundle.getString("appName", "");
            String contentsTag = bundle.getString("contentsTag", "");
            viewModel.setData(contentsTag, packageName);
            // A first creation, or a recreated fragment whose view model holds no list yet, starts
            // a load. A rotation reuses a list the fragment-scoped view model already holds.
            if (savedInstanceState == null || viewModel.getFaqListLiveData().getValue() == null) {
                viewModel.refresh();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = FragmentContactUsFaqBinding.inflate(inflater, container, false);
        Utility.setListWidth(binding.parentLayout);
        // Both header strings take the app name from the view model, which setData filled in
        // onCreate.
        binding.setDescription(getString(R.string.contactUsFaqHeader, viewModel.getAppName()));
        TextUtility.setFontScaleLarge(binding.description);
        binding.setSubHeader(getString(R.string.contactUsFaqListTitle, viewModel.getAppName()));

        binding.faqMoreButton.setOnClickListener(v -> {
            DIUsabilityLogKt.eventLog("SCU2", "ECU33");
            ActionUri.FAQ.perform(getActivity());
        });
        // Rows count as the same item when faqId matches and are redrawn only when equals reports
        // a change, so a refreshed list keeps unchanged rows in place.
        mAdapter = new FaqListAdapter(new DiffUtil.ItemCallback<ContactUsFaqItem>() {
            @Override
            public boolean areItemsTheSame(final ContactUsFaqItem oldItem, final ContactUsFaqItem newItem) {
                return oldItem.faqId == newItem.faqId;
            }

            @Override
            public boolean areContentsTheSame(final ContactUsFaqItem oldItem, final ContactUsFaqItem newItem) {
                return oldItem.equals(newItem);
            }
        });
        binding.faqListView.setAdapter(mAdapter);
        // Load the next page once the list can no longer scroll down
        binding.faqListView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // canScrollVertically(1) is false at the bottom and also when every row fits on
            // screen; the listener fires on each scroll change, so loadMore can be called several
            // times while the list stays at its end.
            if (!binding.faqListView.canScrollVertically(1)) {
                viewModel.loadMore();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getFaqListLiveData().observe(getViewLifecycleOwner(), faqItems -> {
            // The first emission, empty or not, ends the loading state.
            binding.progress.setVisibility(View.GONE);
            // A null or empty list shows the no-content text in place of the list.
            if (faqItems == null || faqItems.isEmpty()) {
                binding.noContentTextView.setVisibility(View.VISIBLE);
                binding.faqListView.setVisibility(View.GONE);
            } else {
                binding.noContentTextView.setVisibility(View.GONE);
                binding.faqListView.setVisibility(View.VISIBLE);
                // A fresh copy is submitted because ListAdapter ignores a list that is the same
                // instance as its current one, so a view model that reuses its list object would
                // otherwise leave the rows stale.
                mAdapter.submitList(new ArrayList<>(faqItems));
            }
        });
        viewModel.getApiExceptionLiveData().observe(getViewLifecycleOwner(), errorCode -> {
            // Errors are dropped while no fragment manager is available, since each dialog needs
            // one to show.
            if (getFragmentManager() == null) {
                return;
            }
            // Codes 4029, 4034 and 4040 each get their own dialog; any other code goes to
            // ApiExceptionDialogFragment with the code passed in.
            switch (errorCode) {
                case 4029:
                    new NotSupportedAppDialogFragment().show(getFragmentManager(), NotSupportedAppDialogFragment.class.getName());
                    break;
                case 4034:
                    new DstFailedDialogFragment().show(getFragmentManager(), DstFailedDialogFragment.class.getName());
                    break;
                case 4040:
                    new AppBetaTerminatedDialogFragment().show(getFragmentManager(), AppBetaTerminatedDialogFragment.class.getName());
                    break;
                default:
                    ApiExceptionDialogFragment.newInstance(errorCode).show(getFragmentManager(), ApiExceptionDialogFragment.class.getName());
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        DIUsabilityLogKt.pageLog("SCU2");
    }

    /**
     * Binds ContactUsFaqItem rows using the diff callback given by the fragment; as an inner class
     * it uses the fragment's activity to inflate rows and to perform links.
     */
    private class FaqListAdapter extends ListAdapter<ContactUsFaqItem, FaqListAdapter.FaqHolder> {

        FaqListAdapter(final DiffUtil.ItemCallback<ContactUsFaqItem> diffCallback) {
            super(diffCallback);
        }

        @NonNull
        @Override
        public FaqHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
            View holderView = LayoutInflater.from(getActivity()).inflate(R.layout.contact_us_faq_question_list_item, viewGroup, false);
            return new FaqHolder(holderView);
        }

        @Override
        public void onBindViewHolder(@NonNull final FaqHolder holder, final int position) {
            holder.fill(getItem(position));
        }

        class FaqHolder extends RecyclerView.ViewHolder {

            TextView title;

            FaqHolder(@NonNull final View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.contactUsFaqListTitle);
            }

            void fill(ContactUsFaqItem faqItem) {
                // A null item binds nothing, and a null title clears the text and content
                // description.
                if (faqItem != null) {
                    if (faqItem.title != null) {
                        title.setText(faqItem.title);
                        this.itemView.setContentDescription(faqItem.title);
                    } else {
                        title.setText(null);
                        this.itemView.setContentDescription(null);
                    }
                    // The listener is set on every bind, so a recycled holder opens the item it
                    // currently shows; the FAQ id and the SCU2 referer go in the bundle for the
                    // FAQ action link.
                    itemView.setOnClickListener(v -> {
                        DIUsabilityLogKt.eventLog("SCU2", "ECU32", "faqID:" + faqItem.faqId);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", faqItem.faqId);
                        bundle.putString("referer", "SCU2");
                        ActionUri.FAQ.perform(getActivity(), bundle);
                    });
                }
            }
        }
    }
}
