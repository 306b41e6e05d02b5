/*
 * Shows a fixed rules page: the activity_picture_rules layout under a title bar that has the rules
 * title, a back button and the second right icon.
 */
package com.brilaria.losame.ui.activity;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity;

public class PictureRulesActivity extends BaseAllActivity
{

  @Override
  public void initViews()
  {
    super.initViews();
    tb.showTitleBar(tb);
    tb.setContent(getString(R.string.lovers_rules));
    tb.showTitleContent();
    tb.showBackImg();
    tb.hiddenRightImg();
    // Only the second right icon stays visible; the first right image and the right text are
    // hidden.
    tb.showRightTwoImg();
    tb.hiddenRightTxt();
  }

  @Override
  public void initData() {
    super.initData();
  }

  @Override
  protected int getContentResId()
  {
    return R.layout.activity_picture_rules;
  }
}
