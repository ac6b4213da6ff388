/*
 * Shows one traceability record and lets the user delete it. initView reads the integer "pkey"
 * extra, builds a one-column image grid for the voucher and asks the presenter for the record
 * under request code 10. onRequestSuccess fills the text views and voucher images when code 10
 * returns. The del button asks for confirmation, then sends a delete for the same pkey under code
 * 20. A successful delete returns RESULT_OK and closes the screen.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.CheckGridImageAdapter2;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.Traceability;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyBitmapUtils;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 *  追溯详情
 */
public class TraceabilityDetailsActivity extends MyBaseActivity {

    /**
     * Created with this activity, so the request code given to each call (10 load, 20 delete) is
     * the one onRequestSuccess switches on.
     */
    private MarketPresenter marketPresenter = new MarketPresenter(this);
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.merchant)
    TextView merchant;
    @BindView(R.id.commodity)
    TextView commodity;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.up)
    TextView up;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.supplier)
    TextView supplier;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.rv_photo1)
    RecyclerView mRvPhoto1;
    private CheckGridImageAdapter2 mCheckGridImageAdapter;//凭证
    /**
     * This same list instance goes to the adapter through setList and to LoadPic, and the preview
     * click indexes it, so it should be filled in place rather than replaced.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//凭证
    @BindView(R.id.unit)
    TextView unit;


    @Override
    public int getView() {
        return R.layout.activity_traceability_details;
    }

    /**
     * Defaults to 0 when the intent has no "pkey" extra, and that value is then used by both the
     * load and the delete request.
     */
    private int pkey;

    @Override
    protected void initView() {
        title(true, "溯源详情");

        pkey = getIntent().getIntExtra("pkey", 0);


        // A span count of 1 stacks the voucher images one per row; with setSelectMax(1) the grid
        // is meant for a single image.
        mRvPhoto1.setLayoutManager(new GridLayoutManager(this, 1));
        mCheckGridImageAdapter = new CheckGridImageAdapter2(this, null);
        mCheckGridImageAdapter.setsmall(true);
        mCheckGridImageAdapter.setPhotograph(false);//去掉拍摄按钮
        mCheckGridImageAdapter.setList(selectList);
        mCheckGridImageAdapter.setSelectMax(1);//最多可选几张图
        mRvPhoto1.setAdapter(mCheckGridImageAdapter);//凭证

        mCheckGridImageAdapter.setOnItemClickListener(new CheckGridImageAdapter2.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                //预览图片
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Only a result of 1 opens the external preview; any other media type leaves
                    // the click without effect.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    if (mediaType == 1) {
                        SelsectPhoto.openExternalPreview(TraceabilityDetailsActivity.this, position, selectList);
                    }
                }
            }
        });

        // Issued after the adapter and list are set up, because the code-10 handler passes both to
        // LoadPic.
        marketPresenter.getTraceability(this, pkey, zProgressHUD, 10);
    }

    @OnClick({R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del:
                // The delete request is sent only from the dialog's success callback, that is,
                // after the user confirms.
                MyDialog.Dialog_Two(this, "删除后数据不可找回，是否确认删除？", new MyDialog.OnDialog() {
                    @Override
                    public void onSuccess() {
                        marketPresenter.delTraceability(TraceabilityDetailsActivity.this, pkey, zProgressHUD, 20);
                    }
                }, R.color.blue4);
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                // Unchecked cast of the raw result; its fields are read only when success is true.
                Result1<Traceability.Content> contentResult1 = (Result1) data;
                if (contentResult1.success) {
                    time.setText(contentResult1.result.stockDate);
                    merchant.setText(contentResult1.result.name);
                    commodity.setText(contentResult1.result.goodsName);
                    supplier.setText(contentResult1.result.vendorName);
                    // Adding "" turns qty into a string, so setText gets text rather than going to
                    // an int overload that expects a resource id.
                    num.setText(contentResult1.result.qty + "");
                    unit.setText(contentResult1.result.uomName);
                    price.setText(StringUtil.setIsEmpty2(contentResult1.result.stockPrice));
                    address.setText(StringUtil.setIsEmpty2(contentResult1.result.location));
                    MyBitmapUtils.LoadPic(contentResult1.result.voucher, selectList, mCheckGridImageAdapter);
                    // The grid is shown only when a voucher string exists; otherwise it is GONE
                    // and leaves no empty area.
                    if (!StringUtil.isEmpty(contentResult1.result.voucher)) {
                        mRvPhoto1.setVisibility(View.VISIBLE);
                    } else {
                        mRvPhoto1.setVisibility(View.GONE);
                    }
                }
                break;
            case 20:
                Result1 result1 = (Result1) data;
                if (result1.success) {
                    MyToast.showShort(this, "删除成功！", true, true);
                    // The launching intent is sent back with RESULT_OK so a caller that started
                    // this screen for a result is told of the delete, and the screen closes
                    // because its record no longer exists.
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
