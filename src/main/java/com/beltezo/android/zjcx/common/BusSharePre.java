/*
 * Maps each stored setting or user field to a fixed key in one private SharedPreferences file and
 * exposes it through typed static getters and setters. Every accessor goes through getString,
 * getInt or getBoolean or their put counterparts. These fetch the preferences object on each call
 * and save with apply, so a write is visible to the next read at once while the disk write happens
 * in the background.
 */
package com.beltezo.android.zjcx.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltezo.android.zjcx.app.Session;

/**
 * 本地保存的用户与设置信息 (SharedPreferences).
 * Backed by the application context in Session.mContext, so it can be used from any thread once
 * the Application has started. Unset strings read as "", numbers as 0 and flags as false.
 */
public class BusSharePre {

    /**
     * Renaming this file name or any key below leaves earlier saved values under the old name, so
     * they read as defaults afterwards.
     */
    private static final String PREFS_NAME = "bus_share_pre";

    /**
     * These strings are the names stored on disk; each key is written with one value type, and
     * reading it through a getter of another type throws ClassCastException.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_MOBILE = "user_mobile";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_AVATAR = "user_avatar";
    private static final String KEY_BUS_UI_STATE = "bus_ui_state";
    private static final String KEY_BUS_UI_STATE_MSG = "bus_ui_state_msg";
    private static final String KEY_NAVI_SETING_MODEL = "navi_seting_model";
    private static final String KEY_LAST_REPLY_DATE = "last_reply_date";
    private static final String KEY_LAST_MESSAGE_ID = "last_message_id";
    private static final String KEY_NEW_MESSAGE_COUNT = "new_message_count";
    private static final String KEY_CANCEL_MATCHING_ID = "cancel_matching_id";
    private static final String KEY_IMAGE_PATH = "image_path";
    private static final String KEY_IMAGE_NAME = "image_name";
    private static final String KEY_ORDER_NUMBER = "order_number";
    private static final String KEY_TICKET_FROM = "ticket_from";
    private static final String KEY_TICKET_TO = "ticket_to";
    private static final String KEY_TICKET_TOTAL = "ticket_total";
    private static final String KEY_SHOWN_CHARGE = "shown_charge";
    private static final String KEY_STATION_VERSION = "station_version";
    private static final String KEY_WX_PAY_TYPE = "wx_pay_type";
    private static final String KEY_THIRD_CALL_CAR_TIME = "third_call_car_time";
    private static final String KEY_SORT = "sort";
    private static final String KEY_TYPE = "type";
    private static final String KEY_L_PRICE = "l_price";
    private static final String KEY_M_PRICE = "m_price";
    private static final String KEY_DAYS = "days";
    private static final String KEY_FILTER_SORT = "filter_sort";
    private static final String KEY_FILTER_TYPE = "filter_type";
    private static final String KEY_FILTER_L_PRICE = "filter_l_price";
    private static final String KEY_FILTER_M_PRICE = "filter_m_price";
    private static final String KEY_FILTER_DAYS = "filter_days";

    private static SharedPreferences getPreferences() {
        // getSharedPreferences returns the same cached object for a file name within the process,
        // so calling it on every access is cheap; Session.mContext must be set before any accessor
        // runs, or this throws NullPointerException.
        return Session.mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        // Missing keys give "", so callers can test with isEmpty instead of checking for null.
        return getPreferences().getString(key, "");
    }

    private static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk asynchronously without
        // reporting failure; a null value removes the key, so it reads as "" again.
        getPreferences().edit().putString(key, value).apply();
    }

    private static int getInt(String key) {
        // Unset keys read as 0, which for the numbered settings below selects the first listed
        // choice.
        return getPreferences().getInt(key, 0);
    }

    private static void putInt(String key, int value) {
        // Each setter opens its own editor, so setting several fields makes one apply per field
        // rather than one batch.
        getPreferences().edit().putInt(key, value).apply();
    }

    private static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    private static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * 是否已登录: 保存了用户id
     */
    public static boolean isLogon() {
        // An id saved as an empty string counts as logged out, the same as no id at all.
        return !TextUtils.isEmpty(getUserId());
    }

