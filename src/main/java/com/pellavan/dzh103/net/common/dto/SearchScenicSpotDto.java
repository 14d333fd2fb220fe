package com.pellavan.dzh103.net.common.dto;

/**
 * Query of the scenic spot list: tag ("google", "baidu", "720yun"), country, keyword and a
 * 0-based page of 20. Unset fields are left out of the JSON.
 */
public class SearchScenicSpotDto {
    private Boolean userUpload;
    private String keyword;
    private Boolean international;
    private Long countryId;
    private String tag;
    private int pageIndex;

    public void setUserUpload(Boolean userUpload) { this.userUpload = userUpload; }

    public void setKeyword(String keyword) { this.keyword = keyword; }

    public void setInternational(Boolean international) { this.international = international; }

    public void setCountryId(long countryId) { this.countryId = countryId; }

    public void setTag(String tag) { this.tag = tag; }

    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
}
