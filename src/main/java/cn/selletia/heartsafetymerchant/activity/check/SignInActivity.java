/*
 * Lets the user sign in at a place identified by a scanned QR code. On start it reads the scan
 * result and a screenshot path from SharedPreferences and asks SignInPresenter for the place info
 * (request 20); the reply fills the address and time. Up to four photos are picked through the
 * adapter's add button and PictureSelector and kept in selectList. "Continue" or a confirmed
 * "finish" uploads the screenshot plus the compressed photos with type "1" or "2" (request 21).
 * Replies from both requests arrive in onRequestDataSuccess, keyed by request code. Leaving the
 * screen by back, back key, rescan or a successful sign-in removes the stored scan data.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.CheckGridImageAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.check.CheckQRBean;
import cn.selletia.heartsafetymerchant.presenter.check.SignInPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;
import cn.selletia.heartsafetymerchant.utils.UIUtils;
import cn.selletia.heartsafetymerchant.zxing.activity.CaptureActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends MyBaseActivity {
    @BindView(R.id.image_back)
    ImageView mImageBack;
    @BindView(R.id.img_flag)
    ImageView mImgFlag;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.tv_signin_address)
    TextView mTvSigninAddress;
    @BindView(R.id.tv_signin_time)
    TextView mTvSigninTime;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.edit_explain)
    EditText mEditExplain;
    /**
     * Sends both requests and reports back through onRequestDataSuccess with the request code it
     * was given.
     */
    private SignInPresenter mSignInPresenter;
    /**
     * Raw scan result; it is sent unchanged in signIn, while its integer form in key is used for
     * the QR lookup.
     */
    private String placePkey = "";
    /**
     * The same list instance is shared with the adapter until onActivityResult replaces it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private CheckGridImageAdapter mCheckGridImageAdapter;
    /**
     * Upper bound handed to the adapter, matching the four grid columns.
     */
    private int maxSelectNum = 4;
    /**
     * Always the first file of every upload list.
     */
    private String screenImgPath = "";
    /**
     * Stays 0 when placePkey does not parse; a value such as "abc" throws, is caught, and the
     * lookup is sent as "0".
     */
    private int key = 0;
    /**
     * Set just before each signIn and read again in the request-21 reply to choose the next
     * screen.
     */
    private String type = "2";

    @Override
    public int getView() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initView() {
        // Must exist before getQRInfo below, and before any click handler uses it.
        mSignInPresenter = new SignInPresenter(this);
        mTextTitle.setText("签到");
        // isBlack is set to true after a "continue" sign-in, so the back arrow is hidden when the
        // scanner leads back here in that flow.
        if (MyApplication.isBlack==true){
            mImageBack.setVisibility(View.GONE);
        }else {
            mImageBack.setVisibility(View.VISIBLE);
        }
        placePkey = SharedPreferencesUtils.getString(UIUtils.getContext(), "scanResult", "");
        screenImgPath = SharedPreferencesUtils.getString(UIUtils.getContext(), "screenImagePath", "");
        try {
            key = Integer.parseInt(placePkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyLog.d("---签到-placePkey",placePkey+"::"+screenImgPath);
        // key + "" sends the parsed number, not placePkey itself; the reply is matched by code 20.
        mSignInPresenter.getQRInfo(SignInActivity.this, key + "", zProgressHUD, 20);
    }

    @Override
    public void initData() {
        mRvPhoto.setLayoutManager(new GridLayoutManager(SignInActivity.this, 4));
        // The add-photo listener is a field initialized at construction time, so it is not null
        // when passed here.
        mCheckGridImageAdapter = new CheckGridImageAdapter(SignInActivity.this, onAddPicClickListener);
        mCheckGridImageAdapter.setList(selectList);
        mCheckGridImageAdapter.setSelectMax(maxSelectNum);
        mRvPhoto.setAdapter(mCheckGridImageAdapter);
        mCheckGridImageAdapter.setOnItemClickListener(new CheckGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes selectList; only media type 1 opens the preview, and other
                // types are ignored.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            //预览图片
                            SelsectPhoto.openExternalPreview(SignInActivity.this, position, selectList);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current photos unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns a new list, so it must be handed to the adapter again
                    // before notifying; otherwise the grid would keep the old list.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia l : selectList
                    ) {
                        MyLog.d("登陆图片-----》",l.getPath()
                        );
                    }
                    mCheckGridImageAdapter.setList(selectList);
                    mCheckGridImageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private CheckGridImageAdapter.onAddPicClickListener onAddPicClickListener =
            new CheckGridImageAdapter.onAddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    SelsectPhoto selsectPhoto = new SelsectPhoto(SignInActivity.this);
                    selsectPhoto.Album(selectList);
                }
            };

    @OnClick({R.id.image_back, R.id.tv_next, R.id.tv_finish, R.id.relative_signin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // The stored scan data is cleared so that the next visit does not reuse this
                // place.
                SharedPreferencesUtils.removeString(UIUtils.getContext(), "scanResult");
                SharedPreferencesUtils.removeString(UIUtils.getContext(), "screenImagePath");
                startActivity(new Intent(SignInActivity.this, CheckPersonActivity.class));
                finish();
                break;
            case R.id.tv_next://继续
                // The address is filled only by a successful request-20 reply, so empty text means
                // no valid place has been loaded yet.
                if (mTvSigninAddress.getText().toString().trim().equals("")) {
                    MyToast.showShort(SignInActivity.this, "请扫描二维码");
                } else {
                    // Upload order is the screenshot, then each photo's compressed path; two
                    // photos give three files.
                    List<File> files1 = new ArrayList<>();
                    files1.add(new File(screenImgPath));
                    for (LocalMedia loc :
                            selectList) {
                        files1.add(new File(loc.getCompressPath()));
                    }
                    // Set before the request because the reply handler branches on it.
                    type = "1";

                    mSignInPresenter.signIn(SignInActivity.this, mEditExplain.getText().toString().trim(), type, placePkey, files1, zProgressHUD, 21);
                }
                break;
            case R.id.tv_finish:
                if (mTvSigninAddress.getText().toString().trim().equals("")) {
                    MyToast.showShort(SignInActivity.this, "请扫描二维码");
                } else {
                    // Finishing needs confirmation; only onSuccess builds the files and sends with
                    // type "2".
                    MyDialog.Dialog_Two(SignInActivity.this, "您确定签到完成吗？", new MyDialog.OnDialog() {
                        @Override
                        public void onSuccess() {
                            List<File> files = new ArrayList<>();
                            files.add(new File(screenImgPath));
                            for (LocalMedia loc :
                                    selectList) {
                                files.add(new File(loc.getCompressPath()));
                            }
                            type = "2";
                            mSignInPresenter.signIn(SignInActivity.this, mEditExplain.getText().toString().trim(), type, placePkey, files, zProgressHUD, 21);
                        }
                    });
                }
                break;
            case R.id.relative_signin://重新扫描
                // Sets CaptureActivity's static flag, clears the old scan data and reopens the
                // scanner, closing this screen.
                CaptureActivity.flagStr = "1";
                SharedPreferencesUtils.removeString(UIUtils.getContext(), "scanResult");
                SharedPreferencesUtils.removeString(UIUtils.getContext(), "screenImagePath");
                startActivity(new Intent(SignInActivity.this, CaptureActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object o) {
        switch (requestCode) {
            case 20://签到信息
                // On failure the warning flag shows and the address stays empty, which blocks both
                // upload buttons.
                CheckQRBean checkQRBean = (CheckQRBean) o;
                if (checkQRBean.success) {
                    mImgFlag.setVisibility(View.GONE);
                    mTvSigninAddress.setText(checkQRBean.mData.placeName);
                    mTvSigninTime.setText(checkQRBean.mData.nowTime);
                } else {
                    mImgFlag.setVisibility(View.VISIBLE);
                }
                break;
            case 21:
                // The sign-in reply is raw JSON; optBoolean yields false when "success" is
                // missing, and a false or unparsable reply leaves the user on this screen.
                String str = (String) o;
                try {
                    JSONObject jo = new JSONObject(str);
                    boolean success = jo.optBoolean("success");
                    if (success){
                        SharedPreferencesUtils.removeString(UIUtils.getContext(), "scanResult");
                        SharedPreferencesUtils.removeString(UIUtils.getContext(), "screenImagePath");
                        MyToast.showShort(SignInActivity.this,"签到成功");
                        // Type "1" reopens the scanner with isBlack true for the next sign-in;
                        // type "2" returns to CheckPersonActivity and resets isBlack.
                        if (type.equals("1")){
                            MyApplication.isBlack = true;
                            startActivity(new Intent(SignInActivity.this, CaptureActivity.class));
                        }else if (type.equals("2")){
                            MyApplication.isBlack = false;
                            startActivity(new Intent(SignInActivity.this,CheckPersonActivity.class));
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same as the back arrow: clears the scan data, opens CheckPersonActivity and
        // finishes, then still passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听到返回键被点击
            SharedPreferencesUtils.removeString(UIUtils.getContext(), "scanResult");
            SharedPreferencesUtils.removeString(UIUtils.getContext(), "screenImagePath");
            startActivity(new Intent(SignInActivity.this, CheckPersonActivity.class));
                    finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
