package com.pellavan.dzh103.model;

import com.pellavan.dzh103.net.common.vo.CountryVO;
import com.pellavan.dzh103.net.common.vo.ScenicSpotVO;

import java.util.List;

/**
 * Answers of the server's list requests: scenic spots of a page, or the countries.
 */
public interface MainDataCallBack {
    void callBackData(List<ScenicSpotVO> list);

    void callBackCountryData(List<CountryVO> list);
}
