/*
 * Edits one good in three server calls that all report back through onRequestDataSuccess, keyed by
 * request code. Code 20 loads the shop's categories, code 30 loads the good when editing, and code
 * 40 saves. Picking a category from the action sheet sets typePkey, which is the value sent on
 * save. The displayed category name is found by matching that key against the loaded types.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.model.merchant.ShopsTypeBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.ShopsManagePresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增商品 ("intenttype" true) or 商品详情 of the good "goodsid": its name, its category (one of
 * the shop's shown categories) and whether it is on the shelf; 保存 adds or updates it and closes.
 */
public class GoodsDetailsActivity extends MyBaseActivity {

    /**
     * The presenter reports each reply back to this activity's onRequestDataSuccess, tagged with
     * the code passed in.
     */
    private ShopsManagePresenter mShopsManagePresenter = new ShopsManagePresenter(this);
    private EditText name;
    private TextView type;
    private SwitchButton status;
    /**
     * This starts empty and is replaced as a whole by a successful code-20 reply; a tap on the
     * category before then opens a sheet with no names.
     */
    private List<ShopsTypeBean.OneRank> types = new ArrayList<>();
    /**
     * An empty string means no category has been picked; it is sent as is when saving.
     */
    private String typePkey = "";
    /**
     * Null for a new good.
     */
    private String goodsId;

    @Override
    public int getView() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView() {
        name = (EditText) findViewById(R.id.name);
        type = (TextView) findViewById(R.id.type);
        status = (SwitchButton) findViewById(R.id.sb_status);
        // Replies come in the order sent, so the categories are in when the good arrives.
        mShopsManagePresenter.getTypeList(this, zProgressHUD, 20);
        // For a new good, goodsId stays null, which later makes save call goodsAdd; the switch
        // starts checked, so a new good is on the shelf unless changed.
        if (getIntent().getBooleanExtra("intenttype", false)) {
            title(true, "新增商品");
            status.setChecked(true);
        } else {
            title(true, "商品详情");
            goodsId = getIntent().getStringExtra("goodsid");
            mShopsManagePresenter.goodsGet(this, goodsId, zProgressHUD, 30);
        }
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The names are rebuilt from the current types on every tap, so each position in
                // the sheet is also an index into types.
                String[] names = new String[types.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = types.get(i).value.name;
                }
                MyDialog.Dialog_ActionSheet1(GoodsDetailsActivity.this, 0, names, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        // The chosen position maps straight back into types to get the key that
                        // save will send.
                        typePkey = types.get(position).value.pkey;
                        type.setText(types.get(position).value.name);
                    }
                });
            }
        });
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs on the raw text, and the name is trimmed only afterwards for
                // sending.
                if (StringUtil.isEmpty(name.getText().toString())) {
                    MyToast.showShort(GoodsDetailsActivity.this, "请输入商品名称");
                    return;
                }
                String goodsName = name.getText().toString().trim();
                // Checked maps to "EB" and unchecked to "UNEB"; the same "EB" code is read back
                // when a good loads.
                String goodsStatus = status.isChecked() ? "EB" : "UNEB";
                // Add and update share code 40, so one branch of the reply handler toasts and
                // closes after either.
                if (goodsId == null) {
                    mShopsManagePresenter.goodsAdd(GoodsDetailsActivity.this, goodsName, typePkey, goodsStatus, zProgressHUD, 40);
                } else {
                    mShopsManagePresenter.goodsUpd(GoodsDetailsActivity.this, goodsId, goodsName, typePkey, goodsStatus,
                            zProgressHUD, 40);
                }
            }
        });
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 20:
                ShopsTypeBean shopsTypeBean = (ShopsTypeBean) data;
                if (shopsTypeBean.success) {
                    // On a failed reply the previous list (empty at first) is kept.
                    types = shopsTypeBean.mData.mOneRankList;
                }
                break;
            case 30:
                Result1<GoodsListBean.Data.GoodsDetails> goods = (Result1<GoodsListBean.Data.GoodsDetails>) data;
                if (goods.success) {
                    name.setText(goods.result.name);
                    typePkey = goods.result.typePkey;
                    // If no category matches, the text is left unchanged but typePkey still holds
                    // the good's key, so saving keeps the good's category.
                    for (ShopsTypeBean.OneRank oneRank : types) {
                        if (oneRank.value.pkey.equals(typePkey)) {
                            type.setText(oneRank.value.name);
                        }
                    }
                    // Any status other than "EB", including null, shows the switch as off.
                    status.setChecked("EB".equals(goods.result.status));
                }
                break;
            case 40:
                // Only a successful save closes the screen; on failure the form stays open for
                // another try.
                if (((Result1) data).success) {
                    MyToast.showShort(this, "保存成功");
                    finish();
                }
                break;
        }
    }
}
