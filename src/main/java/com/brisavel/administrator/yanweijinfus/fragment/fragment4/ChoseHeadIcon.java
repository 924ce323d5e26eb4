/*
 * A dialog pinned to the bottom of the screen with two choice buttons. A click on either button
 * closes the dialog and passes the clicked view to the listener, which tells the choices apart by
 * view id.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.brisavel.administrator.yanweijinfus.R;

/**
 * 选择头像对话框：拍照或从相册选择
 */
public class ChoseHeadIcon extends Dialog implements View.OnClickListener {

    public interface OnOKClickListener {
        void onOKClick(View v);
    }

    private OnOKClickListener onOKClickListener;

    public ChoseHeadIcon(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chose_head_icon);
        //从底部弹出
        getWindow().setGravity(Gravity.BOTTOM);
        // A MATCH_PARENT width overrides the default dialog width, so the sheet spans the screen
        // and its height wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.bt_paizhao).setOnClickListener(this);
        findViewById(R.id.bt_chose_photo).setOnClickListener(this);
    }

    public void setOnOKClickListener(OnOKClickListener onOKClickListener) {
        this.onOKClickListener = onOKClickListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal runs before the callback, so the dialog closes even when no listener has been
        // set.
        dismiss();
        //监听在show()之后才设置，所以点击时再读取
        if (onOKClickListener != null) {
            onOKClickListener.onOKClick(v);
        }
    }
}
