/*
 * Keeps the account side of an in-memory app server: register() seeds the content once, then adds
 * one AppServer.op handler per operation name, each reading request fields, throwing Fail with a
 * user-facing message on bad input, and returning a JSONObject or null. Users and SMS codes go
 * through Store, while messages, feedback, login-password hashes and the service and banner
 * content sit in static collections here. Changing the bound mobile takes two calls in order:
 * PassengerLoginAlterCheck opens a ten-minute window in MOBILE_CHANGE, and PassengerLoginAlter
 * requires that window and then clears it. Content lists are returned as JSON copies, so callers
 * never get the seeded arrays themselves.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App API operations: account, SMS codes, messages, feedback, service content and banners.
 * Users and SMS codes live in Store; the rest of the account side lives here: the messages
 * (system notices seeded at start, plus each user's own), feedback with its service reply, the
 * service tab's notices, travel info and lost items, the banners by type and the splash image.
 */
final class AccountOps {

    private static final long MOBILE_CHANGE_MS = 10 * 60 * 1000;
    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    /** One message: to every user when owner is null, else to that user. */
    private static final class Message {
        final int id;
        final String owner;
        final String title;
        final String content;
        final String createDate;

        Message(int id, String owner, String title, String content, String createDate) {
            this.id = id;
            this.owner = owner;
            this.title = title;
            this.content = content;
            this.createDate = createDate;
        }
    }

    private static final List<Message> MESSAGES = new ArrayList<>();
    private static int nextMessage = 1;
    /** Feedback by user id, oldest first: createDate, content, replyContent, replyDate, picList. */
    private static final Map<String, List<JSONObject>> FEEDBACK = new ConcurrentHashMap<>();
    /** Until when a user may bind a new mobile, after PassengerLoginAlterCheck. */
    private static final Map<String, Long> MOBILE_CHANGE = new ConcurrentHashMap<>();
    /** Login password hashes of registered users. */
    private static final Map<String, String> LOGIN_PWD = new ConcurrentHashMap<>();
    private static final JSONArray NOTICES = new JSONArray();
    private static final JSONArray INFOS = new JSONArray();
    private static final JSONArray LOSTS = new JSONArray();
    private static final Map<Integer, JSONArray> BANNERS = new ConcurrentHashMap<>();

    private AccountOps() {
    }

