/*
 * Shows sales records on three tabbed pages, each a SaleFragment, with a slide-in filter panel.
 * Filter state lives in two sets of fields. The applied values are calendar1/2, orderI, supplierI,
 * collectionI, paymentI and the two time strings; they are public and reachable through
 * getInstance. The reset-prefixed fields are drafts behind the panel's widgets. Opening the panel
 * copies the applied values into the drafts and widgets. The date dialog and reset change only the
 * drafts, and ok copies them back and refreshes each created page's list. initView must run drawer
 * before any click, since drawer creates the four calendars.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.fragment.merchant.SaleFragment;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.TabLayoutUtil;
import cn.selletia.heartsafetymerchant.widget.MyViewPager;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SaleActivity extends MyBaseActivity {

    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.relative_screen)
    RelativeLayout relative_screen;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.add_r)
    RelativeLayout addR;
    @BindView(R.id.order_input)
    EditText orderInput;
    @BindView(R.id.supplier_input)
    EditText supplierInput;
    @BindView(R.id.collection)
    SingleChooseView collection;
    @BindView(R.id.payment_l)
    LinearLayout paymentL;
    @BindView(R.id.payment)
    SingleChooseView payment;
    @BindView(R.id.toolbar_tl_tab)
    TabLayout mToolbarTlTab;
    @BindView(R.id.viewpager)
    MyViewPager mViewpagerOrder;
    /**
     * Filled by Adapter.getItem on first request, or by instantiateItem when the pager hands back
     * a restored page; null until the pager asks for that position.
     */
    private SaleFragment saleFragment1;
    private SaleFragment saleFragment2;
    private SaleFragment saleFragment3;


    /**
     * Set in initView, so null until an activity has run it; afterwards it holds that activity
     * until it is destroyed.
     */
    private static SaleActivity instance;
    public static SaleActivity getInstance() {
        return instance;
    }


    /**
     * Applied range and its draft copy. drawer creates all four, so a click handler that reads
     * them needs initView to have run. Both pairs start at thirty days before now through now.
     */
    public Calendar calendar1, calendar2, resetCalendar1, resetCalendar2;

    //单据搜索
    public String resetOrderI = "";
    /**
     * In each pair below, the reset-prefixed field is the draft held by the panel and the other is
     * the value last applied by ok. In the int pairs, -1 means no option chosen, which is what
     * reset sets.
     */
    public String orderI = "";
    //结算方式
    public int resetcollectionI = -1;
    public int collectionI = -1;
    //支付方式
    public int resetpaymentI = -1;
    public int paymentI = -1;
    //供应商/顾客
    public String resetSupplierI = "";
    public String supplierI = "";

    /**
     * Applied range as text from StringUtil.getDate. ok leaves both empty when the panel's time
     * text is blank, and screen then shows a blank time text instead of a range.
     */
    public String startTimeStr="";
    public String endTimeStr="";

    @Override
    protected void initView() {
        title(true, "商品销售");
        drawer();
        instance=this;
        setTab();

        //tab修改大小
        TabLayoutUtil.reflex(mToolbarTlTab, 25, 100);

    }

    @Override
    public int getView() {
        return R.layout.activity_sale;
    }


    @OnClick({R.id.add, R.id.screen, R.id.relative_screen_son, R.id.ok, R.id.reset, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // The dialog gets copies of the draft range, so moving the pickers leaves the
                // draft untouched until the callback accepts a choice.
                Calendar calendar11 = Calendar.getInstance();
                Calendar calendar21 = Calendar.getInstance();
                calendar11.setTime(resetCalendar1.getTime());
                calendar21.setTime(resetCalendar2.getTime());
                MyDialog.Dialog_Date(this, calendar11, calendar21, "", 0, new MyDialog.DateText() {
                    @Override
                    public void Text(Calendar c1, Calendar c2) {
                        // A start later than the end is dropped: the draft calendars and the time
                        // text keep their previous values.
                        if (c1.getTimeInMillis() > c2.getTimeInMillis()) return;
                        // The draft fields now point at the dialog's own calendar objects rather
                        // than the earlier ones.
                        resetCalendar1 = c1;
                        resetCalendar2 = c2;
                        time.setText(StringUtil.getDate(c1.getTime(), 1) + " 至 " + StringUtil.getDate(c2.getTime(), 1));
                    }
                });
                break;
            case R.id.add://添加商品销售单

                Intent intent = new Intent(SaleActivity.this, SaleAddActivity.class);
                // Request code 1; the result comes back through onActivityResult, which hands it
                // on to a fragment.
                startActivityForResult(intent, 1);

                break;
            case R.id.relative_screen_son://点击内层筛选布局AREA
                // Closes the panel without applying. Draft edits stay in the fields, but the next
                // screen click overwrites them with the applied values.
                relativeScreenAnimation(false);
                break;
            case R.id.screen://筛选
                // Reopening discards unapplied edits: the time text, draft fields and widgets are
                // all rebuilt from the applied values.
                if(StringUtil.isEmpty( startTimeStr)){
                    time.setText("");

                }else {

                    time.setText(startTimeStr + " 至 " + endTimeStr);

                }

                // setTime copies the instant, so draft and applied calendars stay separate
                // objects.
                resetCalendar1.setTime(calendar1.getTime());
                resetCalendar2.setTime(calendar2.getTime());

                orderInput.setText(orderI);
                resetOrderI = orderI;
                supplierInput.setText(supplierI);
                resetSupplierI = supplierI;

                collection.setChoose(collectionI);
                resetcollectionI = collectionI;
                payment.setChoose(paymentI);
                resetpaymentI = paymentI;

                relativeScreenAnimation(true);
                break;
            case R.id.ok://应用
                // A blank time text clears the applied strings, yet the applied calendars below
                // still take the draft values; after reset those are the thirty-day default.
                if (StringUtil.isEmpty(time.getText().toString().trim())) {
                    startTimeStr = "";
                    endTimeStr = "";
                } else {
                    // The strings come from the draft calendars, so they hold the last range
                    // picked in the dialog or the default.
                    startTimeStr = StringUtil.getDate(resetCalendar1.getTime(), 1);
                    endTimeStr = StringUtil.getDate(resetCalendar2.getTime(), 1);
                }


                calendar1.setTime(resetCalendar1.getTime());
                calendar2.setTime(resetCalendar2.getTime());

                // Text is trimmed, so input of only spaces applies as an empty string.
                orderI = orderInput.getText().toString().trim();
                supplierI = supplierInput.getText().toString().trim();

                collectionI = collection.choose;
                paymentI = payment.choose;

                // A fragment or its list may not exist yet, as its page may not be created. Each
                // refresh is skipped when null.
                if (saleFragment1!=null&&saleFragment1.mRv!=null) saleFragment1.mRv.refresh();
                if (saleFragment2!=null&&saleFragment2.mRv!=null) saleFragment2.mRv.refresh();
                if (saleFragment3!=null&&saleFragment3.mRv!=null) saleFragment3.mRv.refresh();


                relativeScreenAnimation(false);
                break;
            case R.id.reset://重置
                // Clears only the drafts and widgets. The panel stays open, and the applied values
                // change only when ok is pressed.
                reset();
                break;
        }
    }

    private void drawer() {
        collection.setText("现收", "挂账", "不计入账单");
        payment.setText("现金", "微信", "支付宝");

        collection.setView(paymentL);

        // Default start is thirty days before now. Calendar.add rolls back across month and year
        // ends, so on the 10th the start falls in the previous month.
        calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DAY_OF_MONTH, -30);

        calendar2 = Calendar.getInstance();

        // The draft pair gets its own objects with the same default, so editing one pair never
        // moves the other.
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DAY_OF_MONTH, -30);

        resetCalendar2 = Calendar.getInstance();
    }

    private void reset() {

        // New objects with the drawer default, so the applied calendars are not touched.
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DAY_OF_MONTH, -30);
        resetCalendar2 = Calendar.getInstance();


        time.setText("");
        orderInput.setText("");
        resetOrderI = "";

        supplierInput.setText("");
        resetSupplierI = "";

        collection.setChoose(-1);
        resetcollectionI = -1;
        payment.setChoose(-1);
        resetpaymentI = -1;

    }

    private void setTab() {
        // All three pages fit within this limit, so once created, a page is kept when swiping
        // rather than destroyed. Its fragment field then stays usable by ok's refresh.
        mViewpagerOrder.setOffscreenPageLimit(3);

        if (mViewpagerOrder != null) {
            setupViewPager(mViewpagerOrder);
        }
        // The tabs take their titles from the adapter's getPageTitle.
        mToolbarTlTab.setupWithViewPager(mViewpagerOrder);
        mViewpagerOrder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The add button is hidden only on page index 1, the second tab.
                if (position==1) {
                    addR.setVisibility(View.GONE);
                }else {
                    addR.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public Adapter adapter;

    private void setupViewPager(ViewPager viewPager) {
        adapter = new Adapter(getSupportFragmentManager());
        // This overload stores only a title. getCount follows the title list, so three titles
        // yield pages 0 to 2, whose fragments come from getItem.
        adapter.addFragment("全部");
        adapter.addFragment("交易订单");
        adapter.addFragment("手动录入");


        viewPager.setAdapter(adapter);

    }

    //筛选动画
    private void relativeScreenAnimation(boolean bol) {
        if (bol) {
            Animation animation = AnimationUtils.loadAnimation(SaleActivity.this, R.anim.in_righttoleft1);
            relative_screen.setAnimation(animation);
            relative_screen.setVisibility(View.VISIBLE);
            relative.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(SaleActivity.this, R.anim.out_lefttoright1);
            relative.setVisibility(View.GONE);
            relative_screen.setVisibility(View.GONE);
            relative_screen.setAnimation(animation);
        }
    }



    /**
     * Pages are built from the activity's fragment fields rather than from mFragments; only the
     * title list decides the page count.
     */
    public class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(String title) {
            mFragmentTitles.add(title);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position reuses its field when set, so the pager and ok's refresh act on one
            // fragment per page. Each new page is created with its position as a string.
            if (position == 0) {
                if (saleFragment1 == null) saleFragment1 = SaleFragment.newInstance("0", null);
                return saleFragment1;
            } else if (position == 1) {
                if (saleFragment2 == null) saleFragment2 = SaleFragment.newInstance("1", null);

                return saleFragment2;
            } else if (position == 2) {
                if (saleFragment3 == null) saleFragment3 = SaleFragment.newInstance("2", null);
                return saleFragment3;
            }
            // With the three titles added in setupViewPager, the pager never asks for a position
            // past 2.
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
                // The cast holds because getItem only ever supplies SaleFragment pages.
                saleFragment1 = (SaleFragment) fragment;
            } else if (position == 1) {
                saleFragment2 = (SaleFragment) fragment;
            } else if (position == 2) {
                saleFragment3 = (SaleFragment) fragment;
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
         * 改变ViewPager內Fragment指定位置的标題文字
         *
         * @param index 需要改变的位置的Fragment
         * @param title 标題文字
         */
        public void setPageTitle(int index, String title) {
            // An index outside the title list is ignored, so the call never throws.
            // notifyDataSetChanged makes the linked tabs re-read their titles.
            if (index < 0 || index >= mFragmentTitles.size()) {
                return;
            }
            mFragmentTitles.set(index, title);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Guards against a null or empty list. The result goes to the fragment whose index in the
        // manager's list equals the current page index.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            fragmentList.get(mViewpagerOrder.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer activity has taken the slot, so a later instance stays
        // reachable.
        if (instance == this) {
            instance = null;
        }
    }


}
