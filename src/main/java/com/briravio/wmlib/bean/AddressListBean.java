/*
 * Wraps the list of a user's saved addresses. Only the inner entry type is Serializable, so a
 * single address can be put into an Intent or Bundle while the wrapper cannot.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's addresses (index.php c=orderapp f=getUserAll_address): localized is the region, address
 * the street and house.
 */
public class AddressListBean {
    /**
     * Null when the answer has no alladdress key, so check it before iterating.
     */
    private List<AlladdressBean> alladdress;

    public List<AlladdressBean> getAlladdress() {
        return alladdress;
    }

    public void setAlladdress(List<AlladdressBean> alladdress) {
        this.alladdress = alladdress;
    }

    public static class AlladdressBean implements Serializable {
        /**
         * The id is text, not a number, so compare it with equals rather than ==.
         */
        private String id;
        private String fullname;
        private String tel;
        private String localized;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getLocalized() {
            return localized;
        }

        public void setLocalized(String localized) {
            this.localized = localized;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
