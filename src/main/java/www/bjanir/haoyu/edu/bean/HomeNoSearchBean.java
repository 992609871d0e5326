/*
 * Holds two independent lists, plain search-history strings and HotWordsList entries; each is
 * stored and returned by reference through accessors that only read or write the field.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class HomeNoSearchBean implements Serializable {

    public List<String> searchHistoryList;
    public List<HotWordsList> hotWordsList;

    public List<String> getSearchHistoryList() {
        return searchHistoryList;
    }

    public void setSearchHistoryList(List<String> searchHistoryList) {
        this.searchHistoryList = searchHistoryList;
    }

    public List<HotWordsList> getHotWordsList() {
        return hotWordsList;
    }

    public void setHotWordsList(List<HotWordsList> hotWordsList) {
        this.hotWordsList = hotWordsList;
    }

    /**
     * Not static, so each instance carries a hidden reference to an enclosing HomeNoSearchBean and
     * needs one to be created, as outer.new HotWordsList(). Serializing an instance serializes
     * that outer object too.
     */
    public class HotWordsList implements Serializable{

        public String words;
        public int wordsNo;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public int getWordsNo() {
            return wordsNo;
        }

        public void setWordsNo(int wordsNo) {
            this.wordsNo = wordsNo;
        }
    }
}
