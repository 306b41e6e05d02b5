package com.brilaria.losame.event;

public interface LiveBusStatic {
   String  FLAG_10000="10000"; //好友圈->动态->详情->评论
   String  FLAG_10001="10001"; //红点扫一扫监听
   String  FLAG_10002="10002"; //好友圈->消息提示
   String  FLAG_10003="10003"; //好友圈->等心动消息
   String  FLAG_10004="10004"; //好友圈->等心动提示
   String  FLAG_10005="10005"; //好友圈->更新心动标签
   String  FLAG_10006="10006"; //新的好友请求
   String  FLAG_10007="10007"; //闹钟提醒
   String  FLAG_10008="10008"; //情侣绑定
    /**
     * This has the same value as FLAG_10002, so both names point to one channel.
     */
    String MSG_CENTER_COMMENT_REPLY="10002"; //好友圈->消息提示
}
