/*
 * Butter Knife binding for the testing list screen: the constructor fills the activity's view
 * fields (a search box, a list, a filter panel and its switch) and attaches a debounced click
 * listener to each of ten views. All ten forward to the activity's single onViewClicked, which
 * therefore has to tell the clicks apart by view id. Views that carry a listener are also kept in
 * fields here so unbind can detach them. unbind then nulls the activity's fields and these
 * references, and throws if called twice.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.widget.FindEditText;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;

public class TestingListActivity_ViewBinding implements Unbinder {
  private TestingListActivity target;

  /**
   * One field per clickable view; they are set in the constructor and cleared in unbind.
   */
  private View projectView;

  private View resultView;

  private View tvTimeView;

  private View synchronizationView;

  private View screenView;

  private View okView;

  private View resetView;

  private View addView;

  private View relativeScreenSonView;

  private View closeView;

  @UiThread
  public TestingListActivity_ViewBinding(TestingListActivity target) {
    // The one-argument form binds against the decor view, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestingListActivity_ViewBinding(final TestingListActivity target, View source) {
    this.target = target;

    View view;
    // These five views are only stored, with no listener; a missing id or wrong class throws
    // during binding.
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.mEtFind = Utils.findRequiredViewAsType(source, R.id.et_find, "field 'mEtFind'", FindEditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", XRecyclerView.class);
    target.relative_screen = Utils.findRequiredViewAsType(source, R.id.relative_screen, "field 'relative_screen'", RelativeLayout.class);
    target.mSbVoice = Utils.findRequiredViewAsType(source, R.id.sb_voice, "field 'mSbVoice'", SwitchButton.class);
    // For views that are both a field and a click target, the view is looked up once and castView
    // checks its class before it is stored, so the same instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.project, "field 'project' and method 'onViewClicked'");
    target.project = Utils.castView(view, R.id.project, "field 'project'", TextView.class);
    projectView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread runs its
    // re-enable post, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.result, "field 'result' and method 'onViewClicked'");
    target.result = Utils.castView(view, R.id.result, "field 'result'", TextView.class);
    resultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id tv_time is bound to the activity field named time.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.tv_time, "field 'time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.synchronization, "field 'synchronization' and method 'onViewClicked'");
    target.synchronization = Utils.castView(view, R.id.synchronization, "field 'synchronization'", ImageView.class);
    synchronizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click targets only; no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.screen, "method 'onViewClicked'");
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relative_screen_son is a click target, while relative_screen above is only a stored field.
    view = Utils.findRequiredView(source, R.id.relative_screen_son, "method 'onViewClicked'");
    relativeScreenSonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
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
    TestingListActivity target = this.target;
    // The null check makes a second unbind fail instead of clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative = null;
    target.mEtFind = null;
    target.mRv = null;
    target.relative_screen = null;
    target.mSbVoice = null;
    target.project = null;
    target.result = null;
    target.time = null;
    target.synchronization = null;

    // Removing each listener before dropping the reference stops the views from calling the
    // activity after unbind.
    projectView.setOnClickListener(null);
    projectView = null;
    resultView.setOnClickListener(null);
    resultView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    synchronizationView.setOnClickListener(null);
    synchronizationView = null;
    screenView.setOnClickListener(null);
    screenView = null;
    okView.setOnClickListener(null);
    okView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    addView.setOnClickListener(null);
    addView = null;
    relativeScreenSonView.setOnClickListener(null);
    relativeScreenSonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
