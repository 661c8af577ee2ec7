/*
 * Shows the FAQ list for one app on the contact-us screen. onCreate hands the app name and
 * contents tag from the arguments to a view model and starts a load. The view builds a diffing
 * list adapter and asks for more items whenever the list cannot scroll further down. onViewCreated
 * observes the view model's list and error streams: a list switches between the empty text and the
 * list, and an error code opens one of several dialogs. Tapping a row logs an event and links to
 * that FAQ by its id.
 */
package com.samsung.android.voc.app.contactus.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.contactus.vo.ContactUsFaqItem;
import com.samsung.android.voc.app.contactus.dialog.ApiExceptionDialogFragment;
import com.samsung.android.voc.contactus.dialog.AppBetaTerminatedDialogFragment;
import com.samsung.android.voc.app.contactus.dialog.DstFailedDialogFragment;
import com.samsung.android.voc.app.contactus.dialog.NotSupportedAppDialogFragment;
import com.samsung.android.voc.app.contactus.vm.ContactUsFaqViewModel;
import com.samsung.android.voc.app.databinding.FragmentContactUsFaqBinding;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.faq.facade.FaqFacadeActivity;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

import java.util.ArrayList;

/**
 * 문의하기 - FAQ 화면
 */

public class ContactUsFaqFragment extends BaseGethelpFragment {

    /**
     * Set in onCreateView and read later by the scroll listener and the observers.
     */
    private FragmentContactUsFaqBinding binding;
    /**
     * Obtained through ViewModelProviders for this fragment, so it outlives configuration changes
     * and keeps the loaded list.
     */
    private ContactUsFaqViewModel viewModel;

    /**
     * Created in onCreateView; the list observer in onViewCreated submits to it, so the view must
     * exist before a list arrives.
     */
    private FaqListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(ContactUsFaqViewModel.class);
        final Bundle bundle = getArguments();
        // Without arguments neither setData nor refresh runs, so no load is started here.
        if(bundle != null){
            // Missing keys fall back to empty strings.
            final String appName = bundle.getString("appName", "");
            final String contentsTag = bundle.getString("contentsTag", "");
            viewModel.setData(contentsTag, appName);
            // Refresh on first creation or when the view model holds no list yet, so a configuration
            // change does not reload a loaded list.
            if(savedInstanceState == null || viewModel.getFaqListLiveData().getValue() == null){
                viewModel.refresh();
            }
        }
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentContactUsFaqBinding.inflate(inflater, container, false);

        Utility.setListWidth(binding.parentLayout);
        // The description and the sub header both format the app name that setData stored in
        // onCreate.
        binding.setDescriptionTxt(getString(R.string.contact_us_app_faq_description, viewModel.getAppName()));
        TextUtility.setFontScaleLarge(binding.description);
        binding.setSubHeaderTxt(getString(R.string.contact_us_app_faq_sub_header, viewModel.getAppName()));

        binding.faqMoreButton.setOnClickListener(view  -> {
            UsabilityLogger.eventLog("SCU2", "ECU33");
            startActivity(new Intent(getActivity(), FaqFacadeActivity.class));
        });

