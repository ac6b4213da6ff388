/*
 * Connects CustomerBillActivity's view fields and click handling to its layout. The constructor
 * looks up each required view by id and casts it into the matching field of the activity. It then
 * gives five clickable views a debouncing listener; all five forward to the one onViewClicked
 * method, which must tell them apart by the view it receives. Those five views are kept in private
 * fields so unbind can later detach their listeners. unbind clears the activity's view fields and
 * may run only once.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

public class CustomerBillActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; unbind sets it to null, and that null is what marks
     * the binding as cleared.
     */
    private CustomerBillActivity target;

    /**
     * These five fields hold the clickable views found in the constructor, kept only so unbind can
     * remove their listeners and drop the references.
     */
    private View view2131296328;
    private View view2131297222;
    private View view2131297092;
    private View view2131296864;
    private View view2131297113;

    @UiThread
    public CustomerBillActivity_ViewBinding(CustomerBillActivity target) {
        // For an activity the lookup root is the window's decor view, so the content layout must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerBillActivity_ViewBinding(final CustomerBillActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // text names the field in that error message.
        target.mNoRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mNoRv'", NoDataXRecyclerView.class);
        target.receivable = Utils.findRequiredViewAsType(source, R.id.receivable, "field 'receivable'", TextView.class);
        target.uncollected = Utils.findRequiredViewAsType(source, R.id.uncollected, "field 'uncollected'", TextView.class);
        target.relative_screen = Utils.findRequiredViewAsType(source, R.id.relative_screen, "field 'relative_screen'", RelativeLayout.class);
        target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
        target.supplierInput = Utils.findRequiredViewAsType(source, R.id.supplier_input, "field 'supplierInput'", EditText.class);
        target.sReceivables = Utils.findRequiredViewAsType(source, R.id.s_receivables, "field 'sReceivables'", ClearEditText.class);
        target.eReceivables = Utils.findRequiredViewAsType(source, R.id.e_receivables, "field 'eReceivables'", ClearEditText.class);
        target.sReceived = Utils.findRequiredViewAsType(source, R.id.s_received, "field 'sReceived'", ClearEditText.class);
        target.eReceived = Utils.findRequiredViewAsType(source, R.id.e_received, "field 'eReceived'", ClearEditText.class);
        target.sUncollected = Utils.findRequiredViewAsType(source, R.id.s_uncollected, "field 'sUncollected'", ClearEditText.class);
        target.eUncollected = Utils.findRequiredViewAsType(source, R.id.e_uncollected, "field 'eUncollected'", ClearEditText.class);
        // The add, screen, relative_screen_son, ok and reset views get no field in the activity;
        // they only receive a listener.
        view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
        view2131296328 = view;
        // The debouncing listener drops a rapid repeat click before it reaches onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.screen, "method 'onViewClicked'");
        view2131297222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_screen_son, "method 'onViewClicked'");
        view2131297092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
        view2131296864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
        view2131297113 = view;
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
        CustomerBillActivity target = this.target;
        // A second unbind call fails here instead of dereferencing null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call hits the guard above.
        this.target = null;

        // Dropping the view references means the activity no longer holds its layout after unbind.
        target.mNoRv = null;
        target.receivable = null;
        target.uncollected = null;
        target.relative_screen = null;
        target.relative = null;
        target.supplierInput = null;
        target.sReceivables = null;
        target.eReceivables = null;
        target.sReceived = null;
        target.eReceived = null;
        target.sUncollected = null;
        target.eUncollected = null;

        // Each anonymous listener captures target, so it is removed from its view before the
        // reference is dropped.
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131297222.setOnClickListener(null);
        view2131297222 = null;
        view2131297092.setOnClickListener(null);
        view2131297092 = null;
        view2131296864.setOnClickListener(null);
        view2131296864 = null;
        view2131297113.setOnClickListener(null);
        view2131297113 = null;
    }
}
