/*
 * Wraps a list of service-team members together with a success flag and an error message. Each
 * member, held in the nested PersonList type, carries user id, user name, real name, role, photo
 * URL, mobile and instant-messaging account as strings. The outer object stores the list reference
 * it is given and returns that same reference. Callers that later change the list therefore change
 * what this bean reports.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;
import java.util.List;

public class ServiceTeamBean implements Serializable{
    /** 判断返回是否成功 */
    private String IsSuccess;
    /** 错误信息 */
    private String ErrorMessage;

    /**
     * The field shares its simple name with the nested class; in this type position PersonList
     * resolves to the class. The accessors below spell it ServiceTeamBean.PersonList to name the
     * type without ambiguity.
     */
    private List<PersonList> PersonList;

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public List<ServiceTeamBean.PersonList> getPersonList() {
        return PersonList;
    }

    public void setPersonList(List<ServiceTeamBean.PersonList> personList) {
        PersonList = personList;
    }

    /**
     * Static, so members can be created without an outer ServiceTeamBean instance. A list element
     * can therefore be built on its own.
     */
    public static class PersonList implements Serializable{
        /** 用户ID*/
        private String UserId;
        /** 用户名*/
        private String UserName;
        /** 真实姓名*/
        private String TrueName;
        /** 角色名称*/
        private String RoleName;
        /** 服务管家照片地址*/
        private String PhotoUrl;
        /** 电话*/
        private String Mobile;
        /** 即时通讯账号*/
        private String IMAccount;


        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String trueName) {
            TrueName = trueName;
        }

        public String getRoleName() {
            return RoleName;
        }

        public void setRoleName(String roleName) {
            RoleName = roleName;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            PhotoUrl = photoUrl;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getIMAccount() {
            return IMAccount;
        }

        /**
         * The parameter has the same name as the field, so this. is required. Without it the
         * assignment would only overwrite the parameter.
         */
        public void setIMAccount(String IMAccount) {
            this.IMAccount = IMAccount;
        }

        @Override
        public String toString() {
            return "PersonList{" +
                    "UserId='" + UserId + '\'' +
                    ", UserName='" + UserName + '\'' +
                    ", TrueName='" + TrueName + '\'' +
                    ", RoleName='" + RoleName + '\'' +
                    ", PhotoUrl='" + PhotoUrl + '\'' +
                    ", Mobile='" + Mobile + '\'' +
                    ", IMAccount='" + IMAccount + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // PersonList prints through the list's own toString, which for the usual JDK lists calls
        // each member's toString. If no list was set it prints null.
        return "ServiceTeamBean{" +
                "IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", PersonList=" + PersonList +
                '}';
    }

}
