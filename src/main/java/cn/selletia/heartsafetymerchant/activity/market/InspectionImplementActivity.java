/*
 * Shows the inspection records under one patrol line, which the "pkey" extra identifies. The
 * header shows the two times and the name from the other extras. The records load through request
 * code 10 at start, and again whenever a record's details screen returns RESULT_OK. Tapping a
 * record opens its details screen, read-only when the record's status is the executed one. The
 * delete button asks for confirmation, deletes through request code 20 and closes on success.
 * Back, the back key and a successful delete all return RESULT_OK to the caller.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.market.InspectionImplementAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.market.InspectionImplement;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

//巡查执行
public class InspectionImplementActivity extends MyBaseActivity {
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.rv)
    XRecyclerView mRv;
    @BindView(R.id.theme)
    TextView theme;
    private InspectionImplementAdapter inspectionImplementAdapter;
    private String pkey;
    private MarketPresenter marketPresenter = new MarketPresenter(this);
    private String time11;
    private String time22;
    private String name;

    @Override
    public int getView() {
        return R.layout.activity_inspection_implement;
    }

    @Override
    protected void initView() {
        title(true, "巡查执行");
        // The shared title bar's right button serves as this screen's delete action.
        TextView r = findViewById(R.id.rightbutton);
        r.setText("删除");
        r.setTextColor(getResources().getColor(R.color.red));
        r.setVisibility(View.VISIBLE);


        pkey = getIntent().getStringExtra("pkey");
        time11 = getIntent().getStringExtra("time1");
        time22 = getIntent().getStringExtra("time2");
        name = getIntent().getStringExtra("name");

        time1.setText(time11);
        time2.setText(time22);
        theme.setText(name);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, 20, true);
        mRv.addItemDecoration(spaceItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        inspectionImplementAdapter = new InspectionImplementAdapter(new ArrayList<InspectionImplement>());
        mRv.setAdapter(inspectionImplementAdapter);
        // All records come in one request, so pull-to-refresh and load-more are turned off.
        mRv.setNoMore(true);
        mRv.setPullRefreshEnabled(false);

        inspectionImplementAdapter.setOnItemClickListener(new InspectionImplementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                Intent intent = new Intent(InspectionImplementActivity.this, InspectionImplementDetailsActivity.class);
                intent.putExtra("name", inspectionImplementAdapter.getStrings().get(postion).merchantName);
                // Appending "" makes the extra a String, which the details screen reads with
                // getStringExtra.
                intent.putExtra("pkey", inspectionImplementAdapter.getStrings().get(postion).pkey + "");
                // A "typw" of 1 opens the details screen read-only for an executed record, and 0
                // opens it for editing. The key is spelled the same on both sides.
                if ("已执行".equals(inspectionImplementAdapter.getStrings().get(postion).statusName)) {
                    intent.putExtra("typw", 1);
                } else {
                    intent.putExtra("typw", 0);
                }

                // Request code 1 is matched in onActivityResult to reload the list.
                startActivityForResult(intent, 1);
            }
        });
        marketPresenter.patrolCheckListByLine(this, pkey, zProgressHUD, 10);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // Code 10 is the list load from initView or onActivityResult.
        if (requestCode == 10) {
            ResultList1<InspectionImplement> inspectionResult1 = (ResultList1) data;
            if (inspectionResult1.success) {
                // A null or empty result still refreshes with an empty list, which clears stale
                // rows.
                if (inspectionResult1.result != null && inspectionResult1.result.size() != 0) {
                    inspectionImplementAdapter.refresh(inspectionResult1.result);
                } else {
                    inspectionImplementAdapter.refresh(new ArrayList<InspectionImplement>());
                }
            }
            // Runs even when the request failed, so the list's loading state ends.
            mRv.refreshComplete();
            mRv.setNoMore(true);
        } else if (requestCode == 20) {
            // Code 20 is the delete confirmed in the dialog.
            Result1 result1 = (Result1) data;
            if (result1.success) {
                MyToast.showShort(this, "删除成功！", true, true);
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    @OnClick(R.id.rightbutton)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rightbutton:
                MyDialog.Dialog_Two(this, "是否确认删除？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        // Deletes by the pkey this screen was opened with, not by a tapped
                        // record's pkey.
                        marketPresenter.patrolCheckDel(InspectionImplementActivity.this, pkey, zProgressHUD, 20);
                    }
                }, R.color.blue4);
                break;
        }
    }

    @Override
    public void back() {
        // Returns RESULT_OK even when nothing changed.
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handles back on key release and consumes the event, returning RESULT_OK as back() does.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Intent intent = getIntent();
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }

        return super.onKeyUp(keyCode, event);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Reloads so that statuses changed on the details screen show up.
            marketPresenter.patrolCheckListByLine(this, pkey, zProgressHUD, 10);
            MyLog.e("RESULT_OK", "RESULT_OK");
        }
    }
}
