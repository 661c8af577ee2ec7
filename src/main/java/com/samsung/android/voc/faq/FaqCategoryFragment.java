/*
 * Shows the FAQ category screen. It builds the view, gets a FaqCategoryViewModel scoped to this
 * fragment, subscribes to its event stream and then hands the fragment arguments to the view model
 * to start loading. Each event is a pair whose first element is an EventType and whose second is
 * an error code or a link string, and events are handled on the main thread. A non-empty loaded
 * list installs a FaqCategoryAdapter on the grid, and category clicks become ActionUri.GENERAL
 * navigations, with or without the product category and model name.
 */
package com.samsung.android.voc.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.ui.SearchableActivity;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.databinding.FragmentFaqCategoryBinding;
import com.samsung.android.voc.faq.vm.FaqCategoryViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class FaqCategoryFragment extends BaseFragment {

    FaqCategoryViewModel viewModel;
    FragmentFaqCategoryBinding binding;
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq_category, container, false);
        viewModel = ViewModelProviders.of(this).get(FaqCategoryViewModel.class);
        Utility.setListWidth(binding.scrollView);
        setHasOptionsMenu(true);
        _title = mContext.getString(R.string.faqs);
        updateActionBar();
        // The observer is subscribed before initViewModel, so it is in place for any event the
        // load raises.
        initEventObserver();

        Bundle bundle = getArguments();
        viewModel.initViewModel(bundle);

        return binding.getRoot();
    }

    private void initEventObserver() {
        disposable.add(
                viewModel.getEventSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
                    // Events can arrive after the host activity has begun finishing, and dialogs
                    // and navigation are skipped then.
                    if (isActivityFinished()) {
                        return;
                    }
                    switch ((FaqCategoryViewModel.EventType) it.first) {
                        case NO_NETWORK:
                            Util.errorDialog(getContext(), 12);
                            break;
                        case CATEGORY_LOADED:
                            if (viewModel.getCategoryList().size() > 0) {
                                setupCategoryAreaLayout();
                            } else {
                                binding.emptyTextView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case API_ERROR:
                            // it.second is cast to int here, so API_ERROR events must carry an
                            // Integer code. The click cases below expect a String link instead.
                            Util.errorDialog(getContext(), (int) it.second);
                            break;
                        case CLICK_WITH_DEVICE_DATA:
                            Bundle bundle = new Bundle();
                            // Device data from the view model travels as extras. The variant
                            // without device data passes null extras.
                            bundle.putString("productCategory", viewModel.getProductCategory());
                            bundle.putString("modelName", viewModel.getModelName());
                            ActionUri.GENERAL.perform(getActivity(), (String) it.second, bundle);
                            break;
                        case CLICK_WITHOUT_DEVICE_DATA:
                            ActionUri.GENERAL.perform(getActivity(), (String) it.second, null);
                            break;
                        default:
                            break;
                    }
                })
        );
    }

    private void setupCategoryAreaLayout() {
        binding.categoryIconArea.seslSetGoToTopEnabled(true);
        // A new adapter is built on every CATEGORY_LOADED event, and it reads the view model's
        // list directly.
        FaqCategoryAdapter adapter = new FaqCategoryAdapter(viewModel);
        binding.categoryIconArea.setAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first drops items added elsewhere, so only this menu remains.
        menu.clear();
        inflater.inflate(R.menu.menu_step_by_step, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.search) {
            if (getActivity() instanceof SearchableActivity) {
                ((SearchableActivity) getActivity()).openSearchView();
            }
            // The search item is consumed even when the host is not a SearchableActivity, and in
            // that case nothing opens.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        DIUsabilityLogKt.pageLog("SFQ1");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear keeps the CompositeDisposable usable, so a later onCreateView can subscribe again.
        disposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes the subscription but keeps the container usable. Events stop when the
        // view is destroyed and again when the fragment is.
        disposable.clear();
    }
}
