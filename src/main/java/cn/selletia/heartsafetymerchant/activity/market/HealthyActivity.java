/*
 * Edits the certificates of one kind for a merchant, with the kind picked by the "type" extra: 1
 * is the business licence, 2 the health certificate and 3 the food business permit. initView moves
 * the matching entries out of merchant.certs into certificates, pairs each one with an empty
 * Certificates2 in localMedias at the same index, and lists them. Rows get photos through the
 * picture selector, and isSave enables the save button only when every row is complete. Save
 * uploads each pending photo in turn through request code 20, then puts the entries back into
 * merchant.certs and returns the merchant as the result.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.market.HealtlhyAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.enum1.CredentialsType;
import cn.selletia.heartsafetymerchant.model.File;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.check.Merchant;
import cn.selletia.heartsafetymerchant.model.market.Certificates;
import cn.selletia.heartsafetymerchant.model.market.Certificates2;
import cn.selletia.heartsafetymerchant.presenter.check.CheckProPresenter;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

//营业执照，健康证，食品经营许可证

public class HealthyActivity extends MyBaseActivity {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.save)
    Button save;

    /**
     * Certificate kind from the "type" extra, 1, 2 or 3. Any other value keeps the default title
     * and leaves credentialsType unset.
     */
    int type = 1;
    private HealtlhyAdapter healtlhyAdapter;
    /**
     * Entries of the chosen kind. localMedias holds each entry's picked photos at the same index,
     * so the two lists must grow together.
     */
    private ArrayList<Certificates> certificates = new ArrayList<>();
    private ArrayList<Certificates2> localMedias = new ArrayList<>();
    private Merchant merchant;
    /**
     * Row whose photo is being picked. It is set before the selector opens and read in
     * onActivityResult.
     */
    private int current = 0;
    private CheckProPresenter checkProPresenter = new CheckProPresenter(this);
    /**
     * Upload cursor into certificates. It advances only on a skipped entry or a successful upload;
     * pressing save starts it again from the first entry, skipping those already uploaded.
     */
    private int item = 0;
    private CredentialsType credentialsType;

    @Override
    public int getView() {
        return R.layout.activity_healthy;
    }

    @Override
    protected void initView() {
        merchant = (Merchant) getIntent().getSerializableExtra("merchant");
        type = getIntent().getIntExtra("type", 1);
        // Default title, kept if type is not 1, 2 or 3.
        String name = "营业执照";
        switch (type) {
            case 1://营业执照
                name = "营业执照";
                credentialsType = CredentialsType.BUSSINESS;
                for (Certificates c : merchant.certs) {
                    if (c.credentialsType.equals(CredentialsType.BUSSINESS)) {
                        certificates.add(c);
                        localMedias.add(new Certificates2());
                    }
                }
                break;
            case 2://健康证
                name = "健康证";
                credentialsType = CredentialsType.HEALTH;

                for (Certificates c : merchant.certs) {
                    if (c.credentialsType.equals(CredentialsType.HEALTH)) {
                        certificates.add(c);
                        localMedias.add(new Certificates2());
                    }
                }


                break;
            case 3://食品经营许可证
                name = "食品经营许可证";
                credentialsType = CredentialsType.HYGIENE;
                for (Certificates c : merchant.certs) {
                    if (c.credentialsType.equals(CredentialsType.HYGIENE)) {
                        certificates.add(c);
                        localMedias.add(new Certificates2());
                    }
                }

                break;
        }
        // Takes the edited kind out of the merchant, so the addAll on save puts back the edited
        // list instead of adding a second copy.
        merchant.certs.removeAll(certificates);
        title(true, name);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20, 20, true);
        mRv.addItemDecoration(spaceItemDecoration);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        healtlhyAdapter = new HealtlhyAdapter(certificates, localMedias, this, name);
        mRv.setAdapter(healtlhyAdapter);

        // There are two overloads. This one only rechecks the save button, and the one below
        // handles a row's photo slot.
        healtlhyAdapter.setOnItemClickListener(new HealtlhyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                isSave();
            }
        });
        healtlhyAdapter.setOnItemClickListener(new HealtlhyAdapter.OnItemClickListener1() {

            @Override
            public void onItemClick(int item, int photo, List<LocalMedia> selectList) {
                // Remembers the row so that the selector's result lands in it.
                current = item;
                // photo is -1 for the add slot. Any other value is the index of an existing photo,
                // which is previewed instead.
                if (photo == -1) {//添加
                    new SelsectPhoto(HealthyActivity.this).Album3(selectList, 1);
                } else {//修改
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(photo);
                        String pictureType = media.getPictureType();
                        int mediaType = PictureMimeType.pictureToVideo(pictureType);
                        // Previews only when pictureToVideo maps the photo's type to 1, the image
                        // value in the picture library.
                        if (mediaType == 1) {
                            SelsectPhoto.openExternalPreview(HealthyActivity.this, photo, selectList);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.add, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // New entry of the page's kind, with a default effective time from
                // StringUtil.getDate.
                Certificates c = new Certificates();
                c.credentialsType = credentialsType;
                c.credentialsTypeName = credentialsType.getName();
                c.effectiveTime = StringUtil.getDate(null, 1);

                // The entry and an empty photo holder are added together to keep the two lists
                // index-aligned. isSave then disables save until the new row has a photo.
                healtlhyAdapter.add(new ArrayList<Certificates>() {{
                    add(c);
                }}, new ArrayList<Certificates2>() {{
                    add(new Certificates2());
                }});
                isSave();
                break;
            case R.id.save:
                item = 0;
                upData();
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        // Code 20 is the upload started in upData. A failed upload leaves item where it is, and
        // the chain stops until save is pressed again.
        if (requestCode == 20) {
            Result1<File> f = (Result1<File>) data;
            if (f.success) {
                // The URL belongs to the entry at item, since only one upload runs at a time.
                String url = f.result.url;
                certificates.get(item).fileUrl = url;
                item++;
                upData();
            }
        }
    }

    /**
     * Walks certificates from item, one upload at a time. An entry without a fileUrl uploads the
     * compressed path of its first picked photo and waits for onRequestDataSuccess to advance. An
     * entry that has a URL is skipped by recursion. Example with three entries where only the
     * second has a URL: entry 0 uploads, the callback sets item to 1, the walk skips to 2, entry 2
     * uploads, the callback sets item to 3, and the screen finishes.
     */
    private void upData() {
        if (item < certificates.size()) {
            if (StringUtil.isEmpty(certificates.get(item).fileUrl)) {
                // Relies on isSave having required at least one picked photo for every row.
                java.io.File file = new java.io.File(localMedias.get(item).selectList.get(0).getCompressPath());
                checkProPresenter.uploadImage(this, credentialsType.getName(), file, zProgressHUD, 20);
            } else {
                item++;
                upData();
            }

        } else {
            // Past the last entry every certificate has a URL, so the entries go back to the
            // merchant and the merchant is returned with RESULT_OK.
            MyToast.showShort(this, "保存成功！", true, true);
            merchant.certs.addAll(certificates);
            Intent intent = getIntent();
            intent.putExtra("merchant", merchant);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Enables save only if every row has at least one picked photo and a non-empty effective time.
     * With no rows the loop does not run and save stays enabled. The adapter's two lists are read
     * by the same index.
     */
    private void isSave() {
        save.setEnabled(true);
        for (int i = 0; i < healtlhyAdapter.getList2().size(); i++) {
            if (healtlhyAdapter.getList2().get(i).selectList == null || healtlhyAdapter.getList2().get(i).selectList.size() == 0 || StringUtil.isEmpty(healtlhyAdapter.getList().get(i).effectiveTime)) {
                save.setEnabled(false);
                break;
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick from the selector counts. The row's fileUrl is cleared first so
        // upData uploads the new photo instead of skipping the row for its old URL. The row's
        // photos are then replaced by the new pick.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            certificates.get(current).fileUrl = "";
            localMedias.get(current).selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : localMedias.get(current).selectList) {
                MyLog.d("巡检点图片-----》", media.getPath());
            }
            // Redraws the rows and rechecks the save button for the new photo.
            healtlhyAdapter.notifyDataSetChanged();
            isSave();
        }
    }
}
