/*
 * Lists nucleic acid test reports page by page with pull-to-refresh and load-more, filtered by one
 * of five time ranges picked in a slide-in panel. The page and typesI fields are shared by the
 * loading listener and onRequestDataSuccess: page 0 replaces the list, later pages append, and a
 * refused or failed page steps page back. typesI holds the filter in use, while resetTypesI holds
 * the pending choice in the panel, which only takes effect on "ok". A separate code 20 request
 * fetches the QR code string shown in a dialog, and tapping a row previews its image.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.market.DataAdapter;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.model.market.NucleicAcidTest;
import cn.selletia.heartsafetymerchant.presenter.market.MarketPresenter;
import cn.selletia.heartsafetymerchant.utils.MyDialog;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;
import cn.selletia.heartsafetymerchant.utils.SpaceItemDecoration;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class NucleicAcidActivity extends MyBaseActivity {

    @BindView(R.id.recycler1)
    NoDataXRecyclerView mRv;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.relative_screen)
    RelativeLayout relative_screen;
    @BindView(R.id.relative)
    RelativeLayout relative;

    private DataAdapter dataAdapter;
    private MarketPresenter marketPresenter = new MarketPresenter(this);
    /**
     * Index of the page last requested; 0 makes the next reply replace the list, anything higher
     * makes it append.
     */
    private int page = 0;
    /**
     * Starts empty and is replaced only by a successful code 20 reply, so opening the QR dialog
     * before that reply passes an empty string.
     */
    private String qrCode = "";

    /**
     * Filter labels; typesI and resetTypesI index this array, and 0 stands for all records.
     */
    private String[] types = new String[]{"全部", "少于48小时", "48-72小时之间", "72-96小时之间", "超过96小时"};
    /**
     * Choice shown in the open panel; it is copied to typesI only when "ok" is pressed, so closing
     * the panel discards it.
     */
    private int resetTypesI = 0;
    /**
     * Filter sent with every page request, both refresh and load-more.
     */
    private int typesI = 0;

    @Override
    public int getView() {
        return R.layout.activity_nucleic_acid;
    }

    @Override
    protected void initView() {
        title(true, "核酸上报记录");

        // The list starts empty and is filled only by code 10 replies.
        dataAdapter = new DataAdapter<NucleicAcidTest>(NucleicAcidActivity.this, new ArrayList<NucleicAcidTest>(), 28);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 2);
        mRv.rv.addItemDecoration(itemDecoration);
        mRv.rv.setLayoutManager(new LinearLayoutManager(NucleicAcidActivity.this, OrientationHelper.VERTICAL, false));
        mRv.rv.setAdapter(dataAdapter);

        mRv.rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 so that its reply replaces rows instead of
                // appending to them.
                page = 0;
                mRv.completeData();
                marketPresenter.nucleicacidtestQuery(NucleicAcidActivity.this, page, typesI, zProgressHUD, 10);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request; the reply handlers lower it again if this
                // page is refused or fails.
                page++;
                marketPresenter.nucleicacidtestQuery(NucleicAcidActivity.this, page, typesI, zProgressHUD, 10);
            }
        });

        dataAdapter.setOnItemClickItem(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<LocalMedia> selectList = new ArrayList<>();
                LocalMedia media = new LocalMedia();
                // The preview takes LocalMedia entries, so the row's image path is wrapped in a
                // one-item list opened at index 0.
                media.setPath(((NucleicAcidTest) dataAdapter.getData().get(position)).image);
                selectList.add(media);
                SelsectPhoto.openExternalPreview(NucleicAcidActivity.this, 0, selectList);
            }
        });

        // refresh() starts the first load through onRefresh, using the filter in typesI.
        mRv.rv.refresh();
        mRv.setPic(R.mipmap.nodata);

        // The QR request runs alongside the list load and is told apart from it by code 20.
        marketPresenter.qrCode(this, zProgressHUD, 20);
    }

    @OnClick({R.id.setting, R.id.screen, R.id.type, R.id.reset, R.id.ok, R.id.relative_screen_son, R.id.close, R.id.qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset:
                reset();
                break;
            case R.id.ok:
                // The pending choice is applied before refresh() so that page 0 is asked for with
                // the new filter.
                typesI = resetTypesI;
                mRv.rv.refresh();
                relativeScreenAnimation(false);
                break;
            case R.id.screen:
                // Opening the panel resets the pending choice to the filter in use, so a pick that
                // was never confirmed is not shown again.
                type.setText(types[typesI]);
                resetTypesI = typesI;
                relativeScreenAnimation(true);
                break;
            case R.id.close:
                relativeScreenAnimation(false);
                break;
            case R.id.relative_screen_son:
                relativeScreenAnimation(false);
                break;
            case R.id.setting:
                startActivity(new Intent(this, NucleicAcidConfigureActivity.class));
                break;
            case R.id.qr:
                MyDialog.Dialog_Qr(NucleicAcidActivity.this, qrCode);
                break;
            case R.id.type:
                // A pick in the drop-down only changes the label and the pending index; the list
                // reloads only on "ok".
                MyDialog.showTz(NucleicAcidActivity.this, type, type.getWidth(), types, new MyDialog.ItemClick() {
                    @Override
                    public void Item(int position) {
                        type.setText(types[position]);
                        resetTypesI = position;
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object mData) {
        super.onRequestDataSuccess(requestCode, mData);
        // Replies that arrive while the screen is closing are dropped, so no views are touched.
        if (mActivity.isFinishing()) {
            return;
        }

        switch (requestCode) {
            case 10:
                ResultPage<NucleicAcidTest> data = (ResultPage<NucleicAcidTest>) mData;
                if (data.success) {
                    if (data.result.content != null && data.result.content.size() != 0) {
                        // Example: after two load-mores page is 2, so a non-empty reply is
                        // appended after the rows from pages 0 and 1.
                        if (page == 0) {
                            mRv.rv.refreshComplete();
                            dataAdapter.upData(data.result.content);
                        } else {
                            mRv.rv.loadMoreComplete();
                            dataAdapter.add(data.result.content);
                        }
                    } else if (page == 0) {//请求成功，数据为空
                        // An empty first page clears the list and shows the no-data view.
                        dataAdapter.upData(new ArrayList<NucleicAcidTest>());
                        mRv.noData();
                    } else {
                        // An empty later page keeps the rows already shown.
                        mRv.rv.loadMoreComplete();
                    }
                    // last marks the final page: both spinners stop and load-more is flagged as
                    // having nothing further.
                    if (data.result.last) {
                        mRv.rv.refreshComplete();
                        mRv.rv.loadMoreComplete();
                        mRv.rv.setNoMore(true);
                    }
                } else {
                    // A refused page stops both spinners, and a refused load-more steps the page
                    // back so that the next one asks for the same page again.
                    mRv.rv.refreshComplete();
                    mRv.rv.loadMoreComplete();
                    if (page > 0)
                        page--;
                }
                break;
            case 20:
                Result1<String> data1 = (Result1<String>) mData;
                if (data1.success) {
                    // A refused reply keeps the earlier qrCode value.
                    qrCode = data1.result;
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, String msg) {
        // A page that got no reply stops both spinners as a refused one does, and steps a
        // load-more's page back.
        if (requestCode == 10) {
            mRv.rv.refreshComplete();
            mRv.rv.loadMoreComplete();
            if (page > 0)
                page--;
        }
    }

    private void reset() {
        type.setText(types[0]);
        resetTypesI = 0;
    }

    /**
     * Showing sets the slide-in animation before making the panel and the outer layout visible;
     * hiding makes both gone first and then sets the slide-out animation on the panel.
     */
    private void relativeScreenAnimation(boolean show) {
        if (show) {
            Animation in_righttoleft = AnimationUtils.loadAnimation(NucleicAcidActivity.this, R.anim.in_righttoleft1);
            relative_screen.setAnimation(in_righttoleft);
            relative_screen.setVisibility(View.VISIBLE);
            relative.setVisibility(View.VISIBLE);

        } else {
            Animation out_lefttoright = AnimationUtils.loadAnimation(this, R.anim.out_lefttoright1);
            relative.setVisibility(View.GONE);
            relative_screen.setVisibility(View.GONE);
            relative_screen.setAnimation(out_lefttoright);
        }
    }
}
