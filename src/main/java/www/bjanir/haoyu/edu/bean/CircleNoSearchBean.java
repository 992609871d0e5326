/*
 * Carries two lists for circle search, hot-word entries and search history strings, both as public
 * fields with plain accessors.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class CircleNoSearchBean implements Serializable {
    public List<HotWordsList> hotWordsList;
    public List<String> searchHistoryList;
    /**
     * An inner, non-static class: each instance holds a hidden reference to a CircleNoSearchBean,
     * needs one to be created, and serializing it also serializes that outer object.
     */
    public class HotWordsList implements Serializable {
        public String words;
        public int wordsNo;

        public String getWords() { return words; }
        public int getWordsNo() { return wordsNo; }

        public void setWords(String words) { this.words = words; }
        public void setWordsNo(int wordsNo) { this.wordsNo = wordsNo; }
    }
    public List<HotWordsList> getHotWordsList() { return hotWordsList; }
    public List<String> getSearchHistoryList() {
        return searchHistoryList;
    }

    public void setHotWordsList(List<HotWordsList> hotWordsList) { this.hotWordsList = hotWordsList; }
    public void setSearchHistoryList(List<String> searchHistoryList) {
        this.searchHistoryList = searchHistoryList;
    }
}
