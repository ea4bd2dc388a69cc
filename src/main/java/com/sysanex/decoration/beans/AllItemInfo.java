/*
 * Serializable result object that carries a string success flag and an error message alongside
 * twenty-four lists of option types from the bean package, among them customer ranks, sexes, house
 * statuses, sources, processes, styles, statistics dates and order ways. Each getter returns the
 * stored list itself and each setter stores the given list reference, so a caller's changes to a
 * returned list show up in this object. Serializing an instance succeeds only if every element
 * type in those lists is Serializable as well.
 */
package com.sysanex.decoration.beans;

import bean.AcceptanceProcess;
import bean.ComplainStatus;
import bean.ComplainType;
import bean.CustomerRank;
import bean.EffectImageTag;
import bean.HouseStatus;
import bean.HouseType;
import bean.IntentionProcess;
import bean.IntentionProcessOrder;
import bean.IsComplete;
import bean.IsSign;
import bean.JobAge;
import bean.OrderRank;
import bean.OrderWay;
import bean.PriceWidende;
import bean.QuestionType;
import bean.RenovationStyle;
import bean.Search;
import bean.Sex;
import bean.SignProcess;
import bean.SignProcessOrder;
import bean.Source;
import bean.StatisticsDate;
import bean.StatisticsType;

import java.io.Serializable;
import java.util.List;

public class AllItemInfo implements Serializable {

    /**
     * Success is held as a String rather than a boolean, so callers compare its text; nothing in
     * this class parses or checks it.
     */
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * Each field shares its name with its element type, as in List<Sex> Sex; in type positions the
     * name still resolves to the imported class, so the declarations compile.
     */
    private List<CustomerRank> CustomerRank;
    private List<OrderRank> OrderRank;
    private List<ComplainStatus> ComplainStatus;
    private List<Sex> Sex;
    private List<HouseStatus> HouseStatus;
    private List<IsSign> IsSign;
    private List<IsComplete> IsComplete;
    private List<Search> Search;
    private List<Source> Source;
    private List<PriceWidende> PriceWidende;
    private List<JobAge> JobAge;

    /**
     * Like every list field here, it stays null until its setter runs, so callers must check for
     * null before iterating.
     */
    private List<IntentionProcess> IntentionProcess;

    private List<SignProcess> SignProcess;

    private List<AcceptanceProcess> AcceptanceProcess;

    private List<EffectImageTag> EffectImageTag;

    private List<QuestionType> QuestionType;

    private List<ComplainType> ComplainType;

    private List<RenovationStyle> RenovationStyle;

    private List<HouseType> HouseType;

    /**
     * The statistics lists and the three after them use camelCase accessors such as
     * getStatisticsDate, unlike the lowercase style of the earlier pairs such as getCustomerrank.
     * JavaBeans introspection therefore reports properties named statisticsDate and customerrank.
     */
    private List<StatisticsDate> StatisticsDate;

    private List<StatisticsType> StatisticsType;

    private List<OrderWay> OrderWay;
    private List<IntentionProcessOrder> IntentionProcessOrder;
    private List<SignProcessOrder> SignProcessOrder;

