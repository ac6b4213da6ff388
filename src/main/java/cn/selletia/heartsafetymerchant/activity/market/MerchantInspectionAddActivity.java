/*
 * Builds a patrol plan from a name, a start and end date and a set of merchants, and submits it in
 * one request. initView asks the presenter for the market's merchants under request code 20, and
 * onRequestSuccess adds them to merchants. The merchant dialog picks from that list into picked.
 * The save button checks the fields and sends request code 10; a successful reply closes the
 * screen with RESULT_OK. The dates submitted are the texts shown in tv_start and tv_end, not the
 * Calendar fields.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.check.Merchant;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;
import cn.selletia.heartsafetymerchant.widget.Dialogs;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 新增巡查: a patrol plan (its name, dates and the merchants to check) sent in one call; RESULT_OK
 * makes the plans' list reload.
 */
public class MerchantInspectionAddActivity extends MyBaseActivity {
    @BindView(R.id.et_name)
    ClearEditText et_name;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_merchant)
    TextView tv_merchant;

    /**
     * Built with this activity, whose onRequestSuccess handles the replies by request code: 20 for
     * the merchant list and 10 for the save.
     */
    private MarketPresenter marketPresenter = new MarketPresenter(this);
    private ArrayList<Merchant> merchants = new ArrayList<>();//市场商户
    private ArrayList<Merchant> picked = new ArrayList<>();//巡查商户
    /**
     * Both start at the current time. They change only in the date dialog's callback, which sets
     * them as a pair.
     */
    private Calendar start = Calendar.getInstance();
    private Calendar end = Calendar.getInstance();

    @Override
    public int getView() {
        return R.layout.activity_merchant_inspection_add;
    }

    @Override
    protected void initView() {
        title(true, "新增巡查");
        marketPresenter.testManageListByMerchant(this, zProgressHUD, 20);
    }

    @OnClick({R.id.tv_start, R.id.tv_end, R.id.tv_merchant, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
            case R.id.tv_end: {
                // The dialog works on copies; the dates change only when it reports back.
                Calendar calendar1 = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                calendar1.setTime(start.getTime());
                calendar2.setTime(end.getTime());
                MyDialog.Dialog_Date(this, calendar1, calendar2, "", 0, new MyDialog.DateText() {
                    @Override
                    public void Text(Calendar c1, Calendar c2) {
                        // A start after the end is ignored, as in the list's filter.
                        if (c1.getTimeInMillis() > c2.getTimeInMillis()) {
                            return;
                        }
                        // Start and end are replaced together, so the shown pair always keeps
                        // start no later than end. For example, choosing the 5th to the 3rd leaves
                        // both earlier dates and texts untouched.
                        start = c1;
                        end = c2;
                        tv_start.setText(StringUtil.getDate(c1.getTime(), 1));
                        tv_end.setText(StringUtil.getDate(c2.getTime(), 1));
                    }
                });
                break;
            }
            case R.id.tv_merchant:
                Dialogs.Dialog_Merchant(this, merchants, new Dialogs.ItemMerchant() {
                    @Override
                    public void Merchant(Merchant merchant) {
                        // A merchant picked again is taken off the plan.
                        for (Merchant m : picked) {
                            // Merchants are matched by pkey rather than by object.
                            if (m.pkey == merchant.pkey) {
                                // Returning right after the removal keeps the for-each loop from
                                // stepping over a changed list. It also stops the merchant from
                                // being added back below.
                                picked.remove(m);
                                showPicked();
                                return;
                            }
                        }
                        picked.add(merchant);
                        showPicked();
                    }
                });
                break;
            case R.id.save:
                String name = et_name.getText().toString().trim();
                // tv_end is written only together with tv_start, so checking the start text also
                // covers the end. A name of only spaces counts as empty after trim.
                if (StringUtil.isEmpty(name) || StringUtil.isEmpty(tv_start.getText().toString()) || picked.isEmpty()) {
                    MyToast.showShort(this, "请填写完整信息！", true, true);
                    return;
                }
                // The dates go as the shown text in StringUtil.getDate's style 1, and picked is
                // passed as the list itself.
                marketPresenter.patrolCheckAdd(this, name, tv_start.getText().toString(), tv_end.getText().toString(), picked, zProgressHUD, 10);
                break;
        }
    }

    /**
     * Joins the picked names with 、 in pick order; for example, A then B gives A、B. An empty
     * selection clears the text.
     */
    private void showPicked() {
        StringBuilder names = new StringBuilder();
        for (Merchant m : picked) {
            names.append(names.length() == 0 ? "" : "、").append(m.name);
        }
        tv_merchant.setText(names);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 20:
                // An unchecked cast; code 20 is the merchant query sent from initView.
                ResultList1<Merchant> resultList1 = (ResultList1<Merchant>) data;
                if (resultList1.success && resultList1.result != null) {
                    // Added in place, so the list object handed to the merchant dialog is the one
                    // that holds the data. A failed reply or a null result leaves it unchanged.
                    merchants.addAll(resultList1.result);
                }
                break;
            case 10:
                // On a failed save nothing happens here, so the screen stays open with its input.
                if (((Result1) data).success) {
                    MyToast.showShort(this, "保存成功！", true, true);
                    // getIntent() is returned as the result data, so any extras the caller sent
                    // come back with it.
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
                break;
        }
    }
}
