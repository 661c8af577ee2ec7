/*
 * Exposes the views of the posting screen layout as typed final fields, which the subclass
 * constructor fills once from the mapped bindings array. The included subheader is held as its own
 * binding, not as a view, and is registered as contained in this one. The static inflate methods
 * inflate the layout with no parent, through the data binding library, and return the generated
 * implementation cast to this type. The one-argument form uses the default component.
 */
package com.samsung.android.community.databinding;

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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.posting.EditorScrollView;
import com.samsung.android.community.ui.posting.ToolbarView;
import com.samsung.android.voc.databinding.SubheaderDividerLayoutBinding;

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
     * Binding of the included subheader layout, not a plain view. Its own views are reached
     * through it.
     */
    @NonNull
    public final SubheaderDividerLayoutBinding tagSubheader;
    @NonNull
    public final EditText tagsEdittext;
    @NonNull
    public final EditText titleEdittext;
    /**
     * The parameters are in alphabetical order after the first three, and a subclass must pass the
     * views in exactly that order, because the fields are typed but not checked against the
     * layout.
     */
    protected PostingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView attachedFileInfo, ScrollView bodyLayout, TextView communityForumChooser,
        LinearLayout forumChooserContainer, LinearLayout headerLayout,
        ConstraintLayout postingLayout, LinearLayout postingMain,
        EditorScrollView postingScrollView, FrameLayout richEditorBodyContainer,
        ToolbarView richEditorToolbar, LinearLayout richEditorToolbarContainer,
        ImageButton selectForumIcon, SubheaderDividerLayoutBinding tagSubheader,
        EditText tagsEdittext, EditText titleEdittext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachedFileInfo = attachedFileInfo;
        this.bodyLayout = bodyLayout;
        this.communityForumChooser = communityForumChooser;
        this.forumChooserContainer = forumChooserContainer;
        this.headerLayout = headerLayout;
        this.postingLayout = postingLayout;
        this.postingMain = postingMain;
        this.postingScrollView = postingScrollView;
        this.richEditorBodyContainer = richEditorBodyContainer;
        this.richEditorToolbar = richEditorToolbar;
        this.richEditorToolbarContainer = richEditorToolbarContainer;
        this.selectForumIcon = selectForumIcon;
        this.tagSubheader = tagSubheader;
        // Registers the included binding as contained in this one, so that its rebind requests are
        // routed through this binding.
        setContainedBinding(this.tagSubheader);
        this.tagsEdittext = tagsEdittext;
        this.titleEdittext = titleEdittext;
    }
    @NonNull
    public static PostingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the library's global default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PostingFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent and false for attaching mean the caller must add the returned root view
        // itself. The cast holds because the library builds the implementation class for this
        // layout.
        return ((PostingFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.posting_fragment, null, false, bindingComponent));
    }
}
