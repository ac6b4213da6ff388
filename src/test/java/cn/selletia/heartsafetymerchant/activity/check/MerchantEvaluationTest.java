/*
 * Exercises the merchant evaluation screen and its merchant picker against the stub server. Each
 * test builds the screen, waits for its two opening requests, and then drives it through clicks,
 * dialog rows and results handed back with receiveResult. It checks both the widgets and what the
 * store recorded under merchantEvaluations. The numbers passed to awaitAnswered are running totals
 * of the requests the server has answered since it started, so they must count every request that
 * came before.
 */
package cn.selletia.heartsafetymerchant.activity.check;

import static cn.selletia.heartsafetymerchant.activity.check.PatrolInspectorTest.awaitToast;
import static cn.selletia.heartsafetymerchant.activity.check.PatrolInspectorTest.click;
import static cn.selletia.heartsafetymerchant.activity.check.PatrolInspectorTest.clickInDialog;
import static cn.selletia.heartsafetymerchant.activity.check.PatrolInspectorTest.pickPhoto;
import static cn.selletia.heartsafetymerchant.activity.check.PatrolInspectorTest.row;
import static cn.selletia.heartsafetymerchant.activity.check.PatrolInspectorTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.ServerTest;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.model.check.MerchantInfo;
import stubserver.StubServer;

@Config(qualifiers = "w480dp-h2000dp")
public class MerchantEvaluationTest extends ServerTest {

    /**
     * Returns only after both opening requests are answered; later assertions such as
     * server.answered == 2 count from there.
     */
    private MerchantEvaluationActivity evaluation() throws InterruptedException {
        MerchantEvaluationActivity activity = Robolectric.buildActivity(MerchantEvaluationActivity.class).setup().get();
        awaitAnswered(2);
        return activity;
    }

    /**
     * Checks the lines shown as text in the 加减分项 dialog and confirms.
     */
    private static void chooseLines(MerchantEvaluationActivity activity, String... lines) {
        click(activity.findViewById(R.id.rl_score));
        // Lines are checked in the order given, which is the order they land in mRvScore: in the
        // first test, row 0 is +2 and row 1 is -5.
        for (String line : lines) {
            clickInDialog(line);
        }
        clickInDialog("确定");
    }

    /**
     * Picks the merchant as the merchant list hands it back.
     */
    private static void pickMerchant(MerchantEvaluationActivity activity, int pkey, String viewName) {
        // Only pkey and viewName are set: viewName is what tv_merchant shows, and pkey is sent as
        // merchantPkey, as the third test's stored pkey 2 shows.
        MerchantInfo.Content merchant = new MerchantInfo.Content();
        merchant.pkey = pkey;
        merchant.viewName = viewName;
        click(activity.findViewById(R.id.rl_merchant));
        // The click must first start the picker for a result, because receiveResult routes the
        // answer by that intent.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("merchant", merchant));
    }

    /**
     * Twelve merchants give 14 items: a header at position 0, the merchants at 1 to 12 and the
     * 没有更多了 footer at 13.
     */
    private static int rows(MerchantEvaluationListActivity list) {
        // the list's header and footer rows besides the merchants
        return list.mRv.getAdapter().getItemCount() - 2;
    }

