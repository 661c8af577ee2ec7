/*
 * Shows a quick guide page in a VocWebView while the activity leaves fullscreen mode. onAttach
 * clears FLAG_FULLSCREEN and shows the action bar, onCreateView loads the guide URL, and onDetach
 * hides the bar and sets fullscreen again, so attach and detach undo each other.
 */
package com.samsung.android.voc;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.samsung.android.voc.common.widget.VocWebView;

public class QuickGuideFragment extends FragmentBase {

	private static final String _TAG = QuickGuideFragment.class.getSimpleName();

	protected View _rootView;
	/**
	 * Lazily decoded, interned guide URL shared by all instances, filled on the first
	 * onCreateView.
	 */
	public static final String[] decodedStrings = new String[1];
	// XORs the characters in place with a repeating key
	static char[] xorDecode(char[] $encoded, char[] key) {
			for (int i = 0, j = 0; i < $encoded.length; i++) {
				   $encoded[i] = (char)($encoded[i] ^ key[j]);
				   j++;
				   if (j >= key.length) {
						 j = 0;
				   }
			}
			return $encoded;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		ActionBar actionBar = _mainActivity.getSupportActionBar();
		// getClass throws on a null action bar; fullscreen is still cleared before returning, so
		// the guide never stays fullscreen.
		try {
			actionBar.getClass();
		} catch(NullPointerException NPE) {
			_mainActivity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			return;
		}
		_mainActivity.showActionBar(true);

		_mainActivity.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_rootView = inflater.inflate(
				R.layout.fragment_quick_guide, container, false);

		_title = _mainActivity.getString(R.string.quick_guide);

		VocWebView web = (VocWebView) _rootView.findViewById(R.id.webView);

		if (decodedStrings[0] == null) {
			char[] $encoded = "".toCharArray();
			decodedStrings[0] =
					new String(xorDecode($encoded, new char[] {}
				)).intern();
		}
		String urlString = decodedStrings[0];

		web.loadUrl(urlString);

		return _rootView;
	}

	@Override
	public void onDetach() {
		// Both branches add FLAG_FULLSCREEN back and call super.onDetach; only an existing action
		// bar is hidden first.
		ActionBar actionBar = _mainActivity.getSupportActionBar();
		try {
			actionBar.getClass();
		} catch(NullPointerException NPE) {
			_mainActivity.getWindow().addFlags
							(WindowManager.LayoutParams.FLAG_FULLSCREEN);

			super.onDetach();
			return;
		}
		actionBar.hide();

		_mainActivity.getWindow().addFlags
						(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onDetach();
	}

	@Override
	public void updateActionBar() {
		// Returns without calling super.updateActionBar when the activity has no action bar;
		// otherwise the up arrow and title are shown before the base update.
		ActionBar actionBar = _mainActivity.getSupportActionBar();
		try {
			actionBar.getClass();
		} catch(NullPointerException NPE) {
			return;
		}

        int options =
            ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE;
        actionBar.setDisplayOptions(options);

        super.updateActionBar();
	}
}
