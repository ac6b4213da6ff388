/*
 * Lists the merchant's goods page by page in a pull-to-refresh list. The user can flag rows and
 * set them to status EB or UNEB, or delete them, in one batch, or switch a single row from its own
 * toggle. Selection lives in a flag list that runs parallel to the goods list. getGoodskey turns
 * the flagged rows into a comma-joined key string, doType names the action, and upDoGoods sends
 * both with request code 21. onRequestDataSuccess handles paging (code 20), the sort save (30) and
 * the action result (21), which it applies to the loaded rows instead of reloading.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.merchant.GoodsAdapter;
import cn.selletia.heartsafetymerchant.adapter.merchant.GoodsManageAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.ShopsManagePresenter;
import cn.selletia.heartsafetymerchant.utils.MessageEvent;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsManageActivity extends MyBaseActivity {


    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.rightbutton)
    TextView mRightbutton;
    @BindView(R.id.xrv_goods)
    XRecyclerView mXrvGoods;
    @BindView(R.id.img_all_selete)
    ImageView mImgAllSelete;
    private GoodsManageAdapter mGoodsManageAdapter;
    /**
     * Rows loaded so far, in display order; their indices match the selection flags, which the
     * batch and select-all code read by the same index.
     */
    private List<GoodsListBean.Data.GoodsDetails> mGoodsDetailsList = new ArrayList<>();
    /**
     * Zero-based page sent to the presenter; reset to 0 on refresh, raised by one per load-more,
     * and checked in onRequestDataSuccess to choose between replacing and appending rows.
     */
    private int page = 0;
    private ShopsManagePresenter mShopsManagePresenter;
    private String goodsId = "";
    /**
     * One selection flag per row; onRequestDataSuccess pads it with false up to the row count, and
     * the select-all loop relies on that length.
     */
    private List<Boolean> mBooleanList = new ArrayList<>();
    /**
     * Pending keys for upDoGoods: pkeys each followed by a comma, e.g. "a,b," for two rows;
     * upDoGoods drops the last character before sending.
     */
    private String goodskey = "";
    private boolean isEdit = false;
    private boolean isAllSelect = false;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @Override
    public int getView() {
        return R.layout.activity_goods_manage;
    }

    @Override
    protected void initView() {
        mTextTitle.setText("商品管理");
        mRightbutton.setVisibility(View.VISIBLE);
        // This runs before the presenter and adapter are created, so the null checks in setEdit
        // skip the sort save and the adapter update on this first call.
        setEdit(isEdit);
        EventBus.getDefault().register(this);
        mShopsManagePresenter = new ShopsManagePresenter(this);

        goodsId = getIntent().getStringExtra("goodsid");
        mXrvGoods.setLayoutManager(new LinearLayoutManager(this));
        //设置item上下间距
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, 20, true);
        mXrvGoods.addItemDecoration(spaceItemDecoration);
        mGoodsManageAdapter = new GoodsManageAdapter(this, mGoodsDetailsList, mBooleanList);
        mXrvGoods.setAdapter(mGoodsManageAdapter);
        mXrvGoods.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 so the response replaces the rows; load-more asks for
                // the next page, which is appended.
                page = 0;
                mShopsManagePresenter.getGoodsList(GoodsManageActivity.this, page + "", "", zProgressHUD, 20);
            }

            @Override
            public void onLoadMore() {
                page++;
                mShopsManagePresenter.getGoodsList(GoodsManageActivity.this, page + "", "", zProgressHUD, 20);
            }
        });
        mGoodsManageAdapter.setOnCheckedChangeListener(new GoodsManageAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int position, boolean isChecked) {
                // A row's switch acts at once on that row alone: goodskey becomes its single key
                // with a trailing comma, and doType follows the new checked state.
                goodskey = "";
                doType = "uneb";
                if (isChecked) {
                    doType = "eb";
                } else {
                    doType = "uneb";
                }
                goodskey = (mGoodsDetailsList.get(position).pkey + ",");
                upDoGoods();
            }
        });
        mGoodsManageAdapter.setOnItemClickItem(new GoodsAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(GoodsManageActivity.this, GoodsDetailsActivity.class)
                        .putExtra("intenttype", false)
                        .putExtra("goodsid", mGoodsDetailsList.get(position).pkey));
            }
        });
        // Starts the first load through onRefresh.
        mXrvGoods.refresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // A false payload means some row was unflagged, so select-all is switched off, its icon is
        // reset and goodskey is cleared.
        if (1077 == event.what) {
            MyLog.d("---???", "$$$$$$");
            boolean isSelectedItem = (boolean) event.obj;
            if (!isSelectedItem) {
                isAllSelect = false;
                mImgAllSelete.setBackgroundResource(R.drawable.bg8);
                goodskey = "";
            }
        }
    }

    @OnClick({R.id.tv_status_up, R.id.rightbutton, R.id.tv_status_on, R.id.tv_delete, R.id.img_all_selete, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.rightbutton:
                // Switching edit mode off also saves the edited sort order (see setEdit).
                setEdit(!isEdit);
                break;
            case R.id.tv_status_up:
                //下架
                getGoodskey();
                MyLog.d("-------下架批量id---", goodskey);
                doType = "uneb";
                upDoGoods();
                break;
            case R.id.tv_status_on:
                //上架
                getGoodskey();
                MyLog.d("-------上架批量id---", goodskey);
                doType = "eb";
                upDoGoods();
                break;
            case R.id.tv_delete:
                //删除
                getGoodskey();
                MyLog.d("-------删除批量id---", goodskey);
                doType = "del";
                upDoGoods();
                break;
            case R.id.img_all_selete:
                //全选
                if (isAllSelect) {
                    isAllSelect = false;
                    mImgAllSelete.setBackgroundResource(R.drawable.bg8);
                    for (int i = 0; i < mGoodsDetailsList.size(); i++) {
                        mBooleanList.set(i, false);
                    }
                } else {
                    isAllSelect = true;
                    mImgAllSelete.setBackgroundResource(R.mipmap.gou2);
                    for (int i = 0; i < mGoodsDetailsList.size(); i++) {
                        mBooleanList.set(i, true);
                    }
                }
                mGoodsManageAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 20:
                GoodsListBean mGoodsListBean = (GoodsListBean) data;
                if (mGoodsListBean.success) {
                    // An empty page ends the refresh and stops further loading.
                    if (mGoodsListBean.mData.mGoodsDetailsList == null || mGoodsListBean.mData.mGoodsDetailsList.size() == 0) {
                        mXrvGoods.refreshComplete();
                        mXrvGoods.setNoMore(true);
                    } else {
                        // Page 0 clears the rows and flags and replaces the adapter data; later
                        // pages are appended.
                        if (page == 0) {
                            mBooleanList.clear();
                            mGoodsDetailsList.clear();
                            mXrvGoods.refreshComplete();
                            mGoodsManageAdapter.upData(mGoodsListBean.mData.mGoodsDetailsList);
                        } else {
                            mXrvGoods.loadMoreComplete();
                            mGoodsManageAdapter.addItem(mGoodsListBean.mData.mGoodsDetailsList);
                        }
                        if (mGoodsListBean.mData.last) {
                            mXrvGoods.setNoMore(true);
                        }
                        // The activity's own list is extended here, so the indices used by clicks
                        // and selection cover the new page.
                        mGoodsDetailsList.addAll(mGoodsListBean.mData.mGoodsDetailsList);
                    }
                    // Pads flags with false up to the row count, e.g. after a second page of 20
                    // there are 40 rows and 20 flags, so 20 false flags are added.
                    int oldSize = mBooleanList.size();
                    for (int i = 0; i < mGoodsDetailsList.size() - oldSize; i++) {
                        mBooleanList.add(false);
                    }
                    // With select-all on, newly loaded rows are flagged too.
                    if (isAllSelect) {
                        for (int i = 0; i < mGoodsDetailsList.size(); i++) {
                            mBooleanList.set(i, true);
                            mGoodsManageAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 30:
                // Code 30 answers the batch sort save; on success the list reloads from page 0.
                Result1 mResult = (Result1) data;
                if (mResult.success) {
                    MyToast.showShort(this, "操作成功");
                    mXrvGoods.refresh();
                }
                break;
            // Code 21 answers upDoGoods; the change is applied to the loaded rows rather than by
            // reloading.
            case 21:
                String string = (String) data;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.optBoolean("success")) {
                        MyToast.showShort(this, "操作成功");
                        // String.split drops the trailing empty piece, so "a,b," yields keys a and
                        // b; the map is used only as a lookup set.
                        String[] split = goodskey.split(",");
                        Map<String, String> map = new HashMap<>();
                        for (String s : split) {
                            map.put(s, s);
                        }
                        switch (doType) {
                            case "del":
                                // Rows to delete are those still flagged in the adapter; the row
                                // objects and the true flags are removed, and the adapter is given
                                // the remaining list.
                                List<Boolean> mBooleanListReMove = new ArrayList<>();
                                List<GoodsListBean.Data.GoodsDetails> mGoodsDetailsListReMove = new ArrayList<>();
                                for (int i = 0; i < mGoodsManageAdapter.mBooleanList.size(); i++) {
                                    if (mGoodsManageAdapter.mBooleanList.get(i)) {
                                        mGoodsDetailsListReMove.add(mGoodsDetailsList.get(i));
                                        mBooleanListReMove.add(mGoodsManageAdapter.mBooleanList.get(i));
                                    }
                                }
                                mBooleanList.removeAll(mBooleanListReMove);
                                mGoodsDetailsList.removeAll(mGoodsDetailsListReMove);
                                mGoodsManageAdapter.upData(mGoodsDetailsList);
                                break;
                            case "eb":
                                // Only rows whose pkey was in the request change status, and then
                                // the list is redrawn.
                                for (int i = 0; i < mGoodsDetailsList.size(); i++) {
                                    if (map.containsKey(mGoodsDetailsList.get(i).pkey)) {
                                        mGoodsDetailsList.get(i).status = "EB";
                                    }
                                }
                                mGoodsManageAdapter.notifyDataSetChanged();
                                break;
                            case "uneb":
                                for (int i = 0; i < mGoodsDetailsList.size(); i++) {
                                    if (map.containsKey(mGoodsDetailsList.get(i).pkey)) {
                                        mGoodsDetailsList.get(i).status = "UNEB";
                                    }
                                }
                                mGoodsManageAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Edit mode shows the delete button and the save label. Leaving edit mode copies each row's
     * sortNumberEdit into sortNumber and sends the whole list with request code 30.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (edit) {
            mRightbutton.setText("保存");
            mRightbutton.setTextColor(getResources().getColor(R.color.text_order));
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
            mRightbutton.setText("编辑");
            mRightbutton.setTextColor(getResources().getColor(R.color.text2));
            for (GoodsListBean.Data.GoodsDetails mGoodsDetails : mGoodsDetailsList) {
                mGoodsDetails.sortNumber = mGoodsDetails.sortNumberEdit;
            }
            if (mShopsManagePresenter != null) {
                mShopsManagePresenter.batchGoodsSort(this, mGoodsDetailsList, zProgressHUD, 30);
            }
        }
        if (mGoodsManageAdapter != null) {
            mGoodsManageAdapter.setEdit(edit);
        }
    }

    /**
     * Joins the pkeys of flagged rows in display order, each followed by a comma; with nothing
     * flagged, goodskey stays empty.
     */
    public void getGoodskey() {
        goodskey = "";
        for (int i = 0; i < mGoodsManageAdapter.mBooleanList.size(); i++) {
            if (mGoodsManageAdapter.mBooleanList.get(i)) {
                goodskey += mGoodsDetailsList.get(i).pkey + ",";
            }
        }
    }

    /**
     * Sets goodskey to the first flagged row's pkey, without a comma, or leaves it empty if no row
     * is flagged.
     */
    public void getOneGoodskey() {
        goodskey = "";
        for (int i = 0; i < mGoodsManageAdapter.mBooleanList.size(); i++) {
            if (mGoodsManageAdapter.mBooleanList.get(i)) {
                goodskey = (mGoodsDetailsList.get(i).pkey);
                return;
            }
        }
    }

    public void upDoMove() {
        getOneGoodskey();
        if (StringUtil.isEmpty(goodskey)) {
            MyToast.showShort(this, "请选择商品");
            return;
        }
    }
    private String doType = "";

    /**
     * Expects goodskey to end with a comma, as getGoodskey and the row switch build it; an empty
     * key only shows a toast. A delete waits for the confirm dialog, and its callback reads
     * goodskey and doType at the moment of confirmation.
     */
    public void upDoGoods() {
        if (goodskey.equals("")) {
            MyToast.showShort(this, "您没有做任何操作");
            return;
        }
        if ("del".equals(doType)) {
            MyDialog.Dialog_Two(this, "确定要删除吗？", new MyDialog.OnDialog() {
                @Override
                public void onSuccess() {
                    mShopsManagePresenter.doGoods(GoodsManageActivity.this, goodskey.substring(0, goodskey.length() - 1), doType,
                            zProgressHUD, 21);
                }
            });
        } else {
            mShopsManagePresenter.doGoods(GoodsManageActivity.this, goodskey.substring(0, goodskey.length() - 1), doType,
                    zProgressHUD, 21);
        }
    }
}
