/*
 * Keeps one app-wide category tree in a lazily created singleton. A category list response becomes
 * Category nodes, each held both in an ordered list and in a map keyed by id, and each node is
 * then linked to its parent by parent id. A synthetic root keyed by the lower-cased top-level
 * category id heads the tree, and a later pass picks out the gallery and contest main categories.
 * Switching between beta and regular mode reads a top-level id and categories from configuration
 * and stores the id in the network data singleton before rebuilding, because the build reads it
 * from there; it then cancels community push notifications. The static helpers answer title,
 * board, type and parent questions by looking up ids.
 */
package com.samsung.android.community.category;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.samsung.android.community.R;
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
     * Created on the first getInstance call; every static helper goes through it.
     */
    private static CategoryManager mInstance = null;
    /**
     * Holds every node in build order: the root first, then the response's categories in response
     * order. Because the list is copy-on-write, loops here and in callers can keep running while a
     * rebuild clears and refills it.
     */
    private final CopyOnWriteArrayList<Category> mCategoryList = new CopyOnWriteArrayList<>();
    /**
     * Maps id to node. When an id repeats, only the later node stays here, while the list keeps
     * both.
     */
    private final HashMap<String,Category> mCategoryMap = new HashMap<>();
    private Category mRootCategory;
    /**
     * The gallery and contest fields hold the last main category in list order of that type; each
     * stays null if nothing matches or no tree is built.
     */
    private Category mGalleryRootCategory;
    private Category mContestRootCategory;
    /**
     * Changes only after a beta switch has found both a top-level id and categories.
     */
    private boolean mIsBeta = false;

    private CategoryManager() {
    }

    /**
     * A null or empty response is ignored, so the previous tree stays in place; only a response
     * with at least one category triggers a full rebuild.
     */
    public void updateCategoryData(CategoryListResp categoryListResp) {
        MLog.debug("updateCategoryData");
        if (categoryListResp != null && categoryListResp.getCategories() != null && categoryListResp.getCategories().size() > 0) {
            MLog.debug(categoryListResp.toString());
            buildTree(categoryListResp);
        }
    }

    /**
     * After this, every id lookup returns null and the root, gallery and contest getters return
     * null until the next build.
     */
    // the configuration's Khoros block holds its categories as common.data.config's model: the same
    // JSON object, read as the tree's
    public void updateCategoryData(com.samsung.android.voc.common.data.config.category.CategoryListResp categoryList) {
        // Gson serializes the configuration model to a JSON tree and parses it back, so fields are
        // matched by their serialized names and fields with no counterpart are dropped; a null
        // input stays null and the other overload then ignores it.
        Gson gson = new Gson();
        updateCategoryData(categoryList == null ? null : gson.fromJson(gson.toJsonTree(categoryList), CategoryListResp.class));
    }

    /**
     * The list is cleared in place, so a reference already handed out by getCategories sees it
     * empty too.
     */
    public void clearCategoryData() {
        mRootCategory = null;
        mContestRootCategory = null;
        mGalleryRootCategory = null;
        mCategoryList.clear();
        mCategoryMap.clear();
    }

    /**
     * The second null check runs inside the lock, so two threads that both pass the first check do
     * not both construct an instance.
     */
    public static CategoryManager getInstance() {
        if(mInstance == null){
            synchronized (CategoryManager.class){
                if(mInstance == null){
                    mInstance = new CategoryManager();
                }
            }
        }
        return mInstance;
    }

    private void buildTree(CategoryListResp categoryListResp) {
        MLog.debug("Build Tree");
        // Clearing comes first, so a null top-level id leaves no categories at all rather than the
        // old ones.
        clearCategoryData();
        String tlcId = LithiumNetworkData.INSTANCE.getTopLevelCategoryId();
        if(tlcId != null){
            // The id is lower-cased before it keys the root, so a lookup with other casing, say
            // "ABC" instead of "abc", misses the root.
            tlcId = tlcId.toLowerCase();
            // synthetic root category keyed by the top-level category id
            CategoryVo rootCategoryVo = new CategoryVo("root", "", 1, "", "", "", "", tlcId, "", tlcId, "single", false, null);
            Category rootCategory = new Category(rootCategoryVo);
            /**
             * add root category to the list and map
             */
            mCategoryList.add(rootCategory);
            mCategoryMap.put(tlcId, rootCategory);
            mRootCategory = rootCategory;
            // A later category with an already used id replaces the earlier one in the map, though
            // both stay in the list.
            for (CategoryVo vo : categoryListResp.getCategories()) {
                Category category = new Category(vo);
                mCategoryList.add(category);
                mCategoryMap.put(vo.getId(), category);
            }

            // This second pass starts only after every node is in the map, so a child listed
            // before its parent still finds it.
            for (Category category : mCategoryList) {

                if (category != null && !category.isRootCategory()) {
                    Category foundParent = mCategoryMap.get(category.getVo().getParentId());
                    // A node is linked only to a known parent of smaller depth. A parent id
                    // missing from the map, or a parent at the same or greater depth, leaves the
                    // node detached and logs its id and parent id. For example, depth 2 under
                    // depth 1 links, but depth 2 under depth 2 does not.
                    if(foundParent == null
                            || foundParent.getVo().getDepth() >= category.getVo().getDepth()){
                        MLog.debug(":" + category.getVo().getId() + ":" + category.getVo().getParentId());
                        continue;
                    }
                    foundParent.putChild(category);
                    category.setParent(foundParent);
                }
            }
            // Runs only after every parent link is in place.
            rootCategory.setBoardType();

            for (Category c : mCategoryList) {
                if (c.isMainCategory()) {
                    if (c.isGalleryType()) {
                        mGalleryRootCategory = c;
                    }
                    if (c.isContestType()) {
                        mContestRootCategory = c;
                    }
                }
            }
        }
    }

    /**
     * Returns the live list itself, not a copy, so its contents change with every rebuild or
     * clear.
     */
    public List<Category> getCategories() {
        return mCategoryList;
    }

    @Nullable
    public Category getCategory(String categoryId){
        Category category = mCategoryMap.get(categoryId);

        if(category == null){
            Log.e(TAG, "category ID:" + categoryId + "CategoryVO: NULL!!!");
        }
        return category;
    }

    /**
     * Returns the first node in list order whose meta matches, so the root is checked before the
     * response's categories; a null or empty meta returns null without scanning.
     */
    @Nullable
    public Category getCategoryByMeta(String meta) {
        if (meta == null || meta.length() == 0) {
            MLog.error("meta == null || meta.length()==0");
            return null;
        }

        for (Category category : mCategoryList) {
            if (category != null && category.hasMeta(meta)) {
                return category;
            }
        }
        return null;
    }

    /**
     * The numeric ids of the categories that have the meta, as the older list requests send them;
     * null when there are none.
     */
    @Nullable
    public java.util.ArrayList<Integer> getCategoryIds(String meta) {
        java.util.ArrayList<Integer> ids = new java.util.ArrayList<>();
        for (Category category : mCategoryList) {
            String id = category == null ? "" : category.getVo().getId();
            // Only ids made wholly of digits are converted: "123" adds 123, while "abc" or an
            // empty id is skipped. Null list entries turn into the empty id, so they are skipped
            // as well.
            if (!id.isEmpty() && TextUtils.isDigitsOnly(id) && category.hasMeta(meta)) {
                ids.add(Integer.valueOf(id));
            }
        }
        return ids.isEmpty() ? null : ids;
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

    /**
     * Takes category data from either the beta configuration or the regular configuration,
     * rebuilds the tree from it and records the mode. Nothing changes, not even the beta flag,
     * when the chosen source lacks a top-level id or categories.
     */
    public void changeCategoryDataByBeta(boolean isBeta) {
        MLog.debug("Change Category Data by Beta : " + isBeta);
        // Starts from the current id; it is replaced only when the chosen configuration has a
        // community block.
        String tlcId = LithiumNetworkData.INSTANCE.getTopLevelCategoryId();
        com.samsung.android.voc.common.data.config.category.CategoryListResp categoryListResp = null;
        if(isBeta){
            ConfigurationDataManager configurationDataManager =
                    (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
            // Beta data comes from the configuration manager itself, and regular data from its
            // getData result.
            OsBetaData osBetaData = configurationDataManager.getBetaData();
            if(osBetaData != null && osBetaData.getCommunity() != null && osBetaData.getCommunity().khoros() != null){
                tlcId = osBetaData.getCommunity().khoros().tlcId();
                categoryListResp = osBetaData.getCommunity().khoros().categories();
            }
        } else {
            ConfigurationData configurationData =
                    (ConfigurationData)GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
            if(configurationData != null && configurationData.getKhoros() != null){
                tlcId = configurationData.getKhoros().tlcId();
                categoryListResp = configurationData.getKhoros().categories();
            }
        }
        // A block with no top-level id or no categories ends the call here, before any shared
        // state is touched.
        if(tlcId == null || categoryListResp == null){
            return;
        }
        // Must come before the rebuild: buildTree reads the top-level id from this same singleton
        // to key the root.
        LithiumNetworkData.INSTANCE.setTopLevelCategoryId(tlcId);
        CategoryManager.getInstance().updateCategoryData(categoryListResp);
        mIsBeta = isBeta;
        MLog.debug("beta : " + isBeta + ", tlc : " + tlcId);

        NotificationManager mNotificationManager =
                (NotificationManager) CommonData.getInstance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // getActiveNotifications needs API 23; this check runs the loop only on levels above M.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && mNotificationManager != null) {
            StatusBarNotification[] notifications = mNotificationManager.getActiveNotifications();
            int count = notifications.length;
            for (StatusBarNotification notification : notifications) {
                if (notification.getTag() == null) {
                    continue;
                }
                // Only notifications tagged as community pushes, regular or beta, are cancelled,
                // each by tag and id; untagged ones are skipped above.
                if (TextUtils.equals(notification.getTag(), "communityPush")
                        || TextUtils.equals(notification.getTag(), "communityBetaPush")) {
                    mNotificationManager.cancel(notification.getTag(), notification.getId());
                    count--;
                    if(count == 1){
                        mNotificationManager.cancelAll();
                    }
                }
            }
        }
    }

    /**
     * Checks in order: the "!" id gives the recommended label, the root's id gives the
     * all-categories label, a known id gives its name, and anything else gives the string resource
     * ifNull, which must therefore be a valid string resource id.
     */
    public static String getSelectedCategoryTitle(String categoryId, int ifNull) {
        if (TextUtils.equals(categoryId, "!")) {
            return CommonData.getInstance().getAppContext().getResources().getString(R.string.recommended_opt);

        }

        Category root = CategoryManager.getInstance().getRootCategory();

        if (root != null
                && (TextUtils.equals(categoryId, root.getVo().getId()))) {
            return CommonData.getInstance().getAppContext().getResources().getString(R.string.communityForumCategoryAll);
        }

        Category category = CategoryManager.getInstance().getCategory(categoryId);
        if (category != null) {
            return category.getCategoryName();
        }
        return CommonData.getInstance().getAppContext().getResources().getString(ifNull);
    }


    /**
     * True when the id names a board (a category of type board), false for other and unknown ids.
     */
    public static boolean isBoard(String categoryId) {
        Category category = CategoryManager.getInstance().getCategory(categoryId);
        return category != null && category.isBoard();
    }

    /**
     * True only for a known id whose node is of contest type.
     */
    public static boolean isContestCategory(String categoryId) {
        Category category = CategoryManager.getInstance().getCategory(categoryId);
        if (category != null && category.isContestType()) {
            return true;
        }
        return false;
    }

    /**
     * True only for a known id whose node is of gallery type.
     */
    public static boolean isGalleryCategory(String categoryId) {
        Category category = CategoryManager.getInstance().getCategory(categoryId);

        if (category != null && category.isGalleryType()) {
            return true;
        }
        return false;
    }

    /**
     * Any id missing from the map counts as deleted, including every id while no tree is built.
     */
    public static boolean isDeletedPostCategory(String categoryId) {
        return CategoryManager.getInstance().getCategory(categoryId) == null;

    }

    /**
     * Logs both ids and returns false when either id is unknown; otherwise the parent node
     * decides.
     */
    public static boolean isChildCategory(String parentCategoryId, String childCategoryId) {
        MLog.debug("parentId : " + parentCategoryId + "   , childId : " + childCategoryId);
        Category parentCategory = CategoryManager.getInstance().getCategory(parentCategoryId);
        Category childCategory = CategoryManager.getInstance().getCategory(childCategoryId);
        if (parentCategory != null && childCategory != null) {
            return parentCategory.isChildCategory(childCategory);
        } else {
            return false;
        }
    }
}
