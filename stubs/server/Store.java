// Stand-in for the shop server: the in-memory data (seed catalogue from seed.json plus accounts, carts, orders).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Store {
    static class City { String code, name, zyphone, shop; boolean open; double lat, lng, radius, freight, freeOver, memberPrice; }
    static class Cat { int id, level, parent; String name, img; }
    static class Goods { int id, trid, stock, limit, member; double money, price, jymoney; String name, mark, img, unit, gui, detail; List<String> imgs = new ArrayList<>(), cities; }
    static class Item { int gid, stock, sold, limit, maxNum, x, y, z; double price, shipH; String discount = ""; }
    static class Zone { int id, type; String city, name, mark, img; double startH, endH; long start, end; List<Item> items = new ArrayList<>(); }
    static class Boutique { int id; String name, img, city; List<Integer> gids = new ArrayList<>(); }
    static class Banner { int type, urlType, oneId, bid; String city, imgUrl, urlHtml = "", title = ""; }
    static class Notice { int id; String title, coverPlan, body, createTime; }
    static class Preset { int id, x, y; }
    static class CouponT { int money, fullCutMoney, days; }
    static class Page { String title, body; }
    static class Person { int id; String name, phone; }
    static class Version { int versionCode, type; String content; }
    static class Seed {
        String defaultCity; int payMinutes; double enterpriseCredit, riderMinutes; Version version; Banner advert; Map<String, String> welcome;
        List<City> cities; List<Cat> classes; List<Goods> goods; List<Zone> zones; List<Boutique> boutiques; List<Banner> banners;
        List<Notice> notices; List<Preset> presets; List<CouponT> coupons; Map<String, Page> pages; List<String> kfphone;
        List<Person> riders; List<User> users; List<Eva> evas; JsonElement areas;
    }

    static class User {
        int id, type = 1, status = 2, sex, isType, tuiSong = 2, isMember = 1, member, integral, age, orderNum, inviter;
        String phone = "", password = "", payPassword = "", name = "", img = "", dateOfBirth = "", qqSid = "", wxSid = "",
                enterpriseName = "", contact = "", areaCode = "", license = "", createTime = "";
        double userMoney, benefactorMoney, notLim, orderMoney;
        Set<Integer> readNotices = new HashSet<>();
    }
    static class Address { int id, uid, def = 1; String name, phone, city, area, detail, wd, jd; }
    static class CartLine { int id, uid, gid, num; }
    static class Coupon { int id, uid, money, full; long end; boolean used; int isUse() { return used ? 2 : end < System.currentTimeMillis() ? 3 : 1; } }
    static class Line { int gid, number; String name, img, gui, unit; double price, payment; }
    static class Rec { int num, type; String createTime; }
    static class Order {
        int id, uid, type = 1, kind = 1, aid, state = 1, payState, isState, isStatus, cid, sendId;
        String num, city, mark = "", consignee, contactNumber, address, wd, jd, createTime, tradeNo = "", cancelMark = "", psTime = "", sdTime = "";
        double orderMoney, freight, deductible, payment; long deadline, depart; boolean deleted;
        List<Line> lines = new ArrayList<>(); List<Rec> recs = new ArrayList<>();
    }
    static class Bill { int id, uid, kind, isPay; String num, createTime, paidTime; double money, presented; boolean paid; } // kind 1 top-up, 2 membership
    static class Eva { int id, gid, kind, score; String img, name, content, createTime; }
    static class Msg { int id, uid; String title, content, createTime; boolean read; }
    static class Fin { int uid, mode, state; double money; String createTime; }

    final String host;
    final Seed seed;
    final Random random = new Random();
    int seq = 1000;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final Map<Integer, CartLine> cart = new LinkedHashMap<>();
    final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Bill> bills = new LinkedHashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final List<Eva> evas = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Fin> fins = new ArrayList<>();
    final List<Map<String, String>> feedback = new ArrayList<>(), logbook = new ArrayList<>();
    final Map<Integer, Integer> riderOrder = new HashMap<>();

    Store(String host) {
        this.host = host;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) throw new IllegalStateException("seed /server/seed.json not on the class path");
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            text = new String(b.toByteArray(), StandardCharsets.UTF_8).replace("{host}", host);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seed = new Gson().fromJson(text, Seed.class);
        long now = System.currentTimeMillis();
        for (Zone z : seed.zones) { z.start = now + (long) (z.startH * 3600000); z.end = now + (long) (z.endH * 3600000); }
        for (Notice n : seed.notices) n.createTime = fmt(now - 86400000L * n.id);
        if (seed.evas != null) evas.addAll(seed.evas);
        if (seed.users != null) for (User u : seed.users) { u.createTime = fmt(now); users.put(u.id, u); welcome(u); }
    }

    int next() { return ++seq; }

    static String fmt(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }
    static String now() { return fmt(System.currentTimeMillis()); }
    static double r2(double v) { return Math.round(v * 100) / 100.0; }
    static String yuan(double v) { return new java.math.BigDecimal(String.valueOf(r2(v))).stripTrailingZeros().toPlainString(); }

    City city(String code) {
        for (City c : seed.cities) if (c.open && c.code.equals(code)) return c;
        return cityByCode(seed.defaultCity);
    }
    City cityByCode(String code) {
        for (City c : seed.cities) if (c.code.equals(code)) return c;
        return null;
    }
    Goods goods(int id) {
        for (Goods g : seed.goods) if (g.id == id) return g;
        return null;
    }
    boolean sells(Goods g, City c) { return g.cities == null || g.cities.contains(c.code); }
    Zone zone(int id) {
        for (Zone z : seed.zones) if (z.id == id) return z;
        return null;
    }
    Item item(Zone z, int gid) {
        if (z != null) for (Item i : z.items) if (i.gid == gid) return i;
        return null;
    }
    /** The zone of this type holding the goods: the given id, else the running one in the city, else any. */
    Zone zoneFor(int type, int aid, int gid, City c) {
        Zone z = zone(aid);
        if (z != null && z.type == type && item(z, gid) != null) return z;
        Zone any = null;
        long now = System.currentTimeMillis();
        for (Zone x : seed.zones)
            if (x.type == type && item(x, gid) != null) {
                if (x.city.equals(c.code) && x.end > now) return x;
                if (any == null) any = x;
            }
        return any;
    }
    User byPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    String newSms(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone + "#" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[sms] " + phone + " " + type + " " + code);
        return code;
    }
    /** A code sent to the phone (for any of the given types, none = any type) in the last 10 minutes. */
    boolean smsOk(String phone, String code, int... types) {
        if (code == null || code.isEmpty()) return false;
        for (Map.Entry<String, String[]> e : sms.entrySet()) {
            String[] k = e.getKey().split("#");
            boolean typeOk = types.length == 0;
            for (int t : types) typeOk |= k[1].equals(String.valueOf(t));
            if (k[0].equals(phone) && typeOk && e.getValue()[0].equals(code)
                    && System.currentTimeMillis() - Long.parseLong(e.getValue()[1]) < 600000) return true;
        }
        return false;
    }
    void smsUsed(String phone, int type) { sms.remove(phone + "#" + type); }

    void welcome(User u) {
        message(u.id, seed.welcome.get("title"), seed.welcome.get("content"));
        long now = System.currentTimeMillis();
        for (CouponT t : seed.coupons) {
            Coupon c = new Coupon();
            c.id = next(); c.uid = u.id; c.money = t.money; c.full = t.fullCutMoney; c.end = now + t.days * 86400000L;
            coupons.put(c.id, c);
        }
    }
    void message(int uid, String title, String content) {
        Msg m = new Msg();
        m.id = next(); m.uid = uid; m.title = title; m.content = content; m.createTime = now();
        msgs.add(0, m);
    }
    void finance(int uid, int mode, int state, double money) {
        Fin f = new Fin();
        f.uid = uid; f.mode = mode; f.state = state; f.money = r2(money); f.createTime = now();
        fins.add(0, f);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
    /** 0 = inside the city's delivery range (any open city when c is null), 1 = outside. */
    int rangeState(String wd, String jd, City c) {
        try {
            double lat = Double.parseDouble(wd), lng = Double.parseDouble(jd);
            for (City x : seed.cities)
                if (x.open && (c == null || x == c) && km(lat, lng, x.lat, x.lng) <= x.radius) return 0;
        } catch (RuntimeException ignored) {
        }
        return 1;
    }

    /** Unpaid orders past their deadline are cancelled and their stock and coupon given back. */
    void expire() {
        long now = System.currentTimeMillis();
        for (Order o : orders.values())
            if (o.state == 1 && o.deadline < now) OrderApi.cancel(this, o, "超时未支付，订单已自动取消");
    }
}
