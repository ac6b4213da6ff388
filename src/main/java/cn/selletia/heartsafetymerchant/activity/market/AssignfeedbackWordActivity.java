/*
 * Shows one feedback document. initView asks the supervision presenter for the process named by
 * the pkey extra under request code 10, and onRequestDataSuccess turns the reply into a text block
 * and two photo lists. Each list gets its own new adapter through photos, and a tap on any photo
 * opens ZoomImageActivity with just that one picture.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.ZoomImageActivity;
import cn.selletia.heartsafetymerchant.adapter.DataAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.AssignHandle;
import cn.selletia.heartsafetymerchant.presenter.market.SupervisionPresenter;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.Dialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈文书: one process of a sheet ("pkey") as a document: the notice, its merchant and violation,
 * what was decided, then the handling photos and the feedback photos (a tap zooms).
 */
public class AssignfeedbackWordActivity extends MyBaseActivity {
    private SupervisionPresenter supervisionPresenter = new SupervisionPresenter(this);

    @Override
    public int getView() {
        return R.layout.activity_assignfeedback_word;
    }

    @Override
    protected void initView() {
        title(true, "反馈文书");
        // No list is set up here; both photo lists are built only after the reply arrives.
        supervisionPresenter.assignProcessGet(this, getIntent().getStringExtra("pkey"), zProgressHUD, 10);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        Result1<AssignHandle> handleResult1 = (Result1<AssignHandle>) data;
        // Replies with another code or with success false change nothing.
        if (requestCode == 10 && handleResult1.success) {
            AssignHandle handle = handleResult1.result;
            // Dialogs.handleText turns the handling record into the 处理结果 text; an empty result
            // shows 无 instead.
            String measures = Dialogs.handleText(handle);
            ((TextView) findViewById(R.id.tv_content)).setText(handle.title + "\n商户：" + handle.name
                    + "\n违规行为：" + handle.violation + "\n违规时间：" + handle.violationTime
                    + "\n处理期限：" + handle.processTime + "\n处理结果：" + (StringUtil.isEmpty(measures) ? "无" : measures));
            photos(R.id.rv_photos, handle.photos);
            photos(R.id.rv_photos2, handle.photos2);
        }
    }

    /**
     * Builds a vertical list filled with the urls in the RecyclerView with the given id. Calling
     * it again for the same id replaces the adapter instead of appending to it.
     */
    private void photos(int id, List<String> urls) {
        RecyclerView rv = (RecyclerView) findViewById(id);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DataAdapter<String> dataAdapter = new DataAdapter<>(this, 1);
        dataAdapter.upData(urls);
        dataAdapter.setOnItemClickItem(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(String pic) {
                // The extra is sent as a one-item string list under imageUrls, so only the tapped
                // picture's url is passed on.
                ArrayList<String> pics = new ArrayList<>();
                pics.add(pic);
                startActivity(new Intent(AssignfeedbackWordActivity.this, ZoomImageActivity.class).putStringArrayListExtra("imageUrls", pics));
            }
        });
        rv.setAdapter(dataAdapter);
    }
}
