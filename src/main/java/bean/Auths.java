/*
 * Plain data holder for one home-screen tile: a nullable Long id, three strings and four ints. The
 * full constructor sets them all at once, or the setters set them one at a time. The no-argument
 * constructor leaves id and the strings null and the ints 0.
 */
package bean;

import java.io.Serializable;

/**
 * Serializable home-screen tile stored by AuthsDao. WindowID picks the screen, MenuLogo is the
 * drawable id of its icon, and IsRedDone/MessageCount drive the tile's badge.
 */
public class Auths implements Serializable {

    /**
     * Boxed Long so an unsaved tile can hold null, while the int fields below have no empty state
     * and read 0 until set.
     */
    private Long id;
    private String Name;
    private String Code;
    private String description;
    private int WindowID;
    private int MenuLogo;
    /**
     * IsRedDone and MessageCount are separate ints, and nothing here keeps one consistent with the
     * other.
     */
    private int IsRedDone;
    private int MessageCount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWindowID() {
        return WindowID;
    }

    public void setWindowID(int WindowID) {
        this.WindowID = WindowID;
    }

    public int getMenuLogo() {
        return MenuLogo;
    }

    public void setMenuLogo(int MenuLogo) {
        this.MenuLogo = MenuLogo;
    }

    public int getIsRedDone() {
        return IsRedDone;
    }

    public void setIsRedDone(int IsRedDone) {
        this.IsRedDone = IsRedDone;
    }

    public int getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(int MessageCount) {
        this.MessageCount = MessageCount;
    }

    /**
     * Sets all eight fields in declaration order; the strings and ints are easy to swap by
     * position, so match the parameter order exactly.
     */
    public Auths(Long id, String Name, String Code, String description, int WindowID, int MenuLogo, int IsRedDone, int MessageCount) {
        this.id = id;
        this.Name = Name;
        this.Code = Code;
        this.description = description;
        this.WindowID = WindowID;
        this.MenuLogo = MenuLogo;
        this.IsRedDone = IsRedDone;
        this.MessageCount = MessageCount;
    }

    public Auths() {
    }

}
