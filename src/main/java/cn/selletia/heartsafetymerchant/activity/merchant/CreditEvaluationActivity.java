/*
 * Shows a credit-evaluation score and a paged list of evaluation entries. The intent supplies the
 * mobile number, the name and a starting score text. Refresh resets page to 0 and load more reuses
 * the current page. Both send query 10 through MerchantPresenter. The answer updates the score,
 * then replaces or appends rows depending on whether page was 0. page then moves to the server's
 * nextStart, and the end of the list is marked when a page is shorter than its limit. Tapping a
 * row opens the detail screen with that row's pkey and the mobile number.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.OnClickItem;
import cn.selletia.heartsafetymerchant.adapter.merchant.CreditEvaluationAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.Evaluation;
import cn.selletia.heartsafetymerchant.presenter.merchant.MerchantPresenter;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class CreditEvaluationActivity extends MyBaseActivity {


    private CreditEvaluationAdapter creditEvaluationAdapter;
    private String mobile = "";
    /**
     * Built when the field is initialised, with this activity passed as its callback target.
     */
    private MerchantPresenter merchantPresenter = new MerchantPresenter(this);
    /**
     * page is the start offset for the next query; 0 means the first page, and the response
     * handler uses it to choose between replacing and appending rows.
     */
    private int page = 0;

    @Override
    public int getView() {
        return R.layout.activity_credit_evaluation;
    }

    @BindView(R.id.r)
    RelativeLayout r;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.amt)
    TextView amt;
    @BindView(R.id.rv)
    NoDataXRecyclerView mRv;

    @Override
    protected void initView() {
        title(true, "信用考评");
        mobile = getIntent().getStringExtra("mobile");
        name.setText(getIntent().getStringExtra("name"));
        amt.setText(getIntent().getStringExtra("evaluationScoreStr"));
        // The adapter and listeners go on mRv.rv, the inner XRecyclerView, not on the wrapper.
        mRv.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        creditEvaluationAdapter = new CreditEvaluationAdapter(new ArrayList());
        mRv.rv.setAdapter(creditEvaluationAdapter);
        creditEvaluationAdapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClickItem(int item) {
                // The clicked index is read from the adapter's current list.
                startActivity(new Intent(CreditEvaluationActivity.this, CreditEvaluationDetailsActivity.class).putExtra("foreginPkey", creditEvaluationAdapter.getList().get(item).pkey).putExtra("mobile", mobile));
            }
        });

        mRv.rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the answer replace the list instead of appending to it.
                page = 0;
                mRv.completeData();
                merchantPresenter.evaluationQuery(CreditEvaluationActivity.this, page, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                // This reuses the nextStart saved from the previous answer.
                merchantPresenter.evaluationQuery(CreditEvaluationActivity.this, page, zProgressHUD, 10);
            }
        });

        // refresh() triggers onRefresh, which sends the first query.
        mRv.rv.refresh();
        mRv.setPic(R.mipmap.nodata);
    }

    @OnClick({R.id.rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rule:
                startActivity(new Intent(CreditEvaluationActivity.this, RuleActivity.class));
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                Result1<Evaluation> data1 = (Result1<Evaluation>) data;
                if (data1.success) {
                    // The server score overwrites the score text taken from the intent, with "0"
                    // passed as the fallback.
                    amt.setText(StringUtil.setIsEmptyResult(data1.result.score, "0"));

                    // When the content is null or empty: on the first page the list is cleared and
                    // the no-data picture is shown; on a later page loading stops and the end is
                    // marked.
                    if (null == data1.result.data.content || data1.result.data.content.size() == 0) {
                        if (page == 0) {
                            creditEvaluationAdapter.refresh(new ArrayList());
                            mRv.noData();
                        } else {
                            mRv.rv.refreshComplete();
                            mRv.rv.loadMoreComplete();
                            mRv.rv.setNoMore(true);
                        }
                    } else {
                        if (page == 0) {
                            mRv.rv.refreshComplete();
                            creditEvaluationAdapter.refresh(data1.result.data.content);
                        } else {
                            mRv.rv.loadMoreComplete();
                            creditEvaluationAdapter.add(data1.result.data.content);
                        }
                    }

                    // page advances to nextStart in every success case, including an empty page.
                    page = data1.result.data.nextStart;

                    // Example: with a limit of 10 and 7 rows returned, 7 is less than 10, so
                    // loading more is switched off. With exactly 10 rows, loading stays on until a
                    // later short or empty page arrives.
                    if (null != data1.result.data.content && data1.result.data.content.size() < data1.result.data.limit) {
                        mRv.rv.refreshComplete();
                        mRv.rv.loadMoreComplete();
                        mRv.rv.setNoMore(true);
                    }
                }
                break;
        }
    }
}
