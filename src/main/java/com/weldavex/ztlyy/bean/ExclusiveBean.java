package com.weldavex.ztlyy.bean;

/** The member zone's goods: rows of the same shape as an event's. */
public class ExclusiveBean extends EventBean {
}
