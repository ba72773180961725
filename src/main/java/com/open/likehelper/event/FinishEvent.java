/*
 * Empty marker class that carries no data, so its type alone is the message.
 */
package com.open.likehelper.event;

public class FinishEvent {
}
