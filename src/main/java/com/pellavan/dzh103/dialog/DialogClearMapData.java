/*
 * Confirmation dialog for clearing map data. The close icon and the cancel button only dismiss.
 * The OK button reports "1" through callBack and then dismisses.
 */
package com.pellavan.dzh103.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hbtf.vrswgqdtdh.R;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.pellavan.dzh103.model.IDialogCallBack;

public class DialogClearMapData extends AbsBaseCircleDialog {

    /**
     * Public, with no setter in this type. It must be assigned before OK is pressed, because
     * onOkClick dereferences it.
     */
    public IDialogCallBack callBack;

    private void onCloseClick(View v){
        dismiss();
    }

    private void onCancelClick(View v){
        dismiss();
    }

    private void onOkClick(View v){
        // "1" is the fixed value sent on confirm, and the callback runs before dismiss.
        callBack.ok("1");
        dismiss();
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        //填充对话框的布局
        View v = inflater.inflate(R.layout.dialog_clear_map_data, viewGroup, false);
        v.findViewById(R.id.imgClo).setOnClickListener(view -> onCloseClick(view));
        v.findViewById(R.id.clickNo).setOnClickListener(view -> onCancelClick(view));
        v.findViewById(R.id.clickOk).setOnClickListener(view -> onOkClick(view));

        return v;
    }
}