    @Test
    public void aMerchantIsPickedAndEvaluatedLineByLine() throws Exception {
        // Nine merchants, with pkeys 4 to 12, join the seed's merchants before the screen loads,
        // giving twelve in all and so two pages of ten.
        JsonArray merchants = server.store.list("merchants");
        for (int pkey = 4; pkey <= 12; pkey++) {
            JsonObject merchant = new JsonObject();
            merchant.addProperty("pkey", pkey);
            merchant.addProperty("name", "干货" + pkey);
            merchant.addProperty("booth", "D" + pkey);
            merchants.add(merchant);
        }
        MerchantEvaluationActivity activity = evaluation();
        assertEquals("商户考评", text(activity, R.id.text_title));

        // The picker: ten a page, the last page ends the list, the search filters by name.
        click(activity.findViewById(R.id.rl_merchant));
        // The picker is built from the intent the screen sent, so the result it sets can later be
        // handed back to the screen unchanged.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        MerchantEvaluationListActivity list = Robolectric.buildActivity(MerchantEvaluationListActivity.class, picker.intent).setup().get();
        // Request 3 is the picker's first page; the screen's own two were answered in
        // evaluation().
        awaitAnswered(3);
        assertEquals(10, rows(list));
        assertEquals("张三水果店-A01", text(row(list.mRv, 1), R.id.tv_name));
        // A one-pixel scroll asks for page 2, the fourth request, which brings the last two
        // merchants and the end footer.
        list.mRv.onScrolled(0, 1);
        awaitAnswered(4);
        assertEquals(12, rows(list));
        assertEquals("干货12-D12", text(row(list.mRv, 12), R.id.tv_name));
        assertEquals("没有更多了", ((TextView) row(list.mRv, 13)).getText().toString());
        // Once the last page is in, a further scroll sends nothing: the count stays at 4 after the
        // looper runs.
        list.mRv.onScrolled(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, server.answered);
        // A search action replaces the list with the one merchant matching 李记, fetched as request
        // 5.
        list.mEtFind.setText("李记");
        list.mEtFind.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitAnswered(5);
        assertEquals(1, rows(list));
        // The tap sets the picker's result; position 1 is the first merchant, after the header.
        click(row(list.mRv, 1));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("李记蔬菜-B02", text(activity, R.id.tv_merchant));

        // +2 and -5, a photo on +2 and a remark on -5.
        chooseLines(activity, "+2", "-5");
        // The total is the sum of the checked lines: 2 + (-5) = -3.0, shown with one decimal.
        assertEquals("总：-3.0", text(activity, R.id.tv_score));
        click(row(activity.mRvScore, 0).findViewById(R.id.iv_add));
        // The bytes handed to the picker are kept so they can be compared with the file the server
        // stored.
        byte[] photo = pickPhoto(activity);
        assertEquals(1, ((LinearLayout) row(activity.mRvScore, 0).findViewById(R.id.ll_photos)).getChildCount());
        ((EditText) row(activity.mRvScore, 1).findViewById(R.id.edit_explain)).setText("占道");

        // tv_next submits and, on success, clears the form rather than closing the screen, as
        // checked below.
        click(activity.findViewById(R.id.tv_next));
        awaitToast("考评提交成功");
        // Each checked line becomes its own record, in the order chosen: +2 with type 1 and the
        // photo, then -5 with type 3 and the remark.
        JsonArray stored = server.store.list("merchantEvaluations");
        assertEquals(2, stored.size());
        JsonObject plus = stored.get(0).getAsJsonObject();
        assertEquals(2, plus.get("merchantPkey").getAsInt());
        assertEquals(1, plus.get("type").getAsInt());
        String url = plus.getAsJsonArray("image").get(0).getAsString();
        // The photo's URL ends with the name the store keeps its bytes under, so the text after
        // the last slash is looked up in files.
        assertArrayEquals(photo, server.store.files.get(url.substring(url.lastIndexOf('/') + 1)));
        JsonObject reduce = stored.get(1).getAsJsonObject();
        assertEquals(3, reduce.get("type").getAsInt());
        assertEquals("占道", reduce.get("rems").getAsString());
        assertEquals(0, reduce.getAsJsonArray("image").size());
        // The form is cleared for the next merchant.
        assertFalse(activity.isFinishing());
        assertEquals("", text(activity, R.id.tv_merchant));
        assertEquals("", text(activity, R.id.tv_score));
        assertEquals(0, activity.mRvScore.getAdapter().getItemCount());
    }

    @Test
    public void anEvaluationNeedsAKnownMerchantAndLines() throws Exception {
        MerchantEvaluationActivity activity = evaluation();
        // Submitting with neither a merchant nor any lines is refused on the device: the server's
        // count stays at the two opening requests.
        click(activity.findViewById(R.id.tv_finish));
        assertEquals("请选择商户及加减分项", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.answered);

        // A total below 0 shows no plus sign.
        chooseLines(activity, "-1", "+0.5");
        // -1 + 0.5 gives -0.5, in the same one-decimal form as -3.0 in the first test.
        assertEquals("总：-0.5", text(activity, R.id.tv_score));

        // Pkey 99 is not among the seed's merchants, so the server refuses the submit, nothing is
        // stored, and the screen stays open.
        MerchantInfo.Content gone = new MerchantInfo.Content();
        gone.pkey = 99;
        gone.viewName = "已退租-Z99";
        click(activity.findViewById(R.id.rl_merchant));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("merchant", gone));
        click(activity.findViewById(R.id.tv_finish));
        awaitToast("商户不存在");
        assertEquals(0, server.store.list("merchantEvaluations").size());
        assertFalse(activity.isFinishing());

