/*
 * A frame that wraps an inflated layout holding an XRecyclerView, an empty-state message and an
 * optional action button. noData shows the message and hides the list, and completeData does the
 * reverse and also hides the button. Tapping the message calls refresh on the list, unless
 * setClickrefresh(false) has disabled it. setText and setPic change the message's text and the
 * picture shown above it.
 */
package cn.selletia.heartsafetymerchant.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NoDataXRecyclerView extends FrameLayout {


    /**
     * Public, so callers set the adapter and load listeners on the list directly.
     */
    public XRecyclerView rv;

    public TextView button;

    public NoDataXRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public NoDataXRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDataXRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TextView tv_trace_add;

    private void init() {
        // With a null root the layout's own root params are ignored. addView then gives the view
        // FrameLayout's default params, which are match_parent in both directions.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.no_data_xrecyclerview, null);
        rv =  (XRecyclerView) view.findViewById(R.id.rv);
        tv_trace_add =  (TextView) view.findViewById(R.id.tv_trace_add);
        button =  (TextView) view.findViewById(R.id.button);
        // A tap on the empty-state message asks the list to reload.
        tv_trace_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    rv.refresh();
            }
        });
        addView(view);
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
    /**
     * The button appears only after this is called. Its taps reach the listener with a null view.
     * completeData hides it again, and noData does not bring it back.
     */
    public void setVisibeButton(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
        button.setVisibility(VISIBLE);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               mItemClickListener.onItemClick(null);
            }
        });
    }
    public void setText(String s) {
        tv_trace_add.setText(s);
    }

    public void setPic(int id) {
        Drawable drawable = getResources().getDrawable(id);
        // The drawable goes in the top slot, so the picture sits above the message text.
        tv_trace_add.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
    }

    boolean enabled;
    /**
     * Leaves the button's visibility unchanged.
     */
    public void noData() {
        tv_trace_add.setVisibility(VISIBLE);
        rv.setVisibility(GONE);
    }
    public void completeData() {
        tv_trace_add.setVisibility(GONE);
        button.setVisibility(GONE);
        rv.setVisibility(VISIBLE);
    }
    /**
     * A disabled view fires no click listener, so passing false stops tap-to-refresh on the
     * message.
     */
    public void setClickrefresh(boolean enabled){
        tv_trace_add.setEnabled(enabled);
    }
}
