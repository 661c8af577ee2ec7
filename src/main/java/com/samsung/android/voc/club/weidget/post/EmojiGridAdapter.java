/*
 * Adapts a list of emoji entries to grid cells, loading each entry's local image into a recycled
 * button and reporting taps to an EmojiLayout callback. Images come from the list passed to the
 * base adapter, while a tap reports the entry at the same position in originList, so the two lists
 * are expected to line up by index.
 */
package com.samsung.android.voc.club.weidget.post;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.post.mybase.BaseListAdapter;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.weidget.post.richeditor.bean.ZoneEmoji;

import java.lang.ref.WeakReference;
import java.util.List;

public class EmojiGridAdapter extends BaseListAdapter<ZoneEmoji> {
	private WeakReference<Context> mContext;
	private EmojiLayout.Callback callback;
	private List<ZoneEmoji> originList;
	public EmojiGridAdapter(Context context, List<ZoneEmoji> originList, List<ZoneEmoji> appList, EmojiLayout.Callback callback) {
		super(context, appList);
		mContext = new WeakReference<Context>(context);
		this.originList = originList;
		this.callback = callback;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Cells are recycled through the holder stored as the view tag, so findViewById runs only
		// once for each inflated cell.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.club_gv_item_emoji, null);
			holder.ib_emoji = (ImageButton) convertView.findViewById(R.id.ib_emoji);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ZoneEmoji item = getItem(position);
		// The held context is cast to Activity, which throws if the adapter was built with some
		// other kind of Context.
		ImageUtils.loadLocal((Activity) mContext.get(),item.getLocalPath(),holder.ib_emoji);

		holder.ib_emoji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (callback != null)
					callback.onEmojiLayoutClick(EmojiLayout.ClickType.EMOJI, originList.get(position));
			}
		});

		return convertView;
	}

	class ViewHolder {
		ImageButton ib_emoji;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
