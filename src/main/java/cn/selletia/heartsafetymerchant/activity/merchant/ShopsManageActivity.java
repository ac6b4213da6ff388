/*
 * Shows goods by category: a column of categories beside a paged goods list filtered by the chosen
 * category key. The isCheck extra sets the mode. Manage mode links to adding, managing and
 * searching goods. Pick mode toggles tapped goods in a selection list and returns it on confirm.
 * initView requests categories under code 20 and goods under code 21, and onRequestDataSuccess
 * builds the category tree with an extra leading entry and fills or extends the goods list. The
 * goodsDetails list is shared with the goods adapter, and setCheckNum keeps its checked flags and
 * the shown count in step.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.merchant.GoodsCategoryAdapter;
import cn.selletia.heartsafetymerchant.adapter.merchant.tworanklist.DataListTree;
import cn.selletia.heartsafetymerchant.adapter.merchant.tworanklist.ExpandableRecyclerViewAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.model.merchant.ShopsTypeBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.ShopsManagePresenter;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the listener's three callbacks, only downOver has a body.
 */
public class ShopsManageActivity extends MyBaseActivity implements XRecyclerView.UpAndDownListener {
    @BindView(R.id.rightbutton)
    TextView mRightbutton;
    @BindView(R.id.rv_rank)
    RecyclerView mRvRank;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.xrv_goods)
    NoDataXRecyclerView mXrvGoods;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.add_t1)
    TextView addT1;
    @BindView(R.id.add_t2)
    TextView addT2;

    private ShopsManagePresenter mShopsManagePresenter;
    private ExpandableRecyclerViewAdapter mExpandableRecyclerViewAdapter;
    private GoodsCategoryAdapter mGoodsAdapter;

    /**
     * Zero-based goods page, sent as a string. onRefresh and a category tap reset it to 0, and
     * onLoadMore increments it.
     */
    private int page = 0;
    /**
     * Key of the tapped category, sent with each goods request. It stays empty until a category is
     * tapped.
     */
    private String goodsId = "";
    /**
     * One tree node per first-level category. Each node gets an empty second-level list when it is
     * built.
     */
    private List<DataListTree<ShopsTypeBean.OneRank, ShopsTypeBean.OneRank.TwoRank>> mDataListTrees = new ArrayList<>();

    /**
     * Selection list for pick mode. The same instance is given to the adapter, so the adapter sees
     * toggles made here without a copy.
     */
    private ArrayList<GoodsListBean.Data.GoodsDetails> goodsDetails = new ArrayList<>();

    @BindView(R.id.r)
    RelativeLayout rootLayout;
    /**
     * Pick-mode flag, read from the isCheck extra. It is passed to the adapter and to every goods
     * request.
     */
    private boolean isCheck = false;

    @Override
    public int getView() {
        return R.layout.activity_shops_manage;
    }

    @Override
    protected void initView() {

        if (getIntent().getBooleanExtra("isCheck", false)) {
            isCheck = true;
            mTextTitle.setText("选择商品");
            // In pick mode the caller must pass a goodsDetails list, because addAll throws on
            // null. Items that arrive with isCheck already set count toward the total.
            goodsDetails.addAll((ArrayList<GoodsListBean.Data.GoodsDetails>) getIntent().getSerializableExtra("goodsDetails"));


            addT2.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
            addT1.setText("完成");
            // With null, setCheckNum toggles nothing and only counts the items already checked, so
            // the label shows the starting count.
            setCheckNum(null);

            mRightbutton.setVisibility(View.VISIBLE);
            mRightbutton.setTextColor(getResources().getColor(R.color.black));
            mRightbutton.setText("新增");
        } else {
            mTextTitle.setText("商品管理");
            mRightbutton.setVisibility(View.VISIBLE);
            mRightbutton.setTextColor(getResources().getColor(R.color.black));
            mRightbutton.setText("管理");
        }


        mShopsManagePresenter = new ShopsManagePresenter(this);


        //初始化分类列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvRank.setLayoutManager(linearLayoutManager);


        // Request code 20 returns the category list handled in onRequestDataSuccess.
        mShopsManagePresenter.getTypeList(this, zProgressHUD, 20);


        mXrvGoods.rv.setLayoutManager(new LinearLayoutManager(this));
        mGoodsAdapter = new GoodsCategoryAdapter(this, new ArrayList<>());
        // The mode flag and the shared selection list are set on the adapter before it is attached
        // to the list.
        mGoodsAdapter.isCheck = isCheck;
        mGoodsAdapter.goodsDetails = goodsDetails;
        mXrvGoods.rv.setAdapter(mGoodsAdapter);

        mXrvGoods.rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                mXrvGoods.completeData();
                // Request code 21 carries the page, the category key and the mode flag. The reply
                // is handled in the case 21 branch.
                mShopsManagePresenter.orderByCategory(ShopsManageActivity.this, page + "", goodsId, zProgressHUD, 21, isCheck);
            }

            @Override
            public void onLoadMore() {
                MyLog.d("-----page--", page + "");
                // Incremented after logging and before the request, so the log shows the page that
                // was already loaded.
                page++;

                mShopsManagePresenter.orderByCategory(ShopsManageActivity.this, page + "", goodsId, zProgressHUD, 21, isCheck);
            }
        });
        mXrvGoods.setText("暂无商品");
        mXrvGoods.setPic(R.mipmap.nodata4);
        mXrvGoods.rv.refresh();


        mXrvGoods.rv.setUpAndDownListener(this);

        mGoodsAdapter.setOnItemClickItem(new GoodsCategoryAdapter.onItemClickListener() {
            @Override
            public void onItemClick(Object goods) {
                // Toggles or adds the tapped goods in goodsDetails and updates the count.
                // notifyDataSetChanged then redraws the rows from the changed selection.
                setCheckNum((GoodsListBean.Data.GoodsDetails) goods);
                mGoodsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onRestart() {
        // Reloads the first goods page each time the activity restarts from the stopped state,
        // such as on returning from a screen it started.
        mXrvGoods.rv.refresh();
        super.onRestart();
    }

    @OnClick({R.id.image_back, R.id.rightbutton, R.id.tv_editor_type, R.id.et_find, R.id.add, R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.rightbutton:
                // In pick mode the header button opens the add-goods screen. In manage mode it
                // opens the manage screen with the current category key.
                if (isCheck) {
                    startActivity(new Intent(ShopsManageActivity.this, GoodsDetailsActivity.class)
                            .putExtra("intenttype", true));
                } else {
                    startActivity(new Intent(ShopsManageActivity.this, GoodsManageActivity.class).putExtra("goodsid", goodsId));
                }
                break;
            case R.id.tv_editor_type:
                startActivity(new Intent(ShopsManageActivity.this, EditorTypeActivity.class));
                break;
            case R.id.et_find:
                startActivity(new Intent(ShopsManageActivity.this, GoodsManageFindActivity.class));
                break;
            case R.id.add:
                if (isCheck) {
                    // Unchecked items are collected first and removed afterwards, because removing
                    // them inside the for-each loop would throw ConcurrentModificationException.
                    // For example, with A and C checked and B unchecked, the caller gets back A
                    // and C.
                    ArrayList<GoodsListBean.Data.GoodsDetails> removegoodsDetails = new ArrayList<>();
                    for (GoodsListBean.Data.GoodsDetails goods : goodsDetails) {
                        if (!goods.isCheck) {
                            removegoodsDetails.add(goods);
                        }
                    }
                    goodsDetails.removeAll(removegoodsDetails);
                    Intent intent = getIntent();
                    // Reuses the launching intent, so the returned goodsDetails extra replaces the
                    // one the caller passed in.
                    intent.putExtra("goodsDetails", goodsDetails);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // 跳转到商品新增页面
                    startActivity(new Intent(ShopsManageActivity.this, GoodsDetailsActivity.class)
                            .putExtra("intenttype", true));
                }


                break;
            case R.id.fab:
                startActivity(new Intent(ShopsManageActivity.this, GoodsDetailsActivity.class)
                        .putExtra("intenttype", true));
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {

        int i = 0;
        switch (requestCode) {
            case 20:
                ShopsTypeBean shopsTypeBean = (ShopsTypeBean) data;
                if (shopsTypeBean.success) {
                    // Cleared before rebuilding, so a repeated category reply does not duplicate
                    // nodes.
                    mDataListTrees.clear();

                    ShopsTypeBean.OneRank oneRank = new ShopsTypeBean.OneRank();
                    ShopsTypeBean.Value value = new ShopsTypeBean.Value();
                    value.name = "全部";
                    value.status = "SHOW";
                    oneRank.value = value;

                    // The synthetic entry is inserted at index 0, so it is always the first row in
                    // the column.
                    shopsTypeBean.mData.mOneRankList.add(0, oneRank);

                    for (i = 0; i < shopsTypeBean.mData.mOneRankList.size(); i++) {
                        List<ShopsTypeBean.OneRank.TwoRank> list = new ArrayList<>();
                        mDataListTrees.add(new DataListTree(shopsTypeBean.mData.mOneRankList.get(i), list));
                    }
                    // A new adapter is built for each category reply and attached with a fresh
                    // layout manager.
                    mExpandableRecyclerViewAdapter = new ExpandableRecyclerViewAdapter(this);
                    mExpandableRecyclerViewAdapter.setData(mDataListTrees);
                    mRvRank.setLayoutManager(new LinearLayoutManager(this));

                    mRvRank.setAdapter(mExpandableRecyclerViewAdapter);
                    mExpandableRecyclerViewAdapter.setOnItemClick(new ExpandableRecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(String key, TextView v) {
                            v.setSelected(true);
                            // The goods request reads the category key from the goodsId field.
                            // Setting it before refresh makes onRefresh fetch the tapped category
                            // from page 0.
                            goodsId = key;
                            page = 0;
                            mXrvGoods.rv.refresh();
                        }
                    });
                }

                break;
            case 21:

                GoodsListBean goodsListBean = (GoodsListBean) data;
                if (goodsListBean.success) {

                    // A null or empty goods list ends refreshing and turns off load-more before
                    // the page check below.
                    if (goodsListBean.mData.mGoodsDetailsList == null || goodsListBean.mData.mGoodsDetailsList.size() == 0) {
                        mXrvGoods.rv.refreshComplete();
                        mXrvGoods.rv.setNoMore(true);
                        // An empty later page leaves the goods already listed, and the column.
                        if (page > 0) {
                            return;
                        }
                        mXrvGoods.noData();

                        // An empty first page with no category key hides the whole column. An
                        // empty first page for a tapped category keeps the column visible.
                        if (StringUtil.isEmpty(goodsId)) {
                            mRvRank.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // Any non-empty reply shows the column again, undoing a hide from an earlier
                    // empty load.
                    mRvRank.setVisibility(View.VISIBLE);
                    // Page 0 replaces the adapter's rows, and any later page appends to them.
                    if (page == 0) {
                        mXrvGoods.rv.refreshComplete();
                        mGoodsAdapter.upData(goodsListBean.mData.mGoodsDetailsList);
                    } else {
                        mXrvGoods.rv.loadMoreComplete();
                        mGoodsAdapter.addItem(goodsListBean.mData.mGoodsDetailsList);
                    }

                    // The server's last flag stops further load-more requests.
                    if (goodsListBean.mData.last) {
                        mXrvGoods.rv.setNoMore(true);
                    }
                }
                break;
        }
    }

    @Override
    public void up() {
    }

    @Override
    public void down() {
    }

    /**
     * Works only with a LinearLayoutManager. It hides the fab and its label when the adapter's
     * item count equals the last visible position minus one.
     */
    @Override
    public void downOver() {
        RecyclerView.LayoutManager layoutManager = mXrvGoods.rv.getLayoutManager();
        int lastVisibleItemPosition = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            linearManager.findFirstVisibleItemPosition();
            lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
            if (mGoodsAdapter.getItemCount() == lastVisibleItemPosition - 1) {
                fab.hide();
                findViewById(R.id.fab_word).setVisibility(View.GONE);

            }
        }
    }

    /**
     * Walks the selection list and flips isCheck on the entry whose pkey matches g, counting
     * checked entries as it goes. If no entry matches, g is added as checked. For example, with A
     * checked and B unchecked, tapping B gives 2 and tapping a new item C gives 3. Untoggled
     * entries stay in the list until confirm removes them. g.pkey must be non-null when g is
     * given.
     */
    public void setCheckNum(GoodsListBean.Data.GoodsDetails g) {
        int i = 0;
        boolean isHave = false;
        for (GoodsListBean.Data.GoodsDetails goods : goodsDetails) {
            if (g != null && g.pkey.equals(goods.pkey)) {
                isHave = true;
                goods.isCheck = !goods.isCheck;
            }
            if (goods.isCheck) {
                i++;
            }
        }

        if (g != null && !isHave) {
            g.isCheck = true;
            goodsDetails.add(g);
            i++;
        }
        addT2.setText("(已选" + i + ")");
    }
}
