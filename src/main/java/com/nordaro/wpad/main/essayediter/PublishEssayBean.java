/*
 * Write-only request body for publishing an essay: a title, one image URL and the content, each
 * set through its own setter with no getters.
 */
package com.nordaro.wpad.main.essayediter;

public class PublishEssayBean {

    private String title;
    private String imgUrl;
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
