/*
 * Carries an id, a score and content, set once by the constructor and left unchanged by every
 * method here.
 */
package com.weldavex.ztlyy.bean;

public class EvaUpdateBean {
    private int id;
    private int score;
    private String content;

    public EvaUpdateBean(int id, int score, String content) {
        this.id = id;
        this.score = score;
        this.content = content;
    }
}
