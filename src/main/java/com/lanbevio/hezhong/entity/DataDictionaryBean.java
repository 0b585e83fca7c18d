/*
 * One dictionary entry with its type, name, value, unit, creation date and sequence.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class DataDictionaryBean implements Serializable {

    /**
     * Id : 0
     * Type : 0
     * Name :
     * Value :
     * CreatedDate :
     * Sequence : 0
     */
    public int Id;
    public int Type;
    public String Name;
    public String Value;
    public String CreatedDate;
    public String Unit;
    public int Sequence;
    /**
     * Quantity is not in the sample JSON and starts at 0 for beans built with new.
     */
    public int Quantity=0;
}
