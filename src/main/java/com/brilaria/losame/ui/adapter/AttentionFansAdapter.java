/*
 * Binds follow and fan list rows from NewAttentionBean.DataBean items and lets the user follow or
 * unfollow each listed user in place. convert uses userType to set which extra views show and
 * follow_status to pick the button image, fills nickname, time and avatar, and attaches a click
 * handler to the button. That handler sends a POST through ApiService. On a success code it
 * updates the item's follow_status and the button image directly, shows a toast and posts an
 * EventBus message flagged for an added or cancelled follow. The button, the current item and the
 * row views are held in shared fields that each convert overwrites.
 */
package com.brilaria.losame.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.NewAttentionBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 关注/粉丝列表 - 适配器
 */
public class AttentionFansAdapter extends BaseQuickAdapter<NewAttentionBean.DataBean, BaseViewHolder> {
    private OnItemAttentionTaClickListener mOnItemChildClickListener;
    private TextView mTime, mConcerned;
    private ImageView mAttentionTa;
    private RelativeLayout mRightDel;
    private ImageView mHeadImg;
    /**
     * Item of the row bound or clicked last; the click handler resets it to its own item before a
     * request so the request methods read the clicked row.
     */
    private NewAttentionBean.DataBean dataBean;
    /**
     * Chooses which row views show in convert: 1 and 2 hide the delete area, time and concerned
     * label, while 3 shows them. The default is 1.
     */
    private int userType = 1;

    public AttentionFansAdapter(List<NewAttentionBean.DataBean> listBean) {
        super(R.layout.item_attention_fans_list, listBean);
    }

    /**
     * Takes effect on rows bound after the call; rows already on screen keep their visibility
     * until they are bound again.
     */
    public void setUerType(int type) {
        this.userType = type;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAttentionBean.DataBean item) {
        // Row views are looked up anew on each bind because these fields are shared by every row.
        dataBean = item;
        mTime = helper.getView(R.id.tv_attention_time);
        mConcerned = helper.getView(R.id.tv_Concerned_you);
        mAttentionTa = helper.getView(R.id.iv_attention_ta);
        mRightDel = helper.getView(R.id.right);
        mHeadImg = helper.getView(R.id.iv_user_head_portrait);
        xLog.e("AttentionFansAdapter---userType----" + userType);
        // Any other userType leaves these three views as the recycled row last had them.
        switch (userType) {
            case 1:
                mRightDel.setVisibility(View.GONE);
                mConcerned.setVisibility(View.GONE);
                mTime.setVisibility(View.GONE);
                break;
            case 2:
                mRightDel.setVisibility(View.GONE);
                mTime.setVisibility(View.GONE);
                mConcerned.setVisibility(View.GONE);
                break;
            case 3:
                mRightDel.setVisibility(View.VISIBLE);
                mTime.setVisibility(View.VISIBLE);
                mConcerned.setVisibility(View.VISIBLE);
                break;
        }
        // Example: follow_status 2 shows the mutual-follow image; a value outside 0 to 2 keeps the
        // image the recycled row last showed.
        switch (item.follow_status) {
            case 0:
                mAttentionTa.setImageResource(R.mipmap.btn_attention_ta);
                break;
            case 1:
                mAttentionTa.setImageResource(R.mipmap.btn_already_attention_ta);
                break;
            case 2:
                mAttentionTa.setImageResource(R.mipmap.img_mutual_attention);
                break;
        }

        // right_delete and the avatar report through the library's item child click callback; the
        // nickname read needs item.user to be non-null.
        helper.setText(R.id.tv_attention_time, item.created_at)
                .setText(R.id.tv_user_nickname, item.user.nickname)
                .addOnClickListener(R.id.right_delete)
                .addOnClickListener(R.id.iv_user_head_portrait);
        Tools.loadHeadImage(mContext, item.user.head_portrait, (ImageView) helper.getView(R.id.iv_user_head_portrait));
        mAttentionTa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points the shared fields back at this row before the request, since later binds
                // may have moved them to another row; follow_status 2 and other values send
                // nothing.
                dataBean = item;
                mAttentionTa = (ImageView) v;
                switch (item.follow_status) {
                    case 0:
                        getAttentionHim(item.user.id);
                        break;
                    case 1:
                        getCancelAttentionHim(item.user.id, dataBean);
                        break;
                }
            }
        });
    }

    public void setAttentionTaClickListener(OnItemAttentionTaClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    /**
     * 关注TA
     */
    private void getAttentionHim(int authorId) {
        // Copies the shared fields into finals so the async callback updates this row even if
        // another bind changes the fields before the response arrives.
        final NewAttentionBean.DataBean bean = dataBean;
        final ImageView icon = mAttentionTa;
        String token = SpfUtils.getString("token");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Follow and unfollow post to the same path and differ only in the last segment: 0 here, 1
        // in getCancelAttentionHim.
        String unifiedUrl = "https://api.app.example/api/v1/follow/user/0";
        params.put("user_id", authorId + "");
        xLog.e("getAttentionHim----------user_id=" + authorId);
        // mContext is cast to Activity, so the adapter must be used with an Activity context.
        ApiService.POST_SERVICE((Activity) mContext, unifiedUrl, params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject res, String url) {
                AttentionHimBean attentionHimBean = GsonUtils.jsonToBean(res.toString(), AttentionHimBean.class);
                // Only a parsed body with code 1 counts as success; any other code or an
                // unparsable body changes nothing and shows no message.
                if (attentionHimBean != null && attentionHimBean.code == 1) {
                    xLog.d("getAttentionHim-----" + res.toString());
                    bean.follow_status = 1;
                    icon.setImageResource(R.mipmap.btn_already_attention_ta);
                    ToastUtils.showToast("关注成功");
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Attention_List_User));
                }
            }

            @Override
            public void requestFailure(int code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 取消关注TA
     */
    private void getCancelAttentionHim(int authorId, NewAttentionBean.DataBean dataBean) {
        final ImageView icon = mAttentionTa;
        String token = SpfUtils.getString("token");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        String unifiedUrl = "https://api.app.example/api/v1/follow/user/1";
        params.put("user_id", authorId + "");
        xLog.e("getCancelAttentionHim----------user_id=" + authorId);
        ApiService.POST_SERVICE((Activity) mContext, unifiedUrl, params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject res, String url) {
                AttentionHimBean attentionHimBean = GsonUtils.jsonToBean(res.toString(), AttentionHimBean.class);
                if (attentionHimBean != null && attentionHimBean.code == 1) {
                    xLog.d("getCancelAttentionHim-----" + res.toString());
                    // Sets follow_status back to 0 so the next tap on the same button sends a
                    // follow request.
                    dataBean.follow_status = 0;
                    icon.setImageResource(R.mipmap.btn_attention_ta);
                    ToastUtils.showToast("取消关注");
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Attention_List_Cancel_User));
                }
            }

            @Override
            public void requestFailure(int code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 关注/取消关注TA
     */
    public interface OnItemAttentionTaClickListener {
        void onItemClick(int position);
    }
}
