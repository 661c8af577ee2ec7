package br.org.elmetec.butler.model.chat;

/**
 * Contains data for client message on chat
 */
public class ClientMessage extends WrittenMessage {

}
