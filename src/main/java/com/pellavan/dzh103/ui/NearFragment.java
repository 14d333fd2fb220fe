/*
 * Shows a horizontal row of country tabs above a two-column grid of scenic spots for the selected
 * country, loaded page by page, plus category search shortcuts that need location permission.
 * initListeners calls initViews, which requests the country list. Its callback moves the entry
 * named 中国 to the front, selects the first tab and calls loadStreetList. Tab clicks and load-more
 * change countryId, cityName and pageIndex and then call loadStreetList again. The result handler
 * either replaces the grid (page 0) or appends to it. Tapping a spot goes through openSpotDetail,
 * which routes VIP-only spots for users without BEIDOU access to upgrade or login dialogs instead
 * of the detail page.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import lib.core.app.dialog.VipDialog;
import lib.core.app.util.PermissionUtils;
import lib.core.app.util.Permissions;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.databinding.FragmentNearBinding;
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

import java.util.ArrayList;
import java.util.List;

public class NearFragment extends BaseFragment<FragmentNearBinding> implements OnLoadMoreListener {
    public ListTabCityAdapter cityAdapter;
    /**
     * Starts at 0 for the first page, resets to 0 on a tab change, and is incremented by onLoadMore
     * for each further page.
     */
    public int pageIndex = 0;
    /**
     * -1 until the country list arrives; afterwards it is the id of the selected tab and is sent
     * with each spot request.
     */
    public long countryId = -1L;
    public DataListAdapter adapter;
    /**
     * Name of the selected tab. It is null until the first country callback or tab click, and
     * loadStreetList calls equals on it, so it must be set before any spot request.
     */
    public String cityName;
    /**
     * Created and shown in loadStreetList, and dismissed in that request's result handler.
     */
    public DialogLoading42 loadingDialog;

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public boolean isUserADControl() {
        return false;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_near;
    }
    private void openLoginPage(String text) {
        Intent intent = new Intent(requireActivity(), Login2Activity.class);
        startActivity(intent);
    }

    /**
     * Acts only when the dialog reports "1". Logged-in users get the VIP purchase dialog.
     * Otherwise DialogHint1New is shown and its callback opens the login page.
     */
    private void handleLoginHint(String text) {
        if (text.equals("1")) {
            if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                new VipDialog(requireActivity()) {
                }.show();
                return;
            }
            DialogHint1New dialogHint1New = DialogHint1New.newInstance();
            dialogHint1New.setCallBack(password -> openLoginPage(password));
            dialogHint1New.show(getChildFragmentManager(), "DialogLogHintNew");
        }
    }

    private void onSpotSelected(ScenicSpotVO item) {
        openSpotDetail(item);
    }

    public static NearFragment newInstance() {
        return new NearFragment();
    }

    /**
     * The upgrade gate applies only when all three hold: the spot is VIP, payment is needed, and
     * BEIDOU cannot be used. So a non-VIP spot opens WebActivity42 directly even for a user who
     * has not paid.
     */
    public final void openSpotDetail(ScenicSpotVO item) {
        if (item.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.BEIDOU)) {
            DialogVipHint dialogVipHint = DialogVipHint.newInstance(null);
            dialogVipHint.setCallBack(text -> handleLoginHint(text));
            dialogVipHint.show(getChildFragmentManager(), "DialogVipHint");
        } else {
            WebActivity42.startMe(requireActivity(), item);
        }
    }

    /**
     * Builds a request from the current fields: an empty keyword, a fixed tag, and the page
     * number. The international flag is set to TRUE only when the selected name differs from 中国;
     * for 中国 it is left unset rather than set to FALSE.
     */
    public final void loadStreetList() {
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setUserUpload(Boolean.FALSE);
        dto.setKeyword("");
        if (!this.cityName.equals("中国")) {
            dto.setInternational(Boolean.TRUE);
        }
        dto.setCountryId(this.countryId);
        dto.setTag("google");
        dto.setPageIndex(this.pageIndex);
        this.loadingDialog = DialogLoading42.newInstance();
        this.loadingDialog.show(getChildFragmentManager(), "DialogLoading42");
        NRequestManager.getStreetListNew(dto, new MainDataCallBack() {

            @Override
            public void callBackData(final List<ScenicSpotVO> list) {
                NearFragment.this.runOnUiThread(() -> handleStreetList(list));
            }

            @Override
            public void callBackCountryData(List<CountryVO> list) {
            }

            private void handleStreetList(List<ScenicSpotVO> list) {
                // A null or empty result leaves the grid and the load-more setting unchanged, but
                // load-more is still finished and the dialog closed. Example: page 1 returns 20
                // items, which are appended and load-more stays on; page 2 returns 7, which are
                // appended and load-more turns off.
                if (list != null && !list.isEmpty()) {
                    if (NearFragment.this.pageIndex == 0) {
                        NearFragment.this.adapter.setData(list);
                    } else {
                        NearFragment.this.adapter.addData(list);
                    }
                    // a full page of 20 means more may follow
                    NearFragment.this.viewBinding.refreshLayout.setEnableLoadMore(list.size() >= 20);
                }
                NearFragment.this.viewBinding.refreshLayout.finishLoadMore();
                NearFragment.this.loadingDialog.dismiss();
            }
        });
    }

    /**
     * Any exception from setting the text is printed and not rethrown.
     */
    public void setCityText(String city) {
        try {
            this.viewBinding.tvCity.setText(city);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A tab click stores the new country, highlights it, and resets pageIndex to 0 so the next
        // result replaces the grid instead of appending.
        this.cityAdapter = new ListTabCityAdapter(new ListTabCityAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(CountryVO item) {
                NearFragment.this.countryId = item.getId();
                NearFragment.this.cityName = item.getName();
                NearFragment.this.cityAdapter.setSelectedId(NearFragment.this.countryId);
                NearFragment.this.pageIndex = 0;
                NearFragment.this.loadStreetList();
            }
        });
        this.viewBinding.recyclerCountries.setLayoutManager(layoutManager);
        this.viewBinding.recyclerCountries.setAdapter(this.cityAdapter);
        NRequestManager.getCouListNet(new MainDataCallBack() {

            @Override
            public void callBackData(List<ScenicSpotVO> list) {
            }

            @Override
            public void callBackCountryData(final List<CountryVO> countries) {
                NearFragment.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A null or empty country list does nothing here, so no spot request is
                        // made.
                        CountryVO chinaEntry;
                        if (countries != null && countries.size() > 0) {
                            List<CountryVO> list = new ArrayList<>();
                            int chinaIndex = 0;
                            chinaEntry = null;
                            // If several entries share the name 中国, the last one wins. Example:
                            // [A, 中国, B] gives chinaIndex 1.
                            for (int i = 0; i < countries.size(); i++) {
                                if (countries.get(i).getName().equals("中国")) {
                                    chinaEntry = countries.get(i);
                                    chinaIndex = i;
                                }
                            }

                            // move China to the front of the tab list
                            if (chinaEntry != null) {
                                // This removes the entry from the list passed to the callback
                                // itself. For [A, 中国, B] the tabs become [中国, A, B].
                                countries.remove(chinaIndex);
                                list.addAll(countries);
                                list.add(0, chinaEntry);
                            } else {
                                list.addAll(countries);
                            }
                            // The first tab becomes the selection, and its spots are loaded at
                            // whatever pageIndex currently holds, 0 on first load.
                            NearFragment.this.countryId = list.get(0).getId();
                            NearFragment.this.cityAdapter.setData(list);
                            NearFragment.this.cityAdapter.setSelectedId(NearFragment.this.countryId);
                            NearFragment.this.cityName = list.get(0).getName();
                            NearFragment.this.loadStreetList();
                        }
                    }
                });
            }
        });
        this.adapter = new DataListAdapter(vo -> onSpotSelected(vo));
        this.viewBinding.recyclerSpots.setAdapter(this.adapter);
        // Two-column grid. Pull-to-refresh is disabled, so load-more through onLoadMore is the
        // only paging gesture.
        this.viewBinding.recyclerSpots.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        this.viewBinding.refreshLayout.setOnLoadMoreListener(this);
        this.viewBinding.refreshLayout.setEnableRefresh(false);
    }

    /**
     * Does nothing unless canClick() returns true. Once location permission is granted it opens
     * the search screen with the given category; a denial does nothing.
     */
    public final void searchWithPermission(String category) {
        if (canClick()) {
            PermissionUtils.requestPermissionInActivity(requireActivity(), PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    SearchActivity.startAc(NearFragment.this.requireActivity(), category);
                }

                @Override
                public void onDenied() {
                }
            });
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, because page 0 was already fetched by the initial load
        // or tab change.
        this.pageIndex++;
        loadStreetList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initListeners() {
        // Runs first, so the country request starts before the other listeners are attached.
        initViews();
        this.viewBinding.searchClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (NearFragment.this.canClick()) {
                    // Same permission flow as searchWithPermission, but with an empty category.
                    PermissionUtils.requestPermissionInActivity(NearFragment.this.requireActivity(), PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            SearchActivity.startAc(NearFragment.this.requireActivity(), "");
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
                }
            }
        });
        // Shows the cached city name only when one is stored; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(CacheUtils.getCity2())) {
            this.viewBinding.tvCity.setText(CacheUtils.getCity2());
        }
        // Each category button passes its own fixed label to searchWithPermission.
        this.viewBinding.foodClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NearFragment.this.searchWithPermission("美食");
            }
        });
        this.viewBinding.scenicClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NearFragment.this.searchWithPermission("景点");
            }
        });
        this.viewBinding.hotelClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NearFragment.this.searchWithPermission("酒店");
            }
        });
        this.viewBinding.hospitalClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NearFragment.this.searchWithPermission("医院");
            }
        });
        this.viewBinding.bankClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NearFragment.this.searchWithPermission("银行");
            }
        });
        this.viewBinding.mallClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NearFragment.this.searchWithPermission("商场");
            }
        });
        this.viewBinding.supermarketClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NearFragment.this.searchWithPermission("超市");
            }
        });
        this.viewBinding.parkingClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NearFragment.this.searchWithPermission("停车场");
            }
        });
    }
}
