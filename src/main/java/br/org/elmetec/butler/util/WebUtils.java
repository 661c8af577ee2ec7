/*
 * Fills an HTML template with two sets of legal content and returns the finished page. A caller
 * first loads the template text with getHtmlDocument, then passes it to buildHtmlDocument along
 * with both descriptors. buildHtmlDocument parses the text once and hands the same body element to
 * two builders. Each builder appends formatted, HTML-escaped string resources into elements found
 * by id. Nothing is shared between calls beyond that parsed document.
 */
package br.org.elmetec.butler.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.response.content.FooterNotes;
import br.org.elmetec.butler.communication.model.response.content.ServiceCenter;
import br.org.elmetec.butler.communication.model.response.content.Store;
import br.org.elmetec.butler.communication.model.response.content.WebViewDescriptor;
import br.org.elmetec.butler.communication.model.response.content.WebViewTopics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class WebUtils {

    /**
     * Build a HTML document based on WebDescriptor object.
     *
     * @param context
     * @param descriptor
     * @return
     */
    public static String buildHtmlDocument(Context context, String template, WebViewDescriptor descriptor, WebViewDescriptor termsDescriptor) {
        // Both builders change this parsed tree in place, so outerHtml serializes their combined
        // edits rather than the original template.
        Document htmlDocument = Jsoup.parse(template);
        Element body = htmlDocument.body();

        // The two builders write into separate ids (the second uses the "tou_" ones), so neither
        // overwrites the other's output.
        buildTermsOfServiceContent(context, body, descriptor);
        buildTermsAndConditionContent(context, body, termsDescriptor);

        return htmlDocument.outerHtml();
    }

    /**
     * The template must contain every id looked up here, because each getElementById result is
     * used without a null check.
     */
    private static void buildTermsOfServiceContent(Context context, Element body, WebViewDescriptor descriptor) {
        Resources resources = context.getResources();

        // Set the title
        String title = resources.getString(R.string.page_title, encode(descriptor.getTitle()));
        body.getElementById("page_title").append(title);

        // Set the topics if they exist
        Element div = body.getElementById("topics-div");
        for (WebViewTopics topic : descriptor.getWebViewTopics()) {
            // A topic with a non-empty title renders only its title, and its description is left
            // out. For example, level 2 with title "Intro" appends description_title formatted
            // with 2 and "Intro". Only an untitled topic shows its description.
            if (topic.getTitle() == null || topic.getTitle().isEmpty()) {
                div.append(resources.getString(R.string.description, topic.getLevel(), encode(topic.getDescription())));
            } else {
                div.append(resources.getString(R.string.description_title, topic.getLevel(), encode(topic.getTitle())));
            }
        }

        // Set the stores
        title = resources.getString(R.string.table_stores_title, encode(descriptor.getStoresTitle()));
        body.getElementById("stores_title").append(title);
        Element table = body.getElementById("stores_table");
        // Rows are appended in list order, and every cell value is escaped before it is put into
        // the row format.
        for (Store store : descriptor.getStores()) {
            table.append(resources.getString(R.string.table_stores_row, encode(store.getState()), encode(store.getCity()), encode(store.getName())));
        }

        // Set the service centers
        title = resources.getString(R.string.table_services_title, encode(descriptor.getServiceCentersTitle()));
        body.getElementById("service_center_title").append(title);
        table = body.getElementById("service_centers_table");
        for (ServiceCenter serviceCenter : descriptor.getServiceCenters()) {
            table.append(resources.getString(R.string.table_services_row, encode(serviceCenter.getState()), encode(serviceCenter.getCity()), encode(serviceCenter.getDistrict()), encode(serviceCenter.getName()), encode(serviceCenter.getAddress()), encode(serviceCenter.getPhoneNumber())));
        }

        // Set the footer
        div = body.getElementById("footer-div");
        for (FooterNotes footerNote : descriptor.getFooterNotes()) {
            div.append(resources.getString(R.string.footer_note, footerNote.getIndex(), encode(footerNote.getNote())));
        }
    }

    /**
     * TextUtils.htmlEncode escapes markup characters, so "a<b" becomes "a&lt;b". A null value
     * stays null, and the resource formatter then prints it as the text "null".
     */
    private static String encode(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Fills only the title and the topics of the second descriptor; stores, service centers and
     * footer notes are not rendered for it.
     */
    private static void buildTermsAndConditionContent(Context context, Element body, WebViewDescriptor descriptor) {
        Resources resources = context.getResources();

        // Set the title
        String title = resources.getString(R.string.page_title, encode(descriptor.getTitle()));
        body.getElementById("tou_page_title").append(title);

        // Set the topics if they exist
        Element div = body.getElementById("tou_topics-div");
        for (WebViewTopics topic : descriptor.getWebViewTopics()) {
            if (topic.getTitle() == null || topic.getTitle().isEmpty()) {
                div.append(resources.getString(R.string.description, topic.getLevel(), encode(topic.getDescription())));
            } else {
                div.append(resources.getString(R.string.description_title, topic.getLevel(), encode(topic.getTitle())));
            }
        }
    }

    /**
     * Reads the HTML template from the assets.
     * @param context
     * @return
     */
    public static String getHtmlDocument(Context context) {
        StringBuilder content = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            InputStream inputStream = am.open("Html/WebViewFrame.html");

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            // readLine strips line terminators, so lines are joined with no separator. For
            // example, "a" and "b" on two lines become "ab".
            while ((line = bufferedReader.readLine()) != null) {
                content.append(line);
            }

            bufferedReader.close();
        } catch (IOException e) {
            LogButler.print("WEBVIEW-PARSER", e.getMessage());
        }

        return content.toString();
    }

}
