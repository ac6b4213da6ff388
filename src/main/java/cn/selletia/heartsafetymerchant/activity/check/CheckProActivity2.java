/*
 * Runs a scan-driven inspection. A scan result loads a place (request 10), whose items fill a
 * horizontal list. The selected item's sub-points fill a vertical list, and each item gets a
 * ChectProFragment, made on first visit, that holds its compliance choice, remark and pictures.
 * Submitting one item uploads its pictures (request 20), then adds the record (30) and reloads
 * that item's sub-points (40). Leaving through back or the circle walks every answered fragment
 * through the same upload chain and submits them in one call. The upAll flag and the shared
 * counters tell the replies to 20 and 30 which of these two paths they belong to.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.CheckAdapter;
import cn.selletia.heartsafetymerchant.adapter.check.CheckPerSpotAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.fragment.check.ChectProFragment;
import cn.selletia.heartsafetymerchant.model.File;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.check.PartolRecords;
import cn.selletia.heartsafetymerchant.model.check.Project;
import cn.selletia.heartsafetymerchant.presenter.check.CheckProPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.zxing.activity.CaptureActivity;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers live in the fragments array, indexed like the place's item list, so postion and
 * fragmentTag both act as indexes into it.
 */
public class CheckProActivity2 extends MyBaseActivity {


