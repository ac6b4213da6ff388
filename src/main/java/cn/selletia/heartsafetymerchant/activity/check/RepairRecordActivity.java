package cn.selletia.heartsafetymerchant.activity.check;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;

/**
 * 维修记录: the repair record form. No repair record is loaded or sent: 下一条 clears the
 * explanation, 完成 closes the screen.
 */
public class RepairRecordActivity extends MyBaseActivity {
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.rl_equipment)
    RelativeLayout rl_equipment;
    @BindView(R.id.r_exceptionType)
    RelativeLayout r_exceptionType;
    @BindView(R.id.flow_grade)
    LinearLayout mFlowGrade;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.edit_explain)
    EditText edit_explain;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.img_type)
    ImageView img_type;
    @BindView(R.id.img_equipment)
    ImageView img_equipment;
    @BindView(R.id.exceptionType)
    TextView exceptionType;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_ok)
    LinearLayout ll_ok;

    @Override
    public int getView() {
        return R.layout.activity_repair_record;
    }

    @Override
    protected void initView() {
        title(true, "维修记录");
    }

    @OnClick({R.id.tv_finish, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                edit_explain.setText("");
                break;
            case R.id.tv_finish:
                finish();
                break;
        }
    }
}
