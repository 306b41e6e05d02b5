/*
 * Shows a choice of who may see an article as a group of three radio buttons. Picking one posts an
 * Issue_Article_Look event through the default EventBus with a string code, then closes the
 * screen.
 */
package com.brilaria.losame.ui.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.viewModel.BaseAllActivity;

import org.greenrobot.eventbus.EventBus;

public class ArticleLookActivity extends BaseAllActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_look_group)
    RadioGroup mLookGroup;
    @BindView(R.id.rb_look_btn1)
    RadioButton mBtn1;

    /**
     * Code of the latest choice, "0" at start. It is written and sent only in onCheckedChanged.
     */
    private String isArticleLook = "0";

    @Override
    protected int getContentResId() {
        return R.layout.activity_article_look;
    }

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.who_look_article));
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        // The listener is set after the title bar setup, so every later change in the group
        // reaches onCheckedChanged.
        mLookGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The switch reads the id from the group rather than from checkedId. If the group is
        // cleared, the id is -1, no case matches and no event is posted.
        switch (group.getCheckedRadioButtonId()){
            case R.id.rb_look_btn1:
                isArticleLook = "0";
                // For example, tapping rb_look_btn2 posts the flag with "1", and subscribers
                // receive that code.
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Issue_Article_Look, isArticleLook));
                break;
            case R.id.rb_look_btn2:
                isArticleLook = "1";
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Issue_Article_Look, isArticleLook));
                break;
            case R.id.rb_look_btn3:
                isArticleLook = "2";
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Issue_Article_Look, isArticleLook));
                break;
        }
        // finish runs on every change, even one that matched no case, so a single pick always
        // closes the screen.
        finish();
    }
}
