/*
 * Callback contract: success with an org.json JSONObject and message, failure with a message, and
 * Finish.
 */
package com.brilaria.losame.common;

import org.json.JSONObject;

public interface OnRequestDataListener {

    void requestSuccess(int what, JSONObject jsonObject, String message);

    void requestFailure(int what, String message);

    void Finish();
}
