package com.brabera.util.barcode.gs1;

/**
 * One GS1 doublet: the application identifier and its value.
 */
public class AI {
    public String ai;
    public String val;

    public AI(String ai, String val) {
        this.ai = ai;
        this.val = val;
    }

    @Override
    public String toString() {
        return "(" + ai + ")" + val;
    }
}
