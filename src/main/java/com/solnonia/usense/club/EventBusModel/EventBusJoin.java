package com.solnonia.usense.club.EventBusModel;

import java.io.Serializable;

/**
 * 社团 -- 不带数据的报名事件
 */
public class EventBusJoin implements Serializable{
}
