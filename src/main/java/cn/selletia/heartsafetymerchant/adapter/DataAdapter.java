/*
 * Shows a list of pictures. Each row loads the url given by String.valueOf of the item into an
 * ImageView through Glide. A tap turns the same item into a String and passes it to the
 * onItemClickListener set through setOnItemClickItem. Rows are supplied through BaseAdapter's
 * upData and addData into the adapter's own ArrayList.
 */
package cn.selletia.heartsafetymerchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import cn.selletia.heartsafetymerchant.R;

/**
 * A list of pictures (type 1, the only kind): each row shows the picture at a url, and a tap hands
 * the url on.
 */
public class DataAdapter<T> extends BaseAdapter<T> {
    /**
     * Used both to inflate rows and as Glide's context.
     */
    private Context context;

    public interface onItemClickListener {
        void onItemClick(String pic);
    }

    /**
     * The type argument is not stored, so every instance uses the item_picture row.
     */
    public DataAdapter(Context context, int type) {
        super(new ArrayList<T>());
        this.context = context;
    }

    /**
     * Wraps the given listener in a BaseAdapter listener, which replaces any listener set earlier.
     */
    public void setOnItemClickItem(final onItemClickListener listener) {
        setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                // A null item arrives as the text "null", since String.valueOf is used.
                listener.onItemClick(String.valueOf(mDataList.get(position)));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because there is only one row layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_picture, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ImageView img = (ImageView) holder.itemView.findViewById(R.id.img);
        // centerCrop fills the view. The hint colour stands in while the picture loads and stays
        // if loading fails.
        Glide.with(context)
                .load(String.valueOf(mDataList.get(position)))
                .apply(new RequestOptions().centerCrop().placeholder(R.color.hint).error(R.color.hint))
                .into(img);
    }
}
