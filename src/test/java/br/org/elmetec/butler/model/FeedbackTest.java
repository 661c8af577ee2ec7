package br.org.elmetec.butler.model;

import static org.junit.Assert.assertEquals;

import br.org.elmetec.butler.communication.model.response.galaxylab.SurveyResponse;

import java.util.List;

import org.junit.Test;

public class FeedbackTest {

    @Test
    public void storedSurveyAnswersAreReadBack() {
        Feedback feedback = new Feedback();
        feedback.setSurveyResponses("[{\"questionId\":3,\"alternativeId\":7},{\"questionId\":4,\"response\":\"Quick and kind\"}]");

        List<SurveyResponse> answers = feedback.getObjectSurveyResponse();

        assertEquals(2, answers.size());
        assertEquals(7, answers.get(0).getAlternativeId());
        assertEquals(4, answers.get(1).getQuestionId());
        assertEquals("Quick and kind", answers.get(1).getResponse());
    }
}
