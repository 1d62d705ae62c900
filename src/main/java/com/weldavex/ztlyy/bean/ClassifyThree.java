package com.weldavex.ztlyy.bean;

/** The third category level: rows of the same shape as the first level's. */
public class ClassifyThree extends ClassifyOne {
}
