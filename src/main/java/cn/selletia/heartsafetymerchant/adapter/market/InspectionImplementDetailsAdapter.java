/*
 * Shows a check's lines, each as a tick box and a photo count, and writes tick changes straight
 * back into the line objects in the row list. The type fixed at construction decides the mode.
 * With 0, the ticks can be changed and the count comes from the photo map given to
 * setSelectListMap, looked up by each line's pkey. With any other type, the ticks are disabled and
 * the count is the size of the line's own urls.
 */
package cn.selletia.heartsafetymerchant.adapter.market;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.market.InspectionImplementDetails;

/**
 * The lines of a check: a row's tick sets the line's enable, and it shows how many photos the
 * line has (type 0: picked here, by the line's pkey; type 1: stored, read-only).
 */
public class InspectionImplementDetailsAdapter extends BaseAdapter<InspectionImplementDetails.Lines> {
    /**
     * 0 gives the editable mode; every other value is treated as read-only.
     */
    private final int type;
    /**
     * Starts empty, so rows can bind before any map is set, and each of them then shows 0.
     */
    private HashMap<Integer, List<LocalMedia>> selectListMap = new HashMap<>();

    /**
     * A row tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public InspectionImplementDetailsAdapter(ArrayList<InspectionImplementDetails.Lines> list, int type) {
        super(list);
        this.type = type;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                listener.onItemClick(position);
            }
        });
    }

    public ArrayList<InspectionImplementDetails.Lines> getStrings() {
        return (ArrayList<InspectionImplementDetails.Lines>) mDataList;
    }

    /**
     * Replaces the rows.
     */
    public void refresh(ArrayList<InspectionImplementDetails.Lines> list) {
        upData(list);
    }

    /**
     * Keeps the caller's map itself rather than a copy, then redraws every row so the counts match
     * it.
     */
    public void setSelectListMap(HashMap<Integer, List<LocalMedia>> selectListMap) {
        this.selectListMap = selectListMap;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inspection_line, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final InspectionImplementDetails.Lines line = mDataList.get(position);
        CheckBox tick = (CheckBox) holder.itemView.findViewById(R.id.cb_enable);
        tick.setText(line.name);
        tick.setChecked(line.enable);
        tick.setEnabled(type == 0);
        tick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tick state on the line object, which is the same object held in the
                // row list, so getStrings returns the edited enable values.
                line.enable = ((CheckBox) v).isChecked();
            }
        });
        // A missing map entry or null urls counts as 0; for example, a pkey of 7 that is absent
        // from the map shows 照片 0 张.
        List<?> photos = type == 0 ? selectListMap.get(line.pkey) : line.urls;
        ((DataAdapter.Holder) holder).text(R.id.tv_value).setText("照片 " + (photos == null ? 0 : photos.size()) + " 张");
    }
}
