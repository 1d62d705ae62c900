/*
 * Collects the server base URLs, socket port, success code and every endpoint path as static
 * strings, grouped by feature area. Each path is relative with no leading slash, so resolving it
 * against BASE_URL keeps the /lyy/api/ prefix: "user/loginPhone" becomes /lyy/api/user/loginPhone.
 * Only BASE_SHARE, SUCCESS and SOCKET_PORT are final; any other field can be reassigned at
 * runtime, and every later read sees the new value.
 */
package com.weldavex.ztlyy.netUtls;

public class Api {
    /**
     * Must keep its trailing slash: without it, resolving a relative path replaces the last
     * segment, so "user/loginPhone" would land on /lyy/user/loginPhone instead of
     * /lyy/api/user/loginPhone.
     */
    public static String BASE_URL = "https://203.0.113.18/lyy/api/";
    /**
     * A separate host from BASE_URL, though with the same /lyy/api/ path.
     */
    public static final String BASE_SHARE = "http://shop.example/lyy/api/";
    public static final int SUCCESS = 0;
    public static final int SOCKET_PORT = 8067;//socket连接端口号

    // 注册
    public static String registerUser = "user/PhoneRegistered";
    // 登陆
    public static String userLogin = "user/loginPhone";
    // 第三方登陆
    public static String otherLogin = "user/loginThird";
    //忘记密码
    public static String forgetPaswd = "user/ForgotPassword";
    // 手机号检测是否注册
    public static String isPhone = "user/isPhone";
    public static String PDphone = "user/PDphone";

    // 地址管理获取
    public static String getAddress = "user/getAddress";
    //获取当前城市
    public static String getPosition = "Send/getPosition";
    //保存地址
    public static String updateAddress = "user/saveAddress";
    //删除地址
    public static String delAddress = "user/deleteAddress";

    //首页
    public static String homePre = "home/getByBanner";//预售
    public static String homeBouti = "home/getBannerGood";//精品推荐
    public static String getDiscount = "home/getdiscountGood";//优惠折扣
    public static String getMembers = "home/getMembersPackGood";//上门保洁
    public static String searchGoods = "home/getByName";//首页搜索
    public static String cityIsOpen = "home/isCity";//检测城市是否开通
    public static String openCity = "home/KTCity";//开通城市
    public static String banner = "home/branner";//轮播图
    public static String fLbranner = "home/FLbranner";//分类下轮播图
    public static String ingPresell = "home/getpresellGood";// 进行中预售
    public static String mePresell = "home/getpresellGoodOrder";// 待付尾款预售
    public static String getBannerGoodList = "home/getBannerGoodList";//精品推荐更多
    public static String runonList = "home/getseckillGood";//抢购列表


    // 详情
    public static String goodsInfo = "good/GoodInfo";//单品详情
    public static String membersDetail = "good/MembersPackGoodInfo";//套装详情
    public static String discoountDetail = "good/discountGoodInfo";//优惠详情
    /**
     * evaOrder and getEvaList carry the same note but target different routes, good/getEvaluate
     * and good/Evaluate.
     */
    public static String evaOrder = "good/getEvaluate";//订单评论
    public static String getEvaList = "good/Evaluate";//订单评论
    public static String runonDetail = "good/seckillGoodInfo";//抢购详情
    public static String presellDetail = "good/getpresellGoodInfo";//预售详情


    //购物车
    public static String ShoppingCart="ShoppingCart/ShoppingCartNum";
    public static String addCart="ShoppingCart/addShoppingCart";
    public static String addCartNum="ShoppingCart/addShoppingCartNum";
    public static String getCartList = "ShoppingCart/getShoppingCartList";
    /**
     * lessCartAll and lessCart are separate routes: getShoppingCartDelets versus
     * deleteShoppingCart.
     */
    public static String lessCartAll = "ShoppingCart/getShoppingCartDelets";
    public static String lessCart = "ShoppingCart/deleteShoppingCart";
    /**
     * lessCartNum and addCartNum differ only by the trailing 1 in the route, so that one character
     * decides which server handler is called.
     */
    public static String lessCartNum = "ShoppingCart/addShoppingCartNum1";

    // 支付与订单
    public static String rechargeOrder = "user/rechargeOrder";//充值订单
    public static String recordOrder = "user/recordOrder";//挂单
    public static String payFor = "pay/getPayInfo";//获取支付信息
    public static String qxOrder = "user/qxOrder";//取消订单
    /**
     * Has no area prefix, so it resolves straight under /lyy/api/ as /lyy/api/addOrder;
     * addOrderByCar and FX below do the same.
     */
    public static String addOrder = "addOrder";//下单
    public static String delOrder = "user/delOrder";//删除订单
    public static String addOrderByCar = "addOrderByCar";//购物车下单
    public static String OrderNum = "user/OrderNum";//订单数量


