/*
 * Shows one bill line read-only, passed whole as a serialized BillBean under the "billBean" extra.
 * initView sets the type label and which rows show from customerLineType. Collections show the
 * collection date and hide the order row. Sales statements show an order number that opens
 * SaleDetailsActivity, and manual receipts show the order row without a link. The remaining fields
 * are then filled the same way whatever the type.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.merchant.BillBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.UIUtils;

/**
 * 销售账单详情
 */

public class CustomerBillListDetailsActivity extends MyBaseActivity {
    private BillBean billBean;
    private int type;

    @Override
    public int getView() {
        return R.layout.activity_customer_bill_list_details;
    }

    @BindView(R.id.type)
    TextView typet;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.receivables)
    TextView receivables;
    @BindView(R.id.received)
    TextView received;
    @BindView(R.id.collection)
    TextView collection;
    @BindView(R.id.payment)
    TextView payment;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.remarks)
    TextView remarks;
    @BindView(R.id.order_r)
    RelativeLayout orderR;
    @BindView(R.id.order_v)
    View orderV;
    @BindView(R.id.collection_date)
    TextView collectionDate;
    @BindView(R.id.collection_date_r)
    RelativeLayout collectionDateR;
    @BindView(R.id.collection_date_v)
    View collectionDateV;
    @Override
    protected void initView() {
        title(true, "账单详情");
        // The extra must be present: switching on a null customerLineType throws a
        // NullPointerException.
        billBean = (BillBean) getIntent().getSerializableExtra("billBean");
        // A value matching no case leaves the type label and row visibility at their layout
        // defaults.
        switch (billBean.customerLineType) {
            case "COLLECTION"://收款
                typet.setText("收款");
                orderR.setVisibility(View.GONE);
                orderV.setVisibility(View.GONE);
                collectionDateR.setVisibility(View.VISIBLE);
                collectionDateV.setVisibility(View.VISIBLE);
                break;
            case "SALES_STATEMENT"://销售单
                typet.setText("销售出库单");
                orderR.setVisibility(View.VISIBLE);
                orderV.setVisibility(View.VISIBLE);
                collectionDateR.setVisibility(View.GONE);
                collectionDateV.setVisibility(View.GONE);
                order.setTextColor(UIUtils.getColor(R.color.blue4));
                // The jump icon is decoded and copied through an identity Matrix, then placed to
                // the right of the order number so it reads as a link.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.jump);
                Matrix matrix = new Matrix();
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
                order.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(getResources(), bm), null);
                order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a sales line, source holds the sale's key and is passed as that
                        // screen's "pkey".
                        startActivity(new Intent(CustomerBillListDetailsActivity.this, SaleDetailsActivity.class)
                                .putExtra("pkey", billBean.source));
                    }
                });
                break;
            case "MANUAL_RECEIPT"://手动录入
                typet.setText("手动录入");
                orderR.setVisibility(View.VISIBLE);
                orderV.setVisibility(View.VISIBLE);
                collectionDateR.setVisibility(View.GONE);
                collectionDateV.setVisibility(View.GONE);
                break;
        }
        // Shows source, falling back to the line's own pkey when source is empty.
        order.setText(StringUtil.setIsEmptyResult(billBean.source, billBean.pkey));
        // Amounts are shown with a yuan sign in front.
        receivables.setText("￥" + StringUtil.setIsEmpty(billBean.receivableAmt));
        received.setText("￥" + StringUtil.setIsEmpty(billBean.receivedAmt));
        collection.setText(StringUtil.setIsEmpty(billBean.collectionMethodName));
        payment.setText(StringUtil.setIsEmpty(billBean.paymentMethodName));
        time.setText(StringUtil.setIsEmpty(billBean.createdTime));
        remarks.setText(StringUtil.setIsEmpty(billBean.remark));
        // Shows "-" when there is no date, otherwise the first 10 characters, which drops the "
        // 00:00:00" that the add screen appends.
        collectionDate.setText(StringUtil.isEmpty(billBean.collectionDate) ? "-" : StringUtil.setIsEmpty(billBean.collectionDate).substring(0, 10));
    }

}
