package cn.selletia.heartsafetymerchant.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blank space around list rows, in px. List form: space left and right of every row and a gap
 * below it (above it when top is set). Grid form: space between the columns, and with includeEdge
 * also at the outer edges; rows spanning the whole width get none.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int gap;
    private boolean top;
    private boolean grid;
    private boolean includeEdge;
    private int spanCount;

    public SpaceItemDecoration(int leftRight, int bottom) {
        this(leftRight, bottom, false);
    }

    public SpaceItemDecoration(int leftRight, int gap, boolean top) {
        this.leftRight = leftRight;
        this.gap = gap;
        this.top = top;
    }

    public SpaceItemDecoration(int space, boolean includeEdge, int spanCount) {
        this.gap = space;
        this.includeEdge = includeEdge;
        this.spanCount = spanCount;
        grid = true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!grid) {
            outRect.left = leftRight;
            outRect.right = leftRight;
            if (top) {
                outRect.top = gap;
            } else {
                outRect.bottom = gap;
            }
            return;
        }
        int column = 0;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp.getSpanSize() >= spanCount) {
                return;
            }
            column = lp.getSpanIndex();
        }
        if (includeEdge) {
            outRect.left = gap - column * gap / spanCount;
            outRect.right = (column + 1) * gap / spanCount;
            outRect.top = gap;
        } else {
            outRect.left = column * gap / spanCount;
            outRect.right = gap - (column + 1) * gap / spanCount;
            outRect.bottom = gap;
        }
    }
}
