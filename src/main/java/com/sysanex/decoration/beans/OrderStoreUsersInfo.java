/*
 * Read-only reply listing store staff: two strings plus a list of StoreUsers, each with four
 * strings. There are no setters or constructors, so fields stay null unless something writes the
 * private fields directly, as reflection-based deserialization does.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 门店人员列表-返回（订单分配）
 */
public class OrderStoreUsersInfo implements Serializable {
    /** 判断返回是否成功 */
    private String IsSuccess;
    /** 错误信息 */
    private String ErrorMessage;
    /** 门店人员 */
    private List<StoreUsers> StoreUsers;

    /**
     * IsSuccess is a String, not a boolean, so callers must compare its text.
     */
    public String getIsSuccess() {
        return IsSuccess;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public List<StoreUsers> getStoreUsers() {
        return StoreUsers;
    }

    public static class StoreUsers implements Serializable {
        /** 用户ID */
        private String UserId;
        /** 用户名 */
        private String UserName;
        /** 真实姓名 */
        private String TrueName;
        /** 角色名称 */
        private String RoleName;

        public String getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public String getTrueName() {
            return TrueName;
        }

        public String getRoleName() {
            return RoleName;
        }
    }
}