    /**
     * Returns the stored list without copying, the same pattern every getter in this class
     * follows.
     */
    public List<CustomerRank> getCustomerrank() {
        return CustomerRank;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are
     * visible through getCustomerrank.
     */
    public void setCustomerrank(List<CustomerRank> customerrank) {
        this.CustomerRank = customerrank;
    }

    public List<OrderRank> getOrderrank() {
        return OrderRank;
    }

    public void setOrderrank(List<OrderRank> orderrank) {
        this.OrderRank = orderrank;
    }

    public List<ComplainStatus> getComplainstatus() {
        return ComplainStatus;
    }

    public void setComplainstatus(List<ComplainStatus> complainstatus) {
        this.ComplainStatus = complainstatus;
    }

    public List<Sex> getSex() {
        return Sex;
    }

    public void setSex(List<Sex> sex) {
        this.Sex = sex;
    }

    public List<HouseStatus> getHousestatus() {
        return HouseStatus;
    }

    public void setHousestatus(List<HouseStatus> housestatus) {
        this.HouseStatus = housestatus;
    }

    public List<IsSign> getIssign() {
        return IsSign;
    }

    public void setIssign(List<IsSign> issign) {
        this.IsSign = issign;
    }

    public List<IsComplete> getIscomplete() {
        return IsComplete;
    }

    public void setIscomplete(List<IsComplete> iscomplete) {
        this.IsComplete = iscomplete;
    }

    public List<Search> getSearch() {
        return Search;
    }

    public void setSearch(List<Search> search) {
        this.Search = search;
    }

    public List<Source> getSource() {
        return Source;
    }

    public void setSource(List<Source> source) {
        this.Source = source;
    }

    public List<PriceWidende> getPricewidende() {
        return PriceWidende;
    }

    public void setPricewidende(List<PriceWidende> pricewidende) {
        this.PriceWidende = pricewidende;
    }

    public List<JobAge> getJobage() {
        return JobAge;
    }

    public void setJobage(List<JobAge> jobage) {
        this.JobAge = jobage;
    }


    public List<IntentionProcess> getIntentionprocess() {
        return IntentionProcess;
    }

    public void setIntentionprocess(List<IntentionProcess> intentionprocess) {
        this.IntentionProcess = intentionprocess;
    }

    public List<SignProcess> getSignprocess() {
        return SignProcess;
    }

    public void setSignprocess(List<SignProcess> signprocess) {
        this.SignProcess = signprocess;
    }

    public List<AcceptanceProcess> getAcceptanceprocess() {
        return AcceptanceProcess;
    }

    public void setAcceptanceprocess(List<AcceptanceProcess> acceptanceprocess) {
        this.AcceptanceProcess = acceptanceprocess;
    }

    public List<EffectImageTag> getEffectimagetag() {
        return EffectImageTag;
    }

    public void setEffectimagetag(List<EffectImageTag> effectimagetag) {
        this.EffectImageTag = effectimagetag;
    }

    public List<QuestionType> getQuestiontype() {
        return QuestionType;
    }

    public void setQuestiontype(List<QuestionType> questiontype) {
        this.QuestionType = questiontype;
    }

    public List<ComplainType> getComplaintype() {
        return ComplainType;
    }

    public void setComplaintype(List<ComplainType> complaintype) {
        this.ComplainType = complaintype;
    }

    public List<RenovationStyle> getRenovationstyle() {
        return RenovationStyle;
    }

    public void setRenovationstyle(List<RenovationStyle> renovationstyle) {
        this.RenovationStyle = renovationstyle;
    }

    public List<HouseType> getHousetype() {
        return HouseType;
    }

    public void setHousetype(List<HouseType> housetype) {
        this.HouseType = housetype;
    }

    /**
     * Although placed after the lists, these accessors still follow the lowercase pattern of
     * getIssuccess and getErrormessage.
     */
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

    public List<StatisticsDate> getStatisticsDate() {
        return StatisticsDate;
    }

    public void setStatisticsDate(List<StatisticsDate> statisticsDate) {
        // The bare name on the left is the field, because a variable name takes precedence over a
        // type name in an expression; the parameter's lower-case first letter keeps it from
        // shadowing the field.
        StatisticsDate = statisticsDate;
    }

    public List<StatisticsType> getStatisticsType() {
        return StatisticsType;
    }

    public void setStatisticsType(List<StatisticsType> statisticsType) {
        StatisticsType = statisticsType;
    }

    /**
     * bean.OrderWay is the same type as the imported OrderWay; the fully qualified form changes
     * nothing in how this compiles.
     */
    public List<bean.OrderWay> getOrderWay() {
        return OrderWay;
    }

    public void setOrderWay(List<bean.OrderWay> orderWay) {
        OrderWay = orderWay;
    }

    public List<bean.IntentionProcessOrder> getIntentionProcessOrder() {
        return IntentionProcessOrder;
    }

    public void setIntentionProcessOrder(List<bean.IntentionProcessOrder> intentionProcessOrder) {
        IntentionProcessOrder = intentionProcessOrder;
    }

    public List<bean.SignProcessOrder> getSignProcessOrder() {
        return SignProcessOrder;
    }

    public void setSignProcessOrder(List<bean.SignProcessOrder> signProcessOrder) {
        SignProcessOrder = signProcessOrder;
    }

    /**
     * Builds one line from every field. Each list contributes its List.toString, which calls
     * toString on every element, and unset lists print as null, so the output grows long when the
     * option lists are large.
     */
    @Override
    public String toString() {
        return "AllItemInfo{" +
                "IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", CustomerRank=" + CustomerRank +
                ", OrderRank=" + OrderRank +
                ", ComplainStatus=" + ComplainStatus +
                ", Sex=" + Sex +
                ", HouseStatus=" + HouseStatus +
                ", IsSign=" + IsSign +
                ", IsComplete=" + IsComplete +
                ", Search=" + Search +
                ", Source=" + Source +
                ", PriceWidende=" + PriceWidende +
                ", JobAge=" + JobAge +

                ", IntentionProcess=" + IntentionProcess +
                ", SignProcess=" + SignProcess +
                ", AcceptanceProcess=" + AcceptanceProcess +
                ", EffectImageTag=" + EffectImageTag +
                ", QuestionType=" + QuestionType +
                ", ComplainType=" + ComplainType +
                ", RenovationStyle=" + RenovationStyle +
                ", HouseType=" + HouseType +

                ", StatisticsDate=" + StatisticsDate +
                ", StatisticsType=" + StatisticsType +

                ", OrderWay=" + OrderWay +
                ", IntentionProcessOrder=" + IntentionProcessOrder +
                ", SignProcessOrder=" + SignProcessOrder +

                '}';
    }
}
