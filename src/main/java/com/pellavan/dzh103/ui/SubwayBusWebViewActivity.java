/*
 * Shows either a bus or a subway map in an AgentWeb-hosted WebView, chosen by the "type" extra.
 * initView requests a city list through SubwayBusAPI, and the result comes back as an EventBus
 * event. In subway mode the bundled asset page loads at once and reads the city code, position and
 * centering flag through a JavaScript bridge named "Android". In bus mode the screen waits for the
 * bus city list, picks the city the current POI lies in, and loads a formatted remote URL. Both
 * modes share one lazily built AgentWeb, which later choices from the city dialog reload, and
 * onDestroy releases it and unregisters from EventBus.
 */
package com.pellavan.dzh103.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.core.common.dialog.CitySelectDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.pellavan.dzh103.MyApplication;
import com.pellavan.dzh103.databinding.ActivityWebBinding;
import com.pellavan.dzh103.model.CityBean;
import com.pellavan.dzh103.model.CityCodeBean;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.net.SubwayBusAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 公交 地铁界面
 */
public class SubwayBusWebViewActivity extends BaseActivity<ActivityWebBinding> {
    public static final int TYPE_BUS = 1; // 公交类型Tab
    public static final int TYPE_SUBWAY = 2; // 地铁类型Tab
    /**
     * Five %s slots are filled in order by city name, city id, city version, latitude and
     * longitude, so latitude comes before longitude here, unlike the subway position string.
     */
    public static final String BUS_URL = "http://web.chelaile.net.cn/ch5/index.html?utm_source=webapp_meizu_map&src=webapp_meizu_map&utm_medium=menu&hideFooter=1&gpstype=gcj&cityName=%s&cityId=%s&supportSubway=1&cityVersion=%s&lat=%s&lng=%s";
    /**
     * Defaults to bus, is overwritten once from the intent in initView, and is read by every mode
     * branch after that.
     */
    private int type = TYPE_BUS;
    /**
     * Subway city list. It stays null until onCityCodeListLoaded fires, so the change-city menu
     * re-requests the list while it is null.
     */
    private CityCodeBean cityCodeBean;
    /**
     * Last bus city list received; hasBusCities guards reads of its nested list.
     */
    private CityBean cityBean;
    /**
     * Currently chosen bus city. It is null until a city matches or the user picks one, and
     * loadBusAgentWeb does nothing while it is null.
     */
    private CityBean.DataBean.AllRealtimeCityBean allRealtimeCityBean;
    /**
     * Built on the first load by either mode, reused by later loads, and destroyed and cleared in
     * onDestroy.
     */
    private AgentWeb agentWeb;

    /**
     * Any type value other than TYPE_SUBWAY falls into the bus branches, since every branch tests
     * only for TYPE_SUBWAY.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, SubwayBusWebViewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        // Dark status-bar icons on a white status bar, with the layout fitted below the system
        // bars.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).navigationBarEnable(false).fitsSystemWindows(true).init();
        if (getIntent() != null) {
            // A missing extra keeps the bus default.
            type = getIntent().getIntExtra("type", TYPE_BUS);
        }
        if (findViewById(R.id.toolbar) != null) {
            setTitle("");
        }
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

        // The retry view re-requests whichever city list this mode needs, and the result arrives
        // again through the EventBus handlers below.
        viewBinding.retryView.setOnClickListener(this::loadCityList);

        // Results come back asynchronously as events, which is why registration above must happen
        // before these requests.
        if (type == TYPE_SUBWAY) {
            SubwayBusAPI.getCityCodeList();
        } else {
            SubwayBusAPI.getCityList();
        }

        PoiBean poi = MyApplication.getInstance().currentPoi;

        // The subway page loads at once from the current POI. The bus page waits until
        // onCityListLoaded has a city list to match against.
        if (type == TYPE_SUBWAY) {
            // The adcode is cut to its first four characters, e.g. "440305" becomes "4403". If
            // getAdcode returns null or fewer than four characters, the exception is caught and
            // the unshortened value is kept.
            String adcode = poi.getAdcode();
            try {
                adcode = poi.getAdcode().substring(0, 4);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Position is passed as "longitude,latitude", and isCenter is true because this is the
            // user's own location.
            loadSubwayAgentWeb(poi.getCity(), adcode, poi.getLongitude() + "," + poi.getLatitude(), true);
        } else {
            // This title stays until onCityListLoaded matches a city and loadBusAgentWeb replaces it.
            setTitle("深圳公交");
        }
    }

    /**
     * 获取城市列表
     *
     * @param view
     */
    private void loadCityList(View view) {
        if (type == TYPE_SUBWAY) {
            SubwayBusAPI.getCityCodeList();
        } else {
            SubwayBusAPI.getCityList();
        }
    }

