/*
 * Carries sign-up counts for today, this month and this year, and walk-in intent-customer counts
 * for the same three periods. It also holds a list of named item counts plus a success flag and an
 * error message. Counts are strings, so nothing here adds, compares or parses them. The periods
 * are not checked against each other, so a today count larger than the month count is accepted.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;
import java.util.List;

public class StatisticsDataInfo implements Serializable {
    /**
     *  今日签单书数
     */
    private String TodaySignCount;
    /**
     *  本月签单书数
     */
    private String MouthSignCount;

    /**
     * 本年签单书数
     */
    private String YearSignCount;

    /**
     * 今日进店意向客户
     */
    private String TodayItentCount;
    /**
     *  本月进店意向客户
     */
    private String MouthItentCount;
    /**
     *  本年进店意向客户
     */
    private String YearItentCount;
    /**
     * 判断返回是否成功
     */
    private String IsSuccess;
    /**
     * 错误信息
     */
    private String ErrorMessage;

    /**
     * Each Data entry pairs an item name with its count. The list is stored and returned as the
     * same reference that was passed to setData.
     */
    private List<Data> Data;

    public String getTodaySignCount() {
        return TodaySignCount;
    }

    public void setTodaySignCount(String todaySignCount) {
        TodaySignCount = todaySignCount;
    }

    public String getMouthSignCount() {
        return MouthSignCount;
    }

    public void setMouthSignCount(String mouthSignCount) {
        MouthSignCount = mouthSignCount;
    }

    public String getYearSignCount() {
        return YearSignCount;
    }

    public void setYearSignCount(String yearSignCount) {
        YearSignCount = yearSignCount;
    }

    public String getTodayItentCount() {
        return TodayItentCount;
    }

    public void setTodayItentCount(String todayItentCount) {
        TodayItentCount = todayItentCount;
    }

    public String getMouthItentCount() {
        return MouthItentCount;
    }

    public void setMouthItentCount(String mouthItentCount) {
        MouthItentCount = mouthItentCount;
    }

    public String getYearItentCount() {
        return YearItentCount;
    }

    public void setYearItentCount(String yearItentCount) {
        YearItentCount = yearItentCount;
    }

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

    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> data) {
        Data = data;
    }

    /**
     * A static nested class, so entries can be built without an outer instance. Inside the outer
     * class, Data in a type position refers to this class rather than to the field of the same
     * name.
     */
    public static class Data implements Serializable{

        /**
         * 项目数量
         */
        private String ItemCount;
        /**
         * 项目名称
         */
        private String ItemName;

        /**
         * ItemCount is text, so totalling items means parsing each entry and handling null or
         * non-numeric values.
         */
        public String getItemCount() {
            return ItemCount;
        }

        public void setItemCount(String itemCount) {
            ItemCount = itemCount;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String itemName) {
            ItemName = itemName;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "ItemCount='" + ItemCount + '\'' +
                    ", ItemName='" + ItemName + '\'' +
                    '}';
        }
    }


    @Override
    public String toString() {
        // The printed form leaves out the Data list, so per-item counts never appear in this
        // output even when set.
        return "StatisticsDataInfo{" +
                "TodaySignCount='" + TodaySignCount + '\'' +
                ", MouthSignCount='" + MouthSignCount + '\'' +
                ", YearSignCount='" + YearSignCount + '\'' +
                ", TodayItentCount='" + TodayItentCount + '\'' +
                ", MouthItentCount='" + MouthItentCount + '\'' +
                ", YearItentCount='" + YearItentCount + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                '}';
    }

}
