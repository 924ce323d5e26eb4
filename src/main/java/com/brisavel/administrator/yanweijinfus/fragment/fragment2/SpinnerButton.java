/*
 * Caches its popup after the first click and reuses it on later clicks. The listener sees the
 * inflated root once for each popup built. A new call to setResIdAndViewCreatedListener drops the
 * cached popup, so the next click inflates the new layout.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

/**
 * 下拉按钮：点击后在按钮下方弹出由 setResIdAndViewCreatedListener 指定的布局，
 * 布局创建后回调一次 onViewCreated，由调用方给各选项设置点击事件，dismiss() 关闭弹窗
 */
public class SpinnerButton extends Button implements View.OnClickListener {

    public interface ViewCreatedListener {
        void onViewCreated(View rootView);
    }

    private int resId;
    private ViewCreatedListener listener;
    private PopupWindow popupWindow;

    public SpinnerButton(Context context) {
        this(context, null);
    }

    public SpinnerButton(Context context, AttributeSet attrs) {
        // Passing buttonStyle as the default style attribute keeps the look of a stock Button when
        // the view is inflated from XML.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public SpinnerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The button is its own click listener. A later setOnClickListener call replaces it, and
        // after that clicks no longer open the popup.
        setOnClickListener(this);
    }

    public void setResIdAndViewCreatedListener(int resId, ViewCreatedListener listener) {
        this.resId = resId;
        this.listener = listener;
        // Clearing the cached popup makes the next click rebuild it from the new layout and
        // listener.
        popupWindow = null;
    }

    @Override
    public void onClick(View v) {
        // A zero layout id means nothing has been configured yet, so the click is ignored.
        if (resId == 0) {
            return;
        }
        if (popupWindow == null) {
            View root = LayoutInflater.from(getContext()).inflate(resId, null);
            // The width is taken from the button when the popup is built and is kept on later
            // clicks. Passing focusable true lets the popup take touch and key focus.
            popupWindow = new PopupWindow(root, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Older Android versions dismiss a popup on an outside touch only if it has a
            // background drawable.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            popupWindow.setOutsideTouchable(true);
            if (listener != null) {
                listener.onViewCreated(root);
            }
        }
        popupWindow.showAsDropDown(this);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
