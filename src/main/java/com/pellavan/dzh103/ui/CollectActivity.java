/*
 * Shows the saved favourite places (HistoryConfig list 0) in a vertical list and lets the user
 * open a route to one, delete one or several, or add more through the search screen. The toolbar
 * label doubles as a browse/edit mode switch, and resetToBrowseMode and setNotData keep the label,
 * back button, select-all, bulk-delete button, empty view and adapter mode in step. Every delete
 * removes the place from storage first and then from the adapter's own list. onResume reloads the
 * list from storage and drops back to browse mode each time the screen returns. Adding and
 * navigating both go through a location permission request, and only when isPermiss() returns
 * true.
 */
package com.pellavan.dzh103.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.core.app.util.Permissions;
import lib.core.app.util.PermissionUtils;
import lib.core.app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.MyApplication;
import com.pellavan.dzh103.databinding.ActivityCollectBinding;
import com.pellavan.dzh103.dialog.PublicDialog;
import com.pellavan.dzh103.model.HistoryConfig;
import com.pellavan.dzh103.model.IDialogCallBack;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.ui.adapter.CollectAdapter;

import java.util.List;

public class CollectActivity extends BaseActivity<ActivityCollectBinding> {
    /**
     * Holds the rows on screen; deletes edit its getData() list directly, so that list and
     * HistoryConfig must be changed together.
     */
    public CollectAdapter collectAdapter;
    /**
     * The back arrow is hidden in edit mode and shown again by resetToBrowseMode.
     */
    public ImageView mImgBack;
    public TextView tvOkText;
    /**
     * The select-all label is visible only in edit mode.
     */
    public TextView tvAll;

    /**
     * Marks every row as selected in the adapter, which the bulk delete then reads through
     * getSelectedList.
     */
    private void selectAll(View view) {
        //全选
        collectAdapter.selectAll();
    }

