// Stand-in for CircleDialog's base dialog (com.mylhyl.circledialog.AbsBaseCircleDialog), keeping the
// one-letter member names the project's dialogs call.
package com.mylhyl.circledialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A DialogFragment whose content comes from a(context, inflater, container). Before show:
 * C(radius dp) rounds the corners, u(colour) is the window background, z(gravity) places the
 * window, F(ratio) is its width as a share of the screen width, A(amount) dims what is behind.
 */
public abstract class AbsBaseCircleDialog extends DialogFragment {
    private int radius;
    private int backgroundColor = Color.WHITE;
    private int gravity = Gravity.CENTER;
    private float width = 0.8f;
    private float dimAmount = 0.5f;

    /** Builds the dialog's content. */
    public abstract View a(Context context, LayoutInflater inflater, ViewGroup container);

    /** Corner radius in dp. */
    public void C(int radius) {
        this.radius = radius;
    }

    /** Window background colour. */
    public void u(int color) {
        this.backgroundColor = color;
    }

    /** Window gravity, e.g. Gravity.BOTTOM. */
    public void z(int gravity) {
        this.gravity = gravity;
    }

    /** Window width as a share (0..1] of the screen width. */
    public void F(float width) {
        this.width = width;
    }

    /** Dim amount (0..1) behind the window. */
    public void A(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return a(requireContext(), inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor);
        bg.setCornerRadius(radius * getResources().getDisplayMetrics().density);
        window.setBackgroundDrawable(bg);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * width);
        lp.dimAmount = dimAmount;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
