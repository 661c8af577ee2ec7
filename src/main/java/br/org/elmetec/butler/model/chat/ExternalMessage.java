package br.org.elmetec.butler.model.chat;

/**
 * Contains data for an external message on chat
 */
public class ExternalMessage extends WrittenMessage {

}
