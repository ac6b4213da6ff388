/*
 * Lists merchants' bills and lets the caller send a payment reminder for each unpaid bill. Each
 * bind sets the 催缴 button from two flags on the bill: payStatus hides it, and call switches its
 * text and disables it. A tap on the button passes the row's position to the listener set by
 * setOnbClickListener.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.model.market.BillContent;

/**
 * The merchants' bills: a row shows the merchant, the bill's type, month and amount; an unpaid
 * bill has a 催缴 button (已催缴, not tappable, once the merchant was reminded).
 */
public class BillAdapter extends BaseAdapter<BillContent> {
    /**
     * Null until set; taps before then are ignored.
     */
    private OnClickItem onbClickListener;

    public BillAdapter(ArrayList<BillContent> list) {
        super(list);
    }

    /**
     * The 催缴 button of a row tapped.
     */
    public void setOnbClickListener(OnClickItem listener) {
        onbClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, final int position) {
        DataAdapter.Holder h = (DataAdapter.Holder) holder;
        BillContent bill = mDataList.get(position);
        h.text(R.id.tv_name).setText(bill.merchantName);
        // The type name, month and amount share tv_value, separated by a middle dot and by three
        // spaces before the yuan sign.
        h.text(R.id.tv_value).setText(bill.typeName + " · " + bill.month + "   ￥" + bill.amt);
        TextView call = h.text(R.id.call);
        // Visibility, text and enabled state are all reset on every bind because the holder may
        // have shown another bill. A paid bill hides the button. An unpaid, unreminded bill shows
        // an enabled 催缴. An unpaid, reminded bill shows a disabled 已催缴, whose taps never reach the
        // listener.
        call.setVisibility(bill.payStatus ? View.GONE : View.VISIBLE);
        call.setText(bill.call ? "已催缴" : "催缴");
        call.setEnabled(!bill.call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onbClickListener != null) {
                    // This adapter never sets call itself, so the button changes only after the
                    // bill is updated and the row is bound again.
                    onbClickListener.onClickItem(position);
                }
            }
        });
    }
}
