/*
 * Extends the library NormalDialog with a setText that sets the content text about 100 ms later,
 * through mTvContent's message queue.
 */
package cn.selletia.heartsafetymerchant.widget;

import android.content.Context;

public class NormalDialog extends com.flyco.dialog.widget.NormalDialog {

    public NormalDialog(Context context) {
        super(context);
    }

    public void setText(final CharSequence text) {
        // Returns at once; the text appears only when the posted task runs.
        mTvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvContent.setText(text);
            }
        },100);


    }
}
