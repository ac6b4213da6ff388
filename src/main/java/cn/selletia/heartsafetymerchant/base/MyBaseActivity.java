package cn.selletia.heartsafetymerchant.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.utils.StatusBarUtil;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

/**
 * Base of every screen: sets the layout from getView(), binds its views, then runs initView()
 * and initData(). Replies from presenters arrive in onRequestSuccess, which hands them on to
 * onRequestDataSuccess.
 */
public abstract class MyBaseActivity extends AppCompatActivity implements BaseNet {
    public ZProgressHUD zProgressHUD;
    public Activity mActivity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getView());
        unbinder = ButterKnife.bind(this);
        zProgressHUD = new ZProgressHUD(this);
        setStatusBar();
        initView();
        initData();
    }

    public abstract int getView();

    protected abstract void initView();

    public void initData() {
    }

    protected void setStatusBar() {
        StatusBarUtil.setStatusBar(this, R.color.theme, false);
    }

    /**
     * Fills the title bar (layout title_bar): its text, and the back arrow when showBack.
     */
    public void title(boolean showBack, String title) {
        TextView textTitle = (TextView) findViewById(R.id.text_title);
        textTitle.setText(title);
        View imageBack = findViewById(R.id.image_back);
        imageBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        if (!showBack) {
            findViewById(R.id.image_back_word).setVisibility(View.GONE);
        }
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * The title bar's back arrow.
     */
    public void back() {
        finish();
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Slides a filter panel (screen) in from the right over its shade (mask), or hides both.
     */
    public void relativeScreenAnimation(boolean show, RelativeLayout screen, RelativeLayout mask) {
        screen.setAnimation(AnimationUtils.loadAnimation(this, show ? R.anim.in_righttoleft1 : R.anim.out_lefttoright1));
        screen.setVisibility(show ? View.VISIBLE : View.GONE);
        mask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        onRequestDataSuccess(requestCode, data);
    }

    @Override
    public void onRequestFaild(int requestCode, String msg) {
        onRequestDataFaild(requestCode, msg);
    }

    public void onRequestDataSuccess(int requestCode, Object data) {
    }

    /**
     * A request that got no reply. HttpUtil has already shown why.
     */
    public void onRequestDataFaild(int requestCode, String msg) {
    }

    @Override
    protected void onDestroy() {
        zProgressHUD.dismiss();
        unbinder.unbind();
        super.onDestroy();
    }
}
