/*
 * Dialog with a text field plus cancel and confirm buttons, using a white background and rounded
 * corners. Cancel only dismisses. Confirm reads the field's text at click time and passes it to
 * the callback set by setCallBack before the dialog closes.
 */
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

    private void onOkClick(EditText etUser, View v){
        // Sends the field's current text unchanged, which is an empty string if nothing was typed,
        // and then dismisses. callBack must be set before the user confirms.
        callBack.ok(etUser.getText().toString());
        dismiss();
    }

    /**
     * Returns a new instance each time with radius 10 and an opaque white background, and carries
     * no shared state.
     */
    public static DialogZhuXiao newInstance() {
        DialogZhuXiao dialogFragment = new DialogZhuXiao();
        dialogFragment.setRadius(10);
        dialogFragment.setBackgroundColor(Color.parseColor("#ffffff"));
        return dialogFragment;
    }

    public void setCallBack(IDialogCallBack callBack){
        this.callBack = callBack;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        //填充对话框的布局
        View v = inflater.inflate(R.layout.dialog_login_out, viewGroup, false);
        v.findViewById(R.id.clickNo).setOnClickListener(view -> onCancelClick(view));
        EditText etUser = v.findViewById(R.id.et_user);
        // etUser is captured here, but its text is read only at click time.
        v.findViewById(R.id.clickOk).setOnClickListener(view -> onOkClick(etUser ,view));

        return v;
    }
}
