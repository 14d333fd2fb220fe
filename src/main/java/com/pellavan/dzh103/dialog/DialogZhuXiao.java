package com.pellavan.dzh103.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hbtf.vrswgqdtdh.R;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.pellavan.dzh103.model.IDialogCallBack;

public class DialogZhuXiao extends AbsBaseCircleDialog {

    public IDialogCallBack callBack;

    private void onCancelClick(View v){
        dismiss();
    }

    /**
     * The text is read when OK is tapped and may be empty; the caller receives it unchanged.
     */
    private void onOkClick(EditText view, View v){
        callBack.ok(view.getText().toString());
        dismiss();
    }

    public static DialogZhuXiao newInstance() {
        DialogZhuXiao dialogFragment = new DialogZhuXiao();
        dialogFragment.C(10);
        dialogFragment.u(Color.parseColor("#ffffff"));
        return dialogFragment;
    }

    public void setCallBack(IDialogCallBack mCallBack){
        callBack = mCallBack;
    }

    @Override
    public View a(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        //填充对话框的布局
        View v = inflater.inflate(R.layout.dialog_login_out, viewGroup, false);
        v.findViewById(R.id.clickNo).setOnClickListener(v1 -> onCancelClick(v1));
        EditText et_user = v.findViewById(R.id.et_user);
        // et_user is captured here, but its text is read only at click time.
        v.findViewById(R.id.clickOk).setOnClickListener(v1 -> onOkClick(et_user ,v1));

        return v;
    }
}
