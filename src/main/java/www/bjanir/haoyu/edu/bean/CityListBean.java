/*
 * Holds a firstName value with a list of CityList entries, each carrying its own id, name and
 * firstName; nothing here checks that an entry's firstName matches the outer one.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class CityListBean implements Serializable {
    public List<CityList> cityList;
    public String firstName;
    /**
     * Inner, non-static class: each city holds a hidden reference to a CityListBean, needs one to
     * be created, and serializing a city also serializes that outer bean.
     */
    public class CityList implements Serializable{
        public long cityID;
        public String cityName;
        public String firstName;
        public long getCityID() { return cityID; }

        public String getCityName() { return cityName; }

        public String getFirstName() { return firstName; }

        public void setCityID(long cityID) { this.cityID = cityID; }

        public void setCityName(String cityName) { this.cityName = cityName; }

        public void setFirstName(String firstName) { this.firstName = firstName; }
    }
    public List<CityList> getCityList() { return cityList; }
    public String getFirstName() { return firstName; }

    public void setCityList(List<CityList> cityList) { this.cityList = cityList; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
}
