/*
 * Shows and edits a market's profile: request 10 loads a MarketInfo result into the form, pickers
 * and two image grids let the user change it, and request 30 sends it back. Unsaved edits are
 * found by comparing a Gson JSON snapshot, taken after loading or after the last successful save,
 * with the model refreshed from the form by getData. Saving first uploads the market photos one by
 * one under request 20, then the single logo, and sends the update only after the last upload
 * reply, so counters and the hasLogo flag carry state from one reply to the next. Address choices
 * come from province, city and area lists read from the assets file province.json, and business
 * hours from a two-step start and end time picker.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.CheckGridImageAdapter2;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.enum1.ManagerStatus;
import cn.selletia.heartsafetymerchant.enum1.MarketType;
import cn.selletia.heartsafetymerchant.enum1.OManagerType;
import cn.selletia.heartsafetymerchant.enum1.TradeMoney;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.MarketInfo;
import cn.selletia.heartsafetymerchant.presenter.check.CheckProPresenter;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyBitmapUtils;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto2;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.TimePicker.TimePickerBuilder;
import cn.selletia.heartsafetymerchant.widget.TimePicker.TimePickerView;
import cn.selletia.heartsafetymerchant.widget.address.GetJsonDataUtil;
import cn.selletia.heartsafetymerchant.widget.address.JsonBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Request codes used with the presenters are 10 to load the market, 20 to upload one image and 30
 * to save the market, and onRequestSuccess branches on them.
 */
