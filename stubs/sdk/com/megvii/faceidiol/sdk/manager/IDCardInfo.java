/*
 * Stand-in (see IDCardManager): what a card shows. The run gives its fields by name (name, gender,
 * nationality, birth_year, birth_month, birth_day, idcard_number, address, issued_by,
 * valid_date_start, valid_date_end, frontside_completeness, backside_completeness) and its images.
 */
package com.megvii.faceidiol.sdk.manager;

import java.util.Map;

public class IDCardInfo {

    private final Map<String, String> fields;
    private final byte[] imageFrontside;
    private final byte[] imagePortrait;
    private final byte[] imageBackside;

    public IDCardInfo(Map<String, String> fields, byte[] imageFrontside, byte[] imagePortrait, byte[] imageBackside) {
        this.fields = fields;
        this.imageFrontside = imageFrontside;
        this.imagePortrait = imagePortrait;
        this.imageBackside = imageBackside;
    }

    public static class Text {
        private final String text;

        Text(String text) {
            this.text = text == null ? "" : text;
        }

        public String getText() {
            return text;
        }
    }

    public Text getName() {
        return new Text(fields.get("name"));
    }

    public Text getGender() {
        return new Text(fields.get("gender"));
    }

    public Text getNationality() {
        return new Text(fields.get("nationality"));
    }

    public Text getBirthYear() {
        return new Text(fields.get("birth_year"));
    }

    public Text getBirthMonth() {
        return new Text(fields.get("birth_month"));
    }

    public Text getBirthDay() {
        return new Text(fields.get("birth_day"));
    }

    public Text getIdcardNumber() {
        return new Text(fields.get("idcard_number"));
    }

    public Text getAddress() {
        return new Text(fields.get("address"));
    }

    public Text getIssuedBy() {
        return new Text(fields.get("issued_by"));
    }

    public Text getValidDateStart() {
        return new Text(fields.get("valid_date_start"));
    }

    public Text getValidDateEnd() {
        return new Text(fields.get("valid_date_end"));
    }

    public int getFrontsideCompleteness() {
        return Integer.parseInt(fields.containsKey("frontside_completeness") ? fields.get("frontside_completeness") : "0");
    }

    public int getBacksideCompleteness() {
        return Integer.parseInt(fields.containsKey("backside_completeness") ? fields.get("backside_completeness") : "0");
    }

    public LegalityStruct getFrontsideLegality() {
        return new LegalityStruct();
    }

    public LegalityStruct getBacksideLegality() {
        return new LegalityStruct();
    }

    public byte[] getImageFrontside() {
        return imageFrontside;
    }

    public byte[] getImagePortrait() {
        return imagePortrait;
    }

    public byte[] getImageBackside() {
        return imageBackside;
    }
}
