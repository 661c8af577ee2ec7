/*
 * Emoji picker panel: inflates a layout with a paging view of emoji categories, two category tab
 * buttons and a delete button, and forwards picks to a single Callback. setDataList fills the tabs
 * and pages, each page holding a grid backed by EmojiGridAdapter that receives the same callback.
 * Tab taps move the pager and page swipes update which tab is selected, so the two stay in step.
 * Each grid adapter copies the callback field when its page view is created, so a callback set
 * later does not reach pages already built.
 */
package com.samsung.android.voc.club.weidget.post;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.weidget.post.genbannerpager.GenBannerViewPager;
import com.samsung.android.voc.club.weidget.post.richeditor.bean.EmojiCategory;
import com.samsung.android.voc.club.weidget.post.richeditor.bean.ZoneEmoji;

import java.lang.ref.WeakReference;
import java.util.List;

public class EmojiLayout extends RelativeLayout implements View.OnClickListener {
    private WeakReference<Context> mContext;
    GenBannerViewPager<EmojiCategory> vp_emoji;
    ImageButton ib_emoji_category_1, ib_emoji_category_2, ib_del;
    private List<EmojiCategory> dataList;
    private Callback callback;

    public EmojiLayout(Context context) {
        super(context);
        init(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.club_layout_emoji, this, true);

        mContext = new WeakReference<>(context);

        vp_emoji = (GenBannerViewPager) findViewById(R.id.vp_emoji);
        ib_emoji_category_1 = (ImageButton) findViewById(R.id.ib_emoji_category_1);
        ib_emoji_category_2 = (ImageButton) findViewById(R.id.ib_emoji_category_2);
        ib_del = (ImageButton) findViewById(R.id.ib_del);

        ib_emoji_category_1.setOnClickListener(this);
        ib_emoji_category_2.setOnClickListener(this);
        ib_del.setOnClickListener(this);

    }


    /**
     * dataList needs at least two categories because both tab logos are read by index; fewer
     * throws IndexOutOfBoundsException, and only the first two categories get a tab.
     */
    public void setDataList(List<EmojiCategory> dataList) {

        this.dataList = dataList;

        ImageUtils.loadLocal((Activity) mContext.get(), dataList.get(0).getLogoPath(), ib_emoji_category_1);
        ImageUtils.loadLocal((Activity) mContext.get(), dataList.get(1).getLogoPath(), ib_emoji_category_2);
        ib_emoji_category_1.setSelected(true);

        // The listener is added before the pager is filled and shown, so swipes update the tab
        // selection from the first page change on.
        vp_emoji.addPageChangeListener(pageChangeListener);
        vp_emoji.setShowIndicator(false).setDataList(dataList).setWidHeiPor(16.0F, 9.0F).setViewConverter(new GenBannerViewPager.ViewConverter<EmojiCategory>() {
            @Override
            public View dataConvertView(LayoutInflater inflater, final EmojiCategory item, int position, List<EmojiCategory> dataList) {
                View view = inflater.inflate(R.layout.club_pager_item_emoji, null);
                GridView gv_emoji = (GridView) view.findViewById(R.id.gv_emoji);
                // Both list arguments are the same category list, so the emoji a tap reports is
                // always the one shown at that grid position.
                gv_emoji.setAdapter(new EmojiGridAdapter(getContext(),
                        item.getEmojiList(),
                        item.getEmojiList(), callback));
                return view;
            }
        }).showPager();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Only the delete button sets a type; category taps switch the page and tab state and
        // still call the callback with a null type and a null emoji.
        ClickType clickType = null;
        if (view.getId() == R.id.ib_emoji_category_1) {
            vp_emoji.setCurrentItme(0);
            ib_emoji_category_1.setSelected(true);
            ib_emoji_category_2.setSelected(false);

        } else if (view.getId() == R.id.ib_emoji_category_2) {
            vp_emoji.setCurrentItme(1);
            ib_emoji_category_1.setSelected(false);
            ib_emoji_category_2.setSelected(true);

        } else if (view.getId() == R.id.ib_del) {
            clickType = ClickType.DEL;
        }
        if (callback != null)
            callback.onEmojiLayoutClick(clickType, null);
    }


    public interface Callback {
        void onEmojiLayoutClick(ClickType type, ZoneEmoji emoji);
    }

    /**
     * Positions above 1 match neither case and leave the tab selection unchanged.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    ib_emoji_category_1.setSelected(true);
                    ib_emoji_category_2.setSelected(false);
                    break;
                case 1:
                    ib_emoji_category_1.setSelected(false);
                    ib_emoji_category_2.setSelected(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * CATEGORY is not sent by the code here; EMOJI comes from the grid adapter and DEL from the
     * delete button.
     */
    public enum ClickType {
        EMOJI,
        CATEGORY,
        DEL;
    }
}
