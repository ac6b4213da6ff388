package cn.selletia.heartsafetymerchant.widget;

import android.app.Dialog;
import android.content.Context;

import cn.selletia.heartsafetymerchant.R;

/**
 * The busy indicator that HttpUtil shows while a request runs.
 */
public class ZProgressHUD extends Dialog {

    public ZProgressHUD(Context context) {
        super(context, R.style.inputdialog);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
    }
}
