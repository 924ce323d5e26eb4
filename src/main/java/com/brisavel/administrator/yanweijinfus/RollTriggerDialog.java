/*
 * Wraps a horizontal ProgressDialog in a DialogFragment and pairs it with a Handler that advances
 * the bar. Each message to _progressHandler adds one to _progress and to the bar, then posts the
 * next message 100 ms later. When _progress reaches 100 the dialog is dismissed, about ten seconds
 * after a first message sent from 0.
 */
package com.brisavel.administrator.yanweijinfus;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 滚动进度弹窗
 */
public class RollTriggerDialog extends DialogFragment {
    private ProgressDialog _dialog;//ProgressDialog 加载框
    int _progress;
    public Handler _progressHandler;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        _dialog = new ProgressDialog(getActivity());
        setStyle(STYLE_NO_TITLE,getTheme());
        _dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        _dialog.setProgress(0);
        // _progressHandler is created here, so it is null until the framework calls
        // onCreateDialog.
        _progressHandler = new Handler(){
            public void handleMessage(Message msg){
                super.handleMessage(msg);
                if(_progress >=100){
                    _dialog.dismiss();
                }else{
                    _progress++;
                    _dialog.incrementProgressBy(1);
                    _progressHandler.sendEmptyMessageDelayed(0,100);//100毫秒后继续
                }
            }
        };
        return  _dialog;
    }
}
