/*
 * Shows a paged two-column grid of scenic spots fetched with NRequestManager.getStreetListNew,
 * where the "type" argument picks the source: 1 asks for domestic "baidu" spots, 2 for "google"
 * spots of a country chosen from a tab list, and 3 for "720yun" panoramas. initView reads the
 * type, builds the country tabs for type 2 and then initList; types 1 and 3 request their first
 * page at once, while type 2 waits until the country list arrives and its first tab is selected.
 * pageIndex is shared state: onLoadMore increments it, a tab click resets it to 0, and each
 * response replaces the grid at page 0 and appends to it otherwise. Tapping a VIP spot can show a
 * pay or login hint instead of opening WebActivity42.
 */
package com.pellavan.dzh103.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import lib.core.app.dialog.VipDialog;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.databinding.FragmentItemListTransBinding;
import com.pellavan.dzh103.dialog.DialogHint1New;
import com.pellavan.dzh103.dialog.DialogLoading42;
import com.pellavan.dzh103.dialog.DialogVipHint;
import com.pellavan.dzh103.model.MainDataCallBack;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.NRequestManager;
import com.pellavan.dzh103.net.common.dto.SearchScenicSpotDto;
import com.pellavan.dzh103.net.common.vo.CountryVO;
import com.pellavan.dzh103.net.common.vo.ScenicSpotVO;
import com.pellavan.dzh103.net.constants.FeatureEnum;
import com.pellavan.dzh103.ui.adapter.DataListAdapter;
import com.pellavan.dzh103.ui.adapter.ListTabCityAdapter;
import com.pellavan.dzh103.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据列表
 */
public class DataLisFragment42 extends BaseFragment<FragmentItemListTransBinding> implements OnLoadMoreListener {
    /**
     * Zero-based page number; page 0 replaces the adapter's data and any higher page appends to
     * it.
     */
    public int pageIndex = 0;
    public DataListAdapter adapter;

    public ListTabCityAdapter cityTabAdapter;

    /**
     * The default of 1 is replaced in initView by the value stored by newInstance.
     */
    public int type = 1;

    /**
     * Set from the first country tab or from a tab click, and sent with type 2 requests.
     */
    public long countryId = -1;

    /**
     * Needs to be set before a type 2 request, because requestPage calls equals on it.
     */
    public String countryName;

    /**
     * Used only by type 2; a new dialog is created for each request and dismissed when its
     * response is shown.
     */
    public DialogLoading42 loadingDialog;

    /**
     * The navigation argument is ignored, and the login screen always opens.
     */
    private void goLogin(String navigation) {
        startActivity(new Intent(requireActivity(), Login2Activity.class));
    }

