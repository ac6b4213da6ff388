/*
 * Runs the courier home screen: a bottom radio group switches between an order fragment and an
 * info fragment inside the fl_home container, and an update check runs once data is initialised.
 * initView sets the theme colour and creates the update presenter, then initData selects the order
 * tab, attaches the tab listener, adds the order fragment and sends the version code to the update
 * service. Tab changes go through switchContent, which depends on fragmentTag naming whichever
 * fragment is currently visible. Permission results are passed on to the order fragment.
 */
package cn.selletia.heartsafetymerchant.activity.courier;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.fragment.courier.CourierInfoFragment;
import cn.selletia.heartsafetymerchant.fragment.courier.CourierOrderFragment;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.model.UpdateApkBean;
import cn.selletia.heartsafetymerchant.presenter.UpdateApkPresenter;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.PackageUtils;
import cn.selletia.heartsafetymerchant.utils.StatusBarUtil;

/**
 * 快递员端
 */

public class CourierActivity extends MyBaseActivity {
    @BindView(R.id.rg_home_bottom)
    RadioGroup mRgHomeBottom;
    /**
     * Created on first use. The order fragment is created by setDefaultFragment, and the info
     * fragment the first time its tab is picked.
     */
    private CourierOrderFragment mCourierOrderFragment;
    private CourierInfoFragment mCourierInfoFragment;
    private UpdateApkPresenter mUpdateApkPresenter;
    private String updateContent = "发现新版本，是否更新？";
    /**
     * Must always hold the tag of the fragment on screen, because switchContent hides whatever it
     * names. It starts as the order tag to match the tag setDefaultFragment uses.
     */
    private String fragmentTag="CourierOrderFragment";


    @Override
    public int getView() {
        return R.layout.activity_courier;
    }

    @Override
    protected void initView() {
        Constants.color = R.color.theme;
        mUpdateApkPresenter = new UpdateApkPresenter(this);
    }

    @Override
    public void initData() {
        // The tab is checked before the listener is attached, so this first selection does not
        // call switchContent. setDefaultFragment adds the order fragment instead.
        mRgHomeBottom.check(R.id.rb_order);
        mRgHomeBottom.setOnCheckedChangeListener(new BottomTag());
        setDefaultFragment();
        // The version code goes out as a string under request code 23, and the reply arrives in
        // onRequestDataSuccess.
        mUpdateApkPresenter.getUpdateApkUrl(this,PackageUtils.getVersionCode(this)+"", zProgressHUD, 23);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        UpdateApkBean updateApkBean = (UpdateApkBean) data;
        // The updater starts only for a successful reply whose URL is not empty.
        if (updateApkBean.success && !updateApkBean.mResult.URL.equals("")) {
            UpdateApkPresenter.upApp(this, updateApkBean.mResult.URL, updateApkBean);
        }
    }

    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        mCourierOrderFragment = new CourierOrderFragment();
        transaction.add(R.id.fl_home, mCourierOrderFragment, "CourierOrderFragment");
        transaction.commit();
    }

    /**
     * Hides the fragment found under the stored tag, then adds newFragment the first time or just
     * shows it after that, and finally stores the new tag. commitAllowingStateLoss lets the switch
     * run even after the state has been saved, but that transaction can then be lost on restore.
     */
    public void switchContent(Fragment newFragment, String tag) {

        FragmentManager fm = this.getSupportFragmentManager();
        MyLog.e("fragmentTag",fragmentTag);
        Fragment fragment = fm.findFragmentByTag(fragmentTag);
        FragmentTransaction transaction = fm.beginTransaction();
        if (!newFragment.isAdded()) {
            transaction.hide(fragment).add(R.id.fl_home, newFragment, tag).commitAllowingStateLoss();
        } else {
            transaction.hide(fragment).show(newFragment).commitAllowingStateLoss();
        }
        fragmentTag = tag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the order fragment gets these results, and only once it exists.
        if (mCourierOrderFragment != null) {
            mCourierOrderFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    class BottomTag implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each tab sets its status bar colour, creates its fragment on first use and switches
            // to it. Any other id changes nothing.
            switch (checkedId) {
                case R.id.rb_order:
                    StatusBarUtil.setStatusBar(CourierActivity.this, R.color.bg_tab, false);
                    if (mCourierOrderFragment == null) {
                        mCourierOrderFragment = new CourierOrderFragment();
                    }
                    switchContent(mCourierOrderFragment, "CourierOrderFragment");
                    break;
                case R.id.rb_mine:
                    StatusBarUtil.setStatusBar(CourierActivity.this, R.color.theme, false);
                    if (mCourierInfoFragment == null) {
                        mCourierInfoFragment = new CourierInfoFragment();
                    }
                    switchContent(mCourierInfoFragment, "CourierInfoFragment");
                    break;
            }
        }
    }
}
