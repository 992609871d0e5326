/*
 * Holds one help entry: its number, its title and an int open flag, exposed through plain
 * accessors.
 */
package www.bjanir.haoyu.edu.bean;

/**
 * Unlike the other beans here, this class does not implement Serializable, so it cannot be written
 * with Java serialization or stored where a Serializable value is required.
 */
public class FeedBackBean {

    public int helpNo;
    public String helpTitle;
    public int isOpen;

    public int getHelpNo() {
        return helpNo;
    }

    public String getHelpTitle() {
        return helpTitle;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setHelpNo(int helpNo) {
        this.helpNo = helpNo;
    }

    public void setHelpTitle(String helpTitle) {
        this.helpTitle = helpTitle;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
