/*
 * A one-method callback for reporting a tapped list item, separate from
 * BaseAdapter.OnItemClickListener.
 */
package cn.selletia.heartsafetymerchant.adapter;

/**
 * 列表项点击回调，传出被点的位置
 */
public interface OnClickItem {
    void onClickItem(int item);
}
