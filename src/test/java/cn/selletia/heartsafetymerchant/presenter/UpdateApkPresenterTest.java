/*
 * Checks UpdateApkPresenter against the test server of ServerTest. The user type saved under utype
 * picks which release the server answers: types 1 to 4 each get a release of their own, and 0 and
 * 9 get a reply with no detail. A version the server refuses, and a request to a stopped server,
 * each end in a toast naming the failure, read through Robolectric's ShadowToast.
 */
package cn.selletia.heartsafetymerchant.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.selletia.heartsafetymerchant.ServerTest;
import cn.selletia.heartsafetymerchant.base.BaseNet;
import cn.selletia.heartsafetymerchant.model.UpdateApkBean;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;

public class UpdateApkPresenterTest extends ServerTest {

    /**
     * The release that the server answers for the stored user type, "" for none.
     */
    private String askedRelease(String utype) throws InterruptedException {
        // A fresh activity on each call is the context whose preferences hold the user type for
        // that request.
        Activity activity = Robolectric.setupActivity(Activity.class);
        SharedPreferencesUtils.saveString(activity, "utype", utype);
        // One-slot array so the anonymous callback can hand back the reply; the request answers
        // asynchronously, so await polls until the slot is filled.
        final UpdateApkBean[] reply = new UpdateApkBean[1];
        new UpdateApkPresenter(new BaseNet() {
            @Override
            public void onRequestSuccess(int requestCode, Object data) {
                reply[0] = (UpdateApkBean) data;
            }

            @Override
            public void onRequestFaild(int requestCode, String msg) {
            }
        }).getUpdateApkUrl(activity, "0", null, 23);
        await(new Condition() {
            @Override
            public boolean met() {
                return reply[0] != null;
            }
        });
        // A reply whose mResult.detail is null means the server offered no release, read here as
        // an empty string.
        return reply[0].mResult.detail == null ? "" : reply[0].mResult.detail.title;
    }

    @Test
    public void eachUserTypeAsksForItsOwnApp() throws Exception {
        // Only the 巡检端 and 市场端 releases are added here; those for types 1 and 2 must already be in
        // the server's store.
        server.store.list("releases").add(release("PARTOLAPP", "巡检端"));
        server.store.list("releases").add(release("MARKETAPP", "市场端"));

        assertEquals("商户端", askedRelease("1"));
        assertEquals("快递员端", askedRelease("2"));
        assertEquals("巡检端", askedRelease("3"));
        assertEquals("市场端", askedRelease("4"));
        assertEquals("", askedRelease("0"));
        assertEquals("", askedRelease("9"));
    }

    @Test
    public void aRefusedOrUnansweredRequestShowsWhy() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        UpdateApkPresenter presenter = new UpdateApkPresenter(new BaseNet() {
            @Override
            public void onRequestSuccess(int requestCode, Object data) {
            }

            @Override
            public void onRequestFaild(int requestCode, String msg) {
            }
        });
        // "abc", in the place where the first calls passed "0", is refused by the server.
        presenter.getUpdateApkUrl(activity, "abc", null, 23);
        awaitToast("版本号不正确");

        // With the server stopped, the same request cannot connect; the server stays down for the
        // rest of this test.
        server.stop();
        presenter.getUpdateApkUrl(activity, "1", null, 23);
        awaitToast("网络连接失败");
    }

    private static void awaitToast(final String text) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * One row of the server's releases list: every row shares the type XASZ, subType tells the
     * apps apart, and title is what askedRelease returns.
     */
    private static com.google.gson.JsonObject release(String subType, String title) {
        com.google.gson.JsonObject release = new com.google.gson.JsonObject();
        release.addProperty("type", "XASZ");
        release.addProperty("subType", subType);
        release.addProperty("subVersion", "1.0.1");
        release.addProperty("version", 2);
        release.addProperty("file", "x.apk");
        release.addProperty("title", title);
        release.addProperty("content", "");
        return release;
    }
}
