/*
 * Shows topic records in item_gambit_plaza_search rows with an icon, a '＃'-prefixed title, a
 * shortened description and a follow button, and sends follow or unfollow requests for a topic. A
 * button tap posts the stored token and the topic id to the follow or unfollow endpoint, chosen by
 * the current follow_status. On a reply with code 1 the item's follow_status is flipped and
 * notifyItemChanged(pos, "attention") is issued. That payload brings the row back through
 * onBindViewHolder, which then redraws only the button, while a bind without that payload
 * refreshes every view. The view fields are re-pointed at the current holder before they are used.
 */
package com.brilaria.losame.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.GambitPlazaBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.IsFastUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GambitPlazaAdapter extends MyBaseRecyclerViewAdapter<GambitPlazaBean.DataBean> {

    private static final String TAG = GambitPlazaAdapter.class.getSimpleName();
    /**
     * initItemView overwrites these fields on each bind, so they describe only the row currently
     * being bound.
     */
    private RelativeLayout mRlView;
    private ImageView mGambitIcon;
    private TextView mGambitTitle;
    private TextView mGambitContent;
    private ImageView mAttentionTopic;

    public GambitPlazaAdapter(Context context, List<GambitPlazaBean.DataBean> list) {
        super(context, list);
    }

    public GambitPlazaAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gambit_plaza_search;
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mGambitIcon = (ImageView) holder.getView(R.id.iv_gambit_icon);
        mGambitTitle = (TextView) holder.getView(R.id.tv_gambit_title);
        mGambitContent = (TextView) holder.getView(R.id.tv_gambit_content);
        mAttentionTopic = (ImageView) holder.getView(R.id.iv_attention_topic);
        mRlView = (RelativeLayout) holder.getView(R.id.rl_gambit_view);
    }

    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, int position, List payloads) {
        // The holder's tag is unboxed to int, so it must be a non-null Integer or this cast
        // throws.
        viewType = (int) holder.getTag();
        // Re-points the fields at this holder's views before any of them is touched. Without this,
        // the updates would land on whichever row was bound last.
        initItemView(holder);
        final GambitPlazaBean.DataBean dataBean = list.get(position);
        // a follow-state payload only refreshes the follow button
        if (payloads != null && payloads.size() != 0 && "attention".equals(payloads.get(0))) {
            // A follow_status of 0 shows the follow image, and any other value shows the
            // already-followed image.
            if (dataBean.follow_status == 0) {
                mAttentionTopic.setImageResource(R.mipmap.btn_attention_ta);
            } else {
                mAttentionTopic.setImageResource(R.mipmap.btn_already_attention_ta);
            }
        } else {
            xLog.e("listStr------" + dataBean);
            Tools.loadImage(context, dataBean.pic_thumb, mGambitIcon);
            mGambitTitle.setText("＃" + dataBean.title);
            if (!TextUtils.isEmpty(dataBean.alt)) {
                // alt longer than 20 characters is cut to its first 20 plus "..", e.g. a
                // 25-character alt shows 20 characters then "..". An empty or null alt clears the
                // text on the view.
                if (dataBean.alt.length() > 20) {
                    mGambitContent.setText(dataBean.alt.substring(0, 20) + "..");
                } else {
                    mGambitContent.setText(dataBean.alt);
                }
            } else {
                mGambitContent.setText("");
            }
            if (dataBean.follow_status == 0) {
                mAttentionTopic.setImageResource(R.mipmap.btn_attention_ta);
            } else {
                mAttentionTopic.setImageResource(R.mipmap.btn_already_attention_ta);
            }
        }
        // Attached on both the payload path and the full path. The listener reads follow_status at
        // click time, so after a flip the same listener sends the opposite request.
        mAttentionTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataBean.follow_status == 0) {
                    getAttentionTopic(position, dataBean);
                } else {
                    getCancelAttentionTopic(position, dataBean);
                }
            }
        });
        // A null onItemClickListener makes the tap do nothing. Otherwise the listener receives the
        // position captured at bind time.
        mRlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        int is_hot = dataBean.is_hot;

    }

    /**
     * Repeats the full-bind steps of onBindViewHolder but has no payload handling and never calls
     * initItemView itself. It relies on the fields already pointing at this holder's views.
     */
    @Override
    public void bindView(MyBaseViewHolder holder, final int position) {
        final GambitPlazaBean.DataBean dataBean = list.get(position);
        xLog.e("listStr------" + dataBean);
        Tools.loadImage(context, dataBean.pic_thumb, mGambitIcon);
        mGambitTitle.setText("＃" + dataBean.title);
        if (!TextUtils.isEmpty(dataBean.alt)) {
            if (dataBean.alt.length() > 20) {
                mGambitContent.setText(dataBean.alt.substring(0, 20) + "..");
            } else {
                mGambitContent.setText(dataBean.alt);
            }
        } else {
            mGambitContent.setText("");
        }
        if (dataBean.follow_status == 0) {
            mAttentionTopic.setImageResource(R.mipmap.btn_attention_ta);
        } else {
            mAttentionTopic.setImageResource(R.mipmap.btn_already_attention_ta);
        }
        mAttentionTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataBean.follow_status == 0) {
                    getAttentionTopic(position, dataBean);
                } else {
                    getCancelAttentionTopic(position, dataBean);
                }
            }
        });
        mRlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        int is_hot = dataBean.is_hot;

    }

    /**
     * Sends a follow request with the stored token and the topic id written as a decimal string.
     * On code 1 it sets follow_status to 1 and refreshes only the button through the "attention"
     * payload. A failure only shows the server message as a toast.
     */
    private void getAttentionTopic(final int pos, final GambitPlazaBean.DataBean dataBean) {
        String token = SpfUtils.getString("token");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("article_topic_id", dataBean.id + "");
        // The context is cast to Activity, so this adapter must be built with an Activity context
        // or the click throws ClassCastException.
        ApiService.POST_SERVICE((Activity) context, "https://losame.example/api/v1/follow/topic/0", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                // The reply JSON is parsed again into AttentionHimBean. A null result or any code
                // other than 1 leaves follow_status unchanged and shows nothing.
                AttentionHimBean attentionHimBean = GsonUtils.jsonToBean(json.toString(), AttentionHimBean.class);
                if (attentionHimBean != null && attentionHimBean.code == 1) {
                    xLog.d("getAttentionTopic-----" + json.toString());
                    dataBean.follow_status = 1;
                    notifyItemChanged(pos, "attention");
                    // The EventBus message carrying "1" is posted only when
                    // IsFastUtils.isFastClick() returns true at this moment.
                    if (IsFastUtils.isFastClick()) {
                        EventBus.getDefault().post(new EventMessage(EventMsgFlag.My_Whether_Attention_Ta, "1"));
                    }
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Mirrors getAttentionTopic on the unfollow endpoint. A reply with code 1 sets follow_status
     * back to 0 and refreshes the button.
     */
    private void getCancelAttentionTopic(final int pos, final GambitPlazaBean.DataBean dataBean) {

        String token = SpfUtils.getString("token");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("article_topic_id", dataBean.id + "");
        ApiService.POST_SERVICE((Activity) context, "https://losame.example/api/v1/follow/topic/1", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                AttentionHimBean attentionHimBean = GsonUtils.jsonToBean(json.toString(), AttentionHimBean.class);
                if (attentionHimBean != null && attentionHimBean.code == 1) {
                    xLog.d("getCancelAttentionTopic-----" + json.toString());
                    // Unlike the follow path, the message carrying "0" may be posted before
                    // follow_status is reset. It is still sent only when isFastClick() returns
                    // true.
                    if (IsFastUtils.isFastClick()) {
                        EventBus.getDefault().post(new EventMessage(EventMsgFlag.My_Whether_Attention_Ta, "0"));
                    }
                    dataBean.follow_status = 0;
                    notifyItemChanged(pos, "attention");
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }
}
