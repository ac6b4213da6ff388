/*
 * Each tab shows an amount. Tapping a tab first sets chosenLabel, and setOnClick then gives that
 * tab the bg1 background and shows its detail row, gives the others bg2 and hides theirs, and
 * reports the new index to OnClickItem. setText fills the three amounts. The code applies no style
 * at start, so how tab 0 first looks comes from the layout.
 */
package cn.selletia.heartsafetymerchant.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.utils.BigDecimalUtils;

/**
 * Three tabs, each with its amount and a detail row. choose is the tab index and chosenLabel the
 * label of the chosen tab.
 */
public class StatisticsView extends FrameLayout implements View.OnClickListener {

    TextView t1;
    TextView t2;
    TextView t3;
    RelativeLayout l11;
    RelativeLayout l21;
    RelativeLayout l31;
    LinearLayout l12;
    LinearLayout l22;
    LinearLayout l32;
    public RelativeLayout[] l1s;
    public LinearLayout[] l2s;
    private OnClickItem onClickItem;
    /**
     * Starts as tab 0's label, so it agrees with choose before any tap.
     */
    public String chosenLabel = "应收金额";
    /**
     * Starts at 0 with no styling applied; a tap on tab 0 before any other tap therefore returns
     * early in setOnClick.
     */
    public int choose = 0;

    public StatisticsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StatisticsView(@NonNull Context context) {
        this(context, null);
    }

    public StatisticsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_statistics, null);
        t1 = (TextView) view.findViewById(R.id.t1);
        t2 = (TextView) view.findViewById(R.id.t2);
        t3 = (TextView) view.findViewById(R.id.t3);

        l11 = (RelativeLayout) view.findViewById(R.id.l11);
        l21 = (RelativeLayout) view.findViewById(R.id.l21);
        l31 = (RelativeLayout) view.findViewById(R.id.l31);
        l1s = new RelativeLayout[]{l11, l21, l31};

        l12 = (LinearLayout) view.findViewById(R.id.l12);
        l22 = (LinearLayout) view.findViewById(R.id.l22);
        l32 = (LinearLayout) view.findViewById(R.id.l32);
        // l1s and l2s are parallel: tab i owns detail row i.
        l2s = new LinearLayout[]{l12, l22, l32};
        l11.setOnClickListener(this);
        l21.setOnClickListener(this);
        l31.setOnClickListener(this);
        addView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l11:
                // chosenLabel is set even when the tap is on the tab already chosen. The value is
                // unchanged then.
                chosenLabel = "应收金额";
                setOnClick(0);
                break;
            case R.id.l21:
                chosenLabel = "已收金额";
                setOnClick(1);
                break;
            case R.id.l31:
                chosenLabel = "未收金额";
                setOnClick(2);
                break;
        }
    }

    /**
     * Each amount is formatted with BigDecimalUtils.decimalFormat before display.
     */
    public void setText(double st1, double st2, double st3) {
        t1.setText(BigDecimalUtils.decimalFormat(st1));
        t2.setText(BigDecimalUtils.decimalFormat(st2));
        t3.setText(BigDecimalUtils.decimalFormat(st3));
    }

    /**
     * bg1 marks the chosen tab and bg2 the others.
     */
    private int bg1 = R.drawable.bg64;
    private int bg2 = R.drawable.bg74;


    private void setOnClick(int num) {
        // A tap on the tab already chosen changes nothing and fires no callback.
        if (num == choose) {
            return;
        }
        for (int i = 0; i < l1s.length; i++) {
            if (num == i) {
                l1s[i].setBackground(getResources().getDrawable(bg1));
                choose = num;
                l2s[i].setVisibility(VISIBLE);
            } else {
                l1s[i].setBackground(getResources().getDrawable(bg2));
                // INVISIBLE keeps the hidden rows' space, so the layout does not shift when the
                // tab changes.
                l2s[i].setVisibility(INVISIBLE);
            }
        }
        // Only reached when the index has changed, and the listener receives the new index.
        if (onClickItem != null)
            onClickItem.onClickItem(choose);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
}