        // Rows count as the same item when faqId matches and as unchanged when equals holds, so
        // submitList dispatches updates only for rows that differ.
        mAdapter = new FaqListAdapter(new DiffUtil.ItemCallback<ContactUsFaqItem>() {
            @Override
            public boolean areItemsTheSame(ContactUsFaqItem oldItem, ContactUsFaqItem newItem) {
                return oldItem.faqId == newItem.faqId;
            }

            @Override
            public boolean areContentsTheSame(ContactUsFaqItem oldItem, ContactUsFaqItem newItem) {
                return oldItem.equals(newItem);
            }
        });
        binding.faqListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.faqListView.setAdapter(mAdapter);
        // Runs on every scroll change; canScrollVertically(1) is false once the list is at its
        // bottom, and each such event calls loadMore.
        binding.faqListView.setOnScrollChangeListener((scrollView, scrollX, scrollY, oldScrollX, oldScrollY)->{
            if(!binding.faqListView.canScrollVertically(1)){
                viewModel.loadMore();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Bound to the view lifecycle, so the observer is removed with the view and added again
        // when the view is recreated.
        viewModel.getFaqListLiveData().observe(getViewLifecycleOwner(), list ->{
            // Any emission, empty or not, ends the loading state.
            binding.progress.setVisibility(View.GONE);
            // A null or empty list shows the no-content text instead of the list.
            if(list == null || list.isEmpty()){
                // nocontents 처리.
                binding.noContentTextView.setVisibility(View.VISIBLE);
                binding.faqListView.setVisibility(View.GONE);
            }else{
                binding.noContentTextView.setVisibility(View.GONE);
                binding.faqListView.setVisibility(View.VISIBLE);
                // A new ArrayList is submitted because ListAdapter ignores a list that is the same
                // instance as the current one, so an in-place change would not refresh.
                mAdapter.submitList(new ArrayList<>(list));
            }
        });
        viewModel.getApiExceptionLiveData().observe(getViewLifecycleOwner(), errorCode -> {
            // Showing a dialog needs a fragment manager; without one the error is dropped.
            if (getFragmentManager() == null) {
                return;
            }
            // Codes 4029, 4040 and 4034 get dedicated dialogs; any other code, such as 12, goes to
            // ApiExceptionDialogFragment, which picks its own message for it.
            switch (errorCode) {
                case 4029:
                    new NotSupportedAppDialogFragment().show(getFragmentManager(), NotSupportedAppDialogFragment.class.getName());
                    break;
                case 4040:
                    new AppBetaTerminatedDialogFragment().show(getFragmentManager(), AppBetaTerminatedDialogFragment.class.getName());
                    break;
                case 4034:
                    new DstFailedDialogFragment().show(getFragmentManager(), DstFailedDialogFragment.class.getName());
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
        // Logs the page view on every resume, including returns from the FAQ screens opened here.
        UsabilityLogger.pageLog("SCU2");
    }

    /**
     * Inner class, so it can use the fragment's activity to inflate rows and to perform links.
     */
    private class FaqListAdapter extends ListAdapter<ContactUsFaqItem, FaqListAdapter.FaqHolder>{


        FaqListAdapter(DiffUtil.ItemCallback<ContactUsFaqItem> diffCallback){
            super(diffCallback);
        }

        @Override
        public FaqHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.contact_us_faq_question_list_item, parent, false);
            return new FaqHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final FaqHolder holder, final int position) {
            // getItem reads from the list most recently submitted by the observer.
            holder.fill(getItem(position));
        }

        class FaqHolder extends RecyclerView.ViewHolder{

            TextView title;

            FaqHolder(final View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.contactUsFaqListTitle);
            }

            void fill(final ContactUsFaqItem item){
                // A null item returns early, so a recycled row keeps its earlier title and click
                // listener.
                if(item == null){
                    return;
                }
                // Text and content description are reset to null when the title is null, so a
                // recycled row does not keep the previous title.
                if(item.title != null){
                    title.setText(item.title);
                    itemView.setContentDescription(item.title);
                } else {
                    title.setText(null);
                    itemView.setContentDescription(null);
                }
                // The listener captures this item, so it is replaced on each bind.
                itemView.setOnClickListener(view  -> {
                    UsabilityLogger.eventLog("SCU2",
                        "ECU32", "faqID:" + item.faqId);
                    Bundle bundle = new Bundle();
                    // The FAQ id and the referer SCU2 travel in the bundle to the faq link.
                    bundle.putInt("id", item.faqId);
                    bundle.putString("referer","SCU2");
                    LinkCenter.getInstance().performLink(getActivity(), "voc://view/faq", bundle);
                });
            }
        }
    }
}
