/*
 * Lists goods in a list it holds by reference: upData clears and refills that list, addItem
 * appends to it, and both redraw all rows. Each bind highlights the first occurrence of the public
 * name field within the goods' name. The row's click sends the position to the listener set by
 * setOnItemClickItem.
 */
package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods by name, the part that matches the searched name in the theme colour; a tap hands on the
 * row's index.
 */
public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean isCheck;
    /**
     * The name searched for.
     */
    public String name = "";
    private Context context;
    /**
     * This is the caller's list itself; upData and addItem change it in place, so the caller sees
     * every change.
     */
    private List<GoodsListBean.Data.GoodsDetails> list;
    private onItemClickListener mOnItemClickListener;

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    /**
     * type: the look of the rows; the one look there is, a cell of a grid.
     */
    public GoodsAdapter(Context context, ArrayList<GoodsListBean.Data.GoodsDetails> list, int type) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickItem(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public List<GoodsListBean.Data.GoodsDetails> getData() {
        return list;
    }

    /**
     * Copies the new items into the held list instead of adopting the argument, so the list the
     * caller gave the constructor stays the adapter's list.
     */
    public void upData(List<GoodsListBean.Data.GoodsDetails> list) {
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
        return new MyView(LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String goodsName = StringUtil.setIsEmpty(list.get(position).name);
        SpannableString text = new SpannableString(goodsName);
        // An empty search term gives -1 and no highlight. indexOf is case-sensitive and finds only
        // the first match; for example, the name "ap" in "grape apple" colours characters 2 and 3.
        int start = StringUtil.isEmpty(name) ? -1 : goodsName.indexOf(name);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme)), start,
                    start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((MyView) holder).tv_name.setText(text);
        // Calls back only when a listener is set; the position is the one this view was bound
        // with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyView extends RecyclerView.ViewHolder {
        TextView tv_name;

        MyView(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
