/*
 * Serves the wallet calls of the app API from in-memory state: balances in cents on each
 * Store.User, changed under that user's lock, with a tagged ledger row for each change. Recharge
 * orders wait in static maps until the payment callback calls paid(). Setting the pay password
 * needs an SMS check that expires, and the password locks after repeated wrong tries. Voucher
 * codes come from a fixed table, and each user can claim each code once.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * App API operations: the wallet: balance, ledger, recharge, withdraw, the pay password and
 * coupons.
 *
 * The wallet lives in Store.User (cents). Ledger rows carry a tag: 0 recharge, 1 spent, 2 ticket
 * refund, 3 withdraw; tags 0 and 2 add to the wallet, 1 and 3 take from it, whatever the sign the
 * row was written with. A recharge is an order in Store.payables, settled by the payment gateway
 * (PayOps.notifyPaid); a withdrawal sends paid recharge money back to its channel and stays in
 * "transfering".
 */
final class WalletOps {

    /** At or below this balance the wallet screen asks for a recharge. */
    static final long LIMIT_CENTS = 500;
    /** The most one recharge may bring. */
    static final long MAX_RECHARGE_CENTS = 500000;
    /** Ledger rows PassengerMyWallet shows. */
    static final int RECENT_ROWS = 5;
    static final int DEFAULT_ROWS = 10;
    /** How long a checked SMS code allows setting the pay password. */
    static final long RESET_LIFE_MS = 10 * 60 * 1000;
    /** Wrong pay passwords in a row before the password is locked until it is set again. */
    static final int PWD_TRIES = 5;

    /** Coupons the server hands out, by exchange code: name and value in cents. */
    private static final Map<String, Object[]> VOUCHERS = new LinkedHashMap<>();

    static {
        VOUCHERS.put("ZJCX2018", new Object[]{"新用户乘车券", 500L});
        VOUCHERS.put("BUS10OFF", new Object[]{"车票立减券", 1000L});
    }

    /** Recharge orders of each user, oldest first. */
    private static final Map<String, List<Recharge>> RECHARGES = new ConcurrentHashMap<>();
    /** Until when each user may set the pay password (ms). */
    private static final Map<String, Long> RESET_ALLOWED = new ConcurrentHashMap<>();
    private static final Map<String, Integer> PWD_FAILURES = new ConcurrentHashMap<>();
    /** Exchange codes each user has used. */
    private static final Map<String, List<String>> CLAIMED = new ConcurrentHashMap<>();
    private static final AtomicInteger SEQ = new AtomicInteger(1);

    private WalletOps() {
    }

    /** A recharge order: paid through WeChat or Alipay, then partly or wholly withdrawn. */
    static final class Recharge implements Store.Payable {
        final String orderNumber;
        final Store.User owner;
        final long amount;
        final String createDate = Store.now();
        int paidType;
        boolean paid;
        long transferred;

        Recharge(String orderNumber, Store.User owner, long amount) {
            this.orderNumber = orderNumber;
            this.owner = owner;
            this.amount = amount;
        }

        @Override
        public Store.User owner() {
            return owner;
        }

        @Override
        public long amount() {
            return amount;
        }

        @Override
        public boolean isPaid() {
            synchronized (owner) {
                return paid;
            }
        }

        @Override
        public void paid(int paidType) {
            synchronized (owner) {
                if (paid) {
                    return;
                }
                paid = true;
                this.paidType = paidType;
                owner.wallet += amount;
                Store.get().ledger(owner, paidType == 2 ? "支付宝充值" : "微信充值", amount, 0);
            }
        }

        /** What may still go back to the channel: the unwithdrawn part, no more than the wallet. */
        long transferable() {
            synchronized (owner) {
                return paid ? Math.max(0, Math.min(amount - transferred, owner.wallet)) : 0;
            }
        }
    }

