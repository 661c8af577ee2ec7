/*
 * Holds one shared category tree, built from a CategoryListResp under a synthetic root node that
 * is keyed by the top-level category id from LithiumNetworkData. updateCategoryData rebuilds the
 * list, the id map and the parent/child links, then notifies the Observable observers with a
 * Bundle holding result 1. isLoaded reports whether a build finished linking. Lookups by id or
 * meta read the shared list and map, and depth-based predicates classify main, sub and thread
 * categories, with beta mode changing those rules. changeCategoryDataByBeta switches the top-level
 * id and category list between the beta and regular configurations, rebuilds the tree and cancels
 * community push notifications.
 */
package com.samsung.android.community.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.lithium.category.CategoryListResp;
import com.samsung.android.voc.data.lithium.category.CategoryVO;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CategoryManager extends Observable {
    /**
     * Holds every node in build order, with the synthetic root first; getCategories hands out this
     * same list.
     */
    private final ArrayList<Category> mCategoryList = new ArrayList<>();
    /**
     * Maps each id to its node and is used to find parents; a repeated id overwrites the earlier
     * entry, so the later node wins lookups.
     */
    private final HashMap<String, Category> mCategoryMap = new HashMap<>();
    private Category mRootCategory;
    /**
     * Set true only at the end of a successful buildTree and reset by clearCategoryData.
     */
    private AtomicBoolean mBuildTreeFinished = new AtomicBoolean(false);
    /**
     * Changes only when changeCategoryDataByBeta actually switches the top-level id.
     */
    private boolean mIsBeta = false;

    private static CategoryManager mInstance = null;

    private CategoryManager() {
    }

    public void updateCategoryData(CategoryListResp categoryListResp) {
        Log.debug("updateCategoryData");
        // A null or empty response is ignored: the old tree stays and observers are not notified.
        if (categoryListResp != null && categoryListResp.getCategories() != null && categoryListResp.getCategories().size() > 0) {
            String respText = categoryListResp.toString();
            Log.debug(respText);

            buildTree(categoryListResp);

            Bundle bundle = new Bundle();
            bundle.putInt("result", 1);

            // Observers are notified even when buildTree returned early because the top-level id
            // was missing; in that case the data has already been cleared.
            setChanged();
            notifyObservers(bundle);
        }
    }

    public void clearCategoryData() {
        mBuildTreeFinished.set(false);
        this.mCategoryList.clear();
        this.mCategoryMap.clear();
        this.mRootCategory = null;
    }

    public static CategoryManager getInstance() {
        if (mInstance == null) {
            synchronized (CategoryManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (mInstance == null) {
                    mInstance = new CategoryManager();
                }
            }
        }

        return mInstance;
    }

    private void buildTree(@NonNull CategoryListResp categoryListResp) {
        Log.debug("Build Tree");

        // Clearing comes first, so a missing top-level id leaves the manager empty with isLoaded
        // false.
        clearCategoryData();

        String tlcId = null;
        if(LithiumNetworkData.INSTANCE != null && LithiumNetworkData.INSTANCE.getTopLevelCategoryId() != null) {
            // The root is stored under the lower-cased id, so only categories whose parentId
            // matches it in lower case attach to the root.
            tlcId = LithiumNetworkData.INSTANCE.getTopLevelCategoryId().toLowerCase();
        }

        if (tlcId != null) {
            CategoryVO rootCatVO = new CategoryVO("root", 1, "", "", "", tlcId,
                    "", tlcId, "single");

            Category rootCat = new Category(rootCatVO);

            // The root goes into the list and into the map under tlcId, so top-level categories
            // whose parentId equals tlcId find it as their parent.
            mCategoryList.add(rootCat);
            mCategoryMap.put(tlcId, rootCat);
            mRootCategory = rootCat;

            for (CategoryVO categoryVO : categoryListResp.getCategories()) {
                Category cat = new Category(categoryVO);
                mCategoryList.add(cat);
                mCategoryMap.put(categoryVO.getId(), cat);
            }

            // Linking runs only after every node is in the map, so a child listed before its
            // parent still finds it. A node whose parentId is not in the map is only logged and
            // stays detached, with a null parent.
            for (Category cat : mCategoryList) {
                if (!(cat == null || cat.getVO() == null)) {
                    // Set parent for Root category is not necessary;
                    if (!TextUtils.equals(cat.getVO().getCategoryType(), "root")) {
                        Category parent = mCategoryMap.get(cat.getVO().getParentId());
                        if (parent == null) {
                            Log.debug(":" + cat.getVO().getId() + ":" + cat.getVO().getParentId());
                        } else {
                            parent.putChild(cat);
                            cat.setParent(parent);
                        }
                    }
                }
            }

            mBuildTreeFinished.set(true);
        }
    }

    @NonNull
    public List<Category> getCategories() {
        // Returns the internal list itself, so later clears and rebuilds show through to callers
        // holding it.
        return mCategoryList;
    }

    @Nullable
    public Category getCategory(String categoryId) {
        Category cat = null;

        if (mCategoryMap != null) {
            // Unknown ids return null and log an error; this includes every lookup made before the
            // first build.
            cat = mCategoryMap.get(categoryId);
        }

        if (cat == null) {
            Log.error("category ID:" + categoryId + "CategoryVO: NULL!!!");
        }
        return cat;
    }

    // get Category Id with meta data
    public ArrayList<String> getCategoryIds(String meta)
    {
        // Collects, case-insensitively, the ids of all categories whose meta matches; a null or
        // empty meta, or no match, gives null instead of an empty list.
        ArrayList<String> ids = null;
        if(mCategoryList==null) {
            Log.error("category list is null!!");
        }
        else if (meta == null || meta.length()==0){
            Log.error("meta == null || meta.length()==0");
        }
        else {
            ids = new ArrayList<>();
            for (Category cat : mCategoryList) {
                if (meta.equalsIgnoreCase(cat.getVO().getMeta())) {
                    String id = cat.getVO().getId();
                    ids.add(id);
                }
            }
            //when no found
            if (ids.size() == 0)
                ids = null;
        }
        return ids;
    }

    public Category getCategoryByMeta(String meta) {
        if (mCategoryList == null) {
            Log.error("category list is null!!");
            return null;
        }
        else if (meta == null || meta.length()==0){
            Log.error("meta == null || meta.length()==0");
            return null;
        }
        // Returns the first match in build order, so when several categories share a meta, only
        // the earliest one is found.
        for (Category cat : mCategoryList) {
            // Find category with string
            if(meta.equalsIgnoreCase(cat.getVO().getMeta()))
            {
                return cat;
            }
        }
        return null;
    }

    public Category getDefaultCategory () {
        return this.getCategoryByMeta("community");
    }

    public Category getRoot() {
        return mRootCategory;
    }

    public boolean isLoaded() {
        return this.mBuildTreeFinished.get();
    }

    public boolean isBeta() {
        return mIsBeta;
    }

    public void changeCategoryDataByBeta(boolean isBeta) {
        // Starts from the current id; if the chosen configuration gives no category list, the
        // condition below fails and nothing changes.
        String targetTlcId = LithiumNetworkData.INSTANCE.getTopLevelCategoryId();
        CategoryListResp targetCategoryList = null;

        if(isBeta) {
            ConfigurationDataManager manager  = (ConfigurationDataManager)GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
            OsBetaData betaData = manager.getBetaData();
            if(betaData != null && betaData.getCommunity() != null && betaData.getCommunity().lithiumNative() != null) {
                targetTlcId = betaData.getCommunity().lithiumNative().tlcId();
                targetCategoryList = betaData.getCommunity().lithiumNative().categories();
            }
        } else {
            ConfigurationData configurationData = (ConfigurationData)GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
            if (configurationData != null && configurationData.getLithiumNative() != null) {
                targetTlcId = configurationData.getLithiumNative().tlcId();
                targetCategoryList = configurationData.getLithiumNative().categories();
            }
        }

        if(targetTlcId != null && targetCategoryList != null) {
            // Rebuilds only when the id really differs, so asking for the mode already in use
            // leaves the tree, mIsBeta and the notifications untouched.
            if(!TextUtils.equals(targetTlcId, LithiumNetworkData.INSTANCE.getTopLevelCategoryId())) {
                // The id must be set before the rebuild, because buildTree reads the root id from
                // LithiumNetworkData.
                LithiumNetworkData.INSTANCE.setTopLevelCategoryId(targetTlcId);
                getInstance().updateCategoryData(targetCategoryList);
                // mIsBeta is updated only after observers were notified, so code reacting to that
                // notification still sees the old mode in the depth predicates.
                mIsBeta = isBeta;
                Log.debug("beta : " + isBeta + ", tlc : " + targetTlcId);

                // remove notification
                NotificationManager notiManager = (NotificationManager)CommonData.getInstance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Build.VERSION_CODES.M is API 23, so this branch runs only on API 24 and above.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M && notiManager != null) {
                    StatusBarNotification[] notiList = notiManager.getActiveNotifications();
                    int notiCnt = notiList.length;

                    for(StatusBarNotification noti : notiList) {
                        if(noti.getTag() != null && (TextUtils.equals(noti.getTag(), "communityPush") || TextUtils.equals(noti.getTag(), "communityBetaPush"))) {
                            notiManager.cancel(noti.getTag(), noti.getId());
                            // notiCnt starts at the count of all active notifications and drops by
                            // one for each community notification cancelled; at 1, everything left
                            // is cancelled. Example: with 3 active, 2 of them community, notiCnt
                            // goes 3 to 2 to 1, and cancelAll removes the last one.
                            if(--notiCnt == 1) {
                                notiManager.cancelAll();
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean isMainCategory(Category category) {
        return category != null && isMainCategory(category.getVO());
    }

    public boolean isMainCategory(CategoryVO categoryVO){
        if (isBeta()) {
            // In beta mode every category except the root counts as main, with no depth check;
            // otherwise only depth 2 counts.
            return categoryVO != null && !TextUtils.equals(categoryVO.getId(), CategoryManager.getInstance().getRoot().getVO().getId());
        } else {
            return categoryVO != null && categoryVO.getDepth() == 2;
        }
    }

    public boolean isSubCategory(Category category) {
        return category != null && isSubCategory(category.getVO());
    }

    public boolean isSubCategory(CategoryVO categoryVO) {
        // Beta mode has no sub categories; outside beta, depths 3 and 4 are sub categories.
        return (!isBeta()) && categoryVO != null && (categoryVO.getDepth() == 3 || categoryVO.getDepth() == 4);
    }

    public boolean isThreadCategory(Category category) {
        return category != null && isThreadCategory(category.getVO());
    }

    public boolean isThreadCategory(CategoryVO categoryVO) {
        // Depth 4 is both a sub and a thread category, and beta mode has none of either.
        return (!isBeta()) && categoryVO != null && categoryVO.getDepth() == 4;
    }

    public static String getSelectedCategoryTitle(String categoryId, int defaultStrId) {
        String title ;
        // The id "!" stands for the recommended option and maps to its string resource.
        if (TextUtils.equals(categoryId, "!")) {
            title = CommonData.getInstance().getAppContext().getResources().getString(R.string.recommended_opt);
        } else {
            Category root = CategoryManager.getInstance().getRoot();
            if (root != null && TextUtils.equals(categoryId, root.getVO().getId())) {
                title = CommonData.getInstance().getAppContext().getResources().getString(R.string.communityForumCategoryAll);
            } else {
                Category cat = CategoryManager.getInstance().getCategory(categoryId);
                if (cat != null) {
                    Category parent = cat.getParent();
                    // Only a category with a grandparent gets a parent prefix. Example: root > A >
                    // B gives "A/B", while A directly under the root gives just "A".
                    if (parent != null && parent.getParent() != null) {
                        title = parent.getVO().getName() + "/" + cat.getVO().getName();
                    } else {
                        title = cat.getVO().getName();
                    }
                } else {
                    //when category is none, fall back to the default string
                    title = CommonData.getInstance().getAppContext().getResources().getString(defaultStrId);
                }
            }
        }
        return title;
    }

    // get Category Id with meta data or return CategoryVO.NONE_CATEGORY_ID
    public static String getId(String mMeta) {
        Category category = CategoryManager.getInstance().getCategoryByMeta(mMeta);
        // A missing meta gives CategoryVO.NONE_CATEGORY_ID instead of null.
        return category == null ? CategoryVO.NONE_CATEGORY_ID : category.getVO().getId();
    }

    public static boolean isBoardId(String id) {
        Category category = CategoryManager.getInstance().getCategory(id);
        if (category != null) {
            // An unknown id gives false instead of counting as a board.
            return category.isBoardId();
        }
        return false;
    }

    public static boolean isGalleryCategory(Category cat) {
        // Uses a substring match, so any meta containing galaxy-gallery counts.
        return cat != null && cat.getVO() != null && cat.getVO().getMeta() != null && cat.getVO().getMeta().contains("galaxy-gallery");
    }

    public static boolean isGalleryCategory(String categoryId) {
        if (categoryId != null) {
            Category category = CategoryManager.getInstance().getCategory(categoryId);
            if(category != null) {
                List<Category> child = category.getChildList();
                // A category with children counts as gallery only if every direct child does,
                // whatever its own meta; a leaf checks its own meta. Example: one gallery child
                // and one other child give true & false = false.
                if (child != null && child.size() != 0) {

                    boolean result = true;
                    for(Category childCategory : child) {
                        result &= isGalleryCategory(childCategory);
                    }
                    return result;
                } else {
                    return isGalleryCategory(category);
                }
            }
        }
        return false;
    }

    public static boolean isDeletedPostCategory(String categoryId) {
        Category cat = CategoryManager.getInstance().getCategory(categoryId);
        // Any id not in the map counts as deleted, including every id looked up before the first
        // build.
        return cat == null;
    }

    public static boolean isChildCategory(String parentId, String childId) {
        Log.debug("parentId : " + parentId + "   , childId : " + childId);
        Category parentCategory = CategoryManager.getInstance().getCategory(parentId);

        Category childCategory = CategoryManager.getInstance().getCategory(childId);
        boolean result = false;

        // Equal depths are rejected up front, so a category is never reported as its own child.
        if(parentCategory != null && parentCategory.getVO() != null
                && childCategory != null && childCategory.getVO() != null
                && parentCategory.getVO().getDepth() != childCategory.getVO().getDepth()) {


            // Walks up from the child until its depth is no longer greater than the parent's, then
            // compares ids. Example: parent depth 2, child depth 4: two steps up reach depth 2,
            // and the result is true only if that ancestor has the parent's id.
            while(childCategory != null && childCategory.getVO() != null
                    && childCategory.getVO().getDepth() > parentCategory.getVO().getDepth()) {
                childCategory = childCategory.getParent();
            }

            if(childCategory != null && childCategory.getVO() != null
                    && TextUtils.equals(parentCategory.getVO().getId(), childCategory.getVO().getId())) {
                result = true;
            }
        }

        return result;
    }
}
