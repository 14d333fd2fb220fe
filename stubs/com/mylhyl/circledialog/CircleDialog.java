// Stand-in for CircleDialog's builder (com.mylhyl.circledialog.CircleDialog.Builder), readable names.
package com.mylhyl.circledialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.TitleParams;

/** A title / text / two buttons question built with Builder and shown as a dialog fragment. */
public class CircleDialog {
    /** A button's action; returning true (or having no listener) closes the dialog. */
    public interface OnButtonClickListener {
        boolean onClick(View v);
    }

    public static class Builder {
        private String title;
        private String text;
        private float width = 0.8f;
        private final TitleParams titleParams = new TitleParams();
        private String negative;
        private OnButtonClickListener negativeListener;
        private String positive;
        private OnButtonClickListener positiveListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder configTitle(ConfigTitle config) {
            config.onConfig(titleParams);
            return this;
        }

        /** Width as a share of the screen width. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setNegative(String text, OnButtonClickListener listener) {
            this.negative = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositive(String text, OnButtonClickListener listener) {
            this.positive = text;
            this.positiveListener = listener;
            return this;
        }

        public DialogFragment show(FragmentManager manager) {
            BuilderDialog dialog = new BuilderDialog();
            dialog.builder = this;
            dialog.setRadius(10);
            dialog.setWidth(width);
            dialog.show(manager, "CircleDialog");
            return dialog;
        }
    }

    /** The dialog a Builder shows; closes itself if recreated without its builder. */
    public static class BuilderDialog extends AbsBaseCircleDialog {
        Builder builder;

        @Override
        public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            if (builder == null) {
                dismissAllowingStateLoss();
                return root;
            }
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            if (!TextUtils.isEmpty(builder.title)) {
                TextView title = text(context, builder.title, 17, pad);
                root.addView(title);
                // Of the settings configTitle applies to titleParams, this stub reads only
                // isShowBottomDivider, so a title's size, colour and gravity are fixed here; the
                // CircleDialog library's own dialog also applies the title params' text size and
                // colour.
                if (builder.titleParams.isShowBottomDivider) {
                    View divider = new View(context);
                    divider.setBackgroundColor(Color.LTGRAY);
                    root.addView(divider, new LinearLayout.LayoutParams(-1, 1));
                }
            }
            if (!TextUtils.isEmpty(builder.text)) {
                root.addView(text(context, builder.text, 15, pad));
            }
            LinearLayout buttons = new LinearLayout(context);
            root.addView(buttons);
            addButton(buttons, builder.negative, builder.negativeListener, Color.GRAY, pad);
            addButton(buttons, builder.positive, builder.positiveListener, Color.parseColor("#1E88E5"), pad);
            return root;
        }

        private static TextView text(Context context, String s, int sp, int pad) {
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextSize(sp);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, 0);
            return tv;
        }

        private void addButton(LinearLayout row, String label, OnButtonClickListener listener, int color, int pad) {
            if (label == null) {
                return;
            }
            TextView button = text(row.getContext(), label, 16, pad);
            button.setTextColor(color);
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener(v -> {
                if (listener == null || listener.onClick(v)) {
                    dismissAllowingStateLoss();
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
        }
    }
}
