/*
 * Adds no behaviour of its own. It passes both constructor arguments to CheckGridImageAdapter2,
 * whose nested listener type it also uses.
 */
package cn.selletia.heartsafetymerchant.adapter.check;

import android.content.Context;

/**
 * 签到的图片列表，与 CheckGridImageAdapter2 相同（监听接口也是它的）。
 */
public class CheckGridImageAdapter extends CheckGridImageAdapter2 {

    public CheckGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener);
    }
}
