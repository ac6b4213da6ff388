/*
 * Shows one merchant's record as a single scrolling form with six sections, and a tab bar that
 * follows the scroll position. On start it requests the merchant with code 10 and the area list
 * with code 20. onRequestDataSuccess then fills the text fields and seventeen one-picture grids,
 * and keeps a JSON snapshot of the merchant. Picture slots use the same index 0–16 in rvPhotos,
 * selectLists and mCheckGridImageAdapters; album stores that index in current, and the upload
 * answer (code 40) writes the URL back by it. Sub-screens get merchant.result and return an edited
 * copy that replaces it. Back compares the form with the snapshot and, if they differ, offers to
 * save with code 30, which closes the screen on success.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.ZoomImageActivity;
import cn.selletia.heartsafetymerchant.activity.market.ContractActivity;
import cn.selletia.heartsafetymerchant.activity.market.HealthyActivity;
import cn.selletia.heartsafetymerchant.activity.market.MerchantQrCodeActivity;
import cn.selletia.heartsafetymerchant.activity.market.ScaleCodingActivity;
import cn.selletia.heartsafetymerchant.activity.market.StaffActivity;
import cn.selletia.heartsafetymerchant.adapter.check.CheckGridImageAdapter2;
import cn.selletia.heartsafetymerchant.adapter.check.StaffAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.enum1.AgeType;
import cn.selletia.heartsafetymerchant.enum1.BoothType;
import cn.selletia.heartsafetymerchant.enum1.CredentialsType;
import cn.selletia.heartsafetymerchant.enum1.EducationType;
import cn.selletia.heartsafetymerchant.enum1.FaceType;
import cn.selletia.heartsafetymerchant.enum1.QrType;
import cn.selletia.heartsafetymerchant.enum1.SexType;
import cn.selletia.heartsafetymerchant.enum1.WaterMeterType;
import cn.selletia.heartsafetymerchant.model.File;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultList1;
import cn.selletia.heartsafetymerchant.model.check.Merchant;
import cn.selletia.heartsafetymerchant.model.market.Certificates;
import cn.selletia.heartsafetymerchant.model.market.listByItem;
import cn.selletia.heartsafetymerchant.presenter.check.CheckProPresenter;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.DipPx;
import cn.selletia.heartsafetymerchant.utils.MyBitmapUtils;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;
import cn.selletia.heartsafetymerchant.utils.StatusBarUtil;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.UIUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MerchantDetailsActivity extends MyBaseActivity implements TextWatcher {

    /**
     * Seventeen upload buttons, one per picture slot. Only the list's size is read: initView loops
     * over it to set up every slot. The clicks themselves reach onViewClicked by id, where button
     * upN opens the picker for slot N-1.
     */
    @BindViews({R.id.up1, R.id.up2, R.id.up3, R.id.up4, R.id.up5, R.id.up6, R.id.up7, R.id.up8, R.id.up9, R.id.up10, R.id.up11, R.id.up12, R.id.up13, R.id.up14, R.id.up15, R.id.up16, R.id.up17})
    List<TextView> ups;

    /**
     * The single scroll container for all six sections. Tab clicks scroll it to a section's top,
     * and its scroll listener selects the tab for the section in view.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    //顶部导航栏
    @BindView(R.id.toolbar_tl_tab)
    TabLayout tabLayout;
    @BindView(R.id.img_title)
    ImageView mImgTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_booth)
    TextView mTvBooth;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.responsibility_num)
    TextView responsibility_num;
    @BindView(R.id.balance_num)
    TextView balance_num;
    @BindView(R.id.lease_num)
    TextView lease_num;
    @BindView(R.id.staff_num)
    TextView staff_num;
    @BindView(R.id.screen_type)
    TextView screen_type;
    @BindView(R.id.license_num)
    TextView license_num;
    @BindView(R.id.health_num)
    TextView health_num;
    @BindView(R.id.permit_num)
    TextView permit_num;
    @BindView(R.id.tv_contract)
    TextView mTvContract;
    /**
     * r1 to r6 mark the tops of the six sections, in tab order r1, r2, r3, r4, r5, r6. The scroll
     * listener compares scrollY with these tops in that order, so their tops must increase down
     * the form.
     */
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.rv_photo2_2)
    RecyclerView rv_photo2_2;
    @BindView(R.id.rv_photo3_3)
    RecyclerView rv_photo3_3;
    @BindView(R.id.yg)
    TextView yg;
    /**
     * Bound to the same view id as rvPhotos entry 2, so it refers to the same RecyclerView; the
     * same holds for mRvPhoto4 and entry 3.
     */
    @BindView(R.id.rv_photo3)
    RecyclerView mRvPhoto3;
    @BindView(R.id.rv_photo4)
    RecyclerView mRvPhoto4;
    @BindView(R.id.bank_c2)
    EditText bank_c2;
    @BindView(R.id.r2)
    RelativeLayout r2;
    @BindView(R.id.r3)
    RelativeLayout r3;
    @BindView(R.id.r4)
    RelativeLayout r4;
    @BindView(R.id.r6)
    RelativeLayout r6;
    @BindView(R.id.r5)
    RelativeLayout r5;
    /**
     * One four-column grid per picture slot, in the same order as ups. Slots 0 and 1 hold idcardUp
     * and idcardDown. Slots 2–10 hold the QrType pictures WECHAT, ALIPAY, QR_CODE, UNIONPAY,
     * EVALUATE, ORI, MP, HEALTHY and OTHER. Slots 11–16 hold individIcon, ppgIcon, headIcon,
     * merchantIcon, merchantIcon1 and merchantIcon2.
     */
    @BindViews({R.id.rv_photo1, R.id.rv_photo2, R.id.rv_photo3, R.id.rv_photo4, R.id.rv_photo5, R.id.rv_photo6, R.id.rv_photo7, R.id.rv_photo8, R.id.rv_photo9, R.id.rv_photo10, R.id.rv_photo11, R.id.rv_photo12, R.id.rv_photo13, R.id.rv_photo14, R.id.rv_photo15, R.id.rv_photo16, R.id.rv_photo17
    })
    List<RecyclerView> rvPhotos;
    //基本信息
    @BindView(R.id.name)
    EditText name;
    /**
     * Editable booth text; update() copies it back into merchant.result.booth, and isSave requires
     * it to be non-empty. booth1 gets the same value on load but is never read back.
     */
    @BindView(R.id.booth)
    TextView booth;
    @BindView(R.id.booth1)
    TextView booth1;
    /**
     * Holds cardId; update() copies its trimmed text back.
     */
    @BindView(R.id.tv_idcode)
    EditText mTvIdcode;
    @BindView(R.id.product)
    EditText product;
    @BindView(R.id.socialNumber)
    EditText socialNumber;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.education)
    TextView education;
    @BindView(R.id.political)
    TextView political;
    @BindView(R.id.tv_code)
    EditText tv_code;
    @BindView(R.id.hydropower)
    EditText hydropower;
    /**
     * Shows the water meter type name chosen through the r_choice8 picker; the type itself is
     * written to the merchant when it is picked, not from this text.
     */
    @BindView(R.id.manufactor)
    TextView manufactor;
    @BindView(R.id.tv_responsibility)
    TextView mTvResponsibility;
    /**
     * Enabled by isSave only while name, booth, the booth type label and the area label are all
     * non-empty.
     */
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.bank)
    EditText bank;
    @BindView(R.id.bank_p)
    EditText bank_p;
    @BindView(R.id.bank_c)
    EditText bank_c;

    /**
     * Rounded corners with full disk caching, used for the pager's images. options1 crops the
     * header avatar to a circle and shows a placeholder while loading or after an error.
     */
    private RequestOptions options;
    private RequestOptions options1;

    /**
     * The code reads and writes the adapters through mCheckGridImageAdapters. That array copies
     * these fields' initial null values when it is built, and initRecy then stores each new
     * adapter into the array by slot index.
     */
    private CheckGridImageAdapter2 mCheckGridImageAdapter1;
    private CheckGridImageAdapter2 mCheckGridImageAdapter2;
    private CheckGridImageAdapter2 mCheckGridImageAdapter3;
    private CheckGridImageAdapter2 mCheckGridImageAdapter4;
    private CheckGridImageAdapter2 mCheckGridImageAdapter5;
    private CheckGridImageAdapter2 mCheckGridImageAdapter6;
    private CheckGridImageAdapter2 mCheckGridImageAdapter7;
    private CheckGridImageAdapter2 mCheckGridImageAdapter8;
    private CheckGridImageAdapter2 mCheckGridImageAdapter9;
    private CheckGridImageAdapter2 mCheckGridImageAdapter10;
    private CheckGridImageAdapter2 mCheckGridImageAdapter11;
    private CheckGridImageAdapter2 mCheckGridImageAdapter12;
    private CheckGridImageAdapter2 mCheckGridImageAdapter13;
    private CheckGridImageAdapter2 mCheckGridImageAdapter14;
    private CheckGridImageAdapter2 mCheckGridImageAdapter15;
    private CheckGridImageAdapter2 mCheckGridImageAdapter16;
    private CheckGridImageAdapter2 mCheckGridImageAdapter17;

    /**
     * Indexed by picture slot. Every entry is null until initRecy runs for that slot in initView.
     */
    CheckGridImageAdapter2[] mCheckGridImageAdapters = {mCheckGridImageAdapter1, mCheckGridImageAdapter2, mCheckGridImageAdapter3, mCheckGridImageAdapter4, mCheckGridImageAdapter5, mCheckGridImageAdapter6, mCheckGridImageAdapter7, mCheckGridImageAdapter8, mCheckGridImageAdapter9, mCheckGridImageAdapter10, mCheckGridImageAdapter11, mCheckGridImageAdapter12, mCheckGridImageAdapter13, mCheckGridImageAdapter14, mCheckGridImageAdapter15, mCheckGridImageAdapter16, mCheckGridImageAdapter17};

    /**
     * Each list starts empty and is given to its slot's adapter in initRecy.
     */
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<LocalMedia> selectList3 = new ArrayList<>();
    private List<LocalMedia> selectList4 = new ArrayList<>();
    private List<LocalMedia> selectList5 = new ArrayList<>();
    private List<LocalMedia> selectList6 = new ArrayList<>();
    private List<LocalMedia> selectList7 = new ArrayList<>();
    private List<LocalMedia> selectList8 = new ArrayList<>();
    private List<LocalMedia> selectList9 = new ArrayList<>();
    private List<LocalMedia> selectList10 = new ArrayList<>();
    private List<LocalMedia> selectList11 = new ArrayList<>();
    private List<LocalMedia> selectList12 = new ArrayList<>();
    private List<LocalMedia> selectList13 = new ArrayList<>();
    private List<LocalMedia> selectList14 = new ArrayList<>();
    private List<LocalMedia> selectList15 = new ArrayList<>();
    private List<LocalMedia> selectList16 = new ArrayList<>();
    private List<LocalMedia> selectList17 = new ArrayList<>();

    /**
     * Picture slot of the most recent album() call. onActivityResult uses it to find which list
     * the picked pictures go into, and the upload answer (code 40) uses it to find which merchant
     * field gets the URL.
     */
    private int current=0;


    /**
     * Starts out holding the same list objects as selectList1 to selectList17. onActivityResult
     * replaces an entry with the picker's new list; from then on the array entry, not the field,
     * is that slot's list.
     */
    List[] selectLists = new ArrayList[]{(ArrayList) selectList1, (ArrayList) selectList2, (ArrayList) selectList3, (ArrayList) selectList4, (ArrayList) selectList5, (ArrayList) selectList6, (ArrayList) selectList7, (ArrayList) selectList8, (ArrayList) selectList9, (ArrayList) selectList10, (ArrayList) selectList11, (ArrayList) selectList12, (ArrayList) selectList13, (ArrayList) selectList14, (ArrayList) selectList15, (ArrayList) selectList16, (ArrayList) selectList17};

    /**
     * Used only to upload picked pictures, with response code 40.
     */
    private CheckProPresenter checkProPresenter = new CheckProPresenter(this);

    private StaffAdapter staffAdapter;

    private MarketPresenter marketPresenter;
    /**
     * Set from response 10. The click handlers, upload routing and save() all read
     * merchant.result, so they rely on this load having finished.
     */
    private Result1<Merchant> merchant;
    /**
     * Taken from the launching intent and sent with the code 10 request to choose which merchant
     * to load.
     */
    private String pkey;

    private ArrayList<Merchant.Files> dutyManager = new ArrayList<>();
    /**
     * Filled from response 20. Its order is the order of the area picker's rows, so a picked
     * position indexes straight into it.
     */
    private ArrayList<listByItem> areas = new ArrayList<>();
    private ArrayList<Merchant.Files> leasingContract = new ArrayList<>();
    private ArrayList<Merchant.Employee> strings = new ArrayList<>();

    /**
     * JSON of the merchant taken right after loading. It stays empty until then, and save() treats
     * that emptiness as "nothing loaded yet".
     */
    private String merchantString = "";

    /**
     * Each of these holds the position last picked in its picker, passed back as that picker's
     * initial choice. They start at 0 whatever the loaded merchant holds.
     */
    private int boothType = 0;
    private int areaType = 0;
    private int merchantAge = 0;
    private int merchantSex = 0;
    private int merchantEducation = 0;
    private int faceType = 0;
    private int waterMeterType = 0;

    /**
     * tabIndex caches the selected tab for the scroll listener. scrollviewFlag is true while the
     * scroll listener selects a tab, so onTabSelected does not scroll the view back.
     */
    private int tabIndex = 0;
    private boolean scrollviewFlag = false;
    private boolean isFinish = false;
    /**
     * Index of the page in view in the pager, updated by onPageSelected.
     */
    private int currentImg = 0;

    /**
     * The layout id the base activity inflates for this screen.
     */
    @Override
    public int getView() {
        return R.layout.activity_merchant_details;
    }

    /**
     * The code 10 and 20 requests are sent first, and the grid adapters are built afterwards in
     * this same method, before the responses are handled. The text listeners are attached last, so
     * the setText calls in response 10 fire them and refresh the save button.
     */
    @Override
    protected void initView() {
        title(true, "商户详情");
        pkey = getIntent().getStringExtra("pkey");
        marketPresenter = new MarketPresenter(this);
        marketPresenter.getMerchant(this, pkey, zProgressHUD, 10);
        marketPresenter.areaTypeList(this, zProgressHUD, 20);

        // Glide's RoundedCorners takes its radius in pixels, so this is 10 px whatever the screen
        // density.
        RoundedCorners roundedCorners = new RoundedCorners(10);
        this.options = RequestOptions.bitmapTransform(roundedCorners).diskCacheStrategy(DiskCacheStrategy.ALL);
        options1 = new RequestOptions().centerInside().placeholder(R.mipmap.title_hold2).error(R.mipmap.title_hold2).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL);

        scroll_view_top();


        initTab();

        // For each slot i, initRecy creates adapter i before setVisibility reads its list. Every
        // list is still empty at this point, so every grid starts hidden.
        for (int i = 0; i < ups.size(); i++) {
            initRecy(i);
            setVisibility(i);
        }

        // Only name and booth are watched here. The booth type and area labels change only through
        // their pickers, which call isSave themselves.
        name.addTextChangedListener(this);
        booth.addTextChangedListener(this);
    }

    /**
     * Opens the form at its top once it is laid out.
     */
    private void scroll_view_top() {
        scrollView.post(() -> scrollView.scrollTo(0, 0));
    }

    /**
     * The six tabs are added in the same order as the sections r1 to r6, and the tab position is
     * the only link between them.
     */
    private void initTab() {
        tabLayout.addTab(tabLayout.newTab().setText("商户信息"));
        tabLayout.addTab(tabLayout.newTab().setText("硬件信息"));
        tabLayout.addTab(tabLayout.newTab().setText("银行账号"));
        tabLayout.addTab(tabLayout.newTab().setText("商户档案"));
        tabLayout.addTab(tabLayout.newTab().setText("员工信息"));
        tabLayout.addTab(tabLayout.newTab().setText("经营信息"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips scrolling when the scroll listener selected this tab. Otherwise picking a
                // tab by scrolling would jump the view to the section's top.
                if (!scrollviewFlag) {
                    switch (tab.getPosition()) {
                        case 0:
                            scrollView.scrollTo(0, r1.getTop());
                            break;
                        case 1:
                            scrollView.scrollTo(0, r2.getTop());
                            break;
                        case 2:
                            scrollView.scrollTo(0, r3.getTop());
                            break;
                        case 3:
                            scrollView.scrollTo(0, r4.getTop());
                            break;
                        case 4:
                            scrollView.scrollTo(0, r5.getTop());
                            break;
                        case 5:
                            scrollView.scrollTo(0, r6.getTop());
                            break;
                    }
                }
                // Cleared here so that the next tab tap by the user scrolls again.
                scrollviewFlag = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Maps the scroll offset to a section. For example, with r2 at 400 and r3 at 900, scrollY
        // 500 falls in the second band, so tab 1 is selected unless it already is. Any scrollY at
        // or past r6's top selects tab 5.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Set before any select() call, which reaches onTabSelected while the flag is true
                // so that no scroll is made.
                scrollviewFlag = true;
                tabIndex = tabLayout.getSelectedTabPosition();
                if (scrollY < r2.getTop()) {
                    if (tabIndex != 0) {
                        tabLayout.getTabAt(0).select();
                    }
                } else if (scrollY >= r2.getTop() && scrollY < r3.getTop()) {
                    if (tabIndex != 1) {
                        tabLayout.getTabAt(1).select();
                    }
                } else if (scrollY >= r3.getTop() && scrollY < r4.getTop()) {
                    if (tabIndex != 2) {
                        tabLayout.getTabAt(2).select();
                    }
                } else if (scrollY >= r4.getTop() && scrollY < r5.getTop()) {
                    if (tabIndex != 3) {
                        tabLayout.getTabAt(3).select();
                    }
                } else if (scrollY >= r5.getTop() && scrollY < r6.getTop()) {
                    if (tabIndex != 4) {
                        tabLayout.getTabAt(4).select();
                    }
                } else if (scrollY >= r6.getTop()) {
                    if (tabIndex != 5) {
                        tabLayout.getTabAt(5).select();
                    }
                }
                scrollviewFlag = false;
            }
        });
    }

    /**
     * Sets up slot item as a four-column grid of at most one picture, backed by selectLists[item].
     * The click and delete listeners capture item, so each slot's handlers act only on their own
     * slot.
     */
    private void initRecy(int item) {
        rvPhotos.get(item).setLayoutManager(new GridLayoutManager(this, 4));

        mCheckGridImageAdapters[item] = new CheckGridImageAdapter2(this, null);
        mCheckGridImageAdapters[item].setWidthHeight(40, 40);
        mCheckGridImageAdapters[item].setsmall(true);
        mCheckGridImageAdapters[item].setPhotograph(true);
        mCheckGridImageAdapters[item].setList(selectLists[item]);
        mCheckGridImageAdapters[item].setSelectMax(1);
        rvPhotos.get(item).setAdapter(mCheckGridImageAdapters[item]);
        mCheckGridImageAdapters[item].setOnItemClickListener(new CheckGridImageAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Opens the zoom viewer only when the slot holds a picture. pictureToVideo must
                // return 1, the picture library's image type, and any other media type is ignored.
                if (selectLists[item].size() > 0) {
                    LocalMedia media = (LocalMedia) selectLists[item].get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            startActivityImage(selectLists[item]);
                            break;
                    }
                }
            }
        });
        // Clears the merchant value behind the deleted picture, using the same slot mapping as the
        // upload answer. Slots 0, 1 and 11–16 set their field to null. Slots 2–10 call upPictures
        // with a null url, which removes the picture entry of that type. setVisibility hides the
        // grid if the adapter's list is now empty.
        mCheckGridImageAdapters[item].setOnDelPicClickListener(new CheckGridImageAdapter2.onDelPicClickListener() {
            @Override
            public void onDelPicClick(int i) {
                setVisibility(item);
                switch (item){
                    case 0:
                        merchant.result.idcardUp = null;
                        break;
                    case 1:
                        merchant.result.idcardDown = null;
                        break;
                    case 2:
                        upPictures(QrType.WECHAT, null);
                        break;
                    case 3:
                        upPictures(QrType.ALIPAY, null);
                        break;
                    case 4:
                        upPictures(QrType.QR_CODE, null);
                        break;
                    case 5:
                        upPictures(QrType.UNIONPAY, null);
                        break;
                    case 6:
                        upPictures(QrType.EVALUATE, null);
                        break;
                    case 7:
                        upPictures(QrType.ORI, null);
                        break;
                    case 8:
                        upPictures(QrType.MP, null);
                        break;
                    case 9:
                        upPictures(QrType.HEALTHY, null);
                        break;
                    case 10:
                        upPictures(QrType.OTHER, null);
                        break;
                    case 11:
                        merchant.result.individIcon = null;
                        break;
                    case 12:
                        merchant.result.ppgIcon = null;
                        break;
                    case 13:
                        merchant.result.headIcon = null;
                        break;
                    case 14:
                        merchant.result.merchantIcon = null;
                        break;
                    case 15:
                        merchant.result.merchantIcon1 = null;
                        break;
                    case 16:
                        merchant.result.merchantIcon2 = null;
                        break;
                }
            }
        });

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentStatus(this);
    }

    /**
     * Shared callback for every presenter request, dispatched on the request code: 10 loads the
     * merchant, 20 loads the areas, 30 confirms a save and 40 returns an uploaded file URL.
     */
    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                merchant = (Result1<Merchant>) data;
                if (merchant.success) {
                    if (merchant != null) {
                        // An empty qrType gets the WECHAT defaults before the snapshot is taken,
                        // so these defaults do not count as unsaved edits.
                        if (StringUtil.isEmpty(merchant.result.qrType)){
                            merchant.result.qrTypes="WECHAT";
                            merchant.result.qrTypesChinese="微信";
                            merchant.result.qrType="一码";
                        }
                        mTvBooth.setText(merchant.result.boothTypeName);
                        // The header avatar shows headIcon with the circle-crop options, the same
                        // field that slot 13 shows.
                        Glide.with(UIUtils.getContext()).load(merchant.result.headIcon).apply(options1).into(mImgTitle);
                        mTvName.setText(merchant.result.name);
                        name.setText(merchant.result.name);
                        booth1.setText(merchant.result.booth);
                        booth.setText(merchant.result.booth);
                        mTvArea.setText(merchant.result.areaTypeName);
                        mTvPhone.setText(merchant.result.mobile);
                        mTvIdcode.setText(merchant.result.cardId);
                        product.setText(merchant.result.mainGoods);
                        socialNumber.setText(merchant.result.creditCode);
                        age.setText(merchant.result.merchantAgeName);
                        sex.setText(merchant.result.merchantSexName);
                        education.setText(merchant.result.merchantEducationName);
                        political.setText(merchant.result.faceTypeName);
                        manufactor.setText(merchant.result.waterMeterName);
                        hydropower.setText(merchant.result.waterMeterCode);
                        tv_code.setText(merchant.result.code);
                        bank.setText(merchant.result.bank);
                        bank_p.setText(merchant.result.bankMan);
                        bank_c.setText(merchant.result.bankCard);
                        bank_c2.setText(merchant.result.bankCode);
                        // Slots 0 and 1 are fed from idcardUp and idcardDown, the same fields that
                        // the delete and upload handlers write for those slots.
                        MyBitmapUtils.LoadPic(merchant.result.idcardUp, selectLists[0], mCheckGridImageAdapters[0], rvPhotos.get(0));
                        MyBitmapUtils.LoadPic(merchant.result.idcardDown, selectLists[1], mCheckGridImageAdapters[1], rvPhotos.get(1));
                        // Each picture is routed by its QrType to slots 2–10. A type outside those
                        // nine cases gets no slot, and two pictures of one type both go to the
                        // same slot.
                        for (Merchant.Pictures p : merchant.result.pictures) {
                            switch (p.type) {
                                case WECHAT:
                                    MyBitmapUtils.LoadPic(p.url, selectLists[2], mCheckGridImageAdapters[2], rvPhotos.get(2));
                                    break;
                                case ALIPAY:
                                    MyBitmapUtils.LoadPic(p.url, selectLists[3], mCheckGridImageAdapters[3], rvPhotos.get(3));
                                    break;
                                case QR_CODE:
                                    MyBitmapUtils.LoadPic(p.url, selectLists[4], mCheckGridImageAdapters[4], rvPhotos.get(4));
                                    break;
                                case UNIONPAY:
                                    MyBitmapUtils.LoadPic(p.url, selectLists[5], mCheckGridImageAdapters[5], rvPhotos.get(5));
                                    break;
                                case EVALUATE:
                                    MyBitmapUtils.LoadPic(p.url, selectLists[6], mCheckGridImageAdapters[6], rvPhotos.get(6));
                                    break;
                                case ORI:
                                    MyBitmapUtils.LoadPic(p.url, selectLists[7], mCheckGridImageAdapters[7], rvPhotos.get(7));
                                    break;
                                case MP:
                                    MyBitmapUtils.LoadPic(p.url, selectLists[8], mCheckGridImageAdapters[8], rvPhotos.get(8));
                                    break;
                                case HEALTHY:
                                    MyBitmapUtils.LoadPic(p.url, selectLists[9], mCheckGridImageAdapters[9], rvPhotos.get(9));
                                    break;
                                case OTHER:
                                    MyBitmapUtils.LoadPic(p.url, selectLists[10], mCheckGridImageAdapters[10], rvPhotos.get(10));
                                    break;
                            }
                        }
                        // Slots 11–16 are fed from the six icon fields, in the order given in the
                        // rvPhotos comment.
                        MyBitmapUtils.LoadPic(merchant.result.individIcon, selectLists[11], mCheckGridImageAdapters[11], rvPhotos.get(11));
                        MyBitmapUtils.LoadPic(merchant.result.ppgIcon, selectLists[12], mCheckGridImageAdapters[12], rvPhotos.get(12));
                        MyBitmapUtils.LoadPic(merchant.result.headIcon, selectLists[13], mCheckGridImageAdapters[13], rvPhotos.get(13));
                        MyBitmapUtils.LoadPic(merchant.result.merchantIcon, selectLists[14], mCheckGridImageAdapters[14], rvPhotos.get(14));
                        MyBitmapUtils.LoadPic(merchant.result.merchantIcon1, selectLists[15], mCheckGridImageAdapters[15], rvPhotos.get(15));
                        MyBitmapUtils.LoadPic(merchant.result.merchantIcon2, selectLists[16], mCheckGridImageAdapters[16], rvPhotos.get(16));

                        // The counts are shown with a plus sign: three scales give "+3", and a
                        // null list gives "+0".
                        balance_num.setText("+" + (merchant.result.scales != null ? merchant.result.scales.size() : "0"));
                        lease_num.setText("+" + (merchant.result.leasingContract != null ? merchant.result.leasingContract.size() : "0"));
                        responsibility_num.setText("+" + (merchant.result.dutyManager != null ? merchant.result.dutyManager.size() : "0"));
                        screen_type.setText(StringUtil.setIsEmpty(merchant.result.qrType));
                        staff_num.setText("+" + (merchant.result.clerks != null ? merchant.result.clerks.size() : "0"));
                        // Certificates are counted per type from certs by setNum; the same three
                        // calls run again after the matching sub-screen returns.
                        setNum(license_num, CredentialsType.BUSSINESS);
                        setNum(health_num, CredentialsType.HEALTH);
                        setNum(permit_num, CredentialsType.HYGIENE);
                        mTvContract.setText(merchant.result.leasingContractName);

                        // Runs after every field is filled, so the save button reflects the loaded
                        // values.
                        isSave();

                    }
                    // Taken after the defaults and display setup, as the baseline for save(), with
                    // the fields as update() reads them back from the form.
                    update();
                    merchantString = MyApplication.gson.toJson(merchant);
                }
                break;
            case 20:
                ResultList1<listByItem> result1 = (ResultList1<listByItem>) data;
                if (result1.success) {
                    areas.addAll(result1.result);
                }
                break;
            case 30:
                // The screen closes only on a successful save; on failure the screen and its edits
                // stay as they are.
                Result1 r = (Result1) data;
                if(r.success){
                    MyToast.showShort(this,"修改成功！",true,true);
                    finish();
                }
                break;
            case 40:
                // Writes the uploaded URL for the slot in current, with the same slot mapping as
                // the delete listener. Slots 2–10 go through upPictures, which updates or adds the
                // picture entry of that type.
                Result1<File> f = (Result1<File>) data;
                if (f.success) {
                    String url = f.result.url;
                    switch (current){
                        case 0:
                            merchant.result.idcardUp = url;
                            break;
                        case 1:
                            merchant.result.idcardDown = url;
                            break;
                        case 2:
                            upPictures(QrType.WECHAT, url);
                            break;
                        case 3:
                            upPictures(QrType.ALIPAY, url);
                            break;
                        case 4:
                            upPictures(QrType.QR_CODE, url);
                            break;
                        case 5:
                            upPictures(QrType.UNIONPAY, url);
                            break;
                        case 6:
                            upPictures(QrType.EVALUATE, url);
                            break;
                        case 7:
                            upPictures(QrType.ORI, url);
                            break;
                        case 8:
                            upPictures(QrType.MP, url);
                            break;
                        case 9:
                            upPictures(QrType.HEALTHY, url);
                            break;
                        case 10:
                            upPictures(QrType.OTHER, url);
                            break;
                        case 11:
                            merchant.result.individIcon = url;
                            break;
                        case 12:
                            merchant.result.ppgIcon = url;
                            break;
                        case 13:
                            merchant.result.headIcon = url;
                            break;
                        case 14:
                            merchant.result.merchantIcon = url;
                            break;
                        case 15:
                            merchant.result.merchantIcon1 = url;
                            break;
                        case 16:
                            merchant.result.merchantIcon2 = url;
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Finds the first picture entry of qrType. A null url removes that entry, and any other url
     * replaces its url. If no entry of the type exists, a new one is appended, even when url is
     * null, tagged with the merchant's pkey as a string and the type's name.
     */
    private void upPictures(QrType qrType, String url) {
        for (Merchant.Pictures p : merchant.result.pictures){
            if(p.type==qrType) {
                if(url==null){
                    // Returning right after remove ends the for-each before it reads from the
                    // changed list again.
                    merchant.result.pictures.remove(p);
                    return;
                }
                p.url = url;
                return;
            }
        }

        Merchant.Pictures pictures = new Merchant.Pictures();
        pictures.merchant = "" + merchant.result.pkey;
        pictures.type = qrType;
        pictures.typeName = qrType.getName();
        pictures.url = url;
        merchant.result.pictures.add(pictures);

    }

    /**
     * Copies the form into the merchant and compares its JSON with the snapshot. Any difference,
     * such as a changed bank name or a new picture URL, opens the save dialog. Equal JSON finishes
     * at once.
     */
    private void save() {
        // The form's edits count too; there are none to copy before the merchant has loaded.
        if (!merchantString.isEmpty()) {
            update();
        }
        // The snapshot was built the same way after update(), so unchanged fields give identical
        // JSON.
        if (!merchantString.equals(MyApplication.gson.toJson(merchant))) {
            // Two-choice dialog: the first callback leaves without saving, and the second saves
            // with code 30, after which response 30 closes the screen.
            MyDialog.Dialog_Two_Color(this, "是否保存已编辑内容？", new MyDialog.OnDialog() {
                @Override
                public void onSuccess() {
                    finish();
                }
            }, new MyDialog.OnDialog2() {
                @Override
                public void onSuccess() {
                    // Copies the form again so that the saved record matches the views at the
                    // moment of the tap.
                    update();
                    marketPresenter.updMerchant(MerchantDetailsActivity.this,merchant.result,zProgressHUD,30);
                }
            }, R.color.blue4, "确定");
        } else {
            finish();
        }
    }

    /**
     * Copies the eleven free-text fields, trimmed, into merchant.result. Picker choices are
     * written when they are picked, and pictures when their upload returns, so this method does
     * not touch them.
     */
    private void update() {
        merchant.result.bank = bank.getText().toString().trim();
        merchant.result.code = tv_code.getText().toString().trim();
        merchant.result.waterMeterCode = hydropower.getText().toString().trim();
        merchant.result.mainGoods = product.getText().toString().trim();
        merchant.result.booth = booth.getText().toString().trim();
        merchant.result.name = name.getText().toString().trim();
        merchant.result.creditCode = socialNumber.getText().toString().trim();
        merchant.result.bankMan = bank_p.getText().toString().trim();
        merchant.result.bankCard = bank_c.getText().toString().trim();
        merchant.result.bankCode = bank_c2.getText().toString().trim();
        merchant.result.cardId = mTvIdcode.getText().toString().trim();
    }

    /**
     * Routes every tappable row and button. r_choice rows open pickers or sub-screens, save sends
     * the record directly, and upN opens the picture picker for slot N-1.
     */
    @OnClick({ R.id.save, R.id.r_choice5, R.id.r_choice8, R.id.r_choice3, R.id.r_choice4, R.id.r_choice6, R.id.up1, R.id.up2, R.id.up3, R.id.up4, R.id.up5, R.id.up6, R.id.up7, R.id.up8, R.id.up9, R.id.up10, R.id.up11, R.id.up12, R.id.up13, R.id.up14, R.id.up15, R.id.up16, R.id.up17, R.id.r_choice1, R.id.r_choice2, R.id.r_choice9, R.id.r_choice10, R.id.r_choice11, R.id.r_choice12, R.id.r_choice13, R.id.r_choice14, R.id.r_choice15, R.id.r_choice7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.r_choice1:
                // Built with an instance initializer. The row order must match the enum's values()
                // order, because the picked position indexes BoothType.values() directly.
                final ArrayList<String> list = new ArrayList<String>() {
                    {
                        add(BoothType.FIXED.getName());
                        add(BoothType.TEMPORARY.getName());
                    }
                };
                // The last argument preselects the previously picked position.
                MyDialog.Dialog_Picker_One(this, "摊位属性", list, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        boothType = position;
                        mTvBooth.setText(BoothType.values()[position].getName());
                        merchant.result.boothType = BoothType.values()[position];
                        // The booth and area pickers call isSave because their labels are part of
                        // its check; the other pickers do not affect the save button.
                        isSave();
                    }
                }, boothType);

                break;
            case R.id.r_choice2:
                // Rebuilt from areas on each tap. It stays empty until response 20 has arrived.
                final ArrayList<String> list2 = new ArrayList<String>() {
                };
                for (listByItem i : areas) {
                    list2.add(i.name);
                }
                MyDialog.Dialog_Picker_One(this, "区域类型", list2, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        areaType = position;
                        mTvArea.setText(areas.get(areaType).name);
                        // Stores the area's Pkey as a string, taken from the same position as the
                        // label.
                        merchant.result.areaType = "" + areas.get(areaType).Pkey;
                        isSave();
                    }
                }, areaType);
                break;
            case R.id.r_choice3:
                final ArrayList<String> list3 = new ArrayList<String>() {
                    {

                        add(AgeType.SMALLAGE.getName());
                        add(AgeType.MIDAGE.getName());
                        add(AgeType.LARGEAGE.getName());
                        add(AgeType.XLARGEAGE.getName());
                    }
                };
                MyDialog.Dialog_Picker_One(this, "选择年龄", list3, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        merchantAge = position;
                        age.setText(AgeType.values()[position].getName());
                        merchant.result.merchantAge = AgeType.values()[position];
                    }
                }, merchantAge);
                break;
            case R.id.r_choice4:
                final ArrayList<String> list4 = new ArrayList<String>() {
                    {
                        // Row order UNKNOW, MALE, FEMALE must match SexType.values(), because the
                        // position indexes it.
                        add(SexType.UNKNOW.getName());
                        add(SexType.MALE.getName());
                        add(SexType.FEMALE.getName());
                    }
                };
                MyDialog.Dialog_Picker_One(this, "选择性别", list4, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        merchantSex = position;
                        sex.setText(SexType.values()[merchantSex].getName());
                        merchant.result.merchantSex = SexType.values()[merchantSex];
                    }
                }, merchantSex);
                break;
            case R.id.r_choice5:
                final ArrayList<String> list5 = new ArrayList<String>() {
                    {
                        add(EducationType.PUPIL.getName());
                        add(EducationType.MIDDLE.getName());
                        add(EducationType.HIGH.getName());
                        add(EducationType.SPECIALTY.getName());
                        add(EducationType.UNDERGRAD.getName());
                    }
                };
                MyDialog.Dialog_Picker_One(this, "选择学历", list5, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        merchantEducation = position;
                        education.setText(EducationType.values()[position].getName());
                        merchant.result.merchantEducation = EducationType.values()[position];
                    }
                }, merchantEducation);
                break;
            case R.id.r_choice6:
                final ArrayList<String> list6 = new ArrayList<String>() {
                    {
                        add(FaceType.MASS.getName());
                        add(FaceType.PARTY_RANK.getName());
                    }
                };
                MyDialog.Dialog_Picker_One(this, "选择政治面貌", list6, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        faceType = position;
                        political.setText(FaceType.values()[position].getName());
                        merchant.result.faceType = FaceType.values()[position];
                    }
                }, faceType);
                break;
            case R.id.r_choice7:
                // The scales sub-screen returns an edited merchant with request code 1, which
                // refreshes the scale count.
                startActivityForResult(new Intent(this, ScaleCodingActivity.class).putExtra("merchant", merchant.result), 1);
                break;
            case R.id.r_choice8:
                final ArrayList<String> list8 = new ArrayList<String>() {
                    {
                        add(WaterMeterType.HL.getName());
                        add(WaterMeterType.YY.getName());
                    }
                };
                MyDialog.Dialog_Picker_One(this, "水电用户码厂家", list8, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        waterMeterType = position;
                        manufactor.setText(WaterMeterType.values()[position].getName());
                        merchant.result.waterMeterType = WaterMeterType.values()[position];
                    }
                }, waterMeterType);
                break;
            case R.id.r_choice9:
                // Contract type 1 returns with code 6 and updates lease_num; type 2 returns with
                // code 7 and updates responsibility_num.
                startActivityForResult(new Intent(this, ContractActivity.class).putExtra("type", 1).putExtra("merchant", merchant.result), 6);
                break;
            case R.id.r_choice10:
                startActivityForResult(new Intent(this, ContractActivity.class).putExtra("type", 2).putExtra("merchant", merchant.result), 7);
                break;

            case R.id.r_choice11:
                startActivityForResult(new Intent(this, StaffActivity.class).putExtra("merchant", merchant.result), 2);
                break;
            case R.id.r_choice12:
                // Certificate screens of type 1, 2 and 3 return with codes 3, 4 and 5, refreshing
                // the business, health and hygiene counts in turn.
                startActivityForResult(new Intent(this, HealthyActivity.class).putExtra("type", 1).putExtra("merchant", merchant.result), 3);
                break;
            case R.id.r_choice13:
                startActivityForResult(new Intent(this, HealthyActivity.class).putExtra("type", 2).putExtra("merchant", merchant.result), 4);
                break;
            case R.id.r_choice14:
                startActivityForResult(new Intent(this, HealthyActivity.class).putExtra("type", 3).putExtra("merchant", merchant.result), 5);
                break;
            case R.id.r_choice15:
                // Returns with code 8, after which the QR type label is refreshed.
                startActivityForResult(new Intent(this, MerchantQrCodeActivity.class).putExtra("type", 3).putExtra("merchant",merchant.result), 8);
                break;

            case R.id.save:
                // Saves directly, without the snapshot comparison that the back paths use.
                update();
                marketPresenter.updMerchant(MerchantDetailsActivity.this,merchant.result,zProgressHUD,30);
                break;

            // Each upN button maps to slot N-1, matching the index of its rvPhotos and selectLists
            // entries.
            case R.id.up1:
                album(0);
                break;
            case R.id.up2:
                album(1);
                break;
            case R.id.up3:
                album(2);
                break;
            case R.id.up4:
                album(3);
                break;
            case R.id.up5:
                album(4);
                break;
            case R.id.up6:
                album(5);
                break;
            case R.id.up7:
                album(6);
                break;
            case R.id.up8:
                album(7);
                break;
            case R.id.up9:
                album(8);
                break;
            case R.id.up10:
                album(9);
                break;
            case R.id.up11:
                album(10);
                break;
            case R.id.up12:
                album(11);
                break;
            case R.id.up13:
                album(12);
                break;
            case R.id.up14:
                album(13);
                break;
            case R.id.up15:
                album(14);
                break;
            case R.id.up16:
                album(15);
                break;
            case R.id.up17:
                album(16);
                break;
        }
    }
    /**
     * Results are handled only when the result code is RESULT_OK, so a cancelled picker or
     * sub-screen changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker's result: the picked list replaces the slot and each
                    // picked file is uploaded with code 40. The grid is then refreshed and shown
                    // if non-empty.
                    selectLists[current] = PictureSelector.obtainMultipleResult(data);
                    // With setSelectMax(1) this is normally one file. Each file is still sent as
                    // its own upload, and every answer comes back with code 40.
                    List<LocalMedia> selectList = selectLists[current];
                    for (LocalMedia media : selectList) {
                        MyLog.d("图片-----》", media.getPath());
                        java.io.File file = new java.io.File(media.getPath());
                        checkProPresenter.uploadImage(this, "商户详情", file, zProgressHUD, 40);
                    }
                    // The slot's list object was just replaced, so the adapter must be given the
                    // new list; it still held the old one.
                    mCheckGridImageAdapters[current].setList(selectLists[current]);
                    mCheckGridImageAdapters[current].notifyDataSetChanged();
                    setVisibility(current);

                    break;
                // The returned Merchant replaces merchant.result as a whole, so the sub-screen's
                // copy becomes the one that is later saved and compared with the snapshot.
                case 1:
                    merchant.result = (Merchant) data.getSerializableExtra("merchant");
                    balance_num.setText("+" + (merchant.result.scales != null ? merchant.result.scales.size() : "0"));
                    break;
                case 2:
                    merchant.result = (Merchant) data.getSerializableExtra("merchant");
                    staff_num.setText("+" + (merchant.result.clerks != null ? merchant.result.clerks.size() : "0"));
                    break;
                case 3:
                    merchant.result = (Merchant) data.getSerializableExtra("merchant");
                    setNum(license_num, CredentialsType.BUSSINESS);
                    break;
                case 4:
                    merchant.result = (Merchant) data.getSerializableExtra("merchant");
                    setNum(health_num, CredentialsType.HEALTH);
                    break;
                case 5:
                    merchant.result = (Merchant) data.getSerializableExtra("merchant");
                    setNum(permit_num, CredentialsType.HYGIENE);
                    break;
                case 6:
                    merchant.result = (Merchant) data.getSerializableExtra("merchant");
                    lease_num.setText("+" + (merchant.result.leasingContract != null ? merchant.result.leasingContract.size() : "0"));
                    break;
                case 7:
                    merchant.result = (Merchant) data.getSerializableExtra("merchant");
                    responsibility_num.setText("+" + (merchant.result.dutyManager != null ? merchant.result.dutyManager.size() : "0"));
                    break;
                case 8:
                    merchant.result = (Merchant) data.getSerializableExtra("merchant");
                    screen_type.setText(StringUtil.setIsEmpty(merchant.result.qrType));
                    break;
            }
        }
    }

    /**
     * Counts the certificates of one type and shows the count with a plus sign. For example, certs
     * of type BUSSINESS, HEALTH and BUSSINESS give "+2" for BUSSINESS.
     */
    private void setNum(TextView view, CredentialsType credentialsType) {
        int i = 0;
        for (Certificates c : merchant.result.certs) {
            if (c.credentialsType.equals(credentialsType)) {
                i++;
            }
        }
        view.setText("+" + i);
    }

    /**
     * All four texts must be non-empty after trimming. A name of only spaces, for example,
     * disables saving.
     */
    private void isSave() {
        if (!StringUtil.isEmpty(name.getText().toString().trim()) && !StringUtil.isEmpty(booth.getText().toString().trim()) && !StringUtil.isEmpty(mTvBooth.getText().toString().trim()) && !StringUtil.isEmpty(mTvArea.getText().toString().trim())) {
            save.setEnabled(true);
        } else {
            save.setEnabled(false);
        }
    }

    /**
     * Hides a slot's grid when its adapter list is empty and shows it otherwise. It is called at
     * setup, after a pick and after a delete.
     */
    private void setVisibility(int item) {
        if (mCheckGridImageAdapters[item].getList().size() == 0) {
            rvPhotos.get(item).setVisibility(View.GONE);
        } else {
            rvPhotos.get(item).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the picker with the slot's current list. current is set here so that the picker result
     * and the upload answer are routed to this slot.
     */
    private void album(int item) {
        SelsectPhoto selsectPhoto = new SelsectPhoto(this);
        selsectPhoto.Album3(selectLists[item], 1);
        current = item;
    }

    /**
     * Sends the slot's list to the zoom screen as a Serializable extra, with type 2.
     */
    private void startActivityImage(List<LocalMedia> selectList) {
        Intent intent = new Intent(this, ZoomImageActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("selectList", (Serializable) selectList);
        startActivity(intent);
    }

    /**
     * The toolbar back goes through the same unsaved-edits check as the hardware back key.
     */
    @Override
    public void back() {
        isFinish = true;
        save();
    }


    /**
     * The back key is consumed, so the screen only closes through save(): when nothing changed,
     * from the dialog, or after a successful save.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isFinish = true;
            save();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * beforeTextChanged and onTextChanged are required by TextWatcher; only afterTextChanged acts.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shared by the name and booth fields; any edit to them rechecks whether saving is allowed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        isSave();
    }

    /**
     * Shows the first URL in a full-screen popup, MATCH_PARENT in both sizes. Tapping the image
     * closes it. imgUrl must hold at least one entry.
     */
    private void getBitAdvImg(ArrayList<String> imgUrl) {
        // 设置PopupWindow显示的内容。
        int widthPixels = DipPx.getScreenWidth(this);
        // Inflated without a parent; the popup window becomes its container.
        View popupWindowView = getLayoutInflater().inflate(R.layout.dialog_bitadvimg, null);
        PopupWindow popupImg = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 使其聚集
        popupImg.setFocusable(true);


        popupImg.showAtLocation(getLayoutInflater().inflate(R.layout.activity_merchant_details, null), Gravity.CENTER_VERTICAL, 0, 0);
        final ImageView imgBitAdv = (ImageView) popupWindowView.findViewById(R.id.img_bitadv);
        ViewGroup.LayoutParams layoutParams = imgBitAdv.getLayoutParams();
        // Only the first URL is shown, so an empty list throws here.
        Glide.with(this).load(imgUrl.get(0)).into(imgBitAdv);
        imgBitAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupImg.dismiss();
            }
        });

    }

    /**
     * Builds one ImageView per URL; a tap on any page dismisses the dialog. The views go to an
     * ImagePager on the given ViewPager, and the listener keeps currentImg and
     * currentPageScrollStatus up to date.
     */
    private void pager(ViewPager viewPager, List<String> imageUrls, AlertDialog popupImg) {
        final List<ImageView> lists = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The drawable stays as a background behind the image that Glide loads.
            imageView.setBackground(getResources().getDrawable(R.mipmap.icon_goods_more));
            //通过Glide框架将图片显示到imageview当中
            Glide.with(this).load(imageUrls.get(i)).apply(options).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupImg.dismiss();
                }
            });
            //将imageview缓存到集合中去
            lists.add(imageView);
        }
        // The adapter keeps the prebuilt views rather than creating new ones per page.
        ImagePager mypager = new ImagePager(this, lists);
        viewPager.setAdapter(mypager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //position 指当前第一个可见的item的位置
                //positionOffset 当前第一个可见Item位置的偏移量百分比
                //positionOffsetPixels 当前第一个可见Item位置的偏移的像素值

                if (currentImg == 0) {
                    if (positionOffsetPixels == 0) {
                        if (currentPageScrollStatus == ViewPager.SCROLL_STATE_DRAGGING) {
                        }
                    }
                } else if (currentImg == imageUrls.size() - 1) {
                    if (positionOffsetPixels == 0) {
                        if (currentPageScrollStatus == ViewPager.SCROLL_STATE_DRAGGING) {

                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Records the page now selected, which onPageScrolled compares with the first and
                // last page indexes.
                currentImg = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Stores the scroll state for onPageScrolled to check against
                // SCROLL_STATE_DRAGGING.
                currentPageScrollStatus = state;
            }
        });
    }

    private int currentPageScrollStatus; //当前页面滑动状态

    /**
     * Pages are prebuilt ImageViews. instantiateItem adds the stored view and returns it as the
     * page key, so isViewFromObject is an identity check. destroyItem only detaches the view, and
     * the list keeps it so that it can be added again later.
     */
    class ImagePager extends PagerAdapter {
        private Context context;
        private List<ImageView> strDrawables;

        public ImagePager(Context context, List<ImageView> strDrawables) {
            this.context = context;
            this.strDrawables = strDrawables;
        }

        @Override
        public int getCount() {
            return strDrawables.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            //从集合中获取一个已经存在的ImageView
            ImageView imageView = strDrawables.get(position);
            // A view can have only one parent; destroyItem removes it from the container before it
            // is added again.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