    /**
     * 获取到城市列表后回调
     *
     * @param cityCodeBean 地铁城市列表实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityCodeListLoaded(CityCodeBean cityCodeBean) {
        // Only stored: the subway page is already loaded from initView, and this list is used
        // later by the change-city dialog.
        this.cityCodeBean = cityCodeBean;
    }

    /**
     * Whether the bus city list held is a non-empty list.
     */
    private boolean hasBusCities() {
        // Each link of the chain is checked so callers may index the list afterwards; an empty
        // list counts as no data.
        return cityBean != null && cityBean.getData() != null && cityBean.getData().getAllRealtimeCity() != null && !cityBean.getData().getAllRealtimeCity().isEmpty();
    }

    /**
     * 获取到城市列表后回调
     *
     * @param cityBean 公交城市列表实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityListLoaded(CityBean cityBean) {
        this.cityBean = cityBean;
        boolean hasCityList = hasBusCities();
        if (hasCityList) {
            List<CityBean.DataBean.AllRealtimeCityBean> cityList = cityBean.getData().getAllRealtimeCity();
            // Three extra cities are inserted at indexes 1 to 3, after the first element. The
            // non-empty check makes index 1 valid, and each insert grows the list so the next
            // index is valid too. The list is changed in place, so the city dialog later shows
            // these entries as well.
            cityList.add(1, new CityBean.DataBean.AllRealtimeCityBean().setCityName("广州").setCityId("040").setCityVersion(0));
            cityList.add(2, new CityBean.DataBean.AllRealtimeCityBean().setCityName("深圳").setCityId("014").setCityVersion(0));
            cityList.add(3, new CityBean.DataBean.AllRealtimeCityBean().setCityName("天津").setCityId("006").setCityVersion(0));
            // The first city whose name is contained in the current POI's city name wins, e.g. a
            // POI city of "深圳市" matches the entry "深圳". If nothing matches, allRealtimeCityBean
            // keeps its previous value.
            for (CityBean.DataBean.AllRealtimeCityBean city : cityList) {
                if (MyApplication.getInstance().currentPoi != null && !TextUtils.isEmpty(MyApplication.getInstance().currentPoi.getCity()) && MyApplication.getInstance().currentPoi.getCity().contains(city.getCityName())) {
                    this.allRealtimeCityBean = city;
                    break;
                }
            }
        }
        // hasCityList only means a non-empty city list arrived. It does not mean a city matched.
        if (hasCityList) {
            // With a list but no matching city, loadBusAgentWeb loads nothing, and the title set
            // in initView remains.
            viewBinding.retryView.setVisibility(View.GONE);
            loadBusAgentWeb();
        } else {
            // Shown for a null response or an empty city list; tapping it calls loadCityList.
            viewBinding.retryView.setVisibility(View.VISIBLE);
            Toast.makeText(this, "获取数据失败，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 地铁选取城市点击事件
     *
     * @param position 选中位置
     */
    private void selectSubwayCity(int position) {
        // position indexes the same citylist the dialog was built from.
        CityCodeBean.CitylistBean citylistBean = cityCodeBean.getCitylist().get(position);
        if (citylistBean != null) {
            // isCenter is true only when the chosen city is the one the current POI is in. Either
            // way, the POI's own coordinates are passed as the position.
            if (MyApplication.getInstance().currentPoi != null && !TextUtils.isEmpty(MyApplication.getInstance().currentPoi.getCity()) && MyApplication.getInstance().currentPoi.getCity().contains(citylistBean.getCityname())) {
                loadSubwayAgentWeb(citylistBean.getCityname(), citylistBean.getAdcode(), MyApplication.getInstance().currentPoi.getLongitude() + "," + MyApplication.getInstance().currentPoi.getLatitude(), true);
            } else {
                loadSubwayAgentWeb(citylistBean.getCityname(), citylistBean.getAdcode(), MyApplication.getInstance().currentPoi.getLongitude() + "," + MyApplication.getInstance().currentPoi.getLatitude(), false);
            }

        }
    }