    @BindView(R.id.relative_circle)
    RelativeLayout mRelativeCircle;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rv_spot)
    RecyclerView rv_spot;
    @BindView(R.id.rv_merchant)
    RecyclerView mRvMerchant;

    private CheckAdapter checkAdapter;
    private CheckPerSpotAdapter checkPersonAdapter;

    private CheckProPresenter checkProPresenter;
    /**
     * Record set being sent. It is rebuilt for each single submit and for each save-all run, then
     * filled with record items.
     */
    private PartolRecords partolRecords;
    /**
     * Record under construction. Upload replies write picture URLs into it before it joins
     * partolRecords.
     */
    private PartolRecords.PartolRecord partolRecord;
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Place loaded by request 10. It starts as an empty result, so code that indexes its items
     * runs only once a place with items has arrived.
     */
    private Result1<Project> projectResult1 = new Result1<>();
    /**
     * True until the first scan result returns. Only an empty result on that first scan closes the
     * screen.
     */
    private boolean isFirst = true;
    /**
     * Picture count of the item now uploading. Request 20 replies add the record once second1
     * reaches it.
     */
    private int second = 0;
    private int upSave = 0;//需要上传的数量
    private int upSecond = 0;//需要上传图片的
    private int postion = 0;//巡检项位置

    private int second1 = 0;//上传的次数来表示和第几个上传相同
    private int upSave1 = 0;//已经上传成功的
    private int upSecond1 = 0;//已经上传图片成功的
    /**
     * Indexes of fragments that have a compliance choice, in array order. upAllData walks them
     * with upSave1 as the cursor.
     */
    private ArrayList<Integer> saves = new ArrayList<>();
    /**
     * One fragment per item, null until that item is first opened. The whole array is null until a
     * place with items loads.
     */
    private ChectProFragment[] fragments;
    /**
     * Chooses how the leaving flow ends: true closes the screen, false opens the scanner again.
     */
    private boolean isFinish = true;
    /**
     * Latest scan result. It is sent to getPlace and again to getRecordItemPoints after a single
     * submit.
     */
    private String rawResult = "000000000010";
    /**
     * True during save-all and false after tv_next; the replies to 20 and 30 branch on it.
     */
    private boolean upAll = false;
    /**
     * Tag of the shown fragment. Tags are item indexes as text, so Integer.parseInt(fragmentTag)
     * gives that fragment's slot.
     */
    private String fragmentTag = "0";


    @Override
    public int getView() {
        return R.layout.activity_check_pro2;
    }

    @Override
    protected void initView() {
        title(true, "巡检");
        checkProPresenter = new CheckProPresenter(this);
        strings.add("");
        strings.add("");
        strings.add("");
        strings.add("");
        strings.add("");
        strings.add("");

        /**
         * 检查项的选项
         */
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 0);
        mRvMerchant.addItemDecoration(spaceItemDecoration);
        mRvMerchant.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty and is filled by request 10.
        checkAdapter = new CheckAdapter(new ArrayList<Project.Point>());
        mRvMerchant.setAdapter(checkAdapter);
        checkAdapter.setOnItemClickListener(new CheckAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Selecting item n shows its sub-points and labels the submit button with its
                // name, then shows its fragment.
                checkPersonAdapter.refresh(projectResult1.result.itemPoint.get(postion).itemPoint);
                tv_next.setText("提交" + projectResult1.result.itemPoint.get(postion).name);
                // Fragments are created on first visit and kept, so answers given in one item
                // survive switching to another.
                if (fragments[postion] == null) {
                    fragments[postion] = new ChectProFragment();
                    fragments[postion].setPoint(projectResult1.result.itemPoint.get(postion));
                }
                // tv_next reads postion to pick the item key, while it reads fragmentTag, updated
                // in switchContent, to pick the fragment.
                CheckProActivity2.this.postion = postion;
                switchContent(fragments[postion], "" + postion);
            }
        });
        //       当前选择的检查项列表
        rv_spot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        checkPersonAdapter = new CheckPerSpotAdapter(new ArrayList<Project.Point.Tp_point>());
        rv_spot.setAdapter(checkPersonAdapter);
        /*
        圆点
         */
        mRelativeCircle.performClick();

    }

    /**
     * 设置默认的Fragment
     */
    private void setDefaultFragment() {
        // Drops any item fragments left from the previous place synchronously through commitNow,
        // so the new fragment 0 is the only one tagged "0".
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment f : getSupportFragmentManager().getFragments()) if (f instanceof ChectProFragment) getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        }
        //每进来巡检一次，先清空选中list
        fragments = new ChectProFragment[projectResult1.result.itemPoint.size()];
        fragmentTag = "0";
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        fragments[0] = new ChectProFragment();
        fragments[0].setPoint(projectResult1.result.itemPoint.get(0));
        // Fragment 0 is added visible without hiding anything; later switches hide the old one by
        // fragmentTag.
        transaction.add(R.id.fl_home, fragments[0], fragmentTag);
        transaction.commit();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        // Replies arrive by request code: 10 place, 20 picture upload, 30 record add, 40 item
        // detail.
        switch (requestCode) {
            case 10:
                projectResult1 = (Result1<Project>) data;
                // The last place's items, sub-points and answers go whatever the reply holds; a
                // place with items gets its own below.
                checkAdapter.refresh(new ArrayList<Project.Point>());
                checkPersonAdapter.refresh(new ArrayList<Project.Point.Tp_point>());
                // Nulled so that tv_next and judgeSave treat the screen as empty until a place
                // with items builds a new array.
                fragments = null;
                for (Fragment f : getSupportFragmentManager().getFragments()) if (f instanceof ChectProFragment) getSupportFragmentManager().beginTransaction().remove(f).commitNow();
                if (projectResult1.success) {  //有数据
                    tv_address.setText(projectResult1.result.name);
                    // A new place always opens on its first item.
                    postion = 0;
                    if (projectResult1.result.itemPoint != null && projectResult1.result.itemPoint.size() != 0) {
                        checkAdapter.refresh(projectResult1.result.itemPoint);
                        if (projectResult1.result.itemPoint.get(0) != null && projectResult1.result.itemPoint.get(0).itemPoint.size() != 0) {
                            checkPersonAdapter.refresh(projectResult1.result.itemPoint.get(0).itemPoint);
                            tv_next.setText("提交" + projectResult1.result.itemPoint.get(0).name);
                        } else {
                            //清空下面的list
                            checkPersonAdapter.refresh(new ArrayList<Project.Point.Tp_point>());
                        }
                        setDefaultFragment();
                    }
                } else {//没数据清空listview
                    checkAdapter.refresh(new ArrayList<Project.Point>());

                }
                break;
            case 30:
                Result1 result1 = (Result1) data;
                // After a successful add, save-all ends by closing or rescanning per isFinish. A
                // single submit instead clears the current fragment and reloads the submitted
                // item's sub-points through request 40, keyed by the first record's item.
                if (result1.success) {
                    MyToast.showShort(this, "巡检提交成功");
                    if (upAll) {
                        if (isFinish) {
                            finish();
                        } else {
                            Intent intent = new Intent(this, CaptureActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    } else {    //调用一次接口
                        fragments[Integer.parseInt(fragmentTag)].clear();
                        checkProPresenter.getRecordItemPoints(this, partolRecords.recordItems.get(0).item + "",
                                rawResult, zProgressHUD, 40);
                    }
                }
                break;
            case 20:
                Result1<File> f = (Result1<File>) data;
                // Each upload reply stores its URL by arrival count: the first into image1, the
                // second into image2. Later replies set no field but still count toward second.
                if (f.success) {
                    if (upAll) {//全部上传
                        String url = f.result.url;
                        if (second1 == 0) {
                            partolRecord.image1 = url;
                        }
                        if (second1 == 1) {
                            partolRecord.image2 = url;
                        }
                        second1++;
                        // Example: saves [0, 2], upSave 2. Item 0 had no pictures, so upSave1 is
                        // already 1. Item 2 has two pictures, so second is 2. After the second
                        // reply second1 is 2 and upSave1 becomes 2, equal to upSave, so all
                        // records go out in one add call.
                        if (second1 == second) {
                            //最后一张上传成功统一调用添加接口
                            upSave1++;
                            partolRecords.recordItems.add(partolRecord);
                            upSecond1++;
                            if (upSave1 == upSave) {
                                checkProPresenter.addPartolRecord(this, partolRecords, zProgressHUD, 30);
                            } else {
                                // Otherwise the next answered fragment, found in saves at cursor
                                // upSave1, starts its own upload chain.
                                upAllData(fragments[saves.get(upSave1)], saves.get(upSave1));
                            }
                        }

                    } else {//只上传一张
                        String url = f.result.url;
                        if (second1 == 0) {
                            partolRecord.image1 = url;
                        }
                        if (second1 == 1) {
                            partolRecord.image2 = url;
                        }
                        second1++;
                        // Single path: the record is sent only when the reply count matches this
                        // item's picture count.
                        if (second1 == second) {//最后一张调用
                            partolRecords.recordItems.add(partolRecord);
                            checkProPresenter.addPartolRecord(this, partolRecords, zProgressHUD, 30);
                        }
                    }
                }
                break;
            case 40://当前巡检点的详情


                Result1<Project.Point> point = (Result1<Project.Point>) data;
                if (point.success) {
                    // Replaces the sub-points of the top-level item with the same pkey, so
                    // reopening that item later shows the refreshed state.
                    if (point.result.itemPoint != null && point.result.itemPoint.size() != 0) {
                        for (Project.Point p : projectResult1.result.itemPoint) {
                            if (point.result.pkey == p.pkey) {
//                                第一级的中此itempoint和 详情中的相同  则刷新第一级的itempoint下二级点状态
                                p.itemPoint.clear();
                                p.itemPoint.addAll(point.result.itemPoint);
                            }
                        }
                        checkPersonAdapter.refresh(point.result.itemPoint);
                    } else {
                        //清空下面的list
                        checkPersonAdapter.refresh(new ArrayList<Project.Point.Tp_point>());
                    }

                }
                break;

        }
    }

    @OnClick({R.id.relative_circle, R.id.tv_next, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Also fired from initView. With fragments still null, judgeSave opens the scanner at
            // once, so the screen starts by scanning.
            case R.id.relative_circle:
                isFinish = false;
                judgeSave();
                break;
            case R.id.tv_next:
                upAll = false;//只调用本次的接口
                // No place with items is loaded yet, so there is nothing to submit.
                if (fragments == null) {
                    return;
                }
                String status = fragments[Integer.parseInt(fragmentTag)].getStatus();
                String s = fragments[Integer.parseInt(fragmentTag)].getEdit();
                List<LocalMedia> selectList = fragments[Integer.parseInt(fragmentTag)].getImage();

                // A null status means no compliance choice was made; a remark or pictures alone
                // are not sent.
                if (status == null) {
                    MyDialog.Dialog_One(CheckProActivity2.this, "未选是否合规，请先做选择");
                    return;
                }

                partolRecords = new PartolRecords();
                partolRecord = new PartolRecords.PartolRecord();
                partolRecord.compliance = Integer.parseInt(status);
                partolRecord.item = projectResult1.result.itemPoint.get(postion).pkey;
                partolRecord.point = projectResult1.result.point;
                partolRecord.remark = s;//备注

                // Without pictures the record is added at once; with pictures the add waits for
                // the upload replies.
                if (selectList.size() == 0) {   //没图片
                    partolRecords.recordItems.add(partolRecord);
                    checkProPresenter.addPartolRecord(CheckProActivity2.this, partolRecords, zProgressHUD, 30);
                } else {
                    // Reset before firing uploads, since case 20 compares second1 against second.
                    second1 = 0;
                    second = selectList.size();
                    for (LocalMedia media : selectList) {
                        MyLog.d("巡检点图片----》", media.getPath());
                        java.io.File file = new java.io.File(media.getCompressPath());
                        // One upload request per picture, using the compressed file.
                        checkProPresenter.uploadImage(CheckProActivity2.this, "巡检", file, zProgressHUD, 20);
                    }
                }

                break;
        }
    }

    @Override
    public void back() {
        // Toolbar back: isFinish true makes the leaving flow close the screen.
        isFinish = true;
        judgeSave();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            isFinish = true;
            judgeSave();
        }
        // The back key is consumed by returning true, so only judgeSave's flow closes the screen;
        // other keys go to super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 判断是否已选全部并提示保存
     */
    public void judgeSave() {
        // Every save-all counter resets here, so each run starts from zero even after an earlier
        // run was abandoned.
        second1 = 0;
        upSave1 = 0;
        upSecond1 = 0;
        upAll = true;//调用全部接口
        saves.clear();
        upSave = 0;
        upSecond = 0;
        second = 0;
        // No fragments means nothing to save, so the screen leaves straight away.
        if (fragments == null || fragments.length == 0) {
            if (isFinish) {
                finish();
            } else {
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, 1);
            }
            return;
        }

        for (int i = 0; i < fragments.length; i++) {
            ChectProFragment chectProFragment = fragments[i];
            if (chectProFragment != null) {
                String status = chectProFragment.getStatus();
                String s = chectProFragment.getEdit();
                List<LocalMedia> selectList = chectProFragment.getImage();

                // Answered fragments are counted and queued. A fragment with a remark or pictures
                // but no choice stops the loop with a dialog, so no save prompt appears. Example:
                // [answered, null, remark only] returns at index 2.
                if (status != null) {
                    upSave++;
                    saves.add(i);
                } else if (!StringUtil.isEmpty(s) || selectList.size() != 0) {
                    MyDialog.Dialog_One(this, "有项目未选是否合规，请先做选择");
                    return;
                }
                if (selectList.size() != 0) {
                    upSecond++;
                }

            }
            // The decision is made at the last index even when that slot is null. An upSave of 0
            // means nothing was answered, so the screen leaves without asking.
            if (i == fragments.length - 1) {//最后一项
                if (upSave == 0) {
                    if (isFinish) {
                        finish();
                    } else {
                        Intent intent = new Intent(this, CaptureActivity.class);
                        startActivityForResult(intent, 1);
                    }

                } else {
                    // The first callback leaves without saving. The second starts save-all with a
                    // fresh record set at the first queued fragment; upSave1 is 0 there.
                    MyDialog.Dialog_Two(CheckProActivity2.this, "是否保存当前巡检内容", new MyDialog.OnDialog() {
                        @Override
                        public void onSuccess() {
                            if (isFinish) {
                                finish();
                            } else {
                                Intent intent = new Intent(CheckProActivity2.this, CaptureActivity.class);
                                startActivityForResult(intent, 1);
                            }
                        }
                    }, new MyDialog.OnDialog2() {
                        @Override
                        public void onSuccess() {
                            partolRecords = new PartolRecords();
                            upAllData(fragments[saves.get(0)], saves.get(upSave1));
                        }
                    });

                }
            }
        }


    }

    /**
     * 递归调用保存   所有已做选择的巡检项
     */
    private boolean upAllData(ChectProFragment chectProFragment, int postion) {
        // Reset per fragment, because each item's pictures are counted separately.
        second1 = 0;

        String status = chectProFragment.getStatus();
        String s = chectProFragment.getEdit();
        List<LocalMedia> selectList = chectProFragment.getImage();

        partolRecord = new PartolRecords.PartolRecord();
        // status is non-null here, since saves holds only fragments that have a choice.
        partolRecord.compliance = Integer.parseInt(status);
        partolRecord.item = projectResult1.result.itemPoint.get(postion).pkey;
        partolRecord.point = projectResult1.result.point;
        partolRecord.remark = s;//备注

        // No pictures: the record joins at once, then the method recurses to the next queued
        // fragment, or submits when upSave1 reaches upSave. A run of picture-less items recurses
        // straight through the queue.
        if (selectList.size() == 0) {   //没图片
            upSave1++;
            partolRecords.recordItems.add(partolRecord);
            if (upSave1 == upSave) {
                checkProPresenter.addPartolRecord(CheckProActivity2.this, partolRecords, zProgressHUD, 30);
            } else {
                upAllData(fragments[saves.get(upSave1)], saves.get(upSave1));
            }

            return false;

        } else {
            // With pictures the chain pauses here and case 20 replies carry it on.
            second = selectList.size();
            for (LocalMedia media : selectList) {
                MyLog.d("巡检点图片----》", media.getPath());
                java.io.File file = new java.io.File(media.getCompressPath());
                checkProPresenter.uploadImage(CheckProActivity2.this, "巡检", file, zProgressHUD, 20);
            }
            return true;
        }
    }

    /**
     * 隐藏、显示相应的fragment
     */
    public void switchContent(Fragment f, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        // Finds the fragment shown before the switch by its old tag and hides it, then adds the
        // target or shows it if already added.
        Fragment fragment = fm.findFragmentByTag(fragmentTag);
        FragmentTransaction transition = fm.beginTransaction();
        if (!f.isAdded()) { // 先判断是否被add过
            transition.hide(fragment).add(R.id.fl_home, f, tag)
                    .commitAllowingStateLoss();
        } else {
            transition.hide(fragment).show(f).commitAllowingStateLoss();
        }
        // Stored so the next switch hides this fragment.
        fragmentTag = tag;
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://扫描结果回调
                    rawResult = data.getStringExtra("rawResult");
                    // An empty result on the first scan closes the screen after 200 ms; getPlace
                    // is still called below with that result.
                    if (StringUtil.isEmpty(rawResult) && isFirst) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 200);
                    }
                    isFirst = false;
                    checkProPresenter.getPlace(CheckProActivity2.this, rawResult, zProgressHUD, 10);

                    break;
                case PictureConfig.CHOOSE_REQUEST://图片选择结果回调
                    // Forwards the picture picker result to the fragment shown now, found by
                    // fragmentTag, since that fragment holds the picture list.
                    if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
                        FragmentManager fm = getSupportFragmentManager();
                        Fragment fragment = fm.findFragmentByTag(fragmentTag);
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        }
    }


}
