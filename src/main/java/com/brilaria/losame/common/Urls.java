/*
 * Holds the REST endpoint addresses the app calls, as String constants. Most are built by
 * appending a path to DEBUG_URL, so one edit there moves all of those requests to another host.
 * Interface fields are implicitly public static final, and each value here is a constant
 * expression, so the strings are fixed at build time and any class that reads them must be rebuilt
 * after a change. There are no methods or shared state: callers read a constant and send the
 * request to it. Several names resolve to identical strings, and many endpoints differ only in a
 * trailing numeric path segment, which is part of the address rather than an added parameter.
 */
package com.brilaria.losame.common;

/**
 * URL
 */
public interface Urls {

        /**
         * Base address for every other constant except GETSTATUS and PAY_RECHARGE. Editing it
         * changes each derived URL at build time; for example, UPLOAD_IMG becomes this value
         * followed by /api/upload/uploadimg.
         */
        String DEBUG_URL = "https://server.example";
      /**
       * Resolves to the same string as QINIU_TOEKN further down, so both names reach one endpoint.
       */
      String UPLOAD_IMG = DEBUG_URL + "/api/upload/uploadimg";


    /**
     * Same string as LOVERS_AWAKEN_TA, so matching a request URL against these two cannot tell
     * them apart.
     */
    String LOVERS_CLOCK=DEBUG_URL+"/api/v1/cp/clock";//打卡
    /**
     * The lock-password group sits under /api/user, while the clock-in entries sit under
     * /api/v1/cp, so the two groups share only the host.
     */
    String LOVERS_BEGIN_PWD_LOCK=DEBUG_URL+"/api/user/beginLockPassword";
    String LOVERS_SET_PWD=DEBUG_URL+"/api/user/setLockPassword";
    String LOVERS_RESET_PWD_VERIFY=DEBUG_URL+"/api/user/resetLockVerify";
    String LOVERS_CLOSE_PWD_VERIFY=DEBUG_URL+"/api/user/shutDownVerifyLock";
    String LOVERS_SEND_CODE=DEBUG_URL+"/api/user/sendCode";
    String LOVERS_CLOSE_PWD=DEBUG_URL+"/api/user/shutDownPasswordLock";
    /**设置密码*/
    String LOVERS_RESET_PWD =DEBUG_URL+"/api/user/resetLockPassword";
    /**
     * LOVERS_SLEEP and LOVERS_AWAKEN differ only in the last path segment, 1 versus 0. Callers
     * pick one of the two constants rather than appending a value to a shared prefix.
     */
    String LOVERS_SLEEP=DEBUG_URL+"/api/v1/cp/sleep/1";//睡前打卡
    String LOVERS_AWAKEN=DEBUG_URL+"/api/v1/cp/sleep/0";//起床打卡
    String LOVERS_AWAKEN_TA=DEBUG_URL+"/api/v1/cp/clock";//起床接收
    /**
     * HINT_ADD and HINT_DATE hold the identical string, so anything that must distinguish the two
     * calls has to rely on something other than the URL.
     */
    String HINT_ADD =DEBUG_URL+"/api/v1/remind";
    String HINT_DATE =DEBUG_URL+"/api/v1/remind";
    String HINT_DELETE =DEBUG_URL+"/api/v1/remind/del";
    String HINT_POWER =DEBUG_URL+"/api/v1/cp/edit";
    String MATERNAL_ALTER =DEBUG_URL+"/api/v1/menses/edittime";
    /**
     * The msg endpoints use the suffixes 1, 2 and 3: MATERNAL_ABOUT here, then MATERNAL_COME and
     * MATERNAL_GONE below.
     */
    String MATERNAL_ABOUT =DEBUG_URL+"/api/v1/menses/msg/1";
    String MATERNAL_DATA =DEBUG_URL+"/api/v1/menses";
    String MATERNAL_SET =DEBUG_URL+"/api/v1/menses/set";
    String MATERNAL_RECORD =DEBUG_URL+"/api/v1/menses/log";
    String MATERNAL_INIT =DEBUG_URL+"/api/v1/menses/init";
    String MATERNAL_COME =DEBUG_URL+"/api/v1/menses/msg/2";
    String MATERNAL_GONE =DEBUG_URL+"/api/v1/menses/msg/3";
    String MATERNAL_OFF =DEBUG_URL+"/api/v1/menses/bye";
    String MATERNAL_OPEN =DEBUG_URL+"/api/v1/menses/omg";
    /**
     * Article_Topics_List, GET_RECOMMEND_TOPIC and USER_ATTENTION_TOPIC share
     * /api/v1/article/topics/ and differ only by the suffix 1, 2 or 3.
     */
    String Article_Topics_List = DEBUG_URL+"/api/v1/article/topics/1";
    String GET_RECOMMEND_TOPIC = DEBUG_URL+"/api/v1/article/topics/2";
    /**
     * The /api/v1/article/N list family is spread over the file: 1 here, 2 in
     * TOPIC_DETAIL_LIST_DATA, 3 in ATTENTION_ARTICLE_LIST, 4 in MY_ISSUE_ARTICLE, 5 in
     * MY_SHIELD_LIST_USER and 6 in USER_TOPIC_CENTER_LIST. Check this whole set before reusing a
     * number.
     */
    String GET_COMMUNITY_LIST = DEBUG_URL+"/api/v1/article/1";
    String UP_ISSUE_ARTICLE = DEBUG_URL+"/api/v1/article";
    String MY_ISSUE_ARTICLE = DEBUG_URL+"/api/v1/article/4";
    String MSG_SEND_SOS = DEBUG_URL+"/api/user/warning";
    /**
     * Block and unblock differ only in the suffix, 0 and 1. MY_BLACK_LIST_USER is the bare prefix
     * with no suffix.
     */
    String BLACKLIST_USER = DEBUG_URL+"/api/v1/black/user/0";
    String UN_BLACKLIST_USER  = DEBUG_URL+"/api/v1/black/user/1";
    String MY_BLACK_LIST_USER  = DEBUG_URL+"/api/v1/black/user";
    String DELETE_ARTICLE  = DEBUG_URL+"/api/v1/article/del";
    String DYNAMIC_DELETE  = DEBUG_URL+"/api/v1/say/del";
    /**
     * Despite the similar names, SET_ARTICLE_VISIBLE targets /api/v1/say/edit and
     * SET_ARTICLE_VISIBILITY targets /api/v1/article/edit, which are two different paths.
     */
    String SET_ARTICLE_VISIBLE = DEBUG_URL+"/api/v1/say/edit";
    String SET_ARTICLE_VISIBILITY  = DEBUG_URL+"/api/v1/article/edit";
    String UNREAD_MSG_NUM = DEBUG_URL+"/api/v1/msg/count";
    String MY_MSG_NOTIFICATION = DEBUG_URL+"/api/v1/msg/basic";
    String MY_GIVE_LIKE_LIST = DEBUG_URL+"/api/v1/msg/laud";
    String MY_COMMENT_MSG_LIST= DEBUG_URL+"/api/v1/msg/comment";
    /**
     * The indexes here do not line up with the read counters below. Likes use del/2 but read/1,
     * and comments use del/1 but read/2, so each index must be taken from its own constant.
     */
    String DELETE_MY_GIVE_LIKE= DEBUG_URL+"/api/v1/msg/del/2";
    String DELETE_MY_COMMENT= DEBUG_URL+"/api/v1/msg/del/1";
    String MY_ATTENTION_NEW_DATA= DEBUG_URL+"/api/v1/msg/follow";
    /**
     * The follow group uses 0 in the last segment for the follow or like action and 1 for the
     * matching cancel, for topics, users and article likes alike.
     */
    String COMMUNITY_ATTENTION_TOPIC= DEBUG_URL+"/api/v1/follow/topic/0";
    String COMMUNITY_CANCEL_TOPIC= DEBUG_URL+"/api/v1/follow/topic/1";
    String COMMUNITY_ATTENTION_HIM= DEBUG_URL+"/api/v1/follow/user/0";
    String COMMUNITY_CANCEL_ATTENTION_HIM= DEBUG_URL+"/api/v1/follow/user/1";
    String COMMUNITY_ATTENTION_PRAISE= DEBUG_URL+"/api/v1/article/laud/0";
    String COMMUNITY_CANCEL_PRAISE= DEBUG_URL+"/api/v1/article/laud/1";
    String DELETE_MY_ATTENTION_FANS= DEBUG_URL+"/api/v1/msg/delfollow";
    String MY_ATTENTION_GRID_DATA= DEBUG_URL+"/api/v1/follow/usernew";
    String MY_ATTENTION_FANS_DATA= DEBUG_URL+"/api/v1/follow/fans";
    String ATTENTION_ARTICLE_LIST= DEBUG_URL+"/api/v1/article/3";
    /**
     * CLEAR_MSG sits under /api/message, not under /api/v1/msg like its neighbours.
     */
    String CLEAR_MSG= DEBUG_URL+"/api/message/delapply";

