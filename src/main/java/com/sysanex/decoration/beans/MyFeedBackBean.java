/*
 * Holds one page of feedback questions: Page, PageSize and Count as strings, a success flag, error
 * text, and a list of QuestionList items. Each item has an ID, content, a user ID, a question type
 * ID and name, a status code and name, all image URLs in one string, and a creation time. Values
 * flow in and out through accessors with no checks or conversion. toString prints the page fields
 * followed by every item.
 */
package com.sysanex.decoration.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 我的问题反馈
 */
public class MyFeedBackBean implements Serializable {
    private String Page;
    private String PageSize;
    /**
     * Count and the paging values are text, so a caller must parse them, and parsing throws on
     * null or non-numeric content.
     */
    private String Count;
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * Null until setQuestionlist runs, and the getter returns the stored list object, so changes
     * made through it change this bean.
     */
    private List<QuestionList> QuestionList;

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

    public List<QuestionList> getQuestionlist() {
        return QuestionList;
    }

    public void setQuestionlist(List<QuestionList> QuestionList) {
        this.QuestionList = QuestionList;
    }

    @Override
    public String toString() {
        return "MyFeedBackBean{" +
                "Page='" + Page + '\'' +
                ", PageSize='" + PageSize + '\'' +
                ", Count='" + Count + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", QuestionList=" + QuestionList +
                '}';
    }

    /**
     * Static nested, so items can be created and serialized without an enclosing MyFeedBackBean.
     */
    public static class QuestionList implements Serializable {
        private String QuestionId;
        private String Content;
        private String UserId;
        private String QuestionTypeId;
        private String QuestionTypeName;
        /**
         * Status and StatusName arrive as a pair of strings, and nothing here keeps them in step,
         * so setting one leaves the other unchanged.
         */
        private String Status;
        private String StatusName;
        /**
         * All image URLs share one string that the bean neither splits nor checks, so the caller
         * must handle any separators.
         */
        private String ImageUrls;
        private String CreateTime;

        public String getQuestionid() {
            return QuestionId;
        }

        public void setQuestionid(String Questionid) {
            this.QuestionId = Questionid;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getUserid() {
            return UserId;
        }

        public void setUserid(String Userid) {
            this.UserId = Userid;
        }

        public String getQuestiontypeid() {
            return QuestionTypeId;
        }

        public void setQuestiontypeid(String Questiontypeid) {
            this.QuestionTypeId = Questiontypeid;
        }

        public String getQuestiontypename() {
            return QuestionTypeName;
        }

        public void setQuestiontypename(String Questiontypename) {
            this.QuestionTypeName = Questiontypename;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getImageurls() {
            return ImageUrls;
        }

        public void setImageurls(String Imageurls) {
            this.ImageUrls = Imageurls;
        }

        public String getCreatetime() {
            return CreateTime;
        }

        public void setCreatetime(String Createtime) {
            this.CreateTime = Createtime;
        }

        /**
         * StatusName's accessors come after CreateTime's, but toString prints StatusName right
         * after Status, following the field order.
         */
        public String getStatusname() {
            return StatusName;
        }

        public void setStatusname(String statusname) {
            StatusName = statusname;
        }

        @Override
        public String toString() {
            return "QuestionList{" +
                    "QuestionId='" + QuestionId + '\'' +
                    ", Content='" + Content + '\'' +
                    ", UserId='" + UserId + '\'' +
                    ", QuestionTypeId='" + QuestionTypeId + '\'' +
                    ", QuestionTypeName='" + QuestionTypeName + '\'' +
                    ", Status='" + Status + '\'' +
                    ", StatusName='" + StatusName + '\'' +
                    ", ImageUrls='" + ImageUrls + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    '}';
        }
    }
}
