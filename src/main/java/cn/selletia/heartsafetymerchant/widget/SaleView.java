/*
 * A row showing a numbered badge, a name, a percentage, an amount and a read-only bar. The MyView
 * viewType attribute sets both the badge number and its background and text color. refresh() puts
 * the row back to placeholders, and setData fills it from a CustomerSaleBean.
 */
package cn.selletia.heartsafetymerchant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.model.merchant.CustomerSaleBean;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

public class SaleView extends FrameLayout {
    SeekBar progressBar;
    TextView num;
    TextView name;
    TextView proportion;
    TextView amt;
    /**
     * bg and color are resource ids, resolved in init.
     */
    int bg = R.drawable.bg70;
    int color = R.color.yellow;

    /**
     * Also becomes the badge text in init.
     */
    private int type = 1;

    public SaleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads MyView's viewType, defaulting to 1. Values outside 1–5 keep the type-1
        // background and color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyView);
        type = typedArray.getInteger(R.styleable.MyView_viewType, 1);
        typedArray.recycle();
        switch (type) {
            case 1:
                bg = R.drawable.bg70;
                color = R.color.yellow;
                break;
            case 2:
                bg = R.drawable.bg71;
                color = R.color.blue7;
                break;
            case 3:
                bg = R.drawable.bg72;
                color = R.color.js;
                break;
            case 4:
                bg = R.drawable.bg73;
                color = R.color.green;
                break;
            case 5:
                bg = R.drawable.bg74;
                color = R.color.blue7;
                break;
        }
        // Must run after the switch, because init reads bg and color; called earlier, every badge
        // would get the type-1 style.
        init();
    }

    /**
     * The shorter constructors pass null attrs, so obtainStyledAttributes returns defaults and the
     * type is 1.
     */
    public SaleView(@NonNull Context context) {
        this(context, null);
    }

    public SaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }



    private void init() {
        // With a null root the layout ends up in this frame with FrameLayout's default
        // match_parent params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sale, null);
        progressBar =  (SeekBar) view.findViewById(R.id.progressBar);
        num =  (TextView) view.findViewById(R.id.num);
        name =  (TextView) view.findViewById(R.id.name);
        proportion =  (TextView) view.findViewById(R.id.proportion);
        amt =  (TextView) view.findViewById(R.id.amt);
        num.setBackgroundResource(bg);
        num.setTextColor(getResources().getColor(color));
        // the bar only displays the ratio, so touches are swallowed
        progressBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Concatenating with "" gives a String; setText(int) would treat the number as a string
        // resource id.
        num.setText(type+"");
        addView(view);
    }

    /**
     * The placeholders are "-" for the name and amount, an empty percentage, and an empty bar.
     */
    public void refresh() {
        name.setText("-");
        proportion.setText("");
        amt.setText("-");
        progressBar.setProgress(0);
    }

    public void  setData(CustomerSaleBean customerSaleBean) {
        // Each field passes through StringUtil.setIsEmpty before it is shown.
        name.setText(StringUtil.setIsEmpty(customerSaleBean.customerName));
        // The percent sign is appended, so "12.5" shows as "12.5%".
        proportion.setText(StringUtil.setIsEmpty(customerSaleBean.ratio)+"%");
        // Prefixed with the fullwidth yen sign, so "100" shows as "￥100".
        amt.setText("\uffe5"+StringUtil.setIsEmpty(customerSaleBean.receivableAmt));
        // ratio is a percentage; its whole part fills the bar, for example "12.5" fills 12. An
        // empty or missing ratio leaves the bar empty, as refresh() does.
        progressBar.setProgress(StringUtil.isEmpty(customerSaleBean.ratio) ? 0 : (int) Double.parseDouble(customerSaleBean.ratio));
    }
}
