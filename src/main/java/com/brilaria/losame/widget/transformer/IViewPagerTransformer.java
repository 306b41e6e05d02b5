/*
 * Marker type: a ViewPager page transformer that adds no methods of its own.
 */
package com.brilaria.losame.widget.transformer;

import androidx.viewpager.widget.ViewPager;

public interface IViewPagerTransformer extends ViewPager.PageTransformer {
}
