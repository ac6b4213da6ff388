/*
 * Handles broadcasts from the JPush push library: every broadcast first starts PushService, then
 * is handled according to its action. A received notification posts EventBus MessageEvents, except
 * that a stored "utype" of "2" skips the post for non-"1" types. An opened notification is
 * resolved by getIntent, which sends the notice's pkey to Constants.noticeInsRead and maps its
 * moduleId to a detail activity; openMarketNotive then launches that page above MarketActivity or
 * through the app's launch intent. Other actions are only logged, and any exception during
 * handling is caught and printed, so a malformed payload ends handling quietly.
 */
package cn.selletia.heartsafetymerchant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.service.PushService;
import cn.selletia.heartsafetymerchant.activity.courier.CourierActivity;
import cn.selletia.heartsafetymerchant.activity.market.AssignDetailsActivity;
import cn.selletia.heartsafetymerchant.activity.market.MarketActivity;
import cn.selletia.heartsafetymerchant.activity.market.MyCheckActivity;
import cn.selletia.heartsafetymerchant.activity.market.NoticeWarningDetailsActivity;
import cn.selletia.heartsafetymerchant.activity.market.SettingActivity;
import cn.selletia.heartsafetymerchant.activity.market.TaskDetailsActivity;
import cn.selletia.heartsafetymerchant.httputils.Constants;
import cn.selletia.heartsafetymerchant.httputils.HttpUtil;
import cn.selletia.heartsafetymerchant.model.market.OpenMarketNotive;
import cn.selletia.heartsafetymerchant.utils.MessageEvent;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;
import cn.selletia.heartsafetymerchant.utils.StringUtil;
import cn.selletia.heartsafetymerchant.utils.SystemUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
  private static final String TAG = "JPush";

  @Override
  public void onReceive(Context context, Intent intent) {
    // Runs before the action check, so PushService is started for every broadcast, unhandled
    // actions included.
    Intent pushintent = new Intent(context, PushService.class);
    context.startService(pushintent);

    try {
      Bundle bundle = intent.getExtras();
      // printBundle walks every extra, so a broadcast without extras throws here and the catch
      // below ends handling.
      MyLog.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

      if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
        String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
        MyLog.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);
      } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
        MyLog.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        processCustomMessage(context, bundle);
      } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
        MyLog.e(TAG, "[MyReceiver] 接收到推送下来的通知");
        String json = bundle.getString("cn.jpush.android.EXTRA");
        MyLog.d("---------------推送-----", json);
        // A missing or invalid EXTRA string throws here, and neither event below is posted.
        JSONObject obj = new JSONObject(json);
        // A "type" of "1" posts event 5658147 and then falls through to post event 123 as well;
        // any other type posts 123 only when utype is not "2".
        if (obj.optString("type").equals("1")) {
          EventBus.getDefault().post(new MessageEvent(5658147));
        } else {
          // noticeTypes is only logged; it does not affect which event is posted.
          String noticeTypes = obj.optString("androidNotification extras key");
          MyLog.d("--------语言播报---", SharedPreferencesUtils.getBoolean(context, "voice", false) + "-------" + noticeTypes + ":::" + SharedPreferencesUtils.getString(context, "utype", ""));
          if (SharedPreferencesUtils.getString(context, "utype", "").equals("2")) {
            MyLog.d("--22222222222222222222222222", "222222");
            return;
          }
        }
        EventBus.getDefault().post(new MessageEvent(123));
      } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
        MyLog.e(TAG, "[MyReceiver] 用户点击打开了通知1111");

        String json = bundle.getString("cn.jpush.android.EXTRA");
        // Runs for every user type, and for utype "2" CourierActivity is started afterwards, so
        // two pages may open; if getIntent throws on malformed JSON, the courier launch is
        // skipped.
        openMarketNotive(context, json);
        if (SharedPreferencesUtils.getString(context, "utype", "").equals("2")) {
          Intent i = new Intent(context, CourierActivity.class);
          i.putExtra("receiver", "1");
          i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(i);
        }
        MyLog.e(TAG, bundle.getString("cn.jpush.android.EXTRA"));
      } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
        MyLog.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
      } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
        // Defaults to false when the extra is absent.
        boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        MyLog.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
      } else {
        MyLog.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  // 打印所有的 intent extra 数据
  private static String printBundle(Bundle bundle) {
    StringBuilder sb = new StringBuilder();
    // Each key is read with its stored type: the notification id as int, the connection flag as
    // boolean, EXTRA expanded to one line per JSON key, and any other key via getString with its
    // exception caught per key.
    for (String key : bundle.keySet()) {
      if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
        sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
      } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
        sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
      } else if (key.equals("cn.jpush.android.EXTRA")) {
        // An empty or missing EXTRA adds nothing to the dump.
        if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
          MyLog.e(TAG, "This message has no Extra data");
          continue;
        }

        try {
          JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
          Iterator<String> it = json.keys();

          while (it.hasNext()) {
            String myKey = it.next().toString();
            // For example, an EXTRA of {"type":"1"} adds the line "key:cn.jpush.android.EXTRA,
            // value: [type - 1]".
            sb.append("\nkey:" + key + ", value: [" +
                    myKey + " - " + json.optString(myKey) + "]");
          }
        } catch (JSONException e) {
          // Invalid EXTRA JSON is logged, and the remaining keys are still dumped.
          MyLog.e(TAG, "Get message extra JSON error!");
        }
      } else {
        try {
          sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return sb.toString();
  }


  private void processCustomMessage(Context context, Bundle bundle) {
  }

  private void openMarketNotive(Context context, String json) throws JSONException {
    // A null result, from empty JSON or an unlisted moduleId, means no page is opened at all.
    Intent i = getIntent(context, json);
    if (i == null) {
      return;
    }
    OpenMarketNotive openMarketNotive = new OpenMarketNotive();
    if (SystemUtils.isAppAlive(context, "cn.selletia.heartsafetymerchant.np")) {
      //先打开MarketActivity，再打开通知对应的页面
      Intent intent = new Intent(context, MarketActivity.class);
      // NEW_TASK is required to start an activity from a receiver context; it is set on the first
      // intent of the stack.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Intent[] intents = {intent,i};
      // The last intent ends up on top, so the detail page shows above MarketActivity and Back
      // returns to it.
      context.startActivities(intents);
    } else {
      //应用未运行时，通过启动页打开并带上通知内容
      Intent intent =
              context.getPackageManager()
                      .getLaunchIntentForPackage("cn.selletia.heartsafetymerchant.np");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
              | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      // The launch intent carries the raw extras JSON under "openMarketNotive", not the resolved
      // detail intent i.
      intent.putExtra("openMarketNotive", json);
      context.startActivity(intent);
    }
  }

  public static Intent getIntent(final Context context, String json) throws JSONException {
    // Empty extras return null before any parsing or network request.
    if (StringUtil.isEmpty(json)) {
      return null;
    }
    JSONObject jsonObjectnew = new JSONObject(json);
    String newParam = jsonObjectnew.optString("newParam");
    // The notice fields sit in "newParam" as a nested JSON string; every backslash is removed
    // before the second parse, including any inside values, and a missing newParam leaves an empty
    // string that makes the parse throw JSONException to the caller.
    newParam = newParam.replace("\\", "");
    JSONObject jsonObject = new JSONObject(newParam);
    Intent intent = null;
    if (jsonObject != null) {
      String type = jsonObject.optString("moduleId");
      final String pkey = jsonObject.optString("bussinessPkey");
      final String appId = jsonObject.optString("bussinessPkey2");
      // optInt yields 0 when pkey is absent or not numeric, and that 0 is still sent and passed
      // on.
      final int pkey1 = jsonObject.optInt("pkey");
      try {
        Map<String, String> map = new HashMap<>();
        map.put("pkey", "" + pkey1);
        // Sent before moduleId is checked, so it goes out even for notices that open no page; the
        // response is only logged, errors are ignored, and a thrown exception is printed without
        // stopping the switch.
        HttpUtil.getInstance().PostTokenPkey(context, Constants.noticeInsRead, map, null, 10, true, new HttpUtil.HttpCall() {
          @Override
          public void success(int id, String jsonData) {
            MyLog.d("-----通知  点击读取,消除红点----", jsonData);
          }

          @Override
          public void error(String errMessage) {
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
      // An unlisted moduleId, including an empty one, hits default and leaves intent null.
      switch (type) {
        case "NOTICE_SUPERVISE":
          intent = new Intent(context, AssignDetailsActivity.class);
          intent.putExtra("assignPkey", pkey).putExtra("appid", appId);
          break;
        case "NOTICE_WARING":
          //告警详情
          intent = new Intent(context, NoticeWarningDetailsActivity.class);
          intent.putExtra("notifyPkey", pkey).putExtra("appid", appId);
          break;
        case "NOTICE_TASK":
          //注意跳转识别的appid
          intent = new Intent(context, TaskDetailsActivity.class);
          intent.putExtra("type", "2").putExtra("appid", appId).putExtra("pkey", pkey);
          break;
        case "NOTICE_SYS":
          intent = new Intent(context, SettingActivity.class);
          // NOTICE_SYS passes the numeric pkey as an int extra, unlike the string bussinessPkey
          // the other cases pass.
          intent.putExtra("pkey", pkey1);
          break;
        case "NOTICE_TESTAPPOINT":
          intent = new Intent(context, MyCheckActivity.class);
          break;
        default:
          break;
      }
    }
    return intent;
  }
}
