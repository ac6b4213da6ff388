// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview), which no registry serves. Written
// from the app's calls: a RecyclerView with pull-to-refresh and load-more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * RecyclerView whose adapter is shown between a refresh header (row 0) and a load-more footer
 * (the last row), so a data row's position here is its index in the adapter plus one. The inner
 * adapter's notifications are passed on unchanged, which is why callers add that one themselves.
 * Pulling down at the top or refresh() asks the LoadingListener to refresh; scrolling to the end
 * asks it once to load more, until loadMoreComplete(), unless setNoMore(true) was called.
 */
public class XRecyclerView extends RecyclerView {

    private static final int TYPE_HEADER = 10000001;
    private static final int TYPE_FOOTER = 10000002;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Scroll direction: down() while the list moves towards its end, up() while it moves back,
     * downOver() when a move towards the end has reached it.
     */
    public interface UpAndDownListener {
        void up();

        void down();

        void downOver();
    }

    private LoadingListener mLoadingListener;
    private UpAndDownListener mUpAndDownListener;
    private WrapAdapter mWrapAdapter;

    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private String loadingText = "正在加载...";
    private String noMoreText = "没有更多了";

    private TextView headerView;
    private TextView footerView;
    /** Height of the refresh header: 0 when idle, growing while pulled. */
    private int headerHeight;
    private final int refreshHeight;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setUpAndDownListener(UpAndDownListener listener) {
        mUpAndDownListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
        showFooter();
    }

    /**
     * Shows the refreshing header at the top and asks the listener for the first page. Loading
     * more is allowed again.
     */
    public void refresh() {
        if (mLoadingListener == null) {
            return;
        }
        refreshing = true;
        loadingMore = false;
        noMore = false;
        headerHeight = refreshHeight;
        showHeader();
        showFooter();
        scrollToPosition(0);
        mLoadingListener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        headerHeight = 0;
        showHeader();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        showFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        showFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mWrapAdapter.observer);
        }
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && mLoadingListener != null && !canScrollVertically(-1)) {
                    int height = Math.max(0, headerHeight + (int) (deltaY / 2));
                    if (height > 0 || headerHeight > 0) {
                        headerHeight = height;
                        showHeader();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && headerHeight > 0) {
                    if (headerHeight >= refreshHeight) {
                        refresh();
                    } else {
                        headerHeight = 0;
                        showHeader();
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        boolean atEnd = isFooterShown();
        if (mUpAndDownListener != null) {
            if (dy > 0) {
                mUpAndDownListener.down();
                if (atEnd) {
                    mUpAndDownListener.downOver();
                }
            } else if (dy < 0) {
                mUpAndDownListener.up();
            }
        }
        if (dy > 0 && atEnd && mLoadingListener != null && !refreshing && !loadingMore && !noMore) {
            loadingMore = true;
            showFooter();
            mLoadingListener.onLoadMore();
        }
    }

    /** Whether the last row, the footer, is laid out on the screen: the list is at its end. */
    private boolean isFooterShown() {
        if (mWrapAdapter == null) {
            return false;
        }
        int footer = mWrapAdapter.getItemCount() - 1;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAdapterPosition(getChildAt(i)) == footer) {
                return true;
            }
        }
        return false;
    }

    private void showHeader() {
        if (headerView == null) {
            return;
        }
        headerView.setText(refreshing ? "正在刷新..." : headerHeight >= refreshHeight ? "释放立即刷新" : "下拉刷新");
        setRowHeight(headerView, headerHeight);
    }

    private void showFooter() {
        if (footerView == null) {
            return;
        }
        footerView.setText(noMore ? noMoreText : loadingText);
        setRowHeight(footerView, noMore || loadingMore ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    /** Changes the height in the row's own layout params, which the layout manager may have made. */
    private static void setRowHeight(TextView row, int height) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        row.setLayoutParams(lp);
    }

    /**
     * Header and footer are plain grey text rows in this stub, unlike XRecyclerView, whose refresh
     * header shows an arrow and a progress indicator and whose load-more footer shows a progress
     * indicator beside its text.
     */
    private TextView newRow() {
        TextView row = new TextView(getContext());
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.GRAY);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = refreshHeight / 5;
        row.setPadding(0, padding, 0, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return row;
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(TextView row) {
            super(row);
        }
    }

    /** The caller's adapter between the header row and the footer row. */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final Adapter adapter;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        };

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A new row each time: a change animation may hold the old one for a while.
            if (viewType == TYPE_HEADER) {
                headerView = newRow();
                return new RowHolder(headerView);
            }
            if (viewType == TYPE_FOOTER) {
                footerView = newRow();
                return new RowHolder(footerView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder(holder, position, null);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER) {
                headerView = (TextView) holder.itemView;
                showHeader();
            } else if (type == TYPE_FOOTER) {
                footerView = (TextView) holder.itemView;
                showFooter();
            } else if (payloads == null) {
                adapter.onBindViewHolder(holder, position - 1);
            } else {
                adapter.onBindViewHolder(holder, position - 1, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        return type == TYPE_HEADER || type == TYPE_FOOTER ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}
