/*
 * Serializable holder for one SubAuthS record: a Long id, the strings AuthName, ConstCode and
 * ExStr, and the Integers OnlyView, roleid, subauthid, ExInt, MinTextLength and MinImageCount.
 * Getters return the stored values unchanged and setters overwrite them. The ten-argument
 * constructor sets every field at once, while the empty one leaves all of them null.
 */
package bean;

import java.io.Serializable;

public class SubAuthS implements Serializable {

    private Long id;
    private String AuthName;
    private String ConstCode;
    /**
     * Every numeric field here is a boxed Integer, so an unset value is null, and unboxing it into
     * an int throws NullPointerException.
     */
    private Integer OnlyView;
    private Integer roleid;

    private String ExStr;

    private Integer subauthid;

    private Integer ExInt;

    /**
     * 最小字数限制
     */
    private Integer MinTextLength;
    /**
     * 最小图片数量要求
     */
    private Integer MinImageCount;

    public Integer getMinImageCount() {
        return MinImageCount;
    }

    public void setMinImageCount(Integer minImageCount) {
        // The parameter differs from the field only in case, so the bare assignment writes the
        // field without needing this.
        MinImageCount = minImageCount;
    }

    public Integer getMinTextLength() {
        return MinTextLength;
    }

    public void setMinTextLength(Integer minTextLength) {
        MinTextLength = minTextLength;
    }

    public Integer getExInt() {
        return ExInt;
    }

    public void setExInt(Integer exInt) {
        ExInt = exInt;
    }

    public Integer getSubauthid() {
        return subauthid;
    }

    public void setSubauthid(Integer subauthid) {
        this.subauthid = subauthid;
    }

    public String getExStr() {
        return ExStr;
    }

    public void setExStr(String exStr) {
        ExStr = exStr;
    }

    public Integer getRoleid() {
        return roleid;
    }

    public void setRoleid(Integer roleid) {
        this.roleid = roleid;
    }

    public Integer getOnlyView() {
        return OnlyView;
    }

    public void setOnlyView(Integer onlyView) {
        this.OnlyView = onlyView;
    }

    public String getConstCode() {
        return ConstCode;
    }

    public void setConstCode(String constCode) {
        this.ConstCode = constCode;
    }

    public String getAuthName() {
        return AuthName;
    }

    public void setAuthName(String authName) {
        this.AuthName = authName;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Takes its ten arguments in field declaration order; the last four (subauthid, exInt,
     * minTextLength, minImageCount) are all Integers, so a swapped pair compiles and lands in the
     * wrong fields.
     */
    public SubAuthS(Long id, String AuthName, String ConstCode, Integer OnlyView, Integer roleid, String ExStr, Integer subauthid, Integer exInt, Integer minTextLength, Integer minImageCount) {
        this.id = id;
        this.AuthName = AuthName;
        this.ConstCode = ConstCode;
        this.OnlyView = OnlyView;
        this.roleid = roleid;
        this.ExStr = ExStr;
        this.subauthid = subauthid;
        this.ExInt = exInt;
        // These two assignments rely on the parameters being lower-case; a parameter renamed to
        // match its field exactly would turn the line into a self-assignment that leaves the field
        // null.
        MinTextLength = minTextLength;
        MinImageCount = minImageCount;
    }

    public SubAuthS() {}
}
