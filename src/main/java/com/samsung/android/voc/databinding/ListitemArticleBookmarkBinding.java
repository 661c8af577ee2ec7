/*
 * Binds one bookmarked article row: category tint and name, title and summary, and a checkbox that
 * is shown only in edit mode and is checked when the article's id is a key in the selected-items
 * map. Click and long click go to a view holder. Plain setters and change callbacks from the two
 * observables (edit mode and selected items) set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits and updates only the affected views. The observables
 * are registered through updateRegistration in slots 0 and 1, which onFieldChange maps back to
 * their bits; the closing flag mapping lists each bit. Instances come from inflate or bind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.appcompat.R;

public class ListitemArticleBookmarkBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnLongClickListener.Listener, android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 and 7 hold the image and divider, which have ids but no binding expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(com.samsung.android.loyalty.R.id.divider, 7);
    }
    // views
    public final android.widget.ImageView categoryIcon;
    public final android.widget.TextView categoryName;
    public final android.widget.CheckBox checkBox;
    public final android.widget.TextView description;
    public final android.view.View divider;
    public final android.widget.ImageView image;
    /**
     * Slot 0, the row root; it carries the click and long-click listeners.
     */
    private final android.support.constraint.ConstraintLayout mboundView0;
    public final android.widget.TextView title;
    // variables
    private com.samsung.android.voc.newsandtips.vo.ArticleCategory mCategory;
    /**
     * Registered in observable slot 0, so toggling it re-runs the visibility binding without a new
     * setEditMode call.
     */
    private android.databinding.ObservableBoolean mEditMode;
    /**
     * Keys are article ids; the checkbox looks only at whether a key is present, never at the
     * stored value.
     */
    private android.databinding.ObservableArrayMap<java.lang.Long, java.lang.Object> mSelectedItems;
    private com.samsung.android.voc.newsandtips.vm.BookmarkListViewModel.BookmarkViewHolder mViewHolder;
    private com.samsung.android.voc.newsandtips.vo.ArticlePost mArticle;
    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1;
    // listeners
    private final android.view.View.OnLongClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;

    public ListitemArticleBookmarkBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable local fields, matching the slots 0 and 1 used with
        // updateRegistration.
        super(bindingComponent, root, 2);
        // 8 slots: the root in 0, five tagged views in 1 to 5, and the two id-mapped views in 6
        // and 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.categoryIcon = (android.widget.ImageView) bindings[2];
        this.categoryIcon.setTag(null);
        this.categoryName = (android.widget.TextView) bindings[3];
        this.categoryName.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.description = (android.widget.TextView) bindings[5];
        this.description.setTag(null);
        this.divider = (android.view.View) bindings[7];
        this.image = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[4];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings tests (0x24, 0x21, 0x32, 0x30 and 0x20),
                // so it refreshes every view and attaches both listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Variable ids map to the five setters; an unknown id returns false, and a value of the
        // wrong type fails its cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setCategory((com.samsung.android.voc.newsandtips.vo.ArticleCategory) variable);
        }
        else if (9 == variableId) {
            setEditMode((android.databinding.ObservableBoolean) variable);
        }
        else if (25 == variableId) {
            // The generic cast is unchecked at run time; only the raw map type is verified.
            setSelectedItems((android.databinding.ObservableArrayMap<java.lang.Long, java.lang.Object>) variable);
        }
        else if (28 == variableId) {
            setViewHolder((com.samsung.android.voc.newsandtips.vm.BookmarkListViewModel.BookmarkViewHolder) variable);
        }
        else if (3 == variableId) {
            setArticle((com.samsung.android.voc.newsandtips.vo.ArticlePost) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(com.samsung.android.voc.newsandtips.vo.ArticleCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Category bit 0x4 is part of mask 0x24, which drives the icon tint, the name text and
            // its color.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setEditMode(android.databinding.ObservableBoolean EditMode) {
        // Moves the slot-0 change listener from the previous observable to the new one before the
        // field is replaced.
        updateRegistration(0, EditMode);
        this.mEditMode = EditMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setSelectedItems(android.databinding.ObservableArrayMap<java.lang.Long, java.lang.Object> SelectedItems) {
        // Same registration pattern in slot 1, so adding or removing keys re-runs the checkbox
        // binding.
        updateRegistration(1, SelectedItems);
        this.mSelectedItems = SelectedItems;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setViewHolder(com.samsung.android.voc.newsandtips.vm.BookmarkListViewModel.BookmarkViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // Bit 0x8 is in no mask; both listeners read mViewHolder when the event arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setArticle(com.samsung.android.voc.newsandtips.vo.ArticlePost Article) {
        this.mArticle = Article;
        synchronized(this) {
            // Article bit 0x10 is in masks 0x32 (checked state) and 0x30 (title and summary).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeEditMode((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSelectedItems((android.databinding.ObservableArrayMap<java.lang.Long, java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditMode(android.databinding.ObservableBoolean EditMode, int fieldId) {
        // Only field id 0, the observable's whole-value change, marks the binding dirty; other ids
        // return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSelectedItems(android.databinding.ObservableArrayMap<java.lang.Long, java.lang.Object> SelectedItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under one lock so a change arriving mid-bind is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int articleCategoryTint = 0;
        boolean editModeGet = false;
        com.samsung.android.voc.newsandtips.vo.ArticleCategory category = mCategory;
        java.lang.String categoryName = null;
        int editModeViewVISIBLEViewGONE = 0;
        java.lang.String articleTitle = null;
        java.lang.String articleSummary = null;
        boolean selectedItemsGetArticleId = false;
        android.databinding.ObservableArrayMap<java.lang.Long, java.lang.Object> selectedItems = mSelectedItems;
        long articleId = 0;
        com.samsung.android.voc.newsandtips.vo.ArticlePost article = mArticle;
        android.databinding.ObservableBoolean editMode = mEditMode;

        // With a null category the tint stays 0 and the name null.
        if ((dirtyFlags & 0x24L) != 0) {



                if (category != null) {
                    // read category.getTint()
                    articleCategoryTint = category.getTint();
                    // read category.getName()
                    categoryName = category.getName();
                }
        }
        // A null editMode reads as false, which hides the checkbox.
        if ((dirtyFlags & 0x21L) != 0) {

                    if (editMode != null) {
                        // read editMode.get()
                        editModeGet = editMode.get();
                    }
            // Bits 0x80 and 0x40 record the visible and gone branches named in the flag mapping;
            // they are set on the local copy only.
            if((dirtyFlags & 0x21L) != 0) {
                if(editModeGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read editMode.get() ? View.VISIBLE : View.GONE
                editModeViewVISIBLEViewGONE = ((editModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x32 combines selectedItems 0x2, article 0x10 and 0x20, because the checked state needs
        // both the map and the article id. For example, a new map alone (0x2) re-reads the id and
        // the membership but skips the text reads, since 0x2 & 0x30 is 0.
        if ((dirtyFlags & 0x32L) != 0) {



                if (article != null) {
                    // Narrows the text reads to article changes or a full invalidation.
                    if ((dirtyFlags & 0x30L) != 0) {
                        // read article.getTitle()
                        articleTitle = article.getTitle();
                        // read article.getSummary()
                        articleSummary = article.getSummary();
                    }
                    // read article.getId()
                    articleId = article.getId();
                }

                // articleId is boxed to Long for containsKey, matching the map's key type; a null
                // article leaves the id at 0, and a null map leaves the box unchecked.
                if (selectedItems != null) {
                    // read selectedItems.containsKey(article.getId())
                    selectedItemsGetArticleId = selectedItems.containsKey(articleId);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {

            com.samsung.android.voc.binding.DataBindingUtil.setImageViewTintColor(this.categoryIcon, articleCategoryTint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, categoryName);
            // The category tint colors both the icon and the name text.
            this.categoryName.setTextColor(articleCategoryTint);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, selectedItemsGetArticleId);
        }
        // Visibility has its own mask 0x21, so toggling edit mode does not touch the checked
        // state.
        if ((dirtyFlags & 0x21L) != 0) {

            this.checkBox.setVisibility(editModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, articleSummary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Both listeners are set only on a full invalidation, as their objects never change.
            this.mboundView0.setOnClickListener(mCallback4);
            this.mboundView0.setOnLongClickListener(mCallback5);
        }
    }

    // Listener Stub Implementations
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder
        com.samsung.android.voc.newsandtips.vm.BookmarkListViewModel.BookmarkViewHolder viewHolder = mViewHolder;
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;
        // viewHolder.onLongClick()
        boolean viewHolderOnLongClick = false;



        // The holder is read once into a local; with no holder the method returns false, so the
        // long click is not consumed.
        viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {




            viewHolderOnLongClick = viewHolder.onLongClick();
        }
        return viewHolderOnLongClick;
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;
        // viewHolder
        com.samsung.android.voc.newsandtips.vm.BookmarkListViewModel.BookmarkViewHolder viewHolder = mViewHolder;



        // Same single read of the holder; with none, the click is ignored.
        viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {




            viewHolder.onClick();
        }
    }

    public static ListitemArticleBookmarkBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListitemArticleBookmarkBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by its resource id and builds this binding through
        // bind.
        return android.databinding.DataBindingUtil.<ListitemArticleBookmarkBinding>inflate(inflater, 2130968930, root, attachToRoot, bindingComponent);
    }
    public static ListitemArticleBookmarkBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name this layout, so a binding is never built
        // over a view of another layout.
        if (!"layout/listitem_article_bookmark_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListitemArticleBookmarkBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): editMode
        flag 1 (0x2L): selectedItems
        flag 2 (0x4L): category
        flag 3 (0x8L): viewHolder
        flag 4 (0x10L): article
        flag 5 (0x20L): null
        flag 6 (0x40L): editMode.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): editMode.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
