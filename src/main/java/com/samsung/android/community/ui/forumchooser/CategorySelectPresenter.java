/*
 * Shows a flat row of tappable text items for the children of one category, optionally led by an
 * "All" item that stands for the category itself, and reports taps to Observable observers. show
 * fetches the category from CategoryManager, builds the list and has fillCategory rebuild the
 * container's views. Each item uses the category id as both its view id and its tag. A tap marks
 * that item selected through setSelected and then notifies observers with the category id. hide
 * drops the selection reference and hides the root view.
 */
package com.samsung.android.community.ui.forumchooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.Category;
import com.samsung.android.community.ui.CategoryManager;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;
import java.util.Observable;

public class CategorySelectPresenter extends Observable {

    View mView;
    private boolean mAddAll = true;
    /**
     * Only one item is kept marked; setSelected unmarks this one before marking the next.
     */
    private View mSelectedView = null;

    public CategorySelectPresenter(View view, boolean addAll) {
        mView = view;
        mAddAll = addAll;
    }

    public void hide() {
        mSelectedView = null;
        mView.setVisibility(View.GONE);
    }

    public void show(int categoryId) {
        mView.setVisibility(View.VISIBLE);

        ArrayList<Category> list = new ArrayList<>();
        Category cat = CategoryManager.getInstance().getCategory(categoryId);
        if (mAddAll) {
            // The All item is a new Category built from the parent's own VO, so tapping it reports
            // the parent's id.
            list.add(new Category(cat.getVO()));
        }
        list.addAll(cat.getChildList());
        fillCategory(list);
    }

    public boolean hasChild(int categoryId) {
        Category cat = CategoryManager.getInstance().getCategory(categoryId);
        return cat.getChildList().size() > 0;
    }

    private void fillCategory(ArrayList<Category> categories) {
        ViewGroup container = (ViewGroup) mView.findViewById(R.id.category_select_container);
        // Views are rebuilt from scratch on each show, so earlier items and their listeners are
        // discarded.
        container.removeAllViews();

        LayoutInflater li = LayoutInflater.from(mView.getContext());
        int index = 0;
        for (Category cat : categories) {
            final TextView text = (TextView) li.inflate(R.layout.forum_flexbox_item, container, false);
            // index is bumped just once, so only the first item gets the All label; when mAddAll
            // is false the check fails and index stays 0.
            if (mAddAll && index == 0) {
                text.setText(R.string.communityForumCategoryAll);
                index++;
            } else {
                text.setText(cat.getVO().name);
            }
            // Using the category id as the view id is what lets setSelected find the item with
            // findViewById.
            text.setId(cat.getVO().id);
            text.setTag(R.id.category_id, cat.getVO().id);
            container.addView(text);

            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(v.getId());
                    setChanged();
                    notifyObservers(text.getTag(R.id.category_id));
                }
            });
        }
    }

    public void setSelected(int forumId) {
        Log.debug(forumId);
        // If no view has this id, the old item is still unmarked but nothing new is marked, and
        // mSelectedView keeps the old reference.
        View v = mView.findViewById(forumId);
        if (mSelectedView != null) {
            mSelectedView.setSelected(false);
        }
        if (v != null) {
            mSelectedView = v;
            mSelectedView.setSelected(true);
        }
    }
}
