/*
 * Exposes the views of the community posting screen, from the forum chooser and the title and tag
 * fields to the rich editor body and toolbar. It also holds the PostingViewModel that a subclass
 * binds to them. Callers inflate the layout through the static inflate methods, then hand a model
 * to setModel; this class only stores handles and declares that setter.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.voc.R;
import com.samsung.android.voc.databinding.SubheaderDividerLayoutBinding;
import com.samsung.android.voc.community.ui.posting.EditorScrollView;
import com.samsung.android.voc.community.ui.posting.PostingViewModel;
import com.samsung.android.voc.community.ui.posting.ToolbarView;

public abstract class PostingFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView attachedFileInfo;

    @NonNull
    public final ScrollView bodyLayout;

    @NonNull
    public final TextView communityForumChooser;

    @NonNull
    public final LinearLayout forumChooserContainer;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final FlexboxLayout label;

    @NonNull
    public final ConstraintLayout postingLayout;

    @NonNull
    public final LinearLayout postingMain;

    @NonNull
    public final EditorScrollView postingScrollView;

    @NonNull
    public final FrameLayout richEditorBodyContainer;

    @NonNull
    public final ToolbarView richEditorToolbar;

    @NonNull
    public final LinearLayout richEditorToolbarContainer;

    @NonNull
    public final ImageButton selectForumIcon;

    /**
     * A nested binding rather than a view, standing for an included layout; its own views are
     * reached through it.
     */
    @NonNull
    public final SubheaderDividerLayoutBinding tagSubheader;

    @NonNull
    public final EditText tagsEdittext;

    @NonNull
    public final EditText titleEdittext;

    /**
     * Stored by the implementing setModel; it may be null.
     */
    @Bindable
    protected PostingViewModel mModel;

    /**
     * Receives every located view and the nested subheader binding in one call; the argument order
     * must match the parameter list, or views of the same type land in the wrong fields.
     */
    protected PostingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView attachedFileInfo, ScrollView bodyLayout, TextView communityForumChooser, LinearLayout forumChooserContainer, LinearLayout headerLayout, FlexboxLayout label, ConstraintLayout postingLayout, LinearLayout postingMain, EditorScrollView postingScrollView, FrameLayout richEditorBodyContainer, ToolbarView richEditorToolbar, LinearLayout richEditorToolbarContainer, ImageButton selectForumIcon, SubheaderDividerLayoutBinding tagSubheader, EditText tagsEdittext, EditText titleEdittext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachedFileInfo = attachedFileInfo;
        this.bodyLayout = bodyLayout;
        this.communityForumChooser = communityForumChooser;
        this.forumChooserContainer = forumChooserContainer;
        this.headerLayout = headerLayout;
        this.label = label;
        this.postingLayout = postingLayout;
        this.postingMain = postingMain;
        this.postingScrollView = postingScrollView;
        this.richEditorBodyContainer = richEditorBodyContainer;
        this.richEditorToolbar = richEditorToolbar;
        this.richEditorToolbarContainer = richEditorToolbarContainer;
        this.selectForumIcon = selectForumIcon;
        this.tagSubheader = tagSubheader;
        this.tagsEdittext = tagsEdittext;
        this.titleEdittext = titleEdittext;
    }

    /**
     * Takes no parent, so the layout is inflated detached, and the caller must attach the returned
     * root view.
     */
    @NonNull
    public static PostingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null as parent with attachToRoot false means the root element's layout
        // parameters are not resolved against any parent.
        return (PostingFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.posting_fragment, null, false, component);
    }

    /**
     * Abstract here; the implementing class decides how the model reaches the views.
     */
    public abstract void setModel(@Nullable PostingViewModel model);
}
