/*
 * Shows a full-screen preview of the image whose Uri arrives under the "receipt" argument, with a
 * tinted back button that finishes the host activity. Glide loads the image into the preview view,
 * and its listener hides the loading indicator on either success or failure.
 */
package com.samsung.android.voc.myproduct.pop.preview;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.myproduct.R;

public class PopPreviewFragment extends BaseFragment {

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView must be assigned before initView, because initView finds every child view
        // through it.
        mRootView = inflater.inflate(R.layout.myproduct_fragment_pop_preview, container, false);
        initView(getArguments());
        return mRootView;
    }

    private void initView(Bundle args) {
        // When the activity is finishing, the inflated view is returned without a back handler or
        // image.
        if (isActivityFinished())
            return;
        Drawable drawable = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.actionbar_up_button_preview, null);

        // getDrawable may return null; setImageDrawable(null) then leaves the back button without
        // an icon, but still clickable.
        if (drawable != null) {
            // SRC_ATOP keeps the icon's shape and alpha but replaces its color with the tint.
            drawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.g), PorterDuff.Mode.SRC_ATOP);
        }
        ((ImageView) mRootView.findViewById(R.id.backImageView)).setImageDrawable(drawable);
        mRootView.findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        if (args != null) {
            // With no "receipt" key or a null Uri, Glide never runs, so the loading indicator
            // stays visible.
            if (args.containsKey("receipt")) {
                Uri uri = args.getParcelable("receipt");
                if (uri != null) {
                    // Hide the progress indicator once loading finishes, whether it succeeded or not
                    Glide.with(this)
                            .load(uri)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // The callback can arrive after the user has left, so the view
                                    // update is skipped once the activity is finishing.
                                    if (!isActivityFinished()) {
                                        mRootView.findViewById(R.id.loadingProgress).setVisibility(View.GONE);
                                    }
                                    // Returning false lets Glide still apply its own failure
                                    // handling to the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (!isActivityFinished()) {
                                        mRootView.findViewById(R.id.loadingProgress).setVisibility(View.GONE);
                                    }
                                    // Returning false lets Glide set the loaded drawable into the
                                    // preview view itself.
                                    return false;
                                }
                            })
                            .into((ImageView) mRootView.findViewById(R.id.preview));
                }
            }
        }
    }
}
