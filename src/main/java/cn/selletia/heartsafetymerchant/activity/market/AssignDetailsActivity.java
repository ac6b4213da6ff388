/*
 * Shows one assignment order fetched by appid and assignPkey, and drives whatever action its stage
 * allows. initData requests the detail, and the success callback fills the header, feeds the
 * violation lines to rv and calls setBg. setBg picks the add-button mode in type and, in the
 * feedback stage, builds rv2 over the response's processes. The add button either opens
 * AssignHandleActivity or, in feedback mode, uploads the selected photos one process at a time and
 * then commits all processes. Presenter replies return through onRequestDataSuccess under the
 * codes passed with each call (10, 30, 40), and assignResult1, upDataNum and the picture counters
 * are state shared across those callbacks.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.market.DataAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.File;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.market.SupervisionAssign;
import cn.selletia.heartsafetymerchant.presenter.check.CheckProPresenter;
import cn.selletia.heartsafetymerchant.presenter.market.SupervisionPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;
import cn.selletia.heartsafetymerchant.utils.StatusBarUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignDetailsActivity extends MyBaseActivity {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.b_r)
    RelativeLayout b_r;
    @BindView(R.id.violation_num)
    TextView violation_num;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.bg)
    RelativeLayout bg;
    @BindView(R.id.feedback_l)
    LinearLayout feedback_l;
    @BindView(R.id.feedback_complete)
    LinearLayout feedback_complete;
    @BindView(R.id.l_feedback)
    LinearLayout l_feedback;
    @BindView(R.id.look)
    TextView look;
    @BindView(R.id.t_violation)
    TextView t_violation;
    /**
     * dataAdapter lists the violation lines in rv with view type 22; dataAdapter2 lists the
     * feedback processes in rv2 with type 24 and exists only once setBg has seen the
     * PROCESS_FEEDBACK stage.
     */
    private DataAdapter dataAdapter,dataAdapter2;
    public String appid, assignPkey;
    /**
     * Latest detail response, set by code 10 and read by every later step, so add, uploads and
     * photo picking all assume it has already arrived.
     */
    private Result1<SupervisionAssign> assignResult1;
    /**
     * position is the rv2 row whose album was opened last, read back when the picker returns; type
     * is the add-button mode set by setBg: 0 handle, 1 submit feedback, 2 complete, 4 withdrawn.
     */
    private int position = 0, type = 0;
    private SupervisionPresenter supervisionPresenter;
    private CheckProPresenter checkProPresenter;
    /**
     * upDataNum is the index of the process whose photos are uploading; upPicNum is how many
     * uploads that process started and upPicNumReal how many have come back successful.
     */
    private int upDataNum = 0, upPicNum = 0, upPicNumReal = 0;
    /**
     * isRotate is true while the violation list is expanded; upData records that
     * AssignHandleActivity returned OK, so leaving this screen reports RESULT_OK to the caller.
     */
    private boolean isRotate = false,upData = false;

    /**
     * Both presenters are built with this activity, which receives their replies through
     * onRequestDataSuccess.
     */
    public AssignDetailsActivity() {
        supervisionPresenter = new SupervisionPresenter(this);
        checkProPresenter = new CheckProPresenter(this);
    }

    @Override
    public int getView() {
        return R.layout.activity_assign_details;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    protected void initView() {
        title(true, "交办单详情");
        // Both keys come from the launching Intent and are passed unchanged to every request and
        // child screen; a missing extra stays null.
        appid = getIntent().getStringExtra("appid");
        assignPkey = getIntent().getStringExtra("assignPkey");
        // Nested scrolling is off on both lists, so they move with the surrounding layout.
        rv.setNestedScrollingEnabled(false);
        rv2.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts empty; the lines arrive with the code 10 response through upData.
        dataAdapter= new DataAdapter<>(this, new ArrayList<SupervisionAssign.Line>(), 22);
        rv.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new DataAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(int position, int pos,List<LocalMedia> selectList) {
                if (selectList.size() > 0) {
                    //预览图片
                    LocalMedia media = selectList.get(pos);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    if (mediaType == 1) {
                        SelsectPhoto.openExternalPreview(AssignDetailsActivity.this, pos, selectList);
                    }
                }
            }
        });
        // Detail request under code 10; the screen fields stay empty until that response succeeds.
        supervisionPresenter.assignDetail(this, assignPkey, appid, zProgressHUD, 10);
        // Sets the arrow on violation_num to match the collapsed list: a zero rotation leaves the
        // bitmap as decoded, and rv starts hidden, in step with isRotate starting false.
        Bitmap bm=BitmapFactory.decodeResource(getResources(),R.mipmap.down3);
        Matrix matrix= new Matrix();
        matrix.preRotate(0);
        rv.setVisibility(View.GONE);
        bm=Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
        violation_num.setCompoundDrawablesWithIntrinsicBounds(null, null,new BitmapDrawable(getResources(), bm), null);
    }

    @OnClick({R.id.add, R.id.look, R.id.r_supervision_look, R.id.r_violation_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // Modes 2 and 4 have no case, so a tap on add does nothing in them.
                switch (type) {
                    case 0:
                        // Builds what AssignHandleActivity needs from the current lines: every
                        // subCate in order, plus a map from subCate to its photos. If two lines
                        // share a subCate, both appear in violations but only the later one's
                        // photos stay in the map.
                        ArrayList<String> violations=new ArrayList<>();
                        Map<String,ArrayList<String>>map=new HashMap<>();
                        for (SupervisionAssign.Line l:(ArrayList<SupervisionAssign.Line>)dataAdapter.getData()) {
                            violations.add(l.subCate);
                            map.put(l.subCate,l.photos);
                        }
                        // Collections.min needs at least one line and throws on an empty list. The
                        // minimum under Line's own ordering supplies the time passed on; with no
                        // lines an empty Line stands in, so no time is passed on.
                        SupervisionAssign.Line l=dataAdapter.getData().isEmpty()?new SupervisionAssign.Line():(SupervisionAssign.Line)Collections.min(dataAdapter.getData());
                        // Request code 1 brings the outcome back to onActivityResult, which
                        // reloads the detail when it is OK.
                        startActivityForResult(new Intent(this, AssignHandleActivity.class)
                                .putExtra("time",l.superviseTime)
                                .putExtra("appid", appid+"")
                                .putExtra("violations",violations)
                                .putExtra("pic",(Serializable)map)
                                .putExtra("assignPkey", assignPkey), 1);

                        break;
                    case 1:
                        // The warning starts as the empty-photo text and switches to the shorter
                        // one as soon as any process has picked photos; for example, processes
                        // with 0 and 2 photos give the shorter text.
                        String s = "处理公示图片为空，\n交办单处理仅能提交一次，\n是否确认提交？";
                        for (SupervisionAssign.Processes  processes:assignResult1.result.processes) {
                            if (processes.selectList.size() > 0) {
                                s = "交办单处理仅能提交一次， 是否确认提交？";
                                break;
                            }
                        }
                        MyDialog.Dialog_Two(this, s, new MyDialog.OnDialog() {
                            @Override
                            public void onSuccess() {
                                // Each confirmed submit restarts the upload chain from the first
                                // process, without the URLs that an earlier attempt uploaded.
                                upDataNum = 0;
                                for (SupervisionAssign.Processes processes : assignResult1.result.processes) {
                                    processes.photos2.clear();
                                }
                                upAllPic();
                            }
                        }, R.color.blue4);
                        break;
                }
                break;
            // look and r_supervision_look only open other screens with the same two keys and
            // change no state here.
            case R.id.look:
                startActivity(new Intent(this, AssignfeedbackWordListActivity.class)
                        .putExtra("appid", appid)
                        .putExtra("assignPkey",assignPkey ));
                break;
            case R.id.r_supervision_look:
                startActivity(new Intent(this, AssignWordActivity.class)
                        .putExtra("appid", appid)
                        .putExtra("assignPkey", assignPkey));
                break;
            // Toggles the violation list: expanding shows rv with the arrow turned 180 degrees,
            // and collapsing hides it with the arrow unrotated. The arrow is decoded fresh from
            // the resource each time, so rotations never add up.
            case R.id.r_violation_num:
                Bitmap bm=BitmapFactory.decodeResource(getResources(),R.mipmap.down3);
                Matrix matrix= new Matrix();
                if (isRotate){
                    matrix.preRotate(0);
                    rv.setVisibility(View.GONE);
                }else {
                    matrix.preRotate(180);
                    rv.setVisibility(View.VISIBLE);
                }
                isRotate=!isRotate;
                bm=Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
                violation_num.setCompoundDrawablesWithIntrinsicBounds(null, null,new BitmapDrawable(getResources(), bm), null);

                break;
        }
    }
    @Override
    public void onRequestDataSuccess(int CODE, Object result) {
        switch (CODE) {
            case 10:
                // Stored even when the response failed, but the views and setBg are updated only
                // when success is set.
                assignResult1 = (Result1<SupervisionAssign>) result;
                if (assignResult1.success) {
                    time.setText("处理期限：" + assignResult1.result.startTime + " 至 " + assignResult1.result.endTime);
                    code.setText("交办单编号：" + assignResult1.result.code);
                    unit.setText(assignResult1.result.unit);
                    time2.setText(assignResult1.result.createdTime);
                    // For example, three lines show as 共3项.
                    violation_num.setText("共" + assignResult1.result.lines.size() + "项");
                    dataAdapter.upData(assignResult1.result.lines);
                    setBg(assignResult1.result.status, assignResult1.result.stage, assignResult1.result.statusName, assignResult1.result.stageName);
                }
                break;
            case 30:
                // One finished upload started by upAllPic. Its URL goes to the process at
                // upDataNum, so upDataNum must not change until all of that process's uploads are
                // counted. Once upPicNumReal equals upPicNum, for example 3 of 3, the chain either
                // commits or moves on to the next process. A reply without success is not counted,
                // so that attempt never reaches the commit; confirming again restarts from process
                // 0.
                Result1<File> f = (Result1<File>) result;
                if (f.success) {
                    upPicNumReal++;
                    String url = f.result.url;
                    assignResult1.result.processes.get(upDataNum).photos2.add(url);
                    if (upPicNumReal == upPicNum) {
                        // upDataNum + 1 equal to dataAdapter2's size means the process just
                        // finished was the last row.
                        if (dataAdapter2.getData().size() == upDataNum + 1) {
                            supervisionPresenter.assignFeedbackCommit(this, assignResult1.result.processes, zProgressHUD, 40);
                        } else {
                            upDataNum++;
                            upAllPic();
                        }
                    }
                }
                break;
            case 40:
                // A successful commit ends this screen with RESULT_OK and the launching Intent.
                Result1 result1 = (Result1) result;
                if (result1.success) {
                    //提交完成
                    MyToast.showShort(this, "提交成功！", true, true);
                    Intent intent=getIntent();
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择图片
                case PictureConfig.CHOOSE_REQUEST:
                    // position was set by the rv2 click listener before the album opened, so the
                    // picked media replace that process's selection.
                    assignResult1.result.processes.get(position).selectList = PictureSelector.obtainMultipleResult(data);
                    dataAdapter2.notifyDataSetChanged();
                    break;
                // AssignHandleActivity returned OK: the detail is fetched again so the stage and
                // mode refresh, and upData makes leaving report RESULT_OK.
                case 1:
                    supervisionPresenter.assignDetail(this, assignPkey, appid, zProgressHUD, 10);
                    upData=true;
                    break;
            }

        }
    }
    @Override
    public void back() {
        // The toolbar back here and the hardware back key below apply the same rule: RESULT_OK
        // only after a handled assignment, otherwise the result is left as it was.
        Intent intent=getIntent();
        if (upData)
            setResult(RESULT_OK,intent);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=getIntent();
            if (upData)
                setResult(RESULT_OK,intent);
            finish();
        }
        // For the back key, finish() has already been called before the base handling runs.
        return super.onKeyDown(keyCode, event);
    }


    //提交全部整改单的图片
    private void upAllPic() {
        // Uploads the photos of the process at upDataNum with one code 30 call per selected item,
        // and leaves the counting to onRequestDataSuccess. A process with no photos is skipped at
        // once: the index moves on and the method calls itself, or all processes are committed
        // under code 40 when the index is the last row. Example: processes with 0, 2 and 0 photos
        // skip index 0, start two uploads for index 1, and after both return skip index 2 and
        // commit. The chain only starts from mode 1, which is set only after setBg has built
        // dataAdapter2.
        if (assignResult1.result.processes != null && assignResult1.result.processes.size() > 0) {
            if (assignResult1.result.processes.get(upDataNum).selectList != null && assignResult1.result.processes.get(upDataNum).selectList.size() > 0) {
                upPicNum = assignResult1.result.processes.get(upDataNum).selectList.size();
                upPicNumReal = 0;
                for (LocalMedia media : assignResult1.result.processes.get(upDataNum).selectList) {
                    // Each upload sends the item's compressed path, not its original path.
                    java.io.File file = new java.io.File(media.getCompressPath());
                    checkProPresenter.uploadImage(this, "交办单反馈", file, zProgressHUD, 30);
                }
            } else {
                if (dataAdapter2.getData().size() == upDataNum + 1) {
                    supervisionPresenter.assignFeedbackCommit(this, assignResult1.result.processes, zProgressHUD, 40);
                } else {
                    upDataNum++;
                    upAllPic();
                }
            }
        }
    }

    //设置背景
    private void setBg(String status,String staus_grade,String status_name,String stageName){
        // Applies the stage first and then lets the status override it. A timed-out order in
        // UN_PROCESS or PROCESS_FEEDBACK gets the combined text and the timeout background, and a
        // withdrawn order becomes mode 4 whatever its stage. A null stage skips the first switch,
        // and an unknown stage or status leaves the views as they were for that switch.
        if (staus_grade!=null)
            switch (staus_grade){
                case "UN_PROCESS"://未处理
                    //处理交办单
                    type=0;
                    add.setText("处理");
                    this.status.setText(stageName);
                    bg.setBackground(getResources().getDrawable(R.mipmap.assign_bg2));
                    // An unprocessed order is marked read when shown; code 50 has no case in
                    // onRequestDataSuccess, so its reply changes nothing here.
                    supervisionPresenter.assigninsRead(this,appid,assignPkey,zProgressHUD,50);
                    break;
                case "PROCESS_FEEDBACK":
                    //提交反馈
                    type=1;
                    add.setText("提交反馈");
                    this.status.setText(stageName);
                    bg.setBackground(getResources().getDrawable(R.mipmap.assign_bg));
                    feedback_l.setVisibility(View.VISIBLE);
                    rv2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    // rv2 is bound to the processes of this response, and each reload in this
                    // stage replaces the adapter and its listeners.
                    dataAdapter2= new DataAdapter<>(this, assignResult1.result.processes, 24);

                    rv2.setAdapter(dataAdapter2);
                    // Tapping a row opens the feedback document of that process by its pkey.
                    dataAdapter2.setOnItemClickItem(new DataAdapter.onItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(AssignDetailsActivity.this,AssignfeedbackWordActivity.class)
                                    .putExtra("pkey",assignResult1.result.processes.get(position).pkey));
                        }
                    });
                    dataAdapter2.setOnItemClickListener(new DataAdapter.OnItemClickListener1() {
                        @Override
                        public void onItemClick(int position, int item,List<LocalMedia> selectList) {
                            // Recorded before the album opens so onActivityResult knows which
                            // process the picked photos belong to. item -1 opens the album with
                            // the current selection; any other value previews that photo when it
                            // is an image.
                            AssignDetailsActivity.this.position=position;
                            if (item==-1){
                                new SelsectPhoto(AssignDetailsActivity.this)
                                .Album(assignResult1.result.processes.get(position).selectList,2);
                            }else {
                                if (assignResult1.result.processes.get(position).selectList.size()>0){
                                    //预览图片
                                    LocalMedia media = assignResult1.result.processes.get(position).selectList.get(item);
                                    String pictureType = media.getPictureType();
                                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                                    if (mediaType == 1) {
                                        SelsectPhoto.openExternalPreview(AssignDetailsActivity.this, item, assignResult1.result.processes.get(position).selectList);
                                    }
                                }
                            }

                        }
                    });



                    break;
                case "COMPLETE":
                    //查看完成提交
                    b_r.setVisibility(View.GONE);
                    type=2;
                    this.status.setText(stageName);
                    bg.setBackground(getResources().getDrawable(R.mipmap.assign_bg4));
                    feedback_complete.setVisibility(View.VISIBLE);


                    break;
            }
        switch (status){
            case "ALREADY_TIME_OUT":
                //已超时
                if ("UN_PROCESS".equals(staus_grade)||"PROCESS_FEEDBACK".equals(staus_grade)) {
                    // Html.fromHtml shows the status name followed by " · " and a smaller stage
                    // name.
                    this.status.setText(Html.fromHtml(status_name+" · "+"<font><small>"+stageName+"</small></font>"));
                    bg.setBackground(getResources().getDrawable(R.mipmap.assign_bg3));
                }
                break;
            case "ALREADY_WITHDRAW":
                //被撤销
                b_r.setVisibility(View.GONE);
                // Mode 4 has no add action; the time line switches to the rollback date and the
                // feedback section is hidden even if the stage had shown it.
                type=4;
                this.status.setText(status_name);
                bg.setBackground(getResources().getDrawable(R.mipmap.assign_bg5));
                this.time.setText("撤销时间："+assignResult1.result.rollbackDate);
                feedback_l.setVisibility(View.GONE);
                break;
        }
    }

}
