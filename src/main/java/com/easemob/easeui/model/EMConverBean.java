package com.easemob.easeui.model;

/**
 * One entry of EMChatModel's second list. No caller reads or writes a member of it.
 */
public class EMConverBean {
}
