/*
 * Shows one customer's bills as a paged, pull-to-refresh list with a filter panel that slides in
 * over it. initView reads the customer's id, name, contacts and amounts from the launching Intent,
 * fills the header, wires the collapsing title bar and the list, then starts the first load;
 * refresh and load-more both ask BillPresenter for a page, and onRequestDataSuccess hands each
 * page to RecyclerViewUtils and the adapter. The filter keeps committed values (calendar1/2,
 * sourceI, sreceivablesInputI and the like) apart from the draft held by the panel's views and
 * resetCalendar1/2. Opening the panel loads the committed values into the views and the reset*
 * fields, OK reads the views and draft calendars back into the committed fields and refreshes, and
 * reset clears the views and drafts without touching committed values.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.merchant.CustomerBillListAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.merchant.BillBean;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.BillPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.RecyclerViewUtils;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.AppBarStateChangeListener;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;
import cn.selletia.heartsafetymerchant.widget.SingleChooseView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 客户账单明细
 */
public class CustomerBillListActivity extends MyBaseActivity {

    /**
     * Collapsing header; the listener added in initView recolours the title bar whenever it
     * becomes fully expanded or fully collapsed.
     */
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.relative)
    RelativeLayout relative;
    /**
     * Filter panel, shown and hidden through relativeScreenAnimation together with relative.
     */
    @BindView(R.id.relative_screen)
    RelativeLayout relativeScreen;
    /**
     * Wrapper that owns the XRecyclerView used as mRv and shows the empty-state picture and text
     * set in initView.
     */
    @BindView(R.id.recyclerView)
    NoDataXRecyclerView mNoRv;
    @BindView(R.id.image_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textView;
    @BindView(R.id.screen)
    TextView screen;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.receivable)
    TextView receivable;
    @BindView(R.id.uncollected)
    TextView uncollected;
    /**
     * Shows the server's total bill count in parentheses, rewritten on every page result.
     */
    @BindView(R.id.num)
    TextView num;
    /**
     * Single-choice rows of the filter; their choose field is read on OK, and -1 is the value used
     * for no selection.
     */
    @BindView(R.id.source)
    SingleChooseView source;
    @BindView(R.id.collection)
    SingleChooseView collection;
    @BindView(R.id.payment_l)
    LinearLayout paymentL;
    @BindView(R.id.payment)
    SingleChooseView payment;
    /**
     * Lower and upper bounds for the receivable and received amounts, each limited to 8 integer
     * digits in drawer.
     */
    @BindView(R.id.s_receivables)
    ClearEditText sReceivables;
    @BindView(R.id.e_receivables)
    ClearEditText eReceivables;
    @BindView(R.id.s_received)
    ClearEditText sReceived;
    @BindView(R.id.e_received)
    ClearEditText eReceived;
    /**
     * Shows the draft date range; OK treats a blank text here as "no date filter".
     */
    @BindView(R.id.tv_time)
    TextView time;

    /**
     * Same object as mNoRv.rv; the adapter, decoration and loading listener are all attached to
     * it.
     */
    public XRecyclerView mRv;
    private String pkey;  //客户id
    private String customerName;  //客户名称
    private String contacts;  //联系方式
    private String mobile;  //联系方式
    private String receivableAmt; //应收总额
    private String uncollectedAmt; //未收总额
    private CustomerBillListAdapter customerBillListAdapter;
    /**
     * Its page results come back through onRequestDataSuccess.
     */
    private BillPresenter billPresenter = new BillPresenter(this);
    /**
     * Starts empty; it is only the list the adapter is constructed with.
     */
    private ArrayList<GoodsListBean.Data.GoodsDetails> goodsDetails = new ArrayList<>();  //商品列表集合
    /**
     * Committed date range, defaulting in drawer to the last 30 days up to now.
     */
    public Calendar calendar1;
    public Calendar calendar2;
    /**
     * Draft date range edited by the date dialog; OK copies it into calendar1/2, and opening the
     * panel copies calendar1/2 back into it.
     */
    public Calendar resetCalendar1;
    public Calendar resetCalendar2;
    /**
     * -1 means no option chosen; each reset* value records what was loaded into the panel when it
     * last opened or was reset.
     */
    public int resetsourceI = -1;
    public int sourceI = -1;
    public int resetcollectionI = -1;
    public int collectionI = -1;
    public int resetpaymentI = -1;
    public int paymentI = -1;
    /**
     * Empty strings mean no amount bound has been entered.
     */
    public String resetreceivablessInputI = "";
    public String sreceivablesInputI = "";
    public String resetreceivableseInputI = "";
    public String ereceivablesInputI = "";
    public String resetreceivedsInputI = "";
    public String sreceivedInputI = "";
    public String resetereceivedInputI = "";
    public String ereceivedInputI = "";
    /**
     * Committed dates as formatted strings; empty means no date filter, which also leaves the time
     * field blank when the panel opens.
     */
    public String startTimeStr = "";
    public String endTimeStr = "";
    /**
     * Page index counted from 0: refresh sets it to 0 and each load-more adds one before
     * requesting.
     */
    private int page;  //当前的页数
    /**
     * Title-bar background used while the header is expanded.
     */
    private int color = R.color.theme;

    @Override
    public int getView() {
        return R.layout.activity_customer_bill_list;
    }

    @Override
    protected void initView() {
        title(true, "账单明细");
        // Creates the option labels and the default calendars; it must run before any click
        // handler, which reads calendar1/2 and resetCalendar1/2 without null checks.
        drawer();
        pkey = getIntent().getStringExtra("pkey");
        customerName = getIntent().getStringExtra("name");
        contacts = getIntent().getStringExtra("contacts");
        mobile = getIntent().getStringExtra("mobile");
        name.setText(customerName);
        // Contacts and mobile are joined with no separator, so "A" and "B" become "AB".
        phone.setText("联系方式：" + StringUtil.setIsEmpty(StringUtil.setIsEmptyResult(contacts, "") + StringUtil.setIsEmptyResult(mobile, "")));
        receivableAmt = getIntent().getStringExtra("receivableAmt");
        uncollectedAmt = getIntent().getStringExtra("uncollectedAmt");
        // The amount is wrapped in a font tag so Html.fromHtml shows it in dark gray.
        receivable.setText(Html.fromHtml("应收总额 <font color='#333333'>" + receivableAmt + "</font> 元"));
        // Double.valueOf parses the extra, so uncollectedAmt must be a number string; zero is
        // shown without colour and any other amount in red.
        if (Double.valueOf(uncollectedAmt) == 0) {
            uncollected.setText(Html.fromHtml("未收总额 " + uncollectedAmt + "</font> 元"));
        } else {
            uncollected.setText(Html.fromHtml("未收总额 <font color='#E9423C'>" + uncollectedAmt + "</font> 元"));

        }
        // Listeners and the adapter go on the inner XRecyclerView, not on the wrapper.
        mRv = mNoRv.rv;
        // Only the two end states repaint: expanded uses the theme background with white icon and
        // text, collapsed a white background with dark text; while moving between them the colours
        // stay as they were.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    relativeTitle.setBackgroundColor(getResources().getColor(color));
                    imgBack.setImageResource(R.mipmap.back1);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    screen.setTextColor(getResources().getColor(R.color.white));
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    relativeTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    imgBack.setImageResource(R.mipmap.back);
                    textView.setTextColor(getResources().getColor(R.color.text1));
                    screen.setTextColor(getResources().getColor(R.color.text1));
                }
            }
        });

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 20, true);
        mNoRv.setPic(R.mipmap.nodata3);
        mNoRv.setText("暂无客户账单");
        mRv.addItemDecoration(spaceItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        customerBillListAdapter = new CustomerBillListAdapter<GoodsListBean.Data.GoodsDetails>(goodsDetails);
        // Opens the detail screen for the tapped row, passing the item as the "billBean" extra
        // after casting it to BillBean.
        customerBillListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int i) {
                BillBean billBean = (BillBean) customerBillListAdapter.getmDataListItem(i);
                Intent intent = new Intent(CustomerBillListActivity.this, CustomerBillListDetailsActivity.class);
                intent.putExtra("billBean", billBean);
                startActivity(intent);
            }
        });
        mRv.setAdapter(customerBillListAdapter);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                page = 0;
                mNoRv.completeData();
                billPresenter.billQueryLine(CustomerBillListActivity.this, pkey, page, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                // 上拉加载
                page++;
                billPresenter.billQueryLine(CustomerBillListActivity.this, pkey, page, zProgressHUD, 10);
            }
        });
        // Starts the first load through the listener's onRefresh, so page 0 is requested on entry.
        mRv.refresh();

    }


    @OnClick({R.id.screen, R.id.relative_screen_son, R.id.ok, R.id.reset, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.screen:   //筛选
                // Reflects the committed range: blank when no date filter was applied.
                if (StringUtil.isEmpty(startTimeStr)) {
                    time.setText("");
                } else {
                    time.setText(startTimeStr + " 至 " + endTimeStr);
                }
                // setTime copies the instant, so editing the drafts cannot change the committed
                // calendars.
                resetCalendar1.setTime(calendar1.getTime());
                resetCalendar2.setTime(calendar2.getTime());

                // Each view gets the committed value and the matching reset* field records it, so
                // anything changed last time without OK is discarded.
                source.setChoose(sourceI);
                resetsourceI = sourceI;
                collection.setChoose(collectionI);
                resetcollectionI = collectionI;
                payment.setChoose(paymentI);
                resetpaymentI = paymentI;

                sReceivables.setText(sreceivablesInputI);
                resetreceivablessInputI = sreceivablesInputI;
                eReceivables.setText(ereceivablesInputI);
                resetreceivableseInputI = ereceivablesInputI;
                sReceived.setText(sreceivedInputI);
                resetreceivedsInputI = sreceivedInputI;
                eReceived.setText(ereceivedInputI);
                resetereceivedInputI = ereceivedInputI;

                relativeScreenAnimation(true, relativeScreen, relative);
                break;
            case R.id.relative_screen_son:  //点击背景
                // Tapping outside closes without saving; the next opening reloads committed values
                // over the edits.
                relativeScreenAnimation(false, relativeScreen, relative);
                break;
            case R.id.reset: //重置
                reset();
                break;
            case R.id.ok:   //确定
                // A blank time field clears the date filter, but the draft calendars are still
                // copied below, so the next date dialog starts from them.
                if (StringUtil.isEmpty(time.getText().toString().trim())) {
                    startTimeStr = "";
                    endTimeStr = "";
                } else {
                    startTimeStr = StringUtil.getDate(resetCalendar1.getTime(), 1);
                    endTimeStr = StringUtil.getDate(resetCalendar2.getTime(), 1);
                }
                calendar1.setTime(resetCalendar1.getTime());
                calendar2.setTime(resetCalendar2.getTime());
                sourceI = source.choose;
                collectionI = collection.choose;
                paymentI = payment.choose;
                sreceivablesInputI = sReceivables.getText().toString().trim();
                ereceivablesInputI = eReceivables.getText().toString().trim();
                sreceivedInputI = sReceived.getText().toString().trim();
                ereceivedInputI = eReceived.getText().toString().trim();
                // Re-runs onRefresh from page 0 with the newly committed values, then hides the
                // panel.
                mRv.refresh();
                relativeScreenAnimation(false, relativeScreen, relative);
                break;
            case R.id.tv_time: //选择时间
                // These locals shadow the fields; the dialog gets copies so the drafts change only
                // through the callback.
                Calendar calendar1 = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                calendar1.setTime(resetCalendar1.getTime());
                calendar2.setTime(resetCalendar2.getTime());
                MyDialog.Dialog_Date(this, calendar1, calendar2, "", 0, new MyDialog.DateText() {
                    @Override
                    public void Text(Calendar Calendar1, Calendar Calendar2) {
                        // If the chosen start is later than the end nothing is stored and the time
                        // field keeps its text; otherwise the dialog's calendars become the
                        // drafts.
                        if (Calendar1.getTimeInMillis() > Calendar2.getTimeInMillis()) {
                        } else {
                            resetCalendar1 = Calendar1;
                            resetCalendar2 = Calendar2;
                            time.setText(StringUtil.getDate(Calendar1.getTime(), 1) + " 至 " + StringUtil.getDate(Calendar2.getTime(), 1));
                        }
                    }
                });
                break;
        }
    }


    /**
     * 初始化筛选
     */
    private void drawer() {

        // payment gets a fourth label, "银行转账", through setText2.
        source.setText("商品销售", "手动录入", "收款");
        collection.setSize(2, 4);
        collection.setText("现收", "挂账", "");
        collection.setView(paymentL);
        payment.setSize(4, 4);
        payment.setText("现金", "微信", "支付宝");
        payment.setText2("银行转账", "", "");

        sReceivables.setIntegerDigits(8);
        eReceivables.setIntegerDigits(8);
        sReceived.setIntegerDigits(8);
        eReceived.setIntegerDigits(8);
        // Default range is 30 days back to now; on the 31st of a month the start falls on the 1st.
        calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DAY_OF_MONTH, -30);
        calendar2 = Calendar.getInstance();
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DAY_OF_MONTH, -30);
        resetCalendar2 = Calendar.getInstance();
    }

    /**
     * 重置筛选条件
     */
    private void reset() {
        // Only drafts and views are cleared; the committed values stay until OK.
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DAY_OF_MONTH, -30);
        resetCalendar2 = Calendar.getInstance();
        time.setText("");
        source.setChoose(-1);
        resetsourceI = -1;
        collection.setChoose(-1);
        resetcollectionI = -1;
        payment.setChoose(-1);
        resetpaymentI = -1;
        sReceivables.setText("");
        resetreceivablessInputI = "";
        eReceivables.setText("");
        resetreceivableseInputI = "";
        sReceived.setText("");
        resetreceivedsInputI = "";
        eReceived.setText("");
        resetereceivedInputI = "";
    }

    @Override
    public void onRequestDataSuccess(int what, Object object) {
        switch (what) {
            case 10:  //返回客户账单
                // totalElements is the server's count over all pages, not the size of this page.
                ResultPage<BillBean> resultPage = (ResultPage<BillBean>) object;
                RecyclerViewUtils.setPageDate(resultPage, mNoRv, customerBillListAdapter, page);
                num.setText("(" + resultPage.result.totalElements + ")");
                break;
        }
    }
}
