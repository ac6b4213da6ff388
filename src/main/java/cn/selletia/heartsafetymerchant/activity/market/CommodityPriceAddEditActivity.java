/*
 * A form that creates or edits one commodity price record and can delete it. `initView` reads the
 * "type" extra. The value "2" means edit: the fields are filled from the passed CommodityPrice,
 * `pkey` is taken from it, and a delete button is shown. Saving checks the input, then sends
 * `goodsPriceIns` with request code 10. Deleting asks for confirmation first, then sends
 * `goodsPriceDel` with code 20. A successful reply to either request shows a toast, returns
 * RESULT_OK with the starting intent, and closes the screen.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.CommodityPrice;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;

import com.kyleduo.switchbutton.SwitchButton;

public class CommodityPriceAddEditActivity extends MyBaseActivity {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.max_price)
    ClearEditText max_price;
    @BindView(R.id.min_price)
    ClearEditText min_price;
    @BindView(R.id.standard)
    EditText standard;
    @BindView(R.id.sb1)
    SwitchButton mSb1;
    @BindView(R.id.sb2)
    SwitchButton mSb2;


    private MarketPresenter marketPresenter = new MarketPresenter(this);
    /**
     * Stays empty unless the edit branch sets it; the same value is sent with both save and
     * delete.
     */
    private String pkey = "";
    private CommodityPrice commodityPrice;

    @Override
    public int getView() {
        return R.layout.activity_commodity_price_add_edit;
    }

    @Override
    protected void initView() {
        title(true, "重要商品采价");
        // The caller must supply a "type" extra, because `equals` is called on it directly; any
        // value other than "2" leaves the form blank for adding.
        if (getIntent().getStringExtra("type").equals("2")) {
            TextView rightButton = (TextView) findViewById(R.id.rightbutton);
            rightButton.setText("删除");
            rightButton.setTextColor(getResources().getColor(R.color.red));
            rightButton.setVisibility(View.VISIBLE);
            // In edit mode, a "CommodityPrice" extra is also required, because its fields are read
            // right away.
            commodityPrice = (CommodityPrice) getIntent().getSerializableExtra("CommodityPrice");
            name.setText(commodityPrice.goodsName);
            min_price.setText(commodityPrice.minPrice);
            max_price.setText(commodityPrice.maxPrice);
            standard.setText(commodityPrice.specs);
            MyLog.e("status",commodityPrice.status+"");
            // Only `mSb1` is set from the record's status, and only `mSb1` is read when saving.
            mSb1.setChecked(commodityPrice.status);
            pkey = commodityPrice.Pkey + "";
        }
        max_price.setLenth(5);
        min_price.setLenth(5);

    }


    @OnClick({R.id.rightbutton, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rightbutton:
                // The delete request goes out only from the dialog's confirm callback, using
                // request code 20.
                MyDialog.Dialog_Two(CommodityPriceAddEditActivity.this, "是否确认删除？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        marketPresenter.goodsPriceDel(CommodityPriceAddEditActivity.this, pkey, zProgressHUD, 20);
                    }
                }, R.color.blue4);
                break;
            case R.id.add:
                // Name and both prices are required; the spec field may be left empty.
                if (StringUtil.isEmpty(max_price.getText().toString().trim())||StringUtil.isEmpty(min_price.getText().toString().trim())||StringUtil.isEmpty(name.getText().toString().trim())) {
                    MyToast.showShort(this, "请填写完整信息！", true, true);
                    return;
                }
                // Both prices are parsed as doubles; text that is not a number throws
                // NumberFormatException. Only a strictly lower maximum is refused, so max 3.5 with
                // min 4 stops here, while equal prices pass.
                if (Double.valueOf(max_price.getText().toString().trim())<Double.valueOf(min_price.getText().toString().trim()))
                {

                  MyToast.showShort(this, "最高价格应该大于最低价格！", true, true);
                  return;
                }
                // The same call and request code 10 serve both add and edit; they differ only in
                // the `pkey` sent.
                marketPresenter.goodsPriceIns(this, pkey, name.getText().toString().trim(), max_price.getText().toString().trim(), min_price.getText().toString().trim(), standard.getText().toString().trim(), mSb1.isChecked(), zProgressHUD, 10);
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                Result1 result1 = (Result1) data;
                // If the result is not successful, nothing happens here and the form stays open
                // for another try.
                if (result1.success) {
                    MyToast.showShort(this, "保存成功！", true, true);
                    Intent intent = getIntent();
                    // The starting intent goes back with RESULT_OK, so the calling screen can tell
                    // that the data changed.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case 20:
                Result1 result11 = (Result1) data;
                if (result11.success) {
                    MyToast.showShort(this, "删除成功！", true, true);
                    Intent intent = getIntent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
