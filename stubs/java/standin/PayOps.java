package standin;

import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * App API operations of the payment channels: WeChat pay and Alipay unified orders for any order
 * awaiting payment (Store.payables: ticket orders, wallet recharges, rides). The channels
 * themselves are outside: their app SDKs are stand-ins that answer unpaid, so an order is only
 * settled when the channel's notification arrives, which AppServer takes at /notify (standing in
 * for the payment gateway; the app never calls it).
 */
final class PayOps {

    private static final String MERCHANT_KEY = "standin-merchant-key";

    private PayOps() {
    }

    static void register() {
        AppServer.op("WxpayUnifiedOrder", req -> {
            Store.Payable order = payable(req);
            JSONObject r = new JSONObject();
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String prepay = "wx" + Long.toHexString(System.nanoTime());
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            r.put("return_code", "SUCCESS");
            r.put("result_code", "SUCCESS");
            r.put("appid", "WX_APP_ID");
            r.put("mch_id", "1000000001");
            r.put("prepay_id", prepay);
            r.put("package_val", "Sign=WXPay");
            r.put("pay_nonce_str", nonce);
            r.put("pay_timestamp", time);
            r.put("pay_sign", sign(prepay + nonce + time + order.amount()));
            r.put("orderNumber", req.str("orderNumber"));
            return r;
        });
        AppServer.op("AlipayUnifiedOrder", req -> {
            Store.Payable order = payable(req);
            String info = "out_trade_no=" + req.str("orderNumber") + "&total_amount=" + Money.yuan(order.amount())
                    + "&subject=" + req.str("orderNumber");
            JSONObject r = new JSONObject();
            r.put("alipayUnifiedorderResponseData", info + "&sign=" + sign(info));
            r.put("orderNumber", req.str("orderNumber"));
            return r;
        });
    }

    private static Store.Payable payable(Req req) {
        Store.User user = req.user();
        Store.Payable order = Store.get().payables.get(req.need("orderNumber", "订单号不能为空"));
        if (order == null || order.owner() != user) {
            throw new Fail("订单不存在");
        }
        if (order.isPaid()) {
            throw new Fail("订单已支付");
        }
        return order;
    }

    /** The gateway's notification: settles orderNumber through channel paidType (2 Alipay, 4 WeChat). */
    static String notifyPaid(String orderNumber, int paidType) {
        Store.Payable order = Store.get().payables.get(orderNumber);
        if (order == null || order.isPaid()) {
            return "FAIL";
        }
        order.paid(paidType);
        Store.log("payment of " + orderNumber + " notified, channel " + paidType);
        return "SUCCESS";
    }

    private static String sign(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((text + MERCHANT_KEY).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
