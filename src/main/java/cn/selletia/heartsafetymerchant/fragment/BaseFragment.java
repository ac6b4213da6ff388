/*
 * Sets one start-up order for every fragment. onCreateView inflates getView1(), binds the views,
 * makes the progress HUD and calls initViews(). After that, onViewCreated calls initData(). Pager
 * fragments go through lazyLoad instead, which both onViewCreated and setUserVisibleHint call, and
 * which runs initData() once per view. The two flags are the shared state that makes this work,
 * and onDestroyView resets both, so a rebuilt view loads its data again.
 */
package cn.selletia.heartsafetymerchant.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

/**
 * Base of the fragments: inflates getView1(), binds it, runs initViews(), then initData(). A
 * fragment in a ViewPager (isFragmentPager) loads its data only once it is the page shown.
 */
public abstract class BaseFragment extends Fragment {
    public ZProgressHUD zProgressHUD;
    private Unbinder unbinder;
    /**
     * True only between onViewCreated and onDestroyView. setUserVisibleHint can arrive while no
     * view exists, and this flag keeps lazyLoad from calling initData on unbound fields.
     */
    private boolean viewCreated;
    /**
     * Keeps initData to one run per view, however often the page's visibility flips.
     */
    private boolean dataLoaded;

    public boolean isFragmentPager() {
        return false;
    }

    public abstract int getView1();

    public abstract void initViews();

    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getView1(), container, false);
        unbinder = ButterKnife.bind(this, view);
        zProgressHUD = new ZProgressHUD(getActivity());
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (isFragmentPager()) {
            lazyLoad();
        } else {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFragmentPager()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // All three must hold. For example, a page made visible before its view exists waits here,
        // and the later onViewCreated call loads it.
        if (viewCreated && getUserVisibleHint() && !dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        dataLoaded = false;
        // The HUD and the binder are both made in onCreateView, so they exist whenever a view was
        // built.
        zProgressHUD.dismiss();
        unbinder.unbind();
    }
}
