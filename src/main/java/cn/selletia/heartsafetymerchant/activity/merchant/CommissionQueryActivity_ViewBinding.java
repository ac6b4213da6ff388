/*
 * Links CommissionQueryActivity's view fields to layout views by id and sends taps on the start
 * and end date texts to its onViewClicked. The one-argument constructor searches the activity's
 * decor view, and the two-argument one searches any given root. unbind nulls every field and
 * removes both click listeners; it works once, and a second call throws.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommissionQueryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the bindings as already cleared.
     */
    private CommissionQueryActivity target;

    /**
     * The two views with click listeners are kept so unbind can detach them.
     */
    private View view2131297514;
    private View view2131297429;

    @UiThread
    public CommissionQueryActivity_ViewBinding(CommissionQueryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommissionQueryActivity_ViewBinding(final CommissionQueryActivity target, View source) {
        this.target = target;

        View view;
        target.mRelativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'mRelativeTitle'", RelativeLayout.class);
        target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", XRecyclerView.class);
        // findRequiredView throws if the id is absent, using this text to name the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
        target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        view2131297514 = view;
        // DebouncingOnClickListener drops a second tap that comes before the first has been
        // handled, so a double tap does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
        target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        view2131297429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_success_money, "field 'mTvSuccessMoney'", TextView.class);
        target.mTvNotReturned = Utils.findRequiredViewAsType(source, R.id.tv_not_returned, "field 'mTvNotReturned'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommissionQueryActivity target = this.target;
        // Calling unbind twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRelativeTitle = null;
        target.mRvOrder = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvSuccessMoney = null;
        target.mTvNotReturned = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view2131297514.setOnClickListener(null);
        view2131297514 = null;
        view2131297429.setOnClickListener(null);
        view2131297429 = null;
    }
}
