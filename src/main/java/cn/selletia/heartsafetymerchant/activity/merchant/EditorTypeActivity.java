/*
 * Loads the merchant's goods categories as a two-level list and saves the status of every category
 * back in one request. initView requests the categories with code 20, and the reply builds
 * EditorTypeAdapter. The save button walks the adapter's first-level entries and their
 * second-level lists, flattens them into pkey/status maps and sends them with code 21. A reply
 * whose JSON success flag is true closes the screen.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.merchant.EditorTypeAdapter;
import cn.selletia.heartsafetymerchant.adapter.merchant.tworanklist.DataListTree;
import cn.selletia.heartsafetymerchant.adapter.merchant.tworanklist.EditorTypeRecyclerViewAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsAllTypeBean;
import cn.selletia.heartsafetymerchant.presenter.merchant.ShopsManagePresenter;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 编辑分类
 * */
public class EditorTypeActivity extends MyBaseActivity {
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.rightbutton)//保存键
    TextView mRightbutton;
    @BindView(R.id.rv_type)//分类列表
    RecyclerView mRvType;
    private ShopsManagePresenter mShopsManagePresenter;



    @Override
    public int getView() {
        return R.layout.activity_editor_type;
    }

    /**
     * Starts empty and is replaced by the fetched list; that same list object goes to the adapter
     * as both of its list arguments.
     */
    private List<GoodsAllTypeBean.Data> oneList = new ArrayList<>();

    private EditorTypeAdapter mEditorTypeAdapter;
    private EditorTypeRecyclerViewAdapter mEditorTypeRecyclerViewAdapter;

    @Override
    protected void initView() {
        mTextTitle.setText("编辑分类");
        mRightbutton.setVisibility(View.VISIBLE);
        mRightbutton.setTextColor(getResources().getColor(R.color.black));
        mRightbutton.setText("保存");
        mShopsManagePresenter = new ShopsManagePresenter(this);
        //分级列表控件
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvType.setLayoutManager(linearLayoutManager);//这里用线性显示 类似于listview
        mShopsManagePresenter.getGoodsType1(this, zProgressHUD, 20);

    }

    @OnClick({R.id.image_back, R.id.rightbutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.rightbutton:
                // There is nothing to save until a successful category reply has built the
                // adapter.
                if (mEditorTypeAdapter == null) {
                    break;
                }
                // Each save sends what the list shows now, not also what an earlier one sent.
                mListStatus.clear();
                mListKey.clear();
                // Walks the tree depth first: each first-level entry is followed by its own
                // second-level entries, so A with children A1 and A2, then B, gives A, A1, A2, B.
                // Status and key are added together, which keeps the two lists the same length and
                // aligned by index.
                for (int i = 0; i < mEditorTypeAdapter.mOneRankList.size(); i++) {
                    mListStatus.add(mEditorTypeAdapter.mOneRankList.get(i).value.status);
                    mListKey.add(mEditorTypeAdapter.mOneRankList.get(i).value.pkey);
                    for (int i1 = 0; i1 < mEditorTypeAdapter.mOneRankList.get(i).mTwoList.size(); i1++) {
                        mListStatus.add(mEditorTypeAdapter.mOneRankList.get(i).mTwoList.get(i1).value.status);
                        mListKey.add(mEditorTypeAdapter.mOneRankList.get(i).mTwoList.get(i1).value.pkey);
                    }
                }
                // Pairs the two lists by index into one map per category; the example above yields
                // four maps.
                List<Map<String, String>> mapList = new ArrayList<>();
                for (int j = 0; j < mListStatus.size(); j++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("pkey", mListKey.get(j));
                    map.put("status", mListStatus.get(j));
                    mapList.add(map);
                }
                MyLog.d("-----!!!!!!!!!", mapList.toString());
                mShopsManagePresenter.upDateType(this, mapList, zProgressHUD, 21);
                break;
        }
    }

    /**
     * Filled only by the save handler, to collect values before they are paired into maps.
     */
    private List<String> mListStatus = new ArrayList<>();//单个状态
    private List<String> mListKey = new ArrayList<>();//单个key

    private List<DataListTree<GoodsAllTypeBean.Data, GoodsAllTypeBean.Data.Two>> mDataListTrees = new ArrayList<>();

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 20:
                GoodsAllTypeBean goodsAllTypeBean = (GoodsAllTypeBean) data;
                // An unsuccessful fetch builds no adapter, so the save button then does nothing.
                if (goodsAllTypeBean.success) {
                    oneList = goodsAllTypeBean.mDataList;
                    mEditorTypeAdapter = new EditorTypeAdapter(this, goodsAllTypeBean.mDataList, oneList);//new 一个适配器进行绑定
                    mRvType.setAdapter(mEditorTypeAdapter);

                }
                break;
            case 21:
                // This reply arrives as a raw JSON string, not a parsed bean.
                String result = (String) data;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing success key reads as false, so the screen then stays open with no
                    // message.
                    if (jsonObject.optBoolean("success")) {
                        MyToast.showShort(this, "操作成功");
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


        }

    }
}
