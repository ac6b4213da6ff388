/*
 * Shows sales orders in two pager tabs, each a SaleOrderFragment ("0" for the first, "1" for the
 * second), with a filter panel that slides in over them. Filter state is kept twice. The committed
 * values are calendar1/2, startTimeStr/endTimeStr, supplierI, sInputI and eInputI. The drafts are
 * the resetCalendar and reset* fields. Opening the panel copies committed values into the drafts
 * and inputs, OK copies drafts back and refreshes each fragment's list, and reset clears only the
 * drafts. The state is held in public fields, and the static getInstance hands out the live
 * activity.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.fragment.merchant.SaleOrderFragment;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.TabLayoutUtil;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;
import cn.selletia.heartsafetymerchant.widget.MyViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SaleOrderActivity extends MyBaseActivity {

    /**
     * Set in initView and cleared when that activity is destroyed. Before initView runs, it is
     * null.
     */
    private static SaleOrderActivity instance;

    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.relative_screen)
    RelativeLayout relative_screen;
    @BindView(R.id.relative)
    RelativeLayout relative;

    @BindView(R.id.supplier_input)
    EditText supplierInput;
    @BindView(R.id.s_input)
    ClearEditText sInput;
    @BindView(R.id.e_input)
    ClearEditText eInput;

    @BindView(R.id.toolbar_tl_tab)
    TabLayout mToolbarTlTab;
    @BindView(R.id.viewpager)
    MyViewPager mViewpagerOrder;
    private SaleOrderFragment saleFragment1;
    private SaleOrderFragment saleFragment2;
    public Adapter adapter;

    /**
     * calendar1/calendar2 are the committed date range, and resetCalendar1/resetCalendar2 are the
     * draft being edited in the panel. All four are created in drawer, so any click handler that
     * reads them must run after initView.
     */
    public Calendar calendar1, calendar2, resetCalendar1, resetCalendar2;
    /**
     * Each reset* string holds the panel's draft of the matching committed string, and "" means no
     * value entered.
     */
    public String resetSupplierI = "", supplierI = "", resetsInputI = "", sInputI = "", reseteInputI = "", eInputI = "";
    /**
     * Empty startTimeStr means no date filter is committed; otherwise both hold the range
     * formatted by StringUtil.getDate with style 1.
     */
    public String startTimeStr = "", endTimeStr = "";

    @Override
    public int getView() {
        return R.layout.activity_sale_order;
    }

    public static SaleOrderActivity getInstance() {
        return instance;
    }

    @Override
    protected void initView() {
        title(true, "交易订单");
        // Must run before any panel interaction: it creates the four calendars that the click
        // handlers dereference without null checks.
        drawer();
        instance = this;
        setTab();

        TabLayoutUtil.reflex(mToolbarTlTab, 55, 100);
    }

    @OnClick({R.id.tv_time, R.id.screen, R.id.relative_screen_son, R.id.ok, R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // The dialog gets copies of the draft range, so dismissing it leaves the drafts
                // untouched.
                Calendar startDate = Calendar.getInstance();//开始时间
                Calendar endDate = Calendar.getInstance();//结束时间
                startDate.setTime(resetCalendar1.getTime());
                endDate.setTime(resetCalendar2.getTime());

                // The first tab passes a calendar set six days before now as the dialog's extra
                // argument; the second tab passes null.
                Calendar calendar = Calendar.getInstance();
                if (mViewpagerOrder.getCurrentItem() == 0)
                    calendar.add(Calendar.DAY_OF_MONTH, -6);
                else
                    calendar = null;

                MyDialog.Dialog_Date(this, startDate, endDate, "", 0, new MyDialog.DateText() {
                    @Override
                    public void Text(Calendar startDate, Calendar endDate) {
                        // A reversed range is dropped silently: picking start 10th and end 5th
                        // leaves the drafts and the label unchanged.
                        if (startDate.getTimeInMillis() > endDate.getTimeInMillis()) {
                            return;
                        }
                        // The dialog's own calendar objects become the drafts by reference, and
                        // later setTime calls on the drafts modify these objects.
                        resetCalendar1 = startDate;
                        resetCalendar2 = endDate;
                        time.setText(StringUtil.getDate(startDate.getTime(),
                                1) + " 至 " + StringUtil.getDate(endDate.getTime(), 1));
                    }
                }, calendar, null);
                break;
            // Opening the panel discards any earlier uncommitted edits by reloading the committed
            // values into the label, the inputs and the drafts.
            case R.id.screen:
                //先把已选项展示出
                if (StringUtil.isEmpty(startTimeStr))
                    time.setText("");
                else
                    time.setText(startTimeStr + " 至 " + endTimeStr);

                // setTime copies the instant instead of sharing the object, so editing the draft
                // cannot change the committed calendar.
                resetCalendar1.setTime(calendar1.getTime());
                resetCalendar2.setTime(calendar2.getTime());


                supplierInput.setText(supplierI);
                resetSupplierI = supplierI;
                sInput.setText(sInputI);
                resetsInputI = sInputI;
                eInput.setText(eInputI);
                reseteInputI = eInputI;

                //筛选
                relativeScreenAnimation(true);
                break;
            // Closes the panel without committing. The drafts stay as edited, but the next open of
            // the panel overwrites them from the committed values.
            case R.id.relative_screen_son:
                relativeScreenAnimation(false);
                break;
            case R.id.reset:
                reset();
                break;
            case R.id.ok:
                if (StringUtil.isEmpty(time.getText().toString().trim())) {
                    startTimeStr = "";
                    endTimeStr = "";
                } else {
                    //----时间---------------
                    startTimeStr = StringUtil.getDate(resetCalendar1.getTime(), 1);
                    endTimeStr = StringUtil.getDate(resetCalendar2.getTime(), 1);
                }

                calendar1.setTime(resetCalendar1.getTime());
                calendar2.setTime(resetCalendar2.getTime());

                // Input text is trimmed before being committed, so whitespace-only entries commit
                // as "".
                supplierI = supplierInput.getText().toString().trim();
                sInputI = sInput.getText().toString().trim();
                eInputI = eInput.getText().toString().trim();

                // A fragment may not exist yet, or its list may not be bound yet; either case is
                // skipped rather than refreshed.
                if (saleFragment1 != null && saleFragment1.mRv != null)
                    saleFragment1.mRv.refresh();
                if (saleFragment2 != null && saleFragment2.mRv != null)
                    saleFragment2.mRv.refresh();


                // The panel closes only after the values are committed and the refreshes are
                // requested.
                relativeScreenAnimation(false);
                break;
        }
    }

    /**
     * Default window is six days back to now, both committed and draft. With today on the 10th,
     * the range is the 4th to the 10th.
     */
    private void drawer() {
        //------第一次打开筛选----------
        calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DAY_OF_MONTH, -6);
        calendar2 = Calendar.getInstance();

        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DAY_OF_MONTH, -6);
        resetCalendar2 = Calendar.getInstance();


        sInput.setIntegerDigits(8);
        eInput.setIntegerDigits(8);
    }

    /**
     * Only drafts and visible fields are cleared; committed values stay in force until OK copies
     * these drafts over them. The draft calendars return to the default six-days-back window, but
     * the empty label means OK would commit no date filter.
     */
    private void reset() {
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DAY_OF_MONTH, -6);
        resetCalendar2 = Calendar.getInstance();

        time.setText("");
        supplierInput.setText("");
        resetSupplierI = "";
        sInput.setText("");
        resetsInputI = "";
        eInput.setText("");
        reseteInputI = "";
    }

    /**
     * The offscreen limit of 3 exceeds the two pages, so neither fragment is torn down when
     * switching tabs.
     */
    private void setTab() {
        mViewpagerOrder.setOffscreenPageLimit(3);
        if (mViewpagerOrder != null) {
            setupViewPager(mViewpagerOrder);
        }
        // The tab labels come from the adapter's getPageTitle, so the adapter must be set before
        // this call.
        mToolbarTlTab.setupWithViewPager(mViewpagerOrder);

        mViewpagerOrder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only titles are registered here; getCount is the title count (2), and getItem builds each
     * fragment lazily by position.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new Adapter(getSupportFragmentManager());

        adapter.addFragment("未出库");
        adapter.addFragment("已出库");

        viewPager.setAdapter(adapter);
    }

    /**
     * Page count and titles come from mFragmentTitles. Page fragments come from getItem and are
     * cached in the activity's saleFragment fields, which the OK handler uses to refresh them.
     */
    public class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Registers a page by title alone; its fragment is supplied later by getItem for that
         * position.
         */
        public void addFragment(String title) {
            mFragmentTitles.add(title);
        }

        /**
         * Adds to mFragments too, but getItem never reads that list, so a fragment passed here is
         * not the one shown.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {

            // Reuses the cached fragment if one exists, so a position keeps one instance. Any
            // position other than 0 or 1 yields null.
            if (position == 0) {
                if (saleFragment1 == null) {
                    saleFragment1 = SaleOrderFragment.newInstance("0", null);
                }
                return saleFragment1;
            } else if (position == 1) {
                if (saleFragment2 == null) {
                    saleFragment2 = SaleOrderFragment.newInstance("1", null);
                }
                return saleFragment2;
            }
            return null;
        }

        /**
         * After the screen is recreated the pager hands back the restored fragments without
         * getItem, so the fields are taken from what it hands back.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (position == 0) {
                saleFragment1 = (SaleOrderFragment) fragment;
            } else if (position == 1) {
                saleFragment2 = (SaleOrderFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        /**
         * An out-of-range position is ignored. notifyDataSetChanged makes the pager, and the tabs
         * linked to it, re-read the titles.
         */
        public void setPageTitle(int position, String title) {
            if (position >= 0 && position < mFragmentTitles.size()) {
                mFragmentTitles.set(position, title);
                notifyDataSetChanged();
            }
        }
    }

    //筛选
    private void relativeScreenAnimation(boolean b) {

        // true slides the panel in and shows the relative view alongside it, and false hides both.
        // On closing, the animation is attached after the views are already GONE.
        Animation animation;
        if (b) {
            //从右向左滑入
            animation = AnimationUtils.loadAnimation(SaleOrderActivity.this, R.anim.in_righttoleft1);

            relative_screen.setAnimation(animation);
            relative_screen.setVisibility(View.VISIBLE);
            relative.setVisibility(View.VISIBLE);
        } else {
            //从左向右滑出
            animation = AnimationUtils.loadAnimation(this, R.anim.out_lefttoright1);
            relative.setVisibility(View.GONE);
            relative_screen.setVisibility(View.GONE);
            relative_screen.setAnimation(animation);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to the fragment at the pager's current index in the manager's list.
        // This relies on that list's order matching the pager positions.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            // 通过这种方式去嵌套的Fragment中分发onActivityForResult事件
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            fragments.get(mViewpagerOrder.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older activity being destroyed after a newer one from
        // clearing the newer one's reference.
        if (instance == this) {
            instance = null;
        }
    }

}
