/*
 * Shows a screen of license text read from the bundled Announcement.txt asset and adds a go-to-top
 * button for its scroll view. The view is inflated, titled and filled in onCreateView, and the
 * scroll listener created there is cleared in onDestroy.
 */
package com.samsung.android.voc.app.license;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.GoToTopUtil;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LicenseFragment extends BaseGethelpFragment
{
	private static final String TAG = LicenseFragment.class.getSimpleName();
	protected View _rootView;
	private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_rootView = inflater.inflate(R.layout.licence, container, false);

		setTitle(safeContext.getString(R.string.intro_license));
		TextView licenseContents = _rootView.findViewById(R.id.license_contents);
		AssetManager assetManager = safeContext.getAssets();
		StringBuilder buf = new StringBuilder();

		// All three streams close automatically when the block ends, even on error, and the asset
		// is decoded as UTF-8.
		try (InputStream in = assetManager.open("Announcement.txt"); InputStreamReader isr = new InputStreamReader(in, "UTF-8"); BufferedReader reader = new BufferedReader(isr))
		{
			// read all the lines
			String line = reader.readLine();
			// Each line, including the last, gets the platform separator (falling back to \n)
			// because readLine strips line endings.
			String lineSeparator = System.getProperty("line.separator", "\n");

			while(line != null)
			{
				buf.append(line).append(lineSeparator);
				line = reader.readLine();
			}
		}
		catch(IOException e)
		{
			// On a read failure the error is logged, and whatever lines were read so far, possibly
			// none, are still shown.
			SCareLog.e(TAG, e.getMessage(), e);
		}

		licenseContents.setText(buf.toString());

		updateActionBar();
		// The returned listener is kept so that onDestroy can clear it.
		mGoToTopListener = GoToTopUtil.setGoToTopEventForScrollView((ScrollView)_rootView.findViewById(R.id.scrollview), _rootView.findViewById(R.id.GoTopButton), null);

		return _rootView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The null check covers a destroy that happens before onCreateView assigned the listener.
		if(mGoToTopListener != null)
		{
			mGoToTopListener.clear();
			mGoToTopListener = null;
		}
	}
}
