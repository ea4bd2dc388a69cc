/*
 * Describes a user: real name, pass id and name, role id and name, city id and name, phone,
 * mobile, department, position, email, photo, user id and instant-messaging account, plus a
 * success flag and an error message. Every field except knowcurrent is a private String with a
 * getter and setter and is stored as given. knowcurrent is a public int with no accessors, so
 * callers reach it only by direct field access.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID. Because knowcurrent is not transient, it is
 * serialized with the other fields.
 */
public class UserInfo  implements Serializable{
    /**
     *  用户真实姓名
     */
    private String TrueName;
    /**
     *  业主ID
     */
    private String PassId;
    /**
     * 业主姓名
     */
    private String PassName;
    /**
     * 业主角色ID
     */
    private String RoleID;
    /**
     * 业主角色名称
     */
    private String RoleName;
    /**
     * 城市id
     */
    private String CityID;
    /**
     * 城市名称
     */
    private String CityName;
    /**
     * 电话
     */
    private String Phone;
    /**
     *  手机号码
     */
    private String Mobile;
    /**
     *  所属部门
     */
    private String DepartName;
    /**
     *  管家职位
     */
    private String PositionName;
    /**
     *  邮箱
     */
    private String Email;
    /**
     *  用户照片
     */
    private String UserLogo;
    /***
     * 判断返回是否成功
     */
    private String IsSuccess;

    /**
     * 错误信息
     */
    private String ErrorMessage;
    /**
     * 用户ID
     */
    private String UserId;
    /**
     * 即时通讯账号
     */
    private String IMAccount;
    /**
     * Holds 0 until assigned. With no getter or setter, tools that bind through accessors do not
     * see it, while field-based access does.
     */
    public int knowcurrent;
    /**
     * Most accessors lower-case everything after the first letter (getTruename for TrueName), so
     * introspection sees a property named truename while the field is TrueName. getUserId and
     * getIMAccount keep the field casing instead.
     */
    public String getTruename() {
        return TrueName;
    }

    public void setTruename(String truename) {
        this.TrueName = truename;
    }

    public String getPassid() {
        return PassId;
    }

    public void setPassid(String passid) {
        this.PassId = passid;
    }

    public String getPassname() {
        return PassName;
    }

    public void setPassname(String passname) {
        this.PassName = passname;
    }

    public String getRoleid() {
        return RoleID;
    }

    public void setRoleid(String roleid) {
        this.RoleID = roleid;
    }

    public String getRolename() {
        return RoleName;
    }

    public void setRolename(String rolename) {
        this.RoleName = rolename;
    }

    public String getCityid() {
        return CityID;
    }

    public void setCityid(String cityid) {
        this.CityID = cityid;
    }

    public String getCityname() {
        return CityName;
    }

    public void setCityname(String cityname) {
        this.CityName = cityname;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    public String getDepartname() {
        return DepartName;
    }

    public void setDepartname(String departname) {
        this.DepartName = departname;
    }

    public String getPositionname() {
        return PositionName;
    }

    public void setPositionname(String positionname) {
        this.PositionName = positionname;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getUserlogo() {
        return UserLogo;
    }

    public void setUserlogo(String userlogo) {
        this.UserLogo = userlogo;
    }

    /**
     * IsSuccess is text, and an unset value reads as null rather than false.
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

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getIMAccount() {
        return IMAccount;
    }

    /**
     * The parameter shadows the field of the same name, so this. is what makes the assignment
     * reach the field. Introspection names this property IMAccount because its first two letters
     * are upper-case.
     */
    public void setIMAccount(String IMAccount) {
        this.IMAccount = IMAccount;
    }

    @Override
    public String toString() {
        // knowcurrent prints first and without quotes because it is an int. Each String field
        // prints inside quotes, with null shown as 'null'.
        return "UserInfo{" +
                "knowcurrent=" + knowcurrent +
                ", TrueName='" + TrueName + '\'' +
                ", PassId='" + PassId + '\'' +
                ", PassName='" + PassName + '\'' +
                ", RoleID='" + RoleID + '\'' +
                ", RoleName='" + RoleName + '\'' +
                ", CityID='" + CityID + '\'' +
                ", CityName='" + CityName + '\'' +
                ", Phone='" + Phone + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", DepartName='" + DepartName + '\'' +
                ", PositionName='" + PositionName + '\'' +
                ", Email='" + Email + '\'' +
                ", UserLogo='" + UserLogo + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", UserId='" + UserId + '\'' +
                ", IMAccount='" + IMAccount + '\'' +
                '}';
    }
}
