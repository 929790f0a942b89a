package com.dratelor.mix.retrofit.request;

/**
 * 访问 服务器端 返回值判断
 */
public class ResponseCode {

    /**
     * 请求成功
     */
    public static final int SUCCESS = 1000;
    /**
     * 会话过期，请登陆后重试，无重定向地址
     */
    public static final int SESSION_EXPIRED = 1001;

    /**
     * 参数错误（格式不正确）
     */
    public static final int PARAM_FORMAT_ERROR = 1002;
    /**
     * Redis或数据库出错
     */
    public static final int DATABASE_ERROR = 1003;
    /**
     * 非法参数
     */
    public static final int ILLEGAL_PARAM = 1004;
    /**
     * 非法句柄
     */
    public static final int INVALIED_HANDLE = 1005;
    /**
     * 服务器内部逻辑出错
     */
    public static final int SERVER_INTERNAL_ERROR = 1006;

    /**
     * 无此用户
     */
    public static final int NO_SUCH_USER = 2000;
    /**
     * 密码错误
     */
    public static final int PASSWORD_ERROR = 2002;
    /**
     * 禁止登陆
     */
    public static final int LOGIN_DENIED = 2003;

    /**
     * 禁止登陆，由于 web 端刚刚登陆过
     */
    public static final int LOGIN_DENIED_BY_WEB = 2006;

    /**
     * 设备不在线
     */
    public static final int DEVICE_OFF_LINE = 3208;

    /**
     * 请求错误: 密钥交换失败、出散列匹配失败
     */
    public static final int REQUEST_ERROR = 4000;

    /**
     * token无效
     */
    public static final int INVALID_TOKEN = 4001;

}
