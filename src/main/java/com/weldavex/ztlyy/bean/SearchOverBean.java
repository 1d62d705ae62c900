package com.weldavex.ztlyy.bean;

/** A search reply: goods rows of the same shape as a category's. */
public class SearchOverBean extends ClassifyGoods {
}
