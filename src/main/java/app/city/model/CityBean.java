package app.city.model;

/**
 * A row of the city list. type selects the row kind: 0 a normal city, 1 the located city, 2 the
 * hot-city block.
 */
public class CityBean {

    public String cityName;
    public int type;

    public String getCityName() {
        return cityName;
    }

    public int getType() {
        return type;
    }
}