    String USER_TOPIC_CENTER_LIST= DEBUG_URL+"/api/v1/article/6";
    String TOPIC_DETAIL_LIST_DATA= DEBUG_URL+"/api/v1/article/2";
    String CLEAR_MY_GIVE_LIKE_NUM= DEBUG_URL+"/api/v1/msg/read/1";
    String CLEAR_MY_COMMENT_MSG_NUM= DEBUG_URL+"/api/v1/msg/read/2";
    String CLEAR_MY_ATTENTION_NUM= DEBUG_URL+"/api/v1/msg/read/3";
    String CLEAR_MY_SYSTEM_NUM= DEBUG_URL+"/api/v1/msg/read/4";
    String UPDATE_USER_NAME= DEBUG_URL+"/api/user/nickname";
    /**
     * Same string as UP_SAY below, so listing and posting go to one address.
     */
    String SAY_LIST= DEBUG_URL+"/api/v1/say";
    String MY_COMMENT_ARTICLE= DEBUG_URL+"/api/v1/article/comment/mine";
    String MY_GIVE_ARTICLE= DEBUG_URL+"/api/v1/article/laud/mine";
    String MY_SHIELD_LIST_USER  = DEBUG_URL+"/api/v1/article/5";
    String SHIELD_USER  = DEBUG_URL+"/api/v1/black/article/0";
    String UN_SHIELD_USER  = DEBUG_URL+"/api/v1/black/article/1";
    String UP_SAY= DEBUG_URL+"/api/v1/say";
    String LAST_APPLY = DEBUG_URL+"/api/message/lastapply";
    String TOPIC_DETAIL_DATA = DEBUG_URL+"/api/v1/article/topic/one";
    String USER_TOPIC_DATA_DETAIL = DEBUG_URL+"/api/v1/article/user/one";
    String COMMENT_LAUD = DEBUG_URL+"/api/v1/say/laudcomment";
    String COMMENT_DELETE= DEBUG_URL+"/api/v1/say/delcomment";
    String SAY_COMMENT = DEBUG_URL+"/api/v1/say/comment";
    String SAY_CANCEL_LAUD = DEBUG_URL+"/api/v1/say/laud/1";
    String USER_ATTENTION_TOPIC = DEBUG_URL+"/api/v1/article/topics/3";
    String ARTICLE_DETAIL_COMMENT = DEBUG_URL+"/api/v1/article/comment";
    String ARTICLE_DEL_COMMENT = DEBUG_URL+"/api/v1/article/delcomment";
    String REPORT_AUTHOR_TA = DEBUG_URL+"/api/v1/article/report";
    String ARTICLE_DETAIL_COMMENT_LIST = DEBUG_URL+"/api/v1/article/comment/list";
    String COMMENT_CANCEL_LAUD = DEBUG_URL+"/api/v1/say/laudcomment/1";
    /**
     * GET_LOGIN and FINISH_PILLOW_TALK share /api/v1/cp/finish/ and differ only by the suffixes 0
     * and 2.
     */
    String GET_LOGIN = DEBUG_URL+"/api/v1/cp/finish/0";
    String ARTICLE_DETAIL_DATA = DEBUG_URL+ "/api/v1/article/detail/one";
    String SAY_LAUD = DEBUG_URL+ "/api/v1/say/laud";
    String RECOMMEND_ARTICLE_LIST = DEBUG_URL+ "/api/v1/article/recommend/list";
    String CLOCK_JUDGE = DEBUG_URL+ "/api/v1/say/judgeclock";
    String CLOCK_LOVE = DEBUG_URL+ "/api/v1/say/clock";

