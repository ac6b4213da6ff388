/*
 * Lists the feedback records of one sheet. initView reuses the activity_assign_word layout, sets
 * up an empty Processes adapter with a row-tap listener and a photo-tap listener, and requests the
 * sheet's detail as request 10. When that succeeds, the header shows the sheet code and the number
 * of processes, and the processes fill the list. A row tap then opens AssignfeedbackWordActivity
 * for that process's pkey.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.market.DataAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.SupervisionAssign;
import cn.selletia.heartsafetymerchant.presenter.market.SupervisionPresenter;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈记录: the processes of the sheet ("appid", "assignPkey"), one row each with its title,
 * merchant, violation and feedback photos (a tap zooms); a row opens its 反馈文书.
 */
public class AssignfeedbackWordListActivity extends MyBaseActivity {
    private SupervisionPresenter supervisionPresenter = new SupervisionPresenter(this);
    /**
     * The field has a raw DataAdapter type, so items read from getData() must be cast back to
     * SupervisionAssign.Processes.
     */
    private DataAdapter dataAdapter;

    @Override
    public int getView() {
        return R.layout.activity_assign_word;
    }

    @Override
    protected void initView() {
        title(true, "反馈记录");
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is seeded with an empty Processes list, and upData later supplies only
        // processes, so the cast in the row listener holds.
        dataAdapter = new DataAdapter<>(this, new ArrayList<SupervisionAssign.Processes>(), 25);
        rv.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickItem(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The process at the tapped position supplies the pkey that
                // AssignfeedbackWordActivity reads from its intent.
                startActivity(new Intent(AssignfeedbackWordListActivity.this, AssignfeedbackWordActivity.class)
                        .putExtra("pkey", ((SupervisionAssign.Processes) dataAdapter.getData().get(position)).pkey));
            }
        });
        dataAdapter.setOnItemClickListener(new DataAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(int item, int photo, List<LocalMedia> selectList) {
                // The photo list and index come from the adapter; the preview opens on that photo.
                SelsectPhoto.openExternalPreview(AssignfeedbackWordListActivity.this, photo, selectList);
            }
        });
        // This is the same assignDetail call that 交办文书 makes, but only the processes of the reply
        // are shown here.
        supervisionPresenter.assignDetail(this, getIntent().getStringExtra("assignPkey"), getIntent().getStringExtra("appid"), zProgressHUD, 10);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        Result1<SupervisionAssign> assignResult1 = (Result1<SupervisionAssign>) data;
        // With 4 processes, the header reads the sheet code and then 共4条反馈记录. Other request codes
        // or a failed reply change nothing.
        if (requestCode == 10 && assignResult1.success) {
            ((TextView) findViewById(R.id.tv_content)).setText("交办单编号：" + assignResult1.result.code
                    + "\n共" + assignResult1.result.processes.size() + "条反馈记录");
            dataAdapter.upData(assignResult1.result.processes);
        }
    }
}
