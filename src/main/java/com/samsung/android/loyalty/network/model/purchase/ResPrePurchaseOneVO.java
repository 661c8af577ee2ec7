/*
 * Serializable data holder for one purchasable service before purchase. It carries content text,
 * several policy and info URLs, age and country rules, and which address and tax-id fields are
 * enabled, with their optional length limits. The boxed Integer limits can be null, unlike the
 * primitive int fields, which default to zero when absent.
 */
package com.samsung.android.loyalty.network.model.purchase;

import java.io.Serializable;

public class ResPrePurchaseOneVO implements Serializable {
    public String birthDate;
    public int bspProductId;
    public String details;
    public String detailsUrl;
    public String termsUrl;
    public String marketingUrl;
    public String disclaimerUrl;
    public String privacyUrl;
    public String twoYearPolicyUrl;
    public String preContractsUrl;
    public String purchaseServiceId;
    public String summaryOfServiceUrl;
    public String summaryOfService;
    public String title;
    public String titleImageUrl;
    public String countryCode;
    public int allowableAge;
    public String directMarketingAgreement;
    public boolean taxIdEnable;
    public boolean addressUseYn;
    public Integer taxIdMaxLength;
    public Integer cityMaxLength;
    public Integer stateMaxLength;
    public Integer streetMaxLength;
    public String faqUrl;
    public String priceText;

    @Override
    public String toString() {
        // Prints the fields from birthDate through addressUseYn; the four length limits, faqUrl
        // and priceText are left out. Numbers and booleans are quoted like strings, for example
        // allowableAge='18'.
        return "ResPrePurchaseOneVO{" +
                "birthDate='" + birthDate + '\'' +
                ", bspProductId=" + bspProductId +
                ", details='" + details + '\'' +
                ", detailsUrl='" + detailsUrl + '\'' +
                ", termsUrl='" + termsUrl + '\'' +
                ", marketingUrl='" + marketingUrl + '\'' +
                ", disclaimerUrl='" + disclaimerUrl + '\'' +
                ", privacyUrl='" + privacyUrl + '\'' +
                ", twoYearPolicyUrl='" + twoYearPolicyUrl + '\'' +
                ", preContractsUrl='" + preContractsUrl + '\'' +
                ", purchaseServiceId='" + purchaseServiceId + '\'' +
                ", summaryOfServiceUrl='" + summaryOfServiceUrl + '\'' +
                ", summaryOfService='" + summaryOfService + '\'' +
                ", title='" + title + '\'' +
                ", titleImageUrl='" + titleImageUrl + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", allowableAge='" + allowableAge + '\'' +
                ", directMarketingAgreement='" + directMarketingAgreement + '\'' +
                ", taxIdEnable='" + taxIdEnable + '\'' +
                ", addressUseYn='" + addressUseYn + '\'' +
                '}';
    }
}
