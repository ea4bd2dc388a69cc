/*
 * Holds one user's profile as returned in a single response: identity, user name and real name,
 * phone, city, logo, sex, age, creation and last-change times and a description. It also carries a
 * success flag and an error message alongside the data. Every value is a String behind a plain
 * getter and setter, so nothing here parses, validates or converts. Age and times keep whatever
 * text form they were set in.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives the id from the
 * class shape. Adding, removing or retyping a field changes that id, and copies serialized with
 * the old shape will no longer deserialize.
 */
public class PersonalDetailsInfo implements Serializable {
    /**
     * 用户ID
     */
    private String UserID;
    /**
     * 用户名
     */
    private String UserName;
    /**
     * 用户真实姓名
     */
    private String UserTrueName;
    /**
     * 用户手机
     */
    private String UserTelephone;
    /**
     * 用户所在城市名称
     */
    private String UserCityName;
    /**
     * 用户所在城市ID
     */
    private String UserCityID;
    /**
     * 用户LOGO
     */
    private String UserLogo;
    /**
     * 用户性别
     */
    private String UserSex;
    /**
     * 用户年龄
     */
    private String UserAge;
    /**
     * 用户创建时间
     */
    private String CreateTime;
    /**
     * 用户最后修改时间
     */
    private String LastModifyTime;
    /**
     * 用户描述
     */
    private String Description;
    /**
     * 判断返回是否成功
     */
    private String IsSuccess;
    /**
     * 错误信息
     */
    private String ErrorMessage;

    /**
     * Accessor names lower-case everything after the first letter (getUserid for field UserID).
     * JavaBeans introspection therefore sees a property named userid while the field is named
     * UserID, so code binding by field name and code binding by accessor name use different keys.
     */
    public String getUserid() {
        return UserID;
    }

    public void setUserid(String userid) {
        this.UserID = userid;
    }

    public String getUsername() {
        return UserName;
    }

    public void setUsername(String username) {
        this.UserName = username;
    }

    public String getUsertruename() {
        return UserTrueName;
    }

    public void setUsertruename(String usertruename) {
        this.UserTrueName = usertruename;
    }

    public String getUsertelephone() {
        return UserTelephone;
    }

    public void setUsertelephone(String usertelephone) {
        this.UserTelephone = usertelephone;
    }

    public String getUsercityname() {
        return UserCityName;
    }

    public void setUsercityname(String usercityname) {
        this.UserCityName = usercityname;
    }

    public String getUsercityid() {
        return UserCityID;
    }

    public void setUsercityid(String usercityid) {
        this.UserCityID = usercityid;
    }

    public String getUserlogo() {
        return UserLogo;
    }

    public void setUserlogo(String userlogo) {
        this.UserLogo = userlogo;
    }

    public String getUsersex() {
        return UserSex;
    }

    public void setUsersex(String usersex) {
        this.UserSex = usersex;
    }

    public String getUserage() {
        return UserAge;
    }

    public void setUserage(String userage) {
        this.UserAge = userage;
    }

    public String getCreatetime() {
        return CreateTime;
    }

    public void setCreatetime(String createtime) {
        this.CreateTime = createtime;
    }

    public String getLastmodifytime() {
        return LastModifyTime;
    }

    public void setLastmodifytime(String lastmodifytime) {
        this.LastModifyTime = lastmodifytime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    /**
     * IsSuccess is text, not a boolean, so callers must compare its string content. A null here
     * means it was never set, not that the call failed.
     */
    public String getIssuccess() {
        return IsSuccess;
    }

    public void setIssuccess(String issuccess) {
        this.IsSuccess = issuccess;
    }

    public String getErrormessage() {
        return ErrorMessage;
    }

    public void setErrormessage(String errormessage) {
        this.ErrorMessage = errormessage;
    }

    @Override
    public String toString() {
        // String concatenation prints an unset field as null inside the quotes. For example,
        // UserAge='null' appears both when the field is null and when it holds the text null.
        return "PersonalDetailsInfo{" +
                "UserID='" + UserID + '\'' +
                ", UserName='" + UserName + '\'' +
                ", UserTrueName='" + UserTrueName + '\'' +
                ", UserTelephone='" + UserTelephone + '\'' +
                ", UserCityName='" + UserCityName + '\'' +
                ", UserCityID='" + UserCityID + '\'' +
                ", UserLogo='" + UserLogo + '\'' +
                ", UserSex='" + UserSex + '\'' +
                ", UserAge='" + UserAge + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", LastModifyTime='" + LastModifyTime + '\'' +
                ", Description='" + Description + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                '}';
    }
}
