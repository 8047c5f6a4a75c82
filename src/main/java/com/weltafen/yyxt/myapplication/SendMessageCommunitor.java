/*
 * Callback with a single method that hands one string message to its implementer.
 */
package com.weltafen.yyxt.myapplication;

public interface SendMessageCommunitor {

    public void sendMessage(String massage);
}
