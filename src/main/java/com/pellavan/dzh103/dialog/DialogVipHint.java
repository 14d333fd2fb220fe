/*
 * Dialog that tells the user a feature needs VIP membership and offers an action button.
 * newInstance sets two static fields: the message and a type, 1 for the default text or 2 for
 * caller text. createView reads those fields to choose between the layout's own text with tvTitle2
 * shown, or the caller's text with tvTitle2 hidden. The action button sends "1" to callBack and
 * closes, and the close icon just dismisses.
 */
package com.pellavan.dzh103.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hbtf.vrswgqdtdh.R;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.pellavan.dzh103.model.IDialogCallBack;

public class DialogVipHint  extends AbsBaseCircleDialog {

    public IDialogCallBack callBack;
    /**
     * Both fields are static, so every instance shows the values from the latest newInstance call.
     */
    public static String message;

    public static int messageType = 1;

    private void onConfirmClick(View v){
        callBack.ok("1");
        dismiss();
    }

    private void onCloseClick(View v){
        dismiss();
    }

    public static DialogVipHint newInstance(String itemMessage) {
        DialogVipHint dialogFragment = new DialogVipHint();
        dialogFragment.setRadius(10);
        dialogFragment.setBackgroundColor(Color.parseColor("#ffffff"));

        // A null argument selects the built-in VIP text and type 1. Any non-null string, even an
        // empty one, selects type 2.
        if(itemMessage == null){
            message = "VIP会员享有功能\n当前无法操作，请先解锁VIP会员！";
            messageType = 1;
        }else{
            message = itemMessage;
            messageType = 2;
        }

        return dialogFragment;
    }

    public void setCallBack(IDialogCallBack mCallBack){
        callBack = mCallBack;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        //填充对话框的布局
        View v = inflater.inflate(R.layout.dialog_vip_hint, viewGroup, false);
        // Type 2 writes the caller's message into algVi2 and hides tvTitle2 with INVISIBLE, so it
        // keeps its space. Type 1 leaves algVi2 with its layout text and makes tvTitle2 visible.
        if(messageType == 2){
            ((TextView)v.findViewById(R.id.algVi2)).setText(message);
            v.findViewById(R.id.tvTitle2).setVisibility(View.INVISIBLE);
        }else{
            v.findViewById(R.id.tvTitle2).setVisibility(View.VISIBLE);
        }

        // The action button requires callBack to have been set, because onConfirmClick calls it
        // before dismissing.
        v.findViewById(R.id.goPuy).setOnClickListener(v1 -> onConfirmClick(v1));
        v.findViewById(R.id.imgClo).setOnClickListener(v1 -> onCloseClick(v1));

        return v;
    }
}
