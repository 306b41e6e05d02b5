/*
 * A bare custom View with no drawing or state of its own; it only passes the context and XML
 * attributes up to View.
 */
package com.brilaria.losame.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 波浪背景视图（旧首页声明而未使用）
 */
public class WaveView extends View {
    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