    // 登录用户(乘客)id, 未登录为空
    public static String getUserId() {
        return getString(KEY_USER_ID);
    }

    /**
     * Passing null or "" makes isLogon return false; a non-empty id makes it return true at once,
     * before the disk write finishes.
     */
    public static void setUserId(String value) {
        putString(KEY_USER_ID, value);
    }

    // 登录手机号
    public static String getUserMobile() {
        return getString(KEY_USER_MOBILE);
    }

    public static void setUserMobile(String value) {
        putString(KEY_USER_MOBILE, value);
    }

    // 用户姓名
    public static String getUserName() {
        return getString(KEY_USER_NAME);
    }

    public static void setUserName(String value) {
        putString(KEY_USER_NAME, value);
    }

    // 用户头像地址
    public static String getUserAvatar() {
        return getString(KEY_USER_AVATAR);
    }

    public static void setUserAvatar(String value) {
        putString(KEY_USER_AVATAR, value);
    }

    // 线路详情显示方式: 0 横向, 1 纵向
    public static int getBusUIState() {
        return getInt(KEY_BUS_UI_STATE);
    }

    public static void setBusUIState(int value) {
        putInt(KEY_BUS_UI_STATE, value);
    }

    // 意见反馈是否有新回复
    public static boolean getBusUIStateMsg() {
        return getBoolean(KEY_BUS_UI_STATE_MSG);
    }

    public static void setBusUIStateMsg(boolean value) {
        putBoolean(KEY_BUS_UI_STATE_MSG, value);
    }

    // 换乘方案偏好: 0 推荐, 1 地铁优先, 2 少步行, 3 少换乘
    public static int getNaviSetingModel() {
        // Values outside 0 to 3 are stored as given; nothing here checks the range.
        return getInt(KEY_NAVI_SETING_MODEL);
    }

    public static void setNaviSetingModel(int value) {
        putInt(KEY_NAVI_SETING_MODEL, value);
    }

    // 最后一次查看意见反馈回复的时间
    public static String getLastReplyDate() {
        return getString(KEY_LAST_REPLY_DATE);
    }

    public static void setLastReplyDate(String value) {
        putString(KEY_LAST_REPLY_DATE, value);
    }

    // 已读的最新消息id
    public static int getLastMessageId() {
        return getInt(KEY_LAST_MESSAGE_ID);
    }

    public static void setLastMessageId(int value) {
        putInt(KEY_LAST_MESSAGE_ID, value);
    }

    // 未读消息数
    public static int getNewMessageCount() {
        return getInt(KEY_NEW_MESSAGE_COUNT);
    }

    public static void setNewMessageCount(int value) {
        // The count is stored as given with no range check, so negative values are kept as well.
        putInt(KEY_NEW_MESSAGE_COUNT, value);
    }

    // 已取消的网约车匹配id
    public static String getCancelMatchingId() {
        // Holds a single id; each call replaces the one before.
        return getString(KEY_CANCEL_MATCHING_ID);
    }

    public static void setCancelMatchingId(String value) {
        putString(KEY_CANCEL_MATCHING_ID, value);
    }

    // 头像图片保存路径
    public static String getImagePath() {
        // Only the path text is stored; the file itself is not touched here.
        return getString(KEY_IMAGE_PATH);
    }

    public static void setImagePath(String value) {
        putString(KEY_IMAGE_PATH, value);
    }

    // 头像图片文件名
    public static void setImageName(String value) {
        putString(KEY_IMAGE_NAME, value);
    }

    // 正在支付的车票订单号
    public static String getOrderNumber() {
        // The order number, start, end and total are four separate keys written by separate calls,
        // so a reader can see some of them updated and others not.
        return getString(KEY_ORDER_NUMBER);
    }

    public static void setOrderNumber(String value) {
        putString(KEY_ORDER_NUMBER, value);
    }

