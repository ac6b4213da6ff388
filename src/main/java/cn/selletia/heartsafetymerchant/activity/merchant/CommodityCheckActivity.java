/*
 * Lists stock-check orders page by page, filtered by an optional date, and starts the flow for
 * creating a new check. Pull-to-refresh resets page to 0 and load-more advances it; both call
 * checkQuery with request code 10, and onRequestDataSuccess passes the page to
 * RecyclerViewUtils.setPageDate and shows the total count. Adding a check opens
 * ShopsManageActivity to pick goods (request 1), then CommodityCheckAddActivity with the picked
 * goods (request 2), and its OK result reloads the list. Tapping a row opens
 * CommodityCheckDetailsActivity with that CheckBean.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.merchant.CommodityCheckAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.merchant.CheckBean;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.CommodityCheckPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.RecyclerViewUtils;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class CommodityCheckActivity extends MyBaseActivity {

    public XRecyclerView mRv;
    /**
     * Date filter sent with every query; empty until a date is picked, then the first ten
     * characters of the picker's string.
     */
    private String time = "";
    /**
     * Zero-based page index sent with each query and given to setPageDate along with the result.
     */
    private int page;
    private CommodityCheckPresenter commodityCheckPresenter = new CommodityCheckPresenter(this);
    private CommodityCheckAdapter commodityCheckAdapter;
    @BindView(R.id.rv)
    NoDataXRecyclerView mNoRv;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.add)
    TextView add;

    @Override
    public int getView() {
        return R.layout.activity_commodity_check;
    }

    @Override
    protected void initView() {
        title(true, "商品盘点");
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, 20, true);
        // All list calls go to the inner XRecyclerView of mNoRv, while mNoRv carries the
        // empty-state picture and text set below.
        mRv = mNoRv.rv;
        mRv.addItemDecoration(spaceItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commodityCheckAdapter = new CommodityCheckAdapter<>(new ArrayList<CheckBean>() {
        });
        mRv.setAdapter(commodityCheckAdapter);

        commodityCheckAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                // The adapter returns untyped items, so the row is cast back to CheckBean before
                // it is passed on.
                CheckBean checkBean = (CheckBean) commodityCheckAdapter.getmDataListItem(position);
                startActivity(new Intent(CommodityCheckActivity.this, CommodityCheckDetailsActivity.class).putExtra("checkBean", checkBean));
            }
        });

        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes every refresh fetch the first page.
                page = 0;
                mNoRv.completeData();
                commodityCheckPresenter.checkQuery(CommodityCheckActivity.this, time, page, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so after a refresh on page 0 the first load-more
                // asks for page 1.
                page++;
                commodityCheckPresenter.checkQuery(CommodityCheckActivity.this, time, page, zProgressHUD, 10);
            }
        });

        mNoRv.setPic(R.mipmap.nodata3);
        mNoRv.setText("暂无盘点单");
        mRv.refresh();

        // When the caller sets the "type" extra, the add flow starts at once; performClick goes
        // through onViewClicked exactly like a tap.
        if (getIntent().getBooleanExtra("type", false)) {
            add.performClick();
        }
    }


    @OnClick({R.id.add, R.id.screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // 跳转添加盘点
                ArrayList<GoodsListBean.Data.GoodsDetails> goodsDetails=new ArrayList<>();
                // An empty goods list and isCheck=true are sent; the result comes back under the
                // same "goodsDetails" key.
                Intent intent = new Intent(CommodityCheckActivity.this, ShopsManageActivity.class);
                intent.putExtra("goodsDetails",goodsDetails);
                intent.putExtra("isCheck",true);
                // Request code 1 leads to the stock-entry screen when at least one item is picked.
                startActivityForResult(intent,1);
                break;
            case R.id.screen:
                ///日期选择器
                MyDialog.Dialog_Date_Time(CommodityCheckActivity.this, new MyDialog.Text() {
                    @Override
                    public void Text(String string) {
                        // The picker shows only year, month and day, and the first ten characters
                        // become the filter; a string shorter than ten characters would make
                        // substring throw.
                        time = string.substring(0, 10);
                        mRv.refresh();
                    }
                }, new boolean[]{true, true, true, false, false, false}, "选择日期", false, false, true, false, "确认");
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                ResultPage<CheckBean> resultPage = (ResultPage<CheckBean>) data;
                RecyclerViewUtils.setPageDate(resultPage, mNoRv, commodityCheckAdapter, page);
                // The count is the server's totalElements, not the number of rows loaded so far.
                num.setText(Html.fromHtml("盘点单总数 <font color='#333333'>" + resultPage.result.totalElements + "</font>"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    // The goods picked in ShopsManageActivity come back in the result intent.
                    ArrayList<GoodsListBean.Data.GoodsDetails> goodsDetails= (ArrayList<GoodsListBean.Data.GoodsDetails>) data.getSerializableExtra("goodsDetails");
                    // With nothing picked the flow stops and no check screen opens.
                    if (goodsDetails.isEmpty()){
                        return;
                    }
                    // 盘点商品
                    Intent intent = new Intent(CommodityCheckActivity.this,CommodityCheckAddActivity.class);
                    intent.putExtra("goodsDetails",goodsDetails);
                    // Request code 2 reloads the list so the new check order appears.
                    startActivityForResult(intent,2);
                    break;
                case 2:
                    // A saved check reloads from page 0.
                    mRv.refresh();
                    break;
            }
        }
    }
}
