/*
 * Carries one progress record in a flat shape, together with the success flag and error text of
 * the same response. The record has identifiers for the progress, order and process, the user's
 * name and logo, text content, an image URL, an address and a creation time. Unlike the list
 * beans, nothing is nested: a single instance holds both the record and the result status. All
 * fields are strings exchanged through accessors with no checks.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;

/**
 * 日志详情返回数据
 */
public class FollowUpDetailBean implements Serializable {
    /**
     * The accessor names lowercase everything after the first letter of the field name, for
     * example getProgressid for ProgressID, so callers must use these spellings rather than the
     * field names.
     */
    private String ProgressID;
    private String OrderID;
    private String UserLogo;
    private String ProcessId;
    private String ProcessName;
    private String UserTrueName;
    private String Content;
    private String ProgressImageUrl;
    private String Address;
    private String CreateTime;
    /**
     * IsSuccess and ErrorMessage sit beside the record fields, and no field has a default, so
     * every getter returns null for a value that was never set.
     */
    private String IsSuccess;
    private String ErrorMessage;

    public String getProgressid() {
        return ProgressID;
    }

    public void setProgressid(String progressid) {
        this.ProgressID = progressid;
    }

    public String getOrderid() {
        return OrderID;
    }

    public void setOrderid(String orderid) {
        this.OrderID = orderid;
    }

    public String getUserlogo() {
        return UserLogo;
    }

    public void setUserlogo(String userlogo) {
        this.UserLogo = userlogo;
    }

    public String getProcessid() {
        return ProcessId;
    }

    public void setProcessid(String processid) {
        this.ProcessId = processid;
    }

    public String getProcessname() {
        return ProcessName;
    }

    public void setProcessname(String processname) {
        this.ProcessName = processname;
    }

    public String getUsertruename() {
        return UserTrueName;
    }

    public void setUsertruename(String usertruename) {
        this.UserTrueName = usertruename;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getProgressimageurl() {
        return ProgressImageUrl;
    }

    public void setProgressimageurl(String progressimageurl) {
        this.ProgressImageUrl = progressimageurl;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getCreatetime() {
        return CreateTime;
    }

    public void setCreatetime(String createtime) {
        this.CreateTime = createtime;
    }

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
        // The status fields are printed last, so one log line shows both the record and the
        // outcome of the call.
        return "FollowUpDetailBean{" +
                "ProgressID='" + ProgressID + '\'' +
                ", OrderID='" + OrderID + '\'' +
                ", UserLogo='" + UserLogo + '\'' +
                ", ProcessId='" + ProcessId + '\'' +
                ", ProcessName='" + ProcessName + '\'' +
                ", UserTrueName='" + UserTrueName + '\'' +
                ", Content='" + Content + '\'' +
                ", ProgressImageUrl='" + ProgressImageUrl + '\'' +
                ", Address='" + Address + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                '}';
    }
}
