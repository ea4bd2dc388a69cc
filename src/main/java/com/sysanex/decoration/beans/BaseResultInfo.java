/*
 * Result object holding five String fields (a success flag, an error message, a mobile number, a
 * code and a URL), each with a getter and a setter. Unlike the other result classes here it does
 * not implement Serializable, so Java serialization of it throws NotSerializableException.
 */
package com.sysanex.decoration.beans;

public class BaseResultInfo {
    private String IsSuccess;
    private String ErrorMessage;
    private String Mobile;
    private String Code;
    private String URl;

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

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * getUrl and setUrl map to the field URl, so JavaBeans introspection reports the property as
     * url.
     */
    public String getUrl() {
        return URl;
    }

    public void setUrl(String URl) {
        this.URl = URl;
    }

    @Override
    public String toString() {
        return "BaseResultInfo{" +
                "IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Code='" + Code + '\'' +
                ", URl='" + URl + '\'' +
                '}';
    }
}
