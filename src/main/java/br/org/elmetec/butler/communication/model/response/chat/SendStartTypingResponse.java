/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package br.org.elmetec.butler.communication.model.response.chat;

public class SendStartTypingResponse {

}
