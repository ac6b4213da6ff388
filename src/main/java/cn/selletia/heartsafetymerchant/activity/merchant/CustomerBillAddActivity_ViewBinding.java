/*
 * Connects CustomerBillAddActivity's view fields to its layout and routes clicks on add and
 * r_merchant to onViewClicked. The add view is both a field and a click source, so it is looked up
 * once, cast into the field and given a listener. unbind nulls every field, detaches both
 * listeners and may run only once.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

public class CustomerBillAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what the repeat-call guard checks.
     */
    private CustomerBillAddActivity target;

    /**
     * The two clickable views are kept only so unbind can detach their listeners.
     */
    private View view2131296328;
    private View view2131297022;

    @UiThread
    public CustomerBillAddActivity_ViewBinding(CustomerBillAddActivity target) {
        // Uses the decor view as the lookup root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerBillAddActivity_ViewBinding(final CustomerBillAddActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another class; the quoted text
        // names the field in that error.
        target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imgBack'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textView'", TextView.class);
        target.merchant = Utils.findRequiredViewAsType(source, R.id.merchant, "field 'merchant'", TextView.class);
        target.customerR = Utils.findRequiredViewAsType(source, R.id.customer_r, "field 'customerR'", RelativeLayout.class);
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
        target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhone'", TextView.class);
        target.collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'collection'", SingleChooseView.class);
        target.paymentR = Utils.findRequiredViewAsType(source, R.id.payment_r, "field 'paymentR'", RelativeLayout.class);
        target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", SingleChooseView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", ClearEditText.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
        // The error text names both uses because this one view fills the add field and receives
        // clicks.
        view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
        // Casts the view found above rather than looking it up a second time.
        target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
        view2131296328 = view;
        // The debouncing listener drops a rapid repeat tap, so add is not submitted twice by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // r_merchant gets no field; it only opens the customer picker through onViewClicked.
        view = Utils.findRequiredView(source, R.id.r_merchant, "method 'onViewClicked'");
        view2131297022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerBillAddActivity target = this.target;
        // A second unbind call fails here rather than on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeTitle = null;
        target.imgBack = null;
        target.textView = null;
        target.merchant = null;
        target.customerR = null;
        target.customerName = null;
        target.customerPhone = null;
        target.collection = null;
        target.paymentR = null;
        target.payment = null;
        target.price = null;
        target.mEtContent = null;
        target.mTvSize = null;
        target.add = null;

        // The listeners capture target, so they are removed before the view references are
        // dropped.
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131297022.setOnClickListener(null);
        view2131297022 = null;
    }
}
