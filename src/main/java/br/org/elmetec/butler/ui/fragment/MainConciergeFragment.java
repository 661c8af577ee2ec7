/*
 * Picks which single child screen fills the butler_place_holder container and swaps it in through
 * the child fragment manager. replaceFragments reads the account login state and stored flags from
 * SharedPreferenceManager, then chooses the welcome screen, the unauthorized screen, or one of
 * three cards: service expired, out of service, or home. Each build method adds or replaces its
 * fragment and removes the other held fragments in the same transaction. The cards call back into
 * this fragment when their state changes, and every callback reruns the same choice. A content
 * request starts on each onStart and is cancelled on onStop; a non-null result updates the
 * unauthorized flag and reruns the choice.
 */
package br.org.elmetec.butler.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.tasks.registration.GetContentTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SamsungAccountUtil;
import br.org.elmetec.butler.util.SharedPreferenceManager;

/**
 * Handles all required state in screen.
 * Control fragment transactions
 */

public class MainConciergeFragment extends Fragment implements ButlerHomeCardFragment.ButlerHomeCallback, ButlerHomeFragment.UserUnauthorizedListener,
        ButlerOutOfServiceCardFragment.ButlerOutOfServiceCallback, ButlerServiceExpiredCardFragment.ServiceExpiredCallback {

    /**
     * Child instances kept so later transactions can reuse or remove them. Each stays null until
     * built here; the three card fields are also filled by onAttachFragment when the child manager
     * attaches a card on its own.
     */
    private WelcomeFragment mWelcomeFragment;
    private ButlerHomeCardFragment mButlerHomeCardFragment;
    private UnauthorizedFragment mUnauthorizedFragment;
    private ButlerOutOfServiceCardFragment mButlerOutOfServiceCardFragment;
    private ButlerServiceExpiredCardFragment mButlerServiceExpiredCardFragment;

    /**
     * Latest content request; a new instance replaces it on every onStart, and only this one can
     * be cancelled in onStop.
     */
    private GetContentTask mGetContentTask;

    public static MainConciergeFragment newInstance() {
        return new MainConciergeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.butler_fragment_concierge_base, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume lets flags changed while the screen was away, such as login,
        // expiry or business hours, pick the visible child.
        replaceFragments();
    }

    /**
     * The order of checks matters: a logged-in and validated device always gets a card, even if
     * the unauthorized flag is still set, and only otherwise does that flag win over welcome.
     * Example: logged in, not validated and flagged unauthorized gives UnauthorizedFragment.
     */
    private void replaceFragments() {

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        // The && short-circuits, so the concierge validation flag is read only after the account
        // check reports a login.
        if (isSamsungAccountLogged() && isLoggedInConcierge()) {
            handleCardsState(fragmentTransaction);
        } else if (SharedPreferenceManager.getInstance().isDeviceUnauthorized()) {
            buildUnauthorizedFragment(fragmentTransaction);

        } else {
            buildWelcomeFragment(fragmentTransaction);
        }

        // commitAllowingStateLoss lets the swap run even after state was saved, as can happen from
        // a task callback; such a change is not kept in saved state.
        fragmentTransaction.commitAllowingStateLoss();


    }

    /**
     * Among the cards, expiry outranks business hours, so an expired service shows the expired
     * card even outside business hours; the home card appears only when neither applies.
     */
    private void handleCardsState(FragmentTransaction fragmentTransaction) {

        if (SharedPreferenceManager.getInstance().isServiceExpired()) {
            buildServiceExpiredCard(fragmentTransaction);
        } else if (!SharedPreferenceManager.getInstance().isBusinessHourAvailable()) {
            buildOutOfServiceCard(fragmentTransaction);
        } else {
            buildButlerHomeCard(fragmentTransaction);
        }
    }

    /**
     * Same pattern in each builder: a new instance is added when the container is empty and
     * replaces its content otherwise, while an already held instance always replaces the
     * container's content; the other held fragments are then removed in the same transaction.
     */
    private void buildServiceExpiredCard(FragmentTransaction fragmentTransaction) {
        if (mButlerServiceExpiredCardFragment == null) {
            mButlerServiceExpiredCardFragment = ButlerServiceExpiredCardFragment.newInstance();
            if (getChildFragmentManager().findFragmentById(R.id.butler_place_holder) != null) {
                fragmentTransaction.replace(R.id.butler_place_holder, mButlerServiceExpiredCardFragment);
            } else {
                fragmentTransaction.add(R.id.butler_place_holder, mButlerServiceExpiredCardFragment);
            }
        } else {
            fragmentTransaction.replace(R.id.butler_place_holder, mButlerServiceExpiredCardFragment);
        }

        // Callbacks are set on every build, including instances recorded by onAttachFragment, so
        // their events reach this fragment.
        mButlerServiceExpiredCardFragment.setUserUnauthorizedCallback(this);
        mButlerServiceExpiredCardFragment.setAuthorizedCallback(this);

        if (mWelcomeFragment != null) {
            fragmentTransaction.remove(mWelcomeFragment);
        }
        if (mButlerHomeCardFragment != null) {
            fragmentTransaction.remove(mButlerHomeCardFragment);
        }
        if (mButlerOutOfServiceCardFragment != null) {
            fragmentTransaction.remove(mButlerOutOfServiceCardFragment);
        }
    }

    /**
     * The out-of-service card gets the unauthorized and out-of-service callbacks, both of which
     * lead to replaceFragments.
     */
    private void buildOutOfServiceCard(FragmentTransaction fragmentTransaction) {
        if (mButlerOutOfServiceCardFragment == null) {
            mButlerOutOfServiceCardFragment = ButlerOutOfServiceCardFragment.newInstance();
            if (getChildFragmentManager().findFragmentById(R.id.butler_place_holder) != null) {
                fragmentTransaction.replace(R.id.butler_place_holder, mButlerOutOfServiceCardFragment);
            } else {
                fragmentTransaction.add(R.id.butler_place_holder, mButlerOutOfServiceCardFragment);
            }
        } else {
            fragmentTransaction.replace(R.id.butler_place_holder, mButlerOutOfServiceCardFragment);
        }

        mButlerOutOfServiceCardFragment.setUserUnauthorizedCallback(this);
        mButlerOutOfServiceCardFragment.setButlerOutOfServiceCallback(this);

        if (mWelcomeFragment != null) {
            fragmentTransaction.remove(mWelcomeFragment);
        }
        if (mButlerHomeCardFragment != null) {
            fragmentTransaction.remove(mButlerHomeCardFragment);
        }
        if (mButlerServiceExpiredCardFragment != null) {
            fragmentTransaction.remove(mButlerServiceExpiredCardFragment);
        }
    }

    /**
     * The home card gets three callbacks; every callback method in this class only reruns
     * replaceFragments, so the stored flags decide the next screen.
     */
    private void buildButlerHomeCard(FragmentTransaction fragmentTransaction) {
        if (mButlerHomeCardFragment == null) {
            mButlerHomeCardFragment = ButlerHomeCardFragment.newInstance();
            if (getChildFragmentManager().findFragmentById(R.id.butler_place_holder) != null) {
                fragmentTransaction.replace(R.id.butler_place_holder, mButlerHomeCardFragment);
            } else {
                fragmentTransaction.add(R.id.butler_place_holder, mButlerHomeCardFragment);
            }
        } else {
            fragmentTransaction.replace(R.id.butler_place_holder, mButlerHomeCardFragment);
        }

        mButlerHomeCardFragment.setUserUnauthorizedCallback(this);
        mButlerHomeCardFragment.setButlerCardCallback(this);
        mButlerHomeCardFragment.setConciergeOutOfServiceCallback(this);

        if (mWelcomeFragment != null) {
            fragmentTransaction.remove(mWelcomeFragment);
        }
        if (mButlerOutOfServiceCardFragment != null) {
            fragmentTransaction.remove(mButlerOutOfServiceCardFragment);
        }
        if (mButlerServiceExpiredCardFragment != null) {
            fragmentTransaction.remove(mButlerServiceExpiredCardFragment);
        }
    }

    /**
     * The welcome screen gets no callbacks; it leaves through onResume or the content task result.
     */
    private void buildWelcomeFragment(FragmentTransaction fragmentTransaction) {
        if (mWelcomeFragment == null) {
            mWelcomeFragment = WelcomeFragment.newInstance();
            if (getChildFragmentManager().findFragmentById(R.id.butler_place_holder) != null) {
                fragmentTransaction.replace(R.id.butler_place_holder, mWelcomeFragment);
            } else {
                fragmentTransaction.add(R.id.butler_place_holder, mWelcomeFragment);
            }
        } else {
            fragmentTransaction.replace(R.id.butler_place_holder, mWelcomeFragment);
        }

        if (mButlerHomeCardFragment != null) {
            fragmentTransaction.remove(mButlerHomeCardFragment);
        }
        if (mButlerOutOfServiceCardFragment != null) {
            fragmentTransaction.remove(mButlerOutOfServiceCardFragment);
        }
        if (mButlerServiceExpiredCardFragment != null) {
            fragmentTransaction.remove(mButlerServiceExpiredCardFragment);
        }
    }

    /**
     * This is the only builder that removes all four other held fragments; it sets no callbacks on
     * the unauthorized screen.
     */
    private void buildUnauthorizedFragment(FragmentTransaction fragmentTransaction) {
        if (mUnauthorizedFragment == null) {
            mUnauthorizedFragment = UnauthorizedFragment.newInstance();
            if (getChildFragmentManager().findFragmentById(R.id.butler_place_holder) != null) {
                fragmentTransaction.replace(R.id.butler_place_holder, mUnauthorizedFragment);
            } else {
                fragmentTransaction.add(R.id.butler_place_holder, mUnauthorizedFragment);
            }
        } else {
            fragmentTransaction.replace(R.id.butler_place_holder, mUnauthorizedFragment);
        }

        if (mWelcomeFragment != null) {
            fragmentTransaction.remove(mWelcomeFragment);
        }
        if (mButlerHomeCardFragment != null) {
            fragmentTransaction.remove(mButlerHomeCardFragment);
        }
        if (mButlerOutOfServiceCardFragment != null) {
            fragmentTransaction.remove(mButlerOutOfServiceCardFragment);
        }
        if (mButlerServiceExpiredCardFragment != null) {
            fragmentTransaction.remove(mButlerServiceExpiredCardFragment);
        }
    }


    /**
     * After recreation the child manager reattaches cards while these fields are still null;
     * recording them here makes the builders take the reuse path and lets their remove calls reach
     * those instances. Welcome and unauthorized are not recorded, so they are known only once
     * built here.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        /**
         * Keep the attached instances so they can be removed later
         */
        if (childFragment instanceof ButlerOutOfServiceCardFragment) {
            mButlerOutOfServiceCardFragment = (ButlerOutOfServiceCardFragment) childFragment;
        } else if (childFragment instanceof ButlerHomeCardFragment) {
            mButlerHomeCardFragment = (ButlerHomeCardFragment) childFragment;
        } else if (childFragment instanceof ButlerServiceExpiredCardFragment) {
            mButlerServiceExpiredCardFragment = (ButlerServiceExpiredCardFragment) childFragment;
        }

    }

    /**
     * When ContextController has no context yet, ConciergeInterfaceManager is first set up with
     * the application context, before the login query; getActivity is non-null here while the
     * fragment is attached.
     */
    private boolean isSamsungAccountLogged() {
        if (ContextController.getInstance().getContext() == null) {
            ConciergeInterfaceManager.getInstance().init(getActivity().getApplicationContext());
        }
        return SamsungAccountUtil.isLoggedIn();
    }

    /**
     * Reads a stored validation flag; no request is made.
     */
    private boolean isLoggedInConcierge() {
        return SharedPreferenceManager.getInstance().getDeviceValidation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * The child reports a state change; the flags it stored decide which child replaceFragments
     * shows next.
     */
    @Override
    public void onUserDisconnect() {

        replaceFragments();

    }

    @Override
    public void onServiceExpired() {
        replaceFragments();
    }

    @Override
    public void onServiceAuthorized() {
        replaceFragments();
    }

    @Override
    public void onBusinessHourChanged() {
        replaceFragments();
    }


    private void initView(View view) {

    }


    /**
     * Result handler for GetContentTask: on a non-null result, SUCCESS clears the unauthorized
     * flag if it is set, UNAUTHORIZED sets it, other codes leave it, and the screen is rebuilt in
     * each of these cases. Example: a device flagged unauthorized whose request succeeds moves to
     * welcome or to a card.
     */
    private RequestTaskListener termsOfUseCallback = new RequestTaskListener() {

        @Override
        public void onTaskStarted() {
            LogButler.print("onTaskStarted");
        }

        @Override
        public void onTaskFinished(RequestResultValues requestResultValues) {
            LogButler.print("---------------init");
            // A null result skips the rebuild and keeps the current child.
            if (requestResultValues != null) {
                if (requestResultValues.getHeaderResponseCode() == RequestResultCode.SUCCESS) {
                    if (SharedPreferenceManager.getInstance().isDeviceUnauthorized())
                        SharedPreferenceManager.getInstance().setUnauthorizedDevice(false);
                } else if (requestResultValues.getHeaderResponseCode() == RequestResultCode.UNAUTHORIZED) {
                    SharedPreferenceManager.getInstance().setUnauthorizedDevice(true);
                }

                replaceFragments();
            }
            LogButler.print("---------------end");
        }

        @Override
        public void onTaskCancelled() {
            LogButler.print("cancelled");
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Each start fires a new request, so the unauthorized flag is refreshed whenever the
        // screen becomes visible.
        startTaskTermsOfUse();

    }

    @Override
    public void onStop() {
        super.onStop();
        stopTaskTermsOfUse();
    }

    /**
     * An AsyncTask runs only once, so a new one is made on every call; a fresh task is PENDING, so
     * the status check passes and it runs on the shared thread pool, in parallel with other tasks.
     */
    private void startTaskTermsOfUse() {
        mGetContentTask = new GetContentTask(termsOfUseCallback);
        if (mGetContentTask.getStatus() != AsyncTask.Status.RUNNING) {
            mGetContentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    private void stopTaskTermsOfUse() {
        // Only a running task is cancelled; a null, pending or finished one is left alone, and
        // cancel(true) may interrupt its worker thread.
        if (mGetContentTask != null && mGetContentTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetContentTask.cancel(true);
        }
    }

}
