/*
 * Collects the request-type strings the app names its server calls by: payment orders by several
 * methods, SMS codes, sign-up, login and passwords, carpool route matching with its status, price
 * and result pushes, tickets with check-in and refunds, stations, cancellation, comments and
 * passenger details. Each is a static final String set from a literal, so Java copies the value
 * into every class that uses it, and a changed value reaches a caller only once that caller is
 * recompiled.
 */
package com.beltezo.android.zjcx.common;

/**
 * Some names share one value: WALLET_ORDER and WALLET_UNIFIED_ORDER, ALIPAY_UNIFIED_ORDER and
 * ALI_PAY_ORDER, PINCHE_JOURNEY_COMMENT and PINCHE_COMMENT, and PINCHE_TICKET_SELF and
 * PINCHE_MY_TICKET_SELF_CHECK. A switch over these strings cannot use both names of one pair as
 * case labels. WX_PAY_ORDER and WXPAY_UNIFIED_ORDER differ only in letter case, and String
 * equality is case-sensitive, so those two are different keys.
 */
public class RequestType {
    //订单确认（微信支付）
    public static final String WX_PAY_ORDER = "WxpayUnifiedOrder";
    //订单确认-钱包支付
    public static final String WALLET_ORDER = "PincheMyWalletPay";
    //微信支付订单确认
    public static final String WXPAY_UNIFIED_ORDER = "WxPayUnifiedorder";
    //支付宝订单确认
    public static final String ALIPAY_UNIFIED_ORDER = "AliPayUnifiedOrder";
    //钱包订单确认
    public static final String WALLET_UNIFIED_ORDER = "PincheMyWalletPay";
    //支付宝支付
    public static final String ALI_PAY_ORDER = "AliPayUnifiedOrder";
    //验证码
    public static final String SMS_CODE = "CommonSmsCodeGain";
    //注册
    public static final String PINCHE_REGIST = "PinchePassengerRegist";
    //重置密码
    public static final String PWD_RESET = "PinchePassengerPwdReset";
    //修改密码
    public static final String PWD_ALERT = "PinchePassengerPwdAlter";
    //登录
    public static final String CARPOOL_LOGIN = "PinchePassengerLogin";
    //查询车辆站点
    public static final String PINGCHE_GETVEHICLE_STATIONS = "PincheGetVehicleStations";
    //查询附近的车辆
    public static final String PINCHE_AROUND = "PincheAroundVehicles";
    //查询车辆和线路
    public static final String PINCHE_GETVEHICLES = "PincheGetVehicles";
    //查询拼车线路
    public static final String PINCHE_REGION = "PincheRegion";
    //拼车匹配路线
    public static final String PINCHE_MATCHING_ROUTE = "PincheMatchingRoute";
    //拼车匹配状态通知
    public static final String PINCHE_MATHING_STATUS_PUSH = "PincheMatchingStatusPush";
    //拼车匹配价格通知
    public static final String PINCHE_MATHING_DRIVER_SET_PRICE = "PincheMatchingPricePush";
    //拼车匹配路线结果通知
    public static final String PINCHE_MATCHING_PUSH = "PincheMatchingRouteResultPush";
    //拼车匹配校验
    public static final String PINCHE_MATCHING_CHECK = "PincheMatchingCheck";
    //拼车匹配路线取消
    public static final String PINCHE_MATCHING_CANCEL = "PincheMatchingRouteCancel";
    //拼车订单付款
    public static final String PINCHE_PAID_CALL = "PincheMatchingPaidCall";
    //拼车门票获取
    public static final String PINCHE_TICKET = "PincheMyTicketGain";
    //距离和票价查询
    public static final String PINCHE_GET_PRICE = "PincheGetDistanceAndPrice";
    //拼车实时查询
    public static final String PINCHE_REALTIME = "PincheRealtimeGain";
    //门票详情
    public static final String PINCHE_TICKET_DETAIL = "PincheMyTicketDetail";
    //门票自助签到
    public static final String PINCHE_TICKET_SELF = "PincheMyTicketSelfCheck";
    //拼车门票退款
    public static final String PINCHE_REFOUND = "PincheMyTicketRefund";
    //拼车查询退款金额
    public static final String PINCHE_REFOUND_MONEY = "PincheMyTicketRefundAmount";
    //车站申请
    public static final String PINCHE_STATION_APPLY = "PincheStationApply";
    //获取站点
    public static final String PINCHE_GET_STATION = "PincheGetStations";
    //拼车匹配推送数量
    public static final String PINCHE_MATCHING_PUSH_COUNT = "PincheMatchingPushCount";
    //拼车匹配失效结果推送
    public static final String PINCHE_MATCHING_INVALID_RESULT_PUSH = "PincheMatchingInvalidResultPush";
    /**
     * Holds "PincheMatchingAll", which is not the "PincheMatchingPaidAll" held by
     * PINCHE_PAID_ORDER_ALL, so the two constants name different request types.
     */
    public static final String PINCHE_MATCHING_PAID_ALL = "PincheMatchingAll";
    //司机抢单后取消
    public static final String PINCHE_MATCHING_CANCEL_DRIVE = "PincheDrivergrabedCancel";

    //乘客拼车订单取消
    public static final String PINCHE_MATCHING_CANCEL_TYPE = "PincheMatchingRouteCancelType";
    //取消类型获取
    public static final String PINCHE_CANCLE_TYPE = "CommonCancleTypeGet";
    //拼车行程评论
    public static final String PINCHE_JOURNEY_COMMENT = "PincheComment";
    //订单评论
    public static final String PINCHE_COMMENT = "PincheComment";

    public static final String PINCHE_MATCHING_UNCLOSED = "PincheMatchingUnclosed";

    //公用评论获取
    public static final String COMMON_COMMENT_GET = "CommonCommentGet";

    //查询热门站点
    public static final String PINCHE_HOT_SPOTS = "PincheHotSpots";
    //乘客信息获取
    public static final String PASSENGER_DETAIL = "PinchePassengerDetail";
    //乘客信息更新
    public static final String PASSENGER_UPDATE_DETAIL = "PinchePassengerAlterDetail";
    //门票自助签到
    public static final String PINCHE_MY_TICKET_SELF_CHECK = "PincheMyTicketSelfCheck";
    public static final String PINCHE_PAID_ORDER_ALL = "PincheMatchingPaidAll";
}
