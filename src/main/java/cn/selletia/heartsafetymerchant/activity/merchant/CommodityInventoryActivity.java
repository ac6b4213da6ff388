/*
 * Shows a paged stock list of goods with an ascending/descending toggle, a search box and a way
 * into stock checking. Pull-to-refresh resets page to 0, load-more advances it, and both call
 * inventoryGoodsQuery with the current sort flag and request code 10; onRequestDataSuccess hands
 * the page to RecyclerViewUtils.setPageDate and shows the total count. The screen button opens
 * ShopsManageActivity to pick goods (request 2), then CommodityCheckAddActivity (request 3), whose
 * OK result reloads the list. Tapping a row opens CommodityInventoryFlowActivity with that
 * InventoryBean.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.adapter.merchant.CommodityInventoryAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.model.merchant.InventoryBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.CommodityInventoryPresenter;
import cn.selletia.heartsafetymerchant.utils.RecyclerViewUtils;
import cn.selletia.heartsafetymerchant.widget.FindEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class CommodityInventoryActivity extends MyBaseActivity {

    public XRecyclerView mRv;
    @BindView(R.id.et_find)
    FindEditText mEtFind;
    public String name = "";
    /**
     * Sort flag sent with each query; it is null until the sort button is first tapped, and the
     * presenter gets it as it stands.
     */
    private Boolean ascending;
    /**
     * Zero-based page index sent with each query and given to setPageDate.
     */
    private int page;
    private CommodityInventoryPresenter commodityInventoryPresenter = new CommodityInventoryPresenter(this);
    private CommodityInventoryAdapter commodityInventoryAdapter;
    private String mobile = "";
    @BindView(R.id.rv)
    NoDataXRecyclerView mNoRv;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.sort)
    TextView sort;

    @Override
    public int getView() {
        return R.layout.activity_commodity_inventory;
    }

    @Override
    protected void initView() {
        title(true, "商品库存");

        mEtFind.setOnEditorAction(new FindEditText.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event, String name) {
                // Only the search action on the keyboard triggers a reload; other editor actions
                // are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(CommodityInventoryActivity.this);
                    // Stores the text from the search box and reloads from the first page.
                    CommodityInventoryActivity.this.name = name;
                    mRv.refresh();
                }
            }
        });

        // List calls go to the inner XRecyclerView; mNoRv holds the empty-state picture and text.
        mRv = mNoRv.rv;
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commodityInventoryAdapter = new CommodityInventoryAdapter<>(new ArrayList<InventoryBean>() {
        });
        mRv.setAdapter(commodityInventoryAdapter);

        commodityInventoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                InventoryBean inventoryBean = (InventoryBean) commodityInventoryAdapter.getmDataListItem(position);
                Intent intent = new Intent(CommodityInventoryActivity.this, CommodityInventoryFlowActivity.class);
                intent.putExtra("inventoryBean", inventoryBean);
                startActivity(intent);
            }
        });

        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes every refresh fetch the first page.
                page = 0;
                mNoRv.completeData();
                commodityInventoryPresenter.inventoryGoodsQuery(CommodityInventoryActivity.this, page, ascending, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more after a refresh asks for
                // page 1.
                page++;
                commodityInventoryPresenter.inventoryGoodsQuery(CommodityInventoryActivity.this, page, ascending, zProgressHUD, 10);
            }
        });
        mNoRv.setPic(R.mipmap.nodata4);
        mNoRv.setText("暂无商品");
        // Starts the first load with ascending still null.
        mRv.refresh();
    }


    @OnClick({R.id.screen, R.id.sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.screen:
                // 跳转商品搜索
                ArrayList<GoodsListBean.Data.GoodsDetails> goodsDetails = new ArrayList<>();
                Intent intent = new Intent(this, ShopsManageActivity.class);
                intent.putExtra("goodsDetails", goodsDetails);
                intent.putExtra("isCheck", true);
                // Request code 2 leads to the stock-check entry screen when items are picked.
                startActivityForResult(intent, 2);

                break;
            case R.id.sort:
                //升序降序
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.sort1);
                Matrix matrix = new Matrix();
                // The icon follows the value before the flip and the query uses the value after
                // it: first tap null→true, icon at 0°, flag becomes false; second tap icon at
                // 180°, flag becomes true.
                if (ascending == null) {
                    ascending = true;
                }
                if (ascending) {
                    matrix.preRotate(0);
                } else {
                    matrix.preRotate(180);
                }
                // The bitmap is decoded fresh from the resource on each tap, so rotations never
                // add up.
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
                sort.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(getResources(), bm), null);
                ascending = !ascending;
                // Reload from page 0 with the new sort order.
                mRv.refresh();
                break;
        }
    }


    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                ResultPage<InventoryBean> resultPage = (ResultPage<InventoryBean>) data;
                RecyclerViewUtils.setPageDate(resultPage, mNoRv, commodityInventoryAdapter, page);
                // The count is the server's totalElements, not the number of rows loaded.
                num.setText(Html.fromHtml("商品样数 <font color='#333333'>" + resultPage.result.totalElements + "</font>"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Cancelled results are ignored; an OK result with request 1 just reloads.
                case 1:
                    //刷新库存列表
                    mRv.refresh();
                    break;
                case 2:
                    ArrayList<GoodsListBean.Data.GoodsDetails> goodsDetails = (ArrayList<GoodsListBean.Data.GoodsDetails>) data.getSerializableExtra("goodsDetails");
                    // With nothing picked the flow stops here.
                    if (goodsDetails.isEmpty()) {
                        return;
                    }
                    // 盘点商品
                    Intent intent = new Intent(CommodityInventoryActivity.this, CommodityCheckAddActivity.class);
                    intent.putExtra("goodsDetails", goodsDetails);
                    // Request code 3 reloads the list so the new stock figures appear.
                    startActivityForResult(intent, 3);
                    break;
                case 3:
                    // A saved stock check reloads the list from page 0 so the new figures show.
                    mRv.refresh();
                    break;
            }
        }
    }
}
