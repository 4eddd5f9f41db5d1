/*
 * Stand-in for the shop server, which can't be had: a small working server on the JDK's
 * com.sun.net.httpserver and Gson, with its state in memory (accounts, tokens, SMS and image codes,
 * the shop with its verification data and photos, albums, specs, comments, coupons, delivery times,
 * categories). Every call is POST {url}{path} with a form or multipart body holding "data" (JSON)
 * and "token"; the reply is {"error":"0","message":"...","data":{...}}. Uploaded photos are served
 * back under GET /attachs/<name>. Tests and the start drive what the platform or customers decide
 * through the public hooks (setVerify, openWaimai, addCoupon, addComment, ...).
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ShopServer {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** One shop owner's account and shop. */
    static class Shop {
        String passwd;
        // biz/shop/shop/info data (contact, mobile, money, flags, verify, waimai ...)
        final Map<String, Object> info = new LinkedHashMap<>();
        final Map<String, Object> verify = new LinkedHashMap<>();
        final Map<String, Object> waimai = new LinkedHashMap<>();
        final List<Map<String, Object>> album = new ArrayList<>();
        final Map<String, Map<String, Object>> specs = new LinkedHashMap<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
        final Map<String, String> coupons = new HashMap<>(); // code -> "tuan" | "waimai"

        String mobile() {
            return (String) info.get("mobile");
        }
    }

    /** A failed rule: the reply's error and message. */
    static class BizError extends Exception {
        final String error;

        BizError(String error, String message) {
            super(message);
            this.error = error;
        }
    }

    private static final String IMG_CHARS = "ABCDEFGHJKMNPQRSTUVWXY3456789";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private HttpServer server;

    private final Map<String, Shop> accounts = new HashMap<>();      // mobile -> shop
    private final Map<String, Shop> tokens = new HashMap<>();        // token -> shop
    private final Map<String, String> smsCodes = new HashMap<>();    // mobile -> last code
    private final Map<String, Integer> smsRequests = new HashMap<>();
    private String lastImageCode; // the app's image-code dialog names no mobile: one code for all
    private final Map<String, byte[]> attachs = new HashMap<>();
    private final List<Map<String, Object>> cates = new ArrayList<>();
    private int lastId = 100;

    public ShopServer() {
        cates.add(cate("美食", "快餐", "火锅", "甜品饮品"));
        cates.add(cate("超市便利", "便利店", "水果生鲜"));
        cates.add(cate("生活服务"));
        cates.add(cate("丽人", "美发", "美甲"));
    }

    // ---------------------------------------------------------------- start / stop

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- hooks (platform, customers)

    /** A ready account whose shop is signed up but not verified. */
    public synchronized void addAccount(String mobile, String passwd, String contact, String title) {
        Shop shop = new Shop();
        shop.passwd = passwd;
        Map<String, Object> info = shop.info;
        info.put("contact", contact);
        info.put("mobile", mobile);
        info.put("title", title);
        info.put("logo", "");
        info.put("info", "");
        info.put("money", "0.00");
        info.put("today_amount", "0.00");
        info.put("today_order", "0");
        info.put("msg", "0");
        info.put("tixian_percent", "0");
        info.put("verify_name", "0");
        info.put("waimai_open", "0");
        for (String f : new String[]{"waimai", "maidan", "tuan", "quan", "paidui", "dingzuo", "diancan"}) {
            info.put("have_" + f, "0");
        }
        for (String kind : new String[]{"dianzhu", "yyzz", "cy"}) {
            shop.verify.put("verify_" + kind, "-1");
        }
        info.put("verify", shop.verify);
        shop.waimai.put("yy_status", "0");
        shop.waimai.put("yuyue_day", "");
        shop.waimai.put("audit", "-1");
        shop.waimai.put("yy_peitime", new ArrayList<Map<String, Object>>());
        info.put("waimai", shop.waimai);
        accounts.put(mobile, shop);
    }

    /** kind: "dianzhu", "yyzz" or "cy"; state "-1" not submitted, "0" in review, "1" verified. */
    public synchronized void setVerify(String mobile, String kind, String state) {
        shop(mobile).verify.put("verify_" + kind, state);
    }

    public synchronized void setVerifyName(String mobile, String state) {
        shop(mobile).info.put("verify_name", state);
    }

    /** All three verifications and verify_name become "1". */
    public synchronized void approveVerify(String mobile) {
        for (String kind : new String[]{"dianzhu", "yyzz", "cy"}) {
            setVerify(mobile, kind, "1");
        }
        setVerifyName(mobile, "1");
    }

    public synchronized void openWaimai(String mobile, String waimaiOpen, String audit) {
        shop(mobile).info.put("waimai_open", waimaiOpen);
        shop(mobile).waimai.put("audit", audit);
    }

    /** Any field of the shop info, e.g. money, today_amount, today_order, msg, logo, title. */
    public synchronized void setShopField(String mobile, String key, String value) {
        shop(mobile).info.put(key, value);
    }

    /** kind: "tuan" (group buying) or "waimai" (delivery). */
    public synchronized void addCoupon(String mobile, String code, String kind) {
        shop(mobile).coupons.put(code, kind);
    }

    /** A customer's comment on the shop with `photos` generated pictures; returns its comment_id. */
    public synchronized String addComment(String mobile, String nickname, int score, String content, int photos) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            urls.add(url() + "attachs/" + save(png(nickname + " " + (i + 1), 240, 180), ".png"));
        }
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("nickname", nickname);
        member.put("face", save(png(nickname.substring(0, 1), 64, 64), ".png"));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("comment_id", nextId());
        c.put("score", String.valueOf(score));
        c.put("content", content);
        c.put("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        c.put("photo_list", urls);
        c.put("member", member);
        c.put("reply", "");
        shop(mobile).comments.add(0, c);
        return (String) c.get("comment_id");
    }

    public synchronized String addSpec(String mobile, String productId, String name, String sku, String price) {
        Map<String, Object> spec = new LinkedHashMap<>();
        spec.put("spec_id", nextId());
        spec.put("product_id", productId);
        spec.put("spec_name", name);
        spec.put("sale_sku", sku);
        spec.put("price", price);
        spec.put("spec_photo", "");
        shop(mobile).specs.put((String) spec.get("spec_id"), spec);
        return (String) spec.get("spec_id");
    }

    public synchronized List<Map<String, Object>> specs(String mobile) {
        return new ArrayList<>(shop(mobile).specs.values());
    }

    public synchronized List<Map<String, Object>> comments(String mobile) {
        return new ArrayList<>(shop(mobile).comments);
    }

    /** The live shop info (what biz/shop/shop/info returns), or null for an unknown mobile. */
    public synchronized Map<String, Object> shopInfo(String mobile) {
        Shop shop = accounts.get(mobile);
        return shop == null ? null : shop.info;
    }

    public synchronized String password(String mobile) {
        return shop(mobile).passwd;
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized String lastImageCode() {
        return lastImageCode;
    }

    private Shop shop(String mobile) {
        Shop shop = accounts.get(mobile);
        if (shop == null) {
            throw new IllegalArgumentException("no account " + mobile);
        }
        return shop;
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("attachs/")) {
                byte[] bytes = attachs.get(path.substring("attachs/".length()));
                send(ex, bytes == null ? 404 : 200, "image/png", bytes == null ? new byte[0] : bytes);
                return;
            }
            Map<String, String> fields = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            Map<String, String> fileNames = new HashMap<>();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields, files, fileNames);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            }
            String json = fields.get("data");
            JsonObject data = json == null || json.isEmpty() ? new JsonObject()
                    : gson.fromJson(json, JsonObject.class);
            if (path.equals("magic/verify")) {
                send(ex, 200, "image/png", imageCode());
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("error", "0");
            reply.put("message", "success");
            reply.put("data", new LinkedHashMap<String, Object>());
            int status = 200;
            try {
                Shop shop = null;
                if (path.startsWith("biz/") && !path.startsWith("biz/account/")) {
                    shop = tokens.get(fields.get("token"));
                    if (shop == null) {
                        throw new BizError("-1", "请先登录");
                    }
                }
                if (!route(path, data, files, fileNames, shop, reply)) {
                    status = 404;
                    throw new BizError("404", "未知接口 " + path);
                }
            } catch (BizError e) {
                reply.put("error", e.error);
                reply.put("message", e.getMessage());
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    private boolean route(String path, JsonObject d, Map<String, byte[]> files, Map<String, String> fileNames,
                          Shop shop, Map<String, Object> reply) throws BizError {
        Map<String, Object> out = (Map<String, Object>) reply.get("data");
        switch (path) {
            case "magic/sendsms": {
                String mobile = required(d, "mobile", "手机号不能为空");
                String img = str(d, "img_code");
                int n = smsRequests.merge(mobile, 1, Integer::sum);
                boolean imageOk = img != null && img.equalsIgnoreCase(lastImageCode);
                if (n > 1 && !imageOk) {
                    out.put("sms_code", "1"); // 先要图形验证码
                    break;
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                System.out.println("[shop-server sms] " + mobile + " code " + code);
                out.put("sms_code", "0");
                out.put("code", code);
                break;
            }
            case "biz/account/cate":
                out.put("cate", cates);
                break;
            case "biz/account/signup": {
                String mobile = required(d, "mobile", "手机号不能为空");
                if (accounts.containsKey(mobile)) {
                    throw new BizError("1", "该手机号已注册");
                }
                String passwd = required(d, "passwd", "密码不能为空");
                checkSms(mobile, str(d, "sms_code"));
                addAccount(mobile, passwd, str(d, "contact"), str(d, "title"));
                Map<String, Object> info = accounts.get(mobile).info;
                for (String key : new String[]{"phone", "cate_id", "intro", "addr", "lat", "lng"}) {
                    info.put(key, str(d, key));
                }
                reply.put("message", "注册成功");
                break;
            }
            case "biz/account/login": {
                Shop s = accounts.get(str(d, "mobile"));
                if (s == null) {
                    throw new BizError("1", "账号不存在");
                }
                if (!s.passwd.equals(str(d, "passwd"))) {
                    throw new BizError("1", "密码错误");
                }
                String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                tokens.put(token, s);
                out.put("token", token);
                out.put("contact", s.info.get("contact"));
                out.put("mobile", s.mobile());
                break;
            }
            case "biz/account/forgot": {
                Shop s = accounts.get(str(d, "mobile"));
                if (s == null) {
                    throw new BizError("1", "账号不存在");
                }
                checkSms(s.mobile(), str(d, "sms_code"));
                s.passwd = required(d, "new_passwd", "密码不能为空");
                break;
            }
            case "biz/shop/shop/info":
                out.putAll(shop.info);
                break;
            case "biz/shop/shop/open":
                for (String key : new String[]{"have_waimai", "have_maidan", "have_tuan", "have_quan"}) {
                    if (str(d, key) != null) {
                        shop.info.put(key, str(d, key));
                    }
                }
                break;
            case "biz/shop/shop/dianzhu":
                shop.verify.put("id_name", required(d, "id_name", "请填写姓名"));
                shop.verify.put("id_number", required(d, "id_number", "请填写身份证号"));
                shop.verify.put("id_photo", upload(files, fileNames, "id_photo"));
                shop.verify.put("shop_photo", upload(files, fileNames, "shop_photo"));
                shop.verify.put("verify_dianzhu", "0");
                break;
            case "biz/shop/shop/yyzy":
                shop.verify.put("yz_number", required(d, "yz_number", "请填写营业执照号"));
                shop.verify.put("company_name", required(d, "company_name", "请填写公司名称"));
                shop.verify.put("yz_photo", upload(files, fileNames, "yz_photo"));
                shop.verify.put("verify_yyzz", "0");
                break;
            case "biz/shop/shop/updatecontact":
                shop.info.put("contact", required(d, "contact", "联系人不能为空"));
                break;
            case "biz/shop/shop/updatemobile": {
                String mobile = required(d, "new_mobile", "手机号不能为空");
                if (!shop.passwd.equals(str(d, "passwd"))) {
                    throw new BizError("1", "密码错误");
                }
                if (accounts.containsKey(mobile)) {
                    throw new BizError("1", "该手机号已注册");
                }
                checkSms(mobile, str(d, "sms_code"));
                accounts.remove(shop.mobile());
                shop.info.put("mobile", mobile);
                accounts.put(mobile, shop);
                break;
            }
            case "biz/shop/shop/updatepasswd":
                checkSms(shop.mobile(), str(d, "sms_code"));
                shop.passwd = required(d, "new_passwd", "密码不能为空");
                break;
            case "biz/shop/shop/waimai_yingye":
                shop.waimai.put("yy_status", required(d, "yy_status", "请选择营业状态"));
                if (str(d, "yuyue_day") != null) {
                    shop.waimai.put("yuyue_day", str(d, "yuyue_day"));
                }
                break;
            case "biz/shop/album/items": {
                String type = albumType(d);
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> p : shop.album) {
                    if (type.equals(p.get("type"))) {
                        items.add(p);
                    }
                }
                out.put("items", items);
                break;
            }
            case "biz/shop/album/upload": {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("photo_id", nextId());
                p.put("type", albumType(d));
                p.put("photo", url() + "attachs/" + upload(files, fileNames, "photo"));
                shop.album.add(p);
                out.put("photo_id", p.get("photo_id"));
                break;
            }
            case "biz/shop/album/delete": {
                List<String> ids = Arrays.asList(required(d, "photo_id", "请选择照片").split(","));
                if (!shop.album.removeIf(p -> ids.contains(p.get("photo_id")))) {
                    throw new BizError("1", "照片不存在");
                }
                break;
            }
            case "biz/waimai/info":
                out.put("title", shop.info.get("title"));
                out.put("logo", shop.info.get("logo"));
                out.put("tmpl_type", shop.info.containsKey("tmpl_type") ? shop.info.get("tmpl_type") : "0");
                break;
            case "biz/waimai/update/yytime": {
                List<Map<String, Object>> times = new ArrayList<>();
                String all = str(d, "yy_peitime");
                for (String range : all == null || all.isEmpty() ? new String[0] : all.split(",")) {
                    if (!range.matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d")) {
                        throw new BizError("1", "配送时间格式不正确");
                    }
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("stime", range.substring(0, 5));
                    t.put("ltime", range.substring(6));
                    times.add(t);
                }
                shop.waimai.put("yy_peitime", times);
                reply.put("yy_peitime", times);
                break;
            }
            case "biz/waimai/product/spec/create": {
                String id = addSpec(shop.mobile(), str(d, "product_id"), required(d, "spec_name", "请填写规格名称"),
                        required(d, "sale_sku", "请填写库存"), required(d, "price", "请填写价格"));
                if (files.containsKey("spec_photo")) {
                    shop.specs.get(id).put("spec_photo", upload(files, fileNames, "spec_photo"));
                }
                out.put("spec_id", id);
                break;
            }
            case "biz/waimai/product/spec/update": {
                Map<String, Object> spec = shop.specs.get(str(d, "spec_id"));
                if (spec == null) {
                    throw new BizError("1", "规格不存在");
                }
                spec.put("spec_name", required(d, "spec_name", "请填写规格名称"));
                spec.put("sale_sku", required(d, "sale_sku", "请填写库存"));
                spec.put("price", required(d, "price", "请填写价格"));
                if (files.containsKey("spec_photo")) {
                    spec.put("spec_photo", upload(files, fileNames, "spec_photo"));
                }
                break;
            }
            case "biz/comment/items": {
                // type 0 all, 1 good (score >= 4), 2 medium (3), 3 bad (<= 2)
                String type = str(d, "type") == null ? "0" : str(d, "type");
                int[] counts = new int[4];
                int sum = 0;
                List<Map<String, Object>> matching = new ArrayList<>();
                for (Map<String, Object> c : shop.comments) {
                    int score = Integer.parseInt((String) c.get("score"));
                    int k = score >= 4 ? 1 : score == 3 ? 2 : 3;
                    counts[0]++;
                    counts[k]++;
                    sum += score;
                    if (type.equals("0") || type.equals(String.valueOf(k))) {
                        matching.add(c);
                    }
                }
                out.put("items", matching);
                out.put("score", counts[0] == 0 ? "0" : String.format(Locale.ROOT, "%.1f", sum / (double) counts[0]));
                List<String> countList = new ArrayList<>();
                for (int c : counts) {
                    countList.add(String.valueOf(c));
                }
                out.put("counts", countList);
                break;
            }
            case "biz/comment/reply": {
                Map<String, Object> comment = null;
                for (Map<String, Object> c : shop.comments) {
                    if (c.get("comment_id").equals(str(d, "comment_id"))) {
                        comment = c;
                    }
                }
                if (comment == null) {
                    throw new BizError("1", "评价不存在");
                }
                comment.put("reply", required(d, "reply", "请输入回复内容"));
                break;
            }
            case "biz/quan/get": {
                String code = required(d, "code", "请输入券码");
                String kind = shop.coupons.get(code);
                if (kind == null) {
                    throw new BizError("1", "券码不存在");
                }
                Map<String, Object> coupon = new LinkedHashMap<>();
                coupon.put("code", code);
                out.put(kind, coupon);
                break;
            }
            default:
                return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- rules and helpers

    private void checkSms(String mobile, String code) throws BizError {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new BizError("1", "验证码不正确");
        }
        smsCodes.remove(mobile);
    }

    private String albumType(JsonObject d) throws BizError {
        String type = str(d, "type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new BizError("1", "相册类型不正确");
        }
        return type;
    }

    private String upload(Map<String, byte[]> files, Map<String, String> names, String part) throws BizError {
        byte[] bytes = files.get(part);
        if (bytes == null || bytes.length == 0) {
            throw new BizError("1", "请上传照片");
        }
        String name = names.get(part);
        return save(bytes, name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
    }

    /** Keeps the bytes under a new name, served at attachs/<name>. */
    private String save(byte[] bytes, String ext) {
        String name = "p" + nextId() + ext;
        attachs.put(name, bytes);
        return name;
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String required(JsonObject o, String key, String message) throws BizError {
        String v = str(o, key);
        if (v == null || v.trim().isEmpty()) {
            throw new BizError("1", message);
        }
        return v;
    }

    private static Map<String, Object> cate(String title, String... children) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("cate_id", String.valueOf(Math.abs(title.hashCode() % 1000)));
        c.put("title", title);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < children.length; i++) {
            Map<String, Object> child = new LinkedHashMap<>();
            child.put("cate_id", c.get("cate_id") + "" + (i + 1));
            child.put("title", children[i]);
            list.add(child);
        }
        if (!list.isEmpty()) {
            c.put("childrens", list); // a category with no children has none listed
        }
        return c;
    }

    /** A new image code, drawn into a PNG. */
    private byte[] imageCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(IMG_CHARS.charAt(random.nextInt(IMG_CHARS.length())));
        }
        lastImageCode = code.toString();
        return png(lastImageCode, 120, 44);
    }

    private byte[] png(String text, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.GRAY);
        for (int i = 0; i < 4; i++) {
            g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
        }
        g.setColor(new Color(245, 91, 16));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.min(28, h * 2 / 3)));
        g.drawString(text, 8, h * 3 / 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String body, Map<String, String> fields) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                                       Map<String, byte[]> files, Map<String, String> fileNames) {
        byte[] delim = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || body[start] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = NAME.matcher(headers);
            Matcher file = FILENAME.matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    files.put(name.group(1), content);
                    fileNames.put(name.group(1), file.group(1));
                } else {
                    fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
