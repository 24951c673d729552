package com.solnonia.usense.mode.bean;

/**
 * 刷新我的动态
 */
public class EvenbusRefreshMineDynamic
{
}