    static void register() {
        AppServer.op("PassengerMyWallet", req -> {
            Store.User user = req.user();
            JSONObject r = new JSONObject();
            synchronized (user) {
                r.put("passengerId", user.id);
                r.put("walletAmount", Money.yuan(user.wallet));
                r.put("limitAmount", Money.yuan(LIMIT_CENTS));
                r.put("transferingAmount", Money.yuan(user.transfering));
                r.put("integral", 0);
                r.put("walletDetails", rows(ledger(user, null), 0, RECENT_ROWS));
            }
            return r;
        });
        AppServer.op("PassengerMyWalletDetail", req -> {
            Store.User user = req.user();
            int[] tags = tagsOf(req.num("type", 0));
            int page = Math.max(1, req.num("page", 1));
            int row = req.num("row", DEFAULT_ROWS);
            if (row <= 0) {
                row = DEFAULT_ROWS;
            }
            List<Map<String, Object>> found = ledger(user, tags);
            JSONObject r = new JSONObject();
            r.put("passengerId", user.id);
            r.put("page", page);
            r.put("row", row);
            r.put("count", found.size());
            r.put("walletDetails", rows(found, (long) (page - 1) * row, row));
            return r;
        });
        AppServer.op("PassengerMyWalletRecharge", req -> {
            Store.User user = req.user();
            double yuan;
            try {
                yuan = Double.parseDouble(req.need("amount", "请选择充值金额"));
            } catch (NumberFormatException e) {
                throw new Fail("充值金额不正确");
            }
            long cents = Money.cents(yuan);
            if (cents <= 0) {
                throw new Fail("请选择充值金额");
            }
            if (cents > MAX_RECHARGE_CENTS) {
                throw new Fail("单次充值不能超过" + Money.yuan(MAX_RECHARGE_CENTS) + "元");
            }
            String number = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + String.format("%04d", SEQ.getAndIncrement() % 10000);
            Recharge order = new Recharge(number, user, cents);
            RECHARGES.computeIfAbsent(user.id, k -> new CopyOnWriteArrayList<>()).add(order);
            Store.get().payables.put(number, order);
            Store.log("recharge " + number + " of " + user.id + ": " + Money.yuan(cents));
            JSONObject r = new JSONObject();
            r.put("orderNumber", number);
            return r;
        });
        AppServer.op("PassengerTransferOrderCheck", req -> {
            Store.User user = req.user();
            JSONObject r = new JSONObject();
            r.put("amount", 0);
            r.put("orderNumber", "");
            r.put("paidType", 0);
            List<Recharge> orders = recharges(user);
            for (int i = orders.size() - 1; i >= 0; i--) {
                long can = orders.get(i).transferable();
                if (can > 0) {
                    r.put("amount", Money.yuan(can));
                    r.put("orderNumber", orders.get(i).orderNumber);
                    r.put("paidType", orders.get(i).paidType);
                    break;
                }
            }
            return r;
        });
        AppServer.op("PassengerTransferOrderList", req -> {
            Store.User user = req.user();
            JSONArray transfers = new JSONArray();
            List<Recharge> orders = recharges(user);
            for (int i = orders.size() - 1; i >= 0; i--) {
                Recharge o = orders.get(i);
                long can = o.transferable();
                if (can > 0) {
                    JSONObject t = new JSONObject();
                    t.put("orderNumber", o.orderNumber);
                    t.put("orderAmount", Money.yuan(o.amount));
                    t.put("givingAmout", 0);
                    t.put("transferAmount", Money.yuan(can));
                    t.put("paidType", o.paidType);
                    t.put("createDate", o.createDate);
                    transfers.add(t);
                }
            }
            JSONObject r = new JSONObject();
            r.put("transfers", transfers);
            return r;
        });
        AppServer.op("PassengerTransferOrder", req -> {
            Store.User user = req.user();
            String number = req.need("orderNumber", "请选择提现的充值订单");
            Recharge order = null;
            for (Recharge o : recharges(user)) {
                if (o.orderNumber.equals(number)) {
                    order = o;
                }
            }
            if (order == null || !order.isPaid()) {
                throw new Fail("充值订单不存在");
            }
            long cents;
            try {
                cents = Money.cents(Double.parseDouble(req.need("amount", "请输入提现金额")));
            } catch (NumberFormatException e) {
                throw new Fail("提现金额不正确");
            }
            synchronized (user) {
                if (cents <= 0 || cents > order.transferable()) {
                    throw new Fail("提现金额超出可提现金额");
                }
                user.wallet -= cents;
                user.transfering += cents;
                order.transferred += cents;
                Store.get().ledger(user, "提现", -cents, 3);
            }
            Store.log("withdraw of " + user.id + " from " + number + ": " + Money.yuan(cents));
            return null;
        });

        AppServer.op("PassengerPayPwdStatusCheck", req -> {
            Store.User user = req.user();
            JSONObject r = new JSONObject();
            r.put("payPwdStatus", user.payPwdHash == null ? 0 : 1);
            return r;
        });
        AppServer.op("CommonSmsCodeCheck", req -> {
            Store.User user = req.user();
            String tel = req.need("userTel", "请输入手机号码");
            String code = req.need("smsCode", "请输入验证码");
            if (!tel.equals(user.mobile)) {
                throw new Fail("请输入本账号绑定的手机号码");
            }
            Store.get().checkSms(tel, code);
            RESET_ALLOWED.put(user.id, System.currentTimeMillis() + RESET_LIFE_MS);
            return null;
        });
        AppServer.op("PassengerPayPwdReset", req -> {
            Store.User user = req.user();
            String pwd = req.str("walletPwd");
            if (!pwd.matches("\\d{6}")) {
                throw new Fail("支付密码为6位数字");
            }
            Long until = RESET_ALLOWED.get(user.id);
            if (until == null || until < System.currentTimeMillis()) {
                throw new Fail("请先验证手机号码");
            }
            synchronized (user) {
                user.payPwdHash = Store.hashPwd(pwd);
            }
            RESET_ALLOWED.remove(user.id);
            PWD_FAILURES.remove(user.id);
            return null;
        });
        AppServer.op("PassengerPayPwd", req -> {
            Store.User user = req.user();
            String pwd = req.need("walletPwd", "请输入支付密码");
            synchronized (user) {
                if (user.payPwdHash == null) {
                    throw new Fail("请先设置支付密码");
                }
                int failures = PWD_FAILURES.getOrDefault(user.id, 0);
                if (failures >= PWD_TRIES) {
                    throw new Fail("支付密码错误次数过多，请重新设置支付密码");
                }
                if (!Store.hashPwd(pwd).equals(user.payPwdHash)) {
                    PWD_FAILURES.put(user.id, ++failures);
                    throw new Fail(failures >= PWD_TRIES ? "支付密码错误次数过多，请重新设置支付密码"
                            : "支付密码错误，还可以输入" + (PWD_TRIES - failures) + "次");
                }
                PWD_FAILURES.remove(user.id);
            }
            return null;
        });

        AppServer.op("PassengerVoucherGain", req -> {
            Store.User user = req.user();
            String code = req.need("ticketType", "请输入优惠券兑换码").toUpperCase();
            Object[] voucher = VOUCHERS.get(code);
            if (voucher == null) {
                throw new Fail("兑换码无效");
            }
            List<String> used = CLAIMED.computeIfAbsent(user.id, k -> new CopyOnWriteArrayList<>());
            synchronized (used) {
                if (used.contains(code)) {
                    throw new Fail("该优惠券已领取");
                }
                used.add(code);
            }
            JSONObject r = new JSONObject();
            r.put("voucherCode", code);
            r.put("name", voucher[0]);
            r.put("amount", Money.yuan((Long) voucher[1]));
            return r;
        });
    }

