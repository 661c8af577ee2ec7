/*
 * Poll response: the poll with its questions and their choices, plus the given answers.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class PollGetResponseVO {
    /**
     * Each entry pairs a question id with a chosen answer id.
     */
    public ArrayList<ProductsPollResReqVO> answers;
    public PollFullVO poll;

    /**
     * A poll holds questions, and each question holds its own list of choices.
     */
    @Keep
    public static class PollFullVO {
        public int id;
        public ArrayList<ProductsQuestionVO> questions;
        public String title;

        @Keep
        public static class ProductsChoiceVO {
            public String choice;
            public int id;
        }

        @Keep
        public static class ProductsQuestionVO {
            public String banner;
            public ArrayList<ProductsChoiceVO> choices;
            public int id;
            public String question;
        }
    }
}
