package com.ralvilor.tv;

/**
 * Trigger Build
 */
public class DataBindingTriggerClass {
}
