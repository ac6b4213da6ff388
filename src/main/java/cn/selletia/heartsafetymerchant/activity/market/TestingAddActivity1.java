/*
 * Drives one screen through five modes of a market sample record: creating a sample, entering its
 * detection, viewing that detection, recording how a failed sample was handled, and viewing that
 * handling. The mode held in type decides which sections are visible, which selector rows respond
 * and what the two bottom buttons do. It starts from the launching intent and changes after a
 * scan, after a sample is saved with the continue button, or when the user chooses immediate
 * handling of a failed detection. Every network call goes through a presenter with a numeric
 * request code, and onRequestSuccess switches on that code to fill fields, move to the next mode
 * or finish. Selected photos and videos are uploaded one file per request and counted back in;
 * only when both counts are complete does Submit send the record that carries the returned urls.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.CheckGridImageAdapter2;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.KeyNameType;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.check.Merchant;
import cn.selletia.heartsafetymerchant.model.market.Commodity;
import cn.selletia.heartsafetymerchant.model.market.TestManage;
import cn.selletia.heartsafetymerchant.model.market.listByItem;
import cn.selletia.heartsafetymerchant.presenter.check.CheckProPresenter;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyBitmapUtils;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.RadioGroupUtil;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.ClearEditText;
import cn.selletia.heartsafetymerchant.widget.Dialogs;
import cn.selletia.heartsafetymerchant.zxing.activity.CaptureActivity;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 现场检测 添加
 */
public class TestingAddActivity1 extends MyBaseActivity {
    /**
     * Shows the sample code; the QR row opens this text as a code dialog and does nothing while it
     * is empty.
     */
    @BindView(R.id.qr_t)
    TextView qr_t;
    @BindView(R.id.merchant)
    TextView merchant;
    @BindView(R.id.commodity)
    TextView commodity;
    @BindView(R.id.time_sample)
    TextView time_sample;
    @BindView(R.id.project_sample)
    TextView project_sample;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;

