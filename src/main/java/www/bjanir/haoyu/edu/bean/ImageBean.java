/*
 * Carries one image record as three public String fields with plain accessors; nothing is
 * validated and every field stays null until set.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {

    /**
     * A fixed serialization id lets instances written before a compatible field change still be
     * read back.
     */
    public static final long serialVersionUID = 6018947430194732838L;
    public String save_url;
    public String fileRealName;
    public String view_url;

    public String getFileRealName() {
        return fileRealName;
    }

    public void setFileRealName(String fileRealName) {
        this.fileRealName = fileRealName;
    }

    public String getSave_url() {
        return save_url;
    }

    public void setSave_url(String save_url) {
        this.save_url = save_url;
    }

    public String getView_url() {
        return view_url;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }


}
