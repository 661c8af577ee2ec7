package br.org.elmetec.butler.communication.model.enums;

/**
 * enum that represent a type of chat
 */
public enum ChatType {

    /**
     * No explicit codes are attached, so reordering constants changes ordinal().
     */
    ParticipantJoined,
    ParticipantLeft,
    TypingStarted,
    TypingStopped,
    Notice,
    Message,
    Unknown

}
