package com.pellavan.dzh103.net;

import com.pellavan.dzh103.model.CityBean;
import com.pellavan.dzh103.model.CityCodeBean;
import com.pellavan.dzh103.net.util.GsonUtil;
import com.pellavan.dzh103.net.util.HttpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * City lists of the real-time bus and subway pages, posted on EventBus. A failure posts an empty
 * bean (getData() / getCitylist() null).
 */
public class SubwayBusAPI {

    /** Bus cities -> CityBean. */
    public static void getCityList() {
        new Thread(() -> {
            CityBean bean = null;
            try {
                bean = GsonUtil.fromJson(HttpUtil.getJson(HttpUtil.baseUrl() + "api/bus/cities"), CityBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(bean == null ? new CityBean() : bean);
        }).start();
    }

    /** Subway cities with their adcodes -> CityCodeBean. */
    public static void getCityCodeList() {
        new Thread(() -> {
            CityCodeBean bean = null;
            try {
                bean = GsonUtil.fromJson(HttpUtil.getJson(HttpUtil.baseUrl() + "api/subway/cities"), CityCodeBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(bean == null ? new CityCodeBean() : bean);
        }).start();
    }
}
