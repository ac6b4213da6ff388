/*
 * Shows a merchant's bills as two paged lists, unpaid and paid, with totals above them and a
 * slide-in filter drawer. initView loads merchants and bill types, builds both lists and starts
 * their refresh. Each presenter call carries a request code, and onRequestSuccess switches on that
 * code to fill the lists, totals, type names and merchant choices. The drawer edits draft filter
 * fields (those prefixed reset); ok copies them into the applied fields and refreshes both lists,
 * and opening the drawer copies the applied values back into the drafts. Single and bulk reminder
 * requests go out through the same presenter, after a notice dialog unless a stored flag skips it.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.adapter.market.BillAdapter;
import cn.selletia.heartsafetymerchant.adapter.market.MoreAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.check.Merchant;
import cn.selletia.heartsafetymerchant.model.market.BillContent;
import cn.selletia.heartsafetymerchant.model.market.BillTotal;
import cn.selletia.heartsafetymerchant.model.market.NameKey;
import cn.selletia.heartsafetymerchant.presenter.market.BillPresenter;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.BigDecimalUtils;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.RecyclerViewUtils;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StatusBarUtil;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.UIUtils;
import cn.selletia.heartsafetymerchant.widget.Dialogs;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillActivity extends MyBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.r)
    RelativeLayout r;
    @BindView(R.id.relative_screen)
    RelativeLayout relative_screen;
    @BindView(R.id.relative)
    RelativeLayout relative;

    @BindView(R.id.rv1)
    NoDataXRecyclerView mNoRv1;
    /**
     * Taken from mNoRv1 in mRvInit and null before that; page1 is the zero-based page of the
     * unpaid list, set to 0 on refresh and raised by one on load more.
     */
    public XRecyclerView mRv1;
    private int page1 = 0;

    @BindView(R.id.rv2)
    NoDataXRecyclerView mNoRv2;
    public XRecyclerView mRv2;
    private int page2 = 0;

    /**
     * Merchant choices for the drawer's merchant dialog, appended by the reply to request 20.
     */
    private ArrayList<Merchant> merchants = new ArrayList<>();
    private MarketPresenter marketPresenter = new MarketPresenter(this);
    private BillPresenter billPresenter = new BillPresenter(this);

    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;

    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;

    @BindView(R.id.all_amt)
    TextView allAmt;
    @BindView(R.id.num)
    TextView num;

    @BindView(R.id.amt)
    TextView amt;
    @BindView(R.id.add)
    TextView add;

    /**
     * billAdapter1 holds unpaid bills and also carries the per-bill reminder button; billAdapter2
     * holds paid bills and has no such listener.
     */
    private BillAdapter billAdapter1, billAdapter2;

    //筛选
    public Calendar calendar1, calendar2;
    public ResultList1<NameKey> nameKeyResultList1;
    /**
     * Stays as the single "全部" entry until request 10 succeeds; after that index 0 is still "全部"
     * and index i+1 holds the i-th returned type name.
     */
    private String[] types = new String[]{"全部"};
    private MoreAdapter moreAdapter1;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.merchant)
    TextView merchant;

    /**
     * Draft filter values edited while the drawer is open; ok copies each into the field of the
     * same name without the reset prefix, and closing the drawer any other way leaves the applied
     * values untouched.
     */
    public Calendar resetCalendar1;
    public Calendar resetCalendar2;
    public String resettypeI = "";
    public String typeI = "";
    public Merchant resetmerchant1 = null;
    public Merchant merchant1 = null;
    public String startTimeStr = "";
    public String endTimeStr = "";
    public String resetstartTimeStr = "";
    public String resetendTimeStr = "";

    @Override
    public int getView() {
        return R.layout.activity_bill;

    }

    @Override
    protected void initView() {
        title(true, "商户账单");
        // drawer creates moreAdapter1 and the default calendars, which the type, ok and screen
        // click cases dereference, so it must run before any drawer tap.
        drawer();
        // Request 20 fills merchants and request 10 at the end fills types; both replies are
        // handled in onRequestSuccess.
        marketPresenter.testManageListByMerchant(this, zProgressHUD, 20);

        mRvInit();

        billPresenter.listBillType(this, zProgressHUD, 10);
    }

    private void mRvInit() {
        mRv1 = mNoRv1.rv;
        // One decoration instance is added to both lists.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, 20, true);
        mRv1.addItemDecoration(spaceItemDecoration);
        mRv1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        billAdapter1 = new BillAdapter(new ArrayList<BillContent>() {
        });
        mRv1.setAdapter(billAdapter1);
        billAdapter1.setOnbClickListener(new OnClickItem() {
            @Override
            public void onClickItem(final int item) {
                // The item index is kept in clickItem so that the reply to request 70 can mark the
                // same bill as reminded.
                final ArrayList<BillContent> billContents = (ArrayList<BillContent>) billAdapter1.getmDataList();
                clickItem = item;
                // With the billNotice flag true the reminder goes out at once; otherwise notice
                // dialog type 1 appears first and the request is sent only from its ok callback.
                if (SharedPreferencesUtils.getBoolean(UIUtils.getContext(), "billNotice", false)) {
                    billPresenter.call(BillActivity.this, billContents.get(item).pkey, zProgressHUD, 70);

                } else {
                    Dialogs.Dialog_bill_notice(BillActivity.this, 1, new Dialogs.Dismiss() {
                        @Override
                        public void ok() {
                            billPresenter.call(BillActivity.this, billContents.get(item).pkey, zProgressHUD, 70);
                        }
                    });
                }
            }
        });
        billAdapter1.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                BillContent billContent = billAdapter1.getmDataList().get(position);
                startActiviey(billContent);
            }
        });
        mRv1.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 0 and also reloads the totals with request 30,
                // while load more only fetches the next page, so totals change only on refresh.
                page1 = 0;
                mNoRv1.completeData();
                billPresenter.queryTotal(BillActivity.this, false, page1, zProgressHUD, 40);
                billPresenter.getTotal(BillActivity.this, false, zProgressHUD, 30);

            }

            @Override
            public void onLoadMore() {
                page1++;
                billPresenter.queryTotal(BillActivity.this, false, page1, zProgressHUD, 40);

            }
        });
        mNoRv1.setPic(R.mipmap.nodata3);
        mNoRv1.setText("暂无未缴账单");
        // refresh() runs the onRefresh listener set above, so the listener has to be attached
        // first; both lists load at start whichever tab is visible.
        mRv1.refresh();
        mRv2 = mNoRv2.rv;
        mRv2.addItemDecoration(spaceItemDecoration);
        mRv2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        billAdapter2 = new BillAdapter(new ArrayList<BillContent>() {
        });
        mRv2.setAdapter(billAdapter2);
        // Tapping a paid bill opens the same detail screen as an unpaid one.
        billAdapter2.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                BillContent billContent = billAdapter2.getmDataList().get(position);
                startActiviey(billContent);

            }
        });
        mRv2.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Mirrors the unpaid list but passes true as the second argument and uses request
                // 50 for the page reply.
                page2 = 0;
                mNoRv2.completeData();
                billPresenter.queryTotal(BillActivity.this, true, page2, zProgressHUD, 50);
                billPresenter.getTotal(BillActivity.this, false, zProgressHUD, 30);
            }

            @Override
            public void onLoadMore() {
                page2++;
                billPresenter.queryTotal(BillActivity.this, true, page2, zProgressHUD, 50);
            }
        });
        mNoRv2.setPic(R.mipmap.nodata3);
        mNoRv2.setText("暂无已缴账单");
        mRv2.refresh();
    }

    private void startActiviey(BillContent billContent) {
        // The whole BillContent travels as the "bill" extra, which putExtra accepts only for
        // Parcelable or Serializable values.
        Intent intent = new Intent(BillActivity.this, BillDetailsActivity.class);
        intent.putExtra("bill", billContent);
        startActivity(intent);
    }

    @OnClick({R.id.t1, R.id.t2, R.id.add, R.id.relative_screen_son, R.id.tv_time, R.id.type, R.id.merchant, R.id.ok, R.id.screen, R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tab switch: r is shown only with the unpaid tab, and the underline views v1/v2 and
            // the text colours mark the active tab.
            case R.id.t1:
                r.setVisibility(View.VISIBLE);
                mNoRv1.setVisibility(View.VISIBLE);
                mNoRv2.setVisibility(View.GONE);
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.GONE);
                t1.setTextColor(UIUtils.getColor(R.color.text1));
                t2.setTextColor(UIUtils.getColor(R.color.text3));

                break;
            case R.id.t2:
                r.setVisibility(View.GONE);
                mNoRv2.setVisibility(View.VISIBLE);
                mNoRv1.setVisibility(View.GONE);
                v2.setVisibility(View.VISIBLE);
                v1.setVisibility(View.GONE);
                t2.setTextColor(UIUtils.getColor(R.color.text1));
                t1.setTextColor(UIUtils.getColor(R.color.text3));
                break;
            case R.id.add:
                // The bulk reminder follows the same pattern as the per-item one, but with its own
                // allBillNotice flag and notice dialog type 2.
                if (SharedPreferencesUtils.getBoolean(UIUtils.getContext(), "allBillNotice", false)) {
                    billPresenter.allCall(BillActivity.this, zProgressHUD, 60);

                } else {
                    Dialogs.Dialog_bill_notice(BillActivity.this, 2, new Dialogs.Dismiss() {
                        @Override
                        public void ok() {
                            billPresenter.allCall(BillActivity.this, zProgressHUD, 60);
                        }
                    });
                }
                break;


            //抽屉
            case R.id.relative_screen_son:
                relativeScreenAnimation(false);
                break;
            case R.id.tv_time:
                startTime();
                break;
            case R.id.type:
                // The adapter is reloaded from types each time because request 10 may have
                // replaced the array after drawer() first filled it.
                List<String> resultList1 = new ArrayList<>(Arrays.asList(types));
                moreAdapter1.upData(resultList1);
                MyDialog.showTzMore(this, type, type.getWidth(), types, moreAdapter1, resettypeI, new MyDialog.Text() {
                    @Override
                    public void Text(String string) {
                        resettypeI = string;
                        type.setText("全部");
                        final Map<String, String> map = moreAdapter1.getMap();
                        Iterator<String> iter = moreAdapter1.getMap().keySet().iterator();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            type.setText(map.get(key));
                        }
                        if (map.size() > 1) {
                            type.setText("已选" + map.size() + "项");
                        }
                    }
                });
                break;
            case R.id.merchant:
                // Picking a merchant changes only the draft resetmerchant1 and the label; the
                // lists stay as they are until ok.
                Dialogs.Dialog_Merchant(this, merchants, new Dialogs.ItemMerchant() {
                    @Override
                    public void Merchant(Merchant merchant) {
                        resetmerchant1 = merchant;
                        BillActivity.this.merchant.setText(resetmerchant1.name);

                    }
                });
                break;
            case R.id.ok:
                // Calendars are copied by reference, so calendar2 and resetCalendar2 become one
                // object; endTime later calls setTime on resetCalendar2 in place, which then also
                // moves calendar2 until reset or a new Calendar replaces one of them.
                typeI = resettypeI;
                moreAdapter1.setMap(typeI);
                merchant1 = resetmerchant1;
                calendar1 = resetCalendar1;
                calendar2 = resetCalendar2;
                startTimeStr = resetstartTimeStr;
                endTimeStr = resetendTimeStr;
                // The range appears in the title only when both month strings are set; otherwise
                // the generic total label is used.
                if (StringUtil.isEmpty(startTimeStr) || StringUtil.isEmpty(endTimeStr)) {
                    title.setText("总账单金额");

                } else {
                    title.setText(startTimeStr + "~" + endTimeStr + " 账单金额");

                }
                // Refreshing both lists reloads page 0 of each and, through their onRefresh, the
                // totals.
                mRv1.refresh();
                mRv2.refresh();
                relativeScreenAnimation(false);
                break;
            case R.id.screen:
                // Opening the drawer reloads the drafts from the applied values and rebuilds the
                // type label the same way as the picker callback.
                resettypeI = typeI;
                moreAdapter1.setMap(typeI);
                type.setText("全部");
                final Map<String, String> maps = moreAdapter1.getMap();
                Iterator<String> iter = moreAdapter1.getMap().keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();

                    type.setText(maps.get(key));
                }
                if (maps.size() > 1) {
                    type.setText("已选" + maps.size() + "项");
                }
                // When no merchant is applied, the merchant label and resetmerchant1 keep whatever
                // they held before.
                if (merchant1 != null) {
                    merchant.setText(merchant1.name);
                    resetmerchant1 = merchant1;
                }
                resetCalendar1 = calendar1;
                resetCalendar2 = calendar2;
                resetstartTimeStr = startTimeStr;
                resetendTimeStr = endTimeStr;
                // The time label is rewritten only when both applied strings are set; an empty
                // range leaves its current text.
                if (!StringUtil.isEmpty(startTimeStr) && !StringUtil.isEmpty(endTimeStr)) {
                    tvTime.setText(startTimeStr + "~" + endTimeStr);
                }
                relativeScreenAnimation(true);
                break;
            case R.id.reset:
                reset();
                break;
        }
    }

    /**
     * Index into the unpaid adapter of the bill whose reminder was last requested; read only by
     * the reply to request 70.
     */
    private int clickItem;

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10://分类 moreAdapter  账单类型集
                // On a failed reply types keeps its previous contents.
                nameKeyResultList1 = (ResultList1<NameKey>) data;
                if (nameKeyResultList1.success) {
                    types = new String[nameKeyResultList1.result.size() + 1];
                    types[0] = "全部";
                    for (int i = 0; i < nameKeyResultList1.result.size(); i++) {
                        types[i + 1] = nameKeyResultList1.result.get(i).name;
                    }
                }
                break;
            case 20://商户
                ResultList1<Merchant> merchantResultList1 = (ResultList1<Merchant>) data;
                // Results are appended without clearing; a failed, null or empty result leaves the
                // merchant list unchanged.
                if (merchantResultList1.success && merchantResultList1.result != null && merchantResultList1.result.size() != 0) {
                    merchants.addAll(merchantResultList1.result);
                }
                break;
            case 30://统计
                Result1<BillTotal> billTotalResult1 = (Result1<BillTotal>) data;
                if (billTotalResult1.success) {
                    allAmt.setText("￥" + BigDecimalUtils.decimalFormat(billTotalResult1.result.totalAmt));
                    num.setText("共" + billTotalResult1.result.totalNum + "笔账单");
                    amt.setText("￥" + BigDecimalUtils.decimalFormat(billTotalResult1.result.noPayAmt));
                    t1.setText("未缴账单 " + billTotalResult1.result.payStatusNoNum);
                    t2.setText("已缴账单 " + billTotalResult1.result.payStatusNum);
                }
                break;
            case 40://未缴账单
                ResultPage<BillContent> resultPage1 = (ResultPage<BillContent>) data;
                // The page is handed to RecyclerViewUtils.setPageDate along with the current page
                // index, and the bulk button state is re-checked against the updated adapter.
                RecyclerViewUtils.setPageDate(resultPage1, mNoRv1, billAdapter1, page1);
                //没有未缴账单时禁用全部促缴按钮
                isCall();
                break;
            case 50://已缴账单
                ResultPage<BillContent> resultPage2 = (ResultPage<BillContent>) data;
                RecyclerViewUtils.setPageDate(resultPage2, mNoRv2, billAdapter2, page2);
                break;
            case 60://全部促缴
                // For requests 60 and 70 alike, a reply with success false shows nothing, result
                // true shows a success toast and result false shows a retry dialog; a successful
                // bulk reminder also reloads the unpaid list.
                Result1<Boolean> result1 = (Result1<Boolean>) data;
                if (result1.success) {
                    if (result1.result) {
                        mRv1.refresh();
                        MyToast.showShort(this, "短信发送成功！", true, true, R.layout.toast2);
                    } else {
                        MyDialog.Dialog_One(this, "短信发送失败，请重试");

                    }
                }
                break;
            case 70:
                Result1<Boolean> result2 = (Result1<Boolean>) data;
                if (result2.success) {
                    if (result2.result) {
                        // Marks the bill at clickItem as reminded and redraws the list.
                        ArrayList<BillContent> billContents = (ArrayList<BillContent>) billAdapter1.getmDataList();
                        billContents.get(clickItem).call = true;
                        billAdapter1.notifyDataSetChanged();
                        MyToast.showShort(this, "短信发送成功！", true, true, R.layout.toast2);

                    } else {
                        MyDialog.Dialog_One(this, "短信发送失败，请重试");

                    }
                }
                break;

        }
    }

    private void isCall() {
        ArrayList<BillContent> billContents = (ArrayList<BillContent>) billAdapter1.getmDataList();
        for (BillContent billContent : billContents) {
            if (!billContent.call) {
            }
        }
        // The bulk reminder button is enabled exactly when the unpaid adapter reports at least one
        // item.
        if (billAdapter1.getItemCount() == 0) {
            add.setEnabled(false);
        } else {
            add.setEnabled(true);
        }

    }

    /**
     * Picks the range in two steps, start month here and end month in endTime; the last three
     * arguments take the positions that endTime names selectedDate, startDate and endDate, here
     * resetCalendar1, null and the current time.
     */
    private void startTime() {
        MyDialog.Dialog_Date_Time(this, new MyDialog.Text() {
            @Override
            public void Text(String string) {
                final String time1 = string;
                // The parsed start is kept only in the local startDate, so the draft range changes
                // only when the end picker's callback runs.
                final Calendar selectedDate = Calendar.getInstance();
                final Calendar startDate = Calendar.getInstance();
                Date date = StringUtil.getDateById(string, 0);
                startDate.setTime(date);

                // endTime receives the chosen start as its startDate argument and a fresh current
                // time as endDate.
                endTime(startDate, time1, selectedDate, Calendar.getInstance());

            }
        }, new boolean[]{true, true, false, false, false, false}, "开始月份", false, false, true, false, "下一步", resetCalendar1, null, Calendar.getInstance());
    }

    private void endTime(final Calendar startDate, final String time1, final Calendar selectedDate, final Calendar endDate) {
        MyDialog.Dialog_Date_Time(this, new MyDialog.Text() {
            @Override
            public void Text(String string) {
                resetCalendar1 = startDate;
                // Both months are formatted with StringUtil.getTime format 1 and cut to their
                // first seven characters, which become the draft range strings and the label.
                resetCalendar2.setTime(StringUtil.getDateById(string, 0));
                resetstartTimeStr = StringUtil.getTime(1, resetCalendar1.getTime()).substring(0, 7);
                resetendTimeStr = StringUtil.getTime(1, resetCalendar2.getTime()).substring(0, 7);
                tvTime.setText(resetstartTimeStr + "~" + resetendTimeStr);

            }
        }, new boolean[]{true, true, false, false, false, false}, "结束月份", false, false, true, false, "确认", selectedDate, startDate, endDate);

    }

    private void drawer() {
        List<String> resultList1 = new ArrayList<>(Arrays.asList(types));
        moreAdapter1 = new MoreAdapter(this);
        moreAdapter1.setHasCheckBox(true);
        moreAdapter1.upData(resultList1);
        calendar1 = Calendar.getInstance();
        // Both the applied and draft ranges default to thirty days before now up to now, but the
        // range strings stay empty, so no range is shown in labels or the title until one is
        // picked.
        calendar1.add(Calendar.DATE, -30);
        calendar2 = Calendar.getInstance();
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DATE, -30);
        resetCalendar2 = Calendar.getInstance();
    }

    /**
     * Clears only the drafts and their labels; the applied filter and the lists stay unchanged
     * until ok is pressed.
     */
    private void reset() {
        resetCalendar1 = Calendar.getInstance();
        resetCalendar1.add(Calendar.DATE, -30);
        resetCalendar2 = Calendar.getInstance();
        resetstartTimeStr = "";
        resetendTimeStr = "";
        tvTime.setText("");
        type.setText(types[0]);
        resettypeI = "";
        merchant.setText("");
        resetmerchant1 = null;

    }

    private void relativeScreenAnimation(boolean isOpen) {
        // Opening loads the slide-in animation and shows both the overlay and the panel; closing
        // hides both and assigns the slide-out animation.
        if (isOpen) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.in_righttoleft1);
            relative_screen.setAnimation(animation);
            relative_screen.setVisibility(View.VISIBLE);
            relative.setVisibility(View.VISIBLE);
        } else {
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.out_lefttoright1);
            relative.setVisibility(View.GONE);
            relative_screen.setVisibility(View.GONE);
            relative_screen.setAnimation(animation1);
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentStatus(this);

    }

}
