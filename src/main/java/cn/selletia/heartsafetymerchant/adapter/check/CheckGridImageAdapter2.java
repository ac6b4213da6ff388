/*
 * getItemCount and getItemViewType together place the add tile at index list.size(), and only when
 * editing is on and the list is below selectMax. onBindViewHolder first applies the small size,
 * then binds either the add tile or a picture with its delete and tap handlers. Listeners are read
 * when a click happens, so they may be set after binding. setList, setSelectMax and the other
 * setters do not notify, so rows already shown keep their old state until the adapter is told to
 * refresh.
 */
package cn.selletia.heartsafetymerchant.adapter.check;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;

/**
 * 图片列表：每张图片带删除标记，少于 selectMax 张时末尾有一格"添加"。setPhotograph(false) 时只看不改
 * （没有添加格和删除标记）。列表是调用者的那个 List，删除直接从中移除。
 */
public class CheckGridImageAdapter2 extends RecyclerView.Adapter<CheckGridImageAdapter2.ViewHolder> {
    /**
     * The two view types: a picture or the trailing add tile.
     */
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    /**
     * 添加格的图标
     */
    public int resId = R.mipmap.icon_grid_add;

    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * By default at most 9 pictures. Once the list reaches this size the add tile disappears.
     */
    private int selectMax = 9;
    private boolean small = false;
    private boolean photograph = true;
    /**
     * In dp, and applied only when small is true.
     */
    private int width = 60;
    private int height = 60;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;
    private onDelPicClickListener mOnDelPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface onDelPicClickListener {
        void onDelPicClick(int position);
    }

    public CheckGridImageAdapter2(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * 小图的宽高（dp）
     */
    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * 是否是小图（按 setWidthHeight 的大小，默认 60dp）
     */
    public void setsmall(boolean small) {
        this.small = small;
    }

    /**
     * 是否可以添加、删除
     */
    public void setPhotograph(boolean photograph) {
        this.photograph = photograph;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnDelPicClickListener(onDelPicClickListener listener) {
        this.mOnDelPicClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Worked example with selectMax 9: 3 pictures give 4 rows, and 9 pictures give 9 rows with
        // no add tile. With photograph false, 3 pictures give just 3 rows.
        if (photograph && list.size() < selectMax) {
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Index list.size() exists only when getItemCount added the add tile, so every other index
        // is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (small) {
            // Converts dp to pixels, and the cast drops any fraction. For example, 60 dp at
            // density 2.0 gives 120 px.
            float density = context.getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            params.width = (int) (width * density);
            params.height = (int) (height * density);
            holder.image.setLayoutParams(params);
        }
        if (getItemViewType(position) == TYPE_ADD) {
            // Clearing Glide's request first stops a recycled holder's pending picture load from
            // replacing the add icon.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(resId);
            holder.del.setVisibility(View.GONE);
            holder.delWord.setVisibility(View.GONE);
            holder.addWord.setVisibility(View.VISIBLE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // Returning here leaves the add tile without the picture's delete and tap handlers.
            return;
        }
        Glide.with(context)
                .load(list.get(position).getPath())
                .apply(new RequestOptions().centerCrop().placeholder(R.color.hint).error(R.color.hint))
                .into(holder.image);
        // The delete mark and its word show only while editing is allowed.
        holder.del.setVisibility(photograph ? View.VISIBLE : View.GONE);
        holder.delWord.setVisibility(holder.del.getVisibility());
        holder.addWord.setVisibility(View.GONE);
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from the bound position, because
                // earlier deletions shift indices. NO_POSITION means the row is already leaving
                // the list.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                // Removed before the listener runs, so it sees the list without the picture.
                list.remove(index);
                // A full refresh is used because every later index shifts and the add tile may
                // reappear. For example, with selectMax 9, deleting one of 9 pictures brings the
                // add tile back at index 8.
                notifyDataSetChanged();
                if (mOnDelPicClickListener != null) {
                    // The listener receives the index the picture had before removal.
                    mOnDelPicClickListener.onDelPicClick(index);
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // This position is read at click time and is not checked, so the listener can
                    // receive RecyclerView.NO_POSITION (-1).
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * Holds the four views of an item_grid_image row; add tiles and picture tiles share the same
     * row layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView del;
        // The words shown on the add tile and on del.
        View addWord;
        View delWord;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.grid_image);
            del = view.findViewById(R.id.grid_del);
            addWord = view.findViewById(R.id.grid_image_word);
            delWord = view.findViewById(R.id.grid_del_word);
        }
    }
}