    @BindView(R.id.merchant_right)
    ImageView merchant_right;
    @BindView(R.id.commodity_right)
    ImageView commodity_right;
    @BindView(R.id.time_sample_right)
    ImageView time_sample_right;
    @BindView(R.id.project_sample_right)
    ImageView project_sample_right;

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.testAccording)
    EditText testAccording;
    @BindView(R.id.testBasis)
    EditText testBasis;
    @BindView(R.id.testDevice)
    EditText testDevice;
    @BindView(R.id.testValue)
    ClearEditText testValue;

    @BindView(R.id.project_right)
    ImageView project_right;
    @BindView(R.id.time_right)
    ImageView time_right;
    @BindView(R.id.result_right)
    ImageView result_right;


    @BindView(R.id.l2)
    LinearLayout l2;
    @BindView(R.id.l3)
    LinearLayout l3;
    @BindView(R.id.button_l)
    LinearLayout button_l;
    @BindView(R.id.sao)
    TextView sao;
    /**
     * Handling mode options. RadioGroupUtil reads the chosen index for isSave and
     * detectionhandleAdd, and the 70 response sets it from the stored mode name.
     */
    @BindView(R.id.rg_method)
    RadioGroup rg_method;
    @BindView(R.id.quantity)
    ClearEditText quantity;
    @BindView(R.id.name_handle)
    EditText name_handle;
    @BindView(R.id.time_handle)
    TextView time_handle;
    @BindView(R.id.time_handle_right)
    ImageView time_handle_right;
    @BindView(R.id.rv_photo_handle)
    RecyclerView rv_photo_handle;
    @BindView(R.id.rv_videohandle)
    RecyclerView rv_videohandle;
    @BindView(R.id.content_handle)
    EditText content_handle;

    /**
     * The labels of both buttons are rewritten by the mode methods, and onViewClicked gives them a
     * different action per mode.
     */
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.ok)
    TextView ok;

    /**
     * Issues the lookup, sample, detection, handling and scan requests; each call carries the
     * request code that onRequestSuccess switches on.
     */
    private MarketPresenter marketPresenter = new MarketPresenter(this);

    /**
     * Index into keyNameTypeArrayList chosen in the result sheet. detectionAdd and the 90 response
     * both read the entry at this index, so the list has to keep its order between the choice and
     * the response.
     */
    private int testResult;
    /**
     * Key of the detection record, taken from the 40 response or from the id returned by the 90
     * response, and sent with the handling in mode 4.
     */
    private String detectionPkey;

    /**
     * Merchant picked in mode 1; the commodity selector refuses to open until it is set, and
     * isSave requires it.
     */
    private Merchant merchant1;
    private ArrayList<Merchant> merchants = new ArrayList<>();
    /**
     * Detection item chosen from either project dialog; the sampling request and the detection
     * request both send this same object.
     */
    private listByItem listByItem;
    /**
     * Commodity returned from TestingCommodityActivity under request code 1.
     */
    private Commodity commodity1;

    private ArrayList<listByItem> listByItems = new ArrayList<>();
    /**
     * Four grids share one adapter class: sample photos, sample videos, handling photos and
     * handling videos, each bound to the list in the same position below.
     */
    private CheckGridImageAdapter2 mCheckGridImageAdapter;
    private CheckGridImageAdapter2 mCheckGridImageAdapter2;
    private CheckGridImageAdapter2 mCheckGridImageAdapter3;
    private CheckGridImageAdapter2 mCheckGridImageAdapter4;
    /**
     * Current selections. onActivityResult replaces them, the 110 and 70 responses fill them, and
     * upData uploads the pair that belongs to the current mode.
     */
    private List<LocalMedia> selectListphoto = new ArrayList<>();
    private List<LocalMedia> selectListphoto3 = new ArrayList<>();
    private List<LocalMedia> selectListvideo = new ArrayList<>();
    private List<LocalMedia> selectListvideo4 = new ArrayList<>();

    /**
     * Cap per grid, passed both to the pickers and to each adapter.
     */
    private int maxSelectNum = 3;
    private int type = 1;//1现场采样 2样品检测 3样品检测详情4样品处理 5样品处理详情
    /**
     * Used only for the file uploads, whose responses come back as 50 and 60.
     */
    private CheckProPresenter checkProPresenter = new CheckProPresenter(this);

    /**
     * secondphoto and secondvideo hold how many uploads were sent, secondphoto1 and secondvideo1
     * how many came back successfully; a finish flag turns true only when the two are equal.
     */
    private int secondphoto1 = 0;
    private int secondphoto = 0;
    private int secondvideo1 = 0;
    private int secondvideo = 0;
    /**
     * Both must be true before Submit sends anything; an empty selection sets its flag at once.
     */
    private boolean upPhotoFlish = false;
    private boolean upVideoFlish = false;
    /**
     * Urls returned by the uploads, appended in the order the responses arrive, which need not
     * match the order of selection.
     */
    private ArrayList<String> upphoto = new ArrayList<>();
    private ArrayList<String> upvideo = new ArrayList<>();
    /**
     * Read by the 80 response: true finishes the screen after saving the sample, false keeps it
     * open and moves on to detection.
     */
    private boolean isFilsh = false;
    /**
     * Set once this screen has created a record or moved it to handling, so back() reports
     * RESULT_OK to the caller.
     */
    private boolean isrefresh = false;

    /**
     * Starts as the intent extra; the 110 response overwrites it with the detection key, which
     * detectionGet and detectionhandleGet then use.
     */
    private String pkey = "";
    /**
     * Sample code from the intent, from a scan, or from the 80 response; samplingGet and
     * detectionAdd send it.
     */
    private String code = "";

    /**
     * Result options from the 130 response, appended as they arrive.
     */
    private ArrayList<KeyNameType> keyNameTypeArrayList = new ArrayList<>();

    /**
     * The two-argument call names no request code; onActivityResult refreshes this grid on
     * PictureConfig.CHOOSE_REQUEST.
     */
    private CheckGridImageAdapter2.onAddPicClickListener onAddPicClickListener = new CheckGridImageAdapter2.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            SelsectPhoto selsectPhoto = new SelsectPhoto(TestingAddActivity1.this);
            selsectPhoto.Album3(selectListphoto, maxSelectNum);
        }
    };
    /**
     * Video picker for the sample grid; request code 189 is matched in onActivityResult to replace
     * selectListvideo.
     */
    private CheckGridImageAdapter2.onAddPicClickListener onAddPicClickListener2 = new CheckGridImageAdapter2.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            SelsectPhoto selsectPhoto = new SelsectPhoto(TestingAddActivity1.this);
            selsectPhoto.Album3(selectListvideo, maxSelectNum, PictureMimeType.ofVideo(), 189);
        }
    };

    /**
     * Photo picker for the handling grid, matched back by request code 190.
     */
    private CheckGridImageAdapter2.onAddPicClickListener onAddPicClickListener3 = new CheckGridImageAdapter2.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            SelsectPhoto selsectPhoto = new SelsectPhoto(TestingAddActivity1.this);
            selsectPhoto.Album3(selectListphoto3, maxSelectNum, PictureMimeType.ofImage(), 190);
        }
    };
    /**
     * Video picker for the handling grid, matched back by request code 191.
     */
    private CheckGridImageAdapter2.onAddPicClickListener onAddPicClickListener4 = new CheckGridImageAdapter2.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            SelsectPhoto selsectPhoto = new SelsectPhoto(TestingAddActivity1.this);
            selsectPhoto.Album3(selectListvideo4, maxSelectNum, PictureMimeType.ofVideo(), 191);
        }
    };

    /**
     * Rebound with findViewById in initView1 as well as by the binding.
     */
    @BindView(R.id.wheelview1)
    WheelView wheelView1;

    /**
     * Holds the labels built by initList; it must be filled before setWheelView creates the
     * adapter from it.
     */
    private List<String> mOptionsItems = new ArrayList<>();


    @Override
    public int getView() {
        return R.layout.activity_testing_add1;
    }

    @Override
    protected void initView() {
        // A placeholder title; every mode method sets its own.
        title(true, "新增检测");

        // Without extras type falls back to 1 and pkey and code are null.
        type = getIntent().getIntExtra("type", 1);
        pkey = getIntent().getStringExtra("pkey");
        code = getIntent().getStringExtra("code");

        // initList runs before initView1 so the wheel adapter receives all 60 labels.
        initList();
        initView1();

        // Merchant, item and result lists load in the background; a dialog opened before its
        // response arrives shows only what has arrived so far.
        marketPresenter.testManageListByMerchant(this, zProgressHUD, 20);
        marketPresenter.testManageListByItem(this, zProgressHUD, 30);
        marketPresenter.testResultList(this, zProgressHUD, 130);

        // The adapters must exist before init, because the mode methods call GomeL1 and
        // setPhotograph on them and would otherwise throw a NullPointerException.
        photoAvideo();

        // The handling group starts with its first option chosen.
        rg_method.check(R.id.rb_method1);

        init();

    }

    /**
     * Applies the current mode's layout and, in every mode but 1, loads the sample by pkey and
     * code; the 110 response then chains the detection and handling loads. It runs again after a
     * scan changes type.
     */
    private void init() {

        // A type outside 1 to 5 leaves the layout as built and loads nothing.
        switch (type) {
            case 1:

                type1();

                break;
            case 2:

                type2();

                marketPresenter.samplingGet(this, pkey, code, zProgressHUD, 110);

                break;

            case 3:

                type3();
                marketPresenter.samplingGet(this, pkey, code, zProgressHUD, 110);
                break;

            case 4:

                type4();
                marketPresenter.samplingGet(this, pkey, code, zProgressHUD, 110);
                break;

            case 5:
                type5();
                marketPresenter.samplingGet(this, pkey, code, zProgressHUD, 110);
                break;
        }
    }

    @OnClick({R.id.close, R.id.ok, R.id.sao, R.id.r_merchant, R.id.r_commodity, R.id.r_time, R.id.r_project, R.id.r_time_sample, R.id.r_project_sample, R.id.r_result, R.id.r_time_handle, R.id.qr_b})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:

                // The left button saves the sample and ends the screen in mode 1, and cancels in
                // modes 2 and 4; modes 3 and 5 hide the buttons.
                switch (type) {
                    case 1:

                        if (!isSave()) {
                            return;
                        }

                        // Uploads the sample grids; Submit sends samplingAdd once both sets are
                        // done.
                        upData(selectListphoto, selectListvideo);

                        // Read when the 80 response arrives, which then finishes the screen with
                        // RESULT_OK.
                        isFilsh = true;

                        break;
                    case 2:

                        // back() reports RESULT_OK when a sample was already created here.
                        back();

                        break;

                    case 4:


                        back();

                        break;
                }

                break;
            case R.id.ok:

                // The right button saves the sample and continues to detection in mode 1, submits
                // the detection in mode 2, and uploads the handling media and submits the handling
                // in mode 4.
                switch (type) {
                    case 1:

                        if (!isSave()) {
                            return;
                        }

                        upData(selectListphoto, selectListvideo);

                        // false makes the 80 response keep the screen open and switch it to
                        // detection entry.
                        isFilsh = false;

                        break;
                    case 2:

                        if (!isSave()) {
                            return;
                        }

                        // Sends the sample code with the chosen item, the four typed fields, the
                        // chosen time text and the result entry at testResult; the 90 response
                        // follows.
                        marketPresenter.detectionAdd(this,
                                code,
                                listByItem,
                                testAccording.getText().toString(),
                                testBasis.getText().toString(),
                                testDevice.getText().toString(),
                                testValue.getText().toString(),
                                time.getText().toString(),
                                keyNameTypeArrayList.get(testResult),
                                zProgressHUD, 90);

                        break;

                    case 4:

                        if (!isSave()) {
                            return;
                        }

                        // Uploads the handling grids, not the sample ones; Submit then sends
                        // detectionhandleAdd.
                        upData(selectListphoto3, selectListvideo4);
                        break;
                }

                break;
            case R.id.sao:

                // Scanning is offered only while creating a sample; GomeL1 also hides the button
                // in the other modes.
                if (type != 1) {
                    return;
                }

                Intent intent = new Intent(this, CaptureActivity.class);
                // Request code 2 brings the scanned text back as the rawResult extra.
                startActivityForResult(intent, 2);

                break;

            case R.id.r_merchant:
                if (type != 1) {
                    return;
                }

                Dialogs.Dialog_Merchant(this, merchants, new Dialogs.ItemMerchant() {
                    @Override
                    public void Merchant(Merchant merchant) {

                        merchant1 = merchant;

                        // Displayed as name, a dash, then booth.
                        TestingAddActivity1.this.merchant.setText(merchant1.name + "-" + merchant1.booth);
                    }
                });

                break;
            case R.id.r_commodity:
                if (type != 1) {
                    return;
                }

                // The commodity list is opened per merchant, so a merchant has to be chosen first.
                if (merchant1 == null) {
                    MyToast.showShort(this, "请先选择商户！", true, true);
                    return;
                }

                Intent intent1 = new Intent(this, TestingCommodityActivity.class);
                // The merchant key is passed as a string; the chosen Commodity comes back under
                // request code 1.
                intent1.putExtra("merchantPkey", "" + merchant1.pkey);
                startActivityForResult(intent1, 1);

                break;
            case R.id.r_time:
                // Detection time, item and result can be edited only in mode 2.
                if (type != 2) {
                    return;
                }

                // Writes the chosen date and time text straight into the field; isSave checks only
                // that text.
                MyDialog.Dialog_Date_Time(this, new MyDialog.Text() {
                    @Override
                    public void Text(String text) {
                        time.setText(text);
                    }
                });

                break;
            case R.id.r_project:
                if (type != 2) {
                    return;
                }

                Dialogs.Dialog_project(this, listByItems, new Dialogs.ItemObject() {
                    @Override
                    public void ItemObject(Object o) {
                        // Overwrites the item chosen in mode 1 as well, since both project dialogs
                        // write listByItem.
                        listByItem = (listByItem) o;

                        project.setText(listByItem.name);
                    }
                });

                break;
            case R.id.r_time_sample:
                if (type != 1) {
                    return;
                }

                MyDialog.Dialog_Date_Time(this, new MyDialog.Text() {
                    @Override
                    public void Text(String text) {
                        time_sample.setText(text);
                    }
                });

                break;
            case R.id.r_project_sample:

                if (type != 1) {
                    return;
                }

                Dialogs.Dialog_project(this, listByItems, new Dialogs.ItemObject() {
                    @Override
                    public void ItemObject(Object o) {
                        listByItem = (listByItem) o;

                        project_sample.setText(listByItem.name);
                    }
                });

                break;

            case R.id.r_result:
                if (type != 2) {
                    return;
                }

                // The labels come from the loaded result options, and the chosen index is kept
                // rather than the object; with options A and B, picking B stores 1 and
                // detectionAdd later sends keyNameTypeArrayList.get(1).
                final String[] strings = new String[keyNameTypeArrayList.size()];
                for (int i = 0; i < keyNameTypeArrayList.size(); i++) {
                    strings[i] = keyNameTypeArrayList.get(i).name;
                }
                MyDialog.Dialog_ActionSheet1(this, 0, strings, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int i) {
                        result.setText(strings[i]);
                        testResult = i;
                    }
                });

                break;


            case R.id.r_time_handle:

                // Only mode 5 blocks the handling time dialog.
                if (type == 5) {
                    return;
                }

                MyDialog.Dialog_Date_Time(this, new MyDialog.Text() {
                    @Override
                    public void Text(String text) {
                        time_handle.setText(text);
                    }
                });

                break;

            case R.id.qr_b:

                // A code exists only after a sample is saved with the continue button or a record
                // is loaded.
                if (StringUtil.isEmpty(qr_t.getText().toString())) {
                    return;
                }

                MyDialog.Dialog_Qr(this, qr_t.getText().toString());

                break;

        }

    }

    /**
     * Starts one upload per selected file and calls Submit once straight away; with both lists
     * empty the record is sent now, otherwise the last upload response calls Submit again. Photos
     * go through uploadImage with the compressed path, videos through uploadFile with the original
     * path.
     */
    private void upData(List<LocalMedia> selectListphoto, List<LocalMedia> selectListvideo) {
        // A submit that failed before leaves its urls and finished flags; each submit starts clean.
        upPhotoFlish = false;
        upVideoFlish = false;
        upphoto.clear();
        upvideo.clear();

        //上传照片
        if (selectListphoto.size() == 0) {
            upPhotoFlish = true;
        } else {
            secondphoto1 = 0;
            // Target count; two photos set it to 2, and the second successful 50 response makes
            // secondphoto1 equal to it.
            secondphoto = selectListphoto.size();
            for (LocalMedia media : selectListphoto
                    ) {
                MyLog.d("商品检测-----》", media.getPath());

                File file = new File(media.getCompressPath());
                checkProPresenter.uploadImage(this, "商品检测", file, zProgressHUD, 50);
            }

        }

        //上传视频
        if (selectListvideo.size() == 0) {
            upVideoFlish = true;
        } else {
            secondvideo1 = 0;
            // Same counting for videos; with three videos, the third successful 60 response
            // completes the set.
            secondvideo = selectListvideo.size();
            for (LocalMedia media : selectListvideo
                    ) {
                MyLog.d("商品检测-----》", media.getPath());

                File file = new File(media.getPath());
                checkProPresenter.uploadFile(this, "商品检测", file, zProgressHUD, 60);
            }
        }

        // Sends only when both flags are already true; otherwise it returns and the upload
        // responses call it later.
        Submit();
    }

    /**
     * Sends the sample in mode 1 or the handling in mode 4 once both upload sets are done; in any
     * other mode, or with either flag false, it does nothing.
     */
    private void Submit() {
        if (upPhotoFlish && upVideoFlish) {

            if (type == 1) {
                //提交采样

                marketPresenter.samplingAdd(this, merchant1, commodity1, listByItem, time_sample.getText().toString(), upphoto, upvideo, zProgressHUD, 80);

            } else if (type == 4) {

                // The radio index from rg_method is sent as the handling mode, keyed by the
                // detection key from the 40 or 90 response.
                marketPresenter.detectionhandleAdd(this, detectionPkey,
                        RadioGroupUtil.getRadioGroup(rg_method),
                        quantity.getText().toString(),
                        name_handle.getText().toString(),
                        time_handle.getText().toString(),
                        content_handle.getText().toString(),
                        upphoto,
                        upvideo,
                        zProgressHUD, 100);

            }
        }
    }

    //回调
    @Override
    public void onRequestSuccess(int requstCode, Object object) {
        // The request code given to each presenter call decides how object is cast and what
        // follows.
        Result1 result1;
        switch (requstCode) {
            // A successful result shows the save toast and finishes with RESULT_OK.
            case 10:

                result1 = (Result1) object;
                if (result1.success) {
                    MyToast.showShort(this, "保存成功！", true, true);
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            case 20:
                //商户（供应商）列表
                ResultList1<Merchant> result11 = (ResultList1<Merchant>) object;
                // Appended without clearing; a null or empty result leaves the merchant list as it
                // is.
                if (result11.success) {
                    if (result11.result != null && result11.result.size() != 0) {
                        merchants.addAll(result11.result);
                    }
                }

                break;
            case 30:
                //检测项目（商品）列表
                ResultList1<listByItem> result12 = (ResultList1<listByItem>) object;

                if (result12.success) {
                    if (result12.result != null && result12.result.size() != 0) {
                        // This list feeds both project dialogs.
                        listByItems.addAll(result12.result);
                    }
                }

                break;
            case 40:

                //样品 -》 检测数据
                Result1<TestManage.Content> result13 = (Result1<TestManage.Content>) object;

                // Also captures the detection key needed if a handling is submitted in mode 4. The
                // 40 response arrives after GomeL2 ran, so these setText calls replace its dash
                // placeholders.
                if (result13.success) {
                    detectionPkey = result13.result.pkey;
                    project.setText(result13.result.testName);
                    time.setText(result13.result.testTime1);
                    result.setText(result13.result.resultName);
                    testAccording.setText(StringUtil.setIsEmpty(result13.result.testAccording));
                    testBasis.setText(StringUtil.setIsEmpty(result13.result.testBasis));
                    testDevice.setText(StringUtil.setIsEmpty(result13.result.testDevice));
                    testValue.setText(StringUtil.setIsEmpty(result13.result.testValue));

                }

                break;
            case 50:
                //上传的照片

                result1 = (Result1) object;
                // An upload that comes back unsuccessful is not counted, so the total is not
                // reached and the record is not sent for that attempt.
                if (result1.success) {
                    cn.selletia.heartsafetymerchant.model.File f = (cn.selletia.heartsafetymerchant.model.File) result1.result;
                    String url = f.url;
                    upphoto.add(url);
                    secondphoto1++;
                    // The last photo upload completes the set and calls Submit again, which still
                    // waits if videos are pending.
                    if (secondphoto1 == secondphoto) {
                        upPhotoFlish = true;
                        Submit();
                    }
                }

                break;
            case 60:
                //上传的视频

                result1 = (Result1) object;
                if (result1.success) {
                    cn.selletia.heartsafetymerchant.model.File f = (cn.selletia.heartsafetymerchant.model.File) result1.result;
                    String url = f.url;
                    upvideo.add(url);
                    secondvideo1++;
                    // The last video upload completes its set; Submit sends only if the photos are
                    // done too.
                    if (secondvideo1 == secondvideo) {
                        upVideoFlish = true;
                        Submit();
                    }
                }

                break;


            case 70:

                //样品 -》 处理数据
                Result1<TestManage.Content> result15 = (Result1<TestManage.Content>) object;

                if (result15.success) {

                    ArrayList<String> strings = new ArrayList<>();
                    ArrayList<String> strings2 = new ArrayList<>();

                    // The three stored picture fields and three video fields are handed to the
                    // loaders, which fill the handling grids.
                    strings.add(result15.result.picture);
                    strings.add(result15.result.picture2);
                    strings.add(result15.result.picture3);

                    strings2.add(result15.result.video);
                    strings2.add(result15.result.video2);
                    strings2.add(result15.result.video3);

                    // Maps the stored mode name to a radio position; any other value leaves the
                    // current selection.
                    switch (result15.result.handleMode) {
                        case "HARMLESS":
                            //处理
                            RadioGroupUtil.setRadioGroup(rg_method, 0);
                            break;
                        case "REGISTER":
                            //登记
                            RadioGroupUtil.setRadioGroup(rg_method, 1);
                            break;
                        case "REVIEW":
                            //复检
                            RadioGroupUtil.setRadioGroup(rg_method, 2);
                            break;
                    }
                    // Concatenation with an empty string turns the number into text.
                    quantity.setText(result15.result.handleNum + "");
                    name_handle.setText(result15.result.handleMan);
                    time_handle.setText(result15.result.handleDate);
                    content_handle.setText(StringUtil.setIsEmpty(result15.result.rem));

                    MyBitmapUtils.LoadPics(strings, selectListphoto3, mCheckGridImageAdapter3);

                    MyBitmapUtils.LoadVideos(strings2, selectListvideo4, mCheckGridImageAdapter4);


                }

                break;


            case 80:

                //采样新增完成

                Result1<String> result17 = (Result1<String>) object;

                if (result17.success) {

                    // Decided by which button saved the sample.
                    if (isFilsh) {


                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        finish();


                    } else {

                        // Continue path: the new code is shown and kept, the screen switches in
                        // place to detection entry, and isrefresh makes a later back report
                        // RESULT_OK.
                        qr_t.setText(result17.result);

                        code = result17.result;

                        type2();

                        isrefresh = true;
                    }

                }

                break;
            case 90:

                //检测 新增
                Result1<Integer> result18 = (Result1<Integer>) object;

                if (result18.success) {
                    // Kept so an immediate handling in mode 4 refers to this detection.
                    detectionPkey = String.valueOf(result18.result);

                    // Only the CHKOUT result ends the screen at once; any other result asks
                    // whether to handle the sample now.
                    if (keyNameTypeArrayList.get(testResult).pkey.equals("CHKOUT")) {

                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {

                        // One callback finishes with RESULT_OK; the other stays on the screen,
                        // sets isrefresh and switches to mode 4.
                        MyDialog.Dialog_Two(this, "当前商品检测结果为不合格，是否立即处理", new MyDialog.OnDialog() {
                                    @Override
                                    public void onSuccess() {
                                        Intent intent = getIntent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                },
                                new MyDialog.OnDialog2() {
                                    @Override
                                    public void onSuccess() {

                                        isrefresh = true;

                                        type4();
                                    }
                                }
                                , "稍后处理", "立即处理");

                    }


                }

                break;

            case 100:

                //保存新增处理结果
                Result1<String> result10 = (Result1<String>) object;

                if (result10.success) {
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    // The handling is saved, and the caller gets RESULT_OK.
                    finish();
                }

                break;


            case 110:

                //样品 -》 采样数据
                Result1<TestManage.Content> result14 = (Result1<TestManage.Content>) object;

                if (result14.success) {

                    // From here pkey holds the detection key for the follow-up requests below.
                    pkey = result14.result.detectionPkey;

                    qr_t.setText(result14.result.code);
                    merchant.setText(result14.result.merchantName + "-" + result14.result.booth);
                    commodity.setText(result14.result.goodsName);
                    project_sample.setText(result14.result.testName);
                    time_sample.setText(result14.result.samplingDate);

                    ArrayList<String> strings = new ArrayList<>();
                    ArrayList<String> strings2 = new ArrayList<>();

                    strings.add(result14.result.picture);
                    strings.add(result14.result.picture2);
                    strings.add(result14.result.picture3);
                    strings2.add(result14.result.video);
                    strings2.add(result14.result.video2);
                    strings2.add(result14.result.video3);

                    // Loads the sample's stored media into the sample grids, which GomeL1 has made
                    // read-only.
                    MyBitmapUtils.LoadPics(strings, selectListphoto, mCheckGridImageAdapter);

                    MyBitmapUtils.LoadVideos(strings2, selectListvideo, mCheckGridImageAdapter2);

                    // Chains the next loads by mode: 3 and 4 fetch the detection as 40, 5 fetches
                    // the detection and the handling as 40 and 70, and 2 needs only the sample.
                    switch (type) {
                        case 2:

                            break;
                        case 3:

                            marketPresenter.detectionGet(TestingAddActivity1.this, pkey, zProgressHUD, 40);
                            break;

                        case 4:

                            marketPresenter.detectionGet(TestingAddActivity1.this, pkey, zProgressHUD, 40);
                            break;

                        case 5:
                            marketPresenter.detectionGet(TestingAddActivity1.this, pkey, zProgressHUD, 40);
                            marketPresenter.detectionhandleGet(TestingAddActivity1.this, pkey, zProgressHUD, 70);

                            break;

                    }


                }

                break;


            case 120:

                //扫码
                Result1<Integer> result16 = (Result1<Integer>) object;

                if (result16.success) {

                    // The scan result picks the mode: 1 gives 3, 2 gives 2, 3 gives 4 and 4 gives
                    // 5; any other value keeps the current type.
                    switch (result16.result) {
                        case 1:

                            //检测详情
                            type = 3;
                            break;
                        case 2:
                            //可以检测

                            type = 2;
                            break;
                        case 3:
                            //可以处理

                            type = 4;
                            break;
                        case 4:
                            //处理详情

                            type = 5;

                            break;
                    }

                    // Empties all four grids so they start clear before the scanned record's media
                    // loads.
                    selectListphoto.clear();
                    selectListvideo.clear();
                    selectListphoto3.clear();
                    selectListvideo4.clear();

                    // Reapplies the layout for the new mode and loads the scanned sample by code.
                    init();

                }
                break;

            case 130:

                //获取检测结果列表
                ResultList1<KeyNameType> result19 = (ResultList1<KeyNameType>) object;

                if (result19.success) {
                    // testResult indexes into this list, so its order is the order of the sheet.
                    keyNameTypeArrayList.addAll(result19.result);
                }

                break;
        }
    }

    //照片 视频功能
    private void photoAvideo() {
        // Each grid gets four columns, the shared cap and its own add listener; tapping an
        // existing tile opens a preview.
        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        mCheckGridImageAdapter = new CheckGridImageAdapter2(this, onAddPicClickListener);
        mCheckGridImageAdapter.setList(selectListphoto);
        mCheckGridImageAdapter.setSelectMax(maxSelectNum);
        mRvPhoto.setAdapter(mCheckGridImageAdapter);
        mCheckGridImageAdapter.setOnItemClickListener(new CheckGridImageAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectListphoto.size() > 0) {
                    LocalMedia media = selectListphoto.get(position);
                    String pictureType = media.getPictureType();
                    // The checks below take 1 as an image and 2 as a video; the sample photo grid
                    // previews images only.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            SelsectPhoto.openExternalPreview(TestingAddActivity1.this, position, selectListphoto);
                            break;

                    }
                }
            }
        });


        rv_video.setLayoutManager(new GridLayoutManager(this, 4));
        mCheckGridImageAdapter2 = new CheckGridImageAdapter2(this, onAddPicClickListener2);
        // Both video grids use this icon for their add tile.
        mCheckGridImageAdapter2.resId = R.mipmap.icon_xiangji3;
        mCheckGridImageAdapter2.setList(selectListvideo);
        mCheckGridImageAdapter2.setSelectMax(maxSelectNum);
        rv_video.setAdapter(mCheckGridImageAdapter2);
        mCheckGridImageAdapter2.setOnItemClickListener(new CheckGridImageAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The video grid previews either kind, by the type of the tapped item.
                if (selectListvideo.size() > 0) {
                    LocalMedia media = selectListvideo.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            SelsectPhoto.openExternalPreview(TestingAddActivity1.this, position, selectListvideo);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(TestingAddActivity1.this).externalPictureVideo(media.getPath());
                            break;

                    }
                }
            }
        });


        //处理

        rv_photo_handle.setLayoutManager(new GridLayoutManager(this, 4));
        mCheckGridImageAdapter3 = new CheckGridImageAdapter2(this, onAddPicClickListener3);
        mCheckGridImageAdapter3.setList(selectListphoto3);
        mCheckGridImageAdapter3.setSelectMax(maxSelectNum);
        rv_photo_handle.setAdapter(mCheckGridImageAdapter3);
        mCheckGridImageAdapter3.setOnItemClickListener(new CheckGridImageAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectListphoto3.size() > 0) {
                    LocalMedia media = selectListphoto3.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            SelsectPhoto.openExternalPreview(TestingAddActivity1.this, position, selectListphoto3);
                            break;

                    }
                }
            }
        });


        rv_videohandle.setLayoutManager(new GridLayoutManager(this, 4));
        mCheckGridImageAdapter4 = new CheckGridImageAdapter2(this, onAddPicClickListener4);
        mCheckGridImageAdapter4.resId = R.mipmap.icon_xiangji3;
        mCheckGridImageAdapter4.setList(selectListvideo4);
        mCheckGridImageAdapter4.setSelectMax(maxSelectNum);
        rv_videohandle.setAdapter(mCheckGridImageAdapter4);
        mCheckGridImageAdapter4.setOnItemClickListener(new CheckGridImageAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectListvideo4.size() > 0) {
                    LocalMedia media = selectListvideo4.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        // The handling video grid previews videos only.
                        case 2:
                            // 预览视频
                            PictureSelector.create(TestingAddActivity1.this).externalPictureVideo(media.getPath());
                            break;

                    }
                }
            }
        });


    }

    //回调获取数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and screens change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:

                    // Expects a Serializable Commodity under the commodity extra.
                    commodity1 = (Commodity) data.getSerializableExtra("commodity");

                    commodity.setText(commodity1.name);

                    break;
                case 2:

                    // The scanned text becomes the sample code and is checked by samplingScan,
                    // answered as 120.
                    code = data.getStringExtra("rawResult");

                    marketPresenter.samplingScan(this, code, zProgressHUD, 120);


                    break;

                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    selectListphoto = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectListphoto
                            ) {
                        MyLog.d("巡检点图片-----》", media.getPath());
                    }
                    mCheckGridImageAdapter.setList(selectListphoto);
                    mCheckGridImageAdapter.notifyDataSetChanged();

                    break;
                case 189:
                    // 视频选择
                    selectListvideo = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectListvideo
                            ) {
                        MyLog.d("图片-----》", media.getPath());
                    }
                    mCheckGridImageAdapter2.setList(selectListvideo);
                    mCheckGridImageAdapter2.notifyDataSetChanged();

                    break;

                case 190:
                    // 图片选择
                    selectListphoto3 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectListphoto3
                            ) {
                        MyLog.d("巡检点图片-----》", media.getPath());
                    }
                    mCheckGridImageAdapter3.setList(selectListphoto3);
                    mCheckGridImageAdapter3.notifyDataSetChanged();

                    break;
                case 191:
                    // 视频选择
                    selectListvideo4 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectListvideo4
                            ) {
                        MyLog.d("图片-----》", media.getPath());
                    }
                    mCheckGridImageAdapter4.setList(selectListvideo4);
                    mCheckGridImageAdapter4.notifyDataSetChanged();

                    break;
            }
        }

    }

    /**
     * Checks the fields the current mode submits and shows a toast if any is missing; modes
     * without a check fall through and return false.
     */
    private boolean isSave() {

        if (type == 1) {

            // Mode 1 needs merchant, commodity, sampling time and item; the text is trimmed, so
            // spaces alone count as empty.
            if (merchant1 == null || StringUtil.isEmpty(time_sample.getText().toString().trim()) || StringUtil.isEmpty(project_sample.getText().toString().trim()) || commodity1 == null) {
                MyToast.showShort(this, "请填写完整信息！", true, true);
                return false;
            } else {
                return true;
            }

        } else if (type == 2) {
            // Mode 2 checks the shown texts of item, time and result, not the objects behind them.
            if (StringUtil.isEmpty(project.getText().toString().trim()) || StringUtil.isEmpty(time.getText().toString().trim()) || StringUtil.isEmpty(result.getText().toString().trim())) {
                MyToast.showShort(this, "请填写完整信息！", true, true);
                return false;

            } else {
                return true;
            }

        } else if (type == 4) {
            // Mode 4 needs a chosen radio option, where -1 means none, a quantity, a handler name
            // and a time; the content field and the media are optional.
            if (RadioGroupUtil.getRadioGroup(rg_method) == -1
                    || StringUtil.isEmpty(quantity.getText().toString().trim())
                    ||
                    StringUtil.isEmpty(name_handle.getText().toString().trim())
                    ||
                    StringUtil.isEmpty(time_handle.getText().toString().trim())

            ) {
                MyToast.showShort(this, "请填写完整信息！", true, true);
                return false;

            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Sampling entry: both lower sections hidden, buttons relabelled save and continue.
     */
    private void type1() {
        l2.setVisibility(View.GONE);
        l3.setVisibility(View.GONE);

        close.setText("采样保存");
        ok.setText("继续检测");
        title(true, "新增采样");
    }

    /**
     * Sets type itself because the 80 response calls it directly when moving from sampling to
     * detection; GomeL1 locks the sample section.
     */
    private void type2() {
        type = 2;

        close.setText("取消");
        ok.setText("提交");
        l2.setVisibility(View.VISIBLE);
        l3.setVisibility(View.GONE);
        title(true, "样品检测");

        GomeL1();
    }

    /**
     * Read-only detection; GomeL2 runs before the 40 response fills the fields.
     */
    private void type3() {
        type = 3;

        close.setText("取消");
        ok.setText("提交");
        l2.setVisibility(View.VISIBLE);
        l3.setVisibility(View.GONE);
        // Hides both buttons, so nothing in this mode reaches isSave.
        button_l.setVisibility(View.GONE);
        GomeL1();
        GomeL2();

        title(true, "样品检测详情");


    }

    /**
     * Handling entry after a detection, reached from init or from the failed-result dialog; the
     * result text turns red.
     */
    private void type4() {
        type = 4;

        close.setText("取消");
        ok.setText("提交");
        title(true, "样品检测处理");
        result.setTextColor(getResources().getColor(R.color.red));

        l2.setVisibility(View.VISIBLE);
        l3.setVisibility(View.VISIBLE);

        GomeL1();
        GomeL2();


        // The sampling upload in mode 1 leaves both finish flags true and fills upphoto and
        // upvideo. They are reset here, and again by upData when the handling is submitted.
        secondphoto1 = 0;
        secondphoto = 0;
        secondvideo1 = 0;
        secondvideo = 0;
        upPhotoFlish = false;
        upVideoFlish = false;
        upvideo.clear();
        upphoto.clear();

    }

    /**
     * Everything read-only; the handling grids lose their add tile and are emptied before the 70
     * response loads the stored handling media.
     */
    private void type5() {
        type = 5;

        GomeL1();
        GomeL2();

        title(true, "样品检测详情");

        result.setTextColor(getResources().getColor(R.color.red));

        l2.setVisibility(View.VISIBLE);
        l3.setVisibility(View.VISIBLE);
        button_l.setVisibility(View.GONE);

        time_handle_right.setVisibility(View.GONE);

        quantity.setEnabled(false);
        name_handle.setEnabled(false);
        content_handle.setEnabled(false);
        RadioGroupUtil.disableRadioGroup(rg_method);

        mCheckGridImageAdapter3.setPhotograph(false);
        mCheckGridImageAdapter4.setPhotograph(false);

        mCheckGridImageAdapter3.notifyDataSetChanged();
        mCheckGridImageAdapter4.notifyDataSetChanged();

        selectListphoto3.clear();
        selectListvideo4.clear();
    }

    /**
     * Locks the detection section and shows a dash in empty fields; later setText calls from the
     * 40 response still replace those values.
     */
    private void GomeL2() {
        project_right.setVisibility(View.GONE);
        time_right.setVisibility(View.GONE);
        result_right.setVisibility(View.GONE);
        testDevice.setEnabled(false);
        testAccording.setEnabled(false);
        testBasis.setEnabled(false);
        testValue.setEnabled(false);

        testDevice.setText(StringUtil.isEmpty(testDevice.getText().toString()) ? "-" : testDevice.getText().toString());
        testAccording.setText(StringUtil.isEmpty(testAccording.getText().toString()) ? "-" : testAccording.getText().toString());
        testBasis.setText(StringUtil.isEmpty(testBasis.getText().toString()) ? "-" : testBasis.getText().toString());
        testValue.setText(StringUtil.isEmpty(testValue.getText().toString()) ? "-" : testValue.getText().toString());

    }

    /**
     * Locks the sample section: scan button and selector arrows hidden, sample grids with
     * setPhotograph turned off.
     */
    private void GomeL1() {

        sao.setVisibility(View.GONE);
        merchant_right.setVisibility(View.GONE);
        commodity_right.setVisibility(View.GONE);
        project_sample_right.setVisibility(View.GONE);
        time_sample_right.setVisibility(View.GONE);

        mCheckGridImageAdapter.setPhotograph(false);
        mCheckGridImageAdapter.notifyDataSetChanged();
        mCheckGridImageAdapter2.setPhotograph(false);
        mCheckGridImageAdapter2.notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView1() {
        wheelView1 = (WheelView) findViewById(R.id.wheelview1);
        wheelView1.setCyclic(true);
        //设置显示数据的个数
        wheelView1.setItemsVisibleCount(3);

        //设置线间间距
        wheelView1.setLineSpacingMultiplier(1f);
        //设置分割线颜色
        wheelView1.setDividerColor(Color.parseColor("#00000000"));


        setWheelView(wheelView1);

        wheelView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    wheelView1.setTextColorOut(getResources().getColor(R.color.red));
                    wheelView1.setTextColorCenter(getResources().getColor(R.color.red));
                }
                // Returning false lets the wheel still handle the gesture after the color change.
                return false;
            }
        });

    }

    private void initList() {

        // Labels 0 to 59, one per wheel row.
        for (int i = 0; i < 60; i++) {
            mOptionsItems.add("" + i);
        }

    }

    private void setWheelView(final WheelView wheelView) {
        // mOptionsItems must already be filled when the adapter is built from it.
        wheelView.setAdapter(new ArrayWheelAdapter(mOptionsItems));

        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                wheelView.setTextColorOut(getResources().getColor(R.color.text1));
                wheelView.setTextColorCenter(getResources().getColor(R.color.text1));
                // Redraws so the color reset shows at once.
                wheelView.invalidate();
            }
        });
    }

    /**
     * Finishes, with RESULT_OK only when isrefresh shows that this screen created a record or
     * moved it to handling; otherwise it finishes without setting a result.
     */
    @Override
    public void back() {

        if (isrefresh) {
            Intent intent = getIntent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听手机返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back() runs first, and the key then goes on to the default handling.
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

}
