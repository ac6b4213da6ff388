/*
 * Form for entering one turnover amount for a chosen day. The date comes from a picker limited to
 * a fixed earliest day up to today, and it starts on the last picked day. Submitting checks that
 * both fields are filled, asks for confirmation, and then sends the amount and date text under
 * request code 10. A successful save returns RESULT_OK to the caller and closes the screen.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 交易额录入，新增
 */

public class ATurnoverAddActivity extends MyBaseActivity {
    @BindView(R.id.amt)
    ClearEditText amt;
    @BindView(R.id.tv_time)
    TextView time;
    /**
     * Today's year, zero-based month and day, used as the picker's upper bound.
     */
    private int newyear,newmonth,newday;
    /**
     * Lower and upper bounds of the picker's range.
     */
    private Calendar endDate1,endDate2;
    /**
     * date is the formatted day shown in the field and sent. date2 is a second format of the same
     * day, used only in the confirmation text.
     */
    private String date,date2;

    @Override
    public int getView() {
        return R.layout.activity_aturnover_add;
    }

    private MarketPresenter marketPresenter = new MarketPresenter(this);

    @Override
    protected void initView() {
        title(true, "交易额录入");
        // These values go into Calendar.set as year, month and day, so one is subtracted from the
        // month because Calendar counts months from 0.
        newyear=Integer.parseInt(StringUtil.getNewTime(2));
        newmonth=Integer.parseInt(StringUtil.getNewTime(3))-1;
        newday=Integer.parseInt(StringUtil.getNewTime(4));

        endDate1 = Calendar.getInstance();
        endDate2 = Calendar.getInstance();
        // Starts from getNewTime(1) and is parsed back with getDateById, so the picker opens on
        // the last chosen day.
        date= StringUtil.getNewTime(1);
    }

    @OnClick({R.id.add, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // The bounds are set again on each open: the fixed lower bound up to today.
                endDate1.set(2018,0,1);
                endDate2.set(newyear,newmonth,newday);
                Calendar c= Calendar.getInstance();
                c.setTime(StringUtil.getDateById(date,1));
                TimePickerView endTime = new TimePickerBuilder(ATurnoverAddActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date1, View v) {
                        // Only date reaches the field and the request. date2 feeds only the
                        // confirmation message.
                        date= StringUtil.getTime(1, date1);
                        date2 = StringUtil.getTime(date1);
                        time.setText(date);
                    }
                }).setDate(c).setRangDate(endDate1,endDate2).build();
                endTime.show();
                break;
            case R.id.add:
                // In this code the date field is filled only by the picker, so a date has to be
                // picked before saving.
                if (StringUtil.isEmpty(amt.getText().toString().trim()) || StringUtil.isEmpty(time.getText().toString().trim())) {
                    MyToast.showShort(ATurnoverAddActivity.this, "请录入完整信息！", true, true);
                    return;
                }

                MyDialog.Dialog_Two(ATurnoverAddActivity.this, "是否确认提交\n" + date2 + "交易额？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        // Sends the trimmed amount and the field's date text. The reply comes back
                        // under code 10.
                        marketPresenter.tradeAmtIns(ATurnoverAddActivity.this, amt.getText().toString().trim(), time.getText().toString().trim(), zProgressHUD, 10);
                    }
                }, R.color.blue4);
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // A failed save leaves the screen open with its input. On success, the list screen that
        // started this one with request code 1 gets RESULT_OK and refreshes.
        if (requestCode == 10) {
            Result1 result1 = (Result1) data;
            if (result1.success) {
                MyToast.showShort(ATurnoverAddActivity.this, "保存成功！", true, true);
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
