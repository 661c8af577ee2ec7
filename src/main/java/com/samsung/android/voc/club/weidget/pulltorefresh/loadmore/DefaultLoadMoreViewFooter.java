/*
 * Builds the list's load-more footer. init asks the adder to inflate and attach
 * club_loadmore_default_footer, keeps its text and progress views, makes a click on the footer
 * call the given listener, and starts in the normal state. The show methods switch between loading
 * (progress visible), normal and no-more text. They must be called after init, because the views
 * are null until then.
 */
package com.samsung.android.voc.club.weidget.pulltorefresh.loadmore;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.club.R;

/**
 * The load-more footer of lists (club_loadmore_default_footer): a progress bar and a line of text.
 */
public class DefaultLoadMoreViewFooter implements ILoadMoreViewFactory {

    @Override
    public ILoadMoreView madeLoadMoreView() {
        // A new footer object on each call; it holds no views until init.
        return new LoadMoreView();
    }

    private static class LoadMoreView implements ILoadMoreView {
        private View footer;
        private TextView text;
        private View progress;

        @Override
        public void init(FootViewAdder footViewAdder, View.OnClickListener reloadListener) {
            footer = footViewAdder.addFootView(R.layout.club_loadmore_default_footer);
            text = footer.findViewById(R.id.loadmore_default_footer_tv);
            progress = footer.findViewById(R.id.loadmore_default_footer_progressbar);
            footer.setOnClickListener(reloadListener);
            showNormal();
        }

        @Override
        public void showLoading() {
            progress.setVisibility(View.VISIBLE);
            text.setText(R.string.club_loading);
        }

        @Override
        public void showNormal() {
            progress.setVisibility(View.GONE);
            text.setText(R.string.club_click_load_more);
        }

        @Override
        public void showNomore() {
            progress.setVisibility(View.GONE);
            text.setText(R.string.club_load_no_more);
        }

        @Override
        public void setFooterVisibility(boolean visible) {
            footer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
