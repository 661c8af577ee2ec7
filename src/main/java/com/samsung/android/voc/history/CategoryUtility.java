/*
 * Turns a post's type, its post category and a category id into a display title. init builds one
 * outer map keyed by a code. Each code holds id-to-name entries, taken either from the engine's
 * category lists or from fixed string resources. getCode maps the post type and post category to a
 * code, and getTitle looks the id up in that code's table. The tables are built once, in the
 * constructor, and copied into HashMaps, so later changes to the engine's lists are not seen.
 */
package com.samsung.android.voc.history;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.engine.BetaCategoryDocument;
import com.samsung.android.voc.engine.CategoryDocument;
import com.samsung.android.voc.engine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryUtility {

    // Map<Integer, Map> <map code, category map>
    // Map<Integer, String> <Category id, Category name>
    private Map<Integer, Map<Integer, String>> mCatMap;

    public CategoryUtility() {
        init();
    }

    /**
     * Codes 100 and 300 share one map instance, and 600 is filled from the same getCategoryList
     * result as 100. Code 400 comes from getBetaSgtCategoryList, and 200 and 500 come from fixed
     * resources. Calling init again replaces every table with current engine data.
     */
    void init() {
        mCatMap = new HashMap<>();

        Map<Integer, String> generalMap = new HashMap<>();
        VocEngine vocEngine = ApiManager.getInstance().getEngine();
        List<CategoryDocument> list = vocEngine.getCategoryList();
        for (int i = 0; i < list.size(); i++) {
            // If an id repeats in the list, the title of its last occurrence wins.
            generalMap.put(list.get(i).getId(), list.get(i).getTitle());
        }
        mCatMap.put(100, generalMap);

        Map<Integer, String> corporateMap = new HashMap<>();
        // The corporate entries are fixed ids 1 to 4. Their strings are resolved from the
        // application's resources when the tables are built, so a later locale change is not
        // reflected.
        corporateMap.put(1, VocApplication.getVocApplication().getString(R.string.category_history_unresolved));
        corporateMap.put(2, VocApplication.getVocApplication().getString(R.string.category_history_rejected));
        corporateMap.put(3, VocApplication.getVocApplication().getString(R.string.category_history_in_progress));
        corporateMap.put(4, VocApplication.getVocApplication().getString(R.string.category_history_resolved_corp));
        mCatMap.put(200, corporateMap);

        mCatMap.put(300, generalMap);

        Map<Integer, String> retailSuggestionMap = new HashMap<>();
        retailSuggestionMap.put(1,
                VocApplication.getVocApplication().getString(R.string.category_suggestion));
        retailSuggestionMap.put(2,
                VocApplication.getVocApplication().getString(R.string.category_question));
        retailSuggestionMap.put(3,
                VocApplication.getVocApplication().getString(R.string.category_complaint));
        retailSuggestionMap.put(4,
                VocApplication.getVocApplication().getString(R.string.category_praise));
        retailSuggestionMap.put(5,
                VocApplication.getVocApplication().getString(R.string.category_declaration));
        retailSuggestionMap.put(6,
                VocApplication.getVocApplication().getString(R.string.category_share));
        retailSuggestionMap.put(7,
                VocApplication.getVocApplication().getString(R.string.category_grievance));
        retailSuggestionMap.put(8,
                VocApplication.getVocApplication().getString(R.string.category_marketing));
        mCatMap.put(500, retailSuggestionMap);

        Map<Integer, String> generalBetaMap = new HashMap<>();
        List<CategoryDocument> list1 = vocEngine.getCategoryList();
        for (int i = 0; i < list1.size(); i++) {
            generalBetaMap.put(list1.get(i).getId(), list1.get(i).getTitle());
        }
        mCatMap.put(600, generalBetaMap);

        Map<Integer, String> generalBetaSgtMap = new HashMap<>();
        List<BetaCategoryDocument> list2 = vocEngine.getBetaSgtCategoryList();
        for(int i = 0; i < list2.size(); i++) {
            generalBetaSgtMap.put(list2.get(i).getCategoryId(), list2.get(i).getCategoryName());
        }
        mCatMap.put(400, generalBetaSgtMap);
    }

    /**
     * Returns null when the code has a table but no entry for category. The unknown string is
     * returned only when the code has no table at all.
     */
    public String getTitle(int postType, int postCategory, int category) {

        int key = getCode(postType, postCategory);

        String categoryName = null;

        if (mCatMap.containsKey(key)) {
            Map<Integer, String> map = mCatMap.get(key);
            if(map.containsKey(category)) {
                categoryName = map.get(category);
            }
        }
        else {
            categoryName = VocApplication.getVocApplication().getResources().getString(R.string.unknown);
        }

        return categoryName;
    }

    // Post category 2 selects the beta map of a post type
    private int getCode(int postType, int postCategory) {
        int key;
        // Unlisted post types fall back to 100, and so does type 3. For example, type 1 with post
        // category 2 gives 400, while type 1 with post category 5 gives 300.
        switch (postType) {
            case 2:
                if (postCategory == 2) {
                    key = 600;
                } else {
                    key = 100;
                }
                break;
            case 4:
                key = 200;
                break;
            case 3:
                key = 100;
                break;
            case 1:
                if (postCategory == 2) {
                    key = 400;
                } else {
                    key = 300;
                }
                break;
            case 6:
                key = 500;
                break;
            default:
                key = 100;
        }

        return key;
    }
}
