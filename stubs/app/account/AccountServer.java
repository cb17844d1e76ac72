/*
 * Each request runs handle() under the object's lock: it reads the URL-encoded form body, looks up
 * the account of the request's "session" cookie, and switches on the path to build an ordered JSON
 * map from ok() or fail(); a path it does not know gets a bare 404. After the lock is let go, the
 * answer gains now_ts, is written as UTF-8 JSON, and carries a Set-Cookie only when the request
 * opened a new session. The phone, WeChat, session and SMS-code maps are the state that requests
 * share, and each is read and changed only under that lock. A phone login also accepts the MD5 of
 * a pending SMS code and uses that code up.
 */
package app.account;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the maker's account server behind LoginHelper.createAccountApi (and the feedback
 * upload): a small local HTTP server answering every AccountApi call with the JSON of its response
 * class (status_code 200 OK, 410 log in again, 422 unprocessable, and desc).
 *
 * Accounts, SMS codes, sessions (a "session" cookie), orders and feedback are kept in memory. SMS
 * codes are random and printed to the log instead of being sent; {@link #lastCode(String)} gives
 * a test the last code issued for a number. A password is kept as the lower-case MD5 of its plain
 * text: register sends it as typed, log in and reset send that MD5 already. Pay history is always
 * empty (nobody has paid) and created orders are never paid. A WeChat login accepts any code.
 *
 * Start it with {@link #start(int)} (0 picks a free port) and point the client at it with the
 * system property LoginHelper.BASE_URL_PROPERTY set to {@link #baseUrl()}; {@link #stop()} ends it.
 */
public final class AccountServer {

    private static final class Account {
        long userId;
        String phone;
        String passwordMd5;
        String weChatCode;
        String nickname;
        String deviceUuid;
        long createTs;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByPhone = new HashMap<>();
    private final Map<String, Account> accountsByWeChatCode = new HashMap<>();
    /** Session token to account. */
    private final Map<String, Account> sessions = new HashMap<>();
    /** Phone number to the last SMS code issued for it, until it is used. */
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();
    private long nextUserId = 1;
    private HttpServer server;

    /** Starts serving on the loopback address; a port of 0 picks a free one. Returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** Stops serving. The lock is let go first, so a request still being answered can finish. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** The base URL to give LoginHelper: the loopback address and the port served. */
    public synchronized String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** The last SMS code issued for [phone] and not used yet, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The feedback texts received so far. */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer;
        String cookie = null;
        synchronized (this) {
            Map<String, String> form = readForm(exchange);
            Account user = sessions.get(sessionToken(exchange));
            String path = exchange.getRequestURI().getPath();
            answer = ok();
            switch (path) {
                case "/user/login_code":
                    answer = accountsByPhone.containsKey(form.get("phone_num"))
                            ? sendCode(form.get("phone_num")) : fail(422, "该手机号未注册");
                    break;
                case "/user/register_code":
                    answer = accountsByPhone.containsKey(form.get("phone_num"))
                            ? fail(422, "该手机号已注册") : sendCode(form.get("phone_num"));
                    break;
                case "/user/reset_code":
                    answer = accountsByPhone.containsKey(form.get("phone_num"))
                            ? sendCode(form.get("phone_num")) : fail(422, "该手机号未注册");
                    break;
                case "/user/is_registered": {
                    Account account = accountsByPhone.get(form.get("phone_num"));
                    answer.put("register", account == null ? 0 : 1);
                    answer.put("pass", account != null && account.passwordMd5 != null ? 1 : 0);
                    break;
                }
                case "/user/register": {
                    String phone = form.get("phone_num");
                    String password = form.get("password");
                    if (isEmpty(phone) || accountsByPhone.containsKey(phone)) {
                        answer = fail(422, "该手机号已注册");
                    } else if (!useCode(phone, form.get("verify_code"))) {
                        answer = fail(422, "请输入正确的验证码");
                    } else if (isEmpty(password)) {
                        answer = fail(422, "请输入密码");
                    } else {
                        Account account = newAccount(form);
                        account.phone = phone;
                        account.passwordMd5 = md5(password);
                        accountsByPhone.put(phone, account);
                        cookie = newSession(account);
                        answer = profile(account, "nickname");
                    }
                    break;
                }
                case "/user/login": {
                    String phone = form.get("phone_num");
                    Account account = accountsByPhone.get(phone);
                    String secret = lower(form.get("secret"));
                    String code = codes.get(phone);
                    if (account == null) {
                        answer = fail(422, "该手机号未注册");
                    } else if (secret != null && secret.equals(account.passwordMd5)) {
                        cookie = newSession(account);
                        answer = profile(account, "nickname");
                    } else if (secret != null && code != null && secret.equals(md5(code))) {
                        codes.remove(phone);
                        cookie = newSession(account);
                        answer = profile(account, "nickname");
                    } else {
                        answer = fail(422, "密码或验证码错误，请用短信验证码登录");
                    }
                    break;
                }
                case "/user/reset_password": {
                    String phone = form.get("phone_num");
                    Account account = accountsByPhone.get(phone);
                    if (account == null) {
                        answer = fail(422, "该手机号未注册");
                    } else if (!useCode(phone, form.get("verify_code"))) {
                        answer = fail(422, "请输入正确的验证码");
                    } else if (isEmpty(form.get("password"))) {
                        answer = fail(422, "请输入密码");
                    } else {
                        account.passwordMd5 = lower(form.get("password"));
                    }
                    break;
                }
                case "/wechat/app_id":
                    answer.put("appid", "wx_account_stand_in");
                    break;
                case "/wechat/login": {
                    String code = form.get("code");
                    if (isEmpty(code)) {
                        answer = fail(422, "微信授权失败");
                        break;
                    }
                    Account account = accountsByWeChatCode.get(code);
                    if (account == null) {
                        account = newAccount(form);
                        account.weChatCode = code;
                        account.nickname = "微信用户" + account.userId;
                        accountsByWeChatCode.put(code, account);
                    }
                    cookie = newSession(account);
                    answer = profile(account, "wechat_nickname");
                    break;
                }
                case "/pay/history":
                    if (user == null) {
                        answer = fail(410, "登录已失效，请重新登录");
                    } else {
                        answer.put("pay_history", new ArrayList<>());
                    }
                    break;
                case "/user/sign_out":
                    sessions.remove(sessionToken(exchange));
                    break;
                case "/user/delete":
                    if (user == null) {
                        answer = fail(410, "登录已失效，请重新登录");
                    } else {
                        deleteAccount(user);
                    }
                    break;
                case "/feedback":
                    if (isEmpty(form.get("content"))) {
                        answer = fail(422, "请输入反馈内容");
                    } else {
                        feedback.add(form.get("content"));
                    }
                    break;
                case "/pay/alipay_order":
                case "/pay/wechat_order":
                    if (user == null) {
                        answer = fail(410, "登录已失效，请重新登录");
                    } else if (isEmpty(form.get("vip_id"))) {
                        answer = fail(422, "请选择会员套餐");
                    } else {
                        answer = order(path.equals("/pay/alipay_order"), form.get("vip_id"));
                    }
                    break;
                default:
                    answer = null;
            }
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        answer.put("now_ts", System.currentTimeMillis() / 1000L);
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        if (cookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + cookie + "; Path=/");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> sendCode(String phone) {
        if (isEmpty(phone)) {
            return fail(422, "请输入手机号");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("AccountServer: SMS code for " + phone + " is " + code);
        return ok();
    }

    /** Whether [code] is the one issued for [phone]; a matching code is used up. */
    private boolean useCode(String phone, String code) {
        if (isEmpty(code) || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private Account newAccount(Map<String, String> form) {
        Account account = new Account();
        account.userId = nextUserId++;
        account.deviceUuid = form.get("device_uuid");
        account.createTs = System.currentTimeMillis() / 1000L;
        return account;
    }

    private String newSession(Account account) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format(Locale.ROOT, "%02x", b));
        }
        sessions.put(token.toString(), account);
        return token.toString();
    }

    private void deleteAccount(Account account) {
        if (account.phone != null) {
            accountsByPhone.remove(account.phone);
        }
        if (account.weChatCode != null) {
            accountsByWeChatCode.remove(account.weChatCode);
        }
        Iterator<Account> it = sessions.values().iterator();
        while (it.hasNext()) {
            if (it.next() == account) {
                it.remove();
            }
        }
    }

    /** A profile answer; [nicknameKey] is "nickname" (phone login) or "wechat_nickname". */
    private Map<String, Object> profile(Account account, String nicknameKey) {
        Map<String, Object> answer = ok();
        answer.put("user_id", account.userId);
        answer.put(nicknameKey, account.nickname);
        answer.put("head_img_url", "");
        answer.put("phone_num", account.phone);
        answer.put("device_uuid", account.deviceUuid);
        answer.put("create_ts", account.createTs);
        return answer;
    }

    /** A new order that is never paid: Alipay's order string, or WeChat's prepay fields. */
    private Map<String, Object> order(boolean alipay, String vipId) {
        String orderNo = "order_" + (orders.size() + 1);
        orders.add(orderNo);
        Map<String, Object> answer = ok();
        if (alipay) {
            answer.put("pay_url", "app_id=account_stand_in&method=alipay.trade.app.pay&biz_content="
                    + "{\"out_trade_no\":\"" + orderNo + "\",\"subject\":\"" + vipId + "\"}&sign=stand_in");
        } else {
            answer.put("appid", "wx_account_stand_in");
            answer.put("partnerid", "stand_in");
            answer.put("prepayid", orderNo);
            answer.put("package", "Sign=WXPay");
            answer.put("noncestr", orderNo);
            answer.put("timestamp", (int) (System.currentTimeMillis() / 1000L));
            answer.put("sign", "stand_in");
        }
        return answer;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status_code", 200);
        answer.put("desc", "OK");
        return answer;
    }

    private static Map<String, Object> fail(int statusCode, String desc) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status_code", statusCode);
        answer.put("desc", desc);
        return answer;
    }

    private static String sessionToken(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals("session")) {
                        return pair[1];
                    }
                }
            }
        }
        return "";
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String lower(String s) {
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }

    /** The lower-case hex MD5 of the UTF-8 text, as the client sends it. */
    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