    private static List<Recharge> recharges(Store.User user) {
        List<Recharge> orders = RECHARGES.get(user.id);
        return orders == null ? new ArrayList<>() : orders;
    }

    /** Detail types: 1 spending (spent, ticket refunds), 2 recharges and withdrawals, 3 withdrawals. */
    private static int[] tagsOf(int type) {
        switch (type) {
            case 1:
                return new int[]{1, 2};
            case 2:
                return new int[]{0, 3};
            case 3:
                return new int[]{3};
            default:
                throw new Fail("明细类型不正确");
        }
    }

    /** The user's ledger rows with one of tags (all when null), newest first. */
    private static List<Map<String, Object>> ledger(Store.User user, int[] tags) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (Store.get()) {
            for (int i = user.ledger.size() - 1; i >= 0; i--) {
                Map<String, Object> row = user.ledger.get(i);
                int tag = ((Number) row.get("tag")).intValue();
                boolean wanted = tags == null;
                for (int t = 0; tags != null && t < tags.length; t++) {
                    wanted |= tags[t] == tag;
                }
                if (wanted) {
                    found.add(row);
                }
            }
        }
        return found;
    }

    /** Rows from..from+max as WalletDetails: amount, and addAmount signed by the tag. */
    private static JSONArray rows(List<Map<String, Object>> ledger, long from, int max) {
        JSONArray a = new JSONArray();
        for (long i = from; i < ledger.size() && i < from + max; i++) {
            Map<String, Object> row = ledger.get((int) i);
            int tag = ((Number) row.get("tag")).intValue();
            long cents = Math.abs(((Number) row.get("amount")).longValue());
            JSONObject d = new JSONObject();
            d.put("createDate", row.get("createDate"));
            d.put("name", row.get("name"));
            d.put("tag", tag);
            d.put("amount", Money.yuan(cents));
            d.put("addAmount", Money.yuan(tag == 0 || tag == 2 ? cents : -cents));
            a.add(d);
        }
        return a;
    }
}
