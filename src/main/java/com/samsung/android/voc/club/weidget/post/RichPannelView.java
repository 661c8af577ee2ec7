/*
 * Horizontal strip that lays out a list of EditorRichButton views in equal shares of its width and
 * forwards each tap, with the button's index, to one PannelBtnClickListener. mimeType is only
 * stored and returned here.
 */
package com.samsung.android.voc.club.weidget.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class RichPannelView extends LinearLayout {

	private PannelBtnClickListener clickListener;
	private EditorRichButton.RichType mimeType;
	private List<EditorRichButton> richBtnList;

	public RichPannelView(Context context) {
		super(context);
		init(context, null);
	}

	public RichPannelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	public void inflateData(List<EditorRichButton> richBtnList) {

		this.richBtnList = richBtnList;

		// Earlier children are cleared, so calling inflateData again rebuilds the strip from the
		// new list instead of appending to it.
		this.removeAllViews();
		for (int i = 0; i < richBtnList.size(); i++) {
			final int position = i;
			final EditorRichButton btn = richBtnList.get(i);
			btn.setFocusable(true);
			// Width 0 with weight 1 splits the row evenly; with four buttons, each takes a quarter
			// of the width.
			LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
			params.weight = 1;
			btn.setLayoutParams(params);
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener field is read at tap time, so setClickListener can be called
					// before or after inflateData.
					if (clickListener != null)
						clickListener.onRichBtnClick(position, btn);
				}
			});
			this.addView(btn);


		}
	}

	public EditorRichButton.RichType getMimeType() {
		return mimeType;
	}

	public void setMimeType(EditorRichButton.RichType mimeType) {
		this.mimeType = mimeType;
	}

	public void setClickListener(PannelBtnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public interface PannelBtnClickListener {
		void onRichBtnClick(int position, EditorRichButton btn);
	}
}
