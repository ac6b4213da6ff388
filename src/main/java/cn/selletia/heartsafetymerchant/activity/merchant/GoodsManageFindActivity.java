/*
 * Searches the merchant's goods by name and shows the matches in a four-column grid with paging.
 * Pressing search on the keyboard stores the text in name and in the adapter, shows it in the
 * tv_find label and refreshes the list. Each refresh or load-more sends name with request code 20,
 * and onRequestSuccess replaces or appends rows and shows the result count. Touching the label's
 * right-hand icon or the cancel button clears the search.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.merchant.GoodsAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.ShopsManagePresenter;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.FindEditText;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class GoodsManageFindActivity extends MyBaseActivity {


    @BindView(R.id.et_find)
    FindEditText mEtFind;
    @BindView(R.id.tv_find)
    TextView tv_find;

    @BindView(R.id.num)
    TextView num;

    /**
     * Inner list of the NoDataXRecyclerView, taken in initView before any list setup uses it.
     */
    public XRecyclerView mRv;

    @BindView(R.id.rv)
    public NoDataXRecyclerView mNoRv;
    private GoodsAdapter dataAdapter;
    /**
     * Created together with the activity object, so it exists before any listener set in initView
     * can call it.
     */
    private ShopsManagePresenter mShopsManagePresenter = new ShopsManagePresenter(this);
    private int page;
    private String name = "";

    @Override
    public int getView() {
        return R.layout.activity_goods_manage_find;
    }

    @Override
    protected void initView() {
        title(true, "商品管理");

        mEtFind.setOnEditorAction(new FindEditText.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event, String text) {

                // Only the keyboard's search action starts a search; name is set before refresh so
                // that onRefresh sends it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    MyBaseActivity.hideSoftKeyboard(GoodsManageFindActivity.this);
                    name = text;
                    dataAdapter.name = text;
                    mRv.refresh();
                    tv_find.setText(name);
                    tv_find.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtFind.setFocusable(true);
        mRv = mNoRv.rv;
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, true, 4);
        mRv.addItemDecoration(spaceItemDecoration);
        mRv.setLayoutManager(new GridLayoutManager(this, 4));

        dataAdapter = new GoodsAdapter(this, new ArrayList<>(), 1);
        dataAdapter.isCheck = false;

        mRv.setAdapter(dataAdapter);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Switches the empty view to the no-results text and icon, so a later noData()
                // after an empty first page shows that text instead of the search prompt.
                page = 0;
                dataAdapter.name = name;
                mNoRv.completeData();
                mNoRv.setText("暂无搜索结果");
                mNoRv.setPic(R.mipmap.icon_more_nodata);
                mShopsManagePresenter.getGoodsList(GoodsManageFindActivity.this, page + "", name, zProgressHUD, 20);
            }

            @Override
            public void onLoadMore() {
                page++;
                mShopsManagePresenter.getGoodsList(GoodsManageFindActivity.this, page + "", name, zProgressHUD, 20);
            }
        });
        // Before any search, the empty view shows the search prompt.
        mNoRv.setPic(R.mipmap.icon_more_find);
        mNoRv.setText("输入商品名称搜索");
        mNoRv.noData();
        mNoRv.setClickrefresh(false);
        dataAdapter.setOnItemClickItem(new GoodsAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(GoodsManageFindActivity.this, GoodsDetailsActivity.class)
                        .putExtra("intenttype", false)
                        .putExtra("goodsid", dataAdapter.getData().get(position).pkey));

            }
        });
        mEtFind.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_find.setVisibility(View.GONE);
                }
            }
        });


        tv_find.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable; without one the touch is ignored.
                if (tv_find.getCompoundDrawables()[2] == null) //left, top, right, bottom
                    return false;
                // A touch hits the clear icon when it falls within the icon's width of the right
                // edge: a 300 px label with a 40 px icon reacts to x above 260. It clears the
                // search, refocuses the box and asks for the keyboard; returning false leaves the
                // touch unconsumed.
                if (event.getX() > tv_find.getWidth() - tv_find.getCompoundDrawables()[2].getBounds().width()) {
                    name = "";
                    dataAdapter.name = name;
                    mEtFind.setText("");
                    tv_find.setText("");
                    tv_find.setVisibility(View.GONE);
                    mEtFind.setFocusable(true);
                    mEtFind.setFocusableInTouchMode(true);
                    mEtFind.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    return false;
                }
                return false;
            }

        });
    }

    @OnClick({R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Resets to the prompt state and hides the count, without sending a request.
            case R.id.cancel:
                name = "";
                dataAdapter.name = name;
                mEtFind.setText("");
                mNoRv.setPic(R.mipmap.icon_more_find);
                mNoRv.setText("请输入内容快速搜索");
                mNoRv.noData();
                tv_find.setText("");
                tv_find.setVisibility(View.GONE);
                num.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // page tells whether the response replaces the grid (0) or extends it.
        if (requestCode == 20) {
            GoodsListBean mGoodsListBean = (GoodsListBean) data;
            if (mGoodsListBean.success) {
                if (mGoodsListBean.mData.mGoodsDetailsList == null || mGoodsListBean.mData.mGoodsDetailsList.size() == 0) {
                    // An empty later page only ends loading more; the rows already shown stay.
                    mRv.loadMoreComplete();
                    if (page == 0) {
                        mNoRv.noData();
                        dataAdapter.upData(new ArrayList<GoodsListBean.Data.GoodsDetails>());
                    }
                } else if (page == 0) {
                    mRv.refreshComplete();
                    dataAdapter.upData(mGoodsListBean.mData.mGoodsDetailsList);

                } else {
                    mRv.loadMoreComplete();
                    dataAdapter.addItem(mGoodsListBean.mData.mGoodsDetailsList);
                }
                // On the last page both refresh and load-more are completed and paging stops.
                if (mGoodsListBean.mData.last) {
                    mRv.refreshComplete();
                    mRv.loadMoreComplete();
                    mRv.setNoMore(true);
                }

                // The count uses the server's total, not the number of rows loaded, and is hidden
                // when the total is zero or less.
                if (mGoodsListBean.mData.total > 0) {
                    num.setVisibility(View.VISIBLE);
                    num.setText("共" + mGoodsListBean.mData.total + "个搜索结果");
                } else {
                    num.setVisibility(View.GONE);
                }

            }
        }
    }

}
