// Stand-in for the shop server: cities, banners, categories, goods, activity zones, product details, reviews and the cart.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ShopServer.Reply;
import server.ShopServer.Req;
import server.Store.CartLine;
import server.Store.City;
import server.Store.Goods;
import server.Store.Item;
import server.Store.Zone;

import static server.ShopServer.m;
import static server.ShopServer.no;

class GoodsApi {
    /** Screen goods type (1 seckill, 2 presell, 3 discount, 4 member pack, 5 normal) to the server's goods kind. */
    static final int[] KIND = {1, 2, 4, 3, 5, 1};

    static void register(ShopServer s) {
        s.on("home/isCity", r -> {
            String ad = r.str("adCode");
            for (City c : r.s.seed.cities)
                if (c.open && c.code.equals(ad)) return m("isCity", 1, "cityCode", c.code, "name", c.name);
            for (City c : r.s.seed.cities)
                if (c.open && ad.length() >= 4 && c.code.startsWith(ad.substring(0, 4)))
                    return m("isCity", 1, "cityCode", c.code, "name", c.name);
            City d = r.s.city(null);
            return m("isCity", 0, "cityCode", d.code, "name", d.name);
        });
        s.on("home/KTCity", r -> {
            List<Object> out = new ArrayList<>();
            for (City c : r.s.seed.cities) if (c.open) out.add(m("cityName", c.name, "cityCode", c.code));
            return out;
        });
        s.on("home/branner", r -> banners(r, r.num("type"), 0));
        s.on("app/user/getBanner", r -> banners(r, r.num("type") == 0 ? 1 : r.num("type"), 0));
        s.on("home/FLbranner", r -> banners(r, 0, r.num("id")));
        s.on("home/getByBanner", r -> {
            List<Object> out = new ArrayList<>();
            for (Zone z : r.s.seed.zones)
                if (z.city.equals(r.city().code)) out.add(m("id", z.id, "type", z.type, "name", z.name, "mark", z.mark, "img", z.img, "endTime", z.end));
            return out;
        });
        s.on("home/getBannerGood", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Boutique b : boutiques(r)) {
                List<Object> goods = new ArrayList<>();
                for (Goods g : boutiqueGoods(r, b)) goods.add(m("id", g.id, "name", g.name, "img", g.img, "zkmoney", g.price, "money", g.money));
                out.add(m("id", b.id, "name", b.name, "img", b.img, "goods", goods));
            }
            return r.page(out);
        });
        s.on("home/getBannerGoodList", r -> {
            for (Store.Boutique b : boutiques(r)) if (b.id == r.num("id")) return rows(r, boutiqueGoods(r, b));
            return new ArrayList<>();
        });
        s.on("home/getseckillGood", r -> {
            Zone z = pick(r, 1);
            return m("startTime", z == null ? "" : Store.fmt(z.start), "endTime", z == null ? "" : Store.fmt(z.end), "seckillGood", zoneRows(r, z));
        });
        s.on("home/getdiscountGood", r -> zoneRows(r, pick(r, 3)));
        s.on("home/getpresellGood", r -> {
            Zone z = pick(r, 2);
            return m("startTime", z == null ? "" : Store.fmt(z.start), "endTime", z == null ? "" : Store.fmt(z.end), "presellGood", zoneRows(r, z));
        });
        s.on("home/getMembersPackGood", r -> zoneRows(r, pick(r, 4)));
        s.on("home/getpresellGoodOrder", GoodsApi::myPresell);
        s.on("home/getByName", r -> {
            List<Goods> out = new ArrayList<>();
            for (Goods g : r.s.seed.goods) {
                Store.Cat c3 = cat(r.s, g.trid), c2 = c3 == null ? null : cat(r.s, c3.parent);
                if (c2 == null || !r.s.sells(g, r.city()) || !g.name.contains(r.str("goodsName"))) continue;
                if ((r.num("ThreeID") == 0 || r.num("ThreeID") == c3.id) && (r.num("tid") == 0 || r.num("tid") == c2.id)
                        && (r.num("oid") == 0 || r.num("oid") == c2.parent)) out.add(g);
            }
            return rows(r, out);
        });
        s.on("ClassifyOne/getClassifyByOne", r -> cats(r, 1, 0));
        s.on("ClassifyTwo/getClassifyTwoOne", r -> cats(r, 2, r.num("oid")));
        s.on("ClassifyThree/getClassifyThreeOne", r -> cats(r, 3, r.num("tid")));
        s.on("goods/getGoods", r -> {
            List<Goods> out = new ArrayList<>();
            for (Goods g : r.s.seed.goods) if (g.trid != 0 && g.trid == r.num("trid") && r.s.sells(g, r.city())) out.add(g);
            return rows(r, out);
        });
        s.on("good/seckillGoodInfo", r -> detail(r, 1));
        s.on("good/getpresellGoodInfo", r -> detail(r, 2));
        s.on("good/discountGoodInfo", r -> detail(r, 3));
        s.on("good/MembersPackGoodInfo", r -> detail(r, 4));
        s.on("good/GoodInfo", r -> detail(r, 5));
        s.on("good/Evaluate", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Eva e : evas(r.s, r.num("pid"), r.num("type")))
                out.add(m("img", e.img, "name", e.name, "score", e.score, "createTime", e.createTime, "content", e.content));
            return r.page(out);
        });
        s.on("user/OrderNum", r -> {
            int kind = r.num("type") == 1 ? 2 : r.num("type") == 2 ? 3 : 4;
            return OrderApi.bought(r.s, r.me().id, kind, r.num("pid"));
        });

        s.on("ShoppingCart/ShoppingCartNum", r -> m("num", cartOf(r).size()));
        s.on("ShoppingCart/addShoppingCart", r -> {
            int uid = r.me().id, gid = r.num("gid"), num = Math.max(1, r.num("num"));
            Goods g = r.s.goods(gid);
            if (g == null || g.trid == 0) throw no("商品不存在");
            CartLine line = null;
            for (CartLine c : cartOf(r)) if (c.gid == gid) line = c;
            if (line == null) {
                line = new CartLine();
                line.uid = uid;
                line.gid = gid;
            }
            setNum(r.s, line, line.num + num);
            if (line.id == 0) {
                line.id = r.s.next();
                r.s.cart.put(line.id, line);
            }
            return new Reply("添加购物车成功", null);
        });
        s.on("ShoppingCart/addShoppingCartNum", r -> {
            setNum(r.s, line(r), line(r).num + Math.max(1, r.num("num")));
            return new Reply("修改成功", null);
        });
        s.on("ShoppingCart/addShoppingCartNum1", r -> {
            if (line(r).num - Math.max(1, r.num("num")) < 1) throw no("商品数量不能少于1件");
            line(r).num -= Math.max(1, r.num("num"));
            return new Reply("修改成功", null);
        });
        s.on("ShoppingCart/getShoppingCartList", r -> {
            List<Object> out = new ArrayList<>();
            for (CartLine c : cartOf(r)) {
                Goods g = r.s.goods(c.gid);
                out.add(m("id", c.id, "gid", c.gid, "num", c.num, "money", g.price, "img", g.img, "name", g.name, "gui", g.gui, "units", g.unit, "surplusNum", g.stock));
            }
            return r.page(out);
        });
        s.on("ShoppingCart/getShoppingCartDelets", r -> {
            int n = 0;
            for (String id : r.str("ids").split(",")) if (!id.trim().isEmpty() && r.s.cart.remove(Integer.valueOf(id.trim())) != null) n++;
            if (n == 0) throw no("没有选择商品");
            return new Reply("删除成功", null);
        });
        s.on("ShoppingCart/deleteShoppingCart", r -> {
            r.s.cart.remove(line(r).id);
            return new Reply("删除成功", null);
        });
    }

    static List<CartLine> cartOf(Req r) {
        int uid = r.me().id;
        List<CartLine> out = new ArrayList<>();
        for (CartLine c : r.s.cart.values()) if (c.uid == uid) out.add(c);
        return out;
    }

    static CartLine line(Req r) {
        CartLine c = r.s.cart.get(r.num("id"));
        if (c == null) throw no("购物车中没有该商品");
        return c;
    }

    static void setNum(Store s, CartLine c, int num) {
        Goods g = s.goods(c.gid);
        if (g.stock <= 0) throw no("商品已售罄");
        if (num > 99) throw no("超出最大购买数量");
        if (num > g.stock) throw no("超出商品库存");
        if (g.limit > 0 && num > g.limit) throw no("该商品每人限购" + g.limit + "件");
        c.num = num;
    }

    static Object banners(Req r, int type, int bid) {
        List<Object> out = new ArrayList<>();
        for (Store.Banner b : r.s.seed.banners)
            if (b.type == type && b.bid == bid && (b.city == null || b.city.equals(r.city().code)))
                out.add(m("imgUrl", b.imgUrl, "urlType", b.urlType, "urlHtml", b.urlHtml, "title", b.title, "oneId", b.oneId));
        return out;
    }

    static List<Store.Boutique> boutiques(Req r) {
        List<Store.Boutique> out = new ArrayList<>();
        for (Store.Boutique b : r.s.seed.boutiques) if (b.city == null || b.city.equals(r.city().code)) out.add(b);
        return out;
    }

    static List<Goods> boutiqueGoods(Req r, Store.Boutique b) {
        List<Goods> out = new ArrayList<>();
        for (int id : b.gids) if (r.s.sells(r.s.goods(id), r.city())) out.add(r.s.goods(id));
        return out;
    }

    static Store.Cat cat(Store s, int id) {
        for (Store.Cat c : s.seed.classes) if (c.id == id) return c;
        return null;
    }

    static Object cats(Req r, int level, int parent) {
        List<Object> out = new ArrayList<>();
        for (Store.Cat c : r.s.seed.classes)
            if (c.level == level && c.parent == parent) out.add(level == 2 ? m("id", c.id, "name", c.name) : m("id", c.id, "name", c.name, "img", c.img));
        return out;
    }

    static List<Object> rows(Req r, List<Goods> goods) {
        List<Object> out = new ArrayList<>();
        for (Goods g : r.page(goods))
            out.add(m("id", g.id, "img", g.img, "name", g.name, "mark", g.mark, "money", g.money, "zkmoney", g.price, "units", g.unit, "inventory", g.stock));
        return out;
    }

    /** The zone asked for by id, else the city's running zone of that type, else its latest one. */
    static Zone pick(Req r, int type) {
        Zone z = r.s.zone(r.num("id")), last = null;
        if (z != null && z.type == type) return z;
        for (Zone x : r.s.seed.zones)
            if (x.type == type && x.city.equals(r.city().code)) {
                if (x.end > System.currentTimeMillis()) return x;
                last = x;
            }
        return last;
    }

    static List<Object> zoneRows(Req r, Zone z) {
        List<Object> out = new ArrayList<>();
        if (z != null) for (Item i : r.page(z.items)) out.add(zoneRow(r.s.goods(i.gid), i));
        return out;
    }

    static Map<String, Object> zoneRow(Goods g, Item i) {
        return m("id", g.id, "img", g.img, "name", g.name, "mark", g.mark, "money", g.money, "zkmoney", i.price, "units", g.unit,
                "num", left(i), "maxNum", i.maxNum, "discount", i.discount, "x", i.x, "y", i.y, "z", i.z);
    }

    /** What an activity item has left: a presale's target less what is booked, else its stock. */
    static int left(Item i) {
        return i.maxNum > 0 ? Math.max(0, i.maxNum - i.sold) : i.stock;
    }

    static Object myPresell(Req r) {
        int uid = r.me().id;
        List<Object> out = new ArrayList<>();
        for (Store.Order o : r.s.orders.values()) {
            if (o.uid != uid || o.kind != 4 || o.state == 6 || o.deleted || (r.num("id") != 0 && o.aid != r.num("id"))) continue;
            Zone z = r.s.zone(o.aid);
            Item i = r.s.item(z, o.lines.get(0).gid);
            Map<String, Object> row = zoneRow(r.s.goods(i.gid), i);
            row.put("state", z.end > System.currentTimeMillis() ? 2 : i.sold >= i.maxNum ? 3 : 4);
            row.put("oid", o.id);
            row.put("aid", z.id);
            out.add(row);
        }
        return r.page(out);
    }

    static List<Store.Eva> evas(Store s, int gid, int kind) {
        List<Store.Eva> out = new ArrayList<>();
        for (Store.Eva e : s.evas) if (e.gid == gid && (kind == 0 || e.kind == kind)) out.add(e);
        return out;
    }

    static Object detail(Req r, int type) {
        Goods g = r.s.goods(r.num("pid"));
        if (g == null) throw no("商品不存在");
        List<Object> imgs = new ArrayList<>();
        for (String i : g.imgs.isEmpty() ? java.util.Collections.singletonList(g.img) : g.imgs) imgs.add(m("img", i));
        List<Store.Eva> evas = evas(r.s, g.id, KIND[type]);
        Store.Eva e = evas.isEmpty() ? null : evas.get(0);
        Map<String, Object> d = m("imgs", imgs, "img", g.img, "name", g.name, "mark", g.mark, "unit", g.unit, "gui", g.gui, "pice", g.price,
                "money", g.money, "num", g.limit > 0 ? g.limit : 99, "numf", g.stock, "plnum", evas.size(), "url", r.s.host + "/lyy/html/goods" + g.id,
                "evaluate", e == null ? null : m("id", e.id, "img", e.img, "name", e.name, "createTime", e.createTime, "content", e.content, "score", e.score),
                "inventory", g.stock, "member", g.member, "jymoney", g.jymoney);
        if (type == 5) return d;
        Zone z = r.s.zoneFor(type, r.num("id"), g.id, r.city());
        Item i = r.s.item(z, g.id);
        if (i == null) throw no("活动商品不存在");
        d.put("pice", i.price);
        d.put("num", i.limit > 0 ? i.limit : 99);
        d.put("startTime", String.valueOf(z.start));
        d.put("endTime", String.valueOf(z.end));
        d.put("surplusNum", z.end < System.currentTimeMillis() ? 0 : left(i));
        d.put("numf", i.stock);
        d.put("shipmentsTime", z.end + (long) (i.shipH * 3600000));
        d.put("maxNum", i.maxNum);
        d.put("reachNum", i.sold);
        d.put("discount", i.discount);
        d.put("x", i.x);
        d.put("y", i.y);
        d.put("z", i.z);
        return d;
    }
}
