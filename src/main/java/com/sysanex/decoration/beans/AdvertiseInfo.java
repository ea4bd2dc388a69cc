/*
 * Serializable result object for an advertisement query: a string success flag, an error message
 * and a list of AdvInfos entries, each giving a city id and name, an ad name, a link URL and an
 * image URL. Both levels expose plain getters and setters and a toString that prints every field,
 * with the outer one including the whole list.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 广告位接口对象
 */
public class AdvertiseInfo implements Serializable{
    /**
     * Getters and setters use names like getIssuccess, so JavaBeans introspection sees the
     * property as issuccess, not as the field name IsSuccess.
     */
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * Inside the type argument, AdvInfos resolves to the nested class even though this field
     * carries the same name.
     */
    private List<AdvInfos> AdvInfos;

    public String getIssuccess() {
        return IsSuccess;
    }

    public void setIssuccess(String IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getErrormessage() {
        return ErrorMessage;
    }

    public void setErrormessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public List<AdvInfos> getAdvinfos() {
        return AdvInfos;
    }

    public void setAdvinfos(List<AdvInfos> AdvInfos) {
        this.AdvInfos = AdvInfos;
    }

    /**
     * Static, so entries can be created without an outer instance. Serializable, because
     * serializing the outer object throws NotSerializableException on any list element that is
     * not.
     */
    public static  class AdvInfos implements Serializable{
        private String CityID;
        private String CityName;
        private String AdvName;
        private String AdvUrl;
        private String AdvImageUrl;

        public String getCityid() {
            return CityID;
        }

        public void setCityid(String CityID) {
            this.CityID = CityID;
        }

        public String getCityname() {
            return CityName;
        }

        public void setCityname(String CityName) {
            this.CityName = CityName;
        }

        public String getAdvname() {
            return AdvName;
        }

        public void setAdvname(String AdvName) {
            this.AdvName = AdvName;
        }

        public String getAdvurl() {
            return AdvUrl;
        }

        public void setAdvurl(String AdvUrl) {
            this.AdvUrl = AdvUrl;
        }

        public String getAdvimageurl() {
            return AdvImageUrl;
        }

        public void setAdvimageurl(String AdvImageUrl) {
            this.AdvImageUrl = AdvImageUrl;
        }

        @Override
        public String toString() {
            return "AdvInfos{" +
                    "CityID='" + CityID + '\'' +
                    ", CityName='" + CityName + '\'' +
                    ", AdvName='" + AdvName + '\'' +
                    ", AdvUrl='" + AdvUrl + '\'' +
                    ", AdvImageUrl='" + AdvImageUrl + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The list part comes from the list's own toString, which calls AdvInfos.toString on each
        // entry; a null list prints as null.
        return "AdvertiseInfo{" +
                "IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", AdvInfos=" + AdvInfos +
                '}';
    }
}
