/*
 * Carries one page of customer orders: the paging values Count, Page and PaseSize, a success flag
 * and error text at the top level, and a list of OrderList records. Every value is a string,
 * counts and dates included, so a caller must parse a value before doing arithmetic or comparison
 * with it. Accessors store and return references unchanged with no validation. toString prints
 * every field and descends into each order's toString.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 分类客户列表
 */

public class CustomersListBean implements Serializable {

    private String ErrorMessage;
    private String IsSuccess;
    /**
     * Count, Page and PaseSize are kept as text, so a caller doing page arithmetic must parse
     * them, and Integer.parseInt throws NumberFormatException on null or non-numeric text instead
     * of yielding zero.
     */
    private String Count;
    private String Page;
    private String PaseSize;
    /**
     * Null until setOrderList runs, and the getter returns the stored list itself rather than a
     * copy, so a caller that adds or removes entries changes this bean's list.
     */
    private List<OrderList> OrderList;

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getPage() {
        return Page;
    }

    public void setPage(String Page) {
        this.Page = Page;
    }

    public String getPaseSize() {
        return PaseSize;
    }

    public void setPaseSize(String PaseSize) {
        this.PaseSize = PaseSize;
    }

    public List<OrderList> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<OrderList> OrderList) {
        this.OrderList = OrderList;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field or list as the text null instead of throwing,
        // so toString works even on a freshly constructed bean.
        return "CustomersListBean{" +
                "ErrorMessage='" + ErrorMessage + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", Count='" + Count + '\'' +
                ", Page='" + Page + '\'' +
                ", PaseSize='" + PaseSize + '\'' +
                ", OrderList=" + OrderList +
                '}';
    }

    /**
     * Because it is static nested, an OrderList can be built and serialized on its own without a
     * CustomersListBean, unlike an inner class that would hold a reference to an outer instance.
     */
    public static class OrderList implements Serializable {
        private String OrderID;
        /**
         * The Yz fields are independent strings, and nothing here ties YzPassID to YzPassName or
         * checks that they describe the same record.
         */
        private String YzPassID;
        private String YzPassName;
        private String YzTrueName;
        private String YzPhone;
        /**
         * Rank and process each come as an ID and name pair, and the bean never checks that the
         * two agree, so updating one without the other leaves them out of step.
         */
        private String OrderRankID;
        private String OrderRankName;
        private String ProcessID;
        private String ProcessName;
        /**
         * CreateTime and the two Construct dates are raw strings with no format enforced here, so
         * sorting them as text orders them by time only if every value uses the same fixed-width
         * layout.
         */
        private String CreateTime;
        private String EstateName;
        private String Addresss;
        private String Area;
        /**
         * IsSign, like IsSuccess above, is a string rather than a boolean, so a check must compare
         * text and handle null as a separate case.
         */
        private String IsSign;
        private String ConstructBeginDate;
        private String ConstructEndDate;
        /**
         * Amount is also text and must be parsed before summing, and parsing it to double can lose
         * exactness for decimal values.
         */
        private String Amount;
        /**
         * The three IMGroup fields travel with the order, but nothing in this class reads them
         * apart from their accessors and toString.
         */
        private String IMGroupCode;
        private String IMGroupName;
        private String IMGroupDesc;

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String orderID) {
            OrderID = orderID;
        }

        public String getYzPassID() {
            return YzPassID;
        }

        public void setYzPassID(String yzPassID) {
            YzPassID = yzPassID;
        }

        public String getYzPassName() {
            return YzPassName;
        }

        public void setYzPassName(String yzPassName) {
            YzPassName = yzPassName;
        }

        public String getYzTrueName() {
            return YzTrueName;
        }

        public void setYzTrueName(String yzTrueName) {
            YzTrueName = yzTrueName;
        }

        public String getYzPhone() {
            return YzPhone;
        }

        public void setYzPhone(String yzPhone) {
            YzPhone = yzPhone;
        }

        public String getOrderRankID() {
            return OrderRankID;
        }

        public void setOrderRankID(String orderRankID) {
            OrderRankID = orderRankID;
        }

        public String getOrderRankName() {
            return OrderRankName;
        }

        public void setOrderRankName(String orderRankName) {
            OrderRankName = orderRankName;
        }

        public String getProcessID() {
            return ProcessID;
        }

        public void setProcessID(String processID) {
            ProcessID = processID;
        }

        public String getProcessName() {
            return ProcessName;
        }

        public void setProcessName(String processName) {
            ProcessName = processName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getEstateName() {
            return EstateName;
        }

        public void setEstateName(String estateName) {
            EstateName = estateName;
        }

        public String getAddresss() {
            return Addresss;
        }

        public void setAddresss(String addresss) {
            Addresss = addresss;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String area) {
            Area = area;
        }

        public String getIsSign() {
            return IsSign;
        }

        public void setIsSign(String isSign) {
            IsSign = isSign;
        }

        public String getConstructBeginDate() {
            return ConstructBeginDate;
        }

        public void setConstructBeginDate(String constructBeginDate) {
            ConstructBeginDate = constructBeginDate;
        }

        public String getConstructEndDate() {
            return ConstructEndDate;
        }

        public void setConstructEndDate(String constructEndDate) {
            ConstructEndDate = constructEndDate;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getIMGroupCode() {
            return IMGroupCode;
        }

        public void setIMGroupCode(String IMGroupCode) {
            this.IMGroupCode = IMGroupCode;
        }

        public String getIMGroupName() {
            return IMGroupName;
        }

        public void setIMGroupName(String IMGroupName) {
            this.IMGroupName = IMGroupName;
        }

        public String getIMGroupDesc() {
            return IMGroupDesc;
        }

        public void setIMGroupDesc(String IMGroupDesc) {
            this.IMGroupDesc = IMGroupDesc;
        }

        @Override
        public String toString() {
            // Builds one line listing all twenty fields in declaration order, including YzTrueName
            // and YzPhone as they are, so any log that prints an OrderList writes those values in
            // full. A field added to the class must also be added here to appear in that output.
            return "OrderList{" +
                    "OrderID='" + OrderID + '\'' +
                    ", YzPassID='" + YzPassID + '\'' +
                    ", YzPassName='" + YzPassName + '\'' +
                    ", YzTrueName='" + YzTrueName + '\'' +
                    ", YzPhone='" + YzPhone + '\'' +
                    ", OrderRankID='" + OrderRankID + '\'' +
                    ", OrderRankName='" + OrderRankName + '\'' +
                    ", ProcessID='" + ProcessID + '\'' +
                    ", ProcessName='" + ProcessName + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", EstateName='" + EstateName + '\'' +
                    ", Addresss='" + Addresss + '\'' +
                    ", Area='" + Area + '\'' +
                    ", IsSign='" + IsSign + '\'' +
                    ", ConstructBeginDate='" + ConstructBeginDate + '\'' +
                    ", ConstructEndDate='" + ConstructEndDate + '\'' +
                    ", Amount='" + Amount + '\'' +
                    ", IMGroupCode='" + IMGroupCode + '\'' +
                    ", IMGroupName='" + IMGroupName + '\'' +
                    ", IMGroupDesc='" + IMGroupDesc + '\'' +
                    '}';
        }
    }
}
