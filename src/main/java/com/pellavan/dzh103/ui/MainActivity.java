/*
 * Hosts the main screen: a four-page ViewPager2 (home, map, nearby, mine) switched only by bottom
 * tab clicks, plus a map-only panel with route, bus/subway and go-home/go-company shortcuts. Each
 * tab click sets the pager item, then setItemIcon repaints every tab from the pager's current
 * item. Route, search and bus/subway shortcuts first check isPermiss(), then request location
 * permission, and the target activity starts only in onGranted. The home and company labels double
 * as state: menu(), onResume and HomeTagEvent rewrite them from HistoryConfig, and the go buttons
 * branch on their text. Back shows a dialog whose callback finishes the activity.
 */
package com.pellavan.dzh103.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import lib.core.app.util.PermissionUtils;
import lib.core.app.util.Permissions;
import lib.core.app.util.ToastUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.MyApplication;
import com.pellavan.dzh103.databinding.ActivityMBinding;
import com.pellavan.dzh103.dialog.PublicDialog;
import com.pellavan.dzh103.model.CitySetEvent;
import com.pellavan.dzh103.model.HistoryConfig;
import com.pellavan.dzh103.model.HomeTagEvent;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.net.util.SharePreferenceUtils;
import com.pellavan.dzh103.util.MinePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseActivity<ActivityMBinding>{

    /**
     * Pages in adapter order; each entry's index is the pager position that the tab handlers and
     * setItemIcon use (0 home, 1 map, 2 nearby, 3 mine).
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_m;
    }

    //点击事件
    //首页
    private void onHomeTabClick(View view) {
        // With smoothScroll false the pager jumps straight to page 0; setItemIcon then reads this
        // new current item to recolour all four tabs.
        viewBinding.viewPager.setCurrentItem(0,false);
        setItemIcon();
    }
    //地图
    private void onMapTabClick(View view) {
        viewBinding.viewPager.setCurrentItem(1,false);
        setItemIcon();
    }
    //附近
    private void onNearTabClick(View view) {
        viewBinding.viewPager.setCurrentItem(2,false);
        setItemIcon();
    }
    //我的
    private void onMineTabClick(View view) {
        viewBinding.viewPager.setCurrentItem(3,false);
        setItemIcon();
    }

    private long time;

    /**
     * Public handle to the page-2 fragment, assigned while the page list is built in initView.
     */
    public NearFragment nearFragment;

    @Override
    public void initView() {
        // Records the first-use timestamp once: a stored 0, the default when the key is absent,
        // means none is saved yet, so the current time is written; later launches read a non-zero
        // value and leave it unchanged.
        long time = (long) SharePreferenceUtils.get("USE_TIME",0L);
        if(time==0) {
            SharePreferenceUtils.put("USE_TIME", System.currentTimeMillis());
        }
        //设置状态栏沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarEnable(false)
                .fitsSystemWindows(true)
                .init();

        // Add order fixes pager positions, so inserting or reordering pages here must be matched
        // in the tab handlers, setItemIcon and the position == 1 map-panel check.
        mFragments.add(DataLisFragment42.newInstance(3));
        mFragments.add(MapFragment.newInstance());
        mFragments.add(nearFragment=NearFragment.newInstance());
        mFragments.add(MyFragment.newInstance());
        MinePagerAdapter minePagerAdapter = new MinePagerAdapter(this);
        minePagerAdapter.setFragments(mFragments);
        viewBinding.viewPager.setAdapter(minePagerAdapter);
        // A limit of 4 covers all four pages, so none is dropped when another tab is shown.
        viewBinding.viewPager.setOffscreenPageLimit(4);
        // Swiping is disabled, so pages change only through the tab click handlers.
        viewBinding.viewPager.setUserInputEnabled(false);
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Pages other than the map hide the panel with GONE rather than INVISIBLE, so it
                // also takes no layout space there.
                super.onPageSelected(position);
                // 仅在地图页显示
                viewBinding.mapPanel.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }
        });
        viewBinding.tabHome.setOnClickListener(view ->  onHomeTabClick(view));
        viewBinding.tabMap.setOnClickListener(view ->  onMapTabClick(view));
        viewBinding.tabNear.setOnClickListener(view ->  onNearTabClick(view));
        // The more button opens MoreActivity and leaves the pager page and tab icons unchanged.
        viewBinding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,MoreActivity.class));
            }
        });
        viewBinding.tabMine.setOnClickListener(view ->  onMineTabClick(view));

        //初始化底部view
        BottomSheetBehavior behavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet));
        // The sheet is looked up by id rather than through viewBinding and starts hidden.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        viewBinding.searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The location request runs only when isPermiss() is true; otherwise the tap does
                // nothing. SearchActivity opens with an empty string only after the grant, and a
                // denial is ignored.
                if(isPermiss()){
                    PermissionUtils.requestPermissionInActivity(MainActivity.this,PermissionUtils.PERMISSIONS,Permissions.LOCATION,
                            new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    SearchActivity.startAc(MainActivity.this,"");
                                }

                                @Override
                                public void onDenied() {

                                }
                            });
                }

            }
        });

        menu();

    }

    private void menu(){

        // Labels encode whether a place is saved: a null POI shows the set-up text, otherwise the
        // go text, and the go buttons below compare against these exact strings.
        viewBinding.tvHome.setText(HistoryConfig.getHomePoi()==null?"设置家":"回家");
        viewBinding.tvCompany.setText(HistoryConfig.getCompanyPoi()==null?"设置公司":"去公司");

        // Route-type buttons pass the current POI as start, a null end and type 0, 1 or 2; type 1
        // is bound to two buttons.
        viewBinding.btnRouteTypeZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPathLineActivity(MainActivity.this, MyApplication.getInstance().currentPoi,null,0);
            }
        });

        viewBinding.btnRouteTypeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPathLineActivity(MainActivity.this, MyApplication.getInstance().currentPoi,null,1);
            }
        });

        viewBinding.btnRouteTypeOneAlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPathLineActivity(MainActivity.this, MyApplication.getInstance().currentPoi,null,1);
            }
        });

        viewBinding.btnRouteTypeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPathLineActivity(MainActivity.this, MyApplication.getInstance().currentPoi,null,2);
            }
        });

        viewBinding.btnSubwayBusFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false isPermiss() aborts before any permission request; otherwise the bus page
                // opens only once location is granted.
                if(!isPermiss()){
                    return;
                }
                PermissionUtils.requestPermissionInActivity(MainActivity.this,PermissionUtils.PERMISSIONS,Permissions.LOCATION,
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                SubwayBusWebViewActivity.startIntent(MainActivity.this,SubwayBusWebViewActivity.TYPE_BUS);
                            }

                            @Override
                            public void onDenied() {

                            }
                        });

            }
        });

        viewBinding.btnSubwayBusSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the bus button, but opens the subway type.
                if(!isPermiss()){
                    return;
                }
                PermissionUtils.requestPermissionInActivity(MainActivity.this,PermissionUtils.PERMISSIONS,Permissions.LOCATION,
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                SubwayBusWebViewActivity.startIntent(MainActivity.this,SubwayBusWebViewActivity.TYPE_SUBWAY);
                            }

                            @Override
                            public void onDenied() {

                            }
                        });

            }
        });

        viewBinding.btnGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with no home POI the label reads 设置家, so the tap opens
                // LineDetailsActivity with 1 to set it; with a home POI a route starts from
                // currentPoi to the home POI with type -1.
                if(viewBinding.tvHome.getText().equals("设置家")){
                    LineDetailsActivity.startAc(MainActivity.this,1);
                }else{
                    // An empty city on the current POI counts as no usable location; then, only if
                    // isPermiss() is true, a toast asks the user to check location permission
                    // instead of routing.
                    if(!TextUtils.isEmpty(MyApplication.getInstance().currentPoi.getCity())){
                        toPathLineActivity(MainActivity.this,MyApplication.getInstance().currentPoi,HistoryConfig.getHomePoi(),-1);
                    }else{
                        if(!isPermiss()){
                            return;
                        }
                        ToastUtils.show(MainActivity.this,"请检查定位权限！");
                    }
                }
            }
        });

        // Edit buttons always open the details screen (1 home, 2 company), whether or not a place
        // is already set.
        viewBinding.btnEditHome.setOnClickListener(view -> openHomeLineDetails(view));
        viewBinding.btnEditCompany.setOnClickListener(view -> openCompanyLineDetails(view));

        viewBinding.btnGoCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the home button with company data and details type 2.
                if(viewBinding.tvCompany.getText().equals("设置公司")){
                    LineDetailsActivity.startAc(MainActivity.this,2);
                }else{
                    if(!TextUtils.isEmpty(MyApplication.getInstance().currentPoi.getCity())){
                        toPathLineActivity(MainActivity.this,MyApplication.getInstance().currentPoi,HistoryConfig.getCompanyPoi(),-1);
                    }else{
                        if(!isPermiss()){
                            return;
                        }
                        ToastUtils.show(MainActivity.this,"请检查定位权限！");
                    }
                }
            }
        });

    }

    private void openHomeLineDetails(View view){
        LineDetailsActivity.startAc(this,1);
    }

    private void openCompanyLineDetails(View view){
        LineDetailsActivity.startAc(this,2);
    }

    /**
     * Shared gate for route launches: isPermiss() must pass, then location must be granted before
     * PathLineActivity starts with the given start, end and type; on denial nothing happens and
     * the caller gets no result.
     */
    private void toPathLineActivity(Context context, PoiBean start, PoiBean end, int type){
        if(!isPermiss()){
            return;
        }
        PermissionUtils.requestPermissionInActivity(MainActivity.this,PermissionUtils.PERMISSIONS,Permissions.LOCATION,
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PathLineActivity.startAc(context,start,end,type);
                    }

                    @Override
                    public void onDenied() {

                    }
                });
    }

    /**
     * Finishes the activity when the exit dialog calls back.
     */
    private void exitActivity(String targetAction){
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity stays open until the dialog's callback runs
        // exitActivity.
        PublicDialog dialog = PublicDialog.newInstance(3);
        dialog.setCallBack(targetAction -> exitActivity(targetAction));
        dialog.show(getSupportFragmentManager(), "CollectDialog");
    }

    /**
     * Each tab compares getCurrentItem() with its own index: the match gets its selected icon and
     * #9aaccf text, every other tab its normal icon and #333333. Example: after onNearTabClick the
     * item is 2, so only the nearby tab is highlighted.
     */
    private void setItemIcon(){

        viewBinding.ivTabHome.setImageResource(viewBinding.viewPager.getCurrentItem()==0?R.mipmap.mainicon0_s:R.mipmap.mainicon0_n);
        viewBinding.tvTabHome.setTextColor(viewBinding.viewPager.getCurrentItem()==0?Color.parseColor("#9aaccf"):Color.parseColor("#333333"));

        viewBinding.ivTabMap.setImageResource(viewBinding.viewPager.getCurrentItem()==1?R.mipmap.main_icon_main_select:R.mipmap.main_icon_main_nor);
        viewBinding.tvTabMap.setTextColor(viewBinding.viewPager.getCurrentItem()==1?Color.parseColor("#9aaccf"):Color.parseColor("#333333"));

        viewBinding.ivTabNear.setImageResource(viewBinding.viewPager.getCurrentItem()==2?R.mipmap.mainicon_near:R.mipmap.mainicon_nearn);
        viewBinding.tvTabNear.setTextColor(viewBinding.viewPager.getCurrentItem()==2?Color.parseColor("#9aaccf"):Color.parseColor("#333333"));

        viewBinding.ivTabMine.setImageResource(viewBinding.viewPager.getCurrentItem()==3?R.mipmap.main_icon_main_2:R.mipmap.main_icon_main_2nor);
        viewBinding.tvTabMine.setTextColor(viewBinding.viewPager.getCurrentItem()==3?Color.parseColor("#9aaccf"):Color.parseColor("#333333"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTagEvent(HomeTagEvent event) {
        // Runs on the main thread when a HomeTagEvent arrives and recomputes both labels with the
        // same rules as menu().
        viewBinding.tvHome.setText(HistoryConfig.getHomePoi()==null?"设置家":"回家");
        viewBinding.tvCompany.setText(HistoryConfig.getCompanyPoi()==null?"设置公司":"去公司");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CitySetEvent event) {
        if(event!=null){
            event.getCity();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is requested into adContainer on every resume.
        adControl.showBanner(viewBinding.adContainer,this);
        // Labels are recomputed on each resume, so a place saved in another screen shows on
        // return; any exception is printed and the previous labels stay.
        try{
            viewBinding.tvHome.setText(HistoryConfig.getHomePoi()==null?"设置家":"回家");
            viewBinding.tvCompany.setText(HistoryConfig.getCompanyPoi()==null?"设置公司":"去公司");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
