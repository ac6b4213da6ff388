/*
 * Binds supplier rows and tracks one picked supplier both as a row index (check) and as its
 * vendorPkey. setCheck picks by position and redraws. setPkey only stores a key, which takes
 * effect at the next upData, where the index is recomputed by scanning the incoming list.
 * onBindItem shades the row whose position equals check.
 */
package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.merchant.SupplierBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppliers: name, then kind, contact and phone; the picked one is shaded. The pick is kept by
 * the supplier's key, so it follows the supplier when new rows arrive (-1 when it is not among
 * them).
 */
public class SelectSupplierAdapter extends BaseAdapter<SupplierBean.VendorInfo> {
    /**
     * No position equals -1, so no row is shaded.
     */
    private int check = -1;
    private String pkey;

    public SelectSupplierAdapter(ArrayList<SupplierBean.VendorInfo> dataList) {
        super(dataList);
    }

    public void setCheck(int position) {
        check = position;
        // The key is stored too, so a later upData can find the same supplier at its new position.
        pkey = mDataList.get(position).vendorPkey;
        notifyDataSetChanged();
    }

    public int getCheck() {
        return check;
    }

    /**
     * Picks the supplier of this key once the rows arrive.
     */
    public void setPkey(String pkey) {
        // Neither redraws nor recomputes check. Shading for this key appears only at the next
        // upData.
        this.pkey = pkey;
    }

    @Override
    public void upData(List<SupplierBean.VendorInfo> list) {
        // Scans the new list before handing it to the base class, so check is ready when the rows
        // bind. If several rows share the key, the last one wins; a null or unmatched key leaves
        // -1.
        check = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).vendorPkey != null && list.get(i).vendorPkey.equals(pkey)) {
                check = i;
            }
        }
        super.upData(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_text, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        MyView mHolder = (MyView) holder;
        SupplierBean.VendorInfo vendor = mDataList.get(position);
        mHolder.itemView.setBackgroundResource(position == check ? R.color.line : R.color.white);
        mHolder.tv_name.setText(vendor.vendorName);
        // Kind, manager and phone are joined by two spaces each, and StringUtil.setIsEmpty is
        // applied to each part.
        mHolder.tv_value.setText(StringUtil.setIsEmpty(vendor.typeName) + "  " + StringUtil.setIsEmpty(vendor.manager)
                + "  " + StringUtil.setIsEmpty(vendor.tel));
    }

    static class MyView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_value;

        MyView(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }
}
