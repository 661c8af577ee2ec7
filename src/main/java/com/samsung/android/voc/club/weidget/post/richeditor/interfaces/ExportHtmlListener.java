/*
 * Receives the export result: final HTML and first image, or an error code and cause.
 */
package com.samsung.android.voc.club.weidget.post.richeditor.interfaces;

public interface ExportHtmlListener {

    public void exportHtmlSuccess(String outerHtml, String firstImg);

    public void exportHtmlFailed(int code, Throwable throwable);

}
