/*
 * Shows a street view panorama for a place passed in the launching intent. initView ends by
 * calling initData, which reads the place from the "poi" extra and converts its coordinates.
 * loadStreetData then turns them into whole-number Mercator x and y for a query that runs on a
 * worker thread. The raw answer comes back through EventBus to getBaiduLocationData on the main
 * thread, which appends the first "content" entry's ID to the panorama page URL and passes it to
 * loadStreetByUrl. The AgentWeb view built there is kept in mAgentWeb for hide() and onDestroy,
 * and its client blocks listed links and runs the logo-hiding script on each navigation the page
 * requests.
 */
package com.pellavan.dzh103.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import lib.common.app.util.AppUtils;
import lib.base.app.util.NetworkUtil;
import lib.base.app.util.CoordinateUtil;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.pellavan.dzh103.MyApplication;
import com.pellavan.dzh103.databinding.ActivityPanoramaBinding;
import com.pellavan.dzh103.model.BaiduLocationEvent;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.net.util.HttpUtil;
import com.pellavan.dzh103.net.util.PublicUtil;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度街景
 */
public class PanoramaActivity extends BaseActivity<ActivityPanoramaBinding> {
    /**
     * Created only in loadStreetByUrl, so it stays null until the street query has answered;
     * onDestroy checks for null for that reason.
     */
    private AgentWeb mAgentWeb;

    /**
     * Reads the panorama id as the "ID" string of the first object in the answer's "content"
     * array. A missing or empty array, a first entry that is not an object, or text that fails to
     * parse (including the "" posted after a failed request) all give "". The caller therefore
     * always has a string to append to the URL. optString also gives "" when the entry has no ID.
     */
    private String getBaiduStreetId(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.optJSONArray("content");
            if (jsonArray == null || jsonArray.length() <= 0) {
                return "";
            }
            JSONObject firstEntry = jsonArray.optJSONObject(0);
            if (firstEntry == null) {
                return "";
            }
            return firstEntry.optString("ID");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * The first four loads each declare a page function of its own name, and the last loads call
     * each of them on its own. adDiv[0] throws inside the page when no element has the class, and
     * that error stays in that one call.
     */
    private void hide() {
        // getElementsByClassName with a space-separated list matches only elements that carry
        // every listed class, so each of these scripts targets a different logo variant.
        mAgentWeb.getWebCreator().getWebView()
            .loadUrl("javascript:function " +
                "hideLogo1() {var adDiv = document.getElementsByClassName('pano-logo inner');adDiv[0].style" +
                ".display='none'}");
        mAgentWeb.getWebCreator().getWebView()
            .loadUrl("javascript:function " +
                "hideLogo2() {var adDiv = document.getElementsByClassName('pano-logo street');adDiv[0].style" +
                ".display='none'}");
        // Differs from hideLogo2 only by the extra 'up' class, so it can match an element that
        // hideLogo2 also matches.
        mAgentWeb.getWebCreator().getWebView()
            .loadUrl("javascript:function " +
                "hideLogo3() {var adDiv = document.getElementsByClassName('pano-logo street up');adDiv[0].style" +
                ".display='none'}");
        // 隐藏地图"百度"logo
        mAgentWeb.getUrlLoader().loadUrl("javascript:function " +
            "hideLogo() {var btnRight = document.getElementsByClassName('pano-logo');btnRight[0].style" +
            ".display='none'}");
        // Each call hides only the first element with its class, and only if it already exists
        // when the call runs.
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideLogo1()");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideLogo2()");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideLogo3()");
        // The bare 'pano-logo' class matches the first logo of any variant, which may be one that
        // an earlier call has already hidden.
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");
    }

    /**
     * Needs the launching intent to carry a PoiBean under "poi". Without an intent, extras or that
     * entry, the screen closes at once and no request is made.
     */
    private void initData() {
        PoiBean poiBean = null;
        Bundle bundle = null;
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            poiBean = bundle.getParcelable("poi");
        }
        if (poiBean == null) {
            finish();
            return;
        }

        // 转换为百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        // The POI is read as COMMON coordinates and converted into the map SDK's system. The
        // conversion runs even when a zero coordinate later replaces its result.
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(new LatLng(poiBean.getLatitude(), poiBean.getLongitude()));
        LatLng converted = converter.convert();
        double latitude = converted.latitude;
        double longitude = converted.longitude;
        // A zero on either axis of the POI counts as no position. The app's current location is
        // then used as it is, without going through the converter.
        if (poiBean.getLatitude() == 0 || poiBean.getLongitude() == 0) {
            // 坐标无效时使用用户当前位置
            latitude = MyApplication.getInstance().currentPoi.getLatitude();
            longitude = MyApplication.getInstance().currentPoi.getLongitude();
        }

        // The text stays until getBaiduLocationData hides it; with no network it is reused for the
        // message below.
        viewBinding.loadingText.setVisibility(View.VISIBLE);

