/*
 * Implements the NIM CustomPushContentProvider: getPushPayload builds a map describing the
 * message's session, and getPushContent returns null. The map always holds sessionType, plus
 * sessionID when one is known, and gains vendor click fields when AppUtils reports a Huawei or
 * OPPO device. Those fields repeat the same session id and type inside a deep link or an activity
 * action.
 */
package com.brilaria.losame.mixpush;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brilaria.losame.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushContentProvider implements CustomPushContentProvider {


    public PushContentProvider() {
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage imMessage) {
        return getPayload(imMessage);
    }

    @Override
    public String getPushContent(IMMessage imMessage) {
        return null;
    }

    /**
     * 构造 payload 信息
     *
     * @param message 消息
     */
    private Map<String, Object> getPayload(IMMessage message) {
        // A null message yields a null payload rather than an empty map.
        if (message == null) {
            return null;
        }
        Map<String, Object> payload = new HashMap<>();
        // 声明消息类型与消息 id
        int sessionType = message.getSessionType().getValue();
        payload.put("sessionType", sessionType);
        // serId is the team id for team sessions and the sender account for P2P; other session
        // types leave it empty, so sessionID is left out.
        String serId = "";
        if (message.getSessionType() == SessionTypeEnum.Team) {
            serId = message.getSessionId();
        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
            serId = message.getFromAccount();
        }
        // 放入消息 id
        if (!TextUtils.isEmpty(serId)) {
            payload.put("sessionID", serId);
        }
        Log.d("mix--","------------"+serId);
        // The two checks are independent, so a device matching both gets both hwField and
        // oppoField.
        if (AppUtils.getHwJudge()){
            // 客户端解析
            setHwField(payload, sessionType, serId);
        }
        if (AppUtils.getOPPOJudge()){
            // 客户端解析
            setOpField(payload, sessionType, serId);
        }

        return payload;
    }

    private void setHwField(Map<String, Object> payload, int sessionType, String serId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String uriString = String.format("pushscheme://com.huawei.codelabpush/deeplink?" +
                "sessionID=%s&sessionType=%s", serId, sessionType);
        intent.setData(Uri.parse(uriString));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The view intent, with its CLEAR_TOP flag, is turned into an intent: URI string that
        // becomes the click_action intent with type 1.
        String intentUri = intent.toUri(Intent.URI_INTENT_SCHEME);

        JSONObject action = new JSONObject();
        JSONObject hwField = new JSONObject();
        try {
            action.putOpt("type", 1).putOpt("intent", intentUri);
            hwField.putOpt("click_action", action);
            payload.put("hwField", hwField);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Unlike hwField, oppoField is a plain Map whose action_parameters value is a JSON string, for
     * example {"sessionID":"u1","sessionType":1}.
     */
    private void setOpField(Map<String, Object> payload, int sessionType, String serId) {
        Map<String, Object> requestMap = new HashMap<>();
        // 消息点击动作类型
        requestMap.put("click_action_type", 1);
        // 消息点击动作，为 oppo 客户端页面
        requestMap.put("click_action_activity", "com.oppo.codelabpush.intent.action.test");
        JSONObject params = new JSONObject();
        try {
            params.putOpt("sessionID", serId);
            params.putOpt("sessionType", sessionType);
        } catch (JSONException exception) {
            // If building params fails, action_parameters still receives whatever params holds at
            // that point.
            exception.printStackTrace();
        }
        requestMap.put("action_parameters", params.toString());
        payload.put("oppoField", requestMap);
    }
}
