/*
 * Carries the fields of a scanned identity card together with per-side check results held in the
 * face SDK's LegalityStruct type. It is a plain mutable holder. The no-argument constructor leaves
 * it empty, and the all-arguments constructor fills every field in declaration order. Each field
 * has its own getter and setter, which store or return the reference unchanged with no validation.
 * Birth date and validity dates are kept as separate raw strings, so any parsing or formatting is
 * left to callers.
 */
package com.ixvotro.auwallet.bean;

import com.megvii.faceidiol.sdk.manager.LegalityStruct;

public class FaceUserBean  {


    private String userIDCardName;
    private String userIDCardGender;
    private String userIDCardNationality;
    /**
     * Year, month and day are stored as three independent strings; nothing checks that they are
     * numeric or form a real date.
     */
    private String userBirthYear;
    private String userBirthMonth;
    private String userBirthDay;
    private String userIDCardNumber;
    private String userAddress;
    private String userIssuedBy;
    /**
     * Start and end of validity stay unparsed strings, so comparing them against the current date
     * is the caller's job.
     */
    private String userValidDateStart;
    private String userValidDateEnd;
    /**
     * Defaults to 0 when the no-argument constructor is used and the setter is never called; the
     * emblem type below follows the same rule.
     */
    private int idcardPortraitCompleteType;
    /**
     * Null until set; the getter hands back the same SDK object, so changes made through it are
     * seen by every holder of this bean.
     */
    private LegalityStruct idcardPortraitLegalityItem;
    private int idcardEmblemCompleteType;
    private LegalityStruct idcardEmblemLegalityItem;

    /**
     * Leaves every String and LegalityStruct field null and both int fields 0, so callers must
     * null-check getters on a bean built this way.
     */
    public FaceUserBean() {
    }

    /**
     * Arguments are positional and mostly Strings, so passing two of them in swapped order
     * compiles without error; the order must match the parameter list exactly, e.g. birth year
     * before month before day.
     */
    public FaceUserBean(String userIDCardName, String userIDCardGender, String userIDCardNationality, String userBirthYear, String userBirthMonth, String userBirthDay, String userIDCardNumber, String userAddress, String userIssuedBy, String userValidDateStart, String userValidDateEnd, int idcardPortraitCompleteType, LegalityStruct idcardPortraitLegalityItem, int idcardEmblemCompleteType, LegalityStruct idcardEmblemLegalityItem) {
        this.userIDCardName = userIDCardName;
        this.userIDCardGender = userIDCardGender;
        this.userIDCardNationality = userIDCardNationality;
        this.userBirthYear = userBirthYear;
        this.userBirthMonth = userBirthMonth;
        this.userBirthDay = userBirthDay;
        this.userIDCardNumber = userIDCardNumber;
        this.userAddress = userAddress;
        this.userIssuedBy = userIssuedBy;
        this.userValidDateStart = userValidDateStart;
        this.userValidDateEnd = userValidDateEnd;
        this.idcardPortraitCompleteType = idcardPortraitCompleteType;
        this.idcardPortraitLegalityItem = idcardPortraitLegalityItem;
        this.idcardEmblemCompleteType = idcardEmblemCompleteType;
        this.idcardEmblemLegalityItem = idcardEmblemLegalityItem;
    }

    public String getUserIDCardName() {
        return userIDCardName;
    }

    /**
     * Setters overwrite without checks; null is accepted and later shows as the word null in
     * toString.
     */
    public void setUserIDCardName(String userIDCardName) {
        this.userIDCardName = userIDCardName;
    }

    public String getUserIDCardGender() {
        return userIDCardGender;
    }

    public void setUserIDCardGender(String userIDCardGender) {
        this.userIDCardGender = userIDCardGender;
    }

    public String getUserIDCardNationality() {
        return userIDCardNationality;
    }

    public void setUserIDCardNationality(String userIDCardNationality) {
        this.userIDCardNationality = userIDCardNationality;
    }

