/*
 * Preset device profiles for selecting a test country. Each profile holds an ISO country code, a
 * display-name string resource, a model name, a CSC code and an MCC. getFlag turns the country
 * code into a flag emoji, and the DEMO entry has no flag.
 */
package com.samsung.android.voc.data.config.model;

import com.samsung.android.voc.R;

public enum QuickCountry {
    DEMO("DEMO", R.string.demo, "SM-DEMO", "DM1", "777"),
    KOREA("KR", R.string.korea, "SM-G950N", "SKC", "450"),
    JAPAN("JP", R.string.japan, "SM-G950J", "DCM", "440"),
    RUSSIA("RU", R.string.russia, "SM-G950F", "SER", "250"),
    BRAZIL("BR", R.string.brazil, "SM-G950F", "ZTM", "724"),
    SINGAPORE("SG", R.string.sigapore, "SM-G950F", "STH", "525"),
    ITALY("IT", R.string.italy, "SM-G950F", "OMN", "222"),
    INDIA("IN", R.string.india, "SM-G950F", "INS", "404"),
    CANADA("CA", R.string.canada, "SM-G950F", "BMC", "302"),
    HONGKONG("HK", R.string.hongkong, "SM-G950F", "TGY", "454"),
    ISRAEL("IL", R.string.israel, "SM-G950F", "ILO", "425"),
    VIETNAM("VN", R.string.vietnam, "SM-G950F", "XXV", "452"),
    ARABEMIRATES("AE", R.string.arabemirates, "SM-G950F", "XSG", "424"),
    US("US", R.string.usa, "SM-G950F", "SPR", "312"),
    GB("GB", R.string.gb, "SM-G950F", "VOD", "234"),
    TR("TR", R.string.turkiye, "SM-G950F", "TUR", "286"),
    GERMANY("DE", R.string.germany, "SM-G950F", "DBT", "262"),
    MALAY("MY", R.string.malaysia, "SM-G950F", "XME", "502"),
    ;

    /**
     * Argument order is country code, name resource, model, CSC, MCC; swapping the last two
     * strings would not be caught at compile time.
     */
    QuickCountry(String countryCode, int countryNameStringId, String modelName, String csc, String mcc) {
        this.countryCode = countryCode;
        this.countryNameStringId = countryNameStringId;
        this.modelName = modelName;
        this.CSC = csc;
        this.MCC = mcc;
    }

    String countryCode;
    int countryNameStringId;
    String modelName;
    String CSC;
    String MCC;

    public String getCSC() {
        return CSC;
    }

    /**
     * Turns each of two uppercase ASCII letters into its Unicode regional indicator by offsetting
     * from 'A' (0x41) to 0x1F1E6. For example "KR" gives 0x1F1F0 and 0x1F1F7, which render as a
     * flag. Lowercase input or input shorter than two characters would not give a valid pair.
     */
    private String localeToEmoji(String countryCode) {
        // DEMO's code "DEMO" would give the indicator pair "DE", so it returns an empty string
        // instead.
        if (this == DEMO) {
            return "";
        }
        int firstLetter = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6;
        int secondLetter = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6;
        // Indicators lie above U+FFFF, so toChars yields a surrogate pair for each letter.
        return new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getCountryNameStringId() {
        return countryNameStringId;
    }

    public String getFlag() {
        return localeToEmoji(countryCode);
    }

    public String getMCC() {
        return MCC;
    }

    public String getModelName() {
        return modelName;
    }
}
