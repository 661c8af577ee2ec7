/*
 * Provides performers that open the news and tips list, an article detail and the favorites list.
 * The list and detail performers start from the caller's extras, or a new Bundle when extras is
 * null, copy values from the URI query into it and pass it to startTargetActivity.
 */
package com.samsung.android.voc.actionlink.performer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.newsandtips.OpenType;
import com.samsung.android.voc.newsandtips.ui.FavoriteActivity;
import com.samsung.android.voc.newsandtips.ui.NewsAndTipsActivity;
import com.samsung.android.voc.newsandtips.ui.NewsAndTipsDetailActivity;
import com.samsung.android.voc.newsandtips.vo.Articles;

public class NewsAndTipsPerformerFactory {

	public static Performer getNewsAndTipsPerformer() {
		return new Performer() {
			@Override
			public void doAction(Context context, String uri, Bundle extra) {
				if (extra == null) {
					extra = new Bundle();
				}

				String key = OpenType.class.getSimpleName();
				// The open type defaults to the ENTIRE ordinal and is stored under the key
				// OpenType, which is the enum's simple name.
				int value = OpenType.ENTIRE.ordinal();

				Uri argUri = Uri.parse(uri.trim());

				if (argUri != null) {
					String argument = null;

					argument = argUri.getQueryParameter("id");
					if (argument != null && argument.length() > 0) {
						extra.putInt("id", Integer.parseInt(argument));
					}

					argument = argUri.getQueryParameter(key);
					if (argument != null && argument.length() > 0) {
						// A query such as OpenType=1 replaces the default with the raw ordinal 1;
						// non-numeric text throws NumberFormatException.
						value = Integer.parseInt(argument);
					}
				}
				// The open type is stored on every call, so the list screen always finds one.
				extra.putInt(key, value);

				startTargetActivity(context, NewsAndTipsActivity.class, extra);
			}
		};
	}

	public static Performer getNewsAndTipsDetailPerformer() {
		return new Performer() {
			@Override
			public void doAction(Context context, String uri, Bundle extra) {
				if (extra == null) {
					extra = new Bundle();
				}
				Uri argUri = Uri.parse(uri.trim());
				if (argUri != null) {
					// putAll lets the values that Articles.toBundle builds from the URI replace
					// any caller extras that share their keys.
					extra.putAll(Articles.toBundle(argUri));
				}
				startTargetActivity(context, NewsAndTipsDetailActivity.class, extra);
			}
		};
	}

	public static Performer getNewsAndTipsFavoriteListPerformer() {
		return ActivityPerformer.create(FavoriteActivity.class);
	}
}