    public String getUserBirthYear() {
        return userBirthYear;
    }

    public void setUserBirthYear(String userBirthYear) {
        this.userBirthYear = userBirthYear;
    }

    public String getUserBirthMonth() {
        return userBirthMonth;
    }

    public void setUserBirthMonth(String userBirthMonth) {
        this.userBirthMonth = userBirthMonth;
    }

    public String getUserBirthDay() {
        return userBirthDay;
    }

    public void setUserBirthDay(String userBirthDay) {
        this.userBirthDay = userBirthDay;
    }

    public String getUserIDCardNumber() {
        return userIDCardNumber;
    }

    public void setUserIDCardNumber(String userIDCardNumber) {
        this.userIDCardNumber = userIDCardNumber;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserIssuedBy() {
        return userIssuedBy;
    }

    public void setUserIssuedBy(String userIssuedBy) {
        this.userIssuedBy = userIssuedBy;
    }

    public String getUserValidDateStart() {
        return userValidDateStart;
    }

    public void setUserValidDateStart(String userValidDateStart) {
        this.userValidDateStart = userValidDateStart;
    }

    public String getUserValidDateEnd() {
        return userValidDateEnd;
    }

    public void setUserValidDateEnd(String userValidDateEnd) {
        this.userValidDateEnd = userValidDateEnd;
    }

    public int getIdcardPortraitCompleteType() {
        return idcardPortraitCompleteType;
    }

    public void setIdcardPortraitCompleteType(int idcardPortraitCompleteType) {
        this.idcardPortraitCompleteType = idcardPortraitCompleteType;
    }

    public LegalityStruct getIdcardPortraitLegalityItem() {
        return idcardPortraitLegalityItem;
    }

    public void setIdcardPortraitLegalityItem(LegalityStruct idcardPortraitLegalityItem) {
        this.idcardPortraitLegalityItem = idcardPortraitLegalityItem;
    }

    public int getIdcardEmblemCompleteType() {
        return idcardEmblemCompleteType;
    }

    public void setIdcardEmblemCompleteType(int idcardEmblemCompleteType) {
        this.idcardEmblemCompleteType = idcardEmblemCompleteType;
    }

    public LegalityStruct getIdcardEmblemLegalityItem() {
        return idcardEmblemLegalityItem;
    }

    public void setIdcardEmblemLegalityItem(LegalityStruct idcardEmblemLegalityItem) {
        this.idcardEmblemLegalityItem = idcardEmblemLegalityItem;
    }

    @Override
    public String toString() {
        // Builds one line naming each field; Strings are wrapped in single quotes, while ints and
        // LegalityStruct values are appended without quotes, the latter via their own toString,
        // and a null field prints as null. Card number and address appear verbatim.
        return "FaceUserBean{" +
                "userIDCardName='" + userIDCardName + '\'' +
                ", userIDCardGender='" + userIDCardGender + '\'' +
                ", userIDCardNationality='" + userIDCardNationality + '\'' +
                ", userBirthYear='" + userBirthYear + '\'' +
                ", userBirthMonth='" + userBirthMonth + '\'' +
                ", userBirthDay='" + userBirthDay + '\'' +
                ", userIDCardNumber='" + userIDCardNumber + '\'' +
                ", userAddress='" + userAddress + '\'' +
                ", userIssuedBy='" + userIssuedBy + '\'' +
                ", userValidDateStart='" + userValidDateStart + '\'' +
                ", userValidDateEnd='" + userValidDateEnd + '\'' +
                ", idcardPortraitCompleteType=" + idcardPortraitCompleteType +
                ", idcardPortraitLegalityItem=" + idcardPortraitLegalityItem +
                ", idcardEmblemCompleteType=" + idcardEmblemCompleteType +
                ", idcardEmblemLegalityItem=" + idcardEmblemLegalityItem +
                '}';
    }
}
