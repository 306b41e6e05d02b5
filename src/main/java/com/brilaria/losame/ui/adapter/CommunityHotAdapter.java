package com.brilaria.losame.ui.adapter;

/**
 * 社区 - 热点
 */
public class CommunityHotAdapter {
}
