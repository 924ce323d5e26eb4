/*
 * Builds a dialog whose content is an inflated pay-password layout with a title text and one
 * positive button. Builder collects the title, button text and listener, and create() reads them
 * once, so setter calls made afterwards don't change a dialog already built. Clicking the button
 * only forwards to the listener with the dialog and BUTTON_POSITIVE. The dialog stays open unless
 * the listener dismisses it.
 */
package com.brisavel.administrator.yanweijinfus;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * 输入支付密码的弹窗：标题、密码输入框、确认按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // With a null root, the layout attributes on the inflated root are ignored, and
            // setContentView then supplies its own parameters.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_pay_password, null);
            ((TextView) layout.findViewById(R.id.dialog_custom_title)).setText(title);
            Button positiveButton = (Button) layout.findViewById(R.id.dialog_custom_positive_button);
            positiveButton.setText(positiveButtonText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the button does nothing.
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            // This must come before setContentView, because Android rejects window feature
            // requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
