/*
 * Serializable holder for a city record made of a Long id and three Strings (Cityid, Cityname,
 * Code), filled either through the four-argument constructor or through the empty constructor plus
 * setters.
 */
package bean;

import java.io.Serializable;

public class CityList implements Serializable {

    private Long id;
    private String Cityid;
    private String Cityname;
    private String Code;

    public String getCode() {
        return this.Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getCityname() {
        return this.Cityname;
    }

    public void setCityname(String cityname) {
        this.Cityname = cityname;
    }

    public String getCityid() {
        return this.Cityid;
    }

    public void setCityid(String cityid) {
        this.Cityid = cityid;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Cityid, Cityname and Code are all Strings taken in that order, so mixing them up compiles
     * without complaint.
     */
    public CityList(Long id, String Cityid, String Cityname, String Code) {
        this.id = id;
        this.Cityid = Cityid;
        this.Cityname = Cityname;
        this.Code = Code;
    }

    public CityList() {
    }

}
