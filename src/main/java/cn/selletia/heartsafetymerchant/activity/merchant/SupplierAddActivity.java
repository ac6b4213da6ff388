/*
 * Runs a form screen that either adds a new supplier or edits and deletes an existing one,
 * depending on the "type" intent extra (1 adds, 2 edits; 1 is the default). initView reads that
 * extra and creates the presenter, then initData fills the five type labels and, when editing,
 * copies the Serializable "data" extra into the fields. Clicks send requests through
 * SupplierPresenter with request codes 10, 20, 30 and 40, and onRequestDataSuccess branches on
 * those codes. Saving an edit takes two requests: code 30 fetches the stored record, the form
 * values are written into it, and it is sent back with code 20. The field type holds a 1-based
 * position in typeList, and the picker, the edit-mode switch and the reset after adding all keep
 * it matched to the label shown in tvtype.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.enum1.VendorType;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.SupplierBean;
import cn.selletia.heartsafetymerchant.model.merchant.SupplierBean2;
import cn.selletia.heartsafetymerchant.presenter.merchant.SupplierPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplierAddActivity extends MyBaseActivity {
    @BindView(R.id.edit_supplier)
    EditText editsupplier;

    @BindView(R.id.tv_type)
    TextView tvtype;

    @BindView(R.id.edit_name)
    EditText editname;

    @BindView(R.id.del)
    TextView del;

    @BindView(R.id.edit_phone)
    EditText editphone;

    @BindView(R.id.edit_address)
    EditText editaddress;

    @BindView(R.id.relative_select)
    RelativeLayout relativeselect;

    @BindView(R.id.text_title)
    TextView mTextTitle;
    private SupplierPresenter supplierPresenter;
    private int intentType;//1新增2修改
    /**
     * A 1-based position in typeList. Adding sends it as a string, and editing turns it into a
     * VendorType name; for example, picking "企业" at position 2 sets 3.
     */
    private int type=1;
    private List<String> typeList=new ArrayList<>();
    /**
     * Starts as an empty VendorInfo and is replaced only in edit mode. Its vendorPkey is the key
     * for the delete request and the detail request.
     */
    SupplierBean.VendorInfo supplier=new SupplierBean.VendorInfo();
    @Override
    public int getView() {
        return R.layout.activity_supplier_add;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("新增供应商");
        supplierPresenter=new SupplierPresenter(this);
        intentType = getIntent().getIntExtra("type",1);
    }

    @Override
    public void initData() {
        typeList.add("场内批发商");
        typeList.add("场外配送商");
        typeList.add("企业");
        typeList.add("自产自营");
        typeList.add("专业合作社");
        // Shows the first label to match the initial type=1. The order of typeList matters,
        // because position plus one is the value stored in type.
        tvtype.setText(typeList.get(0));
        if(intentType==2){//修改
            mTextTitle.setText("修改供应商");
            del.setVisibility(View.VISIBLE);
            supplier = (SupplierBean.VendorInfo) getIntent().getSerializableExtra("data");
            editsupplier.setText(supplier.vendorName);
            //CNPF 场内批发 CWPS 场外配送  QY 企业ZCZY：自产自营ZYHZ：专业合作社
            switch(supplier.type){
                case "CNPF" :
                    type=1;
                    break;
                case "CWPS" :
                    type=2;
                    break;
                case "QY" :
                    type=3;
                    break;
                case "ZCZY" :
                    type=4;
                    break;
                case "ZYHZ" :
                    type=5;
                    break;
            }
            // The label comes from the server's typeName, not from typeList. If the code is not
            // one of the five cases, type stays 1.
            tvtype.setText(supplier.typeName);
            editname.setText(supplier.manager);
            editphone.setText(supplier.tel);
            editaddress.setText(supplier.address);
        }

    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode){
            // When the response has success true, a dialog offers two choices: close with
            // RESULT_OK, or clear the form for another entry. The clear resets type to 1 together
            // with the label. A response without success true does nothing.
            case 10://新增供应商
                try {
                    JSONObject jsonObject=new JSONObject((String)data);
                    if(jsonObject.optBoolean("success")){
                        MyDialog.Dialog_Trace(this, "新增成功", new MyDialog.OnDialog() {
                                    @Override
                                    public void onSuccess() {
                                        Intent intent=getIntent();
                                        setResult(RESULT_OK,intent);
                                        finish();
                                    }
                                }, new MyDialog.OnDialog2() {
                            @Override
                            public void onSuccess() {
                                editsupplier.setText("");
                                tvtype.setText(typeList.get(0));
                                type=1;
                                editname.setText("");
                                editphone.setText("");
                                editaddress.setText("");
                            }
                        }
                        );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 20://修改供应商
                try {
                    JSONObject jsonObject=new JSONObject((String)data);
                    if(jsonObject.optBoolean("success")){
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 30://供应商详情
                // The fetched record is the base for the update, so any fields the form does not
                // show keep their stored values. Only five fields are overwritten before the
                // code-20 request.
                SupplierBean2 sb=(SupplierBean2)data;
                if(sb.success){
                    // Turns the 1-based type back into a 0-based enum index; type 2 becomes
                    // values()[1].
                    sb.mData.type= VendorType.values()[type-1].name();
                    sb.mData.vendorName=editsupplier.getText().toString();
                    sb.mData.manager=editname.getText().toString();
                    sb.mData.tel=editphone.getText().toString();
                    sb.mData.address=editaddress.getText().toString();
                    supplierPresenter.updSupplier(SupplierAddActivity.this,sb.mData,zProgressHUD,20);
                }
                break;
            case 40://删除供应商
                Result1 result1=(Result1)data;
                if(result1.success){
                    MyToast.showShort(SupplierAddActivity.this,"删除成功！",true,true);
                  finish();
                }
                break;
        }
    }

    @OnClick({R.id.image_back, R.id.relative_select,R.id.btn_enqure,R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.relative_select:
                // Hides the keyboard so it does not cover the picker.
                hideSoftKeyboard(this);
                getUom("供应商类型", typeList, new ChoosePositionListener() {
                    @Override
                    public void choosePosition(int pos, String name) {
                        tvtype.setText(name);
                        // The picker gives a 0-based pos, so choosing index 0 stores 1.
                        type=pos+1;
                    }
                });
                break;
            case R.id.del://删除
                MyDialog.Dialog_Two(SupplierAddActivity.this, "是否删除该供应商？", new MyDialog.OnDialog() {
                            @Override
                            public void onSuccess() {
                                // The delete request runs only after the user confirms in the
                                // dialog. The key is sent as a string by joining it with "".
                                supplierPresenter.vendordel(SupplierAddActivity.this,""+supplier.vendorPkey,zProgressHUD,40);
                            }
                        }, R.color.theme
                );
                break;
            case R.id.btn_enqure:
                // Only the supplier name is required. Contact, phone and address may be empty.
                if (editsupplier.getText().toString().equals("")) {
                    MyToast.showShort(this, "请输入供应商名称");
                } else {
                    //添加供应商
                    if(intentType==1){
                        supplierPresenter.addSupplier(SupplierAddActivity.this,editsupplier.getText().toString(),
                                type+"",editname.getText().toString(),editphone.getText().toString(),
                                editaddress.getText().toString(),zProgressHUD,10
                        );
                    }else{//修改供应商

                        // Editing does not send the form directly. It first requests the current
                        // record (code 30), and that handler then sends the update.
                        supplierPresenter.vendorget(SupplierAddActivity.this,supplier.vendorPkey+"",zProgressHUD,30);
                    }

                }
                break;
        }
    }

    public interface ChoosePositionListener {
        void choosePosition(int pos, String name);
    }

    /**
     * Builds a one-column picker titled text_str. It passes the chosen first-column index and its
     * label from uomNameList to the listener.
     */
    private void getUom(String text_str, final List<String> uomNameList, final ChoosePositionListener listener) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(SupplierAddActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                listener.choosePosition(options1, uomNameList.get(options1));
            }
        })
                .setTitleText(text_str)
                .build();
        pvOptions.setPicker(uomNameList);
        pvOptions.show();
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
}
