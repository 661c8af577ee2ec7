/*
 * Displays one option group as a titled header over a non-scrolling grid of child options.
 * setOptionList fills in the title, filters the options and hands them to an inner adapter whose
 * rows collapse to zero height unless the group is expanded. Picking a child packs its ids into a
 * map, which is passed with that child's topics to the item-click contract. Tapping the header
 * asks the expand listener to toggle. The view keeps no expand state of its own; the caller flips
 * it and calls setOptionList again.
 */
package com.samsung.android.voc.club.ui.post.myutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.post.PostMainContract;
import com.samsung.android.voc.club.ui.post.mybase.BaseListAdapter;
import com.samsung.android.voc.club.ui.post.mybean.optionbean.OptionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//自定义控件
public class PublishOptionView extends RelativeLayout {
    private LayoutInflater inflater;
    private List<OptionBean.OptionsBean> optionList; //定义一个List用来存储数据
    private NoScrollGridView gvOptions;
    private TextView tvTitle;
    private ImageView ivDrawDown;
    private RelativeLayout mTitleLayout;

    public PublishOptionView(Context context) {
        super(context);
        init(context, null);
    }

    public PublishOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflates the layout with this view as its attached root, so the lookups that follow find
     * children inside it. Both constructors run this before setOptionList can be called.
     */
    private void init(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.club_post_optiongrid, this, true); //绑定布局
        gvOptions = findViewById(R.id.gv_options);
        tvTitle = findViewById(R.id.tv_title);
        ivDrawDown = findViewById(R.id.iv_drawDown);
        mTitleLayout = findViewById(R.id.titleLayout);
    }

    //设置可选标签的数值
    public void setOptionList(Context mContext, OptionBean bean, PostMainContract.OptionChildItemClick itemClick, ItemExpandListener mItemExpandListener) {
        // A null group returns at once and leaves whatever title, adapter and listeners the view
        // already had.
        if(bean == null) return;

        // One map is made per call and shared by every click on this grid; each click overwrites
        // all six keys before handing the map on.
        final Map<String, Object> map = new HashMap<>();
        int mId = bean.getId();
        String optionTitle = bean.getTitle();
        tvTitle.setText("" + optionTitle);
        List<OptionBean.OptionsBean> mOptionBeanList; //数据源

        mOptionBeanList = bean.getOptions();
        optionList = removegGalaxyPhoto(mOptionBeanList);

        // The adapter and the click listener both read this same filtered list, so the clicked
        // position picks the item that was drawn there.
        final List<OptionBean.OptionsBean> noGlxP = removegGalaxyPhoto(optionList);
        OptionsAdapter adapter = new OptionsAdapter(getContext(), noGlxP);
        adapter.setItemExpanded(bean.isItemExpanded());
        gvOptions.setAdapter(adapter);

        gvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title = noGlxP.get(position).getTitle();
                int fId = noGlxP.get(position).getFId();
                int parentFId = noGlxP.get(position).getParentFId();
                int ptId = noGlxP.get(position).getPTId();
                //具体地图表标签 ，要定义不同的点击事件，利用optionBean.getOptions返回的列表  然后获取每项里的 Topics的值
                map.put("OPTION_TITLE", optionTitle);
                map.put("Id", mId);
                map.put("OP_CHILD_TITLE", title);
                map.put("FId", fId);
                map.put("ParentFId", parentFId);
                map.put("PTId", ptId);

                itemClick.childItemClick(mContext, map, noGlxP.get(position).getTopics());
            }
        });

        // The arrow is turned half a turn for an expanded group and left unrotated otherwise,
        // matching the row heights the adapter sets.
        ivDrawDown.setRotation(bean.isItemExpanded() ? 180 : 0);
        mTitleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemExpandListener.onItemExpandClick();
            }
        });
    }

	/**
	 * Returns a new list in the same order, without the items whose title equals the fixed string;
	 * the input list is left untouched.
	 */
	private List<OptionBean.OptionsBean> removegGalaxyPhoto (List<OptionBean.OptionsBean> optionList){
        List<OptionBean.OptionsBean> list = new ArrayList<>();
        for (OptionBean.OptionsBean bean : optionList){
            if(!(bean.getTitle().equals("盖乐世影像"))) {
                list.add(bean);
            }
        }

        return list;
    }

    class OptionsAdapter extends BaseListAdapter<OptionBean.OptionsBean> {
        private boolean isItemExpanded = false;

        public OptionsAdapter(Context context, List<OptionBean.OptionsBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh TextView is built on every call and convertView is ignored. The padding
            // values are in pixels.
            TextView textView = new TextView(PublishOptionView.this.getContext());
            textView.setTextSize(15f);
            textView.setTextColor(getResources().getColor(R.color.club_common_content_color));
            textView.setPadding(0, 28, 0, 28);

            textView.setText(((OptionBean.OptionsBean) getItem(position)).getTitle());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A collapsed group keeps every item in the adapter but gives each row zero height, so
            // the grid shows no children.
            params.height = isItemExpanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            textView.setLayoutParams(params);
            return textView;
        }

        public void setItemExpanded(boolean itemExpanded) {
            isItemExpanded = itemExpanded;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    public interface ItemExpandListener {
        void onItemExpandClick();
    }

}
