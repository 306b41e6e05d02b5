/*
 * Fills each row of a list of comment messages. convert picks the texts and which panel is visible
 * from the item's type and from its comment, article and user fields. getEmo then turns bracketed
 * names in the comment text into inline drawable images. The signed-in user's nickname is read
 * from SpfUtils under "user_nickname", head images load through Tools.loadHeadImage, and a tap on
 * the open panel starts ArticleDetailActivity with the article id.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.MyCommentMsgBean;
import com.brilaria.losame.ui.activity.ArticleDetailActivity;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 我的评论
 */

public class MyCommentMsgAdapter extends BaseQuickAdapter<MyCommentMsgBean.DataBean, BaseViewHolder> {

    private int userType = 1;//是否是当前用户

    /**
     * 设置是否是自己
     */
    public void setUerType(int is){
        userType = is;
    }

    /**
     * Passes the row layout to the base adapter, which inflates it for each row and calls convert
     * with the matching element of data.
     */
    public MyCommentMsgAdapter(List<MyCommentMsgBean.DataBean> data) {
        super(R.layout.item_comment_msg_list, data);
    }


    /**
     * Binds one message row. Type 1 shows the current user's stored nickname after "@" and the
     * article text as the title. Other types show the commenter's own nickname and the text being
     * replied to. When comment is null under type 1, only the time is shown and the rest is cleared.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MyCommentMsgBean.DataBean dataBean) {
        TextView userNickName = (TextView) helper.getView(R.id.tv_user_nickname);
        TextView tvAttentionTime = (TextView) helper.getView(R.id.tv_attention_time);
        TextView tvTopicName = (TextView) helper.getView(R.id.tv_topic_name);
        CircularImageView userHeadPortrait = (CircularImageView) helper.getView(R.id.iv_user_head_portrait);
        TextView commentContent = (TextView) helper.getView(R.id.tv_comment_content);
        TextView articleTitle = (TextView) helper.getView(R.id.tv_article_title);
        RelativeLayout rlTopicOpenYy = (RelativeLayout) helper.getView(R.id.rl_topic_open_yy);
        RelativeLayout rlDelComment = (RelativeLayout) helper.getView(R.id.rl_del_comment);


        // The time is set before any branch, so it still shows when comment is null or when the
        // row shows the deleted panel.
        tvAttentionTime.setText(dataBean.created_at);


        if (dataBean.type == 1) {
            // Visibility is set on every bind in both branches, because a reused row may still
            // carry the panel state of an earlier item.
            rlDelComment.setVisibility(View.GONE);
            rlTopicOpenYy.setVisibility(View.VISIBLE);
            if (dataBean.comment == null) {
                userNickName.setText("");
                tvTopicName.setText("");
                commentContent.setText("");
                articleTitle.setText("");
                userHeadPortrait.setImageDrawable(null);
            }
            if (dataBean.comment != null) {

                String nickname = SpfUtils.getString("user_nickname");
                // The name field names the commenter while the topic field names the signed-in
                // user, and the head image is the commenter's.
                userNickName.setText(dataBean.comment.user.nickname);
                tvTopicName.setText("@" + nickname );
                getEmo(helper,dataBean.comment.content);
                articleTitle.setText(dataBean.article.content);
                Tools.loadHeadImage(mContext,dataBean.comment.user.head_portrait,userHeadPortrait);
            }
        } else {

            // For other types with no comment, only the panels swap: the open panel hides and the
            // deleted-comment panel shows.
            if (dataBean.comment != null) {
                rlDelComment.setVisibility(View.GONE);
                rlTopicOpenYy.setVisibility(View.VISIBLE);

                SpfUtils.getString("user_nickname");
                userNickName.setText(dataBean.comment.user.nickname);
                tvTopicName.setText("@" + dataBean.comment.user.nickname);
                getEmo(helper,dataBean.comment.content);
                // The title prefers replied_comment, then top_comment, and only then the comment's
                // own text. For example, a comment whose replied_comment is null but whose
                // top_comment is set shows the top_comment content.
                if(dataBean.comment.replied_comment != null){
                    articleTitle.setText(dataBean.comment.replied_comment.content);
                    }else if(dataBean.comment.top_comment != null){
                    articleTitle.setText(dataBean.comment.top_comment.content);
                }else{
                    articleTitle.setText(dataBean.comment.content);
                }

                Tools.loadHeadImage(mContext,dataBean.comment.user.head_portrait,userHeadPortrait);
            }else{
                rlTopicOpenYy.setVisibility(View.GONE);
                rlDelComment.setVisibility(View.VISIBLE);
            }


        }


        // Clicks on right_delete go to the adapter's child-click listener rather than to this
        // row's own handler.
        helper.addOnClickListener(R.id.right_delete);

        // A new listener is attached on each bind and captures this row's dataBean, so a reused
        // view opens the article of the item bound last.
        rlTopicOpenYy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without an article ignore the tap instead of starting the detail screen.
                if (dataBean.article == null) {
                    return;
                }
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                // Appending to an empty string stores the extra as a String, whatever type id has.
                intent.putExtra("article_id", dataBean.article.id + "");
                mContext.startActivity(intent);
            }
        });
    }

    // 把内容中的 [名称] 替换为同名的表情图片
    private void getEmo(BaseViewHolder helper, String content) {
        // Scans for "[name]" tokens. startIndex is where the next '[' is searched and endIndex
        // where the next ']' is searched, and index holds the last ']' found so the loop ends once
        // it reaches the end of the text.
        xLog.e("getEmo---------"+content);
        SpannableString spannableString = new SpannableString(content);
        int index = 0;
        int startIndex = 0;
        int endIndex = 0;

        // Trace for "hi[smile]ok" (length 11): '[' is at 2 and ']' at 8, so the span covers 2 to 9
        // and startIndex becomes 8. No '[' follows, so the else branch steps endIndex to 10 and
        // then 11, and the loop ends.
        while(index < content.length()){
            if(content.indexOf("[",startIndex)!=-1 && content.indexOf("]",endIndex)!=-1){
                int start = content.indexOf("[",startIndex);
                index = content.indexOf("]",endIndex);
                int end = index+1;
                endIndex = end;
                // A ']' that comes before the '[' is skipped. endIndex has already moved past it,
                // so the next pass looks for a later ']'.
                if(start < index){
                    String phrase = content.substring(start,end);
                    phrase = phrase.replace("[","");
                    // Every bracket is stripped, so "[smile]" looks up a field named smile in
                    // R.drawable.
                    phrase = phrase.replace("]","");
                    xLog.e("phrase--------"+phrase);
                    Field field;
                    try {
                        // The name is resolved by reflection at run time. A name with no drawable
                        // throws NoSuchFieldException, which is caught, and that token stays as
                        // plain text.
                        field = R.drawable.class.getDeclaredField(phrase);
                        int resourceId = field.getInt(R.drawable.class);
                        //根据表情符号获取表情图片的Drawable对象

                        Drawable d = mContext.getResources().getDrawable(resourceId);
                        if(d!=null){
                            // Each image is drawn 42 by 42 pixels whatever its own size. The span
                            // runs from start to end exclusive, covering both brackets and the
                            // name, so the image replaces the whole token.
                            d.setBounds(0, 0, 42, 42);
                            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                            spannableString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        }

                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                    }
                }
                // The next '[' search resumes at the ']' just used, which is past this token's
                // '['.
                startIndex = index;
            }else{
                startIndex++;
                endIndex++;
                index = endIndex;
            }
        }
        // The text is set once after the scan, so content with no matching drawables still appears
        // unchanged.
        helper.setText(R.id.tv_comment_content,spannableString);
    }


}
