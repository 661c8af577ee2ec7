/*
 * FAQ document type that adds paired lists of action links and their descriptions to the base
 * document fields.
 */
package com.samsung.android.voc.engine;

import java.util.ArrayList;
import java.util.List;

public class FAQDocument extends DocumentBase {

    protected final List<String> _actionLinkList = new ArrayList<>();

    protected final List<String> _actionDescList = new ArrayList<>();

    FAQDocument(int id) {
        super(id, VocEngine.DocumentType.FAQ);
    }

    public List<String> getActionLinkList() {
        return _actionLinkList;
    }

    public List<String> getActionDescList() {
        return _actionDescList;
    }

    /**
     * Both lists are appended together, so index i in each list describes the same action.
     */
    void addActionLink(String actionLink, String actionDesc) {
        _actionLinkList.add(actionLink);
        _actionDescList.add(actionDesc);
    }
}
