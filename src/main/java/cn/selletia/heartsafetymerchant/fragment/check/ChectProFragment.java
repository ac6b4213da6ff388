/*
 * Collects a compliance choice, a trimmed remark and photos for one inspection point; the host
 * reads them back through getStatus, getEdit and getImage. setPoint must be called before the view
 * is built, because initViews reads the point's name. One photo list serves the grid adapter, the
 * picker call and the picked result, so it is emptied and refilled in place rather than replaced.
 */
package cn.selletia.heartsafetymerchant.fragment.check;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.adapter.check.CheckGridImageAdapter2;
import cn.selletia.heartsafetymerchant.fragment.BaseFragment;
import cn.selletia.heartsafetymerchant.model.check.Project;
import cn.selletia.heartsafetymerchant.utils.SelsectPhoto;

/**
 * The answer for one inspection item: 合规 or 不合规, a remark and up to two photos. The answer
 * is kept in fields, so it stays while another item is shown.
 */
public class ChectProFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rg_status)
    RadioGroup rg_status;
    @BindView(R.id.edit_explain)
    EditText edit_explain;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;

    private Project.Point point;
    /**
     * "1" 合规, "0" 不合规, null until chosen.
     */
    private String status;
    /**
     * The adapter is handed this same instance in initViews, which is why later changes only need
     * notifyDataSetChanged.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private CheckGridImageAdapter2 adapter;

    public void setPoint(Project.Point point) {
        this.point = point;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns "" once the view is gone, because unbinding sets edit_explain to null.
     */
    public String getEdit() {
        return edit_explain == null ? "" : edit_explain.getText().toString().trim();
    }

    /**
     * Returns the list itself, so a later pick or clear() changes what the caller holds.
     */
    public List<LocalMedia> getImage() {
        return selectList;
    }

    /**
     * Forgets the answer.
     */
    public void clear() {
        status = null;
        selectList.clear();
        // The fields and the view are reset separately. With no view bound, only status and the
        // list are cleared, and the empty list is what initViews hands the adapter when the view
        // is rebuilt.
        if (rg_status != null) {
            rg_status.clearCheck();
            edit_explain.setText("");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getView1() {
        return R.layout.fragment_chect_pro;
    }

    @Override
    public void initViews() {
        tv_name.setText(point.name);
        rg_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id gives null. For example, clearCheck() reports -1, which leaves the
                // answer unchosen.
                status = checkedId == R.id.rb_yes ? "1" : checkedId == R.id.rb_no ? "0" : null;
            }
        });
        rv_photo.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new CheckGridImageAdapter2(getActivity(), new CheckGridImageAdapter2.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The current photos and a limit of 2 are passed, matching setSelectMax(2) on the
                // grid.
                new SelsectPhoto(getActivity()).Album(selectList, 2);
            }
        });
        adapter.setList(selectList);
        adapter.setSelectMax(2);
        rv_photo.setAdapter(adapter);
    }

    /**
     * The photos picked (handed on by the activity).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker's result replaces the whole selection instead of adding to it, and stays
            // in the instance the adapter holds.
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            adapter.notifyDataSetChanged();
        }
    }
}
