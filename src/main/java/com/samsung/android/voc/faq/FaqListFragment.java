/*
 * Shows the FAQ entries of one category as a vertical list of inflated rows. onCreateView binds
 * the layout, gets a fragment-scoped FaqListViewModel and passes it the arguments. It then takes
 * the action bar title from the view model, wires the go-to-top button and subscribes to view
 * model events on the main thread. A LIST_LOADED event rebuilds the rows from getFaqListData().
 * Tapping a row with a nonzero FAQ id logs a usability event and opens that FAQ. The go-to-top
 * listener and the subscription are released in onDestroy.
 */
package com.samsung.android.voc.faq;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.dialog.DialogsCommon;
import com.samsung.android.voc.common.ui.SearchableActivity;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ui.GoToTopUtil;
import com.samsung.android.voc.databinding.FragmentFaqListBinding;
import com.samsung.android.voc.faq.model.FaqList;
import com.samsung.android.voc.faq.vm.FaqListViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class FaqListFragment extends BaseFragment {

    private FaqListViewModel viewModel;
    private FragmentFaqListBinding binding;
    private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;

    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq_list, container, false);
        viewModel = ViewModelProviders.of(this).get(FaqListViewModel.class);
        Utility.setListWidth(binding.scrollView);
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        viewModel.initViewModel(bundle);

        // The title comes from the view model, so it must be read after initViewModel has consumed
        // the arguments.
        _title = viewModel.getTitle();
        updateActionBar();

        // The returned listener is kept so that onDestroy can clear it.
        mGoToTopListener = GoToTopUtil.setGoToTopEventForScrollView(binding.scrollView, binding.getRoot().findViewById(R.id.go_to_top), null);

        initEventObserver();

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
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
        }
        // Unlike the category screen, the search item falls through to super here instead of
        // returning true.
        return super.onOptionsItemSelected(item);
    }

    private void initEventObserver() {
        disposable.add(
                viewModel.getEventSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
                    if (isActivityFinished()) {
                        return;
                    }
                    switch ((FaqListViewModel.EventType) it.first) {
                        case NO_NETWORK:
                            DialogsCommon.showNetworkErrorDialog(requireActivity(), false, true);
                            break;
                        case LIST_LOADED:
                            // Both branches hide the progress indicator. The non-empty branch
                            // shows the title and the row container, while the empty branch shows
                            // only the empty text.
                            if (viewModel.getFaqListData().size() > 0) {
                                binding.progress.setVisibility(View.GONE);
                                binding.emptyTextView.setVisibility(View.GONE);
                                binding.titleTextView.setVisibility(View.VISIBLE);
                                binding.problemsLayout.setVisibility(View.VISIBLE);
                                initializeList();
                            } else {
                                binding.progress.setVisibility(View.GONE);
                                binding.emptyTextView.setVisibility(View.VISIBLE);
                                binding.titleTextView.setVisibility(View.GONE);
                                binding.problemsLayout.setVisibility(View.GONE);
                            }
                            break;
                        case API_ERROR:
                            // This cast requires it.second to be an Integer error code.
                            Util.errorDialog(getContext(), (int) it.second);
                            break;
                        default:
                            break;
                    }
                })
        );
    }

    /**
     * Builds one row for an item and appends it to problemsLayout. A null item or a finishing
     * activity adds nothing.
     */
    protected void addProblem(FaqList item) {
        if (item == null) {
            return;
        }

        if (isActivityFinished()) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) requireActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false, so the row gets problemsLayout's layout params but is attached
        // explicitly at the end of this method.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.listitem_problem, binding.problemsLayout, false);

        // The title is parsed as HTML, so any markup in it is rendered rather than shown as text.
        String title = item.getTitle();

        ((TextView) rootView.findViewById(R.id.titleTextView)).setText(Html.fromHtml(title));

        rootView.setOnClickListener(view -> {
            // Rows whose FAQ id is 0 are still displayed but ignore taps.
            if (item.getFaqId() != 0) {
                JsonObject object = new JsonObject();
                object.addProperty("FaqID", item.getFaqId());
                object.addProperty("CategoryID", item.getCategoryId());
                // The event detail is the JSON text of the FAQ id and the category id.
                DIUsabilityLogKt.eventLog("SFQ2", "EFQ13", object.toString());

                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getFaqId());
                bundle.putString("referer", "SFQ2");
                bundle.putString("productCategory", viewModel.getProductCategory());
                // The referer value is the same page code that pageLog reports for this screen.
                FaqPerformerFactory.action(getActivity(), ActionUri.FAQ, bundle);
            }
        });
        binding.problemsLayout.addView(rootView);
    }

    protected void initializeList() {
        // Existing rows are removed first, so a repeated LIST_LOADED does not duplicate them.
        binding.problemsLayout.removeAllViews();
        for (int i = 0; i < viewModel.getFaqListData().size(); i++) {
            FaqList item = viewModel.getFaqListData().get(i);
            if (item != null) {
                addProblem(item);
            }
        }

        // This checks the child count, not the list size. A list of three null entries passes the
        // size check in the observer, yet it adds no rows, so the empty text is shown here.
        if (binding.problemsLayout.getChildCount() == 0) {
            binding.emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pageLog();
    }

    private void pageLog() {
        JsonObject object = new JsonObject();
        // The id is sent as a string property, so id 15 gives {"ID":"15"}.
        object.addProperty("ID", Integer.toString(viewModel.getId()));
        DIUsabilityLogKt.pageLog("SFQ2", object.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mGoToTopListener) {
            mGoToTopListener.clear();
            mGoToTopListener = null;
        }

        disposable.clear();
    }

}
