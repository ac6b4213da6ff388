/*
 * Shows the evaluation lines being applied to a merchant and gathers each line's remark and
 * photos. Remarks go from the row's EditText into explainMap under the line's pkey as they are
 * typed, and bind reads them back from there, so text survives row recycling. Photos come from the
 * map given to setSelectListMap, also keyed by pkey, and are only displayed here. Taps on a photo
 * or on the add tile reach the listener with the row's current adapter position and a photo index.
 */
package cn.selletia.heartsafetymerchant.adapter.check;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.model.check.MerchantEvaluation2;

/**
 * The chosen evaluation lines: each row shows the line ("+2", "-5"), takes a remark (kept in
 * getExplainMap() by the line's pkey) and shows the line's photos (setSelectListMap) and an add
 * tile. A tap on a photo calls back with its index, on the add tile with -1.
 */
public class PlusReduceAdapter extends RecyclerView.Adapter<PlusReduceAdapter.ViewHolder> {
    /**
     * Holds the same list object that was passed to the constructor or to refresh, so clear()
     * empties the caller's list too.
     */
    private ArrayList<MerchantEvaluation2.EvaluationItem> strings;
    /**
     * Trimmed remarks keyed by line pkey; a line nobody typed in has no entry.
     */
    private Map<Integer, String> explainMap = new HashMap<>();
    /**
     * Photos keyed by line pkey. setSelectListMap replaces the reference, so later changes to the
     * caller's map show on the next bind.
     */
    private HashMap<Integer, List<LocalMedia>> selectListMap = new HashMap<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, int photo_position);
    }

    public PlusReduceAdapter(ArrayList<MerchantEvaluation2.EvaluationItem> strings) {
        this.strings = strings;
    }

    /**
     * A line as the screens show it: its sign and points, "+2", "-0.5".
     */
    public static String sign(MerchantEvaluation2.EvaluationItem item) {
        // Any plusReduce other than "PLUS", null included, gives "-". stripTrailingZeros turns 2.0
        // into "2", and toPlainString keeps 10 as "10" instead of the "1E+1" that
        // stripTrailingZeros alone would print.
        return ("PLUS".equals(item.plusReduce) ? "+" : "-") + BigDecimal.valueOf(item.points).stripTrailingZeros().toPlainString();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public List<MerchantEvaluation2.EvaluationItem> getStrings() {
        return strings;
    }

    public Map<Integer, String> getExplainMap() {
        // Returns the live map, so reading it after typing gives the remarks without touching the
        // views.
        return explainMap;
    }

    public void setSelectListMap(HashMap<Integer, List<LocalMedia>> selectListMap) {
        this.selectListMap = selectListMap;
    }

    public void refresh(ArrayList<MerchantEvaluation2.EvaluationItem> list) {
        strings = list;
        // Swaps only the list reference; explainMap and the photo map keep their entries, so
        // remarks for pkeys still present reappear.
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the list object itself, which the caller also holds.
        strings.clear();
        explainMap.clear();
        // Creates a new map, so the one handed to setSelectListMap is left as it was.
        selectListMap = new HashMap<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plus_reduce, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // item is captured by the watcher below, so input made after this bind is filed under this
        // line's pkey.
        final MerchantEvaluation2.EvaluationItem item = strings.get(position);
        holder.score.setText(sign(item));
        // The watcher of the row's last line goes before the text is set, so only typing is kept.
        if (holder.watcher != null) {
            holder.remark.removeTextChangedListener(holder.watcher);
        }
        // A pkey with no remark gives null, which empties the field instead of leaving the
        // previous line's text.
        holder.remark.setText(explainMap.get(item.pkey));
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change overwrites the entry with trimmed text; erasing everything stores an
                // empty string rather than removing the key.
                explainMap.put(item.pkey, s.toString().trim());
            }
        };
        holder.remark.addTextChangedListener(holder.watcher);

        // Thumbnails from the row's previous bind are dropped before this line's are added.
        holder.photos.removeAllViews();
        List<LocalMedia> photos = selectListMap.get(item.pkey);
        // Converts 60dp to pixels: at density 3.0 each thumbnail is 180 by 180.
        int size = (int) (60 * holder.itemView.getResources().getDisplayMetrics().density);
        // No photo list for this pkey means no thumbnails, only the add tile.
        for (int i = 0; photos != null && i < photos.size(); i++) {
            ImageView image = new ImageView(holder.itemView.getContext());
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(holder.itemView.getContext()).load(photos.get(i).getPath()).into(image);
            // Each thumbnail reports its index i in the pkey's photo list.
            click(image, holder, i);
            holder.photos.addView(image);
        }
        // -1 marks the add tile.
        click(holder.add, holder, -1);
    }

    private void click(View view, final ViewHolder holder, final int photo) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when tapped, not when bound, so it stays right after
                    // rows move; it is RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), photo);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView score;
        EditText remark;
        LinearLayout photos;
        ImageView add;
        /**
         * The watcher attached at the last bind, kept so the next bind can detach it.
         */
        TextWatcher watcher;

        ViewHolder(View view) {
            super(view);
            score = (TextView) view.findViewById(R.id.tv_score);
            remark = (EditText) view.findViewById(R.id.edit_explain);
            photos = (LinearLayout) view.findViewById(R.id.ll_photos);
            add = (ImageView) view.findViewById(R.id.iv_add);
        }
    }
}
