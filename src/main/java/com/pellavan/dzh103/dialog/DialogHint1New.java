/*
 * Prompt dialog with cancel, OK and close controls, built through newInstance with rounded corners
 * and a transparent background. Only OK reaches the caller, by sending "1" to the callback set
 * with setCallBack before dismissing. Cancel and close just dismiss.
 */
package com.pellavan.dzh103.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hbtf.vrswgqdtdh.R;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.pellavan.dzh103.model.IDialogCallBack;

public class DialogHint1New extends AbsBaseCircleDialog {

    public IDialogCallBack callBack;

    private void onCancelClick(View v){
        dismiss();
    }

    private void onOkClick(View v){
        // setCallBack must have been called first, since callBack is used here without a check.
        // The callback fires before the dialog closes.
        callBack.ok("1");
        dismiss();
    }

    private void onCloseClick(View v){
        dismiss();
    }

    /**
     * Radius 10 and a fully transparent background let the inflated layout supply the visible
     * shape.
     */
    public static DialogHint1New newInstance() {
        DialogHint1New dialogFragment = new DialogHint1New();
        dialogFragment.setRadius(10);
        dialogFragment.setBackgroundColor(Color.parseColor("#00000000"));
        return dialogFragment;
    }

    public void setCallBack(IDialogCallBack callBack){
        this.callBack = callBack;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        //填充对话框的布局
        View v = inflater.inflate(R.layout.dialog_login_hint_new, viewGroup, false);
        // Cancel and the close icon behave the same way: dismiss with no callback.
        v.findViewById(R.id.clickNo).setOnClickListener(view -> onCancelClick(view));
        v.findViewById(R.id.clickOk).setOnClickListener(view -> onOkClick(view));
        v.findViewById(R.id.imgClo).setOnClickListener(view -> onCloseClick(view));

        return v;
    }
}
