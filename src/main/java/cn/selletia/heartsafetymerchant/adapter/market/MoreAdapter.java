/*
 * Shows a list of strings as a multi-select list, where row 0 stands for "no restriction" and is
 * drawn as selected whenever nothing else is. Selected strings are kept as keys, each mapped to
 * itself, in `map`; setMap loads a selection from a comma-separated string, and row clicks toggle
 * entries. The selection is drawn either as a checked check box or as theme-coloured text,
 * depending on hasCheckBox. upData must supply the list before the adapter is bound or
 * setMap/addItem is called.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int[] imges;
    private List<String> list;
    private LayoutInflater mLayoutInflater;
    private Map<String, String> map = new HashMap<>();
    private OnClickItem onClickItem;
    private boolean hasCheckBox = false;

    public void setHasCheckBox(boolean b) {
        hasCheckBox = b;
    }

    public int selectType = -1;

    public Map<String, String> getMap() {
        return map;
    }

    /**
     * Keeps only keys that appear in the current list and are not empty; for example, "A,B"
     * against the list [any, A, C] leaves {A=A}, because B is not in the list.
     */
    public void setMap(String marketPkeys) {
        map.clear();
        String keys[] = marketPkeys.split(",");
        for (String key : keys) {
            for (String market : list) {
                if (key.equals(market) && !market.equals(""))
                    map.put(market, market);
            }
        }
        notifyDataSetChanged();
    }

    Context context;

    //构造函数
    public MoreAdapter(Context context) {
        this.context = context;
        names = new int[40];
        mLayoutInflater = LayoutInflater.from(context);
    }

    private int[] names;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_market2, parent, false);
        return new MyView(view, hasCheckBox);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyView mHolder = (MyView) holder;
        // Colour and check state are reset first because holders are recycled; otherwise a
        // previously selected row's style would carry over.
        mHolder.tv_name.setTextColor(context.getResources().getColor(R.color.text1));
        mHolder.check.setChecked(false);
        final int i = position;
        mHolder.tv_name.setText(list.get(i));
        if (map != null && map.get(list.get(i)) != null) {
            if (hasCheckBox) {
                mHolder.check.setChecked(true);
            } else {
                mHolder.tv_name.setTextColor(context.getResources().getColor(R.color.theme));
            }

        }
        //设置"不限"的选择样式
        if (position == 0 && (map == null || map.size() == 0)) {
            if (hasCheckBox) {
                mHolder.check.setChecked(true);
            } else {
                mHolder.tv_name.setTextColor(context.getResources().getColor(R.color.theme));
            }
        }


        mHolder.itemView.setOnClickListener(new MyOnClick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void addItem(List<String> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void upData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    class MyOnClick implements View.OnClickListener {
        private int i;

        //构造函数
        MyOnClick(int i) {
            this.i = i;
        }

        /**
         * Clicks do nothing until onClickItem is set; row 0 clears the selection and reports to
         * the listener, while any other row toggles its string in `map` without reporting.
         */
        @Override
        public void onClick(View v) {
            if (onClickItem != null) {
                if (i == 0) {
                    map.clear();
                    onClickItem.onClickItem(i);
                } else if (map.get(list.get(i)) == null)
                    map.put(list.get(i), list.get(i));
                else
                    map.remove(list.get(i));
                notifyDataSetChanged();
            }
        }
    }

    public static class MyView extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private RelativeLayout relative;
        private TextView deb;
        private CheckBox check;

        /**
         * The check box is made visible only when hasCheckBox was true at creation, so
         * setHasCheckBox should be called before holders are created.
         */
        public MyView(View itemView, boolean hasCheckBox) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            check = (CheckBox) itemView.findViewById(R.id.check);
            if (hasCheckBox)
                check.setVisibility(View.VISIBLE);
        }
    }

}
