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
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import java.util.List;

/**
 * Base binding for layout_mypage_favorite. It holds four included item bindings, and the concrete
 * subclass implements setList to fill them from mList.
 */
public abstract class LayoutMypageFavoriteBinding extends ViewDataBinding {

    public final LinearLayout contents;
    public final LayoutMypageFavoriteItemBinding favorite1;
    public final LayoutMypageFavoriteItemBinding favorite2;
    public final LayoutMypageFavoriteItemBinding favorite3;
    public final LayoutMypageFavoriteItemBinding favorite4;
    public final CardView favoriteLayout;
    public final TextView favoriteTitle;
    public final ConstraintLayout header;
    public final Button viewMore;
    protected List<ArticlePost> mList;

    protected LayoutMypageFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contents
        , LayoutMypageFavoriteItemBinding favorite1
        , LayoutMypageFavoriteItemBinding favorite2
        , LayoutMypageFavoriteItemBinding favorite3
        , LayoutMypageFavoriteItemBinding favorite4
        , CardView favoriteLayout
        , TextView favoriteTitle
        , ConstraintLayout header
        , Button viewMore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contents = contents;
        this.favorite1 = favorite1;
        // Ties each included item binding to this one, so it is rebound as part of this binding's
        // pass rather than on its own schedule.
        setContainedBinding(this.favorite1);
        this.favorite2 = favorite2;
        setContainedBinding(this.favorite2);
        this.favorite3 = favorite3;
        setContainedBinding(this.favorite3);
        this.favorite4 = favorite4;
        setContainedBinding(this.favorite4);
        this.favoriteLayout = favoriteLayout;
        this.favoriteTitle = favoriteTitle;
        this.header = header;
        this.viewMore = viewMore;
    }
    public abstract void setList(List<ArticlePost> List);

    public static LayoutMypageFavoriteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMypageFavoriteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot follows LayoutInflater: when false, root only supplies layout parameters
        // and the view is not added.
        return ViewDataBinding.<LayoutMypageFavoriteBinding>inflateInternal(inflater, R.layout.layout_mypage_favorite, root, attachToRoot, component);
    }
}
