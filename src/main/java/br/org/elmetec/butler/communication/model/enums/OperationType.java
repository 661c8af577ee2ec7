package br.org.elmetec.butler.communication.model.enums;

/**
 * Representa a operação para a criação de uma mensagem do usuario para solicitação de sendMessage
 */

public enum OperationType {
    /**
     * No explicit codes are attached, so reordering constants changes ordinal().
     */
    SendMessage, UpdateUserData, Complete, SendStartTypingNotification, SendStopTypingNotification, UpdateUserNickName, SendUrl, GetChat
}
