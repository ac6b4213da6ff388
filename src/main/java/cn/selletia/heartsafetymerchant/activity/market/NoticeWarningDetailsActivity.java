/*
 * Shows one warning notice, chosen by the "notifyPkey" and "appid" intent extras, and lets the
 * user send a feedback text for it. initView sends a detail request with code 10 and a read
 * request with code 30. It also sets up a vertical picture list, and tapping a picture opens it in
 * the zoom screen. onRequestSuccess sorts replies by code: code 10 sets the status badge, switches
 * between the input form and the stored feedback through setTaskColor, and loads the pictures.
 * Code 20 is sent after the confirm dialog and, on success, hands RESULT_OK back and closes the
 * screen.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.ZoomImageActivity;
import cn.selletia.heartsafetymerchant.adapter.DataAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.NoticeWarning;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.UIUtils;

import java.util.ArrayList;

public class NoticeWarningDetailsActivity extends MyBaseActivity {

    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.feedback_t)
    TextView feedback_t;//反馈内容
    @BindView(R.id.feedback_e)
    EditText feedback_e;//反馈内容输入
    @BindView(R.id.red)
    TextView red;
    @BindView(R.id.rv)
    RecyclerView mRv;//图片
    @BindView(R.id.feedback_r)
    RelativeLayout feedback_r;
    @BindView(R.id.b_r)
    RelativeLayout b_r;//提交底部
    @BindView(R.id.add)
    TextView add;

    private DataAdapter dataAdapter;
    private MarketPresenter marketPresenter = new MarketPresenter(this);
    /**
     * Both keys are read once in initView and reused by every request here, including the later
     * submit.
     */
    private String notifyPkey;
    private String appid;

    @Override
    public int getView() {
        return R.layout.activity_notice_warning_details;
    }

    @Override
    protected void initView() {
        title(true, "异常通知");
        notifyPkey = getIntent().getStringExtra("notifyPkey");
        appid = getIntent().getStringExtra("appid");
        // Code 10 tags the reply so that onRequestSuccess sends it to the branch that fills
        // status, feedback views and pictures.
        marketPresenter.warningInfo(this, appid, notifyPkey, zProgressHUD, 10);
        add.setText("确认");

        mRv.setLayoutManager(new LinearLayoutManager(NoticeWarningDetailsActivity.this, OrientationHelper.VERTICAL, false));
        dataAdapter = new DataAdapter<String>(NoticeWarningDetailsActivity.this, 1);
        mRv.setAdapter(dataAdapter);

        // Code 30 marks the notice as read; onRequestSuccess has no case for 30, so its reply
        // leaves the screen as it is.
        marketPresenter.warninginsRead(this, appid, notifyPkey, zProgressHUD, 30);
        dataAdapter.setOnItemClickItem(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(String pic) {
                // The zoom screen takes a list of URLs under "imageUrls", so the single tapped
                // picture is wrapped in a one-item list.
                ArrayList<String> pics = new ArrayList<>();
                pics.add(pic);
                Intent intent = new Intent(NoticeWarningDetailsActivity.this, ZoomImageActivity.class);
                intent.putStringArrayListExtra("imageUrls", pics);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // Blank or whitespace-only input is refused here, before any dialog opens.
                if (StringUtil.isEmpty(feedback_e.getText().toString().trim())) {
                    MyToast.showShort(NoticeWarningDetailsActivity.this, "请输入反馈内容！", true, true);
                    return;
                }
                MyDialog.Dialog_Two(NoticeWarningDetailsActivity.this, "是否确认提交？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        // The trimmed text is sent only after the user confirms, and code 20
                        // routes the reply to the branch that closes the screen.
                        marketPresenter.warningHandle(NoticeWarningDetailsActivity.this, appid, notifyPkey, feedback_e.getText().toString().trim(), zProgressHUD, 20);
                    }
                }, R.color.blue4);
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object mData) {
        switch (requestCode) {
            case 10:
                Result1<NoticeWarning> result1 = (Result1<NoticeWarning>) mData;
                if (result1.success) {
                    // The status code picks the badge colours and which feedback views show;
                    // statusName only sets the label text.
                    setTaskColor(status, result1.result.status, result1);
                    status.setText(result1.result.statusName);
                    // A null picture list leaves the adapter as it was, so the list stays empty.
                    if (result1.result.detail != null) {
                        dataAdapter.upData(result1.result.detail);
                    }
                }
                break;
            case 20:
                Result1<Boolean> result2 = (Result1<Boolean>) mData;
                if (result2.success) {
                    MyToast.showShort(NoticeWarningDetailsActivity.this, "提交成功！", true, true);
                    // The launching intent goes back with RESULT_OK so the caller can tell a
                    // feedback was sent; a refused reply keeps the screen open.
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * INIT shows the input box, submit bar and red marker and hides the stored feedback, while
     * FINISH does the reverse and fills feedback_t from the reply. Any other status changes no
     * colour or visibility, so the views keep their layout defaults.
     */
    private void setTaskColor(TextView task_status, String s, Result1<NoticeWarning> workOffResult) {
        switch (s) {
            case "INIT":
                task_status.setTextColor(UIUtils.getColor(R.color.red3));
                task_status.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg32));
                feedback_t.setVisibility(View.GONE);
                feedback_r.setVisibility(View.VISIBLE);
                b_r.setVisibility(View.VISIBLE);
                red.setVisibility(View.VISIBLE);
                break;
            case "FINISH":
                task_status.setTextColor(UIUtils.getColor(R.color.green1));
                task_status.setBackground(UIUtils.getResources().getDrawable(R.drawable.bg33));
                b_r.setVisibility(View.GONE);
                feedback_r.setVisibility(View.GONE);
                feedback_t.setVisibility(View.VISIBLE);
                feedback_t.setText(workOffResult.result.feedback);
                red.setVisibility(View.GONE);
                break;
        }
    }
}
