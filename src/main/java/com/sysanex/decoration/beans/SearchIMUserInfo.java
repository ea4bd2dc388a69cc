/*
 * Holds one page of a chat-user search reply: a success flag, error text, the total match count,
 * and that page's users, each a real name plus an IM account.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索聊天用户-返回
 */
public class SearchIMUserInfo implements Serializable {
    /** 判断返回是否成功 */
    private String IsSuccess;
    /** 错误信息 */
    private String ErrorMessage;
    /** 符合条件的用户总数 */
    private String RecordCount;
    /** 本页用户 */
    private List<Users> Users;

    public String getIsSuccess() {
        return IsSuccess;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    /**
     * A string holding the total over all pages, not this page's size; AddressBookFragment runs it
     * through Integer.parseInt.
     */
    public String getRecordCount() {
        return RecordCount;
    }

    public List<Users> getUsers() {
        return Users;
    }

    public static class Users implements Serializable {
        /** 真实姓名 */
        private String TrueName;
        /** 即时通讯账号 */
        private String IMAccount;

        public String getTrueName() {
            return TrueName;
        }

        public String getIMAccount() {
            return IMAccount;
        }
    }
}
