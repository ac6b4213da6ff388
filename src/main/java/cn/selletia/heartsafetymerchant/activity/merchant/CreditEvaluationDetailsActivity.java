/*
 * Shows one merchant evaluation record. initView sets up a four-column photo grid backed by
 * selectList and asks the presenter for the record named by the "foreginPkey" extra, with request
 * code 10. onRequestDataSuccess builds the text block from the reply and hands its photos,
 * selectList and the adapter to MyBitmapUtils.LoadPics.
 */
package cn.selletia.heartsafetymerchant.activity.merchant;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.CheckGridImageAdapter2;
import cn.selletia.heartsafetymerchant.adapter.check.PlusReduceAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.check.MerchantEvaluation2;
import cn.selletia.heartsafetymerchant.model.merchant.Evaluation;
import cn.selletia.heartsafetymerchant.presenter.merchant.MerchantPresenter;
import cn.selletia.heartsafetymerchant.utils.MyBitmapUtils;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 考评详情 of the record "foreginPkey" (as the caller spells it): its points and time, the
 * 加减分项 it was given, its remark and photos.
 */
public class CreditEvaluationDetailsActivity extends MyBaseActivity {

    private MerchantPresenter merchantPresenter = new MerchantPresenter(this);
    /**
     * This is the same list the adapter is given in initView and that LoadPics later receives, so
     * both work on one list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private CheckGridImageAdapter2 mCheckGridImageAdapter;

    @Override
    public int getView() {
        return R.layout.activity_credit_evaluation_details;
    }

    @Override
    protected void initView() {
        title(true, "考评详情");
        RecyclerView photos = (RecyclerView) findViewById(R.id.rv_photo);
        // Four photos per row.
        photos.setLayoutManager(new GridLayoutManager(this, 4));
        mCheckGridImageAdapter = new CheckGridImageAdapter2(this, null);
        mCheckGridImageAdapter.setPhotograph(false);
        mCheckGridImageAdapter.setList(selectList);
        photos.setAdapter(mCheckGridImageAdapter);
        merchantPresenter.evaluationGet(this, getIntent().getStringExtra("foreginPkey"), zProgressHUD, 10);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        Result1<Evaluation.EvaluationData> record = (Result1<Evaluation.EvaluationData>) data;
        // Other request codes and failed replies leave the text and the grid untouched.
        if (requestCode != 10 || !record.success) {
            return;
        }
        // Joins the item signs with "、": items A, B and C give sign(A)、sign(B)、sign(C), and a null
        // or empty list leaves the builder empty.
        StringBuilder items = new StringBuilder();
        for (int i = 0; record.result.lines != null && i < record.result.lines.size(); i++) {
            MerchantEvaluation2.EvaluationItem item = record.result.lines.get(i);
            // The separator goes before every item except the first.
            items.append(i == 0 ? "" : "、").append(PlusReduceAdapter.sign(item));
        }
        ((TextView) findViewById(R.id.tv_content)).setText("考评分值：" + StringUtil.setIsEmpty(record.result.points)
                + "\n考评时间：" + StringUtil.setIsEmpty(record.result.createdTime)
                + "\n加减分项：" + StringUtil.setIsEmpty(items)
                + "\n备注：" + StringUtil.setIsEmpty(record.result.remark));
        // With no photos, the grid keeps what selectList already held, which is empty on the first
        // load.
        if (record.result.photos != null) {
            MyBitmapUtils.LoadPics(record.result.photos, selectList, mCheckGridImageAdapter);
        }
    }
}
