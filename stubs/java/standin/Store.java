package standin;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in servers' shared state: users with their wallets, and the SMS codes sent to
 * phones. SMS messages go to the log (standin.log, default target/standin.log) and to standard
 * output, standing in for the SMS gateway.
 */
public final class Store {

    private static final Store INSTANCE = new Store();
    private static final long CODE_LIFE_MS = 10 * 60 * 1000;

    public static Store get() {
        return INSTANCE;
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Orders that a payment (WeChat, Alipay, wallet) can settle, by order number. */
    public final Map<String, Payable> payables = new ConcurrentHashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUser = 10001;

    private Store() {
    }

    public static class User {
        public final String id;
        public String mobile;
        public String name;
        public String imgUrl = "";
        public int gender;
        /** Wallet balance in cents; changed under the user's own lock. */
        public long wallet;
        public long transfering;
        public String payPwdHash;
        /** Ledger rows, newest last: createDate, name, amount (cents), tag. */
        public final List<Map<String, Object>> ledger = new ArrayList<>();

        User(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
            this.name = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
    }

    /** An order awaiting payment: a ticket order, a wallet recharge, a ride. */
    public interface Payable {
        User owner();

        /** Amount due in cents. */
        long amount();

        boolean isPaid();

        /** Settles the order; paidType 2 Alipay, 4 WeChat, other wallet. */
        void paid(int paidType);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User createUser(String mobile) {
        User u = new User(String.valueOf(nextUser++), mobile);
        users.put(u.id, u);
        return u;
    }

    /** Sends a new 4-digit code to an 11-digit phone number. */
    public synchronized void sendSms(String tel) {
        if (!tel.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号码");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(tel, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFE_MS)});
        log("SMS to " + tel + ": " + code);
    }

    /** Checks and uses up the code last sent to tel. */
    public synchronized void checkSms(String tel, String code) {
        String[] sent = smsCodes.get(tel);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis() || !sent[0].equals(code)) {
            throw new Fail("验证码错误");
        }
        smsCodes.remove(tel);
    }

    public synchronized void ledger(User u, String name, long cents, int tag) {
        Map<String, Object> row = new HashMap<>();
        row.put("createDate", now());
        row.put("name", name);
        row.put("amount", cents);
        row.put("tag", tag);
        u.ledger.add(row);
    }

    /** How a pay password is kept. */
    public static String hashPwd(String pwd) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(("standin:" + pwd).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static synchronized void log(String line) {
        System.out.println("[stand-in] " + line);
        try (Writer w = new FileWriter(System.getProperty("standin.log", "target/standin.log"), true)) {
            w.write(line + "\n");
        } catch (IOException e) {
            // standard output still has it
        }
    }
}
