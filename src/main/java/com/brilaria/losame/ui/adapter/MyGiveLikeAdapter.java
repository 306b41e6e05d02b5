/*
 * Fills each row of a list of likes. From the item's type and from whether its laud, comment and
 * article fields are present, convert chooses the names and texts and shows either the article
 * panel or the deleted-article panel. The liker's nickname and head image come from laud.user and
 * the signed-in user's nickname from SpfUtils under "user_nickname". Tapping the article panel
 * opens ArticleDetailActivity, and taps on right_delete go to the adapter's child-click listener.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.MyGiveLikeBean;
import com.brilaria.losame.ui.activity.ArticleDetailActivity;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.Tools;

import java.util.List;

public class MyGiveLikeAdapter  extends BaseQuickAdapter<MyGiveLikeBean.DataBean, BaseViewHolder> {

    private int userType = 1;//是否是当前用户

    /**
     * 设置是否是自己
     */
    public void setUerType(int is){
        userType = is;
    }

    /**
     * The base adapter inflates item_my_give_like_list for each row and calls convert with each
     * element of data.
     */
    public MyGiveLikeAdapter(List<MyGiveLikeBean.DataBean> data) {
        super(R.layout.item_my_give_like_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final MyGiveLikeBean.DataBean dataBean) {
        TextView giveLikeNickName = (TextView) helper.getView(R.id.tv_give_like_nickname);
        TextView tvGiveLikeTime = (TextView) helper.getView(R.id.tv_give_like_time);
        TextView tvTopicName = (TextView) helper.getView(R.id.tv_topic_name);
        TextView commentUserContent = (TextView) helper.getView(R.id.tv_comment_user_content);
        ImageView userHeadPortrait = (ImageView) helper.getView(R.id.iv_user_head_portrait);
        RelativeLayout rlTopicOpen = (RelativeLayout) helper.getView(R.id.rl_topic_open);
        TextView articleTitle = (TextView) helper.getView(R.id.tv_article_title);
        RelativeLayout rlDelArticle = (RelativeLayout) helper.getView(R.id.rl_del_article);



        // When laud is null only this time is set; every other field is filled only inside the
        // laud checks below.
        tvGiveLikeTime.setText(dataBean.created_at);
        // Type 11 hides the comment line, and here the choice of panel depends only on whether
        // article is present.
        if (dataBean.type == 11) {
            if (dataBean.laud != null) {

                commentUserContent.setVisibility(View.GONE);
                String nickname = SpfUtils.getString("user_nickname");
                giveLikeNickName.setText(dataBean.laud.user.nickname);
                tvTopicName.setText("@" + nickname );
                if (dataBean.article != null) {
                    rlTopicOpen.setVisibility(View.VISIBLE);
                    rlDelArticle.setVisibility(View.GONE);
                    articleTitle.setText(dataBean.article.content);
                }else{
                    rlTopicOpen.setVisibility(View.GONE);
                    rlDelArticle.setVisibility(View.VISIBLE);
                }
                Tools.loadHeadImage(mContext,dataBean.laud.user.head_portrait,userHeadPortrait);
            }
        } else {

            if (dataBean.laud != null) {
                // Types 14 and 15 take the second branch, where the comment line always shows and
                // is prefixed with the signed-in user's nickname. Other types prefix it with the
                // comment author's nickname, or hide it when there is no comment.
                if(dataBean.type != 14 && dataBean.type != 15){

                    String nickname = SpfUtils.getString("user_nickname");
                    giveLikeNickName.setText(dataBean.laud.user.nickname);
                    tvTopicName.setText("@" + nickname );
                    // With a comment present, the article panel shows and takes the comment text
                    // as its title even if article is null. A tap then does nothing, because
                    // onClick checks article first.
                    if (dataBean.comment != null) {
                        rlTopicOpen.setVisibility(View.VISIBLE);
                        rlDelArticle.setVisibility(View.GONE);
                        articleTitle.setText(dataBean.comment.content);
                        commentUserContent.setVisibility(View.VISIBLE);
                        commentUserContent.setText("@"+dataBean.comment.user.nickname+dataBean.comment.content);
                    } else{
                        // Without a comment the row falls back to the article. If both are absent,
                        // it shows the deleted-article panel.
                        if (dataBean.article != null) {
                            rlTopicOpen.setVisibility(View.VISIBLE);
                            rlDelArticle.setVisibility(View.GONE);
                            articleTitle.setText(dataBean.article.content);
                        }else{
                            rlTopicOpen.setVisibility(View.GONE);
                            rlDelArticle.setVisibility(View.VISIBLE);
                        }
                        commentUserContent.setVisibility(View.GONE);
                    }

                    Tools.loadHeadImage(mContext,dataBean.laud.user.head_portrait,userHeadPortrait);

                }else{

                    commentUserContent.setVisibility(View.VISIBLE);
                    String nickname = SpfUtils.getString("user_nickname");
                    giveLikeNickName.setText(dataBean.laud.user.nickname);
                    tvTopicName.setText("@" + nickname );

                    if (dataBean.comment != null) {
                        rlTopicOpen.setVisibility(View.VISIBLE);
                        rlDelArticle.setVisibility(View.GONE);
                        articleTitle.setText(dataBean.comment.content);
                        // For example, a stored nickname "amy" and a comment "nice" give
                        // "@amynice", with no space between them.
                        commentUserContent.setText("@"+nickname+dataBean.comment.content);//被赞的评论内容

                    } else{
                        // Without a comment the line still shows, holding only "@" and the stored
                        // nickname.
                        commentUserContent.setText("@"+nickname);
                        if (dataBean.article != null) {
                            rlTopicOpen.setVisibility(View.VISIBLE);
                            rlDelArticle.setVisibility(View.GONE);
                            articleTitle.setText(dataBean.article.content);
                        }else{
                            rlTopicOpen.setVisibility(View.GONE);
                            rlDelArticle.setVisibility(View.VISIBLE);
                        }
                    }
                    Tools.loadHeadImage(mContext,dataBean.laud.user.head_portrait,userHeadPortrait);

                }


            }


        }

        // This registration happens on every bind, so the delete control of a reused row reports
        // its current position.
        helper.addOnClickListener(R.id.right_delete);

        // The listener is replaced on each bind and captures this row's dataBean.
        rlTopicOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like whose article is absent, such as one shown with the deleted-article
                // panel, ignores the tap.
                if (dataBean.article == null) {
                    return;
                }
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                // The article id is passed as a String under "article_id".
                intent.putExtra("article_id", dataBean.article.id + "");
                mContext.startActivity(intent);
            }
        });
    }
}