    static void register() {
        seed();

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
                welcome(user);
            }
            JSONObject r = new JSONObject();
            r.put("passengerId", user.id);
            r.put("passengerName", user.name);
            r.put("imgUrl", user.imgUrl);
            r.put("gender", user.gender);
            r.put("firstLogin", first ? 1 : 0);
            return r;
        });
        AppServer.op("PassengerRegist", req -> {
            String mobile = req.need("loginId", "请输入手机号码");
            String name = req.need("name", "请输入姓名");
            String pwd = req.need("loginPwd", "请输入密码");
            if (pwd.length() < 6) {
                throw new Fail("密码不能少于6位");
            }
            String code = req.need("checkCode", "请输入验证码");
            Store.User user;
            synchronized (Store.get()) {
                if (Store.get().userByMobile(mobile) != null) {
                    throw new Fail("该手机号已注册");
                }
                Store.get().checkSms(mobile, code);
                user = Store.get().createUser(mobile);
            }
            user.name = name;
            user.gender = req.num("gender", 0);
            LOGIN_PWD.put(user.id, Store.hashPwd(pwd));
            welcome(user);
            JSONObject r = new JSONObject();
            r.put("loginId", user.mobile);
            r.put("passengerId", user.id);
            r.put("name", user.name);
            return r;
        });
        AppServer.op("PassengerDetailGet", req -> {
            Store.User user = req.user();
            JSONObject r = new JSONObject();
            r.put("passengerId", user.id);
            r.put("passengerName", user.name);
            r.put("imgUrl", user.imgUrl);
            r.put("gender", user.gender);
            return r;
        });
        AppServer.op("PassengerDetailUpdate", req -> {
            Store.User user = req.user();
            String name = req.need("passengerName", "请输入姓名");
            int gender = req.num("gender", user.gender);
            if (gender < 0 || gender > 2) {
                throw new Fail("性别有误");
            }
            user.name = name;
            user.gender = gender;
            return null;
        });
        AppServer.op("PassengerAlterImg", req -> {
            Store.User user = req.user();
            user.imgUrl = req.need("imgUrl", "请选择头像");
            return null;
        });
        AppServer.op("PassengerLoginAlterCheck", req -> {
            Store.User user = req.user();
            String mobile = req.need("loginId", "请输入手机号码");
            String code = req.need("checkCode", "请输入验证码");
            if (!mobile.equals(user.mobile)) {
                throw new Fail("请用当前绑定的手机号验证");
            }
            Store.get().checkSms(mobile, code);
            MOBILE_CHANGE.put(user.id, System.currentTimeMillis() + MOBILE_CHANGE_MS);
            return null;
        });
        AppServer.op("PassengerLoginAlter", req -> {
            Store.User user = req.user();
            String mobile = req.need("newLoginId", "请输入新手机号码");
            String code = req.need("checkCode", "请输入验证码");
            Long until = MOBILE_CHANGE.get(user.id);
            if (until == null || until < System.currentTimeMillis()) {
                throw new Fail("请先验证原手机号");
            }
            if (mobile.equals(user.mobile)) {
                throw new Fail("新手机号与原手机号相同");
            }
            String old = user.mobile;
            synchronized (Store.get()) {
                if (Store.get().userByMobile(mobile) != null) {
                    throw new Fail("该手机号已被其他账号绑定");
                }
                Store.get().checkSms(mobile, code);
                user.mobile = mobile;
            }
            MOBILE_CHANGE.remove(user.id);
            message(user.id, "绑定手机号已更换",
                    "您的账号绑定手机号已由" + mask(old) + "更换为" + mask(mobile) + "，今后请用新手机号登录。");
            return null;
        });

        AppServer.op("PassengerMessage", req -> {
            Store.User user = req.user();
            int row = Math.max(1, req.num("row", 10));
            int page = Math.max(1, req.num("page", 1));
            List<Message> mine = messagesOf(user);
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * row; i < mine.size() && i < page * row; i++) {
                Message m = mine.get(i);
                JSONObject o = new JSONObject();
                o.put("id", m.id);
                o.put("title", m.title);
                o.put("content", m.content);
                o.put("createDate", m.createDate);
                list.add(o);
            }
            JSONObject r = new JSONObject();
            r.put("messages", list);
            r.put("count", mine.size());
            r.put("page", page);
            r.put("row", row);
            return r;
        });
        AppServer.op("PassengerMessageNewest", req -> {
            Store.User user = req.user();
            int last = req.num("lastNewestId", 0);
            int count = 0;
            for (Message m : messagesOf(user)) {
                if (m.id > last) {
                    count++;
                }
            }
            JSONObject r = new JSONObject();
            r.put("count", count);
            return r;
        });

        AppServer.op("PassengerFeedbackSave", req -> {
            Store.User user = req.user();
            String content = req.need("content", "请输入反馈内容");
            if (content.length() > 500) {
                throw new Fail("反馈内容不能超过500字");
            }
            // 客服 answers each feedback as it arrives, so its reply date is the save time.
            String now = Store.now();
            JSONObject f = new JSONObject();
            f.put("createDate", now);
            f.put("content", content);
            f.put("replyContent", "客服：您好，您的反馈“" + shorten(content) + "”已收到，我们会尽快核实处理，感谢您的支持！");
            f.put("replyDate", now);
            f.put("picList", new JSONArray());
            FEEDBACK.computeIfAbsent(user.id, k -> new CopyOnWriteArrayList<>()).add(f);
            return null;
        });
        AppServer.op("PassengerFeedbackRecord", req -> {
            Store.User user = req.user();
            JSONArray list = new JSONArray();
            List<JSONObject> mine = new ArrayList<>(FEEDBACK.getOrDefault(user.id, new ArrayList<>()));
            for (int i = mine.size() - 1; i >= 0; i--) {
                list.add(mine.get(i));
            }
            JSONObject r = new JSONObject();
            r.put("feedbackRecordList", list);
            return r;
        });
        AppServer.op("PassengerFeedbackReplyCount", req -> {
            Store.User user = req.user();
            Date last = parse(req.str("lastReplyDate"));
            int count = 0;
            for (JSONObject f : FEEDBACK.getOrDefault(user.id, new ArrayList<>())) {
                Date reply = parse(f.getString("replyDate"));
                if (reply != null && (last == null || reply.after(last))) {
                    count++;
                }
            }
            JSONObject r = new JSONObject();
            r.put("newReplyCount", count);
            return r;
        });

        AppServer.op("CommonService", req -> {
            JSONObject r = new JSONObject();
            r.put("announcementList", copy(NOTICES));
            r.put("infoList", copy(INFOS));
            r.put("lostList", copy(LOSTS));
            return r;
        });
        AppServer.op("CommonGetBannerImg", req -> {
            String type = req.need("type", "请指定图片类型");
            int t = req.num("type", -1);
            if (!type.matches("\\d+") || !BANNERS.containsKey(t)) {
                throw new Fail("图片类型有误");
            }
            JSONObject r = new JSONObject();
            r.put("type", t);
            r.put("bannerList", copy(BANNERS.get(t)));
            return r;
        });
        AppServer.op("CommonStartup", req -> {
            if (!"A".equals(req.str("os")) && !"I".equals(req.str("os"))) {
                throw new Fail("系统类型有误");
            }
            JSONArray splash = BANNERS.get(0);
            JSONObject r = new JSONObject();
            r.put("imgUrl", "https://img.example/zjcx/splash.jpg");
            r.put("clickUrl", splash.getJSONObject(0).getString("clickUrl"));
            return r;
        });
    }

    /** The server's own content, dated back from the time it starts. */
    private static synchronized void seed() {
        if (!MESSAGES.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        long day = 24L * 60 * 60 * 1000;
        String[][] notices = {
                {"春节期间公交运营时间调整", "春节期间(除夕至初三)城区公交首班车推迟至7:00发车，末班车提前至18:00。"},
                {"1路公交临时绕行", "因马家店路段施工，1路公交临时经民主大道绕行，恢复时间另行通知。"},
                {"城区公汽IC卡正式发行", "城区公汽IC卡已在公交总站及各营业网点发售，刷卡乘车享九折优惠。"},
                {"新增3路夜班线", "3路夜班线路开通，运营时间19:30至22:30，发车间隔20分钟。"},
                {"扫码乘车上线", "全部城区公交车已支持二维码乘车，在首页点击中间按钮即可使用。"},
                {"车票预售期延长", "城际车票预售期由3天延长至7天，请合理安排出行。"},
                {"失物招领服务", "乘客在车上遗失物品，可在服务大厅查看失物招领或拨打客服电话。"},
                {"高温天气乘车提示", "近期持续高温，公交车已全部开启空调，请乘客注意防暑降温。"},
                {"2路公交站点调整", "2路公交取消人民医院站，新增丹阳路口站。"},
                {"雨天出行提示", "雨天路滑，公交车辆将适当降速运行，请乘客提前候车。"},
                {"实时公交数据升级", "实时公交到站数据已升级，到站时间预估更准确。"},
                {"意见建议有奖征集", "欢迎在服务大厅提出意见建议，采纳后将赠送乘车优惠券。"}
        };
        for (int i = 0; i < notices.length; i++) {
            String date = format(new Date(now - (notices.length - i) * day));
            MESSAGES.add(new Message(nextMessage++, null, notices[i][0], notices[i][1], date));
        }

        String[] announcements = {
                "城区公汽IC卡正式发行，刷卡乘车享九折优惠",
                "1路公交临时绕行民主大道，恢复时间另行通知",
                "新增3路夜班线，运营时间19:30至22:30"
        };
        for (int i = 0; i < announcements.length; i++) {
            JSONObject o = new JSONObject();
            o.put("createDate", format(new Date(now - (i + 1) * day)));
            o.put("content", announcements[i]);
            NOTICES.add(o);
        }
        String[] infos = {"宜昌东站至枝江班车加开两班", "长江大桥夜间限行，城际班车改道"};
        for (int i = 0; i < infos.length; i++) {
            JSONObject o = new JSONObject();
            o.put("createDate", format(new Date(now - (i + 1) * day / 2)));
            o.put("content", infos[i]);
            INFOS.add(o);
        }
        String[][] losts = {{"证件", "1路公交拾到身份证一张，请失主到公交总站认领"}, {"钱包", "3路夜班线拾到黑色钱包一个"}};
        for (int i = 0; i < losts.length; i++) {
            JSONObject o = new JSONObject();
            o.put("lostId", i + 1);
            o.put("type", losts[i][0]);
            o.put("content", losts[i][1]);
            JSONArray img = new JSONArray();
            img.add("https://img.example/zjcx/lost/" + (i + 1) + ".jpg");
            o.put("imgUrl", img);
            LOSTS.add(o);
        }
        // 0 首页, 1 实时公交, 2 换乘, 3 包车, 4 车票, 5 服务大厅, 6 旅游
        for (int type = 0; type <= 6; type++) {
            JSONArray list = new JSONArray();
            for (int i = 1; i <= 2; i++) {
                JSONObject o = new JSONObject();
                o.put("imgUrl", "https://img.example/zjcx/banner/" + type + "-" + i + ".jpg");
                o.put("clickUrl", "https://service.example/yiXing/banner/" + type + "-" + i + ".html");
                list.add(o);
            }
            BANNERS.put(type, list);
        }
    }

    private static void welcome(Store.User user) {
        message(user.id, "欢迎使用出行", "您好，欢迎使用出行！实时公交、车票预订、扫码乘车都可以在这里完成。");
    }

    private static synchronized void message(String owner, String title, String content) {
        MESSAGES.add(new Message(nextMessage++, owner, title, content, Store.now()));
    }

    /** The messages a user sees, newest first. */
    private static synchronized List<Message> messagesOf(Store.User user) {
        List<Message> mine = new ArrayList<>();
        for (int i = MESSAGES.size() - 1; i >= 0; i--) {
            Message m = MESSAGES.get(i);
            if (m.owner == null || m.owner.equals(user.id)) {
                mine.add(m);
            }
        }
        return mine;
    }

    private static JSONArray copy(JSONArray list) {
        return (JSONArray) JSONArray.parse(list.toJSONString());
    }

    private static String shorten(String content) {
        return content.length() > 20 ? content.substring(0, 20) + "…" : content;
    }

    private static String mask(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private static String format(Date date) {
        return new SimpleDateFormat(DATE).format(date);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time, or null when empty or unreadable. */
    private static Date parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
