/*
 * Lists a category's goods by name and, while isCheck is set, lets the user pick among them. The
 * caller owns both lists: list is the one passed to the constructor, which upData clears and
 * refills and addItem appends to, and goodsDetails is the public pick list that isChecked scans on
 * each bind. A tap only hands the good to the listener; the adapter itself never changes
 * goodsDetails or the tick, so the caller must update goodsDetails and call a notify method for a
 * tick to change.
 */
package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a category. While picking (isCheck) each row shows a tick, set when goodsDetails
 * holds a checked good of the row's key, and a tap hands the row's good to the listener.
 */
public class GoodsCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every bind, so flipping it shows only after a notify call.
     */
    public boolean isCheck;
    public ArrayList<GoodsListBean.Data.GoodsDetails> goodsDetails = new ArrayList<>();
    private List<GoodsListBean.Data.GoodsDetails> list;
    private LayoutInflater mLayoutInflater;
    private onItemClickListener mOnItemClickListener;

    public interface onItemClickListener {
        void onItemClick(Object goods);
    }

    public GoodsCategoryAdapter(Context context, ArrayList<GoodsListBean.Data.GoodsDetails> list) {
        this.list = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickItem(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void upData(List<GoodsListBean.Data.GoodsDetails> list) {
        // Clears and refills the constructor's list in place rather than swapping the reference,
        // so a caller holding that list sees the same rows as the adapter.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(List<GoodsListBean.Data.GoodsDetails> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(mLayoutInflater.inflate(R.layout.item_goods_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyView mHolder = (MyView) holder;
        final GoodsListBean.Data.GoodsDetails goods = list.get(position);
        mHolder.tv_name.setText(goods.name);
        // Rows are recycled, so the click listener must be cleared here; otherwise a holder first
        // bound while picking would keep its old listener.
        if (!isCheck) {
            mHolder.iv_check.setVisibility(View.GONE);
            mHolder.itemView.setOnClickListener(null);
            return;
        }
        mHolder.iv_check.setVisibility(View.VISIBLE);
        mHolder.iv_check.setImageResource(isChecked(goods) ? R.mipmap.check : R.mipmap.uncheck);
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(goods);
                }
            }
        });
    }

    /**
     * Matches by pkey, not by object identity, and counts only entries whose own isCheck is true;
     * for example an entry with the row's pkey but isCheck false leaves the row unticked. It calls
     * pkey.equals on each picked entry, so every entry in goodsDetails needs a non-null pkey.
     */
    private boolean isChecked(GoodsListBean.Data.GoodsDetails goods) {
        for (GoodsListBean.Data.GoodsDetails picked : goodsDetails) {
            if (picked.isCheck && picked.pkey.equals(goods.pkey)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyView extends RecyclerView.ViewHolder {
        ImageView iv_check;
        TextView tv_name;

        MyView(View itemView) {
            super(itemView);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
