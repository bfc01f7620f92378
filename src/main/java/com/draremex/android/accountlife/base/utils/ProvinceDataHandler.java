/*
 * Builds a list of Province objects from SAX events, keeping the province and city that are
 * currently open as it goes. startElement creates each object and its empty child list, and
 * endElement attaches the finished city to its province and the finished province to the result.
 * The order of the output follows the order of the document.
 */
package com.draremex.android.accountlife.base.utils;

import com.draremex.android.accountlife.domain.City;
import com.draremex.android.accountlife.domain.District;
import com.draremex.android.accountlife.domain.Province;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for province_data.xml:
 * &lt;province name&gt;&lt;city name&gt;&lt;district name zipcode/&gt;&lt;/city&gt;&lt;/province&gt;.
 */
public class ProvinceDataHandler extends DefaultHandler {

    private final List<Province> provinces = new ArrayList<Province>();
    /**
     * The open province and city are replaced on each new start tag and are never reset to null
     * afterwards.
     */
    private Province province;
    private City city;

    public List<Province> getProvinces() {
        return provinces;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Every tag's name attribute is read, even for tags this handler does not handle.
        String name = attributes.getValue("name");
        if ("province".equals(qName)) {
            province = new Province();
            province.setName(name);
            province.setCityList(new ArrayList<City>());
        } else if ("city".equals(qName)) {
            city = new City();
            city.setName(name);
            city.setDistrictList(new ArrayList<District>());
        } else if ("district".equals(qName)) {
            // Relies on an enclosing city tag; a district that appears before any city tag finds
            // city still null and throws.
            city.getDistrictList().add(new District(name, attributes.getValue("zipcode")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("city".equals(qName)) {
            // A city is attached only when its end tag arrives, once all of its districts have
            // been added.
            province.getCityList().add(city);
        } else if ("province".equals(qName)) {
            provinces.add(province);
        }
    }
}