    /**
     * Only a navigation value of "1" acts. With a stored user name the pay dialog opens; otherwise
     * the login hint (DialogHint1New, as in NearFragment), whose callback opens the login screen.
     */
    private void showVipHint(String navigation) {
        if (navigation.equals("1")) {
            if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                // An anonymous VipDialog subclass with an empty body, shown as it is.
                new VipDialog(requireActivity()) {
                }.show();
            } else {
                DialogHint1New dialog = DialogHint1New.newInstance();
                dialog.setCallBack(this::goLogin);
                dialog.show(getChildFragmentManager(), "DialogLogHintNew");
            }
        }
    }

    private void onItemClick(ScenicSpotVO item) {
        openScenicSpot(item);
    }

    /**
     * The type goes into the arguments bundle, and initView reads it back with getArguments(), so
     * the fragment needs to be created through this factory.
     */
    public static DataLisFragment42 newInstance(int type) {
        DataLisFragment42 fragment = new DataLisFragment42();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The hint dialog appears only when all three checks hold: the spot is VIP, payment is needed,
     * and the BEIDOU feature can't be used. For example, a VIP spot with isNeedPay() false opens
     * directly.
     */
    public final void openScenicSpot(ScenicSpotVO vo) {
        if (vo.isVip()) {
            if (CacheUtils.isNeedPay()) {
                if (!CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                    DialogVipHint dialog = DialogVipHint.newInstance(null);
                    // The hint's callback value goes to showVipHint, which acts only on "1".
                    dialog.setCallBack(this::showVipHint);
                    dialog.show(getChildFragmentManager(), "DialogVipHint");
                    return;
                }
            }
        }
        WebActivity42.startMe(requireActivity(), vo);
    }


    /**
     * Each branch builds a SearchScenicSpotDto with an empty keyword, no user uploads and the
     * current pageIndex; a type other than 1, 2 or 3 sends no request.
     */
    public final void requestPage() {
        if (type == 3) {
            SearchScenicSpotDto searchDto = new SearchScenicSpotDto();
            //查询全景
            searchDto.setUserUpload(false);
            searchDto.setKeyword("");
            // The 720yun branch leaves the international flag unset.
            searchDto.setTag("720yun");
            searchDto.setPageIndex(pageIndex);
            NRequestManager.getStreetListNew(searchDto, new MainDataCallBack() {
                @Override
                public void callBackData(List<ScenicSpotVO> list) {
                    // Views and the adapter are touched only through runOnUiThread.
                    runOnUiThread(() -> showList(list));
                }

                @Override
                public void callBackCountryData(List<CountryVO> list) {
                }

                private void showList(List<ScenicSpotVO> list) {
                    if (list != null && !list.isEmpty()) {
                        // pageIndex is read when the response arrives, not when the request was
                        // sent.
                        if (pageIndex == 0) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // A page of 20 or more rows keeps load-more on; a page of 12 turns it off.
                        // An empty or null page leaves this setting as it was.
                        viewBinding.refreshLayout.setEnableLoadMore(list.size() >= 20);
                    }
                    // Runs for every response, including an empty page or a failed request.
                    viewBinding.refreshLayout.finishLoadMore();
                }
            });
        } else if (type == 1) {
            //查询百度街景
            SearchScenicSpotDto searchDto = new SearchScenicSpotDto();
            searchDto.setUserUpload(false);
            searchDto.setKeyword("");
            searchDto.setTag("baidu");
            // The baidu branch always asks for domestic spots.
            searchDto.setInternational(false);
            searchDto.setPageIndex(pageIndex);
            NRequestManager.getStreetListNew(searchDto, new MainDataCallBack() {
                @Override
                public void callBackData(List<ScenicSpotVO> list) {
                    runOnUiThread(() -> showList(list));
                }

                @Override
                public void callBackCountryData(List<CountryVO> list) {
                }

                private void showList(List<ScenicSpotVO> list) {
                    if (list != null) {
                        if (!list.isEmpty()) {
                            if (pageIndex == 0) {
                                adapter.setData(list);
                            } else {
                                adapter.addData(list);
                            }
                            viewBinding.refreshLayout.setEnableLoadMore(list.size() >= 20);
                        }
                    }
                    viewBinding.refreshLayout.finishLoadMore();
                }
            });
        } else if (type == 2) {
            //查询谷歌街景
            SearchScenicSpotDto searchDto = new SearchScenicSpotDto();
            searchDto.setUserUpload(false);
            searchDto.setKeyword("");
            // International is set only when the chosen country isn't "中国"; for "中国" the DTO keeps
            // its own default.
            if (!countryName.equals("中国")) {
                searchDto.setInternational(true);
            }
            searchDto.setCountryId(countryId);
            searchDto.setTag("google");
            searchDto.setPageIndex(pageIndex);
            // The field is replaced on every request, so the dialog dismissed in showList is the
            // latest one shown.
            loadingDialog = DialogLoading42.newInstance();
            loadingDialog.show(getChildFragmentManager(), "DialogLoading42");
            NRequestManager.getStreetListNew(searchDto, new MainDataCallBack() {
                @Override
                public void callBackData(List<ScenicSpotVO> list) {
                    runOnUiThread(() -> showList(list));
                }

                @Override
                public void callBackCountryData(List<CountryVO> list) {
                }

                private void showList(List<ScenicSpotVO> list) {
                    if (list != null) {
                        if (!list.isEmpty()) {
                            if (pageIndex == 0) {
                                adapter.setData(list);
                            } else {
                                adapter.addData(list);
                            }
                            viewBinding.refreshLayout.setEnableLoadMore(list.size() >= 20);
                        }
                    }
                    viewBinding.refreshLayout.finishLoadMore();
                    // The dismiss runs for every response, including an empty or null page.
                    loadingDialog.dismiss();
                }
            });
        }
    }

    public final void initList() {
        adapter = new DataListAdapter(this::onItemClick);
        viewBinding.dataList.setAdapter(adapter);
        // Spots are laid out in two columns.
        viewBinding.dataList.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so the first page is reloaded only through a country tab click.
        viewBinding.refreshLayout.setEnableRefresh(false);
        // Type 2 skips the first request here; the country list callback makes it once the first
        // tab is chosen.
        if (type != 2) {
            requestPage();
        }
    }

    @Override
    public void initView() {
        super.initView();
        type = getArguments().getInt("type");
        if (type == 2) {
            initCityTabs();
        } else {
            // Types 1 and 3 have no country tabs.
            viewBinding.countryLayout.setVisibility(View.GONE);
        }
        initList();
    }

    public final void initCityTabs() {
        // Country tabs use a single-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 1);
        cityTabAdapter = new ListTabCityAdapter(new ListTabCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CountryVO countryVO) {
                countryId = countryVO.getId();
                countryName = countryVO.getName();
                cityTabAdapter.setSelectedId(countryId);
                // Resetting to page 0 makes the next response replace the grid rather than append
                // to the previous country's spots.
                pageIndex = 0;
                requestPage();
            }
        });
        viewBinding.countryList.addItemDecoration(new SpacesItemDecoration(10));
        viewBinding.countryList.setLayoutManager(layoutManager);
        viewBinding.countryList.setAdapter(cityTabAdapter);
        NRequestManager.getCouListNet(new MainDataCallBack() {
            @Override
            public void callBackData(List<ScenicSpotVO> list) {

            }

            @Override
            public void callBackCountryData(List<CountryVO> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a null or empty country list no tabs are shown and no spot request
                        // is made, so the grid stays empty.
                        if (list != null && list.size() > 0) {
                            int index = -1;
                            CountryVO countryVO = null;
                            List<CountryVO> tabs = new ArrayList<>();
                            // 把"中国"移到列表首位
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getName().equals("中国")) {
                                    countryVO = list.get(i);
                                    index = i;
                                }
                            }
                            if (countryVO != null) {
                                // Removing by index changes the list received from the callback
                                // before the rest is copied into tabs.
                                list.remove(index);
                                tabs.addAll(list);
                                tabs.add(0, countryVO);
                            } else {
                                tabs.addAll(list);
                            }
                            // The first tab becomes the selected country, and its id and name are
                            // set before requestPage reads them.
                            countryId = tabs.get(0).getId();
                            cityTabAdapter.setData(tabs);
                            cityTabAdapter.setSelectedId(countryId);
                            countryName = tabs.get(0).getName();
                            requestPage();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_item_list_trans;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request, so a type 2 load-more also shows a new
        // loading dialog.
        pageIndex++;
        requestPage();
    }
}
