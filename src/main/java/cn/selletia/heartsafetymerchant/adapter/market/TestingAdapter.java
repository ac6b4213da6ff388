/*
 * Lists food-test records page by page, with refresh for the first page and add for later ones,
 * both working on the base adapter's row list. It inflates its own row layout and keeps that
 * layout's four TextViews in a ViewHolder. The views are found once, when the holder is made, so
 * binding only sets text. Taps reach the screen through this class's own listener interface,
 * wrapped into the base one.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.market.TestManage;

/**
 * The food tests: a row shows the merchant, goods, item, test time and result.
 */
public class TestingAdapter extends BaseAdapter<TestManage.Content> {

    /**
     * A row tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TestingAdapter(ArrayList<TestManage.Content> list) {
        super(list);
    }

    /**
     * Passes the tapped position to the caller's listener unchanged.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Replaces the rows (the first page).
     */
    public void refresh(List<TestManage.Content> list) {
        upData(list);
    }

    /**
     * Appends a page.
     */
    public void add(List<TestManage.Content> list) {
        addData(list);
    }

    public List<TestManage.Content> getList() {
        return getmDataList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_testing, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        TestManage.Content content = mDataList.get(position);
        h.merchant.setText(content.merchantName);
        // The goods and the test item share one line, joined by a middle dot.
        h.goods.setText(content.goodsName + " · " + content.itemName);
        h.time.setText(content.testTime1);
        h.result.setText(content.resultName);
    }

    /**
     * Holds the four views of one row, so onBindItem does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView merchant;
        TextView goods;
        TextView time;
        TextView result;

        ViewHolder(View view) {
            super(view);
            merchant = (TextView) view.findViewById(R.id.tv_merchant);
            goods = (TextView) view.findViewById(R.id.tv_goods);
            time = (TextView) view.findViewById(R.id.tv_time);
            result = (TextView) view.findViewById(R.id.tv_result);
        }
    }
}
