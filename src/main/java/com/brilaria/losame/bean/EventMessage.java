/*
 * Message object with an int type and optional payload. Each constructor fills a different subset:
 * a message text, source and target paths, or a progress pair. Fields a constructor does not set
 * stay null or 0. realProgress and totalPercent have getters only, so they can be set only through
 * the constructor, while obj, msg, the paths and type can also be changed later.
 */
package com.brilaria.losame.bean;

public class EventMessage {
    private String srcPath;
    /**
     * The field and its accessors are spelled "taget"; callers must use getTagetPath and
     * setTagetPath as written.
     */
    private String tagetPath;
    private String msg;
    private Object obj;
    private int type;
    private int realProgress;
    private int totalPercent;

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getTagetPath() {
        return tagetPath;
    }

    public void setTagetPath(String tagetPath) {
        this.tagetPath = tagetPath;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public EventMessage(int type) {
        this.type = type;
    }

    public EventMessage(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    /**
     * 录制视频
     */
    public EventMessage(int type, String srcPath, String tagetPath) {
        this.type = type;
        this.srcPath = srcPath;
        this.tagetPath = tagetPath;
    }

    /**
     * 进度和总进度
     */
    public EventMessage(int type, int realProgress, int totalPercent) {
        this.type = type;
        this.realProgress = realProgress;
        this.totalPercent = totalPercent;
    }

    public int getRealProgress() {
        return realProgress;
    }

    public int getTotalPercent() {
        return totalPercent;
    }
}
