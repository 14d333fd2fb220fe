/*
 * Runs keyword searches for places and shows them in a paged list, switching between a
 * search-history panel, a results panel and a no-result panel. Typed text, category buttons,
 * history taps and an incoming keyword all fill the keyword field and call search, which reads the
 * keyword and the city label straight from the screen. A city label containing the Taiwan name
 * sends an HTTP request on a background thread and posts the converted results back to the UI
 * thread; any other search uses the AMap POI search, whose answer arrives asynchronously in
 * onPoiSearched. The fields pageIndex and query are shared by search, onLoadMore and onPoiSearched
 * so that later pages append to the first one.
 */
package com.pellavan.dzh103.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import app.ui.adapter.PoiResultAdapter;
import app.ui.adapter.SearchHistoryAdapter;
import app.util.SearchUrls;
import lib.core.app.util.ToastUtils;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.mylhyl.circledialog.params.TitleParams;
import com.pellavan.dzh103.MyApplication;
import com.pellavan.dzh103.databinding.ActivitySearchBinding;
import com.pellavan.dzh103.dialog.DialogCitySelected;
import com.pellavan.dzh103.model.CitySetEvent;
import com.pellavan.dzh103.model.IDialogCallBack;
import com.pellavan.dzh103.model.LineDetailsBeanNotify;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.model.SearchBaiduPoiModel;
import com.pellavan.dzh103.model.TypePoi;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.util.GsonUtil;
import com.pellavan.dzh103.net.util.HttpUtil;
import com.pellavan.dzh103.net.util.PublicUtil;
import com.pellavan.dzh103.view.LoadMoreListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> implements LoadMoreListView.OnLoadMoreListener, PoiSearch.OnPoiSearchListener, PoiResultAdapter.OnPoiSelectListener, SearchHistoryAdapter.OnSearchHistoryListener {

    /**
     * City chosen at start-up or in the city dialog. It stays null if neither the current location
     * nor the cache supplies a city.
     */
    private String mCity;
    /**
     * Keyword passed in through the "str" extra by startAc. A non-empty value triggers a search as
     * soon as the view is set up.
     */
    private String poiName;
    /**
     * Null when the adapter is built in initView. It is reassigned to a fresh list for each
     * non-empty page that onPoiSearched receives.
     */
    private List<PoiBean> list;
    private PoiResultAdapter mResultAdapter;
    /**
     * Most recent AMap query. onPoiSearched compares each response against it so that answers to a
     * superseded search are dropped.
     */
    private PoiSearch.Query query;
    public PoiSearch poiSearch;
    public PoiResult poiResult;
    private List<PoiItem> poiItems;
    /**
     * Page counter for the AMap search. It is 0 until the first search, 1 for a new search, and
     * raised by one for each load-more. For example, a new search followed by two load-mores
     * requests pages 1, 2 and 3.
     */
    private int pageIndex = 0;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * When true, the AMap search is limited to a radius around the current location instead of the
     * city in the label.
     */
    private boolean mFlagCityNear = false;

    /**
     * Reloads the cached keywords into the history list, creating the adapter on the first call
     * and refreshing it on later calls. A null or empty list shows the no-history view and hides
     * both the list and the clear button.
     */
    private void getHistoryKeyword() {
        List<String> historyKeyword = CacheUtils.getSearchHistoryKeyword();
        if (historyKeyword != null && historyKeyword.size() > 0) {
            if (searchHistoryAdapter == null) {
                searchHistoryAdapter = new SearchHistoryAdapter(SearchActivity.this, historyKeyword);
                searchHistoryAdapter.setOnSearchHistoryDeleteListener(SearchActivity.this);
                viewBinding.historyList.setAdapter(searchHistoryAdapter);
            } else {
                searchHistoryAdapter.updateItems(historyKeyword, true);
                searchHistoryAdapter.notifyDataSetChanged();
            }
            viewBinding.historyList.setVisibility(View.VISIBLE);
            viewBinding.clearHistory.setVisibility(View.VISIBLE);
            viewBinding.noHistory.setVisibility(View.GONE);
        } else {
            if (searchHistoryAdapter == null) {
                searchHistoryAdapter = new SearchHistoryAdapter(SearchActivity.this, null);
                viewBinding.historyList.setAdapter(searchHistoryAdapter);
            } else {
                searchHistoryAdapter.updateItems(null, true);
                searchHistoryAdapter.notifyDataSetChanged();
            }
            viewBinding.noHistory.setVisibility(View.VISIBLE);
            viewBinding.historyList.setVisibility(View.GONE);
            viewBinding.clearHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a search when the keyboard sends its done action or an Enter key event arrives.
     * Returning true consumes the action; returning false lets other actions through.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
            search(false, viewBinding.cityName.getText().toString());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides the keyboard before searching so that it does not cover the result list.
     */
    private void onSearchClick(View v) {
        PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
        search(false, viewBinding.cityName.getText().toString());
    }

    /**
     * Each category button writes a fixed keyword into the field and starts a new search from page
     * 1. Setting the text also fires the text watcher, which shows the search button.
     */
    private void menu() {
        viewBinding.food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            viewBinding.searchKeyword.setText("美食");
            PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
            search(false, viewBinding.cityName.getText().toString());
            }
        });
        viewBinding.scenicSpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.searchKeyword.setText("景点");
                PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
                search(false, viewBinding.cityName.getText().toString());
            }
        });
        viewBinding.hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.searchKeyword.setText("酒店");
                PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
                search(false, viewBinding.cityName.getText().toString());
            }
        });
        viewBinding.hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.searchKeyword.setText("医院");
                PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
                search(false, viewBinding.cityName.getText().toString());
            }
        });
        viewBinding.bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.searchKeyword.setText("银行");
                PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
                search(false, viewBinding.cityName.getText().toString());
            }
        });
        viewBinding.mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.searchKeyword.setText("商场");
                PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
                search(false, viewBinding.cityName.getText().toString());
            }
        });
        viewBinding.supermarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.searchKeyword.setText("超市");
                PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
                search(false, viewBinding.cityName.getText().toString());
            }
        });
        viewBinding.parking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.searchKeyword.setText("停车场");
                PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
                search(false, viewBinding.cityName.getText().toString());
            }
        });
        viewBinding.gasStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.searchKeyword.setText("加油站");
                PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
                search(false, viewBinding.cityName.getText().toString());
            }
        });
        viewBinding.busStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.searchKeyword.setText("公交站");
                PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
                search(false, viewBinding.cityName.getText().toString());
            }
        });
        viewBinding.subway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.searchKeyword.setText("地铁站");
                PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
                search(false, viewBinding.cityName.getText().toString());
            }
        });
        viewBinding.cinema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.searchKeyword.setText("电影院");
                PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
                search(false, viewBinding.cityName.getText().toString());
            }
        });
        // The clear-history button asks for confirmation instead of deleting at once.
        viewBinding.clearHistory.setOnClickListener(v -> showClearHistoryDialog(v));
    }

    private void clearInput(View v) {
        // Emptying the field fires the text watcher, which brings the history panel back.
        viewBinding.searchKeyword.setText("");
    }

    /**
     * Flips the nearby mode and swaps the check icon to match. The flag is read only when the next
     * AMap search is built.
     */
    private void toggleCityNear(View v) {
        mFlagCityNear = !mFlagCityNear;
        viewBinding.cityNearCheck.setImageResource(mFlagCityNear ? R.mipmap.circle_check_nor_white_selec : R.mipmap.circle_check_nor_white);
    }

    /**
     * Opens the city picker, preselected with the city currently in the label.
     */
    private void showCitySelectDialog(View v) {
        DialogCitySelected dialog = DialogCitySelected.newInstance(viewBinding.cityName.getText().toString());
        dialog.setCallBack(new IDialogCallBack() {
            @Override
            public void ok(String city) {
                // Picking a city explicitly turns nearby mode off, so the next search uses the
                // picked city rather than the location radius.
                mFlagCityNear = false;
                viewBinding.cityNearCheck.setImageResource(mFlagCityNear ? R.mipmap.circle_check_nor_white_selec : R.mipmap.circle_check_nor_white);
                mCity = city;
                viewBinding.cityName.setText(mCity);
            }
        });
        dialog.show(getSupportFragmentManager(), "citydialog");
    }

    /**
     * A false flag starts a new search at page 1; a true flag, from onLoadMore, keeps the
     * already-raised pageIndex. An empty keyword shows a toast and stops without sending any
     * request. The keyword and city are read from the views, not from the parameters.
     */
    private void search(boolean flag, String city) {
        // 如果flag为false，则为查询
        if (!flag) {
            pageIndex = 1;
        }
        if (viewBinding.searchKeyword.getText().toString().isEmpty()) {
            ToastUtils.show(SearchActivity.this, "请输入关键字");
            hideProgress();
        } else {
            // Any label that contains the Taiwan name, for example one that also carries a
            // district, takes the HTTP branch instead of AMap.
            boolean search_tw = false;
            if (!TextUtils.isEmpty(viewBinding.cityName.getText().toString())) {
                if (viewBinding.cityName.getText().toString().contains("台湾"))
                    search_tw = true;
            }
            if (search_tw) {
                // The network call runs off the main thread. Every view update inside it is posted
                // back with runOnUiThread, and only while the activity is not destroyed.
                Thread thread = new Thread(() -> {
                    try {
                        String json = HttpUtil.getJson(SearchUrls.buildSearchUrl(viewBinding.searchKeyword.getText().toString(), viewBinding.cityName.getText().toString()));
                        // Only a parsed response with a status of 0 is handled. A null parse or
                        // any other status leaves the screen as it is.
                        SearchBaiduPoiModel poi = GsonUtil.fromJson(json, SearchBaiduPoiModel.class);
                        if (poi != null) {
                            int status = poi.getStatus();
                            if (status == 0) {
                                List<SearchBaiduPoiModel.ResultBean> result = poi.getResult();
                                if (result != null) {
                                    List<PoiBean> results = new ArrayList<>();
                                    CoordinateConverter converter = new CoordinateConverter(SearchActivity.this);
                                    // Each entry is converted from Baidu coordinates into the map
                                    // SDK's own coordinate system. Entries that are null or have
                                    // no location are skipped, so the result list can be shorter
                                    // than the response.
                                    for (int i = 0; i < result.size(); i++) {
                                        PoiBean myPoiInfo = new PoiBean();
                                        SearchBaiduPoiModel.ResultBean resultBean = result.get(i);
                                        if (resultBean != null) {
                                            myPoiInfo.setName(resultBean.getName());
                                            myPoiInfo.setAddress(resultBean.getAddress());
                                            if (resultBean.getLocation() != null) {
                                                converter.from(CoordinateConverter.CoordType.BAIDU);
                                                converter.coord(new LatLng(resultBean.getLocation().getLat(), resultBean.getLocation().getLng()));
                                                LatLng converted = new LatLng(converter.convert().latitude, converter.convert().longitude);
                                                myPoiInfo.setLatitude(converted.latitude);
                                                myPoiInfo.setLongitude(converted.longitude);
                                                myPoiInfo.setCity(resultBean.getCity());
                                                results.add(myPoiInfo);
                                            }
                                        }
                                    }
                                    // The adapter is created in initView; if it is still null, the
                                    // results are discarded.
                                    if (!isDestroyed() && mResultAdapter != null) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (results.size() > 0) {
                                                    viewBinding.resultLayout.setVisibility(View.VISIBLE);
                                                    viewBinding.historyLayout.setVisibility(View.GONE);
                                                    viewBinding.noResult.setVisibility(View.GONE);
                                                    // The HTTP results replace the list in a single
                                                    // page.
                                                    mResultAdapter.setItems(results);
                                                    mResultAdapter.notifyDataSetChanged();
                                                } else {
                                                    viewBinding.noResult.setVisibility(View.VISIBLE);
                                                    viewBinding.resultLayout.setVisibility(View.GONE);
                                                    viewBinding.historyLayout.setVisibility(View.GONE);
                                                }
                                                // Load-more is turned off because this branch has no
                                                // paging; a load-more here would call search again
                                                // with a raised pageIndex.
                                                viewBinding.resultList.setCanLoad(false);
                                            }
                                        });
                                    }
                                } else {
                                    // A successful status with a null result list counts as no
                                    // result.
                                    if (!isDestroyed())
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showNoResult();
                                            }
                                        });
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (!isDestroyed())
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showNoResult();
                                }
                            });
                    }
                });
                thread.start();
                // The progress indicator is hidden as soon as the thread starts, not when its
                // results arrive. The early return skips the AMap path and the history write
                // below.
                hideProgress();
                return;
            }
            try {
                // In nearby mode, the city comes from the current location rather than the label,
                // and a search bound centred on that location limits the results.
                if (mFlagCityNear) {
                    query = new PoiSearch.Query(viewBinding.searchKeyword.getText().toString(), "", MyApplication.getInstance().currentPoi.getCity());
                    // The page size of 20 is matched by the less-than-20 check in onPoiSearched,
                    // which detects the last page.
                    query.setPageSize(20);
                    query.setPageNum(pageIndex);
                    poiSearch = new PoiSearch(SearchActivity.this, query);
                    poiSearch.setOnPoiSearchListener(SearchActivity.this);
                    // 查询条件中设置了周边搜索后，必须设置中心点，定义周边搜索的范围，单位 米
                    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(MyApplication.getInstance().currentPoi.getLatitude(), MyApplication.getInstance().currentPoi.getLongitude()), 20000, true));
                    poiSearch.searchPOIAsyn();
                } else {
                    query = new PoiSearch.Query(viewBinding.searchKeyword.getText().toString(), "", viewBinding.cityName.getText().toString());
                    query.setPageSize(20);
                    query.setPageNum(pageIndex);
                    poiSearch = new PoiSearch(SearchActivity.this, query);
                    poiSearch.setOnPoiSearchListener(SearchActivity.this);
                    poiSearch.searchPOIAsyn();
                }
                // The keyword is added to the history right after the request is sent, whether or
                // not it returns any result.
                CacheUtils.addSearchHistoryKeyword(viewBinding.searchKeyword.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
            }

        }
    }

    /**
     * Starts this screen. A non-empty keyword makes initView search for it immediately.
     */
    public static void startAc(Context context, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("str", keyword);
        context.startActivity(intent);
    }

    /**
     * Clears all cached keywords and redraws the history panel, which then shows the no-history
     * view.
     */
    private boolean clearSearchHistory(View v) {
        CacheUtils.setSearchHistoryKeyword(null);
        getHistoryKeyword();
        return true;
    }

    private void showClearHistoryDialog(View v) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setTitle("");
        builder.configTitle((TitleParams params) -> params.isShowBottomDivider = true);
        builder.setWidth(0.6f);
        builder.setText("是否删除所有历史数据?");
        builder.setNegative("暂不", null);
        // Only the positive button deletes; the negative button just dismisses the dialog.
        builder.setPositive("删除", view -> clearSearchHistory(view));
        builder.show(getSupportFragmentManager());
    }

    @Override
    public void backView() {
        // Back works in two steps: with text in the field, it clears the text and returns to the
        // history panel; with an empty field, it closes the screen.
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewBinding.searchKeyword.getText() != null && !TextUtils.isEmpty(viewBinding.searchKeyword.getText().toString())) {
                    viewBinding.searchKeyword.setText("");
                    viewBinding.clearKeyword.setVisibility(View.GONE);
                    viewBinding.searchButton.setVisibility(View.INVISIBLE);
                    viewBinding.resultLayout.setVisibility(View.GONE);
                    viewBinding.historyLayout.setVisibility(View.VISIBLE);
                    viewBinding.noResult.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CitySetEvent event) {
        if (event != null) {
            if (event.getCity() != null)
                viewBinding.cityName.setText(event.getCity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LineDetailsBeanNotify event) {
        finish();
    }

    @Override
    public void initView() {
        // The city falls back in this order: the current location's city, then the cached city;
        // otherwise the label gets the null mCity.
        poiName = getIntent().getStringExtra("str");
        if (!TextUtils.isEmpty(MyApplication.getInstance().currentPoi.getCity()))
            mCity = MyApplication.getInstance().currentPoi.getCity();
        else if (!TextUtils.isEmpty(CacheUtils.getCity2()))
            mCity = CacheUtils.getCity2();
        viewBinding.cityName.setText(mCity);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarEnable(false)
                .fitsSystemWindows(true)
                .init();
        // The adapter starts with the null list. onPoiSearched later fills it through setItems and
        // addItems, and the load-more callback goes to onLoadMore.
        mResultAdapter = new PoiResultAdapter(SearchActivity.this, list, true, null);
        mResultAdapter.setOnSelectPoiListener(SearchActivity.this);
        viewBinding.resultList.setAdapter(mResultAdapter);
        viewBinding.resultList.setOnLoadMoreListener(SearchActivity.this);
        viewBinding.resultList.setCanLoad(true);
        viewBinding.searchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewBinding.clearKeyword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == 0) {
                    viewBinding.searchButton.setVisibility(View.INVISIBLE);
                    viewBinding.resultLayout.setVisibility(View.GONE);
                    viewBinding.historyLayout.setVisibility(View.VISIBLE);
                    viewBinding.noResult.setVisibility(View.GONE);
                } else {
                    viewBinding.searchButton.setVisibility(View.VISIBLE);
                }
            }
        });
        viewBinding.searchKeyword.setOnEditorActionListener((textView, actionId, event) -> onSearchEditorAction(textView, actionId, event));
        viewBinding.searchButton.setOnClickListener(view -> onSearchClick(view));
        viewBinding.clearKeyword.setOnClickListener(view -> clearInput(view));
        // History is loaded before any automatic search, so it is ready whenever the results panel
        // is hidden again.
        getHistoryKeyword();
        viewBinding.cityNearLayout.setOnClickListener(view -> toggleCityNear(view));
        menu();
        // Progress is shown before the text is set, because search hides it only on an empty
        // keyword, after the request starts in the HTTP branch, on a thrown exception, or in
        // onPoiSearched.
        if (!TextUtils.isEmpty(poiName)) {
            showProgress();
            viewBinding.searchKeyword.setText(poiName);
            PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
            search(false, viewBinding.cityName.getText().toString());
        }
        viewBinding.citySelect.setOnClickListener(view -> showCitySelectDialog(view));
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        search(true, viewBinding.cityName.getText().toString());
    }

    /**
     * A failed search in the Taiwan branch: the no-result view, as onPoiSearched shows for an error.
     */
    private void showNoResult() {
        viewBinding.noResult.setVisibility(View.VISIBLE);
        viewBinding.resultLayout.setVisibility(View.GONE);
        viewBinding.historyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Every failed return code, and any success without a result or query, shows the no-result
        // view and turns load-more off.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A response for a query other than the latest one is ignored entirely, except
                // that progress is still hidden at the end.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的城市信息
                    if (poiItems != null && poiItems.size() > 0) {
                        list = new ArrayList<>();
                        for (PoiItem poiItem : poiItems) {
                            String typeCode = poiItem.getTypeCode();
                            String typeDes = poiItem.getTypeDes();
                            PoiBean myPoiInfo = new PoiBean();
                            myPoiInfo.setCity(poiItem.getCityName());
                            myPoiInfo.setUid(poiItem.getPoiId());
                            myPoiInfo.setName(poiItem.getTitle());
                            myPoiInfo.setAddress(poiItem.getSnippet());
                            myPoiInfo.setInfo(poiItem.getTel());
                            myPoiInfo.setLatitude(poiItem.getLatLonPoint().getLatitude());
                            myPoiInfo.setLongitude(poiItem.getLatLonPoint().getLongitude());
                            // Only type codes with that prefix and a non-empty description can
                            // become transit types; the subway text is checked before the bus-stop
                            // text. Everything else becomes a plain point.
                            if (!TextUtils.isEmpty(typeCode) && typeCode.startsWith("150") && !TextUtils.isEmpty(typeDes)) {
                                if (typeDes.contains("地铁站")) {
                                    myPoiInfo.setTypePoi(TypePoi.SUBWAY_STATION);
                                } else if (typeDes.contains("公交车站")) {
                                    myPoiInfo.setTypePoi(TypePoi.BUS_STATION);
                                } else {
                                    myPoiInfo.setTypePoi(TypePoi.POINT);
                                }
                            } else {
                                myPoiInfo.setTypePoi(TypePoi.POINT);
                            }
                            list.add(myPoiInfo);
                        }
                        // A page shorter than the page size is taken as the last one. For example,
                        // 13 items turn load-more off, while exactly 20 keep it on even if no
                        // further page exists.
                        if (list.size() < 20) {
                            viewBinding.resultList.setCanLoad(false);
                        } else {
                            viewBinding.resultList.setCanLoad(true);
                        }
                        // Page 1 replaces the adapter contents and later pages append. pageIndex 0
                        // cannot reach here, because search sets it to 1 first.
                        if (1 == pageIndex) {
                            mResultAdapter.setItems(list);
                            mResultAdapter.notifyDataSetChanged();
                        } else if (1 < pageIndex) {
                            mResultAdapter.addItems(list);
                            mResultAdapter.notifyDataSetChanged();
                        }
                        if (mResultAdapter.getCount() > 0) {
                            viewBinding.resultLayout.setVisibility(View.VISIBLE);
                            viewBinding.historyLayout.setVisibility(View.GONE);
                            viewBinding.noResult.setVisibility(View.GONE);
                        } else {
                            viewBinding.noResult.setVisibility(View.VISIBLE);
                            viewBinding.resultLayout.setVisibility(View.GONE);
                            viewBinding.historyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        viewBinding.resultList.setCanLoad(false);
                        if (1 == pageIndex) {
                            viewBinding.noResult.setVisibility(View.VISIBLE);
                            viewBinding.resultLayout.setVisibility(View.GONE);
                            viewBinding.historyLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                viewBinding.resultList.setCanLoad(false);
                viewBinding.noResult.setVisibility(View.VISIBLE);
                viewBinding.resultLayout.setVisibility(View.GONE);
                viewBinding.historyLayout.setVisibility(View.GONE);
            }
        } else {
            viewBinding.resultList.setCanLoad(false);
            viewBinding.noResult.setVisibility(View.VISIBLE);
            viewBinding.resultLayout.setVisibility(View.GONE);
            viewBinding.historyLayout.setVisibility(View.GONE);

        }
        // Progress is hidden on every path, including ignored responses for a superseded query.
        hideProgress();

    }

    @Override
    public void onPoiItemSearched(PoiItem poi, int rCode) {

    }

    @Subscribe
    @Override
    public void onResume() {
        super.onResume();
        // The banner is shown again each time the screen resumes, and the nearby icon is redrawn
        // from the current flag.
        adControl.showBanner(viewBinding.adContainer, this);
        viewBinding.cityNearCheck.setImageResource(mFlagCityNear ? R.mipmap.circle_check_nor_white_selec : R.mipmap.circle_check_nor_white);
    }

    @Override
    public void onSearchHistoryClick(String keyword) {
        viewBinding.searchKeyword.setText(keyword);
        PublicUtil.closeKeyboard(viewBinding.searchKeyword, SearchActivity.this);
        search(false, viewBinding.cityName.getText().toString());
    }

    @Override
    public void onSearchHistoryDelete(String keyword) {
        try {
            CacheUtils.deleteSearchHistoryKeyword(keyword);
            getHistoryKeyword();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    public void setPoiStart(PoiBean poi) {

    }

    @Override
    public void setPoiEnd(PoiBean poi) {
        LineDetailsActivity.startAc(SearchActivity.this, poi, viewBinding.cityName.getText().toString());
    }
}
