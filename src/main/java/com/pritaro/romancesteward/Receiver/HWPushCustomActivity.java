package com.pritaro.romancesteward.Receiver;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pritaro.romancesteward.Activity.lockdev.LockRecordActivity;
import com.pritaro.romancesteward.Activity.lockdev.PeepHoleActivity;

/**
 * Entry point opened from a Huawei push notification. It reads mac and type from its own intent
 * URI and forwards them to the lock record screen or the peephole screen.
 */
public class HWPushCustomActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // NEW_TASK is added to the incoming intent before toUri, so the flag is also encoded in
        // the URI string that gets parsed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String uri = intent.toUri(Intent.URI_INTENT_SCHEME);
        LogUtils.e("PushCustomUri:"+uri);
        // The URI's S.type and S.mac are this intent's own extras; either may be missing.
        String  type = intent.getStringExtra("type");
        String  mac = intent.getStringExtra("mac");
        LogUtils.e("type:"+type+"     mac:"+mac);
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(mac)){
            finish();
            return;
        }

        Intent openIntent = new Intent();
        openIntent.putExtra("mac",mac);
        openIntent.putExtra("type",type);
        // Any type other than "lock" or "peephole" opens nothing.
        switch (type){
            case "lock":
                openIntent.setClass(this, LockRecordActivity.class);
                break;
            case "peephole":
                openIntent.setClass(this, PeepHoleActivity.class);
                break;
            default:
                finish();
                return;
        }
        startActivity(openIntent);
        // This activity only parses and forwards, so it is finished once the target is started.
        finish();
    }
}
