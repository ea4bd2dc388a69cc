/*
 * Holds the server's reply to a question-feedback detail request: a success flag and error text,
 * the question's status name, type name, submission time and content, and its replies as a list of
 * the nested Answers, each with the replier's name, text and time. Every value is kept as a
 * string, the flag and times included, and the class offers only getters.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 问题反馈详情-返回
 */
public class QuestionDetailInfo implements Serializable {
    /** 判断返回是否成功 */
    private String IsSuccess;
    /** 错误信息 */
    private String ErrorMessage;
    /** 状态名称 */
    private String StatusName;
    /** 问题类型名称 */
    private String QuestionTypeName;
    /** 提交时间 */
    private String CreateTime;
    /** 问题内容 */
    private String Content;
    /** 回复列表 */
    private List<Answers> Answers;

    public String getIsSuccess() {
        return IsSuccess;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public String getStatusName() {
        return StatusName;
    }

    public String getQuestionTypeName() {
        return QuestionTypeName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getContent() {
        return Content;
    }

    /**
     * Returns the held list itself, not a copy, so changes a caller makes are seen through this
     * object.
     */
    public List<Answers> getAnswers() {
        return Answers;
    }

    /**
     * 一条回复
     */
    public static class Answers implements Serializable {
        /** 回复人姓名 */
        private String UserTrueName;
        /** 回复内容 */
        private String Content;
        /** 回复时间 */
        private String CreateTime;

        public String getUserTrueName() {
            return UserTrueName;
        }

        public String getContent() {
            return Content;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}
