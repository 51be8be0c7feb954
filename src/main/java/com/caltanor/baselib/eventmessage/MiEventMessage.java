/*
 * Carries two ints, a message type and an int value, set once in the constructor; having no
 * setters, they stay fixed afterwards.
 */
package com.caltanor.baselib.eventmessage;

/**
 * EventBus message: a type and an int value.
 */
public class MiEventMessage {

    private int messageType;
    private int messageInt;

    public MiEventMessage(int messageType, int messageInt) {
        this.messageType = messageType;
        this.messageInt = messageInt;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getMessageInt() {
        return messageInt;
    }
}
