/*
 * Base adapter for a banner pager: subclasses build each page view from a data item and get click
 * and press/release callbacks. Without looping it shows one page per item and keeps each built
 * view in a slot list of the same size. With looping it reports a near-endless page count, folds
 * each page index back onto an item, and builds a new view every time.
 */
package com.samsung.android.voc.club.weidget.post.genbannerpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class GenBannerPagerAdapter<T> extends PagerAdapter {

    private List<T> dataList;
    /**
     * One slot per data item. Each slot stays null until its page is first built, and the list is
     * used only when looping is off.
     */
    private List<View> viewList;
    private boolean loop;

    protected Context context;
    protected LayoutInflater inflater;


    public GenBannerPagerAdapter(Context context, List<T> dataList, boolean loop) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.loop = loop;
        inflateViewList();
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets a looping pager scroll almost without end; instantiateItem maps
        // each position back to an item.
        return loop ? Integer.MAX_VALUE : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v;
        final int realPosition;

        // Folds a large page index onto an item. For example, page 301 with 3 items gives 301 % 3
        // = 2. An empty list would make the remainder throw.
        if (loop) {
            position = position % viewList.size();
        }
        if (!loop) {
            //不循环播放时，我们使用position位置用来表示实际位置。
            realPosition = position;

            v = viewList.get(position);
            // The view is built once per slot and reused whenever the pager comes back to that
            // page.
            if (v == null) {
                v = onBindData(dataList.get(position), position, dataList);
                v.setFocusable(true);
                viewList.set(position, v);
            }
        } else {
            //循环时，此时把position作为实际Item的位置。然后进行执行事件。
            realPosition = position;
            // Many page indices share one item here, so each call builds a fresh view instead of
            // caching one.
            v = onBindData(dataList.get(position), position, dataList);
        }

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, dataList.get(realPosition), realPosition, dataList);
            }
        });

        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press and release return false so the click listener still gets the event and
                // onItemClick fires. Other actions are reported as consumed.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: //按下
                        onItemTouch(v, dataList.get(realPosition), realPosition, true);
                        return false;
                    case MotionEvent.ACTION_UP: //松开
                        onItemTouch(v, dataList.get(realPosition), realPosition, false);
                        return false;
                    default:
                        return true;
                }
            }
        });
        try {
            container.addView(v);
            return v;
        } catch (Exception e) {
            // If adding the view throws, the container is returned as the page key in its place.
            return container;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Looping removes the view the pager passed in. Otherwise it removes the cached view
            // for that slot, which stays in viewList for reuse. Any exception is ignored.
            if (loop)
                container.removeView((View) object);
            else
                container.removeView(viewList.get(position));
        } catch (Exception e) {

        }
    }

    public abstract View onBindData(T t, int position, List<T> dataList);

    public abstract void onItemClick(View itemView, T t, int position, List<T> dataList);

    public abstract void onItemTouch(View itemView, T t, int position, boolean isTouch);

    private void inflateViewList() {
        viewList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            //填充空view
            viewList.add(null);
        }
    }
}
