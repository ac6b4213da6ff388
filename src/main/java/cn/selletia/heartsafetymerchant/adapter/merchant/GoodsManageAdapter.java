/*
 * Binds goods-management rows and reports changes three ways: tick taps post an EventBus event,
 * switch flips go to OnCheckedChangeListener with the row's position, and row taps go to a
 * GoodsAdapter.onItemClickListener with the position. Sort edits stay inside the goods objects.
 * upData and addItem first copy each good's sortNumber into sortNumberEdit, and each row's
 * TextWatcher writes typed numbers back into sortNumberEdit, so a caller can compare the two
 * fields to find edited rows. setEdit toggles whether the sort fields accept input and redraws.
 */
package cn.selletia.heartsafetymerchant.adapter.merchant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Goods to manage. Each row has a tick (mBooleanList, one flag a row: a tap flips it and posts
 * event 1077 with the new flag), its name, its sort number (editable in edit mode, into
 * sortNumberEdit) and a switch that puts it on or off the shelf.
 */
public class GoodsManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller and indexed by row position. upData and addItem do not resize it, so
     * the caller must keep its length in step with the goods; positions past its end read as
     * unticked.
     */
    public List<Boolean> mBooleanList;
    private List<GoodsListBean.Data.GoodsDetails> list;
    private LayoutInflater mLayoutInflater;
    private boolean isEdit;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private GoodsAdapter.onItemClickListener mOnItemClickListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int position, boolean isChecked);
    }

    public GoodsManageAdapter(Context context, List<GoodsListBean.Data.GoodsDetails> list, List<Boolean> booleanList) {
        this.list = list;
        mBooleanList = booleanList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public void setOnItemClickItem(GoodsAdapter.onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The rows become list itself (the screen keeps its own list of the loaded goods).
     */
    public void upData(List<GoodsListBean.Data.GoodsDetails> list) {
        // Seeds sortNumberEdit from sortNumber so each incoming row starts with no pending edit.
        startEdits(list);
        // Replaces the reference, while addItem appends into whatever list is held, so after this
        // call addItem adds to the caller's list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addItem(List<GoodsListBean.Data.GoodsDetails> list) {
        startEdits(list);
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    private static void startEdits(List<GoodsListBean.Data.GoodsDetails> list) {
        for (GoodsListBean.Data.GoodsDetails goods : list) {
            goods.sortNumberEdit = goods.sortNumber;
        }
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(mLayoutInflater.inflate(R.layout.item_goods_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyView mHolder = (MyView) holder;
        final GoodsListBean.Data.GoodsDetails goods = list.get(position);
        mHolder.tv_name.setText(goods.name);
        mHolder.iv_check.setImageResource(checked(position) ? R.mipmap.check : R.mipmap.uncheck);
        mHolder.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag at tap time rather than capturing it at bind, so repeated taps
                // keep toggling. Unlike checked(), set() needs position to lie within
                // mBooleanList.
                boolean selected = !checked(position);
                mBooleanList.set(position, selected);
                mHolder.iv_check.setImageResource(selected ? R.mipmap.check : R.mipmap.uncheck);
                // Event 1077 carries only the new flag, as a Boolean in obj, not the position, so
                // a receiver must read mBooleanList to know which rows are ticked.
                MessageEvent event = new MessageEvent(1077);
                event.obj = selected;
                EventBus.getDefault().post(event);
            }
        });

        // A recycled holder still carries the watcher of the good it showed before. Removing it
        // first keeps the setText below from writing this row's number into that other good.
        if (mHolder.watcher != null) {
            mHolder.et_sort.removeTextChangedListener(mHolder.watcher);
        }
        // Set before the new watcher is added, so filling the field does not count as an edit.
        mHolder.et_sort.setText(String.valueOf(goods.sortNumberEdit));
        mHolder.et_sort.setEnabled(isEdit);
        mHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed before parsing, so " 12 " stores 12; empty or non-numeric text,
                // such as a cleared field, stores 0.
                try {
                    goods.sortNumberEdit = Integer.parseInt(s.toString().trim());
                } catch (NumberFormatException e) {
                    goods.sortNumberEdit = 0;
                }
            }
        };
        mHolder.et_sort.addTextChangedListener(mHolder.watcher);

        // Set with no listener, so showing the row's status sends nothing.
        mHolder.sw_status.setOnCheckedChangeListener(null);
        // Status "EB" shows the switch on; any other value, including null, shows it off.
        mHolder.sw_status.setChecked("EB".equals(goods.status));
        mHolder.sw_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnCheckedChangeListener != null) {
                    // Only the position and new state go out. The adapter leaves goods.status
                    // unchanged, so the caller decides what the flip means.
                    mOnCheckedChangeListener.onCheckedChanged(position, isChecked);
                }
            }
        });
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    private boolean checked(int position) {
        return position < mBooleanList.size() && mBooleanList.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyView extends RecyclerView.ViewHolder {
        ImageView iv_check;
        TextView tv_name;
        EditText et_sort;
        Switch sw_status;
        TextWatcher watcher;

        MyView(View itemView) {
            super(itemView);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            et_sort = (EditText) itemView.findViewById(R.id.et_sort);
            sw_status = (Switch) itemView.findViewById(R.id.sw_status);
        }
    }
}
