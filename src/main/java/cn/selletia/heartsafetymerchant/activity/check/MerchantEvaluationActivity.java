/*
 * Runs the merchant evaluation form. The user picks a merchant from
 * MerchantEvaluationListActivity, picks plus and minus lines from a dialog built over the loaded
 * lines, and may attach pictures to each chosen line. On finish or next, upAllPic walks the chosen
 * rows one at a time through upDataNum, uploading a row's pictures (request 20) before moving on,
 * and onRequestDataSuccess resumes the walk. Once the last row is added, all records go out in one
 * submit (request 30). After a successful submit, finish closes the screen and next clears the
 * form for another merchant.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.CheckGridImageAdapter2;
import cn.selletia.heartsafetymerchant.adapter.check.GradeAdapter2;
import cn.selletia.heartsafetymerchant.adapter.check.PlusReduceAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.check.MerchantEvaluation2;
import cn.selletia.heartsafetymerchant.model.check.MerchantInfo;
import cn.selletia.heartsafetymerchant.model.check.UpEvaluation;
import cn.selletia.heartsafetymerchant.presenter.check.CheckProPresenter;
import cn.selletia.heartsafetymerchant.presenter.check.MerchantEvaluationPresenter;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.Dialogs;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerchantEvaluationActivity extends MyBaseActivity {
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.rv_score)
    RecyclerView mRvScore;
    @BindView(R.id.edit_explain)
    EditText edit_explain;
    @BindView(R.id.tv_merchant)
    TextView tv_merchant;
    @BindView(R.id.tv_score)
    TextView tv_score;
    /**
     * Picture limit for the top photo grid: one picture.
     */
    private int maxSelectNum = 1;
    private CheckGridImageAdapter2 mCheckGridImageAdapter;
    private List<LocalMedia> selectList = new ArrayList<>();//当前加减分项已选择的图片

    /**
     * Pictures for each chosen line, keyed by that line's pkey. Read when a row is clicked and
     * when its record is uploaded, and handed to the score adapter after each pick.
     */
    private HashMap<Integer, List<LocalMedia>> selectListMap = new HashMap<>();
    private PlusReduceAdapter plusReduceAdapter;
    /**
     * pkey of the row whose picture slot was last clicked, so that onActivityResult files the
     * picked pictures under that row; -1 until any row is clicked.
     */
    private int mapkey = -1;
    private GradeAdapter2 gradeAdapter;
    private PopupWindow popupGrade;
    private String gradekey = "";
    private String oldgradekey = "";
    private int second1 = 0, second = 0;
    private boolean[] selectStatus;
    private MerchantInfo.Content merchant;
    /**
     * Set by the button tapped: true closes the screen after a successful submit, false clears the
     * form for the next merchant.
     */
    private boolean isFinish = true;
    private CheckProPresenter checkProPresenter;
    private MerchantEvaluationPresenter merchantEvaluationPresenter;

    /**
     * Record being built for the row at upDataNum. Upload replies (20) append their URLs to it,
     * which is why rows are processed one after another rather than together.
     */
    private UpEvaluation upEvaluation;
    private ArrayList<UpEvaluation> upEvaluations = new ArrayList<>();
    private int upDataNum = 0;//上传考评的下标

    /**
     * A row is complete when upPicNumReal, counted only on successful replies, reaches upPicNum.
     */
    private int upPicNum = 0;//需要上传的总图片
    private int upPicNumReal = 0;//真实上传得图片

    /**
     * Flag from request 40, passed to the line-choosing dialog.
     */
    private boolean bondEnable = false;

    /**
     * Lines loaded by request 10. After each dialog confirm it holds the dialog's edited choices,
     * so the next dialog opens with them.
     */
    private ResultList1<MerchantEvaluation2> merchantEvaluationResult1;
    private String img1, img2;

    @Override
    public int getView() {
        return R.layout.activity_merchant_evaluation;
    }

    @Override
    protected void initView() {
        title(true, "商户考评");
        merchantEvaluationPresenter = new MerchantEvaluationPresenter(this);
        checkProPresenter = new CheckProPresenter(this);

        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        mCheckGridImageAdapter = new CheckGridImageAdapter2(this, onAddPicClickListener);
        mCheckGridImageAdapter.setList(selectList);
        mCheckGridImageAdapter.setSelectMax(maxSelectNum);
        mRvPhoto.setAdapter(mCheckGridImageAdapter);
        // Tapping a picture in the top grid previews it only when its type maps to 1; an empty
        // list ignores the tap.
        mCheckGridImageAdapter.setOnItemClickListener(new CheckGridImageAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    if (mediaType == 1) {
                        // 预览图片
                        SelsectPhoto.openExternalPreview(MerchantEvaluationActivity.this, position, selectList);
                    }
                }
            }
        });

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 0);
        mRvScore.addItemDecoration(spaceItemDecoration);
        mRvScore.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts empty; rows appear only after the dialog returns a selection.
        plusReduceAdapter = new PlusReduceAdapter(new ArrayList<>());
        mRvScore.setAdapter(plusReduceAdapter);
        plusReduceAdapter.setOnItemClickListener(onItemClickListener);


        // Loads the evaluation lines (10) and the dialog flag (40); both replies arrive in
        // onRequestDataSuccess.
        merchantEvaluationPresenter.getMercantEvaluation(this, zProgressHUD, 10);
        merchantEvaluationPresenter.enableGet(this, zProgressHUD, 40);

    }

    @OnClick({R.id.tv_next, R.id.tv_finish, R.id.rl_score, R.id.rl_merchant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_merchant:
                Intent intent = new Intent(this, MerchantEvaluationListActivity.class);
                // Request code 1 is matched in onActivityResult, which reads the chosen merchant.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_score:
                // There is nothing to choose from until the lines are loaded (10).
                if (merchantEvaluationResult1 == null || merchantEvaluationResult1.result == null) {
                    break;
                }

                // The JSON round trip builds new objects, so the dialog works on a copy rather
                // than on the stored lines.
                String list = MyApplication.gson.toJson(merchantEvaluationResult1.result);
                ArrayList<MerchantEvaluation2> merchantEvaluation2s = MyApplication.gson.fromJson(list, new TypeToken<ArrayList<MerchantEvaluation2>>() {
                }.getType());

                Dialogs.Dialog_plusreduce(this, merchantEvaluation2s, new Dialogs.ItemObject() {
                    @Override
                    public void ItemObject(Object ob) {

                        //判断加减分的总分
                        String list = MyApplication.gson.toJson(ob);
                        // The returned choices become the stored lines, copied again by the same
                        // round trip.
                        merchantEvaluationResult1.result = MyApplication.gson.fromJson(list, new TypeToken<ArrayList<MerchantEvaluation2>>() {
                        }.getType());

                        ArrayList<MerchantEvaluation2.EvaluationItem> newMerchantEvaluationResult = new ArrayList<>();

                        // Sums only chosen lines: PLUS adds points and any other value subtracts
                        // them. For example, a PLUS line of 5 and another line of 2 give 3.0.
                        double scores = 0;
                        for (MerchantEvaluation2 m : merchantEvaluationResult1.result) {
                            for (MerchantEvaluation2.EvaluationItem evaluationItem : m.lines) {
                                if (evaluationItem.choice) {
                                    newMerchantEvaluationResult.add(evaluationItem);

                                    if (evaluationItem.plusReduce.equals("PLUS")) {
                                        scores += evaluationItem.points;
                                    } else {
                                        scores -= evaluationItem.points;
                                    }
                                }
                            }
                        }
                        // Only chosen lines go to the score list, in the order of the dialog's
                        // groups and lines.
                        plusReduceAdapter.refresh(newMerchantEvaluationResult);
                        // Totals from 0 up get an explicit plus sign, so 3.0 shows as 总：+3.0 and
                        // -0.5 as 总：-0.5.
                        tv_score.setText(scores >= 0 ? "总：+" + scores : "总：" + scores);
                    }
                }, bondEnable);


                break;
            case R.id.tv_finish:
                isFinish = true;
                // Each tap sends every line again from the first, so nothing of a failed or
                // stalled attempt is sent twice or for another merchant.
                upDataNum = 0;
                upEvaluations.clear();
                upAllPic();
                break;
            case R.id.tv_next:
                // Same walk as finish, but isFinish false makes a successful submit clear the form
                // instead of closing.
                isFinish = false;
                upDataNum = 0;
                upEvaluations.clear();
                upAllPic();
                break;
        }
    }


    private PlusReduceAdapter.OnItemClickListener onItemClickListener = new PlusReduceAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, int photo_position) {
            mapkey = plusReduceAdapter.getStrings().get(position).pkey;
            if (selectListMap != null && selectListMap.get(mapkey) != null) {
                selectList = selectListMap.get(mapkey);
            } else {
                // 新建列表，避免清空其他加减分项已保存的图片
                selectList = new ArrayList<>();
            }

            // photo_position -1 is the add slot, which opens the album for this row's list with a
            // limit of one. Any other value previews that picture.
            if (photo_position == -1) {
                SelsectPhoto selsectPhoto = new SelsectPhoto(MerchantEvaluationActivity.this);
                selsectPhoto.Album(selectList, 1);
            } else {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(photo_position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    if (mediaType == 1) {
                        // 预览图片
                        SelsectPhoto.openExternalPreview(MerchantEvaluationActivity.this, photo_position, selectList);
                    }
                }
            }
        }
    };


    private CheckGridImageAdapter2.onAddPicClickListener onAddPicClickListener = new CheckGridImageAdapter2.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            SelsectPhoto selsectPhoto = new SelsectPhoto(MerchantEvaluationActivity.this);
            selsectPhoto.Album1(selectList);
        }
    };


    /**
     * Resets the form after a successful next: texts, grade keys, counters, picture map and
     * records. A fresh score adapter with the same click listener replaces the old one, so the old
     * rows and the explanations held by that adapter are dropped.
     */
    private void clear() {
        edit_explain.setText(null);
        tv_merchant.setText(null);
        tv_score.setText(null);

        oldgradekey = "";
        gradekey = "";

        plusReduceAdapter = new PlusReduceAdapter(new ArrayList<>());
        mRvScore.setAdapter(plusReduceAdapter);
        plusReduceAdapter.setOnItemClickListener(onItemClickListener);

        selectList.clear();
        mCheckGridImageAdapter.notifyDataSetChanged();

        // A null merchant makes upAllPic refuse until a new merchant is picked.
        merchant = null;
        upDataNum = 0;
        upPicNum = 0;
        upPicNumReal = 0;
        selectListMap.clear();
        plusReduceAdapter.clear();
        upEvaluations.clear();
    }


    private void upAllPic() {
        // Needs a merchant and at least one chosen row; otherwise only a toast is shown.
        if (merchant == null || plusReduceAdapter.getItemCount() == 0) {
            MyToast.showShort(this, "请选择商户及加减分项");
            return;
        }
        //上传图片 构造Upevaluation
        upEvaluation = new UpEvaluation();
        //商户
        upEvaluation.merchantPkey = merchant.pkey;


        // The row's explanation is looked up in the adapter's map by pkey; a row without one sends
        // an empty string.
        upEvaluation.rems = plusReduceAdapter.getExplainMap().get(plusReduceAdapter.getStrings().get(upDataNum).pkey) == null ? "" : plusReduceAdapter.getExplainMap().get(plusReduceAdapter.getStrings().get(upDataNum).pkey);

        // type carries the row's pkey, tying the record to its line.
        upEvaluation.type = plusReduceAdapter.getStrings().get(upDataNum).pkey;


        // A row with pictures pauses the walk here. Each picture is uploaded from its compressed
        // path under code 20, and the reply handler adds the record and advances once every
        // picture has returned.
        if (selectListMap != null && selectListMap.get(plusReduceAdapter.getStrings().get(upDataNum).pkey) != null) {
            selectList = selectListMap.get(plusReduceAdapter.getStrings().get(upDataNum).pkey);
            upPicNum = selectList.size();
            upPicNumReal = 0;
            for (LocalMedia media : selectList) {
                File file = new File(media.getCompressPath());
                checkProPresenter.uploadImage(this, "商户考评", file, zProgressHUD, 20);
            }
        } else {
            // A row without pictures is added at once. If it is the last row, all records are
            // submitted under code 30; otherwise the walk recurses to the next row. For example,
            // with rows A (no pictures), B (two pictures) and C (no pictures): A is added, B
            // starts two uploads, the second reply adds B and recurses, then C is added and three
            // records are sent.
            upEvaluations.add(upEvaluation);
            if (plusReduceAdapter.getStrings().size() == upDataNum + 1) {
                merchantEvaluationPresenter.addMercantEvaluation(this, upEvaluations, zProgressHUD, 30);
            } else {
                upDataNum++;
                upAllPic();
            }
        }
    }


    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        Result1 result1;
        switch (requestCode) {
            case 10:
                // Stored whatever success says; the score dialog only needs result to be non-null.
                merchantEvaluationResult1 = (ResultList1<MerchantEvaluation2>) data;
                if (merchantEvaluationResult1.success) {

                }
                break;
            case 20:
                result1 = (Result1<cn.selletia.heartsafetymerchant.model.File>) data;
                if (result1.success) {
                    upPicNumReal++;
                    String url = ((cn.selletia.heartsafetymerchant.model.File) result1.result).url;
                    // The URL joins the record of the row currently being walked, set by upAllPic
                    // before the uploads started.
                    upEvaluation.image.add(url);
                    if (upPicNumReal == upPicNum) {
                        upEvaluations.add(upEvaluation);
                        if (plusReduceAdapter.getStrings().size() == upDataNum + 1) {
                            merchantEvaluationPresenter.addMercantEvaluation(this, upEvaluations, zProgressHUD, 30);
                        } else {
                            upDataNum++;
                            upAllPic();
                        }
                    }
                }
                break;
            case 30:
                result1 = (Result1) data;
                if (result1.success) {
                    if (isFinish) {
                        //结束
                        MyToast.showShort(this, "考评提交成功");
                        finish();
                    } else {
                        clear();
                        MyToast.showShort(this, "考评提交成功");
                    }
                }
                break;
            case 40:
                result1 = (Result1) data;
                if (result1.success) {
                    // The cast expects the reply's result to be a boolean.
                    bondEnable = (boolean) result1.result;
                }
        }
    }

    /**
     * 设置窗口背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Restores full window opacity when a popup closes, undoing backgroundAlpha.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or merchant list leaves everything as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Reads the extra that MerchantEvaluationListActivity puts under merchant and
                    // shows its viewName; upAllPic later sends its pkey.
                    merchant = (MerchantInfo.Content) data.getSerializableExtra("merchant");
                    tv_merchant.setText(merchant.viewName);
                    break;
                case PictureConfig.CHOOSE_REQUEST: {
                    //图片选择结果回调
                    selectListMap.put(mapkey, PictureSelector.obtainMultipleResult(data));
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
                    for (LocalMedia localMedia : selectList) {
                        MyLog.d("巡检点图片-----》", localMedia.getPath());
                    }
                    // The pick has replaced this row's list under mapkey. The adapter gets the map
                    // and redraws, so the row can show the new pictures.
                    plusReduceAdapter.setSelectListMap(selectListMap);
                    plusReduceAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
