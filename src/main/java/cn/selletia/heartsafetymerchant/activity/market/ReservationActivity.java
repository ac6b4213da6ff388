/*
 * Shows entry reservations in two pages, 最近预约 and 全部, and holds the filter that both pages' lists
 * are refreshed with. Each condition is kept twice: the applied value (calendar1, orderI, typeI
 * and so on) and a draft, prefixed with reset, that the side drawer edits. Opening the drawer
 * copies the applied values into the drafts and inputs. Confirming copies the inputs and drafts
 * back and refreshes both pages. Resetting clears only the drafts and inputs. The running activity
 * is reachable through the static getInstance.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.fragment.market.ReservationFragment;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.TabLayoutUtil;
import cn.selletia.heartsafetymerchant.widget.MyViewPager;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 入场预约
 */

public class ReservationActivity extends MyBaseActivity {
    @BindView(R.id.viewpager)
    MyViewPager mViewpagerOrder;
    @BindView(R.id.toolbar_tl_tab)
    public TabLayout mToolbarTlTab;
    public Adapter adapter;
    //抽屉
    @BindView(R.id.relative_screen)
    RelativeLayout relative_screen;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.order_input)
    EditText orderInput;
    @BindView(R.id.supplier_input)
    EditText supplierInput;
    @BindView(R.id.phone_input)
    EditText phoneInput;
    @BindView(R.id.car_input)
    EditText carInput;
    @BindView(R.id.type)
    SingleChooseView type;

    /**
     * Applied date range; drawer starts it 30 days back and ends it now, and confirming copies the
     * draft range into these objects by value.
     */
    public Calendar calendar1;
    public Calendar calendar2;
    /**
     * Draft date range edited through the date dialog; its callback may replace these objects,
     * while opening the drawer and confirming only copy times with setTime.
     */
    public Calendar resetCalendar1;
    public Calendar resetCalendar2;

    /**
     * Each text condition pairs a draft (reset...) with an applied value; all start empty, the
     * same value reset writes into the drafts.
     */
    public String resetOrderI = "";
    public String orderI = "";
    public String resetphoneI = "";
    public String phoneI = "";
    public String resetcarI = "";
    public String carI = "";

    public String resetSupplierI = "";
    public String supplierI = "";

    /**
     * -1 is the value reset gives both the type chooser and its draft.
     */
    public int resettypeI = -1;
    public int typeI = -1;

    /**
     * Formatted applied range; both stay empty when the time text was empty on confirm, even
     * though calendar1 and calendar2 still hold a range.
     */
    public String startTimeStr = "";
    public String endTimeStr = "";
    /**
     * Pages for positions 0 and 1, made lazily by Adapter.getItem or found by tag after
     * recreation; either may be null until then, which is why refresh is guarded.
     */
    private ReservationFragment reservationFragment1;
    private ReservationFragment reservationFragment2;
    /**
     * Set in initView and cleared in onDestroy, so getInstance returns null while no instance is
     * set up.
     */
    private static ReservationActivity instance;

    @Override
    public int getView() {
        return R.layout.activity_market_reservation;
    }

    /**
     * Returns null before initView runs and after this instance's onDestroy.
     */
    public static ReservationActivity getInstance() {
        return instance;
    }

    @Override
    protected void initView() {
        title(true, "入场预约");
        // drawer creates all four calendars, so it must run before the drawer or date dialog can
        // read them.
        drawer();
        instance = this;
        setTab();
        // After recreation the fragment manager brings the pages back under the pager's tags
        // without asking getItem, so the fields that the filter refreshes are taken from it.
        reservationFragment1 = (ReservationFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        reservationFragment2 = (ReservationFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        type.setSize(2,null);
        type.setColor(R.color.blue4, R.drawable.bg13);
        type.setText("已入库","未入库","");
        TabLayoutUtil.reflex(mToolbarTlTab,55,100);
    }

    @OnClick({R.id.ok, R.id.tv_time, R.id.reset, R.id.relative_screen_son, R.id.screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirm: turns the drafts and inputs into the applied filter, asks each existing
            // page's list to refresh, then hides the drawer.
            case R.id.ok://确定筛选
                //时间
                if (StringUtil.isEmpty(time.getText().toString().trim())) {
                    // An empty time text applies no date bounds, though the calendars below are
                    // still copied so reopening the drawer starts from the same range.
                    startTimeStr = "";
                    endTimeStr = "";
                } else {
                    // With the default drafts this gives a start 30 days before now and an end of
                    // now, both formatted by getDate with style 1.
                    startTimeStr = StringUtil.getDate(resetCalendar1.getTime(), 1);
                    endTimeStr = StringUtil.getDate(resetCalendar2.getTime(), 1);
                }
                // Copies times, not objects, so later edits to the drafts leave the applied range
                // alone.
                calendar1.setTime(resetCalendar1.getTime());
                calendar2.setTime(resetCalendar2.getTime());
                //单号
                orderI = orderInput.getText().toString().trim();
                //供应商
                supplierI = supplierInput.getText().toString().trim();
                //电话
                phoneI = phoneInput.getText().toString().trim();
                //车牌
                carI = carInput.getText().toString().trim();

                //类型
                typeI = type.choose;

                // A page not yet created, or whose list view is not bound, is skipped.
                if (reservationFragment1!= null && reservationFragment1.mRv != null) {
                    reservationFragment1.mRv.refresh();
                }
                if (reservationFragment2 != null && reservationFragment2.mRv != null) {
                    reservationFragment2.mRv.refresh();
                }
                relativeScreenAnimation(false);
                break;
            // The dialog gets copies of the draft range, so its changes reach the drafts only
            // through the callback.
            case R.id.tv_time://选择时间
                Calendar resetCalendarDate = Calendar.getInstance();
                Calendar resetCalendarDate1 = Calendar.getInstance();
                resetCalendarDate.setTime(resetCalendar1.getTime());
                resetCalendarDate1.setTime(resetCalendar2.getTime());

                Calendar smailDate = Calendar.getInstance();
                Calendar bigDate = Calendar.getInstance();
                // Upper bound: Calendar month 11 is December, so this is December 31 of the value
                // from getNewTime(2) plus five, taken as the year.
                bigDate.set(Integer.valueOf(StringUtil.getNewTime(2)) + 5, 11, 31);

                // On the 最近预约 page the current moment is passed as the lower bound; on 全部, null is
                // passed instead.
                if (mViewpagerOrder.getCurrentItem() == 0) {
                    MyDialog.Dialog_Date(this, resetCalendarDate, resetCalendarDate1, "", 0, new MyDialog.DateText() {
                        @Override
                        public void Text(Calendar date1, Calendar date2) {
                            // A start after the end is dropped, keeping the previous draft range
                            // and time text.
                            if (date1.getTimeInMillis() > date2.getTimeInMillis()) {
                                return;
                            }
                            resetCalendar1 = date1;
                            resetCalendar2 = date2;
                            // Two dates formatted as A and B show as "A 至 B", the same shape the
                            // drawer rebuilds from startTimeStr and endTimeStr.
                            time.setText(StringUtil.getDate(date1.getTime(), 1) + " 至 " + StringUtil.getDate(date2.getTime(), 1));
                        }
                    }, smailDate, bigDate);
                } else {
                    MyDialog.Dialog_Date(this, resetCalendarDate, resetCalendarDate1, "", 0, new MyDialog.DateText() {
                        @Override
                        public void Text(Calendar date1, Calendar date2) {
                            if (date1.getTimeInMillis() > date2.getTimeInMillis()) {
                                return;
                            }
                            resetCalendar1 = date1;
                            resetCalendar2 = date2;
                            time.setText(StringUtil.getDate(date1.getTime(), 1) + " 至 " + StringUtil.getDate(date2.getTime(), 1));
                        }
                    }, null, bigDate);
                }

                break;
            // Clears only drafts and inputs; the applied filter and the lists stay as they are
            // until ok is pressed.
            case R.id.reset://重置
                reset();
                break;
            // Closing without ok discards the drafts, because the next opening overwrites them
            // from the applied values.
            case R.id.relative_screen_son://隐藏抽屉
                relativeScreenAnimation(false);
                break;
            // Open: refills the time text, inputs, chooser and drafts from the applied values, so
            // unconfirmed edits from an earlier opening are lost.
            case R.id.screen://抽屉
                //时间
                if (StringUtil.isEmpty(startTimeStr)) {
                    time.setText("");
                } else {
                    time.setText(startTimeStr + " 至 " + endTimeStr);
                }
                // setTime writes into the current draft objects, which may be ones the date dialog
                // handed back.
                resetCalendar1.setTime(calendar1.getTime());
                resetCalendar2.setTime(calendar2.getTime());

                //单号
                orderInput.setText(orderI);
                resetOrderI = orderI;

                //供应商
                supplierInput.setText(supplierI);
                resetSupplierI = supplierI;

                //电话
                phoneInput.setText(phoneI);
                resetphoneI = phoneI;

                //车牌
                carInput.setText(carI);
                resetcarI = carI;

                type.setChoose(typeI);
                resettypeI = typeI;

                relativeScreenAnimation(true);
                break;
        }
    }

    private void drawer() {
        // Applied and draft ranges start equal, each running from 30 days before now up to now.
        calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DATE, -30);
        calendar2 = Calendar.getInstance();
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DATE, -30);
        resetCalendar2 = Calendar.getInstance();
    }

    //条件重置
    private void reset() {
        // Fresh objects restore the default 30-day draft range; calendar1 and calendar2 keep their
        // values.
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DATE, -30);
        resetCalendar2 = Calendar.getInstance();
        time.setText("");
        orderInput.setText("");
        resetOrderI = "";
        supplierInput.setText("");
        resetSupplierI = "";
        phoneInput.setText("");
        resetphoneI = "";
        carInput.setText("");
        resetcarI = "";
        type.setChoose(-1);
        resettypeI = -1;
    }

    /**
     * The adapter is set first, so setupWithViewPager can build one tab per title from
     * getPageTitle.
     */
    private void setTab() {
        if (mViewpagerOrder != null) {
            setupViewPager(mViewpagerOrder);
        }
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

    private void setupViewPager(ViewPager viewPager) {
        // Only titles are added here; getCount follows the titles and getItem builds the page for
        // each position.
        adapter = new ReservationActivity.Adapter(getSupportFragmentManager());
        adapter.addFragment("最近预约");
        adapter.addFragment("全部");
        viewPager.setAdapter(adapter);
    }

    public class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        //添加标题
        public void addFragment(String title) {
            mFragmentTitles.add(title);
        }

        //添加页面及标题
        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (reservationFragment1 == null) {
                    reservationFragment1 = ReservationFragment.newInstance("0", null);
                }
                return reservationFragment1;
            } else if (position == 1) {
                if (reservationFragment2 == null) {
                    reservationFragment2 = ReservationFragment.newInstance("1", null);
                }
                return reservationFragment2;
            }
            return null;
        }

        @Override
        public int getCount() {
            return mFragmentTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        //动态修改 title
        public void setPageTitle(int position, String title) {
            // Out-of-range positions are ignored instead of throwing.
            if (position < 0 || position >= mFragmentTitles.size()) {
                return;
            }
            mFragmentTitles.set(position, title);
            //广播数据变化
            notifyDataSetChanged();
        }
    }

    /**
     * Showing attaches the slide-in animation before making the drawer visible; hiding makes both
     * layouts gone and then attaches the slide-out animation.
     */
    private void relativeScreenAnimation(boolean isShow) {
        Animation animation = null;
        if (isShow) {
            animation = AnimationUtils.loadAnimation(this, R.anim.in_righttoleft1);
            relative_screen.setAnimation(animation);
            relative_screen.setVisibility(View.VISIBLE);
            relative.setVisibility(View.VISIBLE);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.out_lefttoright1);
            relative.setVisibility(View.GONE);
            relative_screen.setVisibility(View.GONE);
            relative_screen.setAnimation(animation);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so destroying an older
        // instance cannot null out a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment whose index in the manager's list equals the current
        // page index.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            List<Fragment> fragments1 = getSupportFragmentManager().getFragments();
            fragments1.get(mViewpagerOrder.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }

    }
}
