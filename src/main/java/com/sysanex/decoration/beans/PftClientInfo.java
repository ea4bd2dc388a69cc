/*
 * Carries one customer order record: owner identity and phone, customer rank, estate, address and
 * area, progress, stage dates, house status and type, style, planned start, sign-in state, amount,
 * contract number, source, arrival category, origin and a remark. A success flag and an error
 * message travel with the data. Every field is a String behind a one-line getter and setter, so
 * nothing is parsed or checked here. Id/name pairs such as ProcessID and ProcessName are set
 * independently and only agree if the caller sets both.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes the id from the field set.
 * Changing the fields breaks reading copies that were serialized earlier.
 */
public class PftClientInfo implements Serializable {

    /**
     * 订单ID
     */
    private String OrderID;
    /**
     * 业主ID
     */
    private String YzPassID;
    /**
     * 业主姓名
     */
    private String YzPassName;
    /**
     * 业主真实姓名
     */
    private String YzTrueName;
    /**
     * 业主手机
     */
    private String YzPhone;
    /**
     * 客户等级ID
     */
    private String OrderRankID;
    /**
     * 客户等级名称
     */
    private String OrderRankName;
    /**
     * 楼盘名称
     */
    private String EstateName;
    /**
     * 地址
     */
    private String Address;
    /**
     * 面积
     */
    private String Area;
    /**
     * 进度ID
     */
    private String ProcessID;
    /**
     * 进度名称
     */
    private String ProcessName;

    /**
     * 每个阶段的时间
     */
    private String ContractSignDate;//合同签订时间
    /**
     * The four stage dates are separate strings with no ordering check. ConstructEndDate may be
     * earlier than ConstructBeginDate, or be set while ContractSignDate is null, so any date
     * arithmetic must parse and validate them first.
     */
    private String ConstructBeginDate;//施工安排时间
    private String ConstructEndDate;//施工完工时间
    private String CompleteTime;//订单完结时间

    /**
     * 房屋状况ID
     */
    private String HouseStatus;
    /**
     * 房屋状况名称
     */
    private String HouseStatusName;

    /**
     * 房屋类别ID
     */
    private String HouseTypeId;

    /**
     * 房屋类别名称
     */
    private String HouseTypeName;
    /**
     * 装修类别ID
     */
    private String StyleId;
    /**
     * 装修类别名称
     */
    private String StyleName;
    /**
     * 计划开工时间
     */
    private String PlanRenovationDate;

    /**
     * 签到状态
     */
    private String SignState;

    /**
     * 项目金额
     */
    private String Amount;

    /**
     * 合同编号
     */
    private String ContractNO;

    /**
     * 来源
     */
    private String SourceName;
    /**
     * 客户驾到类别
     */
    private String OrderTask;
    /**
     * 出发地
     */
    private String OrderWay;
    /**
     * 出发地id
     */
    private String OrderWayId;
    /**
     * 备注
     */
    private String OrderRemark;

    /**
     * 判断返回是否成功
     */
    private String IsSuccess;
    /**
     * 错误信息
     */
    private String ErrorMessage;


    /**
     * Accessor names keep the field's casing after get/set (getOrderID for OrderID). JavaBeans
     * introspection names this property orderID, and getYzPassID yields yzPassID.
     */
    public String getOrderID() {
        return OrderID;
    }

    /**
     * Setters assign without this because each parameter starts lower-case and each field
     * upper-case. Renaming a parameter to exactly match its field would turn the line into a
     * self-assignment that leaves the field unchanged.
     */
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

    public String getEstateName() {
        return EstateName;
    }