        // Sent again for a known merchant: each line once.
        pickMerchant(activity, 2, "李记蔬菜-B02");
        click(activity.findViewById(R.id.tv_finish));
        awaitToast("考评提交成功");
        // Two lines give two records, because the refused attempt left nothing stored that could
        // be counted twice.
        assertEquals(2, server.store.list("merchantEvaluations").size());
    }

    @Test
    public void aFailedPhotoUploadIsSentAgainWholeForTheMerchantShown() throws Exception {
        MerchantEvaluationActivity activity = evaluation();
        chooseLines(activity, "+2", "-5");
        click(row(activity.mRvScore, 1).findViewById(R.id.iv_add));
        pickPhoto(activity);
        pickMerchant(activity, 1, "张三水果店-A01");
        // With the server stopped, the submit fails and shows 網络连接失败, while the photo picked for
        // the -5 line stays on it.
        server.stop();
        click(activity.findViewById(R.id.tv_finish));
        awaitToast("网络连接失败");

        // A fresh server from the same seed, with HOST pointed at its new URL, so the retry is
        // counted in a store that has no evaluations yet.
        server = StubServer.start("stubs/server/seed.json");
        Constants.HOST = server.url();
        // The merchant is changed after the failure, and the resend must use pkey 2, the one
        // shown, rather than pkey 1 from the failed attempt.
        pickMerchant(activity, 2, "李记蔬菜-B02");
        click(activity.findViewById(R.id.tv_finish));
        awaitToast("考评提交成功");
        JsonArray stored = server.store.list("merchantEvaluations");
        assertEquals(2, stored.size());
        assertEquals(2, stored.get(0).getAsJsonObject().get("merchantPkey").getAsInt());
        // Both lines are sent again in full: -5, the second, still carries its one photo, uploaded
        // anew to this server.
        assertEquals(1, stored.get(1).getAsJsonObject().getAsJsonArray("image").size());
    }

    @Test
    public void theLinesAreNotOfferedBeforeTheyAreLoaded() throws Exception {
        // Stopping the server first makes the load of the lines fail, so the 加减分项 row must then
        // open no dialog.
        server.stop();
        MerchantEvaluationActivity activity = Robolectric.buildActivity(MerchantEvaluationActivity.class).setup().get();
        awaitToast("网络连接失败");
        click(activity.findViewById(R.id.rl_score));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRefusedPageIsAskedForAgain() throws Exception {
        // Nine more merchants make twelve, so a second page exists to ask for.
        for (int pkey = 4; pkey <= 12; pkey++) {
            JsonObject merchant = new JsonObject();
            merchant.addProperty("pkey", pkey);
            merchant.addProperty("name", "干货" + pkey);
            server.store.list("merchants").add(merchant);
        }
        MerchantEvaluationListActivity list = Robolectric.buildActivity(MerchantEvaluationListActivity.class).setup().get();
        // The list is built on its own, with no caller, so only its first page has been requested
        // here.
        awaitAnswered(1);
        final List<String> pages = new ArrayList<>();
        // From here on, every page request is refused with 系统繁忙 and its page parameter recorded.
        server.route("check/getMerchantInfo", new StubServer.Route() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Refused {
                pages.add(request.param("page"));
                throw new StubServer.Refused("系统繁忙");
            }
        });
        // The first page was answered before the route changed; both later scrolls ask for page
        // "1", because a refusal leaves the next page number unchanged.
        list.mRv.onScrolled(0, 1);
        awaitAnswered(2);
        list.mRv.onScrolled(0, 1);
        // The count of 2 is already met, but the wait still lasts until the second request has
        // finished, since await needs no call in flight.
        awaitAnswered(2);
        assertEquals(Arrays.asList("1", "1"), pages);
        // The ten rows of the first page stay after both refusals.
        assertEquals(10, rows(list));
    }
}
