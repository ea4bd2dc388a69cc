/*
 * Wraps an authorization response: a success flag, error text, and three lists. The lists hold
 * CityList entries, Auths entries defined in this file, and SubAuthS entries whose types are
 * imported from the bean package. The accessors expose two of the lists under names that differ
 * from their fields: getCitylists for CityList and getRolesubauths for SubAuthS. Nothing filters
 * or merges the three lists.
 */
package com.sysanex.decoration.beans;

import bean.CityList;
import bean.SubAuthS;

import java.io.Serializable;
import java.util.List;

/**
 * 授权-返回
 */
public class GetAuthsBean implements Serializable {
    /**
     * Declared above the fields it reads, which Java allows, and prints each list through its
     * elements' toString.
     */
    @Override
    public String toString() {
        return "GetAuthsBean{" +
                "ErrorMessage='" + ErrorMessage + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", CityList=" + CityList +
                ", Auths=" + Auths +
                ", SubAuthS=" + SubAuthS +
                '}';
    }

    private String ErrorMessage;
    private String IsSuccess;
    /**
     * CityList and SubAuthS each name both a field and its element type, and Java resolves each
     * use from context: the bare name in an expression refers to the field, while inside List<...>
     * it refers to the type.
     */
    private List<CityList> CityList;
    private List<Auths> Auths;
    private List<SubAuthS> SubAuthS;

    public String getErrormessage() {
        return ErrorMessage;
    }

    public void setErrormessage(String errormessage) {
        this.ErrorMessage = errormessage;
    }

    public String getIssuccess() {
        return IsSuccess;
    }

    public void setIssuccess(String issuccess) {
        this.IsSuccess = issuccess;
    }

    public List<CityList> getCitylists() {
        return CityList;
    }

    public void setCitylists(List<CityList> citylists) {
        this.CityList = citylists;
    }

    public List<Auths> getAuths() {
        return Auths;
    }

    public void setAuths(List<Auths> auths) {
        this.Auths = auths;
    }

    public List<SubAuthS> getRolesubauths() {
        return SubAuthS;
    }

    public void setRolesubauths(List<SubAuthS> rolesubauths) {
        this.SubAuthS = rolesubauths;
    }


    /**
     * Static nested, so Auths entries can exist without an outer bean. level and status are ints
     * and read as 0 when never set, while the String fields read as null.
     */
    public static class Auths implements Serializable {
        private int level;
        private int status;
        private String description;
        private String Name;
        private String Code;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        @Override
        public String toString() {
            // The label is written in lowercase as name, but the value printed is the field Name.
            return "Auths{" +
                    "level=" + level +
                    ", status=" + status +
                    ", description='" + description + '\'' +
                    ", name='" + Name + '\'' +
                    ", Code='" + Code + '\'' +
                    '}';
        }
    }


}