    /**
     * 公交城市选中点击
     *
     * @param position 城市列表位置
     */
    private void selectBusCity(int position) {
        // Indexes the list passed to the dialog, which includes the three inserted cities.
        allRealtimeCityBean = cityBean.getData().getAllRealtimeCity().get(position);
        loadBusAgentWeb();
    }

    /**
     * 加载公交页面
     */
    private void loadBusAgentWeb() {
        if (allRealtimeCityBean != null) {
            // The URL is rebuilt from the current POI on every call, which is what lets the
            // refresh-location menu item pick up a new location.
            String url = String.format(BUS_URL, allRealtimeCityBean.getCityName(), allRealtimeCityBean.getCityId(), allRealtimeCityBean.getCityVersion(), MyApplication.getInstance().currentPoi.getLatitude(), MyApplication.getInstance().currentPoi.getLongitude());
            // The first call builds the AgentWeb inside webContainer with the shared clients and
            // opens the URL; later calls only load the new URL into it.
            if (agentWeb == null) {
                agentWeb = AgentWeb.with(this).setAgentWebParent(viewBinding.webContainer,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator(-1, 3)
                        .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                        .setWebViewClient(mWebViewClient)
                        .setWebChromeClient(mWebChromeClient)
                        .createAgentWeb()
                        .ready().go(url);
            } else {
                agentWeb.getUrlLoader().loadUrl(url);
            }
            viewBinding.retryView.setVisibility(View.GONE);
            // Replaces the default title set in initView.
            setTitle(allRealtimeCityBean.getCityName() + "公交");
        }
    }

    /**
     * 加载地铁界面
     *
     * @param cityName 城市名称
     * @param cityCode 城市代码
     * @param position 位置
     * @param isCenter 是否设置中心点
     */
    private void loadSubwayAgentWeb(String cityName, String cityCode, String position, boolean isCenter) {
        // On the first call the bridge is registered while the AgentWeb is built.
        if (agentWeb == null) {
            agentWeb = AgentWeb.with(this).setAgentWebParent(viewBinding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(-1, 3).setMainFrameErrorView(R.layout.agentweb_error_page, -1).setWebViewClient(mWebViewClient).setWebChromeClient(mWebChromeClient).addJavascriptInterface("Android", new SubwayJsBridge(this, cityCode, position, isCenter)).createAgentWeb().ready().go("file:///android_asset/subway.html");
        } else {
            // A new bridge replaces the object named "Android" before the asset page reloads, so
            // the page reads the newly chosen city's values.
            agentWeb.getJsInterfaceHolder().addJavaObject("Android", new SubwayJsBridge(this, cityCode, position, isCenter));
            agentWeb.getUrlLoader().loadUrl("file:///android_asset/subway.html");
        }
        // An empty city name falls back to a generic title. onReceivedTitle may later replace this
        // with the page's own title.
        setTitle(TextUtils.isEmpty(cityName) ? "地铁路线" : cityName + "地铁路线");
    }

    public class SubwayJsBridge {
        public String position;
        public String cityCode;
        public boolean isCenter;

        public SubwayJsBridge(Context context, String cityCode, String position, boolean isCenter) {
            this.cityCode = cityCode;
            this.position = position;
            this.isCenter = isCenter;
        }

        @JavascriptInterface
        public int getCode() {
            // An empty code yields 1100. Otherwise cityCode must be a decimal integer string
            // because Integer.valueOf parses it, e.g. "4403" returns 4403.
            return TextUtils.isEmpty(cityCode) ? 1100 : Integer.valueOf(cityCode);
        }

        @JavascriptInterface
        public String getPosition() {
            // Formatted as "longitude,latitude".
            return position;
        }

        @JavascriptInterface
        public boolean isCenter() {
            return this.isCenter;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. The screen closes only when no page was
        // created or there is nothing to go back to, and the back key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (agentWeb == null || !agentWeb.getWebCreator().getWebView().canGoBack()) {
                finish();
            } else {
                agentWeb.back();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_subway, menu);
        // Refreshing the location applies only to the bus page, whose URL carries the coordinates.
        if (type == TYPE_SUBWAY) {
            menu.findItem(R.id.action_refresh_location).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            finish();
            return true;
        } else if (R.id.action_change_city == id) {
            if (type == TYPE_SUBWAY) {
                // Until the list arrives, the menu asks for it again and tells the user to check
                // the network.
                if (cityCodeBean != null && cityCodeBean.getCitylist() != null) {
                    CitySelectDialog dialog = new CitySelectDialog(this, cityCodeBean.getCitylist(), null);
                    dialog.setOnCitySelectListener(this::selectSubwayCity);
                    dialog.show();
                } else {
                    SubwayBusAPI.getCityCodeList();
                    Toast.makeText(this, "获取数据失败，请检查网络连接！", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (hasBusCities()) {
                    CitySelectDialog dialog = new CitySelectDialog(this, null, cityBean.getData().getAllRealtimeCity());
                    dialog.setOnCitySelectListener(this::selectBusCity);
                    dialog.show();
                } else {
                    SubwayBusAPI.getCityList();
                    Toast.makeText(this, "获取数据失败，请检查网络连接！", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (R.id.action_refresh_location == id) {
            // Reloads the bus page with the current POI coordinates; with no city chosen, nothing
            // happens.
            loadBusAgentWeb();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adControl is inherited from BaseActivity, and the banner is requested again on every
        // resume.
        adControl.showBanner(viewBinding.adContainer, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) {
            agentWeb.destroy();
            // Cleared after destroy so no later call reuses the destroyed instance.
            agentWeb = null;
        }
        // Matches the register call in initView so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Only the subway page takes the page title; the bus title stays as loadBusAgentWeb
            // set it.
            if (type == TYPE_SUBWAY) {
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Any progress below 100 shows and updates the bar, and 100 hides it.
            if (100 != newProgress) {
                if (View.GONE == viewBinding.progressBar.getVisibility()) {
                    viewBinding.progressBar.setVisibility(View.VISIBLE);
                }
                viewBinding.progressBar.setProgress(newProgress);
            } else {
                viewBinding.progressBar.setVisibility(View.GONE);
            }
        }
    };
    public WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Page start and finish also show and hide the bar, alongside the progress updates in
            // mWebChromeClient.
            viewBinding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            viewBinding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // A certificate error cancels that load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String inputUrl = null;
            // request.getUrl exists only from Lollipop. Below that, inputUrl stays null, and
            // returning false lets the WebView load the URL itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                inputUrl = request.getUrl().toString();
            }
            if (inputUrl == null) {
                return false;
            }
            // tel: links open the dialer instead of loading; a failure to start it is caught and
            // only printed.
            if (inputUrl.startsWith("tel:")) { // 拨打电话
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(inputUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (inputUrl.startsWith("baidumap")) {
                // baidumap links are left for the WebView to handle.
                return false;
            } else if ((inputUrl.startsWith("http") || inputUrl.startsWith("https") || inputUrl.startsWith("file"))
                    && !inputUrl.startsWith("http://m.amap.com/index/index/")
            ) {
                // http, https and file links load in this same WebView, except one excluded map
                // path prefix. Any other link, including that prefix, reaches return true and is
                // not loaded.
                view.loadUrl(inputUrl);
            }
            return true;
        }

    };



}
