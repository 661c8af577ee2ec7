/*
 * Holds the answer state of one survey question: type, required flag and selection limits are
 * copied from the query model once, and answerList holds one map per chosen option, which the
 * selection checks scan by its "id" entry.
 */
package com.samsung.android.voc.survey;

import android.databinding.BaseObservable;

import com.samsung.android.voc.survey.model.SurveyQueryItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SurveyAnswerHelper extends BaseObservable {
    public int maxCount;
    public int minCount;
    private SurveyQueryItemModel query;
    public String subjectiveMessage;
    public SurveyQueryItemModel.QUERY_TYPE query_type;
    public boolean isRequired;
    public int npsPoint;
    public boolean answerComplete = false;
    /**
     * Each map must hold an Integer under "id"; isSelected unboxes it, so a missing or null entry
     * throws NullPointerException.
     */
    public ArrayList<Map<String, Object>> answerList = new ArrayList<Map<String, Object>>();

    public SurveyAnswerHelper(SurveyQueryItemModel query) {
        this.query = query;
        this.query_type = query.type;
        this.isRequired = query.required;
        this.maxCount = query.maxSelect;
        this.minCount = query.minSelect;
    }

    public boolean isSelected(int id) {
        boolean isSelected = false;
        for (Map<String, Object> map : answerList) {
            if (id == (int) map.get("id")) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * An option stays tappable while fewer than maxCount answers exist, or when it is already
     * chosen so it can be deselected; with maxCount 3 and three answers, only those three ids
     * return true.
     */
    public boolean isClickable(int id) {
        return (answerList.size() < maxCount) || isSelected(id);
    }

    /**
     * Returns a new list holding the same map objects, so adding or removing entries leaves
     * answerList alone, but editing a map changes it.
     */
    public List<Map<String, Object>> getAnswerMap() {
        List<Map<String, Object>> answers = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> anAnswerList : answerList) {
            answers.add(anAnswerList);
        }
        return answers;
    }
}
