// Stand-in for JPush's PushService (cn.jiguang.sdk:jpush), which no registry serves. The push
// service itself is not rebuilt: this plain Service lets MyReceiver start it; pushes reach the
// app as MyReceiver's broadcasts.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
