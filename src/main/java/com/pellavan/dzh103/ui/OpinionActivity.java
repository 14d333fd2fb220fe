/*
 * Feedback form that caps input at 200 characters and keeps a live "n/200" counter. Submitting
 * only checks that the trimmed text is non-empty, then shows a toast and closes the screen.
 */
package com.pellavan.dzh103.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.databinding.ActivityFeedBackBinding;

public class OpinionActivity extends BaseActivity<ActivityFeedBackBinding> {
    private static final int MAX_NUM = 200;
    /**
     * Truncation happens in afterTextChanged. The delete changes the Editable again, so the
     * watcher runs once more with length 200 and leaves it alone. Example: pasting 250 characters
     * leaves 200 and the counter reads 200/200.
     */
    public TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > MAX_NUM) {
                editable.delete(MAX_NUM, editable.length());
            }
            OpinionActivity.this.viewBinding.tvCount.setText(editable.length() + "/" + MAX_NUM);
        }
    };

    /**
     * Text made only of whitespace trims to empty and counts as no input, so the screen stays
     * open.
     */
    private void onSubmitClick(View view) {
        if (!TextUtils.isEmpty(this.viewBinding.etContent.getEditableText().toString().trim())) {
            Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("投诉意见");
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).navigationBarEnable(false).fitsSystemWindows(true).init();
        this.viewBinding.etContent.addTextChangedListener(this.watcher);
        this.viewBinding.btnSubmit.setOnClickListener(view -> onSubmitClick(view));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A banner is requested on every resume, not only on first display.
        this.adControl.showBanner(this.viewBinding.adContainer, this);
    }
}
