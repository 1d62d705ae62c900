/*
 * Holds an int code, a String msg and a single DataBean with three address objects: begin,
 * delivery and end. Each address stores its values as Strings, so any numeric use needs parsing by
 * the caller. Begin uses orgAddX and orgAddY, while delivery and end use wd and jd, so code
 * handling all three must read different getters for the begin point.
 */
package com.weldavex.ztlyy.bean;

public class PSingBean {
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
        /**
         * Each of the three addresses is its own nested type, even though DeliveryAddressBean and
         * EndAddressBean differ only by the extra name field.
         */
        private BeginAddressBean beginAddress;
        private DeliveryAddressBean deliveryAddress;
        private EndAddressBean endAddress;

        public BeginAddressBean getBeginAddress() {
            return beginAddress;
        }

        public DeliveryAddressBean getDeliveryAddress() {
            return deliveryAddress;
        }

        public EndAddressBean getEndAddress() {
            return endAddress;
        }

        public static class BeginAddressBean {
            /**
             * These field names differ from the wd and jd pair used below, so shared handling
             * cannot rely on one set of getters.
             */
            private String orgAddX;
            private String orgAddY;

            public String getOrgAddX() {
                return orgAddX;
            }

            public String getOrgAddY() {
                return orgAddY;
            }
        }

        public static class DeliveryAddressBean {
            /**
             * wd and jd are Strings, not numbers, and this class does no parsing or validation of
             * them.
             */
            private String wd;
            private String jd;
            private String name;

            public String getWd() {
                return wd;
            }

            public String getJd() {
                return jd;
            }

            public String getName() {
                return name;
            }
        }

        public static class EndAddressBean {
            private String wd;
            private String jd;

            public String getWd() {
                return wd;
            }

            public String getJd() {
                return jd;
            }
        }
    }
}
