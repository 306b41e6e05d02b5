// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): per-chat settings: the input-panel actions and the background colour.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    /** Buttons of the input panel, in order. */
    public ArrayList<BaseAction> actions;
    /** Background colour of the message list; 0 keeps the default. */
    public int backgroundColor;
}
