/*
 * Describes the contest posting screen's binding: thirteen view fields covering camera and gallery
 * buttons with their Land counterparts, a title editor, guide text, an image preview with its
 * remove button, and the scrolling containers, plus a bindable view model. The concrete subclass
 * returned by inflate locates these views and implements setViewModel, which drives the title
 * text, its text watcher and the visibility of guide, image and remove button.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.community.ui.contest.composer.ContestPostingViewModel;

public abstract class FragmentContestPostingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomButtonLayout;

    @NonNull
    public final LinearLayout bottomButtonLayoutLand;

    @NonNull
    public final Button camera;

    @NonNull
    public final Button cameraLand;

    @NonNull
    public final Button gallery;

    @NonNull
    public final Button galleryLand;

    @NonNull
    public final TextView guide;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final ConstraintLayout postingLayout;

    @NonNull
    public final ImageButton remove;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final EditText title;

    /**
     * Stored by setViewModel in the subclass and read back both by getViewModel and by the
     * subclass when it applies bindings.
     */
    @Bindable
    protected ContestPostingViewModel mViewModel;

    /**
     * Implementations store the model, mark it dirty and request a rebind; with null, no
     * after-text listener is passed to the title, the guide is shown and image and remove are
     * hidden.
     */
    public abstract void setViewModel(@Nullable ContestPostingViewModel contestPostingViewModel);

    @Nullable
    public ContestPostingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Views arrive in the same order as the fields are declared, so the subclass must pass them in
     * exactly that order.
     */
    protected FragmentContestPostingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, LinearLayout linearLayout2, Button button, Button button2, Button button3, Button button4, TextView textView, RoundImageView roundImageView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageButton imageButton, ScrollView scrollView2, EditText editText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButtonLayout = linearLayout;
        this.bottomButtonLayoutLand = linearLayout2;
        this.camera = button;
        this.cameraLand = button2;
        this.gallery = button3;
        this.galleryLand = button4;
        this.guide = textView;
        this.image = roundImageView;
        this.parent = constraintLayout;
        this.postingLayout = constraintLayout2;
        this.remove = imageButton;
        this.scrollView = scrollView2;
        this.title = editText;
    }

    @NonNull
    public static FragmentContestPostingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContestPostingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentContestPostingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contest_posting, root, attachToRoot, component);
    }
}
