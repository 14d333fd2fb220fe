/*
 * Builds a title-less dialog on a transparent window from the VIP layout. Cancel dismisses it, and
 * pay calls the billing client with the logged-in user's id.
 */
package lib.core.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

import billing.PayClient;
import lib.core.app.util.ToastUtils;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.event.PayResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The VIP offer. Paying hands the purchase to the billing side; its answer is shown and posted as
 * PayResultEvent, and the dialog closes only when paid.
 */
public class VipDialog extends Dialog {

    public VipDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vip);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        findViewById(R.id.tvVipCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvVipPay).setOnClickListener(v -> pay());
    }

    private void pay() {
        // The callback shows the paid or unpaid string and posts it with the result as
        // PayResultEvent. It dismisses only when paid, so a failed payment leaves the offer open
        // for another try.
        PayClient.pay(getContext(), CacheUtils.getLoginData().getUserId(), paid -> {
            String msg = getContext().getString(paid ? R.string.vip_paid : R.string.vip_unpaid);
            ToastUtils.show(getContext(), msg);
            EventBus.getDefault().post(new PayResultEvent(paid, msg));
            if (paid) {
                dismiss();
            }
        });
    }
}
