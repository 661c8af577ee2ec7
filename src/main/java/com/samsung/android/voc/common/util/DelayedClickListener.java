package com.samsung.android.voc.common.util;

import android.view.View;

/**
 * Runs the wrapped click listener after a short delay.
 */

public class DelayedClickListener implements View.OnClickListener {

	View.OnClickListener listener = null;

	public DelayedClickListener(View.OnClickListener l) {
		super();
		listener = l;
	}

	@Override
	public void onClick(final View v) {
		v.postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onClick(v);
			}
		}, 10);
	}
}