    private void onSearchClick(View view) {
        // When isPermiss() returns false the click does nothing.
        if (isPermiss()) {
            PermissionUtils.requestPermissionInActivity(CollectActivity.this, PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    // The application-wide fromCollect flag is set before the search screen opens
                    // with an empty keyword.
                    MyApplication.getInstance().fromCollect = true;
                    SearchActivity.startAc(CollectActivity.this, "");
                }

                @Override
                public void onDenied() {

                }
            });
        }
    }

    public static void startAc(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("收藏点");
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarEnable(false)
                .fitsSystemWindows(true)
                .init();
        // The toolbar views are looked up inside the included layout rather than taken from the
        // binding.
        tvAll = viewBinding.include.findViewById(R.id.tvAllSelected);
        tvAll.setOnClickListener(this::selectAll);
        tvOkText = viewBinding.include.findViewById(R.id.tvOkToolBarText);
        mImgBack = viewBinding.include.findViewById(R.id.returnImg);
        tvOkText.setText("管理");
        tvOkText.setTextColor(Color.parseColor("#5DA5FE"));
        tvOkText.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CollectActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewBinding.recyView.setLayoutManager(layoutManager);
        // List key 0 is the same key used by deleteFavorite and by the reload in onResume.
        List<PoiBean> favoriteList = HistoryConfig.getFavoriteList(0);
        collectAdapter = new CollectAdapter(this, favoriteList, new CollectAdapter.OnItemListener() {
            @Override
            public void onDelete(PoiBean poiBean) {
                // The same PublicDialog type 1 confirms both the single and the bulk delete, and
                // the row is removed only in its ok callback.
                PublicDialog publicDialog = PublicDialog.newInstance(1);
                publicDialog.setCallBack(new IDialogCallBack() {
                    @Override
                    public void ok(String s) {
                        try {
                            //删除
                            HistoryConfig.deleteFavorite(poiBean, 0);
                            collectAdapter.getData().remove(poiBean);
                            collectAdapter.notifyDataSetChanged();
                            // When this removed the last item, setNotData shows the empty view and
                            // calls resetToBrowseMode.
                            setNotData(collectAdapter.getData());
                        } catch (Exception e) {
                            // A failure is only printed, so the adapter can differ from storage
                            // until onResume reloads the list.
                            e.printStackTrace();
                        }
                    }
                });
                publicDialog.show(getSupportFragmentManager(), "CollectDialog");
            }

            @Override
            public void onNavigate(PoiBean poiBean) {
                if (isPermiss()) {
                    PermissionUtils.requestPermissionInActivity(CollectActivity.this, PermissionUtils.PERMISSIONS, Permissions.LOCATION, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The route runs from the application's currentPoi to the chosen
                            // favourite.
                            PathLineActivity.startAc(CollectActivity.this, MyApplication.getInstance().currentPoi, poiBean, -1);
                        }

                        @Override
                        public void onDenied() {

                        }
                    });
                }
            }
        });
        viewBinding.recyView.setAdapter(collectAdapter);
        tvOkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the mode flag: "管理" means browse and any other text
                // means edit. Changing the wording here also means changing it where the label is
                // reset, in resetToBrowseMode.
                if (collectAdapter.getItemCount() > 0) {
                    if (tvOkText.getText().toString().equals("管理")) {
                        tvOkText.setTextColor(Color.parseColor("#C11F1F"));
                        tvOkText.setText("取消");
                        // isEdit is set directly, so notifyDataSetChanged is needed to redraw the
                        // rows with their edit controls.
                        collectAdapter.isEdit = true;
                        collectAdapter.notifyDataSetChanged();
                        mImgBack.setVisibility(View.GONE);
                        tvAll.setVisibility(View.VISIBLE);
                        viewBinding.deleteAll.setVisibility(View.VISIBLE);
                    } else {
                        resetToBrowseMode();
                    }
                    // This runs after either branch; with rows present it only swaps the empty
                    // view for the list.
                    setNotData(collectAdapter.getData());
                } else {
                    // With no rows the label never enters edit mode: the empty view is shown and
                    // browse mode is forced.
                    setNotData(null);
                    ToastUtils.show(CollectActivity.this, "暂无数据");
                }
            }
        });
        viewBinding.deleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicDialog publicDialog = PublicDialog.newInstance(1);
                publicDialog.setCallBack(new IDialogCallBack() {
                    @Override
                    public void ok(String s) {
                        // When nothing is selected, nothing is deleted and the mode stays
                        // unchanged.
                        List<PoiBean> list = collectAdapter.getSelectedList();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                HistoryConfig.deleteFavorite(list.get(i), 0);
                                collectAdapter.getData().remove(list.get(i));
                            }
                            // Browse mode is restored before the emptiness check, so removing
                            // every row leaves the empty view under a "管理" label.
                            resetToBrowseMode();
                            setNotData(collectAdapter.getData());
                        }
                    }
                });
                publicDialog.show(getSupportFragmentManager(), "CollectDialog");
            }
        });

        viewBinding.toAdd.setOnClickListener(this::onSearchClick);
    }

    /**
     * Restores the exact text "管理" that the label's click handler checks, so the next tap enters
     * edit mode again. It can be called repeatedly with the same result, which suits its several
     * callers: cancel, bulk delete, setNotData and onResume.
     */
    private void resetToBrowseMode() {
        tvOkText.setTextColor(Color.parseColor("#5DA5FE"));
        tvOkText.setText("管理");
        mImgBack.setVisibility(View.VISIBLE);
        tvAll.setVisibility(View.GONE);
        viewBinding.deleteAll.setVisibility(View.GONE);
        collectAdapter.isEdit = false;
        collectAdapter.exitEditMode();
    }

    /**
     * A null or empty list shows the empty view, hides the list and forces browse mode; any other
     * list does the reverse. For example, deleting the only favourite leaves size 0, so the empty
     * view appears.
     */
    private void setNotData(List<PoiBean> list) {
        if (list == null || list.size() <= 0) {
            viewBinding.noData.setVisibility(View.VISIBLE);
            viewBinding.dataLine.setVisibility(View.GONE);
            resetToBrowseMode();
        } else {
            viewBinding.noData.setVisibility(View.GONE);
            viewBinding.dataLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is requested again on every resume.
        adControl.showBanner(viewBinding.adLinearLayout, this);
        // The adapter is null until initView has built it, and then no reload happens.
        if (collectAdapter != null) {
            try {
                // Reloading from storage each time means any edit mode in progress is dropped on
                // return to the screen.
                List<PoiBean> favoriteList = HistoryConfig.getFavoriteList(0);
                collectAdapter.setData(favoriteList);
                resetToBrowseMode();
                setNotData(favoriteList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_collect;
    }


    @Override
    public boolean isUserADControl() {
        return true;
    }
}
