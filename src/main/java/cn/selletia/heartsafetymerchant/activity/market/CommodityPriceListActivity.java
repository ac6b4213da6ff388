/*
 * Shows the list of key commodity prices, filters it locally by name, opens the add/edit and
 * record screens, and drives a once-a-day sync whose status is polled from the server.
 * Pull-to-refresh asks MarketPresenter for the list with request code 10, and onRequestSuccess
 * copies the rows into commodityPricesAll and commodityPricesFind. The search box narrows
 * commodityPricesAll into commodityPricesFind, and item clicks index into commodityPricesFind.
 * Sync status comes back on code 30 into setSynchronization, which sets the icon and syncType, and
 * schedules a one-minute re-query through mHandler while a sync is running. Icon taps go to
 * getSynchronization, which acts on the last stored syncType.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.market.CommodityPriceAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.market.CommodityPrice;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.UIUtils;
import cn.selletia.heartsafetymerchant.widget.FindEditText;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

public class CommodityPriceListActivity extends MyBaseActivity {
    /**
     * Created in initView with an empty list; every later change to the rows goes through refresh.
     */
    private CommodityPriceAdapter commodityPriceAdapter;

    @BindView(R.id.rv)
    XRecyclerView mRv;
    @BindView(R.id.et_find)
    FindEditText mEtFind;
    @BindView(R.id.synchronization)
    ImageView synchronization;
    /**
     * Holds the last search text; the filter itself reads the callback's own name argument.
     */
    private String name = "";
    /**
     * Reset on each refresh, but the whole list arrives in one request and load-more does nothing.
     */
    private int page = 0;

    private MarketPresenter marketPresenter = new MarketPresenter(this);
    /**
     * commodityPricesAll keeps the full last server result, and commodityPricesFind the rows
     * currently shown. Item clicks read commodityPricesFind by adapter position, so the adapter
     * must always show exactly these rows in this order.
     */
    private ArrayList<CommodityPrice> commodityPricesAll = new ArrayList<>();
    private ArrayList<CommodityPrice> commodityPricesFind = new ArrayList<>();

    /**
     * Passed to goodsPriceSync; it is set to true only after the user confirms the sync dialog,
     * and status queries pass false. When it is true, an "in progress" reply also shows the
     * waiting toast.
     */
    private boolean sync = false;

    /**
     * Mirrors the last status handled by setSynchronization (1, 0 or -1) so that
     * getSynchronization can react to a tap without a request.
     */
    private int syncType = 0;

    /**
     * isFirst hides the "already synced" dialog for the first status reply, and isResult hides it
     * for the reply after returning from the edit screen. setSynchronization clears both flags
     * after every status reply.
     */
    private boolean isFirst = true;
    private boolean isResult = false;
    /**
     * Receives the delayed message 1 posted while a sync is running. When it fires, it re-queries
     * the status with code 30. Each code-30 reply removes any pending message before it can post a
     * new one, so polls do not stack.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Clearing sync turns the poll into a plain status query, so the "please wait" toast
            // is not shown again on every later in-progress reply.
            sync = false;
            marketPresenter.goodsPriceSync(CommodityPriceListActivity.this, sync,
                    zProgressHUD, 30);
        }
    };

    @Override
    public int getView() {
        return R.layout.activity_commodity_price;
    }

    @Override
    protected void initView() {
        title(true, "重要商品采价");
        mEtFind.setOnEditorAction(new FindEditText.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event, String name) {
                // The search runs locally with String.contains, which is case-sensitive. An empty
                // search text matches every row and restores the full list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    hideSoftKeyboard(CommodityPriceListActivity.this);

                    CommodityPriceListActivity.this.name = name;
                    commodityPricesFind.clear();
                    for (CommodityPrice m : commodityPricesAll) {
                        if (m.goodsName.contains(name)) {
                            commodityPricesFind.add(m);
                        }
                    }
                    commodityPriceAdapter.refresh(commodityPricesFind);

                }
            }
        });
        SpaceItemDecoration spaceItemDecoration1 = new SpaceItemDecoration(
                20, 20, true);
        mRv.addItemDecoration(spaceItemDecoration1);

        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        commodityPriceAdapter = new CommodityPriceAdapter(new ArrayList<CommodityPrice>());
        mRv.setAdapter(commodityPriceAdapter);

        // Each refresh reloads the full list with code 10 from the first page.
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;

                marketPresenter.goodsPriceListByGoodsPrice(CommodityPriceListActivity.this,
                        false, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Opens the editor with type "2" and the tapped row; request code 1 makes onActivityResult
        // reload the list when the edit succeeds.
        commodityPriceAdapter.setOnItemClickListener(new CommodityPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                Intent intent = new Intent(CommodityPriceListActivity.this, CommodityPriceAddEditActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("CommodityPrice", (Serializable) commodityPricesFind.get(postion));
                startActivityForResult(intent, 1);
            }
        });
        // Starts a refresh, which runs onRefresh above and loads the list.
        mRv.refresh();

        // Initial status query with sync false; isFirst keeps this reply from showing the "already
        // synced" dialog.
        marketPresenter.goodsPriceSync(this, sync, zProgressHUD, 30);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                //重要商品采价
                ResultList1<CommodityPrice> commodityPrices = (ResultList1) data;
                if (commodityPrices.success) {

                    // The lists are cleared only on success, so a failed reply leaves the previous
                    // rows and the search subset in place.
                    commodityPricesAll.clear();
                    commodityPricesFind.clear();

                    if (commodityPrices.result == null || commodityPrices.result.size() == 0) {
                        //无数据展示
                        commodityPriceAdapter.refresh(new ArrayList<>());
                    } else {
                        //有数据展示
                        mRv.refreshComplete();
                        commodityPriceAdapter.refresh(commodityPrices.result);
                        commodityPricesAll.addAll(commodityPrices.result);
                        commodityPricesFind.addAll(commodityPrices.result);
                    }

                }

                // The spinner is stopped and paging is closed on every reply, even a failed one,
                // because no more pages are ever requested.
                mRv.refreshComplete();
                mRv.setNoMore(true);
                break;

            case 20:
                Result1<Boolean> result = (Result1) data;
                if (result.success) {
                    // A false result hides both the sync icon and its label.
                    if (!result.result) {
                        synchronization.setVisibility(View.INVISIBLE);
                        findViewById(R.id.synchronization_word).setVisibility(View.INVISIBLE);
                    }
                }
                break;

            case 30:
                Result1<Integer> result1 = (Result1) data;

                // Drops any pending one-minute poll first, so a reply that still says "in
                // progress" reschedules exactly one new poll.
                mHandler.removeMessages(1);
                if (result1.success) {
                    setSynchronization(result1.result);
                }
                break;
        }
    }

    @OnClick({R.id.add, R.id.screen, R.id.synchronization})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.synchronization:
                getSynchronization();
                break;
            case R.id.add:
                // Type "1" opens the editor empty, for adding a new row.
                Intent intent = new Intent(this, CommodityPriceAddEditActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.screen:
                intent = new Intent(this, CommodityPriceRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful add or edit, the list is reloaded and the sync status is queried
        // again. isResult suppresses the "already synced" dialog for that one reply.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                mRv.refresh();
                sync = false;
                isResult = true;
                marketPresenter.goodsPriceSync(this, sync, zProgressHUD, 30);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(1);
    }

    /**
     * Maps a status reply to the icon and syncType: 1 means synced, 0 means not synced and -1
     * means in progress. Any other value changes neither the icon nor syncType, but it still
     * clears isFirst and isResult. For example, if the first reply is 1, no dialog appears; a
     * later poll that returns 1 does show it.
     */
    private void setSynchronization(int i) {
        switch (i) {
            case 1:
                synchronization.setImageDrawable(getResources().getDrawable(R.mipmap.synchronization3));
                if (!isFirst && !isResult) {
                    MyDialog.Dialog_Two(this, "今日数据已同步！", new MyDialog.OnDialog() {
                        @Override
                        public void onSuccess() {
                            Intent intent = new Intent(CommodityPriceListActivity.this, CommodityPriceRecordActivity.class);
                            startActivity(intent);
                        }
                    }, R.color.blue4, "查看");
                }
                syncType = 1;
                break;
            case 0:
                synchronization.setImageDrawable(getResources().getDrawable(R.mipmap.synchronization1));
                syncType = 0;
                break;
            case -1:
                // 同步中，一分钟后重新查询同步状态
                synchronization.setImageDrawable(getResources().getDrawable(R.mipmap.synchronization2));
                // Posts a re-query after 1000 * 60 = 60000 ms, which is one minute.
                mHandler.sendEmptyMessageDelayed(1, 1000 * 60);

                if (sync) {
                    MyToast.showLong(UIUtils.getContext(), "数据同步中，请等待", true, true);
                }
                syncType = -1;
                break;
        }
        isFirst = false;
        isResult = false;
    }

    /**
     * Acts on the cached status. Only the 0 case, after the user confirms, sends a request, and
     * that request asks the server to sync.
     */
    private void getSynchronization() {
        switch (syncType) {
            case 1:
                MyDialog.Dialog_Two(this, "今日数据已同步！", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(CommodityPriceListActivity.this, CommodityPriceRecordActivity.class);
                        startActivity(intent);
                    }
                }, R.color.blue4, "查看");
                break;
            case 0:
                MyDialog.Dialog_Two(this, "采价每日仅能提交一次，\n是否确认同步至第三方平台？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        // Setting sync to true marks this request as user-started, so an
                        // in-progress reply shows the waiting toast.
                        sync = true;
                        marketPresenter.goodsPriceSync(CommodityPriceListActivity.this, sync, zProgressHUD, 30);
                    }
                }, R.color.blue4);
                break;
            case -1:
                MyToast.showLong(UIUtils.getContext(), "数据同步中，请等待", true, true);
                break;
        }
    }
}
