/*
 * Drives the shop's goods and category screens: it lists categories and goods, reorders, lists,
 * unlists and deletes goods, changes category states, and adds, reads and edits single goods. The
 * two goods lists share postGoods, so both reply as GoodsListBean. Adding is goodsUpd with no key,
 * which picks the add URL instead of the update one. Form requests go through PostAppToken and
 * list or object bodies through PostJsonAppToken.
 */
package cn.selletia.heartsafetymerchant.presenter.merchant;

import android.app.Activity;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.base.BasePresenter;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.Result1;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsAllTypeBean;
import cn.selletia.heartsafetymerchant.model.merchant.GoodsListBean;
import cn.selletia.heartsafetymerchant.model.merchant.ShopsTypeBean;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the shop's goods and their categories. Each method posts with HttpUtil and hands
 * the parsed reply (or, where the screen reads the JSON itself, the raw reply) to
 * mBaseNet.onRequestSuccess under the caller's requestCode.
 */
public class ShopsManagePresenter extends BasePresenter {

    public ShopsManagePresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 商品分类列表 (the shown first-level categories)
     */
    public void getTypeList(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        // The category list takes no parameters, yet an empty form is still posted.
        Map<String, String> map = new HashMap<>();
        HttpUtil.getInstance().PostAppToken(activity, Constants.TYPELIST, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------商品分类列表-----", data);
                try {
                    // A reply Gson cannot read as ShopsTypeBean is only printed and the screen is
                    // not called back.
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<ShopsTypeBean>fromJson(data,
                                    new TypeToken<ShopsTypeBean>() {
                                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 分类商品列表: the goods of category goodsId ("" for all), 10 a page. isCheck (picking goods)
     * asks for the same goods.
     */
    public void orderByCategory(final Activity activity, String page, String goodsId, final ZProgressHUD dialog,
                                final int requestCode, boolean isCheck) {
        Map<String, String> map = new HashMap<>();
        map.put("typePkey", goodsId);
        map.put("pagesize", "10");
        // Here page arrives already as text, unlike the int pages of the other presenters, and is
        // sent unchanged.
        map.put("page", page);
        // Sharing postGoods with getGoodsList means both replies reach the screen as GoodsListBean
        // under the caller's requestCode.
        postGoods(activity, Constants.ORDERBYCATEGORY, map, dialog, requestCode);
    }

    /**
     * 商品列表: goods whose name contains name, 10 a page.
     */
    public void getGoodsList(final Activity activity, String page, String name, final ZProgressHUD dialog,
                             final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("pagesize", "10");
        map.put("page", page);
        // Same form shape as orderByCategory, but filtered by name instead of by category.
        postGoods(activity, Constants.GOODSLIST, map, dialog, requestCode);
    }

    /**
     * Posts a goods query form to url and parses the reply as GoodsListBean; a reply Gson cannot
     * read is only printed, so the screen hears nothing for that requestCode.
     */
    private void postGoods(Activity activity, String url, Map<String, String> map, ZProgressHUD dialog,
                           final int requestCode) {
        HttpUtil.getInstance().PostAppToken(activity, url, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                // Both list calls log under this one tag, so the log does not tell them apart.
                MyLog.d("------商品列表-----", data);
                try {
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<GoodsListBean>fromJson(data,
                                    new TypeToken<GoodsListBean>() {
                                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 批量排序: the goods, each with its pkey and sortNumber.
     */
    public void batchGoodsSort(final Activity activity, List<GoodsListBean.Data.GoodsDetails> goodsDetailsList,
                               final ZProgressHUD dialog, final int requestCode) {
        // The list is serialized whole as the JSON body, so each GoodsDetails must already carry
        // its new sortNumber before this call.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.BATCHGOODSSORT, goodsDetailsList, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------批量排序-----", data);
                try {
                    // A reply Gson cannot read as Result1 is only printed.
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<Result1>fromJson(data,
                                    new TypeToken<Result1>() {
                                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 商品上架/下架/删除: doType "eb", "uneb" or "del" on the goods keys ("a,b").
     */
    public void doGoods(final Activity activity, String keys, String doType, final ZProgressHUD dialog,
                        final int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pkeys", keys);
        map.put("doType", doType);
        // One call acts on every listed good at once; postRaw gives parse no type.
        postRaw(activity, Constants.DOGOODS, map, dialog, requestCode);
    }

    /**
     * 全部商品分类 (the whole tree)
     */
    public void getGoodsType1(final Activity activity, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // The full category tree comes from its own endpoint, separate from the first-level list
        // of getTypeList.
        HttpUtil.getInstance().PostAppToken(activity, Constants.GOODSTYPE1, map, dialog, requestCode, true, new HttpUtil.HttpCall() {
            @Override
            public void success(int code, String data) {
                MyLog.d("------全部商品分类-----", data);
                try {
                    // A reply Gson cannot read as GoodsAllTypeBean is only printed, with no
                    // callback.
                    mBaseNet.onRequestSuccess(requestCode,
                            MyApplication.gson.<GoodsAllTypeBean>fromJson(data,
                                    new TypeToken<GoodsAllTypeBean>() {
                                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 修改分类状态: a pkey and status for each category.
     */
    public void upDateType(final Activity activity, List<Map<String, String>> mapList, final ZProgressHUD dialog,
                           final int requestCode) {
        // Each map in mapList becomes one JSON object in the body; parse gets a null type here, as
        // in postRaw.
        HttpUtil.getInstance().PostJsonAppToken(activity, Constants.UPDATETYPE, mapList, dialog, requestCode, true, parse("商品操作", requestCode, null));
    }

    /**
     * 新增商品: name, category typePkey and status "EB" or "UNEB".
     */
    public void goodsAdd(final Activity activity, String name, String typePkey, String status, final ZProgressHUD dialog,
                         final int requestCode) {
        // A null pkey makes goodsUpd leave pkey out of the form and post to GOODSADD instead of
        // GOODSUPD.
        goodsUpd(activity, null, name, typePkey, status, dialog, requestCode);
    }

    /**
     * 商品详情: the good pkey.
     */
    public void goodsGet(final Activity activity, String pkey, final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // Only the key is sent; the good is read as Result1 of GoodsDetails, the same item type
        // the goods lists hold.
        map.put("pkey", pkey);
        HttpUtil.getInstance().PostAppToken(activity, Constants.GOODSGET, map, dialog, requestCode, true,
                parse("商品详情", requestCode, new TypeToken<Result1<GoodsListBean.Data.GoodsDetails>>() {
                }.getType()));
    }

    /**
     * 修改商品: the good pkey gets name, category typePkey and status; with no pkey it is added.
     */
    public void goodsUpd(final Activity activity, String pkey, String name, String typePkey, String status,
                         final ZProgressHUD dialog, final int requestCode) {
        Map<String, String> map = new HashMap<>();
        // pkey is put only when present, so a new good's form has no pkey entry at all rather than
        // a null one.
        if (pkey != null) {
            map.put("pkey", pkey);
        }
        map.put("name", name);
        map.put("typePkey", typePkey);
        map.put("status", status);
        // The URL follows the same null test: a null pkey posts to GOODSADD and any other value to
        // GOODSUPD; both read a bare Result1.
        HttpUtil.getInstance().PostAppToken(activity, pkey == null ? Constants.GOODSADD : Constants.GOODSUPD, map, dialog,
                requestCode, true, parse("保存商品", requestCode, new TypeToken<Result1>() {
                }.getType()));
    }

    /**
     * Posts a form to url with a null type for parse, under the same 商品操作 label as upDateType;
     * doGoods uses it.
     */
    private void postRaw(Activity activity, String url, Map<String, String> map, ZProgressHUD dialog, int requestCode) {
        HttpUtil.getInstance().PostAppToken(activity, url, map, dialog, requestCode, true, parse("商品操作", requestCode, null));
    }
}
