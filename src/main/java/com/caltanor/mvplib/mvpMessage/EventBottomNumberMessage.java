/*
 * A plain value holder that pairs an index with a message count. Callers set both through the
 * two-argument constructor or through the setters.
 */
package com.caltanor.mvplib.mvpMessage;

/**
 * Desc  :底部消息数量刷新
 */
public class EventBottomNumberMessage {

    private int index;
    /**
     * Starts at 0, so an instance built with the no-argument constructor reports no messages.
     */
    private int messageNumber = 0;

    public EventBottomNumberMessage() {

    }

    public EventBottomNumberMessage(int index, int messageNumber) {
        this.index = index;
        this.messageNumber = messageNumber;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

}
