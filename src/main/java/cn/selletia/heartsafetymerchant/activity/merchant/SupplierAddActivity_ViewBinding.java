/*
 * Attaches the activity's annotated fields to views found under a root view, and sends clicks on
 * four views to onViewClicked, which branches on the view id. unbind clears the fields and
 * listeners. Each view that has a listener is stored in a field so that unbind can detach it.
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

public class SupplierAddActivity_ViewBinding implements Unbinder {
  private SupplierAddActivity target;

  private View view2131296401;

  private View view2131296654;

  private View view2131296515;

  private View view2131297093;

  @UiThread
  public SupplierAddActivity_ViewBinding(SupplierAddActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierAddActivity_ViewBinding(final SupplierAddActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view has the wrong type, and the failure message names the
    // field.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.editsupplier = Utils.findRequiredViewAsType(source, R.id.edit_supplier, "field 'editsupplier'", EditText.class);
    // relative_select is both a field and a click target, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.relative_select, "field 'relativeselect' and method 'onViewClicked'");
    target.relativeselect = Utils.castView(view, R.id.relative_select, "field 'relativeselect'", RelativeLayout.class);
    view2131297093 = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvtype = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvtype'", TextView.class);
    target.editname = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editname'", EditText.class);
    target.editphone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editphone'", EditText.class);
    target.editaddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editaddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", TextView.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // image_back and btn_enqure have no field in the activity. They are stored here only so that
    // their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enqure, "method 'onViewClicked'");
    view2131296401 = view;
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
    SupplierAddActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.editsupplier = null;
    target.relativeselect = null;
    target.tvtype = null;
    target.editname = null;
    target.editphone = null;
    target.editaddress = null;
    target.del = null;

    // Removing the listeners drops their references to the activity, which the anonymous handlers
    // hold through target.
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
