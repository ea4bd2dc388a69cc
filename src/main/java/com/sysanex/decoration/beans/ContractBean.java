/*
 * Holds one contract response: an order identifier, a success flag and error text kept as strings,
 * and a list of ContractList entries that each pair an image URL with content text. Values pass
 * through plain getters and setters with no checks. toString nests each entry's own toString
 * inside the list output.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 合同返回
 */
public class ContractBean implements Serializable {

    private String OrderID;
    private String IsSuccess;
    private String ErrorMessage;

    /**
     * Stays null until setContractlist is called, and getContractlist returns the stored list
     * itself, so changes made through the returned list show up in this bean.
     */
    private List<ContractList> ContractList;

    public String getOrderid() {
        return OrderID;
    }

    public void setOrderid(String orderid) {
        this.OrderID = orderid;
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

    public List<ContractList> getContractlist() {
        return ContractList;
    }

    public void setContractlist(List<ContractList> contractlist) {
        this.ContractList = contractlist;
    }

    @Override
    public String toString() {
        return "ContractBean{" +
                "OrderID='" + OrderID + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", ContractList=" + ContractList +
                '}';
    }

    /**
     * As a non-static inner class, each instance keeps a reference to an enclosing ContractBean,
     * so it can only be created through one, and serializing it also writes that outer bean.
     */
    public class ContractList implements Serializable {
        private String ContractImageUrl;
        private String Content;

        public String getContractimageurl() {
            return ContractImageUrl;
        }

        public void setContractimageurl(String contractimageurl) {
            this.ContractImageUrl = contractimageurl;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            this.Content = content;
        }

        @Override
        public String toString() {
            return "ContractList{" +
                    "contractimageurl='" + ContractImageUrl + '\'' +
                    ", content='" + Content + '\'' +
                    '}';
        }
    }
}
