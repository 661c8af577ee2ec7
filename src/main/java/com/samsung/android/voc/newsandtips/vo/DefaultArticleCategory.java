/*
 * Keeps a process-wide table of article categories keyed by type. The table starts with built-in
 * entries, and updateCategory overlays categories passed to it. Built-in entries take their name
 * from a string resource and load their icon from a drawable resource through Glide. Updates hold
 * the write lock and lookups hold the read lock.
 */
package com.samsung.android.voc.newsandtips.vo;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.data.config.CommonData;

import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class DefaultArticleCategory {
	public static final String CATEGORY_ALL = "ALL";
	public static final String CATEGORY_NEWS = "NEWS";
	public static final String CATEGORY_TIP = "TIP";
	/**
	 * The initial capacity of 8 matches the eight entries put in the static block below.
	 */
	static ArrayMap<String, ArticleCategory> defaultCategories = new ArrayMap<>(8);

	static class DefaultCategoryItem extends ArticleCategory {
		private int nameRes;
		private int iconDrawable;

		static DefaultCategoryItem create(int name, int iconDrawable, String type, String color) {
			return new DefaultCategoryItem(name, iconDrawable, type, color);
		}

		DefaultCategoryItem(int nameRes, int iconDrawable, String type, String color) {
			// The two empty strings go to the superclass. getName and both loadIcon overloads are
			// overridden here to use the resource ids instead.
			super("", "", type, color);
			this.nameRes = nameRes;
            this.iconDrawable = iconDrawable;
		}

		@Override
		public String getName() {
			// The name is read from the application context on each call rather than stored.
			return CommonData.getInstance().getAppContext().getString(nameRes);
		}

		@Override
		public void loadIcon(RequestManager requestManager, ImageView imageView) {
			requestManager.load(iconDrawable).into(imageView);
		}

		@Override
		public void loadIcon(RequestManager requestManager, Target<Drawable> target) {
			requestManager.load(iconDrawable).into(target);
		}

	}

	static {
		defaultCategories.put(CATEGORY_ALL, DefaultCategoryItem.create(R.string.all, R.drawable.all_small, "ALL", "#448ccb"));
		defaultCategories.put(CATEGORY_NEWS, DefaultCategoryItem.create(R.string.News, R.drawable.s_star, "NEWS", "#448ccb"));
		defaultCategories.put(CATEGORY_TIP, DefaultCategoryItem.create(R.string.Tips, R.drawable.thumbs_up, "TIP", "#95a57c"));
		defaultCategories.put("TECHNOLOGY", DefaultCategoryItem.create(R.string.technology_tips, R.drawable.technology, "TECHNOLOGY", "#b46069"));
		defaultCategories.put("SPORTS", DefaultCategoryItem.create(R.string.sports_tips, R.drawable.sports, "SPORTS", "#71609d"));
		defaultCategories.put("COOKING", DefaultCategoryItem.create(R.string.cooking_tips, R.drawable.cooking_small, "COOKING", "#DFA76C"));
		defaultCategories.put("TUTORIAL", DefaultCategoryItem.create(R.string.tutorials, R.drawable.notes_small, "TUTORIAL", "#4a9e9a"));
		// HINTS reuses the TUTORIAL icon and color.
		defaultCategories.put("HINTS", DefaultCategoryItem.create(R.string.hints, R.drawable.notes_small, "HINTS", "#4a9e9a"));
	}

	private DefaultArticleCategory() {}

	static ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

	/**
	 * A null or empty list leaves the table unchanged. Entries with an empty type are skipped, and
	 * an entry whose type is already present replaces it, built-in entries included.
	 */
	public static void updateCategory(List<ArticleCategory> categories) {
		if (categories == null || categories.isEmpty()) {
			return;
		}
		try {
			readWriteLock.writeLock().lock();
			for (ArticleCategory category : categories) {
				if (!TextUtils.isEmpty(category.type)) {
					defaultCategories.put(category.type, category);
				}
			}
		} finally {
			readWriteLock.writeLock().unlock();
		}
	}

	/**
	 * A null or unknown type returns whatever entry is stored under ALL. No entry is ever stored
	 * under a null key, because updateCategory skips empty types.
	 */
	public static ArticleCategory find(String type) {
		try {
			readWriteLock.readLock().lock();
			ArticleCategory articleCategory = defaultCategories.get(type);
			return articleCategory == null ? defaultCategories.get(CATEGORY_ALL) : articleCategory;
		} finally {
			readWriteLock.readLock().unlock();
		}
	}
}
