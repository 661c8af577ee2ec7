package br.org.elmetec.butler.model.chat;

/**
 * Content data for message of type Date
 */
public class DateMessage extends Message {

}
