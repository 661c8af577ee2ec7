/*
 * Holds the home screen's content and feature flags, filled from a loosely typed map. setData
 * first calls clearAll. It then reads the flags and the community choice, and turns each list of
 * maps under NOTICE, ARTICLE and BENEFITS into typed entries that the getters serve by index. The
 * index getters return a fresh empty entry when the index is past the end, so callers can read
 * fields without a size check. Values are cast straight from the map, so a value of the wrong type
 * ends in ClassCastException.
 */
package com.samsung.android.voc.Home.model;

import java.util.ArrayList;
import java.util.Map;

public class HomeModel {

    public boolean reward;
    public boolean regionalSupported = false;
    public boolean benefitSupported = false;
    public boolean communityWebSupported = false;
    public boolean lithiumWebSupported = false;
    /**
     * Set only from LITHIUMNATIVE or LITHIUM_SHARE. clearAll empties its contents but keeps the
     * object, so once created it stays non-null.
     */
    public HomeLithiumModel mLithiumModel;
    public ArrayList<NoticeModel> notice = new ArrayList<NoticeModel>();
    public ArrayList<ArticleModel> article = new ArrayList<ArticleModel>();
    public ArrayList<RegionalModel> regional = new ArrayList<RegionalModel>();
    public ArrayList<BenefitModel> benefit = new ArrayList<BenefitModel>();

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    public void setData(Map<String, Object> data) throws ClassCastException {
        // Resetting first makes each call a full replacement of the lists rather than an append to
        // them.
        clearAll();
        if (data != null) {
            if (data.containsKey("REWARDS")) {
                reward = (boolean) data.get("REWARDS");
            }

            // COMMUNITYWEB wins over every lithium key: when it is present, none of those keys are
            // read. Otherwise only the first present key out of LITHIUM, LITHIUMNATIVE and
            // LITHIUM_SHARE is used.
            if (data.containsKey("COMMUNITYWEB")) {
                communityWebSupported = (boolean) data.get("COMMUNITYWEB");
            } else {

                if (data.containsKey("LITHIUM")) {
                    lithiumWebSupported = (boolean) data.get("LITHIUM");
                } else if (data.containsKey("LITHIUMNATIVE")) {
                    mLithiumModel = new HomeLithiumModel((Map<String, Object>) data.get("LITHIUMNATIVE"));
                } else if (data.containsKey("LITHIUM_SHARE")) {
                    mLithiumModel = new HomeLithiumModel((Map<String, Object>) data.get("LITHIUM_SHARE"));
                }
            }

            if (data.containsKey("NOTICE")) {
                ArrayList<Map<String, Object>> array = (ArrayList<Map<String, Object>>) data.get("NOTICE");
                for (Map<String, Object> map : array) {
                    NoticeModel model = new NoticeModel(map);
                    notice.add(model);
                }
            }

            if (data.containsKey("ARTICLE")) {
                ArrayList<Map<String, Object>> array = (ArrayList<Map<String, Object>>) data.get("ARTICLE");
                if (array != null) {
                    for (Map<String, Object> map : array) {
                        ArticleModel model = new ArticleModel(map);
                        article.add(model);
                    }
                }
            }

            if (data.containsKey("BENEFITS")) {
                Map<String, Object> regionalBenefits = (Map<String, Object>) data.get("BENEFITS");
                if (regionalBenefits.containsKey("regionals")) {
                    ArrayList<Map<String, Object>> array = (ArrayList<Map<String, Object>>) regionalBenefits.get("regionals");
                    // A non-empty regionals list turns on both flags, while offers alone turn on
                    // only benefitSupported. Example: an empty regionals list and two offers give
                    // regionalSupported false, benefitSupported true and a benefit list of size 2.
                    if (array != null && !array.isEmpty()) {
                        regionalSupported = true;
                        benefitSupported = true;
                        for (Map<String, Object> map : array) {
                            RegionalModel model = new RegionalModel(map);
                            regional.add(model);
                        }
                    }
                }

                if (regionalBenefits.containsKey("offers")) {
                    ArrayList<Map<String, Object>> array = (ArrayList<Map<String, Object>>) regionalBenefits.get("offers");
                    if (array != null && !array.isEmpty()) {
                        benefitSupported = true;
                        for (int offerIndex = 0; offerIndex < array.size(); offerIndex++) {
                            BenefitModel model = new BenefitModel(array.get(offerIndex));
                            benefit.add(model);
                        }
                    }
                }
            }
        }
    }

    public NoticeModel getNotice(int index) {
        // Example: with three notices, index 5 returns a new empty NoticeModel, whose
        // isExistedNotice is false.
        if (notice != null && notice.size() > index) {
            return notice.get(index);
        } else {
            return new NoticeModel();
        }
    }

    public ArticleModel getArticle(int index) {
        if (article != null && article.size() > index) {
            return article.get(index);
        } else {
            return new ArticleModel();
        }
    }

    /**
     * Takes the first notice's time rather than the largest, so the result depends on the list
     * order in the data. Returns 0 when there are no notices.
     */
    public long getLastNoticeTime() {
        long lastModified = 0;
        if (notice != null) {
            if (notice.size() != 0) {
                lastModified = notice.get(0).lastModified;
            }
        }

        return lastModified;
    }

    public int getNewsAndTipsCount() {
        return article.size();
    }

    /**
     * Leaves reward untouched and keeps mLithiumModel assigned, clearing only that object's
     * contents.
     */
    public void clearAll() {
        regionalSupported = false;
        benefitSupported = false;
        communityWebSupported = false;
        lithiumWebSupported = false;

        notice.clear();
        article.clear();
        regional.clear();
        benefit.clear();

        if (mLithiumModel != null) {
            mLithiumModel.clearAll();
        }
    }
}
