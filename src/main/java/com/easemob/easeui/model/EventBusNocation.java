package com.easemob.easeui.model;

/**
 * EventBus event: the chat unread count may have changed. PraUserFragment recounts its badge when it arrives.
 */
public class EventBusNocation {
}
