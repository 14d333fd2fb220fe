// Stand-in for CircleDialog's base dialog (com.mylhyl.circledialog.AbsBaseCircleDialog), with the
// members the project's dialogs call.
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
 * A DialogFragment whose content comes from createView(context, inflater, container). Before show:
 * setRadius(dp) rounds the corners, setBackgroundColor is the window background, setGravity places
 * the window, setWidth(ratio) is its width as a share of the screen width, setDimAmount dims what
 * is behind.
 */
public abstract class AbsBaseCircleDialog extends DialogFragment {
    private int radius;
    private int backgroundColor = Color.WHITE;
    private int gravity = Gravity.CENTER;
    private float width = 0.8f;
    private float dimAmount = 0.5f;

    /** Builds the dialog's content. */
    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    /** Corner radius in dp. */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** Window background colour. */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /** Window gravity, e.g. Gravity.BOTTOM. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Window width as a share (0..1] of the screen width. */
    public void setWidth(float width) {
        this.width = width;
    }

    /** Dim amount (0..1) behind the window. */
    public void setDimAmount(float dimAmount) {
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
        return createView(requireContext(), inflater, container);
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