    /**
     * Uses a separate host and does not build on DEBUG_URL, so changing the base address leaves
     * this value unchanged.
     */
    String GETSTATUS = "https://status-api.example/v2/vest/getStatus";

    /**
     * 上传图片到七牛token
     */
    String QINIU_TOEKN = DEBUG_URL + "/api/upload/uploadimg";

    /**
     * 用户之间添加关系请求
     */
    String ADD_FRIEND = DEBUG_URL + "/api/user/addfriend";

    /**
     * 同意加好友
     */
    String MSG_FRIEND_AGREE = DEBUG_URL + "/api/message/friendapplyagree";

    /**
     * 拒绝加好友
     */
    String MSG_FRIEND_REFUSE = DEBUG_URL + "/api/message/friendapplyrefuse";

    /**
     * 用户补全注册信息
     */
    String REPLENISHINFO = DEBUG_URL + "/api/user/replenishinfo";

    String DEVICEPOWER = DEBUG_URL + "/api/user/devicepower";
    /**
     * 发送验证码请求
     */
    String LOGIN_SEND = DEBUG_URL + "/api/sms/send";
    /**
     * 验证用户输入验证码是否正确
     */
    String LOGIN_VERIFY = DEBUG_URL + "/api/sms/verify";
    /**
     * CP档案信息
     */
    String CP_INFO= DEBUG_URL + "/api/user/ob_info";
    /**
     * 帮助与反馈
     */
    String FEEDBACK= DEBUG_URL + "/api/user/feedback";
    //修改手机号
    String CHANGE_PHONE=DEBUG_URL + "/api/sms/verifyphonecaptcha";
    //验证手机号
    String VERIFY_PHONE = DEBUG_URL + "/api/user/verifyPhone";
    //用户详情
    String USER_INFO = DEBUG_URL + "/api/user/details";
    String UPDATE_USER_AVATAR= DEBUG_URL + "/api/user/headportrait";
    String CP_SETTING = DEBUG_URL + "/api/user/cp_birth";//cp设置生日
    /**
     * Album paths under /api/v1/album and photo paths under /api/v1/photo are separate prefixes.
     * Entries from LOVERS_PICTURE_INFO onward use the photo prefix, except
     * CANCEL_PWD_LOVERS_PHOTO, which returns to album.
     */
    String SET_PWD_LOVERS_PHOTO = DEBUG_URL + "/api/v1/album/setpwd";//设置恋人相册密码
    String GET_PHOTO_LIST = DEBUG_URL + "/api/v1/album/listing";
    String GET_ADD_LOVERS_PHOTO =DEBUG_URL + "/api/v1/album/add";
    String GET_V_CODE_VERIFY =DEBUG_URL + "/api/v1/album/chargemsg";
    String GET_V_AUTH_CODE =DEBUG_URL + "/api/v1/album/sendmsg";
    String SET_V_CODE_PWD =DEBUG_URL + "/api/v1/album/updatepwdbycaptcha";
    String GET_DEL_LOVERS_PHOTO =DEBUG_URL + "/api/v1/album/del";
    String RECHRISTEN_LOVERS_PHOTO =DEBUG_URL + "/api/v1/album/edit";
    String CHANGE_PWD_LOVERS_PHOTO =DEBUG_URL + "/api/v1/album/updatepwd";
    String LOVERS_PHOTO_MSG =DEBUG_URL + "/api/v1/album/info";
    String LOVERS_PICTURE_INFO =DEBUG_URL + "/api/v1/photo/info";
    String PICTURE_SET_COVER =DEBUG_URL + "/api/v1/photo/setbg";
    String PICTURE_DEL_USER =DEBUG_URL + "/api/v1/photo/del";
    String PICTURE_MOVE_PHOTO =DEBUG_URL + "/api/v1/photo/update";
    String CANCEL_PWD_LOVERS_PHOTO =DEBUG_URL + "/api/v1/album/delpwd";
    String LOVERS_PHOTO_WALL =DEBUG_URL + "/api/v1/photo/add";
    String LOVERS_PHOTO_WALL_LIST =DEBUG_URL + "/api/v1/photo/listing";
    String LOVERS_PILLOW_TALK =DEBUG_URL + "/api/v1/cp/dialog";
    String FINISH_PILLOW_TALK =DEBUG_URL + "/api/v1/cp/finish/2";
    String LOVERS_RANK =DEBUG_URL + "/api/v1/cp/level";
    String GET_TASK_AWARD =DEBUG_URL + "/api/v1/cp/gain";
    String LOVERS_SHARE_APP =DEBUG_URL + "/api/v1/cp/share";
    /**
     * The ranking trio shares /api/v1/cp/, and LOVERS_RECORD_DEL below deletes under the same
     * prefix.
     */
    String LOVERS_NOW_LIST =DEBUG_URL + "/api/v1/cp/currentrank";
    String LOVERS_HISTORY_LIST =DEBUG_URL + "/api/v1/cp/historyrank";
    String LOVERS_HISTORY_RECORD =DEBUG_URL + "/api/v1/cp/rankrecord";
    String LOVERS_RECORD_DEL =DEBUG_URL + "/api/v1/cp/delrecord";
    /**
     * This path uses /api/v1/other, while HELP and SHARE_MSG further down use /api/other without
     * the v1 segment.
     */
    String LOVERS_TODAY_WEATHER =DEBUG_URL + "/api/v1/other/district";
    //Cp信息获取
    String FIND_CP_INFO = DEBUG_URL + "/api/user/cp_info";
    /**
     * Shares the /api/user/status/ prefix with PUSH_SET below. Each is its own full path, not a
     * parameter on a common one.
     */
    String LOCATION_SET = DEBUG_URL + "/api/user/status/is_share_position";
    /**
     * Holds the same string as REPLENISHINFO above.
     */
    String REPLENISG_INFO = DEBUG_URL + "/api/user/replenishinfo";

