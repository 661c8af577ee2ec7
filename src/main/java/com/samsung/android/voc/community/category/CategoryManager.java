/*
 * Keeps the community category tree in one process-wide instance. buildTree replaces the flat list
 * and the id map with a synthetic root, keyed by the lowercased top-level category id, plus one
 * node for each received category. It then links each node to the node named by its parent id, but
 * only when that parent has a smaller depth. After linking, it calls resolveBoardType on the root
 * and picks gallery and contest roots from nodes with a top-level parent. changeCategoryDataByBeta
 * picks beta or regular configuration, stores its top-level id, rebuilds the tree and cancels
 * community notifications.
 */
package com.samsung.android.voc.community.category;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.lithium.category.CategoryListResp;
import com.samsung.android.voc.data.lithium.category.CategoryVo;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CategoryManager {

    private static final String TAG = CategoryManager.class.getSimpleName();

    /**
     * Created lazily by getInstance; every static helper below reads category state through it.
     */
    private static CategoryManager mInstance = null;

    /**
     * The three roots are null until buildTree assigns them and again after clearCategoryData;
     * gallery and contest stay null when no matching node exists.
     */
    private Category mRootCategory;
    private Category mGalleryRootCategory;
    private Category mContestRootCategory;

    /**
     * Holds the synthetic root first, then categories in response order, so getCategoryByMeta
     * returns the earliest match in that order; iteration works on a snapshot while the list
     * changes.
     */
    private final CopyOnWriteArrayList<Category> mCategoryList = new CopyOnWriteArrayList<>();
    /**
     * A later category with a duplicate id, or one whose id equals the top-level id, replaces the
     * earlier entry here while both stay in the list.
     */
    private final HashMap<String, Category> mCategoryMap = new HashMap<String, Category>();

    /**
     * Changes only after changeCategoryDataByBeta has found both a top-level id and a category
     * list.
     */
    private boolean mIsBeta = false;

    private CategoryManager() {

    }

    /**
     * A null or empty response leaves the current tree as it is instead of clearing it.
     */
    public void updateCategoryData(CategoryListResp categoryList) {
        MLog.debug("updateCategoryData");
        if (categoryList != null && categoryList.getCategories() != null && categoryList.getCategories().size() > 0) {
            MLog.debug(categoryList.toString());
            buildTree(categoryList);
        }
    }

    public void clearCategoryData() {
        mRootCategory = null;
        mContestRootCategory = null;
        mGalleryRootCategory = null;
        mCategoryList.clear();
        mCategoryMap.clear();
    }

    /**
     * Checks the instance a second time inside the lock, so two threads that both saw null still
     * create only one instance.
     */
    public static CategoryManager getInstance() {
        if (mInstance == null) {
            synchronized (CategoryManager.class) {
                if (mInstance == null) {
                    mInstance = new CategoryManager();
                }
            }
        }
        return mInstance;
    }

    private void buildTree(CategoryListResp categoryList) {
        MLog.debug("Build Tree");

        // Clearing happens before the top-level id check, so a null id leaves every structure
        // empty rather than stale.
        clearCategoryData();

        String tlcId = LithiumNetworkData.INSTANCE.getTopLevelCategoryId();

        if (tlcId != null) {
            tlcId = tlcId.toLowerCase();
        } else {
            return;
        }

        // The root is put in the map under tlcId, so categories whose parent id is the lowercased
        // top-level id attach to it.
        CategoryVo rootCategoryVO = new CategoryVo("root", "", 1, "", "", "", "", tlcId, "", tlcId, "single", false, null);
        Category rootCategory = new Category(rootCategoryVO);
        mCategoryList.add(rootCategory);
        mCategoryMap.put(tlcId, rootCategory);
        mRootCategory = rootCategory;

        for (CategoryVo categoryVO : categoryList.getCategories()) {
            Category category = new Category(categoryVO);
            mCategoryList.add(category);
            mCategoryMap.put(categoryVO.getId(), category);
        }

        // Links in a second pass so that a parent listed after its child can still be found.
        // Example: parent depth 2 and child depth 3 are linked; equal depths, a self-reference or
        // an unknown parent id leave the node without a parent and are only logged.
        for (Category category : mCategoryList) {
            if (category == null || category.isTopLevel()) {
                continue;
            }
            Category parentCategory = mCategoryMap.get(category.getVo().getParentId());
            // 이전에 등록된 카테고리와 현재 등록하는 카테고리의 대소관계를 비교하여 처리함
            if (parentCategory != null && parentCategory.getVo().getDepth() < category.getVo().getDepth()) {
                parentCategory.addChild(category);
                category.setParent(parentCategory);
            } else {
                MLog.debug(":" + category.getVo().getId() + ":" + category.getVo().getParentId());
            }
        }

        // Runs only after every parent link exists.
        rootCategory.resolveBoardType();

        // If several top-level children are galleries or contests, the last one in list order
        // wins.
        for (Category category : mCategoryList) {
            if (!category.hasTopLevelParent()) {
                continue;
            }
            if (category.isGallery()) {
                mGalleryRootCategory = category;
            }
            if (category.isContest()) {
                mContestRootCategory = category;
            }
        }
    }

    /**
     * Returns the live list, not a copy, so a held reference sees the next rebuild.
     */
    public List<Category> getCategories() {
        return mCategoryList;
    }

    /**
     * Returns null and logs an error for an unknown id, and also for every id before any tree is
     * built.
     */
    public Category getCategory(String categoryId) {
        Category category = mCategoryMap.get(categoryId);
        if (category == null) {
            Log.e(TAG, "category ID:" + categoryId + "CategoryVO: NULL!!!");
        }
        return category;
    }

    /**
     * Linear scan; null or empty meta returns null without scanning.
     */
    public Category getCategoryByMeta(String meta) {
        if (meta == null || meta.length() == 0) {
            MLog.error("meta == null || meta.length()==0");
            return null;
        }

        for (Category category : mCategoryList) {
            if (category != null && (category.matchesMeta(meta))) {
                return category;
            }
        }
        return null;
    }

    public Category getRootCategory() {
        return mRootCategory;
    }

    public Category getGalleryCategory() {
        return mGalleryRootCategory;
    }

    public Category getContestCategory() {
        return mContestRootCategory;
    }

    public boolean isBeta() {
        return mIsBeta;
    }

    public void changeCategoryDataByBeta(boolean beta) {
        MLog.debug("Change Category Data by Beta : "+ beta);
        String topLevelCategoryId = null;
        CategoryListResp categores = null;

        // Starts from the current top-level id, but each branch below replaces it whenever
        // configuration supplies community data.
        topLevelCategoryId = LithiumNetworkData.INSTANCE.getTopLevelCategoryId();
        if(beta) {
            OsBetaData data = ((ConfigurationDataManager) GlobalDataManager.getInstance()
                    .getDataManager(GlobalDataType.CONFIGURATION_DATA)).getBetaData();

            if(data != null) {
                if(data.getCommunity() != null && data.getCommunity().khoros() != null) {
                    topLevelCategoryId = data.getCommunity().khoros().tlcId();
                    categores = data.getCommunity().khoros().categories();
                }
            }
        } else {
            GlobalDataManager globalDataManager = GlobalDataManager.getInstance();
            ConfigurationData configurationData = (ConfigurationData) globalDataManager
                    .getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
            if(configurationData != null) {
                if(configurationData.getKhoros() != null) {
                    topLevelCategoryId = configurationData.getKhoros().tlcId();
                    categores = configurationData.getKhoros().categories();
                }
            }
        }

        // Without a category list from the chosen configuration nothing changes, including the
        // stored top-level id and mIsBeta.
        if(topLevelCategoryId != null && categores != null) {
            LithiumNetworkData.INSTANCE.setTopLevelCategoryId(topLevelCategoryId);

            CategoryManager.getInstance().updateCategoryData(categores);
            mIsBeta = beta;
            MLog.debug("beta : "+ beta + ", tlc : " + topLevelCategoryId);

            NotificationManager notificationManager = (NotificationManager) CommonData.getInstance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Active notifications are read only on releases newer than M and only when the
            // service is available.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M && notificationManager != null) {
                StatusBarNotification[] statusBarNotifications = notificationManager.getActiveNotifications();

                int size = statusBarNotifications.length;
                for(StatusBarNotification notification : statusBarNotifications) {
                    if(notification.getTag() != null) {
                        if((TextUtils.equals(notification.getTag(), "communityPush") || TextUtils.equals(notification.getTag(), "communityBetaPush"))) {
                            notificationManager.cancel(notification.getTag(), notification.getId());
                            size--;
                            if(size == 1)
                                notificationManager.cancelAll();
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks run in this order: the "!" id gives the recommended string, the root id gives the
     * "all" string, a known id gives its path, and anything else gives the caller's default
     * resource.
     */
    public static String getSelectedCategoryTitle(String activeCategoryId, int defaultStringId) {
        if (TextUtils.equals(activeCategoryId, "!")) {
            return CommonData.getInstance().getAppContext().getResources().getString(R.string.recommended_opt);
        }
        Category rootCategory = CategoryManager.getInstance().getRootCategory();

        if (rootCategory != null && TextUtils.equals(activeCategoryId, rootCategory.getVo().getId())) {
            return CommonData.getInstance().getAppContext().getResources().getString(R.string.communityForumCategoryAll);
        }

        Category category = CategoryManager.getInstance().getCategory(activeCategoryId);
        if (category != null) {
            return category.getPath();
        } else {
            return CommonData.getInstance().getAppContext().getResources().getString(defaultStringId);
        }
    }

    /**
     * Unknown ids give false, as in isGalleryCategory.
     */
    public static boolean isContestCategory(String activeCategoryId) {
        Category contestCategory = CategoryManager.getInstance().getCategory(activeCategoryId);
        return contestCategory != null && contestCategory.isContest();
    }

    public static boolean isGalleryCategory(String activeCategoryId) {
        Category galleryCategory = CategoryManager.getInstance().getCategory(activeCategoryId);
        return galleryCategory != null && galleryCategory.isGallery();
    }

    /**
     * Any id missing from the map counts as deleted, which includes every id while the tree is
     * empty.
     */
    public static boolean isDeletedPostCategory(String categoryId) {
        return CategoryManager.getInstance().getCategory(categoryId) == null;
    }
}
