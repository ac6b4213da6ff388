/*
 * Stand-in for FlycoDialog's NormalDialog (com.flyco.dialog:FlycoDialog_Lib, which no registry
 * serves): a dialog whose content is the text view mTvContent.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class NormalDialog extends Dialog {
    protected TextView mTvContent;

    public NormalDialog(Context context) {
        super(context);
        mTvContent = new TextView(context);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        mTvContent.setPadding(padding, padding, padding, padding);
        setContentView(mTvContent);
    }
}
