/*
 * Declares callbacks for recording a tab's normal width and receiving page scroll progress.
 */
package com.brilaria.losame.widget.transformer;

public interface ITabScaleTransformer {

    void setNormalWidth(int position, int width, boolean reMeasure);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

}