    // 正在支付的车票起点
    public static String getTicketFrom() {
        return getString(KEY_TICKET_FROM);
    }

    public static void setTicketFrom(String value) {
        putString(KEY_TICKET_FROM, value);
    }

    // 正在支付的车票终点
    public static String getTicketTo() {
        return getString(KEY_TICKET_TO);
    }

    public static void setTicketTo(String value) {
        putString(KEY_TICKET_TO, value);
    }

    // 正在支付的车票总价
    public static String getTicketTotal() {
        // Kept as text, so the total is stored exactly as given and is not parsed here.
        return getString(KEY_TICKET_TOTAL);
    }

    public static void setTicketTotal(String value) {
        putString(KEY_TICKET_TOTAL, value);
    }

    // 是否已提示过余额不足去充值
    public static boolean getShownCharge() {
        // False until first set, so a fresh install reads as not yet shown.
        return getBoolean(KEY_SHOWN_CHARGE);
    }

    public static void setShownCharge(boolean value) {
        putBoolean(KEY_SHOWN_CHARGE, value);
    }

    // 本地站点数据版本
    public static String getStationVersion() {
        return getString(KEY_STATION_VERSION);
    }

    public static void setStationVersion(String value) {
        putString(KEY_STATION_VERSION, value);
    }

    // 微信支付的业务类型, 如 netCar
    public static void setWxPayType(String value) {
        putString(KEY_WX_PAY_TYPE, value);
    }

    // 网约车第三次呼叫时间
    public static void setThirdCallCarTime(String value) {
        putString(KEY_THIRD_CALL_CAR_TIME, value);
    }

    // 旅游线路排序
    public static int getSort() {
        // The plain tourism keys and the filter_ keys below are separate entries, so setting one
        // group never changes the other.
        return getInt(KEY_SORT);
    }

    public static void setSort(int value) {
        putInt(KEY_SORT, value);
    }

    // 旅游线路类型
    public static int getType() {
        return getInt(KEY_TYPE);
    }

    public static void setType(int value) {
        putInt(KEY_TYPE, value);
    }

    // 旅游线路价格区间上限
    public static int getLPrice() {
        // The two price bounds are separate keys, and nothing here checks their order.
        return getInt(KEY_L_PRICE);
    }

    public static void setLPrice(int value) {
        putInt(KEY_L_PRICE, value);
    }

    // 旅游线路价格区间下限
    public static int getMPrice() {
        return getInt(KEY_M_PRICE);
    }

    public static void setMPrice(int value) {
        putInt(KEY_M_PRICE, value);
    }

    // 旅游线路天数
    public static int getDays() {
        return getInt(KEY_DAYS);
    }

    public static void setDays(int value) {
        putInt(KEY_DAYS, value);
    }

    // 旅游搜索排序
    public static int getFilterSort() {
        return getInt(KEY_FILTER_SORT);
    }

    public static void setFilterSort(int value) {
        putInt(KEY_FILTER_SORT, value);
    }

    // 旅游搜索类型
    public static int getFilterType() {
        return getInt(KEY_FILTER_TYPE);
    }

    public static void setFilterType(int value) {
        putInt(KEY_FILTER_TYPE, value);
    }

    // 旅游搜索价格区间上限
    public static int getFilterLPrice() {
        return getInt(KEY_FILTER_L_PRICE);
    }

    public static void setFilterLPrice(int value) {
        putInt(KEY_FILTER_L_PRICE, value);
    }

    // 旅游搜索价格区间下限
    public static int getFilterMPrice() {
        return getInt(KEY_FILTER_M_PRICE);
    }

    public static void setFilterMPrice(int value) {
        putInt(KEY_FILTER_M_PRICE, value);
    }

    // 旅游搜索天数
    public static int getFilterDays() {
        return getInt(KEY_FILTER_DAYS);
    }

    public static void setFilterDays(int value) {
        putInt(KEY_FILTER_DAYS, value);
    }
}
