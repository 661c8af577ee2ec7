/*
 * Binds one news-and-tips list row: a category's name goes into one TextView and an article's
 * title into another, inside a ConstraintLayout that also holds a thumbnail. The constructor maps
 * the root's views into a four-slot array and schedules a full bind. setCategory and setArticle,
 * or setVariable which dispatches to them, store a value, set a dirty bit and request a rebind.
 * executeBindings then takes and clears the dirty bits under the lock and rewrites only the text
 * whose input changed.
 */
package com.samsung.android.voc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

public class ContactUsNewsntipsItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the thumbnail is found by id, at slot 3; slots 0 to 2 are the root and the two text
        // views, whose tags the constructor clears after mapping.
        sViewsWithIds.put(R.id.thumbnail, 3);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout boundLayout;

    @NonNull
    public final RoundImageView thumbnail;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView typeName;
    // variables
    @Nullable
    private ArticleCategory mCategory;

    @Nullable
    private ArticlePost mArticle;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContactUsNewsntipsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, 1 typeName, 2 title and 3 thumbnail, as the casts below read
        // them.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.boundLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.boundLayout.setTag(null);
        this.thumbnail = (RoundImageView) bindings[3];
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.typeName = (TextView) bindings[1];
        this.typeName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Neither setter uses 0x4, and it lies inside both masks tested in executeBindings
            // (0x5 and 0x6), so one pass rewrites both texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 9 and 5 are accepted, the same ids the setters notify; any other id changes
        // nothing and returns false.
        if (9 == variableId) {
            setCategory((ArticleCategory) variable);
        } else if (5 == variableId) {
            setArticle((ArticlePost) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1 so the next bind rewrites only typeName; a null category later clears that
     * text.
     */
    public void setCategory(@Nullable ArticleCategory Category) {
        mCategory = Category;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2 so the next bind rewrites only title; a null article later clears that text.
     */
    public void setArticle(@Nullable ArticlePost Article) {
        mArticle = Article;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor reserves no observable slots, so no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setter that runs during this pass sets
        // a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field category
        ArticleCategory category = mCategory;
        // field article
        ArticlePost article = mArticle;

        // For example, after setArticle alone the flags are 0x2, so this block is skipped and
        // typeName keeps its text.
        if ((dirtyFlags & 0x5L) != 0) {
            // read category
            // read category.name
            final String categoryName = (category != null) ? category.getName() : null;

            if ((dirtyFlags & 0x5L) != 0) {

                TextViewBindingAdapter.setText(this.typeName, categoryName);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read article.title()
            final String articleTitle = (article != null) ? article.title() : null;

            if ((dirtyFlags & 0x6L) != 0) {

                TextViewBindingAdapter.setText(this.title, articleTitle);
            }
        }
    }

    @NonNull

    public static ContactUsNewsntipsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws before a binding is built.
        if (!"layout/contact_us_newsntips_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContactUsNewsntipsItemBinding(bindingComponent, view);
    }

}
