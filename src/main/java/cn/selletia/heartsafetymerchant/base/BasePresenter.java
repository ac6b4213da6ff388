package cn.selletia.heartsafetymerchant.base;

public class BasePresenter {
    protected BaseNet mBaseNet;

    public BasePresenter(BaseNet baseNet) {
        mBaseNet = baseNet;
    }
}
