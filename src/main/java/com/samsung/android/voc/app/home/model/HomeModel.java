/*
 * Parses the home section of the server response into notices, articles, benefits, a shop model
 * and a rewards flag. The constructor calls setData, which clears earlier contents and then runs
 * one parser per section in a fixed order inside a single try block. An exception in one section
 * is logged and stops the sections after it, while anything parsed before it is kept. Sections are
 * keyed by upper-case names, and each one is optional.
 */
package com.samsung.android.voc.app.home.model;

import com.samsung.android.voc.common.extension.MapExternsionKt;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeModel {
    public ArrayList<NoticeModel> notice = new ArrayList<>();
    public ArrayList<ArticleModel> article = new ArrayList<>();
    public BenefitModel benefitModel;
    private ShopModel mShopModel;
    public boolean reward;

    @SuppressWarnings("unchecked")
    public HomeModel(Map<String, Object> rawData){
        setData(rawData);
    }

    @SuppressWarnings("unchecked")
    private void setData(Map<String, Object> rawData) throws ClassCastException{
        // clearAll runs before the null check, so a null map gives an empty model with reward
        // false and no benefit or shop model.
        clearAll();

        if(rawData == null) return ;

        try{
            setRewardsData(rawData);
            setCommunityData(rawData);
            setNoticeData(rawData);
            setArticleData(rawData);
            setBenefitData(rawData);
            setShopData(rawData);
        } catch (Exception e) {
            SCareLog.e("HomeModel", "e: "+e.getMessage());
        }
    }

    private void setRewardsData(Map<String, Object> rawData) {
        if (rawData.containsKey("REWARDS")) {
            // This unboxing cast needs a Boolean. A null value throws at this first step, and all
            // other sections are skipped.
            reward = (boolean) rawData.get("REWARDS");
        }
    }

    private void setCommunityData(Map<String, Object> data) {
    }

    @SuppressWarnings("unchecked")
    private void setNoticeData(Map<String, Object> data) {
        if(data.containsKey("NOTICE")) {
            ArrayList<Map<String, Object>> notices = (ArrayList<Map<String, Object>>) data.get("NOTICE");

            // The list is used without a null check, so a "NOTICE" key mapped to null throws
            // NullPointerException and the remaining sections are skipped.
            for (Map<String, Object> notice : notices) {
                NoticeModel noticeModel = new NoticeModel(notice);
                this.notice.add(noticeModel);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void setArticleData(Map<String, Object> data) {
        if(data.containsKey("ARTICLE")) {
            ArrayList<Map<String, Object>> articles = (ArrayList<Map<String, Object>>) data.get("ARTICLE");

            if (articles != null) {
                for (Map<String, Object> article : articles) {
                    ArticleModel articleModel = new ArticleModel(article);
                    this.article.add(articleModel);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void setBenefitData(Map<String, Object> data) {
        if(data.containsKey("BENEFITS")) {
            Map<String, Object> benefit = (Map<String, Object>) data.get("BENEFITS");
            benefitModel = new BenefitModel(benefit);
        }
    }

    @SuppressWarnings("unchecked")
    private void setShopData(Map<String, Object> data) {
        if(data.containsKey("GALAXYSHOP")) {
            List<Map<String, Object>> shopItems = MapExternsionKt.getListMap(data, "GALAXYSHOP");
            // mShopModel is created only for a non-empty list, so getShopModel can return null.
            if(shopItems.size() > 0) {
                mShopModel = new ShopModel(shopItems);
            }
        }
    }

    public ShopModel getShopModel(){
        return mShopModel;
    }

    public NoticeModel getNotice(int index){
        // An index past the end gets a new NoticeModel with default fields (id 0, null title)
        // instead of an exception; for example, with 2 notices, getNotice(2) returns an empty
        // model.
        if(notice != null && notice.size() > index){
            return notice.get(index);
        }
        return new NoticeModel();
    }

    /**
     * Clears the lists in place and empties the benefit model's source lists; reward and the shop
     * model keep their values.
     */
    public void clearAll() {
        notice.clear();
        article.clear();
        if(benefitModel != null) {
            benefitModel.clearAll();
        }
    }
}
