/*
 * Shows one test record handed over by the list screen and lets the user delete it. The record
 * arrives as a serialized intent extra, and its fields fill the text views, with the result text
 * also picking a colour. Delete asks for confirmation first, then sends a MarketPresenter request
 * tagged 20. onRequestSuccess matches that tag and, on success, returns RESULT_OK and closes,
 * which makes the list screen reload. The screen also sets up a cyclic wheel of the strings "0" to
 * "59". Its text turns red when touched and goes back to the text1 colour once an item is
 * selected.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.TestManage;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.UIUtils;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

//检测详情
public class TestingDetailsActivity extends MyBaseActivity {

    @BindView(R.id.merchant)
    TextView merchant;
    @BindView(R.id.commodity)
    TextView commodity;
    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.testDevice)
    TextView testDevice;
    @BindView(R.id.testAccording)
    TextView testAccording;
    @BindView(R.id.testBasis)
    TextView testBasis;
    @BindView(R.id.testValue)
    TextView testValue;

    @BindView(R.id.wheelview1)
    WheelView wheelView1;

    /**
     * Read in initView; its pkey identifies the record to delete.
     */
    private TestManage.Content test;
    /**
     * Replies come back through onRequestSuccess with the numeric tag passed on each call.
     */
    private MarketPresenter marketPresenter = new MarketPresenter(this);
    /**
     * Wheel entries; they must be filled before setWheelView builds the adapter from this list.
     */
    private List<String> mOptionsItems = new ArrayList<>();

    @Override
    public int getView() {
        return R.layout.activity_testing_details;
    }

    @Override
    protected void initView() {
        title(true, "检测详情");
        // The key "TestManage" matches the extra TestingListActivity puts on the intent when an
        // item is tapped.
        test = (TestManage.Content) getIntent().getSerializableExtra("TestManage");
        // initList runs before initView1 so the wheel adapter starts with all 60 entries.
        initList();
        initView1();

        merchant.setText(test.merchantName);
        commodity.setText(test.goodsName);
        project.setText(test.itemName);
        time.setText(test.testTime1);
        result.setText(test.resultName);
        // The colour is chosen by exact text match, and any other label keeps the layout's colour;
        // for example "不合格 待处理" turns red and "合格" turns green1.
        switch (test.resultName) {
            case "合格":
                result.setTextColor(UIUtils.getResources().getColor(R.color.green1));
                break;
            case "待检测":
                result.setTextColor(UIUtils.getResources().getColor(R.color.text_order1));
                break;
            case "不合格 已处理":
                result.setTextColor(UIUtils.getResources().getColor(R.color.colorAccent));
                break;
            case "不合格 待处理":
                result.setTextColor(UIUtils.getResources().getColor(R.color.red));
                break;
        }
        // Fields that StringUtil.isEmpty reports as empty show "-" instead of a blank.
        testDevice.setText(StringUtil.isEmpty(test.testDevice) ? "-" : test.testDevice);
        testAccording.setText(StringUtil.isEmpty(test.testAccording) ? "-" : test.testAccording);
        testBasis.setText(StringUtil.isEmpty(test.testBasis) ? "-" : test.testBasis);
        testValue.setText(StringUtil.isEmpty(test.testValue) ? "-" : test.testValue);
    }

    @OnClick({R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del:
                MyDialog.Dialog_Two(TestingDetailsActivity.this, "是否确认删除？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        // The key is turned into a string for the request, and tag 20 is the case
                        // that onRequestSuccess handles.
                        marketPresenter.testManageDel(TestingDetailsActivity.this, test.pkey + "", zProgressHUD, 20);
                    }
                }, R.color.blue4);
                break;
        }
    }

    @Override
    public void onRequestSuccess(int code, Object data) {
        switch (code) {
            case 20:
                Result1 result1 = (Result1) data;
                // If the server refuses, the screen stays open and shows no message.
                if (result1.success) {
                    MyToast.showShort(this, "删除成功！", true, true);
                    Intent intent = getIntent();
                    // The list screen started this one with request code 1, and RESULT_OK there
                    // reloads the list and re-queries the sync status.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView1() {
        wheelView1 = (WheelView) findViewById(R.id.wheelview1);
        //设置是否循环滚动
        wheelView1.setCyclic(true);
        wheelView1.setItemsVisibleCount(3);
        wheelView1.setLineSpacingMultiplier(1);
        // A colour whose alpha is 00 draws the dividers fully transparent.
        wheelView1.setDividerColor(Color.parseColor("#00000000"));
        setWheelView(wheelView1);

        wheelView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // The listener returns false so the wheel still receives the touch and can scroll.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    wheelView1.setTextColorOut(getResources().getColor(R.color.red));
                    wheelView1.setTextColorCenter(getResources().getColor(R.color.red));
                }
                return false;
            }
        });
    }

    private void initList() {
        // This produces 60 string entries, "0" through "59".
        for (int i = 0; i < 60; i++) {
            mOptionsItems.add(i + "");
        }
    }

    private void setWheelView(WheelView wheelView) {
        wheelView.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Selecting an item undoes the red set on touch-down, and invalidate redraws the
                // wheel with the new colours.
                wheelView.setTextColorOut(getResources().getColor(R.color.text1));
                wheelView.setTextColorCenter(getResources().getColor(R.color.text1));
                wheelView.invalidate();
            }
        });
    }

}