    // 我的
    public static String getBanner = "app/user/getBanner";// 轮播图
    public static String FX = "FX";
    /**
     * Like getBanner it starts with app/, so it resolves to /lyy/api/app/user/getUserNotice rather
     * than under the user/ routes.
     */
    public static String getUserNotice = "app/user/getUserNotice";//固定提示信息
    public static String getPhone = "KF/KF";//获取联系客服
    public static String opinion = "Feedback/FeedbackSave";//意见反馈
    public static String topUpOrder = "user/recharge";//充值订单制作
    public static String getTopupLiset = "Recharge/RechargeSave";//充值套餐列表
    public static String checkedVersion = "user/checkedVersion";//检测版本
    public static String checkPayPass = "user/isPayPassword";//检测支付密码
    public static String setPayPass = "user/PlayPassword";//设置支付密码
    public static String getNoticeMess = "Notice/getNotice";//消息公告
    public static String getSystemMess = "Message/Message";//消息系统
    public static String getUserMine = "user/OneUser";//个人中心数据
    public static String getUserInfo = "user/getUserInfo";//获取用户信息
    public static String getInavteHistory = "user/getRecordList";//邀请记录
    public static String updatePhone = "user/ModifyPhone";//修改手机号
    public static String updatePassword = "user/ModPassword";//修改登录密码
    public static String updatePayPass = "user/PlayModPassword";//修改支付密码
    public static String ResetPayPass = "user/PlayResetPassword";//重置支付密码
    public static String getSmsCode = "sms/SmsCode";//获取验证码
    /**
     * Checking the code goes to a user/ route, while sending it (getSmsCode) goes to sms/, so the
     * two steps hit different controllers.
     */
    public static String CheckSmsCode = "user/isCode";//校验验证码
    public static String openMemberOrder = "user/open";//开通贵宾卡
    public static String getCouponRecordList = "Preferential/Preferential";//优惠券
    /**
     * Holds the same route as coupons below; they are separate fields, so reassigning one leaves
     * the other pointing at Shopping/Coupons.
     */
    public static String getCouponRecordListSure = "Shopping/Coupons";//获取可用优惠券
    public static String getFinanca = "Finance/FinanceSave";//财富管理列表
    public static String CKInformedNum = "Informed/CKInformedNum";//查看公告数量
    public static String getUserRecharge = "Recharge/UserRecharge";//充值记录
    public static String getOrderList = "user/UserOrder";//订单列表
    public static String getOrderInfo = "user/UserOrderInfo";//订单详情
    public static String getHtml = "Protocol/Protocol";//协议网页
    public static String updateUser = "user/updateUser";//用户信息
    public static String getShoppingAddress = "user/ShoppinAddress";//默认收货地址
    public static String UserMoney = "user/UserMoney";//用户金额
    public static String coupons = "Shopping/Coupons";//选中优惠券
    public static String Informed = "Informed/Informed";//公告
    public static String Advertising = "Advertising/Advertising";//是否弹出页面
    public static String bandPhone = "user/bindPhone";//绑定手机号
    /**
     * Freight and Goods each have a Car-suffixed twin route in the lines that follow.
     */
    public static String freight = "Shopping/Freight";
    public static String goodsBuy = "Shopping/Goods";
    public static String freightCar = "Shopping/FreightCar";
    public static String goodsCar = "Shopping/GoodsCar";

    //分类
    public static String classifyGoods = "goods/getGoods";
    //三级分类列表三个接口
    public static String classifyOne = "ClassifyOne/getClassifyByOne";
    public static String classifyTwo = "ClassifyTwo/getClassifyTwoOne";
    public static String classifyThree = "ClassifyThree/getClassifyThreeOne";

    //获取城市LIST
    public static String getAreaList = "city/getAreaList";


    //PC端接口
    public static String userInfo = "user/UserInfo";
    public static String logbook = "user/logbook";
    public static String getMarkiAddress = "order/gainAddress";
    /**
     * Same route as getMarkiAddress, order/gainAddress; either field reaches the same endpoint
     * until one of them is reassigned.
     */
    public static String getOrderGainAddress = "order/gainAddress";
    public static String bindZL = "user/bindZL";
}
