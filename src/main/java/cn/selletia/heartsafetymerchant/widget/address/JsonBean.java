/*
 * Holds one province's parsed data: the picker wheel shows its name through getPickerViewText,
 * while getCityList, and each CityBean's getName and getArea, give the nested lists of cities and
 * their areas.
 */
package cn.selletia.heartsafetymerchant.widget.address;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of province.json: its name and its cities, each with its areas.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
