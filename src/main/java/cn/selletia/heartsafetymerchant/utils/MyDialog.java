package cn.selletia.heartsafetymerchant.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;

/**
 * The app's dialogs. Each shows at once; its buttons close it and then call back.
 */
public class MyDialog {

    public interface OnDialog {
        void onSuccess();
    }

    /**
     * The upgrade prompt: title, what is new, and 立即更新 / 以后再说.
     */
    public static Dialog Dialog_AppUpd(Activity activity, String title, String content, final OnDialog onDialog) {
        final Dialog dialog = new Dialog(activity, R.style.inputdialog);
        dialog.setContentView(R.layout.dialog_app_upd);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
        dialog.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_enqure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDialog.onSuccess();
            }
        });
        dialog.show();
        return dialog;
    }
}
