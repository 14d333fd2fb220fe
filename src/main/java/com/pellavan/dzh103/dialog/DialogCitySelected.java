/*
 * Full-width dialog anchored at the bottom that lists regions for picking a city. newInstance
 * stores the current city name in a static field, and createView shows it at the top. createView
 * also fills an ExpandableListView from the RegionBean list built by loadRegions. When the adapter
 * reports a chosen child city, the dialog passes that name to callBack.ok and closes. The hide
 * button closes it without a callback.
 */
package com.pellavan.dzh103.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.ui.adapter.RegionAdapter;
import app.core.base.util.FileUtils;

import com.hbtf.vrswgqdtdh.R;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.pellavan.dzh103.model.IDialogCallBack;
import com.pellavan.dzh103.model.RegionBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DialogCitySelected extends AbsBaseCircleDialog {

    public IDialogCallBack callBack;
    /**
     * Static, so it is shared by every instance, and the text shown is whatever the most recent
     * newInstance call stored.
     */
    public static String cityName;

    private void onHideClick(View v){
        dismiss();
    }

    /**
     * 底部弹出的城市选择对话框
     *
     * @return 返回 DialogCitySelected 对象
     */
    public static DialogCitySelected newInstance(String itemCityName) {
        DialogCitySelected dialogFragment = new DialogCitySelected();
        dialogFragment.setRadius(10);
        dialogFragment.setGravity(Gravity.BOTTOM);
        dialogFragment.setWidth(1.0f);
        dialogFragment.setDimAmount(0.6f);
        // Alpha 00 makes the dialog's own background fully transparent, so only the inflated
        // layout's drawing shows.
        dialogFragment.setBackgroundColor(Color.parseColor("#00000000"));
        cityName = itemCityName;
        return dialogFragment;
    }

    /**
     * 从JSON文件读取城市数据并转换为地区列表
     */
    public final List<RegionBean> loadRegions() {
        // Each array element becomes one RegionBean, in file order, and an empty array gives an
        // empty list. On a JSONException the method returns null, and createView then leaves the
        // list view without an adapter.
        String jsonStr = FileUtils.readJson(getContext(), "region.json");
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            List<RegionBean> regions = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                RegionBean region = new RegionBean();
                region.fromJSON(jsonArray.optJSONObject(i));
                regions.add(region);
            }
            return regions;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setCallBack(IDialogCallBack callBack){
        this.callBack = callBack;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        //填充对话框的布局
        View v = inflater.inflate(R.layout.dialog_city_selected, viewGroup, false);
        ((TextView)v.findViewById(R.id.tvCitys)).setText(cityName);
        // Closing here only dismisses, so callBack is not called.
        v.findViewById(R.id.hideDialog).setOnClickListener(view -> onHideClick(view));

        List<RegionBean> regions = loadRegions();
        // The null check covers the JSONException path in loadRegions.
        if (regions != null) {
            ExpandableListView expandableListView = v.findViewById(R.id.expandedView);
            RegionAdapter adapter = new RegionAdapter(requireActivity(), regions, new RegionAdapter.OnRegionSelectListener() {
                @Override
                public void onChildSelected(String city) {
                    // callBack must have been set through setCallBack before a city is tapped,
                    // because it is dereferenced here before the dialog dismisses.
                    callBack.ok(city);
                    dismiss();
                }
            });
            expandableListView.setAdapter(adapter);
        }
        return v;
    }
}
