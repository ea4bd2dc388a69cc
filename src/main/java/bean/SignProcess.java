package bean;

import java.io.Serializable;

/**
 * Serializable option entry stored by SignProcessDao. gson fills ID and Name from the AllItem
 * reply by field name; id is the local row key.
 */
public class SignProcess implements Serializable {

    private Long id;
    private String ID;
    private String Name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public SignProcess(Long id, String ID, String Name) {
        this.id = id;
        this.ID = ID;
        this.Name = Name;
    }

    public SignProcess() {
    }

}
