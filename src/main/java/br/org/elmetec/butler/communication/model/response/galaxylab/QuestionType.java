/*
 * Lists the two kinds of question: multiple choice or free text.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

public enum QuestionType {
    multiChoice,
    freeText
}