public class MarketDetailsActivity extends MyBaseActivity {

    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.rv_photo1)
    RecyclerView mRvPhoto1;

    /**
     * Upper bound for the photo grid, matching the three slots marketPhoto1 to marketPhoto3 that
     * upload replies fill.
     */
    private int maxSelectNum = 3;
    /**
     * The logo grid holds one image, whose uploaded URL goes into marketIcon.
     */
    private int maxSelectNum1 = 1;
    private MarketPresenter marketPresenter;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.managerName)
    TextView managerName;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.managerStatus)
    TextView managerStatus;
    @BindView(R.id.marketType)
    TextView marketType;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.address1)
    TextView address1;
    @BindView(R.id.adress2)
    EditText adress2;
    @BindView(R.id.introduce)
    EditText introduce;
    @BindView(R.id.num)
    EditText num;
    @BindView(R.id.numFixed)
    EditText numFixed;
    @BindView(R.id.numTemp)
    EditText numTemp;
    @BindView(R.id.managerArea)
    EditText managerArea;
    @BindView(R.id.tradeType)
    TextView tradeType;
    @BindView(R.id.maximumCapacity)
    EditText maximumCapacity;
    @BindView(R.id.linkMan)
    EditText linkMan;
    @BindView(R.id.telService)
    EditText telService;
    @BindView(R.id.supervision)
    EditText supervision;
    @BindView(R.id.supervisionTel)
    EditText supervisionTel;

    /**
     * Start and end of business hours; they stay null until the stored hours are parsed or the
     * time row is first opened, and the picker callbacks then change them in place through
     * setTime.
     */
    private Date startDate;
    private Date endDate;
    private OptionsPickerView pvNoLinkOptions;
    private TimePickerView timePickerView;
    /**
     * Address lists built by initJsonData: the outer index of all three is the province,
     * options2Items and options3Items are then indexed by city, and options3Items last by area.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    @BindView(R.id.managerType)
    TextView managerType;
    /**
     * Loaded market; null until request 10 replies, after which its result is edited in place by
     * getData, the picker callbacks and the upload replies.
     */
    private Result1<MarketInfo> marketInfoResult1;
    /**
     * selectList backs the photo grid and selectList1 the logo grid; both are replaced by new list
     * objects on picker results and in upData.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> oldSelectList = new ArrayList<>();
    private List<LocalMedia> selectList1 = new ArrayList<>();


    private CheckGridImageAdapter2 mCheckGridImageAdapter;
    private CheckGridImageAdapter2 mCheckGridImageAdapter1;
    /**
     * second1 counts photo upload replies received in the current save and second is the number of
     * photos sent; when they become equal, the logo upload or the final update starts.
     */
    private int second1 = 0;
    private int second = 0;
    private CheckProPresenter checkProPresenter;
    /**
     * True while the next request 20 reply is expected to be the logo rather than a photo.
     */
    private boolean hasLogo = false;
    /**
     * True while the time picker is collecting the start time; the first selection sets it false
     * so the next selection is taken as the end time.
     */
    private boolean isShow = true;
    /**
     * Gson JSON of the model as last loaded or saved; save compares it with a fresh serialization
     * to detect edits.
     */
    private String oldMarketInfoResult;

    @Override
    public int getView() {
        return R.layout.activity_market_details;
    }

    @Override
    protected void initView() {
        title(true, "市场信息");
        marketPresenter = new MarketPresenter(this);

        checkProPresenter = new CheckProPresenter(this);
        // Photo grid: four columns, at most maxSelectNum images, and tapping an image opens the
        // preview.
        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        mCheckGridImageAdapter = new CheckGridImageAdapter2(this, onAddPicClickListener);
        mCheckGridImageAdapter.setList(selectList);
        mCheckGridImageAdapter.setSelectMax(maxSelectNum);
        mRvPhoto.setAdapter(mCheckGridImageAdapter);
        mCheckGridImageAdapter.setOnItemClickListener(new CheckGridImageAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The size check covers taps on an empty list; only items for which pictureToVideo
                // returns 1 are previewed, other taps do nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    if (PictureMimeType.pictureToVideo(pictureType) == 1) {
                        SelsectPhoto.openExternalPreview(MarketDetailsActivity.this, position, selectList);
                    }
                }
            }
        });
        // Logo grid: same four-column layout, but with setsmall(true) and a single slot.
        mRvPhoto1.setLayoutManager(new GridLayoutManager(this, 4));
        mCheckGridImageAdapter1 = new CheckGridImageAdapter2(this, onAddPicClickListener1);
        mCheckGridImageAdapter1.setsmall(true);
        mCheckGridImageAdapter1.setList(selectList1);
        mCheckGridImageAdapter1.setSelectMax(maxSelectNum1);
        mRvPhoto1.setAdapter(mCheckGridImageAdapter1);
        mCheckGridImageAdapter1.setOnItemClickListener(new CheckGridImageAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList1.size() > 0) {
                    LocalMedia media = selectList1.get(position);
                    String pictureType = media.getPictureType();
                    if (PictureMimeType.pictureToVideo(pictureType) == 1) {
                        SelsectPhoto.openExternalPreview(MarketDetailsActivity.this, position, selectList1);
                    }
                }
            }
        });

        // Loads the market under request 10; the reply fills the form in onRequestSuccess.
        marketPresenter.marketInfo(this, zProgressHUD, 10);

        // Address data is parsed here on the main thread, so the address picker has its lists
        // before any tap.
        initJsonData();
    }

    /**
     * Add button of the photo grid opens the album through SelsectPhoto.Album3 with the current
     * selection and maxSelectNum.
     */
    private CheckGridImageAdapter2.onAddPicClickListener onAddPicClickListener = new CheckGridImageAdapter2.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {//添加图片按钮的点击事件;
            SelsectPhoto selsectPhoto = new SelsectPhoto(MarketDetailsActivity.this);
            selsectPhoto.Album3(selectList, maxSelectNum);

        }
    };
    /**
     * Add button of the logo grid goes through SelsectPhoto2.Album4, which is given no limit
     * argument.
     */
    private CheckGridImageAdapter2.onAddPicClickListener onAddPicClickListener1 = new CheckGridImageAdapter2.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {//添加图片按钮的点击事件;
            SelsectPhoto2 selsectPhoto = new SelsectPhoto2(MarketDetailsActivity.this);
            selsectPhoto.Album4(selectList1);

        }
    };


    /**
     * Title-bar back marks that a successful save should also close the screen, then lets save
     * decide whether to ask first.
     */
    @Override
    public void back() {
        isFinish = true;
        save();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not close before save has
        // checked for unsaved edits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isFinish = true;
            save();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Relies on marketInfoResult1 and oldMarketInfoResult from request 10. Before that reply, or
     * when it failed or was refused, there is nothing to save and the screen just closes.
     */
    private void save() {
        if (marketInfoResult1 == null || marketInfoResult1.result == null) {
            finish();
            return;
        }
        // Refreshes the model from the form first, so the JSON compared below reflects what is on
        // screen now.
        getData();
        String newString = MyApplication.gson.toJson(marketInfoResult1);
        // oldMarketInfoResult is set in the same request 10 reply that sets marketInfoResult1, so
        // it is not null once the guard above has passed.
        if (!oldMarketInfoResult.equals(newString)) {
            // The OnDialog callback closes without saving; the OnDialog2 callback starts upData,
            // and because isFinish is true the screen closes once the request 30 reply succeeds.
            MyDialog.Dialog_Two_Color(MarketDetailsActivity.this, "是否保存修改的信息？", new MyDialog.OnDialog() {
                @Override
                public void onSuccess() {
                    finish();
                }
            }, new MyDialog.OnDialog2() {
                @Override
                public void onSuccess() {
                    upData();
                }
            }, R.color.blue4, "确定");
        } else {
            finish();
        }
    }

    /**
     * Copies every editable text field into the model, trimmed; address parts, status, types and
     * trade amount are written by the picker callbacks instead, and managerName and mobile are not
     * written back.
     */
    private void getData() {
        marketInfoResult1.result.name = name.getText().toString().trim();
        marketInfoResult1.result.shopHours = tv_time.getText().toString().trim();
        marketInfoResult1.result.adress = adress2.getText().toString().trim();
        marketInfoResult1.result.introduce = introduce.getText().toString().trim();
        marketInfoResult1.result.managerArea = managerArea.getText().toString().trim();
        // num, numFixed, numTemp and maximumCapacity take digits only (inputType number); a
        // cleared field counts as 0.
        marketInfoResult1.result.num = Integer.parseInt(StringUtil.setIsEmptyResult(num.getText().toString().trim(), "0"));
        marketInfoResult1.result.numFixed = Integer.parseInt(StringUtil.setIsEmptyResult(numFixed.getText().toString().trim(), "0"));
        marketInfoResult1.result.numTemp = Integer.parseInt(StringUtil.setIsEmptyResult(numTemp.getText().toString().trim(), "0"));
        marketInfoResult1.result.maximumCapacity = Integer.parseInt(StringUtil.setIsEmptyResult(maximumCapacity.getText().toString().trim(), "0"));
        marketInfoResult1.result.linkMan = linkMan.getText().toString().trim();
        marketInfoResult1.result.telService = telService.getText().toString().trim();
        marketInfoResult1.result.supervision = supervision.getText().toString().trim();
        marketInfoResult1.result.supervisionTel = supervisionTel.getText().toString().trim();
    }


    @OnClick({R.id.right, R.id.r_address, R.id.r_business, R.id.r_managerType, R.id.r_marketType, R.id.r_time, R.id.r_tradeType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Save button: uploads without closing, and on success the snapshot is retaken so a
            // later back press finds no changes.
            case R.id.right:
                // Nothing loaded (request 10 not back, failed or refused): nothing to save.
                if (marketInfoResult1 == null || marketInfoResult1.result == null)
                    break;
                isFinish = false;
                getData();
                upData();
                break;
            case R.id.r_address:
                showPickerView("选择地区");
                break;
            case R.id.r_time:
                // With no stored hours, both pickers start at the current time.
                if (startDate == null)
                    startDate = new Date();
                if (endDate == null)
                    endDate = new Date();
                // The label holds start and end joined by a tilde; each part is parsed with format
                // id 4, the same id getDate uses when the label is written.
                String[] strings = tv_time.getText().toString().trim().split("~");
                // only parse when both start and end times are present
                if (strings.length >= 2) {
                    startDate = StringUtil.getDateById(strings[0], 4);
                    endDate = StringUtil.getDateById(strings[1], 4);
                }
                // Opens the start picker and sets isShow so its selection chains into the end
                // picker.
                initTimePicker("开始营业时间", startDate);
                isShow = true;
                timePickerView.show();
                break;
            case R.id.r_business:
                // Each option row rebuilds pvNoLinkOptions for its list id (1 status, 2 market
                // type, 3 manager type, 4 trade amount) before showing it.
                initNoLinkOptionsPicker("经营业务", 1);
                pvNoLinkOptions.show();
                break;
            case R.id.r_marketType:
                initNoLinkOptionsPicker("市场类型", 2);
                pvNoLinkOptions.show();
                break;
            case R.id.r_managerType:
                initNoLinkOptionsPicker("经营类型", 3);
                pvNoLinkOptions.show();
                break;
            case R.id.r_tradeType:
                initNoLinkOptionsPicker("年交易额", 4);
                pvNoLinkOptions.show();
                break;
        }
    }

    /**
     * When true, a successful save also closes the screen; the back paths set it and the save
     * button clears it.
     */
    private boolean isFinish = false;

    /**
     * Uploads images and then saves the market as a reply-driven chain: each reply handled in
     * onRequestSuccess starts the next step.
     */
    private void upData() {
        // Reads the current lists back from the adapters, so the upload uses what the grids hold
        // now.
        selectList = mCheckGridImageAdapter.getList();
        selectList1 = mCheckGridImageAdapter1.getList();
        // An earlier attempt whose logo upload failed left hasLogo set; this one starts with the
        // photos again.
        hasLogo = false;
        // Photo slots are cleared so that only photos uploaded in this pass end up in the model;
        // marketIcon is not cleared, so with an empty logo grid the model keeps its current icon
        // value.
        marketInfoResult1.result.marketPhoto1 = "";
        marketInfoResult1.result.marketPhoto2 = "";
        marketInfoResult1.result.marketPhoto3 = "";
        // No photos and no logo sends the update at once under code 30; a logo alone is uploaded
        // first with hasLogo set; otherwise every photo is uploaded and the logo waits for the
        // last photo reply.
        if (selectList.size() == 0) {
            if (selectList1.size() == 0) {
                marketPresenter.marketUpd(MarketDetailsActivity.this, marketInfoResult1.result, zProgressHUD, 30);
            } else {
                hasLogo = true;
                File file = new File(selectList1.get(0).getCompressPath());
                checkProPresenter.uploadImage(MarketDetailsActivity.this, "市场信息", file, zProgressHUD, 20);
            }
        } else {
            // Counters for this pass: with two photos, second is 2, and the logo upload or the
            // update starts after the second photo reply.
            second1 = 0;
            second = selectList.size();
            for (LocalMedia media : selectList) {
                MyLog.d("巡检点图片-----》", media.getPath());
                // Each image is sent from its compressed copy under code 20, without waiting for
                // earlier replies.
                File file = new File(media.getCompressPath());
                checkProPresenter.uploadImage(MarketDetailsActivity.this, "市场信息", file, zProgressHUD, 20);
            }
        }
    }

    /**
     * 解析数据
     */
    private void initJsonData() {//解析数据

        // Reads province.json from assets; if parsing fails partway, parseData returns a shorter
        // or empty list and the loops below simply build fewer entries.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // For province i, cityList gathers city names and province_AreaList the area list of each
        // city, both in JSON order; adding them once per province keeps index i aligned across the
        // three lists.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
    }


    /**
     * Turns a JSON array string into JsonBean objects one element at a time; any exception ends
     * the loop and the items parsed so far are returned, so bad input gives a shorter or empty
     * list instead of an error.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Three-level address picker over the lists from initJsonData; a selection writes province,
     * city and area into the model and shows them in address1 joined with no separator.
     */
    private void showPickerView(String title) {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Each level falls back to an empty string when its list is empty, so a province
                // with no cities yields only the province name.
                String opt1tx;
                if (options1Items.size() > 0)
                    opt1tx = options1Items.get(options1).getPickerViewText();
                else
                    opt1tx = "";

                String opt2tx;
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0)
                    opt2tx = options2Items.get(options1).get(option2);
                else
                    opt2tx = "";

                String opt3tx;
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    opt3tx = options3Items.get(options1).get(option2).get(options3);
                } else {
                    opt3tx = "";
                }
                String tx = opt1tx + opt2tx + opt3tx;
                marketInfoResult1.result.pro = opt1tx;
                marketInfoResult1.result.city = opt2tx;
                marketInfoResult1.result.area = opt3tx;
                address1.setText(tx);
            }
        })
                .setTitleText(title)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(16)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Builds a new time picker on each call, starting at the given date; the same listener handles
     * both the start step and the end step, told apart by isShow.
     */
    private void initTimePicker(final String title, Date date) {//时间选择器

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //15分钟联动
                switch (date.getMinutes()) {
                    case 0:
                        date.setMinutes(0);
                        break;
                    case 1:
                        date.setMinutes(15);
                        break;
                    case 2:
                        date.setMinutes(30);
                        break;
                    case 3:
                        date.setMinutes(45);
                        break;
                }

                Log.e("TimePickerBuilder", date.getHours() + " " + date.getMinutes());
                // Start step: opens the end picker at endDate, then stores the chosen start into
                // startDate in place.
                if (isShow) {
                    initTimePicker("结束营业时间", endDate);
                    timePickerView.show();
                    startDate.setTime(date.getTime());
                } else {
                    // End step: an end earlier than the start swaps the two, so choosing 18:00 as
                    // start and 09:00 as end stores 09:00 as start and 18:00 as end; the label is
                    // then written as start~end.
                    if (startDate.getTime() > date.getTime()) {
                        endDate.setTime(startDate.getTime());
                        startDate.setTime(date.getTime());
                    }else{
                        endDate.setTime(date.getTime());
                    }
                    tv_time.setText(StringUtil.getDate(startDate, 4) + "~" + StringUtil.getDate(endDate, 4));
                }
                // Cleared after either step, so the selection that follows a start is handled as
                // the end time.
                isShow = false;

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling either picker leaves isShow false; the next tap on the time
                        // row sets it true again.
                        isShow = false;
                    }
                })
                .setItemVisibleCount(3) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)

                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleText(title)
                .setDate(cal)
                .build();

        // In dialog mode the picker content is pinned to the bottom at full width, with a slide
        // animation and a light dim behind it.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    /**
     * Builds a single-column picker, with no second or third level, over the names of one of four
     * enums chosen by i.
     */
    private void initNoLinkOptionsPicker(String title, final int i) {// 不联动的多级选项
        ArrayList<String> options1Items;
        ArrayList<ArrayList<String>> options2Items = null;
        ArrayList<ArrayList<ArrayList<String>>> options3Items = null;
        switch (i) {
            case 1:
                options1Items = new ArrayList<>();
                for (ManagerStatus m : ManagerStatus.values()) {
                    options1Items.add(m.getName());
                }
                break;
            case 2:
                options1Items = new ArrayList<>();
                for (MarketType m : MarketType.values()) {
                    options1Items.add(m.getName());
                }
                break;
            case 3:
                options1Items = new ArrayList<>();
                for (OManagerType m : OManagerType.values()) {
                    options1Items.add(m.getName());
                }

                break;
            case 4:
                options1Items = new ArrayList<>();
                for (TradeMoney m : TradeMoney.values()) {
                    options1Items.add(m.getName());
                }
                break;
            default:
                // onViewClicked only passes ids 1 to 4.
                options1Items = null;
                break;
        }
        // The final copy lets the listener read the list built in this call.
        final ArrayList<String> finalStrings = options1Items;
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The chosen label is shown and turned back into its enum with getEnum, so each
                // label must match one of the names listed above.
                switch (i) {
                    case 1:
                        managerStatus.setText(finalStrings.get(options1));
                        marketInfoResult1.result.managerStatus = ManagerStatus.getEnum(finalStrings.get(options1));
                        break;
                    case 2:
                        marketType.setText(finalStrings.get(options1));
                        marketInfoResult1.result.marketType = MarketType.getEnum(finalStrings.get(options1));
                        break;
                    case 3:
                        managerType.setText(finalStrings.get(options1));
                        marketInfoResult1.result.managerType = OManagerType.getEnum(finalStrings.get(options1));
                        break;
                    case 4:
                        tradeType.setText(finalStrings.get(options1));
                        marketInfoResult1.result.tradeType = TradeMoney.getEnum(finalStrings.get(options1));
                        break;
                }
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setTitleText(title)
                .setItemVisibleCount(5) //设置可见数量
                .build();
        pvNoLinkOptions.setNPicker(options1Items, options2Items, options3Items);

        // Starts the wheel on the first item.
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 10:
                marketInfoResult1 = (Result1<MarketInfo>) data;
                // An early snapshot, taken before success is checked.
                oldMarketInfoResult = MyApplication.gson.toJson(marketInfoResult1);
                if (marketInfoResult1.success) {
                    name.setText(marketInfoResult1.result.name);
                    managerName.setText(marketInfoResult1.result.managerName);
                    mobile.setText(marketInfoResult1.result.mobile);
                    tv_time.setText(marketInfoResult1.result.shopHours);
                    address1.setText(marketInfoResult1.result.pro + marketInfoResult1.result.city + marketInfoResult1.result.area);
                    adress2.setText(marketInfoResult1.result.adress);
                    introduce.setText(marketInfoResult1.result.introduce);

                    // Hands the logo URL to the logo grid and the three photo URLs to the photo
                    // grid through MyBitmapUtils.LoadPic.
                    MyBitmapUtils.LoadPic(marketInfoResult1.result.marketIcon, selectList1, mCheckGridImageAdapter1);

                    MyBitmapUtils.LoadPic(marketInfoResult1.result.marketPhoto1, selectList, mCheckGridImageAdapter);
                    MyBitmapUtils.LoadPic(marketInfoResult1.result.marketPhoto2, selectList, mCheckGridImageAdapter);
                    MyBitmapUtils.LoadPic(marketInfoResult1.result.marketPhoto3, selectList, mCheckGridImageAdapter);

                    managerStatus.setText(marketInfoResult1.result.managerStatus.getName());
                    marketType.setText(marketInfoResult1.result.marketType.getName());
                    managerType.setText(marketInfoResult1.result.managerType.getName());
                    num.setText(marketInfoResult1.result.num + "");
                    numFixed.setText(marketInfoResult1.result.numFixed + "");
                    numTemp.setText(marketInfoResult1.result.numTemp + "");
                    managerArea.setText(marketInfoResult1.result.managerArea);
                    tradeType.setText(marketInfoResult1.result.tradeType.getName());
                    maximumCapacity.setText(marketInfoResult1.result.maximumCapacity + "");

                    linkMan.setText(marketInfoResult1.result.linkMan);
                    telService.setText(marketInfoResult1.result.telService);
                    supervision.setText(marketInfoResult1.result.supervision);
                    supervisionTel.setText(marketInfoResult1.result.supervisionTel);

                    // A value of exactly "~" splits into an empty array, so it is skipped along
                    // with an empty value; otherwise the two parts seed the time pickers.
                    if (!StringUtil.isEmpty(marketInfoResult1.result.shopHours) && !marketInfoResult1.result.shopHours.equals("~")) {
                        String[] strings = marketInfoResult1.result.shopHours.split("~");
                        startDate = StringUtil.getDateById(strings[0], 4);
                        endDate = StringUtil.getDateById(strings[1], 4);
                    }
                    // getData rewrites the model from the widgets just filled, so trimming and
                    // empty numbers are normalized the same way save does it, and the snapshot
                    // taken next only differs once the user edits something.
                    getData();
                    oldMarketInfoResult = MyApplication.gson.toJson(marketInfoResult1);
                }
                break;
            case 20:
                Result1<cn.selletia.heartsafetymerchant.model.File> fileResult = (Result1<cn.selletia.heartsafetymerchant.model.File>) data;
                // An unsuccessful upload reply stops the chain here, and no update is sent.
                if (fileResult.success) {
                    String url = fileResult.result.url;
                    // Under hasLogo the URL is the logo's and the chain ends with the update;
                    // otherwise it fills the next photo slot.
                    if (hasLogo) {
                        marketInfoResult1.result.marketIcon = url;
                        marketPresenter.marketUpd(MarketDetailsActivity.this, marketInfoResult1.result, zProgressHUD, 30);
                    } else {
                        // Slots are filled in the order replies arrive: the first reply goes to
                        // marketPhoto1, the second to marketPhoto2 and the third to marketPhoto3.
                        if (second1 == 0)
                            marketInfoResult1.result.marketPhoto1 = url;
                        if (second1 == 1)
                            marketInfoResult1.result.marketPhoto2 = url;
                        if (second1 == 2)
                            marketInfoResult1.result.marketPhoto3 = url;
                        second1++;
                        // With two photos and a logo, the second photo reply makes second1 equal
                        // to second, so the logo upload starts, and its reply then sends code 30.
                        if (second1 == second) {
                            if (selectList1.size() == 0) {
                                marketPresenter.marketUpd(MarketDetailsActivity.this, marketInfoResult1.result, zProgressHUD, 30);
                            } else {
                                hasLogo = true;
                                File file = new File(selectList1.get(0).getCompressPath());
                                checkProPresenter.uploadImage(MarketDetailsActivity.this, "市场信息", file, zProgressHUD, 20);
                            }
                        }
                    }
                }
                break;
            case 30:
                Result1 result1 = (Result1) data;
                // On success the screen closes when the save came from a back path; after the save
                // button the snapshot is retaken, so later edits are compared against what was
                // just saved.
                if (result1.success) {
                    MyToast.showShort(this, "修改成功");
                    if (isFinish) {
                        finish();
                    } else {
                        oldMarketInfoResult = MyApplication.gson.toJson(marketInfoResult1);

                    }
                    // The new market name is also stored under the marketName preference key.
                    SharedPreferencesUtils.saveString(this, "marketName", marketInfoResult1.result.name);
                }
                // Reset after every update reply, successful or not.
                hasLogo = false;
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current selections untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // CHOOSE_REQUEST returns the market photo selection and 189 the logo. Each
                    // replaces the list object, so the adapter is given the new list before it is
                    // refreshed.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        MyLog.d("巡检点图片-----》", media.getPath());
                    }
                    mCheckGridImageAdapter.setList(selectList);
                    mCheckGridImageAdapter.notifyDataSetChanged();
                    break;
                case 189:
                    selectList1 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList1) {
                        MyLog.d("图片-----》", media.getPath());
                    }
                    mCheckGridImageAdapter1.setList(selectList1);
                    mCheckGridImageAdapter1.notifyDataSetChanged();
                    break;
            }
        }
    }
}
