/*
 * Bottom-sheet-like dialog for map display options. It covers two base map choices (tags 0 and 2)
 * held in SettingConfig, an overlook toggle held in a static field, and traffic and rotation
 * switches also held in SettingConfig. createView draws the selected or unselected icon for each
 * option from that state. Each click updates the state, reports a code through callBack, and
 * dismisses, so the icons never need refreshing while the dialog is open.
 */
package com.pellavan.dzh103.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hbtf.vrswgqdtdh.R;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.pellavan.dzh103.model.IDialogCallBack;
import com.pellavan.dzh103.model.SettingConfig;

public class MapLayerDialog extends AbsBaseCircleDialog {

    public IDialogCallBack callBack;

    /**
     * Static, so it is shared by all instances. newInstance seeds it from the caller, and the lin2
     * click flips it.
     */
    public static boolean overLook = false;

    public static boolean isOverLook() {
        return overLook;
    }

    /**
     * Returns the value just stored, so a caller can set and read it in one step.
     */
    public static boolean setOverLook(boolean overLook) {
        MapLayerDialog.overLook = overLook;
        return overLook;
    }


    private void onCloseClick(View v){
        dismiss();
    }

    /**
     * The overlook state is set before the view exists, so imgMap2 in createView reflects the
     * argument passed here.
     */
    public static MapLayerDialog newInstance(boolean itemOverLook) {
        MapLayerDialog dialogFragment = new MapLayerDialog();
        dialogFragment.setRadius(10);
        setOverLook(itemOverLook);
        dialogFragment.setBackgroundColor(Color.parseColor("#ffffff"));
        return dialogFragment;
    }

    public MapLayerDialog setCallBack(IDialogCallBack callBack){
        this.callBack = callBack;
        return this;
    }


    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        //填充对话框的布局
        View v = inflater.inflate(R.layout.dialog_map_layer, viewGroup, false);

        v.findViewById(R.id.lin1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing this map stores tag 0 and reports the generic code "1". The next
                // createView then marks imgMap1 as selected.
                SettingConfig.setMapTag(0);
                callBack.ok("1");
                dismiss();
            }
        });

        v.findViewById(R.id.lin2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the static state, then stores it as 1 or 0 through SettingConfig and
                // reports "100" when it is now on or "200" when it is off. For example, starting
                // from false, one tap gives true, stores 1 and sends "100".
                setOverLook(!isOverLook());
                SettingConfig.setMapTagOverLook(isOverLook() ? 1 : 0);
                callBack.ok(isOverLook() ? "100" : "200");
                dismiss();
            }
        });

        v.findViewById(R.id.lin3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores tag 2. This makes imgMap3 the selected icon next time, and any other tag
                // leaves both imgMap1 and imgMap3 unselected.
                SettingConfig.setMapTag(2);
                callBack.ok("1");
                dismiss();
            }
        });

        ImageView imgMap1 = v.findViewById(R.id.imgMap1);
        ImageView imgMap2 = v.findViewById(R.id.imgMap2);
        ImageView imgMap3 = v.findViewById(R.id.imgMap3);

        int mapTag = SettingConfig.getMapTag();
        imgMap1.setImageResource(mapTag == 0 ? R.mipmap.map_item_0_s : R.mipmap.map_item_0);
        // This icon follows the static overLook field, not a value read back from SettingConfig.
        imgMap2.setImageResource(overLook  ? R.mipmap.map_item_1_s : R.mipmap.map_item_1);
        imgMap3.setImageResource(mapTag == 2 ? R.mipmap.map_item_2_s : R.mipmap.map_item_2);

        v.findViewById(R.id.closed).setOnClickListener(view -> onCloseClick(view));

        ImageView imgCheckbox1 = v.findViewById(R.id.imgCheckbox1);
        ImageView imgCheckbox2 = v.findViewById(R.id.imgCheckbox2);

        // The checkbox icons show the current SettingConfig flags when the view is built.
        imgCheckbox1.setImageResource(SettingConfig.isTrafficEnable() ?  R.mipmap.circle_check_selectr : R.mipmap.circle_check_nor);
        imgCheckbox2.setImageResource(SettingConfig.isRotateEnable() ?  R.mipmap.circle_check_selectr : R.mipmap.circle_check_nor);

        v.findViewById(R.id.showRoadNet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each switch inverts its stored flag and reports "1". The new state only shows
                // the next time the dialog is opened.
                SettingConfig.setTrafficEnable(!SettingConfig.isTrafficEnable());
                callBack.ok("1");
                dismiss();
            }
        });

        v.findViewById(R.id.showMapRote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingConfig.setRotateEnable(!SettingConfig.isRotateEnable());
                callBack.ok("1");
                dismiss();
            }
        });

        return v;
    }
}
