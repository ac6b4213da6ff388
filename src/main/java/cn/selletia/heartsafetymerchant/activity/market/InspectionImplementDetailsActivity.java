/*
 * Shows the indicator lines of one inspection record and, in edit mode, saves photos and a remark
 * for them. The "typw" extra picks the mode. With 0, a tap opens the picture selector for that
 * line and the picks are kept per line pkey in selectListMap. With 1, the page is read-only and a
 * tap opens the line's saved image URLs. Saving walks the lines in order through upAllPic, uploads
 * each enabled line's picks through request code 30 and collects the returned URLs into the line.
 * After the last line, the lines and the remark go out through request code 20 and the screen
 * closes with RESULT_OK.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.ZoomImageActivity;
import cn.selletia.heartsafetymerchant.adapter.market.InspectionImplementDetailsAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.File;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.InspectionImplementDetails;
import cn.selletia.heartsafetymerchant.presenter.check.CheckProPresenter;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//巡查执行进详情
public class InspectionImplementDetailsActivity extends MyBaseActivity {
    @BindView(R.id.red)
    TextView red;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.rv)
    XRecyclerView mRv;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.t)
    TextView t;
    private InspectionImplementDetailsAdapter inspectionImplementAdapter;
    /**
     * pkey of the line whose photos are being picked. It is set before the selector opens and read
     * in onActivityResult.
     */
    private int mapkey = -1;
    /**
     * Picked photos keyed by line pkey. A line with no entry has no photos to upload.
     */
    private HashMap<Integer, List<LocalMedia>> selectListMap = new HashMap<>();//map存放可传多图
    private List<LocalMedia> selectList = new ArrayList<>();
    private String pkey;
    private int type = 0;
    private MarketPresenter marketPresenter = new MarketPresenter(this);
    private CheckProPresenter checkProPresenter = new CheckProPresenter(this);
    /**
     * Index of the line whose photos are being uploaded.
     */
    private int upDataNum = 0;
    /**
     * upPicNum is how many photos the current line sends, and upPicNumReal counts the successful
     * responses so far.
     */
    private int upPicNum = 0;
    private int upPicNumReal = 0;

    @Override
    public int getView() {
        return R.layout.activity_inspection_implement_details;
    }

    @Override
    protected void initView() {
        title(true, "巡查执行" + "-" + getIntent().getStringExtra("name"));
        type = getIntent().getIntExtra("typw", 0);
        pkey = getIntent().getStringExtra("pkey");
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, 20, true);
        mRv.addItemDecoration(spaceItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        inspectionImplementAdapter = new InspectionImplementDetailsAdapter(new ArrayList<InspectionImplementDetails.Lines>(), type);
        mRv.setAdapter(inspectionImplementAdapter);
        mRv.setNoMore(true);
        mRv.setPullRefreshEnabled(false);
        inspectionImplementAdapter.setOnItemClickListener(new InspectionImplementDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Edit mode opens the selector with this line's earlier picks, or with an empty
                // list if it has none.
                if (type == 0) {
                    mapkey = inspectionImplementAdapter.getStrings().get(postion).pkey;
                    if (selectListMap != null && selectListMap.get(mapkey) != null) {
                        selectList = selectListMap.get(mapkey);
                    } else {
                        selectList = new ArrayList<>();
                    }
                    new SelsectPhoto(InspectionImplementDetailsActivity.this).Album(selectList, 3);
                } else {
                    // A null urls list throws here and is caught, so the tap does nothing. An
                    // empty list also opens nothing.
                    try {
                        ArrayList<String> urls = inspectionImplementAdapter.getStrings().get(postion).urls;
                        if (urls.size() != 0) {
                            Intent intent = new Intent(InspectionImplementDetailsActivity.this, ZoomImageActivity.class);
                            intent.putStringArrayListExtra("imageUrls", urls);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Read-only mode makes the remark uneditable, relabels the header, hides the add and red
        // views and removes the list's margins.
        if (type == 1) {
            et_content.setFocusable(false);
            t.setText("指标项");
            add.setVisibility(View.GONE);
            red.setVisibility(View.GONE);
            // The cast requires the list's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRv.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mRv.setLayoutParams(layoutParams);
        }
        marketPresenter.patrolCheckListByDetails(this, pkey, zProgressHUD, 10);


    }


    @Override
    public void onRequestSuccess(int requestCode, Object data) {

        if (requestCode == 10) {
            Result1<InspectionImplementDetails> inspectionResult1 = (Result1) data;
            if (inspectionResult1.success) {

                // A null or empty lines list refreshes the adapter with an empty list.
                if (inspectionResult1.result.lines != null && inspectionResult1.result.lines.size() != 0) {
                    inspectionImplementAdapter.refresh(inspectionResult1.result.lines);
                } else {
                    inspectionImplementAdapter.refresh(new ArrayList<InspectionImplementDetails.Lines>());
                }
                if (type == 1) {
                    // Only read-only mode shows the saved remark, and an empty remark is shown as
                    // a single space.
                    et_content.setText(StringUtil.isEmpty(inspectionResult1.result.rem) ? " " : inspectionResult1.result.rem);
                }
            }
            mRv.refreshComplete();
            mRv.setNoMore(true);
        } else if (requestCode == 20) {
            // Code 20 is the final save, sent from upAllPic or after the last upload.
            Result1<Integer> result1 = (Result1) data;
            if (result1.success) {
                MyToast.showShort(this, "保存成功！", true, true);
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == 30) {
            // Code 30 answers one photo upload. All uploads of a line start together, so each URL
            // is appended to line upDataNum in the order the responses arrive. The walk moves on
            // only when the count reaches upPicNum. If one upload fails the count never gets
            // there, and the walk stops until save is pressed again. For a line with 3 photos, the
            // third success makes upPicNumReal 3 and the walk continues.
            Result1<File> f = (Result1<File>) data;
            if (f.success) {
                upPicNumReal++;
                String url = f.result.url;
                inspectionImplementAdapter.getStrings().get(upDataNum).urls.add(url);
                if (upPicNumReal == upPicNum) {
                    // On the last line, every line is submitted together with the remark.
                    if (inspectionImplementAdapter.getStrings().size() == upDataNum + 1) {
                        marketPresenter.patrolCheckSaveByDetails(this, pkey, et_content.getText().toString(), inspectionImplementAdapter.getStrings(), zProgressHUD, 20);
                    } else {
                        upDataNum++;
                        upAllPic();
                    }

                }

            }
        }
    }

    /**
     * Handles line upDataNum. A line that is not enabled or has no picks is skipped by recursion,
     * and reaching the last line triggers the save. Otherwise all of the line's picks upload at
     * once and onRequestSuccess resumes the walk. Example with line A enabled with 2 picks, B
     * disabled and C without picks: A uploads twice, then B and C are skipped, and C, being last,
     * triggers the save.
     */
    private void upAllPic() {
        if (!inspectionImplementAdapter.getStrings().get(upDataNum).enable || selectListMap == null || selectListMap.get(inspectionImplementAdapter.getStrings().get(upDataNum).pkey) == null) {
            if (inspectionImplementAdapter.getStrings().size() == upDataNum + 1) {
                marketPresenter.patrolCheckSaveByDetails(this, pkey, et_content.getText().toString(), inspectionImplementAdapter.getStrings(), zProgressHUD, 20);
            } else {
                upDataNum++;
                upAllPic();
            }
        } else {
            // upPicNum and upPicNumReal are set before the first request goes out, because the
            // responses are counted against them.
            selectList = selectListMap.get(inspectionImplementAdapter.getStrings().get(upDataNum).pkey);
            upPicNum = selectList.size();
            upPicNumReal = 0;
            for (LocalMedia media : selectList) {
                java.io.File file = new java.io.File(media.getCompressPath());
                checkProPresenter.uploadImage(this, "巡查执行", file, zProgressHUD, 30);
            }
        }
    }

    @OnClick(R.id.add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                boolean b = false;
                // Saving needs at least one enabled line, so upAllPic never starts on an empty
                // list.
                for (InspectionImplementDetails.Lines l : inspectionImplementAdapter.getStrings()) {
                    if (l.enable) {
                        b = true;
                        break;
                    }
                }
                if (!b) {
                    MyToast.showShort(this, "请选择指标！", true, true);
                    return;
                }
                MyDialog.Dialog_Two(this, "是否确认保存？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        // Every save starts from the first line, without the URLs of an earlier
                        // attempt.
                        upDataNum = 0;
                        for (InspectionImplementDetails.Lines l : inspectionImplementAdapter.getStrings()) {
                            if (l.urls != null)
                                l.urls.clear();
                        }
                        upAllPic();
                    }
                }, R.color.blue4);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replaces any earlier picks of the line with the new selection and hands the map to
            // the adapter.
            selectListMap.put(mapkey, PictureSelector.obtainMultipleResult(data));
            inspectionImplementAdapter.setSelectListMap(selectListMap);
        }
    }
}
