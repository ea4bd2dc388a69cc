/*
 * Represents one page of dynamic entries: the paging fields pageindex, PageSize and RecordCount, a
 * success flag, error text, and a list of OwnerDynamicList items. Each item ties an entry ID to an
 * order, a process, a customer, text content, an image URL and a creation time. The outer bean
 * only stores the list and the paging strings and computes nothing from them. Every value is a
 * string, and all accessors pass references through unchanged.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 动态列表数据
 */
public class DynamicListBean implements Serializable {

    /**
     * The paging values are strings, and nothing here checks that pageindex, PageSize or
     * RecordCount are numeric or positive, so a caller that parses them must handle null and bad
     * text.
     */
    private String pageindex;
    private String PageSize;
    private String RecordCount;
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * Null until setOwnerDynamicList is called, and the getter hands out the stored list itself,
     * not a copy.
     */
    private List<OwnerDynamicList> OwnerDynamicList;

    public String getPageindex() {
        return pageindex;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String PageSize) {
        this.PageSize = PageSize;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(String RecordCount) {
        this.RecordCount = RecordCount;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public List<OwnerDynamicList> getOwnerDynamicList() {
        return OwnerDynamicList;
    }

    public void setOwnerDynamicList(List<OwnerDynamicList> OwnerDynamicList) {
        this.OwnerDynamicList = OwnerDynamicList;
    }

    @Override
    public String toString() {
        // Concatenation renders unset fields as null and prints the list through each item's
        // toString, so this never throws on an empty bean.
        return "DynamicListBean{" +
                "pageindex='" + pageindex + '\'' +
                ", PageSize='" + PageSize + '\'' +
                ", RecordCount='" + RecordCount + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", OwnerDynamicList=" + OwnerDynamicList +
                '}';
    }

    /**
     * Because it is static nested, entries can be created and serialized without an enclosing
     * DynamicListBean.
     */
    public static class OwnerDynamicList implements Serializable {
        private String OwnerDynamicID;
        private String OrderID;
        /**
         * The field is spelled ProcessId with a lowercase d here, while
         * CustomersListBean.OrderList uses ProcessID, so code that copies between the two must
         * match the names by hand.
         */
        private String ProcessId;
        private String ProcessName;
        private String CustomerID;
        private String CustomerTrueName;
        private String Content;
        /**
         * A single string rather than a list, and the bean neither splits nor validates it.
         */
        private String ProgressImageUrl;
        private String CreateTime;

        public String getOwnerDynamicID() {
            return OwnerDynamicID;
        }

        public void setOwnerDynamicID(String OwnerDynamicID) {
            this.OwnerDynamicID = OwnerDynamicID;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getProcessId() {
            return ProcessId;
        }

        public void setProcessId(String ProcessId) {
            this.ProcessId = ProcessId;
        }

        public String getProcessName() {
            return ProcessName;
        }

        public void setProcessName(String ProcessName) {
            this.ProcessName = ProcessName;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public String getCustomerTrueName() {
            return CustomerTrueName;
        }

        public void setCustomerTrueName(String CustomerTrueName) {
            this.CustomerTrueName = CustomerTrueName;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getProgressImageUrl() {
            return ProgressImageUrl;
        }

        public void setProgressImageUrl(String ProgressImageUrl) {
            this.ProgressImageUrl = ProgressImageUrl;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        @Override
        public String toString() {
            // Prints every field, so Content and CustomerTrueName appear word for word in any log
            // that prints the item.
            return "OwnerDynamicList{" +
                    "OwnerDynamicID='" + OwnerDynamicID + '\'' +
                    ", OrderID='" + OrderID + '\'' +
                    ", ProcessId='" + ProcessId + '\'' +
                    ", ProcessName='" + ProcessName + '\'' +
                    ", CustomerID='" + CustomerID + '\'' +
                    ", CustomerTrueName='" + CustomerTrueName + '\'' +
                    ", Content='" + Content + '\'' +
                    ", ProgressImageUrl='" + ProgressImageUrl + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    '}';
        }
    }
}
