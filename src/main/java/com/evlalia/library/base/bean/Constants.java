/*
 * Groups the app's fixed values into nested abstract holder classes, one per topic, read as
 * Constants.Group.NAME because abstract classes cannot be instantiated. All but the Path entries
 * are compile-time constants, which are inlined into callers, so changing one takes effect only
 * after every class that uses it is rebuilt. The Path entries are computed at runtime when Path is
 * first loaded.
 */
package com.evlalia.library.base.bean;

import com.evlalia.library.utils.AppUtils;

/**
 * Function: 统一管理各种常量参数
 */
public final class Constants {

    /** HtmlUrl常量 */
    public static abstract class HtmlUrl {
        public static final String HELP_CENTER = "http://static.example/catpaw-app/html/help/help-index.html";
        public static final String LAUNCHER_GAME_WX = "http://static.example/catpaw-app/html/help/helppro-info-01.html";
        public static final String LAUNCHER_GAME_QQ = "http://static.example/catpaw-app/html/help/helppro-info-02.html";
        public static final String NOT_IN_GAME = "http://static.example/catpaw-app/html/help/helppro-info-04.html";
    }

    /** BroadCaseRecevier常量 */
    public static abstract class BroadCaseRecevier {
        /**
         * Senders and receivers must use the same constant, because a filter matches only an
         * identical action string.
         */
        public static final String LOGIN = "mzdj.broadcast.login.action";                           //登录相关广播过滤器
        public static final String ACCOUNT_SET = "mzdj.broadcast.accountset.action";               //账号设置相关过滤器
        public static final String LOGIN_ON_OTHER_DIV = "com.liebao.maozhuadj.app.LOGIN_ON_OTHER_DIV";  //登录被踢广播过滤器
        public static final String UPDATE_FLOAT = "com.liebao.maozhuadj.app.FLOAT_RECEIVED_ACTION";  //浮窗数据更新相关广播过滤器
        public static final String UPDATE_ROOM = "com.liebao.maozhuadj.app.MESSAGE_RECEIVED_ACTION";  //房间数据更新相关广播过滤器
    }

    /** ActivityResult常量 */
    public static abstract class ActivityResult {
        /**
         * These differ from the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so callers must
         * compare the result code against these values rather than the platform ones.
         */
        public static final int RESULT_CANCEL = 10000; //通用操作取消返回值
        public static final int RESULT_OK     = 10001; //通用操作成功返回值
    }

    /** Fragment TAG常量 */
    public static abstract class FragmentTag {
        public static final String DRAWER_MENU = "drawer_menu";
        public static final String HOME_PAGE   = "home_page";
    }

    //第三方登录常量
    public static abstract class ThirdLoginParams {
        public static final String LOGIN_STATE_FAIL = "-1";                             //登录错误
        //微信参数
        public static final String WX_APP_ID        = "YOUR_WX_APP_ID";                 //微信平台APP ID
        /**
         * WX_LOGIN and WX_BIND are distinct state values, so the WeChat callback can tell a login
         * request from an account-binding one.
         */
        public static final String WX_REQ_SCOPE     = "snsapi_userinfo";                //微信平台Req Scope
        public static final String WX_LOGIN         = "wechat_sdk_mzdj_login";          //微信平台Req State
        public static final String WX_BIND          = "wechat_sdk_mzdj_bind";           //微信平台Bind State
        //QQ参数
        public static final String QQ_APP_ID        = "YOUR_QQ_APP_ID";                 //QQ平台APP ID
        public static final String QQ_LOGIN_SCOPE   = "all";                            //QQ平台Login Scope
    }

    /** 参数标记常量 */
    public static abstract class ParamsFlag {
        //是否是新用户
        public static final String USER_NEW_USER          = "0"; //新用户
        /**
         * Flags here are strings, and many groups reuse "0" and "1" with different meanings, so a
         * value means something only against the constants of its own group. Comparing it with the
         * wrong pair gives a wrong answer without any error.
         */
        public static final String USER_UN_NEW_USER       = "1"; //非新用户
        //用户QQ是否绑定
        public static final String USER_QQ_BIND           = "0"; //QQ已绑定
        /**
         * For both QQ and WeChat, "0" is the bound state and "1" the unbound one, the same mapping
         * as BIND and UNBIND below.
         */
        public static final String USER_UN_QQ_BIND        = "1"; //QQ未绑定
        //用户微信是否绑定
        public static final String USER_WECHAT_BIND       = "0"; //微信已绑定
        public static final String USER_UN_WECHAT_BIND    = "1"; //微信未绑定
        //第三方平台标记
        public static final String FLAG_QQ                = "0"; //QQ 平台
        public static final String FLAG_WX                = "1"; //微信 平台
        //第三方绑定控制标记
        public static final String BIND                   = "0"; //绑定
        public static final String UNBIND                 = "1"; //取消绑定
        //换绑手机valid_flag值
        public static final String CHANGE_PHONE_VALID_OLD = "1"; //换绑手机验证旧手机号
        /**
         * Old-number verification uses "1" and new-number binding uses "0", the reverse of the
         * 0-first order in the other pairs.
         */
        public static final String CHANGE_PHONE_BIND_NEW  = "0"; //换绑手机新手机号
        //域标识  android、ios
        public static final String CHANNEL_FLAG_ANDROID   = "1"; //安卓
        //版本更新变量
        public static final String VERSION_FLAG_COMPULSIVE = "0";//强制更新版本，具体为0
        //挂机状态
        public static final String ROBOT_STATUS_ON         = "0"; //挂机启动
        public static final String ROBOT_STATUS_OFF        = "1"; //挂机终止
    }

