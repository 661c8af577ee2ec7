/*
 * Shows the open-source license text. When the view is created, it reads the bundled
 * "Announcement.txt" asset line by line, puts the whole text into a text view, updates the action
 * bar and links a go-to-top button to the scroll view. The listener returned by that linking is
 * kept in a field so that onDestroy can clear it.
 */
package com.samsung.android.voc.setting.license;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.ui.GoToTopUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LicenseFragment extends BaseFragment
{
	private final static String _TAG = "LicenseFragment";

	protected View _rootView;
	private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_rootView = inflater.inflate(R.layout.fragment_license, container, false);
		_title = mContext.getString(R.string.app_info_fragment_open_source_license);

		TextView licenseTextView = _rootView.findViewById(R.id.licenseTextView);
		AssetManager assetManager = mContext.getAssets();
		StringBuilder buffer = new StringBuilder();

		// Try-with-resources closes the reader and the asset stream even when reading fails, and
		// the bytes are decoded as UTF-8.
		try (InputStream is = assetManager.open("Announcement.txt");
		     BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8")))
		{
			String line = reader.readLine();
			// readLine strips line terminators, so the platform separator (or "\n" if none is set)
			// is appended after every line; a three-line asset ends up as three lines each
			// followed by one separator.
			String newLine = System.getProperty("line.separator", "\n");

			while (line != null)
			{
				buffer.append(line);
				buffer.append(newLine);
				line = reader.readLine();
			}
		}
		catch (IOException e)
		{
			// On failure the error is logged and the text view shows whatever was read before it,
			// or an empty string if the asset could not be opened.
			Log.e(_TAG, e.getMessage(), e);
		}

		licenseTextView.setText(buffer.toString());

		updateActionBar();

		mGoToTopListener = GoToTopUtil.setGoToTopEventForScrollView((ScrollView)_rootView.findViewById(R.id.licenseScrollView), _rootView.findViewById(R.id.go_to_top), null);

		return _rootView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The listener is only set in onCreateView, so the null check covers destruction without a
		// created view; clearing it and nulling the field drops the scroll view link.
		if (mGoToTopListener != null)
		{
			mGoToTopListener.clear();
			mGoToTopListener = null;
		}
	}
}
