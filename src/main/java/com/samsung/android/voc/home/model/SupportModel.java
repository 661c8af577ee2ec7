/*
 * Holds support screen settings and lists read from a loosely typed map. setData copies each flag
 * and URL whose key is present, and turns the FAQ, FEEDBACK and customerCenters lists of maps into
 * typed entries. The index getters serve those entries, with an empty fallback when the index is
 * past the end.
 */
package com.samsung.android.voc.Home.model;

import java.util.ArrayList;
import java.util.Map;

public class SupportModel {

    public ArrayList<FAQModel> faq = new ArrayList<FAQModel>();
    public ArrayList<FeedbackModel> feedback = new ArrayList<FeedbackModel>();
    public ArrayList<CustomerCenterModel> customerCenter = new ArrayList<CustomerCenterModel>();
    public boolean concierge;
    public String chatURL;
    public String asURL;
    private boolean smartTutorSupport;
    public String reservationURL;
    public String trackingURL;
    public String manual;
    public String signLanguageURL;
    public String serviceCenter;
    public String scWebportalURI;
    private boolean myProduct;
    private boolean diagnostics;

    /**
     * Nothing is cleared first. A field whose key is absent keeps its earlier value, and each list
     * grows by the entries in data, so calling twice with the same map holds each entry twice. A
     * null map leaves everything unchanged.
     */
    public void setData(Map<String, Object> data) {
        if (data != null) {
            // The boolean keys need a Boolean value, and the casts throw ClassCastException on any
            // other type.
            if (data.containsKey("MYPRODUCTS")) {
                myProduct = (boolean) data.get("MYPRODUCTS");
            }
            if (data.containsKey("DIAGNOSTICS")) {
                diagnostics = (boolean) data.get("DIAGNOSTICS");
            }
            if (data.containsKey("SMARTTUTORSUPPORT")) {
                smartTutorSupport = (boolean) data.get("SMARTTUTORSUPPORT");
            }
            if (data.containsKey("CONCIERGE")) {
                concierge = (boolean) data.get("CONCIERGE");
            }
            // String keys are copied as they are, so a present key with a null value sets the
            // field to null.
            if (data.containsKey("chatURL")) {
                chatURL = (String) data.get("chatURL");
            }

            if (data.containsKey("asURL")) {
                asURL = (String) data.get("asURL");
            }

            if (data.containsKey("reservationURL")) {
                reservationURL = (String) data.get("reservationURL");
            }

            if (data.containsKey("trackingURL")) {
                trackingURL = (String) data.get("trackingURL");
            }
            if (data.containsKey("MANUAL")) {
                manual = (String) data.get("MANUAL");
            }

            if (data.containsKey("signLanguageURL")) {
                signLanguageURL = (String) data.get("signLanguageURL");
            }

            if (data.containsKey("serviceCenter")) {
                serviceCenter = (String) data.get("serviceCenter");
            }

            if (data.containsKey("scWebportalURI")) {
                scWebportalURI = (String) data.get("scWebportalURI");
            }

            // Entries keep the order of the list in data, and the index getters rely on that
            // order.
            if (data.containsKey("FAQ")) {
                ArrayList<Map<String, Object>> array = (ArrayList<Map<String, Object>>) data.get("FAQ");
                for (Map<String, Object> map : array) {
                    FAQModel model = new FAQModel(map);
                    faq.add(model);
                }
            }

            if (data.containsKey("FEEDBACK")) {
                ArrayList<Map<String, Object>> array = (ArrayList<Map<String, Object>>) data.get("FEEDBACK");
                for (Map<String, Object> map : array) {
                    FeedbackModel model = new FeedbackModel(map);
                    feedback.add(model);
                }
            }

            if (data.containsKey("customerCenters")) {
                ArrayList<Map<String, Object>> array = (ArrayList<Map<String, Object>>) data.get("customerCenters");
                for (Map<String, Object> map : array) {
                    CustomerCenterModel model = new CustomerCenterModel(map);
                    customerCenter.add(model);
                }
            }
        }
    }

    public FAQModel getFAQModel(int index) {
        // Example: with two FAQ entries, index 2 returns a new FAQModel built by the no-argument
        // constructor rather than failing.
        if (faq != null && faq.size() > index) {
            return faq.get(index);
        } else {
            return new FAQModel();
        }
    }

    public FeedbackModel getFEEDBACKModel(int index) {
        // Uses the same fallback as getFAQModel, for feedback entries.
        if (feedback != null && feedback.size() > index) {
            return feedback.get(index);
        } else {
            return new FeedbackModel();
        }
    }
}
