/*
 * Holds one page of follow-up progress entries: Page, PageSize and Count as strings, a success
 * flag, error text, and a list of ProgressList items. Each item repeats most of
 * FollowUpDetailBean's record fields and adds UserId, but carries no logo and no status fields.
 * Accessors pass values straight through, and toString walks the list by calling each item's
 * toString.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 跟进日志返回
 */
public class FollowUpListBean implements Serializable {
    /**
     * The paging values are text, so any page arithmetic needs parsing first, and Integer.parseInt
     * throws NumberFormatException on null or non-numeric text.
     */
    private String Page;
    private String PageSize;
    private String Count;
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * Null until setProgresslist runs, and the getter returns the stored list itself rather than a
     * copy, so edits through it change this bean.
     */
    private List<ProgressList> ProgressList;

    public String getPage() {
        return Page;
    }

    public void setPage(String Page) {
        this.Page = Page;
    }

    public String getPagesize() {
        return PageSize;
    }

    public void setPagesize(String PageSize) {
        this.PageSize = PageSize;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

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

    public List<ProgressList> getProgresslist() {
        return ProgressList;
    }

    public void setProgresslist(List<ProgressList> ProgressList) {
        this.ProgressList = ProgressList;
    }

    @Override
    public String toString() {
        return "FollowUpListBean{" +
                "Page='" + Page + '\'' +
                ", PageSize='" + PageSize + '\'' +
                ", Count='" + Count + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", ProgressList=" + ProgressList +
                '}';
    }

    /**
     * As a non-static inner class, each item holds a reference to its enclosing FollowUpListBean,
     * must be created through an instance of that bean, and takes the outer bean with it when
     * serialized.
     */
    public class ProgressList implements Serializable {
        private String ProgressID;
        private String OrderID;
        private String ProcessId;
        private String ProcessName;
        private String UserTrueName;
        /**
         * UserId's accessors are named getUserId and setUserId and keep the capital I, while the
         * other accessors here lowercase the rest of the name, as in getUsertruename.
         */
        private String UserId;
        private String Content;
        private String ProgressImageUrl;
        private String Address;
        private String CreateTime;

        public String getProgressid() {
            return ProgressID;
        }

        public void setProgressid(String Progressid) {
            this.ProgressID = Progressid;
        }

        public String getOrderid() {
            return OrderID;
        }

        public void setOrderid(String Orderid) {
            this.OrderID = Orderid;
        }

        public String getProcessid() {
            return ProcessId;
        }

        public void setProcessid(String Processid) {
            this.ProcessId = Processid;
        }

        public String getProcessname() {
            return ProcessName;
        }

        public void setProcessname(String Processname) {
            this.ProcessName = Processname;
        }

        public String getUsertruename() {
            return UserTrueName;
        }

        public void setUsertruename(String Usertruename) {
            this.UserTrueName = Usertruename;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getProgressimageurl() {
            return ProgressImageUrl;
        }

        public void setProgressimageurl(String Progressimageurl) {
            this.ProgressImageUrl = Progressimageurl;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getCreatetime() {
            return CreateTime;
        }

        public void setCreatetime(String Createtime) {
            this.CreateTime = Createtime;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        @Override
        public String toString() {
            // Prints UserId right after UserTrueName, which follows the field order rather than
            // the order in which the accessors appear.
            return "ProgressList{" +
                    "ProgressID='" + ProgressID + '\'' +
                    ", OrderID='" + OrderID + '\'' +
                    ", ProcessId='" + ProcessId + '\'' +
                    ", ProcessName='" + ProcessName + '\'' +
                    ", UserTrueName='" + UserTrueName + '\'' +
                    ", UserId='" + UserId + '\'' +
                    ", Content='" + Content + '\'' +
                    ", ProgressImageUrl='" + ProgressImageUrl + '\'' +
                    ", Address='" + Address + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    '}';
        }
    }
}
