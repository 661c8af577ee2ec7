/*
 * Parses the benefits section of the home response into three source lists (regional banners,
 * campaign groups and offers), then picks up to four home banners from them. The constructor fills
 * all three lists before initBenefitBanners runs, because banner selection walks them in the order
 * regional, group, offer. Each list key is optional, and a missing or empty list leaves that
 * source empty.
 */
package com.samsung.android.voc.app.home.model;

import java.util.ArrayList;
import java.util.Map;

public class BenefitModel {
    public ArrayList<BenefitRegionalModel> regional = new ArrayList<>();
    public ArrayList<BenefitOfferModel> offer = new ArrayList<>();
    public ArrayList<BenefitGroupModel> group = new ArrayList<>();
    public ArrayList<BenefitHomeBannerModel> banners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public BenefitModel(Map<String, Object> rawData){
        if (rawData.containsKey("regionals")) {
            // This is an unchecked cast: the value must be an ArrayList whose elements are maps,
            // or a ClassCastException reaches the caller.
            ArrayList<Map<String, Object>> regionals = (ArrayList<Map<String, Object>>) rawData.get("regionals");
            if (regionals != null && !regionals.isEmpty()) {
                for (Map<String, Object> regionalData : regionals) {
                    regional.add(new BenefitRegionalModel(regionalData));
                }
            }
        }
        if (rawData.containsKey("campaignGroups")) {
            // Elements are cast one at a time inside the loop, so a non-map element fails at its
            // own index.
            ArrayList<Object> campaignGroups = (ArrayList<Object>) rawData.get("campaignGroups");
            if (campaignGroups != null && !campaignGroups.isEmpty()) {
                for (int i = 0; i < campaignGroups.size(); i++) {
                    group.add(new BenefitGroupModel((Map<String, Object>) campaignGroups.get(i)));
                }
            }
        }
        if (rawData.containsKey("offers")) {
            ArrayList<Object> offers = (ArrayList<Object>) rawData.get("offers");
            if (offers != null && !offers.isEmpty()) {
                for (int i = 0; i < offers.size(); i++) {
                    offer.add(new BenefitOfferModel((Map<String, Object>) offers.get(i)));
                }
            }
        }
        initBenefitBanners();
    }

    /**
     * Each loop adds banners while fewer than four are held and the current item yields one.
     * Reaching four, or the first item that yields null, ends that loop and moves on to the next
     * source. Example: regionals give 2 banners, groups give 1 then null, offers give 3, so the
     * result is 2 + 1 + 1 = 4. getBenefitHomeBanner is called twice per added item, and the added
     * banner is the second new instance.
     */
    private void initBenefitBanners() {
        for (BenefitRegionalModel benefitRegionalModel : regional) {
            if (banners.size() < 4 && benefitRegionalModel.getBenefitHomeBanner() != null) {
                banners.add(benefitRegionalModel.getBenefitHomeBanner());
            } else {
                break;
            }
        }
        for (BenefitGroupModel benefitGroupModel : group) {
            if (banners.size() < 4 && benefitGroupModel.getBenefitHomeBanner() != null) {
                banners.add(benefitGroupModel.getBenefitHomeBanner());
            } else {
                break;
            }
        }
        for (BenefitOfferModel benefitOfferModel : offer) {
            if (banners.size() < 4 && benefitOfferModel.getBenefitHomeBanner() != null) {
                banners.add(benefitOfferModel.getBenefitHomeBanner());
            } else {
                break;
            }
        }
    }

    /**
     * Empties the three source lists but leaves banners as it was built.
     */
    public void clearAll() {
        regional.clear();
        offer.clear();
        group.clear();
    }
}
