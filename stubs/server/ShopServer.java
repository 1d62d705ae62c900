// Stand-in for the shop server: HTTP on 127.0.0.1, routing, the {code,msg,data} envelope, object storage, pictures and pages.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class ShopServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler { Object run(Req r) throws Exception; }

    /** A refusal: answered with code 1 and this message. */
    static class Refuse extends RuntimeException { Refuse(String msg) { super(msg); } }

    /** A reply with its own message and (for order screens) the server time "sys". */
    static class Reply {
        final String msg; final Object data; Long sys;
        Reply(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    static class Req {
        final Map<String, String> p; final Store s;
        Req(Map<String, String> p, Store s) { this.p = p; this.s = s; }
        String str(String k) { String v = p.get(k); return v == null || v.equals("null") ? "" : v.trim(); }
        double dbl(String k) {
            String v = str(k);
            if (v.isEmpty()) return 0;
            try { return Double.parseDouble(v); } catch (NumberFormatException e) { throw new Refuse("参数错误：" + k); }
        }
        int num(String k) { return (int) dbl(k); }
        Store.User user() {
            try { return s.users.get(Integer.parseInt(str("uid"))); } catch (NumberFormatException e) { return null; }
        }
        Store.User me() {
            Store.User u = user();
            if (u == null) throw new Refuse("请先登录");
            return u;
        }
        Store.City city() { return s.city(str("code").isEmpty() ? str("codes") : str("code")); }
        <T> List<T> page(List<T> all) {
            int n = Math.max(1, num("pageNum")), size = num("pageSize") > 0 ? num("pageSize") : 10;
            int from = Math.min(all.size(), (n - 1) * size);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    static Refuse no(String msg) { return new Refuse(msg); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> oss = new ConcurrentHashMap<>();
    final Store store;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        UserApi.register(this);
        GoodsApi.register(this);
        OrderApi.register(this);
        http.createContext("/lyy/api/", this::api);
        http.createContext("/oss/", this::oss);
        http.createContext("/lyy/img/", this::img);
        http.createContext("/lyy/html/", this::html);
        // The download route answers with a short text body under the APK content type, so the
        // file it sends cannot be installed as an Android package.
        http.createContext("/lyy/download/", ex -> send(ex, "application/vnd.android.package-archive", "not a real apk".getBytes(StandardCharsets.UTF_8)));
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server with a fresh store loaded from the seed; port 0 picks a free port. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return store.host + "/lyy/api/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    /** The last SMS code sent to this phone for this type (what the log shows), or null. */
    public String smsCode(String phone, int type) {
        synchronized (store) { String[] c = store.sms.get(phone + "#" + type); return c == null ? null : c[0]; }
    }

    /** The visitor log calls received so far (equipment, code), oldest first. */
    public List<Map<String, String>> visits() {
        synchronized (store) { return new ArrayList<>(store.logbook); }
    }

    /** The platform's review: approves a pending enterprise account. */
    public boolean approve(String phone) {
        synchronized (store) { return UserApi.approve(store, phone); }
    }

    /** The shop's side of an order: 2 allocated → 3 → 4 rider on the way → 5 delivered. */
    public boolean advance(int orderId) {
        synchronized (store) { return OrderApi.advance(store, orderId); }
    }

    /** Moves an unpaid order's payment deadline to ms from now (as if that much of its time were left). */
    public boolean deadline(int orderId, long ms) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderId);
            if (o == null || o.state != 1) return false;
            o.deadline = System.currentTimeMillis() + ms;
            return true;
        }
    }

    /** The feedback forms received so far, as posted. */
    public List<Map<String, String>> feedback() {
        synchronized (store) { return new ArrayList<>(store.feedback); }
    }

    /** The payment platform's notice that an Alipay/WeChat payment of this order number went through. */
    public boolean paid(String orderNum) {
        synchronized (store) {
            store.expire();
            return OrderApi.platformPaid(store, orderNum);
        }
    }

    void on(String path, Handler handler) { routes.put(path, handler); }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/lyy/api/".length());
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        Map<String, Object> out = new LinkedHashMap<>();
        Handler handler = routes.get(path);
        Object data = null;
        Long sys = null;
        int code = 0;
        String msg = "成功";
        if (handler == null) {
            code = 404;
            msg = "接口不存在：" + path;
        } else {
            try {
                Object result;
                synchronized (store) {
                    store.expire();
                    result = handler.run(new Req(p, store));
                }
                if (result instanceof Reply) {
                    msg = ((Reply) result).msg;
                    data = ((Reply) result).data;
                    sys = ((Reply) result).sys;
                } else {
                    data = result;
                }
            } catch (Refuse e) {
                code = 1;
                msg = e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                msg = "服务器异常：" + e;
            }
        }
        out.put("code", code);
        out.put("msg", msg);
        out.put("data", data);
        if (sys != null) out.put("sys", sys);
        send(ex, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void oss(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/oss/".length());
        String method = ex.getRequestMethod();
        if (method.equals("PUT") || method.equals("POST")) {
            oss.put(name, read(ex.getRequestBody()));
            String url = store.host + "/oss/" + name;
            send(ex, "application/json;charset=utf-8", GSON.toJson(m("code", 0, "msg", "上传成功", "data", url)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] b = oss.get(name);
        if (b == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String n = name.toLowerCase();
        send(ex, n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", b);
    }

    /** Any /lyy/img/<name>.png: a small one-colour picture, the colour taken from the name. */
    private void img(HttpExchange ex) throws IOException {
        BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((ex.getRequestURI().getPath().hashCode() & 255) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) im.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(im, "png", b);
        send(ex, "image/png", b.toByteArray());
    }

    /** /lyy/html/<protocol type>, /lyy/html/notice<id>, /lyy/html/goods<id>: plain HTML pages. */
    private void html(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/lyy/html/".length());
        String title = null, body = null;
        synchronized (store) {
            Store.Page pg = store.seed.pages.get(key);
            if (pg != null) { title = pg.title; body = pg.body; }
            for (Store.Notice n : store.seed.notices) if (key.equals("notice" + n.id)) { title = n.title; body = n.body; }
            for (Store.Goods g : store.seed.goods) if (key.equals("goods" + g.id)) { title = g.name; body = g.detail; }
        }
        if (title == null) { title = "页面不存在"; body = ""; }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + body + "</p></body></html>";
        send(ex, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }
}
