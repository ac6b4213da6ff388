/*
 * Opens the 交办文书 screen and asks the supervision presenter for the sheet's detail. When the answer
 * comes back as request 10, it fills the text block and the violations list. initView sets up the
 * list with an empty adapter and registers the photo preview first, so the later reply only has to
 * hand over the lines.
 */
package cn.selletia.heartsafetymerchant.activity.market;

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
 * 交办文书: the sheet ("appid", "assignPkey") as a document: its code, unit, times and status, then
 * each violation found with its photos (a tap zooms).
 */
public class AssignWordActivity extends MyBaseActivity {
    private SupervisionPresenter supervisionPresenter = new SupervisionPresenter(this);
    private DataAdapter dataAdapter;

    @Override
    public int getView() {
        return R.layout.activity_assign_word;
    }

    @Override
    protected void initView() {
        title(true, "交办文书");
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty Line list, which is filled when the detail arrives.
        dataAdapter = new DataAdapter<>(this, new ArrayList<SupervisionAssign.Line>(), 22);
        rv.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new DataAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(int item, int photo, List<LocalMedia> selectList) {
                // The preview gets the tapped photo index and the photo list exactly as the
                // adapter reports them.
                SelsectPhoto.openExternalPreview(AssignWordActivity.this, photo, selectList);
            }
        });
        // Request code 10 tags this call, and onRequestDataSuccess ignores replies with any other
        // code. The intent must carry assignPkey and appid.
        supervisionPresenter.assignDetail(this, getIntent().getStringExtra("assignPkey"), getIntent().getStringExtra("appid"), zProgressHUD, 10);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        Result1<SupervisionAssign> assignResult1 = (Result1<SupervisionAssign>) data;
        // A reply with success false leaves the screen unchanged.
        if (requestCode == 10 && assignResult1.success) {
            // For a sheet with 3 lines, the last text row reads 违规事项：共3项; the start and end times
            // are joined by 至.
            SupervisionAssign assign = assignResult1.result;
            ((TextView) findViewById(R.id.tv_content)).setText("编号：" + assign.code + "\n单位：" + assign.unit
                    + "\n交办时间：" + assign.createdTime + "\n期限：" + assign.startTime + " 至 " + assign.endTime
                    + "\n状态：" + assign.statusName + "\n违规事项：共" + assign.lines.size() + "项");
            // The same lines that were counted above become the list rows.
            dataAdapter.upData(assign.lines);
        }
    }
}