    public void setEstateName(String estateName) {
        EstateName = estateName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Area stays text, so 85.5 and a value with a unit suffix are both accepted. Any numeric use
     * needs parsing at the call site.
     */
    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    /**
     * ProcessID and ProcessName are stored independently; setting one does not update the other.
     */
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

    public String getContractSignDate() {
        return ContractSignDate;
    }

    public void setContractSignDate(String contractSignDate) {
        ContractSignDate = contractSignDate;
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

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }

    /**
     * HouseStatus holds the id of the house condition and HouseStatusName its display text. The
     * two are not linked here.
     */
    public String getHouseStatus() {
        return HouseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        HouseStatus = houseStatus;
    }

    public String getHouseStatusName() {
        return HouseStatusName;
    }

    public void setHouseStatusName(String houseStatusName) {
        HouseStatusName = houseStatusName;
    }

    public String getHouseTypeId() {
        return HouseTypeId;
    }

    public void setHouseTypeId(String houseTypeId) {
        HouseTypeId = houseTypeId;
    }

    public String getHouseTypeName() {
        return HouseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        HouseTypeName = houseTypeName;
    }

    public String getStyleId() {
        return StyleId;
    }

    public void setStyleId(String styleId) {
        StyleId = styleId;
    }

    public String getStyleName() {
        return StyleName;
    }

    public void setStyleName(String styleName) {
        StyleName = styleName;
    }

    public String getPlanRenovationDate() {
        return PlanRenovationDate;
    }

    public void setPlanRenovationDate(String planRenovationDate) {
        PlanRenovationDate = planRenovationDate;
    }

    /**
     * IsSuccess is a String, so success is decided by comparing text. An unset value reads as
     * null, not false.
     */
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

    public String getSignState() {
        return SignState;
    }

    public void setSignState(String signState) {
        SignState = signState;
    }

    /**
     * Amount is kept as text, so summing across orders needs parsing. A null or non-numeric value
     * must be handled by the caller.
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getContractNO() {
        return ContractNO;
    }

    public void setContractNO(String contractNO) {
        ContractNO = contractNO;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public String getOrderTask() {
        return OrderTask;
    }

    public void setOrderTask(String orderTask) {
        OrderTask = orderTask;
    }

    public String getOrderWay() {
        return OrderWay;
    }

    public void setOrderWay(String orderWay) {
        OrderWay = orderWay;
    }

    /**
     * OrderWayId and OrderWay form another id/name pair that is set separately.
     */
    public String getOrderWayId() {
        return OrderWayId;
    }

    public void setOrderWayId(String orderWayId) {
        OrderWayId = orderWayId;
    }

    public String getOrderRemark() {
        return OrderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        OrderRemark = orderRemark;
    }

    @Override
    public String toString() {
        // Fields print in declaration order except OrderRemark, which is moved after ErrorMessage
        // and labelled orderRemark in lower camel case. A null field prints as 'null' in quotes.
        return "PftClientInfo{" +
                "OrderID='" + OrderID + '\'' +
                ", YzPassID='" + YzPassID + '\'' +
                ", YzPassName='" + YzPassName + '\'' +
                ", YzTrueName='" + YzTrueName + '\'' +
                ", YzPhone='" + YzPhone + '\'' +
                ", OrderRankID='" + OrderRankID + '\'' +
                ", OrderRankName='" + OrderRankName + '\'' +
                ", EstateName='" + EstateName + '\'' +
                ", Address='" + Address + '\'' +
                ", Area='" + Area + '\'' +
                ", ProcessID='" + ProcessID + '\'' +
                ", ProcessName='" + ProcessName + '\'' +
                ", ContractSignDate='" + ContractSignDate + '\'' +
                ", ConstructBeginDate='" + ConstructBeginDate + '\'' +
                ", ConstructEndDate='" + ConstructEndDate + '\'' +
                ", CompleteTime='" + CompleteTime + '\'' +
                ", HouseStatus='" + HouseStatus + '\'' +
                ", HouseStatusName='" + HouseStatusName + '\'' +
                ", HouseTypeId='" + HouseTypeId + '\'' +
                ", HouseTypeName='" + HouseTypeName + '\'' +
                ", StyleId='" + StyleId + '\'' +
                ", StyleName='" + StyleName + '\'' +
                ", PlanRenovationDate='" + PlanRenovationDate + '\'' +
                ", SignState='" + SignState + '\'' +
                ", Amount='" + Amount + '\'' +
                ", ContractNO='" + ContractNO + '\'' +
                ", SourceName='" + SourceName + '\'' +
                ", OrderTask='" + OrderTask + '\'' +
                ", OrderWay='" + OrderWay + '\'' +
                ", OrderWayId='" + OrderWayId + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", orderRemark='" + OrderRemark + '\'' +
                '}';
    }
}
