/*
 * Binds each EditPhotographBean2 of the post editor to one list row, which can show an image
 * block, a text block, or both. Row views are reused through a ViewHolder kept in the view's tag,
 * so every bind resets listeners, filters and visibility from the current bean. Button clicks go
 * to the two GenItemClickListeners along with the clicked view, which lets the caller tell the
 * buttons apart. TextWatchers write edits straight back into the bean at the row's position, so
 * the list itself holds the editor's current content.
 */
package com.samsung.android.voc.club.ui.post.photo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.post.mybase.BaseListAdapter;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.EditPhotographBean2;
import com.samsung.android.voc.club.ui.post.vote.adapter.GenItemClickListener;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SystemUtil;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.widget.LimitEditText;
import com.samsung.android.voc.common.widget.LimitLengthFilter;

import java.util.List;

public class PublishPhotographAdapter2 extends BaseListAdapter<EditPhotographBean2> {

    private GenItemClickListener<EditPhotographBean2> itemClick;
    private GenItemClickListener<EditPhotographBean2.PhotographBean> imgItemClick;
    private int editTextHasFocusPosition = -1;
    Context mContext;

    /**
     * itemClick receives row-level actions: add text, add image, delete image and delete text.
     * imgItemClick receives cover taps together with the image's PhotographBean.
     */
    public PublishPhotographAdapter2(Context context, List<EditPhotographBean2> list, GenItemClickListener<EditPhotographBean2> itemClick, GenItemClickListener<EditPhotographBean2.PhotographBean> imgItemClick1) {
        super(context, list);
        this.itemClick=itemClick;
        this.imgItemClick=imgItemClick1;
        mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no view can be reused; otherwise the holder saved in the
        // tag saves repeating findViewById.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.club_item_publish_photograph2, null);
            holder.ib_del_img = (ImageButton) convertView.findViewById(R.id.ib_del_img);
            holder.ib_del_text = (ImageButton) convertView.findViewById(R.id.ib_del_text);
            holder.bt_add_text = (Button) convertView.findViewById(R.id.bt_add_text);
            holder.bt_add_img = (Button) convertView.findViewById(R.id.bt_add_img);
            holder.rl_img = (RelativeLayout) convertView.findViewById(R.id.rl_img);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.ll_set_cover = (LinearLayout) convertView.findViewById(R.id.ll_set_cover);
            holder.cb_set_cover = (CheckBox) convertView.findViewById(R.id.cb_set_cover);
            holder.et_img_desc = (MyEditext) convertView.findViewById(R.id.et_img_desc);
            holder.rl_text = (RelativeLayout) convertView.findViewById(R.id.rl_text);
            holder.et_text = (MyEditext) convertView.findViewById(R.id.et_text);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EditPhotographBean2 bean = getItem(position);
        // Both add buttons report the same bean and position, and the listener distinguishes them
        // by the View argument.
        holder.bt_add_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onItemClick(v,bean,position);
            }
        });
        holder.bt_add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onItemClick(v,bean,position);
            }
        });

        // One filter instance, built with a limit of 10000 and this listener, is shared by the
        // description and text fields of this row. The listener's onExceed shows a toast about
        // that limit.
        LimitEditText.OnTextExceedListener onTextExceedListener = new LimitEditText.OnTextExceedListener() {
            @Override
            public void onExceed() {
                ToastUtil.show(mContext, "输入字数已达10000个上限", Toast.LENGTH_SHORT);
            }
        };
        final LimitLengthFilter lengthFilter = new LimitLengthFilter(10000, onTextExceedListener);

        if(bean.hasImgData()){

            holder.rl_img.setVisibility(View.VISIBLE);
            final EditPhotographBean2.PhotographBean imgData = bean.getImgData();

            //动态修改图片控件大小，使其能以全宽度显示
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // maxLength is the screen width minus the layout padding on both sides; for a 1080 px
            // screen with 48 px padding it is 984.
            float maxLength = ScreenUtil.getScreenWidth(context) - 2 * SystemUtil.getCompatDimen(R.dimen.club_glo_layout_padding);
            // The local path is read here without a null check, so image rows need their image set
            // before binding.
            BitmapFactory.decodeFile(imgData.getIv_img().getLocalPath(), options);
            // The aspect ratio comes from the bounds-only decode. A 4000 by 3000 image gives
            // 1.333, so the view becomes 984 wide and 738 tall, while a 3000 by 4000 image becomes
            // 984 by 1312.
            float scale = (float) options.outWidth / options.outHeight;
            int contentViewWidth = (int) maxLength;
            int contentViewHeight = (int) (maxLength / scale);


            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(contentViewWidth, contentViewHeight);

            holder.iv_img.setLayoutParams(layoutParams);
            // The tag holds the path last loaded into this ImageView. A match skips reloading when
            // the same row is rebound, while a recycled view that last showed another path gets
            // the new image.
            if (imgData.getIv_img() != null && imgData.getIv_img().getLocalPath() != null && !imgData.getIv_img().getLocalPath().equals(holder.iv_img.getTag())) {
                holder.iv_img.setTag(imgData.getIv_img().getLocalPath());
                ImageUtils.loadCornersPic(context,imgData.getIv_img().getLocalPath(), holder.iv_img);
            }

            // Cover state is restored from the bean on each bind, because a reused CheckBox may
            // still show another row's state. Taps are handled on ll_set_cover and reported
            // through imgItemClick.
            holder.cb_set_cover.setChecked(imgData.isSetCover());

            holder.ll_set_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgItemClick.onItemClick(v, imgData, position);
                }
            });

            holder.ib_del_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onItemClick(v, bean, position);
                }
            });
            // Old watchers are cleared before the new one is added. Otherwise a reused view would
            // keep the watcher of the row it showed before and write this row's edits into that
            // row's bean.
            holder.et_img_desc.clearTextListener();

            holder.et_img_desc.setFilters(new InputFilter[]{lengthFilter});
            holder.et_img_desc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The watcher looks the item up by position on each change and skips the write
                    // when the row or its image data is missing.
                    if (getItem(position) != null && getItem(position).getImgData() != null) {
                        getItem(position).getImgData().setDesc(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // setText runs after the watcher is attached, so it also fires onTextChanged and
            // writes the same description back into the bean. setSelection then puts the cursor at
            // the end.
            holder.et_img_desc.setText(imgData.getDesc());
            holder.et_img_desc.setSelection(imgData.getDesc().length());
        }else {
            holder.rl_img.setVisibility(View.GONE);
        }

        if(bean.hasTextData()){

            holder.rl_text.setVisibility(View.VISIBLE);
            // The same reset, attach and fill order as for the description, this time writing into
            // the bean's text data.
            holder.et_text.clearTextListener();
            holder.et_text.setFilters(new InputFilter[]{lengthFilter});
            holder.et_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (getItem(position) != null) {
                        getItem(position).setTextData(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            holder.et_text.setText(bean.getTextData());
            holder.et_text.setSelection(bean.getTextData().length());

            holder.ib_del_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete text passes getItem(position), read at click time, whereas the other
                    // buttons pass the bean captured when the row was bound.
                    itemClick.onItemClick(v, getItem(position), position);
                }
            });
        }else {
            holder.rl_text.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    /**
     * Views of one inflated row. Both blocks exist in every row, and the bean's data decides which
     * ones are visible.
     */
    class ViewHolder {
        ImageButton ib_del_img;
        ImageButton ib_del_text;
        Button bt_add_text;
        Button bt_add_img;

        RelativeLayout rl_img;
        ImageView iv_img;
        LinearLayout ll_set_cover;
        CheckBox cb_set_cover;
        MyEditext et_img_desc;

        RelativeLayout rl_text;
        MyEditext et_text;
    }
}
