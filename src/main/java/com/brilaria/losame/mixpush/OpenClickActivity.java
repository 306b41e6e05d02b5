/*
 * Activity opened when a push notification is clicked: it shows a splash image for two seconds,
 * then starts MainActivity and handles the notification payload. The payload comes from the intent
 * data URI or, failing that, the JMessageExtra extra, and is parsed as JSON to report the open to
 * JPush. It is then mapped to PushMsgBean, whose push_type picks the target screen or posts an
 * EventBus event. Unlisted types and beans without n_extras fall back to MainActivity with type 1.
 */
package com.brilaria.losame.mixpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.PushMsgBean;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.activity.LoversDiaryActivity;
import com.brilaria.losame.ui.activity.LoversPhotoActivity;
import com.brilaria.losame.ui.activity.LovesClockActivity;
import com.brilaria.losame.ui.activity.MainActivity;
import com.brilaria.losame.ui.activity.PunchClockActivity;
import com.brilaria.losame.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickActivity extends Activity {

    private static final String TAG = "mix--";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_TITLE = "n_title";

    /**
     * JSON keys read from the payload when reporting the notification open to JPush.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";

    /**
     * Splash image used as the whole content view while the timer runs.
     */
    private ImageView mImageView;
    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageView = new ImageView(this);
        mImageView.setImageResource(R.mipmap.img_loading_splash);
        setContentView(mImageView);
        // Runs for 2000 ms with 1000 ms ticks; the ticks do nothing, only onFinish acts.
        CountDownTimer downTimer = new CountDownTimer(2000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // MainActivity with type 1 is started before the payload is handled, so any screen
                // chosen by push_type is started after it.
                Intent sp1 = new Intent(OpenClickActivity.this, MainActivity.class);
                sp1.putExtras(new Bundle());
                sp1.putExtra("type",1);
                sp1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(sp1);
                handleOpenClick();

            }
        };
        downTimer.start();
    }


    /**
     * 处理通知点击
     */
    private void handleOpenClick() {
        String message = "\u7528\u6237\u70b9\u51fb\u6253\u5f00\u4e86\u901a\u77e5";
        Log.d(TAG,message);

        // The intent data URI is preferred; the JMessageExtra extra is read only when that string
        // is null or empty.
        String data = getIntent().getData() != null ? getIntent().getData().toString() : null;

        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null){
            data = getIntent().getExtras().getString("JMessageExtra");
        }

        Log.w(TAG, "msg content is " + String.valueOf(data));
        // With no payload from either source nothing is reported to JPush and no screen opens
        // beyond the MainActivity already started.
        if (TextUtils.isEmpty(data)) return;

        // 上报通知打开
        try {
            JSONObject object = new JSONObject(data);
            // optString gives an empty message id when msg_id is absent, and optInt gives 0 for
            // rom_type, which is cast to byte. Invalid JSON logs a warning and returns before any
            // routing.
            JPushInterface.reportNotificationOpened(this, object.optString(KEY_MSGID), (byte) object.optInt(KEY_WHICH_PUSH_SDK));
        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
            return;
        }
        // Any Throwable from parsing or starting an activity below is caught and ignored, leaving
        // the user on the MainActivity started by the timer.
        try {

            // The same string is parsed a second time, now into PushMsgBean; a null bean or
            // missing n_extras sends the user to MainActivity with type 1 again.
            PushMsgBean bean = GsonUtils.jsonToBean(data, PushMsgBean.class);
            if (bean == null || bean.n_extras==null) {

                Intent sp1 = new Intent(OpenClickActivity.this, MainActivity.class);
                sp1.putExtras(new Bundle());
                sp1.putExtra("type",1);
                sp1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(sp1);
                return;
            }

            // push_type selects the route: for example 10007 opens LovesClockActivity with
            // lovesClock set to "1", while 10008 opens the same activity without that extra.
            int push_type = bean.n_extras.push_type ;
            // 按推送类型跳转
            switch (push_type){
                // This type opens no screen; it posts an EventMessage carrying Add_Lovers_Ta
                // (1032) to EventBus subscribers.
                case 10004:
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Add_Lovers_Ta));
                    break;
                case 10007:
                    Intent clockIntent = new Intent(this, LovesClockActivity.class);
                    clockIntent.putExtra("lovesClock","1");
                    clockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(clockIntent);
                    break;
                case 10008:
                    Intent intent = new Intent(this, LovesClockActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                // These six types share one route: MainActivity with flag 10002 and, unlike the
                // other cases, no launch flags.
                case 10006:
                case 10009:
                case 10010:
                case 10011:
                case 10012:
                case 10013:
                    Intent intentA = new Intent(this, MainActivity.class);
                    intentA.putExtra("flag",10002);
                    startActivity(intentA);
                    break;
                case 10014:
                    Intent intentB = new Intent(this, PunchClockActivity.class);
                    intentB.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentB);
                    break;

                case 10015:
                    Intent intentDia = new Intent(this, LoversDiaryActivity.class);
                    intentDia.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentDia);
                    break;
                case 10016:
                    Intent intentPic = new Intent(this, LoversPhotoActivity.class);
                    intentPic.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentPic);
                    break;

                // Any unlisted push_type falls back to MainActivity with type 1, the same as the
                // timer's launch.
                default:
                    Intent mainActivity = new Intent(this, MainActivity.class);
                    mainActivity.putExtras(new Bundle());
                    mainActivity.putExtra("type",1);
                    mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainActivity);
                    break;
            }

        } catch (Throwable e) {

        }

    }

    /**
     * Maps the JPush rom_type byte to a push channel name; 0, 7 and any other unlisted value keep
     * the default "jpush".
     */
    private String getPushSDKName(byte whichPushSDK) {
        String name = "jpush";
        switch (whichPushSDK) {
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 6:
                name = "asus";
                break;
            case 8:
                name = "fcm";
                break;
        }
        return name;
    }


}
