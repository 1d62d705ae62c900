/*
 * Holds a reply whose data describes one user. It has the strings img, name, password,
 * payPassword, phone, qqSid, wxSid, dateOfBirth and enterpriseName. It has the ints id, age,
 * isMember, isState, isType, member, sex, type, tuiSong, orderNum and status. It has the doubles
 * userMoney, benefactorMoney, notLim and orderMoney. Every field has a getter and none has a
 * setter, so the object cannot be changed through its methods once filled.
 */
package com.weldavex.ztlyy.bean;

public class UserBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int age;
        /**
         * isMember and member are separate ints, and nothing here keeps them consistent, so code
         * that reads one should not assume the other agrees.
         */
        private int isMember;
        private String img;
        private int isState;
        private int isType;
        private int member;
        private String name;
        private String password;
        private String payPassword;
        private String phone;
        private String qqSid;
        private String wxSid;
        private int sex;
        private int type;
        /**
         * dateOfBirth is a plain string and age is a separate int; nothing here derives one from
         * the other.
         */
        private String dateOfBirth;
        private int tuiSong;
        /**
         * The four money values are doubles that read 0.0 when absent, which looks the same as a
         * true zero balance.
         */
        private double userMoney;
        private double benefactorMoney;
        private String enterpriseName;
        private double notLim;
        private double orderMoney;
        private int orderNum;
        /**
         * status, isState, isType and type are all ints whose meanings are not defined in this
         * class.
         */
        private int status;

        public int getId() {
            return id;
        }

        public int getAge() {
            return age;
        }

        public int getIsMember() {
            return isMember;
        }

        public String getImg() {
            return img;
        }

        public int getIsState() {
            return isState;
        }

        public int getIsType() {
            return isType;
        }

        public int getMember() {
            return member;
        }

        public String getName() {
            return name;
        }

        public String getPassword() {
            return password;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public String getPhone() {
            return phone;
        }

        public String getQqSid() {
            return qqSid;
        }

        public String getWxSid() {
            return wxSid;
        }

        public int getSex() {
            return sex;
        }

        public int getType() {
            return type;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public int getTuiSong() {
            return tuiSong;
        }

        public double getUserMoney() {
            return userMoney;
        }

        public double getBenefactorMoney() {
            return benefactorMoney;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public double getNotLim() {
            return notLim;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getStatus() {
            return status;
        }
    }
}
