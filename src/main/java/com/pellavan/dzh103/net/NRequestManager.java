/*
 * Fetches the backend's country list and one page of scenic spots, each on a new thread, and
 * passes the parsed list to a MainDataCallBack. Both take one path: HttpUtil.api, a check that the
 * reply's code is 0, Gson parsing of its "data" into a typed list, then the callback.
 */
package com.pellavan.dzh103.net;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pellavan.dzh103.model.MainDataCallBack;
import com.pellavan.dzh103.net.common.dto.SearchScenicSpotDto;
import com.pellavan.dzh103.net.common.vo.CountryVO;
import com.pellavan.dzh103.net.common.vo.ScenicSpotVO;
import com.pellavan.dzh103.net.util.GsonUtil;
import com.pellavan.dzh103.net.util.HttpUtil;

import java.util.List;

/**
 * Countries and scenic spots. Answers come on a background thread; a failure answers null.
 */
public class NRequestManager {

    public static void getCouListNet(MainDataCallBack callBack) {
        new Thread(() -> {
            List<CountryVO> list = null;
            try {
                JsonObject o = HttpUtil.api("api/countries", null);
                // A reply lacking "data" throws here and is caught below like a network error;
                // unparseable data gives null.
                if (HttpUtil.isOk(o)) list = GsonUtil.fromJson(o.get("data").toString(), new TypeToken<List<CountryVO>>() { }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so the callback fires once whatever happened.
            callBack.callBackCountryData(list);
        }).start();
    }

    /** One page (20) of spots matching dto. */
    public static void getStreetListNew(SearchScenicSpotDto dto, MainDataCallBack callBack) {
        new Thread(() -> {
            List<ScenicSpotVO> list = null;
            try {
                // The non-null dto makes api POST it as JSON.
                JsonObject o = HttpUtil.api("api/scenic/list", dto);
                if (HttpUtil.isOk(o)) list = GsonUtil.fromJson(o.get("data").toString(), new TypeToken<List<ScenicSpotVO>>() { }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            callBack.callBackData(list);
        }).start();
    }
}
