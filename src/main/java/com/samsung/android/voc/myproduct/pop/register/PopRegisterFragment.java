/*
 * Shows a product registration screen whose Pop section (purchase date and receipt image) is run
 * by PopRegisterViewModel. On creation it inflates the layout, has the view model build the Pop
 * views, then fills the model from saved state or from the fragment arguments. The register button
 * starts a request when the network is available. The view model's status stream, handled on the
 * main thread, drives a waiting dialog, failure toasts or dialogs, and on success a route to the
 * main screen before the activity finishes. Activity results, permission results and state saving
 * are passed on to the view model.
 */
package com.samsung.android.voc.myproduct.pop.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.util.Triplet;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class PopRegisterFragment extends BaseFragment {
    /**
     * Holds the status subscription made in initObserver; cleared in onDestroy so no status event
     * reaches this fragment after it is destroyed.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    View rootView;
    PopRegisterViewModel viewModel;

    /**
     * Created on the first REQUESTED status and reused for later requests.
     */
    private ProgressDialog mWaitingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.myproduct_fragment_pop_register, container, false);
        // The view model can already be set when onCreateView runs again on the same instance, so
        // the provider is only asked once.
        if (viewModel == null)
            viewModel = ViewModelProviders.of(this).get(PopRegisterViewModel.class);

        // Must run before setModel below: the view model passes the purchase date and receipt to
        // the Pop helper that initView creates, and drops them while no helper exists. initView in
        // turn needs the inflated rootView.
        initView();

        // Saved state wins over arguments, so after rotation the user's edits come back instead of
        // the values the screen was opened with.
        if (savedInstanceState != null) {
            /* set Pop data in case screen rotated */
            viewModel.setModel(savedInstanceState);
        } else if (getArguments() != null) {
            Bundle b = getArguments();
            viewModel.setModel(b);
        }

        setTitle(getString(R.string.myproduct_register_toolbar_title));
        updateActionBar();

        Utility.setListWidth(rootView.findViewById(R.id.scroll_view));

        return rootView;
    }

    private void initView() {
        initPop();
        initRegisterButton();
        initObserver();
    }

    private void initPop() {
        if (viewModel != null) {
            viewModel.initPop(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewModel != null) {
            viewModel.onSaveInstanceState(outState);

            // Writes the same keys the view model just wrote, replacing them; setModel reads
            // purchaseDate back with getLong, which also reads the boxed Long stored here.
            if (viewModel.getPurchaseDate() > 0) {
                outState.putSerializable("purchaseDate", viewModel.getPurchaseDate());
            }
            if (viewModel.getPopImage() != null) {
                outState.putParcelable("receipt", viewModel.getPopImage());
            }
        }
    }

    private void initRegisterButton() {
        BottomNavigationView registerButton = rootView.findViewById(R.id.registerButton);
        registerButton.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.menu_product_register) {
                // Returning false sends no request and leaves the item unselected while offline.
                if (!NetworkUtil.isNetworkAvailable()) {
                    DialogsCommon.showNetworkErrorDialog(getActivity());
                    return false;
                }
                // requestRegistration emits REQUESTED before sending, which shows the waiting
                // dialog through checkRegistrationResult.
                viewModel.requestRegistration();
                UsabilityLogger.eventLog("SPR4","EPR69");
            }
            return true;
        });
    }

    private void initObserver() {
        // The status subject only reaches current subscribers, so subscribing in onCreateView,
        // before the button can be pressed, catches every status. UI work is moved to the main
        // thread; an error ends the subscription after the server error toast.
        disposable.add(viewModel.getStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> checkRegistrationResult(status)
                        , throwable -> showErrorMsg()));
    }

    private void showErrorMsg() {
        if (isActivityFinished()) {
            return;
        }
        SMToast.makeText(requireActivity(), R.string.server_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Events arriving after the activity has finished are ignored, and a triple with a null status
     * is dropped.
     */
    private void checkRegistrationResult(Triplet<PopRegisterViewModel.statusType, Integer, Long> status) {
        if (isActivityFinished()) {
            return;
        }
        if (status.first != null) {
            switch (status.first) {
                case SUCCESS:
                    registrationSuccess(status.third);
                    break;
                case FAILED:
                    hideWaitingProgressDialog();
                    promptFailMsg(status);
                    break;
                case REQUESTED:
                    showWaitingProgressDialog();
                    break;
            }
        }
    }

    private void promptFailMsg(Triplet<PopRegisterViewModel.statusType, Integer, Long> status) {
        if (status.second != null) {
            switch (status.second) {
                // 4062 is the code requestRegistration emits itself for an oversized Pop file, and
                // the helper shows its own toast for it. The next three codes get fixed toasts;
                // any other code goes to the server error dialog together with the code.
                case 4062:
                    viewModel.showPopFileSizeExceedToast();
                    break;
                case 4086:
                    SMToast.makeText(requireActivity(), R.string.product_register_duplicated_product, Toast.LENGTH_SHORT).show();
                    break;
                case 4085:
                    SMToast.makeText(requireActivity(), R.string.product_has_been_removed_massage, Toast.LENGTH_SHORT).show();
                    break;
                case 4081:
                    SMToast.makeText(requireActivity(), R.string.product_not_supported_country, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    DialogsCommon.showServerErrorDialog(getActivity(), status.second);
                    break;
            }
        }
    }

    private void showWaitingProgressDialog() {
        if (isActivityFinished()) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(getActivity());
            mWaitingDialog.setMessage(getResources().getString(R.string.please_wait));
            mWaitingDialog.setIndeterminate(true);
            // Not cancelable, so it stays up until a FAILED or SUCCESS status or onDestroy hides
            // it.
            mWaitingDialog.setCancelable(false);
        }
        mWaitingDialog.show();
    }

    private void hideWaitingProgressDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    /**
     * product_id is the id parsed from the server response, or -1 when none came back, in which
     * case productId is left out of the route bundle. The product data is refreshed before
     * routing, and the activity is finished afterwards.
     */
    public void registrationSuccess(long product_id) {
        hideWaitingProgressDialog();
        // request data update
        ProductDataManager.getInstance().requestUpdateData();

        Bundle b = new Bundle();
        b.putBoolean("registerProduct", true);
        b.putString("tab", "GETHELP");
        if (product_id != -1)
            b.putLong("productId", product_id);
        LinkCenter.route(requireActivity(), "voc://view/oneMain", b);
        finishActivity();
    }

    /**
     * The view model binds its Pop helper to this layout, so this is only valid after rootView is
     * inflated.
     */
    public ViewGroup getPopLayout() {
        return rootView.findViewById(R.id.popLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (viewModel != null) {
            viewModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (viewModel != null) {
            viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        // On rotation the view model outlives this fragment; viewModel.onDestroy drops the Pop
        // helper so the next fragment's initPop builds a fresh one on its new layout, and the
        // saved bundle restores the date and receipt.
        disposable.clear();
        hideWaitingProgressDialog();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        super.onDestroy();
    }

    public Bundle getPopDataBundle() {
        return viewModel.getPopDataBundle();
    }
}
