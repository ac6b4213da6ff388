/*
 * Draws a solid background in colorBg behind the TextView's own text. The top four-fifths of the
 * view is a filled rectangle, and below it a filled triangle narrows from the full width to a
 * point at the bottom centre. onMeasure swaps the usual text-based sizing for a fixed default of
 * 300 px, capped or overridden by the parent's measure spec. setColorBg takes a color resource id
 * and triggers a redraw.
 */
package cn.selletia.heartsafetymerchant.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;

@SuppressLint("AppCompatCustomView")
public class ArcView extends TextView{
    private Paint paint;
    private RectF arcRect;
    /**
     * Holds a resolved ARGB color, not a resource id; setColorBg does the resolving.
     */
    private int colorBg = getResources().getColor(R.color.green1);
    private Path path;


    /**
     * Expects a color resource id such as R.color.green1. invalidate() schedules onDraw so the new
     * color shows at once.
     */
    public void setColorBg(int colorBg) {
        this.colorBg = getResources().getColor(colorBg);
        invalidate();
    }

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @SuppressLint("ResourceAsColor")
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(colorBg);//设置画笔颜色
        // Integer arithmetic: for a height of 100 the rectangle covers rows 0 to 80.
        canvas.drawRect(0,0,getWidth(),getHeight()*4/5, paint);
        if (arcRect == null) {
            arcRect = new RectF(0, 0, getWidth(), getHeight());//左，上，右，下
        }
        // The same Path object is reused on every draw, so without reset each frame would keep
        // adding triangles to the old outline.
        path.reset();
        path.moveTo(0, getHeight()*4/5);
        path.lineTo(getWidth(), getHeight()*4/5);
        // For a 300 x 100 view the triangle runs (0,80), (300,80), (150,100): its base meets the
        // rectangle's bottom edge and its tip touches the bottom centre.
        path.lineTo(getWidth()/2, getHeight());
        path.close();
        canvas.drawPath(path,paint);

        // The shapes are painted first so the text that TextView draws lands on top of them.
        super.onDraw(canvas);
    }

    /**
     * 对外暴露宽高，就是对外暴露结果
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text size is ignored; both dimensions come only from measureSize.
        int widthSize = measureSize(widthMeasureSpec);
        int heightSize = measureSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * EXACTLY (a fixed size or match_parent) uses the spec size. AT_MOST caps the default, so
     * wrap_content with 500 px available gives 300 and with 200 available gives 200. UNSPECIFIED
     * gives 300.
     */
    private int measureSize(int measureSpec) {
        int defalutSize = 300;
        int size = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);
        switch (mode) {
            // 精确值或者MatchParent
            case MeasureSpec.EXACTLY:
                size = specSize;
                break;
            case MeasureSpec.AT_MOST:
                size = Math.min(specSize, defalutSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                size = defalutSize;
                break;
        }
        return size;
    }
}