    /**
     * SpKeyName常量
     */
    public static abstract class SpKeyName {
        /**
         * Key names to use inside the files named by SpFileName.
         */
        public static final String USER          = "user";            // key user
        public static final String DOWNLOAD_ID   = "download_id";     // key 广告跳转 下载ID
        public static final String PUSH_CUSTOMER = "push_customer";   // 专属专区公告
    }
    /** SP常量 */
    public static abstract class SpFileName {
        /**
         * There is one file per kind of information, so renaming an entry leaves data already
         * saved under the old name unread.
         */
        public static final String USER_INFO      = "mzdj_user_info";       //用户信息保存文件
        public static final String CREATE_ROOM_INFO = "mzdj_create_room_info"; //创建房间信息保存文件
        public static final String SETTING          = "mzdj_setting";         // 设置信息
        public static final String INIT_INFO        = "mzdj_init_info";       // 初始化信息
        public static final String SEARCHROOM_INFO  = "mzdj_search_room_info";// 搜索房间信息
        public static final String IMMESSAGE_INFO   = "mzdj_message_info";    // IM消息服务器信息
    }

    /** 加密常量 */
    public static abstract class Code {
        /**
         * Callers read CODE_VALUE, which copies CODE_ONLINE. The qualified name Code.CODE_ONLINE
         * is what allows a reference to a field declared below it. Because both are compile-time
         * constants, the value is inlined and is never null.
         */
        public static final String CODE_VALUE       = Code.CODE_ONLINE;         // 默认
        private static final String CODE_TEST       = "YOUR_CODE_TEST";         // 测试
        private static final String CODE_ONLINE     = "YOUR_CODE_ONLINE";       // 上线
    }

    /** 请求权限常量 */
    public static abstract class Permission {
        /**
         * Request codes passed with permission requests so the result callback can tell them
         * apart, so each must be distinct.
         */
        public static final int CAMERA_PERMISSION   = 0;                        // 摄像头
        public static final int LOACTION_PERMISSION = 1;                        // 地理位置
    }

    /** Network常量 */
    public static abstract class Network {
        public static final int NO_NETWORK      = 0;                            // 无网络
        public static final int NETWORK_WIFI    = 1;                            // WI-FI网络
        public static final int NETWORK_MOBILE  = 2;                            // MOBILE网络
    }

    /** VERSION_CODES常量 */
    public static abstract class VERSION_CODES {
        /**
         * The list is not in numeric order: levels 14 to 16 come last.
         */
        public static final int ANDROID_API_17  = 17;                           // 4.2
        public static final int ANDROID_API_18  = 18;                           // 4.3
        public static final int ANDROID_API_19  = 19;                           // 4.4
        public static final int ANDROID_API_20  = 20;                           // 4.4W
        public static final int ANDROID_API_21  = 21;                           // 5.0
        public static final int ANDROID_API_22  = 22;                           // 5.1
        public static final int ANDROID_API_23  = 23;                           // 6.0
        public static final int ANDROID_API_24  = 24;                           // 7.0
        public static final int ANDROID_API_25  = 25;                           // 7.1
        public static final int ANDROID_API_14   = 14;                          // 4.0
        public static final int ANDROID_API_15   = 15;                          // 4.0.3
        public static final int ANDROID_API_16   = 16;                          // 4.1
    }

    //http URL
    public static abstract class Url {
        /**
         * Each server base address ends with a slash, so a relative path can be appended directly.
         */
        public static final String INTERFACE_URL  = "http://interface.example/";           //主url
        public static final String JIHESHI_URL    = "http://club.example/";                // 会所url
        public static final String IMAGEURL       = "http://images.example/";

        public static final String BASE_URL    =  " http://203.0.113.10:7101/";
    }


    //SDCard地址
    public static abstract class Path {
        /**
         * AppUtils.getSDPath() is evaluated once, when Path is first loaded, so these values do
         * not follow later changes to that location. Each ends with a slash, so a file name can be
         * concatenated directly.
         */
        public static final String APP_IMAGE_CACHE_PATH = AppUtils.getSDPath() + "/com.liebao.maozhuadj.app/images/";                                   //图片缓存地址
        public static final String ERROR_LOG_PATH = AppUtils.getSDPath() + "/com.liebao.maozhuadj.app/error_log/";                                      //错误日志地址
        public static final String APK_DOWNLOAD_PATH = AppUtils.getSDPath() + "/com.liebao.maozhuadj.app/apk/";                                        //apk下载地址
    }

    //Http返回状态值定义
    public static abstract class HttpStatus {
        public static final int HTTP_OK_STATUS = 0;  //http请求返回正常状态值
    }

    //列表状态值定义
    public static abstract class ListStatus {

        public static final int REFRESH = 1; //下拉加载
        /**
         * PAGE_TOTAL is a String, unlike the int modes above, so it must be parsed wherever a
         * numeric page size is needed.
         */
        public static final int LOADMORE = 2; //底部加载更多
        //默认加载数目
        public static final String PAGE_TOTAL = "10";
    }
}
