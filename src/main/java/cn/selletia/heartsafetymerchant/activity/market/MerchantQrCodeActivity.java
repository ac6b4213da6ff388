/*
 * Lets a user choose how many QR codes a merchant's screen shows (一码, 二码 or 三码) and which code
 * type fills each slot, then returns the changed Merchant as the RESULT_OK extra. The labels on
 * offer come from the type list that reply 10 loads. Each pick, and the arrival of that list,
 * rechecks whether save may be enabled.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.check.Merchant;
import cn.selletia.heartsafetymerchant.model.market.QrType;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import java.util.ArrayList;

public class MerchantQrCodeActivity extends MyBaseActivity {


    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    /**
     * Index of the chosen mode: 0 一码, 1 二码, 2 三码. It sets how many slots isSave checks and which
     * row the mode picker starts on.
     */
    private int qrtype = 0;


    @Override
    public int getView() {
        return R.layout.activity_merchant_qr_code;
    }

    @Override
    protected void initView() {
        title(true, "商户屏二维码版本");
        // The Merchant comes from the starting intent's "merchant" extra and goes back under the
        // same key on save.
        merchant = (Merchant) getIntent().getSerializableExtra("merchant");
        marketPresenter.qrCodeTypeList(this, zProgressHUD, 10);
        type.setText(merchant.qrType);
        try {
            // Fills the slots from the stored comma-separated labels. If there are fewer than
            // three, the missing index throws and is caught, so the slots already filled keep
            // their text.
            String[] strings = merchant.qrTypesChinese.split(",");
            t1.setText(strings[0]);
            t2.setText(strings[1]);
            t3.setText(strings[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // qrtype follows the stored mode (一码 0, 二码 1, 三码 2), so this first check requires its
        // slots, and keeps save off until the type list (reply 10) holds their labels.
        if ("二码".equals(merchant.qrType))
            qrtype = 1;
        if ("三码".equals(merchant.qrType))
            qrtype = 2;
        isSave();
    }

    private Merchant merchant;
    private ResultList1<QrType> qrTypeResultList1;
    /**
     * Chinese labels in the same order as the type list, so an index in qr is also an index into
     * qrTypeResultList1.result.
     */
    final ArrayList<String> qr = new ArrayList<String>() {
    };
    private MarketPresenter marketPresenter = new MarketPresenter(this);

    @OnClick({R.id.save, R.id.r1, R.id.r2, R.id.r3, R.id.r4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // Each slot's label is looked up in qr and the code type at that index supplies
                // the English code. Enabled save implies reply 10 succeeded, since qr is filled
                // only then.
                String qrTypes = qrTypeResultList1.result.get(qr.lastIndexOf(t1.getText())).english;
                String qrTypesChinese = t1.getText().toString();
                // Slot 2 is added only in 二码 or 三码 mode and slot 3 only in 三码, so a slot left over
                // from a larger mode is not saved.
                if (!StringUtil.isEmpty(t2.getText().toString()) && (type.getText().equals("二码") || type.getText().equals("三码"))) {
                    qrTypes += "," + qrTypeResultList1.result.get(qr.lastIndexOf(t2.getText())).english;
                    qrTypesChinese += "," + t2.getText().toString();
                }
                if (!StringUtil.isEmpty(t3.getText().toString()) && type.getText().equals("三码")) {
                    qrTypes += "," + qrTypeResultList1.result.get(qr.lastIndexOf(t3.getText())).english;
                    qrTypesChinese += "," + t3.getText().toString();
                }
                merchant.qrTypesChinese = qrTypesChinese;
                merchant.qrTypes = qrTypes;
                merchant.qrType = type.getText().toString();

                MyToast.showShort(this, "保存成功！", true, true);
                // Returns the starting intent with the updated merchant so the caller can read the
                // new values.
                Intent intent = getIntent();
                intent.putExtra("merchant", merchant);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.r1:
                final ArrayList<String> list = new ArrayList<String>() {
                    {
                        add("一码");
                        add("二码");
                        add("三码");
                    }
                };
                MyDialog.Dialog_Picker_One(this, "商户屏二维码版本", list, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        // Changing the mode rechecks save, because a larger mode needs more slots
                        // filled.
                        qrtype = position;
                        type.setText(list.get(position));
                        isSave();
                    }
                }, qrtype);
                break;
            case R.id.r2:
                MyDialog.Dialog_Picker_One(this, "选择二维码", qr, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        qrt1 = position;
                        t1.setText(qr.get(position));
                        isSave();
                    }
                }, qrt1);
                break;
            case R.id.r3:
                MyDialog.Dialog_Picker_One(this, "选择二维码", qr, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        qrt2 = position;
                        t2.setText(qr.get(position));
                        isSave();
                    }
                }, qrt2);
                break;
            case R.id.r4:
                MyDialog.Dialog_Picker_One(this, "选择二维码", qr, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        qrt3 = position;
                        t3.setText(qr.get(position));
                        isSave();
                    }
                }, qrt3);
                break;
            default:
                break;
        }
    }

    /**
     * The rows last picked in each slot's dialog, used as the starting row when it opens again;
     * all start at 0.
     */
    private int qrt1 = 0;
    private int qrt2 = 0;
    private int qrt3 = 0;

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                qrTypeResultList1 = (ResultList1<QrType>) data;
                if (qrTypeResultList1.success) {
                    // Labels are appended in reply order, keeping qr index-aligned with the result
                    // list.
                    for (QrType q : qrTypeResultList1.result) {
                        qr.add(q.chinese);
                    }
                    isSave();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Save is enabled only when the first qrtype + 1 slots hold labels of the type list, which save
     * turns into codes. For example, mode 1 (二码) needs t1 and t2.
     */
    private void isSave(){
        // Save is enabled first, then disabled if any required slot's text is not in qr. Before
        // reply 10 succeeds, qr is empty, so save stays off.
        save.setEnabled(true);
        switch (qrtype) {
            case 0:
                if (!qr.contains(t1.getText().toString()))
                    save.setEnabled(false);
                break;
            case 1:
                if (!qr.contains(t1.getText().toString()) || !qr.contains(t2.getText().toString()))
                    save.setEnabled(false);
                break;
            case 2:
                if (!qr.contains(t1.getText().toString()) || !qr.contains(t2.getText().toString()) || !qr.contains(t3.getText().toString()))
                    save.setEnabled(false);
                break;
            default:
        }
    }

    @BindView(R.id.save)
    Button save;
}
