package com.brilaria.losame.event;

/**
 * Integer event codes; OpenClickActivity posts one of them inside an EventMessage on EventBus.
 * Values run 1001 to 1034 with no gaps or repeats. Keep every new code unique, because an event
 * tells its kind only by this number.
 */
public interface EventMsgFlag {
     int Lovers_clock_Flag=1001; //恋爱时钟
     int Time_Picker_Flag=1002; //自定义时间
     int User_Out_Flag=1003; //账号异地登录

     int Lovers_Dot_Flag=1004; //轮廓点击
     int Lovers_Finish_Task_Flag=1005; //已完成闹钟
     int Lovers_Daily_Task_Flag=1006;//已完成每日轮廓任务
     int Lovers_New_Task_Flag=1007; //开启新任务


     int Lovers_Member_Flag=1008; //情侣  设置
     int Sleep_State_Alter =1009; //设置状态栏
     int Lovers_Finish_Talk =1010;
     int  Photo_Look_Over_Flag=1011; //图片查看器   查看  放大
     int  Photo_Forget_Flag=1012;
     int Lovers_Home_Bg=1013; //情侣首页 的 背景
     int  Lovers_Picture_Refresh=1014; //情侣首页 照片刷新  LovesPersonalDiaryFragment
     int  Lovers_Add_Memorial=1015; //情侣添加纪念日
     int  Lovers_Personal_dia_Refresh=1016; //情侣添加纪念日 数据刷新  LovesPersonalDiaryFragment
     int  Issue_Article_Look=1017; //发布话题界面     头部话题的加号
     int  Issue_Article_Select_Topic=1018; //发布话题界面     内容空闲的位置
     int  Attention_User=1019; //详细资料界面的 关注模块
     int  Attention_Cancel_User=1020; //详细资料界面的 取消关注模块
     int  Shield_Ta_Article=1021; //屏蔽Ta的文章
     int  User_BlackList_Ta=1022; //把ta拉入黑名单
     int  Delete_Article=1023; //删除自己的动态
     int  My_Whether_Attention_Ta=1024; //关注界面 关注某条动态
     int  Attention_List_User=1025; //关注列表 关注某用户
     int  Attention_List_Cancel_User=1026; //关注列表 取消关注某用户
     int  Wish_List_Finish_Data=1027; //已完成心愿
     int  Track_Event_Data=1028; //足迹
     int  Wish_List_UnFinish_Data=1029;//未完成心愿
    int  User_new_Wish_Data=1030;//详细资料 个人首页点击心愿右上角加号
    int  User_Ed_Input_panel_Refresh=1031;//刷新信息输入面板
    /**
     * OpenClickActivity also posts this code when a push of type 10004 is opened.
     */
    int  Add_Lovers_Ta=1032;//邀请好友
    int  UN_Bind_Lovers_Ta=1033;//解绑情侣
    int  Add_Lovers_Ta_Suc=1034;//绑定情侣成功
}
