/*
 * Shows the consent layout in a non-cancelable dialog and turns its four taps into actions. The
 * two link texts open HttpPrivacy2Activity on the user agreement or on the privacy page. The two
 * buttons close the dialog, then report agree or disagree. The listener is optional and read at
 * tap time; with none set, the buttons still close the dialog.
 */
package b.appkit.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.ui.HttpPrivacy2Activity;

/**
 * First-run consent: the user agreement and privacy policy links, agree or disagree. It can't be
 * dismissed without an answer.
 */
public class PrivacyDialog extends Dialog {
    private OnPrivacyListener listener;

    public interface OnPrivacyListener {
        void onAgree();

        void onDisagree();
    }

    public PrivacyDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnPrivacyListener(OnPrivacyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // This is set in onCreate, so it holds from the first time the dialog is shown.
        setCancelable(false);
        findViewById(R.id.tvUserAgreement).setOnClickListener(v -> HttpPrivacy2Activity.startIntent(getContext(), HttpPrivacy2Activity.USER_AGREEMENT));
        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(v -> HttpPrivacy2Activity.startIntent(getContext(), HttpPrivacy2Activity.PROTOCOL));
        findViewById(R.id.btnAgree).setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so the listener runs with the dialog
            // already closed.
            dismiss();
            if (listener != null) listener.onAgree();
        });
        findViewById(R.id.btnDisagree).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onDisagree();
        });
    }
}
