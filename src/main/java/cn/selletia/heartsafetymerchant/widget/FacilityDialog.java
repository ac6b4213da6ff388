/*
 * A confirm or cancel dialog with a flag line, a content line and a confirm button whose label can
 * be changed. Each setter stores its value and also pushes it to the view once the views exist.
 * onCreate replays the stored values, so the setters work before and after show(). Button taps go
 * only to the Lister, and the dialog never dismisses itself, so the listener is handed the dialog
 * to close it.
 */
package cn.selletia.heartsafetymerchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;

public class FacilityDialog extends Dialog implements View.OnClickListener {
    private Button mBtnEnqure;
    private Button mBtnCancle;
    private TextView mTvFlag;
    private TextView mTvContent;
    /**
     * flag, content and enqure cache text given before onCreate has created the views.
     */
    private String flag;
    private String content;
    private String enqure;
    private Lister mLister;

    public interface Lister {
        public void onConfirm(FacilityDialog dialog);

        public void onCancle(FacilityDialog dialog);
    }

    public FacilityDialog(@NonNull Context context) {
        super(context, R.style.inputdialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_facility);
        mBtnEnqure = (Button) findViewById(R.id.btn_enqure);
        mBtnCancle = (Button) findViewById(R.id.btn_cancle);
        mTvFlag = (TextView) findViewById(R.id.tv_flag);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mBtnEnqure.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);
        // The views are null until the lines above run, so text set earlier was only stored and is
        // applied here.
        setTvFlag(flag);
        setTvContent(content);
        setTvEnqure(enqure);
    }



    /**
     * Returns this, so the setters can be chained on the builder.
     */
    public FacilityDialog setDialogLister(Lister lister) {
        mLister = lister;
        return this;
    }

    public FacilityDialog setCancleOnTouchOut(boolean cancleOnTouchOut) {
        setCanceledOnTouchOutside(cancleOnTouchOut);
        return this;
    }



    public FacilityDialog setTvFlag(String flag) {
        this.flag = flag;
        // The null check covers calls made before onCreate; the value is still kept for the replay
        // there.
        if (mTvFlag != null)
            mTvFlag.setText(flag);
        return this;
    }

    public FacilityDialog setTvContent(String content) {
        this.content = content;
        if (mTvContent != null)
            mTvContent.setText(content);
        return this;
    }

    public FacilityDialog setTvEnqure(String enqure) {
        this.enqure = enqure;
        // Sets the confirm button's label, not a TextView.
        if (mBtnEnqure != null)
            mBtnEnqure.setText(enqure);
        return this;
    }


    @Override
    public void onClick(View v) {
        // When no listener is set, both buttons do nothing, and the dialog stays open.
        switch (v.getId()) {
            case R.id.btn_enqure:
                if (mLister != null)
                    mLister.onConfirm(this);
                break;
            case R.id.btn_cancle:
                if (mLister != null)
                    mLister.onCancle(this);
                break;
        }
    }
}
