/*
 * Lets the user search for and pick a merchant, then returns it to the caller as a Serializable
 * extra named merchant with RESULT_OK. Pull-to-refresh restarts from page 0 with the trimmed
 * search text, and load-more asks for the next page; both use request code 10.
 * onRequestDataSuccess replaces or appends the rows and stops paging on an empty or last page.
 * contentArrayList mirrors the adapter rows, so a tapped position maps to its merchant.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.MerchantEvaluationAdapter;
import cn.selletia.heartsafetymerchant.adapter.check.MerchantEvaluationListAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.check.MerchantInfo;
import cn.selletia.heartsafetymerchant.presenter.check.MerchantEvaluationPresenter;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchantEvaluationListActivity extends MyBaseActivity {

    @BindView(R.id.rv)
    XRecyclerView mRv;
    @BindView(R.id.et_find)
    EditText mEtFind;
    @BindView(R.id.bt_delete)
    ImageView mBtDelete;
    private MerchantEvaluationListAdapter merchantEvaluationListAdapter;
    private MerchantEvaluationAdapter merchantEvaluationAdapter;
    private MerchantEvaluationPresenter merchantEvaluationPresenter;
    /**
     * Zero-based page number, sent as a string; rolled back when a load-more is refused.
     */
    private int page = 0;
    private Result1<MerchantInfo> contentResult1;
    /**
     * Every merchant shown, in adapter order, so a click position indexes it directly.
     */
    private ArrayList<MerchantInfo.Content> contentArrayList = new ArrayList<>();
    @Override
    public int getView() {
        return R.layout.activity_merchant_evaluation_list;
    }

    @Override
    protected void initView() {
        title(true,"选择商户");
        merchantEvaluationPresenter = new MerchantEvaluationPresenter(this);

        SpaceItemDecoration spaceItemDecoration=new SpaceItemDecoration(0,2);
        mRv.addItemDecoration(spaceItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        merchantEvaluationAdapter = new MerchantEvaluationAdapter(new ArrayList<>());
        mRv.setAdapter(merchantEvaluationAdapter);

        merchantEvaluationAdapter.setOnItemClickListener(new MerchantEvaluationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reuses the launching intent as the result and adds the merchant under the key
                // the evaluation screen reads.
                Intent intent=getIntent();
                intent.putExtra("merchant",(Serializable) contentArrayList.get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh drops everything shown and re-enables paging before asking for page 0
                // again.
                page=0;
                contentArrayList.clear();
                merchantEvaluationAdapter.refresh(new ArrayList<>());
                mRv.setNoMore(false);
                merchantEvaluationPresenter.getMerchantInfo(MerchantEvaluationListActivity.this, mEtFind.getText().toString().trim(), page + "", zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                page++;
                // Load-more sends the box's current text, so text edited since the last search is
                // applied to later pages without a reset.
                merchantEvaluationPresenter.getMerchantInfo(MerchantEvaluationListActivity.this, mEtFind.getText().toString().trim(), page + "", zProgressHUD, 10);
            }
        });

        // Runs only after the listener is set, since it triggers onRefresh for the first page.
        mRv.refresh();

        //编辑框搜索监听事件
        mEtFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only for non-blank text, and bt_delete_word copies that
                // visibility.
                if (s.toString().trim().equals("")) {
                    mBtDelete.setVisibility(View.INVISIBLE);
                } else {
                    mBtDelete.setVisibility(View.VISIBLE);
                }
                findViewById(R.id.bt_delete_word).setVisibility(mBtDelete.getVisibility());
            }
        });

        mEtFind.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key restarts from page 0 with the new text; returning true consumes
                // the action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    mRv.refresh();
                    hideSoftKeyboard(MerchantEvaluationListActivity.this);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                contentResult1 = (Result1<MerchantInfo>) data;
                if (contentResult1.success) {
                    // An empty page ends paging; on page 0 the list stays as onRefresh cleared it.
                    if (contentResult1.result.content == null || contentResult1.result.content.size() == 0) {
                        merchantEvaluationAdapter.notifyDataSetChanged();
                        mRv.refreshComplete();
                        mRv.loadMoreComplete();
                        mRv.setNoMore(true);
                    } else {
                        // Page 0 replaces the rows and later pages append them, keeping
                        // contentArrayList in step with the adapter. For example, 10 rows on page
                        // 0 and 10 on page 1 fill positions 0 to 19.
                        if (page == 0) {
                            contentArrayList.addAll(contentResult1.result.content);
                            mRv.refreshComplete();
                            merchantEvaluationAdapter.refresh(contentResult1.result.content);
                        } else {
                            mRv.loadMoreComplete();
                            contentArrayList.addAll(contentResult1.result.content);
                            merchantEvaluationAdapter.add(contentResult1.result.content);
                        }
                    }
                    // A last page also stops both spinners and paging, even when it held rows.
                    if (contentResult1.result.last) {
                        mRv.refreshComplete();
                        mRv.loadMoreComplete();
                        mRv.setNoMore(true);
                    }
                } else {
                    // A refused page stops the spinners; the next load-more asks for it again.
                    mRv.refreshComplete();
                    mRv.loadMoreComplete();
                    if (page > 0) {
                        page--;
                    }
                }
                break;
        }
    }

    @OnClick(R.id.bt_delete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_delete:
                // Clearing the text hides the button through the watcher; the list keeps its rows
                // until the next search or refresh.
                mEtFind.setText("");
                break;
        }
    }
}
