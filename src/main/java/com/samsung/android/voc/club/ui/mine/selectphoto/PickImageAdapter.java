/*
 * Backs the picker's GridView with a list of Image items. A placeholder item is drawn as a camera
 * tile. Any other item is drawn as a thumbnail loaded through ImagePlayer, with a selection icon
 * and a frame whose opacity shows its state. Rows are recycled through a ViewHolder kept in the
 * view tag. setList replaces the data and redraws every cell, while update(...) repaints one
 * visible cell's selection in place without rebinding the grid. The list is held by reference, so
 * edits made through getList() show on the next redraw.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import com.samsung.android.voc.club.ui.post.mybean.photopostbean.Image;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.samsung.android.voc.club.R;

import java.util.List;

public class PickImageAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Must not be null, because getCount and getItem use it directly.
	 */
	private List<Image> list;
	
	public List<Image> getList() {
		return list;
	}

	public void setList(List<Image> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public PickImageAdapter(Context context, List<Image> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Image getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates and looks up child views only for new rows. Recycled rows reuse the holder from
		// their tag.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.club_item_image_picker_uilib, null);
			viewHolder.rl_image = (RelativeLayout) convertView.findViewById(R.id.rl_image_uilib);
			viewHolder.iv_image = (ImageView)convertView.findViewById(R.id.iv_image_uilib);
			viewHolder.fl_frame = (FrameLayout)convertView.findViewById(R.id.fl_frame);
			viewHolder.iv_selected_icon = (ImageView)convertView.findViewById(R.id.iv_selected_icon_uilib);
			viewHolder.rl_camera = (RelativeLayout)convertView.findViewById(R.id.rl_camera_uilib);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		Image photo  = getItem(position);
		// Each branch sets both layouts' visibility, so a recycled row never keeps the other
		// kind's layout showing.
		if (photo.isPlaceHolder()) {
			viewHolder.rl_camera.setVisibility(View.VISIBLE);
			viewHolder.rl_image.setVisibility(View.GONE);
		}else{
			viewHolder.rl_image.setVisibility(View.VISIBLE);
			viewHolder.rl_camera.setVisibility(View.GONE);
			// Loads nothing unless ImagePlayer was given an Activity context through init. 0 means
			// no placeholder image.
			ImagePlayer.get().displayLocalImage(photo.getLocalPath(), viewHolder.iv_image,0);
			viewHolder.iv_selected_icon.setSelected(photo.isSelected());
			// Both branches set the alpha, so a recycled row does not keep the previous item's
			// selection look.
			if (photo.isSelected()) {
				viewHolder.fl_frame.setAlpha(0.6f);
			}else {
				viewHolder.fl_frame.setAlpha(0.1f);
			}
		}
		
		return convertView;
	}
	
	
	static class ViewHolder{
		RelativeLayout rl_image;
		ImageView iv_image;
		FrameLayout fl_frame;
		ImageView iv_selected_icon;
		RelativeLayout rl_camera;
	}


	/**
	 * 更新指定gv对应位置view
	 * @param selectedPostion 被选择的位置
	 * @param mGridView  对应的gv
	 */
	public void update(int selectedPostion,GridView mGridView,boolean isSelected) {
	    // Turns an adapter position into a child index. Position 25 with first visible position 20
	    // gives child 5. Off-screen positions give null.
	    View item = mGridView.getChildAt(selectedPostion - mGridView.getFirstVisiblePosition());
	     if (item == null) {
	      return;
	     }
	     ImageView iv_selected_icon = (ImageView)item.findViewById(R.id.iv_selected_icon_uilib);
	     FrameLayout fl_frame = (FrameLayout)item.findViewById(R.id.fl_frame);
	     // Changes only the view. The Image's selected flag must be set separately, or the next
	     // getView for that position restores the old look.
	     iv_selected_icon.setSelected(isSelected);
		if (isSelected) {
			fl_frame.setAlpha(0.6f);
		}else {
			fl_frame.setAlpha(0.1f);
		}
	}
}
