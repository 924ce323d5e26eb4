/*
 * Stand-in for OptionPicker of the AndroidPicker library (cn.qqtheme.framework, WheelPicker), which no
 * registry here serves. It holds only the members the app calls and shows the options in a plain
 * single-choice list dialog instead of a wheel; a tap reports the picked option and closes it.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final Activity activity;
    private final String[] options;
    private int offset;
    private int selectedIndex;
    private int textSize;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    /** Rows shown above and below the selected one on the wheel; a list shows them all. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /** Kept for the caller; the list dialog uses the theme's text size. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(options, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = which;
                        dialog.dismiss();
                        if (onOptionPickListener != null) {
                            onOptionPickListener.onOptionPicked(which, options[which]);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
