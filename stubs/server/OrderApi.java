// Stand-in for the shop server: checkout, freight, coupons, orders and their states, payments, top-ups, membership, delivery.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import server.ShopServer.Reply;
import server.ShopServer.Req;
import server.Store.Address;
import server.Store.Bill;
import server.Store.CartLine;
import server.Store.City;
import server.Store.Coupon;
import server.Store.Goods;
import server.Store.Item;
import server.Store.Line;
import server.Store.Order;
import server.Store.User;
import server.Store.Zone;

import static server.ShopServer.m;
import static server.ShopServer.no;

class OrderApi {
    static final String[] STATES = {"", "待付款", "待分配", "待配送", "配送中", "已完成", "已取消"};

    /** The goods of a checkout: the ticked cart rows, or one product at its zone price. */
    static class Basket {
        List<Line> lines = new ArrayList<>();
        List<CartLine> rows = new ArrayList<>();
        int kind = 1, type = 1;
        Zone zone;
        Item item;
        double total;
    }

    static void register(ShopServer s) {
        s.on("Shopping/Goods", r -> lines(basket(r, false)));
        s.on("Shopping/GoodsCar", r -> lines(basket(r, true)));
        s.on("Shopping/Freight", r -> freight(r, false));
        s.on("Shopping/FreightCar", r -> freight(r, true));
        s.on("addOrder", r -> create(r, false));
        s.on("addOrderByCar", r -> create(r, true));
        s.on("pay/getPayInfo", OrderApi::pay);
        s.on("user/UserInfo", r -> {
            Bill b = bill(r.s, r.str("orderNum"));
            if (b == null) b = r.s.bills.get(r.num("id"));
            if (b != null) return m("state", b.paid ? 2 : 1, "money", b.money, "id", b.id);
            Order o = order(r.s, r.num("id"));
            return m("state", o.state == 1 || o.state == 6 ? 1 : 2, "money", o.payment, "id", o.id);
        });
        s.on("user/UserOrder", OrderApi::list);
        s.on("user/UserOrderInfo", r -> {
            Reply out = new Reply("成功", info(r.s, order(r.s, r.num("id"))));
            out.sys = System.currentTimeMillis();
            return out;
        });
        s.on("user/qxOrder", r -> {
            Order o = order(r.s, r.num("id"));
            if (o.state != 1 && o.state != 2) throw no("当前订单状态不可取消");
            cancel(r.s, o, "用户取消");
            return new Reply("订单取消成功", null);
        });
        s.on("user/delOrder", r -> {
            Order o = order(r.s, r.num("id"));
            if (o.state != 5 && o.state != 6) throw no("当前订单状态不可删除");
            o.deleted = true;
            return new Reply("订单删除成功", null);
        });
        s.on("user/recordOrder", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Rec x : order(r.s, r.num("id")).recs) out.add(m("num", x.num, "type", x.type, "createTime", x.createTime));
            return out;
        });
        s.on("order/gainAddress", r -> {
            Order o = null;
            for (Order x : r.s.orders.values()) if (x.num.equals(r.str("orderNum"))) o = x;
            if (o == null) throw no("订单不存在");
            if (o.state != 4) throw no("订单不在配送中");
            City c = r.s.cityByCode(o.city);
            return m("beginAddress", m("orgAddX", String.valueOf(c.lat), "orgAddY", String.valueOf(c.lng)),
                    "deliveryAddress", rider(r.s, o), "endAddress", m("wd", o.wd, "jd", o.jd));
        });
        s.on("Send/getPosition", r -> {
            Integer oid = r.s.riderOrder.get(r.num("sendId"));
            return oid == null ? null : rider(r.s, r.s.orders.get(oid));
        });
        s.on("good/getEvaluate", OrderApi::evaluate);

        s.on("Recharge/RechargeSave", r -> r.s.seed.presets);
        s.on("user/recharge", r -> {
            double money = r.dbl("money");
            if (money <= 0) throw no("请选择或输入充值金额");
            Bill b = newBill(r, 1, money);
            for (Store.Preset p : r.s.seed.presets) if (p.x == money) b.presented = p.y;
            return billReply(r.s, b);
        });
        s.on("user/rechargeOrder", r -> {
            Bill b = bill(r.s, r.str("orderNum"));
            if (b == null || b.kind != 1) throw no("订单不存在");
            return m("payment", b.money, "presented", b.presented, "isPay", b.isPay == 1 ? 1 : 2);
        });
        s.on("Recharge/UserRecharge", r -> {
            int uid = r.me().id;
            List<Object> out = new ArrayList<>();
            for (Bill b : r.s.bills.values())
                if (b.uid == uid && b.kind == 1 && b.paid) {
                    if (b.presented > 0) out.add(0, m("createTime", b.paidTime, "type", 2, "rechargeMoney", b.presented));
                    out.add(0, m("createTime", b.paidTime, "type", 1, "rechargeMoney", b.money));
                }
            return r.page(out);
        });
        s.on("user/UserMoney", r -> m("money", r.city().memberPrice));
        s.on("user/open", r -> {
            if (r.me().isMember == 2) throw no("您已经是会员");
            return billReply(r.s, newBill(r, 2, r.city().memberPrice));
        });
        s.on("Preferential/Preferential", r -> coupons(r, r.num("state") != 0 ? r.num("state") : r.num("isUse"), -1, true));
        s.on("Shopping/Coupons", r -> coupons(r, 1, !r.str("money").isEmpty() ? r.dbl("money") : !r.str("pice").isEmpty() ? r.dbl("pice") : -1, r.num("state") != 2));
    }

    static Order order(Store s, int id) {
        Order o = s.orders.get(id);
        if (o == null || o.deleted) throw no("订单不存在");
        return o;
    }

    static Bill bill(Store s, String num) {
        for (Bill b : s.bills.values()) if (b.num.equals(num)) return b;
        return null;
    }

    static String number(int id) { return "LY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id; }

    static Basket basket(Req r, boolean car) {
        Basket b = new Basket();
        User u = r.me();
        Store s = r.s;
        if (car) {
            for (String id : r.str("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                CartLine c = s.cart.get(Integer.valueOf(id.trim()));
                if (c == null || c.uid != u.id) throw no("购物车中没有该商品");
                b.rows.add(c);
                add(b, s.goods(c.gid), s.goods(c.gid).price, c.num);
            }
            if (b.lines.isEmpty()) throw no("没有选择商品");
        } else {
            int t = r.num("type") >= 1 && r.num("type") <= 4 ? r.num("type") : 5;
            Goods g = s.goods(r.num("gid"));
            if (g == null) throw no("商品不存在");
            b.kind = GoodsApi.KIND[t];
            b.type = t == 4 ? 2 : 1;
            double price = g.price;
            if (t != 5) {
                b.zone = s.zoneFor(t, r.num("aid"), g.id, r.city());
                b.item = s.item(b.zone, g.id);
                if (b.item == null) throw no("活动商品不存在");
                price = b.item.price;
            }
            add(b, g, price, Math.max(1, r.num("num")));
        }
        return b;
    }

    static void add(Basket b, Goods g, double price, int n) {
        Line l = new Line();
        l.gid = g.id;
        l.name = g.name;
        l.img = g.img;
        l.gui = g.gui;
        l.unit = g.unit;
        l.price = price;
        l.number = n;
        l.payment = Store.r2(price * n);
        b.lines.add(l);
        b.total = Store.r2(b.total + l.payment);
    }

    static List<Object> lines(Basket b) {
        List<Object> out = new ArrayList<>();
        for (Line l : b.lines)
            out.add(m("id", l.gid, "img", l.img, "name", l.name, "payment", l.payment, "price", l.price, "number", l.number, "gui", l.gui, "units", l.unit));
        return out;
    }

    /** The address picked (did), else the user's default, else the first one. */
    static Address address(Store s, User u, int did) {
        Address a = s.addresses.get(did);
        if (a != null && a.uid == u.id) return a;
        a = null;
        for (Address x : s.addresses.values()) if (x.uid == u.id && (a == null || x.def == 2 && a.def != 2)) a = x;
        return a;
    }

    /** cid > 0: that coupon if usable; 0: the best usable one; < 0: none. */
    static Coupon coupon(Store s, User u, int cid, double total) {
        Coupon best = null;
        for (Coupon c : s.coupons.values())
            if (c.uid == u.id && c.isUse() == 1 && c.full <= total && (cid == 0 || c.id == cid) && cid >= 0 && (best == null || c.money > best.money))
                best = c;
        return best;
    }

    static double freightOf(City c, double total) { return total >= c.freeOver ? 0 : c.freight; }

    static Object freight(Req r, boolean car) {
        Basket b = basket(r, car);
        User u = r.me();
        City c = r.city();
        Address a = address(r.s, u, r.num("did"));
        Coupon cp = coupon(r.s, u, r.num("cid"), b.total);
        String ts = b.kind == 4 ? "预售统一发货" : b.kind == 5 ? "每日配送" : "立即配送";
        String tsy = b.kind == 4 ? "预售商品于" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(b.zone.end + (long) (b.item.shipH * 3600000))) + "统一发货"
                : "下单后" + (int) r.s.seed.riderMinutes + "分钟左右送达，满" + Store.yuan(c.freeOver) + "元免运费";
        return m("ptMoney", b.total, "fPtMoney", b.total, "tsy", tsy, "ts", ts, "pice", b.total, "yf", freightOf(c, b.total),
                "isState", a == null ? 0 : r.s.rangeState(a.wd, a.jd, c),
                "addres", a == null ? m("id", 0) : m("id", a.id, "name", a.name, "phone", a.phone, "area", a.area, "detailedAddress", a.detail),
                "coupons", r.num("cid") < 0 ? null : cp == null ? m("id", 0, "money", 0, "fullCutMoney", 0) : m("id", cp.id, "money", cp.money, "fullCutMoney", cp.full));
    }

    static int bought(Store s, int uid, int kind, int gid) {
        int n = 0;
        for (Order o : s.orders.values())
            if (o.uid == uid && o.kind == kind && o.state != 6) for (Line l : o.lines) if (l.gid == gid) n += l.number;
        return n;
    }

    static Object create(Req r, boolean car) {
        User u = r.me();
        Store s = r.s;
        if (u.phone.isEmpty()) throw no("请先绑定手机号");
        Basket b = basket(r, car);
        City c = r.city();
        Address a = s.addresses.get(r.num("did"));
        if (a == null || a.uid != u.id) throw no("请选择收货地址");
        if (s.rangeState(a.wd, a.jd, c) != 0) throw no("当前地址超出配送范围");
        long now = System.currentTimeMillis();
        Line one = b.lines.get(0);
        if (b.item != null) {
            if (now < b.zone.start) throw no("活动尚未开始");
            if (now > b.zone.end) throw no("活动已结束");
            if (b.item.stock < one.number) throw no("活动商品库存不足");
            int limit = b.item.limit;
            if (limit > 0 && bought(s, u.id, b.kind, one.gid) + one.number > limit) throw no("该商品每人限购" + limit + "件");
            if (b.kind == 5 && u.isMember != 2) throw no("请先开通会员");
        } else {
            for (Line l : b.lines) {
                Goods g = s.goods(l.gid);
                if (g.stock < l.number) throw no(g.name + "库存不足");
                if (g.limit > 0 && l.number > g.limit) throw no("该商品每人限购" + g.limit + "件");
            }
        }
        Coupon cp = null;
        if (r.num("cid") > 0) {
            cp = coupon(s, u, r.num("cid"), b.total);
            if (cp == null) throw no("优惠券不可用");
            cp.used = true;
        }
        stock(s, b.item, b.lines, -1);
        Order o = new Order();
        o.id = s.next();
        o.num = number(o.id);
        o.uid = u.id;
        o.type = b.type;
        o.kind = b.kind;
        o.aid = b.zone == null ? 0 : b.zone.id;
        o.cid = cp == null ? 0 : cp.id;
        o.city = c.code;
        o.mark = r.str("mark");
        o.consignee = a.name;
        o.contactNumber = a.phone;
        o.address = a.city + a.area + a.detail;
        o.wd = a.wd;
        o.jd = a.jd;
        o.lines = b.lines;
        o.orderMoney = b.total;
        o.freight = freightOf(c, b.total);
        o.deductible = cp == null ? 0 : cp.money;
        o.payment = Store.r2(Math.max(0, o.orderMoney + o.freight - o.deductible));
        o.createTime = Store.fmt(now);
        o.deadline = now + s.seed.payMinutes * 60000L;
        o.psTime = b.kind == 4 ? "预售统一发货" : "立即配送";
        s.orders.put(o.id, o);
        for (CartLine x : b.rows) s.cart.remove(x.id);
        return new Reply("下单成功", m("order", o.num, "id", o.id, "pay", o.payment, "time", o.deadline));
    }

    /** Takes (sign -1) or gives back (sign 1) the stock of an order's goods. */
    static void stock(Store s, Item item, List<Line> lines, int sign) {
        for (Line l : lines) {
            if (item != null) {
                item.stock += sign * l.number;
                item.sold -= sign * l.number;
            } else {
                s.goods(l.gid).stock += sign * l.number;
            }
        }
    }

    static void cancel(Store s, Order o, String why) {
        User u = s.users.get(o.uid);
        if (o.state == 2 && o.payState != 5) {
            if (o.payState == 4) u.notLim = Store.r2(u.notLim + o.payment); else u.userMoney = Store.r2(u.userMoney + o.payment);
            s.finance(u.id, 4, 2, o.payment);
        }
        stock(s, o.kind == 1 ? null : s.item(s.zone(o.aid), o.lines.get(0).gid), o.lines, 1);
        Coupon c = s.coupons.get(o.cid);
        if (c != null) c.used = false;
        o.state = 6;
        o.cancelMark = why;
    }

    static Object pay(Req r) {
        Store s = r.s;
        int type = r.num("type");
        String num = r.str("OrderNum");
        Order o = null;
        for (Order x : s.orders.values()) if (x.num.equals(num) && !x.deleted) o = x;
        Bill b = bill(s, num);
        User u = r.user();
        if ((o == null && b == null) || u == null || u.id != (o != null ? o.uid : b.uid)) throw no("订单不存在");
        if (o != null && o.state == 6) throw no("订单已取消");
        if (o != null && o.state != 1 || b != null && b.paid) throw no("订单已支付");
        double amount = o != null ? o.payment : b.money;
        if (type == 1 || type == 2) {
            if (o != null) o.payState = type; else b.isPay = type;
            if (type == 1)
                return m("orderInfo", "app_id=lyy-sandbox&method=alipay.trade.app.pay&out_trade_no=" + num + "&total_amount=" + amount + "&sign=sandbox");
            // The WeChat app-pay fields are fixed values with sign "sandbox"; real WeChat Pay
            // needs a sign computed over these fields with the merchant key before the payment can
            // start.
            return m("appid", "wx-sandbox", "partnerId", "1000000001", "prepayId", "wx" + num, "package", "Sign=WXPay",
                    "nonceStr", Integer.toHexString(s.random.nextInt()), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "sandbox");
        }
        if (type == 5) {
            if (o == null) throw no("该订单不支持货到付款");
            if (u.type != 2) throw no("仅企业用户支持货到付款");
            settle(s, o, 5);
            return new Reply("下单成功，请在收货时付款", null);
        }
        if (type != 3 && type != 4) throw no("支付方式错误");
        if (b != null && b.kind == 1) throw no("充值订单仅支持微信或支付宝支付");
        UserApi.checkPay(u, r.str("password"));
        if (type == 3) {
            if (u.userMoney + u.benefactorMoney < amount - 1e-6) throw no("余额不足");
            double own = Math.min(u.userMoney, amount);
            u.userMoney = Store.r2(u.userMoney - own);
            u.benefactorMoney = Store.r2(u.benefactorMoney - (amount - own));
        } else {
            if (u.type != 2) throw no("仅企业用户可使用授信支付");
            if (u.notLim < amount - 1e-6) throw no("授信额度不足");
            u.notLim = Store.r2(u.notLim - amount);
        }
        s.finance(u.id, 1, 1, amount);
        if (o != null) settle(s, o, type); else settle(s, b, type);
        return new Reply("支付成功", null);
    }

    static void settle(Store s, Order o, int type) {
        User u = s.users.get(o.uid);
        o.state = 2;
        o.payState = type;
        if (type != 5) o.tradeNo = "T" + o.num;
        u.integral += (int) o.payment;
        if (u.type == 2) {
            u.orderMoney = Store.r2(u.orderMoney + o.payment);
            u.orderNum++;
        }
        if (o.type == 2) {
            o.isStatus = 2;
            Item i = s.item(s.zone(o.aid), o.lines.get(0).gid);
            for (int d = 1; d <= Math.max(1, i.y); d++) {
                Store.Rec x = new Store.Rec();
                x.num = d;
                x.type = 1;
                x.createTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + d * 86400000L)) + " 10:00:00";
                o.recs.add(x);
            }
        }
        s.message(u.id, "订单支付成功", "您的订单" + o.num + "已" + (type == 5 ? "提交（货到付款）" : "支付成功") + "，我们将尽快为您配送。");
    }

    static void settle(Store s, Bill b, int type) {
        User u = s.users.get(b.uid);
        b.paid = true;
        b.isPay = type;
        b.paidTime = Store.now();
        if (b.kind == 1) {
            u.userMoney = Store.r2(u.userMoney + b.money);
            u.benefactorMoney = Store.r2(u.benefactorMoney + b.presented);
            s.finance(u.id, 2, 2, b.money);
            if (b.presented > 0) s.finance(u.id, 3, 2, b.presented);
            s.message(u.id, "充值成功", "您已成功充值" + Store.yuan(b.money) + "元" + (b.presented > 0 ? "，赠送" + Store.yuan(b.presented) + "元" : "") + "。");
        } else {
            u.isMember = 2;
            if (u.member == 0) u.member = 1;
            s.message(u.id, "会员开通成功", "恭喜您成为会员。");
        }
    }

    static boolean platformPaid(Store s, String num) {
        for (Order o : s.orders.values())
            if (o.num.equals(num) && o.state == 1) {
                settle(s, o, o.payState == 1 ? 1 : 2);
                return true;
            }
        Bill b = bill(s, num);
        if (b == null || b.paid) return false;
        settle(s, b, b.isPay == 1 ? 1 : 2);
        return true;
    }

    static Bill newBill(Req r, int kind, double money) {
        Bill b = new Bill();
        b.uid = r.me().id;
        b.id = r.s.next();
        b.num = number(b.id);
        b.kind = kind;
        b.money = Store.r2(money);
        b.createTime = Store.now();
        r.s.bills.put(b.id, b);
        return b;
    }

    static Object billReply(Store s, Bill b) {
        return new Reply("下单成功", m("order", b.num, "id", b.id, "pay", b.money, "time", System.currentTimeMillis() + s.seed.payMinutes * 60000L));
    }

    static Object list(Req r) {
        int uid = r.me().id, tab = r.num("type");
        List<Object> out = new ArrayList<>();
        List<Order> all = new ArrayList<>(r.s.orders.values());
        Collections.reverse(all);
        for (Order o : all) {
            if (o.uid != uid || o.deleted) continue;
            boolean in = tab == 0 || tab == 7 ? tab == 0 || o.type == 3
                    : o.type != 3 && (o.state == tab || tab == 4 && o.state == 3);
            if (!in) continue;
            List<Object> imgs = new ArrayList<>();
            for (Line l : o.lines) imgs.add(m("img", l.img));
            out.add(m("id", o.id, "type", o.type, "state", o.state, "isState", o.isState, "isStatus", o.isStatus, "orderNum", o.num, "money", o.payment,
                    "createTime", o.createTime, "time", o.deadline, "orderState", STATES[o.state], "img", imgs, "name", o.lines.get(0).name, "gui", o.lines.get(0).gui));
        }
        Reply rep = new Reply("成功", r.page(out));
        rep.sys = System.currentTimeMillis();
        return rep;
    }

    static Map<String, Object> info(Store s, Order o) {
        List<Object> goods = new ArrayList<>();
        for (Line l : o.lines)
            goods.add(m("id", l.gid, "img", l.img, "name", l.name, "payment", l.payment, "price", l.price, "number", l.number, "gui", l.gui, "unit", l.unit));
        Store.Person p = null;
        for (Store.Person x : s.seed.riders) if (x.id == o.sendId) p = x;
        return m("id", o.id, "sendId", o.sendId == 0 ? "" : String.valueOf(o.sendId), "state", o.state, "orderNum", o.num, "goods", goods, "aid", o.aid,
                "status", o.kind, "orderMoney", o.orderMoney, "freight", o.freight, "deductible", o.deductible, "payment", o.payment, "payState", o.payState,
                "mark", o.mark, "consignee", o.consignee, "contactNumber", o.contactNumber, "address", o.address, "sendName", p == null ? null : p.name,
                "sendPhone", p == null ? null : p.phone, "psTime", o.psTime, "sdTime", o.sdTime, "createTime", o.createTime, "tradeNo", o.tradeNo,
                "cancelMark", o.cancelMark, "type", o.type, "isState", o.isState, "isStatus", o.isStatus, "time", o.deadline);
    }

    /** The rider on the way: moves in a line from the city's shop to the address over riderMinutes. */
    static Map<String, Object> rider(Store s, Order o) {
        City c = s.cityByCode(o.city);
        double f = o.state == 4 ? Math.min(1, (System.currentTimeMillis() - o.depart) / (s.seed.riderMinutes * 60000)) : 1;
        double lat = c.lat + (Double.parseDouble(o.wd) - c.lat) * f, lng = c.lng + (Double.parseDouble(o.jd) - c.lng) * f;
        String name = "";
        for (Store.Person x : s.seed.riders) if (x.id == o.sendId) name = x.name;
        return m("wd", String.valueOf(lat), "jd", String.valueOf(lng), "name", name);
    }

    static boolean advance(Store s, int id) {
        Order o = s.orders.get(id);
        if (o == null || o.state < 2 || o.state > 4) return false;
        Store.Rec next = null;
        for (Store.Rec x : o.recs) if (next == null && x.type != 3) next = x;
        if (o.state == 2) {
            o.state = 3;
        } else if (o.state == 3) {
            Store.Person p = s.seed.riders.get(o.id % s.seed.riders.size());
            o.state = 4;
            o.sendId = p.id;
            o.depart = System.currentTimeMillis();
            o.psTime = Store.now();
            s.riderOrder.put(p.id, o.id);
            if (next != null) next.type = 2;
        } else {
            if (next != null) next.type = 3;
            boolean more = false;
            for (Store.Rec x : o.recs) more |= x.type != 3;
            if (more) {
                o.state = 3;
            } else {
                o.state = 5;
                o.isState = 1;
                o.isStatus = 1;
                o.sdTime = Store.now();
            }
        }
        return true;
    }

    static Object evaluate(Req r) {
        User u = r.me();
        Order o = order(r.s, r.num("oid"));
        if (o.uid != u.id) throw no("订单不存在");
        if (o.state != 5) throw no("订单未完成，暂不能评价");
        if (o.isState == 2) throw no("该订单已评价");
        List<Store.Eva> add = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.str("mark")).getAsJsonArray()) {
                JsonObject j = e.getAsJsonObject();
                Store.Eva v = new Store.Eva();
                v.id = r.s.next();
                v.gid = j.get("id").getAsInt();
                v.kind = o.kind;
                v.score = j.has("score") ? Math.max(1, Math.min(3, j.get("score").getAsInt())) : 3;
                v.content = j.has("content") ? j.get("content").getAsString() : "";
                v.img = u.img;
                v.name = u.name;
                v.createTime = Store.now();
                boolean inOrder = false;
                for (Line l : o.lines) inOrder |= l.gid == v.gid;
                if (!inOrder) throw no("评价的商品不在该订单中");
                add.add(v);
            }
        } catch (RuntimeException e) {
            if (e instanceof ShopServer.Refuse) throw e;
            throw no("评价内容格式错误");
        }
        if (add.isEmpty()) throw no("请评价商品");
        r.s.evas.addAll(0, add);
        o.isState = 2;
        return new Reply("评价成功", null);
    }

    /** The user's coupons with this isUse (0 = all); money >= 0 keeps those whose threshold it reaches (meet) or not (!meet). */
    static Object coupons(Req r, int isUse, double money, boolean meet) {
        int uid = r.me().id;
        List<Object> out = new ArrayList<>();
        for (Coupon c : r.s.coupons.values())
            if (c.uid == uid && (isUse == 0 || c.isUse() == isUse) && (money < 0 || (c.full <= money) == meet))
                out.add(m("id", c.id, "money", c.money, "fullCutMoney", c.full, "endDate", Store.fmt(c.end), "isUse", c.isUse()));
        return r.page(out);
    }
}
