/*
 * Fixed attachment limits: ten files, 24,500,000 bytes in total and 24,000,000 bytes for a video,
 * with limit messages built from string resources through the stored context. The remaining count
 * and size always equal the maxima, so earlier attachments are never subtracted.
 */
package com.samsung.android.voc.common.util;

import android.content.Context;

import com.samsung.android.voc.common.R;

public class BasicAttachmentRule extends AttachmentRule {

	private String _tempDirectory;
	private Context mContext = null;
	
	public BasicAttachmentRule(Context context, String tempDirectory)
	{
		this._tempDirectory = tempDirectory;
		this.mContext = context;
	}

	
	@Override
	public int getMaxSubmitFileCount() {
		return 10;
	}


	public long getMaxSubmitFileSize() {
		return  24500000;
	}


	@Override
	public int getRemainAttachFileCount() {
		
		return 10;
	}


	@Override
	public long getRemainAttachFileSize() {
		return 24500000;

	}

	@Override
	public String getFileLimitMsg() {
		String mbUnit		= mContext.getString(R.string.unit_mb);
		// The 25 MB and 10 files in the message are fixed figures, not read from
		// getMaxSubmitFileSize or getMaxSubmitFileCount.
		return String.format(mContext.getString(R.string.one_on_one_file_limit_big), 25,mbUnit,10);
	}

	@Override
	public String getVideoLimitMsg() {
		return String.format(mContext.getString(R.string.video_limit_big),"25");
	}

	@Override
	public long getMaxVideoFileSize() {
		return 24000000;
	}
}
