package standin;

import com.alibaba.fastjson.JSONObject;

/**
 * App API operations: account, SMS codes, messages, feedback, service content and banners.
 */
final class AccountOps {

    private AccountOps() {
    }

    static void register() {
        AppServer.op("CommonSmsCodeGain", req -> {
            Store.get().sendSms(req.need("registTel", "请输入手机号码"));
            return null;
        });
        AppServer.op("PassengerQuickLogin", req -> {
            String mobile = req.need("loginId", "请输入手机号码");
            Store.get().checkSms(mobile, req.need("checkCode", "请输入验证码"));
            Store.User user = Store.get().userByMobile(mobile);
            boolean first = user == null;
            if (first) {
                user = Store.get().createUser(mobile);
            }
            JSONObject r = new JSONObject();
            r.put("passengerId", user.id);
            r.put("passengerName", user.name);
            r.put("imgUrl", user.imgUrl);
            r.put("gender", user.gender);
            r.put("firstLogin", first ? 1 : 0);
            return r;
        });
    }
}
