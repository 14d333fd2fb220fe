/*
 * Yes/no confirmation dialog whose question is chosen by a static message type set in newInstance.
 * createView picks the text from that type. OK reports "1" to the callback and dismisses, and
 * cancel only dismisses.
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

public class PublicDialog extends AbsBaseCircleDialog {

    public IDialogCallBack callBack;

    /**
     * Static, so it is shared by all instances, and the text shown comes from the latest
     * newInstance call.
     */
    public static int messageType;

    private void onCancelClick(View v){
        dismiss();
    }

    private void onOkClick(View v){
        callBack.ok("1");
        dismiss();
    }


    public static PublicDialog newInstance(int itemMessageType) {
        messageType = itemMessageType;
        PublicDialog dialogFragment = new PublicDialog();
        dialogFragment.setRadius(10);
        dialogFragment.setBackgroundColor(Color.parseColor("#ffffff"));
        return dialogFragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public PublicDialog setCallBack(IDialogCallBack callBack){
        this.callBack = callBack;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        //填充对话框的布局
        View v = inflater.inflate(R.layout.dialog_collect, viewGroup, false);
        TextView tvContext = v.findViewById(R.id.tvContext);
        // Types 1 to 5 ask, in order, about deleting an item, deleting all history, exiting the
        // app, logging in, and cancelling the account along with its data. Any other value keeps
        // the layout's default text.
        if(messageType == 1){
            tvContext.setText("是否确定删除？");
        }else if(messageType == 2){
            tvContext.setText("是否确定删除所有历史记录？");
        }else if(messageType == 3){
            tvContext.setText("是否退出APP？");
        }else if(messageType == 4){
            tvContext.setText("还未登录，是否立即登录？");
        }else if(messageType == 5){
            tvContext.setText("是否确定注销该账号？\n注销后将会清除该账号所有数据！");
        }

        v.findViewById(R.id.clickCancel).setOnClickListener(view -> onCancelClick(view));
        // Confirm requires callBack to be set first, because onOkClick dereferences it before
        // dismissing.
        v.findViewById(R.id.clickOk).setOnClickListener(view -> onOkClick(view));

        return v;
    }
}
