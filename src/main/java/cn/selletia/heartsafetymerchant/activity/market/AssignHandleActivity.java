/*
 * Lets the user fill in one or more handling records, upload each record's photos, and then submit
 * all the records in one request. initView reads the ids, the violation date, the violation
 * options and the default photos from the launching intent, seeds two records and wires the
 * adapter callbacks; each callback stores the tapped row in position before opening a picker or
 * dialog that later writes into that row. Every edit calls isSave, which enables the save button
 * only while every record is complete. Submission is a chain driven by responses: upAllPic starts
 * uploads for record upDataNum, response 30 counts them and moves on, and the last record triggers
 * request 40 with the whole list.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.market.DataAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.File;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.check.Merchant;
import cn.selletia.heartsafetymerchant.model.market.AssignHandle;
import cn.selletia.heartsafetymerchant.presenter.check.CheckProPresenter;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.presenter.market.SupervisionPresenter;
import cn.selletia.heartsafetymerchant.utils.MyBitmapUtils;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.Dialogs;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignHandleActivity extends MyBaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.save)
    Button save;

    /**
     * Copied by add() into each new record: appid as its appid, assignPkey as its supervise value
     * and time as its violationTime.
     */
    public String appid;
    public String assignPkey;
    public String time;//违规日期

    /**
     * The adapter is built on this same list, so edits made here appear after
     * notifyDataSetChanged; position and upDataNum are indexes into it.
     */
    private ArrayList<AssignHandle> assignHandles = new ArrayList<>();
    private DataAdapter dataAdapter;

    /**
     * Dialog callbacks and onActivityResult write into the record at this index, so each click
     * handler sets it before opening anything.
     */
    private int position = 0;//点击的固定位置
    /**
     * Passed to the merchant dialog and empty until request 20 succeeds.
     */
    private ArrayList<Merchant> merchants = new ArrayList<>();//商户列表

    private MarketPresenter marketPresenter = new MarketPresenter(this);
    /**
     * Replaced in initView by the intent list with 其他 appended, so its last entry always means
     * free text.
     */
    private ArrayList<String> violations = new ArrayList<>();//违规行为
    /**
     * Keyed by violation text; picking a listed violation loads that entry's pictures into the
     * record.
     */
    private Map<String, ArrayList<String>> photos = new HashMap<>();//默认的图片
    /**
     * Upload counters for the submit chain; e.g. a record with 3 photos sets upPicNum to 3 and
     * advances once upPicNumReal reaches 3.
     */
    private int upDataNum = 0;//上传的第几个数据
    private int upPicNum = 0;//需要上传的图片数量
    private int upPicNumReal = 0;//真实上传的图片数量

    private CheckProPresenter checkProPresenter = new CheckProPresenter(this);
    private SupervisionPresenter supervisionPresenter = new SupervisionPresenter(this);

    @Override
    public int getView() {
        return R.layout.activity_assign_handle;
    }

    @Override
    protected void initView() {
        title(true, "交办单处理");
        appid = getIntent().getStringExtra("appid");
        assignPkey = getIntent().getStringExtra("assignPkey");
        time = getIntent().getStringExtra("time");
        // The caller must supply this extra, because the list is appended to straight away.
        violations = getIntent().getStringArrayListExtra("violations");
        violations.add("其他");
        photos = (Map<String, ArrayList<String>>) getIntent().getSerializableExtra("pic");

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 20, true);
        add.setText("新增");
        // Two records exist before the adapter is created, so the screen opens with two rows.
        add();
        add();
        mRv.addItemDecoration(spaceItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dataAdapter = new DataAdapter(this, assignHandles, 23);
        mRv.setAdapter(dataAdapter);

        // This callback only re-checks whether saving is allowed.
        dataAdapter.setOnItemClickItem(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                isSave();
            }
        });

        //图片点击事件
        dataAdapter.setOnItemClickListener(new DataAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(int item, int photo, List<LocalMedia> selectList1) {
                position = item;
                // A photo index of -1 opens the album with the row's current selection, and the
                // chosen media returns through onActivityResult with CHOOSE_REQUEST.
                if (photo == -1) {
                    SelsectPhoto selsectPhoto = new SelsectPhoto(AssignHandleActivity.this);
                    selsectPhoto.Album(assignHandles.get(item).selectList, 2);
                } else {
                    if (assignHandles.get(item).selectList.size() > 0) {
                        LocalMedia media = assignHandles.get(item).selectList.get(photo);
                        String pictureType = media.getPictureType();
                        // The preview opens only when pictureToVideo returns 1; any other media
                        // type does nothing on tap.
                        if (PictureMimeType.pictureToVideo(pictureType) == 1) {
                            SelsectPhoto.openExternalPreview(AssignHandleActivity.this, photo, assignHandles.get(item).selectList);
                        }
                    }
                }
            }
        });

        //item中各选项点击事件
        dataAdapter.setOnItemTypeClickListener(new DataAdapter.OnItemTypeClickListener() {
            @Override
            public void onItemClick(int item, int type) {
                position = item;
                switch (type) {
                    //选择违规日期
                    case 1:
                        MyDialog.Dialog_Date_Time(AssignHandleActivity.this, new MyDialog.Text() {
                            @Override
                            public void Text(String string) {
                                assignHandles.get(position).violationTime = string;
                                isSave();
                                dataAdapter.notifyDataSetChanged();
                            }
                        }, new boolean[]{true, true, true, true, true, true}, "违规日期");
                        break;

                    //选择违规商户
                    case 2:
                        Dialogs.Dialog_Merchant(AssignHandleActivity.this, merchants, new Dialogs.ItemMerchant() {
                            @Override
                            public void Merchant(Merchant merchant) {
                                assignHandles.get(position).merchant = merchant.pkey;
                                assignHandles.get(position).name = merchant.name;
                                isSave();
                                dataAdapter.notifyDataSetChanged();
                            }
                        });
                        break;

                    //选择违规行为
                    case 3:
                        MyDialog.Dialog_Picker_One(AssignHandleActivity.this, "选择违规行为", violations, new MyDialog.ItemClick() {
                            @Override
                            public void Item(int i) {
                                // The last index is the appended 其他, which asks for free text and
                                // leaves the row's photos unchanged.
                                if (i + 1 == violations.size()) {
                                    MyDialog.Dialog_EditText(AssignHandleActivity.this, "请输入违规行为", "请输入违规行为", "", 0, new MyDialog.Text() {
                                        @Override
                                        public void Text(String string) {
                                            assignHandles.get(position).violation = string;
                                            isSave();
                                            dataAdapter.notifyDataSetChanged();
                                        }
                                    });
                                } else {
                                    assignHandles.get(position).violation = violations.get(i);
                                    isSave();
                                    // A listed violation replaces the row's selection with the
                                    // default pictures stored under that violation's name.
                                    assignHandles.get(position).selectList.clear();
                                    MyBitmapUtils.LoadPics(photos.get(violations.get(i)), assignHandles.get(position).selectList, null);
                                    dataAdapter.notifyDataSetChanged();
                                }
                            }
                        }, 0);
                        break;

                    //选择处理期限
                    case 4:
                        MyDialog.Dialog_Date_Time(AssignHandleActivity.this, new MyDialog.Text() {
                            @Override
                            public void Text(String string) {
                                // Only the first ten characters of the returned text are kept as
                                // the deadline.
                                assignHandles.get(position).processTime = string.substring(0, 10);
                                isSave();
                                dataAdapter.notifyDataSetChanged();
                            }
                        }, new boolean[]{true, true, true, false, false, false}, "处理日期");
                        break;

                    //选择处理结果
                    case 5:
                        // The dialog edits the record object directly, so the callback only
                        // re-validates and redraws.
                        Dialogs.Dialog_handle_choose(AssignHandleActivity.this, assignHandles.get(position), new Dialogs.Text() {
                            @Override
                            public void Text(String string) {
                                isSave();
                                dataAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                }
            }
        });

        // Request code 20 loads the merchant list that case 2 shows.
        marketPresenter.testManageListByMerchant(this, zProgressHUD, 20);
    }

    @OnClick({R.id.add, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //新增
            case R.id.add:
                add();
                // Re-validates with the new record included, so the button reflects whether the
                // new row is complete.
                isSave();
                dataAdapter.notifyDataSetChanged();
                break;

            //提交保存
            case R.id.save:
                // The dialog tells the user that handling can be submitted only once; uploading
                // starts only on confirmation.
                MyDialog.Dialog_Two(this, "交办单处理仅能提交一次， 是否确认提交？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        // Restart from the first item on every confirmed submission, without the
                        // addresses that an earlier attempt uploaded.
                        upDataNum = 0;
                        for (AssignHandle assignHandle : assignHandles) {
                            assignHandle.photos.clear();
                        }
                        upAllPic();
                    }
                }, R.color.blue4);
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        switch (requestCode) {
            //获取商户列表
            case 20:
                ResultList1<Merchant> resultList1 = (ResultList1<Merchant>) data;
                // Merchants are appended only for a successful, non-empty result.
                if (resultList1.success && resultList1.result != null && resultList1.result.size() != 0) {
                    merchants.addAll(resultList1.result);
                }
                break;

            //上传交办单处理图片
            case 30:
                Result1<File> f = (Result1<File>) data;
                // A failed upload is not counted, so upPicNumReal cannot reach upPicNum and the
                // chain does not advance for this record.
                if (f.success) {
                    upPicNumReal++;
                    String url = f.result.url;
                    // URLs are added in the order the responses arrive, to the record currently
                    // being uploaded.
                    assignHandles.get(upDataNum).photos.add(url);
                    //当前项图片全部上传后，最后一项则提交处理信息，否则继续下一项
                    if (upPicNumReal == upPicNum) {
                        // Comparing with the adapter's list size decides whether this was the last
                        // record and the whole list can be submitted.
                        if (dataAdapter.getData().size() == upDataNum + 1) {
                            supervisionPresenter.assignAddProcess(this, assignHandles, zProgressHUD, 40);
                        } else {
                            upDataNum++;
                            upAllPic();
                        }
                    }
                }
                break;

            //提交交办单处理
            case 40:
                Result1 result1 = (Result1) data;
                // On success, the launching intent is returned unchanged with RESULT_OK and the
                // screen closes.
                if (result1.success) {
                    MyToast.showShort(this, "提交成功", true, true);
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave the row's selection as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The returned selection replaces, rather than extends, the list of the row
                    // saved in position.
                    assignHandles.get(position).selectList = PictureSelector.obtainMultipleResult(data);
                    dataAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Records without photos are skipped recursively; e.g. three records with 0, 2 and 0 photos:
     * record 0 is skipped, record 1 starts two uploads, and after both succeed record 2 is skipped
     * and, being last, the list is submitted.
     */
    private void upAllPic() {
        if (assignHandles.get(upDataNum).selectList.size() > 0) {
            upPicNum = assignHandles.get(upDataNum).selectList.size();
            // Reset for each record, so counts from the previous record do not carry over.
            upPicNumReal = 0;
            for (LocalMedia localMedia : assignHandles.get(upDataNum).selectList) {
                // Each selection is uploaded from its compressed path, and all of a record's
                // uploads are started at once.
                java.io.File file = new java.io.File(localMedia.getCompressPath());
                checkProPresenter.uploadImage(this, "交办单处理", file, zProgressHUD, 30);
            }
        } else if (dataAdapter.getData().size() == upDataNum + 1) {
            supervisionPresenter.assignAddProcess(this, assignHandles, zProgressHUD, 40);
        } else {
            upDataNum++;
            upAllPic();
        }
    }

    /**
     * The button stays enabled only if the list is non-empty and every record has a title,
     * deadline, violation date, merchant name and violation, plus at least one handling result.
     */
    private void isSave() {
        save.setEnabled(true);
        if (assignHandles.size() == 0) {
            save.setEnabled(false);
        }
        for (int i = 0; i < assignHandles.size(); i++) {
            // Counts the handling results chosen: clear-out, a positive amount, a positive number
            // of days, or a warning notice; e.g. warnAnno alone gives 1, which is enough.
            int count = 0;
            if (assignHandles.get(i).clearOut) {
                count++;
            }

            if (Double.valueOf(assignHandles.get(i).explainAmt) > 0) {
                count++;
            }
            if (Long.valueOf(assignHandles.get(i).explainDay) > 0) {
                count++;
            }
            if (assignHandles.get(i).warnAnno) {
                count++;
            }

            //判断是否都填写
            if (StringUtil.isEmpty(assignHandles.get(i).title) || StringUtil.isEmpty(assignHandles.get(i).processTime)
                    || StringUtil.isEmpty(assignHandles.get(i).violationTime)
                    || StringUtil.isEmpty(assignHandles.get(i).name)
                    || StringUtil.isEmpty(assignHandles.get(i).violation) || count < 1) {
                save.setEnabled(false);
                // The first incomplete record is enough to disable the button, so the loop stops
                // there.
                break;
            }
        }
    }

    private void add() {
        AssignHandle assignHandle = new AssignHandle();
        assignHandle.appid = appid;
        assignHandle.supervise = assignPkey;
        assignHandle.title = "不良经营行为公示单";
        assignHandle.violationTime = time;
        // The deadline defaults to StringUtil.getNewTime(1); the merchant and the violation are
        // left for the user to pick.
        assignHandle.processTime = StringUtil.getNewTime(1);
        assignHandles.add(assignHandle);
    }
}
