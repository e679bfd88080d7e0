package com.dalretia.beltezo.protocol.vo;

import com.dalretia.beltezo.protocol.utils.Utils;

import java.io.Serializable;

/**
 * 公告 (GBI 返回的一条记录)
 */
public class Bulletin implements Serializable {

    private static final long serialVersionUID = -4730918265501836421L;

    /**
     * 公告id
     */
    private long id;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;

    /**
     * Expects "id,title,content", e.g. "3,停运通知,5路今日停运". The content may contain ',' but not
     * ':' or ';', which separate the records. Empty input leaves every field unset.
     */
    public Bulletin(String str) {
        if (!Utils.isEmptyString(str)) {
            String[] result = str.split(",", 3);
            this.id = Long.parseLong(result[0]);
            this.title = result[1];
            this.content = result[2];
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The record in the form the constructor reads.
     */
    @Override
    public String toString() {
        return id + "," + title + "," + content;
    }

}
