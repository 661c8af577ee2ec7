/*
 * Holds a name and three URL strings in public fields that the constructor sets together; with no
 * equals override, instances compare by identity.
 */
package com.samsung.android.voc.club.bean.mycommunity;

public class DomainUrlBean {
    public String domainName;
    public String h5DomainUrl;
    public String apiDomainUrl;
    public String pcDomainUrl;

    public DomainUrlBean(String domainName, String h5DomainUrl, String apiDomainUrl, String pcDomainUrl) {
        this.domainName = domainName;
        this.h5DomainUrl = h5DomainUrl;
        this.apiDomainUrl = apiDomainUrl;
        this.pcDomainUrl = pcDomainUrl;
    }
}
