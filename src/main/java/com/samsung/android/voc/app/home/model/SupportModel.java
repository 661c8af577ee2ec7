/*
 * Builds the home-screen support data from one key/value map: feature flags, contact and portal
 * links, customer-center, FAQ and feedback lists, and a nested protection-plan card. The
 * constructor reads features first, then contact info and the card, then FAQ and feedback, all
 * inside one try block. A failure at any step logs the message and leaves every later field at its
 * default, while earlier results stay. Each list starts empty and grows only from keys that are
 * present.
 */
package com.samsung.android.voc.app.home.model;

import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.Map;

public class SupportModel
{
    /**
     * Stays null unless the map contains SCPLUS_CARD.
     */
    public ScPlusModel scPlus;

    public ArrayList<FAQModel> faq = new ArrayList<>();
    public ArrayList<FeedbackModel> feedback = new ArrayList<>();
    public ArrayList<CustomerCenterModel> customerCenter = new ArrayList<CustomerCenterModel>();

    // features
    private boolean myProduct;
    private boolean diagnostics;
    private boolean smartTutorSupport;

    // customer supports
    public String serviceCenter;
    public String asURL;
    public String chatURL;
    public String reservationURL;
    public String trackingURL;
    public String	signLanguageURL;
    public String manual;

    public String scWebportalURI;

    public SupportModel(Map<String, Object> data)
    {
        // A null map yields an empty model with empty lists and null links.
        if(data == null)
            return;

        try
        {
            setSupportFeatures(data);
            setSupportInfo(data);

            if(data.containsKey("FAQ"))
            {
                // Each element is cast to a map; a non-map element throws ClassCastException and
                // stops the remaining parsing.
                ArrayList list = (ArrayList)data.get("FAQ");

                for(Object model: list)
                    faq.add(new FAQModel((Map<String, Object>)model));
            }

            if(data.containsKey("FEEDBACK"))
            {
                ArrayList list = (ArrayList)data.get("FEEDBACK");

                for(Object model: list)
                    feedback.add(new FeedbackModel((Map<String, Object>)model));
            }
        }
        catch(Exception e)
        {
            SCareLog.e("SupportModel", "e: " + e.getMessage());
        }
    }

    private void setSupportFeatures(Map<String, Object> data)
    {
        // The primitive cast unboxes, so a null value under a present key throws and is caught by
        // the constructor.
        if(data.containsKey("MYPRODUCTS"))
            myProduct = (boolean)data.get("MYPRODUCTS");

        if(data.containsKey("DIAGNOSTICS"))
            diagnostics = (boolean)data.get("DIAGNOSTICS");

        if(data.containsKey("SMARTTUTORSUPPORT"))
            smartTutorSupport = (boolean)data.get("SMARTTUTORSUPPORT");
    }

    private void setSupportInfo(Map<String, Object> data)
    {
        // Customer centers are added before any link is read, so a bad entry here also leaves
        // every link and scPlus unset.
        if(data.containsKey("customerCenters"))
        {
            ArrayList list = (ArrayList)data.get("customerCenters");

            for(Object modelObject: list)
                customerCenter.add(new CustomerCenterModel((Map<String, Object>)modelObject));
        }

        if(data.containsKey("serviceCenter"))
            serviceCenter = (String)data.get("serviceCenter");

        if(data.containsKey("chatURL"))
            chatURL = (String)data.get("chatURL");

        if(data.containsKey("asURL"))
            asURL = (String)data.get("asURL");

        if(data.containsKey("reservationURL"))
            reservationURL = (String)data.get("reservationURL");

        if(data.containsKey("trackingURL"))
            trackingURL = (String)data.get("trackingURL");

        if(data.containsKey("signLanguageURL"))
            signLanguageURL = (String)data.get("signLanguageURL");

        if(data.containsKey("MANUAL"))
            manual = (String)data.get("MANUAL");

        if(data.containsKey("scWebportalURI"))
            scWebportalURI = (String)data.get("scWebportalURI");

        if(data.containsKey("SCPLUS_CARD"))
        {
            Map<String, Object> scPlusData = (Map<String, Object>)data.get("SCPLUS_CARD");
            // The nested card parses itself and swallows its own errors, so a bad card does not
            // stop FAQ or feedback parsing.
            this.scPlus = new ScPlusModel(scPlusData);
        }
    }
}
