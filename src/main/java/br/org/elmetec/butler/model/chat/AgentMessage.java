package br.org.elmetec.butler.model.chat;

/**
 * Contains data for an (agent)message on chat
 */
public class AgentMessage extends WrittenMessage {

}
