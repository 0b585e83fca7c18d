/*
 * Serializable invoice details: two int type fields, plus strings for the title, tax number,
 * company phone, email, bank, address, contact mobile and add time; SellOrderBean embeds one as
 * Invoice.
 */
package com.lanbevio.hezhong.entity;

import java.io.Serializable;

public class OrderInvoiceBean implements Serializable {
    public int InvoiceType;
    public int TitleType;
    public String Title;
    public String TaxNo;
    public String CompanyPhone;
    public String Email;
    public String BankAccount;
    public String DepositBank;
    public String CompanyAddress;
    public String ContactMobile;
    public String AddTime;
}
