/*
 * Loading dialog that inflates its layout and closes only through its close icon, with no callback
 * or result.
 */
package com.pellavan.dzh103.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hbtf.vrswgqdtdh.R;
import com.mylhyl.circledialog.AbsBaseCircleDialog;

public class DialogLoading42 extends AbsBaseCircleDialog {

    private void onCloseClick(View v){
        dismiss();
    }

    public static DialogLoading42 newInstance() {
        return new DialogLoading42();
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        //填充对话框的布局
        View v = inflater.inflate(R.layout.dialog_loading, viewGroup, false);

        // Tapping the close icon is the one path here that dismisses the dialog.
        v.findViewById(R.id.imgClose).setOnClickListener(view -> onCloseClick(view));
        return v;
    }
}
