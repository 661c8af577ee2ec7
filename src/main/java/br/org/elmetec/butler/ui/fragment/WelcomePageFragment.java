/*
 * Shows one welcome page, with subtitle text and an animation whose resource ids arrive through
 * the arguments, plus a page indicator bound to the pager when one was supplied.
 * setPageIndicatorViewPager must be called before onCreateView, or the indicator stays unbound.
 * performAnimation needs the view to exist, because mAnimationView is assigned only in
 * onCreateView.
 */
package br.org.elmetec.butler.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.ui.view.PagerIndicator;
import br.org.elmetec.butler.ui.view.WelcomeViewPager;

import com.airbnb.lottie.LottieAnimationView;

public class WelcomePageFragment extends Fragment {

    /**
     * String resource id. Both ids read as 0 if the arguments lack the keys.
     */
    private int mSubtitleId;

    private int mAnimationId;

    private WelcomeViewPager mWelcomeViewPager;

    private LottieAnimationView mAnimationView;

    public static WelcomePageFragment newInstance(int subtitleId, int animationId) {

        Bundle bundle = new Bundle();

        bundle.putInt("key_subtitle", subtitleId);
        bundle.putInt("key_animation", animationId);

        WelcomePageFragment f = new WelcomePageFragment();
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mSubtitleId = getArguments().getInt("key_subtitle");
            mAnimationId = getArguments().getInt("key_animation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_welcome_page, container, false);

        TextView subtitle = layout.findViewById(R.id.text_page_subtitle);
        mAnimationView = layout.findViewById(R.id.butler_welcome_animation);

        PagerIndicator pageIndicator = layout.findViewById(R.id.welcome_page_indicator);
        // Read once at view creation, so a pager set later is not applied to this view.
        if (mWelcomeViewPager != null)
            pageIndicator.setViewPager(mWelcomeViewPager);

        subtitle.setText(mSubtitleId);
        mAnimationView.setAnimation(mAnimationId);

        return layout;
    }

    public void performAnimation() {
        // mAnimationView is null until onCreateView has run, so calling this earlier throws.
        mAnimationView.playAnimation();
    }

    public void setPageIndicatorViewPager(WelcomeViewPager viewPager) {
        mWelcomeViewPager = viewPager;
    }
}
