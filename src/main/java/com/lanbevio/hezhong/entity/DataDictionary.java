/*
 * Holds a dictionary lookup response: a Code and the DataDictionaryBean list from the sample JSON.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;
import java.util.List;

public class DataDictionary implements Serializable {


    /**
     * Code : 1
     * List : [{"Id":0,"Type":0,"Name":"","Value":"","CreatedDate":"","Sequence":0}]
     */
    public int Code;
    public List<DataDictionaryBean> List;
}
