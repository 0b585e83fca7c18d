/*
 * Serializable pairing of a province name with a list of city name strings.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class OpenAreaBean implements Serializable {
    public String ProvinceName;
    public List<String> CityList;
}
