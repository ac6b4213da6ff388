/*
 * Collects one repair record at a time and sends it through CheckProPresenter, whose replies come
 * back to onRequestDataSuccess keyed by request code. initData asks for the picker lists (10). A
 * tap on 下一条 or 完成 checks the three picked rows and builds the record map with an empty images
 * list. It then sends the record at once (30) when no photo is chosen, or uploads each photo (20).
 * Each upload reply adds its url to that list, and the last one sends the record; the reply to 30
 * then closes the screen or clears the form, as finishAfter says.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import cn.selletia.heartsafetymerchant.adapter.check.CheckGridImageAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.File;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.check.RepairOptions;
import cn.selletia.heartsafetymerchant.presenter.check.CheckProPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 维修记录: records repairs one after another. The rows pick from the lists of repairOptions (10);
 * the photos are uploaded one by one (20), then the record is sent (30). 下一条 clears the form
 * for the next repair once the server has it, 完成 closes the screen.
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

    /**
     * Found by id rather than bound like the rows above; both the picker and the submit check read
     * it.
     */
    private TextView tv_equipment;
    private CheckProPresenter checkProPresenter;
    /**
     * Used by the pickers until the reply to request 10 replaces it; a failed reply leaves it as
     * it is.
     */
    private RepairOptions options = new RepairOptions();
    private List<LocalMedia> selectList = new ArrayList<>();
    private CheckGridImageAdapter mCheckGridImageAdapter;
    /**
     * The record being sent; it is rebuilt on every tap of 下一条 or 完成.
     */
    private Map<String, Object> record;
    /**
     * The urls of the record's photos uploaded so far; the record is sent once all are back.
     */
    private ArrayList<String> images;
    /**
     * Set from the button tapped and read when the reply to 30 arrives, so that reply decides
     * between closing and clearing.
     */
    private boolean finishAfter;

    @Override
    public int getView() {
        return R.layout.activity_repair_record;
    }

    @Override
    protected void initView() {
        title(true, "维修记录");
        checkProPresenter = new CheckProPresenter(this);
        tv_equipment = (TextView) findViewById(R.id.tv_equipment);
        // One listener serves all three rows; any row that is not type or equipment is taken as
        // the exception type row.
        View.OnClickListener pickRow = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == rl_type) {
                    pick("维修类型", options.types, tv_type);
                } else if (v == rl_equipment) {
                    pick("维修设备", options.equipments, tv_equipment);
                } else {
                    pick("异常类型", options.exceptionTypes, exceptionType);
                }
            }
        };
        rl_type.setOnClickListener(pickRow);
        rl_equipment.setOnClickListener(pickRow);
        r_exceptionType.setOnClickListener(pickRow);

        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        mCheckGridImageAdapter = new CheckGridImageAdapter(this, new CheckGridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                new SelsectPhoto(RepairRecordActivity.this).Album(selectList);
            }
        });
        mCheckGridImageAdapter.setList(selectList);
        // At most four photos per record, so at most four uploads per submit.
        mCheckGridImageAdapter.setSelectMax(4);
        mRvPhoto.setAdapter(mCheckGridImageAdapter);
        mCheckGridImageAdapter.setOnItemClickListener(new CheckGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                SelsectPhoto.openExternalPreview(RepairRecordActivity.this, position, selectList);
            }
        });
        // The time is fixed when the screen opens; clear() sets it again for each following
        // record.
        tv_time.setText(StringUtil.getDate(null, 0));
    }

    @Override
    public void initData() {
        // Request 10 fetches the lists for the three pickers.
        checkProPresenter.repairOptions(this, zProgressHUD, 10);
    }

    /**
     * A one-column picker of list; the value picked shows in row (and, for the exception type,
     * as the result).
     */
    private void pick(String title, final ArrayList<String> list, final TextView row) {
        // indexOf gives -1 for an empty row or a value not in the list, and Math.max turns that
        // into 0, so the first entry is preselected; a row already showing the third entry opens
        // at index 2.
        MyDialog.Dialog_Picker_One(this, title, list, new MyDialog.ItemClick() {
            @Override
            public void Item(int position) {
                row.setText(list.get(position));
                if (row == exceptionType) {
                    tv_result.setText(list.get(position));
                }
            }
        }, Math.max(0, list.indexOf(row.getText().toString())));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the selection with the picker's full result, so photos removed in the picker
        // are removed here too.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            mCheckGridImageAdapter.setList(selectList);
            mCheckGridImageAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_finish, R.id.tv_next})
    public void onViewClicked(View view) {
        String type = tv_type.getText().toString();
        String equipment = tv_equipment.getText().toString();
        String exception = exceptionType.getText().toString();
        // Type, equipment and exception type are required; the explanation and the photos may be
        // empty.
        if (type.isEmpty() || equipment.isEmpty() || exception.isEmpty()) {
            MyToast.showShort(this, "请填写完整信息！");
            return;
        }
        finishAfter = view.getId() == R.id.tv_finish;
        record = new HashMap<>();
        record.put("type", type);
        record.put("equipment", equipment);
        record.put("exceptionType", exception);
        record.put("explain", edit_explain.getText().toString().trim());
        record.put("time", tv_time.getText().toString());
        images = new ArrayList<>();
        // The same list object sits in the record, so the urls added later by the upload replies
        // are in the map when it is sent.
        record.put("images", images);
        // With no photo, no upload reply will come, so the record is sent here; otherwise the loop
        // below starts one upload per photo and the last reply sends the record.
        if (selectList.isEmpty()) {
            checkProPresenter.repairAdd(this, record, zProgressHUD, 30);
        }
        for (LocalMedia media : selectList) {
            // Uploads the compressed file of each photo. The uploads run side by side, so urls
            // land in reply order, not selection order.
            checkProPresenter.uploadImage(this, "维修", new java.io.File(media.getCompressPath()), zProgressHUD, 20);
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                Result1<RepairOptions> result = (Result1<RepairOptions>) data;
                if (result.success) {
                    options = result.result;
                }
                break;
            case 20:
                Result1<File> f = (Result1<File>) data;
                if (f.success) {
                    images.add(f.result.url);
                    // Example: with three photos, the third successful reply brings images to a
                    // size of 3 and sends the record; a failed reply adds nothing.
                    if (images.size() == selectList.size()) {
                        checkProPresenter.repairAdd(this, record, zProgressHUD, 30);
                    }
                }
                break;
            case 30:
                // Only a successful reply closes or resets the form; on failure the entries stay
                // for another try.
                if (((Result1) data).success) {
                    MyToast.showShort(this, "维修记录提交成功");
                    if (finishAfter) {
                        finish();
                    } else {
                        clear();
                    }
                }
                break;
        }
    }

    /**
     * An empty form, timed now, for the next repair.
     */
    private void clear() {
        tv_type.setText("");
        tv_equipment.setText("");
        exceptionType.setText("");
        tv_result.setText("");
        edit_explain.setText("");
        // selectList is replaced rather than emptied, and the adapter is handed the new list right
        // after.
        selectList = new ArrayList<>();
        mCheckGridImageAdapter.setList(selectList);
        mCheckGridImageAdapter.notifyDataSetChanged();
        tv_time.setText(StringUtil.getDate(null, 0));
    }
}