        // Either Wi-Fi or a mobile link counts as online. With neither, nothing is requested and
        // no page is loaded, so the screen keeps showing the message.
        if (NetworkUtil.isWifiConnected(this) || NetworkUtil.isMobileConnected(this)) {
            loadStreetData(latitude, longitude);
        } else {
            // 网络未连接
            viewBinding.loadingText.setText("网络未连接");
        }
    }

    // 加载街景信息
    private void loadStreetData(double latitude, double longitude) {
        // 转为百度墨卡托坐标
        Map<String, Double> mercator = CoordinateUtil.toMercator(longitude, latitude);
        // toMercator takes longitude first. intValue drops the fraction, so 12958160.97 becomes
        // 12958160 before it goes into the query.
        int x = mercator.get("x").intValue();
        int y = mercator.get("y").intValue();

        String streetUrl = String.format("http://sv.map.baidu" +
            ".com/?qt=qsdata&x=%s&y=%s&action=1", x, y);

        // The request runs off the main thread, and its result reaches getBaiduLocationData
        // through EventBus. A failed request posts an empty answer, so the page opens with an
        // empty id instead of leaving the loading text on screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = HttpUtil.getJson(streetUrl);
                    EventBus.getDefault().post(new BaiduLocationEvent().setResult(result));
                } catch (IOException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new BaiduLocationEvent().setResult(""));
                }
            }
        }).start();
    }

    /**
     * Returns true for URLs that must not load: null, or any URL that contains one of these
     * strings anywhere in it. Because the check uses contains rather than startsWith, a link
     * wrapped in another URL's query string also matches.
     */
    private boolean interceptUrl(String url) {
        if (url == null) {
            return true;
        }
        List<String> lists = new ArrayList<>();
        lists.add("https://map.baidu.com/zt/client/index");
        lists.add("http://map.baidu.com/zt/client/index");
        lists.add("https://itunes.apple.com/cn/app");
        lists.add("http://itunes.apple.com/cn/app");
        lists.add("https://itunes.apple.com/cn/app/apple-store");
        lists.add("http://itunes.apple.com/cn/app/apple-store");
        lists.add("https://scenes.map.baidu.com/static/h5-project/map-unauth");
        lists.add("https://clientmap.baidu.com/map/maplink.php");
        lists.add("http://clientmap.baidu.com/map/maplink.php");
        for (String s : lists) {
            if (url.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the AgentWeb view inside web_layout, filling it, and opens url at once. Links that
     * start with baidumap are never loaded. The first one seen while the stored "isFirstLoad" flag
     * (default true) is still set reloads the panorama url and clears the flag, and after that
     * such links are only refused.
     */
    private void loadStreetByUrl(final String url) {
        LinearLayout linearLayout = findViewById(R.id.web_layout);
        // 设置链接并直接跳转
        mAgentWeb = AgentWeb.with(this)//传入Activity
            .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
            .useDefaultIndicator()// 使用默认进度条
            .setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                    String requestUrl = request.getUrl().toString();

                    // Runs before the checks below, so the script is injected even for URLs that
                    // are then refused.
                    hide();

                    Log.e("PanoramaActivity", requestUrl);

                    if (interceptUrl(requestUrl)) {
                        return true;
                    }

                    if (!TextUtils.isEmpty(requestUrl) && requestUrl.startsWith("baidumap")) {
                        // SharePreferenceUtils.get returns an Object, which is cast to Boolean
                        // here.
                        Object isFirstLoad = SharePreferenceUtils.get("isFirstLoad", true);
                        if ((Boolean) isFirstLoad) {
                            mAgentWeb.getUrlLoader().loadUrl(url);
                            SharePreferenceUtils.put("isFirstLoad", false);
                        }
                        return true;
                    }
                    // Any URL not refused above gets the AgentWeb client's default handling.
                    return super.shouldOverrideUrlLoading(view, request);
                }
            })
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setAgentWebWebSettings(new AbsAgentWebSettings() {
                @Override
                public void bindAgentWebSupport(AgentWeb agentWeb) {
                    // The settings object comes from super.toSetting on the web view; every value
                    // set below is applied after that call.
                    WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                    // Needed both by the panorama page and by the javascript: URLs that hide()
                    // loads.
                    webSettings.setJavaScriptEnabled(true);
                    // 设置 DOM storage API 是否可用
                    webSettings.setDomStorageEnabled(true);
                    // 首次加载时展示图片
                    webSettings.setLoadsImagesAutomatically(true);
                    webSettings.setBlockNetworkImage(false);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);

                    // 设置缓存策略
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    // A fixed mobile browser user agent string is sent instead of the WebView's
                    // own.
                    webSettings.setUserAgentString("Mozilla/5" +
                        ".0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) " +
                        "Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                }
            })
            .createAgentWeb()
            .ready()
            .go(url);
    }

    /**
     * Delivered on the main thread, so it can touch views directly. Each delivery builds a new
     * AgentWeb in the same layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBaiduLocationData(BaiduLocationEvent event) {
        viewBinding.loadingText.setVisibility(View.GONE);

        // Heading, pitch and panorama type are fixed in the query, and the id follows "pid=" at
        // the end. With an empty id the URL ends in "pid=" and is still opened.
        String url = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading" +
            "=772" +
            ".1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1" + "&pid" +
            "=";
        url += getBaiduStreetId(event.getResult());

        loadStreetByUrl(url);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_panorama;
    }

    @Override
    public void initView() {
        // initData runs last because it may call finish, once the close button and app name are
        // set up.
        super.initView();

        ImmersionBar
            .with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .navigationBarEnable(false)
            .fitsSystemWindows(true)
            .init();

        viewBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // INVISIBLE rather than GONE keeps the text's space in the layout when the name is hidden.
        viewBinding.logoText.setVisibility(AppUtils.isShowAppName() ? View.VISIBLE : View.INVISIBLE);
        viewBinding.logoText.setText(PublicUtil.getAppName(this));

        initData();
    }

    /* ===============生命周期================== */


    @Override
    public void onResume() {
        super.onResume();
        // The banner is shown in adLinearLayout again on every resume.
        adControl.showBanner(findViewById(R.id.adLinearLayout), this);
    }


    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null if the screen closes before the street query answers.
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }

        // The isRegistered check makes this a no-op when no registration took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /* 是否检测是否展示广告 */
    @Override
    public boolean isUserADControl() {
        return true;
    }

}
