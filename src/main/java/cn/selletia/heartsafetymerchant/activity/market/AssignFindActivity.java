/*
 * Search screen for assignment orders that hosts an AssignFragment made by newInstance with the
 * type extra and "1". It drives the fragment by setting the fragment's name field and refreshing
 * its list. The keyboard's search key submits the query, a blank entry only shows a toast, and the
 * cancel button clears the query and puts the fragment into its empty search state. The fragment
 * is added in initView, so assignFragment is set before initData's listener can use it.
 */
package cn.selletia.heartsafetymerchant.activity.market;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.fragment.market.AssignFragment;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.widget.FindEditText;

/**
 * 交办单搜索
 */
public class AssignFindActivity extends MyBaseActivity {
    @BindView(R.id.et_find)
    FindEditText mEtFind;
    @BindView(R.id.rightbutton)
    TextView rightbutton;
    /**
     * List type from the caller, 0 when absent, handed on to the fragment.
     */
    private int type;
    private AssignFragment assignFragment;
    @Override
    public int getView() {
        return R.layout.activity_assign_find;
    }
    @Override
    protected void initView() {
        title(true,"");
        type=getIntent().getIntExtra("type",0);
        setDefaultFragment();
        rightbutton.setVisibility(View.VISIBLE);
        rightbutton.setText("取消");
        rightbutton.setTextColor(getResources().getColor(R.color.text3));
    }

    @Override
    public void initData() {
        mEtFind.setOnEditorAction(new FindEditText.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event, String s) {
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    hideSoftKeyboard(AssignFindActivity.this);
                    // name keeps the untrimmed text but the emptiness test trims it: an input of
                    // three spaces stores "   " and only shows the toast, with no refresh.
                    assignFragment.name=s==null?"":s;
                    if (StringUtil.isEmpty(assignFragment.name.trim())){
                        MyToast.showShort(AssignFindActivity.this,"请输入内容搜索！",true,true);
                    }else {
                        assignFragment.mRv.refresh();
                    }
                }
            }

        });
    }
    private void setDefaultFragment() {
        // 获取fragment管理器
        FragmentManager fm = getSupportFragmentManager();
        // 开启事务
        FragmentTransaction transaction = fm.beginTransaction();
        // newInstance is called on a throwaway instance; the fragment it returns is the one added
        // and kept in assignFragment.
        AssignFragment fragment = new AssignFragment();
        assignFragment = fragment.newInstance(type,"1");
        transaction.add(R.id.fl_home, assignFragment, "assignFragment");
        // 最后一定要别忘记提交事务
        transaction.commit();
    }
    @OnClick(R.id.rightbutton)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rightbutton:
                // Cancel clears the query and shows the empty state with the search prompt; it
                // does not call refresh.
                assignFragment.name="";
                mEtFind.setText("");
                assignFragment.mNoRv.setPic(R.mipmap.nodata_find);
                assignFragment.mNoRv.setText("请输入内容快速搜索");
                assignFragment.mNoRv.noData();
                break;
        }
    }
}
