/*
 * Finds the views of the favorites card by ID and shows either the item rows or the empty view.
 * The number of rows shown depends on how many articles the list holds. Rows whose IDs are absent
 * from the layout stay null, and setList skips them.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.voc.R;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import java.util.List;

/**
 * Binding for layout_mypage_favorite. It holds the included item bindings (two, or four on wide or
 * landscape screens, where the layout has them), and setList shows the items or the empty view.
 */
public class LayoutMypageFavoriteBinding {

    public final LinearLayout contents;
    public final LayoutMypageFavoriteItemBinding favorite1;
    public final LayoutMypageFavoriteItemBinding favorite2;
    public final LayoutMypageFavoriteItemBinding favorite3;
    public final LayoutMypageFavoriteItemBinding favorite4;
    public final CardView favoriteLayout;
    public final TextView favoriteTitle;
    public final ConstraintLayout header;
    public final Button viewMore;
    private final View empty;
    protected List<ArticlePost> mList;

    private LayoutMypageFavoriteBinding(CardView root) {
        this.favoriteLayout = root;
        this.contents = root.findViewById(R.id.contents);
        // bindItem returns null when the layout lacks that ID, so the third and fourth rows may be
        // null.
        this.favorite1 = bindItem(root, R.id.favorite1);
        this.favorite2 = bindItem(root, R.id.favorite2);
        this.favorite3 = bindItem(root, R.id.favorite3);
        this.favorite4 = bindItem(root, R.id.favorite4);
        this.favoriteTitle = root.findViewById(R.id.favorite_title);
        this.header = root.findViewById(R.id.header);
        this.viewMore = root.findViewById(R.id.view_more);
        this.empty = root.findViewById(R.id.empty);
        // Starts in the empty state: the contents are GONE and the empty view is VISIBLE until a
        // list arrives.
        setList(null);
    }

    private static LayoutMypageFavoriteItemBinding bindItem(View root, int id) {
        View item = root.findViewById(id);
        return item == null ? null : DataBindingUtil.bind(item);
    }

    public View getRoot() {
        return favoriteLayout;
    }

    // An empty list shows the empty view; each item is shown only when the list has an article for it.
    public void setList(List<ArticlePost> List) {
        this.mList = List;
        // A null list counts as size 0. Example: with three articles, rows 1 to 3 are VISIBLE and
        // row 4 is INVISIBLE.
        int size = List == null ? 0 : List.size();
        contents.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        empty.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        LayoutMypageFavoriteItemBinding[] items = {favorite1, favorite2, favorite3, favorite4};
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                // INVISIBLE keeps the space of an unused row, so the layout does not shift.
                items[i].getRoot().setVisibility(size > i ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public static LayoutMypageFavoriteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The view is always inflated unattached, and it is added to root by hand only when asked;
        // with attachToRoot true, root must not be null.
        View view = inflater.inflate(R.layout.layout_mypage_favorite, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new LayoutMypageFavoriteBinding((CardView) view);
    }
}
