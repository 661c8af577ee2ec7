/*
 * Runs the welcome screen: a three-page pager with next and back arrows, plus a start button. When
 * the account utility reports a login, the start button opens the terms-of-use screen; otherwise
 * it asks for the login dialog. onPageSelected keeps each arrow's enabled state matched to the
 * page index, and each time scrolling settles the current page's animation plays. The fragment
 * also stores the application context in ContextController on attach and on activity creation. It
 * marks in shared preferences that the user came from the welcome screen. Connection changes
 * arrive through the base-class listener and go to handleInternetConnection.
 */
package br.org.elmetec.butler.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.ui.TermsOfUseActivity;
import br.org.elmetec.butler.ui.adapter.WelcomePagerAdapter;
import br.org.elmetec.butler.ui.view.WelcomeViewPager;
import br.org.elmetec.butler.util.SamsungAccountUtil;
import br.org.elmetec.butler.util.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class WelcomeFragment extends ConciergeBaseFragment implements  ConciergeBaseFragment.ConnectionListener {

    private WelcomePagerAdapter mWelcomePagerAdapter;

    private WelcomeViewPager mWelcomeViewPager;

    private ImageView nextButton;

    private ImageView backButton;

    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.butler_fragment_welcome, container, false);

        initView(rootView);

        setConnectionListener(this);

        // Set on every view creation, including recreation after a configuration change.
        SharedPreferenceManager.getInstance().setComeFromWelcomeScreen(true);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Unlike onAttach, this overwrites any context already stored.
        ContextController.getInstance().setContext(getActivity().getApplicationContext());
    }

    private void initView(View view) {
        ConstraintLayout layout = view.findViewById(R.id.butler_header_card_container);
        TextView textView = layout.findViewById(R.id.butler_header_view_more);
        // The header's view-more link is hidden and disabled on this screen, with the disabled
        // colour applied as well.
        textView.setEnabled(false);
        textView.setVisibility(View.GONE);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.butler_color_text_view_more_disable));

        Button startButton = view.findViewById(R.id.butler_welcome_btn);
        startButton.setOnClickListener(mStartListener);
        startButton.setEnabled(true);

        mWelcomeViewPager = view.findViewById(R.id.welcome_view_pager);

        nextButton = view.findViewById(R.id.welcome_button_next);
        backButton = view.findViewById(R.id.welcome_button_back);

        nextButton.setOnClickListener(onNextClick);
        backButton.setOnClickListener(onBackClick);
        // onPageSelected fires only when the page changes, so the initial page 0 needs back
        // disabled here.
        backButton.setEnabled(false);

        initViewPager();
    }

    private void initViewPager() {
        List<WelcomePagerAdapter.WelcomePageItem> welcomeItemlist = new ArrayList<>();
        welcomeItemlist.add(new WelcomePagerAdapter.WelcomePageItem(R.string.butler_welcome_page_one_subtitle, R.raw.animation_page_1));
        welcomeItemlist.add(new WelcomePagerAdapter.WelcomePageItem(R.string.butler_welcome_page_two_subtitle, R.raw.animation_page_2));
        welcomeItemlist.add(new WelcomePagerAdapter.WelcomePageItem(R.string.butler_welcome_page_three_subtitle, R.raw.animation_page_3));

        mWelcomePagerAdapter = new WelcomePagerAdapter(getChildFragmentManager(), welcomeItemlist, mWelcomeViewPager);
        mWelcomeViewPager.setAdapter(mWelcomePagerAdapter);
        mWelcomeViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Example with 3 pages: lastIndex is 2, so page 2 disables next, page 0 disables back,
            // and page 1 enables both.
            int lastIndex = mWelcomeViewPager.getAdapter().getCount() - 1;

            if (position == lastIndex)
                nextButton.setEnabled(false);
            else if (position < lastIndex)
                nextButton.setEnabled(true);

            if (position == 0)
                backButton.setEnabled(false);
            else if (position > 0)
                backButton.setEnabled(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // IDLE is reached after a drag or a smooth scroll settles, so the animation plays once
            // per settle, including after arrow taps.
            if (state == ViewPager.SCROLL_STATE_IDLE)
                performAnimation();
        }
    };

    private View.OnClickListener onNextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            performPagerTransition(mWelcomeViewPager.getCurrentItem(), 1);
        }
    };

    private View.OnClickListener onBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            performPagerTransition(mWelcomeViewPager.getCurrentItem(), 2);
        }
    };

    private void performAnimation() {
        // The cast requires the adapter to return WelcomePageFragment items.
        WelcomePageFragment fragment = (WelcomePageFragment) mWelcomePagerAdapter.getItem(mWelcomeViewPager.getCurrentItem());
        fragment.performAnimation();
    }

    // button: 1 moves to the next page, 2 moves to the previous page
    private void performPagerTransition(int pageSelected, int button) {
        switch (button) {
            case 1: {
                // Bounds check: with 3 pages, next does nothing on page 2 and back does nothing on
                // page 0.
                if (pageSelected < mWelcomeViewPager.getAdapter().getCount() - 1)
                    mWelcomeViewPager.setCurrentItem(pageSelected + 1, true);
                break;
            }

            case 2: {
                if (pageSelected > 0)
                    mWelcomeViewPager.setCurrentItem(pageSelected - 1, true);
                break;
            }
        }
    }

    private View.OnClickListener mStartListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The event is logged on every tap, before the login check.
            ConciergeSAManager.getInstance().eventLog("S000P901", "S000P9021");
            if (SamsungAccountUtil.isLoggedIn()) {
                // The button is disabled before launching, so a second tap cannot start the terms
                // screen twice.
                v.setEnabled(false);
                callTermsOfUseActivity();
            } else {
                ConciergeInterfaceManager.getInstance().requestAccountLoginDialog(getActivity());
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        // In androidx, super.onAttach(Context) calls this deprecated overload when an activity
        // hosts the fragment. The null check stops the second call from replacing a context that
        // is already set.
        super.onAttach(activity);

        if (ContextController.getInstance().getContext() == null && activity != null)
            ContextController.getInstance().setContext(activity.getApplicationContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (ContextController.getInstance().getContext() == null && context != null)
            ContextController.getInstance().setContext(context.getApplicationContext());
    }

    private void callTermsOfUseActivity() {
        Intent intent = new Intent(getActivity(), TermsOfUseActivity.class);
        startActivity(intent);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        // Forwards connection changes to the base-class handler.
        handleInternetConnection(isConnected);
    }
}
