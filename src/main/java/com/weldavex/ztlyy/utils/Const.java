/*
 * Holds process-wide mutable static state that screens use to pass order and refresh information
 * to each other, plus the preference keys for the user profile. The fields have no synchronization
 * or persistence, so their values last only as long as the process.
 */
package com.weldavex.ztlyy.utils;

public class Const {
    /** Prefix of the pickup QR code content, followed by the order number. */
    public static String qrCodePrefix = "ztlyy-order:";
    /**
     * Plain static fields that any class can read or overwrite at any time.
     */
    public static int orderId;
    public static String orderNumber;
    /** 1 top-up, 2 order payment, 3 membership payment. */
    public static int pay_state;
    public static boolean cart_state;
    public static boolean reflashFenOrder;
    public static boolean reflashCancelOrder;

    /** Keys of the user profile kept in the preferences. */
    public static class User {
        /**
         * Each key is the profile field name with a "user_" prefix.
         */
        public static final String DATEOFBIRTH = "user_dateOfBirth";
        public static final String IMG = "user_img";
        public static final String ISMEMBER = "user_isMember";
        public static final String ISSTATE = "user_isState";
        public static final String ISTYPE = "user_isType";
        public static final String MEMBER = "user_member";
        public static final String NAME = "user_name";
        public static final String PASSWORD = "user_password";
        public static final String PAYPASSWORD = "user_payPassword";
        public static final String PHONE = "user_phone";
        public static final String QQSID = "user_qqSid";
        public static final String SEX = "user_sex";
        public static final String TYPE = "user_type";
        public static final String USERMONEY = "user_userMoney";
        public static final String WXSID = "user_wxSid";
        public static final String benefactorMoney = "user_benefactorMoney";
        public static final String notLim = "user_notLim";
        public static final String orderMoney = "user_orderMoney";
        public static final String orderNum = "user_orderNum";
        public static final String totalMoney = "user_totalMoney";
    }
}
