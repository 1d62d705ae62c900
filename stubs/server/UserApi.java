// Stand-in for the shop server: accounts, SMS codes, passwords, profile, addresses, messages and the small info endpoints.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ShopServer.Reply;
import server.ShopServer.Req;
import server.Store.Address;
import server.Store.User;

import static server.ShopServer.m;
import static server.ShopServer.no;

class UserApi {
    static void register(ShopServer s) {
        s.on("sms/SmsCode", UserApi::sendSms);
        s.on("user/isCode", r -> {
            if (!r.s.smsOk(r.str("phone"), r.str("smsCode"))) throw no("验证码错误或已失效");
            return new Reply("验证成功", null);
        });
        s.on("user/PhoneRegistered", UserApi::registerUser);
        s.on("user/loginPhone", r -> {
            User u = r.s.byPhone(r.str("phone"));
            if (u == null) throw no("该手机号未注册");
            if (!u.password.equalsIgnoreCase(r.str("password"))) throw no("密码错误");
            if (u.type == 2 && u.status == 1) throw no("您的企业账号正在审核中，请耐心等待");
            return new Reply("登录成功", data(u));
        });
        s.on("user/loginThird", UserApi::loginThird);
        s.on("user/ForgotPassword", r -> {
            String phone = r.str("phone");
            User u = r.s.byPhone(phone);
            if (u == null) throw no("该手机号未注册");
            sms(r, phone, "smsCode", 2);
            u.password = pw(r, "password", "请输入新密码");
            r.s.smsUsed(phone, 2);
            return new Reply("密码重置成功", null);
        });
        s.on("user/bindPhone", r -> {
            User u = r.me();
            String phone = phone(r.str("phone"));
            User other = r.s.byPhone(phone);
            if (other != null && other != u) throw no("该手机号已被其他账号绑定");
            sms(r, phone, "smsCode", 3);
            u.password = pw(r, "password", "请输入密码");
            u.phone = phone;
            r.s.smsUsed(phone, 3);
            return new Reply("绑定成功", data(u));
        });
        s.on("user/bindZL", r -> {
            User u = r.me();
            enterprise(r, u);
            return new Reply("已提交申请，等待平台审核", null);
        });
        s.on("user/getUserInfo", r -> data(r.me()));
        s.on("user/updateUser", UserApi::updateUser);
        s.on("user/OneUser", UserApi::mine);
        s.on("user/ModifyPhone", r -> {
            User u = r.me();
            String old = r.str("oldphone"), phone = phone(r.str("phone"));
            if (!old.equals(u.phone)) throw no("原手机号不正确");
            if (!r.s.smsOk(old, r.str("oldsmsCode"), 5)) throw no("原手机号验证码错误或已失效");
            if (r.s.byPhone(phone) != null) throw no("该手机号已被绑定");
            sms(r, phone, "smsCode", 6);
            u.phone = phone;
            r.s.smsUsed(old, 5);
            r.s.smsUsed(phone, 6);
            return new Reply("手机号修改成功", null);
        });
        s.on("user/ModPassword", r -> {
            User u = r.me();
            if (!u.password.equalsIgnoreCase(r.str("oldpassword"))) throw no("原密码错误");
            u.password = pw(r, "password", "请输入新密码");
            return new Reply("修改成功", null);
        });
        s.on("user/isPayPassword", r -> {
            checkPay(r.me(), r.str("password"));
            return new Reply("验证成功", null);
        });
        s.on("user/PlayPassword", r -> payPassword(r, null, "支付密码设置成功"));
        s.on("user/PlayModPassword", r -> payPassword(r, "pay", "修改成功"));
        s.on("user/PlayResetPassword", r -> payPassword(r, "login", "重置成功"));
        s.on("user/checkedVersion", r -> {
            Store.Version v = r.s.seed.version;
            if (v.versionCode <= r.num("appVersion")) return m("type", 0, "content", "当前已是最新版本", "downloadUrl", "");
            return m("type", v.type, "content", v.content, "downloadUrl", r.s.host + "/lyy/download/app.apk");
        });
        s.on("user/logbook", r -> {
            r.s.logbook.add(r.p);
            return null;
        });
        s.on("city/getAreaList", r -> ShopServer.GSON.toJson(r.s.seed.areas));
        s.on("user/isPhone", UserApi::phoneFree);
        s.on("user/PDphone", UserApi::phoneFree);

        s.on("user/saveAddress", UserApi::saveAddress);
        s.on("user/deleteAddress", r -> {
            if (r.s.addresses.remove(r.num("id")) == null) throw no("地址不存在");
            return new Reply("删除成功", null);
        });
        s.on("user/getAddress", r -> addresses(r, null));
        s.on("user/ShoppinAddress", r -> addresses(r, r.city()));
        s.on("user/getRecordList", r -> {
            List<Object> out = new ArrayList<>();
            for (User i : r.s.users.values())
                if (i.inviter == r.me().id)
                    out.add(m("img", i.img, "name", i.name, "phone", i.phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"), "createTime", i.createTime));
            return r.page(out);
        });

        s.on("Notice/getNotice", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Store.Notice n : r.page(r.s.seed.notices)) {
                if (u != null) u.readNotices.add(n.id);
                out.add(m("createTime", n.createTime, "coverPlan", n.coverPlan, "title", n.title, "content", r.s.host + "/lyy/html/notice" + n.id));
            }
            return out;
        });
        s.on("app/user/getUserNotice", r -> r.s.seed.notices.isEmpty() ? null : m("title", r.s.seed.notices.get(0).title, "content", r.s.seed.notices.get(0).body));
        s.on("Message/Message", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Msg x : r.page(mine(r.s, r.me().id))) {
                x.read = true;
                out.add(m("createTime", x.createTime, "title", x.title, "content", x.content));
            }
            return out;
        });
        s.on("Informed/Informed", UserApi::unread);
        s.on("Informed/CKInformedNum", r -> {
            int t = r.num("type");
            User u = r.me();
            if (t != 2) for (Store.Notice n : r.s.seed.notices) u.readNotices.add(n.id);
            if (t != 1) for (Store.Msg x : mine(r.s, u.id)) x.read = true;
            return unread(r);
        });
        s.on("Advertising/Advertising", r -> m("imgUrl", r.s.seed.advert.imgUrl, "urlType", r.s.seed.advert.urlType, "urlHtml", r.s.seed.advert.urlHtml));
        s.on("KF/KF", r -> {
            List<Object> list = new ArrayList<>();
            for (String p : r.s.seed.kfphone) list.add(m("phone", p));
            return m("zyphone", r.user() == null ? "" : r.city().zyphone, "kfphone", list);
        });
        s.on("Feedback/FeedbackSave", r -> {
            r.me();
            r.s.feedback.add(r.p);
            return new Reply("反馈成功", null);
        });
        s.on("Protocol/Protocol", r -> {
            if (!r.s.seed.pages.containsKey(r.str("type"))) throw no("协议不存在");
            return m("content", r.s.host + "/lyy/html/" + r.str("type"));
        });
        s.on("Finance/FinanceSave", r -> {
            int uid = r.me().id, want = r.num("state") != 0 ? r.num("state") : r.num("type");
            List<Object> out = new ArrayList<>();
            for (Store.Fin f : r.s.fins)
                if (f.uid == uid && (want == 0 || (want == 1) == (f.state == 2)))
                    out.add(m("createTime", f.createTime, "mode", f.mode, "state", f.state, "money", f.money));
            return r.page(out);
        });
    }

    static Map<String, Object> data(User u) {
        return m("id", u.id, "age", u.age, "isMember", u.isMember, "img", u.img, "isState", 1, "isType", u.isType, "member", u.member,
                "name", u.name, "password", u.password, "payPassword", u.payPassword, "phone", u.phone, "qqSid", u.qqSid, "wxSid", u.wxSid,
                "sex", u.sex, "type", u.type, "dateOfBirth", u.dateOfBirth, "tuiSong", u.tuiSong, "userMoney", Store.r2(u.userMoney),
                "benefactorMoney", Store.r2(u.benefactorMoney), "enterpriseName", u.enterpriseName, "notLim", Store.r2(u.notLim),
                "orderMoney", Store.r2(u.orderMoney), "orderNum", u.orderNum, "status", u.status);
    }

    static String phone(String p) {
        if (!p.matches("1\\d{10}")) throw no("请输入正确的手机号");
        return p;
    }

    static String pw(Req r, String k, String empty) {
        if (r.str(k).isEmpty()) throw no(empty);
        return r.str(k);
    }

    static void sms(Req r, String phone, String k, int type) {
        if (r.str(k).isEmpty()) throw no("请输入验证码");
        if (!r.s.smsOk(phone, r.str(k), type)) throw no("验证码错误或已失效");
    }

    static void checkPay(User u, String pw) {
        if (u.payPassword.isEmpty()) throw no("请先设置支付密码");
        if (!u.payPassword.equalsIgnoreCase(pw)) throw no("支付密码错误");
    }

    static Object sendSms(Req r) {
        String phone = phone(r.str("phone"));
        int type = r.num("type");
        User u = r.s.byPhone(phone), me = r.user();
        if (type < 1 || type > 6) throw no("验证码类型错误");
        if ((type == 1 || type == 6) && u != null) throw no("该手机号已注册");
        if ((type == 2 || type == 4 || type == 5) && u == null) throw no("该手机号未注册");
        if (type == 3 && u != null && u != me) throw no("该手机号已被其他账号绑定");
        if (type == 4 && me != null && me != u) throw no("请输入绑定的手机号码");
        r.s.newSms(phone, type);
        return new Reply("验证码已发送", null);
    }

    static Object registerUser(Req r) {
        String phone = phone(r.str("phone"));
        if (r.s.byPhone(phone) != null) throw no("该手机号已注册");
        String password = pw(r, "password", "请输入密码");
        User u = new User();
        if (r.num("type") == 2) {
            if (r.str("code").isEmpty()) throw no("请选择区县机构");
            enterprise(r, u);
        } else {
            sms(r, phone, "smsCode", 1);
            r.s.smsUsed(phone, 1);
            User ref = r.s.byPhone(r.str("TJphone"));
            if (ref != null) u.inviter = ref.id;
        }
        u.id = r.s.next();
        u.phone = phone;
        u.password = password;
        u.name = "用户" + phone.substring(7);
        u.createTime = Store.now();
        r.s.users.put(u.id, u);
        r.s.welcome(u);
        return u.type == 2 ? new Reply("已提交申请，等待平台审核", null) : new Reply("注册成功", data(u));
    }

    static void enterprise(Req r, User u) {
        if (r.str("enterpriseName").isEmpty()) throw no("请输入企业名称");
        if (r.str("name").isEmpty()) throw no("请输入企业联系人名称");
        u.type = 2;
        u.status = 1;
        u.enterpriseName = r.str("enterpriseName");
        u.contact = r.str("name");
        u.license = r.str("yYeImg");
        if (!r.str("code").isEmpty()) u.areaCode = r.str("code");
        User ref = r.s.byPhone(r.str("TJphone"));
        if (ref != null && ref != u) u.inviter = ref.id;
    }

    static boolean approve(Store s, String phone) {
        User u = s.byPhone(phone);
        if (u == null || u.type != 2 || u.status != 1) return false;
        u.status = 2;
        u.notLim = s.seed.enterpriseCredit;
        s.message(u.id, "审核通过", "您的企业账号已通过审核，授信额度" + Store.yuan(s.seed.enterpriseCredit) + "元。");
        return true;
    }

    static Object loginThird(Req r) {
        String sid = r.str("sid");
        int type = r.num("type");
        if (sid.isEmpty() || (type != 1 && type != 2)) throw no("授权信息错误");
        User u = null;
        for (User x : r.s.users.values()) if (sid.equals(type == 1 ? x.wxSid : x.qqSid)) u = x;
        if (u == null) {
            u = new User();
            u.id = r.s.next();
            if (type == 1) u.wxSid = sid; else u.qqSid = sid;
            String n = r.str("nickname");
            u.name = n.length() > 8 ? n.substring(0, 8) : n;
            u.img = r.str("img");
            String sex = r.str("sex");
            u.sex = sex.equals("1") || sex.equals("男") ? 1 : sex.equals("2") || sex.equals("女") ? 2 : 0;
            u.createTime = Store.now();
            r.s.users.put(u.id, u);
            r.s.welcome(u);
        }
        return new Reply("登录成功", data(u));
    }

    static Object updateUser(Req r) {
        User u = r.s.users.get(r.num("id"));
        if (u == null) throw no("用户不存在");
        if (r.p.containsKey("name")) {
            if (r.str("name").length() > 8) throw no("昵称最大长度为8，请修改后重新提交");
            u.name = r.str("name");
        }
        if (r.p.containsKey("img")) u.img = r.str("img");
        if (r.p.containsKey("dateOfBirth")) u.dateOfBirth = r.str("dateOfBirth");
        if (r.p.containsKey("sex")) u.sex = r.num("sex");
        if (r.p.containsKey("isType")) u.isType = r.num("isType");
        if (r.p.containsKey("tuiSong")) u.tuiSong = r.num("tuiSong");
        return new Reply("修改成功", data(u));
    }

    static Object mine(Req r) {
        User u = r.me();
        int[] n = new int[4];
        for (Store.Order o : r.s.orders.values()) {
            if (o.uid != u.id || o.deleted) continue;
            if (o.state == 1) n[0]++;
            if (o.state == 2) n[1]++;
            if (o.state == 3 || o.state == 4) n[2]++;
            if (o.state == 5 && o.isState == 1) n[3]++;
        }
        int coupons = 0;
        for (Store.Coupon c : r.s.coupons.values()) if (c.uid == u.id && c.isUse() == 1) coupons++;
        return m("img", u.img, "name", u.name, "isMember", u.isMember, "member", u.member, "integral", u.integral, "couponsNum", coupons,
                "dzfNum", n[0], "dfpNum", n[1], "pszNum", n[2], "dpjNum", n[3]);
    }

    /** old: null = set (first time), "pay" = change (old pay password), "login" = reset (login password). */
    static Object payPassword(Req r, String old, String done) {
        User u = r.me();
        if (u.phone.isEmpty()) throw no("请先绑定手机号");
        if ("pay".equals(old) && !u.payPassword.equalsIgnoreCase(r.str("oldpassword"))) throw no("原支付密码错误");
        if ("login".equals(old) && !u.password.equalsIgnoreCase(r.str("oldpassword"))) throw no("登录密码错误");
        sms(r, u.phone, "smsCode", 4);
        u.payPassword = pw(r, "password", "请输入6位支付密码");
        r.s.smsUsed(u.phone, 4);
        return new Reply(done, null);
    }

    static Object phoneFree(Req r) {
        if (r.s.byPhone(phone(r.str("phone"))) != null) throw no("该手机号已注册");
        return new Reply("该手机号可以使用", null);
    }

    static Object saveAddress(Req r) {
        User u = r.me();
        Address a;
        if (r.num("id") != 0) {
            a = r.s.addresses.get(r.num("id"));
            if (a == null || a.uid != u.id) throw no("地址不存在");
        } else {
            a = new Address();
        }
        if (r.str("name").isEmpty()) throw no("请输入收货人姓名");
        phone(r.str("phone"));
        if (r.str("detailedAddress").isEmpty()) throw no("请输入详细地址");
        r.dbl("wd");
        r.dbl("jd");
        if (r.str("wd").isEmpty() || r.str("jd").isEmpty()) throw no("请选择地图上的位置");
        a.uid = u.id;
        a.name = r.str("name");
        a.phone = r.str("phone");
        a.city = r.str("city");
        a.area = r.str("area");
        a.detail = r.str("detailedAddress");
        a.wd = r.str("wd");
        a.jd = r.str("jd");
        a.def = r.num("defaultAddress") == 2 ? 2 : 1;
        boolean added = a.id == 0;
        if (added) {
            a.id = r.s.next();
            r.s.addresses.put(a.id, a);
        }
        if (a.def == 2) for (Address x : r.s.addresses.values()) if (x.uid == u.id && x != a) x.def = 1;
        return new Reply(added ? "新增地址成功" : "修改地址成功", m("id", a.id));
    }

    /** The user's addresses, the default first; state 0 when the city (any open city if null) delivers there. */
    static Object addresses(Req r, Store.City c) {
        User u = r.me();
        List<Object> out = new ArrayList<>();
        for (int pass = 2; pass >= 1; pass--)
            for (Address a : r.s.addresses.values())
                if (a.uid == u.id && a.def == pass)
                    out.add(m("id", a.id, "state", r.s.rangeState(a.wd, a.jd, c), "name", a.name, "phone", a.phone, "city", a.city, "area", a.area,
                            "detailedAddress", a.detail, "wd", a.wd, "jd", a.jd, "defaultAddress", a.def));
        return r.page(out);
    }

    static List<Store.Msg> mine(Store s, int uid) {
        List<Store.Msg> out = new ArrayList<>();
        for (Store.Msg x : s.msgs) if (x.uid == uid) out.add(x);
        return out;
    }

    static Object unread(Req r) {
        User u = r.user();
        int pt = 0, xt = 0;
        if (u != null) {
            for (Store.Notice n : r.s.seed.notices) if (!u.readNotices.contains(n.id)) pt++;
            for (Store.Msg x : mine(r.s, u.id)) if (!x.read) xt++;
        }
        return m("ptNum", pt, "xtNum", xt);
    }
}
