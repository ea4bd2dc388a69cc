/*
 * Holds the acceptance stages of a site as a list of StageList entries, each with a stage id, a
 * stage name and an accepted flag. A success flag and an error message travel alongside. All
 * values are strings stored as given, and getStagelist returns the same list reference that was
 * passed to setStagelist.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;
import java.util.List;

public class SiteStageBean implements Serializable{

    /**
     * 判断返回是否成功
     */
    private String IsSuccess;
    /**
     * 错误信息
     */
    private String ErrorMessage;

    /**
     * The field name matches the nested class name, so the accessors write SiteStageBean.StageList
     * to refer to the type.
     */
    private List<StageList> StageList;

    public String getIssuccess() {
        return IsSuccess;
    }

    public void setIssuccess(String issuccess) {
        IsSuccess = issuccess;
    }

    public String getErrormessage() {
        return ErrorMessage;
    }

    public void setErrormessage(String errormessage) {
        ErrorMessage = errormessage;
    }

    public List<SiteStageBean.StageList> getStagelist() {
        return StageList;
    }

    public void setStagelist(List<SiteStageBean.StageList> stagelist) {
        StageList = stagelist;
    }

    public static class StageList implements Serializable{
        /**
         * 阶段ID
         */
        private String AcceptanceStageId;
        /**
         * 阶段名称
         */
        private String AcceptanceStageName;
        /**
         * 是否验收
         */
        private String IsAcceptanced;

        public String getAcceptancestageid() {
            return AcceptanceStageId;
        }

        public void setAcceptancestageid(String acceptancestageid) {
            AcceptanceStageId = acceptancestageid;
        }

        public String getAcceptancestagename() {
            return AcceptanceStageName;
        }

        public void setAcceptancestagename(String acceptancestagename) {
            AcceptanceStageName = acceptancestagename;
        }

        /**
         * IsAcceptanced is text rather than a boolean, so checking whether a stage passed means
         * comparing its string value. Null means the value was never set.
         */
        public String getIsacceptanced() {
            return IsAcceptanced;
        }

        public void setIsacceptanced(String isacceptanced) {
            IsAcceptanced = isacceptanced;
        }

        @Override
        public String toString() {
            return "StageList{" +
                    "AcceptanceStageId='" + AcceptanceStageId + '\'' +
                    ", AcceptanceStageName='" + AcceptanceStageName + '\'' +
                    ", IsAcceptanced='" + IsAcceptanced + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Nested stages appear through the list's toString, with each entry rendered by
        // StageList.toString.
        return "SiteStageBean{" +
                "IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", StageList=" + StageList +
                '}';
    }
}