    //修改用户名称
    String EDIT_FR_NAME = DEBUG_URL + "/api/user/editfriendnickname";
    //删除好友
    String DELETE_FRIEND = DEBUG_URL + "/api/user/deletefriend";
    //好友详情获取
    String FRIEND_DETAILS = DEBUG_URL + "/api/user/myfrienddetail";
    //好友数据获取
    String HALF_LOCATION = DEBUG_URL + "/api/user/myfriendloacation";
    //推送设置
    String PUSH_SET = DEBUG_URL + "/api/user/status/is_push";
    //好友数据获取
    String FRIEND_CONFIG = DEBUG_URL + "/api/friendposition/config";
    //退出登录
    String LOGIN_OUT = DEBUG_URL + "/api/user/logout";
    //注册协议
    String POLICY = DEBUG_URL + "/api/protocol/content";
    //更新
    String UPDATE = DEBUG_URL + "/api/global/update";
    //恋人日常任务
    String DAILY_TASK = DEBUG_URL + "/api/v1/cp/tasks/0";
    //恋人新手任务
    String NEW_TASK = DEBUG_URL + "/api/v1/cp/tasks/1";
    //安全围栏新增
    String SAFE_FENCE = DEBUG_URL + "/api/baidu/fence";
    //历史围栏
    String SAFE_HIS = DEBUG_URL + "/api/baidu/fence/1";
    //最新围栏
    String SAFE_ME = DEBUG_URL + "/api/baidu/fence/0";
    //今日历史轨迹获取
    String TRACK_HOUR = DEBUG_URL + "/api/baidu/trackGettrack/0";
    //以前历史轨迹获取
    String TRACK_HISHOUR = DEBUG_URL + "/api/baidu/trackGettrack/1";
    //动迹获取
    String GET_TRACK = DEBUG_URL + "/api/baidu/history/0";
    //动迹记录获取
    String GET_HISTRACK = DEBUG_URL + "/api/baidu/history/1";
    //点获取
    String TRACK_POINT = DEBUG_URL + "/api/baidu/staypoint/0";
    //以前点获取
    String TRACK_HISPOINT = DEBUG_URL + "/api/baidu/staypoint/1";
    //推送设置详情
    String CONFIG_DETAIL = DEBUG_URL + "/api/friendposition/configdetail";
    //主页获取相关信息
    String MY_FRIENDS = DEBUG_URL + "/api/user/myfriends";
    //恋人须知
    String LOVERS_OTT_SERVICE = DEBUG_URL + "/api/v1/third/list";
    //恋人须知点击量
    String LOVERS_OTT_SERVICE_VISIT = DEBUG_URL + "/api/v1/third/visit";
    //获取基本配置信息
    String CONFIG = DEBUG_URL + "/api/global/config";
    //帮助
    String HELP = DEBUG_URL + "/api/other/help";
    //分享新增
    String SHARE_MSG = DEBUG_URL + "/api/other/msg";
    //分享图标
    String SHARE_URL = Urls.DEBUG_URL+"/share/xunta/index.html?nm=%1s&img=%2s";
    //聊天申请
    String MSG_APPLY_LIST = DEBUG_URL+"/api/message/friendapply";
    //最后信息
    String MSG_LAST_MSG = DEBUG_URL+"/api/message/lastmsg";
    //消息详情
    String MSG_DETAIL = DEBUG_URL+"/api/message/detail";
    //系统消息
    String MSG_SYSTEM_LIST = DEBUG_URL+"/api/message/systemmessage";
    //未读消息数
    String MSG_UNREAD_COUNT = DEBUG_URL+"/api/message/count";
    //未读信息数
    String MSG_COUNT = DEBUG_URL+"/api/discover/count";
    //纪念日设置
    String MEMORIAl_DAY = DEBUG_URL+"/api/discover/day";
    //删除纪念日
    String MOEMORIAL_DELETE = DEBUG_URL+"/api/discover/rmday";
    //心愿列表
    String WISH_LIST = DEBUG_URL+"/api/discover/wish";
    //心愿新增
    String WISH_CREATE = DEBUG_URL+"/api/discover/wishone/0";
    //心愿状态改变
    String WISH_STATUS = DEBUG_URL+"/api/discover/wishone/1";
    //心愿详情
    String WISH_DETAIL = DEBUG_URL+"/api/discover/wishone";
    //心愿删除
    String WISH_DELTE = DEBUG_URL+"/api/discover/wishdel";
    //纪念日统计
    String MEMORIAL_LOG = DEBUG_URL+"/api/statistics/log/1";
    //心愿统计
    String WISH_LOG = DEBUG_URL+"/api/statistics/log/2";
    //充值
    String PAY_RECHARGE = "https://server.example//api/user/recharge";
    //充值页面数据获取
    String RECHARGE_SETMEAL = DEBUG_URL+"/api/recharge/setmeal";
    /**
     * Builds on DEBUG_URL like RECHARGE_SETMEAL, whereas PAY_RECHARGE just above is a full literal
     * that stays fixed when the base address changes.
     */
    String RECHARGE_PAY = DEBUG_URL+"/api/recharge/initiatepay";
    //用户紧急联系人创建
    String EME_CONTACT_ADD = DEBUG_URL+"/api/emergencycontact/create";
    //用户紧急联系人获取
    String EME_CONTACT_GET = DEBUG_URL+"/api/emergencycontact/showlist";
    //用户紧急联系更新
    String EME_CONTACT_EDIT = DEBUG_URL+"/api/emergencycontact/edit";
    //用户紧急联系人删除
    String EME_CONTACT_DEL = DEBUG_URL+"/api/emergencycontact/delete";
    //打卡获取
    String LOVERS_CLOCK_LIST = DEBUG_URL+"/api/v1/say/sevensign";
    //打卡获取
    String MY_PUNCH_CLOCK_LIST = DEBUG_URL+"/api/v1/say/getclockinfo";
    //日记相关
    String LOVERS_DIARY_DETAIL = DEBUG_URL+"/api/v1/say/detail";//日记详情
    /**
     * These paths mix letter case (dellist, realDel, backDel, editsay). HTTP paths are
     * case-sensitive, so keep the exact spelling when editing them.
     */
    String LOVERS_DIARY_RECYCLE_LIST = DEBUG_URL+"/api/v1/say/dellist";//删除日记列表
    String LOVERS_DIARY_RECYCLE_DEL = DEBUG_URL+"/api/v1/say/realDel";//彻底删除日记
    String LOVERS_DIARY_RECYCLE_REGAIN = DEBUG_URL +"/api/v1/say/backDel";//恢复删除的日记
    String LOVERS_DIARY_EDIT = DEBUG_URL+"/api/v1/say/editsay";//编辑日记

    /**
     * The make-up sign-in set spans two prefixes: the first three sit under /api/v1/say, and the
     * meal and order ones sit under /api/recharge next to the other payment endpoints.
     */
    String LOVERS_MEND_SIGN = DEBUG_URL + "/api/v1/say/resign";
    String LOVERS_MEND_SIGN_DAYS = DEBUG_URL + "/api/v1/say/nosigndays";
    String LOVERS_MEND_SIGN_RECORD = DEBUG_URL + "/api/v1/say/haschecknum";
    String LOVERS_MEND_SIGN_MEAL = DEBUG_URL + "/api/recharge/signcardmeal";
    String LOVERS_MEND_SIGN_ORDER = DEBUG_URL + "/api/recharge/cardorder";

    /**
     * Interface fields are implicitly static and final, so isGuard and isVpGuard cannot change at
     * runtime. Flipping either one needs an edit here and a rebuild of every class that reads it.
     */
    boolean isGuard = false;
    boolean isVpGuard = true;
}
