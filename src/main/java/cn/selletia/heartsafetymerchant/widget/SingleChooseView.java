/*
 * A single-choice group of up to six labels, t1 to t6, at indexes 0 to 5 in ts. choose holds the
 * chosen index, or -1 for none. Tapping a label chooses it, tapping the chosen label clears it,
 * and each tap reports the resulting index to OnClickItem. setChoose chooses an index from code
 * with no callback. After every change the optional linked view is shown for index 0 or -1 and
 * hidden for any other index. setColor must come before a selection to affect its style.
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
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.utils.UIUtils;

public class SingleChooseView extends FrameLayout implements View.OnClickListener {
    TextView t1;
    TextView t2;
    TextView t3;
    TextView t4;
    TextView t5;
    TextView t6;
    LinearLayout lowerGroup;
    /**
     * The array order gives each label its index, so t1 is 0 and t6 is 5.
     */
    public TextView[] ts;
    public int choose = -1;
    private OnClickItem onClickItem;




    public SingleChooseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SingleChooseView(@NonNull Context context) {
        this(context, null);
    }

    public SingleChooseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_single_choose, null);
        t1 = (TextView) view.findViewById(R.id.t1);
        t2 = (TextView) view.findViewById(R.id.t2);
        t3 = (TextView) view.findViewById(R.id.t3);
        t4 = (TextView) view.findViewById(R.id.t4);
        t5 = (TextView) view.findViewById(R.id.t5);
        t6 = (TextView) view.findViewById(R.id.t6);
        // This container is made visible only by setText2.
        lowerGroup = (LinearLayout) view.findViewById(R.id.l);
        ts = new TextView[]{t1, t2, t3, t4, t5, t6};
        t1.setOnClickListener(this);
        t2.setOnClickListener(this);
        t3.setOnClickListener(this);
        t4.setOnClickListener(this);
        t5.setOnClickListener(this);
        t6.setOnClickListener(this);
        addView(view);
    }

    @Override
    public void onClick(View v) {
        // Maps each label to its index, t1 to 0 through t6 to 5.
        switch (v.getId()) {
            case R.id.t1:
                setOnClick(0);
                break;
            case R.id.t2:
                setOnClick(1);
                break;
            case R.id.t3:
                setOnClick(2);
                break;
            case R.id.t4:
                setOnClick(3);
                break;
            case R.id.t5:
                setOnClick(4);
                break;
            case R.id.t6:
                setOnClick(5);
                break;
        }
    }

    public void setText(String s1, String s2, String s3) {
        t1.setText(s1);
        t2.setText(s2);
        t3.setText(s3);
    }

    public void setText2(String s4, String s5, String s6) {
        t4.setText(s4);
        t5.setText(s5);
        t6.setText(s6);
        // Shows the container that setText and setSize leave alone.
        lowerGroup.setVisibility(VISIBLE);
    }

    /**
     * Optional view whose visibility follows choose; see setViewVisibility.
     */
    private View linkedView = null;

    public void setView(View view) {
        linkedView = view;
    }

    /**
     * For example, choose 2 hides the linked view, while 0 or -1 shows it. With no linked view
     * this does nothing.
     */
    public void setViewVisibility() {
        if (linkedView != null) {
            if (choose == 0 || choose == -1) {
                linkedView.setVisibility(VISIBLE);
            } else {
                linkedView.setVisibility(GONE);
            }
        }
    }

    /**
     * Hides every label past the first size. setSize(3, null) sets t4 to t6 to GONE, and passing
     * INVISIBLE keeps their space instead. A size of 6 or more hides none, and 0 hides all. Labels
     * are never made visible again here.
     */
    public void setSize(int size, Integer gone) {
        for (int i = 0; i < ts.length; i++) {
            if ((i + 1) > size)
                ts[i].setVisibility(gone == null ? GONE : gone);

        }
    }

    /**
     * Sets the selection from code: nothing toggles and OnClickItem is not called. A num outside 0
     * to 5, such as -1, gives every label the unchosen style and stores that value in choose.
     */
    public void setChoose(int num) {
        for (int i = 0; i < ts.length; i++) {
            if (num == i) {
                ts[i].setTextColor(UIUtils.getColor(textColor));
                ts[i].setBackground(getResources().getDrawable(bgColor));
            } else {
                ts[i].setTextColor(UIUtils.getColor(R.color.text3));
                ts[i].setBackground(getResources().getDrawable(R.drawable.bg35));
            }
        }
        choose = num;
        setViewVisibility();
    }

    /**
     * Style for the chosen label. setColor replaces it, but labels already chosen keep the old
     * look until the next selection.
     */
    private int textColor = R.color.text_order;
    private int bgColor = R.drawable.bg57;

    public void setColor(int textColor, int bgColor) {
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    /**
     * Taps toggle. With choose 2, tapping t3 sets choose to -1 and tapping t1 sets it to 0. Every
     * other label always gets the unchosen style.
     */
    private void setOnClick(int num) {

        for (int i = 0; i < ts.length; i++) {
            if (num == i) {
                if (num == choose) {
                    choose = -1;
                    ts[i].setTextColor(UIUtils.getColor(R.color.text3));
                    ts[i].setBackground(getResources().getDrawable(R.drawable.bg35));
                } else {
                    ts[i].setTextColor(UIUtils.getColor(textColor));
                    ts[i].setBackground(getResources().getDrawable(bgColor));
                    choose = num;
                }

            } else {
                ts[i].setTextColor(UIUtils.getColor(R.color.text3));
                ts[i].setBackground(getResources().getDrawable(R.drawable.bg35));
            }
        }
        // The listener gets choose after the update, so it sees -1 when a label was cleared.
        if (onClickItem != null)
            onClickItem.onClickItem(choose);
        setViewVisibility();
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
}
